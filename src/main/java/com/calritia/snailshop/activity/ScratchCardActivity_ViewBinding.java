/*
 * Connects ScratchCardActivity's five view fields to views found by id and wires both title ends
 * to onViewClicked. The clicked view is passed on, so the activity can branch on its id. The left
 * title is looked up only to attach its click and has no field of its own. unbind nulls the
 * fields, removes both listeners and throws if it is called again.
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

public class ScratchCardActivity_ViewBinding implements Unbinder {
  private ScratchCardActivity target;

  private View titleRightView;

  private View titleLeftView;

  public ScratchCardActivity_ViewBinding(ScratchCardActivity target) {
    // The decor view is used as the root, so ids anywhere in the activity layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  public ScratchCardActivity_ViewBinding(final ScratchCardActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The right title is both a field and a click source, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edScratchCardSearch = Utils.findRequiredViewAsType(source, R.id.ed_scratchCard_search, "field 'edScratchCardSearch'", AppCompatEditText.class);
    target.rvScratchCard = Utils.findRequiredViewAsType(source, R.id.rv_scratchCard, "field 'rvScratchCard'", RecyclerView.class);
    target.srlScratchCard = Utils.findRequiredViewAsType(source, R.id.srl_scratchCard, "field 'srlScratchCard'", SmartRefreshLayout.class);
    // The left title only needs a listener, so it is found without being cast or stored in a
    // field.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScratchCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the null check and throw.
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.edScratchCardSearch = null;
    target.rvScratchCard = null;
    target.srlScratchCard = null;

    // Both stored views lose their listeners, so neither can call the activity after unbinding.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
