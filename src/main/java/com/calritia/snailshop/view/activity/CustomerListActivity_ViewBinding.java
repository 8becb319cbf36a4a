/*
 * Finds the customer list screen's views and assigns them to 19 fields of the activity. It routes
 * clicks from four views to the activity's onViewClicked. Two of those views, title_left and
 * iv_customer_list_search, are bound only for clicks and get no activity field. The views include
 * the start and end time texts, the search box, the sticky-header list and its refresh layout. The
 * constructor does all lookups eagerly and throws on the first missing or mistyped view. unbind
 * must be called at most once: it nulls the fields and then detaches the four listeners.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

/**
 * 客户列表
 */
public class CustomerListActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views. It is nulled by unbind, and a null value marks the bindings as
     * already cleared.
     */
    private CustomerListActivity target;

    /**
     * Handles for the four clickable views, kept so unbind can detach their listeners even where
     * the activity has no field.
     */
    private View titleRightView;
    private View llCustomerListTimeView;
    private View titleLeftView;
    private View ivCustomerListSearchView;

    /**
     * Uses the whole window as the search root, so the activity's layout must be set before this
     * runs.
     */
    public CustomerListActivity_ViewBinding(CustomerListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A layout lacking any of these ids, for example tv_HP_Customer, makes the constructor throw.
     * The fields assigned before that point stay set.
     */
    public CustomerListActivity_ViewBinding(final CustomerListActivity target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        View view;
        // The description names both the field and the method, because this view is stored in a
        // field and also wired for clicks; the text appears only in the lookup error.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        titleRightView = view;
        // Clicks go to the shared onViewClicked, which must branch on the clicked view's id. The
        // debouncing listener swallows a repeat click that comes before clicks are re-enabled on
        // the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These views need no click handling, so each is simply found, type-checked and stored.
        target.tvCustomerListStart = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_start, "field 'tvCustomerListStart'", TextView.class);
        target.tvCustomerListEnd = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_end, "field 'tvCustomerListEnd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_customer_list_time, "field 'llCustomerListTime' and method 'onViewClicked'");
        target.llCustomerListTime = Utils.castView(view, R.id.ll_customer_list_time, "field 'llCustomerListTime'", LinearLayout.class);
        llCustomerListTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvHPCustomer = Utils.findRequiredViewAsType(source, R.id.tv_HP_Customer, "field 'tvHPCustomer'", TextView.class);
        target.tvCustomerListVip = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_vip, "field 'tvCustomerListVip'", TextView.class);
        target.llCustomerListCustomerThisMonth = Utils.findRequiredViewAsType(source, R.id.ll_customer_list_CustomerThisMonth, "field 'llCustomerListCustomerThisMonth'", LinearLayout.class);
        target.tvCustomerListSanke = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_sanke, "field 'tvCustomerListSanke'", TextView.class);
        target.tvCustomerListSankenum = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_sankenum, "field 'tvCustomerListSankenum'", TextView.class);
        target.llCustomerListSanke = Utils.findRequiredViewAsType(source, R.id.ll_customer_list_sanke, "field 'llCustomerListSanke'", LinearLayout.class);
        target.llCustomerListContain = Utils.findRequiredViewAsType(source, R.id.ll_customer_list_contain, "field 'llCustomerListContain'", LinearLayout.class);
        target.edCustomerListSearch = Utils.findRequiredViewAsType(source, R.id.ed_customer_list_search, "field 'edCustomerListSearch'", ClearEditText.class);
        target.llCustomerListSearch = Utils.findRequiredViewAsType(source, R.id.ll_customer_list_search, "field 'llCustomerListSearch'", LinearLayout.class);
        target.llCustomerListHead = Utils.findRequiredViewAsType(source, R.id.ll_customer_list_head, "field 'llCustomerListHead'", LinearLayout.class);
        // The class must match exactly what the layout declares for this id, or castView inside
        // this call throws.
        target.exlCustomerListList = Utils.findRequiredViewAsType(source, R.id.exl_customer_list_list, "field 'exlCustomerListList'", ExpandableStickyListHeadersListView.class);
        target.svCustomerListRefresh = Utils.findRequiredViewAsType(source, R.id.sv_customer_list_refresh, "field 'svCustomerListRefresh'", SmartRefreshLayout.class);
        target.tvCustomerthismonthRemind = Utils.findRequiredViewAsType(source, R.id.tv_customerthismonth_remind, "field 'tvCustomerthismonthRemind'", TextView.class);
        target.rlCustomerthismonthRemind = Utils.findRequiredViewAsType(source, R.id.rl_customerthismonth_remind, "field 'rlCustomerthismonthRemind'", RelativeLayout.class);
        // Only the private handle keeps this view, since the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The search icon is click-only, while the search text field above is stored without a
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_customer_list_search, "method 'onViewClicked'");
        ivCustomerListSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * The handles are used instead of the activity fields to detach listeners, because two
     * clickable views exist only as handles.
     */
    @Override
    public void unbind() {
        // The target is nulled first, so a repeated unbind throws IllegalStateException instead of
        // clearing the fields again.
        CustomerListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleRight = null;
        target.tvCustomerListStart = null;
        target.tvCustomerListEnd = null;
        target.llCustomerListTime = null;
        target.tvHPCustomer = null;
        target.tvCustomerListVip = null;
        target.llCustomerListCustomerThisMonth = null;
        target.tvCustomerListSanke = null;
        target.tvCustomerListSankenum = null;
        target.llCustomerListSanke = null;
        target.llCustomerListContain = null;
        target.edCustomerListSearch = null;
        target.llCustomerListSearch = null;
        target.llCustomerListHead = null;
        target.exlCustomerListList = null;
        target.svCustomerListRefresh = null;
        target.tvCustomerthismonthRemind = null;
        target.rlCustomerthismonthRemind = null;

        // Removing each listener releases the anonymous class holding the activity, so the views
        // no longer keep it reachable. Each handle is then nulled.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        llCustomerListTimeView.setOnClickListener(null);
        llCustomerListTimeView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        ivCustomerListSearchView.setOnClickListener(null);
        ivCustomerListSearchView = null;
    }
}
