/*
 * Connects an ElmShopBasicActivity to its layout. It finds titleName, tvElmSbTip and rvElmSbBasic
 * by id under a root view and sets them on the activity, and gives tv_elm_sb_tip and title_left
 * debouncing listeners that call onViewClicked. unbind nulls those fields, removes both listeners
 * through the views kept here, and throws if run a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ElmShopBasicActivity_ViewBinding implements Unbinder {
  private ElmShopBasicActivity target;

  private View tipView;

  private View leftView;

  public ElmShopBasicActivity_ViewBinding(ElmShopBasicActivity target) {
    // The decor view is the search root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ElmShopBasicActivity_ViewBinding(final ElmShopBasicActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // One lookup serves both the tvElmSbTip field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_elm_sb_tip, "field 'tvElmSbTip' and method 'onViewClicked'");
    target.tvElmSbTip = Utils.castView(view, R.id.tv_elm_sb_tip, "field 'tvElmSbTip'", TextView.class);
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvElmSbBasic = Utils.findRequiredViewAsType(source, R.id.rv_elm_sb_basic, "field 'rvElmSbBasic'", RecyclerView.class);
    // title_left gets no field; leftView keeps it only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ElmShopBasicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvElmSbTip = null;
    target.rvElmSbBasic = null;

    tipView.setOnClickListener(null);
    tipView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
