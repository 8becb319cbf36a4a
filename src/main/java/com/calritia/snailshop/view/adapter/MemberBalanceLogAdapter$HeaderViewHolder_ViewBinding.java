/*
 * Binds the two text views of a balance-log section header to the HeaderViewHolder fields and
 * clears them again. The constructor fills the fields from the inflated header layout, and unbind
 * must follow it once.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MemberBalanceLogAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private MemberBalanceLogAdapter.HeaderViewHolder target;

    /**
     * Each lookup throws if the id is missing from source or is not a TextView, so a layout change
     * fails at bind time.
     */
    public MemberBalanceLogAdapter$HeaderViewHolder_ViewBinding(MemberBalanceLogAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        target.tvItemMemberBalanceLogHeaderDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_member_balance_log_header_desc, "field 'tvItemMemberBalanceLogHeaderDesc'", TextView.class);
        target.tvMemberBalanceLogHeaderTotal = Utils.findRequiredViewAsType(source, R.id.tv_member_balance_log_header_total, "field 'tvMemberBalanceLogHeaderTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        MemberBalanceLogAdapter.HeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemMemberBalanceLogHeaderDesc = null;
        target.tvMemberBalanceLogHeaderTotal = null;
    }
}
