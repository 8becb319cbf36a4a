/*
 * Edits or creates a membership card: when launched with a "detail" parcelable it fills the form
 * from that card and loads shop categories to rebuild any per-category discounts, otherwise it
 * starts with an empty form. Toggles, picker dialogs and returned activity results write into
 * member fields, and saveVipCard validates those fields and the text inputs, builds one JSON
 * request and posts it. Category discounts live in mDiscountList, a flat list shared with an
 * expandable adapter in which group rows are VipCardDiscountBean and child rows are
 * GoodsCategoryBean.ListBean. Discount rows added on other screens arrive through EventBus and are
 * merged into that list, and deleting a row goes through RemindDialog and, for saved rows, the
 * server. The EventBus registration made in init is released in onDestroy.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.bean.ShoppingCardBean;
import com.calritia.snailshop.bean.VipCardDetailBean;
import com.calritia.snailshop.bean.VipCardDiscountBean;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.VipCardDiscountAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.snail.common.utils.ArrayUtil;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class implements RemindDialog.RemindDialogCallBack so that the delete confirmation dialog
 * can report back through entryCallBack, which matches the dialog's tag string.
 */
public class VipCardEditActivity extends BaseNewActivity implements RemindDialog.RemindDialogCallBack {

    /**
     * Request code for the background color picker; onActivityResult reads "color" and "colorName"
     * from the result when it gets this code.
     */
    private final int REQUEST_CODE_COLOR = 1;

    /**
     * Request code for ChooseShoppingCardActivity; onActivityResult reads the chosen
     * ShoppingCardBean from the "bean" extra when it gets this code.
     */
    private final int REQ_SHOPPING_CARD = 2;

