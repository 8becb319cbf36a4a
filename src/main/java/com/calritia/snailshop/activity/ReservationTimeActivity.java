/*
 * Configures booking for the shop's mini program in one of two modes, picked in init from the
 * "type" extra. In staff mode getClerks fetches the bookable staff for CustomApp.shopId on an IO
 * thread and refills mClerks on the main thread. In time mode getBespoke scans the mini program
 * function settings for the Bespoke entry and showTime prints its value. onConfirm, called back by
 * the dialog, writes a new range into that entry and saves it, reloading from the server when the
 * save reports an error. Every request is bound to the activity lifecycle through
 * RxLifecycleUtils.
 */
package com.calritia.snailshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.WeChatFunction;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.StaffActivity;
import com.calritia.snailshop.view.adapter.ClerkSettingAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.TimeIntervalDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Appointment settings of the mini program, chosen by the String "type" extra:
 * "beauty" lists the staff that can be booked (a row opens StaffActivity for that user);
 * "time" shows the bookable time of day, kept as "HH:mm-HH:mm" in the value of the "Bespoke"
 * mini program function, and changes it with a TimeIntervalDialog.
 */
public class ReservationTimeActivity extends BaseNewActivity implements TimeIntervalDialog.ConfirmInterface {

    /**
     * Key compared with WeChatFunction.getFunction() when scanning the settings, and stamped on a
     * new entry when none was found.
     */
    private static final String FUNCTION_BESPOKE = "Bespoke";

    private String mType;
    private TextView tvTime;
    private ClerkSettingAdapter mAdapter;
    /**
     * The same list instance the adapter holds, created only in staff mode. The click listener
     * indexes it by adapter position.
     */
    private List<ShopsBean> mClerks;
    /**
     * The Bespoke setting from the last load, or one built in onConfirm. Null means no entry is
     * known yet, which showTime renders as 未设置.
     */
    private WeChatFunction mBespoke;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reservation_time;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mType = getIntent().getStringExtra("type");
        findViewById(R.id.title_left).setOnClickListener(v -> finish());
        TextView titleName = findViewById(R.id.title_name);
        View llTime = findViewById(R.id.ll_reservation_time);
        tvTime = findViewById(R.id.tv_reservation_time);
        RecyclerView rvClerk = findViewById(R.id.rv_reservation_time_clerk);
        // Any other type, including a missing extra, falls into time mode.
        if ("beauty".equals(mType)) {
            titleName.setText("可预约员工");
            llTime.setVisibility(View.GONE);
            rvClerk.setVisibility(View.VISIBLE);
            mClerks = new ArrayList<>();
            // The adapter receives mClerks itself, which is why getClerks mutates this list
            // instead of replacing it.
            mAdapter = new ClerkSettingAdapter(mClerks);
            rvClerk.setLayoutManager(new LinearLayoutManager(this));
            mAdapter.bindToRecyclerView(rvClerk);
            mAdapter.setEmptyView(R.layout.empty_view);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(ReservationTimeActivity.this, StaffActivity.class);
                    intent.putExtra("user_id", mClerks.get(position).getUser_id());
                    startActivity(intent);
                }
            });
            getClerks();
        } else {
            titleName.setText("预约时间");
            llTime.setVisibility(View.VISIBLE);
            rvClerk.setVisibility(View.GONE);
            // The dialog is created with 1 and this activity as its confirm listener, so the
            // chosen range arrives in onConfirm.
            llTime.setOnClickListener(v -> TimeIntervalDialog.newInstance(1).addConfirmListener(this)
                    .show(getSupportFragmentManager(), ""));
            getBespoke();
        }
    }

    private void getClerks() {
        NetApi.getInstance().getEnableAppointmentStaff(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> entity) {
                        super.onNextWithCatchError(entity);
                        // On an error response the previous list is kept. Otherwise it is cleared
                        // first, so a null data field leaves an empty list and the empty view
                        // shows.
                        if (entity.isError()) return;
                        mClerks.clear();
                        if (entity.getData() != null) {
                            mClerks.addAll(entity.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void getBespoke() {
        NetApi.getInstance().moduleOne().getWxFunctionSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<WeChatFunction>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<WeChatFunction>> entity) {
                        super.onNextWithCatchError(entity);
                        // An error or null data returns before showTime, so the label keeps its
                        // previous text.
                        if (entity.isError() || entity.getData() == null) return;
                        // No break: if the list holds several Bespoke entries the last wins. If
                        // none matches, mBespoke keeps any earlier value.
                        for (WeChatFunction function : entity.getData()) {
                            if (FUNCTION_BESPOKE.equals(function.getFunction())) {
                                mBespoke = function;
                            }
                        }
                        showTime();
                    }
                });
    }

    private void showTime() {
        // A null entry and an empty value both show 未设置; otherwise the stored string is shown as
        // is.
        tvTime.setText(mBespoke == null || TextUtils.isEmpty(mBespoke.getValue()) ? "未设置" : mBespoke.getValue());
    }

    @Override
    public void onConfirm(int startHour, int startMinute, int endHour, int endMinute) {
        // With no Bespoke entry loaded, a new one is built carrying only its function key, so the
        // save has an object to hold the value.
        if (mBespoke == null) {
            mBespoke = new WeChatFunction();
            mBespoke.setFunction(FUNCTION_BESPOKE);
        }
        // Each part is zero-padded to two digits, so start 9:05 and end 18:30 become
        // "09:05-18:30". The value is set before the request, so mBespoke holds it even if the
        // save fails.
        mBespoke.setValue(String.format(Locale.CHINA, "%02d:%02d-%02d:%02d", startHour, startMinute, endHour, endMinute));
        NetApi.getInstance().moduleOne().setWxFunctionSetting("value", mBespoke)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        // On failure the setting is reloaded; a matching Bespoke entry from the
                        // server replaces the local value before the label is redrawn.
                        if (entity.isError()) {
                            getBespoke();
                            return;
                        }
                        showMsg("修改成功");
                        showTime();
                    }
                });
    }
}
