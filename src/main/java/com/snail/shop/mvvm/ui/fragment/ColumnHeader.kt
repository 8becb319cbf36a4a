/*
 * Cell subclass whose data is passed to mData only at construction, so later writes to data leave
 * mData unchanged.
 */
package com.snail.shop.mvvm.ui.fragment

data class ColumnHeader(
    var data: Any
) : Cell(data)