    /**
     * ButterKnife binds the views below from activity_vip_card_edit, so they can be used only
     * after the base class has set the content view and bound the views, before init runs.
     */
    @BindView(R.id.title_name)
    TextView      titleName;
    @BindView(R.id.title_right)
    TextView      titleRight;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.nsv_vip_card_edit_scroll)
    NestedScrollView nsvVipCardEditScroll;
    @BindView(R.id.ed_vip_card_edit_name)
    EditText      edVipCardEditName;
    @BindView(R.id.tv_vip_card_edit_background)
    TextView      tvVipCardEditBackground;
    @BindView(R.id.ed_vip_card_edit_open_price)
    EditText      edVipCardEditOpenPrice;
    @BindView(R.id.ed_vip_card_edit_price)
    EditText      edVipCardEditPrice;
    @BindView(R.id.ed_vip_card_edit_reg_price)
    EditText      edVipCardEditRegPrice;
    @BindView(R.id.ll_vip_card_edit_gift_amount)
    LinearLayout  llVipCardEditGiftAmount;
    @BindView(R.id.ll_vip_card_edit_gift_shopping_card)
    LinearLayout  llVipCardEditGiftShoppingCard;
    @BindView(R.id.ll_vip_card_edit_gift_shopping_card_amount)
    LinearLayout  llVipCardEditGiftShoppingCardAmount;
    @BindView(R.id.ed_vip_card_edit_gift_amount)
    EditText      edVipCardEditGiftAmount;
    @BindView(R.id.tv_vip_card_edit_gift_type)
    TextView      tvVipCardEditGiftType;
    @BindView(R.id.tv_vip_card_edit_gift_shopping_card)
    TextView      tvVipCardEditGiftShoppingCard;
    @BindView(R.id.ed_vip_card_edit_gift_shopping_card_amount)
    EditText      edVipCardEditGiftShoppingCardAmount;
    @BindView(R.id.tb_vip_card_edit_member_price)
    ToggleButton  tbVipCardEditMemberPrice;
    @BindView(R.id.tb_vip_card_edit_member_point)
    ToggleButton  tbVipCardEditMemberPoint;
    @BindView(R.id.ll_vip_card_member_point)
    LinearLayout  llVipCardMemberPoint;
    @BindView(R.id.ed_vip_card_edit_member_point)
    EditText      edVipCardEditMemberPoint;
    @BindView(R.id.tb_vip_card_edit_share_discount)
    ToggleButton  tbVipCardEditShareDiscount;
    @BindView(R.id.tv_vip_card_edit_exp_type)
    TextView      tvVipCardEditExpType;
    @BindView(R.id.ll_vip_card_edit_exp_day)
    LinearLayout  llVipCardEditExpDay;
    @BindView(R.id.ed_vip_card_edit_exp_day)
    EditText      edVipCardEditExpDay;
    @BindView(R.id.ll_vip_card_edit_exp_date)
    LinearLayout  llVipCardEditExpDate;
    @BindView(R.id.tv_vip_card_edit_exp_date)
    TextView      tvVipCardEditExpDate;
    @BindView(R.id.tb_vip_card_edit_discount)
    ToggleButton  tbVipCardEditDiscount;
    @BindView(R.id.ll_vip_card_edit_discount_y)
    LinearLayout  llVipCardEditDiscountY;
    @BindView(R.id.rv_vip_card_edit_discount)
    RecyclerView  rvVipCardEditDiscount;
    @BindView(R.id.ll_vip_card_edit_discount_n)
    LinearLayout  llVipCardEditDiscountN;
    @BindView(R.id.ed_vip_card_edit_server_discount)
    EditText      edVipCardEditServerDiscount;
    @BindView(R.id.ed_vip_card_edit_product_discount)
    EditText      edVipCardEditProductDiscount;
    @BindView(R.id.ed_vip_card_edit_group_discount)
    EditText      edVipCardEditGroupDiscount;
    @BindView(R.id.ed_vip_card_edit_appointment_group_discount)
    EditText      edVipCardEditAppointmentGroupDiscount;
    @BindView(R.id.tb_vip_card_edit_hide_shop)
    ToggleButton  tbVipCardEditHideShop;
    @BindView(R.id.tb_vip_card_edit_hide_mini)
    ToggleButton  tbVipCardEditHideMini;

    /**
     * Holds the color code of the card background; -1 means none chosen yet, and saveVipCard
     * rejects any negative value. A color result with no "color" extra also falls back to -1.
     */
    private int mVipCardColor    = -1;
    /**
     * 0 gives member balance and 1 gives a shopping card, matching both the order of items in
     * showGiftTypeDialog and the server's give_type.
     */
    private int mGiftType;
    /**
     * Id of the gifted shopping card; 0 means none chosen, and saveVipCard refuses gift type 1
     * while it is 0.
     */
    private int mGiftShoppingCardId;
    /**
     * Expiry mode: 0 permanent, 1 a fixed number of days, 2 a fixed date. -1 means not chosen, and
     * saveVipCard blocks on it.
     */
    private int mExpType         = -1;
    /**
     * Expiry date as a Unix timestamp in seconds, not milliseconds. It is set by the date picker
     * or by the loaded card, and 0 means unset.
     */
    private long mExpDate;
    private boolean mIsHaveVipPrice;
    private boolean mIsOpenPoint;
    private boolean mIsShareDiscount;
    /**
     * true means per-category discounts (the recycler panel), false means uniform service and
     * product discounts. It is written only through changeDiacountType.
     */
    private boolean mIsDetailDiscount;
    private boolean mHideInShop;
    private boolean mHideInMini;


    private TimePickerView mTimePicker;
    /**
     * Flat backing list of the expandable adapter: expanded group rows are followed by their child
     * rows. Positions from click callbacks index into this list.
     */
    private List<MultiItemEntity> mDiscountList;
    private VipCardDiscountAdapter mAdapter;
    /**
     * Card being edited; null means a new card is being created. It decides whether levelId is
     * sent, whether category data is loaded and which success path runs.
     */
    private VipCardDetailBean mDetailBean;

    /**
     * Adapter position of the row awaiting delete confirmation; it is kept between the dialog
     * click and delDiscount or notifyDel.
     */
    private int delPosition;
    /**
     * Set when discounts change on this screen. Leaving by the title back button or by system back
     * then returns RESULT_OK so the caller can refresh.
     */
    private boolean isEdit;

    /**
     * Runs the setup steps in dependency order: the adapter is built in initRecycler before
     * initEvent attaches its child-click listener, and the toggle listeners are attached before
     * initData seeds the toggles from the loaded card.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The registration makes notification receive ChooseVipCardDiscount events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        initView();

        initPicker();

        initRecycler();

        initEvent();

        initData();
    }

    /**
     * Sets the title bar and starts in uniform discount mode, with the category panel hidden and
     * the flag cleared, until initDetail says otherwise.
     */
    private void initView() {
        titleName.setText("会员卡编辑");
        titleRight.setText("保存");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.backgurangde));

        llVipCardEditDiscountY.setVisibility(View.GONE);
        llVipCardEditDiscountN.setVisibility(View.VISIBLE);
        mIsDetailDiscount = false;
    }

    /**
     * Builds a date-only picker (year, month and day shown; hour, minute and second hidden) that
     * starts on today.
     */
    private void initPicker() {
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker gives milliseconds, so they are divided by 1000 before
                // DataUtils.getCustomizeDayNight and its result is divided again, which keeps
                // mExpDate in seconds as both stampToDate and the exp_time field use it.
                mExpDate = DataUtils.getCustomizeDayNight(0, date.getTime()/1000).getTime()/1000;
                tvVipCardEditExpDate.setText(DataUtils.stampToDate("yyyy年MM月dd日", mExpDate));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setDate(Calendar.getInstance()).setContentTextSize(20).build();
    }

    /**
     * Binds the adapter to mDiscountList itself rather than a copy, so changes to the list show up
     * after a notifyDataSetChanged call.
     */
    private void initRecycler() {
        mDiscountList = new ArrayList<>();
        mAdapter = new VipCardDiscountAdapter(mDiscountList);
        rvVipCardEditDiscount.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off because the recycler sits inside a NestedScrollView and
        // should scroll with the page.
        rvVipCardEditDiscount.setNestedScrollingEnabled(false);
        mAdapter.bindToRecyclerView(rvVipCardEditDiscount);
        // Turns on the delete control on child rows, which produces the tv_item_vd_children_delete
        // clicks handled in initEvent.
        mAdapter.setDel(true);
    }

    /**
     * Each toggle listener copies its state into a boolean field, and saveVipCard reads those
     * booleans rather than the toggles.
     */
    private void initEvent() {
        tbVipCardEditMemberPrice.setOnToggleChanged(on -> mIsHaveVipPrice = on);
        tbVipCardEditMemberPoint.setOnToggleChanged(on -> {
            mIsOpenPoint = on;
            llVipCardMemberPoint.setVisibility(on ? View.VISIBLE : View.GONE);
        });
        tbVipCardEditShareDiscount.setOnToggleChanged(on -> mIsShareDiscount = on);
        tbVipCardEditDiscount.setVisibility(View.VISIBLE);
        // Outside the plus version the switch to category discounts is refused. A prompt is shown,
        // the toggle is forced back off and the method returns before changeDiacountType, so
        // mIsDetailDiscount keeps its old value.
        tbVipCardEditDiscount.setOnToggleChanged(on -> {
            if (!Constant.isPlusVersion()) {
                showPlusVersionDialog();
                tbVipCardEditDiscount.setToggleOff();
                return;
            }
            changeDiacountType(on);
        });
        tbVipCardEditHideShop.setOnToggleChanged(on -> mHideInShop = on);
        tbVipCardEditHideMini.setOnToggleChanged(on -> mHideInMini = on);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // A tap on a discount row opens VipCardDiscountEditActivity for that row's whole
                // parent category, passing the level id, category id and name, and the current
                // children as a parcelable list.
                case R.id.ll_item_vd_children:
                    // Item type 1 rows return at once, so only child rows go on to the parent
                    // lookup and cast below.
                    if (mDiscountList.get(position).getItemType() == 1) {
                        return;
                    }
                    int parentPosition = mAdapter.getParentPosition(mDiscountList.get(position));
                    VipCardDiscountBean bean = (VipCardDiscountBean) mAdapter.getData().get(parentPosition);
                    // Needs a loaded card, because the editor is keyed by the card's level id; on
                    // a new card the tap does nothing.
                    if (bean == null || mDetailBean == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("levelId", mDetailBean.getLevel_id());
                    bundle.putInt("categoryId", bean.getCategoryId());
                    bundle.putString("categoryName", bean.getName());
                    bundle.putParcelableArrayList("category", (ArrayList) bean.getSubItems());
                    Intent intent = new Intent(this, VipCardDiscountEditActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                // The delete control only records the position and asks for confirmation. The
                // "删除折扣" tag passed to RemindDialog is the key entryCallBack uses to call
                // delDiscount.
                case R.id.tv_item_vd_children_delete:
                    delPosition = position;
                    GoodsCategoryBean.ListBean discount = (GoodsCategoryBean.ListBean) mDiscountList.get(delPosition);
                    RemindDialog dialog = new RemindDialog(this, "删除折扣");
                    dialog.setTitle("温馨提示");
                    dialog.setMid("是否删除“" + discount.getName() + "”分类的折扣信息？");
                    dialog.setCancelColor(R.color.white_background);
                    dialog.setEntryColor(R.color.white_background);
                    dialog.setTv_entry_dialog_text("删除");
                    dialog.setTv_cancel_dialog_text("取消");
                    dialog.setCallBack(this);
                    dialog.showDialog();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Keeps the flag and the two discount panels in step: the category recycler is shown when on
     * is true, the uniform inputs when it is false.
     */
    private void changeDiacountType(boolean on) {
        mIsDetailDiscount = on;
        llVipCardEditDiscountY.setVisibility(on ? View.VISIBLE : View.GONE);
        llVipCardEditDiscountN.setVisibility(on ? View.GONE : View.VISIBLE);
    }

    @Override
    public void entryCallBack(String entry) {
        // Dispatches on the tag string each RemindDialog was made with; tags other than "删除折扣" do
        // nothing.
        switch (entry) {
            case "删除折扣":
                delDiscount();
                break;
        }
    }

    @Override
    public void cancelCallBack(String cancel) {

    }

    /**
     * Deletes the child row at delPosition. A row whose discountId is 0 has no server record, so
     * it is removed locally at once; otherwise the server delete for this level id must return
     * code 0 before the row is removed, and any other code shows the server message.
     */
    private void delDiscount() {
        List<GoodsCategoryBean.ListBean> delList = new ArrayList<>();
        if (mDiscountList.get(delPosition) instanceof GoodsCategoryBean.ListBean) {
            delList.add((GoodsCategoryBean.ListBean) mDiscountList.get(delPosition));
        }
        if (ArrayUtil.isNotNullAndEmpty(delList) && delList.get(0).getDiscountId() == 0) {
            notifyDel();
            return;
        }

        NetApi.getInstance().delDiscount(mDetailBean.getLevel_id(), delList).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .compose(RxLifecycleUtils.bindLifecycle(this))
              .subscribe(new BaseSubscriber<BaseBean>(this) {
                  @Override
                  public void onNextWithCatchError(BaseBean baseBean) {
                      if (baseBean.getCode() == 0) {
                          notifyDel();
                      }else {
                          ToasUtils.toastShort(VipCardEditActivity.this, baseBean.getMessage());
                      }
                  }
              });
    }

    /**
     * Removes the child both from its parent group's sub-items and from the adapter's flat data at
     * delPosition. Both removals are needed: the group list is what saveVipCard sends, and the
     * flat list is what is displayed.
     */
    private void notifyDel() {
        ToasUtils.toastShort(this, "删除成功!");
        // The parent position is looked up before anything is removed, because getParentPosition
        // needs the child still in the list.
        int position = mAdapter.getParentPosition(mDiscountList.get(delPosition));
        VipCardDiscountBean discount = (VipCardDiscountBean) mAdapter.getData().get(position);
        discount.removeSubItem((GoodsCategoryBean.ListBean)mDiscountList.get(delPosition));
        mAdapter.getData().remove(delPosition);
        mAdapter.notifyDataSetChanged();
        // Marks the screen as changed so that leaving it returns RESULT_OK.
        isEdit = true;
    }

    /**
     * Only the edit path loads data. A new card gets no form values and no category list, so its
     * discount groups come only from notification events.
     */
    private void initData() {
        mDetailBean = getIntent().getParcelableExtra("detail");
        if (mDetailBean != null) {
            initDetail();
            getCategory();
        }
    }

    /**
     * Copies the card into the form, and into the fields that saveVipCard reads when the form does
     * not hold the value, such as color, gift type, expiry type and expiry date. Prices and
     * discounts are shown to two decimals through NumberUtils.saveTwo.
     */
    private void initDetail() {
        edVipCardEditName.setText(mDetailBean.getName());

        mVipCardColor = mDetailBean.getBackground();
        tvVipCardEditBackground.setText(GetActualValues.getVipCardColorName(mDetailBean.getBackground()));

        edVipCardEditOpenPrice.setText(NumberUtils.saveTwo(mDetailBean.getMin_open_price()));
        edVipCardEditPrice.setText(NumberUtils.saveTwo(mDetailBean.getMin_price()));
        edVipCardEditRegPrice.setText(NumberUtils.saveTwo(mDetailBean.getPrice()));

        // Only gift types 0 and 1 set up the gift section; any other value leaves the three gift
        // rows as laid out.
        mGiftType = mDetailBean.getGive_type();
        if (mGiftType == 0) {
            tvVipCardEditGiftType.setText("会员余额（通用）");
            llVipCardEditGiftAmount.setVisibility(View.VISIBLE);
            llVipCardEditGiftShoppingCard.setVisibility(View.GONE);
            llVipCardEditGiftShoppingCardAmount.setVisibility(View.GONE);
            edVipCardEditGiftAmount.setText(NumberUtils.saveTwo(mDetailBean.getGive_price()));
        } else if (mGiftType == 1) {
            mGiftShoppingCardId = mDetailBean.getGive_shopping_card_id();
            tvVipCardEditGiftType.setText("购物卡（可指定分类）");
            llVipCardEditGiftAmount.setVisibility(View.GONE);
            llVipCardEditGiftShoppingCard.setVisibility(View.VISIBLE);
            llVipCardEditGiftShoppingCardAmount.setVisibility(View.VISIBLE);
            tvVipCardEditGiftShoppingCard.setText(DefaultUtil.getString(mDetailBean.getShopping_card_name()));
            edVipCardEditGiftShoppingCardAmount.setText(NumberUtils.saveTwo(mDetailBean.getGive_price()));
        }

        if (mDetailBean.getEnable_plus() == 1) {
            tbVipCardEditMemberPrice.toggleOn();
        } else {
            tbVipCardEditMemberPrice.toggleOff();
        }

        if (mDetailBean.getIs_use_point() == 1) {
            tbVipCardEditMemberPoint.toggleOn();
            edVipCardEditMemberPoint.setText(NumberUtils.saveTwo(mDetailBean.getPoint_scale()));
        } else {
            tbVipCardEditMemberPoint.toggleOff();
        }

        if (mDetailBean.getShare_discount() == 1) {
            tbVipCardEditShareDiscount.toggleOn();
        } else {
            tbVipCardEditShareDiscount.toggleOff();
        }

        mExpType = mDetailBean.getExp_time_type();
        // Both expiry rows are hidden first, so only the branch for the current type makes one
        // visible again.
        llVipCardEditExpDay.setVisibility(View.GONE);
        llVipCardEditExpDate.setVisibility(View.GONE);
        switch (mExpType) {
            case 0:
                tvVipCardEditExpType.setText("永久型");
                break;
            case 1:
                tvVipCardEditExpType.setText("固定过期天数");
                llVipCardEditExpDay.setVisibility(View.VISIBLE);
                edVipCardEditExpDay.setText(String.valueOf(mDetailBean.getExp_time_days()));
                break;
            case 2:
                mExpDate = mDetailBean.getExp_time();
                tvVipCardEditExpType.setText("固定过期日期");
                llVipCardEditExpDate.setVisibility(View.VISIBLE);
                tvVipCardEditExpDate.setText(DataUtils.stampToDate("yyyy年MM月dd日", mExpDate));
                break;
            default:
                break;
        }

        // The flag and panels are set directly rather than through the toggle listener, so the
        // plus-version check there does not run for a card that already uses category discounts.
        changeDiacountType(mDetailBean.getDiscount_type() == 1);
        if (mDetailBean.getDiscount_type() == 1) { //分类折扣
            tbVipCardEditDiscount.setToggleOn();
        } else {
            // The uniform service and product discounts are loaded only in uniform mode; in
            // category mode those inputs stay empty and are not validated on save.
            tbVipCardEditDiscount.setToggleOff();
            edVipCardEditServerDiscount.setText(NumberUtils.saveTwo(mDetailBean.getDiscount_for_service()));
            edVipCardEditProductDiscount.setText(NumberUtils.saveTwo(mDetailBean.getDiscount()));
        }

        edVipCardEditGroupDiscount.setText(NumberUtils.saveTwo(mDetailBean.getDiscount_for_combination()));
        edVipCardEditAppointmentGroupDiscount.setText(NumberUtils.saveTwo(mDetailBean.getDiscount_for_task_combination()));

        if (mDetailBean.getHide_in_store() == 1) {
            tbVipCardEditHideShop.toggleOn();
        } else {
            tbVipCardEditHideShop.toggleOff();
        }

        if (mDetailBean.getHide_in_mini_program() == 1) {
            tbVipCardEditHideMini.toggleOn();
        } else {
            tbVipCardEditHideMini.toggleOff();
        }
    }

    /**
     * Loads the shop's goods categories; on code 0, showCategory rebuilds the category discount
     * groups of the loaded card. Any other code is ignored.
     */
    public void getCategory() {
        NetApi.getInstance().getCategory(CustomApp.shopId).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .compose(RxLifecycleUtils.bindLifecycle(this))
              .subscribe(new BaseSubscriber<BaseEntity<List<GoodsCategoryBean>>>(this) {
                  @Override
                  public void onNextWithCatchError(BaseEntity<List<GoodsCategoryBean>> listBaseEntity) {
                      if (listBaseEntity.getCode() == 0) { //成功
                          showCategory(listBaseEntity.getData());
                      }
                  }
              });
    }

    /**
     * Builds discount groups from the category tree. A null or empty response leaves the list and
     * the adapter untouched.
     */
    private void showCategory(List<GoodsCategoryBean> mGoodsCategoryList) {
        if (mGoodsCategoryList == null)
            return;
        if (mGoodsCategoryList.size() == 0)
            return;

        for (GoodsCategoryBean bean : mGoodsCategoryList) {
            // A category sent without children gets one synthetic child with its own id and name
            // and discount 0, so a top-level category can still match a card discount in
            // initDiscount.
            if (bean.getList() == null) { //未返回商品分类详情，则构建一个
                List<GoodsCategoryBean.ListBean> listBeans = new ArrayList<>();
                GoodsCategoryBean.ListBean listBean = new GoodsCategoryBean.ListBean();
                listBean.setCategory_id(bean.getCategory_id());
                listBean.setName(bean.getName());
                listBean.setDiscount(0);
                listBeans.add(listBean);
                bean.setList(listBeans);
            }
            // Groups are built only when the card uses category discounts; in uniform mode the
            // loop still adds the synthetic children but adds no group.
            if (mDetailBean != null && mDetailBean.getDiscount_type() == 1) { //设置分类折扣，展示
                initDiscount(bean.getList(), bean.getCategory_id(), bean.getName());
            }
        }

        mAdapter.notifyDataSetChanged();
        // The first group is expanded so its children show at once; expand(0) needs at least one
        // group, which is why the size is checked.
        if (mDiscountList.size() > 0) {
            mAdapter.expand(0);
        }
    }

    /**
     * Adds a group for one category holding only the children that have a discount on this card.
     * Each child is looked up by category_id across every member level info list, and the first
     * match copies its discount and record id into the child.
     */
    private void initDiscount(List<GoodsCategoryBean.ListBean> list, int categoryId, String name) {
        if (mDetailBean.getMember_level_info() == null) {
            return;
        }
        List<VipCardDetailBean.MemberLevelInfoBean> infoBeans = mDetailBean.getMember_level_info();
        List<GoodsCategoryBean.ListBean> subItems = new ArrayList<>();

        boolean isRecent = false;
        outer:
        for (GoodsCategoryBean.ListBean goodsCategoryList : list) {
            for (VipCardDetailBean.MemberLevelInfoBean memberLevel : infoBeans) {
                if (memberLevel.getList() == null) {
                    continue;
                }
                for (VipCardDetailBean.MemberLevelInfoBean.ListBean memberCategory : memberLevel.getList()) {
                    if (goodsCategoryList.getCategory_id() == memberCategory.getCategory_id()) {
                        goodsCategoryList.setDiscount(memberCategory.getDiscount());
                        goodsCategoryList.setDiscountId(memberCategory.getId());
                        subItems.add(goodsCategoryList);
                        isRecent = true;
                        // Continuing the outer loop stops the search at the first match, so a
                        // child is added at most once even if several level lists hold its id.
                        // Example: children with ids 5 and 6, and one level list holding only id
                        // 6: the group gets child 6 alone.
                        continue outer;
                    }
                }
            }
        }

        // A category with no matching child adds no group, so categories without a discount on
        // this card are not shown.
        if (isRecent) { //有折扣的分类，该分类才显示出来
            VipCardDiscountBean bean = new VipCardDiscountBean();
            bean.setCategoryId(categoryId);
            bean.setName(name);
            bean.setSubItems(subItems);
            mDiscountList.add(bean);
        }
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_vip_card_edit_background, R.id.tv_vip_card_edit_gift_type, R.id.ll_vip_card_edit_gift_shopping_card,
            R.id.ll_vip_card_edit_exp_type, R.id.ll_vip_card_edit_exp_date, R.id.tv_vip_card_edit_add_discount, R.id.fl_vip_card_edit_member_price_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // Leaving by the title back button reports RESULT_OK only when discounts were
                // changed here; saved edits report it from the save callback instead.
                if (isEdit) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.title_right:
                saveVipCard();
                break;
            case R.id.tv_vip_card_edit_background:
                Intent intent = new Intent(this, VipCardColorActivity.class);
                startActivityForResult(intent, REQUEST_CODE_COLOR);
                break;
            case R.id.tv_vip_card_edit_gift_type:
                showGiftTypeDialog();
                break;
            case R.id.ll_vip_card_edit_gift_shopping_card:
                toChooseCard();
                break;
            case R.id.ll_vip_card_edit_exp_type:
                showExpDialog();
                break;
            case R.id.ll_vip_card_edit_exp_date:
                if (mTimePicker != null) {
                    mTimePicker.show();
                }
                break;
            case R.id.tv_vip_card_edit_add_discount:
                // The discount chooser is opened without a result code; its choice comes back as a
                // ChooseVipCardDiscount event handled by notification.
                ActivityJump.toActivity(this, VipCardDiscountActivity.class);
                break;
            case R.id.fl_vip_card_edit_member_price_tip:
                showTipDialog("会员价用于某些商品利润太低不方便打折，会员以会员价购买。若A商品设置会员价之后可在会员卡开启会员价开关，该会员卡下所有会员购买A商品则以会员价购买");
                break;
            default:
                break;
        }
    }

    private void showTipDialog(String msg) {
        new MaterialDialog.Builder(this).title("温馨提示").content(msg).positiveText("确定").show();
    }

    /**
     * The list position becomes mGiftType directly, so the item order here must match codes 0 and
     * 1 as used by initDetail and saveVipCard.
     */
    private void showGiftTypeDialog() {
        new MaterialDialog.Builder(this).items("会员余额（通用）", "购物卡（可指定分类）").itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                mGiftType = position;
                tvVipCardEditGiftType.setText(text);
                // All three gift rows are hidden first, then the rows for the chosen type are
                // shown again; the entered amounts are kept.
                llVipCardEditGiftAmount.setVisibility(View.GONE);
                llVipCardEditGiftShoppingCard.setVisibility(View.GONE);
                llVipCardEditGiftShoppingCardAmount.setVisibility(View.GONE);
                switch (position) {
                    case 0:
                        llVipCardEditGiftAmount.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        llVipCardEditGiftShoppingCard.setVisibility(View.VISIBLE);
                        llVipCardEditGiftShoppingCardAmount.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    /**
     * The "choose" extra is passed to ChooseShoppingCardActivity, and the result comes back under
     * REQ_SHOPPING_CARD.
     */
    private void toChooseCard() {
        Intent intent = new Intent(this, ChooseShoppingCardActivity.class);
        intent.putExtra("choose", true);
        startActivityForResult(intent, REQ_SHOPPING_CARD);
    }

    /**
     * The position becomes mExpType, so the item order is the 0, 1, 2 code. Permanent leaves both
     * expiry rows hidden.
     */
    private void showExpDialog() {
        new MaterialDialog.Builder(this).items("永久型", "固定过期天数", "固定过期日期").itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                mExpType = position;
                tvVipCardEditExpType.setText(text);
                llVipCardEditExpDay.setVisibility(View.GONE);
                llVipCardEditExpDate.setVisibility(View.GONE);
                switch (position) {
                    case 1:
                        llVipCardEditExpDay.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        llVipCardEditExpDate.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    /**
     * System back follows the same rule as the title back button and reports RESULT_OK only after
     * a discount change.
     */
    @Override
    public void onBackPressedSupport() {
        if (isEdit) {
            setResult(RESULT_OK);
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so the previous color or card is
        // kept.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_COLOR) {
            mVipCardColor = data.getIntExtra("color", -1);
            tvVipCardEditBackground.setText(data.getStringExtra("colorName"));
        } else if (requestCode == REQ_SHOPPING_CARD) {
            // A null card leaves mGiftShoppingCardId as it was, so a gift type 1 save is still
            // blocked while it is 0.
            ShoppingCardBean card = data.getParcelableExtra("bean");
            if (card != null) {
                mGiftShoppingCardId = card.getId();
                tvVipCardEditGiftShoppingCard.setText(DefaultUtil.getString(card.getName()));
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card_edit;
    }

    /**
     * Receives a category discount chosen on another screen and merges it into mDiscountList. The
     * event runs on the main thread because it touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notification(EventTags.ChooseVipCardDiscount discount) {
        // The change counts as an edit only on an existing card; a new card is returned to the
        // caller through the save callback instead.
        if (mDetailBean != null) {
            isEdit = true;
        }
        // With no groups yet, the event becomes the first group as it is, and no merge is needed.
        if (!ArrayUtil.isNotNullAndEmpty(mDiscountList)) {
            VipCardDiscountBean bean = new VipCardDiscountBean();
            bean.setCategoryId(discount.getmCategoryId());
            bean.setName(discount.getmCategoryName());
            bean.setSubItems(discount.getmCategoryList());
            mDiscountList.add(bean);
            mAdapter.notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < mDiscountList.size(); i++) {
            // The loop runs over the flat list, so child rows (type 0) are skipped and only group
            // rows are compared by category id.
            if (mDiscountList.get(i).getItemType() == 0) {
                continue;
            }
            VipCardDiscountBean bean = (VipCardDiscountBean) mDiscountList.get(i);
            if (bean.getCategoryId() == discount.getmCategoryId()) { //分类相同，然后展开子项
                // The group is collapsed before its sub-items change, so the flat list does not
                // keep stale child rows, then expanded again below to show the merged children.
                mAdapter.collapse(i);
                Map<Integer, GoodsCategoryBean.ListBean> old = new HashMap<>();
                for (GoodsCategoryBean.ListBean listBean : bean.getSubItems()) {
                    old.put(listBean.getCategory_id(), listBean);
                }

                // Merges by child category id: an existing child is replaced in place and a new
                // one is appended. Example: children {10, 11} plus an event with {11, 12} gives
                // {10, 11 from the event, 12}.
                for (GoodsCategoryBean.ListBean listBean : discount.getmCategoryList()) {
                    if (old.containsKey(listBean.getCategory_id())) { //已有该子分类
                        GoodsCategoryBean.ListBean subBean = old.get(listBean.getCategory_id());
                        int position = bean.getSubItems().indexOf(subBean);
                        if (position >= 0) {
                            bean.getSubItems().set(position, listBean);
                        }
                    } else { //没有该分类，则添加
                        bean.getSubItems().add(listBean);
                    }
                }

                mAdapter.expand(i);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
        // No group had the event's category, so the event becomes a new group at the end.
        VipCardDiscountBean bean = new VipCardDiscountBean();
        bean.setCategoryId(discount.getmCategoryId());
        bean.setName(discount.getmCategoryName());
        bean.setSubItems(discount.getmCategoryList());
        mDiscountList.add(bean);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Validates the form in screen order and stops at the first problem with a prompt. Each number
     * field is checked to be non-empty and not to end with "." (so "12." is rejected), which
     * guards the later Double.parseDouble and NumberUtils.stringToLong calls from that input.
     */
    private void saveVipCard() {
        if (TextUtils.isEmpty(edVipCardEditName.getText())) {
            ToasUtils.toastShort(this, "请输入会员卡名称");
            return;
        }
        if (mVipCardColor < 0) {
            ToasUtils.toastShort(this, "请选择会员卡背景");
            return;
        }
        if (TextUtils.isEmpty(edVipCardEditOpenPrice.getText())) {
            ToasUtils.toastShort(this, "请输入最低开卡金额");
            return;
        }
        if (edVipCardEditOpenPrice.getText().toString().endsWith(".")) {
            ToasUtils.toastShort(this, "请输入正确的最低开卡金额");
            return;
        }
        if (TextUtils.isEmpty(edVipCardEditPrice.getText())) {
            ToasUtils.toastShort(this, "请输入最低充值金额");
            return;
        }
        if (edVipCardEditPrice.getText().toString().endsWith(".")) {
            ToasUtils.toastShort(this, "请输入正确的最低充值金额");
            return;
        }
        if (TextUtils.isEmpty(edVipCardEditRegPrice.getText())) {
            ToasUtils.toastShort(this, "请输入充值金额");
            return;
        }
        if (edVipCardEditRegPrice.getText().toString().endsWith(".")) {
            ToasUtils.toastShort(this, "请输入正确的充值金额");
            return;
        }
        // Only the inputs of the current gift type are checked; for type 1 the card must be chosen
        // before its amount is checked.
        switch (mGiftType) {
            case 0:
                if (TextUtils.isEmpty(edVipCardEditGiftAmount.getText())) {
                    ToasUtils.toastShort(this, "请输入赠送金额");
                    return;
                }
                if (edVipCardEditGiftAmount.getText().toString().endsWith(".")) {
                    ToasUtils.toastShort(this, "请输入正确的赠送金额");
                    return;
                }
                break;
            case 1:
                if (mGiftShoppingCardId == 0) {
                    showMsg("请选增赠送购物卡");
                    return;
                }
                if (TextUtils.isEmpty(edVipCardEditGiftShoppingCardAmount.getText())) {
                    ToasUtils.toastShort(this, "请输入赠送购物卡卡金");
                    return;
                }
                if (edVipCardEditGiftShoppingCardAmount.getText().toString().endsWith(".")) {
                    ToasUtils.toastShort(this, "请输入正确的购物卡卡金");
                    return;
                }
                break;
            default:
                break;
        }
        // The point ratio is required only while points are enabled, and it is sent only in that
        // case too.
        if (mIsOpenPoint) {
            if (TextUtils.isEmpty(edVipCardEditMemberPoint.getText())) {
                ToasUtils.toastShort(this, "请输入会员积分比例");
                return;
            }
            if (edVipCardEditMemberPoint.getText().toString().endsWith(".")) {
                ToasUtils.toastShort(this, "请输入正确的会员积分比例");
                return;
            }
        }
        if (mExpType < 0) {
            showMsg("请选择会员卡过期类型");
            return;
        }
        if (mExpType == 1) {
            if (TextUtils.isEmpty(edVipCardEditExpDay.getText())) {
                ToasUtils.toastShort(this, "请输入会员卡有效期");
                return;
            }
            if (edVipCardEditExpDay.getText().toString().endsWith(".")) {
                ToasUtils.toastShort(this, "请输入正确的会员卡有效期");
                return;
            }
        }
        if (mExpType == 2) {
            if (mExpDate == 0) {
                showMsg("请选择会员卡过期日期");
                return;
            }
        }
        // Uniform discounts are required only outside category mode; the combination and
        // appointment discounts below are always required.
        if (!mIsDetailDiscount) { //统一折扣
            if (TextUtils.isEmpty(edVipCardEditServerDiscount.getText())) {
                ToasUtils.toastShort(this, "请输入服务类折扣");
                return;
            }
            if (edVipCardEditServerDiscount.getText().toString().endsWith(".")) {
                ToasUtils.toastShort(this, "请输入正确的服务类折扣");
                return;
            }
            if (TextUtils.isEmpty(edVipCardEditProductDiscount.getText())) {
                ToasUtils.toastShort(this, "请输入商品类折扣");
                return;
            }
            if (edVipCardEditProductDiscount.getText().toString().endsWith(".")) {
                ToasUtils.toastShort(this, "请输入正确的商品类折扣");
                return;
            }
        }
        if (TextUtils.isEmpty(edVipCardEditGroupDiscount.getText())) {
            ToasUtils.toastShort(this, "请输入营销活动套餐折扣");
            return;
        }
        if (edVipCardEditGroupDiscount.getText().toString().endsWith(".")) {
            ToasUtils.toastShort(this, "请输入正确的营销活动套餐折扣");
            return;
        }
        if (TextUtils.isEmpty(edVipCardEditAppointmentGroupDiscount.getText())) {
            ToasUtils.toastShort(this, "请输入预约服务套餐折扣");
            return;
        }
        if (edVipCardEditAppointmentGroupDiscount.getText().toString().endsWith(".")) {
            ToasUtils.toastShort(this, "请输入正确的预约服务套餐折扣");
            return;
        }

        // Builds the request. levelId is added only for an existing card, so without it the
        // request stands for a new card.
        JSONObject js = new JSONObject();
        if (mDetailBean != null) {
            JsUtils.putObject(js, "levelId", mDetailBean.getLevel_id());
        }
        // The shop id is kept as a string in CustomApp and is sent as an integer.
        JsUtils.putObject(js, "shopId", Integer.parseInt(CustomApp.shopId));
        JsUtils.putObject(js, "name", edVipCardEditName.getText().toString());
        JsUtils.putObject(js, "background", mVipCardColor);
        JsUtils.putObject(js, "min_open_price", Double.parseDouble(edVipCardEditOpenPrice.getText().toString()));
        JsUtils.putObject(js, "minPrice", Double.parseDouble(edVipCardEditPrice.getText().toString()));
        JsUtils.putObject(js, "price", Double.parseDouble(edVipCardEditRegPrice.getText().toString()));
        JsUtils.putObject(js, "give_type", mGiftType);
        // Gift fields follow the type: type 0 sends a balance amount, type 1 sends the card id
        // with its own amount, both under givePrice.
        if (mGiftType == 0) {
            JsUtils.putObject(js, "givePrice", Double.parseDouble(edVipCardEditGiftAmount.getText().toString()));
        } else if (mGiftType == 1) {
            JsUtils.putObject(js, "give_shopping_card_id", mGiftShoppingCardId);
            JsUtils.putObject(js, "givePrice", Double.parseDouble(edVipCardEditGiftShoppingCardAmount.getText().toString()));
        }
        JsUtils.putObject(js, "enablePlus", mIsHaveVipPrice ? 1 : 0);
        JsUtils.putObject(js, "is_use_point", mIsOpenPoint ? 1 : 0);
        if (mIsOpenPoint) {
            JsUtils.putObject(js, "point_scale", Double.parseDouble(edVipCardEditMemberPoint.getText().toString()));
        }
        JsUtils.putObject(js, "share_discount", mIsShareDiscount ? 1 : 0);
        JsUtils.putObject(js, "exp_time_type", mExpType);
        // Only the value for the chosen expiry type is sent: days for type 1, the timestamp in
        // seconds for type 2, and nothing for permanent.
        if (mExpType == 1) {
            JsUtils.putObject(js, "exp_time_days", NumberUtils.stringToLong(edVipCardEditExpDay.getText().toString()));
        } else if (mExpType == 2) {
            JsUtils.putObject(js, "exp_time", mExpDate);
        }
        JsUtils.putObject(js, "discountType", mIsDetailDiscount ? 1 : 0);
        // Category mode sends every child of every group as one entry. The id is sent only for
        // rows with a server record, so rows without one have no id.
        if (mIsDetailDiscount) { //分类折扣
            JSONArray discountArr = new JSONArray();
            for (MultiItemEntity multiItemEntity : mDiscountList) {
                // Child rows are skipped because they are reached through their group's sub-items;
                // walking the flat list would otherwise send an expanded child twice.
                if (multiItemEntity.getItemType() == 0) {
                    continue;
                }
                VipCardDiscountBean discount = (VipCardDiscountBean) multiItemEntity;
                for (GoodsCategoryBean.ListBean listBean : discount.getSubItems()) {
                    JSONObject discountObj = new JSONObject();
                    if (listBean.getDiscountId() != 0) {
                        JsUtils.putObject(discountObj, "id", listBean.getDiscountId());
                    }
                    JsUtils.putObject(discountObj, "pid", listBean.getPid());
                    JsUtils.putObject(discountObj, "category_id", listBean.getCategory_id());
                    JsUtils.putObject(discountObj, "discount", listBean.getDiscount());
                    discountArr.put(discountObj);
                }
            }
            JsUtils.putArray(js, "memberLevelCategoryList", discountArr);
        } else {
            JsUtils.putObject(js, "discount", Double.parseDouble(edVipCardEditProductDiscount.getText().toString()));
            JsUtils.putObject(js, "discountForService", Double.parseDouble(edVipCardEditServerDiscount.getText().toString()));
        }
        JsUtils.putObject(js, "discount_for_combination", Double.parseDouble(edVipCardEditGroupDiscount.getText().toString()));
        JsUtils.putObject(js, "discount_for_task_combination", Double.parseDouble(edVipCardEditAppointmentGroupDiscount.getText().toString()));
        JsUtils.putObject(js, "hide_in_store", mHideInShop ? 1 : 0);
        JsUtils.putObject(js, "hide_in_mini_program", mHideInMini ? 1 : 0);

        NetApi.getInstance().saveVipCard(js).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose
                (RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<BaseBean>(this) {
            @Override
            public void onNextWithCatchError(BaseBean baseBean) {
                super.onNextWithCatchError(baseBean);
                // On code 0 a new card gets a non-cancelable notice, and RESULT_OK and finish
                // happen only after it is confirmed, while an edited card finishes at once. Other
                // codes leave the screen open.
                if (baseBean.getCode() == 0) {
                    if (mDetailBean == null) {
                        new MaterialDialog.Builder(VipCardEditActivity.this.mContext).content("创建成功，您可进入会员列表的会员详情修改 会员的会员卡类型").positiveText("知道啦").cancelable(false).onPositive((dialog, which) -> {
                            setResult(RESULT_OK);
                            finish();
                        }).show();
                    } else {
                        showMsg("修改成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Unregisters from EventBus, pairing with the registration in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
