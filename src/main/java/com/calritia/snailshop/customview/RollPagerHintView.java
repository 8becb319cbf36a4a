/*
 * Contract for a pager page indicator: it is set up for a page count and a gravity, then told
 * which position is current.
 */
package com.calritia.snailshop.customview;

public interface RollPagerHintView {

    public void initView(int count, int gravity);

    public void setCurrent(int position);
}
