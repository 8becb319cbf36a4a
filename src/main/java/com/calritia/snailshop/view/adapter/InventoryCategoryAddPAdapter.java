/*
 * Declares an empty public class with no fields or methods.
 */
package com.calritia.snailshop.view.adapter;

public class InventoryCategoryAddPAdapter{}
