/*
 * Lets the user view and change a pair of times of day, a begin time and an end time, both
 * formatted as HH:mm. On start it fetches the saved pair from the server into mBeginTime and
 * mEndTime and shows them. Tapping the begin or end row sets isBegin and opens one shared time
 * picker. The picker's callback writes the chosen time to whichever side isBegin names. Saving
 * sends both values joined by a comma, disables the button while the request runs, and closes the
 * screen only on success.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FCOverdueBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

public class FCOverdueSettingActivity extends BaseNewActivity implements OnTimeSelectListener {

    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_fc_overdue_tip)
    TextView tvFcOverdueTip;
    @BindView(R.id.tv_item_fc_overdue_begin)
    TextView tvItemFcOverdueBegin;
    @BindView(R.id.tv_item_fc_overdue_end)
    TextView tvItemFcOverdueEnd;
    @BindView(R.id.tv_fc_overdue_save)
    TextView tvFcOverdueSave;

    private TimePickerView mTimePicker;

    /**
     * Picks which side onTimeSelect updates. It must be set before mTimePicker.show(), because
     * both rows share the one picker.
     */
    private boolean isBegin;
    /**
     * Begin and end are held as HH:mm strings and sent together by saveSetting. The server fills
     * them first, and picker choices overwrite them afterwards.
     */
    private String mBeginTime;
    private String mEndTime;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fcoverdue_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initTip();
        initPicker();
        initData();
    }

    private void initView() {
        titleName.setText("逾期设置");
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
        // mLoadingDialog is declared in the base class. It must be created here, because
        // saveSetting calls it without checking.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initTip() {
        String tip = tvFcOverdueTip.getText().toString();
        SpannableString style = new SpannableString(tip);
        // Colours the first and the last occurrence of the two-character text 一天 in the layout's
        // tip. If it occurs once, both spans cover the same range. The tip must contain it,
        // because indexOf otherwise returns -1 and setSpan rejects a negative start.
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_theme)), tip.indexOf("一天"), tip.indexOf("一天") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_theme)), tip.lastIndexOf("一天"), tip.lastIndexOf("一天") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        tvFcOverdueTip.setText(style);
    }

    private void initPicker() {
        // The type flags follow the picker's year, month, day, hour, minute, second order, so only
        // the hour and minute columns show. The activity itself receives the selection.
        mTimePicker = new TimePickerBuilder(this, this)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setDate(Calendar.getInstance())
                .setContentTextSize(20)
                .build();

    }

    private void initData() {
        getOverdue();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        if (isBegin) {
            // Only the picked hour and minute are kept, because the date is formatted with the
            // HH:mm pattern.
            mBeginTime = DataUtils.getTime("HH:mm", date);
            tvItemFcOverdueBegin.setText(mBeginTime);
        } else {
            mEndTime = DataUtils.getTime("HH:mm", date);
            tvItemFcOverdueEnd.setText(mEndTime);
        }
    }

    private void getOverdue() {
        NetApi.getInstance()
                .getFosterCareOverdue()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<FCOverdueBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<FCOverdueBean> bean) {
                        super.onNextWithCatchError(bean);
                        // On an error response both times keep their previous values, which on
                        // first load are their initial nulls.
                        if (bean.isError()) return;
                        mBeginTime = bean.getData().getCome_time();
                        mEndTime = bean.getData().getBack_time();
                        tvItemFcOverdueBegin.setText(mBeginTime);
                        tvItemFcOverdueEnd.setText(mEndTime);
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.ll_item_fc_overdue_begin, R.id.ll_item_fc_overdue_end, R.id.tv_fc_overdue_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.ll_item_fc_overdue_begin:
                isBegin = true;
                mTimePicker.show();
                break;
            case R.id.ll_item_fc_overdue_end:
                isBegin = false;
                mTimePicker.show();
                break;
            case R.id.tv_fc_overdue_save:
                saveSetting();
                break;
        }
    }

    private void saveSetting() {
        mLoadingDialog.showLoading("请稍等～");
        // The button is disabled before the request so that repeated taps cannot send overlapping
        // saves. Both the error path and the response path enable it again and dismiss the loading
        // dialog.
        tvFcOverdueSave.setEnabled(false);
        // The value sent is begin and end joined by a comma, for example 08:00,20:00.
        NetApi.getInstance()
                .setFosterCareOverdue(mBeginTime + "," + mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        tvFcOverdueSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity bean) {
                        super.onNextWithCatchError(bean);
                        tvFcOverdueSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (bean.isSuccess()) {
                            showMsg("保存成功");
                            // The screen closes only on success, so after a failure the user stays
                            // on it and can try again.
                            finish();
                        } else {
                            showMsg("保存失败");
                        }
                    }
                });
    }
}
