/*
 * Connects an ElmShopActivity to its layout. Each required view is found by id under a root view
 * and stored in the activity's fields. Six views get debouncing click listeners that forward to
 * target.onViewClicked, and those six are also kept in this object so unbind can detach the
 * listeners. Binding happens once, in the constructor, and unbind reverses it and may run only
 * once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ElmShopActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ElmShopActivity target;

  /**
   * Held only so unbind can remove its listener; the same goes for the other five View fields
   * below.
   */
  private View titleRightView;

  private View titleLeftView;

  private View basicView;

  private View qualificationView;

  private View descView;

  private View statusView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public ElmShopActivity_ViewBinding(ElmShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElmShopActivity_ViewBinding(final ElmShopActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right is looked up once and used twice: it is cast into the titleRight field and also
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.srlElmShop = Utils.findRequiredViewAsType(source, R.id.srl_elm_shop, "field 'srlElmShop'", SmartRefreshLayout.class);
    target.tvElmShopName = Utils.findRequiredViewAsType(source, R.id.tv_elm_shop_name, "field 'tvElmShopName'", TextView.class);
    target.ivElmShopAvatar = Utils.findRequiredViewAsType(source, R.id.iv_elm_shop_avatar, "field 'ivElmShopAvatar'", ImageView.class);
    target.tvElmShopStatus = Utils.findRequiredViewAsType(source, R.id.tv_elm_shop_status, "field 'tvElmShopStatus'", TextView.class);
    target.tvElmShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_elm_shop_address, "field 'tvElmShopAddress'", TextView.class);
    // title_left and the four ll_elm_shop rows get no field on the activity; they are found only
    // to attach the shared onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_elm_shop_basic, "method 'onViewClicked'");
    basicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_elm_shop_qualification, "method 'onViewClicked'");
    qualificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_elm_shop_desc, "method 'onViewClicked'");
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_elm_shop_status, "method 'onViewClicked'");
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ElmShopActivity target = this.target;
    // A second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the activity no longer holds its views. The listened views
    // that have no field are still reachable for the listener removal below because this object
    // kept its own references.
    target.titleName = null;
    target.titleRight = null;
    target.srlElmShop = null;
    target.tvElmShopName = null;
    target.ivElmShopAvatar = null;
    target.tvElmShopStatus = null;
    target.tvElmShopAddress = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    basicView.setOnClickListener(null);
    basicView = null;
    qualificationView.setOnClickListener(null);
    qualificationView = null;
    descView.setOnClickListener(null);
    descView = null;
    statusView.setOnClickListener(null);
    statusView = null;
  }
}
