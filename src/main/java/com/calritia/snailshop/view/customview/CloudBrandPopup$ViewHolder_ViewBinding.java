/*
 * Butter Knife binding for CloudBrandPopup.ViewHolder. The constructor finds the brand grid
 * RecyclerView and the TextView in the popup layout by id and stores them in the holder, throwing
 * if either id is missing or has another view type; unbind clears both fields once.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CloudBrandPopup$ViewHolder_ViewBinding implements Unbinder {
  private CloudBrandPopup.ViewHolder target;

  public CloudBrandPopup$ViewHolder_ViewBinding(CloudBrandPopup.ViewHolder target, View source) {
    this.target = target;

    target.rvPopupCloudBrand = Utils.findRequiredViewAsType(source, R.id.rv_popup_cloud_brand, "field 'rvPopupCloudBrand'", RecyclerView.class);
    target.vPopupCloudBrand = Utils.findRequiredViewAsType(source, R.id.v_popup_cloud_brand, "field 'vPopupCloudBrand'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudBrandPopup.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPopupCloudBrand = null;
    target.vPopupCloudBrand = null;
  }
}
