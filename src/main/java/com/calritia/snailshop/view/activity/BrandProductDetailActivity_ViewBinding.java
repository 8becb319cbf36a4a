/*
 * Connects BrandProductDetailActivity's annotated fields and back-button handler to the views in
 * its layout, and releases them on unbind. The constructor looks up each required view by id and
 * stores it in the activity's field. It then gives title_left a click listener that forwards to
 * onViewClicked. unbind clears the fields and that listener, and it may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.R;

public class BrandProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private BrandProductDetailActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View titleLeftView;

  /**
   * Uses the activity window's decor view as the root for all lookups.
   */
  public BrandProductDetailActivity_ViewBinding(BrandProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandProductDetailActivity_ViewBinding(final BrandProductDetailActivity target,
      View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    // Typed lookups throw, naming the field, when the id is missing or the view is another type.
    // So the banner must be a BGABanner and the picture frame a FrameLayout.
    target.bannerBpdPictures = Utils.findRequiredViewAsType(source, R.id.banner_bpd_pictures, "field 'bannerBpdPictures'", BGABanner.class);
    target.tvBpdPicNum = Utils.findRequiredViewAsType(source, R.id.tv_bpd_pic_num, "field 'tvBpdPicNum'", TextView.class);
    target.flBpdPictures = Utils.findRequiredViewAsType(source, R.id.fl_bpd_pictures, "field 'flBpdPictures'", FrameLayout.class);
    target.tvBpdName = Utils.findRequiredViewAsType(source, R.id.tv_bpd_name, "field 'tvBpdName'", TextView.class);
    target.tvBpdPrice = Utils.findRequiredViewAsType(source, R.id.tv_bpd_price, "field 'tvBpdPrice'", TextView.class);
    target.rvBpdPictures = Utils.findRequiredViewAsType(source, R.id.rv_bpd_pictures, "field 'rvBpdPictures'", RecyclerView.class);
    target.tvBpdDesc = Utils.findRequiredViewAsType(source, R.id.tv_bpd_desc, "field 'tvBpdDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // Debounced listener: a click arriving right after an accepted one is dropped, so a double tap
    // finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandProductDetailActivity target = this.target;
    // Unbinding twice throws rather than running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.bannerBpdPictures = null;
    target.tvBpdPicNum = null;
    target.flBpdPictures = null;
    target.tvBpdName = null;
    target.tvBpdPrice = null;
    target.rvBpdPictures = null;
    target.tvBpdDesc = null;

    // Detaching the listener removes the view's reference back to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
