/*
 * Shows a member's ordered products in a swipeable list, where a row that has not been returned
 * can be swiped open to start a return. generateView inflates a row and fillValues binds it with
 * category, name, quantity, line total, paid amount and a discount figure on a 0 to 10 scale.
 * Tapping the return action stores that row's product and position in adapter fields and opens a
 * dialog prefilled with the paid amount. Confirming the dialog reaches entryCallBack, which sends
 * the refund with those stored fields. On result code 0 the row is marked returned and redrawn
 * with swiping disabled.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.dataBean.OrderProductsMsg;
import com.calritia.snailshop.http.OrderHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ShowImage;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;

public class MemberOrderAdapter extends BaseSwipeAdapter implements
		CustomDialog.CustomDialogCallBack {

	private Context context;
	private ArrayList<OrderProductsMsg> orderProductsMsgList;
	/**
	 * Set by the return click handler and read later by refundOrder, because the dialog callback
	 * only passes a tag and the typed text; a second tap before confirming overwrites both fields.
	 */
	private OrderProductsMsg refundProducet;
	private int refundPosition;

	public MemberOrderAdapter(Context context,
			ArrayList<OrderProductsMsg> orderProductsMsgList) {
		this.context = context;
		this.orderProductsMsgList = orderProductsMsgList;
	}

	@Override
	public int getCount() {
		return orderProductsMsgList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderProductsMsgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Every row uses the same swipe layout id whatever its position.
		return R.id.swipLayout_memberOrder;
	}

	@Override
	public View generateView(final int position, ViewGroup parent) {

		View v = LayoutInflater.from(context).inflate(
				R.layout.item_member_order, null);
		SwipeLayout swipeLayout = (SwipeLayout) v
				.findViewById(getSwipeLayoutResourceId(position));

		swipeLayout.addSwipeListener(new SimpleSwipeListener() {
			@Override
			public void onOpen(SwipeLayout layout) {

			}
		});

		return v;
	}

	@Override
	public void fillValues(final int position, final View convertView) {
		// A fresh holder is built on every bind and never stored in the view's tag, so every
		// findViewById lookup repeats each time a row is filled.
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.tv_itemMemberOrder_categoryName = (TextView) convertView
				.findViewById(R.id.tv_itemMemberOrder_categoryName);
		viewHolder.tv_itemMemberOrder_name = (TextView) convertView
				.findViewById(R.id.tv_itemMemberOrder_name);
		viewHolder.tv_itemMemberOrder_outPrice = (TextView) convertView
				.findViewById(R.id.tv_itemMemberOrder_outPrice);
		viewHolder.tv_itemMemberOrder_number = (TextView) convertView
				.findViewById(R.id.tv_itemMemberOrder_number);
		viewHolder.tv_delete_memberOrder = (TextView) convertView
				.findViewById(R.id.tv_delete_memberOrder);
		viewHolder.tv_memberOrder_refund = (TextView) convertView
				.findViewById(R.id.tv_memberOrder_refund);
		viewHolder.tv_itemMemberOrder_disCount = (TextView) convertView
				.findViewById(R.id.tv_itemMemberOrder_disCount);
		viewHolder.tv_itemMemberOrder_actualPrice = (TextView) convertView
				.findViewById(R.id.tv_itemMemberOrder_actualPrice);
		viewHolder.iv_itemMemberOrder_defualt = (ImageView) convertView
				.findViewById(R.id.iv_itemMemberOrder_defualt);
		viewHolder.swipLayout_memberOrder = (SwipeLayout) convertView
				.findViewById(R.id.swipLayout_memberOrder);
		viewHolder.tv_itemMemberOrder_categoryName
				.setText(orderProductsMsgList.get(position)
						.getCategory_name());

		// An is_refund of "1" marks a returned product: its returned label shows, its price turns
		// gray and swiping is turned off so the return action can't be reached again.
		if (orderProductsMsgList.get(position).getIs_refund().equals("1")) {// 已退货
			viewHolder.tv_memberOrder_refund.setVisibility(View.VISIBLE);
			viewHolder.tv_itemMemberOrder_outPrice.setTextColor(context
					.getResources().getColor(R.color.dark_gray));
			viewHolder.swipLayout_memberOrder.setSwipeEnabled(false);
		} else {// 还未退货
			viewHolder.tv_memberOrder_refund.setVisibility(View.GONE);
			viewHolder.tv_itemMemberOrder_outPrice.setTextColor(context
					.getResources().getColor(R.color.Orange));
			viewHolder.swipLayout_memberOrder.setSwipeEnabled(true);
		}
		viewHolder.tv_itemMemberOrder_name.setText(orderProductsMsgList.get(
				position).getName());
		// The price, quantity and paid amount arrive as strings; Double.parseDouble throws
		// NumberFormatException on text that is not a number.
		double price = Double.parseDouble(orderProductsMsgList.get(position)
				.getOut_price());
		double number = Double.parseDouble(orderProductsMsgList.get(position)
				.getOrder_number());
		double actual_price = Double.parseDouble(orderProductsMsgList
				.get(position).getActual_price());
		// A zero line total shows a discount of "10" rather than dividing by zero.
		double totalPrice = price * number;
		if (totalPrice == 0)
			viewHolder.tv_itemMemberOrder_disCount.setText("10");
		else {
			// Paid amount over line total, scaled to tenths: list price 20, quantity 2, paid 36
			// gives 36 / 40 * 100 = 90, then 9, which NumberUtils.saveOne formats.
			double disCount = (actual_price / totalPrice) * 100;
			disCount /= 10;
			String dis_count = "10";
			// A result of 0 or less, or above 10 (paid more than the line total), falls back to
			// "10".
			if (disCount <= 0 || disCount > 10) {
				dis_count = "10";
			} else {
				dis_count = NumberUtils.saveOne(disCount);
			}
			viewHolder.tv_itemMemberOrder_disCount.setText(dis_count);
		}
		ShowImage.showImage(viewHolder.iv_itemMemberOrder_defualt,
				orderProductsMsgList.get(position).getUrl(),
				R.drawable.goods_default);
		viewHolder.tv_itemMemberOrder_actualPrice.setText(String
				.valueOf(actual_price));
		// The line total is shown, not the unit price: 20 × 2 shows "40.0".
		viewHolder.tv_itemMemberOrder_outPrice.setText(String
				.valueOf(totalPrice));
		viewHolder.tv_itemMemberOrder_number.setText("×"
				+ orderProductsMsgList.get(position).getOrder_number());

		viewHolder.tv_delete_memberOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row is remembered before the dialog opens so refundOrder knows which product
				// to refund once the dialog is confirmed.
				refundProducet = orderProductsMsgList.get(position);
				refundPosition = position;
				// The tag "退货" must match the case in entryCallBack, or confirming the dialog does
				// nothing.
				new CustomDialog(context, "退货")
						.setTitle("退货: " + refundProducet.getName())
						.setEd_input_dialog_show(true)
						.setEd_input_text(
								orderProductsMsgList.get(position)
										.getActual_price())
						.setTv_msg_dialog_text("请输入退货时返还的金额")
						.setTv_cancel_dialog_text("取消")
						.setCancelColor(R.color.dialog_light_green)
						.setTv_entry_dialog_text("确定")
						.setEntryColor(R.color.dialog_light_green)
						.setCallBack(MemberOrderAdapter.this).showDialog();
				// The swiped row closes right away, while the dialog is still open.
				viewHolder.swipLayout_memberOrder.close();
			}
		});
	}

	@Override
	public void cancelCallBack(String tag, String input) {

	}

	@Override
	public void entryCallBack(String tag, String input) {
		switch (tag) {
		case "退货":
			refundOrder(input);
			break;

		default:
			break;
		}
	}

	/** 退货 */
	private void refundOrder(String input) {
		// Uses the product from the most recent tap; the typed dialog text is sent unchanged as
		// the refund amount.
		String orderId = refundProducet.getOrder_id();
		String productId = refundProducet.getProduct_id();
		String refundPrice = input;
		OrderHttp.refundOrder(CustomApp.shopId, orderId, productId,
				refundPrice, new ReListener(context) {
					@Override
					public void result(int code, Object result) {
						// Only code 0 updates the local item, and notifyDataSetChanged makes
						// fillValues redraw it as returned; super.result runs afterwards for every
						// code.
						if (code == 0) {
							orderProductsMsgList.get(refundPosition)
									.setIs_refund("1");
							notifyDataSetChanged();
						}
						super.result(code, result);
					}
				});
	}

	private class ViewHolder {
		private TextView tv_itemMemberOrder_categoryName,
				tv_itemMemberOrder_name, tv_itemMemberOrder_outPrice,
				tv_itemMemberOrder_number, tv_delete_memberOrder,
				tv_memberOrder_refund, tv_itemMemberOrder_disCount,
				tv_itemMemberOrder_actualPrice;
		private ImageView iv_itemMemberOrder_defualt;
		private SwipeLayout swipLayout_memberOrder;
	}

}
