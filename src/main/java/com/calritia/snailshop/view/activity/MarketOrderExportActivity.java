/*
 * Collects the filters for an order export (status, type, a date range, a receiving email and an
 * optional note) and sends them in one network request. Each row click goes through onViewClicked,
 * which opens a list dialog, an input dialog or the shared date picker. The callbacks of those
 * dialogs write the chosen value into a field and show it in the row's text. The email and note
 * are never stored in fields; submitExport reads them back from the row text. submitExport checks
 * the values in a fixed order, then posts them on an IO thread and handles the reply on the main
 * thread.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

public class MarketOrderExportActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_moe_status)
    TextView tvMoeStatus;
    @BindView(R.id.tv_moe_type)
    TextView tvMoeType;
    @BindView(R.id.tv_moe_start_time)
    TextView tvMoeStartTime;
    @BindView(R.id.tv_moe_end_time)
    TextView tvMoeEndTime;
    @BindView(R.id.tv_moe_email)
    TextView tvMoeEmail;
    @BindView(R.id.tv_moe_mark)
    TextView tvMoeMark;
    @BindView(R.id.tv_moe_submit)
    TextView tvMoeSubmit;

    /**
     * -1 means nothing has been picked yet, and submitExport refuses to send while either this or
     * mType is still -1.
     */
    private int mStatus = -1;
    private int mType = -1;
    /**
     * Seconds since the epoch, from the picker's milliseconds divided by 1000. A value of 0 means
     * not yet chosen, which both the picker's range check and submitExport rely on.
     */
    private long mBeginTime;
    private long mEndTime;
    /**
     * One picker serves both dates; mIsBeginTime, set just before show(), tells its callback which
     * field to fill.
     */
    private TimePickerView mTimePicker;
    private boolean mIsBeginTime;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_order_export;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initPicker();
    }

    private void initView() {
        titleName.setText("订单导出");
        // Created before any click can reach submitExport, which shows and dismisses it.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initPicker() {
        // The picker shows only year, month and day columns and opens on the current date. build()
        // runs once, so every later show() reuses the same picker and callback.
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A new date is checked only against the other date, and only once that date is
                // set; equal dates pass. Example: with mEndTime at 1,700,000,000, picking a begin
                // of 1,700,086,400 (one day later) is rejected, and mBeginTime keeps its old
                // value.
                if (mIsBeginTime) {
                    if (mEndTime == 0 || date.getTime() / 1000 <= mEndTime) {
                        mBeginTime = date.getTime() / 1000;
                        tvMoeStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mBeginTime));
                    } else {
                        showMsg("开始时间不能大于结束时间");
                    }
                } else {
                    if (mBeginTime == 0 || date.getTime() / 1000 >= mBeginTime) {
                        mEndTime = date.getTime() / 1000;
                        tvMoeEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd",
                                mEndTime));
                    } else {
                        showMsg("结束时间不能小于开始时间");
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())// 设置默认时间
                .setContentTextSize(20)
                .build();
    }


    /**
     * One handler serves every bound row: the binding class forwards each click here, and the view
     * id picks the action.
     */
    @OnClick({R.id.title_left, R.id.tv_moe_status, R.id.tv_moe_type, R.id.tv_moe_start_time, R.id.tv_moe_end_time, R.id.tv_moe_email, R.id.tv_moe_mark, R.id.tv_moe_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_moe_status:
                showStatusDialog();
                break;
            case R.id.tv_moe_type:
                showTypeDialog();
                break;
            case R.id.tv_moe_start_time:
                // Set before show() so that the shared picker callback fills the start date rather
                // than the end date.
                mIsBeginTime = true;
                mTimePicker.show();
                break;
            case R.id.tv_moe_end_time:
                mIsBeginTime = false;
                mTimePicker.show();
                break;
            case R.id.tv_moe_email:
                showEmailDialog();
                break;
            case R.id.tv_moe_mark:
                showMarkDialog();
                break;
            case R.id.tv_moe_submit:
                submitExport();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first missing value, so the user sees one
     * prompt at a time. The email is only tested for emptiness, and the note may be blank.
     */
    private void submitExport() {
        if(mStatus==-1){
            showMsg("请选择订单状态");
            return;
        }
        if(mType==-1){
            showMsg("请选择订单类型");
            return;
        }
        if(mBeginTime==0){
            showMsg("请选择开始时间");
            return;
        }
        if(mEndTime==0){
            showMsg("请选择结束时间");
            return;
        }
        String email=tvMoeEmail.getText().toString();
        if(TextUtils.isEmpty(email)){
            showMsg("请输入接收邮箱");
            return;
        }
        String mark=tvMoeMark.getText().toString();
        // The button stays disabled while the request is in flight, so a second export cannot
        // start. Both the error path and the reply path re-enable it and close the loading dialog.
        tvMoeSubmit.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        // The call runs on an IO thread and its result arrives on the main thread, so the
        // callbacks may touch views. The lifecycle binding ties the subscription to this activity.
        NetApi.getInstance().moduleOne().exportMarketOrder(mStatus,mType,mBeginTime,mEndTime,email,mark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        tvMoeSubmit.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        tvMoeSubmit.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // An error reply keeps the screen open with the entered values; only a
                        // reply without an error reports success and closes the screen.
                        if (baseEntity.isError()) {
                            return;
                        }
                        showMsg("导出成功");
                        finish();
                    }
                });
    }

    private void showStatusDialog() {
        new MaterialDialog.Builder(this)
                .title("订单状态")
                .items("全部", "待付款", "待发货", "配送中", "已完成", "已取消", "已关闭", "已退货", "已退款","平台关闭","未支付关闭")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence charSequence) {
                        // List positions 0 to 8 are sent unchanged as the status code, but the
                        // last two are remapped: choosing index 9 sends 11, and index 10 sends 12.
                        if (which == 9) {
                            mStatus = 11;
                        } else if (which == 10) {
                            mStatus = 12;
                        } else {
                            mStatus = which;
                        }
                        tvMoeStatus.setText(charSequence);
                    }
                })
                .show();
    }

    private void showTypeDialog() {
        new MaterialDialog.Builder(this)
                .title("订单类型")
                .items("全部", "集市订单", "求购订单")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The list position itself is the type code, so the three items send 0, 1
                        // and 2.
                        mType = which;
                        tvMoeType.setText(text);
                    }
                })
                .show();
    }

    private void showEmailDialog() {
        new MaterialDialog.Builder(this)
                .title("接收邮箱")
                .input("请输入接收邮箱", tvMoeEmail.getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        tvMoeEmail.setText(input);
                    }
                })
                .show();
    }

    private void showMarkDialog() {
        new MaterialDialog.Builder(this)
                .title("导出表格备注")
                .input("请输入表格备注", tvMoeMark.getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        tvMoeMark.setText(input);
                    }
                })
                .show();
    }
}
