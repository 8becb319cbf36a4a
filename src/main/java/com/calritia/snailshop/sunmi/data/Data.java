/*
 * Plain mutable holder of a string and a DataModel.
 */
package com.calritia.snailshop.sunmi.data;

public class Data {
    public String data ;
    public DataModel dataModel ;
}
