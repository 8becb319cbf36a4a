/*
 * Connects FgFreightActivity's annotated view fields to the views in its layout by id, and makes
 * the title bar's back button call onViewClicked through a debouncing click listener. unbind
 * reverses both, so the activity no longer holds on to its views.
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

public class FgFreightActivity_ViewBinding implements Unbinder {
  private FgFreightActivity target;

  private View viewTitleLeft;

  /**
   * Uses the window's decor view as the root to search, so every id must be somewhere in the
   * activity's content.
   */
  public FgFreightActivity_ViewBinding(FgFreightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FgFreightActivity_ViewBinding(final FgFreightActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivFgFreightAvatar = Utils.findRequiredViewAsType(source, R.id.iv_fg_freight_avatar, "field 'ivFgFreightAvatar'", ImageView.class);
    target.tvFgFreightStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_fg_freight_status_tip, "field 'tvFgFreightStatusTip'", TextView.class);
    target.tvFgFreightStatus = Utils.findRequiredViewAsType(source, R.id.tv_fg_freight_status, "field 'tvFgFreightStatus'", TextView.class);
    target.tvFgFreightName = Utils.findRequiredViewAsType(source, R.id.tv_fg_freight_name, "field 'tvFgFreightName'", TextView.class);
    target.tvFgFreightNum = Utils.findRequiredViewAsType(source, R.id.tv_fg_freight_num, "field 'tvFgFreightNum'", TextView.class);
    target.tvFgFreightTel = Utils.findRequiredViewAsType(source, R.id.tv_fg_freight_tel, "field 'tvFgFreightTel'", TextView.class);
    target.rvFgFreightProgress = Utils.findRequiredViewAsType(source, R.id.rv_fg_freight_progress, "field 'rvFgFreightProgress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    // Kept so that unbind can detach the click listener later.
    viewTitleLeft = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FgFreightActivity target = this.target;
    // A second call to unbind throws instead of quietly clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a later unbind fails on
    // the check above.
    this.target = null;

    target.titleName = null;
    target.ivFgFreightAvatar = null;
    target.tvFgFreightStatusTip = null;
    target.tvFgFreightStatus = null;
    target.tvFgFreightName = null;
    target.tvFgFreightNum = null;
    target.tvFgFreightTel = null;
    target.rvFgFreightProgress = null;

    // Removing the listener breaks the link from the button back to the activity through the
    // anonymous listener.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
