/*
 * Shows the details of one payment record, looked up by the client serial number passed in through
 * start. init reads that number, builds a RecyclerView whose header holds the summary text views,
 * and then requests the record. On success, showData fills the header and puts one expandable data
 * entry plus any refunds into the list that the adapter shares. Taps on list rows either toggle
 * the data entry or open the matching member, order or refund screen, all depending on
 * mSqbOrderBean, which is set only in showData.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.SqbLogDataBean;
import com.calritia.snailshop.bean.SqbOrderBean;
import com.calritia.snailshop.bean.SqbOrderRefundBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SqbLogsDetailsAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SqbLogDetailsActivity extends BaseNewActivity {

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_sqb_logs_details)
    RecyclerView rvSqbLogsDetails;

    /**
     * This is the same list object handed to the adapter, so expand and collapse insert and remove
     * sub-items here, and positions from the click listener index into it directly.
     */
    private List<MultiItemEntity> mList;
    private SqbLogsDetailsAdapter mAdapter;
    private Header mHeaderView;

    private String clietn_sn;
    /**
     * Stays null until showData receives a non-null bean; the click handler for the order row
     * reads it.
     */
    private SqbOrderBean mSqbOrderBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sqb_log_details;
    }

    /**
     * Puts the serial number under the "client_sn" key, which init reads back.
     */
    public static void start(Activity from, String clientSn) {
        Bundle b = new Bundle();
        b.putString("client_sn", clientSn);
        Intent i = new Intent(from, SqbLogDetailsActivity.class);
        i.putExtras(b);
        from.startActivity(i);
    }

    /**
     * The order matters: initView creates mAdapter and mHeaderView, initEvent needs the adapter,
     * and getData may call showData, which writes to both. If the extras bundle is missing,
     * clietn_sn stays null; if only the key is missing, it becomes the empty string.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            clietn_sn = b.getString("client_sn", "");
        }
        initView();
        initEvent();
        getData();
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    MultiItemEntity item = mList.get(position);
                    switch (item.getItemType()) {
                        case 0:
                            SqbLogDataBean sql = (SqbLogDataBean) item;
                            if (sql.isExpanded()) {
                                adapter.collapse(position + 1);
                            } else {
                                adapter.expand(position + 1);
                            }
                            break;
                        case 1:
                            // Only position 1 is handled: once the data entry at index 0 is
                            // expanded, index 1 is the first sub-item showData adds, the linked
                            // order row. An out_kind of 1 opens the member balance screen and 2
                            // opens the member order screen, both with out_id; other kinds do
                            // nothing.
                            switch (position) {
                                case 1:
                                    if (mSqbOrderBean.getOut_id() > 0) {
                                        if (mSqbOrderBean.getOut_kind() == 1) {
                                            MemberBalanceDetailsActivity.start(SqbLogDetailsActivity.this, mSqbOrderBean.getOut_id());
                                        } else if (mSqbOrderBean.getOut_kind() == 2) {
                                            MemberOrderNewActivity.start(SqbLogDetailsActivity.this, String.valueOf(mSqbOrderBean.getOut_id()));
                                        }
                                    } else {
                                        showMsg("暂未绑定订单");
                                    }
                                    break;
                            }
                            break;
                        // Type 2 items are the SqbOrderRefundBean entries appended from the refund
                        // list.
                        case 2:
                            SqbOrderRefundBean refund = (SqbOrderRefundBean) item;
                            SqbRefundDetailsActivity.start(SqbLogDetailsActivity.this, refund);
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The header view is inflated without a parent, bound through Header, and only then attached
     * to the adapter. This way its fields exist before showData writes to them.
     */
    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        View headerView = View.inflate(this, R.layout.header_sqb_logs_details, null);
        mHeaderView = new Header(headerView);
        titleName.setText(R.string.sqb_logs_details_title);
        mList = new ArrayList<>();
        rvSqbLogsDetails.setLayoutManager(new LinearLayoutManager(SqbLogDetailsActivity.this));
        mAdapter = new SqbLogsDetailsAdapter(mList);
        mAdapter.bindToRecyclerView(rvSqbLogsDetails);
        mAdapter.addHeaderView(headerView);
        mAdapter.openLoadAnimation();
    }

    /**
     * A null bean changes nothing. Each call appends to mList without clearing it first. Amounts
     * go through NumberUtils.secondToYuan, and the price gets the currency tag in front.
     */
    private void showData(SqbOrderBean bean) {
        if (bean == null) return;
        mSqbOrderBean = bean;
        mHeaderView.tvSqbLogsDetailsPrice.setText(getString(R.string.rmb_tag) + NumberUtils.secondToYuan(bean.getNet_price()));
        // Status 3 shows the refund marker. The switch below has no case for 3, so such a record
        // gets the default status text.
        mHeaderView.tvSqbLogsDetailsHasRefund.setVisibility(bean.getSqb_status() == 3 ? View.VISIBLE : View.GONE);
        switch (bean.getSqb_status()) {
            case 0:
                mHeaderView.tvSqbLogsDetailsStatus.setText("交易失败");
                break;
            case 1:
            case 2:
                mHeaderView.tvSqbLogsDetailsStatus.setText("交易成功");
                break;
            default:
                mHeaderView.tvSqbLogsDetailsStatus.setText("未知");
                break;
        }
        mHeaderView.tvSqbLogsDetailsDealPrice.setText(NumberUtils.secondToYuan(bean.getTotal_amount()));
        mHeaderView.tvSqbLogsDetailsFee.setText(NumberUtils.secondToYuan(bean.getFee()));
        // An out_kind outside 0 to 5 leaves the kind label empty.
        String kind = "";
        switch (bean.getOut_kind()) {
            case 0:
                kind = "快捷收款";
                break;
            case 1:
                kind = "充值";
                break;
            case 2:
                kind = "收银";
                break;
            case 3:
                kind = "小程序收款";
                break;
            case 4:
                kind = "小程序拼团";
                break;
            case 5:
                kind = "寄养押金";
                break;
        }
        mHeaderView.tvSqbLogsDetailsKind.setText(kind);
        // The switch needs a non-null sub_payway, since a switch on a null String throws. Code "2"
        // appends the bracketed suffix to payway_name, while any unlisted code appends nothing.
        String suffix = "";
        switch (bean.getSub_payway()) {
            case "1":
                suffix = "（条码）";
                break;
            case "2":
                suffix = "（二维码）";
                break;
            case "4":
                suffix = "（小程序）";
                break;
        }
        mHeaderView.tvSqbLogsDetailsPayWay.setText(bean.getPayway_name() + suffix);
        mHeaderView.tvSqbLogsDetailsPayTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", bean.getCreated()));
        mHeaderView.tvSqbLogsDetailsPayUser.setText(bean.getPayer_login());
        mHeaderView.tvSqbLogsDetailsMark.setText(bean.getSubject());
        mHeaderView.tvSqbLogsDetailsStore.setText(bean.getStore_name());
        mHeaderView.tvSqbLogsDetailsOptUer.setText(bean.getOperator());
        // A single expandable entry holds the client serial number, with three sub-items: the
        // linked order (or a placeholder label when out_id is 0 or less), the payment serial
        // number, and the trade number.
        SqbLogDataBean mSqbLogData = new SqbLogDataBean("流水单号", bean.getClient_sn());
        mSqbLogData.addSubItem(new SqbLogDataBean.SubBean(bean.getOut_id() > 0 ? "蜗牛单号(点击查看)" : "蜗牛单号", bean.getOut_id() > 0 ? String.valueOf(bean.getOut_id()) : "暂未绑定订单"));
        mSqbLogData.addSubItem(new SqbLogDataBean.SubBean("收钱吧单号", bean.getSn()));
        mSqbLogData.addSubItem(new SqbLogDataBean.SubBean("三方单号", bean.getTrade_no()));
        mList.add(mSqbLogData);
        if (bean.getRefund_list() != null) {
            // Every refund is given the record's store name before it is added, so the refund
            // details screen opened from a tap has it.
            for (SqbOrderRefundBean sb : bean.getRefund_list()) {
                sb.setStore_name(bean.getStore_name());
            }
            mList.addAll(bean.getRefund_list());
        }
        // The loop counts adapter positions, which start at 1 because of the header, so i = 1
        // expands the data entry at index 0 and shows its sub-items.
        for (int i = 1; i <= mList.size(); i++) {
            mAdapter.expand(i);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The request runs on the IO scheduler and delivers on the main thread, and it is tied to this
     * activity's lifecycle. The loading dialog opens on subscribe and closes in doFinally, which
     * runs on success, on error and on disposal. A failed response only shows its message, leaving
     * the list empty.
     */
    private void getData() {
        NetApi.getInstance().moduleOne().getSqbOrderDetails(clietn_sn, 0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        loadingDismiss(null);
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<SqbOrderBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SqbOrderBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            showData(baseEntity.getData());
                        } else {
                            showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void showLoading() {
        // Skips showing if the activity is finishing, if initView has not yet created the dialog,
        // or if the dialog is already visible, so repeated calls never stack dialogs.
        if (!isFinishing() && mLoadingDialog != null) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.showLoading();
            }
        }
    }

    @Override
    public void loadingDismiss(String error) {
        // Dismisses the dialog whatever error is passed; getData always passes null.
        mLoadingDialog.dismissLoading();
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Holds the header layout's text views. They are bound by ButterKnife against the inflated
     * header view rather than the activity, so they stay apart from the activity's own bindings.
     */
    static class Header {
        @BindView(R.id.tv_sqb_logs_details_price)
        TextView tvSqbLogsDetailsPrice;
        @BindView(R.id.tv_sqb_logs_details_has_refund)
        TextView tvSqbLogsDetailsHasRefund;
        @BindView(R.id.tv_sqb_logs_details_status)
        TextView tvSqbLogsDetailsStatus;
        @BindView(R.id.tv_sqb_logs_details_deal_price)
        TextView tvSqbLogsDetailsDealPrice;
        @BindView(R.id.tv_sqb_logs_details_fee)
        TextView tvSqbLogsDetailsFee;
        @BindView(R.id.tv_sqb_logs_details_kind)
        TextView tvSqbLogsDetailsKind;
        @BindView(R.id.tv_sqb_logs_details_pay_way)
        TextView tvSqbLogsDetailsPayWay;
        @BindView(R.id.tv_sqb_logs_details_pay_time)
        TextView tvSqbLogsDetailsPayTime;
        @BindView(R.id.tv_sqb_logs_details_pay_user)
        TextView tvSqbLogsDetailsPayUser;
        @BindView(R.id.tv_sqb_logs_details_mark)
        TextView tvSqbLogsDetailsMark;
        @BindView(R.id.tv_sqb_logs_details_store)
        TextView tvSqbLogsDetailsStore;
        @BindView(R.id.tv_sqb_logs_details_opt_user)
        TextView tvSqbLogsDetailsOptUer;

        Header(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
