/*
 * Lists per-category sales rows, each with a colored header, a name, an order count, a total and
 * that total's share of the sum of all rows. The constructor adds up every out_price once into
 * totalPrice, and getView divides each row's total by that sum. The shares therefore reflect the
 * list as it was at construction. A row click passes the row's category id and name to the
 * OnMyItemClickListener given to setOnMyItemClickListener.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ReportProductMsg;
import com.calritia.snailshop.utils.NumberUtils;

import java.util.ArrayList;

public class ReportProductAdapter extends BaseAdapter{
	
	
	private Context context;
	private ArrayList<ReportProductMsg> reportProductMsgList;
	/**
	 * Fixed once the constructor finishes; later changes to the list are not added in.
	 */
	private double totalPrice=0;
	public ReportProductAdapter(Context context,ArrayList<ReportProductMsg> reportProductMsgList){
		this.context=context;
		this.reportProductMsgList=reportProductMsgList;
		
		// Every out_price must parse as a double, or the constructor throws. For totals "30" and
		// "70", the sum is 100.
		for (int i = 0; i <reportProductMsgList.size(); i++) {
			double price = Double.parseDouble(reportProductMsgList.get(i).getOut_price());
			totalPrice+=price;
		}
		
	}

	@Override
	public int getCount() {
		return reportProductMsgList.size();
	}

	@Override
	public Object getItem(int position) {
		return reportProductMsgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if(view==null){
			viewHolder=new ViewHolder();
			view=LayoutInflater.from(context).inflate(R.layout.item_report_product, null);
			viewHolder.tv_itemReportForm_heade=(TextView)view.findViewById(R.id.tv_itemReportForm_heade);
			viewHolder.tv_itemConfirmOrderOnceCard_name=(TextView)view.findViewById(R.id.tv_itemConfirmOrderOnceCard_name);
			viewHolder.tv_itemReportForm_content=(TextView)view.findViewById(R.id.tv_itemReportForm_content);
			viewHolder.tv_itemReportForm_price=(TextView)view.findViewById(R.id.tv_itemReportForm_price);
			viewHolder.rl_itemReportProduct_item=(RelativeLayout)view.findViewById(R.id.rl_itemReportProduct_item);
			view.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)view.getTag();
		}
		
		ReportProductMsg reportProductMsg=reportProductMsgList.get(position);
		// The color is picked by position from CustomApp.colors, which must hold at least as many
		// entries as there are rows.
		viewHolder.tv_itemReportForm_heade.setBackgroundColor(CustomApp.colors.get(position));
		viewHolder.tv_itemConfirmOrderOnceCard_name.setText(reportProductMsg.getName());
		String number=reportProductMsg.getNumber();
		double outprice = Double.parseDouble(reportProductMsg.getOut_price());//总额
		// With totals 30 and 70, the first row gives 30 / 100 * 100 = 30. If totalPrice is 0, this
		// floating-point division gives NaN or Infinity instead of throwing.
		double proportion = outprice/totalPrice*100;//总额占比
		
		viewHolder.tv_itemReportForm_price.setText("¥"+NumberUtils.saveOne(outprice));
		viewHolder.tv_itemReportForm_content.setText(number+"单"+"  总额占比 "+NumberUtils.saveOne(proportion)+"%");
		
		// A new listener is attached on every bind, replacing the one from the view's earlier use,
		// so the captured position always matches the row now shown.
		viewHolder.rl_itemReportProduct_item.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View view) {
				ReportProductMsg reportProductMsg=reportProductMsgList.get(position);
				 // The clicked row's name and id are written into adapter fields, which keep the
				 // last clicked values, and are then passed on.
				 category_name = reportProductMsg.getName();
				 category_id = reportProductMsg.getCategory_id();
				Log.i("TAG", "category_id=="+category_name);
				Log.i("TAG", "category_id=="+category_id);
				
				listener.onMyItemClick(category_id,category_name);
				
			}
			
		});
		return view;
	}
	private String category_name;
	private String category_id;
	
	private class ViewHolder{
		private TextView tv_itemReportForm_heade,tv_itemConfirmOrderOnceCard_name,
							tv_itemReportForm_content,tv_itemReportForm_price;
		private RelativeLayout rl_itemReportProduct_item;
	}
	
	/**
	 * Receives the clicked row's category id first, then its name.
	 */
	public interface OnMyItemClickListener{
		public void onMyItemClick(String category_id, String category_name);
	}
	private OnMyItemClickListener listener;
	
	public void setOnMyItemClickListener(OnMyItemClickListener listener){
		this.listener=listener;
	}
	
	
	

}
