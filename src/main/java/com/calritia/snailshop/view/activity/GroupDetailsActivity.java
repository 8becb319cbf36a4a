/*
 * Shows a group (combination) marketing activity in one of two modes, chosen by the "module"
 * extra. In preview mode, the detail comes through DataTransUtil from the creating screen, and the
 * buttons mean back and release. In details mode, it is fetched from the server by activity id,
 * and the buttons mean take-off-shelf and share, plus an edit entry. init reads the mode and id
 * first, then runs view setup, event wiring and data loading in that order. Both data paths end in
 * initPreviewData, which refills the shared product list and then calls showData to fill the text
 * fields from mMarketingDetail. Releasing returns RESULT_OK to the caller, and returning from edit
 * with RESULT_OK refetches the detail.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MarketingDetailBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DataTransUtil;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.GoodsListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.BubblePopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

public class GroupDetailsActivity extends BaseNewActivity {
    /**
     * Passed as the "module" extra. Preview mode uses local data and offers the back and release
     * buttons.
     */
    public static final int MODULE_PREVIEW = 0;
    /**
     * Details mode loads the activity from the server by its id.
     */
    public static final int MODULE_DETAILS = 1;
    /**
     * Request code that startForPreview uses when launching this screen; callers can match it to
     * see RESULT_OK after a release.
     */
    public static final int PREVIEW_REQUEST_CODE = 500;
    /**
     * Request code for CreateGroupActivity in edit mode; a RESULT_OK reply triggers a refetch in
     * onActivityResult.
     */
    private final int REQ_EDIT = 0;

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;

    //banner模块
    @BindView(R.id.iv_group_details_banner)
    ImageView ivGroupDetailsBanner;                     // banner图片
    @BindView(R.id.tv_group_details_banner_time)
    TextView tvGroupDetailsBannerTime;                  // 活动时间
    @BindView(R.id.tv_group_details_name)
    TextView tvGroupDetailsName;                        // 活动名称
    @BindView(R.id.tv_group_details_price)
    TextView tvGroupDetailsPrice;                       // 活动价格
    @BindView(R.id.tv_group_details_content)
    TextView tvGroupDetailsContent;                     // 简介内容

    //商品模块
    @BindView(R.id.ll_group_details_goods_list)
    LinearLayout llGroupDetailsGoodsList;
    @BindView(R.id.rv_group_details_goods_list)
    RecyclerView rvGroupDetailsGoodsList;

    //购买规则模块
    @BindView(R.id.tv_group_details_range)
    TextView tvGroupDetailsRange;                       // 使用范围
    @BindView(R.id.tv_group_details_rule)
    TextView tvGroupDetailsRule;                        // 营销规则
    @BindView(R.id.tv_group_details_time)
    TextView tvGroupDetailsTime;                        // 购买时间
    @BindView(R.id.tv_group_details_point_rule)
    TextView tvGroupDetailsPointRule;                   // 积分规则
    @BindView(R.id.tv_group_details_commission)
    TextView tvGroupDetailsCommission;                  // 推广提成
    @BindView(R.id.tv_group_details_discount_by_card)
    TextView tvGroupDetailsDiscountByCard;              // 是否享受折上折
    @BindView(R.id.tv_group_details_type)
    TextView tvGroupDetailsType;                        // 搭配类型

    //底部按钮模块
    @BindView(R.id.llgr_goup_details_bottom_button)
    LinearLayout llgrGoupDetailsBottomButton;
    @BindView(R.id.tv_group_details_bottom_button1)
    TextView tvGroupDetailsBottomButton1;
    @BindView(R.id.tv_group_details_bottom_button2)
    TextView tvGroupDetailsBottomButton2;
    @BindView(R.id.tv_group_details_edit)
    TextView tvGroupDetailsEdit;

    /**
     * Stays 0 when no id was passed. Only a value above 0 shows the more menu. It is overwritten
     * by the server id after getData.
     */
    private int mActivityId;
    /**
     * Holds -1 when the extra is missing, which init treats as an error.
     */
    private int mModule;
    /**
     * The single source for every displayed field and every outgoing screen. getData replaces it
     * with the server copy.
     */
    private MarketingBean.ListBean mMarketingDetail;
    private GoodsListAdapter mAdapter;
    /**
     * The backing list handed to mAdapter. It is cleared and refilled in place, never reassigned,
     * so the adapter keeps seeing the same list.
     */
    private ArrayList<MarketingBean.ListBean.ActivityProductsBean> mProducts;
    /**
     * Created on the first tap of the more icon and reused afterwards.
     */
    private BubblePopupWindow mBubblePop;

    /**
     * Details entry point. Only the id and mode travel in the intent; the content is fetched in
     * getData.
     */
    public static void start(Activity activity, int activityId, int module) {
        Intent intent = new Intent(activity, GroupDetailsActivity.class);
        intent.putExtra("module", module);
        intent.putExtra("activity_id", activityId);
        activity.startActivity(intent);
    }

    public static void startForPreview(Activity activity, MarketingBean.ListBean marketingDetail) {
        // The whole detail goes through DataTransUtil rather than the intent; init reads it back
        // with DataTransUtil.get.
        DataTransUtil.getInstance().put(marketingDetail);
        Intent intent = new Intent(activity, GroupDetailsActivity.class);
        intent.putExtra("module", MODULE_PREVIEW);
        activity.startActivityForResult(intent, PREVIEW_REQUEST_CODE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Both extras are read before anything else because initView and initData branch on them.
        mModule = getIntent().getIntExtra("module", -1);
        mActivityId = getIntent().getIntExtra("activity_id", 0);
        // The detail is read in every mode. In details mode it is replaced once getData succeeds.
        mMarketingDetail = DataTransUtil.getInstance().get(new MarketingBean.ListBean());
        // An unknown mode stops here, before the views or adapter are set up, leaving an empty
        // screen.
        if (mModule == -1) {
            ToastUtils.showToast("发生错误");
            return;
        }
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        // The more menu (orders, quick copy) needs a real activity id, so it stays hidden for an
        // unsaved preview.
        if (mActivityId > 0) {
            titleRightImg.setImageResource(R.drawable.more);
            titleRightImg.setVisibility(View.VISIBLE);
        } else {
            titleRightImg.setVisibility(View.GONE);
        }
        // Preview shows the bottom bar right away. Details mode leaves it to getData, which
        // reveals it only when the status is not -2.
        if (mModule == MODULE_PREVIEW) {
            titleName.setText(R.string.group_details_preview_title);
            llgrGoupDetailsBottomButton.setVisibility(View.VISIBLE);
            tvGroupDetailsBottomButton1.setText(R.string.group_details_preview_button_back);
            tvGroupDetailsBottomButton2.setText(R.string.group_details_preview_button_release);
        } else {
            titleName.setText(R.string.group_details_title);
            tvGroupDetailsEdit.setVisibility(View.VISIBLE);
            tvGroupDetailsBottomButton1.setText(R.string.group_details_button_cancel);
            tvGroupDetailsBottomButton2.setText(R.string.group_details_button_share);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGroupDetailsGoodsList.setLayoutManager(linearLayoutManager);
        mProducts = new ArrayList<>();
        mAdapter = new GoodsListAdapter(mProducts);
        mAdapter.bindToRecyclerView(rvGroupDetailsGoodsList);
        // Turning off change animations avoids the crossfade that would otherwise play on every
        // notifyDataSetChanged refresh. The cast assumes the default item animator.
        if (rvGroupDetailsGoodsList.getItemAnimator() != null) {
            ((DefaultItemAnimator) rvGroupDetailsGoodsList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 is labeled free combination in showData. Those products are grouped, so
                // the whole group list goes to FreeCombinationPreviewActivity. Any other type
                // opens the plain product list.
                if (mMarketingDetail.getCombination_type() == 1) {
                    Intent intent = new Intent(mContext, FreeCombinationPreviewActivity.class);
                    intent.putParcelableArrayListExtra("free_products", (ArrayList) mMarketingDetail.getMarketing_activity_group());
                    startActivity(intent);
                } else {
                    toProductList();
                }
            }
        });
    }

    private void initData() {
        // Modes other than preview and details load nothing.
        if (mModule == MODULE_DETAILS) {
            getData();
        } else if (mModule == MODULE_PREVIEW) {
            initPreviewData();
        }
    }

    private void initPreviewData() {
        if (mMarketingDetail == null) {
            return;
        }
        // For a free combination, the groups' products are flattened into one list, skipping null
        // or empty groups.
        if (mMarketingDetail.getCombination_type() == 1 && !ArrayUtils.nullOrEmpty(mMarketingDetail.getMarketing_activity_group())) {
            mProducts.clear();
            for (FreeCombinationBean freeCombination : mMarketingDetail.getMarketing_activity_group()) {
                if (freeCombination.getMarketing_activity_product() == null || freeCombination.getMarketing_activity_product().isEmpty()) {
                    continue;
                }
                for (MarketingBean.ListBean.ActivityProductsBean activityProductsBean : freeCombination.getMarketing_activity_product()) {
                    // Each product's per_amount is set to 1. This changes the beans inside
                    // mMarketingDetail itself, not only the displayed copies.
                    activityProductsBean.setPer_amount(1);//自由搭配设置数量为1
                    mProducts.add(activityProductsBean);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        // A fixed combination (type 0) shows activity_products directly. If neither branch
        // matches, mProducts keeps its previous contents.
        if (mMarketingDetail.getCombination_type() == 0 && !ArrayUtils.nullOrEmpty(mMarketingDetail.getActivity_products())) {
            mProducts.clear();
            mProducts.addAll(mMarketingDetail.getActivity_products());
            mAdapter.notifyDataSetChanged();
        }
        // The text fields are filled even when the product list stayed empty.
        showData();
    }

    private void showData() {
        if (mMarketingDetail == null) {
            return;
        }
        ivGroupDetailsBanner.setImageResource(R.drawable.bg_market_group);
        tvGroupDetailsName.setText(mMarketingDetail.getName());
        // The discount value is shown as the group price, formatted by NumberUtils.saveTwo and
        // followed by the yuan sign.
        tvGroupDetailsPrice.setText(String.format("%s元", NumberUtils.saveTwo(mMarketingDetail.getDiscount_value())));
        tvGroupDetailsContent.setText(mMarketingDetail.getMark());
        // One formatted date range is shown in two places, the banner and the purchase-time row.
        String time = String.format("%s - %s", DataUtils.stampToDate("yyyy年MM月dd日", mMarketingDetail.getBegin_time()), DataUtils.stampToDate("yyyy年MM月dd日", mMarketingDetail.getEnd_time()));
        tvGroupDetailsBannerTime.setText(time);
        tvGroupDetailsTime.setText(time);
        // Each level name is prefixed with a comma, and substring(1) then drops the first one. For
        // levels A and B, ",A,B" becomes "A,B"; with no levels the text is empty.
        StringBuilder levels = new StringBuilder();
        if (!ArrayUtils.nullOrEmpty(mMarketingDetail.getActivity_levels())) {
            for (MarketingBean.ListBean.ActivityLevelBean level : mMarketingDetail.getActivity_levels()) {
                levels.append(",").append(level.getName());
            }
        }
        tvGroupDetailsRule.setText(!TextUtils.isEmpty(levels) ? levels.substring(1) : "");
        tvGroupDetailsType.setText(mMarketingDetail.getCombination_type() == 1 ? "自由搭配" : "固定搭配");
        // is_point 1 shows the custom point amount. Any other value shows the card-ratio wording.
        tvGroupDetailsPointRule.setText(mMarketingDetail.getIs_point() == 1 ? String.format("自定义积分：%s", NumberUtils.saveTwo(mMarketingDetail.getPoint())) : "按照会员卡消费比例积分");
        // "%%" prints a literal percent sign, so a percentage of 5 is shown as 5 followed by
        // saveTwo's formatting and "%".
        tvGroupDetailsCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mMarketingDetail.getPercentage())));
        tvGroupDetailsDiscountByCard.setText(mMarketingDetail.getIs_share_discount() == 1 ? "是" : "否");
        // Only platforms 0, 1 and 2 have labels. Any other value leaves the range text unchanged.
        if (mMarketingDetail.getPlatform() == 0) {
            tvGroupDetailsRange.setText("通用类型");
        } else if (mMarketingDetail.getPlatform() == 1) {
            tvGroupDetailsRange.setText("到店消费");
        } else if (mMarketingDetail.getPlatform() == 2) {
            tvGroupDetailsRange.setText("线上橱窗");
        }
    }

    private void getData() {
        NetApi.getInstance().getMarketingDetail(CustomApp.shopId, mActivityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketingDetailBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketingDetailBean> marketingDetailBaseEntity) {
                        super.onNextWithCatchError(marketingDetailBaseEntity);
                        // Only code 0 is handled; other codes leave the screen as it was.
                        if (marketingDetailBaseEntity.getCode() == 0) {
                            mMarketingDetail = marketingDetailBaseEntity.getData().getData();
                            // A status of -2 keeps the bottom bar hidden, so neither
                            // take-off-shelf nor share is offered.
                            if (mMarketingDetail.getStatus() != -2) {
                                llgrGoupDetailsBottomButton.setVisibility(View.VISIBLE);
                            }
                            // The server's id is adopted so that offGroup and toOrder use it.
                            mActivityId = mMarketingDetail.getActivity_id();
                            // The fetched detail reuses the preview fill path, so both modes
                            // render the same way.
                            initPreviewData();
                        }
                    }
                });
    }

    private void offGroup() {
        NetApi.getInstance().offMarketing(CustomApp.shopId, mActivityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A nonzero error field shows the server message and keeps the screen
                        // open. Zero confirms the change and closes it.
                        if (baseEntity.error != 0) {
                            ToastUtils.showToast(baseEntity.getMessage());
                        } else {
                            ToastUtils.showToast("下架成功");
                            finish();
                        }
                    }
                });
    }

    private void releaseGroup() {
        // The loading indicator is dismissed on both the error and result paths, so it cannot
        // outlive the request.
        showLoading();
        NetApi.getInstance().moduleOne().saveGroupMarketing(mMarketingDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        disProgress();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        disProgress();
                        // If the save fails, the screen stays open with the loading indicator
                        // already dismissed.
                        if (baseEntity.isSuccess()) {
                            // The returned data is turned into a string and then parsed as the new
                            // activity id.
                            mActivityId = NumberUtils.stringToInt("" + baseEntity.getData());
                            showMsg("发布成功");
                            // RESULT_OK tells the caller of startForPreview that the activity was
                            // published.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.title_right_img, R.id.tv_group_details_bottom_button1, R.id.tv_group_details_bottom_button2, R.id.view_group_details_good_list, R.id.tv_group_details_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_img:
                showBubblePop();
                break;
            // The left button is back in preview mode and take-off-shelf in details mode.
            case R.id.tv_group_details_bottom_button1:
                if (mModule == MODULE_PREVIEW) {
                    finish();
                } else if (mModule == MODULE_DETAILS) {
                    offGroup();
                }
                break;
            // The right button releases the activity in preview mode and opens sharing in details
            // mode.
            case R.id.tv_group_details_bottom_button2:
                if (mModule == MODULE_PREVIEW) {
                    releaseGroup();
                } else if (mModule == MODULE_DETAILS) {
                    ShareGroupActivity.start(this, mMarketingDetail);
                }
                break;
            case R.id.view_group_details_good_list:
                toProductList();
                break;
            case R.id.tv_group_details_edit:
                toEdit();
                break;
        }
    }

    private void showBubblePop() {
        // The popup and its listener are built once. Later taps only show it again.
        if (mBubblePop == null) {
            String[] data = {"活动订单", "快速复制"};
            mBubblePop = new BubblePopupWindow(this, Arrays.asList(data));
            // Items are dispatched by title, so the strings in the case labels must match the
            // strings in data exactly.
            mBubblePop.setBubbleItemClickListener((position, title) -> {
                switch (title) {
                    case "活动订单":
                        toOrder();
                        break;
                    case "快速复制":
                        toCopy();
                        break;
                }
            });
        }
        // The negative dp offsets shift the popup left by 75 dp and up by 5 dp from the icon's
        // lower-left corner.
        mBubblePop.showAsDropDown(titleRightImg, DensityUtil.dip2px(this, -75), DensityUtil.dip2px(this, -5));
    }

    private void toOrder() {
        Intent intent = new Intent(this, CustomerListActivity.class);
        // Uses mActivityId, which getData updates from the server, so orders match the loaded
        // activity.
        intent.putExtra("activity_id", mActivityId);
        startActivity(intent);
    }

    private void toProductList() {
        // Nothing opens when there is neither a saved id nor fixed products, for example a
        // free-combination preview with id 0 and no activity_products.
        if (mMarketingDetail.getActivity_id() == 0 && ArrayUtils.nullOrEmpty(mMarketingDetail.getActivity_products())) {
            return;
        }
        Intent intent = new Intent(this, MarketingProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", mMarketingDetail);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The null check means a missing detail is ignored instead of crashing.
     */
    private void toEdit() {
        if (mMarketingDetail == null) {
            return;
        }
        Intent intent = new Intent(this, CreateGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_edit", true);
        bundle.putParcelable("marketing_info", mMarketingDetail);
        intent.putExtras(bundle);
        // Started for a result so that a successful edit brings back RESULT_OK and
        // onActivityResult refetches.
        startActivityForResult(intent, REQ_EDIT);
    }

    /**
     * Copying first asks for confirmation, because invalid cards or products in the source
     * activity are dropped and must be re-added by hand.
     */
    private void toCopy() {
        if (mMarketingDetail == null) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("温馨提示")
                .content("快速复制可将活动信息快速填入活动,支持自定义修改,若原活动存在的会员卡或商品失效,将忽略其条件,需要您自己补充,是否确认复制?")
                .positiveText("复制").onPositive(((dialog1, action) -> {
            // The copy screen is started without a result, so this screen is not refreshed
            // afterwards.
            Intent intent = new Intent(this, CreateGroupActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_copy", true);
            bundle.putParcelable("marketing_info", mMarketingDetail);
            intent.putExtras(bundle);
            startActivity(intent);
        })).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit reloads. PREVIEW_REQUEST_CODE belongs to callers of
        // startForPreview and is not handled here.
        if (requestCode == REQ_EDIT && resultCode == RESULT_OK) {
            getData();
        }
    }
}
