/*
 * Shows a share page for a spend-threshold promotion, either a reduction (kind 2) or a gift (kind
 * 3). The activity details are read from DataTransUtil and bound into the header, date, tip and
 * product sections of a scrollable layout, and a mini-program code image is fetched over the
 * network. The presenter is created in getContentViewId. init then runs initView, initRecycler and
 * initData in that order, so the lists and adapters exist before syncData fills them. Product
 * lists show at most three rows. When the activity binds products by category, the presenter loads
 * them and calls back showProducts. The title-right button opens a dialog that shares either the
 * mini-program code or a bitmap of the scroll view.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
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

/**
 * 满减/满送活动分享界面
 */
public class ShareFullCutActivity extends BaseNewActivity implements ShareActContract.View {

    /**
     * Views injected by ShareFullCutActivity_ViewBinding; they are null before binding and again
     * after unbind.
     */
    @BindView(R.id.tv_share_full_cut_shop_name)
    TextView tvShareFullCutShopName;
    @BindView(R.id.tv_share_full_cut_product_tip)
    TextView tvShareFullCutProductTip;
    @BindView(R.id.rv_share_full_cut_product)
    RecyclerView rvShareFullCutProduct;
    @BindView(R.id.tv_share_full_cut_bottom)
    TextView tvShareFullCutBottom;
    @BindView(R.id.iv_share_full_cut_code)
    ImageView ivShareFullCutCode;
    @BindView(R.id.scrool_share_full_cut)
    NestedScrollView scroolShareFullCut;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_share_full_cut_name)
    AppCompatTextView tvShareFullCutName;
    @BindView(R.id.tv_share_full_cut_price)
    AppCompatTextView tvShareFullCutPrice;
    @BindView(R.id.tv_share_full_cut_top_shop_name)
    AppCompatTextView tvShareFullCutTopShopName;
    @BindView(R.id.tv_share_full_cut_top_date)
    AppCompatTextView tvShareFullCutTopDate;
    @BindView(R.id.tv_share_full_cut_desc)
    TextView tvShareFullCutDesc;
    @BindView(R.id.tv_share_full_cut_tip)
    TextView tvShareFullCutTip;
    @BindView(R.id.tv_share_full_cut_date)
    TextView tvShareFullCutDate;
    @BindView(R.id.ll_share_full_cut_gift_product)
    LinearLayout llShareFullCutGiftProduct;
    @BindView(R.id.rv_share_full_cut_gift_product)
    RecyclerView rvShareFullCutGiftProduct;
    @BindView(R.id.tv_share_full_cut_gift_bottom)
    TextView tvShareFullCutGiftBottom;
    /**
     * Backing list owned by this activity and read directly by mAdapter, so every change must be
     * followed by notifyDataSetChanged.
     */
    private List<MarketingBean.ListBean.ActivityProductsBean> mProductList;// 分享活动的商品集合
    private ShareMarketingProductAdapter mAdapter;// 分享活动商品适配器
    private List<MarketingBean.ListBean.ActivityProductsBean> mGiftProductList;// 分享活动的满送赠品商品集合
    private ShareMarketingProductAdapter mGiftAdapter;// 分享活动赠品的适配器
    /**
     * Stays null when DataTransUtil returns nothing; syncData and the share dialog both check for
     * that before reading it.
     */
    private MarketingBean.ListBean mMarketingDetail;// 分享活动详情的实体类
    private ShareActPresenterImpl mPresenter;

    /**
     * Creates the presenter and attaches this activity as its view as a side effect of supplying
     * the layout id, so mPresenter is set whenever the layout is used.
     */
    @Override
    protected int getContentViewId() {
        mPresenter = new ShareActPresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_share_full_cut;
    }

    /**
     * Order matters: initRecycler must create the lists and adapters before initData, because
     * syncData adds to mGiftProductList and notifies both adapters.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // 初始化view
        initView();
        // 初始化RecyclerView
        initRecycler();
        // 初始化数据
        initData();
    }

    private void initView() {
        titleRight.setText("分享活动");
        titleRight.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_theme));
        // mLoadingDialog is an inherited field; it is made non-cancelable so only the presenter's
        // showLoading and loadingDismiss calls open and close it.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        // 初始化商品列表
        mProductList = new ArrayList<>();
        mAdapter = new ShareMarketingProductAdapter(mProductList);
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView rather than
        // on its own.
        rvShareFullCutProduct.setNestedScrollingEnabled(false);
        rvShareFullCutProduct.setLayoutManager(new LinearLayoutManager(this));
        // Transparent dividers only add margin_Fifteen spacing between rows.
        rvShareFullCutProduct.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.transparent)
                        .sizeResId(R.dimen.margin_Fifteen)
                        .build());
        mAdapter.bindToRecyclerView(rvShareFullCutProduct);

        // 初始化赠品商品列表
        mGiftProductList = new ArrayList<>();
        mGiftAdapter = new ShareMarketingProductAdapter(mGiftProductList);
        rvShareFullCutGiftProduct.setNestedScrollingEnabled(false);
        rvShareFullCutGiftProduct.setLayoutManager(new LinearLayoutManager(this));
        rvShareFullCutGiftProduct.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.transparent)
                        .sizeResId(R.dimen.margin_Fifteen)
                        .build());
        mGiftAdapter.bindToRecyclerView(rvShareFullCutGiftProduct);
        // The gift adapter uses the same class as the product adapter and differs only by this
        // setGift(true) flag.
        mGiftAdapter.setGift(true);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The result may be null; syncData then shows a message and binds nothing.
        mMarketingDetail = DataTransUtil.getInstance().get(new MarketingBean.ListBean());
        // 同步绑定数据
        syncData();
    }

    /**
     * 同步绑定数据
     */
    private void syncData() {
        if (mMarketingDetail == null) {
            showMsg("活动数据为空");
            return;
        }
        // 绑定数据
        titleName.setText(mMarketingDetail.getKind() == 2 ? "满减" : "满送");
        // The presenter keeps the activity so that getProductsByCategory can load category-bound
        // products later.
        mPresenter.setMarketing(mMarketingDetail);
        // getCode runs only after the null check, because it reads getActivity_id.
        getCode();
        // The gift section shows only for kind 3 with a non-empty gift list, and it takes at most
        // three items: five gifts show the first three.
        boolean isGift = mMarketingDetail.getKind() == 3 && !ArrayUtils.nullOrEmpty(mMarketingDetail.getArrive_gift_activity_gift_products());
        llShareFullCutGiftProduct.setVisibility(isGift ? View.VISIBLE : View.GONE);
        if (isGift) {
            for (int i = 0; i < 3 && i < mMarketingDetail.getArrive_gift_activity_gift_products().size(); i++) {
                mGiftProductList.add(mMarketingDetail.getArrive_gift_activity_gift_products().get(i));
            }
            mGiftAdapter.notifyDataSetChanged();
        }
        tvShareFullCutName.setText(DefaultUtil.getString(mMarketingDetail.getName()));
        if (mMarketingDetail.getKind() == 2) {// 满减
            tvShareFullCutPrice.setText(String.format("满%s减%s", NumberUtils.saveTwo(mMarketingDetail.getCondition_value()), NumberUtils.saveTwo(mMarketingDetail.getDiscount_value())));
        } else if (mMarketingDetail.getKind() == 3) {// 满送
            tvShareFullCutPrice.setText(String.format("满%s送指定商品", NumberUtils.saveTwo(mMarketingDetail.getCondition_value())));
        }
        tvShareFullCutTopShopName.setText(DefaultUtil.getString(CustomApp.shopName));
        tvShareFullCutShopName.setText(DefaultUtil.getString(CustomApp.shopName));
        tvShareFullCutTopDate.setText(String.format("%s--%s", DataUtils.stampToDate("yyyy年MM月dd日", mMarketingDetail.getBegin_time()), DataUtils.stampToDate("yyyy年MM月dd日", mMarketingDetail.getEnd_time())));
        tvShareFullCutDate.setText(String.format("%s至%s", DataUtils.stampToDate("yyyy-MM-dd", mMarketingDetail.getBegin_time()), DataUtils.stampToDate("yyyy-MM-dd", mMarketingDetail.getEnd_time())));
        tvShareFullCutDesc.setText(DefaultUtil.getString(mMarketingDetail.getMark()));
        // Only the first level's name is checked. 所有顾客 or 所有会员 are shown as they are, any other
        // name becomes 部分会员, and a null or empty list leaves level blank.
        String level = "";
        if (mMarketingDetail.getActivity_levels() != null && !mMarketingDetail.getActivity_levels().isEmpty()) {
            String name = mMarketingDetail.getActivity_levels().get(0).getName();
            level = "所有顾客".equals(name) || "所有会员".equals(name) ? name : "部分会员";
        }
        // A platform value other than 0, 1 or 2 leaves platformText empty, so the tip ends right
        // after the comma.
        String platformText = "";
        switch (mMarketingDetail.getPlatform()) {
            case 0:// 通用
                platformText = "全平台通用";
                break;
            case 1:// 门店
                platformText = "仅门店可用";
                break;
            case 2:// 橱窗
                platformText = "仅橱窗可用";
                break;
        }
        tvShareFullCutTip.setText(String.format("温馨提示：%s可参加，%s", level, platformText));
        tvShareFullCutProductTip.setVisibility(View.VISIBLE);
        tvShareFullCutProductTip.setText("活动商品");
        // When is_all_product is 1, the list is hidden and only 全部商品 shows. Otherwise the list
        // shows up to three items.
        if (mMarketingDetail.getIs_all_product() == 1) {
            tvShareFullCutBottom.setText("全部商品");
            rvShareFullCutProduct.setVisibility(View.GONE);
        } else {
            tvShareFullCutBottom.setText("查看更多");
            rvShareFullCutProduct.setVisibility(View.VISIBLE);
            // Category-bound activities leave the list to the presenter, whose result arrives in
            // showProducts.
            if (mMarketingDetail.getChoice_type() == 1) {// 按分类绑定的商品
                mPresenter.getProductsByCategory();
            } else {
                List<MarketingBean.ListBean.ActivityProductsBean> listBeans;
                // Gift activities keep their products in a different field from reduction
                // activities.
                if (mMarketingDetail.getKind() == 3) {// 满送
                    listBeans = mMarketingDetail.getArrive_gift_activity_products();
                } else {
                    listBeans = mMarketingDetail.getActivity_products();
                }
                mProductList.clear();
                if (listBeans != null) {
                    // Example: six products show the first three plus the 查看更多 footer; three or
                    // fewer show all of them with the footer hidden, and a null list hides the
                    // footer too.
                    if (listBeans.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            mProductList.add(listBeans.get(i));
                        }
                        tvShareFullCutBottom.setVisibility(View.VISIBLE);
                    } else {
                        mProductList.addAll(listBeans);
                        tvShareFullCutBottom.setVisibility(View.GONE);
                    }
                } else {
                    tvShareFullCutBottom.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取小程序码
     */
    public void getCode() {
        // Requests a code image 70dp wide, converted to pixels and keyed by the activity id. Type
        // 4 is the same value shareSpc receives in shareCode.
        SpcRequsetBean spcRequsetBean = new SpcRequsetBean();
        spcRequsetBean.setWidth(DensityUtil.dip2px(mContext, 70));
        spcRequsetBean.setType(4);
        spcRequsetBean.setNeed_id(mMarketingDetail.getActivity_id());
        NetApi.getInstance().getSmallProgramCode(spcRequsetBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // An error response leaves the image view empty. On success, the string
                        // form of the data field is handed to Glide as the image source.
                        if (baseEntity.isError()) {
                            return;
                        }
                        String code = baseEntity.getData().toString();
                        GlideApp.with(ShareFullCutActivity.this.mContext).load(code).into(ivShareFullCutCode);
                    }
                });
    }

    /**
     * Both title buttons route here through the click listeners set up in the binding class.
     */
    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:// 退出当前activity
                finishIsOpenHome();
                break;
            case R.id.title_right:// 展示分享类型对话框
                showShareType();
                break;
        }
    }

    private void showShareType() {
        new MaterialDialog.Builder(this)
                .title("分享方式")
                .items("小程序码", "图片")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Checked again because the share button is set up in initView even when
                        // syncData returned early on missing data.
                        if (mMarketingDetail == null) {
                            showMsg("活动数据为空");
                            return;
                        }
                        // Index 0 is the 小程序码 item; any other index shares the page as an image.
                        if (which == 0) {// 分享小程序码
                            shareCode();
                        } else {// 分享图片
                            sharePic();
                        }
                    }
                }).show();
    }

    /**
     * 分享小程序码
     */
    private void shareCode() {
        // Logs a click event under 满减 or 满送 before sharing; any kind other than 2 is logged as 满送.
        AnalysisModule.getInstance().statisticsOfNumber(mMarketingDetail.getKind() == 2 ? "满减" : "满送", "分享小程序", "点击", "分享小程序");
        UMShareUtil.create(this)
                .spcImage(R.drawable.bg_market_give)
                .spcTitle("铲屎官助手")
                .spcDesc("铲屎官助手能够查询在宠物店的会员余额，消费记录，了解店里的优惠活动。预约洗澡，美容，寄养的小工具。")
                .shareSpc(4, mMarketingDetail.getActivity_id());
    }

    /**
     * 分享图片
     */
    private void sharePic() {
        AnalysisModule.getInstance().statisticsOfNumber(mMarketingDetail.getKind() == 2 ? "满减" : "满送", "分享图片", "点击", "分享图片");
        // Captures scroolShareFullCut into a bitmap with color_503A9A passed to ScreenUtils, then
        // opens the share panel with that bitmap.
        Bitmap shareBitmap = ScreenUtils.shotScrollView(scroolShareFullCut, androidx.core.content.ContextCompat.getColor(this, R.color.color_503A9A));
        UMShareUtil.create(mContext).isOpenPanel(true).shareImage(shareBitmap);
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String message) {
        // The message argument is not shown; the dialog is dismissed with an empty string.
        mLoadingDialog.dismissLoadingSoon("");
    }

    /**
     * Presenter callback for category-bound products: replaces the list with at most three items
     * and hides the RecyclerView when none remain. Example: zero items hides the list and footer,
     * and five items show three with the footer.
     */
    @Override
    public void showProducts(List<MarketingBean.ListBean.ActivityProductsBean> activityProductsBeans) {
        mProductList.clear();
        if (!ArrayUtils.nullOrEmpty(activityProductsBeans)) {
            for (int i = 0; i < 3 && i < activityProductsBeans.size(); i++) {
                mProductList.add(activityProductsBeans.get(i));
            }
        }
        rvShareFullCutProduct.setVisibility(mProductList.isEmpty() ? View.GONE : View.VISIBLE);
        // The footer depends on the full incoming size, not on the trimmed list, so it appears
        // only when more than three products arrived.
        tvShareFullCutBottom.setVisibility(ArrayUtils.nullOrEmpty(activityProductsBeans) || activityProductsBeans.size() <= 3 ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }
}
