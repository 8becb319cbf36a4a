/*
 * Connects BrandLibraryActivity's annotated fields to views in its layout and sends taps on
 * title_left and title_right through debouncing listeners to onViewClicked. The one-argument
 * constructor searches the window's decor view, and unbind later releases both the fields and the
 * listeners.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BrandLibraryActivity_ViewBinding implements Unbinder {
  private BrandLibraryActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View titleRightView;
  private View titleLeftView;

  public BrandLibraryActivity_ViewBinding(BrandLibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandLibraryActivity_ViewBinding(final BrandLibraryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch shows up at bind time.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right is both a field and a click target, so it is looked up once, cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.edBrandLibrarySearch = Utils.findRequiredViewAsType(source, R.id.ed_brand_library_search, "field 'edBrandLibrarySearch'", ClearEditText.class);
    target.rvBrandLibraryCategory = Utils.findRequiredViewAsType(source, R.id.rv_brand_library_category, "field 'rvBrandLibraryCategory'", RecyclerView.class);
    target.rvBrandLibraryBrands = Utils.findRequiredViewAsType(source, R.id.rv_brand_library_brands, "field 'rvBrandLibraryBrands'", RecyclerView.class);
    target.srlBrandLibraryRefresh = Utils.findRequiredViewAsType(source, R.id.srl_brand_library_refresh, "field 'srlBrandLibraryRefresh'", SmartRefreshLayout.class);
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
    BrandLibraryActivity target = this.target;
    // A second unbind throws. Detaching the listeners below drops the views' references to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.edBrandLibrarySearch = null;
    target.rvBrandLibraryCategory = null;
    target.rvBrandLibraryBrands = null;
    target.srlBrandLibraryRefresh = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
