/*
 * Binds the three header views of TvBoxBrandMaterialActivity.ViewHolder by id under the given root
 * view, and clears them again on unbind. The constructor fails at once through
 * Utils.findRequiredViewAsType if an id is absent or has the wrong type.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class TvBoxBrandMaterialActivity$ViewHolder_ViewBinding implements Unbinder {
  private TvBoxBrandMaterialActivity.ViewHolder target;

  public TvBoxBrandMaterialActivity$ViewHolder_ViewBinding(TvBoxBrandMaterialActivity.ViewHolder target, View source) {
    this.target = target;

    target.edTvBoxBrandMaterialSearch = Utils.findRequiredViewAsType(source, R.id.ed_tv_box_brand_material_search, "field 'edTvBoxBrandMaterialSearch'", AppCompatEditText.class);
    target.ivTvBoxBrandMaterialIcon = Utils.findRequiredViewAsType(source, R.id.iv_tv_box_brand_material_icon, "field 'ivTvBoxBrandMaterialIcon'", ImageView.class);
    target.tvTvBoxBrandMaterialBatch = Utils.findRequiredViewAsType(source, R.id.tv_tv_box_brand_material_batch, "field 'tvTvBoxBrandMaterialBatch'", TextView.class);
  }

  @Override
  public void unbind() {
    TvBoxBrandMaterialActivity.ViewHolder target = this.target;
    // A second unbind finds target already nulled and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTvBoxBrandMaterialSearch = null;
    target.ivTvBoxBrandMaterialIcon = null;
    target.tvTvBoxBrandMaterialBatch = null;
  }
}
