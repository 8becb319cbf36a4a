/*
 * Supplies one list row per ReportFormProductMsg, showing a header image, a name, a price and a
 * date. getCount, getItem and getItemId read straight from the list given to the constructor,
 * which is stored by reference rather than copied. getView builds a new row view or reuses a
 * recycled one, then fills every field from the message at that position.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ReportFormProductMsg;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;

import java.util.ArrayList;

public class ReportFormProductAdapter extends BaseAdapter{
	
	/**
	 * Not null-checked, so a null list makes the first getCount call throw.
	 */
	private ArrayList<ReportFormProductMsg> reportFormProductMsgList;
	private Context context;
	
	public ReportFormProductAdapter(Context context,ArrayList<ReportFormProductMsg> reportFormProductMsgList){
		this.context=context;
		this.reportFormProductMsgList=reportFormProductMsgList;
	}
	
	@Override
	public int getCount() {
		
		return reportFormProductMsgList.size();
	}

	@Override
	public Object getItem(int position) {
		return reportFormProductMsgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null view means a fresh row: inflate it once, look up its children once, and keep them
		// in a holder stored as the view's tag so recycled rows skip findViewById.
		if(view==null){
			viewHolder=new ViewHolder();
			view=LayoutInflater.from(context).inflate(R.layout.item_report_form_product, null);
			viewHolder.iv_itemReportFormProduct_header=(ImageView)view.findViewById(R.id.iv_itemReportFormProduct_header);
			viewHolder.tv_itemReportFormProduct_name=(TextView)view.findViewById(R.id.tv_itemReportFormProduct_name);
			viewHolder.tv_itemReportFormProduct_price=(TextView)view.findViewById(R.id.tv_itemReportFormProduct_price);
			viewHolder.tv_itemReportFormProduct_time=(TextView)view.findViewById(R.id.tv_itemReportFormProduct_time);
			view.setTag(viewHolder);
		}else{
			// A recycled view still shows the previous row's values, which is why every branch
			// below sets both the image and the name.
			viewHolder=(ViewHolder)view.getTag();
		}
		
		ReportFormProductMsg reportFormProductMsg=reportFormProductMsgList.get(position);
		
		//判断是否是会员
		if(reportFormProductMsg.getMemberMsg()!=null && reportFormProductMsg.getMemberMsg().getMember_id()!=null ){
			String sex=reportFormProductMsg.getMemberMsg().getSex();
			// "2" and "1" set a gendered header image. Any other sex value gets the default header.
			if("2".equals(sex)){
				viewHolder.iv_itemReportFormProduct_header.setImageDrawable(context.getResources().getDrawable(R.drawable.on_vip_girl));
			}else if("1".equals(sex)){
				viewHolder.iv_itemReportFormProduct_header.setImageDrawable(context.getResources().getDrawable(R.drawable.on_vip_boy));
			}else{
				viewHolder.iv_itemReportFormProduct_header.setImageDrawable(context.getResources().getDrawable(R.drawable.shanke_header));
			}
			viewHolder.tv_itemReportFormProduct_name.setText(reportFormProductMsg.getMemberMsg().getName());
		}else{
			viewHolder.iv_itemReportFormProduct_header.setImageDrawable(context.getResources().getDrawable(R.drawable.shanke_header));
			viewHolder.tv_itemReportFormProduct_name.setText("- -");
		}
		
		
		//处理价格
		
		double price=Double.parseDouble(reportFormProductMsg.getOut_price()) ;
		viewHolder.tv_itemReportFormProduct_price.setText("¥"+NumberUtils.saveOne(price));
		
		//处理时间
		
		String time=reportFormProductMsg.getOrder_time();
		// The order time string goes to DataUtils.stampToDate with the "MM-dd" pattern, and the
		// result is shown unchanged.
		String date=DataUtils.stampToDate("MM-dd", time);
		viewHolder.tv_itemReportFormProduct_time.setText(date);
		
		return view;
	}
	
	/**
	 * Holds the four child views of one inflated row, so each is looked up only once per row view.
	 */
	private class ViewHolder{
		private ImageView iv_itemReportFormProduct_header;
		private TextView tv_itemReportFormProduct_name,tv_itemReportFormProduct_price,tv_itemReportFormProduct_time;
	}

}
