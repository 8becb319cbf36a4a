/*
 * Shows the result screen of the bank-card flow according to the integer "status" extra: 0 means
 * under review, 1 means success, 2 or 3 mean failure and also show the "reason" extra. init fills
 * four text lines, the finish button label and the status image. The same status then decides what
 * the finish button does. With status -1 (no extra) it closes the three add-card screens. With 0
 * it simply closes this screen. With 1 it opens card management, and with 2 or 3 it restarts at
 * the first screen.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ActivityManager;
import com.calritia.snailshop.view.base.BaseNewActivity;

/**
 * 添加银行卡3
 */

public class AddBankCardThirdActivity extends BaseNewActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_txt1)
    TextView tvTxt1;
    @BindView(R.id.tv_txt2)
    TextView tvTxt2;
    @BindView(R.id.tv_txt3)
    TextView tvTxt3;
    @BindView(R.id.tv_txt4)
    TextView tvTxt4;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    /**
     * Stays -1 until init reads the extra; onClick branches on this value, so it must reflect the
     * intent that started the screen.
     */
    private int mStatus = -1;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing "status" extra yields -1, which matches no case below and leaves the layout's
        // own texts in place.
        mStatus = getIntent().getIntExtra("status", -1);
        String content = getIntent().getStringExtra("reason");
        // Any value other than 0 to 3 sets neither the texts nor the image. For example, status 2
        // with reason "X" shows the failure texts and the line "失败原因:X". A missing reason gives
        // "失败原因:null", because Java concatenation turns null into that text.
        switch (mStatus) {
            case 0:
                setText("审核中", "感谢您耐心填写", "我们会尽快为您审核信息", "敬请期待", "确定");
                ivStatus.setImageResource(R.drawable.bank_emoji_first);
                break;
            case 1:
                setText("审核成功", "感谢您耐心填写", "快去查看银行卡吧", "", "立即查看");
                ivStatus.setImageResource(R.drawable.bank_emoji_third);
                break;
            case 2:
            case 3:
                ivStatus.setImageResource(R.drawable.bank_emoji_second);
                setText("审核失败", "感谢您耐心填写", "失败原因:" + content, "谢谢合作", "重新审核");
                break;

        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_bank_card_third;
    }

    //设置文案
    void setText(String s1, String s2, String s3, String s4, String s5) {
        // The arguments map in order to the four text lines, and the fifth one becomes the finish
        // button label.
        tvTxt1.setText(s1);
        tvTxt2.setText(s2);
        tvTxt3.setText(s3);
        tvTxt4.setText(s4);
        tvFinish.setText(s5);
    }

    @OnClick({R.id.rl_back, R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.tv_finish://完成操作
                switch (mStatus) {
                    // Asks ActivityManager to finish each of the three add-card screens by class,
                    // then finishes this instance directly.
                    case -1:
                        ActivityManager.getInstance().finishActivity(AddBankCardFirstActivity.class);
                        ActivityManager.getInstance().finishActivity(AddBankCardSecondActivity.class);
                        ActivityManager.getInstance().finishActivity(AddBankCardThirdActivity.class);
                        finish();
                        break;
                    case 0://点击确定
                        finish();
                        break;
                    case 1://跳转到银行卡管理页面
                        ActivityJump.toActivity(this, BankCardManageActivity.class);
                        // Finished after starting the management screen, so Back from there does
                        // not return here.
                        finish();
                        break;
                    case 2://点击重新进入
                    // This screen is not finished, so it stays in the back stack under the new
                    // first screen.
                    case 3:
                        ActivityJump.toActivity(this, AddBankCardFirstActivity.class);
                        break;
                }
                break;
        }
    }
}
