/*
 * Holds three totals as received, a double sum and two int counts, with getters and setters that
 * store and return them unchanged; nothing computes or checks them.
 */
package com.calritia.snailshop.bean;

public class OnceCardNumBean {

    private double loaded_sum;
    private int loaded_times;
    private int used_times_sum;

    public double getLoaded_sum() {
        return loaded_sum;
    }

    public void setLoaded_sum(double loaded_sum) {
        this.loaded_sum = loaded_sum;
    }

    public int getLoaded_times() {
        return loaded_times;
    }

    public void setLoaded_times(int loaded_times) {
        this.loaded_times = loaded_times;
    }

    public int getUsed_times_sum() {
        return used_times_sum;
    }

    public void setUsed_times_sum(int used_times_sum) {
        this.used_times_sum = used_times_sum;
    }
}
