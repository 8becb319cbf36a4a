/*
 * Loads the member levels into a list when the screen opens. A tap on a level sends one request
 * that moves every id in "memberIds" to that level for the shop in CustomApp.shopId. On success it
 * posts VipLevelManagerRefresh on EventBus, shows a toast and returns RESULT_OK. A failing
 * response keeps the screen open and shows the server's message.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ChooseVipCardListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Moves the members passed under "memberIds" to the member level tapped in the list, then
 * returns RESULT_OK to the caller.
 */
public class MoveVipCardActivity extends BaseNewActivity {
    private ArrayList<Integer> mMemberIds;
    /**
     * Owned here and shared with the adapter; it is refilled in place so the adapter keeps seeing
     * the same list object.
     */
    private List<VipCardBean> mVipCardList;
    private ChooseVipCardListAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_move_vip_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mMemberIds = getIntent().getIntegerArrayListExtra("memberIds");
        ((TextView) findViewById(R.id.title_name)).setText("移动会员");
        findViewById(R.id.title_left).setOnClickListener(v -> finish());
        mVipCardList = new ArrayList<>();
        mAdapter = new ChooseVipCardListAdapter(mVipCardList);
        RecyclerView rv = findViewById(R.id.rv_move_vip_card);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rv);
        // The adapter position indexes straight into mVipCardList, which is why that list must
        // stay the adapter's own list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> moveTo(mVipCardList.get(position)));
        getCardList();
    }

    private void getCardList() {
        // The request runs on the io scheduler, results come back on the main thread, and
        // bindLifecycle ties the subscription to this activity.
        NetApi.getInstance().getMemberLevelList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<VipCardBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<VipCardBean>> listBaseEntity) {
                        // An error or null data keeps whatever the list held before, which is an
                        // empty list on the first load.
                        if (listBaseEntity.isError() || listBaseEntity.getData() == null) {
                            return;
                        }
                        mVipCardList.clear();
                        mVipCardList.addAll(listBaseEntity.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void moveTo(VipCardBean card) {
        // CustomApp.shopId is held as a string and parsed here; a non-numeric value throws
        // NumberFormatException before any request is made.
        NetApi.getInstance().editMemberLevel(Integer.parseInt(CustomApp.shopId), card.getLevel_id(), mMemberIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean bean) {
                        super.onNextWithCatchError(bean);
                        // Code 0 means success; any other code shows the server's message and
                        // leaves the screen open for another choice.
                        if (bean.getCode() == 0) {
                            EventBus.getDefault().post(new EventTags.VipLevelManagerRefresh());
                            ToasUtils.toastShort(MoveVipCardActivity.this, "移动会员成功!");
                            // RESULT_OK carries no data, so the caller only learns that the move
                            // succeeded.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToasUtils.toastShort(MoveVipCardActivity.this, bean.getMessage());
                        }
                    }
                });
    }
}
