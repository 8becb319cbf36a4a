/*
 * Assigns MemberTagsActivity's view fields from its layout and routes clicks on title_left,
 * title_right and tv_member_tag_add to onViewClicked. unbind clears the fields and listeners and
 * can run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberTagsActivity_ViewBinding implements Unbinder {
    private MemberTagsActivity target;
    private View titleLeftView;
    private View titleRightView;
    private View tvMemberTagAddView;

    public MemberTagsActivity_ViewBinding(MemberTagsActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public MemberTagsActivity_ViewBinding(final MemberTagsActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent. The description string names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.title_left,
                "field 'titleLeft' and method 'onViewClicked'");
        // castView checks that the view is a LinearLayout before it is assigned.
        target.titleLeft = Utils.castView(view, R.id.title_left,
                "field 'titleLeft'", LinearLayout.class);
        // Each clickable view is kept in its own field, so unbind can remove its listener.
        titleLeftView = view;
        // The debouncing listener filters out rapid repeated clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // title_name, rvSimple and srlSimple are bound as fields only and get no click handling.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name,
                "field 'titleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right,
                "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right,
                "field 'titleRight'", TextView.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_member_tag_add,
                "field 'tvMemberTagAdd' and method 'onViewClicked'");
        target.tvMemberTagAdd = Utils.castView(view, R.id.tv_member_tag_add,
                "field 'tvMemberTagAdd'", TextView.class);
        tvMemberTagAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple,
                "field 'rvSimple'", RecyclerView.class);
        target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple,
                "field 'srlSimple'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MemberTagsActivity target = this.target;
        // A second call throws, because the target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind fails fast.
        this.target = null;
        target.titleLeft = null;
        target.titleName = null;
        target.titleRight = null;
        target.tvMemberTagAdd = null;
        target.rvSimple = null;
        target.srlSimple = null;
        // Removing the listeners drops their references to the activity, which the anonymous
        // listeners capture.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        tvMemberTagAddView.setOnClickListener(null);
        tvMemberTagAddView = null;
    }
}
