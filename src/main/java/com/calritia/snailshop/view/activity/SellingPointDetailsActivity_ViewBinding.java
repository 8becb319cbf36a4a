/*
 * Connects the views of SellingPointDetailsActivity's layout to its fields and sends clicks on
 * five views to the activity's onViewClicked, following Butter Knife's Unbinder contract. The
 * constructor looks up each id under one root view and fails if a required view is missing or has
 * the wrong type. The five clickable views are also kept in fields here so that unbind can detach
 * their listeners. unbind is meant to be called once, after the activity is finished with its
 * views; a second call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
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

public class SellingPointDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null means the bindings are already cleared.
   */
  private SellingPointDetailsActivity target;

  /**
   * References to the clickable views, kept only so that unbind can remove their click listeners.
   */
  private View llSellingPointDetailsBackView;

  private View tvSellingPointDetailsGoodsView;

  private View tvSellingPointDetailsBrandView;

  private View titleRightImgView;

  private View titleLeftView;

  public SellingPointDetailsActivity_ViewBinding(SellingPointDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SellingPointDetailsActivity_ViewBinding(final SellingPointDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_selling_point_details_back, "field 'llSellingPointDetailsBack' and method 'onViewClicked'");
    target.llSellingPointDetailsBack = Utils.castView(view, R.id.ll_selling_point_details_back, "field 'llSellingPointDetailsBack'", LinearLayout.class);
    llSellingPointDetailsBackView = view;
    // The debouncing listener ignores a further click that arrives before it re-enables itself on
    // the next main-thread pass, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selling_point_details_goods, "field 'tvSellingPointDetailsGoods' and method 'onViewClicked'");
    target.tvSellingPointDetailsGoods = Utils.castView(view, R.id.tv_selling_point_details_goods, "field 'tvSellingPointDetailsGoods'", TextView.class);
    tvSellingPointDetailsGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selling_point_details_brand, "field 'tvSellingPointDetailsBrand' and method 'onViewClicked'");
    target.tvSellingPointDetailsBrand = Utils.castView(view, R.id.tv_selling_point_details_brand, "field 'tvSellingPointDetailsBrand'", TextView.class);
    tvSellingPointDetailsBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views need a field but no click handler, so the lookup and the cast are done in a
    // single call.
    target.edSellingPointDetailsSearch = Utils.findRequiredViewAsType(source, R.id.ed_selling_point_details_search, "field 'edSellingPointDetailsSearch'", ClearEditText.class);
    target.rvSellingPointDetailsCategroies = Utils.findRequiredViewAsType(source, R.id.rv_selling_point_details_categroies, "field 'rvSellingPointDetailsCategroies'", RecyclerView.class);
    target.rvSellingPointDetailsGoods = Utils.findRequiredViewAsType(source, R.id.rv_selling_point_details_goods, "field 'rvSellingPointDetailsGoods'", RecyclerView.class);
    target.srlSellingPointDetailsRefresh = Utils.findRequiredViewAsType(source, R.id.srl_selling_point_details_refresh, "field 'srlSellingPointDetailsRefresh'", SmartRefreshLayout.class);
    target.rvSellingPointDetailsBrand = Utils.findRequiredViewAsType(source, R.id.rv_selling_point_details_brand, "field 'rvSellingPointDetailsBrand'", RecyclerView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    // title_left only gets a click handler, so no target field is set for it, and unbind clears
    // only its listener.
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
    SellingPointDetailsActivity target = this.target;
    // A repeated unbind fails here with a clear message instead of a NullPointerException further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call fails at the check above.
    this.target = null;

    target.llSellingPointDetailsBack = null;
    target.tvSellingPointDetailsGoods = null;
    target.tvSellingPointDetailsBrand = null;
    target.edSellingPointDetailsSearch = null;
    target.rvSellingPointDetailsCategroies = null;
    target.rvSellingPointDetailsGoods = null;
    target.srlSellingPointDetailsRefresh = null;
    target.rvSellingPointDetailsBrand = null;
    target.titleName = null;
    target.titleRightImg = null;
    target.rlIncludeTitle = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    llSellingPointDetailsBackView.setOnClickListener(null);
    llSellingPointDetailsBackView = null;
    tvSellingPointDetailsGoodsView.setOnClickListener(null);
    tvSellingPointDetailsGoodsView = null;
    tvSellingPointDetailsBrandView.setOnClickListener(null);
    tvSellingPointDetailsBrandView = null;
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
