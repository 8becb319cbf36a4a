/*
 * Connects the fragment's annotated view fields to views in its inflated layout and later
 * disconnects them. The constructor looks up nine ids in the source view, casting each to the
 * field's type. unbind nulls every field and drops the target reference, so a second call throws
 * IllegalStateException.
 */
package com.calritia.snailshop.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReportFormProductRankingFragment_ViewBinding implements Unbinder {
    private ReportFormProductRankingFragment target;

    /**
     * Each lookup is required: an id absent from the layout, or a view of a different type, makes
     * the lookup fail, and the fragment is never left with a half-bound set of fields.
     */
    public ReportFormProductRankingFragment_ViewBinding(ReportFormProductRankingFragment target, View source) {
        this.target = target;

        target.tvReportFormProductToday = Utils.findRequiredViewAsType(source, R.id.tv_reportFormProduct_today, "field 'tvReportFormProductToday'", TextView.class);
        target.tvReportFormProductMonth = Utils.findRequiredViewAsType(source, R.id.tv_reportFormProduct_month, "field 'tvReportFormProductMonth'", TextView.class);
        target.tvReportFormProductTotal = Utils.findRequiredViewAsType(source, R.id.tv_reportFormProduct_total, "field 'tvReportFormProductTotal'", TextView.class);
        target.tvReportFormProductCustom = Utils.findRequiredViewAsType(source, R.id.tv_reportFormProduct_custom, "field 'tvReportFormProductCustom'", TextView.class);
        target.tvProductRankingDetailChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_product_ranking_detail_chooseTime, "field 'tvProductRankingDetailChooseTime'", TextView.class);
        target.tvProductRankingDetailNowTime = Utils.findRequiredViewAsType(source, R.id.tv_product_ranking_detail_nowTime, "field 'tvProductRankingDetailNowTime'", TextView.class);
        target.llProductRankingDetailTime = Utils.findRequiredViewAsType(source, R.id.ll_product_ranking_detail_time, "field 'llProductRankingDetailTime'", LinearLayout.class);
        target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
        target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ReportFormProductRankingFragment target = this.target;
        // The target is cleared before the fields so that any further unbind call reaches this
        // check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, fragment code that touches views must check for null, as
        // loadingDismiss does with srlSimple.
        target.tvReportFormProductToday = null;
        target.tvReportFormProductMonth = null;
        target.tvReportFormProductTotal = null;
        target.tvReportFormProductCustom = null;
        target.tvProductRankingDetailChooseTime = null;
        target.tvProductRankingDetailNowTime = null;
        target.llProductRankingDetailTime = null;
        target.rvSimple = null;
        target.srlSimple = null;
    }
}
