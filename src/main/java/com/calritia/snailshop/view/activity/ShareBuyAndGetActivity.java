/*
 * Builds a shareable poster for one buy-N-get-M marketing activity and lets the user share it as a
 * mini-program code or as a screenshot image. init sets up the title bar and the product list,
 * then loads the activity into mMarketingDetail. syncData fills the text views from it, requests
 * the code image and decides how products are shown. Products come either straight from the
 * activity (at most three fixed items) or, for category-based activities, from
 * ShareActPresenterImpl, which calls back into showProducts. The title-bar share action opens a
 * chooser that routes to shareCode or sharePic.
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
import com.calritia.snailshop.bean.TierBugGiftEntity;
import com.calritia.snailshop.contract.ShareActContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.presenter.ShareActPresenterImpl;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DataTransUtil;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ShareMarketingProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 买几送几分享界面
 *
 */
public class ShareBuyAndGetActivity extends BaseNewActivity implements ShareActContract.View {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_share_buy_and_get_name)
    AppCompatTextView tvShareBuyAndGetName;
    @BindView(R.id.tv_share_buy_and_get_top_shop_name)
    AppCompatTextView tvShareBuyAndGetTopShopName;
    @BindView(R.id.tv_share_buy_and_get_desc)
    TextView tvShareBuyAndGetDesc;
    @BindView(R.id.tv_share_buy_and_get_type)
    TextView tvShareBuyAndGetType;
    @BindView(R.id.tv_share_buy_and_get_range)
    TextView tvShareBuyAndGetRange;
    @BindView(R.id.tv_share_buy_and_get_vip)
    TextView tvShareBuyAndGetVip;
    @BindView(R.id.tv_share_buy_and_get_date)
    TextView tvShareBuyAndGetDate;
    @BindView(R.id.rv_share_buy_and_get_product)
    RecyclerView rvShareBuyAndGetProduct;
    @BindView(R.id.tv_share_buy_and_get_bottom)
    TextView tvShareBuyAndGetBottom;
    @BindView(R.id.iv_share_buy_and_get_code)
    ImageView ivShareBuyAndGetCode;
    @BindView(R.id.scrool_share_buy_and_get)
    NestedScrollView scroolShareBuyAndGet;

    /**
     * Activity being shown. It is set once in initData and read by syncData, getCode and
     * shareCode; syncData and shareCode both handle a null value.
     */
    private MarketingBean.ListBean mMarketingDetail;
    private ShareMarketingProductAdapter mAdapter;//商品adapte
    /**
     * Handed to the adapter by reference. Code changes it in place and then calls
     * notifyDataSetChanged, so it must not be reassigned after initRecycler.
     */
    private List<MarketingBean.ListBean.ActivityProductsBean> mProductList;//固定商品列表
    private ShareActPresenterImpl mPresenter;



    @Override
    protected int getContentViewId() {
        // The presenter is created and attached here rather than in init. syncData calls
        // mPresenter without a null check, so it must already exist by then.
        mPresenter = new ShareActPresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_share_buy_and_get;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: initRecycler must create mProductList and mAdapter before initData runs
        // syncData, which writes to both.
        initView();
        initRecycler();
        initData();
    }

    private void initView() {
        titleName.setText("买几送几");
        titleRight.setText("分享活动");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        // mLoadingDialog is inherited; setting it non-cancelable keeps the user from dismissing it
        // while it is shown.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
    }

    private void initRecycler() {
        mProductList = new ArrayList<>();
        mAdapter = new ShareMarketingProductAdapter(mProductList);
        // Nested scrolling is turned off so the list moves with the enclosing NestedScrollView
        // instead of scrolling on its own.
        rvShareBuyAndGetProduct.setNestedScrollingEnabled(false);
        rvShareBuyAndGetProduct.setLayoutManager(new LinearLayoutManager(this));
        // A transparent divider of margin_Fifteen height serves only as vertical spacing between
        // product rows.
        rvShareBuyAndGetProduct.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent)
                .sizeResId(R.dimen.margin_Fifteen)
                .build());
        mAdapter.bindToRecyclerView(rvShareBuyAndGetProduct);
    }

    private void initData() {
        // If this returns null, syncData shows a message and stops before touching any view.
        mMarketingDetail = DataTransUtil.getInstance().get(new MarketingBean.ListBean());
        syncData();
    }

    private void syncData() {
        // Returning here also skips getCode and all view filling, so the page keeps its layout
        // defaults.
        if (mMarketingDetail == null) {
            showMsg("活动数据为空");
            return;
        }
        // Set before getProductsByCategory is called further down in this method.
        mPresenter.setMarketing(mMarketingDetail);
        getCode();
        //标题
        tvShareBuyAndGetName.setText(DefaultUtil.getString(mMarketingDetail.getName()));
        tvShareBuyAndGetTopShopName.setText(DefaultUtil.getString(CustomApp.shopName));
        //描述
        tvShareBuyAndGetDesc.setText(DefaultUtil.getString(mMarketingDetail.getMark()));
        //活动类型
        if (ArrayUtil.isNotNullAndEmpty(mMarketingDetail.getTier_buy_gift_list())) {
            // Each tier is prefixed with the 、 separator, and substring(1) then drops the first
            // one. For example, tiers (2,1) and (3,2) build 、买2送1、买3送2, which is shown as
            // 买2送1、买3送2. If the tier list is null or empty, neither the type text nor the
            // adapter's tier string is set.
            StringBuilder builder = new StringBuilder();
            for (TierBugGiftEntity data : mMarketingDetail.getTier_buy_gift_list()) {
                builder.append("、");
                builder.append(String.format("买%s送%s", data.getTier(), data.getNum()));
            }
            // When buy_gift_num_type is 1, a note is appended saying that any chosen products
            // count together toward a tier. Because the note follows the last tier, substring(1)
            // still removes only the leading separator.
            if (mMarketingDetail.getBuy_gift_num_type() == 1) {
                builder.append("(任选商品叠加购买计数)");
            }
            tvShareBuyAndGetType.setText(builder.substring(1));
            mAdapter.setBuyGiftTierStr(builder.substring(1));
        }
        String activityRange = "";
        // Platform values 0, 1 and 2 map to all platforms, store only and window only. Any other
        // value leaves the range blank after the prefix.
        switch (mMarketingDetail.getPlatform()) {
            case 0:
                activityRange = "全平台通用";
                break;
            case 1:
                activityRange = "仅门店可用";
                break;
            case 2:
                activityRange = "仅橱窗可用";
                break;
            default:
                break;
        }
        tvShareBuyAndGetRange.setText(String.format("• 活动范围：%s", activityRange));
        //适用会员等级
        String vipName = "";
        // Only the first level entry is inspected. If its name is one of the two catch-all labels
        // it is shown as is; otherwise the text reads as partial membership. A null or empty level
        // list leaves the label blank.
        if (mMarketingDetail.getActivity_levels() != null && !mMarketingDetail.getActivity_levels().isEmpty()) {
            String levelName = mMarketingDetail.getActivity_levels().get(0).getName();
            if ("所有顾客".equals(levelName) || "所有会员".equals(levelName)) {
                vipName = levelName;
            } else {
                vipName = "部分会员";
            }
        }
        tvShareBuyAndGetVip.setText(String.format("• 可参与会员等级：%s", vipName));

        //活动时间
        tvShareBuyAndGetDate.setText(String.format("• 活动时间：%s--%s", DataUtils.stampToDate("yyyy年MM月dd日", mMarketingDetail.getBegin_time()), DataUtils.stampToDate("yyyy年MM月dd日", mMarketingDetail.getEnd_time())));

        //商品
        if (mMarketingDetail.getIs_all_product() == 1) {//全部商品
            // For all-product activities the list is hidden, and the bottom text becomes a plain
            // label instead of a see-more prompt.
            tvShareBuyAndGetBottom.setText("全部商品");
            rvShareBuyAndGetProduct.setVisibility(View.GONE);
        } else {
            tvShareBuyAndGetBottom.setText("查看更多");
            rvShareBuyAndGetProduct.setVisibility(View.VISIBLE);
            if (mMarketingDetail.getChoice_type() == 1) {//根据分类请求数据
                // Category-based products arrive asynchronously through showProducts, which fills
                // the list and sets both visibilities.
                mPresenter.getProductsByCategory();
            } else {//固定商品
                // Fixed products: at most the first three are shown, and the see-more text is
                // visible only when more exist. For example, five products show items 0 to 2 with
                // see-more visible, and three products show all three with it hidden. A null
                // product list shows nothing.
                mProductList.clear();
                if (mMarketingDetail.getActivity_products() != null) {
                    if (mMarketingDetail.getActivity_products().size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            mProductList.add(mMarketingDetail.getActivity_products().get(i));
                        }
                        tvShareBuyAndGetBottom.setVisibility(View.VISIBLE);
                    } else {
                        mProductList.addAll(mMarketingDetail.getActivity_products());
                        tvShareBuyAndGetBottom.setVisibility(View.GONE);
                    }
                } else {
                    tvShareBuyAndGetBottom.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void getCode() {
        SpcRequsetBean bean = new SpcRequsetBean();
        // Requests a code image 70dp wide, converted to pixels. Type 21 is the same value
        // shareCode passes to shareSpc, and the activity id identifies which activity the code
        // points to.
        bean.setWidth(DensityUtil.dip2px(mContext, 70f));
        bean.setType(21);
        bean.setNeed_id(mMarketingDetail.getActivity_id());
        // The request runs on the io scheduler and delivers on the main thread for the Glide call.
        // It is bound to the activity lifecycle so the subscription ends with the screen.
        NetApi.getInstance().getSmallProgramCode(bean)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        // Error responses leave the code image empty. Otherwise the string form of
                        // the data field is loaded by Glide as the image source.
                        if (entity.isError())
                            return;
                        String image_code = entity.getData().toString();
                        GlideApp.with(mContext)
                                .load(image_code)
                                .into(ivShareBuyAndGetCode);
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        // The right title item opens the share chooser; the left one leaves through
        // finishIsOpenHome.
        switch (view.getId()) {
            case R.id.title_right:
                showShareType();
                break;
            case R.id.title_left:
                finishIsOpenHome();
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
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Index 0 is the mini-program code entry; the only other item, index 1,
                        // shares a picture.
                        if (which == 0) {
                            shareCode();
                        } else {
                            sharePic();
                        }
                    }
                })
                .show();
    }


    private void shareCode() {
        // Same null guard as syncData, because shareSpc is given the activity id.
        if (mMarketingDetail == null) {
            showMsg("活动数据为空");
            return;
        }
        // The analytics event is recorded before the share sheet is opened.
        AnalysisModule.getInstance().statisticsOfNumber("买几送几", "分享小程序", "点击", "分享小程序");
        UMShareUtil.create(this)
                .spcImage(R.drawable.pic_buy_and_get_head)
                .spcTitle("铲屎官助手")
                .spcDesc("铲屎官助手能够查询在宠物店的会员余额，消费记录，了解店里的优惠活动。预约洗澡，美容，寄养的小工具。")
                .shareSpc(21, mMarketingDetail.getActivity_id());
    }

    private void sharePic() {
        AnalysisModule.getInstance().statisticsOfNumber("买几送几", "分享图片", "点击", "分享图片");
        // Captures the scroll view as a bitmap, passing color_FE4938 as the colour argument. The
        // bitmap is then shared through the panel opened by isOpenPanel(true).
        Bitmap bitmap = ScreenUtils.shotScrollView(scroolShareBuyAndGet, ContextCompat.getColor(this, R.color.color_FE4938));
        UMShareUtil.create(mContext)
                .isOpenPanel(true)
                .shareImage(bitmap);
    }

    /**
     * Presenter callback for category products. It takes at most the first three and shows the
     * bottom text only when more than three exist.
     */
    @Override
    public void showProducts(List<MarketingBean.ListBean.ActivityProductsBean> data) {
        mProductList.clear();
        if (!ArrayUtils.nullOrEmpty(data)) {
            for (int i = 0; i < 3 && i < data.size(); i++) {
                mProductList.add(data.get(i));
            }
        }
        // mProductList.isEmpty() is tested first. data.size() is therefore reached only after at
        // least one item was copied, which means data is non-null there.
        tvShareBuyAndGetBottom.setVisibility(mProductList.isEmpty() || data.size() <= 3 ? View.GONE : View.VISIBLE);
        // An empty result hides the list entirely, even though syncData made it visible just
        // before.
        rvShareBuyAndGetProduct.setVisibility(mProductList.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

}
