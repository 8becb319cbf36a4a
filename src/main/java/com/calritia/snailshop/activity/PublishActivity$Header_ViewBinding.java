/*
 * Fills and clears the image and shop-name fields of a PublishActivity.Header from the header
 * layout, with the same single-use bind and unbind rules as the footer binding.
 */
package com.calritia.snailshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class PublishActivity$Header_ViewBinding implements Unbinder {
  private PublishActivity.Header target;

  public PublishActivity$Header_ViewBinding(PublishActivity.Header target, View source) {
    this.target = target;

    target.ivPublishDefault = Utils.findRequiredViewAsType(source, R.id.iv_publish_default, "field 'ivPublishDefault'", ImageView.class);
    target.tvPublishShopName = Utils.findRequiredViewAsType(source, R.id.tv_publish_shopName, "field 'tvPublishShopName'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishActivity.Header target = this.target;
    // Throws on a repeated unbind, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPublishDefault = null;
    target.tvPublishShopName = null;
  }
}
