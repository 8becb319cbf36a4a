/*
 * Loads one membership card level by the "levelId" intent extra and shows it as a card preview
 * plus detail rows, with a title-bar menu to delete or edit it. Control runs from init through
 * getVipCardDetail to showCard; when the card uses per-category discounts, showCard starts
 * getCategory, and showCategory with initDiscount builds expandable groups in mDiscountList, the
 * list the adapter shows. mDetailBean is the shared state: edit and delete do nothing until it is
 * loaded, and initDiscount reads it, which works because the category load only starts from
 * showCard. After a successful edit the detail is reloaded, and isEdit makes leaving the screen
 * report RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.bean.VipCardDetailBean;
import com.calritia.snailshop.bean.VipCardDiscountBean;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.VipCardDiscountAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡详情页
 */
public class VipCardDetailActivity extends BaseNewActivity implements RemindDialog.RemindDialogCallBack {
    /**
     * Request code for the edit screen; onActivityResult reacts only to results carrying this
     * code.
     */
    private final int REQUEST_CODE_EDIT = 1;

    /**
     * Card preview views at the top of the page; showCard fills them from the detail bean.
     */
    @BindView(R.id.iv_item_vip_card_arrow)
    ImageView ivItemVipCardArrow;
    @BindView(R.id.tv_item_vip_card_level)
    TextView tvItemVipCardLevel;
    @BindView(R.id.tv_item_vip_card_price)
    TextView tvItemVipCardPrice;
    @BindView(R.id.tv_item_vip_card_min_price)
    TextView tvItemVipCardMinPrice;
    @BindView(R.id.tv_item_vip_card_recharge)
    TextView tvItemVipCardRecharge;
    @BindView(R.id.tv_item_vip_card_privilege)
    TextView tvItemVipCardPrivilege;
    @BindView(R.id.cl_item_vip_card)
    ConstraintLayout clItemVipCard;

    /**
     * Detail rows below the preview; each is filled once per showCard call.
     */
    @BindView(R.id.tv_vip_card_detail_price)
    TextView tvVipCardDetailPrice;
    @BindView(R.id.tv_vip_card_detail_open_price)
    TextView tvVipCardDetailOpenPrice;
    @BindView(R.id.tv_vip_card_detail_reg_price)
    TextView tvVipCardDetailRegPrice;
    @BindView(R.id.tv_vip_card_detail_gift_type)
    TextView tvVipCardDetailGiftType;
    @BindView(R.id.tv_vip_card_detail_gift_amount)
    TextView tvVipCardDetailGiftAmount;
    @BindView(R.id.tv_vip_card_detail_gift_shopping_card)
    TextView tvVipCardDetailGiftShoppingCard;
    @BindView(R.id.tv_vip_card_detail_gift_shopping_card_amount)
    TextView tvVipCardDetailGiftShoppingCardAmount;
    @BindView(R.id.tv_vip_card_detail_member_price)
    TextView tvVipCardDetailMemberPrice;
    @BindView(R.id.tv_vip_card_detail_is_open_point)
    TextView tvVipCardDetailIsOpenPoint;
    @BindView(R.id.tv_vip_card_detail_member_point)
    TextView tvVipCardDetailMemberPoint;
    @BindView(R.id.tv_vip_card_detail_server_discount)
    TextView tvVipCardDetailServerDiscount;
    @BindView(R.id.tv_vip_card_detail_product_discount)
    TextView tvVipCardDetailProductDiscount;
    @BindView(R.id.tv_vip_card_detail_group_discount)
    TextView tvVipCardDetailGroupDiscount;
    @BindView(R.id.tv_vip_card_detail_appointment_group_discount)
    TextView tvVipCardDetailAppointmentGroupDiscount;
    @BindView(R.id.tv_vip_card_detail_share_discount)
    TextView tvVipCardDetailShareDiscount;
    @BindView(R.id.tv_vip_card_detail_exp_type)
    TextView tvVipCardDetailExpType;
    @BindView(R.id.tv_vip_card_detail_hide_shop)
    TextView tvVipCardDetailHideShop;
    @BindView(R.id.tv_vip_card_detail_hide_mini)
    TextView tvVipCardDetailHideMini;

