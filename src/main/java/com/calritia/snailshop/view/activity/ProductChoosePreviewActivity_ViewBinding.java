/*
 * Connects ProductChoosePreviewActivity to its layout. It fills the title and list fields and
 * sends clicks from the back, add and confirm views to the activity's onViewClicked, which picks
 * the result code by view id. The three clickable views are kept only so unbind can remove their
 * listeners, and unbind may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ProductChoosePreviewActivity_ViewBinding implements Unbinder {
    private ProductChoosePreviewActivity target;

    private View viewTitleLeft;
    private View viewTvPcpAdd;
    private View viewTvPcpConfirm;

    public ProductChoosePreviewActivity_ViewBinding(ProductChoosePreviewActivity target) {
        // Searches the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public ProductChoosePreviewActivity_ViewBinding(final ProductChoosePreviewActivity target, View source) {
        this.target = target;

        View view;
        // Throws if either id is missing from the layout or belongs to a view of another type.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.rvPcp = Utils.findRequiredViewAsType(source, R.id.rv_pcp, "field 'rvPcp'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        viewTitleLeft = view;
        // The debouncing listener drops a fast repeat tap before it reaches onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pcp_add, "method 'onViewClicked'");
        viewTvPcpAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pcp_confirm, "method 'onViewClicked'");
        viewTvPcpConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProductChoosePreviewActivity target = this.target;
        // A second call fails here, before it would dereference the listener fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.rvPcp = null;

        // The listeners hold the activity through target, so they are detached before the view
        // references are dropped.
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewTvPcpAdd.setOnClickListener(null);
        viewTvPcpAdd = null;
        viewTvPcpConfirm.setOnClickListener(null);
        viewTvPcpConfirm = null;
    }
}
