/*
 * Binds ShopQrCodeActivity's fields to views under a root view. Clicks from the back button, the
 * code image and the save button all go to the single onViewClicked(View), which tells them apart
 * by id. unbind nulls every field and detaches every listener, and it may be called only once.
 */
package com.calritia.snailshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ShopQrCodeActivity_ViewBinding implements Unbinder {
  private ShopQrCodeActivity target;

  /**
   * The three click targets are kept so that unbind can remove their listeners.
   */
  private View scanView;

  private View saveView;

  private View titleLeftView;

  @UiThread
  public ShopQrCodeActivity_ViewBinding(ShopQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopQrCodeActivity_ViewBinding(final ShopQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivCodeSiteBk = Utils.findRequiredViewAsType(source, R.id.iv_code_site_bk, "field 'ivCodeSiteBk'", ImageView.class);
    // The view is found once and then cast, because it is both a field and a click source. The
    // description names both uses, so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.iv_code_site_scan, "field 'ivCodeSiteScan' and method 'onViewClicked'");
    target.ivCodeSiteScan = Utils.castView(view, R.id.iv_code_site_scan, "field 'ivCodeSiteScan'", ImageView.class);
    scanView = view;
    // With a debouncing listener, rapid repeat taps are dropped until the listener re-enables
    // itself. This keeps a quick double tap from opening the scan screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCodeSiteName = Utils.findRequiredViewAsType(source, R.id.tv_code_site_name, "field 'tvCodeSiteName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_code_site_save, "field 'tvCodeSiteSave' and method 'onViewClicked'");
    target.tvCodeSiteSave = Utils.castView(view, R.id.tv_code_site_save, "field 'tvCodeSiteSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollCodeSite = Utils.findRequiredViewAsType(source, R.id.scroll_code_site, "field 'scrollCodeSite'", NestedScrollView.class);
    // The back button has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.ivCodeSiteBk = null;
    target.ivCodeSiteScan = null;
    target.tvCodeSiteName = null;
    target.tvCodeSiteSave = null;
    target.scrollCodeSite = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    scanView.setOnClickListener(null);
    scanView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
