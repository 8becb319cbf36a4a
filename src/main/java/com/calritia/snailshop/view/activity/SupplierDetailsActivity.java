/*
 * Edits an existing supplier, or creates a new one, by the "supplier_id" extra: a positive id
 * loads the supplier and shows a delete action, while a missing or zero id starts an empty form.
 * Name and phone are set through input dialogs, and save or a confirmed delete each send one
 * request and finish with RESULT_OK on success. Every request shows the non-cancelable loading
 * dialog from subscribe until it ends. The bean from a successful load is reused on save, so
 * fields other than name and phone go back unchanged.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.SupplierBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SupplierDetailsActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_sd_name)
    TextView tvSdName;
    @BindView(R.id.tv_sd_phone)
    TextView tvSdPhone;

    /**
     * 0 means a new supplier; any positive value is the id being edited. Both getSupplier and
     * delSupplier skip their request when it is 0 or less.
     */
    private int mSupplierId;
    /**
     * Stays null until a load succeeds; saveSupplier then builds a fresh bean in its place.
     */
    private SupplierBean mSupplier;

    @Override
    protected void init(Bundle savedInstanceSate) {
        super.init(savedInstanceSate);

        Bundle bundle = getIntent().getExtras();
        // Without extras the id stays 0, which puts the screen in create mode.
        if (bundle != null) {
            mSupplierId = bundle.getInt("supplier_id", 0);
        }

        // initView runs first because it creates the loading dialog that getSupplier's showLoading
        // needs.
        initView();
        getSupplier();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);

        // For example, supplier_id 7 gives the edit title and a visible delete action, while 0
        // gives the create title and hides delete.
        titleName.setText(mSupplierId > 0 ? "编辑供应商" : "新建供应商");
        titleRight.setVisibility(mSupplierId > 0 ? View.VISIBLE : View.GONE);
        titleRight.setText(R.string.delete);
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String msg) {
        // The msg argument is ignored; an empty string is always passed on.
        mLoadingDialog.dismissLoadingSoon("");
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.ll_sd_name, R.id.ll_sd_phone, R.id.btn_sd_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                delSupplier(true);
                break;
            case R.id.ll_sd_name:
                new MaterialDialog.Builder(mContext)
                        .title(tvSdName.getHint())
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .inputRange(1, 20)
                        .input(tvSdName.getHint(), tvSdName.getText(), false, (dialog, input) -> {
                            tvSdName.setText(input.toString().trim());
                        })
                        .show();
                break;
            case R.id.ll_sd_phone:
                new MaterialDialog.Builder(mContext)
                        .title(tvSdPhone.getHint())
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .inputRange(11, 11)
                        .input(tvSdPhone.getHint(), tvSdPhone.getText(), false, (dialog, input) -> {
                            tvSdPhone.setText(input.toString().trim());
                        })
                        .show();
                break;
            case R.id.btn_sd_save:
                saveSupplier();
                break;
            default:
                break;
        }
    }

    private void getSupplier() {
        // In create mode there is nothing to load, so the empty form stays.
        if (mSupplierId <= 0) {
            return;
        }
        NetApi.getInstance().moduleOne().getSupplierById(mSupplierId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<SupplierBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SupplierBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // The bean is kept only when both the success flag and the data are
                        // present; otherwise the server's message is shown and the fields stay as
                        // they were.
                        if (baseEntity.isSuccess() && baseEntity.getData() != null) {
                            mSupplier = baseEntity.getData();
                            tvSdName.setText(baseEntity.getData().getName());
                            tvSdPhone.setText(baseEntity.getData().getPhone());
                        } else {
                            showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }

    private void delSupplier(boolean isShowDialog) {
        if (mSupplierId <= 0) {
            return;
        }
        // Delete takes two steps: a call with true only asks for confirmation, and the positive
        // button calls back with false, which sends the request.
        if (isShowDialog) {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.tips)
                    .content("确认删除？")
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .positiveColorRes(R.color.color_theme)
                    .negativeColorRes(R.color.color_theme)
                    .onPositive((dialog, which) -> delSupplier(false))
                    .show();
            return;
        }
        NetApi.getInstance().moduleOne().delSupplier(mSupplierId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            // RESULT_OK tells the caller that the supplier data changed.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }

    private void saveSupplier() {
        // A null mSupplier means create mode, or a load that has not succeeded; the new bean
        // carries mSupplierId, which is 0 when creating.
        if (mSupplier == null) {
            mSupplier = new SupplierBean();
            mSupplier.setSupplier_id(mSupplierId);
        }
        // Name and phone are taken from the text views as they are shown, so values the user never
        // set go out as empty strings.
        mSupplier.setName(tvSdName.getText().toString());
        mSupplier.setPhone(tvSdPhone.getText().toString());
        NetApi.getInstance().moduleOne().saveSupplier(mSupplier)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_supplier_details;
    }
}
