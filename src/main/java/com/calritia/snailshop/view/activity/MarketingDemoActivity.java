/*
 * Shows a sample image for one marketing kind and lets the user go on to create an activity of
 * that kind. The kind comes from the launch intent's extras and defaults to 1. It drives both the
 * image chosen in chooseDemo and the screen opened in addNewActivity. As elsewhere, kinds 2 and 3
 * are handled as one.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.base.BaseNewActivity;

public class MarketingDemoActivity extends BaseNewActivity {
  @BindView(R.id.rl_include_title)
  RelativeLayout rlIncludeTitle;

  @BindView(R.id.title_name)
  TextView titleName;

  @BindView(R.id.iv_marketing_demo_bk)
  ImageView ivMarketingDemoBk;

  //营销类型
  private int mKinds;

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    initView();
  }

  private void initView() {
    titleName.setText("案例展示");
    Bundle bundle = this.getIntent().getExtras();
    // Both a missing "kinds" key and missing extras fall back to kind 1, so the coupon sample is
    // the default.
    if (bundle != null) {
      mKinds = bundle.getInt("kinds", 1);
    } else {
      mKinds = 1;
    }

    chooseDemo();
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_marketing_demo;
  }

  private void chooseDemo() {
    // Kinds outside 1 to 8 set no image and keep whatever the layout supplies.
    switch (mKinds) {
      case 1:
        ivMarketingDemoBk.setImageResource(R.drawable.marketing_demo1);
        break;
      case 2:
      case 3:
        ivMarketingDemoBk.setImageResource(R.drawable.marketing_demo2);
        break;
      case 4:
        ivMarketingDemoBk.setImageResource(R.drawable.marketing_demo3);
        break;
      case 5:
        ivMarketingDemoBk.setImageResource(R.drawable.marketing_demo_group);
        break;
      case 6:
        ivMarketingDemoBk.setImageResource(R.drawable.marketing_demo_buy_and_get);
        break;
      case 7:
        ivMarketingDemoBk.setImageResource(R.drawable.marketing_demo_second_half_price);
        break;
      case 8:
        ivMarketingDemoBk.setImageResource(R.drawable.marketing_demo_ladder_discount);
        break;
    }
  }

  @OnClick({R.id.title_left, R.id.tv_marketing_demo_crate})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_left:
        MarketingDemoActivity.this.finish();
        break;
      // The create button leaves this screen open, so returning from the creation screen lands
      // back here.
      case R.id.tv_marketing_demo_crate:
        addNewActivity();
        break;
    }
  }

  private void addNewActivity(){
    // Most kinds open their creation screen by class. Kind 5 uses CreateGroupActivity's own start
    // method, and kind 8 is opened through an ARouter path instead of a class reference. Any other
    // kind does nothing.
    switch (mKinds) {
      case 1:
        ActivityJump.toActivity(this, CouponAddActivity.class);
        break;
      case 2:
      case 3:
        ActivityJump.toActivity(this, FullDeliveryAddActivity.class);
        break;
      case 4:
        ActivityJump.toActivity(this, DiscountRollAddActivity.class);
        break;
      case 5:
        CreateGroupActivity.start(this);
        break;
      case 6:
        ActivityJump.toActivity(this, BuyAndGetAddActivity.class);
        break;
      case 7:
        ActivityJump.toActivity(this, SecondHalfPriceCreateActivity.class);
        break;
      case 8:
        ARouter.getInstance().build("/MARKETING/LadderDiscountAddActivity").navigation();
        break;
    }
  }
}
