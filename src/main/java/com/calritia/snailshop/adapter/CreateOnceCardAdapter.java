/*
 * Backs an editable list of once-card rows, each shown in one of three states: saved on the server
 * (it has a card_id), newly added with a name and product (isNew), or blank. Tapping a row's name
 * opens a CustomDialog with this adapter as its callback, and pos records which row the dialog is
 * for. A confirmed, non-empty name is written into that row and marks it edited, which turns its
 * save button on. Save sends updateCardName for a saved row or addOnceCards for a new row through
 * ShopHttp. When the reply code is 0, the row's flags are cleared and the list is redrawn. Product
 * and delete taps go to the OnMyItemClickListener.
 */
package com.calritia.snailshop.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.dataBean.OnceCardMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.utils.ToasUtils;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class CreateOnceCardAdapter extends BaseAdapter implements CustomDialog.CustomDialogCallBack
{

	/**
	 * The caller's list is kept by reference, not copied, and the adapter writes names, flags and
	 * ids into its items in place.
	 */
	private ArrayList<OnceCardMsg> onceCardMsgList;
	private Context			context;
	private LayoutInflater	mInflater;
	private SwipeLayout		swipeLayout;
	/**
	 * Index of the row the rename dialog and updateCardName act on, with -1 for none. It is set on
	 * a name tap or a save tap, and reset to -1 when an empty name is confirmed.
	 */
	private int pos=-1;
	private boolean addNew=false;//是否添加了新分类
	/**
	 * Row whose create request is being started, read when the request is sent. It is one field,
	 * so only the latest started create is held here.
	 */
	private int savePos;
	/**
	 * Product and delete taps call this without a null check, so setOnMyItemClickListener must run
	 * before the list can be tapped.
	 */
	private OnMyItemClickListener listener;//回调接口
	public CreateOnceCardAdapter(Context context,ArrayList<OnceCardMsg> onceCardMsgList)
	{
		this.onceCardMsgList=onceCardMsgList;
		this.context=context;
		mInflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return onceCardMsgList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return onceCardMsgList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the index, so ids shift when rows are removed or inserted.
		return position;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder viewHolder;
		// The holder is stored as the view's tag, so a recycled row skips the findViewById
		// lookups.
		if (convertView == null
			)
			{
				viewHolder= new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_create_once_card, null);
				viewHolder.tv_createOnceCard_name=(TextView) convertView.findViewById(R.id.tv_createOnceCard_name);
				viewHolder.rl_createOnceCard_productName=(RelativeLayout) convertView.findViewById(R.id.rl_createOnceCard_productName);
				viewHolder.tv_createOnceCard_del=(TextView) convertView.findViewById(R.id.tv_createOnceCard_del);
				viewHolder.tv_createOnceCard_save=(TextView) convertView.findViewById(R.id.tv_createOnceCard_save);
				viewHolder.tv_createOnceCard_productName=(TextView) convertView.findViewById(R.id.tv_createOnceCard_productName);
				viewHolder.rl_createOnceCard_name = (RelativeLayout) convertView.findViewById(R.id.rl_createOnceCard_name);
				convertView.setTag(viewHolder);
			}
		else
		{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		//隶属的商品列表
		viewHolder.rl_createOnceCard_productName.setOnClickListener(new OnClickListener()
										{
			
											@Override
											public void onClick(View v)
											{
												// Listeners are set again on every getView, so a
												// recycled view always reports the position it is
												// bound to now, not the one it was first made for.
												listener.onMyItemClick(position, onceCardMsgList.get(position));
											}
										});
		//删除
		viewHolder.tv_createOnceCard_del.setOnClickListener(new OnClickListener()
										{
			
											@Override
											public void onClick(View v)
											{
												listener.onMyDeleteClick(position, onceCardMsgList.get(position));
											}
										});
		// card_id is tested first, so a row with an id is drawn as saved even if isNew is still
		// true. In the saved state the product name is dark_gray; in the new state both texts are
		// blackText.
		if (onceCardMsgList.get(position).getCard_id() != null) {
			
			//先判断是否可以得到id，如果可以得到id，说明有网络数据
			viewHolder.tv_createOnceCard_name.setText(onceCardMsgList.get(position).getCard_name());
			// Saved and new rows must carry a non-null ProductsMsg; only blank rows skip it.
			viewHolder.tv_createOnceCard_productName.setText(onceCardMsgList.get(position).getProductsMsg().getName());
			viewHolder.tv_createOnceCard_name.setTextColor(context.getResources().getColor(R.color.blackText));
			viewHolder.tv_createOnceCard_productName.setTextColor(context.getResources().getColor(R.color.dark_gray));
			
		} else if (onceCardMsgList.get(position).isNew()) {
			
			//然后判断是否是新添加的，如果是，可以取得新名字和商品绑定信息
			viewHolder.tv_createOnceCard_name.setText(onceCardMsgList.get(position).getCard_name());
			viewHolder.tv_createOnceCard_productName.setText(onceCardMsgList.get(position).getProductsMsg().getName());
			viewHolder.tv_createOnceCard_name.setTextColor(context.getResources().getColor(R.color.blackText));
			viewHolder.tv_createOnceCard_productName.setTextColor(context.getResources().getColor(R.color.blackText));
			
		} else {
			
			//第三种类型，什么都没有得到，因为是点添加得到的
			viewHolder.tv_createOnceCard_name.setText("输入次卡名称");
			// A blank row gets placeholder texts, and its name is greyed to show that nothing has
			// been entered yet.
			viewHolder.tv_createOnceCard_productName.setText("点击选择");
			viewHolder.tv_createOnceCard_name.setTextColor(context.getResources().getColor(R.color.dark_gray));
			viewHolder.tv_createOnceCard_productName.setTextColor(context.getResources().getColor(R.color.blackText));
		}
		// entryCallBack sets the edited flag after a rename, and a successful save reply clears it
		// again.
		if (onceCardMsgList.get(position).isEdited())
		{
			viewHolder.tv_createOnceCard_save.setTextColor(context.getResources().getColor(R.color.Orange));
			viewHolder.tv_createOnceCard_save.setBackground(context.getResources().getDrawable(R.drawable.textboder_edit_oncecard_on));
			//可以点击保存
			viewHolder.tv_createOnceCard_save.setOnClickListener(new OnClickListener()
											{
				
													@Override
													public void onClick(View v)
													{
														// A saved row's pending rename is sent for this row;
														// a new row's name goes with the create. updateCardName
														// uses pos, which is set to this row's position first.
														if (onceCardMsgList.get(position).getCard_id() != null) {
															//修改过分类名称
															pos = position;
															updateCardName();
														}
														if (onceCardMsgList.get(position).isNew()) {
															//如果是新增后保存
															savePos = position;
															addOnceCards(onceCardMsgList.get(position).getProductsMsg().getProduct_id(), 
																	onceCardMsgList.get(position).getCard_name());
														}
													}
												});
		}else
			{
				viewHolder.tv_createOnceCard_save.setTextColor(context.getResources().getColor(R.color.light_gray));
				viewHolder.tv_createOnceCard_save.setBackground(context.getResources().getDrawable(R.drawable.textboder_edit_oncecard));
				// Greys out the button for rows with no pending change.
				viewHolder.tv_createOnceCard_save.setClickable(false);
				//不可以点击保存
			}
		//点击事件
		viewHolder.rl_createOnceCard_name.setOnClickListener(new OnClickListener()
												{
			
													@Override
													public void onClick(View v)
													{
														// A row with no name yet (the blank state) shows a
														// toast instead of opening the rename dialog.
														if (onceCardMsgList.get(position).getCard_name()==null) {
															ToasUtils.toastShort(context, "请先选择关联商品！");
														}
														else{
														// pos must be set before the dialog opens, because
														// entryCallBack reads it when the user confirms.
														pos=position;
														// This string is the same one entryCallBack switches
														// on as the tag.
														new CustomDialog(context, "修改分类名").setTitle("修改分类名")
														.setEd_input_dialog_show(true)
														.setEd_input_text(onceCardMsgList.get(position).getCard_name())
														.setTv_cancel_dialog_text("取消")
														.setCancelColor(R.color.dialog_light_green)
														.setTv_entry_dialog_text("确定")
														.setEntryColor(R.color.dialog_light_green)
														.setCallBack(CreateOnceCardAdapter.this)
														.showDialog();
														}
													}
												});
		return convertView;
	}
	/**
	 * 创建并保存当前次卡
	 * @param productId
	 * @param cardName
	 */
	private void addOnceCards(String productId,String cardName){
		final int rowPos = savePos;
		ShopHttp.addOnceCards(CustomApp.shopId, cardName, productId, new ReListener(context)
		{
			
			@Override
			public void result(int code, Object object)
			{
				if (code==0) {
					// The reply object is cast to String and stored as card_id, so the next
					// getView draws the row in the saved state.
					String card_id = (String) object;
					// Uses the row captured when the request started, so a later save tap
					// does not retarget this update.
					onceCardMsgList.get(rowPos).setEdited(false);
					onceCardMsgList.get(rowPos).setNew(false);
					onceCardMsgList.get(rowPos).setCard_id(card_id);
					// The redraw moves the row into the saved style and greys its save button.
					notifyDataSetChanged();
					ToasUtils.toastShort(context, "次卡创建并保存成功！");
				}
				// The base ReListener result runs for every code, after the success handling here.
				super.result(code, object);
			}
		});
	}
	private class ViewHolder{
		private TextView tv_createOnceCard_name,tv_createOnceCard_del,tv_createOnceCard_save,tv_createOnceCard_productName;
		private RelativeLayout rl_createOnceCard_productName,rl_createOnceCard_name;
	}
	/**
	 * 回调接口
	 * @param listener
	 */
	public void setOnMyItemClickListener(OnMyItemClickListener listener) {
		this.listener = listener;
	}
	/**
	 * data is the row's OnceCardMsg from the list, and the position is the index bound when the
	 * row was drawn.
	 */
	public interface OnMyItemClickListener{
		//点击事件
		void onMyItemClick(int position, Object data);
		//删除事件
		void onMyDeleteClick(int postion,Object data);
	}

	@Override
	public void cancelCallBack(String tag, String input)
	{
	}

	@Override
	public void entryCallBack(String tag, String input)
	{
		// Only confirmations are handled. Cancelling leaves the name and pos as they were.
		switch (tag)
		{
		case "修改分类名":
			//修改分类名
			if (input.equals("")) {
				// An empty confirmation changes no row, so the save button keeps its current
				// state.
				pos=-1;
			}else{
				// Example: confirming a new name for the row at index 2 sets that name and
				// edited=true, and the redraw turns that row's save button orange.
				onceCardMsgList.get(pos).setCard_name(input);
				onceCardMsgList.get(pos).setEdited(true);
				notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * 修改分类名
	 */
	private void updateCardName(){
		// The row index is captured now, so the reply clears the edited flag on the row that was
		// sent, even if pos changes before the reply arrives.
		final int namePos = pos;
		// Sends the name and card_id of row pos, a row already saved on the server.
		ShopHttp.updateCardName(CustomApp.shopId, onceCardMsgList.get(pos).getCard_id(), 
				onceCardMsgList.get(pos).getCard_name(), new ReListener(context)
				{
					
					@Override
					public void result(int code, Object object)
					{
						if (code==0) {
							onceCardMsgList.get(namePos).setEdited(false);
							notifyDataSetChanged();
							ToasUtils.toastShort(context, "次卡保存成功！");
						}
						super.result(code, object);
					}
				});
	}
}
