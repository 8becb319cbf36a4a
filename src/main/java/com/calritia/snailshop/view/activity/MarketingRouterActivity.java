/*
 * Shows the marketing activity types that can be created for a single product and opens the
 * creation screen for the chosen type. The product comes from the "product" extra or, if only
 * "product_id" is given, is fetched from the server; with neither, a dialog closes the screen.
 * initList fills seven preset entries, each with a begin/end window from the start of today, the
 * product and a default level entry. A tap passes the chosen entry as "marketing_info" to the
 * creation screen picked by its kind.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketingRouterAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.snail.shop.mvvm.ui.activity.LadderDiscountAddActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>功能模块 营销管理 营销活动选择路由页</p>
 */
public class MarketingRouterActivity extends BaseNewActivity {

    // region view
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_mr)
    RecyclerView rvMr;
    // endregion

    // region 数据结构
    private List<MarketingBean.ListBean> mList;
    /**
     * Adapter is built over mList, so rows added later need notifyDataSetChanged.
     */
    private MarketingRouterAdapter mAdapter;
    // 商品
    private ProductBean mProduct;
    // endregion

    // region 数据

    @Override
    protected int getContentViewId() {
        return R.layout.activity_marketing_router;
    }
    // endregion

    // region init


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        titleName.setText("创建活动");

        mList = new ArrayList<>();
        rvMr.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MarketingRouterAdapter(mList);
        mAdapter.bindToRecyclerView(rvMr);
        mAdapter.openLoadAnimation();

        initEvent();

        initData();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // mList stays empty until initList runs, so there are no rows to tap before the product is
        // known.
        mAdapter.setOnItemClickListener((adapter, view, position) -> toCreateMarketing(mList.get(position)));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Bundle b = getIntent().getExtras();
        // 0 means no product id was supplied.
        int productId = 0;
        if (null != b) {
            mProduct = b.getParcelable("product");
            productId = b.getInt("product_id", 0);
        }

        // A full product in the extras takes precedence over a product id, and no request is made
        // in that case.
        if (null != mProduct) {
            initList();
        } else if (0 != productId) {
            getProductDetails(productId);
        } else {
            // The dialog cannot be dismissed by tapping outside, so its confirm button is the only
            // way out and it closes the screen.
            new MaterialDialog.Builder(mContext).cancelable(false).title(R.string.tips).positiveText(R.string.confirm)
                    .content("商品信息获取失败")
                    .onPositive((dialog, which) -> {
                        finish();
                    }).show();
        }
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // The entries are added in kind order 6, 2, 3, 4, 1, 7, 8, and that order is the on-screen
        // order; kind 4 gets no name.
        MarketingBean.ListBean bean = new MarketingBean.ListBean();
        bean.setName("优惠买赠");
        bean.setKind(6);
        bean.setPlatform(0);
        mList.add(bean);

        bean = new MarketingBean.ListBean();
        bean.setName("优惠满减");
        bean.setKind(2);
        bean.setPlatform(0);
        mList.add(bean);

        bean = new MarketingBean.ListBean();
        bean.setName("优惠满送");
        bean.setKind(3);
        bean.setPlatform(0);
        mList.add(bean);

        bean = new MarketingBean.ListBean();
        bean.setKind(4);
        bean.setPlatform(0);
        mList.add(bean);

        bean = new MarketingBean.ListBean();
        bean.setName(mProduct.getName() + "优惠");
        bean.setKind(1);
        bean.setPlatform(0);
        mList.add(bean);

        bean = new MarketingBean.ListBean();
        bean.setName(String.format("%s第N件N折", mProduct.getName()));
        bean.setKind(7);
        bean.setPlatform(0);
        mList.add(bean);

        bean = new MarketingBean.ListBean();
        bean.setName(String.format("%s阶梯折扣", mProduct.getName()));
        bean.setKind(8);
        bean.setPlatform(0);
        mList.add(bean);

        // The start of today's timestamp comes back as a string and is converted to a long.
        long startOfNowDate = NumberUtils.stringToLong(DataUtils.getStartOfNowDayStamp());
        // 7 天后的前一秒
        long endOfNowDate = 604799L + startOfNowDate;

        // All entries share this one product object, so the chosen quantity of 1 applies to every
        // entry.
        mProduct.setChosenNumber(1);
        for (MarketingBean.ListBean b : mList) {
            b.setBegin_time(startOfNowDate);
            b.setEnd_time(endOfNowDate);
            // Only kind 1 also gets an effective type and its own action and expire times, set to
            // the same window.
            if (1 == b.getKind()) {
                b.setEffective_type(1);
                b.setAction_time(startOfNowDate);
                b.setExpire_time(endOfNowDate);
            }
            MarketingBean.ListBean.ActivityProductsBean apb = new MarketingBean.ListBean.ActivityProductsBean();
            apb.setProduct(mProduct);
            // Kind 3 keeps the product in its arrive-gift product list; every other kind keeps it
            // in activity_products.
            if (3 == b.getKind()) {
                b.setArrive_gift_activity_products(new ArrayList<>());
                b.getArrive_gift_activity_products().add(apb);
            } else {
                b.setActivity_products(new ArrayList<>());
                b.getActivity_products().add(apb);
            }

            MarketingBean.ListBean.ActivityLevelBean albb = new MarketingBean.ListBean.ActivityLevelBean();
            // Kind 1 gets level id 0 with its member label; every other kind gets level id -1 with
            // the customer label.
            albb.setLevel_id(1 == b.getKind() ? 0 : -1);
            albb.setName(1 == b.getKind() ? "所有会员" : "所有顾客");
            b.setActivity_levels(new ArrayList<>());
            b.getActivity_levels().add(albb);
        }
        // Entries are added after the adapter was bound, so the list must be refreshed.
        mAdapter.notifyDataSetChanged();
    }
    // endregion

    // region 数据
    /**
     * 获取 商品详情
     *
     * @param productId 商品ID
     */
    private void getProductDetails(int productId) {
        // The request runs on the IO scheduler and its result is delivered on the main thread.
        NetApi.getInstance().getProductDetail(NumberUtils.saveInt(CustomApp.shopId), productId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ProductBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductBean> entity) {
                        super.onNextWithCatchError(entity);
                        // On an error response mProduct stays null and the list stays empty.
                        if (entity.isError()) {
                            return;
                        }
                        mProduct = entity.getData();
                        // Filling the list only after the product arrives keeps initList from
                        // reading a null product.
                        initList();
                    }
                });
    }
    // endregion

    // region 点击事件
    // region 跳转到活动创建界面

    /**
     * 跳转到活动创建界面
     *
     * @param bean   activity item
     */
    private void toCreateMarketing(MarketingBean.ListBean bean) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // Every creation screen gets the preset entry under the same "marketing_info" key.
        b.putParcelable("marketing_info", bean);

        // Kinds 2 and 3 share one creation screen; the other kinds each map to their own.
        switch (bean.getKind()) {
            case 1: // 单品优惠
                intent.setClass(this, CouponAddActivity.class);
                break;
            case 3: // 抵达赠
            case 2: // 活动满减
                intent.setClass(this, FullDeliveryAddActivity.class);
                break;
            case 6: // 买赠
                intent.setClass(this, BuyAndGetAddActivity.class);
                break;
            case 7: // 第N件N折
                intent.setClass(this, SecondHalfPriceCreateActivity.class);
                break;
            case 4:
                intent.setClass(this, DiscountRollAddActivity.class);
                break;
            case 8: // 阶梯折扣
                intent.setClass(this, LadderDiscountAddActivity.class);
                break;
            default:
                break;
        }

        intent.putExtras(b);
        startActivity(intent);
    }
    // endregion

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }
    // endregion

}
