/*
 * Binds the views of BespeakActivity's layout into the activity's fields and connects six views to
 * its onViewClicked handler, following ButterKnife's Unbinder contract. Construction looks up each
 * required view by id under a root view and fails if one is missing or has the wrong type; unbind
 * reverses the work. The binding keeps its own references to the clicked views so that unbind can
 * detach their listeners. The target reference doubles as a flag showing whether the binding is
 * still live.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BespeakActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already cleared.
     */
    private BespeakActivity target;

    /**
     * Clicked views are kept here, apart from the target's fields, because title_left, title_right
     * and the two filter frames have no field on the activity.
     */
    private View tvBespeakDateView;
    private View tvBespeakAddView;
    private View titleLeftView;
    private View titleRightView;
    private View flBespeakFilterView;
    private View flBespeakMoreView;

    /**
     * Searches from the window's decor view, so it can only find the views after the activity's
     * content layout has been set.
     */
    public BespeakActivity_ViewBinding(BespeakActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BespeakActivity_ViewBinding(final BespeakActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent under source or the view is not of the given
        // class; the quoted description is what the error message names.
        target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", AppCompatEditText.class);
        target.titleSearchRoot = Utils.findRequiredViewAsType(source, R.id.title_search_root, "field 'titleSearchRoot'", LinearLayout.class);
        target.llBespeakFilter = Utils.findRequiredViewAsType(source, R.id.ll_bespeak_filter, "field 'llBespeakFilter'", LinearLayout.class);
        target.rvBespeakType = Utils.findRequiredViewAsType(source, R.id.rv_bespeak_type, "field 'rvBespeakType'", RecyclerView.class);
        // tv_bespeak_date needs both a field and a click handler, so it is found once as a plain
        // View, cast for the field, then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_bespeak_date, "field 'tvBespeakDate' and method 'onViewClicked'");
        target.tvBespeakDate = Utils.castView(view, R.id.tv_bespeak_date, "field 'tvBespeakDate'", TextView.class);
        tvBespeakDateView = view;
        // DebouncingOnClickListener filters rapid repeat clicks; every listener here forwards to
        // the same onViewClicked, which gets the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.srlBespeakRefresh = Utils.findRequiredViewAsType(source, R.id.srl_bespeak_refresh, "field 'srlBespeakRefresh'", SmartRefreshLayout.class);
        target.rvBespeakList = Utils.findRequiredViewAsType(source, R.id.rv_bespeak_list, "field 'rvBespeakList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_bespeak_add, "field 'tvBespeakAdd' and method 'onViewClicked'");
        target.tvBespeakAdd = Utils.castView(view, R.id.tv_bespeak_add, "field 'tvBespeakAdd'", TextView.class);
        tvBespeakAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_bespeak_filter, "method 'onViewClicked'");
        flBespeakFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_bespeak_more, "method 'onViewClicked'");
        flBespeakMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BespeakActivity target = this.target;
        // target is cleared before anything else, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from holding the views after unbinding.
        target.titleSearch = null;
        target.titleSearchRoot = null;
        target.llBespeakFilter = null;
        target.rvBespeakType = null;
        target.tvBespeakDate = null;
        target.srlBespeakRefresh = null;
        target.rvBespeakList = null;
        target.tvBespeakAdd = null;

        // Removing each listener drops the anonymous listener objects, which capture the activity,
        // from views that may outlive it.
        tvBespeakDateView.setOnClickListener(null);
        tvBespeakDateView = null;
        tvBespeakAddView.setOnClickListener(null);
        tvBespeakAddView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        flBespeakFilterView.setOnClickListener(null);
        flBespeakFilterView = null;
        flBespeakMoreView.setOnClickListener(null);
        flBespeakMoreView = null;
    }
}
