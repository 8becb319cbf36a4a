/*
 * Shows a success screen after a marketing activity has been created. init sets up the title bar,
 * then reads the intent extras, which choose a share type, a header image and sometimes a tip
 * text. The share button first asks for storage permission and then passes the image, the share
 * type and the activity id to the share helper. The confirm button only closes the screen, and
 * onDestroy releases the share API held for this activity.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.PermissionUtils;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class MarketingSuccessActivity extends BaseNewActivity {

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.tv_ms_tip)
    TextView tvMsTip;
    @BindView(R.id.iv_ms_success_demo)
    ImageView ivMsSuccessDemo;
    /**
     * Drawable id chosen in getPath and read later by shareActivity; it stays 0 when the kinds
     * extra matches no case.
     */
    private int mImgResources;
    /**
     * Share type chosen together with the image in getPath; like the image it stays 0 for an
     * unmatched kinds value.
     */
    private int mSpcType;
    /**
     * Taken from the "activity_id" extra, 0 when absent, and sent with the share type to shareSpc.
     */
    private int mActivityId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_marketing_success;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        titleLeft.setVisibility(View.GONE);
        // The title reads "created successfully", and hiding the left title area leaves the
        // confirm button as the on-screen way out.
        titleName.setText("创建成功");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        // mLoadingDialog is not declared in this class, so it is a field inherited from the base
        // activity.
        mLoadingDialog = new LoadingDialog(this);
        getPath();
    }

    private void getPath() {
        // Defaults used when the intent has no extras: kinds 1 selects the coupon variant, and
        // mark stays empty.
        int kinds = 1;
        String mark = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            kinds = bundle.getInt("kinds", 1);
            mActivityId = bundle.getInt("activity_id", 0);
            mark = bundle.getString("mark", "");
        }
        // Maps kinds to a share type and a header image. For example, kinds 3 gives type 4 with
        // the give image plus a fixed tip, while kinds 7 and 8 show the caller's mark as the tip.
        // Only kinds 1 sets the demo image visible, and any other value leaves both fields at 0.
        switch (kinds) {
            case 1:
                mSpcType = 5;
                mImgResources = R.drawable.bg_market_coupon;
                ivMsSuccessDemo.setVisibility(View.VISIBLE);
                break;
            case 2:
                mSpcType = 4;
                mImgResources = R.drawable.bg_market_give;
                break;
            case 3:
                mSpcType = 4;
                mImgResources = R.drawable.bg_market_give;
                tvMsTip.setText("青柠提示：活动开始时，收银下单或顾客在小程序购买\n下单会自动赠送该商品");
                break;
            case 4:
                mSpcType = 3;
                mImgResources = R.drawable.bg_market_discount;
                break;
            case 5:
                mSpcType = 22;
                mImgResources = R.drawable.bg_market_group;
                break;
            case 6:
                mSpcType = 21;
                mImgResources = R.drawable.pic_buy_and_get_head;
                break;
            case 7:
                mSpcType = 24;
                mImgResources = R.drawable.pic_second_half_price_head;
                tvMsTip.setText(mark);
                break;
            case 8:
                mSpcType = 25;
                mImgResources = R.drawable.pic_ladder_discount_head;
                tvMsTip.setText(mark);
                break;
        }
    }

    @OnClick({R.id.tv_ms_share, R.id.tv_ms_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ms_share://分享
                // The interceptor is given a title and purpose text for storage access, which is
                // needed to share an image.
                XXPermissions.with(this)
                        .permission(PermissionUtils.PERMISSION_UMENG)
                        .interceptor(new SnailPermissionInterceptor("存储权限", "用于分享图片"))
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Shares only when every requested permission was granted, so a
                                // partial grant does nothing here.
                                if (all) {
                                    shareActivity();
                                }
                            }
                        });
                break;
            case R.id.tv_ms_confirm://确定
                finish();

                break;
        }
    }

    private void shareActivity() {
        // Sends the image and share type chosen in getPath together with a fixed title and
        // description text.
        UMShareUtil.create(this)
                .spcImage(mImgResources)
                .spcTitle("铲屎官助手")
                .spcDesc("铲屎官助手能够查询在宠物店的会员余额，消费记录，了解店里的优惠活动。预约洗澡，美容，寄养的小工具。")
                .shareSpc(mSpcType, mActivityId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API tied to this activity once the base teardown has run.
        UMShareAPI.get(this).release();
    }
}
