/*
 * Connects QuickCashCodeActivity's layout to its fields. The constructor finds each required view
 * by id in the source view, casts it to the declared type and assigns it. It also puts debouncing
 * click listeners on title_left, tv_cc_refresh and btn_cc_save, and all of them call
 * onViewClicked, which branches on the view id. With the one-argument constructor the source is
 * the window's decor view, so the layout must be inflated first. unbind nulls the eight fields and
 * detaches the three listeners, and it may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class QuickCashCodeActivity_ViewBinding implements Unbinder {
  private QuickCashCodeActivity target;

  /**
   * The three clicked views are kept separately because unbind nulls the activity's fields before
   * it removes these listeners.
   */
  private View titleLeftClickView;
  private View tvCcRefreshClickView;
  private View btnCcSaveClickView;

  public QuickCashCodeActivity_ViewBinding(QuickCashCodeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public QuickCashCodeActivity_ViewBinding(final QuickCashCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    titleLeftClickView = view;
    // Clicks go through DebouncingOnClickListener, so a tap that follows another before the first
    // is handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvCcCount = Utils.findRequiredViewAsType(source, R.id.tv_cc_count, "field 'tvCcCount'", TextView.class);
    target.tvCcHb = Utils.findRequiredViewAsType(source, R.id.tv_cc_hb, "field 'tvCcHb'", TextView.class);
    target.ivCc = Utils.findRequiredViewAsType(source, R.id.iv_cc, "field 'ivCc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cc_refresh, "field 'tvCcRefresh' and method 'onViewClicked'");
    target.tvCcRefresh = Utils.castView(view, R.id.tv_cc_refresh, "field 'tvCcRefresh'", TextView.class);
    tvCcRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cc_save, "field 'btnCcSave' and method 'onViewClicked'");
    target.btnCcSave = Utils.castView(view, R.id.btn_cc_save, "field 'btnCcSave'", Button.class);
    btnCcSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cvCC = Utils.findRequiredViewAsType(source, R.id.cv_cc, "field 'cvCC'", CardView.class);
  }

  @Override
  public void unbind() {
    QuickCashCodeActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.tvCcCount = null;
    target.tvCcHb = null;
    target.ivCc = null;
    target.tvCcRefresh = null;
    target.btnCcSave = null;
    target.cvCC = null;

    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    tvCcRefreshClickView.setOnClickListener(null);
    tvCcRefreshClickView = null;
    btnCcSaveClickView.setOnClickListener(null);
    btnCcSaveClickView = null;
  }
}
