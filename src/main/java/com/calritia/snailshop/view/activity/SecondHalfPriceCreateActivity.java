/*
 * Collects the fields of a marketing activity that pairs an item count with a discount, optionally
 * prefilled from a MarketingBean.ListBean passed in the launch extras for editing or copying. init
 * builds the views and wires the calendar popup, then runs syncData, so restored values land in
 * the same fields and state the user edits. Name, count and discount are typed in presenter
 * dialogs and return through onInput; member levels and products or categories return through
 * onActivityResult, and the platform through onPlatformChosen. doConfirm checks the state in a
 * fixed order, packs it into a new ListBean and then saves it, opens the details screen or asks
 * the presenter for a description.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.contract.SecondHalfPriceCreateContract;
import com.calritia.snailshop.customview.CalendarPopup;
import com.calritia.snailshop.presenter.SecondHalfPriceCreatePresenterImpl;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DataTransUtil;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DebugTips;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;

/**
 * Serves as the MaterialDialog input callback for the text dialogs and as the view side of the
 * presenter contract, whose presenter is created and attached in initInject.
 */
public class SecondHalfPriceCreateActivity extends BaseNewActivity implements MaterialDialog.InputCallback, SecondHalfPriceCreateContract.View {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_shp_create_name)
    TextView tvShpCreateName;
    @BindView(R.id.tv_shp_create_begin_time)
    TextView tvShpCreateBeginTime;
    @BindView(R.id.tv_shp_create_end_time)
    TextView tvShpCreateEndTime;
    @BindView(R.id.tv_shp_create_count)
    TextView tvShpCreateCount;
    @BindView(R.id.tv_shp_create_member_level_range)
    TextView tvShpCreateMemberLevelRange;
    @BindView(R.id.tv_shp_create_product)
    TextView tvShpCreateProduct;
    @BindView(R.id.ed_shp_create_desc)
    AppCompatEditText edShpCreateDesc;
    @BindView(R.id.tv_shp_create_preview)
    TextView tvShpCreatePreview;
    @BindView(R.id.tb_switch)
    ToggleButton tbSwitch;
    @BindView(R.id.tv_shp_create_range)
    TextView tvShpCreateRange;
    @BindView(R.id.tv_shp_create_discount)
    TextView tvShpCreateDiscount;

    /**
     * One popup serves both date fields; isChooseBeginTime, set just before the popup is shown,
     * tells the shared listener which bound the picked date belongs to.
     */
    private CalendarPopup mCalendar;
    private boolean isChooseBeginTime = true;
    /**
     * Zero means unset: doConfirm rejects a zero begin or end, and the ordering checks in
     * initPicker only apply once the other bound is above zero.
     */
    private long mBeginTime;
    private long mEndTime;
    /**
     * Chosen member levels: level_id -1 is the all-customers choice, 0 the all-members choice, and
     * only positive ids are forwarded to the member level screen as its pre-selection.
     */
    private ArrayList<VipCardBean> mVipCards;
    /**
     * Products and categories are alternatives: a picker answer of one kind clears the other, and
     * doConfirm sends products when both happen to be non-empty.
     */
    private ArrayList<ProductBean> mProducts;
    private ArrayList<CategoryInfo> mSelectedCategories;
    /**
     * Set from the is_edit extra; when true the preview button saves directly with mActivityId
     * instead of opening the details screen.
     */
    private boolean mIsEdit;
    private int mActivityId;
    /**
     * Both must be above zero before doConfirm accepts the form, and onInput only stores values
     * that pass that test.
     */
    private int mCount;
    private double mDiscount;
    private SecondHalfPriceCreatePresenterImpl mPresenter;
    /**
     * Request codes routed by onActivityResult; REQ_RELEASE is declared further down next to that
     * method.
     */
    private final int REQ_MEMBER_LEVEL = 0;
    private final int REQ_CODE_PRODUCTS = 1;
    /**
     * 1 while the toggle is on and 0 while it is off; sent as is_share_discount when the bean is
     * built.
     */
    private int mIsShareDiscount;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_second_half_price_create;
    }

    @Override
    protected void initInject() {
        super.initInject();
        // syncData calls mPresenter while restoring categories, so the presenter has to exist
        // before init reaches it.
        mPresenter = new SecondHalfPriceCreatePresenterImpl();
        mPresenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: syncData writes into the views and relies on the popup and toggle
        // prepared by the two calls before it.
        initView();
        initPicker();
        syncData();
    }


    private void initView() {
        // Not cancelable, so the back key can't dismiss the dialog while a request is running.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        titleName.setText("新建第N件N折");
        mCalendar = new CalendarPopup(this);
        // The toggle only updates the flag; its value is read later, when doConfirm builds the
        // bean.
        tbSwitch.setOnToggleChanged(checked -> mIsShareDiscount = checked ? 1 : 0);
    }

    private void initPicker() {
        // Parses the picked yyyy-MM-dd date to a stamp and stores it in the bound chosen by
        // isChooseBeginTime, rejecting a date that would put begin after end; the popup is
        // dismissed in every outcome, a parse failure included.
        mCalendar.setOnMyItemClickListener(date -> {
            try {
                long stamp = Long.parseLong(DataUtils.dateToStamp("yyyy-MM-dd", date));
                // A stamp of zero or less is ignored without a message and leaves both fields as
                // they were.
                if (stamp > 0) {
                    if (isChooseBeginTime) {
                        // Begin may fall on the end day: for a day stamp S the stored end is S +
                        // 86399, and S is not greater than that.
                        if (mEndTime > 0 && stamp > mEndTime) {
                            showMsg("开始时间须小于结束时间");
                            return;
                        }

                        tvShpCreateBeginTime.setText(date);
                        mBeginTime = stamp;
                    } else {
                        // Adds 3600 * 24 - 1 = 86399, which, with stamps counted in seconds, moves
                        // the end to the last second of the chosen day so that day is still
                        // included.
                        stamp = stamp + 3600 * 24 - 1;
                        if (mBeginTime > 0 && stamp < mBeginTime) {
                            showMsg("结束时间须大于开始时间");
                            return;
                        }
                        tvShpCreateEndTime.setText(date);
                        mEndTime = stamp;
                    }
                }
            } catch (Exception e) {
                showMsg("时间解析错误");
            } finally {
                mCalendar.dismiss();
            }
        });
    }

    private void syncData() {
        // Reads is_edit, marketing_info and is_copy; with no extras or no bean the form stays
        // empty and mPlatform stays -1.
        Bundle bundle = getIntent().getExtras();
        MarketingBean.ListBean activityInfo = null;
        boolean isCopy = false;
        if (bundle != null) {
            mIsEdit = bundle.getBoolean("is_edit");
            activityInfo = bundle.getParcelable("marketing_info");
            isCopy = bundle.getBoolean("is_copy", false);
            if (isCopy && activityInfo != null) {//如果数据来自拷贝，清除活动id避免出错
                activityInfo.setActivity_id(0);
            }
        }

        if (activityInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(activityInfo.getName())) {
            tvShpCreateName.setText(activityInfo.getName());
        }
        // Restored stamps are kept as stored, so an end saved by this screen keeps its last-second
        // offset instead of being recomputed from the shown date.
        if (activityInfo.getBegin_time() > 0) {
            mBeginTime = activityInfo.getBegin_time();
            tvShpCreateBeginTime.setText(DataUtils.stampToDate("yyyy-MM-dd", activityInfo.getBegin_time()));
        }

        if (activityInfo.getEnd_time() > 0) {
            mEndTime = activityInfo.getEnd_time();
            tvShpCreateEndTime.setText(DataUtils.stampToDate("yyyy-MM-dd", activityInfo.getEnd_time()));
        }

        // Any value other than 1 shows the toggle off, while mIsShareDiscount keeps the raw value
        // until the user flips the toggle.
        mIsShareDiscount = activityInfo.getIs_share_discount();
        if (mIsShareDiscount == 1) {
            tbSwitch.setToggleOn();
        } else {
            tbSwitch.setToggleOff();
        }


        // Must run before products and categories are restored, because onPlatformChosen clears
        // both lists and the product label; a platform other than 0, 1 or 2 leaves mPlatform at
        // -1.
        switch (activityInfo.getPlatform()) {
            case 2:
                onPlatformChosen(activityInfo.getPlatform(), "线上橱窗");
                break;
            case 1:
                onPlatformChosen(activityInfo.getPlatform(), "到店消费");
                break;
            case 0:
                onPlatformChosen(activityInfo.getPlatform(), "通用类型");
                break;
        }

        // Rebuilds VipCardBean entries from the stored levels and joins their names with '、' for
        // the label, passed through getMaxLengthText with a limit of 10.
        if (!ArrayUtils.nullOrEmpty(activityInfo.getActivity_levels())) {
            if (mVipCards == null) {
                mVipCards = new ArrayList<>();
            }
            for (MarketingBean.ListBean.ActivityLevelBean info : activityInfo.getActivity_levels()) {
                VipCardBean vipCardBean = new VipCardBean();
                vipCardBean.setLevel_id(info.getLevel_id());
                vipCardBean.setName(info.getName());
                mVipCards.add(vipCardBean);
            }

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mVipCards.size(); i++) {
                builder.append(mVipCards.get(i).getName());
                if (i < mVipCards.size() - 1) {
                    builder.append("、");
                }
            }

            tvShpCreateMemberLevelRange.setText(DefaultUtil.getMaxLengthText(builder.toString(), 10));
        }


        // is_all_product 1 wins over any stored entries; otherwise choice_type 1 restores
        // categories and any other value restores products, and entries with a null category or
        // product are skipped.
        if (activityInfo.getIs_all_product() == 1) {
            tvShpCreateProduct.setText("全部商品");
        } else {
            if (!ArrayUtils.nullOrEmpty(activityInfo.getActivity_products())) {
                if (activityInfo.getChoice_type() == 1) {
                    for (MarketingBean.ListBean.ActivityProductsBean bean : activityInfo.getActivity_products()) {
                        if (bean.getCategory() == null) {
                            continue;
                        }
                        if (mSelectedCategories == null) {
                            mSelectedCategories = new ArrayList<>();
                        }
                        mSelectedCategories.add(bean.getCategory());
                    }


                    if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
                        // The label shows the presenter's count of chosen categories rather than
                        // the list size.
                        int count = mPresenter.calculateChosenCategoriesNumber(mSelectedCategories);
                        tvShpCreateProduct.setText(String.format("已选择%d种分类", count));
                    } else {
                        tvShpCreateProduct.setText("");
                    }
                } else {
                    for (MarketingBean.ListBean.ActivityProductsBean bean : activityInfo.getActivity_products()) {
                        if (bean.getProduct() == null) {
                            continue;
                        }
                        // Carries per_amount over as the product's chosen number before the
                        // product joins mProducts.
                        bean.getProduct().setChosenNumber(bean.getPer_amount());
                        if (mProducts == null) {
                            mProducts = new ArrayList<>();
                        }
                        mProducts.add(bean.getProduct());
                    }

                    if (!ArrayUtils.nullOrEmpty(mProducts)) {
                        tvShpCreateProduct.setText(String.format("已选择%d个商品", mProducts.size()));
                    } else {
                        tvShpCreateProduct.setText("");
                    }
                }
            }
        }

        // Edit mode keeps the activity id for saving and relabels the title and the preview
        // button; the copy branch below fills the same count, discount and description but leaves
        // mActivityId at 0.
        if (mIsEdit) {
            titleName.setText("编辑第N件N折");
            mActivityId = activityInfo.getActivity_id();
            mCount = NumberUtils.stringToInt(String.valueOf(activityInfo.getCondition_value()));
            tvShpCreateCount.setText(String.valueOf(mCount));
            mDiscount = activityInfo.getDiscount_value();
            tvShpCreateDiscount.setText(NumberUtils.saveTwo(mDiscount));
            edShpCreateDesc.setText(activityInfo.getMark());
            tvShpCreatePreview.setText("保存");
        }

        if (isCopy) {
            mCount = NumberUtils.stringToInt(String.valueOf(activityInfo.getCondition_value()));
            tvShpCreateCount.setText(String.valueOf(mCount));
            mDiscount = activityInfo.getDiscount_value();
            tvShpCreateDiscount.setText(NumberUtils.saveTwo(mDiscount));
            edShpCreateDesc.setText(activityInfo.getMark());
        }
    }

    @OnClick({R.id.title_left, R.id.tv_shp_create_name, R.id.tv_shp_create_begin_time, R.id.tv_shp_create_end_time
            , R.id.tv_shp_create_member_level_range, R.id.tv_shp_create_count, R.id.tv_shp_create_discount
            , R.id.tv_shp_create_product, R.id.tv_shp_create_auto_make, R.id.tv_shp_create_preview
            , R.id.tv_shp_create_range, R.id.fl_shp_create_product_mark})
    public void onViewClicked(View view) {
        // Name, count and discount open presenter input dialogs with the clicked view id, which
        // onInput later switches on. Each date field sets isChooseBeginTime before showing the
        // shared calendar. Preview and auto-make both go through doConfirm, and only preview
        // demands a description.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_shp_create_name:
                mPresenter.input(tvShpCreateName.getText().toString().trim(), view.getId(), this);
                break;
            case R.id.tv_shp_create_begin_time:
                isChooseBeginTime = true;
                mCalendar.showPopupWindow(view, this);
                break;
            case R.id.tv_shp_create_end_time:
                isChooseBeginTime = false;
                mCalendar.showPopupWindow(view, this);
                break;
            case R.id.tv_shp_create_member_level_range:
                chooseVipLevel();
                break;
            case R.id.tv_shp_create_count:
                mPresenter.input(tvShpCreateCount.getText().toString().trim(), view.getId(), this);
                break;
            case R.id.tv_shp_create_discount:
                mPresenter.input(tvShpCreateDiscount.getText().toString().trim(), view.getId(), this);
                break;
            case R.id.tv_shp_create_product:
                chooseProduct();
                break;
            case R.id.tv_shp_create_preview:
                doConfirm(true);
                break;
            case R.id.tv_shp_create_auto_make:
                doConfirm(false);
                break;
            case R.id.tv_shp_create_range:
                mPresenter.toChoosePlatform();
                break;
            case R.id.fl_shp_create_product_mark:
                showRuleDialog();
                break;
        }
    }

    /**
     * Shows the rule text from the second_half_rule resource in a dialog with a single confirm
     * button.
     */
    private void showRuleDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(R.string.second_half_rule)
                .positiveText("确定")
                .show();
    }

    /**
     * Offers three audience choices. Choices 0 and 1 replace the list with one marker card, id -1
     * or 0, and set the label at once; choice 2 opens the member level screen, and the list is
     * only replaced when its answer comes back under REQ_MEMBER_LEVEL.
     */
    private void chooseVipLevel() {
        new MaterialDialog
                .Builder(this)
                .items("所有顾客（散客和会员）", "所有会员（无卡会员和有卡会员）", "部分等级会员")
                .itemsCallback((dialog, view, which, text) -> {
                    if (mVipCards == null) {
                        mVipCards = new ArrayList<>();
                    }
                    // Cleared before choices 0 and 1. For "部分等级会员" the list is kept until the
                    // picker answers, and its real levels are pre-selected there.
                    if (which != 2) {
                        mVipCards.clear();
                    }

                    switch (which) {
                        case 2:
                            ArrayList<VipCardBean> levels = new ArrayList<>();
                            for (VipCardBean card : mVipCards) {
                                if (card.getLevel_id() > 0) levels.add(card);
                            }
                            // The screen receives a new list holding just the positive-level
                            // cards, so the -1 and 0 markers are never pre-selected there.
                            mPresenter.toChooseMemberLevel(mContext, REQ_MEMBER_LEVEL, levels);
                            break;
                        case 1:
                            mVipCards.add(new VipCardBean(0, "所有会员"));
                            tvShpCreateMemberLevelRange.setText("所有会员");
                            break;
                        case 0:
                            mVipCards.add(new VipCardBean(-1, "所有顾客"));
                            tvShpCreateMemberLevelRange.setText("所有顾客");
                            break;
                    }
                })
                .show();
    }

    private void chooseProduct() {
        // The product picker is opened with mPlatform, so a platform has to be chosen first;
        // changing it afterwards clears the selection in onPlatformChosen.
        if (mPlatform == -1) {
            showMsg("请选择活动范围");
            return;
        }
        new MaterialDialog
                .Builder(this)
                .items("部分商品", "全部商品")
                .itemsCallback((dialog, view, which, text) -> {
                    switch (which) {
                        case 0:

                            // The literal 1 matches REQ_CODE_PRODUCTS, the case that handles the
                            // picker's answer in onActivityResult; the current products and
                            // categories go along as the starting selection.
                            mPresenter.toChooseProducts(mContext, mActivityId, 1, mProducts, mSelectedCategories, mPlatform);
                            break;
                        case 1:
                            // All products is recorded only as this label with both lists emptied;
                            // doConfirm turns exactly that combination into is_all_product 1.
                            tvShpCreateProduct.setText("全部商品");
                            if (!ArrayUtils.nullOrEmpty(mProducts)) {
                                mProducts.clear();
                            }
                            if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
                                mSelectedCategories.clear();
                            }
                            break;
                    }
                })
                .show();
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        try {
            // Empty input returns without a message and keeps the previous value.
            if (TextUtils.isEmpty(input)) {
                return;
            }

            // The tag is unboxed to int, so a null or non-Integer tag throws and ends in the catch
            // below with the parse-error message.
            switch ((int) dialog.getView().getTag()) {
                case R.id.tv_shp_create_name:
                    tvShpCreateName.setText(input.toString().trim());
                    break;
                case R.id.tv_shp_create_count:
                    // Values at or below zero are refused and the old one stays: input 0 shows the
                    // count message and mCount keeps its previous value.
                    int count = NumberUtils.stringToInt(input.toString());
                    if (count <= 0) {
                        showMsg("数量须大于0");
                        return;
                    }
                    mCount = count;
                    tvShpCreateCount.setText(String.valueOf(count));
                    break;
                case R.id.tv_shp_create_discount:
                    double discount = NumberUtils.stringToDouble(input.toString());
                    if (discount <= 0) {
                        showMsg("折扣须大于0");
                        return;
                    }
                    mDiscount = discount;
                    // The field shows the discount through saveTwo while mDiscount keeps the full
                    // parsed value that doConfirm sends.
                    tvShpCreateDiscount.setText(NumberUtils.saveTwo(mDiscount));
                    break;
            }
        } catch (Exception e) {
            showMsg("解析错误");
        }
    }

    /**
     * -1 means no platform has been chosen; chooseProduct and doConfirm both stop with a message
     * while it is -1.
     */
    private int mPlatform = -1;

    @Override
    public void onPlatformChosen(int platform, String platFormName) {
        // Choosing the same platform again keeps the product selection; a different one clears
        // both lists and the product label, since the picker's choices were made for the old
        // platform.
        if (mPlatform == platform) {
            return;
        }
        mPlatform = platform;
        tvShpCreateRange.setText(platFormName);
        if (!ArrayUtils.nullOrEmpty(mProducts)) {
            mProducts.clear();
        }
        if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
            mSelectedCategories.clear();
        }
        tvShpCreateProduct.setText("");
    }

    @Override
    public void showDetailsContent(String content) {
        // Empty content keeps any text already in the field; whitespace-only content still passes
        // and leaves the field empty after trim.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        edShpCreateDesc.setText(content.trim());
    }

    /**
     * Checks stop at the first failure in this order: name, begin, end, member levels, platform,
     * count, discount, description for preview only, then products. The bean always gets kind 7
     * and is rebuilt from this screen's state on every call.
     */
    private void doConfirm(boolean isPreview) {
        String name = tvShpCreateName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMsg("请填写活动名称");
            return;
        }

        if (mBeginTime <= 0) {
            showMsg("请设置开始时间");
            return;
        }

        if (mEndTime <= 0) {
            showMsg("请设置结束时间");
            return;
        }

        if (ArrayUtils.nullOrEmpty(mVipCards)) {
            showMsg("请设置可参与会员等级");
            return;
        }

        if (mPlatform == -1) {
            showMsg("请设置活动范围");
            return;
        }

        if (mCount <= 0) {
            showMsg("请设置数量");
            return;
        }

        if (mDiscount <= 0) {
            showMsg("请设置折扣");
            return;
        }

        String desc = edShpCreateDesc.getText() != null ? edShpCreateDesc.getText().toString().trim() : "";
        if (isPreview && TextUtils.isEmpty(desc)) {
            showMsg("请输入或生成活动详情");
            return;
        }

        MarketingBean.ListBean info = new MarketingBean.ListBean();
        info.setKind(7);
        info.setPlatform(mPlatform);
        info.setName(name);
        info.setBegin_time(mBeginTime);
        info.setEnd_time(mEndTime);
        info.setCondition_value(mCount);
        info.setDiscount_value(mDiscount);
        info.setMark(desc);
        info.setIs_share_discount(mIsShareDiscount);

        // Every VipCardBean, marker cards included, becomes an activity level with the same id and
        // name.
        info.setActivity_levels(new ArrayList<>());
        if (!ArrayUtils.nullOrEmpty(mVipCards)) {
            for (VipCardBean bean : mVipCards) {
                MarketingBean.ListBean.ActivityLevelBean activityLevelBean = new MarketingBean.ListBean.ActivityLevelBean();
                activityLevelBean.setLevel_id(bean.getLevel_id());
                activityLevelBean.setName(bean.getName());
                info.getActivity_levels().add(activityLevelBean);
            }
        }

        // Passes with both lists empty only when the product label has text, which is the
        // all-products case handled by the final else below.
        if (ArrayUtils.nullOrEmpty(mProducts) && ArrayUtils.nullOrEmpty(mSelectedCategories) && TextUtils.isEmpty(tvShpCreateProduct.getText().toString())) {
            showMsg("请设置参与商品");
            return;
        }

        // Products take precedence over categories; each product entry repeats platform, count,
        // discount and kind, while category entries carry only the category, kind and choice_type
        // 1.
        if (!ArrayUtils.nullOrEmpty(mProducts)) {
            info.setChoice_type(0);
            info.setActivity_products(new ArrayList<>());
            for (ProductBean bean : mProducts) {
                MarketingBean.ListBean.ActivityProductsBean activityProductsBean = new MarketingBean.ListBean.ActivityProductsBean();
                activityProductsBean.setProduct(bean);
                activityProductsBean.setPlatform(mPlatform);
                activityProductsBean.setCondition_value(mCount);

                activityProductsBean.setDiscount_value(mDiscount);
                activityProductsBean.setKind(info.getKind());
                activityProductsBean.setProduct_id(bean.getProduct_id());
                activityProductsBean.setChoice_type(0);
                info.getActivity_products().add(activityProductsBean);
            }
        } else {
            if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
                info.setChoice_type(1);
                info.setActivity_products(new ArrayList<>());
                for (CategoryInfo bean : mSelectedCategories) {
                    MarketingBean.ListBean.ActivityProductsBean activityProductsBean = new MarketingBean.ListBean.ActivityProductsBean();
                    activityProductsBean.setCategory(bean);
                    activityProductsBean.setKind(info.getKind());
                    activityProductsBean.setChoice_type(1);
                    info.getActivity_products().add(activityProductsBean);
                }
            } else {
                info.setIs_all_product(1);
            }
        }

        // Preview while editing saves directly with the stored id; preview while creating or
        // copying hands the bean over through the DataTransUtil singleton, leaving the attached
        // bundle empty, and waits for REQ_RELEASE. Auto-make sends the bean to the presenter to
        // generate a description.
        if (isPreview) {
            if (mIsEdit) {
                info.setActivity_id(mActivityId);
                mPresenter.saveMarketing(info);
            } else {
                Intent intent = new Intent(this, SecondHalfPriceDetailsActivity.class);
                Bundle bundle = new Bundle();
                DataTransUtil.getInstance().put(info);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQ_RELEASE);
            }
        } else {
            mPresenter.makeMarketingDetails(info);
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The preview button stays disabled while progress is shown, so a save can't be sent
        // twice; disProgress enables it again.
        tvShpCreatePreview.setEnabled(false);
    }

    @Override
    public void disProgress() {
        super.disProgress();
        tvShpCreatePreview.setEnabled(true);
    }

    private final int REQ_RELEASE = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode alone picks the branch; resultCode is only looked at for the product answer
        // and for REQ_RELEASE.
        switch (requestCode) {
            case REQ_MEMBER_LEVEL:
                // A null intent keeps the previous levels; otherwise they are replaced, and a
                // missing or empty result leaves the list empty, which doConfirm rejects. Names
                // are joined here without the length limit used in syncData.
                if (data != null) {
                    ArrayList<VipCardBean> result = data.getParcelableArrayListExtra("vip_cards_choose_result");
                    if (mVipCards == null) {
                        mVipCards = new ArrayList<>();
                    }
                    mVipCards.clear();
                    if (!ArrayUtils.nullOrEmpty(result)) {
                        mVipCards.addAll(result);
                    }

                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < mVipCards.size(); i++) {
                        builder.append(mVipCards.get(i).getName());
                        if (i < mVipCards.size() - 1) {
                            builder.append("、");
                        }
                    }
                    tvShpCreateMemberLevelRange.setText(builder.toString());
                }
                break;
            case REQ_CODE_PRODUCTS:
                if (data != null) {
                    // result code 0: products chosen, 1: categories chosen
                    if (resultCode == 0) {
                        // A product answer drops any category selection first, keeping the two
                        // kinds exclusive.
                        if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
                            mSelectedCategories.clear();
                        }
                        ArrayList<ProductBean> result = null;
                        try {
                            // Products come back through the static CustomApp.object, not the
                            // intent; a value that is not an ArrayList makes the cast throw, gets
                            // logged, and leaves mProducts empty with an empty label.
                            result = (ArrayList<ProductBean>) CustomApp.object;
                        } catch (Exception e) {
                            DebugTips.e("买几送几选商品", e.getMessage());
                        }
                        if (mProducts == null) {
                            mProducts = new ArrayList<>();
                        }
                        mProducts.clear();
                        if (!ArrayUtils.nullOrEmpty(result)) {
                            mProducts.addAll(result);
                        }
                        tvShpCreateProduct.setText(!mProducts.isEmpty() ? String.format("已选择%d种商品", mProducts.size()) : "");
                    } else if (resultCode == 1) {
                        // hadProducts records whether the clear below removed anything, so an
                        // empty category answer blanks the label only when it was showing
                        // products.
                        boolean hadProducts = !ArrayUtils.nullOrEmpty(mProducts);
                        if (hadProducts) {
                            mProducts.clear();
                        }

                        ArrayList<CategoryInfo> cate_list = data.getParcelableArrayListExtra("categories");
                        // If no category survives the filter, the previous category selection and
                        // label stay; a label for cleared products is emptied.
                        cate_list = mPresenter.cleanNotChosenCategories(cate_list);
                        if (!ArrayUtils.nullOrEmpty(cate_list)) {
                            if (mSelectedCategories == null) {
                                mSelectedCategories = new ArrayList<>();
                            }
                            mSelectedCategories.clear();

                            mSelectedCategories.addAll(cate_list);

                            int count = mPresenter.calculateChosenCategoriesNumber(mSelectedCategories);
                            tvShpCreateProduct.setText(count > 0 ? String.format("已选择%d种分类", count) : "");
                        } else if (hadProducts) {
                            tvShpCreateProduct.setText("");
                        }

                    }
                }
                break;
            case REQ_RELEASE:
                // Only RESULT_OK from the details screen closes this form too; any other result
                // returns to editing with the state intact.
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
        }
    }


}
