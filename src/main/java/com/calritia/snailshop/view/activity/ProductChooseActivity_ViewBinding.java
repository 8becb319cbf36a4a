/*
 * Connects ProductChooseActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and routes clicks from five views to the activity's single
 * onViewClicked handler, which tells them apart by view id. The five clickable views are also kept
 * in private fields so that unbind can later detach their listeners. The binding needs the content
 * view to exist when it is built, and unbind may run only once, because a second call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductChooseActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private ProductChooseActivity target;

    /**
     * These clickable views are held only so unbind can clear their listeners; the last three have
     * no matching activity field.
     */
    private View viewLlProductChooseAllChoose;
    private View viewTvProductChooseConfirm;
    private View viewTitleLeft;
    private View viewLlProductChooseFilter;
    private View viewIvProductChooseScan;

    public ProductChooseActivity_ViewBinding(ProductChooseActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ProductChooseActivity_ViewBinding(final ProductChooseActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted string only names the field in that error message.
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
        target.mSearchEdt = Utils.findRequiredViewAsType(source, R.id.ed_product_choose_search, "field 'edProductChooseSearch'", ClearEditText.class);
        target.mAllChooseImg = Utils.findRequiredViewAsType(source, R.id.iv_product_choose_all_choose, "field 'ivProductChooseAllChoose'", ImageView.class);
        target.mAllChooseTxt = Utils.findRequiredViewAsType(source, R.id.tv_product_choose_all_choose, "field 'tvProductChooseAllChoose'", TextView.class);
        target.view = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.mChooseMutiple = Utils.findRequiredViewAsType(source, R.id.ll_product_choose_multiple, "field 'llProductChooseMutiple'", LinearLayout.class);
        // The all-choose row is both a field and a click target, so it is fetched once as a plain
        // View, then cast, then given a listener.
        view = Utils.findRequiredView(source, R.id.ll_product_choose_all_choose, "field 'llProductChooseAllChoose' and method 'onViewClicked'");
        target.mAllChooseLayout = Utils.castView(view, R.id.ll_product_choose_all_choose, "field 'llProductChooseAllChoose'", LinearLayout.class);
        viewLlProductChooseAllChoose = view;
        // The debouncing listener drops a rapid repeat tap; every click source forwards to the
        // same onViewClicked, so the activity branches on v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mChooseCountTxt = Utils.findRequiredViewAsType(source, R.id.tv_product_choose_count, "field 'tvProductChooseCount'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_product_choose_products, "field 'rvProductChooseProducts'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_product_choose_refresh, "field 'srlProductChooseRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_product_choose_confirm, "field 'tvProductChooseConfirm' and method 'onViewClicked'");
        target.mConfirmTxt = Utils.castView(view, R.id.tv_product_choose_confirm, "field 'tvProductChooseConfirm'", TextView.class);
        viewTvProductChooseConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back arrow, filter and scan views are click targets only, with no activity field.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_product_choose_filter, "method 'onViewClicked'");
        viewLlProductChooseFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_product_choose_scan, "method 'onViewClicked'");
        viewIvProductChooseScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProductChooseActivity target = this.target;
        // A second unbind fails fast instead of dereferencing the listener fields that were
        // already cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's references lets the view tree be released even if the activity
        // instance lingers.
        target.mTitleTxt = null;
        target.relativeLayout = null;
        target.mSearchEdt = null;
        target.mAllChooseImg = null;
        target.mAllChooseTxt = null;
        target.view = null;
        target.mChooseMutiple = null;
        target.mAllChooseLayout = null;
        target.mChooseCountTxt = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mConfirmTxt = null;

        // Listeners are removed before the views are dropped, since each anonymous listener holds
        // the activity through target.
        viewLlProductChooseAllChoose.setOnClickListener(null);
        viewLlProductChooseAllChoose = null;
        viewTvProductChooseConfirm.setOnClickListener(null);
        viewTvProductChooseConfirm = null;
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewLlProductChooseFilter.setOnClickListener(null);
        viewLlProductChooseFilter = null;
        viewIvProductChooseScan.setOnClickListener(null);
        viewIvProductChooseScan = null;
    }
}
