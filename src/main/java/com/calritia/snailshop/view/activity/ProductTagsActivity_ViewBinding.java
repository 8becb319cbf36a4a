/*
 * Attaches ProductTagsActivity to its views. The constructor finds each required view by id under
 * the given root and assigns the activity's fields. It routes clicks on the title right, add and
 * title left views to onViewClicked. It keeps its own references to those three clickable views so
 * unbind can remove their listeners, and unbind nulls every field it set. Every lookup is
 * required, so the layout must contain each id before the constructor runs.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductTagsActivity_ViewBinding implements Unbinder {
  private ProductTagsActivity target;

  private View titleRightView;

  private View tvProductTagAddView;

  private View titleLeftView;

  public ProductTagsActivity_ViewBinding(ProductTagsActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProductTagsActivity_ViewBinding(final ProductTagsActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // A missing id makes the lookup fail with an error naming the field and method in this
    // description.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // The debouncing listener drops a click that follows another too soon, so a double tap on
    // complete does not submit the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The add view is both a field, which initView hides in preview mode, and a click target.
    view = Utils.findRequiredView(source, R.id.tv_product_tag_add, "field 'tvProductTagAdd' and method 'onViewClicked'");
    target.tvProductTagAdd = Utils.castView(view, R.id.tv_product_tag_add, "field 'tvProductTagAdd'", TextView.class);
    tvProductTagAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    // title_left is only a click target, with no matching field in the activity.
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
    ProductTagsActivity target = this.target;
    // Unbinding twice throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.tvProductTagAdd = null;
    target.rvSimple = null;
    target.srlSimple = null;

    // Removing each listener drops the anonymous class's hold on the activity it captured as
    // target.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvProductTagAddView.setOnClickListener(null);
    tvProductTagAddView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
