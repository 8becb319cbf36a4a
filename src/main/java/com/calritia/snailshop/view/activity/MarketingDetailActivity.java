/*
 * Shows one marketing activity, either loaded from the server by id or previewed from locally
 * stored JSON before it is published. An activity is a coupon, full-reduction, full-gift or
 * discount package, chosen by its kind (1 to 4). The presenter fetches or parses the activity and
 * hands it back through showActivityInfo. That method stores the bean, id and kind in fields that
 * the buttons, bubble menu, edit, copy and give-coupon flows all read later. An id of 0 means
 * preview mode, where the two bottom buttons mean return and publish instead of mass SMS and
 * share. init's steps use the presenter that getContentViewId creates, so that call must come
 * first.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.contract.MarketingDetailContract;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.presenter.MarketingDetailPresenterImpl;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DataTransUtil;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.view.adapter.MarketingDetailAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.BubblePopupWindow;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.PermissionUtils;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 营销活动详情
 */
public class MarketingDetailActivity extends BaseNewActivity
        implements CommonDialog.CommonDialogCallBack, MarketingDetailContract.MarketingDetailView {

    @BindView(R.id.iv_marketing_detail_header)
    ImageView ivMarketingDetailHeader;
    @BindView(R.id.rl_title_root)
    RelativeLayout rlTitleRoot;
    @BindView(R.id.tv_marketing_detail_release)
    TextView tvMarketingDetailRelease;
    @BindView(R.id.tv_marketing_detail_back)
    TextView tvMarketingDetailBack;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.tv_marketing_detail_send)
    TextView tvMarketingDetailSend;
    @BindView(R.id.tv_marketing_detail_edit)
    TextView tvMarketingDetailEdit;
    @BindView(R.id.tv_marketing_detail_level)
    TextView tvMarketingDetailLevel;
    @BindView(R.id.tv_marketing_detail_time)
    TextView tvMarketingDetailTime;
    @BindView(R.id.tv_marketing_detail_products)
    TextView tvMarketingDetailProducts;
    @BindView(R.id.tv_marketing_detail_products_title)
    TextView tvMarketingDetailProductsTitle;
    @BindView(R.id.rv_marketing_detail_products)
    RecyclerView rvMarketingDetailProducts;
    @BindView(R.id.ll_marketing_detail_products)
    LinearLayout llMarketingDetailProducts;
    @BindView(R.id.rv_marketing_detail_gift_products)
    RecyclerView rvMarketingDetailGiftProducts;
    @BindView(R.id.ll_marketing_detail_gift_products_content)
    LinearLayout llMarketingDetailGiftProductsContent;
    @BindView(R.id.tv_marketing_detail_range)
    TextView tvMarketingDetailRange;
    @BindView(R.id.tv_marketing_detail_mark)
    TextView tvMarketingDetailMark;
    @BindView(R.id.tv_marketing_detail_v_name)
    TextView tvMarketingDetailVName;
    @BindView(R.id.tv_marketing_detail_v_validity)
    TextView tvMarketingDetailVValidity;
    @BindView(R.id.tv_marketing_detail_v_price_title)
    TextView tvMarketingDetailVPriceTitle;
    @BindView(R.id.tv_marketing_detail_v_price)
    TextView tvMarketingDetailVPrice;
    @BindView(R.id.ll_marketing_detail_voucher)
    LinearLayout llMarketingDetailVoucher;
    @BindView(R.id.tv_marketing_detail_fd_name)
    TextView tvMarketingDetailFdName;
    @BindView(R.id.tv_marketing_detail_fd_desc)
    TextView tvMarketingDetailFdDesc;
    @BindView(R.id.ll_marketing_detail_fd)
    LinearLayout llMarketingDetailFd;
    @BindView(R.id.tv_marketing_detail_dr_name)
    TextView tvMarketingDetailDrName;
    @BindView(R.id.ll_marketing_detail_dr)
    LinearLayout llMarketingDetailDr;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_marketing_detail_v_desc)
    TextView tvMarketingDetailVDesc;
    @BindView(R.id.tv_marketing_detail_v_limit)
    TextView tvMarketingDetailVLimit;
    @BindView(R.id.tv_marketing_detail_quantity)
    TextView tvMarketingDetailQuantity;
    @BindView(R.id.tv_marketing_detail_v_rest_num)
    TextView tvMarketingDetailVRestNum;
    @BindView(R.id.tv_marketing_detail_is_support_mini)
    TextView tvMarketingDetailIsSupportMini;
    @BindView(R.id.ll_marketing_detail_preview)
    LinearLayout llMarketingDetailPreview;
    @BindView(R.id.ll_marketing_detail_discount_by_card)
    LinearLayout llMarketingDetailDiscountByCard;
    @BindView(R.id.tv_marketing_detail_discount_by_card)
    TextView tvMarketingDetailDiscountByCard;

    /**
     * Adapter for the horizontal strip of participating products, built over mProductList.
     */
    private MarketingDetailAdapter mAdapter;
    /**
     * Backing list for mAdapter; showProducts clears and refills it in place, then calls
     * notifyDataSetChanged on mAdapter.
     */
    private ArrayList<MarketingBean.ListBean.ActivityProductsBean> mProductList;
    private MarketingDetailAdapter mGiftProductAdapter;
    /**
     * Backing list for mGiftProductAdapter, refilled in the same way from the arrive-gift gift
     * products.
     */
    private ArrayList<MarketingBean.ListBean.ActivityProductsBean> mGiftProductList;
    private MarketingDetailPresenterImpl mPresenter;
    /**
     * 0 means an unsaved activity shown as a preview. It is read from the intent, then replaced by
     * the bean's id in showActivityInfo and by the new id in onPublishSuccess.
     */
    private int mActivityId;
    /**
     * Null until the presenter calls showActivityInfo; toEdit and toCopy return early while it is
     * null.
     */
    private MarketingBean.ListBean mMarketingDetail;
    /**
     * Built on first use only, so its item list reflects mKind as it was when the menu was first
     * opened.
     */
    private BubblePopupWindow mBubblePop;
    /**
     * Activity kind from the bean: 1 coupon, 2 full-reduction, 3 full-gift, 4 discount package. It
     * selects the sections shown, the menu items and the editor screen.
     */
    private int mKind;

    /**
     * Request codes for onActivityResult; only REQUEST_SEND_COUPON and REQUEST_EDIT trigger a
     * reload.
     */
    private final int REQUEST_SEND_COUPON = 0;//赠送成功刷新该页
    private final int REQUEST_CHOOSE_MEMBER = 1;
    private final int REQUEST_EDIT = 2;

    @OnClick({R.id.ll_back, R.id.tv_marketing_detail_back, R.id.tv_marketing_detail_release,
            R.id.ll_marketing_detail_products, R.id.ll_marketing_detail_gift_products, R.id.tv_marketing_detail_edit,
            R.id.tv_marketing_detail_send})
    public void onViewClicked(View view) {
        // The same two bottom buttons change meaning with mActivityId, matching the labels that
        // showActivityInfo sets.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            //群发短信
            case R.id.tv_marketing_detail_back:
                // In preview mode this button is labelled "返回" and just closes; otherwise it is
                // "群发短信" and the presenter sends mass SMS for this activity and kind.
                if (mActivityId == 0) {
                    finish();
                } else {
                    mPresenter.toSendMsg(this, mActivityId, mKind);
                }
                break;
            case R.id.tv_marketing_detail_release://发布/分享
                // A preview asks for publish confirmation first. A saved activity is shared
                // straight away unless its status is -2 (taken down). Nothing happens while the
                // detail has not loaded yet.
                if (mActivityId == 0) {
                    showCommonDialog("发布");
                } else if (mMarketingDetail != null) {
                    if (mMarketingDetail.getStatus() == -2) {
                        ToasUtils.toastShort(this, "该活动已下架！");
                    } else {
                        mPresenter.shareActivity(this, mMarketingDetail);
                    }
                }
                break;
            //商品列表
            case R.id.ll_marketing_detail_products:
                // Both the product row and the gift row open the same product list screen; the
                // flag picks which list it shows.
                toProductList(false);
                break;
            case R.id.ll_marketing_detail_gift_products:
                toProductList(true);
                break;
            //编辑
            case R.id.tv_marketing_detail_edit:
                toEdit();
                break;
            //赠送优惠券
            case R.id.tv_marketing_detail_send:
                toGiveCoupon();
                break;
            default:
        }
    }

    /**
     * Passes the activity's member levels as a comma-joined string with a trailing comma; levels 3
     * and 7 give "3,7,". The activity's total amount is the upper limit on how many can be given.
     * An OK result reloads this screen.
     */
    private void toGiveCoupon() {
        StringBuilder ids = new StringBuilder();
        if (mMarketingDetail.getActivity_levels() != null) {
            for (MarketingBean.ListBean.ActivityLevelBean levelBean : mMarketingDetail.getActivity_levels()) {
                ids.append(levelBean.getLevel_id()).append(",");
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("activity_id", mActivityId);
        bundle.putInt("max_num", mMarketingDetail.getAmount());//赠送数量最大值
        bundle.putString("level_ids", ids.toString());

        Intent intent = new Intent(this, GiveCouponConfirmActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SEND_COUPON);
    }

    /**
     * The label passed in chooses the title, text and confirm button, and entryCallBack switches
     * on the same labels to run the matching action. An unknown label shows the dialog with no
     * custom text.
     */
    private void showCommonDialog(String content) {
        CommonDialog mCommonDialog = new CommonDialog(this, content);
        switch (content) {
            case "发布":
                mCommonDialog.setTitle("温馨提示")
                        .setContent("是否确认发布该活动?")
                        .setRightButtonText("确认发布");
                break;
            case "下架":
                mCommonDialog.setTitle("温馨提示")
                        .setContent("下架后用户无法参与活动，是否确认下架该活动?")
                        .setRightButtonText("确认下架");
                break;
            case "分享":
                mCommonDialog.setTitle("温馨提示")
                        .setContent("是否确认分享该活动?")
                        .setRightButtonText("确认分享");
                break;
            default:
                break;
        }
        mCommonDialog.setDialogCallBack(this).showDialog();
    }

    @Override
    public void entryCallBack(String entry, String content) {
        // Publish sends the whole detail bean, takedown sends only the id, and share first
        // requests the storage permission.
        switch (entry) {
            case "发布":
                mPresenter.publish(mMarketingDetail);
                break;
            case "分享":
                XXPermissions.with(this)
                        .permission(PermissionUtils.PERMISSION_UMENG)
                        .interceptor(new SnailPermissionInterceptor("存储权限", "用于分享图片"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Sharing runs only when every requested permission was granted; a
                                // partial grant does nothing.
                                if (all) {
                                    mPresenter.shareActivity(mContext, mMarketingDetail);
                                }
                            }
                        });
                break;
            case "下架":
                mPresenter.downActivity(mActivityId);
            default:
        }
    }

    @Override
    public void cancelCallBack(String entry, String content) {

    }

    /**
     * The lists are created before initView because initView may start the presenter, whose
     * callback fills mProductList and mGiftProductList through showProducts.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initRecycle();
        initView();
        initEvent();
    }

    /**
     * Both strips scroll horizontally with white spacers of the margin_Twenty size. Tapping any
     * item ignores its position and opens the full list.
     */
    private void initRecycle() {
        mProductList = new ArrayList<>();
        mAdapter = new MarketingDetailAdapter(mProductList);
        rvMarketingDetailProducts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvMarketingDetailProducts.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).colorResId(R.color.white).sizeResId(R.dimen.margin_Twenty).build());
        mAdapter.bindToRecyclerView(rvMarketingDetailProducts);
        mAdapter.setOnItemClickListener((adapter, view, position) -> toProductList(false));


        mGiftProductList = new ArrayList<>();
        mGiftProductAdapter = new MarketingDetailAdapter(mGiftProductList);
        // Flags the second adapter as the gift variant so it can render gift items differently.
        mGiftProductAdapter.setAsGift(true);
        rvMarketingDetailGiftProducts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvMarketingDetailGiftProducts.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).colorResId(R.color.white).sizeResId(R.dimen.margin_Twenty).build());
        mGiftProductAdapter.bindToRecyclerView(rvMarketingDetailGiftProducts);
        mGiftProductAdapter.setOnItemClickListener((adapter, view, position) -> {
            toProductList(true);
        });
    }

    private void initView() {
        // The loading dialog cannot be cancelled by the user while a request runs.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        // A missing extra falls back to 0, which selects preview mode.
        mActivityId = getIntent().getIntExtra("activity_id", 0);
        //根据活动id获取某个活动的详细信息
        if (mActivityId != 0) {
            mPresenter.getById(mActivityId);
        } else {
            //预览
            Gson gson = new Gson();
            // Preview data comes as JSON from the DataTransUtil store; if nothing is there the
            // screen shows a message and closes.
            String activityJson = DataTransUtil.getInstance().get("");
            if (TextUtils.isEmpty(activityJson)) {
                showMsg("暂无此活动信息");
                finish();
            } else {
                // The preview bar is made visible only on this path, never for saved activities.
                llMarketingDetailPreview.setVisibility(View.VISIBLE);
                // The stored JSON is parsed into the same bean type the server returns, so preview
                // and detail share showActivityInfo.
                MarketingBean.ListBean bean = gson.fromJson(activityJson, MarketingBean.ListBean.class);
                mPresenter.preview(bean);
            }
        }
    }

    private void initEvent() {
        titleRightImg.setOnClickListener(v -> showBubblePop());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_SEND_COUPON:
            // After giving coupons or editing, the activity is fetched again by id so counts and
            // fields are current.
            case REQUEST_EDIT://编辑成功重新加载数据

                mPresenter.getById(mActivityId);
                break;
            case REQUEST_CHOOSE_MEMBER:
            default:
        }
    }

    @Override
    protected int getContentViewId() {
        // The presenter is created and attached here, before the layout id is returned, so it
        // exists by the time init runs.
        mPresenter = new MarketingDetailPresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_marketing_detail;
    }

    //跳转商品列表
    private void toProductList(boolean isGift) {
        // The whole detail bean travels as a Parcelable, so the product screen needs no new fetch.
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", mMarketingDetail);
        bundle.putBoolean("is_gift", isGift);
        Intent intent = new Intent(this, MarketingProductActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //弹窗
    private void showBubblePop() {
        // Items depend on the kind. A coupon gets "发放记录", "领用信息", "下架活动", "快速复制"; other kinds get
        // "活动订单", "下架活动", "快速复制".
        if (mBubblePop == null) {
            List<String> dataList = Arrays.asList(new String[]{mKind == 1 ? "领用信息" : "活动订单", "下架活动"});
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
            // items are inserted; add on it directly would throw UnsupportedOperationException.
            ArrayList<String> bubbleList = new ArrayList<>(dataList);
            if (mKind == 1) {
                bubbleList.add(0, "发放记录");
            }
            bubbleList.add("快速复制");
            mBubblePop = new BubblePopupWindow(this, bubbleList);
            mBubblePop.setBubbleItemClickListener((position, text) -> {

                // Dispatch is by item text, not position, because the item order differs between
                // coupons and other kinds.
                switch (text) {
                    //领用信息
                    case "领用信息":
                        GiveCouponLogActivity.start(this, mActivityId);
                        break;
                    case "发放记录":
                        mPresenter.toVoucherUse(this, mActivityId);
                        break;
                    //活动订单
                    case "活动订单":
                        mPresenter.toOrder(this, mActivityId);
                        break;
                    //下架
                    case "下架活动":
                        // Status -2 means the activity is already taken down, so a second takedown
                        // is refused before any dialog appears.
                        if (mMarketingDetail.getStatus() == -2) {
                            showMsg("该活动已下架！");
                        } else {
                            showCommonDialog("下架");
                        }
                        break;
                    case "快速复制":
                        toCopy();
                        break;
                    default:
                }
            });
        }
        // The popup is shifted 75dp left and 5dp up from the more icon, converted to pixels for
        // the current density.
        mBubblePop.showAsDropDown(titleRightImg, DensityUtil.dip2px(this, -75), DensityUtil.dip2px(this, -5));
    }

    /**
     * 显示商品
     */
    private void showProducts(MarketingBean.ListBean bean) {
        // choice_type 0 means specific products and 1 means categories; the row title follows that
        // choice.
        tvMarketingDetailProductsTitle.setText(bean.getChoice_type() == 0 ? "参与商品" : "参与分类");
        // The text row shows for "all products" or category mode, and the strip shows only for
        // specific products. For example, is_all_product 0 with choice_type 0 hides the text and
        // shows the strip.
        tvMarketingDetailProducts.setVisibility(bean.getIs_all_product() == 1 || bean.getChoice_type() == 1 ? View.VISIBLE : View.GONE);
        tvMarketingDetailProducts.setText(bean.getIs_all_product() == 1 ? "全部商品" : "");
        rvMarketingDetailProducts.setVisibility(bean.getIs_all_product() == 0 && bean.getChoice_type() == 0
                ? View.VISIBLE : View.GONE);
        // The gift section appears only for kind 3 with at least one gift product.
        boolean isShowGift = bean.getKind() == 3 && !ArrayUtils.nullOrEmpty(bean.getArrive_gift_activity_gift_products());
        llMarketingDetailGiftProductsContent.setVisibility(isShowGift ? View.VISIBLE : View.GONE);
        rvMarketingDetailGiftProducts.setVisibility(isShowGift ? View.VISIBLE : View.GONE);

        // Full-gift activities keep their participating products in a separate arrive-gift list;
        // other kinds use activity_products.
        List<MarketingBean.ListBean.ActivityProductsBean> list = bean.getKind() == 3
                ? bean.getArrive_gift_activity_products()
                : bean.getActivity_products();
        //指定商品
        if (!ArrayUtils.nullOrEmpty(list)) {
            if (bean.getChoice_type() == 0) {
                mProductList.clear();
                mProductList.addAll(list);
                mAdapter.notifyDataSetChanged();
            } else {
                // Builds a "、"-separated list of category names. A category with sub-entries
                // contributes the sub-entry names instead of its own, and null categories are
                // skipped.
                StringBuilder cateNames = new StringBuilder();
                for (MarketingBean.ListBean.ActivityProductsBean bean1 : list) {
                    CategoryInfo categoryInfo = bean1.getCategory();
                    if (categoryInfo == null) continue;
                    if (!ArrayUtils.nullOrEmpty(categoryInfo.getList())) {
                        for (CategoryInfo.ListBean listBean : categoryInfo.getList()) {
                            cateNames.append(listBean.getName()).append("、");
                        }
                    } else {
                        cateNames.append(categoryInfo.getName()).append("、");
                    }
                }
                String categoryName = cateNames.toString();
                // Drops the trailing separator: "A、B、" has its last "、" at index 3, giving "A、B".
                // If nothing was appended, lastIndexOf returns -1 and Math.max turns that into an
                // empty string.
                tvMarketingDetailProducts.setText(categoryName.substring(0, Math.max(0, categoryName.lastIndexOf("、"))));
            }
        }

        //指定赠品
        if (!ArrayUtils.nullOrEmpty(bean.getArrive_gift_activity_gift_products())) {
            mGiftProductList.clear();
            mGiftProductList.addAll(bean.getArrive_gift_activity_gift_products());
            mGiftProductAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String msg) {
        // The msg argument is not shown; the dialog is dismissed with an empty string.
        mLoadingDialog.dismissLoadingSoon("");
    }

    @Override
    public void showActivityInfo(MarketingBean.ListBean bean) {
        // All later actions read these three fields, so they are set before any view is filled.
        mMarketingDetail = bean;
        mActivityId = bean.getActivity_id();
        mKind = mMarketingDetail.getKind();
        // The title is a prefix joined to the presenter's status text, "预览" for previews and
        // "活动详情" for saved activities.
        tvTitle.setText(String.format("%s%s", mActivityId == 0 ? "预览" : "活动详情", mPresenter.status2String(mMarketingDetail.getStatus())));
        //设置头图
        ivMarketingDetailHeader.setImageResource(mPresenter.getHeaderPic(mKind));
        //标题的按钮
        if (mActivityId != 0) {
            // The more menu is available only for saved activities, since its actions all need an
            // id.
            titleRightImg.setVisibility(View.VISIBLE);
            titleRightImg.setImageResource(R.drawable.more);
        }
        // These labels must match the mode checks in onViewClicked, which also branch on
        // mActivityId being 0.
        tvMarketingDetailBack.setText(mActivityId == 0 ? "返回" : "群发短信");
        tvMarketingDetailRelease.setText(mActivityId == 0 ? "发布" : "分享活动");
        //添加商品
        showProducts(bean);
        //优惠券
        if (mKind == 1) {
            // discount_type 1 is a discount rate shown with one decimal; any other value is a face
            // amount shown with two decimals.
            llMarketingDetailVoucher.setVisibility(View.VISIBLE);
            tvMarketingDetailVName.setText(mMarketingDetail.getName());
            tvMarketingDetailVPriceTitle.setText(mMarketingDetail.getDiscount_type() == 1 ? "优惠券折扣" : "优惠券面额");
            tvMarketingDetailVPrice.setText(mMarketingDetail.getDiscount_type() == 1
                    ? NumberUtils.saveOne(mMarketingDetail.getDiscount_value())
                    : NumberUtils.saveTwo(mMarketingDetail.getDiscount_value()));
            tvMarketingDetailVDesc.setText(NumberUtils.saveTwo(mMarketingDetail.getCondition_value()));
            tvMarketingDetailVLimit.setText(NumberUtils.saveInt(mMarketingDetail.getPer_amount()));
            tvMarketingDetailQuantity.setText(NumberUtils.saveInt(mMarketingDetail.getAmount()));
            tvMarketingDetailVRestNum.setText(NumberUtils.saveInt(mMarketingDetail.getLeft_amount()));
            tvMarketingDetailIsSupportMini.setText(mMarketingDetail.getIs_support_mini() == 1 ? "支持" : "不支持");

            // effective_type 0 shows a fixed date range, 1 counts days from the claim day, and 2
            // counts from the next day. Any other value leaves the validity text unchanged.
            if (mMarketingDetail.getEffective_type() == 0) {
                tvMarketingDetailVValidity.setText(String.format("%s-%s",
                        DataUtils.stampToDate("yyyy/MM/dd", mMarketingDetail.getAction_time()),
                        DataUtils.stampToDate("yyyy/MM/dd", mMarketingDetail.getExpire_time())));
            } else if (mMarketingDetail.getEffective_type() == 1) {
                tvMarketingDetailVValidity.setText(String.format("领取优惠券当日起%s天内有效", mMarketingDetail.getEffective_days()));
            } else if (mMarketingDetail.getEffective_type() == 2) {
                tvMarketingDetailVValidity.setText(String.format("领取优惠券次日起%s天内有效", mMarketingDetail.getEffective_days()));
            }
        }
        //满减、满送
        if (mKind == 2 || mKind == 3) {
            llMarketingDetailFd.setVisibility(View.VISIBLE);
            tvMarketingDetailFdName.setText(mMarketingDetail.getName());
            if (mKind == 2) {
                // Full-reduction reads as "满X减Y", with both values passed through
                // NumberUtils.saveInt.
                tvMarketingDetailFdDesc.setText("满" + NumberUtils.saveInt(mMarketingDetail.getCondition_value()) + "减" + NumberUtils.saveInt(mMarketingDetail.getDiscount_value()));
            }

            if (mKind == 3) {
                if (!ArrayUtils.nullOrEmpty(mMarketingDetail.getArrive_gift_activity_gift_products())) {
                    StringBuilder builder = new StringBuilder();
                    for (MarketingBean.ListBean.ActivityProductsBean bean1 : mMarketingDetail.getArrive_gift_activity_gift_products()) {
                        builder.append(bean1.getProduct().getName()).append("、");
                    }
                    // Every name is followed by "、" and the list is known to be non-empty, so
                    // lastIndexOf always finds one; the trailing separator is cut off before
                    // "满X送".
                    tvMarketingDetailFdDesc.setText("满" + NumberUtils.saveInt(mMarketingDetail.getCondition_value()) + "送" + builder.substring(0, builder.lastIndexOf("、")));
                }
            }
        }
        //折扣包
        if (mKind == 4) {
            llMarketingDetailDr.setVisibility(View.VISIBLE);
            // per_amount -1 means no limit; otherwise the discount covers 1 to per_amount items of
            // each product per order.
            tvMarketingDetailDrName.setText(mMarketingDetail.getPer_amount() == -1
                    ? "不限制数量"
                    : String.format("每单每件商品数量1-%s个享受折扣。超过按照原价计算", mMarketingDetail.getPer_amount()));
            llMarketingDetailDiscountByCard.setVisibility(View.VISIBLE);
            tvMarketingDetailDiscountByCard.setText(mMarketingDetail.getIs_share_discount() == 1 ? "是" : "否");
        }
        //会员等级
        if (!ArrayUtils.nullOrEmpty(mMarketingDetail.getActivity_levels())) {
            StringBuilder builder = new StringBuilder();
            for (MarketingBean.ListBean.ActivityLevelBean levelBean : mMarketingDetail.getActivity_levels()) {
                builder.append(levelBean.getName()).append(" ");
            }
            tvMarketingDetailLevel.setText(builder.toString());
        }
        //使用范围
        String range = "";
        // platform 0 is general, 1 store only, 2 showcase only; any other value shows an empty
        // range.
        switch (mMarketingDetail.getPlatform()) {
            case 0:
                range = "通用";
                break;
            case 1:
                range = "仅门店可用";
                break;
            case 2:
                range = "仅橱窗可用";
                break;
            default:
        }
        tvMarketingDetailRange.setText(range);
        //活动有效期
        tvMarketingDetailTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mMarketingDetail.getBegin_time()) + "—" +
                DataUtils.stampToDate("yyyy/MM/dd", mMarketingDetail.getEnd_time()));
        //备注
        tvMarketingDetailMark.setText(!TextUtils.isEmpty(mMarketingDetail.getMark()) ? mMarketingDetail.getMark() : "——");
        //赠送优惠券
        tvMarketingDetailSend.setVisibility(mKind == 1 && mActivityId > 0 && mMarketingDetail.getStatus()!=-2 ? View.VISIBLE : View.GONE);
        //编辑
        if (mKind != 1 && mActivityId > 0) {
            tvMarketingDetailEdit.setVisibility(View.VISIBLE);
        } else if (mActivityId > 0 && mMarketingDetail.getAmount() == mMarketingDetail.getLeft_amount()) {
            tvMarketingDetailEdit.setVisibility(View.VISIBLE);
        } else {
            tvMarketingDetailEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPublishSuccess(int activity_id) {
        // The new id is stored first so the success screen gets it. The list screen is told to
        // refresh, and the caller gets RESULT_OK. finish does not stop this method, so the success
        // screen is still started afterwards.
        mActivityId = activity_id;
        EventBus.getDefault().post(new EventTags.MarketingListRefresh());
        setResult(Activity.RESULT_OK);
        finish();
        Intent intent = new Intent(this, MarketingSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("kinds", mKind);
        bundle.putInt("activity_id", mActivityId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDownSuccess() {
        // After a takedown the screen simply closes; list refresh is left to other screens.
        finish();
    }

    private void toEdit() {
        // The kind chooses the editor: 1 coupon, 2 and 3 share the full-reduction/full-gift
        // editor, 4 discount package. The editor gets the current bean flagged is_edit, and an OK
        // result reloads here through REQUEST_EDIT.
        if (mMarketingDetail == null) return;
        Intent intent = new Intent();
        switch (mMarketingDetail.getKind()) {
            case 1://优惠券
                intent.setClass(this, CouponAddActivity.class);
                break;
            case 2:
            case 3:
                intent.setClass(this, FullDeliveryAddActivity.class);
                break;
            case 4://折扣包
                intent.setClass(this, DiscountRollAddActivity.class);
                break;
            default:
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_edit", true);
        bundle.putParcelable("marketing_info", mMarketingDetail);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    private void toCopy() {
        // Copying asks for confirmation first, because invalid cards or products in the source
        // activity will be dropped.
        if (mMarketingDetail == null) return;

        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("快速复制可将活动信息快速填入活动,支持自定义修改,若原活动存在的会员卡或商品失效,将忽略其条件,需要您自己补充,是否确认复制?")
                .positiveText("复制")
                .onPositive((dialog, which) -> {
                    Intent intent = new Intent();
                    // Same kind-to-editor mapping as toEdit, but flagged is_copy and started
                    // without a result, so this screen does not reload afterwards.
                    switch (mMarketingDetail.getKind()) {
                        case 1://优惠券
                            intent.setClass(this, CouponAddActivity.class);
                            break;
                        case 2:
                        case 3:
                            intent.setClass(this, FullDeliveryAddActivity.class);
                            break;
                        case 4://折扣包
                            intent.setClass(this, DiscountRollAddActivity.class);
                            break;
                        default:
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_copy", true);
                    bundle.putParcelable("marketing_info", mMarketingDetail);
                    intent.putExtras(bundle);
                    startActivity(intent);
                })
                .show();
    }
}
