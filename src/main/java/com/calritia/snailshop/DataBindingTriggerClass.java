package com.calritia.snailshop;

/**
 * Empty class marker used as trigger for data binding
 */
public class DataBindingTriggerClass {

}
