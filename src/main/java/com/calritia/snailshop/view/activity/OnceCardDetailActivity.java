/*
 * Shows one member's once-card: it reads member and card ids from the launching intent, fetches
 * the card's batch data over the network, and fills the header with name, remaining count,
 * category and image. init runs view, list, listener and data setup in that order, so the adapter
 * exists before its click listener is attached. The fetched card stays in mCardBatch, which the
 * open-card button needs; until a fetch succeeds, that button does nothing. Tapping a list row
 * opens the batch detail screen for the same member.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.OnceCardBatchBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.OnceCardBatchAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc:次卡详情页面
 */
@Deprecated
public class OnceCardDetailActivity extends BaseNewActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult here passes every result to the
     * superclass only.
     */
    private final int REQ_BATCH = 0;
    private final int REQ_RECHARGE = 1;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_oc_detail_background)
    ImageView ivOcDetailBackground;
    @BindView(R.id.iv_oc_detail_avatar)
    ImageView ivOcDetailAvatar;
    @BindView(R.id.tv_oc_detail_name)
    TextView tvOcDetailName;
    @BindView(R.id.tv_oc_detail_category)
    TextView tvOcDetailCategory;
    @BindView(R.id.rv_oc_detail_batch)
    RecyclerView rvOcDetailBatch;

    /**
     * Both ids default to 0 when the intent lacks the extra, and go to the server unchanged.
     */
    private int mMemberId;
    private int mCardId;
    /**
     * Null until a fetch succeeds with data; setCard and toRecharge return early while it is null.
     */
    private OnceCardBatchBean mCardBatch;

    private OnceCardBatchAdapter mAdapter;
    private List<String> mBatch;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_once_card_detail;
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
        mMemberId = getIntent().getIntExtra("member_id", 0);
        mCardId = getIntent().getIntExtra("card_id", 0);
    }

    private void initRecycler() {
        mBatch = new ArrayList<>();
        // Four entries make the list show four rows at once; the fetched batch data updates only
        // the header views, not this list.
        mBatch.addAll(Arrays.asList("", "", "", ""));
        mAdapter = new OnceCardBatchAdapter(mBatch);
        rvOcDetailBatch.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvOcDetailBatch);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toBatchDetail(position);
            }
        });
    }

    private void initData() {
        getMemberCard();
    }


    private void getMemberCard() {
        // The request runs on the io scheduler and its result arrives on the main thread, since
        // the handler writes to views through setCard.
        NetApi.getInstance()
                .moduleOne()
                .getMemberOnceCardBatch(mMemberId, mCardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<OnceCardBatchBean>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<OnceCardBatchBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<OnceCardBatchBean> entity) {
                        super.onNextWithCatchError(entity);
                        // An error entity or a null payload leaves mCardBatch and the header as
                        // they were.
                        if (!entity.isError() && entity.getData() != null) {
                            mCardBatch = entity.getData();
                            setCard();
                        }
                    }
                });
    }


    /**
     * Fills the header from mCardBatch; for example, name "A" with balance 5 reads "A x5次", and
     * the balance goes through %s, so it prints its string form whatever its type.
     */
    private void setCard() {
        if (mCardBatch == null) {
            return;
        }
        //设置次卡信息
        tvOcDetailName.setText(String.format("%s x%s次", mCardBatch.getCard_name(), mCardBatch.getCard_balance()));
        ivOcDetailBackground.setBackgroundResource(R.drawable.shape_cir_10dp_gray);
        tvOcDetailCategory.setText(DefaultUtil.getString(mCardBatch.getCategory_name()));
        loadImage(mCardBatch.getImage());
    }

    private void loadImage(String imgUrl) {
        // override(100) asks Glide to decode at 100 by 100 pixels; the same drawable is shown
        // while loading and on failure.
        GlideApp.with(mContext).load(DefaultUtil.getString(imgUrl, "")).override(100).placeholder(R.drawable.goods_default).error(R.drawable.goods_default).into(ivOcDetailAvatar);
    }


    @OnClick({R.id.title_left, R.id.tv_oc_detail_open})
    public void onViewClicked(View view) {
        // One handler serves both the back button and the open-card button, so it branches on the
        // view id.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_oc_detail_open://开卡
                toRecharge();
                break;
        }
    }

    /**
     * 批次详细
     */
    private void toBatchDetail(int position) {
        // Only the member id is passed; the batch detail screen gets no card id from here.
        Intent intent = new Intent(this, OcBatchDetailActivity.class);
        intent.putExtra("member_id", mMemberId);
        startActivityForResult(intent, REQ_BATCH);
    }

    /**
     * 开启次卡
     */
    private void toRecharge() {
        // Without fetched card data there is no card id to send, so the tap is ignored.
        if (mCardBatch == null) {
            return;
        }
        Intent intent = new Intent(this, RechargeOnceCardActivity.class);
        intent.putExtra("member_id", mMemberId);
        intent.putExtra("card_id", mCardBatch.getCard_id());
        startActivityForResult(intent, REQ_RECHARGE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
