/*
 * Lets a user create, edit or copy a limited-time discount marketing activity, which is kind 4.
 * init attaches the presenter, builds the date and product popups, and then syncInfo fills the
 * form from an optional "marketing_info" bean in the intent extras. Click handlers open dialogs,
 * popups and chooser screens. Their callbacks, and onActivityResult, write into shared fields:
 * dates, platform, member levels, and the selected products or categories. toPreview validates
 * those fields and packs them into a MarketingBean.ListBean. It then asks the presenter to save it
 * or auto-generate details, or passes it as JSON to the preview screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * Description：限时折扣新建页
 */
public class DiscountRollAddActivity extends BaseNewActivity implements MarketingAddAutoContract.View {

    /**
     * Row holding the per-person limit input. It is visible only while the type text is "自定义数量";
     * showTypeDialog and syncInfo toggle it.
     */
    @BindView(R.id.ll_dr_add_limit)
    LinearLayout llDrAddLimit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_dr_add_preview)
    TextView tvDrAddPreview;
    /**
     * Its displayed text is not just a label: toPreview compares it with "无限制" to decide between
     * an unlimited limit (-1) and the number typed in edDrAddLimit.
     */
    @BindView(R.id.tv_dr_add_type)
    TextView tvDrAddType;
    @BindView(R.id.tv_dr_add_start)
    TextView tvDrAddStart;
    @BindView(R.id.tv_dr_add_end)
    TextView tvDrAddEnd;
    /**
     * Drives mIsShareDiscount through the listener set in initView; syncInfo sets its state from
     * the loaded bean.
     */
    @BindView(R.id.tb_switch)
    ToggleButton tbSwitch;
    /**
     * Its text also counts as a selection: toPreview accepts an empty product and category
     * selection as "all products" only when this text is non-empty.
     */
    @BindView(R.id.tv_dr_add_product)
    TextView tvDrAddProduct;
    @BindView(R.id.tv_dr_add_discount_members)
    TextView tvDrAddDiscountMembers;
    /**
     * Shows the name of the range chosen in showRangeDialog or loaded in syncInfo; the value
     * itself lives in mPlatform.
     */
    @BindView(R.id.tv_dr_add_discount_platform)
    TextView tvDrAddDiscountPlatform;
    @BindView(R.id.tv_dr_activity_details_auto)
    TextView tvDrActivityDetailsAuto;
    @BindView(R.id.ed_dr_add_limit)
    EditText edDrAddLimit;
    @BindView(R.id.ed_dr_add_discount)
    EditText edDrAddDiscount;
    @BindView(R.id.ed_dr_add_activity_detail)
    EditText edDrAddActivityDetail;

    /**
     * 0 and 1 are the request codes for the product chooser and for the preview. The member
     * chooser uses VipCardChooseActivity.VIP_CARDS_COOOSE_REQUEST_CODE (111).
     */
    private final int REQUEST_CODE_PRODUCTS = 0;
    private final int REQUEST_CODE_PREVIEW = 1;
    /**
     * 时间选择控件
     */
    private CalendarPopup mCalendar;
    /**
     * Which date the calendar callback should set: 1 for start, 2 for end. onViewClicked assigns
     * it just before showing the popup, because the single shared CalendarPopup cannot tell the
     * two targets apart.
     */
    private int mTimePosition;
    /**
     * 是否是编辑
     */
    private boolean mIsEdit;
    /**
     * 商品选择控件
     */
    private MarketChoseProductPop mChosePopup;
    /**
     * Created and attached in init before syncInfo runs, since syncInfo already calls
     * calculateChosenCategoriesNumber on it.
     */
    private MarketingAddAutoPresenterImpl mPresenter;

    /**
     * 活动id
     */
    private int mActivityId;
    /**
     * 活动开始时间
     */
    private long mActivityStartTime;
    /**
     * 活动结束时间
     */
    private long mActivityEndTime;
    /**
     * 是否参与商品折扣
     */
    private int mIsShareDiscount;
    /**
     * 活动范围
     */
    private int mPlatform = -1;
    /**
     * 活动详情
     */
    private String mActivityMark;
    /**
     * 用户选择的商品列表
     */
    private ArrayList<ProductBean> mSelectedProductsList;
    /**
     * 勾选的分类
     */
    private ArrayList<CategoryInfo> mSelectedCategories;
    /**
     * Member levels that may take part. Level id -1 stands for all customers and level id 0 for
     * all members, as built in chooseVipLevel. toPreview rejects an empty list.
     */
    private ArrayList<VipCardBean> mVipCardList = new ArrayList<>();

    /**
     * Order matters here. The presenter must exist before syncInfo, and initView sets the default
     * type text before syncInfo may overwrite it for edit or copy. mSelectedProductsList is
     * created here, while mSelectedCategories stays null until something fills it.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mPresenter = new MarketingAddAutoPresenterImpl();
        mPresenter.attachView(this);
        mSelectedProductsList = new ArrayList<>();
        initView();
        initPicker();
        initPopup();
        syncInfo();
    }

    /**
     * 初始化
     */
    private void initView() {
        tvTitle.setText("新建限时折扣");
        tvDrAddType.setText("自定义数量");
        // One filter instance is shared by both the limit and the discount inputs.
        CashierInputFilter filter = new CashierInputFilter();
        edDrAddLimit.setFilters(new InputFilter[]{filter});
        edDrAddDiscount.setFilters(new InputFilter[]{filter});
        // The last assignment wins, so a new activity starts as unlimited with the limit row
        // hidden. This matches the "无限制" check in toPreview.
        tvDrAddType.setText("无限制");
        llDrAddLimit.setVisibility(View.GONE);
        // The toggle stores 1 for on and 0 for off, the same encoding that syncInfo reads from
        // getIs_share_discount.
        tbSwitch.setOnToggleChanged(on -> mIsShareDiscount = (on ? 1 : 0));
    }

    private void initPopup() {
        mChosePopup = new MarketChoseProductPop(this);
        mChosePopup.setMarketChoseClick(new MarketChoseProductPop.OnMarketChoseClick() {
            @Override
            public void onMarketChoseClick(int tag) {
                // Tag 1 opens the product or category chooser screen. Tag 2 means every product:
                // both selections are cleared and only the label remains, which toPreview then
                // turns into is_all_product = 1.
                switch (tag) {
                    case 1:
                        //选择部分商品
                        chooseProduct();
                        break;
                    case 2:
                        //选择全部商品
                        tvDrAddProduct.setText("全部商品");
                        if (!ArrayUtils.nullOrEmpty(mSelectedProductsList)) {
                            mSelectedProductsList.clear();
                        }
                        if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
                            mSelectedCategories.clear();
                        }
                        break;
                }

                // Runs for every tag, including unknown ones, so the popup always closes after a
                // pick.
                mChosePopup.dismiss();
            }
        });
    }

    /**
     * 初始化选择器
     */
    private void initPicker() {
        mCalendar = new CalendarPopup(this);
        mCalendar.setOnMyItemClickListener(new CalendarPopup.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(String choice) {
                // The picked day arrives as a "yyyy-MM-dd" string and is converted to a
                // millisecond stamp string. A ParseException is only printed, and the popup is
                // still dismissed below.
                try {
                    String stamp = DataUtils.dateToStamp("yyyy-MM-dd", choice);
                    switch (mTimePosition) {
                        case 1:
                            //正向选择开始时间
                            long start = Long.parseLong(stamp);
                            // An end time of 0 means no end has been picked yet, so the order
                            // check is skipped. For example, with an end of 1000 and a picked
                            // start of 2000, a toast is shown and the early return skips dismiss,
                            // so the calendar stays open for another pick.
                            if (mActivityEndTime > 0 &&
                                    start > mActivityEndTime) {
                                //开始时间大于结束时间，抛出提示
                                ToasUtils.toastShort(DiscountRollAddActivity.this,
                                        "开始时间不能大于结束时间！");
                                return;
                            }

                            mActivityStartTime = start;
                            tvDrAddStart.setText(DataUtils.stampToDate("yyyy/MM/dd", stamp));
                            break;
                        case 2:
                            //正向选择结束时间
                            long end = DataUtils.getLastTimeOfDay(stamp);
                            // Mirrors the start check: it is skipped while no start is set (0),
                            // and on failure it returns without dismissing the popup.
                            if (mActivityStartTime > 0 &&
                                    mActivityStartTime > end) {
                                ToasUtils.toastShort(DiscountRollAddActivity.this,
                                        "结束时间不能小于开始时间！");
                                return;
                            }
                            mActivityEndTime = end;
                            tvDrAddEnd.setText(DataUtils.stampToDate("yyyy/MM/dd", stamp));
                            break;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mCalendar.dismiss();
            }
        });
    }

    /**
     * Reads three extras: "is_edit", "marketing_info" and "is_copy". With no bean the form keeps
     * the defaults from initView. Editing keeps the activity id and switches the title and button
     * to save mode. Copying zeroes the id and refills the same inputs, but keeps the create title.
     */
    private void syncInfo() {
        boolean isCopy = false;
        MarketingBean.ListBean bean = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mIsEdit = extras.getBoolean("is_edit");
            bean = extras.getParcelable("marketing_info");
            isCopy = extras.getBoolean("is_copy", false);
            // A copy must not carry the source id. mActivityId is only read from the bean in the
            // mIsEdit branch, so a copy that is not also an edit keeps mActivityId at 0.
            if (isCopy && bean != null) {
                //重置活动id
                bean.setActivity_id(0);
            }
        }
        if (bean == null) {
            return;
        }

        // A time of 0 or less leaves the field unset, and toPreview will then ask for it.
        if (bean.getBegin_time() > 0) {
            mActivityStartTime = bean.getBegin_time();
            tvDrAddStart.setText(DataUtils.stampToDate("yyyy/MM/dd", bean.getBegin_time()));
        }
        if (bean.getEnd_time() > 0) {
            mActivityEndTime = bean.getEnd_time();
            tvDrAddEnd.setText(DataUtils.stampToDate("yyyy/MM/dd", bean.getEnd_time()));
        }
        mIsShareDiscount = bean.getIs_share_discount();
        if (mIsShareDiscount == 1) {
            tbSwitch.setToggleOn();
        } else {
            tbSwitch.setToggleOff();
        }
        // Only platforms 0, 1 and 2 are recognised, in the same order as the items in
        // showRangeDialog. Any other value leaves mPlatform at -1, which blocks product choice and
        // saving until a range is picked.
        switch (bean.getPlatform()) {
            case 0:
                mPlatform = bean.getPlatform();
                tvDrAddDiscountPlatform.setText("通用类型");
                break;
            case 1:
                mPlatform = bean.getPlatform();
                tvDrAddDiscountPlatform.setText("到店消费");
                break;
            case 2:
                mPlatform = bean.getPlatform();
                tvDrAddDiscountPlatform.setText("线上橱窗");
                break;
        }
        // Stored levels become VipCardBeans holding only id and name, appended to the list created
        // at field init. The label joins the names with "、" and passes the result through
        // getMaxLengthText with 10.
        if (!ArrayUtils.nullOrEmpty(bean.getActivity_levels())) {
            if (mVipCardList == null) {
                mVipCardList = new ArrayList<>();
            }
            for (MarketingBean.ListBean.ActivityLevelBean levelBean : bean.getActivity_levels()) {
                VipCardBean cardBean = new VipCardBean();
                cardBean.setLevel_id(levelBean.getLevel_id());
                cardBean.setName(levelBean.getName());
                mVipCardList.add(cardBean);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mVipCardList.size(); i++) {
                sb.append(mVipCardList.get(i).getName());
                if (i < mVipCardList.size() - 1) {
                    sb.append("、");
                }
            }
            tvDrAddDiscountMembers.setText(DefaultUtil.getMaxLengthText(sb.toString(), 10));
        }
        // is_all_product wins over any stored products. Otherwise choice_type 1 means category
        // entries and any other value means product entries. Entries missing their category or
        // product are skipped, and the label is cleared if none remain.
        if (bean.getIs_all_product() == 1) {
            tvDrAddProduct.setText("全部商品");
        } else if (!ArrayUtils.nullOrEmpty(bean.getActivity_products())) {
            if (bean.getChoice_type() == 1) {
                //商品分类
                for (MarketingBean.ListBean.ActivityProductsBean productsBean : bean.getActivity_products()) {
                    if (productsBean.getCategory() == null) {
                        continue;
                    }
                    if (mSelectedCategories == null) {
                        mSelectedCategories = new ArrayList<>();
                    }
                    mSelectedCategories.add(productsBean.getCategory());
                }
                if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
                    int total = mPresenter.calculateChosenCategoriesNumber(mSelectedCategories);
                    tvDrAddProduct.setText(String.format("已选择%d种分类", total));
                } else {
                    tvDrAddProduct.setText("");
                }
            } else {
                //商品类型
                for (MarketingBean.ListBean.ActivityProductsBean productsBean : bean.getActivity_products()) {
                    if (productsBean.getProduct() == null) {
                        continue;
                    }
                    // Each product's per_amount from the activity is copied into the product's
                    // chosen number, so the chooser screen receives that amount with the product.
                    productsBean.getProduct().setChosenNumber(productsBean.getPer_amount());
                    if (mSelectedProductsList == null) {
                        mSelectedProductsList = new ArrayList<>();
                    }
                    mSelectedProductsList.add(productsBean.getProduct());
                }
                if (!ArrayUtils.nullOrEmpty(mSelectedProductsList)) {
                    tvDrAddProduct.setText(String.format("已选择%d个商品", mSelectedProductsList.size()));
                } else {
                    tvDrAddProduct.setText("");
                }
            }
        }
        // Only edit mode loads the activity id. toPreview then saves through the presenter instead
        // of opening the preview screen, and the button text becomes "保存".
        if (mIsEdit) {
            tvTitle.setText("编辑限时折扣");
            mActivityId = bean.getActivity_id();
            // A per_amount of -1 is the same unlimited marker that toPreview writes. Any other
            // value is shown in the limit input and reveals its row.
            if (bean.getPer_amount() == -1) {
                tvDrAddType.setText("无限制");
                llDrAddLimit.setVisibility(View.GONE);
            } else {
                tvDrAddType.setText("自定义数量");
                edDrAddLimit.setText(NumberUtils.saveTwo(bean.getPer_amount()));
                llDrAddLimit.setVisibility(View.VISIBLE);
            }
            edDrAddDiscount.setText(NumberUtils.saveTwo(bean.getDiscount_value()));
            edDrAddActivityDetail.setText(bean.getMark());
            tvDrAddPreview.setText("保存");
        }
        // Copy mode refills the limit, discount and detail inputs just as edit mode does, but
        // leaves the title, button text and mActivityId untouched.
        if (isCopy) {
            if (bean.getPer_amount() == -1) {
                tvDrAddType.setText("无限制");
                llDrAddLimit.setVisibility(View.GONE);
            } else {
                tvDrAddType.setText("自定义数量");
                edDrAddLimit.setText(NumberUtils.saveTwo(bean.getPer_amount()));
                llDrAddLimit.setVisibility(View.VISIBLE);
            }
            edDrAddDiscount.setText(NumberUtils.saveTwo(bean.getDiscount_value()));
            edDrAddActivityDetail.setText(bean.getMark());
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_dr_add_end, R.id.tv_dr_add_start,
            R.id.tv_dr_add_type, R.id.tv_dr_activity_details_auto,
            R.id.tv_dr_add_preview, R.id.tv_dr_add_product, R.id.tv_dr_add_discount_members,
            R.id.tv_dr_add_discount_platform})
    public void onViewClicked(View view) {
        // Every handled click first hides the soft keyboard for the clicked view's window, so a
        // picker or dialog is not covered by it.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_dr_add_start:
                mTimePosition = 1;
                mCalendar.showPopupWindow(tvDrAddStart, DiscountRollAddActivity.this);
                break;
            case R.id.tv_dr_add_end:
                mTimePosition = 2;
                mCalendar.showPopupWindow(tvDrAddEnd, DiscountRollAddActivity.this);
                break;
            case R.id.tv_dr_add_type:
                showTypeDialog();
                break;
            case R.id.tv_dr_add_preview:
                // Both buttons go through the same validation in toPreview. true means save or
                // preview, and false means auto-generate the detail text.
                toPreview(true);
                break;
            case R.id.tv_dr_add_product:
                // The product chooser is filtered by platform (chooseProduct passes it on), so a
                // range must be picked first. chooseProduct repeats this check for the popup path.
                if (mPlatform < 0) {
                    showMsg("请先选择活动范围");
                    return;
                }
                mChosePopup.showPopupWindow(tvDrAddProduct, DiscountRollAddActivity.this);
                break;
            case R.id.tv_dr_activity_details_auto:
                toPreview(false);
                break;
            case R.id.tv_dr_add_discount_members:
                chooseVipLevel();
                break;
            case R.id.tv_dr_add_discount_platform:
                showRangeDialog();
                break;
        }
    }

    /**
     * List positions 0, 1 and 2 become the platform value directly. Picking a different range
     * clears the selected products, the selected categories and the product label, because that
     * selection was made for the old platform. Picking the same range returns early and keeps
     * everything.
     */
    private void showRangeDialog() {
        new MaterialDialog.Builder(mContext)
                .items("通用类型", "到店消费", "线上橱窗")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (mPlatform == position) {
                            return;
                        }
                        if (!ArrayUtils.nullOrEmpty(mSelectedProductsList)) {
                            mSelectedProductsList.clear();
                        }
                        if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
                            mSelectedCategories.clear();
                        }
                        tvDrAddProduct.setText("");
                        mPlatform = position;
                        tvDrAddDiscountPlatform.setText(text);
                    }
                })
                .show();
    }

    /**
     * 选择商品
     */
    private void chooseProduct() {
        // The chooser receives the current product and category selections, kind 4, the activity
        // id (0 for new or copied activities) and the platform. Its answer comes back in
        // onActivityResult under REQUEST_CODE_PRODUCTS.
        if (mPlatform < 0) {
            showMsg("请先选择活动范围");
            return;
        }
        Intent intent = new Intent(this, MarketingProductTypeActivity.class);
        Bundle bundle = new Bundle();
        //商品列表
        bundle.putParcelableArrayList("product_list", mSelectedProductsList);
        //商品分类列表
        bundle.putParcelableArrayList("categories", mSelectedCategories);
        //营销类型
        bundle.putInt("kind", 4);
        bundle.putInt("activity_id", mActivityId);
        bundle.putInt("platform", mPlatform);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_PRODUCTS);
    }

    /**
     * 选择限享数量类型
     */
    private void showTypeDialog() {
        new MaterialDialog.Builder(this)
                .items("无限制", "自定义数量")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Only the row visibility and the type text change here; the value is read
                        // later from that text in toPreview. Switching back to unlimited keeps
                        // whatever is still typed in the hidden limit input.
                        if (position == 0) {
                            llDrAddLimit.setVisibility(View.GONE);
                        } else {
                            llDrAddLimit.setVisibility(View.VISIBLE);
                        }
                        tvDrAddType.setText(text);
                    }
                })
                .show();
    }

    /**
     * 选择可参与会员
     */
    private void chooseVipLevel() {
        new MaterialDialog.Builder(this)
                .items("所有顾客（散客和会员）", "所有会员（无卡会员和有卡会员）", "部分等级会员")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Positions 0 and 1 replace the list with a single entry: level -1 "所有顾客"
                        // or level 0 "所有会员". Position 2 opens VipCardChooseActivity, and its
                        // result replaces the list in onActivityResult.
                        switch (position) {
                            case 0:
                                mVipCardList = new ArrayList<>();
                                VipCardBean vipCardBeanAll = new VipCardBean(-1, "所有顾客");
                                mVipCardList.add(vipCardBeanAll);
                                tvDrAddDiscountMembers.setText("所有顾客");
                                break;
                            case 1:
                                mVipCardList = new ArrayList<>();
                                VipCardBean vipCardBeanAllCard = new VipCardBean(0, "所有会员");
                                mVipCardList.add(vipCardBeanAllCard);
                                tvDrAddDiscountMembers.setText("所有会员");
                                break;
                            case 2:
                                // If the current list holds the -1 or 0 entry, the chooser is
                                // started with null instead of the list, so those entries are not
                                // handed to it as preselected levels. Otherwise the current levels
                                // are passed on.
                                if (mVipCardList != null && mVipCardList.size() > 0) {
                                    boolean all = false;
                                    for (VipCardBean vipCardBean : mVipCardList) {
                                        if (vipCardBean.getLevel_id() == 0 || vipCardBean.getLevel_id() == -1) {
                                            all = true;
                                            break;
                                        }
                                    }
                                    if (all) {
                                        VipCardChooseActivity.startForResult(mContext, null, VipCardChooseActivity.VIP_CARDS_COOOSE_REQUEST_CODE);
                                    } else {
                                        VipCardChooseActivity.startForResult(mContext, mVipCardList, VipCardChooseActivity.VIP_CARDS_COOOSE_REQUEST_CODE);
                                    }
                                } else {
                                    VipCardChooseActivity.startForResult(mContext, mVipCardList, VipCardChooseActivity.VIP_CARDS_COOOSE_REQUEST_CODE);
                                }
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 校验输入后预览/保存，或自动生成活动详情
     *
     * @param isSave 是否预览/保存，否则自动生成活动详情
     */
    private void toPreview(boolean isSave) {
        // Checks run in a fixed order and the first failure shows a toast and returns: limit,
        // start, end, member levels, platform, discount and, when saving, details. An empty
        // product selection is checked only after the bean has been partly built.
        String type = tvDrAddType.getText().toString();
        int stockLimit;
        if ("无限制".equals(type)) {
            stockLimit = -1;
        } else {
            if (TextUtils.isEmpty(edDrAddLimit.getText())) {
                ToasUtils.toastShort(this, "请输入限享数量");
                return;
            }
            // For example, unlimited gives stockLimit -1. Custom with input "5" gives the value
            // that NumberUtils.saveInt returns for "5".
            stockLimit = NumberUtils.saveInt(edDrAddLimit.getText().toString());
        }
        if (mActivityStartTime == 0) {
            ToasUtils.toastShort(this, "请选择活动开始时间");
            return;
        }
        if (mActivityEndTime == 0) {
            ToasUtils.toastShort(this, "请选择活动结束时间");
            return;
        }
        if (mVipCardList == null || mVipCardList.isEmpty()) {
            ToastUtils.showToast("请设置可参与会员等级");
            return;
        }
        if (mPlatform < 0) {
            ToastUtils.showToast("请设置活动范围");
            return;
        }
        if (TextUtils.isEmpty(edDrAddDiscount.getText())) {
            ToasUtils.toastShort(this, "请输入商品折扣");
            return;
        }
        // A discount ending with a dot, such as "8.", is rejected before parsing, so only complete
        // numbers reach Double.parseDouble.
        if (edDrAddDiscount.getText().toString().endsWith(".")) {
            ToasUtils.toastShort(this, "请输入正确的商品折扣");
            return;
        }
        double discount;
        discount = Double.parseDouble(edDrAddDiscount.getText().toString());
        if (isSave) {
            if (TextUtils.isEmpty(edDrAddActivityDetail.getText())) {
                ToasUtils.toastShort(this, "请输入活动详情");
                return;
            }
            // When only generating details, mActivityMark keeps its last saved value, or null
            // before any save, so the generated text does not depend on the current input.
            mActivityMark = edDrAddActivityDetail.getText().toString();
        }

        MarketingBean.ListBean bean = new MarketingBean.ListBean();
        bean.setPlatform(mPlatform);
        bean.setKind(4);
        bean.setMark(mActivityMark);
        //设置限量
        bean.setPer_amount(stockLimit);
        //设置折扣值
        bean.setDiscount_value(discount);
        bean.setBegin_time(mActivityStartTime);
        bean.setEnd_time(mActivityEndTime);
        bean.setIs_share_discount(mIsShareDiscount);

        // Each member level is copied into a new ActivityLevelBean with just id and name,
        // including the -1 and 0 entries.
        bean.setActivity_levels(new ArrayList<MarketingBean.ListBean.ActivityLevelBean>());
        for (VipCardBean cardBean : mVipCardList) {
            MarketingBean.ListBean.ActivityLevelBean levelBean = new MarketingBean.ListBean.ActivityLevelBean();
            levelBean.setLevel_id(cardBean.getLevel_id());
            levelBean.setName(cardBean.getName());
            bean.getActivity_levels().add(levelBean);
        }
        //设置商品列表
        if (ArrayUtils.nullOrEmpty(mSelectedProductsList) && ArrayUtils.nullOrEmpty(mSelectedCategories)
                && TextUtils.isEmpty(tvDrAddProduct.getText().toString())) {
            showMsg("请设置参与商品");
            return;
        }
        // Products win over categories if both were somehow present. Every product entry copies
        // the activity's kind and discount value, and choice_type 0 marks a product selection
        // while 1 marks categories, matching how syncInfo reads them back.
        if (!ArrayUtils.nullOrEmpty(mSelectedProductsList)) {
            //商品类型
            bean.setChoice_type(0);
            bean.setActivity_products(new ArrayList<MarketingBean.ListBean.ActivityProductsBean>());
            for (ProductBean productBean : mSelectedProductsList) {
                MarketingBean.ListBean.ActivityProductsBean productsBean = new MarketingBean.ListBean.ActivityProductsBean();
                productsBean.setKind(bean.getKind());
                productsBean.setProduct(productBean);
                productsBean.setChoice_type(0);
                productsBean.setCondition_value(bean.getCondition_value());
                productsBean.setDiscount_value(bean.getDiscount_value());
                bean.getActivity_products().add(productsBean);
            }
        } else if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
            //商品分类
            bean.setChoice_type(1);
            bean.setActivity_products(new ArrayList<MarketingBean.ListBean.ActivityProductsBean>());
            for (CategoryInfo info : mSelectedCategories) {
                MarketingBean.ListBean.ActivityProductsBean productsBean = new MarketingBean.ListBean.ActivityProductsBean();
                productsBean.setCategory(info);
                productsBean.setKind(bean.getKind());
                productsBean.setChoice_type(1);
                bean.getActivity_products().add(productsBean);
            }
        } else {
            //所有商品
            bean.setIs_all_product(1);
        }
        // Edit mode saves directly with the kept activity id. New and copied activities are
        // serialised to JSON, stored in the DataTransUtil singleton and opened in
        // MarketingDetailActivity, and a RESULT_OK from that screen closes this one.
        if (isSave) {
            if (mIsEdit) {
                bean.setActivity_id(mActivityId);
                //保存
                mPresenter.saveMarketing(bean);
            } else {
                Intent intent = new Intent(this, MarketingDetailActivity.class);
                Gson gson = new Gson();
                DataTransUtil dataTransUtil = DataTransUtil.getInstance();
                dataTransUtil.put(gson.toJson(bean));
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }
        } else {
            //自动生成活动详情
            mPresenter.makeMarketingDetails(bean);
        }
    }

    /**
     * Called by the presenter after makeMarketingDetails. Empty text is ignored, so existing
     * details are never blanked, and the cursor is moved to the end of the filled text.
     */
    @Override
    public void showDetails(String s) {
        if (!TextUtils.isEmpty(s)) {
            edDrAddActivityDetail.setText(s);
            edDrAddActivityDetail.setSelection(s.length());
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The save/preview button stays disabled while the presenter reports work in progress, so
        // it cannot be tapped again until disProgress runs.
        tvDrAddPreview.setEnabled(false);
    }

    @Override
    public void disProgress() {
        super.disProgress();
        tvDrAddPreview.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A null intent, for example from a plain back press, leaves the selection unchanged.
            // The chooser reports result code 0 for a product selection and 1 for a category
            // selection, and each one clears the other kind.
            case REQUEST_CODE_PRODUCTS:
                //选择商品
                if (data == null) {
                    return;
                }
                if (resultCode == 0) {
                    //选择的商品类型
                    if (!ArrayUtils.nullOrEmpty(mSelectedCategories)) {
                        mSelectedCategories.clear();
                    }
                    ArrayList<ProductBean> products = data.getParcelableArrayListExtra("product_list");
                    if (mSelectedProductsList == null) {
                        mSelectedProductsList = new ArrayList<>();
                    }
                    mSelectedProductsList.clear();
                    if (!ArrayUtils.nullOrEmpty(products)) {
                        mSelectedProductsList.addAll(products);
                    }
                    tvDrAddProduct.setText(String.format("已选择%d种商品", mSelectedProductsList.size()));
                } else if (resultCode == 1) {
                    //选择的商品分类
                    if (!ArrayUtils.nullOrEmpty(mSelectedProductsList)) {
                        mSelectedProductsList.clear();
                    }
                    ArrayList<CategoryInfo> categories = data.getParcelableArrayListExtra("categories");
                    //清理掉没用的分类
                    categories = mPresenter.cleanNotChosenCategories(categories);
                    if (!ArrayUtils.nullOrEmpty(categories)) {
                        if (mSelectedCategories == null) {
                            mSelectedCategories = new ArrayList<>();
                        }
                        mSelectedCategories.clear();
                        mSelectedCategories.addAll(categories);
                        int total = mPresenter.calculateChosenCategoriesNumber(mSelectedCategories);
                        tvDrAddProduct.setText(total <= 0 ? "" : String.format("已选择%d种分类", total));
                    }
                }
                break;
            case REQUEST_CODE_PREVIEW:
                //预览并保存
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            // The returned list replaces mVipCardList. The label appends names, each followed by a
            // comma, only while the text is still shorter than 10 characters, then always adds
            // "...". For example, names of 3 characters reach length 4, then 8, then 12, after
            // which later names are left out.
            case VipCardChooseActivity.VIP_CARDS_COOOSE_REQUEST_CODE:
                //选择会员
                if (data != null) {
                    mVipCardList = data.getParcelableArrayListExtra("vip_cards_choose_result");
                    StringBuilder sb = new StringBuilder();
                    for (VipCardBean bean : mVipCardList) {
                        if (sb.length() < 10) {
                            sb.append(bean.getName());
                            sb.append(",");
                        }
                    }
                    sb.append("...");
                    tvDrAddDiscountMembers.setText(sb.toString());
                }
                break;

        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_discount_roll_add;
    }
}
