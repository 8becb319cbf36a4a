/*
 * Fetches the nursing-report settings and lists their health kinds through NursingSettingAdapter.
 * When save is tapped, it sends the whole settings object back with the current list and closes on
 * success. The fetched bean is kept in mSetting and its health-kind list is copied into mKinds,
 * the list the adapter shows, so saving needs a completed fetch first.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.NursingSettingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.adapter.NursingSettingAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The nursing-report settings screen opened from the nursing list's settings button: the health
 * kinds with their options (tap to choose), saved in one request.
 */
public class NursingSettingActivity extends AppCompatActivity {

    /**
     * Null until a fetch succeeds; saveSetting does nothing while it is null.
     */
    private NursingSettingBean mSetting;
    /**
     * Final, so the adapter built over this exact list always sees its changes; whatever the list
     * holds at save time is what gets sent.
     */
    private final List<NursingSettingBean.HealthyInfoBean> mKinds = new ArrayList<>();
    private NursingSettingAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nursing_setting);
        findViewById(R.id.iv_nursing_setting_back).setOnClickListener(v -> finish());
        // A tap on save before the fetch finishes is ignored, because mSetting is still null.
        findViewById(R.id.tv_nursing_setting_save).setOnClickListener(v -> saveSetting());

        RecyclerView rv = findViewById(R.id.rv_nursing_setting);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NursingSettingAdapter(mKinds);
        mAdapter.bindToRecyclerView(rv);
        getSetting();
    }

    private void getSetting() {
        NetApi.getInstance()
                .getNursingSetting(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<NursingSettingBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<NursingSettingBean> response) {
                        super.onNextWithCatchError(response);
                        // On error or null data, neither mSetting nor the list changes, so save
                        // stays a no-op if the first fetch failed.
                        if (!response.isError() && response.getData() != null) {
                            mSetting = response.getData();
                            mKinds.clear();
                            // A null health_info leaves the list empty rather than failing.
                            if (mSetting.getHealthy_info() != null) {
                                mKinds.addAll(mSetting.getHealthy_info());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void saveSetting() {
        if (mSetting == null) {
            return;
        }
        // Writes the list back so the request carries the list the adapter shows, even if the
        // fetched bean held a different list object.
        mSetting.setHealthy_info(mKinds);
        NetApi.getInstance()
                .setNursingSetting(mSetting)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity response) {
                        super.onNextWithCatchError(response);
                        // Success toasts and closes; otherwise the server's message is shown and
                        // the screen stays open for another try.
                        if (response.isSuccess()) {
                            ToastUtils.showSingleToast("保存成功");
                            finish();
                        } else {
                            ToastUtils.showSingleToast(response.getMessage());
                        }
                    }
                });
    }
}
