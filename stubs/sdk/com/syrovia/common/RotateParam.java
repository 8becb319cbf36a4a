// Stand-in for the printer SDK's RotateParam (a rotation in degrees).
package com.syrovia.common;

public class RotateParam {
    private final float degrees;

    public RotateParam(float degrees) {
        this.degrees = degrees;
    }

    public float getDegrees() {
        return degrees;
    }
}
