/*
 * Connects the category activity to its layout: required views are found under a source view and
 * assigned to the activity's fields, and the back-to-top image and the title's left button both
 * forward clicks to the activity's onViewClicked. The two clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners after clearing the activity's view
 * fields. A binding can be cleared only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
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

public class BrandMaterialCategoryActivity_ViewBinding implements Unbinder {
  private BrandMaterialCategoryActivity target;

  /**
   * Raw view behind the back-to-top click, kept so unbind can remove its listener.
   */
  private View ivBmcToTopView;

  private View titleLeftView;

  public BrandMaterialCategoryActivity_ViewBinding(BrandMaterialCategoryActivity target) {
    // The window's decor view is used as the search root, so any id in the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public BrandMaterialCategoryActivity_ViewBinding(final BrandMaterialCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.edBmcSearch = Utils.findRequiredViewAsType(source, R.id.ed_bmc_search, "field 'edBmcSearch'", ClearEditText.class);
    target.rvBmcTags = Utils.findRequiredViewAsType(source, R.id.rv_bmc_tags, "field 'rvBmcTags'", RecyclerView.class);
    target.rvBmcMaterial = Utils.findRequiredViewAsType(source, R.id.rv_bmc_material, "field 'rvBmcMaterial'", RecyclerView.class);
    target.srlBmcRefresh = Utils.findRequiredViewAsType(source, R.id.srl_bmc_refresh, "field 'srlBmcRefresh'", SmartRefreshLayout.class);
    // The view is found once and serves both the field cast below and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_bmc_to_top, "field 'ivBmcToTop' and method 'onViewClicked'");
    target.ivBmcToTop = Utils.castView(view, R.id.iv_bmc_to_top, "field 'ivBmcToTop'", ImageView.class);
    ivBmcToTopView = view;
    // The debouncing listener ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivBmcAvatar = Utils.findRequiredViewAsType(source, R.id.iv_bmc_avatar, "field 'ivBmcAvatar'", ImageView.class);
    target.edBmcComment = Utils.findRequiredViewAsType(source, R.id.ed_bmc_comment, "field 'edBmcComment'", EditText.class);
    target.llBmcComment = Utils.findRequiredViewAsType(source, R.id.ll_bmc_comment, "field 'llBmcComment'", LinearLayout.class);
    // The title's left button has no field on the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BrandMaterialCategoryActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.edBmcSearch = null;
    target.rvBmcTags = null;
    target.rvBmcMaterial = null;
    target.srlBmcRefresh = null;
    target.ivBmcToTop = null;
    target.ivBmcAvatar = null;
    target.edBmcComment = null;
    target.llBmcComment = null;

    // Listeners are detached so the views no longer reach the activity through the anonymous
    // listeners.
    ivBmcToTopView.setOnClickListener(null);
    ivBmcToTopView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
