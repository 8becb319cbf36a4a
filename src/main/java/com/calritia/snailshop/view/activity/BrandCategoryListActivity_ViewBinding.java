/*
 * Binds the views of BrandCategoryListActivity by id from a root view and releases them again. The
 * one-argument constructor uses the window's decor view as that root. title_left also gets a
 * debouncing click listener that forwards clicks to the activity's onClick. unbind clears the
 * fields and the listener.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BrandCategoryListActivity_ViewBinding implements Unbinder {
  private BrandCategoryListActivity target;

  private View titleLeftView;

  public BrandCategoryListActivity_ViewBinding(BrandCategoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandCategoryListActivity_ViewBinding(final BrandCategoryListActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout; castView also checks the
    // view's type.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onClick'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    titleLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvBrandCategoryList = Utils.findRequiredViewAsType(source, R.id.rv_brand_category_list, "field 'rvBrandCategoryList'", RecyclerView.class);
    target.srlBrandCategoryList = Utils.findRequiredViewAsType(source, R.id.srl_brand_category_list, "field 'srlBrandCategoryList'", SmartRefreshLayout.class);
    target.ivBrandCategoryListAvatar = Utils.findRequiredViewAsType(source, R.id.iv_brand_category_list_avatar, "field 'ivBrandCategoryListAvatar'", ImageView.class);
    target.edBrandCategoryListComment = Utils.findRequiredViewAsType(source, R.id.ed_brand_category_list_comment, "field 'edBrandCategoryListComment'", EditText.class);
    target.llBrandCategoryListComment = Utils.findRequiredViewAsType(source, R.id.ll_brand_category_list_comment, "field 'llBrandCategoryListComment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BrandCategoryListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.rvBrandCategoryList = null;
    target.srlBrandCategoryList = null;
    target.ivBrandCategoryListAvatar = null;
    target.edBrandCategoryListComment = null;
    target.llBrandCategoryListComment = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
