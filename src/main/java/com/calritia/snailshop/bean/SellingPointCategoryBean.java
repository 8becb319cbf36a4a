/*
 * Declares an empty bean class with no fields or methods.
 */
package com.calritia.snailshop.bean;

public class SellingPointCategoryBean {
}
