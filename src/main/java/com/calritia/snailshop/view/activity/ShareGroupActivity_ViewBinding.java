/*
 * Wires ShareGroupActivity's fields and click handler to views in its layout, and undoes that in
 * unbind. The constructor looks up each required view by id under a root view and stores it in the
 * activity's field. The two title views also get click listeners that forward to onViewClicked,
 * and they are kept here so unbind can detach them. unbind clears the fields and listeners and may
 * run only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ShareGroupActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it, which also marks the binding as already cleared.
   */
  private ShareGroupActivity target;

  private View titleLeftView;
  private View titleRightView;

  /**
   * The window's decor view is the root, so lookups cover the whole activity content, and the
   * layout must already be inflated or the required lookups fail.
   */
  public ShareGroupActivity_ViewBinding(ShareGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareGroupActivity_ViewBinding(final ShareGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    titleLeftView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap on the title
    // views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are type-checked lookups with no listener attached.
    target.tvShareGroupDate = Utils.findRequiredViewAsType(source, R.id.tv_share_group_date, "field 'tvShareGroupDate'", TextView.class);
    target.tvShareGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_share_group_price, "field 'tvShareGroupPrice'", TextView.class);
    target.rvShareGroup = Utils.findRequiredViewAsType(source, R.id.rv_share_group, "field 'rvShareGroup'", RecyclerView.class);
    target.tvShareGroupContent = Utils.findRequiredViewAsType(source, R.id.tv_share_group_content, "field 'tvShareGroupContent'", TextView.class);
    target.tvShareGroupTips = Utils.findRequiredViewAsType(source, R.id.tv_share_group_tips, "field 'tvShareGroupTips'", TextView.class);
    target.tvShareGroupTag = Utils.findRequiredViewAsType(source, R.id.tv_share_group_tag, "field 'tvShareGroupTag'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivShareGroupCode = Utils.findRequiredViewAsType(source, R.id.iv_share_group_code, "field 'ivShareGroupCode'", ImageView.class);
    target.clShareContentLayout = Utils.findRequiredViewAsType(source, R.id.cl_share_content_layout, "field 'clShareContentLayout'", ConstraintLayout.class);
    target.scrollShareGroup = Utils.findRequiredViewAsType(source, R.id.scroll_share_group, "field 'scrollShareGroup'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ShareGroupActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleRight = null;
    target.tvShareGroupDate = null;
    target.tvShareGroupPrice = null;
    target.rvShareGroup = null;
    target.tvShareGroupContent = null;
    target.tvShareGroupTips = null;
    target.tvShareGroupTag = null;
    target.titleName = null;
    target.ivShareGroupCode = null;
    target.clShareContentLayout = null;
    target.scrollShareGroup = null;

    // The listeners are removed through the saved views, because the activity's titleLeft and
    // titleRight fields were nulled above.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
