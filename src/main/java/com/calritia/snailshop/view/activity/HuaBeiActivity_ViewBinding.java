/*
 * Binds the title, price text, instalment radio buttons and scan button of a HuaBeiActivity into
 * its fields. It sends clicks on the title's left view and the scan button to its
 * onViewClicked(View), which tells them apart by id. Both clickable views are also stored here so
 * unbind can remove their listeners. unbind nulls every bound field and may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class HuaBeiActivity_ViewBinding implements Unbinder {
  private HuaBeiActivity target;

  private View mTitleLeftView;

  private View mBtnHbScanView;

  public HuaBeiActivity_ViewBinding(HuaBeiActivity target) {
    // The window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public HuaBeiActivity_ViewBinding(HuaBeiActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain view for the listener, then cast to the field's type;
    // a missing id or a wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    mTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvHbTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_hb_total_money, "field 'tvHbTotalMoney'", TextView.class);
    target.rbHb3 = Utils.findRequiredViewAsType(source, R.id.rb_hb_3, "field 'rbHb3'", RadioButton.class);
    target.rbHb6 = Utils.findRequiredViewAsType(source, R.id.rb_hb_6, "field 'rbHb6'", RadioButton.class);
    target.rbHb12 = Utils.findRequiredViewAsType(source, R.id.rb_hb_12, "field 'rbHb12'", RadioButton.class);
    target.rgHb = Utils.findRequiredViewAsType(source, R.id.rg_hb, "field 'rgHb'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_hb_scan, "field 'btnHbScan' and method 'onViewClicked'");
    target.btnHbScan = Utils.castView(view, R.id.btn_hb_scan, "field 'btnHbScan'", Button.class);
    mBtnHbScanView = view;
    // The debouncing listener ignores a click that arrives while the previous click is still being
    // handled, so a quick double tap on the button reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HuaBeiActivity target = this.target;
    // Reached on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.tvHbTotalMoney = null;
    target.rbHb3 = null;
    target.rbHb6 = null;
    target.rbHb12 = null;
    target.rgHb = null;
    target.btnHbScan = null;

    mTitleLeftView.setOnClickListener(null);
    mTitleLeftView = null;
    mBtnHbScanView.setOnClickListener(null);
    mBtnHbScanView = null;
  }
}
