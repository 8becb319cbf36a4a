/*
 * Binds PicturePreviewActivity's ButterKnife fields to its layout and sends clicks on the delete
 * icon and the title back button to onViewClicked(). The title back button has no field of its
 * own, so it is looked up only to attach its listener. Both clickable views are kept here so
 * unbind() can detach their listeners after nulling the activity's fields.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.ViewPagerFixed;

public class PicturePreviewActivity_ViewBinding implements Unbinder {

    private PicturePreviewActivity target;

    private View titleRightImgView;
    private View titleLeftView;

    /**
     * Searches ids from the window's decor view, that is, the whole activity layout.
     */
    public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // findRequiredView throws when the id is absent, using this description to name what
        // needed it.
        view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
        target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
        titleRightImgView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on delete
        // removes one picture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
        target.vpPpPicture = Utils.findRequiredViewAsType(source, R.id.vp_pp_picture, "field 'vpPpPicture'", ViewPagerFixed.class);
        // Looked up only for its click listener; the description names just the method because no
        // field is bound.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PicturePreviewActivity target = this.target;
        // Calling unbind() twice throws, as the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleRightImg = null;
        target.rlIncludeTitle = null;
        target.vpPpPicture = null;

        titleRightImgView.setOnClickListener(null);
        titleRightImgView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
