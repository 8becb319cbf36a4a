/*
 * Shows shipment tracking for one order. start() puts the carrier code, tracking number and
 * product image URL into the intent extras, and init reads them back and asks NetApi for tracking
 * info on an IO thread. The reply comes back on the main thread. showFreight then fills the header
 * text views, loads the image and refills mFreights, the list the adapter was built on, after
 * giving each entry a type number based on its position. initRecycler must run before initData,
 * because the reply handler clears and refills the list the adapter holds.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FreightBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.FgFreightAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FgFreightActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_fg_freight_avatar)
    ImageView ivFgFreightAvatar;
    @BindView(R.id.tv_fg_freight_status_tip)
    TextView tvFgFreightStatusTip;
    @BindView(R.id.tv_fg_freight_status)
    TextView tvFgFreightStatus;
    @BindView(R.id.tv_fg_freight_name)
    TextView tvFgFreightName;
    @BindView(R.id.tv_fg_freight_num)
    TextView tvFgFreightNum;
    @BindView(R.id.tv_fg_freight_tel)
    TextView tvFgFreightTel;
    @BindView(R.id.rv_fg_freight_progress)
    RecyclerView rvFgFreightProgress;

    private FgFreightAdapter mAdapter;
    /**
     * The same instance handed to the adapter in initRecycler; it is only ever cleared and
     * refilled, never reassigned, so the adapter keeps seeing its contents.
     */
    private List<FreightBean.ShowapiResBodyBean.DataBean> mFreights;
    //物流公司标识码
    private String mCode;
    //物流单号
    private String mNo;
    //订单商品图片
    private String mAvatar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fg_freight;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: the list and adapter must exist before initData starts the request whose
        // handler writes into them.
        initView();
        initRecycler();
        initData();
    }

    private void initView() {
        titleName.setText("物流信息");
    }

    private void initRecycler() {
        mFreights = new ArrayList<>();
        mAdapter = new FgFreightAdapter(mFreights);
        rvFgFreightProgress.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvFgFreightProgress);
        // The adapter is given R.layout.empty_view as its empty view, which is meant for when
        // mFreights has no entries, such as before the reply arrives.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the three fields stay null, and the request is still sent with a null
        // code and number.
        if (bundle != null) {
            mCode = bundle.getString("code");
            mNo = bundle.getString("no");
            mAvatar = bundle.getString("avatar");
        }
        getFreight();
    }

    private void getFreight() {
        // The network call runs on an IO thread and the result is delivered on the main thread,
        // since the handler touches views; the stream is also passed through
        // RxLifecycleUtils.bindLifecycle with this activity.
        NetApi.getInstance().getExpInfo(mCode, mNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<FreightBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<FreightBean> freightBeanBaseEntity) {
                        super.onNextWithCatchError(freightBeanBaseEntity);
                        // On an error entity or a null payload the screen is left unchanged, with
                        // the empty view still showing.
                        if (freightBeanBaseEntity.isError() | freightBeanBaseEntity.getData() == null) {
                            return;
                        }
                        showFreight(freightBeanBaseEntity.getData().getShowapi_res_body());
                    }
                });
    }

    private void showFreight(FreightBean.ShowapiResBodyBean data) {
        if (data == null) {
            return;
        }
        tvFgFreightStatusTip.setText("物流状态：");
        tvFgFreightStatus.setText(GetActualValues.getFreightStatus(data.getStatus()));
        tvFgFreightName.setText(String.format("快递公司：%s", data.getExpSpellName()));
        tvFgFreightNum.setText(String.format("快递单号：%s", data.getMailNo()));
        tvFgFreightTel.setText(String.format("官方电话：%s", data.getTel()));
        // A null or empty image URL skips the load, so the image view keeps whatever the layout
        // gave it.
        if (!TextUtils.isEmpty(mAvatar)) {
            GlideApp.with(this).load(mAvatar).into(ivFgFreightAvatar);
        }
        // Clearing first means a second reply replaces the entries instead of appending to them.
        mFreights.clear();
        if (data.getData() != null) {
            // Types are set on the reply's own entry objects, and those same objects are then
            // added to mFreights, so the adapter sees the types.
            setFreightDataType(data.getData(), data.getStatus());
            mFreights.addAll(data.getData());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Tags each entry by position: the first gets 3 when status is 4 and 0 otherwise, the last
     * gets 2, and any in between get 1. For three entries with status 2 this gives 0, 1, 2; with
     * status 4 it gives 3, 1, 2. A single entry only takes the first-entry branch, so it gets 0 or
     * 3, never 2. A null or empty list is left alone.
     */
    private void setFreightDataType(List<FreightBean.ShowapiResBodyBean.DataBean> list, int status) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (list.size() == 0) {
            list.get(0).setType(status == 4 ? 3 : 0);
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                list.get(i).setType(status == 4 ? 3 : 0);
            } else if (i == list.size() - 1) {
                list.get(i).setType(2);
            } else {
                list.get(i).setType(1);
            }
        }
    }

    /**
     * The extra keys here must match the ones initData reads back.
     */
    public static void start(Activity activity, String code, String number, String avatar) {
        Intent intent = new Intent(activity, FgFreightActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("no", number);
        bundle.putString("avatar", avatar);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The title bar's back button closes the screen through the base class's finishIsOpenHome.
     */
    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }
}
