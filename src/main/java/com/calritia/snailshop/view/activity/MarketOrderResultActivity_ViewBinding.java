/*
 * Connects MarketOrderResultActivity's views to its fields and sends clicks on both buttons to
 * onViewClicked. Views are looked up under the source view, which is the window's decor view when
 * the one-argument constructor is used. The two button views are kept so that unbind can detach
 * their listeners. unbind clears the activity's fields and may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketOrderResultActivity_ViewBinding implements Unbinder {
  private MarketOrderResultActivity target;

  /**
   * Kept only so that unbind can remove its click listener after the activity field has been
   * cleared.
   */
  private View lefttBtn;

  private View rightBtn;

  public MarketOrderResultActivity_ViewBinding(MarketOrderResultActivity target) {
    // Searching from the decor view reaches every view in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public MarketOrderResultActivity_ViewBinding(final MarketOrderResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPorTitle = Utils.findRequiredViewAsType(source, R.id.tv_por_title, "field 'tvPorTitle'", TextView.class);
    target.ivPorIcon = Utils.findRequiredViewAsType(source, R.id.iv_por_icon, "field 'ivPorIcon'", ImageView.class);
    target.tvPorPrice = Utils.findRequiredViewAsType(source, R.id.tv_por_price, "field 'tvPorPrice'", TextView.class);
    target.tvPorStatus = Utils.findRequiredViewAsType(source, R.id.tv_por_status, "field 'tvPorStatus'", TextView.class);
    // A single lookup serves both the field and the click binding; the description text goes into
    // the error raised if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_por_left_btn, "field 'tvPorLeftBtn' and method 'onViewClicked'");
    target.tvPorLeftBtn = Utils.castView(view, R.id.tv_por_left_btn, "field 'tvPorLeftBtn'", TextView.class);
    lefttBtn = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap cannot start two
    // payment dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_por_right_btn, "field 'tvPorRightBtn' and method 'onViewClicked'");
    target.tvPorRightBtn = Utils.castView(view, R.id.tv_por_right_btn, "field 'tvPorRightBtn'", TextView.class);
    rightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MarketOrderResultActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPorTitle = null;
    target.ivPorIcon = null;
    target.tvPorPrice = null;
    target.tvPorStatus = null;
    target.tvPorLeftBtn = null;
    target.tvPorRightBtn = null;

    lefttBtn.setOnClickListener(null);
    lefttBtn = null;
    rightBtn.setOnClickListener(null);
    rightBtn = null;
  }
}
