/*
 * Lists a member's once-card batches in a grid and either hands one back to the caller (choose
 * mode) or opens its batch detail, with a recharge button shown only outside choose mode. init
 * reads the intent extras and stops early without a member id; otherwise it sets up the adapter
 * over the shared mCards list and loads data through getMemberCard. That loader is reused by
 * pull-to-refresh and by successful returns from the detail and recharge screens, and each load
 * rewrites mCards in place and sets mCardBatch.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.OnceCardBatchBean;
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.Divider;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.OnceCardChooseAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OnceCardChooseActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_occ_cards)
    RecyclerView rvOccCards;
    @BindView(R.id.srl_occ_refresh)
    SmartRefreshLayout srlOccRefresh;
    @BindView(R.id.tv_occ_recharge)
    TextView tvOccRecharge;
    private boolean mIsChooseMode;
    private int mMemberId;
    private List<OnceCardBean> mCards;
    private OnceCardChooseAdapter mAdapter;
    private OnceCardBatchBean mCardBatch;
    private int mCardId;
    /**
     * Distinct request codes so onActivityResult can tell a return from the batch detail screen
     * apart from a return from the recharge screen.
     */
    private final int REQ_BATCH=0;
    private final int REQ_RECHARGE=1;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        // finish() in initView does not stop this method, so without this return the list and the
        // network call would still be set up with member id 0.
        if (mMemberId == 0) {
            return;
        }
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        mIsChooseMode = getIntent().getBooleanExtra("choose_mode", false);
        mMemberId = getIntent().getIntExtra("member_id", 0);
        mCardId = getIntent().getIntExtra("card_id", 0);
        if (mIsChooseMode) {
            titleName.setText("选择扣除次卡");
        } else {
            String cardName = getIntent().getStringExtra("card_name");
            titleName.setText(DefaultUtil.getString(cardName, "次卡批次"));
            tvOccRecharge.setVisibility(View.VISIBLE);
        }
        // A missing member_id extra falls back to 0, which is treated as no member: a message is
        // shown and the screen closes.
        if (mMemberId == 0) {
            showMsg("暂无会员数据");
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_once_card_choose;
    }



    private void initRecycler() {
        mCards = new ArrayList<>();
        // The adapter keeps this same list instance, so later loads must mutate mCards in place
        // (clear/addAll) rather than replace it.
        mAdapter = new OnceCardChooseAdapter(mCards);
        // Three columns when SunMiUtils.isSunMiT1() returns true, one column otherwise.
        rvOccCards.setLayoutManager(new GridLayoutManager(this, SunMiUtils.isSunMiT1() ? 3 : 1));
        rvOccCards.addItemDecoration(Divider.builder().widthAndHeight(DensityUtil.dip2px(this, 20)).color(Color.WHITE).build());
        mAdapter.bindToRecyclerView(rvOccCards);
    }

    private void initEvent() {
        srlOccRefresh.setOnRefreshListener(refreshLayout -> getMemberCard());
        mAdapter.setOnItemClickListener((adapter, view, position) -> itemClick(position));
    }

    private void initData() {
        getMemberCard();
    }

    private void itemClick(int position) {
        if (mIsChooseMode) {
            Intent intent = new Intent();
            // Choose mode ends here: the tapped card goes back to the caller as the "card" extra
            // with RESULT_OK.
            intent.putExtra("card", mCards.get(position));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent=new Intent(this, OcBatchDetailActivity.class);
            intent.putExtra("card",mCards.get(position));
            intent.putExtra("id",mCards.get(position).getId());
            startActivityForResult(intent,REQ_BATCH);
        }
    }

    /**
     * Card backgrounds applied in rotation by initBackgroud; the array length (7) sets the cycle.
     */
    private final int[] mItemBackgrounds =
            {R.drawable.shape_item_och_1, R.drawable.shape_item_och_2, R.drawable.shape_item_och_3,
                    R.drawable.shape_item_och_4, R.drawable.shape_item_och_5, R.drawable.shape_item_och_6,
                    R.drawable.shape_item_och_7};

    private void getMemberCard() {
        NetApi.getInstance().moduleOne().getMemberOnceCardBatch(mMemberId,mCardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> srlOccRefresh.finishRefresh())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<OnceCardBatchBean>>(mContext) {

                    @Override
                    public void onNextWithCatchError(BaseEntity<OnceCardBatchBean> onceCardBatchBeanBaseEntity) {
                        super.onNextWithCatchError(onceCardBatchBeanBaseEntity);
                        // On an error response or null data the current list and mCardBatch are
                        // left as they were; otherwise the list is replaced.
                        if (!onceCardBatchBeanBaseEntity.isError() && onceCardBatchBeanBaseEntity.getData() != null) {
                            mCardBatch = onceCardBatchBeanBaseEntity.getData();
                            mCards.clear();
                            // A null card list leaves mCards empty after the clear, and the
                            // adapter is still notified so the grid shows nothing.
                            if (onceCardBatchBeanBaseEntity.getData().getList() != null) {
                                mCards.addAll(onceCardBatchBeanBaseEntity.getData().getList());
                                initBackgroud(mCards);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initBackgroud(List<OnceCardBean> cards) {
        if (cards.size() == 0) return;
        // Backgrounds wrap by index modulo the array length, e.g. the card at index 8 gets 8 % 7 =
        // 1, the second drawable.
        for (int i = 0; i < cards.size(); i++) {
            OnceCardBean card = cards.get(i);
            card.setBackgroudRes(mItemBackgrounds[i % mItemBackgrounds.length]);
        }

    }

    @OnClick({R.id.title_left, R.id.tv_occ_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_occ_recharge:
                toRecharge();
                break;
        }
    }

    private void toRecharge() {
        // mCardBatch stays null until a load succeeds, so a tap before then does nothing.
        if (mCardBatch == null) return;
        Intent intent=new Intent(this, RechargeOnceCardActivity.class);
        intent.putExtra("member_id",mMemberId);
        intent.putExtra("card_id",mCardBatch.getCard_id());
        startActivityForResult(intent,REQ_RECHARGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return leaves the list as it is; an OK return from either screen
        // reloads the batches.
        if(resultCode!=RESULT_OK){
           return;
        }
        if(requestCode==REQ_RECHARGE||requestCode==REQ_BATCH){
            getMemberCard();
        }
    }
}
