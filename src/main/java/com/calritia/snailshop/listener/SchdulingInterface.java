package com.calritia.snailshop.listener;

/**
 * Told when a scheduling setting has been saved.
 */
public interface SchdulingInterface {
    void successSetting();
}
