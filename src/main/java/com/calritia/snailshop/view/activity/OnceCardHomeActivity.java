/*
 * Lists the shop's once-cards in a grid and lets the user refresh the list, edit a card, create
 * one, or open the record screen. A fetch fills mCards, the same list the adapter was built with,
 * gives each card a background by position, and then tells the adapter to redraw. Create and edit
 * start the same screen under one request code, and a RESULT_OK reply fetches the list again, so
 * saved changes show up.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.LayoutManager.WrapContentGridLayoutManger;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.OnceCardHomeAdapter;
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

/**
 * @desc: 次卡管理页面
 */
public class OnceCardHomeActivity extends BaseNewActivity {
    /**
     * Create and edit share this code, so onActivityResult needs a single check to reload after
     * either one.
     */
    private final int REQ_CARD = 0;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.rv_och_cards)
    RecyclerView rvOchCards;
    @BindView(R.id.srl_och_refresh)
    SmartRefreshLayout srlOchRefresh;

    private OnceCardHomeAdapter mAdapter;
    /**
     * Passed to the adapter when it is built; initCards changes this list in place instead of
     * replacing it, so the adapter always sees the current data.
     */
    private List<OnceCardBean> mCards;

    //次卡背景
    private final int[] mItemBackgrounds = {R.drawable.shape_item_och_1, R.drawable.shape_item_och_2, R.drawable.shape_item_och_3,
            R.drawable.shape_item_och_4, R.drawable.shape_item_och_5, R.drawable.shape_item_och_6, R.drawable.shape_item_och_7};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_once_card_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("次卡");
        titleRightImg.setImageResource(R.drawable.icon_record);
        titleRightImg.setVisibility(View.VISIBLE);
    }

    private void initRecycler() {
        mCards = new ArrayList<>();
        mAdapter = new OnceCardHomeAdapter(mCards);
        //商米T1显示两列，其余一列
        int recycleCount = SunMiUtils.isSunMiT1() ? 2 : 1;
        rvOchCards.setLayoutManager(new WrapContentGridLayoutManger(this, recycleCount));
        rvOchCards.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.white).sizeResId(R.dimen.margin_Twenty).build());
        mAdapter.bindToRecyclerView(rvOchCards);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlOchRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh fetches the whole list again; the spinner is stopped in the
                // doFinally step of getOnceCards.
                getOnceCards();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mCards directly because the adapter was built on this same
                // list.
                toEditCard(mCards.get(position));
            }
        });
    }

    private void initData() {
        getOnceCards();
    }

    /**
     * 修改次卡
     */
    private void toEditCard(OnceCardBean card) {
        Intent intent = new Intent(this, CreateOnceCardActivity.class);
        Bundle b = new Bundle();
        // The card goes as a Parcelable under the key "card", unlike toAddCard, which sends no
        // extras.
        b.putParcelable("card", card);
        intent.putExtras(b);
        startActivityForResult(intent, REQ_CARD);
    }

    /**
     * 查询次卡列表
     */
    private void getOnceCards() {
        NetApi.getInstance().getOnceCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after success, error or disposal, so the refresh indicator stops in
                        // each case; finishLoadMore is called as well, though this screen sets no
                        // load-more listener.
                        srlOchRefresh.finishRefresh();
                        srlOchRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.<BaseEntity<List<OnceCardBean>>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<OnceCardBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<OnceCardBean>> entity) {
                        super.onNextWithCatchError(entity);
                        // An error entity keeps the current list; a successful entity with null
                        // data clears it.
                        if (entity.isError()) {
                            return;
                        }
                        initCards(entity.getData());
                    }
                });
    }

    /**
     * 填充次卡数据
     */
    private void initCards(List<OnceCardBean> cards) {
        // Clearing first removes rows left over from a longer earlier response; with null data the
        // list ends empty and the adapter shows its empty view.
        mCards.clear();
        if (cards != null) {
            mCards.addAll(cards);
            initBackgroud(mCards);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置每个项目的背景图
     */
    private void initBackgroud(List<OnceCardBean> cards) {
        if (cards.size() == 0) {
            return;
        }
        for (int i = 0; i < cards.size(); i++) {
            OnceCardBean card = cards.get(i);
            // Backgrounds repeat every seven cards: with nine cards, index 7 gets 7 % 7 = 0, the
            // first drawable, and index 8 gets the second. The value is stored on the card object
            // itself, so it can be read when the row is drawn.
            card.setBackgroudRes(mItemBackgrounds[i % mItemBackgrounds.length]);
        }
    }

    @OnClick({R.id.title_left, R.id.title_right_img, R.id.tv_och_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left://返回
                finishIsOpenHome();
                break;
            case R.id.title_right_img://记录
                ActivityJump.toActivity(this, OnceCardRecordReActivity.class);
                break;
            case R.id.tv_och_create://创建次卡
                toAddCard();
                break;
        }
    }

    /**
     * 创建次卡
     */
    private void toAddCard() {
        Intent intent = new Intent(this, CreateOnceCardActivity.class);
        startActivityForResult(intent, REQ_CARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled returns leave the list untouched.
        if (requestCode == REQ_CARD && resultCode == RESULT_OK) {
            getOnceCards();
        }
    }
}
