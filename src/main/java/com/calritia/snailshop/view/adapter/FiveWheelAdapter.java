/*
 * Supplies a wheel picker with 12 values, 0 to 55 in steps of five minutes. indexOf maps a value
 * back by dividing by 5, so 35 gives 7.
 */
package com.calritia.snailshop.view.adapter;

import com.contrarywind.adapter.WheelAdapter;

/**
 * 以五分钟为间隔的滚轮adapter
 */

public class FiveWheelAdapter implements WheelAdapter {
    @Override
    public Object getItem(int i) {
        if (i >= 0 && i < getItemsCount()) {
            return 5 * i;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        return 12;
    }

    @Override
    public int indexOf(Object o) {
        try {
            return (int) o / 5;
        } catch (Exception e) {
            return -1;
        }
    }
}
