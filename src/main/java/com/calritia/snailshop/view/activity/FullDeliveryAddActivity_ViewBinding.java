/*
 * Binds the views of FullDeliveryAddActivity's layout to the activity's fields, and sends clicks
 * from ten of those views to its single onViewClicked handler. The constructor looks up each id
 * under a root view and assigns the result to the matching target field. For a clickable view it
 * also keeps the View in a private field and attaches a debouncing listener. unbind undoes this:
 * it nulls every target field, then detaches each stored listener and drops the stored View. The
 * constructor needs the layout to exist already, and unbind works only once per instance.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

/**
 * Implements Unbinder so the owner can release all view references and listeners through one
 * unbind call.
 */
public class FullDeliveryAddActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set in the constructor and cleared in unbind, where null
     * marks the bindings as already released.
     */
    private FullDeliveryAddActivity target;
    /**
     * Each View field below holds a clickable view only so that unbind can remove its listener;
     * the target's own typed fields are nulled separately.
     */
    private View tvFdAddStartView;
    private View tvFdAddEndView;
    private View tvFdAddGiftGoodsView;
    private View tvFdAddMembersView;
    private View tvFdAddPlatformView;
    private View tvFdAddActivityDetailsAutoView;
    private View tvFdSubJoinProductsView;
    private View tvFdAddJoinProductsView;
    private View tvFdAddPreviewView;
    /**
     * The back area has no field on the activity, so this reference is the only handle unbind has
     * on it.
     */
    private View llBackView;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set;
     * any missing id makes the lookups below throw.
     */
    public FullDeliveryAddActivity_ViewBinding(FullDeliveryAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws on a missing or mistyped id. A layout that lacks any of these ids
     * therefore fails here, instead of failing later on a null field.
     */
    public FullDeliveryAddActivity_ViewBinding(final FullDeliveryAddActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rlTitleRoot'", RelativeLayout.class);
        target.edFdAddName = Utils.findRequiredViewAsType(source, R.id.ed_fd_add_name, "field 'edFdAddName'", EditText.class);
        // A clickable view is first found as a plain View so the same reference can be stored for
        // unbind and cast for the typed field. The description string names both the field and the
        // method for the error message.
        view = Utils.findRequiredView(source, R.id.tv_fd_add_start, "field 'tvFdAddStart' and method 'onViewClicked'");
        target.tvFdAddStart = Utils.castView(view, R.id.tv_fd_add_start, "field 'tvFdAddStart'", TextView.class);
        tvFdAddStartView = view;
        // Every listener forwards to the same onViewClicked, which must tell the sources apart by
        // view id. The debouncing base drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fd_add_end, "field 'tvFdAddEnd' and method 'onViewClicked'");
        target.tvFdAddEnd = Utils.castView(view, R.id.tv_fd_add_end, "field 'tvFdAddEnd'", TextView.class);
        tvFdAddEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two ToggleButtons are bound as fields only. No listener is attached here, so the
        // activity must observe toggle changes itself.
        target.tbFdAddFdType = Utils.findRequiredViewAsType(source, R.id.tb_fd_add_fd_type, "field 'tbFdAddFdType'", ToggleButton.class);
        target.edFdAddFdOrderAmount = Utils.findRequiredViewAsType(source, R.id.ed_fd_add_fd_order_amount, "field 'edFdAddFdOrderAmount'", EditText.class);
        target.edFdAddWaiverAmount = Utils.findRequiredViewAsType(source, R.id.ed_fd_add_waiver_amount, "field 'edFdAddWaiverAmount'", EditText.class);
        target.tbFdAddGiftType = Utils.findRequiredViewAsType(source, R.id.tb_fd_add_gift_type, "field 'tbFdAddGiftType'", ToggleButton.class);
        target.edFdAddGiftOrderAmount = Utils.findRequiredViewAsType(source, R.id.ed_fd_add_gift_order_amount, "field 'edFdAddGiftOrderAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_fd_add_gift_goods, "field 'tvFdAddGiftGoods' and method 'onViewClicked'");
        target.tvFdAddGiftGoods = Utils.castView(view, R.id.tv_fd_add_gift_goods, "field 'tvFdAddGiftGoods'", TextView.class);
        tvFdAddGiftGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edFdAddActivityDetail = Utils.findRequiredViewAsType(source, R.id.ed_fd_add_activity_detail, "field 'edFdAddActivityDetail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_fd_add_members, "field 'tvFdAddMembers' and method 'onViewClicked'");
        target.tvFdAddMembers = Utils.castView(view, R.id.tv_fd_add_members, "field 'tvFdAddMembers'", TextView.class);
        tvFdAddMembersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fd_add_platform, "field 'tvFdAddPlatform' and method 'onViewClicked'");
        target.tvFdAddPlatform = Utils.castView(view, R.id.tv_fd_add_platform, "field 'tvFdAddPlatform'", TextView.class);
        tvFdAddPlatformView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four LinearLayouts, like the join-product containers further down, get fields but
        // no click handling.
        target.llFdSubAddOrderMoney = Utils.findRequiredViewAsType(source, R.id.ll_fd_sub_add_order_money, "field 'llFdSubAddOrderMoney'", LinearLayout.class);
        target.llFdSubAddOrderMoneyDiscount = Utils.findRequiredViewAsType(source, R.id.ll_fd_sub_add_order_money_discount, "field 'llFdSubAddOrderMoneyDiscount'", LinearLayout.class);
        target.llFdGiftAddOrderMoney = Utils.findRequiredViewAsType(source, R.id.ll_fd_gift_add_order_money, "field 'llFdGiftAddOrderMoney'", LinearLayout.class);
        target.llFdGiftAddOrderMoneyDiscount = Utils.findRequiredViewAsType(source, R.id.ll_fd_gift_add_order_money_discount, "field 'llFdGiftAddOrderMoneyDiscount'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_fd_add_activity_details_auto, "field 'tvFdAddActivityDetailsAuto' and method 'onViewClicked'");
        target.tvFdAddActivityDetailsAuto = Utils.castView(view, R.id.tv_fd_add_activity_details_auto, "field 'tvFdAddActivityDetailsAuto'", TextView.class);
        tvFdAddActivityDetailsAutoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fd_sub_join_products, "field 'tvFdSubJoinProducts' and method 'onViewClicked'");
        target.tvFdSubJoinProducts = Utils.castView(view, R.id.tv_fd_sub_join_products, "field 'tvFdSubJoinProducts'", TextView.class);
        tvFdSubJoinProductsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFdSubJoinProducts = Utils.findRequiredViewAsType(source, R.id.ll_fd_sub_join_products, "field 'llFdSubJoinProducts'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_fd_add_join_products, "field 'tvFdAddJoinProducts' and method 'onViewClicked'");
       target.tvFdAddJoinProducts = Utils.castView(view, R.id.tv_fd_add_join_products, "field 'tvFdAddJoinProducts'", TextView.class);
        tvFdAddJoinProductsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFdAddJoinProducts = Utils.findRequiredViewAsType(source, R.id.ll_fd_add_join_products, "field 'llFdAddJoinProducts'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_fd_add_preview, "field 'tvFdAddPreview' and method 'onViewClicked'");
        target.tvFdAddPreview = Utils.castView(view, R.id.tv_fd_add_preview, "field 'tvFdAddPreview'", TextView.class);
        tvFdAddPreviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the listener is bound for the back area. Its description names just the method
        // because there is no field to fill.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FullDeliveryAddActivity target = this.target;
        // Because target is cleared before anything else, a second unbind call fails at this check
        // instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the activity drop its view references; the list matches the
        // assignments made in the constructor.
        target.tvTitle = null;
        target.rlTitleRoot = null;
        target.edFdAddName = null;
        target.tvFdAddStart = null;
        target.tvFdAddEnd = null;
        target.tbFdAddFdType = null;
        target.edFdAddFdOrderAmount = null;
        target.edFdAddWaiverAmount = null;
        target.tbFdAddGiftType = null;
        target.edFdAddGiftOrderAmount = null;
        target.tvFdAddGiftGoods = null;
        target.edFdAddActivityDetail = null;
        target.tvFdAddMembers = null;
        target.tvFdAddPlatform = null;
        target.llFdSubAddOrderMoney = null;
        target.llFdSubAddOrderMoneyDiscount = null;
        target.llFdGiftAddOrderMoney = null;
        target.llFdGiftAddOrderMoneyDiscount = null;
        target.tvFdAddActivityDetailsAuto = null;
        target.tvFdSubJoinProducts = null;
        target.llFdSubJoinProducts = null;
        target.tvFdAddJoinProducts = null;
       target.llFdAddJoinProducts = null;
        target.tvFdAddPreview = null;

        // Removing each listener breaks the link from the view back to the activity, which the
        // anonymous listener captured; the stored View is then released as well.
        tvFdAddStartView.setOnClickListener(null);
        tvFdAddStartView = null;
        tvFdAddEndView.setOnClickListener(null);
        tvFdAddEndView = null;
        tvFdAddGiftGoodsView.setOnClickListener(null);
        tvFdAddGiftGoodsView = null;
        tvFdAddMembersView.setOnClickListener(null);
        tvFdAddMembersView = null;
        tvFdAddPlatformView.setOnClickListener(null);
        tvFdAddPlatformView = null;
        tvFdAddActivityDetailsAutoView.setOnClickListener(null);
        tvFdAddActivityDetailsAutoView = null;
        tvFdSubJoinProductsView.setOnClickListener(null);
        tvFdSubJoinProductsView = null;
        tvFdAddJoinProductsView.setOnClickListener(null);
        tvFdAddJoinProductsView = null;
        tvFdAddPreviewView.setOnClickListener(null);
        tvFdAddPreviewView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
