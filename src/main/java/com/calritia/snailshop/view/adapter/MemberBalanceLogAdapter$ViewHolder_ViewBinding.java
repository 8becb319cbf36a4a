/*
 * Binds the eight child views of one balance-log row (one image and seven text views) to the
 * ViewHolder fields, and releases them on unbind. The constructor runs once per inflated row view.
 * After unbind the holder keeps no references to its views.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MemberBalanceLogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MemberBalanceLogAdapter.ViewHolder target;

    /**
     * Each id must exist in source with the stated type, otherwise findRequiredViewAsType throws
     * and names the field in its message.
     */
    public MemberBalanceLogAdapter$ViewHolder_ViewBinding(MemberBalanceLogAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivItemMemberBalanceLog = Utils.findRequiredViewAsType(source, R.id.iv_item_member_balance_log, "field 'ivItemMemberBalanceLog'", ImageView.class);
        target.tvItemMemberBalanceLogMemberName = Utils.findRequiredViewAsType(source, R.id.tv_item_member_balance_log_member_name, "field 'tvItemMemberBalanceLogMemberName'", TextView.class);
        target.tvItemMemberBalanceLogStore = Utils.findRequiredViewAsType(source, R.id.tv_item_member_balance_log_store, "field 'tvItemMemberBalanceLogStore'", TextView.class);
        target.tvItemMemberBalanceLogTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_member_balance_log_title, "field 'tvItemMemberBalanceLogTitle'", TextView.class);
        target.tvItemMemberBalanceLogType = Utils.findRequiredViewAsType(source, R.id.tv_item_member_balance_log_type, "field 'tvItemMemberBalanceLogType'", TextView.class);
        target.tvItemMemberBalanceLogDate = Utils.findRequiredViewAsType(source, R.id.tv_item_member_balance_log_date, "field 'tvItemMemberBalanceLogDate'", TextView.class);
        target.tvItemMemberBalanceLogMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_member_balance_log_money, "field 'tvItemMemberBalanceLogMoney'", TextView.class);
        target.tvItemMemberBalanceLogOpt = Utils.findRequiredViewAsType(source, R.id.tv_item_member_balance_log_opt, "field 'tvItemMemberBalanceLogOpt'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target first makes a second unbind throw instead of silently doing
        // nothing, so each binding is released once.
        MemberBalanceLogAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the row views be collected even while the holder object stays
        // reachable.
        target.ivItemMemberBalanceLog = null;
        target.tvItemMemberBalanceLogMemberName = null;
        target.tvItemMemberBalanceLogStore = null;
        target.tvItemMemberBalanceLogTitle = null;
        target.tvItemMemberBalanceLogType = null;
        target.tvItemMemberBalanceLogDate = null;
        target.tvItemMemberBalanceLogMoney = null;
        target.tvItemMemberBalanceLogOpt = null;
    }
}
