/*
 * Connects the views of ElmAreaActivity's layout to its fields and click handler, and undoes that
 * on unbind. The constructor looks up each required view by id in the source view and stores the
 * title, map and save views in the activity. It gives the save button and the back button
 * debounced listeners that both call onViewClicked. unbind clears those fields and listeners and
 * may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.calritia.snailshop.R;

public class ElmAreaActivity_ViewBinding implements Unbinder {
    private ElmAreaActivity target;

    private View titleLeftView;
    private View saveView;

    @UiThread
    public ElmAreaActivity_ViewBinding(ElmAreaActivity target) {
        // Uses the window's decor view as the root of the search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElmAreaActivity_ViewBinding(final ElmAreaActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.mapElmArea = Utils.findRequiredViewAsType(source, R.id.map_elm_area, "field 'mapElmArea'", MapView.class);
        // The save view is both a field and a click target, so it is looked up once with
        // findRequiredView and then cast into the field.
        view = Utils.findRequiredView(source, R.id.tv_elm_area_save, "field 'tvElmAreaSave' and method 'onViewClicked'");
        target.tvElmAreaSave = Utils.castView(view, R.id.tv_elm_area_save, "field 'tvElmAreaSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button has no field; only its view is kept, so that unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ElmAreaActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.mapElmArea = null;
        target.tvElmAreaSave = null;

        saveView.setOnClickListener(null);
        saveView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
