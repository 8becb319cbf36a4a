/*
 * ButterKnife binding that looks up the title, record list and refresh layout from the layout and
 * sends debounced taps on title_left to onViewClicked. unbind nulls those fields and removes the
 * click listener.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SMSRecordActivity_ViewBinding implements Unbinder {
  private SMSRecordActivity target;

  private View titleLeftView;

  public SMSRecordActivity_ViewBinding(SMSRecordActivity target) {
    // With no source view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SMSRecordActivity_ViewBinding(final SMSRecordActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvSmsRecordList = Utils.findRequiredViewAsType(source, R.id.rv_sms_record_list, "field 'rvSmsRecordList'", RecyclerView.class);
    target.srlSmsRecordRefresh = Utils.findRequiredViewAsType(source, R.id.srl_sms_record_refresh, "field 'srlSmsRecordRefresh'", SmartRefreshLayout.class);
    // title_left has no field in the activity; the view is kept here only so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SMSRecordActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvSmsRecordList = null;
    target.srlSmsRecordRefresh = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
