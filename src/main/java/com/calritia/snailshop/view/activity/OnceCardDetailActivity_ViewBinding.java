/*
 * Finds the six views the once-card detail screen declares, assigns them to the activity's fields,
 * and sends taps on the back button and the open-card button to onViewClicked through debouncing
 * listeners. unbind reverses this by clearing the fields and listeners, and it throws if it runs
 * twice.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class OnceCardDetailActivity_ViewBinding implements Unbinder {
  private OnceCardDetailActivity target;

  /**
   * Neither clickable view has an activity field, so these references are what unbind uses to
   * remove their listeners.
   */
  private View titleLeftView;

  private View tvOcDetailOpenView;

  /**
   * Searches the window's decor view, so the content layout must already be set, or the required
   * lookups throw.
   */
  public OnceCardDetailActivity_ViewBinding(OnceCardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnceCardDetailActivity_ViewBinding(final OnceCardDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, and the error names the field from
    // the description string.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivOcDetailBackground = Utils.findRequiredViewAsType(source, R.id.iv_oc_detail_background, "field 'ivOcDetailBackground'", ImageView.class);
    target.ivOcDetailAvatar = Utils.findRequiredViewAsType(source, R.id.iv_oc_detail_avatar, "field 'ivOcDetailAvatar'", ImageView.class);
    target.tvOcDetailName = Utils.findRequiredViewAsType(source, R.id.tv_oc_detail_name, "field 'tvOcDetailName'", TextView.class);
    target.tvOcDetailCategory = Utils.findRequiredViewAsType(source, R.id.tv_oc_detail_category, "field 'tvOcDetailCategory'", TextView.class);
    target.rvOcDetailBatch = Utils.findRequiredViewAsType(source, R.id.rv_oc_detail_batch, "field 'rvOcDetailBatch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oc_detail_open, "method 'onViewClicked'");
    tvOcDetailOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before anything else makes a second unbind fail at the null check instead of
    // detaching listeners twice.
    OnceCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.ivOcDetailBackground = null;
    target.ivOcDetailAvatar = null;
    target.tvOcDetailName = null;
    target.tvOcDetailCategory = null;
    target.rvOcDetailBatch = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvOcDetailOpenView.setOnClickListener(null);
    tvOcDetailOpenView = null;
  }
}
