/*
 * ButterKnife binding that fills the activity's title, list, refresh-layout and back-icon fields
 * from the inflated layout and sends debounced taps on the back icon to onViewClicked. unbind
 * reverses this.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RepurchaseRecentOrderListActivity_ViewBinding implements Unbinder {
  private RepurchaseRecentOrderListActivity target;

  private View ivTitleBackView;

  public RepurchaseRecentOrderListActivity_ViewBinding(RepurchaseRecentOrderListActivity target) {
    // With no source view given, lookups search the whole window starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RepurchaseRecentOrderListActivity_ViewBinding(final RepurchaseRecentOrderListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so
    // layout and field must agree.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    ivTitleBackView = view;
    // DebouncingOnClickListener ignores a tap that follows another too quickly, which keeps a
    // double tap from calling finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RepurchaseRecentOrderListActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvSimple = null;
    target.srlSimple = null;
    target.ivTitleBack = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
  }
}
