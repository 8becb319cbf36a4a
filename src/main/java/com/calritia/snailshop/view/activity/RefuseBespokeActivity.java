/*
 * Lets the user refuse a booking with a reason picked from three fixed options, or free text when
 * "其他" is chosen. init reads taskId and is_return_reason from the launching Intent and builds the
 * picker, and onViewClicked routes taps. refuseTask runs in two passes: first it shows a
 * confirmation dialog, then the dialog's positive button calls it again to do the work. In
 * return-reason mode the reason is handed straight back through toResult. Otherwise disposeTask is
 * sent, and a response with code 0 leads to toResult. mRefuseReason is shared state written by
 * initPicker, the picker listener and refuseTask.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.contrarywind.view.WheelView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @class RefuseBespokeActivity.java
 * @describe: 拒绝预约
 */

public class RefuseBespokeActivity extends BaseNewActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_refuse_bespoke_reason)
    TextView tvRefuseBespokeReason;
    @BindView(R.id.ll_refuse_bespoke_reason)
    LinearLayout llRefuseBespokeReason;
    @BindView(R.id.ed_refuse_bespoke_custom)
    EditText edRefuseBespokeCustom;
    @BindView(R.id.ll_refuse_bespoke_custom)
    LinearLayout llRefuseBespokeCustom;
    @BindView(R.id.tv_refuse_bespoke_confirm)
    TextView tvRefuseBespokeConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_bottom)
    TextView tvTitleBottom;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title_root)
    RelativeLayout rlTitleRoot;
    @BindView(R.id.tv_refuse_bespoke)
    TextView tvRefuseBespoke;

    /**
     * Falls back to 0 when the Intent carries no "taskId" extra.
     */
    private int taskId;
    private OptionsPickerView mPickerView;
    /**
     * Current reason: set to the first option at start, replaced on each picker selection, and
     * possibly overwritten with the custom text in refuseTask's second pass.
     */
    private String mRefuseReason;
    /**
     * When true, the screen only collects a reason for the caller: no request is sent and no
     * RefuseBespokeFinish event is posted.
     */
    private boolean is_return_reason = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refuse_bespoke;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTitle.setText("拒绝预约");
        // The custom-text row stays hidden until the picker lands on "其他".
        llRefuseBespokeCustom.setVisibility(View.GONE);
        taskId = getIntent().getIntExtra("taskId", 0);
        is_return_reason = getIntent().getBooleanExtra("is_return_reason",false);
        initPicker();
    }

    /**
     * Index 0 is preselected in both the picker and the label, so a reason is already set even if
     * the picker is never opened.
     */
    private void initPicker() {
        List<String> reasonList = new ArrayList<>();
        reasonList.add("本段时间预约已满，请改约");
        reasonList.add("本段时间暂无多余人手，请改约");
        reasonList.add("其他");
        mPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mRefuseReason = reasonList.get(options1);
                // Only the last option shows the text field: picking index 2 shows it, while index
                // 0 or 1 hides it again.
                llRefuseBespokeCustom.setVisibility(mRefuseReason.equals("其他") ? View.VISIBLE : View.GONE);
                tvRefuseBespokeReason.setText(mRefuseReason);
            }
        }).setDividerType(WheelView.DividerType.FILL)///设置分割线的类型
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setSelectOptions(0) //设置默认选中项
                .build();
        mPickerView.setPicker(reasonList);
        mRefuseReason = reasonList.get(0);
        tvRefuseBespokeReason.setText(mRefuseReason);
    }

    @OnClick({R.id.ll_back, R.id.tv_refuse_bespoke_confirm, R.id.tv_refuse_bespoke_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_refuse_bespoke_reason:
                // Selection is delivered asynchronously through the listener in initPicker, not
                // returned here.
                mPickerView.show();
                break;
            case R.id.tv_refuse_bespoke_confirm:
                // true means the confirmation dialog comes first; the actual refusal happens only
                // from its positive button.
                refuseTask(true);
                break;
        }
    }

    /**
     * isShow true only shows the dialog, and its positive button re-enters with false to do the
     * work. The empty-reason check runs on both passes.
     */
    private void refuseTask(boolean isShow) {
        if (TextUtils.isEmpty(mRefuseReason)) {
            showMsg("请选择拒绝原因");
            return;
        }
        if (isShow) {
            new MaterialDialog.Builder(mContext).title(R.string.tips)
                    .content("是否拒绝预约，若有未抵扣的押金将自动从您的资金账户扣除并退回顾客微信；如果为收钱吧收款，将自动从收钱吧账户退款并退回顾客微信；如果为余额支付，将自动退回顾客余额。")
                    .positiveColorRes(R.color.color_theme)
                    .positiveText(R.string.confirm)
                    .onPositive((dialog, which) -> refuseTask(false)).show();
        } else {
            // Checks the label rather than mRefuseReason, which may already hold custom text from
            // an earlier confirm. This lets a retry re-read the field. An empty field falls back
            // to the literal "其他".
            if (tvRefuseBespokeReason.getText().toString().equals("其他")) {
                String custom = edRefuseBespokeCustom.getText().toString();
                mRefuseReason = TextUtils.isEmpty(custom) ? "其他" : custom;
            }

            // Return-reason mode skips the request and returns the reason directly.
            if (is_return_reason){
                toResult();
                return;
            }

            // The request runs on the IO scheduler and results are observed on the main thread, so
            // the UI calls in the subscriber are made on the main thread.
            NetApi.getInstance().disposeTask(taskId, 0, mRefuseReason)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseBean>(this) {

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onNextWithCatchError(BaseBean baseBean) {
                            super.onNextWithCatchError(baseBean);
                            // Only code 0 finishes the screen. Any other code leaves it open, with
                            // no further handling in this method.
                            if (baseBean.getCode() == 0) {
                                RefuseBespokeActivity.this.showMsg("任务拒绝成功");
                                RefuseBespokeActivity.this.toResult();
                            }
                        }
                    });
        }

    }

    /**
     * Posts the finish event only in normal mode. It then returns the final reason under the
     * "reason" extra with RESULT_OK and closes.
     */
    private void toResult(){
        if (!is_return_reason){
            EventBus.getDefault().post(new EventTags.RefuseBespokeFinish());
        }
        Intent intent = new Intent();
        intent.putExtra("reason",mRefuseReason);
        setResult(RESULT_OK,intent);
        finish();
    }
}
