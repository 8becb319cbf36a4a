/*
 * Draws a horizontal bar chart of daily sales, one row per day with its date, its amount and a bar
 * sized to that amount. The constructor finds the largest amount once. getView scales every bar
 * against it, so the largest day's bar spans half of CustomApp.with.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ReportFormSaleMsg;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;

import java.util.ArrayList;

public class ReportFormAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<ReportFormSaleMsg> reportFormSaleMsgList;
	/**
	 * Starts at 0, and only a positive price can raise it, so it stays 0 when no day sold
	 * anything.
	 */
	private double maxPrice;	

	public class ViewHolder {
        private TextView tv_itemFragmentSale_time;
        private TextView view_itemFragmentSale_mid;
        private TextView tv_itemFragmentSale_price;
        private LinearLayout ll_itemFragmentSale_mid;
	}

	/**
	 * The maximum is computed only here; rows added to the list later are not counted in it. Each
	 * actual_price must be a numeric string, as Double.parseDouble throws otherwise.
	 */
	public ReportFormAdapter(Context context, ArrayList<ReportFormSaleMsg> reportFormSaleMsgList) {
		this.context = context;
		this.reportFormSaleMsgList = reportFormSaleMsgList;
		double price ;
		for (int i = 0; i < reportFormSaleMsgList.size(); i++) {
			price = Double.parseDouble( reportFormSaleMsgList.get(i).getActual_price());
			if (price > maxPrice) {
				maxPrice = price ;
			}
		}
	}

	@Override
	public int getCount() {
		return reportFormSaleMsgList.size();
	}

	@Override
	public Object getItem(int position) {
		return reportFormSaleMsgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		double widthTemp = 0;
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();			
			convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_sale,null);
			viewHolder.tv_itemFragmentSale_time = (TextView) convertView.findViewById(R.id.tv_itemFragmentSale_time);
			viewHolder.view_itemFragmentSale_mid = (TextView) convertView.findViewById(R.id.view_itemFragmentSale_mid);
			viewHolder.tv_itemFragmentSale_price = (TextView) convertView.findViewById(R.id.tv_itemFragmentSale_price);
			viewHolder.ll_itemFragmentSale_mid = (LinearLayout) convertView.findViewById(R.id.ll_itemFragmentSale_mid);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ReportFormSaleMsg reportFormSaleMsg = reportFormSaleMsgList.get(position);
		viewHolder.tv_itemFragmentSale_time.setText(reportFormSaleMsg.getDay());
		// Parsed again per row because only the maximum was kept from the constructor.
		double price =  Double.parseDouble(reportFormSaleMsgList.get(position).getActual_price());
		viewHolder.tv_itemFragmentSale_price.setText("¥"+ NumberUtils.saveTwo(price));
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.view_itemFragmentSale_mid.getLayoutParams ();
		Log.i("TAG", "with=="+viewHolder.ll_itemFragmentSale_mid.getWidth());
		Log.i("TAG", "CustomApp.with=="+CustomApp.with);
		// The bar height is fixed at 20 dp, converted to pixels.
		lp.height = DensityUtil.dip2px(context, 20);
		// A day of zero or less gets no bar. This branch also covers the case where maxPrice is 0,
		// since then every price is zero or below and no division happens.
		if (price <= 0 ) {
			lp.width = 0; 
		}else {
			// Example: a price of 50 with a maximum of 200 gives 0.25; with CustomApp.with of 1080
			// the width is floor(540 × 0.25) = 135.
			widthTemp  = price/maxPrice ;
			lp.width = (int) Math.floor(CustomApp.with/2 * widthTemp);  
			Log.i("TAG", "w=="+lp.width);
		}		
		// widthTemp is still 0 for non-positive days, so this width also comes out 0 for them.
		viewHolder.view_itemFragmentSale_mid.setWidth((int) Math.floor(CustomApp.with/2 * widthTemp));
		return convertView;
	}

}
