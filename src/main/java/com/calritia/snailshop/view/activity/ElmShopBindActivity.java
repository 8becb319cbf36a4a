/*
 * Shows a form that submits a phone number and shop name to a bind request, and on success opens
 * the check screen and, when it is known, a bind link. On start it fires two independent lookups
 * keyed by activity codes. Each lookup fills mBindUrl or mCreateUrl from the first item of its
 * result list. The create row opens mCreateUrl and the bind flow uses mBindUrl. Both URLs arrive
 * asynchronously, so every use checks them for emptiness, and a click made before a response just
 * skips the link.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Paint;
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
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ElmShopBindActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ed_eml_shop_bind_phone)
    AppCompatEditText edEmlShopBindPhone;
    @BindView(R.id.ed_eml_shop_bind_shop)
    AppCompatEditText edEmlShopBindShop;
    @BindView(R.id.tv_eml_shop_bind_bind)
    TextView tvEmlShopBindBind;
    @BindView(R.id.tv_eml_shop_bind_create)
    TextView tvEmlShopBindCreate;
    @BindView(R.id.tv_eml_shop_desc)
    TextView tvEmlShopDesc;

    /**
     * Set from the first item of the "ele_shop_bind" list. It stays null if that request fails,
     * returns an error or returns an empty list.
     */
    private String mBindUrl;
    /**
     * Same rule for the "ele_shop_create" list. A click on the create row does nothing while this
     * is null or empty.
     */
    private String mCreateUrl;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elm_shop_bind;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView creates the inherited mLoadingDialog, which bindShop needs once the user can
        // press bind.
        super.init(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        titleName.setText("饿了么商户登录");
        // setFlags replaces the paint's whole flag set, so only underline and anti-aliasing remain
        // on this label.
        tvEmlShopBindCreate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        tvEmlShopDesc.setText("" +
                "1.一次操作，两端同步\n" +
                "2.在蜗牛小店即可注册绑定饿了么商家，还可同步编辑店铺信息，设置配送范围。\n" +
                "3.店内商品一键批量上架，饿了么售价支持独立设置。\n" +
                "4.在蜗牛小店app内还能查看来自饿了么的订单消息。");

        mLoadingDialog = new LoadingDialog(this);
    }

    private void initData() {

        getUrl();

    }


    private void getUrl() {
        // Both lookups run on the IO scheduler, deliver on the main thread and are tied to this
        // activity's lifecycle through RxLifecycleUtils. They are not ordered, so either URL may
        // arrive first or not at all.
        NetApi.getInstance().moduleOne().getActivityListByCode("ele_shop_bind")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ActivityBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ActivityBean>> data) {
                        super.onNextWithCatchError(data);
                        // An error response leaves mBindUrl untouched, so the bind flow later
                        // skips the link.
                        if(data.isError()){
                            return;
                        }
                        // Only index 0 is used. A list of three items sets the URL from the first
                        // and ignores the other two, and an empty or null list leaves the field
                        // unchanged.
                        if (data.getData() != null && data.getData().size() > 0) {
                                mBindUrl = data.getData().get(0).getUrl();
                        }
                    }
                });
        NetApi.getInstance().moduleOne().getActivityListByCode("ele_shop_create")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ActivityBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ActivityBean>> data) {
                        super.onNextWithCatchError(data);
                        if(data.isError()){
                            return;
                        }
                        if (data.getData() != null && data.getData().size() > 0) {
                                mCreateUrl = data.getData().get(0).getUrl();
                        }
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.tv_eml_shop_bind_bind, R.id.ll_eml_shop_bind_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_eml_shop_bind_bind:
                bindShop();
                break;
            case R.id.ll_eml_shop_bind_create:
                // A tap before the create lookup answers is silently ignored, not queued.
                if (!TextUtils.isEmpty(mCreateUrl)) {
                    ActivityJump.jumpUrl(mContext,mCreateUrl,true);
                }
                break;
        }
    }

    /**
     * 绑定饿了么
     */
    private void bindShop() {
        // The checks run on the phone first, then the shop name, and stop at the first empty field
        // with a prompt. Only emptiness is tested, so a field of spaces passes through unchanged.
        String phone = edEmlShopBindPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showMsg("请输入手机号");
            return;
        }
        String shop = edEmlShopBindShop.getText().toString();
        if (TextUtils.isEmpty(shop)) {
            showMsg("请输入店铺名称");
            return;
        }
        // The dialog shown here is dismissed on both the error path and the response path below,
        // so every outcome of the request closes it.
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleTwo().bindElmShop(phone, shop)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity data) {
                        super.onNextWithCatchError(data);
                        mLoadingDialog.dismissLoadingSoon("");
                        // A failed bind keeps the form open with its input, so the user can retry.
                        if (data.isError()) {
                            return;
                        }
                        // Runs only on success. It starts the check screen and then the bind link
                        // when it is known, reports RESULT_OK to the caller and closes this form.
                        // mBindUrl may still be null if its request has not answered.
                        ActivityJump.toActivity(mContext,ElmShopBindCheckActivity.class);
                        if (!TextUtils.isEmpty(mBindUrl)) {
                            ActivityJump.jumpUrl(mContext,mBindUrl,true);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
