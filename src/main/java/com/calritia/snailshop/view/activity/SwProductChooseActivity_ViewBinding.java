/*
 * Connects SwProductChooseActivity's annotated fields and its back-button click to views in the
 * given root, and releases them again in unbind.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SwProductChooseActivity_ViewBinding implements Unbinder {
    private SwProductChooseActivity target;

    private View view7f0a1442;

    public SwProductChooseActivity_ViewBinding(SwProductChooseActivity target) {
        // The one-argument form searches the activity's whole window by using its decor view as
        // the root.
        this(target, target.getWindow().getDecorView());
    }

    public SwProductChooseActivity_ViewBinding(final SwProductChooseActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id, or a view of another type, stops binding with an
        // exception that names the field.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.edSwpcSearch = Utils.findRequiredViewAsType(source, R.id.ed_swpc_search, "field 'edSwpcSearch'", ClearEditText.class);
        target.rvSwpcCategory = Utils.findRequiredViewAsType(source, R.id.rv_swpc_category, "field 'rvSwpcCategory'", RecyclerView.class);
        target.rvSwpcProducts = Utils.findRequiredViewAsType(source, R.id.rv_swpc_products, "field 'rvSwpcProducts'", RecyclerView.class);
        target.srlSwpcRefresh = Utils.findRequiredViewAsType(source, R.id.srl_swpc_refresh, "field 'srlSwpcRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        // The clicked view is kept so that unbind can detach its listener.
        view7f0a1442 = view;
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SwProductChooseActivity target = this.target;
        // target is cleared by the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the bound fields releases the activity's view references.
        target.titleName = null;
        target.edSwpcSearch = null;
        target.rvSwpcCategory = null;
        target.rvSwpcProducts = null;
        target.srlSwpcRefresh = null;

        view7f0a1442.setOnClickListener(null);
        view7f0a1442 = null;
    }
}
