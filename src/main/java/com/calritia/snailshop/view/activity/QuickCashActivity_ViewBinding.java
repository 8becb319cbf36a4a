/*
 * Connects QuickCashActivity's layout to its fields. The constructor finds each required view by
 * id in the source view, casts it to the field's type and assigns it. It also puts debouncing
 * click listeners on title_left and title_right_img, and both call the activity's onViewClicked.
 * The one-argument constructor uses the window's decor view as the source, so the content view
 * must already be set. unbind nulls every bound field and detaches both listeners, and it may run
 * only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.AutoFitTextView;

public class QuickCashActivity_ViewBinding implements Unbinder {
  private QuickCashActivity target;

  /**
   * The clicked views are kept here because unbind nulls the activity's fields before it removes
   * the listeners.
   */
  private View titleLeftClickView;
  private View titleRightImgClickView;

  public QuickCashActivity_ViewBinding(QuickCashActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public QuickCashActivity_ViewBinding(final QuickCashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvQcCount = Utils.findRequiredViewAsType(source, R.id.tv_qc_count, "field 'tvQcCount'", TextView.class);
    target.edQcMark = Utils.findRequiredViewAsType(source, R.id.ed_qc_mark, "field 'edQcMark'", EditText.class);
    target.tvQcShow = Utils.findRequiredViewAsType(source, R.id.tv_qc_show, "field 'tvQcShow'", AutoFitTextView.class);
    target.rvQcKeyboard = Utils.findRequiredViewAsType(source, R.id.rv_qc_keyboard, "field 'rvQcKeyboard'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuickCashActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.titleRightImg = null;
    target.tvQcCount = null;
    target.edQcMark = null;
    target.tvQcShow = null;
    target.rvQcKeyboard = null;

    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    titleRightImgClickView.setOnClickListener(null);
    titleRightImgClickView = null;
  }
}
