/*
 * Shows one member's detail screen. It reads the member id from the launching intent, then fires
 * three independent RxJava requests: the member record, the member's pending-order carts and the
 * consumption analysis. Their main-thread callbacks fill the bound views and two flags. The loaded
 * MemberBean in mBean is the shared state that most click handlers, dialogs and navigation helpers
 * read, so they check it for null before use. Clicks funnel through onViewClicked into
 * goToActivity, which maps a flag string to a target activity and its extras. Cashier actions
 * first pass the arrears and pending-order checks, whose CommonDialog answers return through
 * cancelCallBack and entryCallBack. The member record is reloaded on onRestart and after the edit
 * screen returns RESULT_OK, and an EventBus cash-success event closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.MemberAddActivity;
import com.calritia.snailshop.activity.MessageMassActivity;
import com.calritia.snailshop.adapter.VipDetailPetsAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MemberAnalysisBean;
import com.calritia.snailshop.bean.MemberTagBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.dataBean.PendingOrderBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MemberTagsAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.shop.bean.ChartProgressEntity;
import com.snail.shop.common.util.AnalysisHelper;
import com.snail.shop.mvvm.ui.activity.SmallProgramOrderAct;
import com.snail.shop.mvvm.ui.adapter.ChartProgressAdapter;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员详情 - 基本信息页
 */
public class VipDetailMsgActivity extends BaseNewActivity implements CommonDialog.CommonDialogCallBack {



    /**
     * ButterKnife fills these fields from the layout returned by getContentViewId. initView shows
     * or hides several of them depending on the app type and shop permissions.
     */
    @BindView(R.id.ll_vip_detail_back)
    LinearLayout llVipDetailBack;
    @BindView(R.id.tv_vip_detail_title)
    TextView tvVipDetailTitle;
    @BindView(R.id.tv_vip_detail_edit)
    TextView tvVipDetailEdit;
    @BindView(R.id.ll_vip_detail_more)
    LinearLayout llVipDetailMore;
    @BindView(R.id.rl_vip_detail_title)
    RelativeLayout rlVipDetailTitle;
    @BindView(R.id.rl_task_balance)
    RelativeLayout rlTaskBalance;
    @BindView(R.id.iv_vip_detail_image)
    ImageView ivVipDetailImage;
    @BindView(R.id.tv_vip_detail_name)
    TextView tvVipDetailName;
    @BindView(R.id.tv_vip_detail_card)
    TextView tvVipDetailCard;
    @BindView(R.id.tv_vip_detail_cardName)
    TextView tvVipDetailCardName;
    @BindView(R.id.iv_vip_detail_arrow_arrears)
    ImageView ivVipDetailArrowArrears;
    @BindView(R.id.ll_vip_detail_card)
    LinearLayout llVipDetailCard;
    @BindView(R.id.tv_vip_detail_from_store)
    TextView tvVipDetailFromStore;
    @BindView(R.id.tv_vip_detail_spending)
    TextView tvVipDetailSpending;
    @BindView(R.id.tv_vip_detail_balance)
    TextView tvVipDetailBalance;
    @BindView(R.id.tv_vip_detail_recharge_balance)
    TextView tvVipDetailRechargeBalance;
    @BindView(R.id.tv_vip_detail_coupon)
    TextView tvVipDetailCoupon;
    @BindView(R.id.tv_vip_detail_recharge_card)
    TextView tvVipDetailRechargeCard;
    @BindView(R.id.tv_vip_detail_shopping_card)
    TextView tvVipDetailShoppingCard;
    @BindView(R.id.tv_vip_detail_once_card)
    TextView tvVipDetailOnceCard;
    /**
     * Hidden in initView when GetActualValues.checkShopPower("5") fails, so the cashier entry
     * point disappears instead of being disabled.
     */
    @BindView(R.id.tv_vip_detail_cashier)
    TextView tvVipDetailCashier;
    @BindView(R.id.rl_vip_detail_msg_balance)
    RelativeLayout rlVipDetailMsgBalance;
    @BindView(R.id.tv_vip_detail_integral)
    TextView tvVipDetailIntegral;
    @BindView(R.id.tv_vip_detail_arrears)
    TextView tvVipDetailArrears;
    @BindView(R.id.tv_vip_detail_mark)
    TextView tvVipDetailMark;
    @BindView(R.id.tv_vip_detail_psw)
    TextView tvVipDetailPsw;
    @BindView(R.id.tv_vip_detail_password)
    TextView tvVipDetailPassword;
    @BindView(R.id.tv_vip_detail_message)
    TextView tvVipDetailMessage;
    @BindView(R.id.tv_vip_detail_shop_window)
    TextView tvVipDetailShopWindow;
    @BindView(R.id.tv_vip_detail_lv_up)
    TextView tvVipDetailLvUp;
    @BindView(R.id.tv_vip_detail_msg_push)
    TextView tvVipDetailMsgPush;
    /**
     * Tapping this follows the same permission-checked edit path as the edit button, not a
     * separate spare-phone editor.
     */
    @BindView(R.id.tv_vip_detail_spare_phone)
    TextView tvSparePhone;
    @BindView(R.id.tv_vip_detail_address)
    TextView tvVipDetailAddress;
    @BindView(R.id.tv_vip_detail_analysis)
    TextView tvVipDetailAnalysis;
    @BindView(R.id.tv_vip_detail_analysis_amount)
    TextView tvVipDetailAnalysisAmount;
    @BindView(R.id.tv_vip_detail_analysis_count)
    TextView tvVipDetailAnalysisCount;
    /**
     * Lists at most three consumption categories, because showAnalysis stops adding rows after the
     * third.
     */
    @BindView(R.id.rv_vip_detail_analysis)
    RecyclerView rvVipDetailAnalysis;
    @BindView(R.id.cl_vip_detail_phone)
    ConstraintLayout clVipDetailPhone;
    /**
     * Shows either the dashed 3-4-4 form of an 11-character number, the raw number, or a fixed
     * masked placeholder when the phone permission is missing.
     */
    @BindView(R.id.tv_vip_detail_phone)
    TextView tvVipDetailPhone;
    @BindView(R.id.ll_vip_detail_bottom)
    LinearLayout llVipDetailBottom;
    @BindView(R.id.iv_vip_detail_phone)
    ImageView ivVipDetailPhone;
    @BindView(R.id.ll_vip_detail_tag)
    LinearLayout llVipDetailTag;
    @BindView(R.id.ll_vip_detail_content)
    LinearLayout llVipDetailContent;
    @BindView(R.id.rv_vip_detail_pets)
    RecyclerView rvVipDetailPets;
    /**
     * Receives data only through setPieChart, which builds the slices and passes them to
     * showChart.
     */
    @BindView(R.id.pc_vip_detail_consumption)
    PieChart pcVipDetailConsumption;
    /**
     * Shows up to six member tags, but a tap on any of them previews the member's full tag list.
     */
    @BindView(R.id.rv_vip_detail_tag)
    RecyclerView rvVipDetailTag;


