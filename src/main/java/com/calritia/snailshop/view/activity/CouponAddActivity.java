/*
 * Creates, edits or copies a coupon marketing activity. init attaches the presenter, builds the
 * product-mode popup and the shared calendar, wires the mini-program toggle and input filters,
 * then syncInfo prefills the form from the "marketing_info" extra. Clicks go through onViewClicked
 * to dialogs, the calendar and picker activities, whose results arrive in onActivityResult; all of
 * them write to shared fields such as the times, mPlatform, the product or category selection,
 * mVipCardList, mDiscountType and mValidityType. toPreview checks those fields in a fixed order
 * and builds a MarketingBean.ListBean. It then saves through the presenter when editing, opens
 * MarketingDetailActivity with the bean as JSON when creating, or asks the presenter for generated
 * details that come back through showDetails.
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
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.MarketChoseProductPop;
import com.google.gson.Gson;
import com.zcw.togglebutton.ToggleButton;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * 新建/编辑 优惠券活动
 */
public class CouponAddActivity extends BaseNewActivity implements MarketingAddAutoContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title_root)
    RelativeLayout rlTitleRoot;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Serves as both the preview and the save button: syncInfo relabels it "保存" in edit mode, and
     * showProgress/disProgress disable and re-enable it.
     */
    @BindView(R.id.tv_coupon_preview)
    TextView tvCouponPreview;
    @BindView(R.id.ed_coupon_name)
    EditText edCouponName;
    @BindView(R.id.tv_coupon_start)
    TextView tvCouponStart;
    @BindView(R.id.tv_coupon_end)
    TextView tvCouponEnd;
    @BindView(R.id.tv_coupon_platform)
    TextView tvCouponPlatform;
    @BindView(R.id.tv_coupon_product)
    TextView tvCouponProduct;
    @BindView(R.id.ll_coupon_money)
    LinearLayout llCouponMoney;
    @BindView(R.id.ed_coupon_money)
    EditText edCouponMoney;
    @BindView(R.id.ed_coupon_order_money)
    EditText edCouponOrderMoney;
    @BindView(R.id.ed_coupon_number)
    EditText edCouponNumber;
    @BindView(R.id.ed_coupon_receive)
    EditText edCouponReceive;
    @BindView(R.id.tb_coupon_small_program)
    ToggleButton tbCouponSmallProgram;
    @BindView(R.id.ed_coupon_detail)
    EditText edCouponDetail;
    @BindView(R.id.tv_coupon_details_auto)
    TextView tvCouponDetailsAuto;
    @BindView(R.id.tv_coupon_members)
    TextView tvCouponMembers;
    @BindView(R.id.tv_coupon_type)
    TextView tvCouponType;
    @BindView(R.id.ll_coupon_discount)
    LinearLayout llCouponDiscount;
    /**
     * Visible only when the discount type is 1; toPreview reads it instead of edCouponMoney in
     * that case.
     */
    @BindView(R.id.ed_coupon_discount)
    EditText edCouponnDiscount;
    /**
     * Label for the validity type; changeValidityType decides whether the fixed-date rows or the
     * day-count row below are shown.
     */
    @BindView(R.id.tv_coupon_validity_type)
    TextView tvCouponValidityType;
    @BindView(R.id.ll_coupon_validity_start_time)
    LinearLayout llCouponValidityStartTime;
    @BindView(R.id.tv_coupon_validity_start_time)
    TextView tvCouponValidityStartTime;
    @BindView(R.id.ll_coupon_validity_end_time)
    LinearLayout llCouponValidityEndTime;
    @BindView(R.id.tv_coupon_validity_end_time)
    TextView tvCouponValidityEndTime;
    @BindView(R.id.ll_coupon_validity_day)
    LinearLayout llCouponValidityDay;
    @BindView(R.id.ed_coupon_validity_day)
    EditText edCouponValidityDay;

    /**
     * Attached in init before syncInfo runs, because syncInfo already calls
     * calculateChosenCategoriesNumber on it.
     */
    private MarketingAddAutoPresenterImpl mPresenter;

    /**
     * Request code for MarketingProductTypeActivity; in onActivityResult the result code 0 carries
     * products and 1 carries categories.
     */
    private final int REQUEST_CODE_PRODUCTS = 0;

    /**
     * Created empty in init, so later clear() calls on it need no null check. It is kept exclusive
     * with mSelectedCategories: filling one clears the other.
     */
    private ArrayList<ProductBean> mSelectedProductsList;
    /**
     * Stays null until categories are first loaded or returned, which is why every use goes
     * through ArrayUtils.nullOrEmpty or a null check.
     */
    private ArrayList<CategoryInfo> mSelectedCategories;
    /**
     * 是否由编辑活动而来
     */
    private boolean mIsEdit;
    /**
     * Sent as is_support_mini (1 or 0); the toggle listener registered in initEvent keeps it in
     * step with the switch.
     */
    private boolean isSupportMini = true;
    private MarketChoseProductPop mChosePopup;
    /**
     * Stays 0 unless syncInfo runs in edit mode. It is passed to the product picker and set on the
     * bean only when saving an edit.
     */
    private int mActivityId;
    private CalendarPopup mCalendar;

    /**
     * Times in seconds (getTime() divided by 1000). 0 means not chosen yet, which toPreview
     * rejects. Start times come from the day-morning helper and end times from the day-night
     * helper.
     */
    private long mActivityStartTime, mActivityEndTime;
    /**
     * Only validated when mValidityType is 0, but both are always copied into the bean as
     * action_time and expire_time.
     */
    private long mValidityStartTime, mValidityEndTime;
    /**
     * Selects which of the four date fields the shared calendar writes: 1 activity start, 2
     * activity end, 3 validity start, 4 validity end. It must be set before the popup is shown.
     */
    private int mTimePosition;
    private final int CHOSE_PRODUCT = 4865;
    /**
     * -1 until an activity range is chosen; otherwise the position 0 to 2 from the range dialog. A
     * negative value blocks product selection and submission.
     */
    private int mPlatform = -1;
    /**
     * Request code for MarketingDetailActivity; RESULT_OK from it closes this screen.
     */
    private final int REQUEST_CODE_PREVIEW = 1;
    /**
     * Never null at start and replaced wholesale by the member choices. A single entry with level
     * id 0 stands for all members, and an empty list makes toPreview refuse to continue.
     */
    private ArrayList<VipCardBean> mVipCardList = new ArrayList<>();

    /**
     * 0 for face value and 1 for discount. This matches both the positions in showTypeDialog and
     * the bean's discount_type.
     */
    private int mDiscountType;
    /**
     * 0 for fixed dates, 1 or 2 for a day count; set only through changeValidityType.
     */
    private int mValidityType;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Steps run in a fixed order. The popups must exist before any click can reach them, and
        // syncInfo runs last so the loaded activity overrides defaults, such as the toggle that
        // initEvent turns on.
        super.init(savedInstanceState);
        mPresenter = new MarketingAddAutoPresenterImpl();
        mPresenter.attachView(this);
        // Default title; syncInfo replaces it when the screen was opened for editing.
        tvTitle.setText("新建优惠券");
        tvTitleRight.setVisibility(View.GONE);
        mSelectedProductsList = new ArrayList<>();
        initPopup();
        initPicker();
        initEvent();
        syncInfo();
    }

    private void initPopup() {
        mChosePopup = new MarketChoseProductPop(this);
        // Mode 1 opens the product picker. Mode 2 means all products: the label is set and both
        // selections are cleared, and toPreview later reads empty selections plus a non-empty
        // label as is_all_product. The popup is dismissed for every mode.
        mChosePopup.setMarketChoseClick(mode -> {
            switch (mode) {
                case 1:
                    chooseProduct();
                    break;
                case 2:
                    tvCouponProduct.setText("全部商品");
                    if (!ArrayUtils.nullOrEmpty(mSelectedProductsList))
                        mSelectedProductsList.clear();
                    if (!ArrayUtils.nullOrEmpty(mSelectedCategories))
                        mSelectedCategories.clear();
                    break;
                default:
                    break;
            }
            mChosePopup.dismiss();
        });
    }

    private void initPicker() {
        mCalendar = new CalendarPopup(this);
        // One CalendarPopup serves four date fields; mTimePosition, set by onViewClicked, picks
        // the target. For example, picking a day with position 2 stores that day's night time in
        // seconds in mActivityEndTime and shows it as yyyy/MM/dd.
        mCalendar.setOnMyItemClickListener(date -> {

            try {
                // The picked date is parsed as yyyy-MM-dd. On ParseException no field changes,
                // only the stack trace is printed, and the popup is still dismissed below.
                String stamp = DataUtils.dateToStamp("yyyy-MM-dd", date);
                switch (mTimePosition) {
                    case 1:
                        //0点时间戳
                        mActivityStartTime = DataUtils.getCustomizeDayMorning(0, NumberUtils.stringToLong(stamp)).getTime() / 1000;
                        tvCouponStart.setText(DataUtils.stampToDate("yyyy/MM/dd", stamp));
                        break;
                    case 2:
                        //23.59分
                        mActivityEndTime = DataUtils.getCustomizeDayNight(0, NumberUtils.stringToLong(stamp)).getTime() / 1000;
                        tvCouponEnd.setText(DataUtils.stampToDate("yyyy/MM/dd", stamp));

                        break;
                    case 3:
                        mValidityStartTime = DataUtils.getCustomizeDayMorning(0, NumberUtils.stringToLong(stamp)).getTime() / 1000;
                        tvCouponValidityStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd", stamp));

                        break;
                    case 4:
                        mValidityEndTime = DataUtils.getCustomizeDayNight(0, NumberUtils.stringToLong(stamp)).getTime() / 1000;
                        tvCouponValidityEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd", stamp));

                        break;
                    default:
                        break;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            mCalendar.dismiss();
        });
    }

    private void initEvent() {
        // The listener is registered before toggleOn so the switch and isSupportMini stay in step.
        // A new coupon therefore defaults to showing in the mini program, which matches the
        // field's initial true.
        tbCouponSmallProgram.setOnToggleChanged(on -> isSupportMini = on);
        tbCouponSmallProgram.toggleOn();
        edCouponMoney.setFilters(new InputFilter[]{new CashierInputFilter()});
        // The discount field gets a separately configured CashierInputFilter, while the money
        // field uses the default one.
        edCouponnDiscount.setFilters(new InputFilter[]{new CashierInputFilter(Integer.MAX_VALUE, 1)});
    }

    private void syncInfo() {
        // Reads three extras: is_edit, marketing_info and is_copy. A copy gets activity id 0 on
        // the bean, so it carries no link to the source activity.
        Bundle bundle = getIntent().getExtras();
        MarketingBean.ListBean marketingBean = null;
        boolean copy = false;
        if (bundle != null) {
            mIsEdit = bundle.getBoolean("is_edit");
            marketingBean = bundle.getParcelable("marketing_info");
            copy = bundle.getBoolean("is_copy", false);
            if (copy && marketingBean != null) {
                marketingBean.setActivity_id(0);
            }
        }

        //新建 || 编辑 || 复制 : 默认发放方式：面额类
        if (marketingBean == null) {
            // No bean means a brand-new coupon: face-value type and fixed-date validity are shown,
            // and the early return skips all prefilling.
            tvCouponType.setText("面额类");
            llCouponMoney.setVisibility(View.VISIBLE);
            llCouponDiscount.setVisibility(View.GONE);
            changeValidityType(0);
            return;
        }

        //新建 || 编辑 || 复制 : 活动名称
        if (!TextUtils.isEmpty(marketingBean.getName())) {
            edCouponName.setText(marketingBean.getName());
        }

        //新建 || 编辑 || 复制 : 活动开始时间
        if (marketingBean.getBegin_time() > 0) {
            // Non-positive times are skipped, leaving the field at 0 so toPreview still asks the
            // user to pick a date.
            mActivityStartTime = marketingBean.getBegin_time();
            tvCouponStart.setText(DataUtils.stampToDate("yyyy/MM/dd", marketingBean.getBegin_time()));
        }

        //新建 || 编辑 || 复制 : 活动结束时间
        if (marketingBean.getEnd_time() > 0) {
            mActivityEndTime = marketingBean.getEnd_time();
            tvCouponEnd.setText(DataUtils.stampToDate("yyyy/MM/dd", marketingBean.getEnd_time()));
        }

        // 优惠券有效期类型
        changeValidityType(marketingBean.getEffective_type());

        if (marketingBean.getEffective_type() == 0) {
            //新建 || 编辑 || 复制 : 开始使用时间
            if (marketingBean.getAction_time() > 0) {
                mValidityStartTime = marketingBean.getAction_time();
                tvCouponValidityStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd", marketingBean.getAction_time()));
            }
            //新建 || 编辑 || 复制 : 结束使用时间
            if (marketingBean.getExpire_time() > 0) {
                mValidityEndTime = marketingBean.getExpire_time();
                tvCouponValidityEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd", marketingBean.getExpire_time()));
            }
        } else {
            // For any type other than 0, the stored day count is shown instead of the two validity
            // dates.
            edCouponValidityDay.setText(NumberUtils.saveInt(marketingBean.getEffective_days()));
        }

        //新建 || 编辑 || 复制 : 活动范围类型
        switch (marketingBean.getPlatform()) {
            case 0:
                this.mPlatform = marketingBean.getPlatform();
                tvCouponPlatform.setText("通用类型");
                break;
            case 1:
                this.mPlatform = marketingBean.getPlatform();
                tvCouponPlatform.setText("到店消费");
                break;
            case 2:
                this.mPlatform = marketingBean.getPlatform();
                tvCouponPlatform.setText("线上橱窗");
                break;
            default:
                break;
        }

        //新建 || 编辑 || 复制 : 可参与的会员的等级
        if (!ArrayUtils.nullOrEmpty(marketingBean.getActivity_levels())) {
            // Loaded levels are appended to mVipCardList and joined with "、" for the label, capped
            // through DefaultUtil at 10. For example, levels "Gold" and "Silver" give
            // "Gold、Silver" before the cap is applied.
            if (mVipCardList == null)
                mVipCardList = new ArrayList<>();
            for (MarketingBean.ListBean.ActivityLevelBean activityList : marketingBean.getActivity_levels()) {
                VipCardBean vipCardChosenBean = new VipCardBean();
                vipCardChosenBean.setLevel_id(activityList.getLevel_id());
                vipCardChosenBean.setName(activityList.getName());
                mVipCardList.add(vipCardChosenBean);
            }

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mVipCardList.size(); i++) {
                stringBuilder.append(mVipCardList.get(i).getName());
                if (i < mVipCardList.size() - 1) {
                    stringBuilder.append("、");
                }
            }
            tvCouponMembers.setText(DefaultUtil.getMaxLengthText(stringBuilder.toString(), 10));
        }

        //如果是全部商品
        if (marketingBean.getIs_all_product() == 1) {
            // is_all_product 1 takes precedence over any listed products. The "全部商品" label is what
            // toPreview later reads as all products.
            tvCouponProduct.setText("全部商品");
        } else if (!ArrayUtils.nullOrEmpty(marketingBean.getActivity_products())) {
            //按分类选择的商品
            if (marketingBean.getChoice_type() == 1) {
                // choice_type 1 means selection by category: entries without a category are
                // skipped. The label shows the presenter's count rather than the list size.
                for (MarketingBean.ListBean.ActivityProductsBean product : marketingBean.getActivity_products()) {
                    if (product.getCategory() == null)
                        continue;
                    if (mSelectedCategories == null)
                        mSelectedCategories = new ArrayList<>();
                    mSelectedCategories.add(product.getCategory());
                }
                //这里选了多少种类别
                if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
                    int typeNumber = mPresenter.calculateChosenCategoriesNumber(mSelectedCategories);
                    tvCouponProduct.setText(String.format("已选择%d种分类", typeNumber));
                } else {
                    tvCouponProduct.setText("");
                }
            }
            //按商品选择的商品
            else {
                for (MarketingBean.ListBean.ActivityProductsBean product : marketingBean.getActivity_products()) {
                    // Entries without a product are skipped, and the activity's per_amount is
                    // copied into each product's chosenNumber before it is added.
                    if (product.getProduct() == null)
                        continue;
                    product.getProduct().setChosenNumber(product.getPer_amount());
                    if (mSelectedProductsList == null)
                        mSelectedProductsList = new ArrayList<>();
                    mSelectedProductsList.add(product.getProduct());
                }
                //这里选了多少商品
                if (!ArrayUtils.nullOrEmpty(mSelectedProductsList)) {
                    tvCouponProduct.setText(String.format("已选择%d个商品", mSelectedProductsList.size()));
                } else {
                    tvCouponProduct.setText("");
                }
            }
        }

        // Taken from the bean in every loaded case. The type label and the money/discount rows are
        // only updated in the edit and copy branches below.
        mDiscountType = marketingBean.getDiscount_type();
        //编辑
        if (mIsEdit) {
            // Edit mode keeps the activity id for saving and relabels the submit button "保存". The
            // remaining fields are filled the same way as in the copy branch.
            tvTitle.setText("编辑优惠券");
            mActivityId = marketingBean.getActivity_id();
            //新建 || 编辑 || 复制 : 优惠券类型
            if (marketingBean.getDiscount_type() == 1) {
                tvCouponType.setText("折扣类");
                llCouponMoney.setVisibility(View.GONE);
                llCouponDiscount.setVisibility(View.VISIBLE);
                edCouponnDiscount.setText(NumberUtils.saveOne(marketingBean.getDiscount_value()));
            } else {
                tvCouponType.setText("面额类");
                llCouponMoney.setVisibility(View.VISIBLE);
                llCouponDiscount.setVisibility(View.GONE);
                edCouponMoney.setText(NumberUtils.saveTwo(marketingBean.getDiscount_value()));
            }
            //新建 || 编辑 || 复制 : 发放数量
            edCouponNumber.setText(NumberUtils.saveInt(marketingBean.getAmount()));
            //新建 || 编辑 || 复制 : 订单金额
            edCouponOrderMoney.setText(NumberUtils.saveTwo(marketingBean.getCondition_value()));
            //新建 || 编辑 || 复制 : 每人限领几张
            edCouponReceive.setText(NumberUtils.saveInt(marketingBean.getPer_amount()));

            //新建 || 编辑 || 复制 : 是否支持小程序显示
            if (marketingBean.getIs_support_mini() == 1) {
                tbCouponSmallProgram.toggleOn();

            } else {
                tbCouponSmallProgram.toggleOff();

            }
            //新建 || 编辑 || 复制 : 活动详情
            edCouponDetail.setText(marketingBean.getMark());
            tvCouponPreview.setText("保存");
        }
        //复制：填入原活动的设置
        if (copy) {
            // A copy fills the same value fields as an edit but keeps the new-coupon title and
            // button. Its activity id was already set to 0 above.
            if (marketingBean.getDiscount_type() == 1) {
                tvCouponType.setText("折扣类");
                llCouponMoney.setVisibility(View.GONE);
                llCouponDiscount.setVisibility(View.VISIBLE);
                edCouponnDiscount.setText(NumberUtils.saveOne(marketingBean.getDiscount_value()));
            } else {
                tvCouponType.setText("面额类");
                llCouponMoney.setVisibility(View.VISIBLE);
                llCouponDiscount.setVisibility(View.GONE);
                edCouponMoney.setText(NumberUtils.saveTwo(marketingBean.getDiscount_value()));
            }
            //新建 || 编辑 || 复制 : 发放数量
            edCouponNumber.setText(NumberUtils.saveInt(marketingBean.getAmount()));
            //新建 || 编辑 || 复制 : 订单金额
            edCouponOrderMoney.setText(NumberUtils.saveTwo(marketingBean.getCondition_value()));
            //新建 || 编辑 || 复制 : 每人限领几张
            edCouponReceive.setText(NumberUtils.saveInt(marketingBean.getPer_amount()));

            //新建 || 编辑 || 复制 : 是否支持小程序显示
            if (marketingBean.getIs_support_mini() == 1) {
                tbCouponSmallProgram.toggleOn();

            } else {
                tbCouponSmallProgram.toggleOff();

            }
            //新建 || 编辑 || 复制 : 活动详情
            edCouponDetail.setText(marketingBean.getMark());
        }


    }


    @OnClick({R.id.tv_coupon_start, R.id.tv_coupon_end, R.id.tv_coupon_preview, R.id.tv_coupon_members,
            R.id.ll_back, R.id.tv_coupon_product, R.id.tv_coupon_details_auto, R.id.tv_coupon_platform, R.id.ll_coupon_type,
            R.id.tv_coupon_validity_type, R.id.tv_coupon_validity_start_time, R.id.tv_coupon_validity_end_time
    })
    public void onViewClicked(View view) {
        // The keyboard is hidden first so it does not cover the dialogs, popups and calendar that
        // these clicks open.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        switch (view.getId()) {
            case R.id.tv_coupon_preview:
                toPreview(true);
                break;
            case R.id.tv_coupon_details_auto:
                toPreview(false);
                break;
            case R.id.tv_coupon_platform:
                showActivityRangeTypeDialog();
                break;
            case R.id.tv_coupon_product:
                // A range must be chosen before products; chooseProduct repeats this check for the
                // popup path.
                if (mPlatform < 0) {
                    showMsg("请先选择活动范围");
                    return;
                }
                mChosePopup.showPopupWindow(tvCouponProduct, this);
                break;
            case R.id.tv_coupon_start:
                // Each date click sets mTimePosition before showing the shared calendar, so the
                // picked day goes to the matching field.
                mTimePosition = 1;
                mCalendar.showPopupWindow(tvCouponStart, this);
                break;
            case R.id.tv_coupon_end:
                mTimePosition = 2;
                mCalendar.showPopupWindow(tvCouponEnd, this);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_coupon_members:
                //选择会员权益
                chooseVipLevel();
                break;
            case R.id.ll_coupon_type:
                showTypeDialog();
                break;
            case R.id.tv_coupon_validity_type:
                showValidityTypeDialog();
                break;
            case R.id.tv_coupon_validity_start_time:
                mTimePosition = 3;
                mCalendar.showPopupWindow(tvCouponValidityStartTime, this);
                break;
            case R.id.tv_coupon_validity_end_time:
                mTimePosition = 4;
                mCalendar.showPopupWindow(tvCouponValidityEndTime, this);
                break;
            default:
                break;
        }
    }

    /**
     * 显示优惠券发放类型弹窗：面额类 / 折扣类
     */
    private void showTypeDialog() {
        // The chosen position becomes mDiscountType directly, and the matching input row is shown.
        // A value typed into the hidden field is kept, but toPreview reads only the field for the
        // current type.
        new MaterialDialog.Builder(mContext)
                .items(new String[]{"面额类", "折扣类"})
                .itemsCallback((dialog, itemView, position, text) -> {
                    mDiscountType = position;
                    tvCouponType.setText(text);

                    if (mDiscountType == 1) {
                        llCouponMoney.setVisibility(View.GONE);
                        llCouponDiscount.setVisibility(View.VISIBLE);
                    } else {
                        llCouponMoney.setVisibility(View.VISIBLE);
                        llCouponDiscount.setVisibility(View.GONE);
                    }
                })
                .show();
    }

    private void showValidityTypeDialog() {
        // The list order matches the codes in changeValidityType, so the position is passed
        // through unchanged.
        new MaterialDialog.Builder(mContext)
                .items(new String[]{"固定时间", "领券当日开始计算有效期", "领券次日开始计算有效期"})
                .itemsCallback((dialog, itemView, position, text) -> {
                    changeValidityType(position);
                })
                .show();
    }

    /**
     * 优惠券有效期类型： 0：固定时间， 1：当日开始算，有效天数， 2：次日开始算，有效天数;
     *
     * @param type
     */
    private void changeValidityType(int type) {
        // The type is stored even when it is outside 0 to 2; in that case no row visibility
        // changes.
        this.mValidityType = type;
        switch (type) {
            case 0:
                tvCouponValidityType.setText("固定时间");
                llCouponValidityDay.setVisibility(View.GONE);
                llCouponValidityStartTime.setVisibility(View.VISIBLE);
                llCouponValidityEndTime.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvCouponValidityType.setText("领券当日开始计算有效期");
                llCouponValidityDay.setVisibility(View.VISIBLE);
                llCouponValidityStartTime.setVisibility(View.GONE);
                llCouponValidityEndTime.setVisibility(View.GONE);
                break;
            case 2:
                tvCouponValidityType.setText("领券次日开始计算有效期");
                llCouponValidityDay.setVisibility(View.VISIBLE);
                llCouponValidityStartTime.setVisibility(View.GONE);
                llCouponValidityEndTime.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * 展示选择活动范围类型的对话框
     */
    private void showActivityRangeTypeDialog() {
        // Picking the current range returns early and keeps the selection. A different range
        // clears the products, the categories and the product label, because the picker is opened
        // per platform. The empty label makes toPreview ask for products again.
        new MaterialDialog.Builder(mContext)
                .items(new String[]{"通用类型", "到店消费", "线上橱窗"})
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        //如果跟之前设置的一样
                        if (mPlatform == position)
                            return;
                        mPlatform = position;
                        //直接清空所有商品选择
                        mSelectedProductsList.clear();
                        if (!ArrayUtils.nullOrEmpty(mSelectedCategories))
                            mSelectedCategories.clear();
                        tvCouponProduct.setText("");
                        switch (position) {
                            case 0:
                                tvCouponPlatform.setText(text);
                                break;
                            case 1:
                                tvCouponPlatform.setText(text);
                                break;
                            case 2:
                                tvCouponPlatform.setText(text);
                                break;
                            default:
                                break;
                        }

                    }
                })
                .show();
    }


    /**
     * 选择参与商品
     */
    private void chooseProduct() {
        // The current selections, kind 1 (the same kind toPreview sets on the bean), the activity
        // id and the platform are passed so the picker can start from them. The result comes back
        // under REQUEST_CODE_PRODUCTS.
        if (mPlatform < 0) {
            showMsg("请先选择活动范围");
            return;
        }
        Intent intent = new Intent(this, MarketingProductTypeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("product_list", mSelectedProductsList);
        bundle.putParcelableArrayList("categories", mSelectedCategories);
        bundle.putInt("kind", 1);
        bundle.putInt("activity_id", mActivityId);
        bundle.putInt("platform", mPlatform);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_PRODUCTS);
    }

    /**
     * 选择会员权益，处理不选的情况：选所有会员等级的情况
     */
    private void chooseVipLevel() {
        // Option 0 replaces the member list with one all-members entry. Option 1 opens
        // VipCardChooseActivity, whose result is handled in onActivityResult.
        new MaterialDialog.Builder(CouponAddActivity.this)
                .items("所有会员（无卡会员和有卡会员）", "部分等级会员")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                //给服务器的所有会员表示:传id：0， 名称是“所有会员”
                                mVipCardList = new ArrayList<>();
                                mVipCardList.add(new VipCardBean(0, "所有会员"));
                                tvCouponMembers.setText("所有会员");
                                break;
                            case 1:
                                // If the current list holds the all-members entry (id 0) or an
                                // entry with id -1, the level chooser is opened with null instead
                                // of the list.
                                if (mVipCardList != null && mVipCardList.size() > 0) {
                                    for (VipCardBean vcb : mVipCardList) {
                                        if (vcb.getLevel_id() == 0 || vcb.getLevel_id() == -1) {
                                            //如果选择的等级ID是0，则不传
                                            VipCardChooseActivity.startForResult(mContext, null, VipCardChooseActivity.VIP_CARDS_COOOSE_REQUEST_CODE);
                                            return;

                                        }
                                    }
                                }
                                // Otherwise the current list, which may be empty, is passed so the
                                // chooser can preselect those levels.
                                VipCardChooseActivity.startForResult(mContext, mVipCardList, VipCardChooseActivity.VIP_CARDS_COOOSE_REQUEST_CODE);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }


    /**
     * 发布
     *
     * @param isPreview
     */
    private void toPreview(boolean isPreview) {
        //1)优惠券名称
        if (TextUtils.isEmpty(edCouponName.getText())) {
            // Each check shows one message and returns at the first failure, so nothing is built
            // or sent until every check passes.
            showMsg("请输入优惠券名称");
            return;
        }

        // The amount comes from whichever field matches mDiscountType. For example, with type 1
        // the discount field is read and any value in the money field is ignored.
        double discount = 0;
        if (mDiscountType == 1) {
            //优惠券折扣
            if (TextUtils.isEmpty(edCouponnDiscount.getText()) || !StringUtils.isStringIsDouble(edCouponnDiscount.getText().toString())) {
                showMsg("请输入正确的优惠券折扣");
                return;
            }
            discount = NumberUtils.stringToDouble(edCouponnDiscount.getText().toString());

        } else {
            //优惠券面额
            if (TextUtils.isEmpty(edCouponMoney.getText()) || !StringUtils.isStringIsDouble(edCouponMoney.getText().toString())) {
                showMsg("请输入正确的优惠券面额");
                return;
            }

            discount = NumberUtils.stringToDouble(edCouponMoney.getText().toString());
        }


        //2)发放数量
        int number = 0;
        // The count is checked with the same numeric test as the amounts and then parsed with
        // stringToInt.
        if (TextUtils.isEmpty(edCouponNumber.getText().toString()) || !StringUtils.isStringIsDouble(edCouponNumber.getText().toString())) {
            showMsg("请输入正确的发放数量");
            return;
        }

        number = NumberUtils.stringToInt(edCouponNumber.getText().toString());


        //3)优惠券开始时间
        if (mActivityStartTime == 0) {
            showMsg("请选择活动开始时间");
            return;
        }

        //4)优惠券结束时间
        if (mActivityEndTime == 0) {
            showMsg("请选择活动结束时间");
            return;
        }

        // A start later than the end is rejected. The same day for both passes, because the start
        // is stored as morning and the end as night.
        if (mActivityStartTime > mActivityEndTime) {
            showMsg("活动开始时间不能大于活动结束时间");
            return;
        }

        // Only fixed-date validity needs both dates. For example, an activity starting on day 5
        // with validity ending on day 4 is rejected by the first rule below.
        if (mValidityType == 0) {
            //5)优惠券开始使用时间
            if (mValidityStartTime == 0) {
                showMsg("请选择有效期开始时间");
                return;
            }

            //6)优惠券结束使用时间
            if (mValidityEndTime == 0) {
                showMsg("请选择有效期结束时间");
                return;
            }

            if (mValidityEndTime < mActivityStartTime) {
                showMsg("有效期结束时间不能小于领券开始时间");
                return;
            }

            if (mValidityStartTime > mValidityEndTime) {
                showMsg("有效期开始时间不能大于有效期结束时间");
                return;
            }
        }

        //7)优惠券有效天数
        int day = NumberUtils.stringToInt(edCouponValidityDay.getText().toString());

        // The day count is parsed for every type and always sent, but 0 is rejected only for types
        // 1 and 2.
        if ((mValidityType == 1 || mValidityType == 2) && day == 0) {
            showMsg("请输入正确的有效期天数");
            return;
        }

        //8)可参与的会员登记
        if (mVipCardList == null || mVipCardList.isEmpty()) {
            // The member list must hold at least one entry; the all-members entry counts.
            ToastUtils.showToast("请设置可参与会员等级");
            return;
        }

        //9)活动范围类型
        if (mPlatform < 0) {
            ToastUtils.showToast("请设置活动范围");
            return;
        }

        //10)订单金额
        double order = 0;
        // The order threshold is required and must pass the numeric test; 0 is accepted.
        if (TextUtils.isEmpty(edCouponOrderMoney.getText()) || !StringUtils.isStringIsDouble(edCouponOrderMoney.getText().toString())) {
            showMsg("请输入正确的订单金额");
            return;
        }

        order = NumberUtils.stringToDouble(edCouponOrderMoney.getText().toString());


        //11)每人限领
        int each = 0;
        // The per-person limit is parsed as an int after the numeric test.
        if (TextUtils.isEmpty(edCouponReceive.getText()) || !StringUtils.isStringIsDouble(edCouponReceive.getText().toString())) {
            showMsg("请输入正确的每人限领");
            return;
        }

        each = NumberUtils.stringToInt(edCouponReceive.getText().toString());


        //12)活动详情
        if (isPreview) {
            // The detail text is required only for save or preview. Generating details is allowed
            // with the field empty.
            if (TextUtils.isEmpty(edCouponDetail.getText().toString())) {
                showMsg("请输入活动详情");
                return;
            }
        }

        //13)组装数据
        MarketingBean.ListBean listBean = new MarketingBean.ListBean();
        // The bean is built from the validated values. Kind 1 matches the kind used by the product
        // picker, and the remaining amount starts equal to the issued amount.
        listBean.setPlatform(mPlatform);
        //活动类型
        listBean.setKind(1);
        //名称
        listBean.setName(edCouponName.getText().toString());
        //发放数量、剩余数量
        listBean.setAmount(number);
        listBean.setLeft_amount(number);
        //每人限领
        listBean.setPer_amount(each);
        //活动开始时间
        listBean.setBegin_time(mActivityStartTime);
        //活动结束时间
        listBean.setEnd_time(mActivityEndTime);
        //优惠类型
        listBean.setDiscount_type(mDiscountType);
        //优惠余额
        listBean.setDiscount_value(discount);
        //订单门槛
        listBean.setCondition_value(order);
        //是否支持小程序
        listBean.setIs_support_mini(isSupportMini ? 1 : 0);
        //活动详情
        listBean.setMark(edCouponDetail.getText().toString());
        //优惠券有效期
        listBean.setEffective_type(mValidityType);
        // 优惠券有效天数
        listBean.setEffective_days(day);
        // 开始使用时间
        listBean.setAction_time(mValidityStartTime);
        // 失效时间
        listBean.setExpire_time(mValidityEndTime);
        // 参与会员
        listBean.setActivity_levels(new ArrayList<>());
        // Every member entry is copied into the activity levels, including the level-id 0
        // all-members entry.
        for (VipCardBean vipCardBean : mVipCardList) {
            MarketingBean.ListBean.ActivityLevelBean chosenCard = new MarketingBean.ListBean.ActivityLevelBean();
            chosenCard.setName(vipCardBean.getName());
            chosenCard.setLevel_id(vipCardBean.getLevel_id());
            listBean.getActivity_levels().add(chosenCard);
        }

        // This check runs after the bean is built. With no products and no categories, only a
        // non-empty label (set by the all-products popup mode or by a loaded all-products
        // activity) lets submission go on.
        if (ArrayUtils.nullOrEmpty(mSelectedProductsList)
                && ArrayUtils.nullOrEmpty(mSelectedCategories) && TextUtils.isEmpty(tvCouponProduct.getText().toString())) {
            showMsg("请设置参与商品");
            return;
        }

        if (!ArrayUtils.nullOrEmpty(mSelectedProductsList)) {
            // Products take precedence over categories, and only the product is set on each entry
            // (choice_type 0).
            listBean.setChoice_type(0);
            listBean.setActivity_products(new ArrayList<>());

            for (ProductBean chosenProduct : mSelectedProductsList) {
                MarketingBean.ListBean.ActivityProductsBean activityProduct = new MarketingBean.ListBean.ActivityProductsBean();
                //按商品选择时只传商品
                activityProduct.setProduct(chosenProduct);
                activityProduct.setKind(listBean.getKind());
                listBean.getActivity_products().add(activityProduct);
            }

        } else if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
            //如果没选商品，那就是按分类选
            listBean.setChoice_type(1);
            // Category entries carry choice_type 1 both on the bean and on each item.
            listBean.setActivity_products(new ArrayList<>());

            for (CategoryInfo chosenCategory : mSelectedCategories) {
                MarketingBean.ListBean.ActivityProductsBean activityProduct = new MarketingBean.ListBean.ActivityProductsBean();
                //按分类选择时只传分类
                activityProduct.setCategory(chosenCategory);
                activityProduct.setKind(listBean.getKind());
                activityProduct.setChoice_type(1);
                listBean.getActivity_products().add(activityProduct);
            }
        }
        // 如果是全部商品
        else {
            // Reached only when the product label is non-empty and both selections are empty.
            listBean.setIs_all_product(1);
        }

        //14)点击"保存"  || 编辑：保存修改
        if (isPreview) {
            //编辑更新优惠券活动
            if (mIsEdit) {
                // Editing keeps the original activity id and saves directly through the presenter.
                listBean.setActivity_id(mActivityId);
                mPresenter.saveMarketing(listBean);
            } else {
                //新建优惠券活动
                Gson gs = new Gson();
                // A new coupon is passed to MarketingDetailActivity as JSON through
                // DataTransUtil.getInstance() instead of intent extras. A RESULT_OK reply closes
                // this screen.
                Intent mIntent2 = new Intent(this, MarketingDetailActivity.class);
                DataTransUtil.getInstance().put(gs.toJson(listBean));
                startActivityForResult(mIntent2, REQUEST_CODE_PREVIEW);
            }

        } else {
            //点击 ： 自动生成活动详情的情况
            mPresenter.makeMarketingDetails(listBean);
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Disabling the submit button while progress shows stops repeated taps from starting
        // another request.
        tvCouponPreview.setEnabled(false);
    }

    @Override
    public void disProgress() {
        super.disProgress();
        tvCouponPreview.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PRODUCTS:
                // A null result intent returns early, so the current selection is kept.
                if (data == null)
                    return;
                switch (resultCode) {
                    // Code 0 returns products: categories are cleared and the list is replaced,
                    // even by an empty result. For example, 3 products give the label "已选择3种商品".
                    case 0:
                        if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
                            mSelectedCategories.clear();
                        }
                        ArrayList<ProductBean> productBeans = data.getParcelableArrayListExtra("product_list");
                        if (mSelectedProductsList == null)
                            mSelectedProductsList = new ArrayList<>();
                        mSelectedProductsList.clear();
                        if (!ArrayUtils.nullOrEmpty(productBeans)) {
                            mSelectedProductsList.addAll(productBeans);
                        }
                        tvCouponProduct.setText(String.format("已选择%d种商品", mSelectedProductsList.size()));
                        break;
                    case 1:
                        // Code 1 returns categories: products are cleared, and the presenter drops
                        // categories that were not chosen. If none remain, the break keeps the
                        // previous categories and label.
                        if (!ArrayUtils.nullOrEmpty(mSelectedProductsList))
                            mSelectedProductsList.clear();
                        ArrayList<CategoryInfo> categoryInfos = data.getParcelableArrayListExtra("categories");
                        categoryInfos = mPresenter.cleanNotChosenCategories(categoryInfos);

                        if (ArrayUtils.nullOrEmpty(categoryInfos))
                            break;
                        if (mSelectedCategories == null)
                            mSelectedCategories = new ArrayList<>();
                        mSelectedCategories.clear();
                        mSelectedCategories.addAll(categoryInfos);
                        //这里是选择了多少种分类
                        int typeNumber = mPresenter.calculateChosenCategoriesNumber(mSelectedCategories);
                        // The label counts through the presenter rather than the list size, and is
                        // empty when that count is 0.
                        tvCouponProduct.setText(typeNumber > 0 ? String.format("已选择%d种分类", typeNumber) : "");
                        break;
                    default:
                        break;
                }
                break;
            case REQUEST_CODE_PREVIEW:
                //编辑成功
                if (resultCode == RESULT_OK) {
                    // Only RESULT_OK closes this screen; any other result keeps the form for
                    // further edits.
                    finish();
                }
                break;
            case VipCardChooseActivity.VIP_CARDS_COOOSE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    //会员卡权益
                    mVipCardList = data.getParcelableArrayListExtra("vip_cards_choose_result");

                    // Names are appended with "," while the text is shorter than 10 characters,
                    // and "..." always follows. For example, "Gold", "Silver" and "Bronze" give
                    // "Gold,Silver,...", because the length reaches 12 after "Silver,".
                    StringBuilder stringBuilder = new StringBuilder();
                    for (VipCardBean vipCardBean : mVipCardList) {
                        if (stringBuilder.length() < 10) {
                            stringBuilder.append(vipCardBean.getName()).append(",");
                        }
                    }
                    stringBuilder.append("...");
                    tvCouponMembers.setText(stringBuilder.toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showDetails(String details) {
        // Fills the detail field with the generated text and moves the cursor to its end. An empty
        // or null string leaves the current text unchanged.
        if (!TextUtils.isEmpty(details)) {
            edCouponDetail.setText(details);
            edCouponDetail.setSelection(details.length());
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_coupon_add;
    }

}
