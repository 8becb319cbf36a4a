/*
 * Shows a time-limited discount campaign as a shareable poster and lets the user share it as a
 * mini-program code or as a screenshot. The campaign comes from DataTransUtil in initData and is
 * handed to ShareActPresenterImpl. syncData then fills the text views, requests the code image,
 * and either fills the product preview itself or asks the presenter for products by category. The
 * product list is cleared and refilled in place, with notifyDataSetChanged after each refill, by
 * both syncData and showProducts. The share dialog reads the same campaign to pick between
 * shareCode and sharePic.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class ShareDiscountActivity extends BaseNewActivity implements ShareActContract.View {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_share_discount_name)
    AppCompatTextView tvShareDiscountName;
    @BindView(R.id.tv_share_discount_top_date)
    AppCompatTextView tvShareDiscountTopDate;
    @BindView(R.id.tv_share_discount_desc)
    TextView tvShareDiscountDesc;
    @BindView(R.id.tv_share_discount_tip)
    TextView tvShareDiscountTip;
    @BindView(R.id.tv_share_discount_date)
    TextView tvShareDiscountDate;
    @BindView(R.id.tv_share_discount_shop_name)
    TextView tvShareDiscountShopName;
    @BindView(R.id.rv_share_discount_product)
    RecyclerView rvShareDiscountProduct;
    @BindView(R.id.tv_share_discount_bottom)
    TextView tvShareDiscountBottom;
    @BindView(R.id.iv_share_discount_code)
    ImageView ivShareDiscountCode;
    @BindView(R.id.scrool_share_discount)
    NestedScrollView scroolShareDiscount;

    /**
     * Campaign being shown; null when DataTransUtil had nothing, which syncData and shareCode both
     * check.
     */
    private MarketingBean.ListBean mMarketingDetail;
    /**
     * Preview rows for the adapter; syncData and showProducts cap it at three entries.
     */
    private List<MarketingBean.ListBean.ActivityProductsBean> mProductList;
    private ShareMarketingProductAdapter mAdapter;
    private ShareActPresenterImpl mPresenter;

    /**
     * mPresenter is only created here, so it must run before init reaches syncData, which calls
     * the presenter.
     */
    @Override
    protected int getContentViewId() {
        mPresenter = new ShareActPresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_share_discount;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initData();
    }

    /**
     * 对view 的数据修改
     */
    private void initView() {
        titleName.setText("限时折扣");
        titleRight.setText("分享活动");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        // mLoadingDialog is not declared in this class; it is set up here for showLoading and
        // loadingDismiss, and made non-cancelable so the user cannot dismiss it while a request
        // runs.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
    }

    /**
     * 初始化recyclerview
     */
    private void initRecycler() {
        mProductList = new ArrayList<>();
        mAdapter = new ShareMarketingProductAdapter(mProductList);
        // Nested scrolling is turned off so the list scrolls with the enclosing NestedScrollView
        // instead of on its own.
        rvShareDiscountProduct.setNestedScrollingEnabled(false);
        rvShareDiscountProduct.setLayoutManager(new LinearLayoutManager(this));
        // Transparent dividers of margin_Fifteen height act only as spacing between product rows.
        rvShareDiscountProduct.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent)
                .sizeResId(R.dimen.margin_Fifteen)
                .build());
        mAdapter.bindToRecyclerView(rvShareDiscountProduct);
    }

    /**
     * 从 DataTransUtil 取得活动数据
     */
    private void initData() {
        // The result may be null, so syncData checks for it before reading any field.
        mMarketingDetail = DataTransUtil.getInstance().get(new MarketingBean.ListBean());
        syncData();
    }

    private void syncData() {
        if (mMarketingDetail == null) {
            showMsg("活动数据为空");
            return;
        }
        // The presenter gets the campaign before getProductsByCategory is called further down, so
        // that call can use it.
        mPresenter.setMarketing(mMarketingDetail);
        getCode();
        // The discount is formatted with NumberUtils.saveTwo before it goes into the headline.
        tvShareDiscountName.setText(String.format("指定商品限时%s折", NumberUtils.saveTwo(mMarketingDetail.getDiscount_value())));
        tvShareDiscountTopDate.setText(String.format("%s-%s",
                DataUtils.stampToDate("yyyy/MM/dd", mMarketingDetail.getBegin_time()),
                DataUtils.stampToDate("yyyy/MM/dd", mMarketingDetail.getEnd_time())));
        tvShareDiscountShopName.setText(DefaultUtil.getString(CustomApp.shopName));
        tvShareDiscountDate.setText(String.format("%s至%s",
                DataUtils.stampToDate("yyyy-MM-dd", mMarketingDetail.getBegin_time()),
                DataUtils.stampToDate("yyyy-MM-dd", mMarketingDetail.getEnd_time())));
        tvShareDiscountDesc.setText(DefaultUtil.getString(mMarketingDetail.getMark()));
        // Audience text for the tip: empty when there are no levels, the first level's name when
        // it is one of the two all-audience names, otherwise the fixed partial-members text.
        String name = "";
        if (mMarketingDetail.getActivity_levels() != null && !mMarketingDetail.getActivity_levels().isEmpty()) {
            name = mMarketingDetail.getActivity_levels().get(0).getName();
            if (!"所有顾客".equals(name) && !"所有会员".equals(name)) {
                name = "部分会员";
            }
        }
        // Platform 0, 1 and 2 each map to a usage text; any other value leaves it empty, so the
        // tip ends right after the comma.
        String available = "";
        switch (mMarketingDetail.getPlatform()) {
            case 0:
                available = "全平台通用";
                break;
            case 1:
                available = "仅门店可用";
                break;
            case 2:
                available = "仅橱窗可用";
                break;
        }
        tvShareDiscountTip.setText(String.format("温馨提示：%s可参加，%s", name, available));
        // When the campaign covers all products, the list is hidden and the bottom text names the
        // whole range.
        if (mMarketingDetail.getIs_all_product() == 1) {
            tvShareDiscountBottom.setText("全部商品");
            rvShareDiscountProduct.setVisibility(View.GONE);
        } else {
            tvShareDiscountBottom.setText("查看更多");
            rvShareDiscountProduct.setVisibility(View.VISIBLE);
            // Choice type 1 means products come from the presenter by category; the rows are then
            // filled by showProducts, not here.
            if (mMarketingDetail.getChoice_type() == 1) {
                mPresenter.getProductsByCategory();
            } else {
                mProductList.clear();
                if (mMarketingDetail.getActivity_products() != null) {
                    // At most three products are previewed; with 5 products the first 3 are shown
                    // and the "view more" text stays visible, while with 2 both are shown and it
                    // is hidden.
                    if (mMarketingDetail.getActivity_products().size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            mProductList.add(mMarketingDetail.getActivity_products().get(i));
                        }
                        tvShareDiscountBottom.setVisibility(View.VISIBLE);
                    } else {
                        mProductList.addAll(mMarketingDetail.getActivity_products());
                        tvShareDiscountBottom.setVisibility(View.GONE);
                    }
                } else {
                    tvShareDiscountBottom.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取活动的小程序码并显示
     */
    public void getCode() {
        // The request asks for a code 70 dp wide, converted to pixels, of type 3 tied to this
        // campaign's activity id; shareCode shares with the same type and id.
        SpcRequsetBean bean = new SpcRequsetBean();
        bean.setWidth(DensityUtil.dip2px(mContext,70));
        bean.setType(3);
        bean.setNeed_id(mMarketingDetail.getActivity_id());
        NetApi.getInstance()
                .getSmallProgramCode(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // On an error response the image view is left unchanged.
                        if (baseEntity.isError()) {
                            return;
                        }
                        // The response data is read as the image URL and loaded by Glide into the
                        // code view.
                        String url = baseEntity.getData().toString();
                        GlideApp.with(ShareDiscountActivity.this.mContext).load(url).into(ivShareDiscountCode);
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // The left title button closes the page and the right one opens the share choice.
                finishIsOpenHome();
                break;
            case R.id.title_right:
                showShareType();
                break;
        }
    }

    /**
     * 选择分享方式
     */
    private void showShareType() {
        new MaterialDialog.Builder(this)
                .title("分享方式")
                .items("小程序码", "图片")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Item 0 is the mini-program code; any other item shares the screenshot.
                        if (position == 0) {
                            shareCode();
                        } else {
                            sharePic();
                        }
                    }
                })
                .show();
    }

    /**
     * 分享小程序码
     */
    private void shareCode() {
        if (mMarketingDetail == null) {
            showMsg("活动数据为空");
            return;
        }
        // Records an analytics click before sharing.
        AnalysisModule.getInstance().statisticsOfNumber("限时折扣", "分享小程序", "点击", "分享小程序");
        UMShareUtil.create(this)
                .spcImage(R.drawable.bg_market_discount)
                .spcTitle("铲屎官助手")
                .spcDesc("铲屎官助手能够查询在宠物店的会员余额，消费记录，了解店里的优惠活动。预约洗澡，美容，寄养的小工具。")
                .shareSpc(3, mMarketingDetail.getActivity_id());
    }

    /**
     * 分享图片
     */
    private void sharePic() {
        AnalysisModule.getInstance().statisticsOfNumber("限时折扣", "分享图片", "点击", "分享图片");
        // Captures the whole scroll view content as one bitmap on a theme-colored background, so
        // the shared picture includes parts scrolled off screen.
        Bitmap bitmap = ScreenUtils.shotScrollView(scroolShareDiscount, ContextCompat.getColor(this, R.color.color_FF6041));

        UMShareUtil.create(mContext).isOpenPanel(true).shareImage(bitmap);

    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String msg) {
        // The message argument is ignored; the dialog is dismissed with an empty text.
        mLoadingDialog.dismissLoadingSoon("");
    }

    @Override
    public void showProducts(List<MarketingBean.ListBean.ActivityProductsBean> dataList) {
        mProductList.clear();
        if (!ArrayUtils.nullOrEmpty(dataList)) {
            for (int i = 0; i < 3 && i < dataList.size(); i++) {
                mProductList.add(dataList.get(i));
            }
        }
        // The empty-list test comes first, so a null dataList never reaches size(); with 4 items,
        // 3 are shown and "view more" stays visible.
        tvShareDiscountBottom.setVisibility(mProductList.isEmpty() || dataList.size() <= 3 ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }
}
