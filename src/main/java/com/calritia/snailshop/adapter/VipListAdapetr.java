/*
 * Shows members in a list, each row with a name, a phone number that may be masked, and a nested
 * list of the member's pets. getView reuses a ViewHolder kept in the row's tag, fills it from the
 * VipBean at that position, and attaches click handlers. A tap on the row or on any of its pet
 * rows reports the member's position to the OnMyItemClickListener set through
 * setMyItemClickListener.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.PetsMsg;
import com.calritia.snailshop.dataBean.VipBean;
import com.calritia.snailshop.utils.ListviewUtils;

import java.util.ArrayList;

public class VipListAdapetr extends BaseAdapter{
	private Context context;
	private ArrayList<VipBean> vipList;

	public VipListAdapetr(Context context,ArrayList<VipBean> vipList){
		this.context=context;
		this.vipList=vipList;
	}
	@Override
	public int getCount() {
		return vipList.size();
	}

	@Override
	public Object getItem(int position) {
		return vipList.get(position) ;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are only valid for the current order of vipList.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		// Views are looked up once per inflated row and cached in the holder, so a reused row
		// skips the lookups.
		if (convertView==null){
			convertView= LayoutInflater.from(context).inflate(R.layout.item_vip,null) ;
			viewHolder=new ViewHolder();
			viewHolder.lv_itemVip_pet= (ListView) convertView.findViewById(R.id.lv_itemVip_pet);
			viewHolder.tv_itemVip_name= (TextView) convertView.findViewById(R.id.tv_itemVip_name);
			viewHolder.tv_itemVip_phone= (TextView) convertView.findViewById(R.id.tv_itemVip_phone);
			viewHolder.rl_itemVip= (RelativeLayout) convertView.findViewById(R.id.rl_itemVip);
			convertView.setTag(viewHolder);
		}else{
			viewHolder= (ViewHolder) convertView.getTag();
		}
		String name =vipList.get(position).getName();
		String phone = "";
		// The real number is shown only when CustomApp.customerPhone is true; otherwise a fixed
		// mask replaces it.
		if (CustomApp.customerPhone){
			phone = vipList.get(position).getPhone();
		}else {
			phone = "1** **** ****";
		}

		// Null values become empty text, so a reused row drops the previous member's name or
		// phone.
		if (name==null){
			viewHolder.tv_itemVip_name.setText("");
		}else {
			viewHolder.tv_itemVip_name.setText(name);
		}

		if (phone==null){
			viewHolder.tv_itemVip_phone.setText("");
		}else {
			viewHolder.tv_itemVip_phone.setText(phone);

		}
		ArrayList<PetsMsg>petsMsgList=vipList.get(position).getPets();
		// A member with no pets, whether the list is null or empty, gets the nested list hidden;
		// otherwise it gets a new MemberPetAdapter on every bind.
		if(petsMsgList==null||petsMsgList.size()==0){
			viewHolder.lv_itemVip_pet.setVisibility(View.GONE);
		}else{
			viewHolder.lv_itemVip_pet.setVisibility(View.VISIBLE);
			MemberPetAdapter memberPetAdapter = new MemberPetAdapter(context,petsMsgList);
			viewHolder.lv_itemVip_pet.setAdapter(memberPetAdapter);
			ListviewUtils.setListViewHeightBasedOnChildren(viewHolder.lv_itemVip_pet);
			viewHolder.lv_itemVip_pet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int petPosition, long id) {
					// a click on a pet row opens the member it belongs to
					listener.onItemClick(position);
				}
			});

		}

		// Listeners are set again on each bind so the captured position matches the member now
		// shown.
		viewHolder.rl_itemVip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onItemClick(position);
			}
		});
		return convertView;
	}
	private class ViewHolder{
		private ListView lv_itemVip_pet;
		private TextView tv_itemVip_name;
		private TextView tv_itemVip_phone;
		private RelativeLayout rl_itemVip;
	}

	public interface OnMyItemClickListener{
		void onItemClick(int position);
	}
	/**
	 * Both click handlers in getView call this listener; the owner sets it through
	 * setMyItemClickListener.
	 */
	private OnMyItemClickListener listener;
	public void setMyItemClickListener(OnMyItemClickListener listener){
		this.listener=listener;
	}
}
