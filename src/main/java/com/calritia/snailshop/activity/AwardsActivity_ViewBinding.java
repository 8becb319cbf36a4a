/*
 * Binds AwardsActivity's annotated fields to views found under a root view and wires the
 * title_left view to call onViewClicked. unbind reverses this by nulling the fields and detaching
 * the click listener.
 */
package com.calritia.snailshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AwardsActivity_ViewBinding implements Unbinder {
  private AwardsActivity target;

  private View titleLeftView;

  public AwardsActivity_ViewBinding(AwardsActivity target) {
    // The decor view is used as the root, so the content view must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AwardsActivity_ViewBinding(final AwardsActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.edAwardSearch = Utils.findRequiredViewAsType(source, R.id.ed_award_search, "field 'edAwardSearch'", AppCompatEditText.class);
    target.rvAward = Utils.findRequiredViewAsType(source, R.id.rv_award, "field 'rvAward'", RecyclerView.class);
    target.srlAward = Utils.findRequiredViewAsType(source, R.id.srl_award, "field 'srlAward'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // The click goes through a debouncing listener before it reaches target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AwardsActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.edAwardSearch = null;
    target.rvAward = null;
    target.srlAward = null;

    // Detaching the listener stops the title view from keeping a reference to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
