/*
 * Connects a BeautyDiyActivity to its layout: the constructor looks up each view by id in a source
 * view, stores it in the activity's fields, and attaches debounced click listeners that all send
 * clicks to the activity's single onViewClicked method. The four clicked views are also kept in
 * this object, so unbind can later detach their listeners. The constructor must run after the
 * activity's layout exists, and unbind may run only once; after that the activity's view fields
 * are null.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class BeautyDiyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where a null value marks the bindings as already cleared.
   */
  private BeautyDiyActivity target;

  /**
   * These four fields exist only so unbind can remove the click listeners. The back and save views
   * have no field on the activity, so these are the only references to them here.
   */
  private View flBeautyDiyCompleteView;
  private View flBeautyDiyWordDiyView;
  private View tvBeautyDiyBackView;
  private View tvBeautyDiySaveView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window. The content view must already be set, or the required lookups fail.
   */
  public BeautyDiyActivity_ViewBinding(BeautyDiyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeautyDiyActivity_ViewBinding(final BeautyDiyActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.scrollBeautyDiy =
        Utils.findRequiredViewAsType(
            source, R.id.scroll_beauty_diy, "field 'scrollBeautyDiy'", NestedScrollView.class);
    target.ivBeautyDiyBackground =
        Utils.findRequiredViewAsType(
            source, R.id.iv_beauty_diy_background, "field 'ivBeautyDiyBackground'", ImageView.class);
    target.clBeautyDiyBBox =
        Utils.findRequiredViewAsType(
            source, R.id.cl_beauty_diy_b_box, "field 'clBeautyDiyBBox'", ConstraintLayout.class);
    target.ivBeautyDiyTemplate =
        Utils.findRequiredViewAsType(
            source, R.id.iv_beauty_diy_template, "field 'ivBeautyDiyTemplate'", ImageView.class);
    target.clBeautyDiyFBox =
        Utils.findRequiredViewAsType(
            source, R.id.cl_beauty_diy_f_box, "field 'clBeautyDiyFBox'", ConstraintLayout.class);
    target.edBeautyDiyInput =
        Utils.findRequiredViewAsType(source, R.id.ed_beauty_diy_input, "field 'edBeautyDiyInput'", EditText.class);
    target.clBeautyDiyBottom =
        Utils.findRequiredViewAsType(source, R.id.cl_beauty_diy_bottom, "field 'clBeautyDiyBottom'", ConstraintLayout.class);
    // The view is looked up first and cast afterwards because the same view both fills a field and
    // receives a click listener.
    View view =
        Utils.findRequiredView(source, R.id.fl_beauty_diy_complete, "field 'flBeautyDiyComplete' and method 'onViewClicked'");
    target.flBeautyDiyComplete =
        Utils.castView(view, R.id.fl_beauty_diy_complete, "field 'flBeautyDiyComplete'", FrameLayout.class);
    flBeautyDiyCompleteView = view;
    // The debouncing listener filters quick repeat taps, so a double tap normally reaches
    // onViewClicked once. The activity tells the buttons apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.fl_beauty_diy_word_diy, "field 'flBeautyDiyWordDiy' and method 'onViewClicked'");
    target.flBeautyDiyWordDiy =
        Utils.castView(view, R.id.fl_beauty_diy_word_diy, "field 'flBeautyDiyWordDiy'", FrameLayout.class);
    flBeautyDiyWordDiyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupBeautyDiyBottom =
        Utils.findRequiredViewAsType(source, R.id.group_beauty_diy_bottom, "field 'groupBeautyDiyBottom'", Group.class);
    target.tvBeautyDiyTip =
        Utils.findRequiredViewAsType(source, R.id.tv_beauty_diy_tip, "field 'tvBeautyDiyTip'", AppCompatTextView.class);
    target.ivBeautyDiyCode =
        Utils.findRequiredViewAsType(source, R.id.iv_beauty_diy_code, "field 'ivBeautyDiyCode'", ImageView.class);
    target.llBeautyDiySpc =
        Utils.findRequiredViewAsType(source, R.id.ll_beauty_diy_spc, "field 'llBeautyDiySpc'", LinearLayout.class);
    // The back and save views are wired for clicks only, because the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_beauty_diy_back, "method 'onViewClicked'");
    tvBeautyDiyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beauty_diy_save, "method 'onViewClicked'");
    tvBeautyDiySaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before teardown, so a second unbind fails fast with the exception
    // below instead of repeating the teardown.
    BeautyDiyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.scrollBeautyDiy = null;
    target.ivBeautyDiyBackground = null;
    target.clBeautyDiyBBox = null;
    target.ivBeautyDiyTemplate = null;
    target.clBeautyDiyFBox = null;
    target.edBeautyDiyInput = null;
    target.clBeautyDiyBottom = null;
    target.flBeautyDiyComplete = null;
    target.flBeautyDiyWordDiy = null;
    target.groupBeautyDiyBottom = null;
    target.tvBeautyDiyTip = null;
    target.ivBeautyDiyCode = null;
    target.llBeautyDiySpc = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    flBeautyDiyCompleteView.setOnClickListener(null);
    flBeautyDiyCompleteView = null;
    flBeautyDiyWordDiyView.setOnClickListener(null);
    flBeautyDiyWordDiyView = null;
    tvBeautyDiyBackView.setOnClickListener(null);
    tvBeautyDiyBackView = null;
    tvBeautyDiySaveView.setOnClickListener(null);
    tvBeautyDiySaveView = null;
  }
}
