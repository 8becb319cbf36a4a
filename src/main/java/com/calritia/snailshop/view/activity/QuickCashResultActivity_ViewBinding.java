/*
 * Wires views from the QuickCashResultActivity layout into the activity's fields and sends clicks
 * on two of them to its onViewClicked method; unbind undoes all of it. The one-argument
 * constructor searches the window's decor view, and the two-argument one accepts any root view.
 * The two clickable views are also kept in fields here, so unbind can still detach their listeners
 * after the activity's references have been cleared.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class QuickCashResultActivity_ViewBinding implements Unbinder {
  private QuickCashResultActivity target;

  /**
   * Kept beside target.titleLeft so its listener can still be removed in unbind after the
   * activity's field has been set to null.
   */
  private View titleLeftView;

  private View btnQcResultView;

  public QuickCashResultActivity_ViewBinding(QuickCashResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickCashResultActivity_ViewBinding(final QuickCashResultActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and reused for both the cast field and the click listener; the
    // description string names what is missing in the error raised when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    titleLeftView = view;
    // The debouncing listener filters rapid repeat taps. Both clickable views call the same
    // onViewClicked, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivQcResultStatus = Utils.findRequiredViewAsType(source, R.id.iv_qc_result_status, "field 'ivQcResultStatus'", ImageView.class);
    target.tvQcResult1 = Utils.findRequiredViewAsType(source, R.id.tv_qc_result_1, "field 'tvQcResult1'", TextView.class);
    target.tvQcResult2 = Utils.findRequiredViewAsType(source, R.id.tv_qc_result_2, "field 'tvQcResult2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_qc_result, "field 'btnQcResult' and method 'onViewClicked'");
    target.btnQcResult = Utils.castView(view, R.id.btn_qc_result, "field 'btnQcResult'", Button.class);
    btnQcResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuickCashResultActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.ivQcResultStatus = null;
    target.tvQcResult1 = null;
    target.tvQcResult2 = null;
    target.btnQcResult = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    btnQcResultView.setOnClickListener(null);
    btnQcResultView = null;
  }
}
