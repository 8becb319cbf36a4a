/*
 * Shows a member's count cards (次卡) alongside the count cards the shop sells that the member does
 * not yet have, and opens detail, purchase and record screens from them. init reads the member id
 * from the intent and stops early when it is 0; otherwise it sets up two grid lists, their click
 * handlers and the data loading. Loading fetches the member's profile and, in a chain, the
 * member's cards followed by all cards, so the "other" list is computed only once the owned list
 * is filled. An EventBus refresh event repeats that chain.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.Divider;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.OnceCardAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 次卡
 */

public class OnceCardActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_once_card_member_name)
    TextView tvOnceCardMemberName;
    @BindView(R.id.tv_once_card_member_info)
    TextView tvOnceCardMemberInfo;
    @BindView(R.id.rv_once_card_own_cards)
    RecyclerView rvOnceCardOwnCards;
    @BindView(R.id.rv_once_card_other_cards)
    RecyclerView rvOnceCardOtherCards;
    /**
     * Member id from the intent extra "member_id"; 0 means no member and makes init stop after
     * initView.
     */
    private int mMemberId;

    /**会员已有计次卡*/
    private List<OnceCardBean> mMemberCards;
    private OnceCardAdapter mMemberAdapter;

    /**会员没有但商家出售的计次卡*/
    private List<OnceCardBean> mOtherCards;
    private OnceCardAdapter mOtherAdapter;
    /**
     * Seven background drawables that initBackgroud hands out in turn to the member's cards.
     */
    private final int[] mItemBackgrounds = {R.drawable.shape_item_och_1,
            R.drawable.shape_item_och_2, R.drawable.shape_item_och_3,
            R.drawable.shape_item_och_4, R.drawable.shape_item_och_5,
            R.drawable.shape_item_och_6, R.drawable.shape_item_och_7};
    /**
     * Member profile from the last getVipInfo reply with code 0; stays null until then.
     */
    private MemberBean mMemberBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_once_card_re;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        // With no member the activity is already finishing, so no lists are built and no request
        // is sent with member id 0.
        if (mMemberId == 0) {
            return;
        }
        // Order matters: the adapters must exist before initEvent sets listeners on them and
        // before the loads in initData notify them.
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("次卡");
        titleRight.setText("次卡记录");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        mMemberId = getIntent().getIntExtra("member_id", 0);
        // finish() does not stop this method, so it returns here and init skips the rest when
        // the id is 0.
        if (mMemberId == 0) {
            showMsg("暂无会员数据");
            finish();
            return;
        }
        // Registered only when a member id is present, so refresh events reach only a screen that
        // has data to reload.
        EventBus.getDefault().register(this);
    }

    private void initRecycler() {
        mMemberCards = new ArrayList<>();
        mMemberAdapter = new OnceCardAdapter(mMemberCards);
        mMemberAdapter.setOwn(true);
        rvOnceCardOwnCards.setNestedScrollingEnabled(false);
        // Three columns on a SunMi T1 device, one otherwise; both lists use the same span and a 20
        // dp white divider.
        rvOnceCardOwnCards.setLayoutManager(new GridLayoutManager(this, SunMiUtils.isSunMiT1() ? 3 : 1));
        rvOnceCardOwnCards.addItemDecoration(Divider.builder().widthAndHeight(DensityUtil.dip2px(this, 20)).color(Color.WHITE).build());
        // bindToRecyclerView comes before setEmptyView(int), which inflates the empty layout
        // against the bound RecyclerView.
        mMemberAdapter.bindToRecyclerView(rvOnceCardOwnCards);
        mMemberAdapter.setEmptyView(R.layout.empty_view);

        mOtherCards = new ArrayList<>();
        mOtherAdapter = new OnceCardAdapter(mOtherCards);
        rvOnceCardOtherCards.setNestedScrollingEnabled(false);
        rvOnceCardOtherCards.setLayoutManager(new GridLayoutManager(this, SunMiUtils.isSunMiT1() ? 3 : 1));
        rvOnceCardOtherCards.addItemDecoration(Divider.builder().widthAndHeight(DensityUtil.dip2px(this, 20)).color(Color.WHITE).build());
        mOtherAdapter.bindToRecyclerView(rvOnceCardOtherCards);
        mOtherAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Tapping an owned card opens its detail; in the other list only the child view
        // tv_item_oc_open reacts, and it opens the purchase screen for that card.
        mMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //会员有的计次卡
                toCardDetail(position);
            }
        });
        mOtherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_item_oc_open) {
                    toRecharge(position);
                }
            }
        });
    }

    /**
     * The two requests run independently, so member info and the card lists can arrive in either
     * order.
     */
    private void initData() {
        getVipInfo();
        getMemberCard();
    }

    /**
     * Handles an EventTags.MemberOnceCardRefresh on the main thread by reloading the member's
     * cards, which in turn reloads the other list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMemberCard(EventTags.MemberOnceCardRefresh refresh) {
        getMemberCard();
    }

    /**
     * 获取会员信息
     */
    private void getVipInfo() {
        // Runs the request on an IO thread and handles the reply on the main thread, where the
        // TextViews can be set.
        NetApi.getInstance().getMemberById(NumberUtils.stringToInt(CustomApp.shopId), mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        if (baseBean.getCode() == 0) {
                            // getData is untyped, so it is serialised back to JSON and parsed
                            // again as a MemberBean.
                            Gson gson = new Gson();
                            String json = gson.toJson(baseBean.getData());
                            mMemberBean = gson.fromJson(json, MemberBean.class);
                            if (mMemberBean != null) {
                                tvOnceCardMemberName.setText(DefaultUtil.getString(mMemberBean.getName()));
                                // Renders as level name, two spaces, a bar, then 余额：balance; 无会员卡
                                // replaces the level name when the member has no level, the
                                // balance goes through saveTwo and changeColor, and the whole
                                // string goes through Html.fromHtml.
                                tvOnceCardMemberInfo.setText(Html.fromHtml(String.format("%s  |  余额：%s",
                                        mMemberBean.getLevel() != null ? mMemberBean.getLevel().getName() : "无会员卡",
                                        StringUtils.changeColor(NumberUtils.saveTwo(mMemberBean.getBalance())))));
                            }
                        }
                    }
                });
    }

    /**
     * 获取会员计次卡
     */
    private void getMemberCard() {
        NetApi.getInstance().getMemberOnceCards(Integer.parseInt(CustomApp.shopId), mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // The list type is captured with a TypeToken so Gson builds OnceCardBean
                        // items rather than generic maps.
                        Type type = new TypeToken<List<OnceCardBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        String json = gson.toJson(baseBean.getData());
                        List<OnceCardBean> cardBeans = new Gson().fromJson(json, type);
                        // The owned list is cleared even when the reply parses to null, which
                        // leaves the grid showing its empty view.
                        mMemberCards.clear();
                        if (cardBeans != null) {
                            mMemberCards.addAll(cardBeans);
                            // Backgrounds are reassigned on every reload by position, so a card's
                            // colour follows its place in the list.
                            initBackgroud(mMemberCards);
                        }
                        // After notifying the owned grid, the catalogue is requested only from
                        // here, so setOtherCards always filters against the freshly loaded owned
                        // list.
                        mMemberAdapter.notifyDataSetChanged();
                        //获取所有的计次卡
                        getOnceCards();
                    }

                });
    }

    /**
     * 获取所有的计次卡
     */
    private void getOnceCards() {
        NetApi.getInstance().getOnceCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<OnceCardBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<OnceCardBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // An error reply leaves the other list as it was.
                        if (listBaseEntity.isError()) {
                            return;
                        }
                        setOtherCards(listBaseEntity.getData());
                    }

                });
    }

    /**
     * 更新数据
     */
    private void setOtherCards(List<OnceCardBean> allCards) {
        // Cleared first so a null catalogue still ends with an empty, notified list.
        mOtherCards.clear();
        if (allCards == null) {
            mOtherAdapter.notifyDataSetChanged();
            return;
        }
        // Drops from the catalogue each card whose card_id matches an owned card and shows the
        // rest; with catalogue ids 1, 2, 3 and owned id 2 the list becomes 1, 3. Removal goes
        // through the iterator of the list passed in, so that list itself is edited and must
        // support remove.
        if (mMemberCards.size() == 0) {
            mOtherCards.addAll(allCards);
        } else {
            Iterator<OnceCardBean> iterator = allCards.iterator();
            while (iterator.hasNext()) {
                OnceCardBean card = iterator.next();
                for (OnceCardBean myCard : mMemberCards) {
                    if (myCard.getCard_id() == card.getCard_id()) {
                        iterator.remove();
                        break;
                    }
                }
            }
            mOtherCards.addAll(allCards);
        }
        mOtherAdapter.notifyDataSetChanged();
    }

    /**
     * 添加背景颜色
     */
    private void initBackgroud(List<OnceCardBean> memberCards) {
        if (memberCards.size() == 0) {
            return;
        }
        for (int i = 0; i < memberCards.size(); i++) {
            OnceCardBean card = memberCards.get(i);
            // Cycles through the seven drawables by index: with nine cards, indexes 0–6 get shapes
            // 1–7, index 7 gets shape 1 and index 8 gets shape 2.
            card.setBackgroudRes(mItemBackgrounds[i % (mItemBackgrounds.length)]);
        }
    }


    private void toRecord() {//跳转消费记录
        // Opens the record screen for the same member, passing the id under "member_id".
        Intent intent = new Intent(this, OnceCardRecordActivity.class);
        intent.putExtra("member_id", mMemberId);
        startActivity(intent);
    }


    /**
     * Both title views' bound listeners call this, and the view id decides the action.
     */
    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                toRecord();//跳转消费记录
                break;
        }
    }

    /***
     * 跳转到会员拥有的计次卡
     */
    private void toCardDetail(int position) {
        // Passes the member id, card name and card id of the tapped card; position indexes
        // mMemberCards, the list backing the owned grid.
        Intent intent = new Intent(this, OnceCardChooseActivity.class);
        intent.putExtra("member_id", mMemberId);
        intent.putExtra("card_name", mMemberCards.get(position).getCard_name());
        intent.putExtra("card_id",mMemberCards.get(position).getCard_id());
        startActivity(intent);
    }

    /**
     * 点击购买新的计次卡
     */
    private void toRecharge(int i) {
        Intent intent = new Intent(this, RechargeOnceCardActivity.class);
        intent.putExtra("member_id", mMemberId);
        // Position indexes mOtherCards, the filtered list backing the other grid, so the id sent
        // belongs to a card the member does not own.
        intent.putExtra("card_id", mOtherCards.get(i).getCard_id());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
