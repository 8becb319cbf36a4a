/*
 * A RecyclerView adapter that shows one text item per clerk: the clerk's true name on a background
 * color chosen by position from CustomApp.colors. The clerk list is stored by reference and read
 * on each count and bind.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ClerkMsg;

import java.util.ArrayList;

public class ReservationClerkAdapter extends RecyclerView.Adapter<ReservationClerkAdapter.ViewHolder> {
	
	private ArrayList<ClerkMsg> clerkMsgList;
	private Context context;
	
	
	public ReservationClerkAdapter(Context context, ArrayList<ClerkMsg> clerkMsgList) {
		this.context=context;
		
		this.clerkMsgList=clerkMsgList;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing parent with attachToRoot false applies the parent's layout params to the item
		// and leaves attaching it to RecyclerView.
		View view = LayoutInflater.from(context).inflate(R.layout.item_reservation_clerk, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.tv_reservation_clerk.setText(clerkMsgList.get(position).getTruename());
		// CustomApp.colors must hold at least as many entries as there are clerks, or this get
		// throws.
		holder.tv_reservation_clerk.setBackgroundColor(CustomApp.colors.get(position));
	}

	@Override
	public int getItemCount() {
		return clerkMsgList.size();
	}

	
	/**
	 * Looks up the name view once per created item, so binds only set its text and color.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		private TextView tv_reservation_clerk;
		public ViewHolder(View itemView) {
			super(itemView);
			tv_reservation_clerk=(TextView)itemView.findViewById(R.id.tv_reservation_clerk);
		}

	}
}
