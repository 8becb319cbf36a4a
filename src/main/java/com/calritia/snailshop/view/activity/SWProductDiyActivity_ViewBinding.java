/*
 * Looks up the views of the product DIY screen from a root view and stores them in the activity's
 * fields. Three of them, the complete frame, the back text and the save text, also get click
 * listeners that forward to the activity's onViewClicked. The constructor has to run once the
 * layout is in the view tree, and unbind reverses every assignment. After unbind the instance
 * cannot be used again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

/**
 * Implements Butter Knife's Unbinder so the activity can release its view references through a
 * single unbind call.
 */
public class SWProductDiyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it; a null value marks the bindings as already
   * cleared.
   */
  private SWProductDiyActivity target;

  /**
   * The clickable views are kept here only so unbind can remove the listeners it attached.
   */
  private View completeClickView;
  private View backClickView;
  private View saveClickView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have been
   * called or the lookups fail.
   */
  public SWProductDiyActivity_ViewBinding(SWProductDiyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SWProductDiyActivity_ViewBinding(final SWProductDiyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has a different type, so a layout mismatch fails at bind time rather than later
    // with a null.
    target.edSwProductDiyInput = Utils.findRequiredViewAsType(source, R.id.ed_sw_product_diy_input, "field 'edSwProductDiyInput'", EditText.class);
    // The view is fetched untyped first so the same instance can be cast into the field and also
    // receive the listener below.
    view = Utils.findRequiredView(source, R.id.fl_sw_product_diy_complete, "field 'flSwProductDiyComplete' and method 'onViewClicked'");
    target.flSwProductDiyComplete = Utils.castView(view, R.id.fl_sw_product_diy_complete, "field 'flSwProductDiyComplete'", FrameLayout.class);
    completeClickView = view;
    // The debouncing listener ignores a second click that arrives before the first one's frame has
    // passed, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same handler, which has to tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    target.flSwProductDiyWordDiy = Utils.findRequiredViewAsType(source, R.id.fl_sw_product_diy_word_diy, "field 'flSwProductDiyWordDiy'", FrameLayout.class);
    target.llSwProductDiySpc = Utils.findRequiredViewAsType(source, R.id.ll_sw_product_diy_spc, "field 'llSwProductDiySpc'", LinearLayout.class);
    target.tvSwProductDiyTip = Utils.findRequiredViewAsType(source, R.id.tv_sw_product_diy_tip, "field 'tvSwProductDiyTip'", AppCompatTextView.class);
    target.ivSwProductDiyCode = Utils.findRequiredViewAsType(source, R.id.iv_sw_product_diy_code, "field 'ivSwProductDiyCode'", ImageView.class);
    target.clSwProductDiyBottom = Utils.findRequiredViewAsType(source, R.id.cl_sw_product_diy_bottom, "field 'clSwProductDiyBottom'", ConstraintLayout.class);
    target.ivSwProductDiyBackground = Utils.findRequiredViewAsType(source, R.id.iv_sw_product_diy_background, "field 'ivSwProductDiyBackground'", ImageView.class);
    target.clSwProductDiyBBox = Utils.findRequiredViewAsType(source, R.id.cl_sw_product_diy_b_box, "field 'clSwProductDiyBBox'", ConstraintLayout.class);
    target.ivSwProductDiyTemplate = Utils.findRequiredViewAsType(source, R.id.iv_sw_product_diy_template, "field 'ivSwProductDiyTemplate'", ImageView.class);
    target.clSwProductDiyFBox = Utils.findRequiredViewAsType(source, R.id.cl_sw_product_diy_f_box, "field 'clSwProductDiyFBox'", ConstraintLayout.class);
    target.scrollBeautyDiy = Utils.findRequiredViewAsType(source, R.id.scroll_beauty_diy, "field 'scrollBeautyDiy'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_sw_product_diy_back, "field 'tvSwProductDiyBack' and method 'onViewClicked'");
    target.tvSwProductDiyBack = Utils.castView(view, R.id.tv_sw_product_diy_back, "field 'tvSwProductDiyBack'", TextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sw_product_diy_save, "field 'tvSwProductDiySave' and method 'onViewClicked'");
    target.tvSwProductDiySave = Utils.castView(view, R.id.tv_sw_product_diy_save, "field 'tvSwProductDiySave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.groupSwProductDiyBottom = Utils.findRequiredViewAsType(source, R.id.group_sw_product_diy_bottom, "field 'groupSwProductDiyBottom'", Group.class);
  }

  @Override
  public void unbind() {
    SWProductDiyActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the null check above blocks any
    // repeat call.
    this.target = null;

    target.edSwProductDiyInput = null;
    target.flSwProductDiyComplete = null;
    target.flSwProductDiyWordDiy = null;
    target.llSwProductDiySpc = null;
    target.tvSwProductDiyTip = null;
    target.ivSwProductDiyCode = null;
    target.clSwProductDiyBottom = null;
    target.ivSwProductDiyBackground = null;
    target.clSwProductDiyBBox = null;
    target.ivSwProductDiyTemplate = null;
    target.clSwProductDiyFBox = null;
    target.scrollBeautyDiy = null;
    target.tvSwProductDiyBack = null;
    target.tvSwProductDiySave = null;
    target.groupSwProductDiyBottom = null;

    // Removing the listeners drops the anonymous listener objects, and with them their captured
    // reference to the activity.
    completeClickView.setOnClickListener(null);
    completeClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
