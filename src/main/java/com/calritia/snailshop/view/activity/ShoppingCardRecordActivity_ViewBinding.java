/*
 * Connects ShoppingCardRecordActivity to its layout. Each annotated field is looked up by id in
 * the given root view and cast to its type, and the back button, filter icon and date row get
 * debounced click listeners that all call onViewClicked. unbind reverses this by nulling the
 * fields and removing the listeners; a second call throws because target is already null.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class ShoppingCardRecordActivity_ViewBinding implements Unbinder {
  private ShoppingCardRecordActivity target;

  /**
   * These three click views are kept so unbind can remove their listeners.
   */
  private View titleRightImgView;

  private View titleLeftView;

  private View llScrDateView;

  public ShoppingCardRecordActivity_ViewBinding(ShoppingCardRecordActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCardRecordActivity_ViewBinding(final ShoppingCardRecordActivity target,
      View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    // This view is both a field and a click source, so it is found once and then cast; the
    // description string is used in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleSubtitle = Utils.findRequiredViewAsType(source, R.id.title_subtitle, "field 'titleSubtitle'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.tvScrDate = Utils.findRequiredViewAsType(source, R.id.tv_scr_date, "field 'tvScrDate'", TextView.class);
    target.tvScrGive = Utils.findRequiredViewAsType(source, R.id.tv_scr_give, "field 'tvScrGive'", TextView.class);
    target.tvScrConsume = Utils.findRequiredViewAsType(source, R.id.tv_scr_consume, "field 'tvScrConsume'", TextView.class);
    target.exlScrList = Utils.findRequiredViewAsType(source, R.id.exl_scr_list, "field 'exlScrList'", ExpandableStickyListHeadersListView.class);
    target.srlScrRefresh = Utils.findRequiredViewAsType(source, R.id.srl_scr_refresh, "field 'srlScrRefresh'", SmartRefreshLayout.class);
    // The back button only takes a click listener and is not stored in any field.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scr_date, "method 'onViewClicked'");
    llScrDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCardRecordActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRightImg = null;
    target.titleSubtitle = null;
    target.rlIncludeTitle = null;
    target.tvScrDate = null;
    target.tvScrGive = null;
    target.tvScrConsume = null;
    target.exlScrList = null;
    target.srlScrRefresh = null;

    // Clearing the listeners stops the views from holding the activity through their callbacks.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    llScrDateView.setOnClickListener(null);
    llScrDateView = null;
  }
}
