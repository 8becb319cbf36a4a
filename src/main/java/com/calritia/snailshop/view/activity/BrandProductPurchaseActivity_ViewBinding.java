/*
 * Connects BrandProductPurchaseActivity to its layout. The constructor looks up each required view
 * by id inside a source view, casts it to the field's type, stores it on the activity, and gives
 * five clickable views a listener that forwards to onViewClicked. Those clickable views are also
 * kept in fields of this class so that unbind can detach their listeners and drop every reference
 * held by both objects. unbind may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BrandProductPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private BrandProductPurchaseActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed on this view.
   */
  private View viewTitleRightImg;

  private View viewCart;

  private View viewTitleLeft;

  private View viewCvPhone;

  private View viewCvWx;

  @UiThread
  public BrandProductPurchaseActivity_ViewBinding(BrandProductPurchaseActivity target) {
    // Binds against the window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandProductPurchaseActivity_ViewBinding(final BrandProductPurchaseActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error that names the field or method from the description
    // string when the id is absent or the view has the wrong type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right_img both fills a field and takes a click listener, so it is looked up untyped
    // first and then cast.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    viewTitleRightImg = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clBppRoot = Utils.findRequiredViewAsType(source, R.id.cl_bpp_root, "field 'clBppRoot'", CoordinatorLayout.class);
    target.ivBppBg = Utils.findRequiredViewAsType(source, R.id.iv_bpp_bg, "field 'ivBppBg'", ImageView.class);
    target.ivBppAvatar = Utils.findRequiredViewAsType(source, R.id.iv_bpp_avatar, "field 'ivBppAvatar'", ImageView.class);
    target.tvBppName = Utils.findRequiredViewAsType(source, R.id.tv_bpp_name, "field 'tvBppName'", TextView.class);
    target.tvBppNum = Utils.findRequiredViewAsType(source, R.id.tv_bpp_num, "field 'tvBppNum'", TextView.class);
    target.tvBppContent = Utils.findRequiredViewAsType(source, R.id.tv_bpp_content, "field 'tvBppContent'", TextView.class);
    target.tvBppCart = Utils.findRequiredViewAsType(source, R.id.tv_bpp_cart, "field 'tvBppCart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bpp_cart, "field 'ivBppCart' and method 'onViewClicked'");
    target.ivBppCart = Utils.castView(view, R.id.iv_bpp_cart, "field 'ivBppCart'", ImageView.class);
    viewCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvBppCategory = Utils.findRequiredViewAsType(source, R.id.rv_bpp_category, "field 'rvBppCategory'", RecyclerView.class);
    target.rvBppList = Utils.findRequiredViewAsType(source, R.id.rv_bpp_list, "field 'rvBppList'", RecyclerView.class);
    target.srlBppRefresh = Utils.findRequiredViewAsType(source, R.id.srl_bpp_refresh, "field 'srlBppRefresh'", SmartRefreshLayout.class);
    // title_left, cv_bpp_phone and cv_bpp_wx have no field on the activity; they serve only as
    // click sources.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_bpp_phone, "method 'onViewClicked'");
    viewCvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_bpp_wx, "method 'onViewClicked'");
    viewCvWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandProductPurchaseActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding on to views after unbinding.
    target.titleName = null;
    target.titleRightImg = null;
    target.clBppRoot = null;
    target.ivBppBg = null;
    target.ivBppAvatar = null;
    target.tvBppName = null;
    target.tvBppNum = null;
    target.tvBppContent = null;
    target.tvBppCart = null;
    target.ivBppCart = null;
    target.rvBppCategory = null;
    target.rvBppList = null;
    target.srlBppRefresh = null;

    // Listeners are detached before the references are dropped, so these views no longer call back
    // into the activity.
    viewTitleRightImg.setOnClickListener(null);
    viewTitleRightImg = null;
    viewCart.setOnClickListener(null);
    viewCart = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewCvPhone.setOnClickListener(null);
    viewCvPhone = null;
    viewCvWx.setOnClickListener(null);
    viewCvWx = null;
  }
}
