/*
 * Builds a shareable poster screen for an "Nth item at a discount" marketing activity, and lets
 * the user share it either as a mini-program card or as an image of the poster. init sets up the
 * title bar first, then the product list, then the data. The activity record comes from
 * DataTransUtil, is handed to the presenter and is formatted into the labels, while a code image
 * is fetched over the network. When products were chosen by category, the presenter loads them and
 * calls back into showProducts; otherwise up to three products come straight from the record.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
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
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.contract.ShareActContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.presenter.ShareActPresenterImpl;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DataTransUtil;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.TextUtil;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ShareMarketingProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShareSecondHalfPriceActivity extends BaseNewActivity implements ShareActContract.View {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.iv_share_shp_top_bk)
    ImageView ivShareShpTopBk;
    @BindView(R.id.tv_share_shp_name)
    AppCompatTextView tvShareShpName;
    @BindView(R.id.tv_share_shp_top_shop_name)
    AppCompatTextView tvShareShpTopShopName;
    @BindView(R.id.tv_share_shp_desc)
    TextView tvShareShpDesc;
    @BindView(R.id.ll_share_shp_desc)
    LinearLayout llShareShpDesc;
    @BindView(R.id.tv_share_shp_type)
    TextView tvShareShpType;
    @BindView(R.id.tv_share_shp_range)
    TextView tvShareShpRange;
    @BindView(R.id.tv_share_shp_vip)
    TextView tvShareShpVip;
    @BindView(R.id.tv_share_shp_date)
    TextView tvShareShpDate;
    @BindView(R.id.rv_share_shp_product)
    RecyclerView rvShareShpProduct;
    @BindView(R.id.tv_share_shp_bottom)
    TextView tvShareShpBottom;
    @BindView(R.id.ll_share_shp_product)
    LinearLayout llShareShpProduct;
    @BindView(R.id.iv_share_shp_code)
    ImageView ivShareShpCode;
    @BindView(R.id.scrool_share_shp)
    NestedScrollView scroolShareShp;
    /**
     * Activity record read in initData. When it is null, syncData shows a message and fills
     * nothing, and shareCode refuses to share.
     */
    private MarketingBean.ListBean mMarketingDetail;
    private ShareMarketingProductAdapter mAdapter;
    /**
     * Backing list handed to mAdapter in initRecycler. It is cleared and refilled in place and
     * never reassigned, so the adapter always sees the same instance.
     */
    private List<MarketingBean.ListBean.ActivityProductsBean> mProductList;
    private ShareActPresenterImpl mPresenter;

    @Override
    protected int getContentViewId() {
        // The presenter is created and attached here, so it must exist before init's path reaches
        // syncData, which hands it the record and may ask it for products.
        mPresenter = new ShareActPresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_share_second_half_price;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: initRecycler must create mProductList and mAdapter before initData runs,
        // because syncData clears that list and notifies the adapter.
        initView();
        initRecycler();
        initData();
    }

    private void initData() {
        // Reads the activity record passed in through DataTransUtil and renders it straight away.
        mMarketingDetail = DataTransUtil.getInstance().get(new MarketingBean.ListBean());
        syncData();
    }

    private void syncData() {
        // Without a record every label below would dereference null, so the screen stays blank
        // apart from the message.
        if (mMarketingDetail == null) {
            showMsg("活动数据为空");
            return;
        }
        // The presenter is given the record before any product request is made below.
        mPresenter.setMarketing(mMarketingDetail);
        // getCode reads activity_id, so it is called only after the null check.
        getCode();
        // Headline text: condition_value is formatted by NumberUtils.saveInt and discount_value by
        // saveOne. The same pair is repeated in the activity-type line.
        tvShareShpName.setText(String.format("第%s件%s折", NumberUtils.saveInt(mMarketingDetail.getCondition_value()),
                NumberUtils.saveOne(mMarketingDetail.getDiscount_value())));
        TextUtil.autoSize(this, tvShareShpTopShopName, 1, 18, 1);
        tvShareShpTopShopName.setText(DefaultUtil.getString(CustomApp.shopName));
        tvShareShpDesc.setText(DefaultUtil.getString(mMarketingDetail.getMark()));
        tvShareShpType.setText(String.format("• 活动方式：%s", String.format("第%s件%s折",
                NumberUtils.saveInt(mMarketingDetail.getCondition_value()),
                NumberUtils.saveOne(mMarketingDetail.getDiscount_value()))));
        String range = "";
        // Platform values 0, 1 and 2 pick one of three fixed range labels. Any other value leaves
        // the range empty after the prefix.
        switch (mMarketingDetail.getPlatform()) {
            case 0:
                range = "全平台通用";
                break;
            case 1:
                range = "仅门店可用";
                break;
            case 2:
                range = "仅橱窗可用";
                break;
            default:
                break;
        }
        tvShareShpRange.setText(String.format("• 活动范围：%s", range));
        String memberRang = "";
        // Only the first level's name is checked. The two catch-all names are shown as they are,
        // any other name becomes the partial-members label, and with no levels the text stays
        // empty.
        if (mMarketingDetail.getActivity_levels() != null && !mMarketingDetail.getActivity_levels().isEmpty()) {
            memberRang = mMarketingDetail.getActivity_levels().get(0).getName();
            if (!"所有顾客".equals(memberRang) && !"所有会员".equals(memberRang)) {
                memberRang = "部分会员";
            }
        }
        tvShareShpVip.setText(String.format("• 可参与会员等级：%s", memberRang));
        // Both timestamps use the same year-month-day pattern and are joined with a double dash.
        tvShareShpDate.setText(String.format("• 活动时间：%s--%s", DataUtils.stampToDate("yyyy年MM月dd日",
                mMarketingDetail.getBegin_time()),
                DataUtils.stampToDate("yyyy年MM月dd日", mMarketingDetail.getEnd_time())));
        // is_all_product 1 means every product takes part, so the list is hidden and the bottom
        // text names all products.
        if (mMarketingDetail.getIs_all_product() == 1) {
            tvShareShpBottom.setText("全部商品");
            rvShareShpProduct.setVisibility(View.GONE);
        } else {
            tvShareShpBottom.setText("查看更多");
            rvShareShpProduct.setVisibility(View.VISIBLE);
            if (mMarketingDetail.getChoice_type() == 1) {
                // products chosen by category are loaded through the presenter
                mPresenter.getProductsByCategory();
            } else {
                mProductList.clear();
                if (mMarketingDetail.getActivity_products() != null) {
                    // At most three products are previewed. For example, 5 products give 3 rows
                    // plus the "see more" text, while 3 products give 3 rows with that text
                    // hidden.
                    if (mMarketingDetail.getActivity_products().size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            mProductList.add(mMarketingDetail.getActivity_products().get(i));
                        }
                        tvShareShpBottom.setVisibility(View.VISIBLE);
                    } else {
                        mProductList.addAll(mMarketingDetail.getActivity_products());
                        tvShareShpBottom.setVisibility(View.GONE);
                    }
                } else {
                    tvShareShpBottom.setVisibility(View.GONE);
                }
                // The list was changed in place, so the adapter has to be told to redraw.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests a mini-program code image sized to 70dp converted to pixels, with type 24 and the
     * activity id, the same pair shareCode passes to shareSpc. The returned data is loaded as a
     * URL into ivShareShpCode.
     */
    public void getCode() {
        SpcRequsetBean spcRequsetBean = new SpcRequsetBean();
        spcRequsetBean.setWidth(DensityUtil.dip2px(mContext, 70.0F));
        spcRequsetBean.setType(24);
        spcRequsetBean.setNeed_id(mMarketingDetail.getActivity_id());
        // The request runs on the io scheduler, is delivered on the main thread and is tied to
        // this screen's lifecycle through RxLifecycleUtils.
        NetApi.getInstance().getSmallProgramCode(spcRequsetBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity value) {
                        super.onNextWithCatchError(value);
                        // Error responses leave the code image empty; otherwise the string form of
                        // data is used as the image URL.
                        if (value.isError()) {
                            return;
                        }
                        String url = value.getData().toString();
                        GlideApp.with(mContext)
                                .load(url).into(ivShareShpCode);
                    }
                });
    }

    private void initRecycler() {
        mProductList = new ArrayList<>();
        mAdapter = new ShareMarketingProductAdapter(mProductList);
        // Nested scrolling is turned off so the list moves with the enclosing NestedScrollView,
        // which is the view sharePic captures.
        rvShareShpProduct.setNestedScrollingEnabled(false);
        rvShareShpProduct.setLayoutManager(new LinearLayoutManager(this));
        // Transparent dividers of the margin_Fifteen size only add spacing between rows.
        rvShareShpProduct.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.transparent)
                        .sizeResId(R.dimen.margin_Fifteen)
                        .build());
        mAdapter.bindToRecyclerView(rvShareShpProduct);
    }

    private void initView() {
        titleName.setText("第N件N折");
        titleRight.setText("分享活动");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        // The user cannot cancel the loading dialog; showLoading and loadingDismiss drive it.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
    }

    /**
     * Presenter callback for products chosen by category; it keeps the first three. For example, 7
     * items give 3 rows with the bottom text shown, and 2 items give 2 rows with it hidden. A null
     * or empty list gives an empty preview, and the isEmpty test then short-circuits before
     * list.size(), so a null list is never dereferenced.
     */
    @Override
    public void showProducts(List<MarketingBean.ListBean.ActivityProductsBean> list) {
        mProductList.clear();
        if (!ArrayUtils.nullOrEmpty(list)) {
            for (int i = 0; i < 3; i++) {
                if (i < list.size()) {
                    mProductList.add(list.get(i));
                } else {
                    break;
                }
            }
        }
        // The bottom text is visible only when the input had more than the three items taken.
        tvShareShpBottom.setVisibility(mProductList.isEmpty() || list.size() <= 3 ?
                View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                showShareType();
                break;
            default:
                break;
        }
    }

    private void showShareType() {
        new MaterialDialog.Builder(this)
                .title("分享方式")
                .items("小程序码", "图片")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position,
                                            CharSequence text) {
                        // Position 0 is the mini-program code entry; any other position takes the
                        // image route.
                        if (position == 0) {
                            shareCode();
                        } else {
                            sharePic();
                        }
                    }
                })
                .show();
    }

    private void shareCode() {
        if (mMarketingDetail == null) {
            showMsg("活动数据为空");
            return;
        }
        // Records the click in analytics before sharing.
        AnalysisModule.getInstance().statisticsOfNumber("第N件N折", "分享小程序",
                "点击", "分享小程序");
        // Shares a mini-program card with a fixed head image, title and description, keyed by type
        // 24 and the activity id as in getCode.
        UMShareUtil.create(this).spcImage(R.drawable.pic_second_half_price_head)
                .spcTitle("铲屎官助手")
                .spcDesc("铲屎官助手能够查询在宠物店的会员余额，消费记录，了解店里的优惠活动。预约洗澡，美容，寄养的小工具。")
                .shareSpc(24,
                        mMarketingDetail.getActivity_id());
    }

    private void sharePic() {
        AnalysisModule.getInstance().statisticsOfNumber("第N件N折", "分享图片",
                "点击", "分享图片");
        // Captures scroolShareShp as a bitmap with the given background colour and passes it to a
        // share panel.
        Bitmap bitmap = ScreenUtils.shotScrollView(scroolShareShp,
                ContextCompat.getColor(this, R.color.color_9F60D0));
        UMShareUtil.create(mContext).isOpenPanel(true)
                .shareImage(bitmap);
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String message) {
        mLoadingDialog.dismissLoadingSoon("");
    }


}
