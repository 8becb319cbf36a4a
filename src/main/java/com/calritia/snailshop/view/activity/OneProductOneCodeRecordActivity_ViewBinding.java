/*
 * Wires the record activity's title, list and refresh layout fields to views found in a source
 * view, and connects clicks on the title-left view to onViewClicked; unbind undoes both.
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

public class OneProductOneCodeRecordActivity_ViewBinding implements Unbinder {
  private OneProductOneCodeRecordActivity target;

  private View titleLeftView;

  public OneProductOneCodeRecordActivity_ViewBinding(OneProductOneCodeRecordActivity target) {
    // Searching the window's decor view means the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OneProductOneCodeRecordActivity_ViewBinding(
      final OneProductOneCodeRecordActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvOpocRecord = Utils.findRequiredViewAsType(source, R.id.rv_opoc_record, "field 'rvOpocRecord'", RecyclerView.class);
    target.srlOpocRecord = Utils.findRequiredViewAsType(source, R.id.srl_opoc_record, "field 'srlOpocRecord'", SmartRefreshLayout.class);
    // The view is kept in titleLeftView only so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
    // posted re-enable, so near-simultaneous taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OneProductOneCodeRecordActivity target = this.target;
    // Clearing works only once: a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvOpocRecord = null;
    target.srlOpocRecord = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
