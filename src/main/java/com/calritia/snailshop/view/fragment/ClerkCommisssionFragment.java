/*
 * Loads one clerk's commission records for a time range and shows them as expandable groups, with
 * a footer that totals sales and commissions. init reads the range and clerk id, builds the
 * adapter over mList, adds the footer and only then starts the request. The reply refills mList in
 * place and writes the totals into the footer views. The footer views must exist before any reply
 * arrives.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ReportFormActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ClerkCommisssionBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ClerkCommisssionAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工提成 (new version): the clerk's commissions per period, each period expandable into its
 * categories. Reads the "beginTime", "endTime" and "clerkId" arguments put by
 * ReportFormActivity.switchCommission; the footer switches to the old page (CommissionFragment)
 * with the same range and clerk.
 */
public class ClerkCommisssionFragment extends BaseFragment {

    private RecyclerView rvClerkCommission;
    private TextView tvFooterCcSale;
    private TextView tvFooterCcCommission;
    private ClerkCommisssionAdapter mAdapter;
    /**
     * This list is shared with the adapter. It is cleared and refilled rather than replaced, so
     * the adapter sees changes only through notifyDataSetChanged.
     */
    private List<MultiItemEntity> mList;
    /**
     * Without arguments the range bounds and clerk id stay 0. They are passed unchanged to both
     * the request and the footer switch.
     */
    private long mBeginTime;
    private long mEndTime;
    private int mClerkId;

    public static ClerkCommisssionFragment newInstance() {
        return new ClerkCommisssionFragment();
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_clerk_commission;
    }

    @Override
    protected void init(Bundle arguments) {
        super.init(arguments);
        if (arguments != null) {
            mBeginTime = arguments.getLong("beginTime");
            mEndTime = arguments.getLong("endTime");
            mClerkId = arguments.getInt("clerkId");
        }
        rvClerkCommission = mRootView.findViewById(R.id.rv_clerk_commission);
        mList = new ArrayList<>();
        mAdapter = new ClerkCommisssionAdapter(mList);
        rvClerkCommission.setLayoutManager(new LinearLayoutManager(_mActivity));
        // BaseQuickAdapter's setEmptyView with a layout id inflates against the bound
        // RecyclerView, so binding has to come first.
        mAdapter.bindToRecyclerView(rvClerkCommission);
        mAdapter.setEmptyView(R.layout.empty_view);
        initFooter();
        getCommissions();
    }

    private void initFooter() {
        // The footer views are kept in fields because showCommissions rewrites their text after
        // each reply.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.footer_clerk_commission, null);
        View clFooterCc = view.findViewById(R.id.cl_footer_cc);
        tvFooterCcSale = view.findViewById(R.id.tv_footer_cc_sale);
        tvFooterCcCommission = view.findViewById(R.id.tv_footer_cc_commission);
        TextView tvFooterCcSwitchTip = view.findViewById(R.id.tv_footer_cc_switch_tip);
        tvFooterCcSwitchTip.setText("切换旧版本提成页面>");
        mAdapter.addFooterView(view);
        // A tap anywhere on the footer container calls the host's switchCommission with true and
        // the same range and clerk. In any other host activity the tap does nothing.
        clFooterCc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ReportFormActivity) {
                    ((ReportFormActivity) getActivity()).switchCommission(true, mBeginTime, mEndTime, mClerkId);
                }
            }
        });
    }

    private void getCommissions() {
        // The request runs on the IO scheduler, results arrive on the main thread, and the stream
        // is tied to this fragment's lifecycle through RxLifecycleUtils.
        NetApi.getInstance().getClerkCommissions(mClerkId, mBeginTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ClerkCommisssionBean>>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ClerkCommisssionBean>> entity) {
                        super.onNextWithCatchError(entity);
                        // An error reply leaves the list and the footer totals as they were.
                        if (entity.isError()) return;
                        showCommissions(entity.getData());
                    }
                });
    }

    /**
     * Rebuilds the groups and the totals from one reply. Each head becomes a group, and its sale
     * and commission strings are summed through NumberUtils.stringToDouble. For example, heads
     * with total_actual_price "100.5" and "20" add up to a sale of 120.5. That sum goes through
     * NumberUtils.saveTwo with a 元 suffix. Null data clears the list and formats totals of 0.
     */
    private void showCommissions(List<ClerkCommisssionBean> data) {
        mList.clear();
        double sale = 0;
        double commission = 0;
        if (data != null) {
            for (ClerkCommisssionBean head : data) {
                // Links the head to its commission children so the adapter can expand it. The
                // children themselves are not added to mList.
                head.setSubItems(head.getCommissions());
                mList.add(head);
                sale += NumberUtils.stringToDouble(head.getTotal_actual_price());
                commission += NumberUtils.stringToDouble(head.getTotal_commissions());
            }
        }
        mAdapter.notifyDataSetChanged();
        tvFooterCcSale.setText(String.format("%s元", NumberUtils.saveTwo(sale)));
        tvFooterCcCommission.setText(String.format("%s元", NumberUtils.saveTwo(commission)));
    }
}
