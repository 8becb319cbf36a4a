/*
 * Row of a permission list: a group flag, a display name, a flag for whether the power is held,
 * and a power key. The key has a setter only.
 */
package com.calritia.snailshop.dataBean;

public class ClerkPowerBean {
    /**
     * Marks a group row rather than a single power; nothing here enforces that groups have no
     * holdPower value.
     */
    private boolean powerGroup;
    private String powerName;
    private boolean holdPower;
    private String power;

    public boolean isPowerGroup() {
        return powerGroup;
    }

    public void setPowerGroup(boolean powerGroup) {
        this.powerGroup = powerGroup;
    }

    public String getPowerName() {
        return powerName;
    }

    public void setPowerName(String powerName) {
        this.powerName = powerName;
    }

    public boolean isHoldPower() {
        return holdPower;
    }

    public void setHoldPower(boolean holdPower) {
        this.holdPower = holdPower;
    }

    public void setPower(String power) {
        this.power = power;
    }
}
