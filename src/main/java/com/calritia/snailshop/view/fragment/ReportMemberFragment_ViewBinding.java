/*
 * Connects a report fragment to its inflated layout by looking up twenty-one views by resource id
 * and storing them in the fragment's fields, then wiring six more views so that a tap on any of
 * them calls the fragment's single onViewClicked handler. The constructor does all lookups and
 * wiring at once, and unbind undoes both in one call. The target reference and the six clickable
 * views are held between the two calls, and unbind must come after construction and at most once.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.ReportPieChart;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Fills the target's fields in the constructor and clears them in unbind, so the fragment must not
 * read those fields after unbind.
 */
public class ReportMemberFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set back to null by unbind, where a null value marks the bindings
     * as already cleared.
     */
    private ReportMemberFragment target;

    /**
     * The six click-wired views are kept only so that unbind can remove their listeners; none of
     * them is stored on the fragment.
     */
    private View viewLlRstDate;
    private View viewLlReportMemberLv;
    private View viewTvReportMemberRank;
    private View viewLlReportMemberVipCountExpired;
    private View viewLlReportMemberVipCountExpiredOc;
    private View viewTvReportMemberOnceCard;

    /**
     * Expects source to contain every listed id with a matching view type; the Butter Knife lookup
     * helpers throw instead of returning null when a view is missing or has another type, so a
     * layout change fails here rather than later.
     */
    public ReportMemberFragment_ViewBinding(final ReportMemberFragment target, View source) {
        this.target = target;

        View view;
        // The quoted field name is only used in the exception message when the lookup fails.
        target.tvRstStartTime = Utils.findRequiredViewAsType(source, R.id.tv_rst_start_time, "field 'tvRstStartTime'", TextView.class);
        target.tvRstEndTime = Utils.findRequiredViewAsType(source, R.id.tv_rst_end_time, "field 'tvRstEndTime'", TextView.class);
        target.flRstDate = Utils.findRequiredViewAsType(source, R.id.fl_rst_date, "field 'flRstDate'", FrameLayout.class);
        target.pcReportMember = Utils.findRequiredViewAsType(source, R.id.pc_report_member, "field 'pcReportMember'", ReportPieChart.class);
        target.rvReportMember = Utils.findRequiredViewAsType(source, R.id.rv_report_member, "field 'rvReportMember'", RecyclerView.class);
        target.tvReportMemberTotalStored = Utils.findRequiredViewAsType(source, R.id.tv_report_member_total_stored, "field 'tvReportMemberTotalStored'", TextView.class);
        target.tvReportMemberTotalConsumption = Utils.findRequiredViewAsType(source, R.id.tv_report_member_total_consumption, "field 'tvReportMemberTotalConsumption'", TextView.class);
        target.tvReportMemberVipCount = Utils.findRequiredViewAsType(source, R.id.tv_report_member_vip_count, "field 'tvReportMemberVipCount'", TextView.class);
        target.tvReportMemberVipCountNoCard = Utils.findRequiredViewAsType(source, R.id.tv_report_member_vip_count_no_card, "field 'tvReportMemberVipCountNoCard'", TextView.class);
        target.tvReportMemberNewVipCount = Utils.findRequiredViewAsType(source, R.id.tv_report_member_new_vip_count, "field 'tvReportMemberNewVipCount'", TextView.class);
        target.tvReportMemberNewVipCountNoCard = Utils.findRequiredViewAsType(source, R.id.tv_report_member_new_vip_count_no_card, "field 'tvReportMemberNewVipCountNoCard'", TextView.class);
        target.tvReportMemberVipCountExpired = Utils.findRequiredViewAsType(source, R.id.tv_report_member_vip_count_expired, "field 'tvReportMemberVipCountExpired'", TextView.class);
        target.tvReportMemberVipCountExpiredOc = Utils.findRequiredViewAsType(source, R.id.tv_report_member_vip_count_expired_oc, "field 'tvReportMemberVipCountExpiredOc'", TextView.class);
        target.tvReportMemberRecharge = Utils.findRequiredViewAsType(source, R.id.tv_report_member_recharge, "field 'tvReportMemberRecharge'", TextView.class);
        target.tvReportMemberGive = Utils.findRequiredViewAsType(source, R.id.tv_report_member_give, "field 'tvReportMemberGive'", TextView.class);
        target.tvReportMemberShoppingCardGive = Utils.findRequiredViewAsType(source, R.id.tv_report_member_shopping_card_give, "field 'tvReportMemberShoppingCardGive'", TextView.class);
        target.tvReportMemberShoppingCard = Utils.findRequiredViewAsType(source, R.id.tv_report_member_shopping_card, "field 'tvReportMemberShoppingCard'", TextView.class);
        target.tvReportMemberShoppingCardExp = Utils.findRequiredViewAsType(source, R.id.tv_report_member_shopping_card_exp, "field 'tvReportMemberShoppingCardExp'", TextView.class);
        target.tvReportMemberLv = Utils.findRequiredViewAsType(source, R.id.tv_report_member_lv, "field 'tvReportMemberLv'", TextView.class);
        target.tvReportMemberCustomerPrice = Utils.findRequiredViewAsType(source, R.id.tv_report_member_customer_price, "field 'tvReportMemberCustomerPrice'", TextView.class);
        target.lcReportMemberTrends = Utils.findRequiredViewAsType(source, R.id.lc_report_member_trends, "field 'lcReportMemberTrends'", LineChart.class);
        // The local view variable is reused for each clickable view, and each result is copied to
        // its own field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.ll_rst_date, "method 'onViewClicked'");
        viewLlRstDate = view;
        // The debouncing listener drops a second click that arrives before the first one's reset
        // has run, so a quick double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All six listeners call the same handler with the tapped view, so the fragment
                // has to tell them apart, for example by the view's id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_report_member_lv, "method 'onViewClicked'");
        viewLlReportMemberLv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report_member_rank, "method 'onViewClicked'");
        viewTvReportMemberRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_report_member_vip_count_expired, "method 'onViewClicked'");
        viewLlReportMemberVipCountExpired = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_report_member_vip_count_expired_oc, "method 'onViewClicked'");
        viewLlReportMemberVipCountExpiredOc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report_member_once_card, "method 'onViewClicked'");
        viewTvReportMemberOnceCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ReportMemberFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so a call that re-enters unbind during teardown also
        // hits the null check.
        this.target = null;

        target.tvRstStartTime = null;
        target.tvRstEndTime = null;
        target.flRstDate = null;
        target.pcReportMember = null;
        target.rvReportMember = null;
        target.tvReportMemberTotalStored = null;
        target.tvReportMemberTotalConsumption = null;
        target.tvReportMemberVipCount = null;
        target.tvReportMemberVipCountNoCard = null;
        target.tvReportMemberNewVipCount = null;
        target.tvReportMemberNewVipCountNoCard = null;
        target.tvReportMemberVipCountExpired = null;
        target.tvReportMemberVipCountExpiredOc = null;
        target.tvReportMemberRecharge = null;
        target.tvReportMemberGive = null;
        target.tvReportMemberShoppingCardGive = null;
        target.tvReportMemberShoppingCard = null;
        target.tvReportMemberShoppingCardExp = null;
        target.tvReportMemberLv = null;
        target.tvReportMemberCustomerPrice = null;
        target.lcReportMemberTrends = null;

        // The anonymous listeners captured the constructor's target parameter, not this.target, so
        // nulling the field alone would leave the fragment reachable from these views; removing
        // the listeners releases it.
        viewLlRstDate.setOnClickListener(null);
        viewLlRstDate = null;
        viewLlReportMemberLv.setOnClickListener(null);
        viewLlReportMemberLv = null;
        viewTvReportMemberRank.setOnClickListener(null);
        viewTvReportMemberRank = null;
        viewLlReportMemberVipCountExpired.setOnClickListener(null);
        viewLlReportMemberVipCountExpired = null;
        viewLlReportMemberVipCountExpiredOc.setOnClickListener(null);
        viewLlReportMemberVipCountExpiredOc = null;
        viewTvReportMemberOnceCard.setOnClickListener(null);
        viewTvReportMemberOnceCard = null;
    }
}
