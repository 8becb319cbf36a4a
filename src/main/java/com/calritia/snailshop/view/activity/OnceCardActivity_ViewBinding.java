/*
 * Connects OnceCardActivity's six view fields to its layout and forwards taps on the title's left
 * and right views to onViewClicked through debouncing listeners. Both tapped views are also kept
 * here so unbind can remove their listeners after clearing the activity's fields. unbind works
 * once and throws on a second call.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class OnceCardActivity_ViewBinding implements Unbinder {
    private OnceCardActivity target;

    private View titleRightView;

    /**
     * title_left has no activity field, so this is the only reference that can be used to detach
     * its listener.
     */
    private View titleLeftView;

    public OnceCardActivity_ViewBinding(OnceCardActivity target) {
        // Searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public OnceCardActivity_ViewBinding(final OnceCardActivity target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException naming the field if the id is
        // missing or the view has the wrong class.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        titleRightView = view;
        // The listener captures the final target, so it keeps the activity reachable until unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOnceCardMemberName = Utils.findRequiredViewAsType(source, R.id.tv_once_card_member_name, "field 'tvOnceCardMemberName'", TextView.class);
        target.tvOnceCardMemberInfo = Utils.findRequiredViewAsType(source, R.id.tv_once_card_member_info, "field 'tvOnceCardMemberInfo'", TextView.class);
        target.rvOnceCardOwnCards = Utils.findRequiredViewAsType(source, R.id.rv_once_card_own_cards, "field 'rvOnceCardOwnCards'", RecyclerView.class);
        target.rvOnceCardOtherCards = Utils.findRequiredViewAsType(source, R.id.rv_once_card_other_cards, "field 'rvOnceCardOtherCards'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OnceCardActivity target = this.target;
        // After the first unbind the target is null, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleRight = null;
        target.tvOnceCardMemberName = null;
        target.tvOnceCardMemberInfo = null;
        target.rvOnceCardOwnCards = null;
        target.rvOnceCardOtherCards = null;

        titleRightView.setOnClickListener(null);
        titleRightView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
