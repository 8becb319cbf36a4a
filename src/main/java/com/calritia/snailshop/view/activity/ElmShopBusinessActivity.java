/*
 * Loads the shop's business status from the server, shows it as an open or paused radio choice,
 * and saves the chosen status back. The radio listener keeps mStatus in step with the checked
 * button. Because syncData selects a button in code, the listener must be registered before the
 * load starts, which is why initEvent runs before initData. Saving sends mStatus and closes the
 * screen only when the server reports success.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ElmShopStatusInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ElmShopBusinessActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rb_elm_shop_business_open)
    RadioButton rbElmShopBusinessOpen;
    @BindView(R.id.rb_elm_shop_business_pause)
    RadioButton rbElmShopBusinessPause;
    @BindView(R.id.rg_elm_shop_business_status)
    RadioGroup rgElmShopBusinessStatus;
    @BindView(R.id.tv_elm_shop_business_save)
    TextView tvElmShopBusinessSave;

    /**
     * Status code sent on save: 1 for open, 2 for paused. It stays 1 if the load fails and the
     * user touches nothing.
     */
    private int mStatus = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elm_shop_business;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("营业状态");
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initEvent() {
        rgElmShopBusinessStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other id, such as -1 when the group is cleared, leaves mStatus as it was.
                switch (i) {
                    case R.id.rb_elm_shop_business_open:
                        mStatus = 1;
                        break;
                    case R.id.rb_elm_shop_business_pause:
                        mStatus = 2;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initData() {
        getElmShopBusinessStatus();
    }

    private void getElmShopBusinessStatus() {
        // Both callbacks below dismiss this dialog, so it closes whether the fetch succeeds,
        // returns an error or fails.
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleTwo().getElmShopBusinessStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ElmShopStatusInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ElmShopStatusInfo> data) {
                        super.onNextWithCatchError(data);
                        // The dialog is closed before the error check so both kinds of response
                        // dismiss it. onError covers the stream failing.
                        mLoadingDialog.dismissLoadingSoon("");
                        if (data.isError()) {
                            return;
                        }
                        syncData(data.getData());
                    }
                });
    }

    /**
     * Server codes 2 and 3 select open, and every other code selects paused. RadioGroup.check
     * fires the listener when the selection changes. For example, a server status of 3 checks the
     * open button, the listener sets mStatus to 1, and saving without changes sends 1.
     */
    private void syncData(ElmShopStatusInfo statusInfo) {
        if (statusInfo.getStatus() == 2 || statusInfo.getStatus() == 3) {
            rgElmShopBusinessStatus.check(R.id.rb_elm_shop_business_open);
        } else {
            rgElmShopBusinessStatus.check(R.id.rb_elm_shop_business_pause);
        }
    }

    @OnClick({R.id.title_left, R.id.tv_elm_shop_business_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_elm_shop_business_save:
                saveStatus();
                break;
        }
    }

    /**
     * Sends the current mStatus. On success it shows a message and finishes. An error response or
     * a failure only closes the dialog and leaves the screen open for a retry.
     */
    private void saveStatus() {
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleTwo().setElmShopBusinessStatus(mStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity data) {
                        super.onNextWithCatchError(data);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (data.isError()) {
                            return;
                        }
                        showMsg("保存成功");
                        finish();
                    }
                });
    }
}
