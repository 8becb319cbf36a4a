/*
 * Binds an OnceCardHomeActivity to its views for ButterKnife. The constructor looks up each
 * required view by id under the source view and stores the typed ones in the activity's fields. It
 * gives three views debounced click listeners that all forward to the activity's onViewClicked.
 * unbind must run at most once: it nulls those fields and detaches the listeners.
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

public class OnceCardHomeActivity_ViewBinding implements Unbinder {
  private OnceCardHomeActivity target;

  /**
   * Clicked views are kept here so unbind can detach their listeners; title_left and tv_och_create
   * have no field on the target, so this is the only reference to them.
   */
  private View viewTitleRightImg;

  private View viewTitleLeft;

  private View viewTvOchCreate;


  public OnceCardHomeActivity_ViewBinding(OnceCardHomeActivity target) {
    // Searches the whole window's decor view, so the ids may sit anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public OnceCardHomeActivity_ViewBinding(OnceCardHomeActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    // findRequiredView fails with an exception carrying this description if the id is absent from
    // the layout, rather than returning null.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    viewTitleRightImg = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so onViewClicked is
    // not called twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvOchCards = Utils.findRequiredViewAsType(source, R.id.rv_och_cards, "field 'rvOchCards'", RecyclerView.class);
    target.srlOchRefresh = Utils.findRequiredViewAsType(source, R.id.srl_och_refresh, "field 'srlOchRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_och_create, "method 'onViewClicked'");
    viewTvOchCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnceCardHomeActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRightImg = null;
    target.rvOchCards = null;
    target.srlOchRefresh = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    viewTitleRightImg.setOnClickListener(null);
    viewTitleRightImg = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTvOchCreate.setOnClickListener(null);
    viewTvOchCreate = null;
  }
}
