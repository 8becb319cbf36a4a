/*
 * Lists the members who hold count cards for the current shop, with pull-to-refresh and keyword
 * search. init wires the swipe layout, builds the adapter over the shared mOneceCardList and
 * starts the first load. Typing in the search box, pulling to refresh and the initial call all
 * reach getOneceCardInfo. That method queries NetApi on the IO scheduler and then, on the main
 * thread, refills the shared list and switches the no-data text. Tapping a row opens the member
 * detail screen for that card's member id.
 */
package com.calritia.snailshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.OneceCardListAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.OneceCardListBean;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.activity.VipDetailMsgActivity;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.snail.common.utils.DialogHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 次卡会员列表
 */
public class MemberOneceCardActivity extends BaseNewActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ed_vip_search)
    EditText edVipSearch;
    @BindView(R.id.rv_oneceCard)
    RecyclerView rvOneceCard;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout slRefresh;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    /**
     * The adapter is built with this same list. Every reload mutates it in place (clear then
     * addAll) and then calls notifyDataSetChanged, so the list object itself is never replaced.
     */
    private List<OneceCardListBean.DataBean> mOneceCardList;
    private OneceCardListAdapter mOneceCardListAdapter;
    /**
     * Null until the first search input. Before it is sent, it passes through
     * DefaultUtil.getString with an empty-string fallback.
     */
    private String mKeyWords;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_onece_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Pull-to-refresh calls back into onRefresh below, which reloads with the current keyword.
        slRefresh.setOnRefreshListener(this);
        slRefresh.setColorSchemeColors(Color.rgb(255, 142, 121));

        mOneceCardList = new ArrayList<>();
        mOneceCardListAdapter = new OneceCardListAdapter(mOneceCardList);
        mOneceCardListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvOneceCard.setLayoutManager(new LinearLayoutManager(this));
        rvOneceCard.setAdapter(mOneceCardListAdapter);

        rvOneceCard.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MemberOneceCardActivity.this, VipDetailMsgActivity.class);
                // position indexes mOneceCardList directly, so the row a user taps maps to the
                // entry at the same index in the shared list.
                intent.putExtra("memberId", mOneceCardList.get(position).getCard_member().getMember_id());
                startActivity(intent);
            }
        });

        // Each search input stores the keyword and fires a fresh request. The result handler
        // clears and refills the list, so the latest response to arrive is what is shown.
        edVipSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String s) {
                super.searchInput(s);
                mKeyWords = s;
                getOneceCardInfo();
            }
        });

        // First load, sent before any keyword has been entered.
        getOneceCardInfo();
    }

    @Override
    public void onRefresh() {
        getOneceCardInfo();
    }

    /**
     * Shows a blocking progress dialog. Both the error and success paths dismiss it and stop the
     * refresh spinner, so neither stays on screen after the request ends.
     */
    public void getOneceCardInfo() {
        DialogHelper.showProgressDialog(this);
        NetApi.getInstance().getOwnOneceCardVipList(
                NumberUtils.saveInt(CustomApp.shopId),
                DefaultUtil.getString(mKeyWords, "")
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OneceCardListBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissProgressDialog();
                        slRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onNextWithCatchError(OneceCardListBean entity) {
                        super.onNextWithCatchError(entity);
                        DialogHelper.dismissProgressDialog();
                        slRefresh.setRefreshing(false);
                        // The list is cleared before the data is checked. A response with null
                        // data therefore empties the screen and shows the no-data text, instead of
                        // leaving the earlier results in place.
                        mOneceCardList.clear();
                        if (entity.getData() != null) {
                            mOneceCardList.addAll(entity.getData());
                            // The no-data text is shown both for null data and for an empty list,
                            // and is hidden only when at least one card came back.
                            tvNoData.setVisibility(mOneceCardList.isEmpty() ? View.VISIBLE : View.GONE);
                        }else {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                        // Runs after both branches, so the list view always reflects the cleared
                        // or refilled list.
                        mOneceCardListAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
