/*
 * Binds the result screen's six views into the activity's fields and connects the back arrow, add
 * row and confirm row to the activity's onViewClicked(View). The constructor must run after the
 * content view is set, since each lookup fails if an id is missing or has the wrong type. unbind
 * may run only once: it clears the fields and listeners, and a second call throws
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsChooseResultActivity_ViewBinding implements Unbinder {
  private GoodsChooseResultActivity target;

  /**
   * The three clickable views are kept here so their listeners can still be removed after the
   * activity's fields are nulled.
   */
  private View viewTitleLeft;

  private View viewResultAdd;

  private View viewResultConfirm;

  public GoodsChooseResultActivity_ViewBinding(GoodsChooseResultActivity target) {
    // Searches the whole window through its decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsChooseResultActivity_ViewBinding(final GoodsChooseResultActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text appears only in the error thrown when the id is missing, naming both the
    // field and the handler that need it.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    viewTitleLeft = view;
    // Debounced so a repeat click is dropped until the previous one has been handled. This keeps a
    // double tap from calling finish or setting the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The list and refresh layout are only assigned. They have no listener, so nothing about them
    // is kept for unbind.
    target.rvGoodsChooseResult = Utils.findRequiredViewAsType(source, R.id.rv_goods_choose_result, "field 'rvGoodsChooseResult'", RecyclerView.class);
    target.srlGoodsChooseResult = Utils.findRequiredViewAsType(source, R.id.srl_goods_choose_result, "field 'srlGoodsChooseResult'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_goods_choose_result_add, "field 'rlGoodsChooseResultAdd' and method 'onViewClicked'");
    target.rlGoodsChooseResultAdd = Utils.castView(view, R.id.rl_goods_choose_result_add, "field 'rlGoodsChooseResultAdd'", RelativeLayout.class);
    viewResultAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm row goes through the same handler. The activity tells it apart from the add row
    // by view id.
    view = Utils.findRequiredView(source, R.id.rl_goods_choose_result_confirm, "field 'rlGoodsChooseResultConfirm' and method 'onViewClicked'");
    target.rlGoodsChooseResultConfirm = Utils.castView(view, R.id.rl_goods_choose_result_confirm, "field 'rlGoodsChooseResultConfirm'", RelativeLayout.class);
    viewResultConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target field is cleared before the rest of the work, so a repeated unbind always hits
    // the check instead of clearing twice.
    GoodsChooseResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.rvGoodsChooseResult = null;
    target.srlGoodsChooseResult = null;
    target.rlGoodsChooseResultAdd = null;
    target.rlGoodsChooseResultConfirm = null;

    // Listeners are removed from the saved views, because the activity's fields were already set
    // to null above.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewResultAdd.setOnClickListener(null);
    viewResultAdd = null;
    viewResultConfirm.setOnClickListener(null);
    viewResultConfirm = null;
  }
}
