/*
 * Shows one market store's profile page and lets the user contact the seller. When the fragment is
 * first lazily shown, the store id is read from its arguments, a loading dialog is opened and the
 * store info is fetched from the network on an IO thread, with results delivered on the main
 * thread. The fetched MarketShopInfo fills the text views and the circular logo, and is kept in a
 * field so the contact button can open a WeChat dialog from it. The back arrow hands closing over
 * to the host activity.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketShopInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.MarketStoreHomeActivity;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.PurchaseWxDialog;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MarketStoreInfoFragment extends BaseFragment {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_msi_avatar)
    ImageView ivMsiAvatar;
    @BindView(R.id.tv_msi_auth)
    TextView tvMsiAuth;
    @BindView(R.id.tv_msi_name)
    TextView tvMsiName;
    @BindView(R.id.tv_msi_date)
    TextView tvMsiDate;
    @BindView(R.id.tv_msi_count)
    TextView tvMsiCount;
    @BindView(R.id.tv_msi_phone)
    TextView tvMsiPhone;
    @BindView(R.id.tv_msi_wechat)
    TextView tvMsiWechat;
    @BindView(R.id.tv_msi_address)
    TextView tvMsiAddress;
    /**
     * Store whose profile is requested; 0 if the fragment was created without arguments.
     */
    private int mStoreId;
    /**
     * Last loaded profile, or null until a successful response arrives; contactStore relies on it
     * being non-null.
     */
    private MarketShopInfo mInfo;

    /**
     * Factory that puts the id under the "store_id" key, the same key initView reads back.
     */
    public static MarketStoreInfoFragment newInstance(int storeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("store_id", storeId);
        MarketStoreInfoFragment fragment = new MarketStoreInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Views must be set up before data is requested, because initView creates the loading dialog
     * and reads the store id that getInfo uses.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // Without arguments mStoreId keeps its default of 0 and that id is what gets requested.
        if (getArguments() != null)
            mStoreId = getArguments().getInt("store_id", 0);
        titleName.setText("店铺资料");
        mLoadingDialog = new LoadingDialog(_mActivity);
    }

    private void initData() {
        getInfo();
    }

    private void getInfo() {
        mLoadingDialog.showLoading("请稍等～");
        // The request is bound to this fragment's lifecycle, so a response arriving after the
        // fragment is gone should not touch its views.
        NetApi.getInstance().moduleOne()
                .getMarketShopInfo(mStoreId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketShopInfo>>() {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The dialog is dismissed on failure as well as on success, so the loading
                        // spinner does not stay open after an error.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketShopInfo> entity) {
                        super.onNextWithCatchError(entity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // An error response leaves the views empty and mInfo null, so contacting
                        // the seller then does nothing beyond the analytics call.
                        if (entity.isError())
                            return;
                        initMarketInfo(entity.getData());
                    }
                });
    }

    private void initMarketInfo(MarketShopInfo info) {
        // Assigned before the null check, so a null payload also clears any earlier profile.
        this.mInfo = info;
        if (info == null)
            return;
        tvMsiName.setText(DefaultUtil.getString(info.getName()));
        // Grade and count are formatted with %s, so a grade of 3 shows as "3级" and 12 products as
        // "12件".
        tvMsiAuth.setText(String.format("%s级", info.getGrade()));
        // Settled-in time is converted from a timestamp into a date such as 2020.05.01 using the
        // pattern shown.
        tvMsiDate.setText(DataUtils.stampToDate("yyyy.MM.dd", info.getSettled_in_time()));
        tvMsiCount.setText(String.format("%s件", info.getUp_product_number()));

        tvMsiPhone.setText(DefaultUtil.getString(info.getPhone()));
        tvMsiWechat.setText(DefaultUtil.getString(info.getWe_chat()));
        tvMsiAddress.setText(DefaultUtil.getString(info.getAddress()));

        // An empty logo URL skips the Glide call and leaves whatever image the layout already
        // shows; a failing URL falls back to the same round default icon as the placeholder.
        if (!TextUtils.isEmpty(info.getLogo())) {
            GlideApp.with(_mActivity)
                    .load(info.getLogo())
                    .placeholder(R.drawable.default_icon_cir)
                    .error(R.drawable.default_icon_cir)
                    .circleCrop()
                    .into(ivMsiAvatar);
        }
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_market_store_info;
    }

    @OnClick({R.id.title_left, R.id.tv_msi_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                ((MarketStoreHomeActivity) _mActivity).finishMarketStore();
                break;
            case R.id.tv_msi_contact:
                contactStore();
                break;
        }
    }

    private void contactStore() {
        // The tap is recorded with the store id in both the event and label text, even when no
        // profile has loaded yet.
        AnalysisModule.getInstance().statisticsOfNumber("集市广场_店铺资料", String.format("联系卖家_%s", mStoreId),
                "点击", String.format("联系卖家_%s", mStoreId));
        // The WeChat dialog needs the loaded profile's WeChat id and image, so it only opens after
        // a successful fetch.
        if (mInfo != null)
            PurchaseWxDialog.newInstance(mInfo.getWe_chat(), mInfo.getWe_chat_image(), 1)
                    .show(getChildFragmentManager(), "");
    }
}
