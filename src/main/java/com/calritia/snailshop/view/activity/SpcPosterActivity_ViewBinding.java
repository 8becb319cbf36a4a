/*
 * Connects SpcPosterActivity's four view fields and three click targets to views under a root, and
 * undoes it in unbind. The one-argument constructor uses the window's decor view as root. Each
 * lookup throws if the view is missing or has the wrong type, naming the field or method in the
 * message. All three click targets forward to onViewClicked through debounced listeners.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SpcPosterActivity_ViewBinding implements Unbinder {
  private SpcPosterActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View viewTip;

  private View viewBack;

  private View viewShare;

  public SpcPosterActivity_ViewBinding(SpcPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpcPosterActivity_ViewBinding(final SpcPosterActivity target, View source) {
    this.target = target;

    View view;
    target.scrollSpcPoster = Utils.findRequiredViewAsType(source, R.id.scroll_spc_poster, "field 'scrollSpcPoster'", NestedScrollView.class);
    target.ivSpcPosterImg = Utils.findRequiredViewAsType(source, R.id.iv_spc_poster_img, "field 'ivSpcPosterImg'", ImageView.class);
    // The tip view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_spc_poster_tip, "field 'tvSpcPosterTip' and method 'onViewClicked'");
    target.tvSpcPosterTip = Utils.castView(view, R.id.tv_spc_poster_tip, "field 'tvSpcPosterTip'", AppCompatTextView.class);
    viewTip = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivSpcPosterCode = Utils.findRequiredViewAsType(source, R.id.iv_spc_poster_code, "field 'ivSpcPosterCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_spc_poster_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_spc_poster_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SpcPosterActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.scrollSpcPoster = null;
    target.ivSpcPosterImg = null;
    target.tvSpcPosterTip = null;
    target.ivSpcPosterCode = null;

    viewTip.setOnClickListener(null);
    viewTip = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
