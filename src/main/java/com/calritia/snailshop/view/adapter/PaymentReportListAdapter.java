/*
 * Shows payment report groups, each a title with its total and a nested list of entries bound
 * through RefundReportAdapter. A tap inside a nested list goes to the registered
 * OnPayWayClickListener with both the group row position and the entry position. A row whose title
 * is empty is cleared and gets no nested adapter.
 */
package com.calritia.snailshop.view.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.PaymentReportItemBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import static com.calritia.snailshop.R.id.*;

public class PaymentReportListAdapter extends BaseQuickAdapter<PaymentReportItemBean, BaseViewHolder> {

    private OnPayWayClickListener onPayWayClickListener;

    public PaymentReportListAdapter(List<PaymentReportItemBean> data) {
        super(R.layout.item_payment_report_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentReportItemBean item) {
        // A row with an empty title is not bound; its views are only cleared.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setText(tv_item_payment_report_title, "");
            RecyclerView emptyRv = helper.getView(rv_item_payment_report_list);
            emptyRv.setAdapter(null);
            return;
        }
        // A missing list is replaced on the bean itself, so the nested adapter always receives a
        // list and can show its empty view.
        if (item.getList() == null) {
            item.setList(new ArrayList<>());
        }
        helper.setText(tv_item_payment_report_title, formatTitle(item.getTitle(), item.getPrice()));
        // A new layout manager and a new nested adapter are created on every bind, so a recycled
        // row never keeps another group's entries.
        RecyclerView rv = helper.getView(rv_item_payment_report_list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        RefundReportAdapter adapter = new RefundReportAdapter(item.getList());
        // bindToRecyclerView attaches the adapter to rv. It must come before setEmptyView(int),
        // which inflates the empty layout into the bound RecyclerView.
        adapter.bindToRecyclerView(rv);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.openLoadAnimation();
        // The group position is read when the tap happens rather than captured at bind time, so it
        // stays current after rows move.
        adapter.setOnItemClickListener((adapter1, view, childPosition) -> {
            if (onPayWayClickListener != null) {
                onPayWayClickListener.onClick(helper.getLayoutPosition(), childPosition);
            }
        });
    }

    /**
     * Produces "title: ￥amount", with the amount formatted by NumberUtils.saveTwo and wrapped by
     * StringUtils.changeColor, then parsed as HTML.
     */
    private Spanned formatTitle(String title, double price) {
        return Html.fromHtml(String.format("%s: %s", title, StringUtils.changeColor("￥" + NumberUtils.saveTwo(price))));
    }

    public void setOnPayWayClickListener(OnPayWayClickListener onPayWayClickListener) {
        this.onPayWayClickListener = onPayWayClickListener;
    }

    /**
     * position is the group row, and childPosition is the entry's index within that group's nested
     * list.
     */
    public interface OnPayWayClickListener {
        void onClick(int position, int childPosition);
    }
}
