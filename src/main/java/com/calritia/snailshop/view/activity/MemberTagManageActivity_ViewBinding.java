/*
 * Finds the views that MemberTagManageActivity needs in its layout and assigns them to its fields.
 * It routes clicks on title_right_img and title_left to onViewClicked, and unbind reverses all of
 * this.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberTagManageActivity_ViewBinding implements Unbinder {
    private MemberTagManageActivity target;
    private View titleRightImgView;
    private View titleLeftView;

    public MemberTagManageActivity_ViewBinding(MemberTagManageActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public MemberTagManageActivity_ViewBinding(final MemberTagManageActivity target, View source) {
        this.target = target;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name,
                "field 'titleName'", TextView.class);
        // findRequiredView throws if the id is missing. The description string goes into that
        // error.
        View view = Utils.findRequiredView(source, R.id.title_right_img,
                "field 'titleRightImg' and method 'onViewClicked'");
        target.titleRightImg = Utils.castView(view, R.id.title_right_img,
                "field 'titleRightImg'", ImageView.class);
        // Kept so unbind can remove the listener. title_left has no field, so titleLeftView is the
        // only reference to it.
        titleRightImgView = view;
        // The debouncing listener filters out rapid repeated clicks before they reach
        // onViewClicked.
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
        view = Utils.findRequiredView(source, R.id.title_left,
                "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        MemberTagManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a second unbind fails with the exception above.
        this.target = null;
        target.titleName = null;
        target.titleRightImg = null;
        target.rvSimple = null;
        target.srlSimple = null;
        titleRightImgView.setOnClickListener(null);
        titleRightImgView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
