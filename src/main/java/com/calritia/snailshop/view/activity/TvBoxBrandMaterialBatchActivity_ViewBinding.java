/*
 * Looks up the batch screen's required views in a root view and stores them in the activity's
 * fields. It routes taps on the submit text and the title's left button to the activity's single
 * onViewClicked handler. unbind undoes all of this, and it may run only once.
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

public class TvBoxBrandMaterialBatchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private TvBoxBrandMaterialBatchActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewTvTbbmbSubmit;

  private View viewTitleLeft;

  public TvBoxBrandMaterialBatchActivity_ViewBinding(TvBoxBrandMaterialBatchActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxBrandMaterialBatchActivity_ViewBinding(final TvBoxBrandMaterialBatchActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is absent or the view has another type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvTbbmbList = Utils.findRequiredViewAsType(source, R.id.rv_tbbmb_list, "field 'rvTbbmbList'", RecyclerView.class);
    target.srlTbbmbRefresh = Utils.findRequiredViewAsType(source, R.id.srl_tbbmb_refresh, "field 'srlTbbmbRefresh'", SmartRefreshLayout.class);
    target.tvTbbmbCount = Utils.findRequiredViewAsType(source, R.id.tv_tbbmb_count, "field 'tvTbbmbCount'", TextView.class);
    target.tvTbbmbChooseCount = Utils.findRequiredViewAsType(source, R.id.tv_tbbmb_choose_count, "field 'tvTbbmbChooseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tbbmb_submit, "field 'tvTbbmbSubmit' and method 'onViewClicked'");
    target.tvTbbmbSubmit = Utils.castView(view, R.id.tv_tbbmb_submit, "field 'tvTbbmbSubmit'", TextView.class);
    viewTvTbbmbSubmit = view;
    // The debouncing listener drops a tap that comes too soon after the previous one, so a quick
    // double tap on submit calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both listeners call the same method, which must tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TvBoxBrandMaterialBatchActivity target = this.target;
    // A second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvTbbmbList = null;
    target.srlTbbmbRefresh = null;
    target.tvTbbmbCount = null;
    target.tvTbbmbChooseCount = null;
    target.tvTbbmbSubmit = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    viewTvTbbmbSubmit.setOnClickListener(null);
    viewTvTbbmbSubmit = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
