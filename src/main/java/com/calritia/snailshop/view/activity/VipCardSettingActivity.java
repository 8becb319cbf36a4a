/*
 * Lists membership card levels from the server in a recycler. The fixed first entry opens the
 * points screen, and each later entry opens the detail screen for its level. The list is refetched
 * whenever the detail screen or the add screen returns RESULT_OK. Each fetch rebuilds mVipCardList
 * from scratch: one empty placeholder bean at index 0, then the server cards. Item positions
 * therefore map directly onto mVipCardList indices.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.LayoutManager.WrapContentGridLayoutManger;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.VipCardSettingAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VipCardSettingActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.rv_vipCard_setting_list)
    RecyclerView rvVipCardSettingList;

    private VipCardSettingAdapter mAdapter;
    /**
     * This list is passed to the adapter at construction. The activity changes it in place and
     * then calls notifyDataSetChanged.
     */
    private List<VipCardBean> mVipCardList;

    /**
     * Request codes for the add screen (1) and the detail screen (2); onActivityResult reloads the
     * list for either.
     */
    private final int REQUEST_CODE_EDIT = 1;
    private final int REQUEST_CODE_DETAIL = 2;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card_setting;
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
        titleName.setText("会员卡设置");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.backgurangde));
    }

    private void initRecycler() {
        mVipCardList = new ArrayList<>();
        mAdapter = new VipCardSettingAdapter(mVipCardList);
        // Two columns on a SunMi T1 device, one column elsewhere.
        int spanCount = SunMiUtils.isSunMiT1() ? 2 : 1;
        rvVipCardSettingList.setLayoutManager(new WrapContentGridLayoutManger(this, spanCount));
        rvVipCardSettingList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.white).sizeResId(R.dimen.margin_Twenty).build());
        mAdapter.bindToRecyclerView(rvVipCardSettingList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the placeholder added in getCardList, so it opens the points
                // screen. Position 1 is the first server card, and its level_id is read from
                // mVipCardList at the same index.
                if (position == 0) {
                    Intent intent = new Intent(VipCardSettingActivity.this, FITPointActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(VipCardSettingActivity.this, VipCardDetailActivity.class);
                    intent.putExtra("levelId", mVipCardList.get(position).getLevel_id());
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            }
        });
    }

    private void initData() {
        getCardList();
    }

    private void getCardList() {
        NetApi.getInstance().getMemberLevelList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<VipCardBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<VipCardBean>> data) {
                        // On an error response the list is left as it was. After onActivityResult
                        // has cleared it, that means the list stays empty.
                        if (data.isError()) {
                            return;
                        }
                        mVipCardList.clear();
                        // The placeholder is added even when the server returns null or no cards.
                        // A successful load therefore always shows at least the first entry and
                        // never the empty view.
                        mVipCardList.add(new VipCardBean());
                        if (null != data.getData() && data.getData().size() > 0) {
                            mVipCardList.addAll(data.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.tv_vipCard_setting_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_vipCard_setting_add:
                startActivityForResult(new Intent(this, VipCardEditActivity.class), REQUEST_CODE_EDIT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled return, leaves the list as it is.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_EDIT || requestCode == REQUEST_CODE_DETAIL)) {
            // Clearing before the refetch shows the empty view while loading, instead of the old
            // cards.
            mVipCardList.clear();
            mAdapter.notifyDataSetChanged();
            getCardList();
        }
    }
}
