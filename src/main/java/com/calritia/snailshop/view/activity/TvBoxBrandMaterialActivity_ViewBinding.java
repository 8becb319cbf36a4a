/*
 * Wires TvBoxBrandMaterialActivity's title, list and refresh views to its fields, and routes
 * clicks on the title's left control and right icon to onViewClicked. unbind clears the fields,
 * removes both click listeners and may run only once.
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

public class TvBoxBrandMaterialActivity_ViewBinding implements Unbinder {
  private TvBoxBrandMaterialActivity target;

  private View titleRightImgView;
  private View titleLeftView;

  /**
   * Binding from the activity alone looks views up under its window's decor view.
   */
  public TvBoxBrandMaterialActivity_ViewBinding(TvBoxBrandMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxBrandMaterialActivity_ViewBinding(final TvBoxBrandMaterialActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The right icon is both a field and a click target, so it is found once, cast for the field
    // and kept in titleRightImgView for unbind.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not open the filter dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvTvBoxBrandMaterial = Utils.findRequiredViewAsType(source, R.id.rv_tv_box_brand_material, "field 'rvTvBoxBrandMaterial'", RecyclerView.class);
    target.srlTvBoxBrandMaterial = Utils.findRequiredViewAsType(source, R.id.srl_tv_box_brand_material, "field 'srlTvBoxBrandMaterial'", SmartRefreshLayout.class);
    // The left control has no field; only its view is kept, so its listener can be removed later.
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
    TvBoxBrandMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRightImg = null;
    target.rvTvBoxBrandMaterial = null;
    target.srlTvBoxBrandMaterial = null;

    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
