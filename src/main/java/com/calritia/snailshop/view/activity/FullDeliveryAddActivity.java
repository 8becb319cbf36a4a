/*
 * Builds the form for creating, editing or copying a spend-threshold promotion. The promotion
 * either takes cash off an order (kind 2) or gives away products (kind 3). init sets up a
 * presenter, amount filters, a date popup, two mode toggles that are kept opposite, and a popup
 * for choosing the goods scope; syncInfo then fills the form from an activity passed in the
 * intent. Product, category, gift and member-level pickers are separate screens whose results
 * return through onActivityResult into shared selection fields, and a mode or platform change
 * empties those fields. toPreview validates the form and builds a MarketingBean.ListBean, which is
 * saved through the presenter, sent to a preview screen, or used to generate the detail text.
 */
package com.calritia.snailshop.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.contract.MarketingAddAutoContract;
import com.calritia.snailshop.customview.CalendarPopup;
import com.calritia.snailshop.presenter.MarketingAddAutoPresenterImpl;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.CashierInputFilter;
import com.calritia.snailshop.utils.DataTransUtil;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.MarketChoseProductPop;
import com.google.gson.Gson;
import com.zcw.togglebutton.ToggleButton;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * 新建满减送（包括编辑）
 */
public class FullDeliveryAddActivity extends BaseNewActivity implements MarketingAddAutoContract.View {

