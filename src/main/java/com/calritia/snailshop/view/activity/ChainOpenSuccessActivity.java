/*
 * Success screen shown after a service is opened, offering a details link and an app download. A
 * non-zero "count" extra shows a line about that many gift activation codes, using a label from
 * Constant.getTipEntity(); zero or a missing extra hides the line. The back arrow calls
 * finishIsOpenHome, the details view opens the URL held in CustomApp.mChainUrl, and the download
 * view starts an APK download from CustomApp.mStarDownUrl.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.UpdateUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;

public class ChainOpenSuccessActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_cos_tip)
    TextView tvCosTip;
    @BindView(R.id.tv_cos_down)
    TextView tvCosDown;
    @BindView(R.id.tv_cos_detail)
    TextView tvCosDetail;
    @BindView(R.id.tv_cos_tip1)
    TextView tvCosTip1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chain_open_success;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView(){
        titleName.setText("开通服务");

        // A missing extra reads as 0. For example, count 3 fills the tip with 3, while count 0
        // hides the view so it takes no space.
        if (getIntent().getIntExtra("count", 0) == 0){
            tvCosTip1.setVisibility(View.GONE);
        }else {
            tvCosTip1.setText(String.format("赠送您%s个%s激活码，可在设置-我的激活码中查看！", getIntent().getIntExtra("count", 0), Constant.getTipEntity().getPlusString()));
        }
    }

    @OnClick({R.id.title_left, R.id.tv_cos_detail, R.id.tv_cos_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_cos_detail:
                ActivityJump.jumpUrl(this, CustomApp.mChainUrl, true);
                break;
            case R.id.tv_cos_down:
                downApk();
                break;
        }
    }

    private void downApk(){
        // Builds from UpdateUtils' default update builder with a fixed file name, description and
        // the download URL held in CustomApp, then starts the download at once.
        UpdateUtils.with(this).getDefaultUpdateBuilder()
                .apkUrl(CustomApp.mStarDownUrl)
                .apkName("蜗牛观星.apk")
                .apkVersionCode(Integer.MAX_VALUE)
                .apkVersionName("蜗牛观星")
                .apkDescription("是否立即下载蜗牛观星？")
                .forcedUpgrade(false)
                .build().download();
    }
}
