/*
 * Connects ProductTagManageActivity to its layout. The constructor looks up each required view by
 * id under the given root, stores it in the activity's fields, and attaches click listeners that
 * forward to onViewClicked. It keeps its own references to the two clickable views so unbind can
 * detach their listeners. unbind also nulls every field the constructor set.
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

public class ProductTagManageActivity_ViewBinding implements Unbinder {
  private ProductTagManageActivity target;

  private View titleRightImgView;

  private View titleLeftView;

  public ProductTagManageActivity_ViewBinding(ProductTagManageActivity target) {
    // Uses the window's decor view as root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProductTagManageActivity_ViewBinding(final ProductTagManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The same view is both a field and a click target, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgView = view;
    // ButterKnife's debouncing listener drops a click that follows another too soon, so a double
    // tap does not open two add dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    // title_left has no field in the activity, only a click route to onViewClicked.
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
    ProductTagManageActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRightImg = null;
    target.rvSimple = null;
    target.srlSimple = null;

    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
