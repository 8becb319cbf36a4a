/*
 * Lets the user pick VIP card levels from a server list and returns the picked cards to the
 * calling activity. A caller opens it through startForResult with cards already picked, and init
 * puts those cards in the adapter's cache. getCardList then fetches the level list and marks each
 * server card whose level id is in that cache. Item taps and the right title label flip each
 * card's choose flag and add it to or remove it from the same cache, so the cache, not the list,
 * holds the selection. Confirming sends every cached card back under
 * EXTRA_VIP_CARDS_CHOOSE_RESULT; the left title sets RESULT_CANCELED.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ChooseVipCardListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VipCardChooseActivity extends BaseNewActivity {
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rv_choose_vip_card)
    RecyclerView rvChooseVipCard;
    @BindView(R.id.srl_choose_vip_card)
    SmartRefreshLayout srlChooseVipCard;

    /**
     * Request code a caller can hand to startForResult; the result then reaches the caller's
     * onActivityResult with this code.
     */
    public static final int VIP_CARDS_COOOSE_REQUEST_CODE = 111;

    /**
     * Cards picked on the previous page, read from the "vip_card_list" extra; null when the extra
     * is absent, which initData checks for.
     */
    private ArrayList<VipCardBean> mTransVipCards;
    /**
     * Backing list handed to the adapter when it is built; getCardList clears and refills it in
     * place and then notifies the adapter.
     */
    private ArrayList<VipCardBean> mVipCardList;
    private ChooseVipCardListAdapter mAdapter;

    /**
     * Intent extra key under which onResult puts the chosen cards with RESULT_OK.
     */
    public static final String EXTRA_VIP_CARDS_CHOOSE_RESULT = "vip_cards_choose_result";

    /**
     * 页面跳转的地方
     */
    public static void startForResult(Activity activity, ArrayList<VipCardBean> vipCardBeans, int requestCode) {
        Intent intent = new Intent(activity, VipCardChooseActivity.class);
        // The key must match the one init reads back.
        intent.putParcelableArrayListExtra("vip_card_list", vipCardBeans);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Read before initData runs, which caches these cards ahead of the first fetch.
        mTransVipCards = getIntent().getParcelableArrayListExtra("vip_card_list");
        // Order matters: initView creates mVipCardList and mAdapter, and initEvent and initData
        // both use them.
        initView();
        initEvent();
        initData();
    }


    private void initView() {
        titleName.setText(R.string.choose_vip_list_title);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        mVipCardList = new ArrayList<>();
        mAdapter = new ChooseVipCardListAdapter(mVipCardList);
        rvChooseVipCard.setLayoutManager(new LinearLayoutManager(this));
        // White dividers sized by the margin_Twenty dimension separate the rows.
        rvChooseVipCard.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.white).sizeResId(R.dimen.margin_Twenty).build());
        mAdapter.bindToRecyclerView(rvChooseVipCard);
        // The empty layout shows while the list has no items, for example before the first reply
        // or after an empty one.
        mAdapter.setEmptyView(R.layout.empty_view);
        //修改recyclerview局部刷新的时候有一个默认的闪烁动画.动画虽然很短.，但是这个闪烁感很强
        if (rvChooseVipCard.getItemAnimator() != null) {
            ((DefaultItemAnimator) rvChooseVipCard.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    private void initEvent() {
        // Only pull-to-refresh is enabled; each refresh reloads the whole list in one request.
        srlChooseVipCard.setEnableLoadMore(false);
        srlChooseVipCard.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCardList();
            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap toggles the card's flag and mirrors the change in the adapter's cache,
                // so the cache stays in step with the rows.
                if (mVipCardList.get(position).isChoose()) {
                    //如果当前项已经选中,则将本地缓存和数据源中对应的数据去除.
                    mVipCardList.get(position).setChoose(false);
                    mAdapter.removeFromCache(mVipCardList.get(position));
                } else {
                    mVipCardList.get(position).setChoose(true);
                    mAdapter.putInCache(mVipCardList.get(position));
                }

                // Only this row is rebound; initView has already turned off the change animation.
                mAdapter.notifyItemChanged(position);

                // The label offers "choose all" while any listed card is still unchosen. Cached
                // cards that were passed in but are missing from the server list do not count.
                if (hasUnchosenCard()) {
                    titleRight.setText(R.string.choose_vip_list_title_right_choose);
                } else {
                    titleRight.setText(R.string.choose_vip_list_title_right_cancel);
                }

            }
        });
    }

    private void initData() {
        //first put the vip card that is selected in the previous page into the cache
        //将已经在上一个界面中选中的vipcard放入到cache中
        if (!ArrayUtils.nullOrEmpty(mTransVipCards))
            for (VipCardBean card : mTransVipCards) {
                // Cached first so that getCardList can match server cards against these entries by
                // level id.
                mAdapter.putInCache(card);
            }

        //then get the vip card list from the server
        //然后从服务器端获取vip card列表
        getCardList();
    }


    private void getCardList() {
        NetApi.getInstance().getMemberLevelList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlChooseVipCard.finishRefresh();
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<List<VipCardBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<VipCardBean>> listBaseEntity) {
                        // An error reply returns before the list is cleared, so the current rows
                        // and selections stay on screen.
                        if (listBaseEntity.isError()) {
                            return;
                        }
                        mVipCardList.clear();

                        // A missing data field is treated as an empty list, so the loop and addAll
                        // below need no null checks.
                        if (listBaseEntity.getData() == null) {
                            listBaseEntity.setData(new ArrayList<>());
                        }

                        // The cache is looked up by level id, so a passed-in card matches a server
                        // card with the same id even when they are separate objects. On a
                        // pull-to-refresh this restores the flags on the fresh objects. Example:
                        // with cached ids 2 and 5 and server ids 1, 2 and 3, only id 2 is marked
                        // chosen, and id 5 stays cached.
                        if (mAdapter.getmViewCardsCache().size() != 0) {
                            //进来后将上个界面传递过来的卡片数据进行赋值
                            for (VipCardBean cardBean : listBaseEntity.getData()) {
                                if ((mAdapter.getmViewCardsCache().get(cardBean.getLevel_id())) != null) {
                                    cardBean.setChoose(true);
                                    mAdapter.putInCache(cardBean);
                                }
                            }
                        }

                        mVipCardList.addAll(listBaseEntity.getData());
                        mAdapter.notifyDataSetChanged();

                        if (hasUnchosenCard()) {
                            titleRight.setText(R.string.choose_vip_list_title_right_choose);
                        } else {
                            titleRight.setText(R.string.choose_vip_list_title_right_cancel);
                        }

                    }
                });
    }


    private void onResult(boolean comfirmChange) {
        if (comfirmChange) {
            ArrayList<VipCardBean> cardsTransfer = new ArrayList<>();
            // Cards are collected in the cache's index order, including any passed-in card whose
            // level is absent from the server list.
            for (int i = 0; i < mAdapter.getmViewCardsCache().size(); i++) {
                int key = mAdapter.getmViewCardsCache().keyAt(i);
                cardsTransfer.add(mAdapter.getmViewCardsCache().get(key));
            }
            Intent trans = new Intent();
            trans.putParcelableArrayListExtra(EXTRA_VIP_CARDS_CHOOSE_RESULT, cardsTransfer);
            setResult(Activity.RESULT_OK, trans);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
    }

    /**
     * Returns true as soon as one listed card is unchosen; returns false for an empty list, so the
     * label then shows the cancel text.
     */
    private boolean hasUnchosenCard() {
        for (VipCardBean card : mVipCardList) {
            if (!card.isChoose()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks and caches only the cards not yet chosen, leaves cards that are already cached as they
     * are, then redraws every row.
     */
    private void chooseAll() {
        for (VipCardBean card : mVipCardList) {
            if (!card.isChoose()) {
                card.setChoose(true);
                mAdapter.putInCache(card);
            }
        }
        mAdapter.notifyDataSetChanged();
        titleRight.setText(R.string.choose_vip_list_title_right_cancel);
    }

    /**
     * Clears only listed cards. A cached card whose level is not in the server list stays cached
     * and is still returned on confirm.
     */
    private void removeALl() {
        for (VipCardBean card : mVipCardList) {
            if (card.isChoose()) {
                card.setChoose(false);
                mAdapter.removeFromCache(card);
            }
        }
        mAdapter.notifyDataSetChanged();
        titleRight.setText(R.string.choose_vip_list_title_right_choose);
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.rl_choose_vip_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // onResult(false) sets RESULT_CANCELED before finish, so the caller gets no card
                // list.
                onResult(false);
                finish();
                break;
            case R.id.title_right:
                // The right label works as a toggle: if any card is unchosen it chooses all,
                // otherwise it clears all. This matches the text set after each change.
                if (hasUnchosenCard()) {
                    chooseAll();
                } else {
                    removeALl();
                }
                break;
            case R.id.rl_choose_vip_confirm:
                // Confirming with an empty cache only shows a toast and keeps the page open; no
                // result is set.
                if (mAdapter.getmViewCardsCache().size() == 0) {
                    ToastUtils.showToast("还未选择会员等级");
                    return;
                }
                onResult(true);
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card_choose;
    }
}
