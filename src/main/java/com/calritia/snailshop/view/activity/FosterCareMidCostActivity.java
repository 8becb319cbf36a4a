/*
 * Lists the orders recorded against one task, fetched by the task id and a kind value from the
 * launch extras, with a totals line above the list. The kind selects both the title and the totals
 * format, and it is also sent with the request. The list reloads on every resume and on
 * pull-to-refresh. Tapping a row opens its order, and a long press offers a refund when the row's
 * batch-refund flag is 0.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FosterCareCostBeanNew;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.FosterCareNewCostOrderAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 寄养或合并支付的中途消费
 */
public class FosterCareMidCostActivity
        extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_fcn_mid_cost_tips)
    TextView tvFcnMidCostTips;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;

    private FosterCareNewCostOrderAdapter mAdapter;
    private List<FosterCareCostBeanNew.ListBean> mList;

    private int mTaskId;
    /**
     * Selects the title and the totals format. Kinds 1 and 2 have their own titles; any other kind
     * gets an empty one.
     */
    private int mKind;
    private String title;
    /**
     * Position of the last tapped or long-pressed row; the refund dialog reads it when an option
     * is chosen.
     */
    private int mCurrentPosition;

    /**
     * The label is stored under member_name, the key init reads for the title. Only kind 1 uses
     * it.
     */
    public static void start(Activity activity, int taskId, int kind, String content_label) {
        Bundle bundle = new Bundle();
        bundle.putInt("task_id", taskId);
        bundle.putInt("kind", kind);
        bundle.putString("member_name", content_label);
        Intent intent = new Intent(activity, FosterCareMidCostActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_foster_care_mid_cost;
    }

    /**
     * 初始化方法
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTaskId = bundle.getInt("task_id", 0);
            mKind = bundle.getInt("kind", 0);
            String memberName = bundle.getString("member_name", "");
            // Kind 1 uses the fixed title alone when the name is empty, and otherwise prefixes it
            // with the name. Without extras, the title stays null.
            switch (mKind) {
                case 1:
                    title = TextUtils.isEmpty(memberName) ? "\u5bc4\u517b\u4e2d\u9014\u6d88\u8d39" : memberName + "\u7684\u5bc4\u517b\u4e2d\u9014\u6d88\u8d39";
                    break;
                case 2:
                    title = "\u5408\u5e76\u652f\u4ed8\u7684\u4e2d\u9014\u6d88\u8d39";
                    break;
                default:
                    title = "";
            }

        }
        // initView must run before initEvent, because initEvent attaches listeners to the adapter
        // that initView creates.
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes changes done in the order or refund screens show when
        // the user returns.
        getList();
    }

    private void initView() {
        // The dialog is created here because showLoading uses it without a null check.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        titleName.setText(title);
        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list, and showData clears and refills it in place so the
        // adapter keeps seeing its contents.
        mList = new ArrayList<>();
        mAdapter = new FosterCareNewCostOrderAdapter(mList);
        mAdapter.bindToRecyclerView(rvSimple);

        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Only pull-to-refresh is enabled; the request takes no page argument, so there is nothing
        // more to load.
        srlSimple.setEnableLoadMore(false);
        srlSimple.setEnableOverScrollDrag(false);
        srlSimple.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentPosition = position;
                // Opens the order behind the row, passing its order id as a string.
                MemberOrderNewActivity.start(mContext, String.valueOf(mList.get(mCurrentPosition)
                        .getOrder_id()));
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentPosition = position;
                refundOrder();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    /**
     * loading消失
     */
    @Override
    public void loadingDismiss(String msg) {
        mLoadingDialog.dismissLoading();
        // Also ends the pull-to-refresh animation, since both pull and resume loads finish through
        // this method. The message argument is unused.
        srlSimple.finishRefresh();

    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

    private void showData(FosterCareCostBeanNew fosterCareCostBeanNew) {
        String tips;
        // Kinds 1 and 2 show the total and the actual amount under different labels. Any other
        // kind also shows the waiting-pay amount. A null bean shows 0.0 for every amount.
        switch (mKind) {
            case 1:
                tips = "\u5408\u8ba1\uff1a" + NumberUtils.saveTwo(fosterCareCostBeanNew != null ?
                        fosterCareCostBeanNew.getTotal_amount() : 0.0) + "\u5143    \u5b9e\u6536\u6b20\u6b3e\uff1a" + NumberUtils.saveTwo(fosterCareCostBeanNew != null ?
                        fosterCareCostBeanNew.getActual_in_amount() : 0.0) + "\u5143";
                break;
            case 2:
                tips = "\u5408\u8ba1\uff1a" + NumberUtils.saveTwo(fosterCareCostBeanNew != null ?
                        fosterCareCostBeanNew.getTotal_amount() : 0.0) + "\u5143    \u5b9e\u6536\uff1a" + NumberUtils.saveTwo(fosterCareCostBeanNew != null ?
                        fosterCareCostBeanNew.getActual_in_amount() : 0.0) + "\u5143";
                break;
            default:
                tips = "\u5408\u8ba1\uff1a" + NumberUtils.saveTwo(fosterCareCostBeanNew != null ?
                        fosterCareCostBeanNew.getTotal_amount() : 0.0) + "\u5143    \u5b9e\u6536\uff1a" + NumberUtils.saveTwo(fosterCareCostBeanNew != null ?
                        fosterCareCostBeanNew.getActual_in_amount() : 0.0) + "\u5143     " +
                        "\u5f85\u652f\u4ed8\u6b20\u6b3e\uff1a" + NumberUtils.saveTwo(fosterCareCostBeanNew != null ?
                        fosterCareCostBeanNew.getWaiting_pay_amount() : 0.0) + "\u5143";
        }


        tvFcnMidCostTips.setText(tips);

        // Rows are replaced, not appended. A null list leaves no rows, so the empty view shows.
        mList.clear();
        if (fosterCareCostBeanNew != null && fosterCareCostBeanNew.getList() != null) {
            mList.addAll(fosterCareCostBeanNew.getList());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 商品单退款
     */
    private void refundOrder() {
        // Only rows whose batch-refund flag is 0 get the dialog; for any other value the long
        // press does nothing.
        if (mList.get(mCurrentPosition).getIs_batch_refund() == 0) {
            new MaterialDialog.Builder(mContext)
                    .items(new CharSequence[]{"\u9000\u5355"})
                    .itemsColorRes(R.color.color_33)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            MemberOrderNewActivity.refundOrder(mContext,
                                    String.valueOf(mList.get(mCurrentPosition).getOrder_id()));
                        }
                    }).show();
        }
    }

    private void getList() {
        // The kind is sent along with the task id. The dialog and the refresh animation are both
        // closed in doFinally after success, error or disposal.
        NetApi.getInstance()
                .moduleOne()
                .getFosterCareCostList(mTaskId, mKind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        loadingDismiss("");
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<FosterCareCostBeanNew>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<FosterCareCostBeanNew> bean) {
                        super.onNextWithCatchError(bean);
                        // A success without data is handled like a failure: the message is shown
                        // and the list keeps its previous rows.
                        if (bean.isSuccess() && bean.getData() != null) {
                            showData(bean.getData());
                        } else {
                            showMsg(bean.getMessage());
                        }
                    }
                });

    }

}
