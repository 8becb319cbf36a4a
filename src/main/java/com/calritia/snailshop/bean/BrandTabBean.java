/*
 * Declares an empty bean with no fields or methods.
 */
package com.calritia.snailshop.bean;

public class BrandTabBean {
}
