/*
 * Connects ProductRankActivity's annotated fields to the views in its layout and routes clicks on
 * the back and date views to its onViewClicked. The constructor looks each view up by id, stores
 * it in the activity and attaches debounced click listeners. unbind undoes all of this once.
 * Required lookups throw if an id is missing from the layout.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductRankActivity_ViewBinding implements Unbinder {
  private ProductRankActivity target;

  private View titleLeftView;

  private View titleRightImgView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public ProductRankActivity_ViewBinding(ProductRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductRankActivity_ViewBinding(final ProductRankActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleSubtitle = Utils.findRequiredViewAsType(source, R.id.title_subtitle, "field 'titleSubtitle'", TextView.class);
    // A single lookup serves both the titleRightImg field and its click handler, and the view is
    // kept so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvProductRankList = Utils.findRequiredViewAsType(source, R.id.rv_product_rank_list, "field 'rvProductRankList'", RecyclerView.class);
    target.srlProductRankRefresh = Utils.findRequiredViewAsType(source, R.id.srl_product_rank_refresh, "field 'srlProductRankRefresh'", SmartRefreshLayout.class);
    // title_left gets only a click handler and no field, so the view is saved here solely to
    // detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProductRankActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleSubtitle = null;
    target.titleRightImg = null;
    target.rlIncludeTitle = null;
    target.rvProductRankList = null;
    target.srlProductRankRefresh = null;

    // Removing the listeners drops their references to the activity.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
