/*
 * A RecyclerView whose height is measured against a very large AT_MOST bound, so it takes the full
 * height of its content.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewForScroll extends RecyclerView {

  public RecycleViewForScroll(Context context) {
    super(context);
  }

  public RecycleViewForScroll(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RecycleViewForScroll(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    // Shifting right by 2 keeps the size within the bits that MeasureSpec leaves beside its mode.
    // The width spec passes through unchanged.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthSpec, expandSpec);
  }
}
