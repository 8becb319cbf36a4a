/*
 * Opens the SMS sign review screen and picks its fragment from the sign's status. The sign comes
 * from the serializable "sign" extra that newInstance sets. When that extra is absent, the int
 * "sign_id" extra is used to fetch it through getSmsSignStatus behind a loading dialog. Status 1
 * or 2 loads SMSReviewWaitFragment with the sign, and any other status loads SMSReviewFragment. If
 * neither extra is present, no fragment is loaded.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.SmsSignBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.fragment.SMSReviewFragment;
import com.calritia.snailshop.view.fragment.SMSReviewWaitFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SMSReviewActivity extends BaseNewActivity {

    /**
     * Set only on the id path; getSign sends it to the request.
     */
    private int mSignId;

    public static void newInstance(Activity context, SmsSignBean sign) {
        Intent intent = new Intent(context, SMSReviewActivity.class);
        intent.putExtra("sign", sign);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        // Created before the branch below because getSign shows it.
        mLoadingDialog = new LoadingDialog(this);
        SmsSignBean sign = (SmsSignBean) getIntent().getSerializableExtra("sign");
        if (sign != null) {
            initFragment(sign);
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // getInt gives 0 when "sign_id" is missing from the extras.
                mSignId = bundle.getInt("sign_id");
                getSign();
            }
        }
    }

    private void getSign() {
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne().getSmsSignStatus(mSignId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<SmsSignBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog is dismissed on both the error and the reply path.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<SmsSignBean> entity) {
                        super.onNextWithCatchError(entity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // An error or empty data leaves the fragment container empty.
                        if (entity.isError() || entity.getData() == null) return;
                        initFragment(entity.getData());
                    }
                });
    }

    private void initFragment(SmsSignBean sign) {
        if (sign.getStatus() == 1) {
            loadRootFragment(R.id.fl_sms_review, SMSReviewWaitFragment.newInstance(sign));
        } else if (sign.getStatus() == 2) {
            loadRootFragment(R.id.fl_sms_review, SMSReviewWaitFragment.newInstance(sign));
        } else {
            loadRootFragment(R.id.fl_sms_review, SMSReviewFragment.newInstance());
        }
    }

    public void finishFromMessage() {
        finishIsOpenHome();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_smsreview;
    }
}
