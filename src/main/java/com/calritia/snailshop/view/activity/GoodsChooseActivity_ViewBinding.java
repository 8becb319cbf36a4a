/*
 * Binds the goods-choose screen's views into the activity's fields and sends clicks on four of
 * them to the activity's single onViewClicked(View) handler. The constructor must run after the
 * activity has set its content view, because each lookup searches the given view tree and fails if
 * an id is missing or has the wrong type. unbind reverses the work once: it clears the activity's
 * fields, then removes the listeners through the views kept here, and a second call throws
 * IllegalStateException.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsChooseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks this binding as already
   * released.
   */
  private GoodsChooseActivity target;

  /**
   * The four clickable views are kept here as well as in the activity, because unbind nulls the
   * activity's fields before it removes their listeners.
   */
  private View viewTitleLeft;

  private View viewClassFilter;

  private View viewScan;

  private View viewNextStep;

  public GoodsChooseActivity_ViewBinding(GoodsChooseActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsChooseActivity_ViewBinding(final GoodsChooseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists. The quoted text names the field and method, and only
    // appears in that error.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    // Casts the view found above and fails if it is not a LinearLayout. The same view gets the
    // click listener below.
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    viewTitleLeft = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled. This stops a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler, so the activity tells them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_choose_classFilter, "field 'llGoodsChooseClassFilter' and method 'onViewClicked'");
    target.llGoodsChooseClassFilter = Utils.castView(view, R.id.ll_goods_choose_classFilter, "field 'llGoodsChooseClassFilter'", LinearLayout.class);
    viewClassFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edGoodsChooseSearch = Utils.findRequiredViewAsType(source, R.id.ed_goods_choose_search, "field 'edGoodsChooseSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_choose_scan, "field 'llGoodsChooseScan' and method 'onViewClicked'");
    target.llGoodsChooseScan = Utils.castView(view, R.id.ll_goods_choose_scan, "field 'llGoodsChooseScan'", LinearLayout.class);
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list, refresh layout and count label get no listener, so they need no saved reference
    // for unbind.
    target.rvGoodsChoose = Utils.findRequiredViewAsType(source, R.id.rv_goods_choose, "field 'rvGoodsChoose'", RecyclerView.class);
    target.srlGoodsChoose = Utils.findRequiredViewAsType(source, R.id.srl_goods_choose, "field 'srlGoodsChoose'", SmartRefreshLayout.class);
    target.tvGoodChooseCount = Utils.findRequiredViewAsType(source, R.id.tv_good_choose_count, "field 'tvGoodChooseCount'", TextView.class);
    // The next-step row is cast to RelativeLayout, unlike the LinearLayout rows above, so the
    // layout must declare it with that type.
    view = Utils.findRequiredView(source, R.id.rl_goods_choose_next_step, "field 'rlGoodsChooseNextStep' and method 'onViewClicked'");
    target.rlGoodsChooseNextStep = Utils.castView(view, R.id.rl_goods_choose_next_step, "field 'rlGoodsChooseNextStep'", RelativeLayout.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llGoodsChooseSearchArea = Utils.findRequiredViewAsType(source, R.id.ll_goods_choose_search_area, "field 'llGoodsChooseSearchArea'", LinearLayout.class);
    target.tvGoodsChooseConfirm = Utils.findRequiredViewAsType(source, R.id.tv_goods_choose_confirm, "field 'tvGoodsChooseConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local and clears the field before any other work, so any later call
    // to unbind fails at the check.
    GoodsChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.llGoodsChooseClassFilter = null;
    target.edGoodsChooseSearch = null;
    target.llGoodsChooseScan = null;
    target.rvGoodsChoose = null;
    target.srlGoodsChoose = null;
    target.tvGoodChooseCount = null;
    target.rlGoodsChooseNextStep = null;
    target.llGoodsChooseSearchArea = null;
    target.tvGoodsChooseConfirm = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the released activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewClassFilter.setOnClickListener(null);
    viewClassFilter = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
