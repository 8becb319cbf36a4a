/*
 * Looks up the seventeen views of the publish footer layout by id and stores them in the fields of
 * a PublishActivity.Footer, then clears those same fields when unbound. The constructor fails at
 * once if any id is missing or has the wrong type. unbind may run only once after construction,
 * since a second call finds no target and throws.
 */
package com.calritia.snailshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class PublishActivity$Footer_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private PublishActivity.Footer target;

  public PublishActivity$Footer_ViewBinding(PublishActivity.Footer target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // text names the field in the exception thrown when the view is absent, so all seventeen ids
    // must exist in the inflated footer.
    target.tvPublishNumber = Utils.findRequiredViewAsType(source, R.id.tv_publish_number, "field 'tvPublishNumber'", TextView.class);
    target.tvPublishProbability = Utils.findRequiredViewAsType(source, R.id.tv_publish_probability, "field 'tvPublishProbability'", TextView.class);
    target.tvPublishStartTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_startTime, "field 'tvPublishStartTime'", TextView.class);
    target.tvPublishEndTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_endTime, "field 'tvPublishEndTime'", TextView.class);
    target.tvPublishStartExchange = Utils.findRequiredViewAsType(source, R.id.tv_publish_startExchange, "field 'tvPublishStartExchange'", TextView.class);
    target.tvPublishEndExchange = Utils.findRequiredViewAsType(source, R.id.tv_publish_endExchange, "field 'tvPublishEndExchange'", TextView.class);
    target.tvPublishRange = Utils.findRequiredViewAsType(source, R.id.tv_publish_range, "field 'tvPublishRange'", TextView.class);
    target.tvPublishCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_count, "field 'tvPublishCount'", TextView.class);
    target.tvPublishReset = Utils.findRequiredViewAsType(source, R.id.tv_publish_reset, "field 'tvPublishReset'", TextView.class);
    target.tvPublishAgain = Utils.findRequiredViewAsType(source, R.id.tv_publish_again, "field 'tvPublishAgain'", TextView.class);
    target.tvPublishShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_publish_shopAddress, "field 'tvPublishShopAddress'", TextView.class);
    target.tvPublishShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_publish_ShopPhone, "field 'tvPublishShopPhone'", TextView.class);
    target.tvPublishWeiXin = Utils.findRequiredViewAsType(source, R.id.tv_publish_weiXin, "field 'tvPublishWeiXin'", TextView.class);
    target.tvPublishMark = Utils.findRequiredViewAsType(source, R.id.tv_publish_mark, "field 'tvPublishMark'", TextView.class);
    target.tvPublishB = Utils.findRequiredViewAsType(source, R.id.tv_publish_b, "field 'tvPublishB'", TextView.class);
    target.tvPublishP = Utils.findRequiredViewAsType(source, R.id.tv_publish_p, "field 'tvPublishP'", TextView.class);
    // The one view that is not a TextView: the container whose visibility PublishActivity.syncData
    // switches between preview and details mode.
    target.llPublishBottom = Utils.findRequiredViewAsType(source, R.id.ll_publish_bottom, "field 'llPublishBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PublishActivity.Footer target = this.target;
    // A repeated unbind lands here because the first call already nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so this binding counts as unbound even while the fields are
    // being released.
    this.target = null;

    // Dropping these references lets the footer views be collected even if the Footer holder
    // itself stays reachable.
    target.tvPublishNumber = null;
    target.tvPublishProbability = null;
    target.tvPublishStartTime = null;
    target.tvPublishEndTime = null;
    target.tvPublishStartExchange = null;
    target.tvPublishEndExchange = null;
    target.tvPublishRange = null;
    target.tvPublishCount = null;
    target.tvPublishReset = null;
    target.tvPublishAgain = null;
    target.tvPublishShopAddress = null;
    target.tvPublishShopPhone = null;
    target.tvPublishWeiXin = null;
    target.tvPublishMark = null;
    target.tvPublishB = null;
    target.tvPublishP = null;
    target.llPublishBottom = null;
  }
}
