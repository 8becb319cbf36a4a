/*
 * Lists payment methods in a report, each row showing the method's name, a colored marker, the
 * amount and its share of the total. The constructor adds up the positive amounts once into
 * total_sum and loads the color array. getView maps each row's method code to a name and color and
 * divides its amount by that total. Row taps go to the listener set through
 * setOnMyItemClickListener.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.PayMsg;
import com.calritia.snailshop.utils.NumberUtils;

import java.util.ArrayList;

public class ReportPayAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<PayMsg> payMsgList;
	/**
	 * Holds the sum of positive amounts only; for sums 30, 90 and -10 it is 120.
	 */
	private double total_sum = 0;
	/**
	 * Indexed by the method code, so code 3 takes its color from entry 3.
	 */
	private String[] pay_color ;
	private OnMyItemClickListener listener ;

	private class ViewHolder {
        private TextView tv_itemReportForm_heade;
        private TextView tv_itemConfirmOrderOnceCard_name;
        private TextView tv_itemReportForm_content;
        private TextView tv_itemReportForm_price;
        private RelativeLayout rl_itemReportProduct_item;
		private ImageView iv_itemReportForm_arrow;
	}

	/**
	 * The total is computed only here, so later changes to the list leave it unchanged. Each sum
	 * must be a numeric string for Double.parseDouble.
	 */
	public ReportPayAdapter(Context context, ArrayList<PayMsg> payMsgList) {
		this.context = context;
		this.payMsgList = payMsgList;
		for (int i = 0; i < payMsgList.size(); i++) {
			
			double price = Double.parseDouble(payMsgList.get(i).getSum());
			if (price > 0) {
				total_sum += price ;	
			}			
		}
		pay_color = context.getResources().getStringArray(R.array.pay_colors);
	}

	public void setTotal_sum(ArrayList<PayMsg> payMsgList){
	}
	@Override
	public int getCount() {
		return payMsgList.size();
	}

	@Override
	public Object getItem(int position) {
		return payMsgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();			
			convertView = LayoutInflater.from(context).inflate(R.layout.item_report_product,null);
			viewHolder.tv_itemReportForm_heade = (TextView) convertView.findViewById(R.id.tv_itemReportForm_heade);
			viewHolder.tv_itemConfirmOrderOnceCard_name = (TextView) convertView.findViewById(R.id.tv_itemConfirmOrderOnceCard_name);
			viewHolder.tv_itemReportForm_content = (TextView) convertView.findViewById(R.id.tv_itemReportForm_content);
			viewHolder.tv_itemReportForm_price = (TextView) convertView.findViewById(R.id.tv_itemReportForm_price);
			viewHolder.rl_itemReportProduct_item = (RelativeLayout) convertView.findViewById(R.id.rl_itemReportProduct_item);
			viewHolder.iv_itemReportForm_arrow = (ImageView) convertView.findViewById(R.id.iv_itemReportForm_arrow);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The arrow is shown on every row.
		viewHolder.iv_itemReportForm_arrow.setVisibility(View.VISIBLE);
		final PayMsg payMsg = payMsgList.get(position);
		String pay_way = payMsg.getPayWay();
		// Codes 0 and 7 both read 其他. A code outside 0–9, or an empty or null code, shows a dash
		// and clears the header color.
		viewHolder.tv_itemConfirmOrderOnceCard_name.setText("——");
		viewHolder.tv_itemReportForm_heade.setBackgroundColor(Color.TRANSPARENT);
		if (pay_way != null && !pay_way.equals("")) {
			// Each code n takes pay_color[n], so the pay_colors array needs at least ten entries,
			// each a color string that Color.parseColor accepts.
			switch (pay_way) {
				case "0" :
					viewHolder.tv_itemConfirmOrderOnceCard_name.setText("其他");
					viewHolder.tv_itemReportForm_heade.setBackgroundColor(Color.parseColor(pay_color[0]));
					break;
				case "1" :
					viewHolder.tv_itemConfirmOrderOnceCard_name.setText("支付宝支付");
					viewHolder.tv_itemReportForm_heade.setBackgroundColor(Color.parseColor(pay_color[1]));
					break;
				case "2" :
					viewHolder.tv_itemConfirmOrderOnceCard_name.setText("微信支付");
					viewHolder.tv_itemReportForm_heade.setBackgroundColor(Color.parseColor(pay_color[2]));
					break;
				case "3" :
					viewHolder.tv_itemConfirmOrderOnceCard_name.setText("现金支付");
					viewHolder.tv_itemReportForm_heade.setBackgroundColor(Color.parseColor(pay_color[3]));
					break;
				case "4" :
					viewHolder.tv_itemConfirmOrderOnceCard_name.setText("刷卡支付");
					viewHolder.tv_itemReportForm_heade.setBackgroundColor(Color.parseColor(pay_color[4]));
					break;
				case "5" :
					viewHolder.tv_itemConfirmOrderOnceCard_name.setText("余额支付");
					viewHolder.tv_itemReportForm_heade.setBackgroundColor(Color.parseColor(pay_color[5]));
					break;
				case "6" :
					viewHolder.tv_itemConfirmOrderOnceCard_name.setText("欠款");
					viewHolder.tv_itemReportForm_heade.setBackgroundColor(Color.parseColor(pay_color[6]));
					break;
				case "7" :
					viewHolder.tv_itemConfirmOrderOnceCard_name.setText("其他");
					viewHolder.tv_itemReportForm_heade.setBackgroundColor(Color.parseColor(pay_color[7]));
					break;
				case "8" :
					viewHolder.tv_itemConfirmOrderOnceCard_name.setText("微信收款");
					viewHolder.tv_itemReportForm_heade.setBackgroundColor(Color.parseColor(pay_color[8]));
					break;
				case "9" :
					viewHolder.tv_itemConfirmOrderOnceCard_name.setText("支付宝收款");
					viewHolder.tv_itemReportForm_heade.setBackgroundColor(Color.parseColor(pay_color[9]));
					break;

			}
		}else {
			viewHolder.tv_itemConfirmOrderOnceCard_name.setText("——");
		}
		

		double sum = Double.parseDouble(payMsg.getSum());
		// Example: a sum of 30 out of a total of 120 shows 25.00%. A zero or negative sum shows a 0%
		// share, but a negative amount still shows negative.
		double content = (sum/total_sum) * 100 ;
		if (sum <= 0) {
			content = 0 ; 
		}
        // The amount shows its own sign even when the share is forced to 0.
        viewHolder.tv_itemReportForm_price.setText("¥"+ NumberUtils.saveTwo(sum));
        viewHolder.tv_itemReportForm_content.setText("总额占比 "+ NumberUtils.saveTwo(content) +"%");
        
        // The listener is attached on each bind so a recycled row reports its current position and
        // PayMsg.
        viewHolder.rl_itemReportProduct_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMyItemClick(position, payMsg);
            }
        });
		return convertView;
	}
	
	/**
	 * The clicked row's PayMsg arrives typed as Object.
	 */
	public static interface OnMyItemClickListener {
		void onMyItemClick(int position, Object bean);
	}


	public void setOnMyItemClickListener(OnMyItemClickListener listener) {
		this.listener = listener;
	}
}