    /**
     * Gift rows whose visibility showCard switches by give_type: the balance amount row for 0, the
     * two shopping-card rows for 1.
     */
    @BindView(R.id.ll_vip_card_detail_gift_amount)
    LinearLayout llVipCardDetailGiftAmount;
    @BindView(R.id.ll_vip_card_detail_gift_shopping_card)
    LinearLayout llVipCardDetailGiftShoppingCard;
    @BindView(R.id.ll_vip_card_detail_gift_shopping_card_amount)
    LinearLayout llVipCardDetailGiftShoppingCardAmount;

    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;

    /**
     * Only one of these two containers is visible: discount_n holds the flat service and product
     * rates, while discount_y holds the per-category RecyclerView used when discount_type is 1.
     */
    @BindView(R.id.ll_vip_card_detail_discount_n)
    LinearLayout llVipCardDetailDiscountN;
    @BindView(R.id.rv_vip_card_detail_discount)
    RecyclerView rvVipCardDetailDiscount;
    @BindView(R.id.ll_vip_card_detail_discount_y)
    LinearLayout llVipCardDetailDiscountY;

    /**
     * Becomes true only after the edit screen returns RESULT_OK; back and title_left then set
     * RESULT_OK before finishing.
     */
    private boolean isEdit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // initRecycler must run before initData, because the detail request it starts leads to
        // callbacks that fill mDiscountList and notify mAdapter.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("会员卡详情");
        titleRight.setText("编辑");
        titleRight.setTextColor(getResources().getColor(R.color.color_66));
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.backgurangde));
        // The preview's arrow is hidden on this page.
        ivItemVipCardArrow.setVisibility(View.GONE);
    }

    /**
     * mLevelId is 0 when the extra is missing. mDetailBean stays null until the first successful
     * response and is replaced on each reload.
     */
    private int mLevelId;
    private VipCardDetailBean mDetailBean;

    //会员折扣列表相关
    private VipCardDiscountAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter sees the same list.
     */
    private List<MultiItemEntity> mDiscountList;

    private void initRecycler() {
        mDiscountList = new ArrayList<>();
        mAdapter = new VipCardDiscountAdapter(mDiscountList);
        rvVipCardDetailDiscount.setLayoutManager(new LinearLayoutManager(this));
        rvVipCardDetailDiscount.setNestedScrollingEnabled(false);

        // Attaches the adapter to the RecyclerView, which its expand call in showCategory works
        // against.
        mAdapter.bindToRecyclerView(rvVipCardDetailDiscount);
    }


    private void initEvent() {

    }

    private void initData() {
        Intent intent = getIntent();
        // The request is sent even when the extra was missing and the id is 0.
        mLevelId = intent.getIntExtra("levelId", 0);
        getVipCardDetail();

    }

    /**
     * Runs on the io scheduler, delivers results on the main thread and is tied to the activity
     * lifecycle; it is also called again after a successful edit.
     */
    private void getVipCardDetail() {
        NetApi.getInstance()
                .getDetailByLevelId(mLevelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<VipCardDetailBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<VipCardDetailBean> result) {
                        // A non-zero code or null data leaves whatever the screen already shows
                        // unchanged.
                        if (result.getCode() != 0) {
                            return;
                        }
                        if (result.getData() != null) {
                            showCard(result.getData());
                        }
                    }
                });
    }

    private void showCard(VipCardDetailBean detailBean) {
        // Kept for edit, delete and initDiscount, which all read the last loaded detail.
        mDetailBean = detailBean;
        tvItemVipCardLevel.setText(detailBean.getName());
        tvItemVipCardPrice.setText(String.format("最低开卡金额：¥%s", NumberUtils.saveTwo(detailBean.getMin_open_price())));
        tvItemVipCardMinPrice.setText(String.format("最低充值金额：¥%s", NumberUtils.saveTwo(detailBean.getMin_price())));
        // With give_type 1 the line reads "充 ¥ price送 'card name'购物卡(¥give)"; any other give_type
        // gives "充 ¥ price送 ¥ give".
        tvItemVipCardRecharge.setText(String.format("充 ¥ %s送 %s",
                NumberUtils.saveTwo(detailBean.getPrice()),
                (detailBean.getGive_type() == 1 ?
                        String.format("'%s'购物卡(¥%s)",
                                detailBean.getShopping_card_name(),
                                NumberUtils.saveTwo(detailBean.getGive_price())) :
                        String.format("¥ %s",
                                NumberUtils.saveTwo(detailBean.getGive_price())))));

        tvItemVipCardPrivilege.setText(detailBean.getEnable_plus() == 1 ?
                "享会员价" :
                "普通卡");
        clItemVipCard.setBackgroundResource(
                GetActualValues.getVipCardBackground(detailBean.getBackground()));

        tvVipCardDetailOpenPrice.setText(String.format("¥%s", NumberUtils.saveTwo(detailBean.getMin_open_price())));
        tvVipCardDetailPrice.setText(String.format("¥%s", NumberUtils.saveTwo(detailBean.getMin_price())));
        tvVipCardDetailRegPrice.setText(String.format("¥%s", NumberUtils.saveTwo(detailBean.getPrice())));

        // Only give_type 0 and 1 are handled; any other value leaves the gift rows as they were.
        if (mDetailBean.getGive_type() == 0) {
            tvVipCardDetailGiftType.setText("会员余额");
            llVipCardDetailGiftAmount.setVisibility(View.VISIBLE);
            llVipCardDetailGiftShoppingCard.setVisibility(View.GONE);
            llVipCardDetailGiftShoppingCardAmount.setVisibility(View.GONE);
            tvVipCardDetailGiftAmount.setText(NumberUtils.saveTwo(mDetailBean.getGive_price()));
        } else if (mDetailBean.getGive_type() == 1) {
            tvVipCardDetailGiftType.setText("购物卡");
            llVipCardDetailGiftAmount.setVisibility(View.GONE);
            llVipCardDetailGiftShoppingCard.setVisibility(View.VISIBLE);
            llVipCardDetailGiftShoppingCardAmount.setVisibility(View.VISIBLE);
            tvVipCardDetailGiftShoppingCard.setText(DefaultUtil.getString(mDetailBean.getShopping_card_name()));
            tvVipCardDetailGiftShoppingCardAmount.setText(NumberUtils.saveTwo(mDetailBean.getGive_price()));
        }

        tvVipCardDetailMemberPrice.setText(detailBean.getEnable_plus() == 1 ? "是" : "否");
        tvVipCardDetailIsOpenPoint.setText(detailBean.getIs_use_point() == 1 ? "是" : "否");
        tvVipCardDetailMemberPoint.setText(NumberUtils.saveTwo(detailBean.getPoint_scale()));
        tvVipCardDetailShareDiscount.setText(detailBean.getShare_discount() == 1 ? "是" : "否");
        tvVipCardDetailHideShop.setText(detailBean.getHide_in_store() == 1 ? "是" : "否");
        tvVipCardDetailHideMini.setText(detailBean.getHide_in_mini_program() == 1 ? "是" : "否");

        // For per-category discounts the groups load asynchronously through getCategory, and the
        // flat service and product rows are not written.
        if (detailBean.getDiscount_type() == 1) {
            getCategory();

            llVipCardDetailDiscountY.setVisibility(View.VISIBLE);
            llVipCardDetailDiscountN.setVisibility(View.GONE);
        } else {
            tvVipCardDetailServerDiscount.setText(String.format("%s折", NumberUtils.saveTwo(detailBean.getDiscount_for_service())));
            tvVipCardDetailProductDiscount.setText(String.format("%s折", NumberUtils.saveTwo(detailBean.getDiscount())));

            llVipCardDetailDiscountN.setVisibility(View.VISIBLE);
            llVipCardDetailDiscountY.setVisibility(View.GONE);
        }

        // Combination and appointment-combination rates are shown whatever the discount_type is.
        tvVipCardDetailGroupDiscount.setText(String.format("%s折", NumberUtils.saveTwo(detailBean.getDiscount_for_combination())));
        tvVipCardDetailAppointmentGroupDiscount.setText(String.format("%s折", NumberUtils.saveTwo(detailBean.getDiscount_for_task_combination())));

        // Type 0 is permanent, 1 counts exp_time_days from binding the card, and 2 formats the
        // exp_time stamp as a date; other values keep the previous text.
        switch (detailBean.getExp_time_type()) {
            case 0:
                tvVipCardDetailExpType.setText("永久型");
                break;
            case 1:
                tvVipCardDetailExpType.setText(String.format("自绑定卡后%s天内有效", detailBean.getExp_time_days()));
                break;
            case 2:
                tvVipCardDetailExpType.setText(String.format("%s", DataUtils.stampToDate("yyyy年MM月dd日", detailBean.getExp_time())));
                break;
        }

    }

    /**
     * Requests the shop's goods categories. On code 0 it clears the old groups first, so a reload
     * after an edit does not add them twice; on any other code the list stays as it was.
     */
    public void getCategory() {
        NetApi.getInstance().getCategory(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<GoodsCategoryBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<GoodsCategoryBean>> result) {
                        if (result.getCode() == 0) {
                            mDiscountList.clear();
                            mAdapter.notifyDataSetChanged();
                            showCategory(result.getData());
                        }
                    }
                });
    }

    /**
     * Null or empty data returns after getCategory has already cleared the list, so the discount
     * section ends up empty.
     */
    private void showCategory(List<GoodsCategoryBean> data) {
        if (data == null) {
            return;
        }
        if (data.size() == 0) {
            return;
        }
        for (GoodsCategoryBean item : data) {
            // A category without children gets one child made from the category itself, with a
            // default discount of 10, so a discount set on the top-level category can still match
            // in initDiscount.
            if (item.getList() == null) {
                List<GoodsCategoryBean.ListBean> list = new ArrayList<>();
                GoodsCategoryBean.ListBean listBean = new GoodsCategoryBean.ListBean();
                listBean.setCategory_id(item.getCategory_id());
                listBean.setName(item.getName());
                listBean.setDiscount(10);
                list.add(listBean);
                item.setList(list);
            }
            //初始化设置
            initDiscount(item.getList(), item.getCategory_id(), item.getName());
        }
        // Notifies once after all groups are added, then opens the first group, but only if at
        // least one group was built.
        mAdapter.notifyDataSetChanged();
        if (mDiscountList.size() > 0) {
            mAdapter.expand(0);
        }
    }

    /**
     * 处理会员折扣设置
     *
     * @param list
     */
    private void initDiscount(List<GoodsCategoryBean.ListBean> list, int categoryId, String categoryName) {
        // With no member_level_info no group is added for any category.
        if (mDetailBean.getMember_level_info() == null) {
            return;
        }
        List<VipCardDetailBean.MemberLevelInfoBean> memberList = mDetailBean.getMember_level_info();
        boolean isDataExist = false;
        List<GoodsCategoryBean.ListBean> subItems = new ArrayList<>();
        // Each child is matched by category_id against every level's list. The first match copies
        // its discount and id into the child and adds it, and break out then skips the remaining
        // levels for that child. For example, with children 5 and 6 and only category 6 found, the
        // group holds just child 6.
        for (GoodsCategoryBean.ListBean bean : list) {
            out:
            for (VipCardDetailBean.MemberLevelInfoBean detailBean : memberList) {
                if (detailBean.getList() == null) {
                    continue;
                }
                for (VipCardDetailBean.MemberLevelInfoBean.ListBean dataBean : detailBean.getList()) {
                    if (bean.getCategory_id() == dataBean.getCategory_id()) {
                        bean.setDiscount(dataBean.getDiscount());
                        bean.setDiscountId(dataBean.getId());

                        subItems.add(bean);

                        isDataExist = true;

                        break out;
                    }
                }
            }
        }
        // A category becomes a group only if at least one child matched; unmatched children never
        // appear.
        if (isDataExist) {
            VipCardDiscountBean vipDiscountBean = new VipCardDiscountBean();
            vipDiscountBean.setCategoryId(categoryId);
            vipDiscountBean.setName(categoryName);
            vipDiscountBean.setSubItems(subItems);
            mDiscountList.add(vipDiscountBean);
        }
    }


    /**
     * The title's left button finishes, setting RESULT_OK first if an edit succeeded; the right
     * button opens the action menu.
     */
    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                if (isEdit) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.title_right:
                showMoreChoose();
                break;
        }
    }

    private void showMoreChoose() {
        new MaterialDialog.Builder(this)
                .items("删除", "编辑")
                .itemsCallback((dialog, itemView, position, text) -> {
                    // The positions follow the item order given above: 0 is delete and 1 is edit.
                    switch (position) {
                        case 0:
                            delCard();
                            break;
                        case 1:
                            editCard();
                            break;
                        default:
                            break;
                    }
                })
                .show();
    }

    private void editCard() {
        // Does nothing until the detail has loaded.
        if (mDetailBean == null) {
            return;
        }
        Intent intent;
        // A card whose store_id equals the current store opens VipCardEditActivity; any other
        // opens CrossVipCardEditActivity. Either one gets the loaded bean as the "detail" extra.
        if (mDetailBean.getStore_id() == CustomApp.storeId) {
            intent = new Intent(this, VipCardEditActivity.class);
        } else {
            intent = new Intent(this, CrossVipCardEditActivity.class);
        }
        intent.putExtra("detail", mDetailBean);
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    private void delCard() {
        if (mDetailBean == null) {
            return;
        }
        // The first constructor argument is the same string that entryCallBack switches on to
        // start the deletion.
        new RemindDialog(this, "删除会员卡")
                .setTitle("温馨提示")
                .setMid("是否删除会员卡类型：" + mDetailBean.getName() + "(如果该卡类型下已有会员，可能会导致删除失败)")
                .setTv_cancel_dialog_text("取消")
                .setTv_entry_dialog_text("确定删除")
                .setCancelColor(R.color.white_background)
                .setEntryColor(R.color.white_background)
                .setCallBack(this)
                .showDialog();
    }

    @Override
    public void entryCallBack(String string) {
        // Only the delete-card string leads to the server call; any other string is ignored.
        switch (string) {
            case "删除会员卡":
                delMemberLevel();
                break;
            default:
                break;
        }
    }

    @Override
    public void cancelCallBack(String string) {

    }

    private void delMemberLevel() {
        // shopId is stored as a string and parsed to int for this call. On code 0 it toasts, sets
        // RESULT_OK and finishes; otherwise it toasts the server's message and stays.
        NetApi.getInstance().delMemberLevel(Integer.parseInt(CustomApp.shopId), mDetailBean.getLevel_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean result) {
                        if (result.getCode() == 0) {
                            ToasUtils.toastShort(VipCardDetailActivity.this, "删除成功!");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToasUtils.toastShort(VipCardDetailActivity.this, result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onBackPressedSupport() {
        // Matches the title_left handling, so the caller sees RESULT_OK after an edit whichever
        // way the user leaves.
        if (isEdit) {
            setResult(RESULT_OK);
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit screen counts: it marks the page edited and
        // reloads the detail, which rebuilds the category groups too when discount_type is 1.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_EDIT) {
                //修改成功
                isEdit = true;
                getVipCardDetail();
            }
        }
    }
}
