/*
 * Row-header item for the reservation table; its payload is passed to Cell.
 */
package com.snail.shop.mvvm.ui.fragment

data class RowHeader(var data: Any) : Cell(data)
