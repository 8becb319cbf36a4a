/*
 * Declares an empty class with no fields or methods.
 */
package com.calritia.snailshop.dataBean;

public class GoodsMsg {
}
