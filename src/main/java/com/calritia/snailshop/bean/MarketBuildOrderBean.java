/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.calritia.snailshop.bean;

public class MarketBuildOrderBean {
}