    /**
     * isMemberHaveArrears is recomputed from sum_arrear on every member load.
     * isMemberHavePendingOrder is only set to true by the single cart query made in init. toCash
     * reads both flags before it lets the cashier open.
     */
    private boolean isMemberHaveArrears, isMemberHavePendingOrder;
    private MemberTagsAdapter mTagsAdapter;
    /**
     * mTags is the same list object handed to MemberTagsAdapter, so showMemberMsg must change it
     * in place and then notify the adapter rather than replace it.
     */
    private ArrayList<MemberTagBean> mTags;
    /**
     * Shared by reference with mPetAdapter. The pet click listener indexes it by adapter position,
     * so it must stay in step with what the adapter shows.
     */
    private List<MemberBean.PetsBean> mPetsList;
    private VipDetailPetsAdapter mPetAdapter;
    /**
     * Parsed in showMemberMsg. It decides whether deleting is blocked in showMorePopup and is
     * printed in the delete-notice dialog.
     */
    private int mOnceCardNum;//次卡数量
    /**
     * Backing list owned by mAnalysisAdapter. showAnalysis clears and refills it on each
     * successful analysis response.
     */
    private List<ChartProgressEntity> mAnalysisList;
    private ChartProgressAdapter mAnalysisAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_detail_msg;
    }




    /**
     * 数据源
     */
    private MemberBean mBean;
    /**
     * Taken from the "memberId" intent extra, where 0 means no id was given. It is passed to every
     * request and to most screens opened from here.
     */
    private int mMemberId;
    /**
     * Request code checked in onActivityResult for a result that carries a "details" Parcelable.
     */
    private final int REQ_GET_ID = 0;

    /**
     * Startup order matters: lists and adapters are created before the three requests are sent, so
     * the callbacks, which run later on the main thread, find them ready. With a zero id the
     * method returns early, so no request is sent, no adapter is created and EventBus is never
     * registered.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mMemberId = getIntent().getIntExtra("memberId", 0);//会员ID
        if (mMemberId == 0) {
            // A missing id leaves mBean null, so later clicks that go through goToActivity stop at
            // its null check with a message.
            showMsg("\u65e0\u6cd5\u83b7\u53d6\u4f1a\u5458\u6570\u636e");
            return;
        }
        initView();
        initRecycler();
        // The three requests are independent and may complete in any order. Each writes only its
        // own views and fields.
        getVipMsg();//接口请求数据
        getMemberPendingOrder();//查询会员挂单
        getAnalysis();//会员分析
        // Registered after the requests and paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

    }

    /**
     * Reloads only the member record each time the stopped activity returns to the foreground.
     * Balances changed on screens opened with plain startActivity are refreshed this way. The
     * pending-order flag and the analysis are not requested again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getVipMsg();
    }
    /**
     * Request code used by toEdit, whose RESULT_OK answer triggers a member reload in
     * onActivityResult.
     */
    private final int REQ_EDIT = 1;

    /**
     * 根据版本初始化控件
     * 收银权限判断
     */
    private void initView() {
        // When CustomApp.type is "1", the more menu (delete or edit) replaces the plain edit text.
        // Any other value shows the edit text.
        if (CustomApp.type.equals("1")) {
            llVipDetailMore.setVisibility(View.VISIBLE);
            tvVipDetailEdit.setVisibility(View.GONE);
        } else {
            llVipDetailMore.setVisibility(View.GONE);
            tvVipDetailEdit.setVisibility(View.VISIBLE);
        }
        if (!GetActualValues.checkShopPower("5"))
            tvVipDetailCashier.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two result checks are independent ifs, not else branches, so each request code is
        // matched on its own.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_EDIT) {
            getVipMsg();
        }
        // This branch needs non-null result data. It forwards the returned MarketingBean.ListBean
        // and the loaded mBean to MemberDetailsGiveCouponActivity, and shows a message when the
        // intent has no extras.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == REQ_GET_ID) {
            data.getIntExtra("id", 0);
            if (data.getExtras() != null) {
                MarketingBean.ListBean bean = data.getExtras().getParcelable("details");
                MemberDetailsGiveCouponActivity.start(this, bean, mBean);
            } else {
                showMsg("\u8bf7\u9009\u62e9\u4f18\u60e0\u5238");
            }
        }
    }

    /**
     * 查询会员挂单
     */
    private void getMemberPendingOrder() {
        // The cart query takes integer parameters, so the shop id string is converted with
        // NumberUtils.stringToInt.
        Map<String, Integer> map = new HashMap<>();
        map.put("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        map.put("member_id", mMemberId);
        NetApi.getInstance().GetCartInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<PendingOrderBean>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // The flag turns true only for code 0 with a non-empty data list. An error or
                    // a non-zero code leaves it false, so toCash then opens the cashier without
                    // the pending-order warning.
                    @Override
                    public void onNextWithCatchError(PendingOrderBean bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.getCode() == 0) {
                            if (bean.getData() != null && bean.getData().size() > 0)
                                isMemberHavePendingOrder = true;
                        }
                    }
                });
    }

    /**
     * 初始化recyclerView
     */
    private void initRecycler() {
        mAnalysisList = new ArrayList<>();
        // Built around mAnalysisList itself, so refills in showAnalysis only need
        // notifyDataSetChanged.
        mAnalysisAdapter = new ChartProgressAdapter(mAnalysisList,0);
        rvVipDetailAnalysis.setAdapter(mAnalysisAdapter);
        mPetsList = new ArrayList<>();
        // WrapContentLinearLayoutManager stacks the pets vertically.
        rvVipDetailPets.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mPetAdapter = new VipDetailPetsAdapter(mPetsList);
        rvVipDetailPets.setAdapter(mPetAdapter);
        // The position comes from the adapter and indexes mPetsList directly. This works because
        // showMemberMsg refills that same list before notifying.
        mPetAdapter.setOnItemClickListener((adapter, view, position) -> {
            PetDetailsActivity.start(this, mPetsList.get(position).getMember_pet_id());
            AnalysisModule.getInstance().statisticsOfNumber("\u4f1a\u5458\u8be6\u60c5", "\u5ba0\u7269\u8be6\u60c5", "\u70b9\u51fb", "\u5ba0\u7269\u4fe1\u606f");
        });

        //会员标签
        mTags = new ArrayList<>();
        // The flexbox manager lays tags left to right and wraps to a new row when one is full, so
        // tags of different widths pack like text.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        rvVipDetailTag.setLayoutManager(flexboxLayoutManager);
        rvVipDetailTag.addItemDecoration(new GridDividerItemDecoration(10, 0));
        // With nested scrolling off, the tag list does not scroll on its own and its content moves
        // with the surrounding page.
        rvVipDetailTag.setNestedScrollingEnabled(false);
        mTagsAdapter = new MemberTagsAdapter(mTags);
        mTagsAdapter.setMemberDetail(true);
        // bindToRecyclerView both sets the adapter on rvVipDetailTag and keeps the adapter's
        // reference to it.
        mTagsAdapter.bindToRecyclerView(rvVipDetailTag);
        mTagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the preview with the full tag list from mBean, not the six-item mTags, so
                // tags beyond the sixth are still reachable. It does nothing before a member has
                // loaded.
                if (mBean == null || mBean.getMember_tags() == null) return;
                MemberTagsActivity.startForPreview(VipDetailMsgActivity.this, (ArrayList<MemberTagBean>) mBean.getMember_tags());
            }
        });
    }

    /**
     * 接口请求数据
     */
    private void getVipMsg() {
        // The shop id comes from the global CustomApp.shopId string and is converted to int for
        // each request.
        NetApi.getInstance().getMemberById(NumberUtils.stringToInt(CustomApp.shopId), mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean memberBeanBaseBean) {
                        super.onNextWithCatchError(memberBeanBaseBean);
                        // The response data is untyped. Serialising it with Gson and parsing it
                        // back converts it into a MemberBean. A non-zero code leaves mBean and the
                        // views as they were.
                        if (memberBeanBaseBean.getCode() == 0) {
                            Gson gson = new Gson();
                            String json = gson.toJson(memberBeanBaseBean.getData());
                            mBean = gson.fromJson(json, MemberBean.class);
                            // Every field shown in the views is refreshed from the new mBean,
                            // which also recomputes the arrears flag.
                            showMemberMsg();//显示数据
                        }
                    }
                });
    }


    /**
     * 显示数据
     */
    private void showMemberMsg() {
        // mBean is null when the response data itself was null, because Gson writes null as "null"
        // and reads it back as null.
        if (mBean == null) {
            showMsg("\u4f1a\u5458\u6570\u636e\u9519\u8bef");
            return;
        }
        // Any positive arrears amount makes toCash show the arrears dialog before the cashier.
        isMemberHaveArrears = mBean.getSum_arrear() > 0;
        //基本信息
        tvVipDetailName.setText(TextUtils.isEmpty(mBean.getName()) ? "\u2014\u2014" : mBean.getName());
        int sex = mBean.getSex();//性别
        // Only a sex value of 1 selects the first drawable. Every other value, including an unset
        // one, gets the second.
        ivVipDetailImage.setImageResource(sex == 1 ? R.drawable.on_vip_boy : R.drawable.on_vip_girl);
        //储值消费
        tvVipDetailSpending.setText(NumberUtils.saveTwo(mBean.getSpending()));
        String give;//显示赠送金额
        // The format puts the two-decimal gift amount in parentheses after the two-decimal total
        // balance, so the gift part is shown as included in the total.
        give = String.format("%s(\u542b\u8d60\u9001%s)", NumberUtils.saveTwo(mBean.getBalance()), NumberUtils.saveTwo(mBean.getGive_balance()));
        tvVipDetailBalance.setText(give);
        //次卡
        mOnceCardNum = NumberUtils.stringToInt(mBean.getOnce_card_num() + "");
        tvVipDetailOnceCard.setText(mOnceCardNum + " \u5f20");
        //优惠券
        tvVipDetailCoupon.setText((mBean.getCoupon_num()) + "\u5f20\u53ef\u7528");
        //购物卡
        tvVipDetailShoppingCard.setText(String.format("%s\u5f20\uff0c%s", mBean.getShopping_card_number(), NumberUtils.saveTwo(mBean.getShopping_card_total_price())));
        //积分
        tvVipDetailIntegral.setText(NumberUtils.saveTwo(mBean.getIntegral()));
        //欠款
        tvVipDetailArrears.setText(NumberUtils.saveTwo(mBean.getSum_arrear()));
        //备注
        tvVipDetailMark.setText(TextUtils.isEmpty(mBean.getMark()) ? "" : mBean.getMark());
        //等级成长
        tvVipDetailLvUp.setText(mBean.getIs_open_upgrade() == 1 ? "\u652f\u6301" : "\u4e0d\u652f\u6301");
        //消息推送
        tvVipDetailMsgPush.setText(mBean.getIs_spending_msg() == 1 ? "\u662f" : "\u5426");
        //备用手机
        tvSparePhone.setText(TextUtils.isEmpty(mBean.getSpare_phone()) ? "\u672a\u8bbe\u7f6e" : mBean.getSpare_phone());
        //会员地址
        tvVipDetailAddress.setText(TextUtils.isEmpty(mBean.getAddr()) ? "\u672a\u8bbe\u7f6e" : mBean.getAddr());
        //消费密码
        tvVipDetailPsw.setText("\u6d88\u8d39\u5bc6\u7801" + (mBean.getIs_use_psw() == 1 && !TextUtils.isEmpty(mBean.getPassword()) ? "(\u5df2\u5f00\u542f)" : "(\u672a\u5f00\u542f)"));
        // The label and the mask use the same test: the password counts as enabled only when the
        // use flag is 1 and a non-empty password exists.
        tvVipDetailPassword.setText((mBean.getIs_use_psw() == 1 && !TextUtils.isEmpty(mBean.getPassword())) ? "******" : "");
        //会员手机号
        String phone;
        // With permission "2", an 11-character number is split 3-4-4, so "12345678901" becomes
        // "123-4567-8901". Any other length, or an empty value, is shown unchanged.
        if (GetActualValues.checkShopPower("2")) {
            String initPhone = mBean.getPhone();
            if (!TextUtils.isEmpty(initPhone) && initPhone.length() == 11) {
                phone = initPhone.substring(0, 3) + "-" + initPhone.substring(3, 7) + "-" + initPhone.substring(7, 11);
            } else {
                phone = initPhone;
            }
        } else {
            // Without permission "2" the real number never reaches the view, and the phone row's
            // click handler also refuses to dial.
            phone = "1**-****-****";
        }
        tvVipDetailPhone.setText(phone);
        // The list is cleared before refilling, so reloads do not duplicate pets. A null pets
        // field leaves the list empty.
        mPetsList.clear();
        if (mBean.getPets() != null)
            mPetsList.addAll(mBean.getPets());
        mPetAdapter.notifyDataSetChanged();

        // Every tag is marked checked, but only indices 0 to 5 are copied into mTags. With 8 tags,
        // all 8 are checked and 6 are displayed.
        if (mBean.getMember_tags() != null && !mBean.getMember_tags().isEmpty()) {
            mTags.clear();
            for (int i = 0; i < mBean.getMember_tags().size(); i++) {
                mBean.getMember_tags().get(i).setChecked(true);
                if (i < 6) {
                    mTags.add(mBean.getMember_tags().get(i));
                }
            }
            mTagsAdapter.notifyDataSetChanged();
            llVipDetailTag.setVisibility(View.VISIBLE);
        } else {
            // The tag section is hidden when the member has no tags.
            llVipDetailTag.setVisibility(View.GONE);
        }
        //归属门店
        tvVipDetailFromStore.setText(mBean.getStore_name());
        //会员卡
        MemberBean.LevelBean level = mBean.getLevel();
        if (level == null) {
            tvVipDetailCardName.setText("\u65e0\u4f1a\u5458\u5361");
            tvVipDetailCard.setText("(\u65e0\u4f1a\u5458\u5361)");
            return;
        }
        // The parts are joined inside parentheses. A level named "Gold" with card number "A01"
        // gives "(Gold:A01)". Without a card number it gives "(Gold)", and an empty level name
        // falls back to the no-card text.
        String text = "(" + (!TextUtils.isEmpty(level.getName()) ? level.getName() : "\u65e0\u4f1a\u5458\u5361") + (!TextUtils.isEmpty(mBean.getCard_number()) ? (":" + mBean.getCard_number()) : "") + ")";
        tvVipDetailCard.setText(text);
        // An exp_time_type of 0 is shown as permanent. Any other type is shown as expired when
        // is_expire is 1, or otherwise with the expire_time timestamp formatted as yyyy/MM/dd by
        // DataUtils.stampToDate.
        int exp_time_type = level.getExp_time_type();
        if (exp_time_type == 0) {
            tvVipDetailCardName.setText(String.format("%s(\u6c38\u4e45)", level.getName()));
        } else {
            if (level.getIs_expire() == 1) {
                tvVipDetailCardName.setText(String.format("%s(\u5df2\u8fc7\u671f)", level.getName()));
            } else {
                tvVipDetailCardName.setText(String.format("%s(%s\u8fc7\u671f)", level.getName(), DataUtils.stampToDate("yyyy/MM/dd", level.getExpire_time())));
            }
        }

    }

    /**
     * 会员分析
     */
    private void getAnalysis() {
        // Outside the plus version only the hint text changes. The analysis request below is still
        // sent.
        if (!Constant.isPlusVersion())
            tvVipDetailAnalysis.setText(String.format("\u4ec5%s\u53ef\u89c1\u8be6\u7ec6\u5206\u6790", Constant.getTipEntity().getPlusString()));
        NetApi.getInstance().getMemberAnalysis(Integer.parseInt(CustomApp.shopId), mMemberId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MemberAnalysisBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MemberAnalysisBean> analysisBeanBaseEntity) {
                        super.onNextWithCatchError(analysisBeanBaseEntity);
                        // Only code 0 renders. Any other code leaves the category rows empty and
                        // the totals as they were.
                        switch (analysisBeanBaseEntity.getCode()) {
                            case 0:
                                showAnalysis(analysisBeanBaseEntity.getData());
                                break;
                            case 1:
                            default:
                                break;
                        }
                    }
                });
    }


    /**
     * 分析图表
     */
    private void showAnalysis(MemberAnalysisBean bean) {
        // Keeps the first three categories in the order the server sent them. With five
        // categories, the first three are shown and the loop breaks on the fourth.
        mAnalysisList.clear();
        List<MemberAnalysisBean.ConsumptionStatisticsBean.CategoriesBean> balance = bean.getConsumption_statistics().getCategories();
        if (ArrayUtil.isNotNullAndEmpty(balance)) {
            for (MemberAnalysisBean.ConsumptionStatisticsBean.CategoriesBean entity : balance) {
                if (mAnalysisList.size() < 3) {
                    mAnalysisList.add(new ChartProgressEntity(entity.getCategory_name(), entity.getRate(),entity.getAmount(),entity.getNumber()));
                } else {
                    break;
                }
            }
        }
        mAnalysisAdapter.notifyDataSetChanged();
        //消费金额
        tvVipDetailAnalysisAmount.setText(String.format("%s", NumberUtil.trim0(bean.getConsumption_statistics().getTotal_consume())));
        tvVipDetailAnalysisCount.setText(String.format("\u5171%s\u7b14", bean.getConsumption_statistics().getOrder_count()));
    }

    /**
     * Converts each colour string in R.array.pie_colors with Color.parseColor, which throws on a
     * malformed entry. Each category becomes one slice, with its amount as the value and its name
     * as the label; concatenating with an empty string turns a null name into the text "null". The
     * total goes into the chart centre.
     */
    private void setPieChart(MemberAnalysisBean.ConsumptionStatisticsBean bean) {
        List<PieEntry> pieList = new ArrayList<>();
        ArrayList<Integer> dataSetColor = new ArrayList<>();
        String[] pieColors = getResources().getStringArray(R.array.pie_colors);
        for (String color : pieColors) {
            dataSetColor.add(Color.parseColor(color));
        }
        List<MemberAnalysisBean.ConsumptionStatisticsBean.CategoriesBean> balance = bean.getCategories();
        if (balance != null && balance.size() > 0) {
            for (MemberAnalysisBean.ConsumptionStatisticsBean.CategoriesBean entity : balance) {
                pieList.add(new PieEntry((float) entity.getAmount(), "" + entity.getCategory_name()));
            }
        }
        PieData data = getPieData(pieList, dataSetColor);
        // The total is formatted to two decimals before it goes into the centre text.
        showChart(pcVipDetailConsumption, data, NumberUtils.saveTwo(bean.getTotal_consume()));
    }

    /**
     * Wraps all entries in a single data set whose values are drawn outside the slices on
     * connector lines. The slice colours cycle through the given list.
     */
    private PieData getPieData(List<PieEntry> entries, ArrayList<Integer> dataSetColor) {
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setValueTextSize(10f);
        pieDataSet.setValueTextColor(Color.parseColor("#1377FF"));
        //设置扇形之间的间距
        pieDataSet.setSliceSpace(0f);
        //设置扇形的颜色
        pieDataSet.setColors(dataSetColor);
        //设置扇形内部Y轴抵消百分比
        pieDataSet.setValueLinePart1OffsetPercentage(120f);
        pieDataSet.setValueLinePart1Length(0.5f);
        pieDataSet.setValueLinePart2Length(0.5f);
        pieDataSet.setValueLineVariableLength(true);
        pieDataSet.setValueLineWidth(1);
        pieDataSet.setValueLineColor(Color.parseColor("#CCCCCC"));
        //文字在饼图的外面
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setDrawValues(true);
        //自定义显示内容
        pieDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Each slice value is shown to two decimals followed by a fixed unit suffix
                // instead of the raw float.
                return NumberUtils.saveTwo(value) + "\u5143";
            }
        });
        //设置扇形点击后突出
        pieDataSet.setSelectionShift(getResources().getDisplayMetrics().densityDpi / 160f * 5f);
        return new PieData(pieDataSet);
    }

    /**
     * 设置图表数据
     */
    private void showChart(PieChart pieChart, PieData data, String centerText) {
        pieChart.getDescription().setEnabled(false);
        pieChart.setNoDataText("\u6682\u65e0\u6570\u636e");
        //图距离四周的偏移量
        pieChart.setExtraOffsets(10f, 14f, 10f, 14f);
        //中心圆半径占饼图半径的百分比
        pieChart.setHoleRadius(65f);
        //中心圆半径占饼图半径的百分比，默认是55f
        pieChart.setTransparentCircleRadius(20f);
        //是否显示Center Circle
        pieChart.setDrawCenterText(true);
        //是否显示在图的中间的是空心的还是实心的也就是中央显示中间有颜色的还是透明的
        pieChart.setDrawHoleEnabled(true);
        //饼图转动起始角度
        pieChart.setRotationAngle(270f);
        //是否可以通过拖拽改变图的Angle
        pieChart.setRotationEnabled(true);
        //是否显示百分比而不是实际值
        pieChart.setUsePercentValues(false);
        //中心圆的文字
        pieChart.setCenterText(generateCenterSpannableText(centerText));
        //中心圆的文字大小
        pieChart.setCenterTextSize(14);
        //设置饼图的点击效果
        pieChart.setHighlightPerTapEnabled(false);
        //设置饼图边上文字的样式
        pieChart.setDrawEntryLabels(true);
        pieChart.setEntryLabelColor(Color.parseColor("#666666"));
        //刷新数据
        pieChart.setData(data);
        pieChart.invalidate();
        //设置饼图的图例（标签）
        Legend legend = pieChart.getLegend();
        //是否显示图例（标签）
        legend.setEnabled(false);
    }

    /**
     * The fixed prefix is three characters followed by a newline. The span from index 3 to the end
     * therefore colours the line break, the amount and the unit suffix, leaving only the prefix in
     * the default colour.
     */
    private SpannableString generateCenterSpannableText(String centerText) {
        String text = "\u603b\u6d88\u8d39\n" + centerText + "\u5143";
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#1377FF")), 3, s.length(), 0);
        return s;
    }

    /**
     * 控件点击事件
     */
    @OnClick({R.id.cl_vip_detail_phone, R.id.iv_vip_detail_balance, R.id.ll_vip_detail_back, R.id.tv_vip_detail_arrears, R.id.tv_vip_detail_balance, R.id.tv_vip_detail_once_card,
            R.id.tv_vip_detail_message, R.id.tv_vip_detail_shop_window, R.id.tv_vip_detail_analysis, R.id.tv_vip_detail_spare_phone, R.id.tv_vip_detail_cardName,
            R.id.tv_vip_detail_coupon, R.id.tv_vip_detail_edit, R.id.tv_vip_detail_integral, R.id.tv_vip_detail_lv_up, R.id.tv_vip_detail_cashier,
            R.id.ll_vip_detail_more, R.id.tv_vip_detail_msg_push, R.id.tv_vip_detail_recharge_balance, R.id.tv_vip_detail_recharge_card, R.id.tv_vip_detail_password,
            R.id.tv_vip_detail_shopping_card, R.id.ll_vip_detail_tag, R.id.tv_vip_detail_spending,
            R.id.tv_vip_detail_lv_log, R.id.ll_vip_detail_content})
    public void onViewClicked(View view) {
        // ButterKnife routes every listed view id here. Most cases end in goToActivity, which
        // stops with a message when no member has loaded.
        switch (view.getId()) {
            case R.id.iv_vip_detail_balance:
                toTip();
                break;
            case R.id.ll_vip_detail_back://返回按钮
                finishIsOpenHome();
                break;
            case R.id.cl_vip_detail_phone://点击电话
                // Dialling needs both permission "2" and a loaded member. Otherwise the tap is
                // ignored silently.
                if (!GetActualValues.checkShopPower("2") || mBean == null)
                    return;
                showCommonDialog("\u7535\u8bdd");
                break;
            case R.id.ll_vip_detail_content:
                goToActivity("\u4f1a\u5458\u7533\u8bf7");
                break;
            case R.id.tv_vip_detail_analysis://查看会员详细分析
                // Outside the plus version the detail screen is replaced by the upgrade dialog
                // from the base class.
                if (!Constant.isPlusVersion()) {
                    showPlusVersionDialog();
                } else {
                    goToActivity("\u4f1a\u5458\u5206\u6790");
                }
                break;
            case R.id.tv_vip_detail_arrears://欠款
                goToActivity("\u6b20\u6b3e");
                break;
            case R.id.tv_vip_detail_balance://余额
                goToActivity("\u4f59\u989d");
                break;
            case R.id.tv_vip_detail_cardName://修改会员卡
                goToActivity("\u4fee\u6539\u4f1a\u5458\u5361");
                break;
            case R.id.tv_vip_detail_cashier:
                showCashDialog();
                break;
            case R.id.tv_vip_detail_coupon://优惠券
                MemberCouponActivity.start(this, mMemberId);
                break;
            case R.id.tv_vip_detail_shopping_card://购物卡
                goToActivity("\u8d2d\u7269\u5361");
                break;
            case R.id.ll_vip_detail_more:
                showMorePopup();
                break;
            case R.id.tv_vip_detail_edit://编辑会员信息
            case R.id.tv_vip_detail_spare_phone://编辑会员资料
                // Both the edit text and the spare-phone row need permission "28". toEdit checks
                // the same permission again after goToActivity forwards to it.
                if (!GetActualValues.checkShopPower("28")) {
                    showMsg("\u8bf7\u8054\u7cfb\u5e97\u957f\u5f00\u901a\u7f16\u8f91\u4f1a\u5458\u6743\u9650");
                    return;
                }
                goToActivity("\u7f16\u8f91");
                break;
            case R.id.tv_vip_detail_integral://积分
                goToActivity("\u79ef\u5206");
                break;
            case R.id.tv_vip_detail_message://短信记录
                goToActivity("\u77ed\u4fe1\u8bb0\u5f55");
                break;
            case R.id.tv_vip_detail_once_card://次卡
                goToActivity("\u6b21\u5361");
                break;
            case R.id.tv_vip_detail_recharge_balance://充/退余额
                // The recharge and refund choices come from a list dialog whose item texts are
                // used as goToActivity flags.
                showRechargeDialog();
                break;
            case R.id.tv_vip_detail_recharge_card:
                shoGiveDialog();
                break;
            case R.id.tv_vip_detail_password://消费密码
                goToActivity("\u6d88\u8d39\u5bc6\u7801");
                break;
            case R.id.tv_vip_detail_msg_push://开启消息推送
            case R.id.tv_vip_detail_lv_up://是否支持等级成长
                // Both settings rows go straight to toEdit, the same edit screen as the edit
                // button, instead of a dedicated toggle.
                toEdit();//编辑页面
                break;
            case R.id.ll_vip_detail_tag://标签
                goToActivity("\u6807\u7b7e");
                break;
            case R.id.tv_vip_detail_shop_window:
                goToActivity("\u6a71\u7a97");
                break;
            case R.id.tv_vip_detail_spending://消费
                goToActivity("\u6d88\u8d39");
                break;
            case R.id.tv_vip_detail_lv_log://等级成长
                goToActivity("\u7b49\u7ea7\u6210\u957f");
                break;
        }
    }

    /**
     * Opens a Flutter page through ActivityJump, naming the route and passing a code argument in a
     * map.
     */
    private void toTip(){
        Map<String, Object> argsMap = new HashMap<>();
        argsMap.put("code", "GiveAmount");
        ActivityJump.toFlutterActivity("reports_analysis_tips", argsMap,-1);
    }

    /**
     * Without a loaded member, or with no shopping cards, the chooser is skipped and toCash runs
     * directly. Otherwise item 1 opens the shopping-card list and item 0 goes through toCash.
     */
    private void showCashDialog() {
        if (mBean == null || mBean.getShopping_card_number() <= 0) {
            toCash();
            return;
        }
        new MaterialDialog.Builder(mContext).items("\u4f1a\u5458\u5361\u6536\u94f6", "\u8d2d\u7269\u5361\u6536\u94f6")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 1)
                            goToActivity("\u8d2d\u7269\u5361");
                        else
                            toCash();
                    }
                }).show();
    }

    /**
     * 收银
     */
    private void toCash() {
        // Arrears are checked before pending orders. If both flags are set, the arrears dialog
        // shows first, its confirm button in entryCallBack shows the pending-order dialog, and
        // only then does the cashier open.
        if (isMemberHaveArrears) {
            showCommonDialog("\u4f1a\u5458\u6b20\u6b3e");
            return;
        }
        if (isMemberHavePendingOrder) {
            showCommonDialog("\u4f1a\u5458\u6302\u5355");
            return;
        }
        goToActivity("\u6536\u94f6");
    }

    /**
     * 发营销短信/发优惠券
     */
    private void shoGiveDialog() {
        // The chosen item's text is passed to goToActivity as the flag, so each item label must
        // match a case there exactly. Item 1 is refused without permission "11".
        new MaterialDialog.Builder(mContext)
                .items("\u53d1\u4f18\u60e0\u5238", "\u53d1\u8d2d\u7269\u5361", "\u53d1\u8425\u9500\u77ed\u4fe1")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        //判断发购物卡权限
                        if (position == 1 && !GetActualValues.checkShopPower("11")) {
                            showMsg("\u6682\u65e0\u6743\u9650\uff0c\u8bf7\u8054\u7cfb\u5e97\u957f\u5f00\u901a\u4f1a\u5458\u5145\u503c\u6743\u9650");
                        } else
                            goToActivity(text.toString());
                    }
                }).show();
    }

    /**
     * 充退/次卡余额
     */
    private void showRechargeDialog() {
        // As in shoGiveDialog, the four item labels double as goToActivity flags, so renaming an
        // item requires renaming the matching case.
        new MaterialDialog.Builder(mContext).items("\u5145\u6b21\u5361", "\u5145\u4f59\u989d", "\u9000\u6b21\u5361", "\u9000\u4f59\u989d")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        goToActivity(text.toString());
                    }
                }).show();
    }

    /**
     * 更多按钮点击后显示选择框
     */
    private void showMorePopup() {
        // Deleting needs a loaded member and permission "28". A positive balance or any remaining
        // once cards, for example a balance of 0 with 2 cards, shows a notice dialog that cannot
        // delete. Only when both are zero does the confirm dialog appear, whose confirm button
        // reaches deleteMember through entryCallBack.
        if (mBean == null) {
            showMsg("\u4f1a\u5458\u6570\u636e\u9519\u8bef");
            return;
        }
        if (!GetActualValues.checkShopPower("28")) {
            showMsg("\u8bf7\u8054\u7cfb\u5e97\u957f\u5f00\u901a\u7f16\u8f91\u4f1a\u5458\u6743\u9650");
            return;
        }
        new MaterialDialog.Builder(mContext)
                .items("\u5220\u9664", "\u7f16\u8f91")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            if (mBean.getBalance() > 0 || mOnceCardNum > 0) {
                                showCommonDialog("\u63d0\u793a");
                            } else {
                                showCommonDialog("\u5220\u9664\u4f1a\u5458");
                            }
                        } else {
                            toEdit();
                        }
                    }
                }).build().show();
    }

    /**
     * 跳转页面
     *
     * @param flag 跳转类型
     */
    private void goToActivity(String flag) {
        // Maps a flag string to a target screen and its extras. Each caller's string must match a
        // case exactly. Two cases return early because they start their screens themselves. All
        // others fall through to the shared putExtras and startActivity at the end.
        if (mBean == null) {
            showMsg("\u4f1a\u5458\u6570\u636e\u9519\u8bef");
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (flag) {
            case "\u4f59\u989d":
                // Each MobclickAgent.onEvent call records an analytics event before the screen
                // opens.
                MobclickAgent.onEvent(this, "MemberBalanceActivity");
                intent.setClass(this, MemberBalanceActivity.class);
                intent.putExtra("member_id", mMemberId);
                break;
            case "\u6b20\u6b3e":
                intent.setClass(this, CustomerListActivity.class);
                // Passes the id as a string with payWay "6", the same extras cancelCallBack sends
                // from the arrears dialog.
                bundle.putString("memberId", "" + mMemberId);
                bundle.putString("payWay", "6");
                break;
            case "\u6b21\u5361":
                intent.setClass(this, OnceCardActivity.class);
                intent.putExtra("member_id", mMemberId);
                break;
            case "\u8d2d\u7269\u5361":
                intent.putExtra("member_id", mMemberId);
                intent.setClass(this, MemberShoppingCardListActivity.class);
                break;
            case "\u6536\u94f6":
                AnalysisHelper.with(this).click("cash_begin", "\u4f1a\u5458\u5361\u6536\u94f6");
                intent.setClass(this, CashActivity.class);
                // The EventBus MemberDetailsCashSuccess handler below finishes this screen, so a
                // completed cash flow does not return here.
                bundle.putBoolean("is_from_member_details", true);
                bundle.putInt("member_id", mMemberId);
                break;
            case "\u6a71\u7a97":
                intent.setClass(this, SmallProgramOrderAct.class);
                bundle.putInt("member_id", mMemberId);
                break;
            case "\u77ed\u4fe1\u8bb0\u5f55":
                intent.setClass(this, MsgRecordActivity.class);
                intent.putExtra("phone", mBean.getPhone());
                break;
            case "\u53d1\u8425\u9500\u77ed\u4fe1":
                intent.setClass(this, MessageMassActivity.class);
                intent.putExtra("member", mBean);
                break;
            case "\u53d1\u4f18\u60e0\u5238":
                // The chooser receives the member's level id as a string, or "0" when the member
                // has no level.
                MarketingChooseActivity.startForResult(this, 1,
                        mBean.getLevel() != null ? String.valueOf(mBean.getLevel().getLevel_id()) : "0", 0);
                return;
            case "\u5145\u6b21\u5361":
                intent.setClass(this, RechargeOnceCardActivity.class);
                intent.putExtra("member_id", mMemberId);
                break;
            case "\u5145\u4f59\u989d":
                intent.setClass(this, BalanceActivity.class);
                intent.putExtra("member_id", mMemberId);
                break;
            case "\u9000\u6b21\u5361":
                intent.setClass(this, OnceCardCorrectActivity.class);
                intent.putExtra("member_id", mMemberId);
                break;
            case "\u9000\u4f59\u989d":
                intent.setClass(this, BalanceCorrectActivity.class);
                intent.putExtra("member_id", mMemberId);
                break;
            case "\u53d1\u8d2d\u7269\u5361":
                intent.setClass(this, ChooseShoppingCardActivity.class);
                intent.putExtra("member_id", mMemberId);
                break;
            case "\u6807\u7b7e":
                // Passes the member's full tag list with is_preview set, the same preview the tag
                // items open.
                bundle.putParcelableArrayList("tags", (ArrayList<MemberTagBean>) mBean.getMember_tags());
                bundle.putBoolean("is_preview", true);
                intent.setClass(this, MemberTagsActivity.class);
                break;
            case "\u7f16\u8f91":
                toEdit();
                return;
            case "\u79ef\u5206":
                intent.setClass(this, VipPointActivity.class);
                bundle.putInt("member_id", mMemberId);
                // Both the current and the total points are passed as doubles together with the
                // int member id.
                bundle.putDouble("integral", mBean.getIntegral());
                bundle.putDouble("total", mBean.getTotal_integral());
                break;
            case "\u6d88\u8d39":
                MobclickAgent.onEvent(this, "VipSaleLog");
                intent.setClass(this, QuerySaleActivity.class);
                // Extra types differ per target: this screen and the arrears list get the id as a
                // string, most others as an int. Each must match what the target reads.
                bundle.putString("member_id", "" + mMemberId);
                break;
            case "\u4f1a\u5458\u5206\u6790":
                intent.setClass(this, MemberAnalysisActivity.class);
                bundle.putInt("member_id", mMemberId);
                break;
            case "\u4f1a\u5458\u7533\u8bf7":
                intent.setClass(this, MemberCheckActivity.class);
                intent.putExtra("member_id", mMemberId);
                break;
            case "\u4fee\u6539\u4f1a\u5458\u5361":
                intent.setClass(this, VipCardActivity.class);
                intent.putExtra("member_id", mMemberId);
                break;
            case "\u7b49\u7ea7\u6210\u957f":
                intent.putExtra("member_id", mMemberId);
                intent.setClass(this, VipCardLvChangeHistoryActivity.class);
                break;
            case "\u6d88\u8d39\u5bc6\u7801":
                intent.setClass(this, VipCardPswActivity.class);
                // The password screen uses the key "memberId" rather than "member_id", plus the
                // current password and the use flag.
                intent.putExtra("password", mBean.getPassword());
                intent.putExtra("isUsedPsw", mBean.getIs_use_psw());
                intent.putExtra("memberId", mMemberId);
                break;
        }
        // Bundle values are added after any putExtra calls made in the cases. The bundle is
        // attached even when empty.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 编辑
     */
    private void toEdit() {
        // The edit screen is opened for a result with REQ_EDIT, so saving there triggers a member
        // reload in onActivityResult.
        if (!GetActualValues.checkShopPower("28")) {
            showMsg("\u8bf7\u8054\u7cfb\u5e97\u957f\u5f00\u901a\u7f16\u8f91\u4f1a\u5458\u6743\u9650");
            return;
        }
        Intent intent = new Intent(this, MemberAddActivity.class);
        intent.putExtra("member", mBean);
        startActivityForResult(intent, REQ_EDIT);
    }

    /**
     * 提示弹窗
     */
    private void showCommonDialog(String entryWay) {
        // The entryWay string both picks the text set here and is matched again by cancelCallBack
        // and entryCallBack, so the three switches must use identical strings.
        CommonDialog dialog = new CommonDialog(this, entryWay);
        switch (entryWay) {
            case "\u63d0\u793a":
                // The delete notice shows the two-decimal balance and the once-card count that
                // blocked the delete.
                dialog.setTitle("\u6e29\u99a8\u63d0\u793a")
                        .setContent("\u6b64\u4f1a\u5458\u4f59\u989d:" + NumberUtils.saveTwo(mBean.getBalance()) + "   \u6b21\u5361\u5269\u4f59\uff1a" + mOnceCardNum + "\u5f20\n\n\u6682\u4e0d\u53ef\u5220\u9664")
                        .setDialogMode(4)
                        .setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                break;
            case "\u4f1a\u5458\u6b20\u6b3e":
                dialog.setTitle("\u6e29\u99a8\u63d0\u793a")
                        .setContent("\u8be5\u4f1a\u5458\u5c1a\u6709\u6b20\u6b3e\u672a\u652f\u4ed8\uff0c\u662f\u5426\u524d\u5f80\u652f\u4ed8\uff1f")
                        .setLeftButtonText("\u524d\u5f80\u8fd8\u6b3e")
                        .setRightButtonText("\u524d\u5f80\u6536\u94f6");
                break;
            case "\u4f1a\u5458\u6302\u5355":
                dialog.setTitle("\u6e29\u99a8\u63d0\u793a")
                        .setContent("\u8be5\u4f1a\u5458\u5c1a\u6709\u6302\u5355\u672a\u5b8c\u6210\uff0c\u662f\u5426\u524d\u5f80\u652f\u4ed8\uff1f")
                        .setLeftButtonText("\u524d\u5f80\u6302\u5355")
                        .setRightButtonText("\u524d\u5f80\u6536\u94f6");
                break;
            case "\u7535\u8bdd":
                // The dialog shows the raw phone number, not the dashed form shown on screen.
                dialog.setTitle("\u6e29\u99a8\u63d0\u793a")
                        .setContent("\u662f\u5426\u62e8\u6253\u4f1a\u5458\"" + mBean.getName() + "\"\u7684\u7535\u8bdd\uff1a\n" + mBean.getPhone())
                        .setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                break;
            case "\u5220\u9664\u4f1a\u5458":
                dialog.setTitle("\u6e29\u99a8\u63d0\u793a")
                        .setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                        .setContent("\u4f1a\u5458:" + mBean.getName() + "\n\n\u662f\u5426\u786e\u8ba4\u5220\u9664\u6b64\u4f1a\u5458\uff1f")
                        .setRightButtonText("\u786e\u8ba4\u5220\u9664");
                break;
        }
        dialog.setDialogCallBack(this)
                .showDialog();
    }

    /**
     * Runs on the main thread when a cash flow posts MemberDetailsCashSuccess, closing this detail
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberCashSuccess(EventTags.MemberDetailsCashSuccess mMemberCashSuccess) {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration at the end of init.
        EventBus.getDefault().unregister(this);
    }

    //提示框弹窗点击回调
    @Override
    public void cancelCallBack(String flag, String type) {//提示框左侧取消按钮
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The left button of the arrears dialog opens the repayment list, and the left button of
        // the pending-order dialog opens the pending-order list. The arrears branch reads mBean,
        // which is non-null there because the arrears flag is only set after a member has loaded;
        // the pending-order branch uses mMemberId.
        switch (flag) {
            case "\u4f1a\u5458\u6b20\u6b3e":
                intent.setClass(this, CustomerListActivity.class);
                // Uses the member_id from the loaded bean, while the pending-order branch below
                // uses mMemberId from the intent.
                bundle.putString("memberId", "" + mBean.getMember_id());
                bundle.putString("payWay", "6");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case "\u4f1a\u5458\u6302\u5355"://前往挂单
                intent.setClass(this, CashPendingActivity.class);
                bundle.putInt("member_id", mMemberId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Flags without a case here, such as the delete-notice dialog, do nothing on confirm.
     */
    @Override
    public void entryCallBack(String flag, String type) {//提示框右侧确认按钮
        switch (flag) {
            case "\u4f1a\u5458\u6302\u5355":
                goToActivity("\u6536\u94f6");
                break;
            case "\u7535\u8bdd":
                ActivityJump.callPhone(this, mBean.getPhone());
                break;
            case "\u4f1a\u5458\u6b20\u6b3e":
                // After the arrears warning is accepted, the pending-order check still runs before
                // the cashier opens.
                if (isMemberHavePendingOrder)
                    showCommonDialog("\u4f1a\u5458\u6302\u5355");
                else
                    goToActivity("\u6536\u94f6");
                break;
            case "\u5220\u9664\u4f1a\u5458":
                deleteMember();
                break;
        }
    }

    /**
     * 更新状态 删除/恢复
     *
     * @param type 类型
     */
    private void updateVipStatus(String type, int status) {
        // Sends the member id with the given type and status. The response gets only the base
        // subscriber's handling, and no view is refreshed.
        NetApi.getInstance().updateMemberStatus(mMemberId, type, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {

                    @Override
                    public void onNextWithCatchError(BaseEntity o) {
                        super.onNextWithCatchError(o);
                    }
                });
    }

    /**
     * Deletes by the member_id of the loaded bean, so it needs a member to have loaded. This holds
     * because only showMorePopup, after its null check, opens the confirm dialog that leads here.
     */
    private void deleteMember() {
        NetApi.getInstance().moduleTwo().deleteMember(mBean.getMember_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity o) {
                        super.onNextWithCatchError(o);
                        // On success a message is shown and the screen closes. On failure it stays
                        // open with whatever handling BaseSubscriber provides.
                        if (o.isSuccess()) {
                            showMsg("\u5220\u9664\u4f1a\u5458\u6210\u529f\uff01");
                            finish();
                        }
                    }
                });
    }

    /**
     * The hardware back key takes the same finishIsOpenHome path as the on-screen back button.
     * Returning true consumes the event, so the default back handling never runs. Other keys go to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishIsOpenHome();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
