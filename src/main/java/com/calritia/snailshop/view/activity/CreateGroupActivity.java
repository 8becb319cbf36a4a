/*
 * Collects and submits a bundle-sale marketing activity, either a fixed set of products or
 * free-choice combination groups. init attaches the presenter, builds the group list, calendar
 * popup and toggle listeners, then syncData pre-fills the form from an optional "marketing_info"
 * extra for editing or copying. Range, member levels, products and groups are chosen in dialogs or
 * child activities, and their results land in onActivityResult, which updates the shared fields
 * mPlatform, mVipCardBeanList, mChooseGoods and mFreeGroups. toPreview checks those fields and the
 * text inputs, builds a MarketingBean.ListBean, and then saves it, opens a preview, or asks the
 * presenter for generated details that come back through showDetails.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.contract.MarketingAddAutoContract;
import com.calritia.snailshop.customview.CalendarPopup;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.presenter.MarketingAddAutoPresenterImpl;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.view.adapter.FreeGroupAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.zcw.togglebutton.ToggleButton;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CreateGroupActivity extends BaseNewActivity implements MarketingAddAutoContract.View {

    /**
     * Starts the screen with no extras, so syncData finds no marketing data and the form opens
     * empty in create mode.
     */
    public static void start(Activity mActivity) {
        Intent intent = new Intent(mActivity, CreateGroupActivity.class);
        mActivity.startActivity(intent);
    }

    private MarketingAddAutoPresenterImpl mPresenter;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ed_create_group_name)
    ClearEditText edCreateGroupName;
    @BindView(R.id.rl_create_group_start_time)
    RelativeLayout rlCreateGroupStartTime;
    @BindView(R.id.tv_create_group_start_time)
    TextView tvCreateGroupStartTime;
    @BindView(R.id.rl_create_group_end_time)
    RelativeLayout rlCreateGroupEndTime;
    @BindView(R.id.tv_create_group_end_time)
    TextView tvCreateGroupEndTime;
    @BindView(R.id.rl_create_group_join_member)
    RelativeLayout rlCreateGroupJoinMember;
    @BindView(R.id.tv_create_group_join_member)
    TextView tvCreateGroupJoinMember;
    @BindView(R.id.tv_create_group_range)
    TextView tvCreateGroupRange;
    @BindView(R.id.ed_create_group_free_total_price)
    ClearEditText edCreateGroupFreeTotalPrice;
    @BindView(R.id.tb_create_group_fixed)
    ToggleButton tbCreateGroupFixed;
    @BindView(R.id.ll_create_group_goods_list)
    LinearLayout llCreateGroupGoodsList;
    @BindView(R.id.tv_create_group_goods_list)
    TextView tvCreateGroupGoodsList;
    @BindView(R.id.tb_create_group_free)
    ToggleButton tbCreateGroupFree;
    @BindView(R.id.ll_create_group_free)
    LinearLayout llCreateGroupFree;
    @BindView(R.id.rv_create_group_free)
    RecyclerView rvCreateGroupFree;
    @BindView(R.id.ed_create_group_total_price)
    ClearEditText edCreateGroupTotalPrice;
    @BindView(R.id.tb_create_group_discount_by_card)
    ToggleButton tbCreateGroupDiscountByCard;
    @BindView(R.id.tb_create_group_point_by_card)
    ToggleButton tbCreateGroupPointByCard;
    @BindView(R.id.tb_create_group_score)
    ToggleButton tbCreateGroupScore;
    @BindView(R.id.rl_create_group_score)
    RelativeLayout rlCreateGroupScore;
    @BindView(R.id.ed_create_group_score)
    EditText edCreateGroupScore;
    @BindView(R.id.rl_create_group_freight)
    RelativeLayout rlCreateGroupFreight;
    @BindView(R.id.ed_create_group_freight)
    ClearEditText edCreateGroupFreight;
    @BindView(R.id.ed_create_group_commission)
    ClearEditText edCreateGroupCommission;
    @BindView(R.id.ed_create_group_content)
    EditText edCreateGroupContent;
    @BindView(R.id.tv_create_group_details_auto)
    TextView tvCreateGroupDetailsAuto;
    @BindView(R.id.iv_create_group_goods_pic)
    ImageView ivCreateGroupGoodsPic;
    @BindView(R.id.iv_create_group_top_arrow)
    ImageView ivCreateGroupTopArrow;
    @BindView(R.id.tv_create_group_preview)
    TextView tvCreateGroupPreview;
    @BindView(R.id.ll_create_group_root)
    LinearLayout llCreateGroupRoot;
    private CalendarPopup mCalendar;
    /**
     * Holds 1 while the start date is being picked and 2 for the end date. onViewClicked sets it
     * just before showing the shared calendar popup, and the popup callback branches on it.
     */
    private int mTimePosition;

    private ArrayList<VipCardBean> mVipCardBeanList;     //已选会员等级列表
    private ArrayList<ProductBean> mChooseGoods;   //已经选择的商品信息
    /**
     * -1 means no activity range has been chosen yet, and the products footer, the goods row and
     * toPreview all refuse to proceed in that state. Otherwise it holds the index of the picked
     * range dialog item, 0 to 2.
     */
    private int mPlatform = -1;

    private FreeGroupAdapter mAdapter;
    /**
     * Backs the free-combination adapter directly, so any change here must be followed by a notify
     * call on mAdapter.
     */
    private ArrayList<FreeCombinationBean> mFreeGroups;

    /**
     * True only when syncData received is_edit. The submit button then saves through the presenter
     * using mActivityId instead of opening a preview.
     */
    private boolean mIsEdit;
    private int mActivityId; //编辑时保存id
    /**
     * Assigned only inside the fixed and free toggle listeners. It decides which price field,
     * which product source and which combination_type toPreview uses.
     */
    private boolean mIsFreeGroup;
    private boolean mIsDiscountByCard;
    /**
     * Assigned only by the two point toggles, and true when the custom score row is shown.
     * toPreview then requires a non-negative score.
     */
    private boolean mIsCustomizePoint;

    /**
     * Zero means not chosen, which toPreview rejects. Values come from DataUtils.dateToStamp or
     * from the loaded marketing data.
     */
    private long mActivityStartTime;
    private long mActivityEndTime;
    /**
     * Holds either the image string from loaded data or the first path returned by the picker, and
     * is passed unchanged to setImage.
     */
    private String imageUrl;


    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters. initRecycler must create mAdapter before initEvent sets its click
        // listener. syncData runs last because it flips toggles through toggleOn/toggleOff and
        // then reads mIsFreeGroup, which only the toggle listeners assign.
        super.init(savedInstanceState);
        mPresenter = new MarketingAddAutoPresenterImpl();
        mPresenter.attachView(this);
        initView();
        initRecycler();
        initPicker();
        initEvent();
        syncData();
    }

    private void initView() {
        titleName.setText(R.string.create_group_title);
        // mLoadingDialog is inherited, and here it is given this activity's instance.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mFreeGroups = new ArrayList<>();
        mAdapter = new FreeGroupAdapter(mFreeGroups);
        // Nested scrolling is turned off so the group list moves with the surrounding form rather
        // than scrolling on its own.
        rvCreateGroupFree.setNestedScrollingEnabled(false);
        rvCreateGroupFree.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvCreateGroupFree);
        // The footer acts as the "add group" row and stays below every group item.
        addFooter();
    }

    private void addFooter() {
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_free_group_add, null);
        mAdapter.addFooterView(footer);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AddFreeCombinationActivity receives the platform as an extra, so a range must
                // exist before a group can be added.
                if (mPlatform < 0) {
                    showMsg("请先选择活动范围");
                    return;
                }
                //添加自由搭配
                Intent intent = new Intent(mContext, AddFreeCombinationActivity.class);
                intent.putExtra("platform", mPlatform);
                // The new group comes back in onActivityResult under REQ_FREE_COMBINATION and is
                // appended to mFreeGroups.
                startActivityForResult(intent, REQ_FREE_COMBINATION);
            }
        });
    }

    private void initPicker() {
        mCalendar = new CalendarPopup(this);
        // The popup returns the picked day as "yyyy-MM-dd" text. That text is turned into a stamp
        // string, then checked against the other bound and stored.
        mCalendar.setOnMyItemClickListener(text -> {
            try {
                String s = DataUtils.dateToStamp("yyyy-MM-dd", text);
                switch (mTimePosition) {
                    case 1:
                        // The start date uses the parsed stamp as it is, while the end date goes
                        // through DataUtils.getLastTimeOfDay.
                        long start = Long.parseLong(s);
                        // The bounds are compared only when the end is already set. A rejected
                        // pick returns before dismiss, so the popup stays open for another choice.
                        if (mActivityEndTime > 0 && start > mActivityEndTime) {
                            ToasUtils.toastShort(this, "开始时间不能大于结束时间！");
                            return;
                        }
                        mActivityStartTime = start;
                        tvCreateGroupStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd", s));
                        break;

                    case 2:
                        long end = DataUtils.getLastTimeOfDay(s);
                        // This mirrors the start check. With no start chosen yet (0), any end date
                        // is accepted.
                        if (mActivityStartTime > 0 && mActivityStartTime > end) {
                            ToasUtils.toastShort(this, "结束时间不能小于开始时间！");
                            return;
                        }
                        mActivityEndTime = end;
                        tvCreateGroupEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd", s));
                        break;

                    default:
                        break;
                }
            } catch (ParseException e) {
                // If parsing fails, both stamps and labels keep their old values, but the popup is
                // still dismissed below.
                e.printStackTrace();
            }
            mCalendar.dismiss();
        });
    }

    private void initEvent() {
        tbCreateGroupPointByCard.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The two point toggles are kept as opposites. Turning "point by card" on switches
                // the custom score toggle off and hides its row, and turning it off does the
                // reverse. Only then is mIsCustomizePoint true.
                mIsCustomizePoint = !on;
                if (on) {
                    // The partner toggle is changed with setToggleOff/setToggleOn, not
                    // toggleOff/toggleOn as in syncData.
                    tbCreateGroupScore.setToggleOff();
                    rlCreateGroupScore.setVisibility(View.GONE);
                } else {
                    tbCreateGroupScore.setToggleOn();
                    rlCreateGroupScore.setVisibility(View.VISIBLE);
                }
            }
        });
        tbCreateGroupScore.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                mIsCustomizePoint = on;
                if (on) {
                    tbCreateGroupPointByCard.setToggleOff();
                    rlCreateGroupScore.setVisibility(View.VISIBLE);
                } else {
                    tbCreateGroupPointByCard.setToggleOn();
                    rlCreateGroupScore.setVisibility(View.GONE);
                }
            }
        });
        tbCreateGroupFixed.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The fixed and free toggles are also kept as opposites. Fixed-on shows the
                // product summary row and hides the group section, and fixed-off does the reverse.
                mIsFreeGroup = !on;
                if (on) {
                    llCreateGroupGoodsList.setVisibility(View.VISIBLE);
                    llCreateGroupFree.setVisibility(View.GONE);
                    tbCreateGroupFree.setToggleOff();
                } else {
                    llCreateGroupGoodsList.setVisibility(View.GONE);
                    llCreateGroupFree.setVisibility(View.VISIBLE);
                    tbCreateGroupFree.setToggleOn();
                }
            }
        });
        tbCreateGroupFree.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                mIsFreeGroup = on;
                if (on) {
                    llCreateGroupGoodsList.setVisibility(View.GONE);
                    llCreateGroupFree.setVisibility(View.VISIBLE);
                    tbCreateGroupFixed.setToggleOff();
                } else {
                    llCreateGroupGoodsList.setVisibility(View.VISIBLE);
                    llCreateGroupFree.setVisibility(View.GONE);
                    tbCreateGroupFixed.setToggleOn();
                }
            }
        });
        tbCreateGroupDiscountByCard.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // This only records the flag, which toPreview sends as is_share_discount 1 or 0.
                mIsDiscountByCard = on;
            }
        });

        //点击修改分组
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped index is stored so the REQ_FREE_COMBINATION_EDIT result can replace
                // or remove that same entry. The group at that index is sent as the "data" extra
                // for editing.
                mFreePosition = position;
                Intent intent = new Intent(mContext, AddFreeCombinationActivity.class);
                intent.putExtra("platform", mPlatform);
                intent.putExtra("data", mFreeGroups.get(position));
                startActivityForResult(intent, REQ_FREE_COMBINATION_EDIT);
            }
        });
    }


    /**
     * 获得套餐详情
     *
     * @param content
     */
    @Override
    public void showDetails(String content) {
        // Empty or null content leaves the current text as it is. Otherwise the text is replaced
        // and the cursor moved to its end.
        if (!TextUtils.isEmpty(content)) {
            edCreateGroupContent.setText(content);
            edCreateGroupContent.setSelection(content.length());
        }
    }


    /**
     * Reads three extras: is_edit, marketing_info and is_copy. Without marketing data it returns
     * at once and the form stays blank.
     */
    private void syncData() {
        Bundle extras = getIntent().getExtras();
        boolean isCopy = false;
        MarketingBean.ListBean data = null;
        if (extras != null) {
            mIsEdit = extras.getBoolean("is_edit");
            data = extras.getParcelable("marketing_info");
            isCopy = extras.getBoolean("is_copy", false);
            // A copy keeps all values but clears activity_id. mActivityId is read from the data
            // only in edit mode.
            if (isCopy && data != null) {
                data.setActivity_id(0);
            }
        }
        if (data == null) {
            return;
        }
        // combination_type 1 means free combination. These calls go through the toggle listeners,
        // which set mIsFreeGroup and the section visibility before the product and group blocks
        // below read it.
        if (data.getCombination_type() == 1) {
            tbCreateGroupFree.toggleOn();
        } else {
            tbCreateGroupFree.toggleOff();
        }
        if (data.getIs_point() == 1) {
            tbCreateGroupScore.toggleOn();
        } else {
            tbCreateGroupScore.toggleOff();
        }

        if (data.getIs_share_discount() == 1) {
            tbCreateGroupDiscountByCard.toggleOn();
        } else {
            tbCreateGroupDiscountByCard.toggleOff();
        }
        if (!TextUtils.isEmpty(data.getName())) {
            edCreateGroupName.setText(data.getName());
        }

        if (data.getBegin_time() > 0) {
            mActivityStartTime = data.getBegin_time();
            tvCreateGroupStartTime.setText(DataUtils.stampToDate("yyyy-MM-dd", data.getBegin_time()));
        }
        if (data.getEnd_time() > 0) {
            mActivityEndTime = data.getEnd_time();
            tvCreateGroupEndTime.setText(DataUtils.stampToDate("yyyy-MM-dd", data.getEnd_time()));
        }
        // Changing the platform clears mChooseGoods and mFreeGroups. It therefore has to run
        // before those lists are filled below, or the loaded products and groups would be wiped.
        onPlatformChosen(data.getPlatform());
        //报名等级ID
        if (!ArrayUtils.nullOrEmpty(data.getActivity_levels())) {
            if (mVipCardBeanList == null) {
                mVipCardBeanList = new ArrayList<>();
            }
            for (MarketingBean.ListBean.ActivityLevelBean bean : data.getActivity_levels()) {
                VipCardBean cardBean = new VipCardBean();
                cardBean.setLevel_id(bean.getLevel_id());
                cardBean.setName(bean.getName());
                mVipCardBeanList.add(cardBean);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mVipCardBeanList.size(); i++) {
                sb.append(mVipCardBeanList.get(i).getName());
                if (i < mVipCardBeanList.size() - 1) {
                    sb.append("、");
                }
            }
            String text = sb.toString();
            text = DefaultUtil.getMaxLengthText(text, 10);
            tvCreateGroupJoinMember.setText(text);
        }
        //固定商品
        if (!mIsFreeGroup && !ArrayUtils.nullOrEmpty(data.getActivity_products())) {
            for (MarketingBean.ListBean.ActivityProductsBean gs : data.getActivity_products()) {
                if (gs.getProduct() == null) {
                    continue;
                }
                gs.getProduct().setChosenNumber(gs.getPer_amount());
                if (mChooseGoods == null) {
                    mChooseGoods = new ArrayList<>();
                }
                mChooseGoods.add(gs.getProduct());
            }

            // A name is appended only while the text is shorter than 10 characters, and "..." is
            // always added. For example, Apple, Banana and Cherry give "Apple," (6), then
            // "Apple,Banana," (13), so Cherry is skipped and the label reads "Apple,Banana,...".
            StringBuilder sb = new StringBuilder();
            if (!ArrayUtils.nullOrEmpty(mChooseGoods)) {
                double price;
                for (ProductBean bean : mChooseGoods) {
                    if (sb.length() < 10) {
                        sb.append(bean.getName());
                        sb.append(",");
                    }
                    price = bean.getOut_price();
                    int number = bean.getChosenNumber();
                }
                sb.append("...");
            }
            String text = sb.toString();
            tvCreateGroupGoodsList.setText(text);
        }

        //自由搭配
        mFreeGroups.clear();
        if (mIsFreeGroup && !ArrayUtils.nullOrEmpty(data.getMarketing_activity_group())) {
            mFreeGroups.addAll(data.getMarketing_activity_group());
        }
        mAdapter.notifyDataSetChanged();

        // Both price fields receive the same discount_value. toPreview reads only the one that
        // matches mIsFreeGroup.
        edCreateGroupTotalPrice.setText(NumberUtils.saveTwo(data.getDiscount_value()));
        edCreateGroupFreeTotalPrice.setText(NumberUtils.saveTwo(data.getDiscount_value()));
        edCreateGroupFreight.setText(NumberUtils.saveTwo(data.getFreight_price()));
        edCreateGroupScore.setText(NumberUtils.saveTwo(data.getPoint()));
        edCreateGroupCommission.setText(NumberUtils.saveTwo(data.getPercentage()));
        if (!TextUtils.isEmpty(data.getImage())) {
            imageUrl = data.getImage();
            GlideApp.with(this)
                    .load(imageUrl)
                    .placeholder(R.drawable.add_img)
                    .error(R.drawable.add_img)
                    .centerCrop()
                    .into(ivCreateGroupGoodsPic);
        }
        // Edit mode renames the title and the submit button and keeps the activity id for saving.
        // Edit and copy both restore the stored mark text.
        if (mIsEdit) {
            titleName.setText("编辑套餐");
            mActivityId = data.getActivity_id();
            edCreateGroupContent.setText(data.getMark());
            tvCreateGroupPreview.setText("保存");
        }
        if (isCopy) {
            edCreateGroupContent.setText(data.getMark());
        }
    }

    @OnClick({R.id.rl_create_group_range, R.id.rl_create_group_start_time, R.id.rl_create_group_end_time,
            R.id.rl_create_group_join_member, R.id.rl_create_group_goods_list, R.id.ll_create_group_top,
            R.id.tv_create_group_preview, R.id.tv_create_group_details_auto, R.id.title_left,
            R.id.fl_create_group_fixed_tip, R.id.fl_create_group_free_tip, R.id.iv_create_group_goods_pic})
    public void onViewClicked(View view) {
        // The keyboard is closed before any click handling, so pickers and dialogs are not hidden
        // behind it.
        KeyBoardUtils.closeKeyboard(this);
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;

            case R.id.rl_create_group_range:
                showRangeDialog();
                break;

            case R.id.rl_create_group_start_time:
                mTimePosition = 1;
                mCalendar.showPopupWindow(llCreateGroupRoot, this);
                break;

            case R.id.rl_create_group_end_time:
                mTimePosition = 2;
                mCalendar.showPopupWindow(llCreateGroupRoot, this);
                break;

            case R.id.rl_create_group_join_member:
                chooseVipLevel();
                break;

            // Products depend on the range, so the chooser is blocked until one is picked. The
            // chooser receives the current selection and mActivityId, and its result returns under
            // GOODS_CHOOSE_REQUEST_CODE.
            case R.id.rl_create_group_goods_list:
                if (mPlatform < 0) {
                    showMsg("请先选择活动范围");
                    return;
                }

                //固定搭配（选择商品）
                GoodsChooseActivity.startForResult(this, mActivityId, mPlatform, mChooseGoods, GoodsChooseActivity.GOODS_CHOOSE_REQUEST_CODE);
                break;

            case R.id.tv_create_group_preview:
                // With true, the content text is required, and the bean is saved (edit) or
                // previewed (create).
                toPreview(true);
                break;

            case R.id.tv_create_group_details_auto:
                // With false, the content text may be empty, and the built bean is sent to the
                // presenter's createGroupDetails.
                toPreview(false);
                break;

            case R.id.iv_create_group_goods_pic:
                chooseImage();
                break;

            case R.id.ll_create_group_top:
                showOrHideFree();
                break;

            case R.id.fl_create_group_fixed_tip:
                showTipDialog("固定搭配", "指定商品，指定套餐价格，打包出售 ");
                break;

            case R.id.fl_create_group_free_tip:
                showTipDialog("自由搭配", "顾客可以任选套餐内商品，如罐头20个任选，指定价格");
                break;
        }
    }


    private void chooseImage() {
        PictureSelectorUtil.getInstance()
                .chooseSingleImage(mContext)
                .result(new PictureSelectorUtil.ImageCallBack() {
                    @Override
                    public void selectionPictures(List<String> pics1) {
                        // Only the first returned path is kept. An empty or null result leaves the
                        // current image unchanged.
                        if (ArrayUtil.isNotNullAndEmpty(pics1)) {
                            imageUrl = pics1.get(0);
                            GlideApp.with(CreateGroupActivity.this)
                                    .load(imageUrl)
                                    .placeholder(R.drawable.add_img)
                                    .error(R.drawable.add_img)
                                    .centerCrop()
                                    .into(ivCreateGroupGoodsPic);
                        }
                    }
                });
    }

    private void showTipDialog(String title, String content) {
        new MaterialDialog.Builder(this)
                .title(title)
                .content(content)
                .positiveText("确定")
                .show();
    }

    private void showOrHideFree() {
        // The arrow and the group list visibility change together, so the arrow points up while
        // the list is open.
        if (rvCreateGroupFree.getVisibility() == View.GONE) {
            //打开
            ivCreateGroupTopArrow.setImageResource(R.drawable.arrow_u);
            rvCreateGroupFree.setVisibility(View.VISIBLE);

        } else {
            //关闭
            ivCreateGroupTopArrow.setImageResource(R.drawable.arrow_d);
            rvCreateGroupFree.setVisibility(View.GONE);
        }
    }

    //选择活动范围
    private void showRangeDialog() {
        new MaterialDialog.Builder(mContext)
                .items("通用类型", "到店消费", "线上橱窗")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The dialog position, 0 to 2, becomes the platform code.
                        onPlatformChosen(which);
                    }
                })
                .show();
    }

    private void onPlatformChosen(int which) {
        // Choosing the same range again does nothing, so products and groups already picked for it
        // are kept.
        if (mPlatform == which) {
            return;
        }
        // Products, groups and their price fields were chosen for the old platform, so they are
        // cleared when it changes.
        if (mChooseGoods != null) {
            mChooseGoods.clear();
            tvCreateGroupGoodsList.setText("");
            edCreateGroupTotalPrice.setText("");
        }
        if (mFreeGroups != null) {
            mFreeGroups.clear();
            mAdapter.notifyDataSetChanged();
            edCreateGroupFreeTotalPrice.setText("");
        }
        mPlatform = which;
        switch (which) {
            case 0:
                tvCreateGroupRange.setText("通用类型");
                break;
            case 1:
                tvCreateGroupRange.setText("到店消费");
                break;
            case 2:
                tvCreateGroupRange.setText("线上橱窗");
                break;
            default:
                break;
        }
        // The freight row is hidden only for platform 1. toPreview likewise requires freight only
        // when the platform is not 1.
        if (mPlatform != 1) {
            rlCreateGroupFreight.setVisibility(View.VISIBLE);
        } else {
            rlCreateGroupFreight.setVisibility(View.GONE);
        }
    }


    private void chooseVipLevel() {
        new MaterialDialog.Builder(this)
                .items("所有顾客（散客和会员）", "所有会员（无卡会员和有卡会员）", "部分等级会员")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Choices 0 and 1 replace the selection with a single entry whose level id
                        // is -1 for all customers or 0 for all members.
                        switch (which) {
                            case 0:
                                mVipCardBeanList = new ArrayList<>();
                                mVipCardBeanList.add(new VipCardBean(-1, "所有顾客"));
                                tvCreateGroupJoinMember.setText("所有顾客");
                                break;
                            case 1:
                                mVipCardBeanList = new ArrayList<>();
                                mVipCardBeanList.add(new VipCardBean(0, "所有会员"));
                                tvCreateGroupJoinMember.setText("所有会员");
                                break;

                            case 2:
                                // If the current selection holds one of those entries (id -1 or
                                // 0), the level chooser opens with nothing preselected. Otherwise
                                // it receives the current list, and its result returns under
                                // VIP_CARDS_COOOSE_REQUEST_CODE.
                                boolean hasNoCard = false;
                                if (mVipCardBeanList != null && mVipCardBeanList.size() > 0) {
                                    //已选
                                    for (VipCardBean bean1 : mVipCardBeanList) {
                                        if (bean1.getLevel_id() == 0 || bean1.getLevel_id() == -1) {
                                            hasNoCard = true;
                                            break;
                                        }
                                    }
                                }
                                if (hasNoCard) {
                                    //已选过所有会员或所有顾客
                                    VipCardChooseActivity.startForResult(mContext, null, VipCardChooseActivity.VIP_CARDS_COOOSE_REQUEST_CODE);
                                } else {
                                    VipCardChooseActivity.startForResult(mContext, mVipCardBeanList, VipCardChooseActivity.VIP_CARDS_COOOSE_REQUEST_CODE);
                                }
                                break;

                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Checks run in a fixed order, and the first failure shows a message and returns without
     * building anything. The order is name, dates, member levels, range, products or groups,
     * price, custom score, freight (unless platform 1), then content (only when preview is true).
     */
    private void toPreview(boolean preview) {
        String groupName = edCreateGroupName.getText().toString();
        // The price comes from whichever total field belongs to the current combination mode.
        String groupPrice = mIsFreeGroup ? edCreateGroupFreeTotalPrice.getText().toString() :
                edCreateGroupTotalPrice.getText().toString();
        String groupContent = edCreateGroupContent.getText().toString();
        String groupScore = edCreateGroupScore.getText().toString();

        String groupFreight = edCreateGroupFreight.getText().toString();
        String groupCommission = edCreateGroupCommission.getText().toString();

        if (TextUtils.isEmpty(groupName)) {
            showMsg("活动名称不能为空");
            return;
        }
        if (mActivityStartTime == 0) {
            showMsg("请选择开始时间");
            return;
        }
        if (mActivityEndTime == 0) {
            showMsg("请选择结束时间");
            return;
        }
        if (mVipCardBeanList == null || mVipCardBeanList.isEmpty()) {
            showMsg("请选参与的会员等级");
            return;
        }
        if (mPlatform < 0) {
            showMsg("请选择活动范围");
            return;
        }

        if (mIsFreeGroup) {
            //自由搭配
            if (ArrayUtils.nullOrEmpty(mFreeGroups)) {
                showMsg("请添加自由搭配分组");
                return;
            }

        } else {
            //固定搭配
            if (ArrayUtils.nullOrEmpty(mChooseGoods)) {
                showMsg("请选择活动商品");
                return;
            }
        }
        if (TextUtils.isEmpty(groupPrice)) {
            showMsg("请输入套餐总价");
            return;
        }
        // The point value stays -1 when custom points are off and is sent that way. With custom
        // points on, empty input is rejected, and so is input that NumberUtils.stringToDouble
        // turns into a negative number.
        double fraction = -1;
        if (mIsCustomizePoint) {
            if (TextUtils.isEmpty(groupScore)) {
                showMsg("请输入积分");
                return;
            }
            fraction = NumberUtils.stringToDouble(groupScore);
            if (fraction < 0) {
                showMsg("积分不应为负");
                return;
            }
        }

        if (mPlatform != 1) {
            if (TextUtils.isEmpty(groupFreight)) {
                showMsg("请输入运费");
                return;
            }
        }
        if (preview && TextUtils.isEmpty(groupContent)) {
            showMsg("请输入活动内容");
            return;
        }

        MarketingBean.ListBean bean = new MarketingBean.ListBean();
        // Every bean built here gets kind 5, and each fixed-product entry copies the same kind
        // below.
        bean.setKind(5);
        bean.setName(groupName);
        bean.setBegin_time(mActivityStartTime);
        bean.setEnd_time(mActivityEndTime);
        // A fresh level list is filled with one ActivityLevelBean per chosen VipCardBean,
        // including the -1 and 0 entries.
        bean.setActivity_levels(new ArrayList<>());
        //报名等级ID
        if (!ArrayUtils.nullOrEmpty(mVipCardBeanList)) {
            MarketingBean.ListBean.ActivityLevelBean levelBean;
            for (VipCardBean b : mVipCardBeanList) {
                levelBean = new MarketingBean.ListBean.ActivityLevelBean();
                levelBean.setLevel_id(b.getLevel_id());
                levelBean.setName(b.getName());
                bean.getActivity_levels().add(levelBean);
            }
        }

        bean.setPlatform(mPlatform);
        bean.setCombination_type(mIsFreeGroup ? 1 : 0);
        bean.setDiscount_value(NumberUtils.stringToDouble(groupPrice));

        // The amount is always 1.
        bean.setAmount(1);
        if (mIsFreeGroup) {
            //自由搭配传分组列表
            bean.setMarketing_activity_group(mFreeGroups);
        } else {
            //固定搭配传商品列表
            bean.setActivity_products(new ArrayList<>());
            // Each chosen product becomes one ActivityProductsBean, carrying its chosenNumber as
            // per_amount along with the current platform and product id.
            for (ProductBean b : mChooseGoods) {
                MarketingBean.ListBean.ActivityProductsBean activityProductsBean =
                        new MarketingBean.ListBean.ActivityProductsBean();
                activityProductsBean.setPer_amount(b.getChosenNumber());
                activityProductsBean.setProduct(b);
                activityProductsBean.setPlatform(mPlatform);
                activityProductsBean.setKind(bean.getKind());
                activityProductsBean.setProduct_id(b.getProduct_id());
                bean.getActivity_products().add(activityProductsBean);
            }
        }
        bean.setIs_point(mIsCustomizePoint ? 1 : 0);
        bean.setPoint(fraction);
        // Freight is converted even when platform 1 hid its row and left the field unchecked.
        bean.setFreight_price(NumberUtils.stringToDouble(groupFreight));
        bean.setPercentage(NumberUtils.stringToDouble(groupCommission));
        bean.setIs_share_discount(mIsDiscountByCard ? 1 : 0);
        bean.setMark(groupContent);
        bean.setImage(imageUrl);


        // There are three outcomes. Submit in edit mode sends the bean with the stored id to
        // saveGroupMarketing, submit in create mode opens GroupDetailsActivity as a preview, and
        // the details button asks the presenter to create details.
        if (preview) {
            if (mIsEdit) {
                //存储更新
                bean.setActivity_id(mActivityId);
                mPresenter.saveGroupMarketing(bean);
            } else {
                GroupDetailsActivity.startForPreview(this, bean);
            }
        } else {
            mPresenter.createGroupDetails(bean);
        }
    }

    /**
     * Request codes for adding a new free group and for editing an existing one. They are
     * distinguished in onActivityResult.
     */
    private static final int REQ_FREE_COMBINATION = 0x00;
    private static final int REQ_FREE_COMBINATION_EDIT = 0x01;


    @Override
    public void showProgress() {
        super.showProgress();
        // The submit button stays disabled while a request is in progress and is enabled again in
        // disProgress, which blocks repeated submits.
        tvCreateGroupPreview.setEnabled(false);
    }

    @Override
    public void disProgress() {
        super.disProgress();
        tvCreateGroupPreview.setEnabled(true);
    }

    /**
     * Index of the group being edited. It is set on item click and used only by the
     * REQ_FREE_COMBINATION_EDIT result.
     */
    private int mFreePosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case VipCardChooseActivity.VIP_CARDS_COOOSE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // The chooser's list replaces the whole selection. The label uses the same
                    // scheme as products: names are added while the text is under 10 characters,
                    // then "..." is appended.
                    mVipCardBeanList = data.getParcelableArrayListExtra("vip_cards_choose_result");
                    StringBuilder sb = new StringBuilder();
                    for (VipCardBean bean : mVipCardBeanList) {
                        if (sb.length() < 10) {
                            sb.append(bean.getName());
                            sb.append(",");
                        }
                    }
                    sb.append("...");
                    String text = sb.toString();
                    tvCreateGroupJoinMember.setText(text);
                }
                break;

            case GoodsChooseActivity.GOODS_CHOOSE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    StringBuilder sb = new StringBuilder();
                    ArrayList<ProductBean> result = data.getParcelableArrayListExtra(GoodsChooseActivity.EXTRA_GOODS_CHOOSE_RESULT);
                    // The returned list replaces the selection outright. The total is the sum of
                    // out_price times chosenNumber; for example, 12.5 × 2 plus 5 × 1 gives 30,
                    // which is formatted by NumberUtils.saveTwo.
                    mChooseGoods = result;
                    double price = 0;
                    if (mChooseGoods != null) {
                        for (ProductBean bean : mChooseGoods) {
                            if (sb.length() < 10) {
                                sb.append(bean.getName());
                                sb.append(",");
                            }
                            price += bean.getOut_price() * bean.getChosenNumber();
                        }
                        sb.append("...");
                    }
                    String text = sb.toString();
                    tvCreateGroupGoodsList.setText(text);
                    // The computed total is written only in fixed mode, so a free-mode price the
                    // user typed is not overwritten.
                    if (!mIsFreeGroup) {
                        edCreateGroupTotalPrice.setText(NumberUtils.saveTwo(price));
                    }
                }
                break;

            case REQ_FREE_COMBINATION:
                //新增自由搭配分组
                if (resultCode == RESULT_OK) {
                    // A missing group is ignored, but the adapter is still refreshed.
                    FreeCombinationBean bean = data.getParcelableExtra("data");
                    if (bean != null) {
                        mFreeGroups.add(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case REQ_FREE_COMBINATION_EDIT:
                //修改分组
                if (resultCode == RESULT_OK) {
                    // A "del" result removes the group at mFreePosition. Otherwise a returned
                    // group replaces it in place.
                    boolean del = data.getBooleanExtra("del", false);
                    FreeCombinationBean bean = data.getParcelableExtra("data");
                    if (del) {
                        mFreeGroups.remove(mFreePosition);
                    } else {
                        if (bean != null) {
                            mFreeGroups.set(mFreePosition, bean);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;

            case 500:
                if (resultCode == RESULT_OK) {
                    finish();
                }

                break;
        }
    }


    @Override
    protected int getContentViewId() {
        // The layout that supplies every view bound above.
        return R.layout.activity_create_group;
    }

}
