/*
 * Lists payment methods, each with its total, a colour swatch for the method and its share of the
 * sum of all positive totals. Row taps go to a listener along with the position and record.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.PaymentReportBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;

import java.util.List;

public class PaymentReportAdapter extends BaseRecycleAdapter<PaymentReportBean> {
    List<PaymentReportBean> mList;
    OnPaymentClickListener mListener;
    Context mContext;

    public PaymentReportAdapter(Context context, List<PaymentReportBean> list) {
        super(context, list);
        this.mList = list;
        this.mContext = context;
    }

    @Override
    protected void bindData(final BaseViewHolder holder, final int position) {
        // The total is recomputed over the whole list on each bind, so every percentage reflects
        // the list's current contents; zero and negative sums are left out.
        double allSum = 0;
        for (int i = 0; i < mList.size(); i++) {
            double sum = mList.get(i).getSum();
            if (sum <= 0) {
                continue;
            } else {
                allSum += sum;
            }
        }
        final PaymentReportBean reportBean = mList.get(position);
        holder.setText(R.id.tv_item_payment_report_name, DefaultUtil.getString(reportBean.getPayWayName()));
        holder.getView(R.id.tv_item_payment_report_heade).setBackgroundColor(GetActualValues.getPayWayColor(String.valueOf(reportBean.getPayWay())));
        double sum = reportBean.getSum();
        // Rows with a sum of 0 or less show 0%. A positive sum means allSum is also positive, so
        // the division never hits zero. Example: sums 300, 100 and -50 give allSum 400, so the 100
        // row shows 25% and the -50 row shows 0%.
        double r = 0;
        if (sum > 0) {
            r = (reportBean.getSum() / allSum) * 100;
        }
        holder.setText(R.id.tv_item_payment_report_price, "￥" + NumberUtils.saveTwo(reportBean.getSum()));
        holder.setText(R.id.tv_item_payment_report_content, "总额占比 " + NumberUtils.saveTwo(r) + "%");
        holder.getView(R.id.rl_item_payment_report_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a check, so setOnPaymentClickListener has to be
                // called before rows can be tapped.
                mListener.onClick(position, reportBean);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_report;
    }

    public interface OnPaymentClickListener {
        void onClick(int pos, PaymentReportBean paymentReportBean);
    }

    public void setOnPaymentClickListener(OnPaymentClickListener listener) {
        mListener = listener;
    }
}
