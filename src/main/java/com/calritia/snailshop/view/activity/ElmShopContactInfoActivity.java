/*
 * Screen that loads a shop's business phone, order-reminder phone and up to three service phones
 * from the server into edit fields, lets the user change them, and posts them back. init sets the
 * title and loading dialog, then getElmShop fetches the current values and syncShop copies them
 * into the fields. The save button runs savePhones, which checks the required fields, gathers the
 * non-empty service phones into a list and submits them. Only a non-error reply opens the check
 * screen and closes this one with RESULT_OK. Both requests show the shared loading dialog and
 * dismiss it on success and on error.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ElmShopInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ElmShopContactInfoActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ed_elm_shop_contact_info_business_phone)
    AppCompatEditText edElmShopContactInfoBusinessPhone;
    @BindView(R.id.ed_elm_shop_contact_info_remind_phone)
    AppCompatEditText edElmShopContactInfoRemindPhone;
    @BindView(R.id.ed_elm_shop_contact_info_service_phone1)
    AppCompatEditText edElmShopContactInfoServicePhone1;
    @BindView(R.id.ed_elm_shop_contact_info_service_phone2)
    AppCompatEditText edElmShopContactInfoServicePhone2;
    @BindView(R.id.ed_elm_shop_contact_info_service_phone3)
    AppCompatEditText edElmShopContactInfoServicePhone3;
    @BindView(R.id.tv_elm_shop_contact_info_save)
    TextView tvElmShopContactInfoSave;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView creates mLoadingDialog, so it must run before initData, whose request shows
        // that dialog straight away.
        initView();
        initData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elm_shop_contact_info;
    }


    private void initView() {
        titleName.setText("填写联系信息");
        // mLoadingDialog is declared in the base class; both network calls on this screen reuse
        // this one instance.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initData() {
        getElmShop();
    }

    private void getElmShop() {
        mLoadingDialog.showLoading("请稍等～");
        // The request runs on an IO thread and the reply is delivered on the main thread, because
        // the callbacks touch views; the RxLifecycleUtils transformer binds the subscription to
        // this activity's lifecycle.
        NetApi.getInstance().moduleTwo().getElmShopInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ElmShopInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog is dismissed on failure too, otherwise the spinner would stay
                        // up; the fields keep whatever they already held.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ElmShopInfo> entity) {
                        super.onNextWithCatchError(entity);
                        // The dialog closes before the error check so it goes away for both
                        // outcomes; an error reply leaves the fields unchanged.
                        mLoadingDialog.dismissLoadingSoon("");
                        if (entity.isError()) {
                            return;
                        }
                        syncShop(entity.getData());
                    }
                });
    }

    /**
     * Expects a non-null data object, since its getters are called directly. Only the first three
     * service phones are shown: with four numbers the fourth is ignored, and with one number the
     * second and third fields keep their prior text.
     */
    private void syncShop(ElmShopInfo data) {
        edElmShopContactInfoBusinessPhone.setText(DefaultUtil.getString(data.getPhone(), ""));
        edElmShopContactInfoRemindPhone.setText(DefaultUtil.getString(data.getIvr_phone(), ""));
        List<String> phones = data.getService_phones();
        if (phones != null) {
            for (int i = 0; i < data.getService_phones().size(); i++) {
                switch (i) {
                    case 0:
                        edElmShopContactInfoServicePhone1.setText(DefaultUtil.getString(data.getService_phones().get(i), ""));
                        break;
                    case 1:
                        edElmShopContactInfoServicePhone2.setText(DefaultUtil.getString(data.getService_phones().get(i), ""));
                        break;
                    case 2:
                        edElmShopContactInfoServicePhone3.setText(DefaultUtil.getString(data.getService_phones().get(i), ""));
                        break;
                }
            }
        }
    }


    @OnClick(
            {R.id.title_left, R.id.tv_elm_shop_contact_info_save})
    public void onViewClicked(View view) {
        // The back arrow closes the screen without saving; the save button goes through validation
        // first.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_elm_shop_contact_info_save:
                savePhones();
                break;
        }
    }

    private void savePhones() {
        // Checks run in order and stop at the first empty field, showing its message; text is not
        // trimmed, so a field holding only spaces passes.
        if (TextUtils.isEmpty(edElmShopContactInfoBusinessPhone.getText().toString())) {
            showMsg("请填写商户电话");
        } else if (TextUtils.isEmpty(edElmShopContactInfoRemindPhone.getText().toString())) {
            showMsg("请填写订单提醒电话");
        } else if (TextUtils.isEmpty(edElmShopContactInfoServicePhone1.getText())) {
            showMsg("请填写客服电话1");
        } else {
            // Phone 1 is known to be non-empty here, so the list holds one to three entries. Blank
            // fields are skipped rather than sent as empty strings, so filling fields 1 and 3
            // sends two numbers, with the third field's value at index 1.
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(edElmShopContactInfoServicePhone1.getText())) {
                list.add(edElmShopContactInfoServicePhone1.getText().toString());
            }
            if (!TextUtils.isEmpty(edElmShopContactInfoServicePhone2.getText())) {
                list.add(edElmShopContactInfoServicePhone2.getText().toString());
            }
            if (!TextUtils.isEmpty(edElmShopContactInfoServicePhone3.getText())) {
                list.add(edElmShopContactInfoServicePhone3.getText().toString());
            }
            mLoadingDialog.showLoading("请稍等～");
            // Sends the business and reminder numbers as typed, plus the service list built above.
            NetApi.getInstance().moduleTwo().setElmShopContactInfo(
                    edElmShopContactInfoBusinessPhone.getText().toString(),
                    edElmShopContactInfoRemindPhone.getText().toString(), list)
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
                        public void onNextWithCatchError(BaseEntity entity) {
                            super.onNextWithCatchError(entity);
                            mLoadingDialog.dismissLoadingSoon("");
                            if (entity.isError()) {
                                return;
                            }
                            // On success this opens ElmShopCheckActivity with status 5 before
                            // finishing, and RESULT_OK tells the caller the save went through. An
                            // error reply keeps this screen open with its input.
                            toApprovalStatus(5);
                            showMsg("保存成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }
    }

    /**
     * Passes the status to the check screen as the int extra "status"; that screen must read the
     * same key.
     */
    private void toApprovalStatus(int approvalStatus) {
        Intent intent = new Intent(this, ElmShopCheckActivity.class);
        intent.putExtra("status", approvalStatus);
        startActivity(intent);
    }
}
