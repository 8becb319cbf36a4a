/*
 * Connects ElmShopCheckActivity to its layout. The constructor looks up the title, the status
 * image, the status and description text views, and the bottom button within a root view, and
 * stores them in the activity's fields. Clicks on the button and on the title's left view are
 * forwarded to onViewClicked. unbind nulls the fields and removes both listeners, and it throws if
 * run twice.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ElmShopCheckActivity_ViewBinding implements Unbinder {
    private ElmShopCheckActivity target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View completeView;
    private View titleLeftView;

    public ElmShopCheckActivity_ViewBinding(ElmShopCheckActivity target) {
        // Uses the decor view as the root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public ElmShopCheckActivity_ViewBinding(ElmShopCheckActivity target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.ivElmShopCheckStatus = Utils.findRequiredViewAsType(source, R.id.iv_elm_shop_check_status, "field 'ivElmShopCheckStatus'", ImageView.class);
        target.tvElmShopCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_elm_shop_check_status, "field 'tvElmShopCheckStatus'", TextView.class);
        target.tvElmShopCheckDesc = Utils.findRequiredViewAsType(source, R.id.tv_elm_shop_check_desc, "field 'tvElmShopCheckDesc'", TextView.class);
        View view;
        // The button is found once as a plain view and then cast for the field, so the same object
        // gets the listener; a missing id throws with the field and method named.
        view = Utils.findRequiredView(source, R.id.tv_elm_shop_check_complete, "field 'tvElmShopCheckComplete' and method 'onViewClicked'");
        target.tvElmShopCheckComplete = Utils.castView(view, R.id.tv_elm_shop_check_complete, "field 'tvElmShopCheckComplete'", TextView.class);
        completeView = view;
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
    }

    @Override
    public void unbind() {
        ElmShopCheckActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.ivElmShopCheckStatus = null;
        target.tvElmShopCheckStatus = null;
        target.tvElmShopCheckDesc = null;
        target.tvElmShopCheckComplete = null;

        completeView.setOnClickListener(null);
        completeView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