    @BindView(R.id.tv_fd_add_activity_details_auto)
    TextView tvFdAddActivityDetailsAuto;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_fd_add_join_products)
    LinearLayout llFdAddJoinProducts;
    @BindView(R.id.ll_fd_gift_add_order_money_discount)
    LinearLayout llFdGiftAddOrderMoneyDiscount;
    @BindView(R.id.tv_fd_add_join_products)
    TextView tvFdAddJoinProducts;
    @BindView(R.id.tv_fd_sub_join_products)
    TextView tvFdSubJoinProducts;
    @BindView(R.id.rl_title_root)
    RelativeLayout rlTitleRoot;
    @BindView(R.id.tv_fd_add_members)
    TextView tvFdAddMembers;// 可参与会员等级汉字
    @BindView(R.id.tv_fd_add_start)
    TextView tvFdAddStart;//开始时间
    @BindView(R.id.tv_fd_add_end)
    TextView tvFdAddEnd;//结束时间
    @BindView(R.id.tv_fd_add_platform)
    TextView tvFdAddPlatform;//活动范围
    @BindView(R.id.tv_fd_add_preview)
    TextView tvFdAddPreview;
    @BindView(R.id.ll_fd_sub_add_order_money)
    LinearLayout llFdSubAddOrderMoney;//满减模式；订单金额
    @BindView(R.id.ll_fd_sub_add_order_money_discount)
    LinearLayout llFdSubAddOrderMoneyDiscount;  //满减模式；优惠力度
    @BindView(R.id.ll_fd_gift_add_order_money)
    LinearLayout llFdGiftAddOrderMoney;  //赠送模式；订单金额
    @BindView(R.id.ll_fd_sub_join_products)
    LinearLayout llFdSubJoinProducts;  //满减模式；参与商品
    /**
     * Together with tbFdAddGiftType this works as a two-way switch: the listener from
     * getOnToggleChanged keeps the two toggles opposite and swaps which mode's rows are visible.
     */
    @BindView(R.id.tb_fd_add_fd_type)
    ToggleButton tbFdAddFdType;// 满减模式
    @BindView(R.id.ed_fd_add_gift_order_amount) //赠送订单金额
    EditText edFdAddGiftOrderAmount;
    @BindView(R.id.tb_fd_add_gift_type) //赠送商品模式
    ToggleButton tbFdAddGiftType;
    @BindView(R.id.tv_fd_add_gift_goods) //赠送商品
    TextView tvFdAddGiftGoods;
    @BindView(R.id.ed_fd_add_name)
    EditText edFdAddName;
    @BindView(R.id.ed_fd_add_fd_order_amount) //订单金额
    EditText edFdAddFdOrderAmount;
    @BindView(R.id.ed_fd_add_waiver_amount) //减免金额
    EditText edFdAddWaiverAmount;
    @BindView(R.id.ed_fd_add_activity_detail)
    EditText edFdAddActivityDetail;
    /**
     * Offers part of the products (choice 1) or all products (choice 2). The isChooseGiftProduct
     * and isChooseAddProduct flags tell its callback which field the choice is for.
     */
    private MarketChoseProductPop mChosePopup;
    private CalendarPopup mCalendar;
    /**
     * Tells the calendar callback which date to fill: 1 for start, 2 for end. onViewClicked sets
     * it just before it opens the popup.
     */
    private int mTimePosition;
    /**
     * Stamps come from DataUtils. 0 means not chosen yet: toPreview rejects that value, and the
     * order checks in initPicker skip a side that is still 0.
     */
    private long mActivityStartTime;
    private long mActivityEndTime;
    /**
     * These three are parsed only inside toPreview from the matching EditText, so they hold the
     * last submitted values, not live input.
     */
    private double mActivityFDOrderAmout; // 满减模式订单金额
    private double mActivityWaiverAmout;  // 满减模式 减免金额
    private double mActivityGiftOrderAmout;// 赠送模式 订单金额
    /**
     * 2 -> 满减（减现金） 3 -> 赠送（减商品）
     */
    private int mActivityKind;

    /**
     * Request codes for onActivityResult. The member-level picker uses
     * VipCardChooseActivity.VIP_CARDS_COOOSE_REQUEST_CODE (111), which must not collide with these.
     */
    private final int REQ_CODE_CHOOSE_GIFT_PRODUCT = 0;
    /**
     * Request codes for the participating-goods picker, matched again in onActivityResult. ADD is
     * for the goods that qualify in gift mode; SUB is for those in cash-off mode.
     */
    private final int REQ_CODE_CHOOSE_FULL_ADD_PRODUCT = 1;
    private final int REQ_CODE_CHOOSE_FULL_SUB_PRODUCT = 2;
    /**
     * Request code for the preview screen a new activity opens; a RESULT_OK reply to it closes
     * this form.
     */
    private final int REQ_CODE_PREVIEW = 3;
    /**
     * 所有顾客  = -1
     * 所有会员  = 0
     */
    private ArrayList<VipCardBean> mVipCardList = new ArrayList<>();
    /**
     * Scope index equal to the dialog position 0, 1 or 2. -1 means no scope yet, which blocks
     * every product picker and toPreview.
     */
    private int mPlatform = -1;
    /**
     * Qualifying goods, chosen either as products or as categories. Both modes share these lists,
     * and a mode or platform change empties them. When both lists hold items, toPreview uses the
     * products.
     */
    private ArrayList<ProductBean> mSelectedProducts;
    private ArrayList<CategoryInfo> mSelectedCategories;
    /**
     * Gift products for kind 3; each product carries its quantity in chosenNumber, which toPreview
     * copies into per_amount.
     */
    private ArrayList<ProductBean> mGiftProductsList;
    /**
     * Read by the popup callback in initPicker's sibling initPopup to route choice 1.
     * onViewClicked sets both flags before it shows the popup.
     */
    private boolean isChooseGiftProduct = false; //是否是选择赠送商品
    private boolean isChooseAddProduct = false; //是否是选择赠送模式的参与商品
    /**
     * Set while one toggle's listener switches the other toggle, so the other toggle's callback
     * returns at once instead of switching the first toggle back.
     */
    private boolean isAutoToggle;
    private MarketingAddAutoPresenterImpl mPresenter;
    /**
     * Server id of the activity being edited. It stays 0 for new activities and for copies, and it
     * is passed to the pickers and sent on save.
     */
    private int mActivityId;
    /**
     * Taken from the is_edit extra. It decides whether submitting saves through the presenter or
     * opens the preview screen.
     */
    private boolean mIsEdit; //是否是编辑

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mPresenter = new MarketingAddAutoPresenterImpl();
        // attachView(this) lets the presenter call the contract methods this class overrides, such
        // as showDetails, showProgress and disProgress.
        mPresenter.attachView(this);
        // Starts as an empty list rather than null, so the gift label logic and the check in
        // toPreview work before any gift is picked.
        mGiftProductsList = new ArrayList<>();
        initView();
        initPicker();
        initEvent();
        initPopup();
        syncInfo();
    }

    private void initView() {
        tvTitle.setText("新建满减送");
        // One CashierInputFilter instance is shared by all three amount fields.
        CashierInputFilter filter = new CashierInputFilter();
        edFdAddFdOrderAmount.setFilters(new InputFilter[]{filter});
        edFdAddGiftOrderAmount.setFilters(new InputFilter[]{filter});
        edFdAddWaiverAmount.setFilters(new InputFilter[]{filter});
        // Cash-off mode is the default. No toggle listener exists yet at this point, so this
        // toggleOn changes only the switch.
        mActivityKind = 2;
        tbFdAddFdType.toggleOn();
    }

    private void initPopup() {
        mChosePopup = new MarketChoseProductPop(this);
        // Choice 1 opens the picker for whichever field the flags name. Choice 2 means every
        // product; gifts refuse it, and the early return skips dismiss, so the popup stays open
        // for another choice.
        mChosePopup.setMarketChoseClick(choice -> {
            switch (choice) {
                case 1:
                    if (isChooseGiftProduct) {//选择赠送部分商品
                        chooseProduct(true, REQ_CODE_CHOOSE_GIFT_PRODUCT);
                    } else {//选择赠送模式或满减模式的部分参与商品
                        chooseProduct(false, isChooseAddProduct ? REQ_CODE_CHOOSE_FULL_ADD_PRODUCT : REQ_CODE_CHOOSE_FULL_SUB_PRODUCT);
                    }
                    break;
                case 2: {//选择全部商品
                    if (isChooseGiftProduct) {
                        showMsg("赠送商品，不能选择全部商品");
                        return;
                    }
                    // All products is stored as both lists empty plus the label 全部商品. toPreview
                    // reads exactly that combination as is_all_product = 1.
                    if (!ArrayUtils.nullOrEmpty(mSelectedProducts)) {
                        mSelectedProducts.clear();
                    }
                    if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
                        mSelectedCategories.clear();
                    }
                    if (isChooseAddProduct) {
                        tvFdAddJoinProducts.setText("全部商品");
                    } else {
                        tvFdSubJoinProducts.setText("全部商品");
                    }
                    break;
                }
            }
            mChosePopup.dismiss();
        });
    }

    private void initPicker() {
        mCalendar = new CalendarPopup(this);
        mCalendar.setOnMyItemClickListener(new CalendarPopup.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(String date) {
                // The picked yyyy-MM-dd string is parsed into a stamp. The start keeps that stamp,
                // while the end is moved to the last moment of the day by getLastTimeOfDay, so
                // picking the same day for both still leaves the end after the start.
                try {
                    String timeStamp = DataUtils.dateToStamp("yyyy-MM-dd", date);
                    switch (mTimePosition) {
                        case 1://开始时间
                            long startTime = Long.parseLong(timeStamp);
                            // The cross-check runs only when the other bound is already set
                            // (non-zero). A rejected pick returns before dismiss, so the calendar
                            // stays open and the stored time is unchanged.
                            if (mActivityEndTime > 0 && startTime > mActivityEndTime) {
                                ToasUtils.toastShort(FullDeliveryAddActivity.this, "开始时间不能大于结束时间！");
                                return;
                            }
                            mActivityStartTime = startTime;
                            tvFdAddStart.setText(DataUtils.stampToDate("yyyy/MM/dd", timeStamp));
                            break;
                        case 2://结束时间
                            long endTime = DataUtils.getLastTimeOfDay(timeStamp);
                            if (mActivityStartTime > 0 && mActivityStartTime > endTime) {
                                ToasUtils.toastShort(FullDeliveryAddActivity.this, "结束时间不能小于开始时间！");
                                return;
                            }
                            mActivityEndTime = endTime;
                            tvFdAddEnd.setText(DataUtils.stampToDate("yyyy/MM/dd", timeStamp));
                            break;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mCalendar.dismiss();
            }
        });
    }

    private void initEvent() {
        // Both toggles get a listener built by the same factory, each with its own kind: 2 for
        // cash off and 3 for gifts.
        tbFdAddFdType.setOnToggleChanged(getOnToggleChanged(2));
        tbFdAddGiftType.setOnToggleChanged(getOnToggleChanged(3));
        // Called after the listeners are set, so the mode listener, not only the switch, handles
        // this toggleOn.
        tbFdAddFdType.toggleOn();
    }

    /**
     * 获取两个模式开关共用的切换监听，两个开关互斥
     * @param kind 开关对应的活动类型
     */
    private ToggleButton.OnToggleChanged getOnToggleChanged(int kind) {
        // Trace of a user turning the gift toggle on. kind becomes 3, and the flag is clear so it
        // is set. The cash-off toggle is switched off, and that toggle's callback sees the flag,
        // clears it and returns. Back in the first callback, the gift rows are shown and the
        // selections are emptied.
        return on -> {
            // Only the toggle that ends up on writes mActivityKind, so the off callback from the
            // other toggle cannot overwrite the kind.
            if (on) {
                mActivityKind = kind;
            }
            if (isAutoToggle) {
                isAutoToggle = false;
                return;
            }
            isAutoToggle = true;
            // When the user turns a toggle off, the branch below turns the other toggle on, so a
            // user tap never leaves both modes off. Each branch shows its own mode's rows and
            // hides the other mode's rows.
            if (on) {
                if (kind == 2) {
                    tbFdAddGiftType.toggleOff();

                    llFdSubAddOrderMoney.setVisibility(View.VISIBLE);
                    llFdSubAddOrderMoneyDiscount.setVisibility(View.VISIBLE);
                    llFdSubJoinProducts.setVisibility(View.VISIBLE);

                    llFdGiftAddOrderMoney.setVisibility(View.GONE);
                    llFdGiftAddOrderMoneyDiscount.setVisibility(View.GONE);
                    llFdAddJoinProducts.setVisibility(View.GONE);
                } else {
                    tbFdAddFdType.toggleOff();

                    llFdGiftAddOrderMoney.setVisibility(View.VISIBLE);
                    llFdGiftAddOrderMoneyDiscount.setVisibility(View.VISIBLE);
                    llFdAddJoinProducts.setVisibility(View.VISIBLE);

                    llFdSubAddOrderMoney.setVisibility(View.GONE);
                    llFdSubAddOrderMoneyDiscount.setVisibility(View.GONE);
                    llFdSubJoinProducts.setVisibility(View.GONE);
                }
            } else {
                if (kind == 2) {
                    tbFdAddGiftType.toggleOn();

                    llFdSubAddOrderMoney.setVisibility(View.GONE);
                    llFdSubAddOrderMoneyDiscount.setVisibility(View.GONE);
                    llFdSubJoinProducts.setVisibility(View.GONE);

                    llFdGiftAddOrderMoney.setVisibility(View.VISIBLE);
                    llFdGiftAddOrderMoneyDiscount.setVisibility(View.VISIBLE);
                    llFdAddJoinProducts.setVisibility(View.VISIBLE);
                } else {
                    tbFdAddFdType.toggleOn();

                    llFdGiftAddOrderMoney.setVisibility(View.GONE);
                    llFdGiftAddOrderMoneyDiscount.setVisibility(View.GONE);
                    llFdAddJoinProducts.setVisibility(View.GONE);

                    llFdSubAddOrderMoney.setVisibility(View.VISIBLE);
                    llFdSubAddOrderMoneyDiscount.setVisibility(View.VISIBLE);
                    llFdSubJoinProducts.setVisibility(View.VISIBLE);
                }
            }
            // Qualifying goods and gifts are dropped on every user mode change because they were
            // picked under the previous kind, which chooseProduct passes to the picker.
            if (!ArrayUtils.nullOrEmpty(mSelectedProducts)) {
                mSelectedProducts.clear();
            }
            if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
                mSelectedCategories.clear();
            }
            tvFdAddJoinProducts.setText("");
            tvFdSubJoinProducts.setText("");
            if (!ArrayUtils.nullOrEmpty(mGiftProductsList)) {
                mGiftProductsList.clear();
            }
            tvFdAddGiftGoods.setText("");
        };
    }

    @OnClick({R.id.ll_back, R.id.tv_fd_add_start, R.id.tv_fd_add_end,
            R.id.tv_fd_add_members, R.id.tv_fd_add_join_products, R.id.tv_fd_add_gift_goods, R.id.tv_fd_add_preview, R.id.tv_fd_add_activity_details_auto,
            R.id.tv_fd_sub_join_products,R.id.tv_fd_add_platform})
    public void onViewClicked(View view) {
        // The soft keyboard is hidden first so it does not cover the popups and dialogs opened
        // below.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        switch (view.getId()) {
            case R.id.tv_fd_add_start: //选择开始时间
                mTimePosition = 1;
                mCalendar.showPopupWindow(tvFdAddStart, this);
                break;
            case R.id.tv_fd_add_end: //结束时间
                mTimePosition = 2;
                mCalendar.showPopupWindow(tvFdAddEnd, this);
                break;
            case R.id.tv_fd_add_members: //选择会员等级
                chooseVipLevel();
                break;
            case R.id.tv_fd_add_join_products: //参与商品
            	// The product pickers receive the scope, so each product entry point refuses to
            	// open until mPlatform is set.
            	if (mPlatform < 0) {
                    showMsg("请先选择活动范围");
                    return;
                }
                isChooseGiftProduct = false;
            	isChooseAddProduct = true;
                // Qualifying-goods entries allow the all-products option. Every product popup is
                // anchored on tvFdAddGiftGoods, whichever field opened it.
                mChosePopup.setPartProductsOnly(false);
            	mChosePopup.showPopupWindow(tvFdAddGiftGoods, this);
                break;
            case R.id.tv_fd_add_gift_goods: //赠送的商品
                if (mPlatform < 0) {
                    showMsg("请先选择活动范围");
                    return;
                }
                // Once gifts exist, the part/all popup is skipped and the gift picker opens at
                // once with the current list.
                if (!ArrayUtils.nullOrEmpty(mGiftProductsList)) {
                    this.chooseProduct(true, REQ_CODE_CHOOSE_GIFT_PRODUCT);
                    return;
                }
				isChooseGiftProduct = true;
                mChosePopup.setPartProductsOnly(true);
            	mChosePopup.showPopupWindow(tvFdAddGiftGoods, this);
                break;
            case R.id.tv_fd_add_preview: //预览,保存
                // Both paths go through toPreview's validation. true saves or previews and
                // requires detail text; false asks the presenter to write that text.
                toPreview(true);
                break;
            case R.id.tv_fd_add_activity_details_auto: //活动详情，自动生成
                toPreview(false);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_fd_add_platform://活动范围 0 通用 1 到店 2 线上橱窗
                showRangeTypeDialog();
                break;
            // Same flow as the gift-mode entry, but isChooseAddProduct is false, so choice 1 uses
            // the SUB request code.
            case R.id.tv_fd_sub_join_products:
            if (mPlatform < 0) {
                showMsg("请先选择活动范围");
                return;
            }
            isChooseGiftProduct = false;
            isChooseAddProduct = false;
            mChosePopup.setPartProductsOnly(false);
            mChosePopup.showPopupWindow(tvFdAddGiftGoods, this);
            break;
        }
    }

    /**
     *  显示活动范围对话框
     */
    private void showRangeTypeDialog() {
        // The item position (0 通用, 1 到店, 2 线上橱窗) is stored directly as mPlatform. Picking the
        // current scope again returns early. A different scope empties gift and qualifying
        // selections, because those were chosen with the old platform passed to the pickers.
        new MaterialDialog.Builder(mContext)
                .items("通用类型", "到店消费", "线上橱窗")
                .itemsCallback((dialog, itemView, position, text) -> {
                    if (mPlatform == position) {
                        return;
                    }
                    mPlatform = position;
                    tvFdAddPlatform.setText(text);
                    if (!ArrayUtils.nullOrEmpty(mGiftProductsList)) {
                        mGiftProductsList.clear();
                    }
                    tvFdAddGiftGoods.setText("");
                    if (!ArrayUtils.nullOrEmpty(mSelectedProducts)) {
                        mSelectedProducts.clear();
                    }
                    if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
                        mSelectedCategories.clear();
                    }
                    tvFdAddJoinProducts.setText("");
                    tvFdSubJoinProducts.setText("");
                })
                .show();
    }

    /**
     * 选择产品，包括赠送商品、赠送模式参与商品、满减模式参与商品
     * @param isGiftChoose 是否是选择赠送商品
     * @param reqCode 请求码
     */
    private void chooseProduct(boolean isGiftChoose, int reqCode) {
        // Rechecked here because the popup callback can also reach this method.
        if (mPlatform < 0) {
            showMsg("请先选择活动范围");
            return;
        }
        // Gift picks go to GoodsChooseActivity with the current gift list. Qualifying picks go to
        // MarketingProductTypeActivity, and its product_list and categories keys are the same ones
        // onActivityResult reads back.
        if (isGiftChoose) {
            GoodsChooseActivity.startForResult(mContext, mActivityId, mPlatform, mGiftProductsList, reqCode);
        } else {
            Intent intent = new Intent(FullDeliveryAddActivity.this, MarketingProductTypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("product_list", mSelectedProducts);
            bundle.putParcelableArrayList("categories", mSelectedCategories);
            bundle.putInt("activity_id", mActivityId);
            // The picker receives the current kind and platform, which is why a change of either
            // empties the selections.
            bundle.putInt("kind", mActivityKind);
            bundle.putInt("platform", mPlatform);
            intent.putExtras(bundle);
            startActivityForResult(intent, reqCode);
        }
    }

    /**
     *   弹出可参与会员等级选择对话框
     */
    private void chooseVipLevel() {
        // Options 0 and 1 store a single marker card: level -1 for all customers and 0 for all
        // members. Option 2 opens the level picker with the current list preselected, unless that
        // list holds one of the markers; then the picker starts with none.
        new MaterialDialog.Builder(this)
                .items("所有顾客（散客和会员）", "所有会员（无卡会员和有卡会员）", "部分等级会员")
                .itemsCallback((dialog, view, which, item) -> {
                    switch (which) {
                        case 0:
                            mVipCardList = new ArrayList<>();
                            mVipCardList.add(new VipCardBean(-1, "所有顾客"));
                            tvFdAddMembers.setText("所有顾客");
                            break;
                        case 1:
                            mVipCardList = new ArrayList<>();
                            mVipCardList.add(new VipCardBean(0, "所有会员"));
                            tvFdAddMembers.setText("所有会员");
                            break;
                        case 2:
                            if (mVipCardList != null && mVipCardList.size() > 0) {
                                for (VipCardBean vipCardBean : mVipCardList) {
                                    if (vipCardBean.getLevel_id() == 0 || vipCardBean.getLevel_id() == -1) {
                                        VipCardChooseActivity.startForResult(mContext, null, VipCardChooseActivity.VIP_CARDS_COOOSE_REQUEST_CODE);
                                        return;
                                    }
                                }
                            }
                            VipCardChooseActivity.startForResult(mContext, mVipCardList, VipCardChooseActivity.VIP_CARDS_COOOSE_REQUEST_CODE);
                            break;
                    }
                })
                .show();
    }

    private void toPreview(boolean isShow) {
        // Checks run in form order and stop at the first failure with a toast: name, start, end,
        // member levels, scope, the active mode's amounts, detail text (only when isShow),
        // qualifying goods, and gifts for kind 3.
        if (TextUtils.isEmpty(edFdAddName.getText())) {
            ToasUtils.toastShort(this, "请输入活动名称");
            return;
        }
        String activityName = edFdAddName.getText().toString();
        if (mActivityStartTime == 0) {
            ToasUtils.toastShort(this, "请选择活动开始时间");
            return;
        }
        if (mActivityEndTime == 0) {
            ToasUtils.toastShort(this, "请选择活动结束时间");
            return;
        }
        // Options 0 and 1 of chooseVipLevel leave exactly one marker card here, so this check
        // fails only if no level was ever chosen.
        if (mVipCardList == null || mVipCardList.isEmpty()) {
            ToastUtils.showToast("请设置可参与会员等级");
            return;
        }
        if (mPlatform < 0) {
            ToastUtils.showToast("请设置活动范围");
            return;
        }
        MarketingBean.ListBean listBean;
        if (mActivityKind == 2) {
            if (TextUtils.isEmpty(edFdAddFdOrderAmount.getText())) {
                ToasUtils.toastShort(this, "请输入订单金额");
                return;
            }
            // An amount typed with a trailing dot, such as 100., is refused before
            // Double.parseDouble sees it.
            if (edFdAddFdOrderAmount.getText().toString().endsWith(".")) {
                ToasUtils.toastShort(this, "请输入正确的订单金额");
                return;
            }
            mActivityFDOrderAmout = Double.parseDouble(edFdAddFdOrderAmount.getText().toString());
            if (TextUtils.isEmpty(edFdAddWaiverAmount.getText())) {
                ToasUtils.toastShort(this, "请输入满减金额");
                return;
            }
            if (edFdAddWaiverAmount.getText().toString().endsWith(".")) {
                ToasUtils.toastShort(this, "请输入正确的满减金额");
                return;
            }
            mActivityWaiverAmout = Double.parseDouble(edFdAddWaiverAmount.getText().toString());
        } else {
            if (TextUtils.isEmpty(edFdAddGiftOrderAmount.getText())) {
                ToasUtils.toastShort(this, "请输入订单金额");
                return;
            }
            if (edFdAddGiftOrderAmount.getText().toString().endsWith(".")) {
                ToasUtils.toastShort(this, "请输入正确的订单金额");
                return;
            }
            mActivityGiftOrderAmout = Double.parseDouble(edFdAddGiftOrderAmount.getText().toString());
        }

        String activityDetails = edFdAddActivityDetail.getText().toString();
        // Detail text is required only for preview or save. Auto-generation runs with an empty
        // field, since the field is what it fills.
        if (isShow && TextUtils.isEmpty(activityDetails)) {
            ToasUtils.toastShort(this, "请输入活动详情");
            return;
        }
        listBean = new MarketingBean.ListBean();
        listBean.setPlatform(mPlatform);//活动范围： 0 通用 1 到店 2 线上橱窗
        listBean.setKind(mActivityKind);
        listBean.setBegin_time(mActivityStartTime);
        listBean.setEnd_time(mActivityEndTime);
        listBean.setName(activityName);
        // condition_value takes the threshold of the active mode: with kind 3 and 200 in the gift
        // amount field, it becomes 200.0.
        listBean.setCondition_value(mActivityKind == 2 ? mActivityFDOrderAmout : mActivityGiftOrderAmout);
        listBean.setDiscount_value(mActivityWaiverAmout);
        listBean.setMark(activityDetails);
        listBean.setActivity_levels(new ArrayList<>());
        // Each chosen level, including the -1 or 0 marker, becomes one ActivityLevelBean with the
        // same id and name.
        for (VipCardBean vipCardBean : mVipCardList) {
            MarketingBean.ListBean.ActivityLevelBean activityLevel = new MarketingBean.ListBean.ActivityLevelBean();
            activityLevel.setLevel_id(vipCardBean.getLevel_id());
            activityLevel.setName(vipCardBean.getName());
            listBean.getActivity_levels().add(activityLevel);
        }
        // The goods scope is decided here. Both lists empty and a blank label for the active mode
        // means nothing was chosen. Products come before categories (choice_type 0 versus 1). Both
        // lists empty with a non-blank label, such as 全部商品 after popup choice 2, falls through to
        // is_all_product = 1.
        if (ArrayUtils.nullOrEmpty(mSelectedProducts) && ArrayUtils.nullOrEmpty(mSelectedCategories) && ((mActivityKind == 3 && TextUtils.isEmpty(tvFdAddJoinProducts.getText().toString())) || (mActivityKind == 2 && TextUtils.isEmpty(tvFdSubJoinProducts.getText().toString())))) {
            showMsg("请设置参与商品");
            return;
        } else if (!ArrayUtils.nullOrEmpty(mSelectedProducts)) {//选的部分商品
            listBean.setChoice_type(0);
            listBean.setActivity_products(new ArrayList<>());
            if (mActivityKind == 3) {
                listBean.setArrive_gift_activity_products(new ArrayList<>());
            }
            listBean.setArrive_gift_activity_products(new ArrayList<>());
            // Kind 2 collects products into activity_products and kind 3 into
            // arrive_gift_activity_products; each entry is tagged with the kind and choice_type 0.
            for (ProductBean productBean : mSelectedProducts) {
                MarketingBean.ListBean.ActivityProductsBean activityProductBean = new MarketingBean.ListBean.ActivityProductsBean();
                activityProductBean.setKind(mActivityKind);
                activityProductBean.setProduct(productBean);
                activityProductBean.setChoice_type(0);
                if (mActivityKind == 2) {
                    listBean.getActivity_products().add(activityProductBean);
                }
                if (mActivityKind == 3) {
                    listBean.getArrive_gift_activity_products().add(activityProductBean);
                }
            }
        } else if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {//选的部分分类
            listBean.setChoice_type(1);
            listBean.setActivity_products(new ArrayList<>());
            if (mActivityKind == 3) {
                listBean.setArrive_gift_activity_products(new ArrayList<>());
            }
            // Category entries go into activity_products in both modes; for kind 3 the same entry
            // is also added to arrive_gift_activity_products.
            for (CategoryInfo category : mSelectedCategories) {
                MarketingBean.ListBean.ActivityProductsBean activityProductBean = new MarketingBean.ListBean.ActivityProductsBean();
                activityProductBean.setCategory(category);
                activityProductBean.setChoice_type(1);
                listBean.getActivity_products().add(activityProductBean);
                if (mActivityKind == 3) {
                    listBean.getArrive_gift_activity_products().add(activityProductBean);
                }
            }
        } else {//全部商品
            listBean.setIs_all_product(1);
        }

        // A gift activity also needs at least one gift. Each gift's chosenNumber is copied into
        // per_amount, the reverse of what syncInfo does when loading.
        if (mActivityKind == 3) {//赠送
            if (ArrayUtils.nullOrEmpty(mGiftProductsList)) {
                showMsg("请设置赠送商品");
                return;
            }
            listBean.setArrive_gift_activity_gift_products(new ArrayList<>());
            for (ProductBean productBean : mGiftProductsList) {
                MarketingBean.ListBean.ActivityProductsBean activityProductBean = new MarketingBean.ListBean.ActivityProductsBean();
                activityProductBean.setKind(mActivityKind);
                activityProductBean.setProduct(productBean);
                activityProductBean.setPer_amount(productBean.getChosenNumber());
                listBean.getArrive_gift_activity_gift_products().add(activityProductBean);
            }
        }

        if (isShow) {//预览或保存
            // Editing sends the bean with its id directly to the presenter. A new activity is
            // passed as JSON through the DataTransUtil singleton, not through intent extras, and
            // the preview screen opens with REQ_CODE_PREVIEW.
            if (mIsEdit) {//编辑
                listBean.setActivity_id(mActivityId);
                mPresenter.saveMarketing(listBean);
            } else {
                Gson gson = new Gson();
                Intent intent = new Intent(FullDeliveryAddActivity.this, MarketingDetailActivity.class);
                DataTransUtil.getInstance().put(gson.toJson(listBean));
                startActivityForResult(intent, REQ_CODE_PREVIEW);
            }
        } else {//自动生成活动详情文本
            // showDetails is the view callback that puts the generated text into the detail field.
            mPresenter.makeMarketingDetails(listBean);
        }

    }

    @Override
    public void showProgress() {
        super.showProgress();
        // While a request is in progress the preview/save button is disabled, so a second tap
        // cannot send another request; disProgress enables it again.
        tvFdAddPreview.setEnabled(false);
    }

    @Override
    public void disProgress() {
        super.disProgress();
        tvFdAddPreview.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<CategoryInfo> tempCategories;
        ArrayList<ProductBean> tempProductList;
        boolean isFallBackToProduct;
        String choseNumber = "";
        switch (requestCode) {
            case REQ_CODE_CHOOSE_GIFT_PRODUCT: //赠送商品选择
                if (data != null) {
                    // The whole gift list is replaced by the picker's result; an empty or missing
                    // result sets the label to choseNumber, which is empty.
                    mGiftProductsList = data.getParcelableArrayListExtra(GoodsChooseActivity.EXTRA_GOODS_CHOOSE_RESULT);
                    tvFdAddGiftGoods.setText(!ArrayUtils.nullOrEmpty(mGiftProductsList) ? String.format("已选择%d种商品", mGiftProductsList.size()) : choseNumber);
                }
                break;
            case REQ_CODE_CHOOSE_FULL_ADD_PRODUCT:  //赠送模式参与商品选择
                if (data != null) {
                    switch (resultCode) {//判断根据什么选的商品：0 商品，1 分类
                        case 0:
                            isFallBackToProduct = false;
                            break;
                        case 1:
                            isFallBackToProduct = true;
                            break;
                        default:
                            return;
                    }

                    if (isFallBackToProduct) {
                        tempCategories = data.getParcelableArrayListExtra("categories");
                        // The presenter first removes categories not marked as chosen. The label
                        // count then comes from calculateChosenCategoriesNumber, not from the list
                        // size.
                        tempCategories = mPresenter.cleanNotChosenCategories(tempCategories);
                        if (!ArrayUtils.nullOrEmpty(tempCategories)) {
                            if (mSelectedCategories == null) {
                                mSelectedCategories = new ArrayList<>();
                            }
                            mSelectedCategories.clear();
                            mSelectedCategories.addAll(tempCategories);
                            int number = mPresenter.calculateChosenCategoriesNumber(mSelectedCategories);
                            tvFdAddJoinProducts.setText(!ArrayUtils.nullOrEmpty(mSelectedCategories) ? String.format("已选择%d种分类", number) : choseNumber);
                        }
                    } else {
                        tempProductList = data.getParcelableArrayListExtra("product_list");
                        if (!ArrayUtils.nullOrEmpty(tempProductList)) {
                            if (mSelectedProducts == null) {
                                mSelectedProducts = new ArrayList<>();
                            }
                            mSelectedProducts.clear();
                            mSelectedProducts.addAll(tempProductList);
                            tvFdAddJoinProducts.setText(!ArrayUtils.nullOrEmpty(mSelectedProducts)
                                    ? String.format("已选择%d种商品", mSelectedProducts.size()) : choseNumber);
                        }
                    }
                }
                break;
            case REQ_CODE_CHOOSE_FULL_SUB_PRODUCT:  //满减模式参与商品选择

                if (data != null) {
                    switch (resultCode) {//判断根据什么选的商品：0 商品，1 分类
                        case 0:
                            isFallBackToProduct = false;
                            break;
                        case 1:
                            isFallBackToProduct = true;
                            break;
                        default:
                            return;
                    }

                    // This branch empties the other list first, so a cash-off selection holds only
                    // products or only categories.
                    if (isFallBackToProduct) {
                        if (!ArrayUtils.nullOrEmpty(mSelectedProducts)) {
                            mSelectedProducts.clear();
                        }
                        tempCategories = data.getParcelableArrayListExtra("categories");
                        tempCategories = mPresenter.cleanNotChosenCategories(tempCategories);
                        if (!ArrayUtils.nullOrEmpty(tempCategories)) {
                            if (mSelectedCategories == null) {
                                mSelectedCategories = new ArrayList<>();
                            }
                            mSelectedCategories.clear();
                            mSelectedCategories.addAll(tempCategories);
                            int number = mPresenter.calculateChosenCategoriesNumber(mSelectedCategories);
                            // Here the label depends on the computed count: a count of 0 leaves
                            // the label empty even though the list has entries.
                            tvFdSubJoinProducts.setText(number > 0 ? String.format("已选择%d种分类", number) : choseNumber);
                        }
                    } else {
                        if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
                            mSelectedCategories.clear();
                        }
                        tempProductList = data.getParcelableArrayListExtra("product_list");
                        if (!ArrayUtils.nullOrEmpty(tempProductList)) {
                            if (mSelectedProducts == null) {
                                mSelectedProducts = new ArrayList<>();
                            }
                            mSelectedProducts.clear();
                            mSelectedProducts.addAll(tempProductList);
                            tvFdSubJoinProducts.setText(!ArrayUtils.nullOrEmpty(mSelectedProducts)
                                    ? String.format("已选择%d种商品", mSelectedProducts.size()) : choseNumber);
                        }
                    }
                }
                break;
            case REQ_CODE_PREVIEW://新建满减送的预览跳转
                // RESULT_OK from the preview screen closes this form; any other result keeps it
                // open for more edits.
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case VipCardChooseActivity.VIP_CARDS_COOOSE_REQUEST_CODE://选择可参与等级返回选择的结果
                if (data != null) {
                    // The returned list replaces mVipCardList. Names and commas are appended only
                    // while the text is shorter than 10 characters, and ... is always added. For
                    // two short names A and B the label reads A,B,...
                    ArrayList<VipCardBean> tempData = data.getParcelableArrayListExtra("vip_cards_choose_result");
                    mVipCardList = tempData;
                    StringBuilder sb = new StringBuilder();
                    for (VipCardBean cardBean : tempData) {
                        if (sb.length() < 10) {
                            sb.append(cardBean.getName());
                            sb.append(",");
                        }
                    }
                    sb.append("...");
                    tvFdAddMembers.setText(sb.toString());
                }
                break;
        }

    }

    @Override
    public void showDetails(String detailsInfo) {
        // Empty text is ignored. Otherwise the detail field is replaced and the cursor moves to
        // its end.
        if (!TextUtils.isEmpty(detailsInfo)) {
            edFdAddActivityDetail.setText(detailsInfo);
            edFdAddActivityDetail.setSelection(detailsInfo.length());
        }
    }

    private void syncInfo() {
        // Reads is_edit, marketing_info and is_copy from the intent. With no bean the method
        // returns and the form stays at its defaults.
        Bundle extras = getIntent().getExtras();
        MarketingBean.ListBean data = null;
        boolean isDuplicate = false;
        if (extras != null) {
            mIsEdit = extras.getBoolean("is_edit");
            data = extras.getParcelable("marketing_info");
            isDuplicate = extras.getBoolean("is_copy", false);
            // A copy has its activity_id set to 0 before anything else is read from the bean.
            if (isDuplicate && data != null) {//是重复创建，需要把data的id置0
                data.setActivity_id(0);
            }
        }
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getName())) {
            edFdAddName.setText(data.getName());
        }
        mActivityKind = data.getKind();
        // Times of zero or below count as unset, matching the zero checks in toPreview.
        if (data.getBegin_time() > 0) {
            mActivityStartTime = data.getBegin_time();
            tvFdAddStart.setText(DataUtils.stampToDate("yyyy/MM/dd", data.getBegin_time()));
        }
        if (data.getEnd_time() > 0) {
            mActivityEndTime = data.getEnd_time();
            tvFdAddEnd.setText(DataUtils.stampToDate("yyyy/MM/dd", data.getEnd_time()));
        }
        // Only 0, 1 and 2 are taken. Any other platform leaves mPlatform at -1, so the user must
        // pick a scope before saving.
        switch (data.getPlatform()) {
            case 0:
                mPlatform = data.getPlatform();
                tvFdAddPlatform.setText("通用类型");
                break;
            case 1:
                mPlatform = data.getPlatform();
                tvFdAddPlatform.setText("到店消费");
                break;
            case 2:
                mPlatform = data.getPlatform();
                tvFdAddPlatform.setText("线上橱窗");
                break;
        }

        // Levels are appended to the current list. The label joins their names with 、 and is
        // shortened to 10 by DefaultUtil.getMaxLengthText.
        if (!ArrayUtils.nullOrEmpty(data.getActivity_levels())) {
            if (mVipCardList == null) {
                mVipCardList = new ArrayList<>();
            }
            for (MarketingBean.ListBean.ActivityLevelBean levelBean : data.getActivity_levels()) {
                VipCardBean cardBean = new VipCardBean();
                cardBean.setLevel_id(levelBean.getLevel_id());
                cardBean.setName(levelBean.getName());
                mVipCardList.add(cardBean);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mVipCardList.size(); i++) {
                VipCardBean cardBean = mVipCardList.get(i);
                sb.append(cardBean.getName());
                if (i < mVipCardList.size() - 1) {
                    sb.append("、");
                }
            }
            tvFdAddMembers.setText(DefaultUtil.getMaxLengthText(sb.toString(), 10));
        }

        // The mode toggle is switched before the lists are filled, because a real mode change runs
        // the listener that empties the selected products, categories and gifts.
        if (mActivityKind == 2) {//满减模式


            tbFdAddFdType.toggleOn();

            // An all-products activity only gets the label, matching the both-lists-empty form
            // that toPreview turns back into is_all_product = 1.
            if (data.getIs_all_product() == 1) {//选的全部商品
                tvFdSubJoinProducts.setText("全部商品");
            } else if (!ArrayUtils.nullOrEmpty(data.getActivity_products())) {
                if (data.getChoice_type() == 1) {//选择部分分类
                    for (MarketingBean.ListBean.ActivityProductsBean activityProductsBean : data.getActivity_products()) {
                        if (activityProductsBean.getCategory() == null) {
                            continue;
                        }
                        if (mSelectedCategories == null) {
                            mSelectedCategories = new ArrayList<>();
                        }
                        mSelectedCategories.add(activityProductsBean.getCategory());
                    }
                    if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
                        int number = mPresenter.calculateChosenCategoriesNumber(mSelectedCategories);
                        tvFdSubJoinProducts.setText(String.format("已选择%d种分类", number));
                    } else {
                        tvFdSubJoinProducts.setText("");
                    }
                } else {//选择部分商品
                    for (MarketingBean.ListBean.ActivityProductsBean activityProductsBean : data.getActivity_products()) {
                        if (activityProductsBean.getProduct() == null) {
                            continue;
                        }
                        // The stored per_amount is copied into chosenNumber, so each product
                        // carries its quantity into the pickers.
                        activityProductsBean.getProduct().setChosenNumber(activityProductsBean.getPer_amount());
                        if (mSelectedProducts == null) {
                            mSelectedProducts = new ArrayList<>();
                        }
                        mSelectedProducts.add(activityProductsBean.getProduct());
                    }
                    if (!ArrayUtils.nullOrEmpty(mSelectedProducts)) {
                        tvFdSubJoinProducts.setText(String.format("已选择%d个商品", mSelectedProducts.size()));
                    } else {
                        tvFdSubJoinProducts.setText("");
                    }
                }

            }
        } else {//赠送模式
            tbFdAddGiftType.toggleOn();
            if (data.getIs_all_product() == 1) {//选的全部商品
                tvFdAddJoinProducts.setText("全部商品");
            } else if (!ArrayUtils.nullOrEmpty(data.getArrive_gift_activity_products())) {
                // Gift mode reads its qualifying goods from arrive_gift_activity_products, with
                // the same category and product split as cash-off mode.
                if (data.getChoice_type() == 1) {//选择部分分类
                    for (MarketingBean.ListBean.ActivityProductsBean activityProductsBean : data.getArrive_gift_activity_products()) {
                        if (activityProductsBean.getCategory() == null) {
                            continue;
                        }
                        if (mSelectedCategories == null) {
                            mSelectedCategories = new ArrayList<>();
                        }
                        mSelectedCategories.add(activityProductsBean.getCategory());
                    }
                    if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
                        int number = mPresenter.calculateChosenCategoriesNumber(mSelectedCategories);
                        tvFdAddJoinProducts.setText(String.format("已选择%d种分类", number));
                    } else {
                        tvFdAddJoinProducts.setText("");
                    }
                } else {//选择部分商品
                    for (MarketingBean.ListBean.ActivityProductsBean activityProductsBean : data.getArrive_gift_activity_products()) {
                        if (activityProductsBean.getProduct() == null) {
                            continue;
                        }
                        activityProductsBean.getProduct().setChosenNumber(activityProductsBean.getPer_amount());
                        if (mSelectedProducts == null) {
                            mSelectedProducts = new ArrayList<>();
                        }
                        mSelectedProducts.add(activityProductsBean.getProduct());
                    }
                    if (!ArrayUtils.nullOrEmpty(mSelectedProducts)) {
                        tvFdAddJoinProducts.setText(String.format("已选择%d个商品", mSelectedProducts.size()));
                    } else {
                        tvFdAddJoinProducts.setText("");
                    }
                }
            }

            // Gifts are restored with their quantities in chosenNumber, so toPreview can write the
            // same per_amount back.
            if (!ArrayUtils.nullOrEmpty(data.getArrive_gift_activity_gift_products())) {//有赠送商品
                for (MarketingBean.ListBean.ActivityProductsBean activityProductsBean : data.getArrive_gift_activity_gift_products()) {
                    if (activityProductsBean.getProduct() == null) {
                        continue;
                    }
                    activityProductsBean.getProduct().setChosenNumber(activityProductsBean.getPer_amount());
                    if (mGiftProductsList == null) {
                        mGiftProductsList = new ArrayList<>();
                    }
                    mGiftProductsList.add(activityProductsBean.getProduct());
                }
                if (!ArrayUtils.nullOrEmpty(mGiftProductsList)) {
                    tvFdAddGiftGoods.setText(String.format("已选择%d种商品", mGiftProductsList.size()));
                } else {
                    tvFdAddGiftGoods.setText("");
                }
            }
        }

        if (mIsEdit) {//是否是编辑
            // Only editing restores the id and changes the button to 保存. Amounts are shown to two
            // decimals by NumberUtils.saveTwo.
            tvTitle.setText("编辑满减送");
            mActivityId = data.getActivity_id();
            if (data.getKind() == 2) {
                edFdAddFdOrderAmount.setText(NumberUtils.saveTwo(data.getCondition_value()));
                edFdAddWaiverAmount.setText(NumberUtils.saveTwo(data.getDiscount_value()));
            } else {
                edFdAddGiftOrderAmount.setText(NumberUtils.saveTwo(data.getCondition_value()));
            }
            edFdAddActivityDetail.setText(data.getMark());
            tvFdAddPreview.setText("保存");
        }
        // A copy gets the same amounts and detail text, but mActivityId stays 0 and the button
        // keeps its preview text.
        if (isDuplicate) {
            if (data.getKind() == 2) {
                edFdAddFdOrderAmount.setText(NumberUtils.saveTwo(data.getCondition_value()));
                edFdAddWaiverAmount.setText(NumberUtils.saveTwo(data.getDiscount_value()));
            } else {
                edFdAddGiftOrderAmount.setText(NumberUtils.saveTwo(data.getCondition_value()));
            }
            edFdAddActivityDetail.setText(data.getMark());
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_full_delivery_add;
    }
}
