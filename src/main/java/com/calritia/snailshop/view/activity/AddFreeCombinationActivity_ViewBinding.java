/*
 * Wires an AddFreeCombinationActivity's views to its fields through ButterKnife and sends clicks
 * on six of them to the activity's single onViewClicked(View) handler, which tells them apart by
 * view id. The constructor finds each view by id under the source view. ButterKnife throws when an
 * id is missing or the view has the wrong type, and the message names the field or method. The
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind clears everything once; a second call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class AddFreeCombinationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private AddFreeCombinationActivity target;

  /**
   * Views with listeners are kept here only so that unbind can remove those listeners. The
   * activity's own fields are nulled separately.
   */
  private View titleRightView;

  private View tvAfcNameView;

  private View tvAfcCountView;

  private View tvAfcAddView;

  private View tvAfcSaveView;

  private View titleLeftView;

  public AddFreeCombinationActivity_ViewBinding(AddFreeCombinationActivity target) {
    // The lookup searches the activity's whole window decor view, so the content layout must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddFreeCombinationActivity_ViewBinding(final AddFreeCombinationActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // One lookup serves both the field and the listener, so the description names both and any
    // failure points at each of them.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled, so a double tap on save or add fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_afc_name, "field 'tvAfcName' and method 'onViewClicked'");
    target.tvAfcName = Utils.castView(view, R.id.tv_afc_name, "field 'tvAfcName'", TextView.class);
    tvAfcNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This tip view, like the other tip, layout and list views bound below, gets no listener. Only
    // views listed for onViewClicked get one.
    target.tvAfcCountTip = Utils.findRequiredViewAsType(source, R.id.tv_afc_count_tip, "field 'tvAfcCountTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_afc_count, "field 'tvAfcCount' and method 'onViewClicked'");
    target.tvAfcCount = Utils.castView(view, R.id.tv_afc_count, "field 'tvAfcCount'", TextView.class);
    tvAfcCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAfcCount = Utils.findRequiredViewAsType(source, R.id.ll_afc_count, "field 'llAfcCount'", LinearLayout.class);
    target.tvAfcProductsTip = Utils.findRequiredViewAsType(source, R.id.tv_afc_products_tip, "field 'tvAfcProductsTip'", TextView.class);
    target.rvAfcProducts = Utils.findRequiredViewAsType(source, R.id.rv_afc_products, "field 'rvAfcProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_afc_add, "field 'tvAfcAdd' and method 'onViewClicked'");
    target.tvAfcAdd = Utils.castView(view, R.id.tv_afc_add, "field 'tvAfcAdd'", TextView.class);
    tvAfcAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAfcTip = Utils.findRequiredViewAsType(source, R.id.tv_afc_tip, "field 'tvAfcTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_afc_save, "field 'tvAfcSave' and method 'onViewClicked'");
    target.tvAfcSave = Utils.castView(view, R.id.tv_afc_save, "field 'tvAfcSave'", TextView.class);
    tvAfcSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left is bound only for its click. The activity has no field for it, so unbind has no
    // activity field to clear for it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddFreeCombinationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so even a partly failed unbind still
    // makes the next call throw.
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.tvAfcName = null;
    target.tvAfcCountTip = null;
    target.tvAfcCount = null;
    target.llAfcCount = null;
    target.tvAfcProductsTip = null;
    target.rvAfcProducts = null;
    target.tvAfcAdd = null;
    target.tvAfcTip = null;
    target.tvAfcSave = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it reachable.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvAfcNameView.setOnClickListener(null);
    tvAfcNameView = null;
    tvAfcCountView.setOnClickListener(null);
    tvAfcCountView = null;
    tvAfcAddView.setOnClickListener(null);
    tvAfcAddView = null;
    tvAfcSaveView.setOnClickListener(null);
    tvAfcSaveView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
