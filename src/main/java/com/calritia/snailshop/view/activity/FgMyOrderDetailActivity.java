/*
 * Shows the details of one order, loaded by the integer id passed in the "order_id" extra, and
 * lets the user open the freight screen, copy the tracking number or confirm receipt. init calls
 * initView, initRecycler and initData in that order; initData reads the id and starts
 * getOrderDetail, and a successful response goes to showOrder, which fills the views and stores
 * the order in mOrder. The click handlers read mOrder, which stays null until that request
 * succeeds. Confirming receipt goes through a dialog, then receive, which on success posts a
 * refresh event and closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FgOrderListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.FgMyOrderDetailAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 订单详情
 */
public class FgMyOrderDetailActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.tv_fgmo_detail_name)
    TextView tvFgmoDetailName;

    @BindView(R.id.tv_fgmo_detail_adress)
    TextView tvFgmoDetailAdress;

    @BindView(R.id.rv_fgmo_detail_products)
    RecyclerView rvFgmoDetailProducts;

    @BindView(R.id.tv_fgmo_detail_price)
    TextView tvFgmoDetailPrice;

    @BindView(R.id.tv_fgmo_detail_refund)
    TextView tvFgmoDetailRefund;

    @BindView(R.id.tv_fgmo_detail_commission)
    TextView tvFgmoDetailCommission;

    @BindView(R.id.tv_fgmo_detail_number)
    TextView tvFgmoDetailNumber;

    @BindView(R.id.tv_fgmo_detail_date)
    TextView tvFgmoDetailDate;

    @BindView(R.id.tv_fgmo_detail_mark)
    TextView tvFgmoDetailMark;

    @BindView(R.id.group_fgmo_detail_mark)
    Group groupFgmoDetailMark;

    @BindView(R.id.cl_fgmo_detail_company)
    ConstraintLayout clFgmoDetailCompany;

    @BindView(R.id.tv_fgmo_detail_company)
    TextView tvFgmoDetailCompany;

    @BindView(R.id.tv_fgmo_detail_tracking_number)
    TextView tvFgmoDetailTrackingNumber;

    @BindView(R.id.tv_fgmo_detail_delivery_time)
    TextView tvFgmoDetailDeliveryTime;

    @BindView(R.id.tv_fgmo_detail_receive_time)
    TextView tvFgmoDetailReceiveTime;

    @BindView(R.id.tv_fgmo_detail_receive_time_tip)
    TextView tvFgmoDetailReceiveTimeTip;

    @BindView(R.id.tv_fgmo_detail_status)
    TextView tvFgmoDetailStatus;

    @BindView(R.id.tv_fgmo_detail_confirm)
    TextView tvFgmoDetailConfirm;

    @BindView(R.id.cl_fgmo_detail_failure)
    ConstraintLayout clFgmoDetailFailure;

    @BindView(R.id.tv_fgmo_detail_failure)
    TextView tvFgmoDetailFailure;

    /**
     * Null until showOrder runs with a response, so the freight and copy handlers check it and do
     * nothing when tapped before loading finishes.
     */
    private FgOrderListBean.ListBean mOrder;

    /**
     * Keeps its default of 0 when the intent has no extras or no "order_id" key, and that 0 is
     * still sent to both requests.
     */
    private int mOrderId;

    private FgMyOrderDetailAdapter mAdapter;

    /**
     * Backing list shared with mAdapter; showOrder appends the order's pin info to it, if present,
     * and then notifies the adapter.
     */
    private List<FgOrderListBean.ListBean.PinInfoBean> mFightGroups;

    /**
     * The order matters: initView creates the loading dialog that getOrderDetail shows at once,
     * and initRecycler creates the list and adapter that showOrder fills, so both must run before
     * initData starts the request.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initData();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mFightGroups = new ArrayList<>();
        mAdapter = new FgMyOrderDetailAdapter(mFightGroups);
        rvFgmoDetailProducts.setNestedScrollingEnabled(false);
        rvFgmoDetailProducts.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvFgmoDetailProducts);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the id is not read, and the request below still runs, with id 0.
        if (bundle != null) {
            mOrderId = bundle.getInt("order_id", 0);
        }
        getOrderDetail();
    }

    private void getOrderDetail() {
        mLoadingDialog.showLoading("加载中～");
        // The request runs on an IO thread and its results come back on the main thread, so both
        // callbacks can touch views and the loading dialog directly.
        NetApi.getInstance().getFightGroupOrderDetail(mOrderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<FgOrderListBean.ListBean>>(mContext) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The dialog is dismissed on the error path as well as on the result path,
                        // so it never stays open after the request ends.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<FgOrderListBean.ListBean> listBeanBaseEntity) {
                        super.onNextWithCatchError(listBeanBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Only a non-error response that carries data reaches showOrder; otherwise
                        // the screen keeps the values its layout starts with.
                        if (!listBeanBaseEntity.isError() && listBeanBaseEntity.getData() != null) {
                            showOrder(listBeanBaseEntity.getData());
                        }
                    }
                });
    }

    /**
     * Sections that depend on the status are only ever made visible here, never hidden, so they
     * rely on the layout's initial visibility. Status 2 shows the shipping block and the confirm
     * button; status 3 shows the shipping block and the receive time; status -4 shows the failure
     * reason. For example, status 3 shows the company, tracking number, delivery time and receive
     * time, while the confirm button keeps its layout visibility.
     */
    private void showOrder(FgOrderListBean.ListBean order) {
        mOrder = order;
        if (mOrder == null) {
            return;
        }
        // The strings are joined before DefaultUtil.getString sees them, so a null name or phone
        // appears as the text "null" inside the joined value instead of reaching the helper as
        // null.
        tvFgmoDetailName.setText(DefaultUtil.getString(mOrder.getReceive_user_name() + " " + mOrder.getReceive_user_phone()));
        tvFgmoDetailAdress.setText(DefaultUtil.getString((mOrder.getReceive_province() + mOrder.getReceive_city() + mOrder.getReceive_user_address())));
        if (mOrder.getPin_info() != null) {
            // Appended rather than replaced, so the list holds one entry per successful call.
            mFightGroups.add(mOrder.getPin_info());
            mAdapter.notifyDataSetChanged();
        }
        if (mOrder.getShop_order_profit() != null) {
            // The three amounts are set only when the profit block is present; each is shown as
            // "¥" followed by NumberUtils.saveTwo of the raw value.
            tvFgmoDetailPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mOrder.getShop_order_profit().getTotal_pay())));
            tvFgmoDetailRefund.setText(String.format("¥%s", NumberUtils.saveTwo(mOrder.getShop_order_profit().getRefund_pay())));
            tvFgmoDetailCommission.setText(String.format("¥%s", NumberUtils.saveTwo(mOrder.getShop_order_profit().getTotal_award_price())));
        }
        tvFgmoDetailNumber.setText(NumberUtils.saveInt(mOrder.getId()));
        tvFgmoDetailDate.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", mOrder.getCreated()));
        tvFgmoDetailMark.setText(DefaultUtil.getString(mOrder.getMark()));
        // Statuses 2 and 3 both show the shipping block; the two checks below then add the confirm
        // button or the receive time.
        if (mOrder.getStatus() == 2 || mOrder.getStatus() == 3) {
            clFgmoDetailCompany.setVisibility(View.VISIBLE);
            tvFgmoDetailCompany.setText(DefaultUtil.getString(mOrder.getExp_name()));
            tvFgmoDetailTrackingNumber.setText(DefaultUtil.getString(mOrder.getExp_order_number()));
            tvFgmoDetailDeliveryTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", mOrder.getSend_time()));
        }
        if (mOrder.getStatus() == 2) {
            tvFgmoDetailConfirm.setVisibility(View.VISIBLE);
        }
        if (mOrder.getStatus() == 3) {
            tvFgmoDetailReceiveTime.setVisibility(View.VISIBLE);
            tvFgmoDetailReceiveTimeTip.setVisibility(View.VISIBLE);
            tvFgmoDetailReceiveTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", mOrder.getReceive_time()));
        }
        if (mOrder.getStatus() == -4) {
            clFgmoDetailFailure.setVisibility(View.VISIBLE);
            tvFgmoDetailFailure.setText(DefaultUtil.getString(mOrder.getReason()));
        }
        titleName.setText(String.format("店铺订单[%s]", DefaultUtil.getString(mOrder.getStatus_name())));
        // The status name is inserted into the HTML without DefaultUtil, so a null name renders as
        // "null" in the coloured span.
        tvFgmoDetailStatus.setText(Html.fromHtml(String.format("订单状态：<font color=\"#FD6047\">%s</font>", mOrder.getStatus_name())));
    }

    /**
     * One handler serves four views; the binding class wires each of them to it.
     */
    @OnClick({R.id.title_left, R.id.tv_fgmo_detail_freight, R.id.cl_fgmo_detail_company, R.id.tv_fgmo_detail_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // The title's back button and the hardware back key both leave through
                // finishIsOpenHome.
                finishIsOpenHome();
                break;
            case R.id.tv_fgmo_detail_freight:
                if (mOrder != null) {
                    String image = null;
                    // The image stays null when the order has no pin info; it is passed with the
                    // express code and tracking number.
                    if (mOrder.getPin_info() != null) image = mOrder.getPin_info().getImage();
                    FgFreightActivity.start(this, mOrder.getExp_code(), mOrder.getExp_order_number(), image);
                }
                break;
            case R.id.cl_fgmo_detail_company:
                if (mOrder != null) {
                    putTextIntoClip(mContext, mOrder.getExp_order_number());
                    showMsg("已复制快递单号");
                }
                break;
            case R.id.tv_fgmo_detail_confirm:
                showReceiveTip();
                break;
            default:
                break;
        }
    }

    /**
     * Only the positive button calls receive; cancelling leaves the order untouched.
     */
    private void showReceiveTip() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确认收货？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        receive();
                    }
                }).show();
    }

    private void receive() {
        // The button is disabled to stop repeated taps while the request is running, and both
        // callbacks enable it again.
        tvFgmoDetailConfirm.setEnabled(false);
        // Normally already created by initView; this creates it again only if the field is null.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().receiveFightGroup(mOrderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showMsg("收货失败");
                        tvFgmoDetailConfirm.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        tvFgmoDetailConfirm.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Only a successful response posts FgMyOrderRefresh, shows the success
                        // message and closes the screen; an unsuccessful one re-enables the button
                        // without any message from this code.
                        if (baseEntity.isSuccess()) {
                            EventBus.getDefault().post(new EventTags.FgMyOrderRefresh());
                            showMsg("收货成功");
                            finish();
                        }
                    }
                });
    }


    /**
     * 说明：<br>
     * txt为要复制到剪切板中的内容
     */
    private void putTextIntoClip(Context context, String txt) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is concatenated with an empty string, so a null tracking number is copied as
        // "null".
        ClipData clipData = ClipData.newPlainText("exp_no copy", "" + txt);
        // getSystemService can return null, in which case nothing is copied, though the caller
        // still shows its "copied" message.
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not also run after
        // finishIsOpenHome.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fg_my_order_detail;
    }
}
