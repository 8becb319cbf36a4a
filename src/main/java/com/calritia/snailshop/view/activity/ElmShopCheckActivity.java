/*
 * Shows the review result for edited shop details, chosen by the int extra "status". Status 5
 * shows a waiting state; status 6 shows a rejected state whose button leads to
 * ElmShopBasicActivity. Other values keep the layout's own text and image. Both the back view and
 * the bottom button close the screen.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.base.BaseNewActivity;

public class ElmShopCheckActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_elm_shop_check_status)
    ImageView ivElmShopCheckStatus;
    @BindView(R.id.tv_elm_shop_check_status)
    TextView tvElmShopCheckStatus;
    @BindView(R.id.tv_elm_shop_check_desc)
    TextView tvElmShopCheckDesc;
    @BindView(R.id.tv_elm_shop_check_complete)
    TextView tvElmShopCheckComplete;
    private int mStatus;//审核状态

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elm_shop_check;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        // A missing extra counts as 5, the waiting state.
        mStatus = getIntent().getIntExtra("status", 5);
        if (mStatus == 5) {
            titleName.setText("等待审核");
            ivElmShopCheckStatus.setImageResource(R.drawable.icon_elm_wait_status);
            tvElmShopCheckStatus.setText("您的资料修改正在审核");
            tvElmShopCheckDesc.setText("请耐心等待哦～");
            tvElmShopCheckComplete.setText("完成");
        } else if (mStatus == 6) {
            titleName.setText("审核拒绝");
            ivElmShopCheckStatus.setImageResource(R.drawable.icon_elm_fail_status);
            tvElmShopCheckStatus.setText("您的资料修改被拒绝");
            tvElmShopCheckDesc.setText("具体原因请到饿了么后台查看");
            tvElmShopCheckComplete.setText("前去修改");
        }
    }

    @OnClick({R.id.title_left, R.id.tv_elm_shop_check_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_elm_shop_check_complete:
                // Only the rejected state opens ElmShopBasicActivity before this screen closes; in
                // any other state the button just closes it.
                if (mStatus == 6) ActivityJump.toActivity(mContext, ElmShopBasicActivity.class);
                finish();
                break;
        }
    }
}
