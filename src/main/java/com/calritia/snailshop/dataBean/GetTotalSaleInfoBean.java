/*
 * Declares an empty type with no fields or methods, so instances carry no data.
 */
package com.calritia.snailshop.dataBean;

public class GetTotalSaleInfoBean {
}
