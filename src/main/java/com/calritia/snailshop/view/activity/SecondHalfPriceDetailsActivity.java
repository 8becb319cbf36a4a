/*
 * Shows one discount activity (the nth item at a reduced rate), either loaded from the server by
 * an id passed in the intent extras or previewed from a draft held in DataTransUtil. init builds
 * the views and then initData picks one of the two paths; both end in showActivityInfo and
 * showProducts, which fill mId, mInfo and mProducts that every later action reads. The two bottom
 * buttons change meaning with mId: a preview offers back and publish, a saved activity offers mass
 * SMS and share. Publishing and taking an activity down first pass through a CommonDialog whose
 * flag comes back to entryCallBack, which starts the network call. After a successful edit the
 * activity is reloaded through onActivityResult.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.MessageMassActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MarketingDetailBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DataTransUtil;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SecondHalfPriceDetailsProductsAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.BubblePopupWindow;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 活动详情，
 * 参数 id 为活动详情，不传为新活动预览
 */
public class SecondHalfPriceDetailsActivity extends BaseNewActivity implements CommonDialog.CommonDialogCallBack {
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_shp_detail_name)
    TextView tvShpDetailsName;
    @BindView(R.id.tv_shp_detail_product_title)
    TextView tvShpDetailsProductTitle;
    @BindView(R.id.tv_shp_detail_all_products)
    TextView tvShpDetailsAllProducts;
    @BindView(R.id.rv_shp_detail_products)
    RecyclerView rvShpDetailsProducts;
    @BindView(R.id.tv_shp_detail_form)
    TextView tvShpDetailsForm;
    @BindView(R.id.tv_shp_detail_rang)
    TextView tvShpDetailsRang;
    @BindView(R.id.tv_shp_detail_member_level)
    TextView tvShpDetailsMemberLevel;
    @BindView(R.id.tv_shp_detail_discount_by_card)
    TextView tvShpDetailsDiscountByCard;
    @BindView(R.id.tv_shp_detail_date)
    TextView tvShpDetailsDate;
    @BindView(R.id.tv_shp_detail_desc)
    TextView tvShpDetailsDesc;
    @BindView(R.id.tv_shp_detail_edit)
    TextView tvShpDetailsEdit;
    @BindView(R.id.tv_shp_detail_action_1)
    TextView tvShpDetailsAction1;
    @BindView(R.id.tv_shp_detail_action_2)
    TextView tvShpDetailsAction2;
    /**
     * Wraps the mProducts list itself, so showProducts must change that same list in place and
     * then notify the adapter.
     */
    private SecondHalfPriceDetailsProductsAdapter mAdapter;
    /**
     * Built on the first tap of the more icon and reused after that.
     */
    private BubblePopupWindow mBubblePop;

    /**
     * showActivityInfo overwrites this with the activity_id of the info it shows, so a preview
     * always ends up with 0 here, whatever id came in the extras.
     */
    private int mId;//若为0则为新活动
    private List<MarketingBean.ListBean.ActivityProductsBean> mProducts;//全部商品数据
    /**
     * Stays null until showActivityInfo runs, which is why edit, share, copy, SMS and the product
     * list return early while it is unset.
     */
    private MarketingBean.ListBean mInfo;//活动信息
    /**
     * Request code for the edit screen, matched again in onActivityResult.
     */
    private final int REQ_EDIT = 0;//编辑

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // The loading dialog cannot be cancelled by the user; every request shows it on subscribe
        // and dismisses it when the request finishes.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        titleRightImg.setImageResource(R.drawable.more);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Products are laid out in a single horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShpDetailsProducts.setLayoutManager(linearLayoutManager);
        mProducts = new ArrayList<>();
        mAdapter = new SecondHalfPriceDetailsProductsAdapter(mProducts);
        mAdapter.bindToRecyclerView(rvShpDetailsProducts);
    }

    private void initData() {
        // With no extras at all, nothing is loaded or shown and mInfo stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getInt("id", 0);
            //缓存的活动信息
            MarketingBean.ListBean activityInfo = DataTransUtil.getInstance().get(new MarketingBean.ListBean());
            if (mId > 0) {
                getById(mId);
            } else {
                preview(activityInfo);
            }
        }
    }

    private void showBubblePop() {
        // The click listener dispatches on the item text, so the labels in this array must match
        // the case strings below exactly.
        if (mBubblePop == null) {
            String[] array = {"下架活动", "活动订单", "快速复制"};
            mBubblePop = new BubblePopupWindow(this, Arrays.asList(array));
            mBubblePop.setBubbleItemClickListener((position, item) -> {
                switch (item) {
                    case "下架活动":
                        showCommonDialog("下架");
                        break;
                    case "活动订单":
                        toOrder();
                        break;
                    case "快速复制":
                        toCopy();
                        break;
                }
            });
        }
        // The dp offsets are converted to pixels so the popup drops 75dp to the left of and 5dp
        // above the more icon's default anchor point.
        mBubblePop.showAsDropDown(titleRightImg, DensityUtil.dip2px(this, -75), DensityUtil.dip2px(this, -5));
    }

    private void toProductList() {
        if (mInfo == null) {
            return;
        }

        // An unsaved preview with no products does not open the list; a saved activity opens it
        // even when its product list is empty.
        if (mInfo.getActivity_id() == 0) {
            if (ArrayUtils.nullOrEmpty(mInfo.getActivity_products())) {
                return;
            }
        }


        Intent intent = new Intent(this, MarketingProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", mInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toOrder() {
        Intent intent = new Intent(this, CustomerListActivity.class);
        Bundle bundle = new Bundle();
        // Passes mId, which is above 0 here, because the popup that leads to this method is only
        // visible for saved activities.
        bundle.putInt("activity_id", mId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toSendMsg() {
        if (mInfo == null) {
            return;
        }
        //统计：买几送几-群发短信-点击
        AnalysisModule.getInstance().statisticsOfNumber("买几送几", "群发短信", "点击", "群发短信");
        Intent intent = new Intent(this, MessageMassActivity.class);
        intent.putExtra("activity_id", mId);
        intent.putExtra("activity_kind", mInfo.getKind());
        startActivity(intent);
    }

    /**
     * The flag is handed to the dialog and comes back in entryCallBack, so these strings must
     * match the cases there; any other flag gets a dialog without a title or content.
     */
    private void showCommonDialog(String flag) {
        CommonDialog commonDialog = new CommonDialog(this, flag);
        switch (flag) {
            case "下架":
                commonDialog.setTitle("温馨提示").setContent("下架后用户无法参与活动，是否确认下架该活动?").setRightButtonText("确认下架");
                break;
            case "发布":
                commonDialog.setTitle("温馨提示").setContent("是否确认发布该活动?").setRightButtonText("确认发布");
                break;
        }

        commonDialog.setDialogCallBack(this);
        commonDialog.showDialog();
    }

    /**
     * 预览
     */
    public void preview(MarketingBean.ListBean activityInfo) {
        if (activityInfo == null) {
            activityInfo = new MarketingBean.ListBean();
        }
        // Forcing activity_id to 0 makes showActivityInfo treat the draft as unsaved: the preview
        // title, no edit button or more menu, and back and publish buttons. A null or empty
        // product list marks all products, so the all-products text is shown and the row of
        // products is hidden.
        activityInfo.setActivity_id(0);
        activityInfo.setIs_all_product(ArrayUtils.nullOrEmpty(activityInfo.getActivity_products()) ? 1 : 0);
        showActivityInfo(activityInfo);
        showProducts(activityInfo.getActivity_products());
    }

    /**
     * 获取详情
     */
    public void getById(int activityId) {
        // The request runs on the io scheduler and is delivered on the main thread, bound to the
        // activity's lifecycle; doFinally dismisses the loading dialog on success, on error and on
        // disposal.
        NetApi.getInstance().getMarketingDetail(CustomApp.shopId, activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<MarketingDetailBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketingDetailBean> baseResponse) {
                        super.onNextWithCatchError(baseResponse);
                        if (baseResponse.isSuccess() && baseResponse.getData() != null) {
                            // The payload is nested: the response data is a MarketingDetailBean
                            // whose own getData() holds the ListBean that is shown.
                            showActivityInfo(baseResponse.getData().getData());
                            showProducts(baseResponse.getData().getData().getActivity_products());
                            if (!ArrayUtils.nullOrEmpty(baseResponse.getData().getData().getActivity_products())) {
                                // condition_value is copied onto each product after they are
                                // displayed; mProducts and mInfo refer to the same product
                                // objects, so screens that later receive mInfo see the value.
                                for (MarketingBean.ListBean.ActivityProductsBean productsBean :
                                        baseResponse.getData().getData().getActivity_products()) {
                                    productsBean.setCondition_value(baseResponse.getData().getData().getCondition_value());
                                }
                            }
                        } else {
                            showMsg(baseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * 保存活动--新增
     */
    public void publish(MarketingBean.ListBean activityInfo) {
        // In preview mode this is the cached draft with activity_id 0; on success the server
        // returns the new activity id.
        NetApi.getInstance().saveMarketing(activityInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> baseResponse) {
                        super.onNextWithCatchError(baseResponse);
                        if (baseResponse.isSuccess() && baseResponse.getData() != null) {
                            onPublishSuccess(baseResponse.getData());
                        } else {
                            showMsg(baseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * 下架活动
     *
     * @param activityId
     */
    public void downActivity(int activityId) {
        // Takes the activity down by mId; only a successful response closes the screen through
        // onDownSuccess, and any other response shows the server message.
        NetApi.getInstance().offMarketing(CustomApp.shopId, activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity response) {
                        super.onNextWithCatchError(response);
                        if (response.isSuccess()) {
                            onDownSuccess();
                        } else {
                            showMsg(response.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.title_right_img, R.id.tv_shp_detail_action_1, R.id.tv_shp_detail_action_2,
            R.id.tv_shp_detail_all_products,  R.id.tv_shp_detail_edit, R.id.v_shp_detail_products})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_img:
                showBubblePop();
                break;
            case R.id.tv_shp_detail_action_1:
                // In a preview the first button simply closes the screen; for a saved activity it
                // opens mass SMS.
                if (mId == 0) {
                    finish();
                } else {
                    toSendMsg();
                }
                break;
            case R.id.tv_shp_detail_action_2:
                // For a saved activity the second button shares it; in a preview it asks for
                // confirmation before publishing.
                if (mId > 0) {
                    toShare();
                } else {
                    showCommonDialog("发布");
                }
                break;
            // The product area and the all-products text both lead to the same product list.
            case R.id.v_shp_detail_products:
            case R.id.tv_shp_detail_all_products:
                toProductList();
                break;
            case R.id.tv_shp_detail_edit:
                toEdit();
                break;
        }
    }

    /**
     * Only reachable through the edit button, which is visible only for saved activities; the
     * result comes back under REQ_EDIT.
     */
    private void toEdit() {
        if (mInfo == null) {
            return;
        }
        Intent intent = new Intent(this, SecondHalfPriceCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_edit", true);
        bundle.putParcelable("marketing_info", mInfo);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_EDIT);
    }

    private void toCopy() {
        if (mInfo == null) return;
        new MaterialDialog.Builder(this).title("温馨提示").content("快速复制可将活动信息快速填入活动,支持自定义修改,若原活动存在的会员卡或商品失效,将忽略其条件,需要您自己补充,是否确认复制?")
                .positiveText("复制").onPositive((dialog1, which) -> {
            Intent intent = new Intent(this, SecondHalfPriceCreateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_copy", true);
            bundle.putParcelable("marketing_info", mInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        }).show();

    }

    private void toShare() {
        if (mInfo == null) {
            return;
        }
        Intent intent = new Intent(this, ShareSecondHalfPriceActivity.class);
        // The share screen receives mInfo through DataTransUtil instead of the intent extras.
        DataTransUtil.getInstance().put(mInfo);
        startActivity(intent);
    }

    /**
     * Maps platform 0, 1 and 2 to labels; any other value leaves the range text empty.
     */
    private String platform2String(int type) {
        String result = "";
        switch (type) {
            case 0:
                result = "通用类型";
                break;
            case 1:
                result = "限到店";
                break;
            case 2:
                result = "限橱窗";
                break;
        }
        return result;
    }

    @Override
    public void entryCallBack(String flag, String price) {
        // Dispatches on the flag given in showCommonDialog: publish sends mInfo and take-down
        // sends mId.
        switch (flag) {
            case "发布":
                publish(mInfo);
                break;
            case "下架":
                downActivity(mId);
                break;
        }
    }

    @Override
    public void cancelCallBack(String flag, String content) {

    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String msg) {
        mLoadingDialog.dismissLoadingSoon("");

    }

    public void showProducts(List<MarketingBean.ListBean.ActivityProductsBean> products) {
        // Changes the list in place; a null or empty input leaves the adapter empty after the
        // notify.
        mProducts.clear();
        if (!ArrayUtils.nullOrEmpty(products)) {
            mProducts.addAll(products);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * @param info
     * @see MarketingBean.ListBean
     */
    public void showActivityInfo(MarketingBean.ListBean info) {
        // This is the only place mId and mInfo are set, so every other method sees whatever was
        // shown last.
        mId = info.getActivity_id();
        mInfo = info;
        // The more menu (take down, orders, copy) exists only for saved activities.
        titleRightImg.setVisibility(info.getActivity_id() > 0 ? View.VISIBLE : View.GONE);
        String tip = "";
        // Only statuses 1, -2 and -1 get a suffix; any other status leaves the title without one.
        switch (info.getStatus()) {
            case 1://进行中
                tip = "(进行中)";
                break;
            case -2://已失效
                tip = "(已失效)";
                break;
            case -1://未开始
                tip = "(未开始)";
                break;
        }
        titleName.setText(info.getActivity_id() > 0 ? R.string.activity_detail : R.string.preview);
        if (info.getActivity_id() > 0) {
            titleName.append(tip);
        }
        // choice_type 0 lists products and 1 lists categories.
        tvShpDetailsProductTitle.setText(info.getChoice_type() == 0 ? "参与商品" : "参与分类");
        tvShpDetailsAllProducts.setVisibility(info.getIs_all_product() == 1 ? View.VISIBLE : View.INVISIBLE);
        rvShpDetailsProducts.setVisibility(info.getIs_all_product() == 1 ? View.GONE : View.VISIBLE);
        // Category mode overrides the visibility set just above: the text is always shown and the
        // row hidden. Example: category A with sub-items a1 and a2 plus category B with none gives
        // "a1、a2、B".
        if (info.getChoice_type() == 1) {
            tvShpDetailsAllProducts.setVisibility(View.VISIBLE);
            rvShpDetailsProducts.setVisibility(View.GONE);
            if (!ArrayUtils.nullOrEmpty(info.getActivity_products())) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < info.getActivity_products().size(); i++) {
                    CategoryInfo category = info.getActivity_products().get(i).getCategory();
                    if (category == null) {
                        continue;
                    }
                    if (!ArrayUtils.nullOrEmpty(category.getList())) {
                        for (CategoryInfo.ListBean listBean : category.getList()) {
                            builder.append(listBean.getName()).append("、");
                        }
                    } else {
                        builder.append(category.getName()).append("、");
                    }
                }
                String tx = builder.toString();
                // Cuts the text at the last separator to drop the trailing one; if nothing was
                // appended the empty text is set as it is.
                tvShpDetailsAllProducts.setText(tx.lastIndexOf("、") >= 0 ? tx.substring(0, tx.lastIndexOf("、")) : tx);
            }
        }
        tvShpDetailsName.setText(info.getName());
        // The form text fills the count from condition_value and the rate from discount_value,
        // both formatted by NumberUtils.
        tvShpDetailsForm.setText(String.format("第%s件%s折", NumberUtils.saveInt(info.getCondition_value()), NumberUtils.saveOne(info.getDiscount_value())));
        tvShpDetailsRang.setText(platform2String(info.getPlatform()));
        // A preview joins its level objects' names with separators between them only; a saved
        // activity shows the ready-made name string from the server. A preview with no levels
        // leaves the field as it was.
        if (info.getActivity_id() == 0) {
            if (!ArrayUtils.nullOrEmpty(info.getActivity_levels())) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < info.getActivity_levels().size(); i++) {
                    builder.append(info.getActivity_levels().get(i).getName());
                    if (i < info.getActivity_levels().size() - 1) {
                        builder.append("、");
                    }
                }
                tvShpDetailsMemberLevel.setText(builder.toString());
            }
        } else {
            tvShpDetailsMemberLevel.setText(info.getActivity_levels_name());
        }
        tvShpDetailsDiscountByCard.setText(info.getIs_share_discount() == 1 ? "是" : "否");
        // Start and end timestamps are each formatted as yyyy/MM/dd and joined with a hyphen.
        tvShpDetailsDate.setText(DataUtils.stampToDate("yyyy/MM/dd", info.getBegin_time()) + "-" + DataUtils.stampToDate("yyyy/MM/dd", info.getEnd_time()));
        tvShpDetailsDesc.setText(info.getMark());
        // The edit button and the texts of both bottom buttons follow the same saved-or-preview
        // test used by onViewClicked.
        tvShpDetailsEdit.setVisibility(info.getActivity_id() > 0 ? View.VISIBLE : View.GONE);
        tvShpDetailsAction1.setText(info.getActivity_id() > 0 ? R.string.smsMass_title : R.string.back);
        tvShpDetailsAction2.setText(info.getActivity_id() > 0 ? R.string.group_details_button_share : R.string.release);
    }

    /**
     * 保存-创建成功
     */
    public void onPublishSuccess(int activityId) {
        // finish only marks this screen for closing, so the rest of the method still runs and
        // starts the success screen. The mark text is added only when mInfo is set.
        setResult(RESULT_OK);
        finish();
        Intent intent = new Intent(this, MarketingSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("kinds", 7);
        bundle.putInt("activity_id", activityId);
        if (mInfo != null) {
            bundle.putString("mark", String.format("蜗牛提示：活动开始时，收银下单或顾客在小程序购买\n下单会自动第%s件%s折", NumberUtils.saveInt(mInfo.getCondition_value()), NumberUtils.saveOne(mInfo.getDiscount_value())));
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 下架活动成功
     */
    public void onDownSuccess() {
        // is_off tells the calling screen that the activity was taken down, not just closed.
        Intent intent = new Intent();
        intent.putExtra("is_off", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited activity is reloaded by its mId only when the edit screen reports RESULT_OK.
        if (requestCode == REQ_EDIT) {
            if (resultCode == RESULT_OK) {
                getById(mId);
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_second_half_price_details;
    }
}
