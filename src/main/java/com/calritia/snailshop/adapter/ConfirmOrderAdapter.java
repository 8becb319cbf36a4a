/*
 * Binds a list of ProductsMsg items to swipeable order-confirmation rows and turns row taps into
 * position-based calls on an OnMyItemClickListener, which handles quantity, card, discount, price
 * and delete changes. generateView inflates a row and fillValues binds it. When a row is bound,
 * fillValues writes a default discount and a computed actual price onto the item if they are
 * missing. When an item with is_server "0" has no stock left for one more unit, the add tap opens
 * an input dialog instead; the dialog's confirm callback checks the entry and sends a stock
 * update, and choosePosition carries the row between the two steps. getTotal and getTotalActual
 * add up the shared list for order totals.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.calritia.snailshop.http.GoodsHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as both the list adapter and the dialog callback, so the stock dialog's answer comes back
 * to entryCallBack on this same instance.
 */
public class ConfirmOrderAdapter extends BaseSwipeAdapter implements CustomDialog.CustomDialogCallBack{
	private ArrayList<ProductsMsg> productsMsgs;
	private Context context;
	public int number = 0;
	/**
	 * Holds the swipe layout of the most recently inflated row only, since each generateView call
	 * overwrites it; closing a row after delete uses the holder's own reference instead.
	 */
	private SwipeLayout swipeLayout;
	/**
	 * One listener instance serves every image load of this adapter; its record of shown URIs is
	 * static, so it also spans adapters.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private OnMyItemClickListener listener;
	private DisplayImageOptions options;
	/**
	 * Position of the row whose add tap opened the stock dialog; set before the dialog is shown
	 * and read when its confirm answer arrives, so only the latest such tap is remembered.
	 */
	private int choosePosition;

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it show after
	 * notifyDataSetChanged and getList hands back the same object.
	 */
	public ConfirmOrderAdapter(Context context,
                               ArrayList<ProductsMsg> productsMsgs) {
		this.context = context;
		this.productsMsgs = productsMsgs;
	}

	@Override
	public int getCount() {
		return productsMsgs.size();
	}

	@Override
	public Object getItem(int position) {
		return productsMsgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Every row uses the same swipe layout id, and generateView looks up the swipe view with
		// it for any position.
		return R.id.swipLayout_confirmOrder;
	}

	@Override
	public View generateView(final int position, ViewGroup parent) {
		// Inflated without a parent, so the root layout params from the XML are not resolved
		// against the list.
		View v = LayoutInflater.from(context).inflate(
				R.layout.item_confirm_order, null);
		swipeLayout = (SwipeLayout) v
				.findViewById(getSwipeLayoutResourceId(position));
		swipeLayout.addSwipeListener(new SimpleSwipeListener() {

			@Override
			public void onOpen(SwipeLayout layout) {
			}
		});

		return v;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void fillValues(final int position, View convertView) {
		// A fresh holder is built on every bind and never stored on the view, so all view lookups
		// repeat each time the row is filled.
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.iv_itemfconfirmorder_add = (ImageView) convertView
				.findViewById(R.id.iv_itemfconfirmorder_add);
		viewHolder.iv_itemfconfirmorder_reduce = (ImageView) convertView
				.findViewById(R.id.iv_itemfconfirmorder_reduce);
		viewHolder.tv_itemfconfirmorder_number = (TextView) convertView
				.findViewById(R.id.tv_itemfconfirmorder_number);
		viewHolder.tv_itemfconfirmorder_categoryName = (TextView) convertView
				.findViewById(R.id.tv_itemfconfirmorder_categoryName);
		viewHolder.tv_itemfconfirmorder_name = (TextView) convertView
				.findViewById(R.id.tv_itemfconfirmorder_name);
		viewHolder.iv_itemfconfirmorder_defualt = (ImageView) convertView
				.findViewById(R.id.iv_itemfconfirmorder_defualt);
		viewHolder.tv_itemfconfirmorder_outPrice = (TextView) convertView
				.findViewById(R.id.tv_itemfconfirmorder_outPrice);
		viewHolder.tv_itemfconfirmorder_onceCardName = (TextView) convertView
				.findViewById(R.id.tv_itemfconfirmorder_onceCardName);
		viewHolder.tv_itemfconfirmorder_onceCardNumber = (TextView) convertView
				.findViewById(R.id.tv_itemfconfirmorder_onceCardNumber);
		viewHolder.iv_itemfconfirmorder_reduceOnceCard = (ImageView) convertView
				.findViewById(R.id.iv_itemfconfirmorder_reduceOnceCard);
		viewHolder.iv_itemfconfirmorder_addOnceCard = (ImageView) convertView
				.findViewById(R.id.iv_itemfconfirmorder_addOnceCard);
		viewHolder.ll_itemfconfirmorder_OnceCard = (RelativeLayout) convertView
				.findViewById(R.id.ll_itemfconfirmorder_OnceCard);
		viewHolder.tv_delete_confirmOrder = (TextView) convertView
				.findViewById(R.id.tv_delete_confirmOrder);
		viewHolder.tv_confirmOrder_actualPrice = (TextView) convertView
				.findViewById(R.id.tv_confirmOrder_actualPrice);
		viewHolder.tv_confirmOrder_disCount = (TextView) convertView
				.findViewById(R.id.tv_confirmOrder_disCount);
		
		viewHolder.swipLayout_confirmOrder = (SwipeLayout) convertView
				.findViewById(R.id.swipLayout_confirmOrder);
		
		viewHolder.tv_delete_confirmOrder
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The listener must be set through setOnMyItemClickListener before any row
						// is tapped; the swipe is closed after the delete call.
						listener.delOrder(position);
						viewHolder.swipLayout_confirmOrder.close();;
					}
				});
		
		viewHolder.iv_itemfconfirmorder_add
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Quantity and stock are held as strings and parsed on each tap, so a
						// non-numeric value throws here.
						int nowNmber = Integer.parseInt(productsMsgs.get(position).getNumber()) ;
						if (productsMsgs.get(position).getIs_server().equals("0")){
							int stock = Integer.parseInt(productsMsgs.get(position).getStocks());
							// Only items with is_server "0" are checked. Example: stock 5 and
							// quantity 5 give 0, so the dialog opens and addOrder is not called;
							// with quantity 4 the tap goes on to addOrder.
							if (stock -  nowNmber  <= 0){
								// Recorded before the dialog so upDataProductStock knows which
								// item to update.
								choosePosition = position;
								new CustomDialog(context,"修改库存")
										.setTitle("“" + productsMsgs.get(position).getName() + "” 库存不足，请输入增加的库存")
										.setEd_input_dialog_show(true)
										.setTv_cancel_dialog_text("取消")
										.setCancelColor(R.color.dialog_light_green)
										.setTv_entry_dialog_text("确定")
										.setEntryColor(R.color.dialog_light_green)
										.setCallBack(ConfirmOrderAdapter.this)
										.showDialog();
								return;
							}
						}
						listener.addOrder(position);

					}
				});

		viewHolder.iv_itemfconfirmorder_reduce
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						listener.reduceOrder(position);

					}
				});
		viewHolder.iv_itemfconfirmorder_addOnceCard
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.addOnceCard(position);

					}
				});

		viewHolder.iv_itemfconfirmorder_reduceOnceCard
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.reduceOnceCard(position);
					}
				});

		viewHolder.tv_confirmOrder_actualPrice
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.onActualClick(position);
					}
				});
		viewHolder.tv_confirmOrder_disCount
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.onDiscountClick(position);
					}
				});
		// The flag is cleared during this bind, so the hide happens on the first fill only; the
		// once-card checks below may still make the button visible again in the same pass.
		if(productsMsgs.get(position).isFrist()){
			viewHolder.iv_itemfconfirmorder_addOnceCard.setVisibility(View.INVISIBLE);
			productsMsgs.get(position).setFrist(false);
		}
		if (productsMsgs.get(position).isUsedOncrCard()) {// 使用会员卡
			viewHolder.ll_itemfconfirmorder_OnceCard.setVisibility(View.VISIBLE);
			viewHolder.tv_itemfconfirmorder_onceCardName.setText(productsMsgs
					.get(position).getOnceCard_name());
			viewHolder.tv_itemfconfirmorder_onceCardNumber
					.setText(productsMsgs.get(position).getUsed_balance());
			
			// The upper limit for the used count is the card balance when the quantity exceeds it,
			// else the quantity. At 0 only add shows, at the limit only reduce shows, in between
			// both. Example: balance 3, quantity 5, used 3 gives reduce visible and add hidden.
			// When the limit is 0, the zero and limit checks both match and the later wins,
			// leaving reduce visible and add hidden. A used count outside 0..limit matches no
			// branch and leaves both buttons as they were.
			int balance = Integer.parseInt(productsMsgs.get(position).getOnceCardMsg_balance());
			int b = Integer.parseInt(productsMsgs.get(position).getUsed_balance());
			int n = Integer.parseInt(productsMsgs.get(position).getNumber());
			if (n > balance) {
				if (b > 0 && b < balance) {
					viewHolder.iv_itemfconfirmorder_reduceOnceCard
							.setVisibility(View.VISIBLE);
					viewHolder.iv_itemfconfirmorder_addOnceCard
							.setVisibility(View.VISIBLE);
				}
				if (b == 0) {
					viewHolder.iv_itemfconfirmorder_reduceOnceCard
							.setVisibility(View.INVISIBLE);
					viewHolder.iv_itemfconfirmorder_addOnceCard
							.setVisibility(View.VISIBLE);
				}
				if (b == balance) {
					viewHolder.iv_itemfconfirmorder_reduceOnceCard
							.setVisibility(View.VISIBLE);
					viewHolder.iv_itemfconfirmorder_addOnceCard
							.setVisibility(View.INVISIBLE);
				}
			} else {
				if (b > 0 && b < n) {
					viewHolder.iv_itemfconfirmorder_reduceOnceCard
							.setVisibility(View.VISIBLE);
					viewHolder.iv_itemfconfirmorder_addOnceCard
							.setVisibility(View.VISIBLE);
				}
				if (b == 0) {
					viewHolder.iv_itemfconfirmorder_reduceOnceCard
							.setVisibility(View.INVISIBLE);
					viewHolder.iv_itemfconfirmorder_addOnceCard
							.setVisibility(View.VISIBLE);
				}
				if (b == n) {
					viewHolder.iv_itemfconfirmorder_reduceOnceCard
							.setVisibility(View.VISIBLE);
					viewHolder.iv_itemfconfirmorder_addOnceCard
							.setVisibility(View.INVISIBLE);
				}
			}
		} else {// 没使用会员卡
			viewHolder.ll_itemfconfirmorder_OnceCard.setVisibility(View.GONE);
		}

		viewHolder.tv_itemfconfirmorder_categoryName
				.setText(productsMsgs.get(position).getCategory_name());
		viewHolder.tv_itemfconfirmorder_name.setText(productsMsgs.get(position)
				.getName());

		// The local number is the quantity as a double and hides the public field of the same name
		// within this method.
		double price = Double.parseDouble(productsMsgs.get(position)
				.getOut_price());
		double number = Double.parseDouble(productsMsgs.get(position)
				.getNumber());
		viewHolder.tv_itemfconfirmorder_outPrice.setText(NumberUtils
				.saveOne(price * number));
		// A quantity of 1 or less hides the reduce button, so the row offers no way to go below
		// one.
		if(number <= 1){
			viewHolder.iv_itemfconfirmorder_reduce.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.iv_itemfconfirmorder_reduce.setVisibility(View.VISIBLE);
		}
		
		viewHolder.tv_itemfconfirmorder_number.setText(productsMsgs.get(
				position).getNumber());
		//设置折扣
		String dis_count = productsMsgs.get(position).getDis_count();
		// A missing discount is set to "10" both on screen and on the item, so later reads see a
		// value.
		if(dis_count == null){
			dis_count = "10";
			productsMsgs.get(position).setDis_count("10");
		}
		viewHolder.tv_confirmOrder_disCount.setText(dis_count);
		double disCount = Double.parseDouble(dis_count);
		//设置实际收款
		String actual_price = productsMsgs.get(position).getActul_price();
		if(actual_price == null){
			// Computes price × quantity × discount ÷ 10. Example: price 20, quantity 3, discount 8
			// gives 60 / 100 × 8 × 10 = 48; with the default 10 it equals the full 60. The result
			// is stored on the item and, once present, is shown as stored and not recomputed here.
			actual_price = NumberUtils.saveOne((price*number / 100)*disCount*10);
			productsMsgs.get(position).setActul_price(actual_price);
		}
		viewHolder.tv_confirmOrder_actualPrice.setText(actual_price);

		String imageurl = productsMsgs.get(position).getImage_url();
		// The literal text "null" is treated like an empty URL.
		if(imageurl != null && !imageurl.equals("") && !imageurl.equals("null")){
			// The options are rebuilt on every bind that has an image and kept in the field; the
			// same placeholder covers loading, empty and failed cases.
			options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.goods_defualt)
				.showImageForEmptyUri(R.drawable.goods_defualt)
				.showImageOnFail(R.drawable.goods_defualt).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(5))
				.build();
		// A "-100" suffix is appended to the stored URL before loading.
		imageLoader.displayImage(imageurl + "-100", viewHolder.iv_itemfconfirmorder_defualt, options, animateFirstListener);
		}else{
			// Cancelling drops any load still running for this reused ImageView, so a late image
			// from an earlier bind cannot replace the placeholder.
			imageLoader.cancelDisplayTask(viewHolder.iv_itemfconfirmorder_defualt);
			viewHolder.iv_itemfconfirmorder_defualt.setImageDrawable(context.getResources().getDrawable(R.drawable.goods_defualt));
		}

	}

	public class ViewHolder {
		private ImageView iv_itemfconfirmorder_add;
		private ImageView iv_itemfconfirmorder_reduce;
		private TextView tv_itemfconfirmorder_number;
		private TextView tv_itemfconfirmorder_categoryName;
		private TextView tv_itemfconfirmorder_name;
		private ImageView iv_itemfconfirmorder_defualt;
		private TextView tv_itemfconfirmorder_outPrice;
		private RelativeLayout ll_itemfconfirmorder_OnceCard;
		private TextView tv_itemfconfirmorder_onceCardName;
		private TextView tv_itemfconfirmorder_onceCardNumber;
		private ImageView iv_itemfconfirmorder_reduceOnceCard;
		private ImageView iv_itemfconfirmorder_addOnceCard;
		private TextView tv_delete_confirmOrder;
		private TextView tv_confirmOrder_actualPrice;
		private TextView tv_confirmOrder_disCount;
		private SwipeLayout swipLayout_confirmOrder;

	}

	/**
	 * Fades an image in over 500 ms the first time its URI finishes loading; later loads of the
	 * same URI appear without animation.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so every instance and loader thread share one list; entries are
		 * only added, never removed.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap skips both the animation and the record, so a failed load can still
			// fade in on a later success.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	
	@Override
	public void cancelCallBack(String tag, String input) {
		
	}

	@Override
	public void entryCallBack(String tag, String input) {
		// Only the stock dialog's tag is handled; other tags do nothing. The input must pass both
		// string checks and be at most 100000 before an update is sent; any failure shows a toast
		// and leaves the item unchanged.
		switch (tag){
			case "修改库存":
				if(!StringUtils.isNumeric(input)){
					ToasUtils.toastShort(context,"请输入整数！");
					return;
				}else if(!StringUtils.isStringIsDouble(input)){
					ToasUtils.toastShort(context,"请输入整数！");
					return;
				}else if(Integer.parseInt(input)>100000){
					ToasUtils.toastShort(context,"您输入的库存过大的！");
					return;
				}else {
					upDataProductStock(input);
				}
				break;
		}
	}
	
	/**
	 * Sends the new absolute stock, not the increment: the current stock raised to at least 0,
	 * plus the entered amount. Example: stock -2 and input 10 send "10"; stock 3 and input 10 send
	 * "13".
	 */
	private void upDataProductStock(String input){
		final ProductsMsg product = productsMsgs.get(choosePosition);
		String productId = product.getProduct_id();
		int stock = Integer.parseInt(productsMsgs.get(choosePosition).getStocks()) ;
		if (stock < 0){
			stock = 0;
		}
		final int addStock = Integer.parseInt(input);
		// The adjusted stock is kept in a final local so the callback writes the same total that
		// was sent, even if the item's stock changes meanwhile.
		final int finalStock = stock;
		GoodsHttp.upDataProductStock(productId, String.valueOf(stock+addStock), new ReListener(context){
			
			@Override
			public void result(int code, Object result) {
				super.result(code, result);
				// The local stock changes only when the request returns code 0. The item chosen
				// when the request was sent is the one updated.
				if(code == 0){
					product.setStocks(String.valueOf(finalStock + addStock));
					notifyDataSetChanged();
				}
			}
			
		});
	}

	/**
	 * Returns the adapter's own list, so edits through it change what the rows show.
	 */
	public ArrayList<ProductsMsg> getList() {
		return productsMsgs;
	}

	public void setOnMyItemClickListener(OnMyItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Each method receives the tapped row's position; the adapter does not change quantity, card
	 * use, discount, actual price or deletion itself for these taps, leaving those edits to the
	 * implementer.
	 */
	public interface OnMyItemClickListener {
		public void addOrder(int position);

		public void reduceOrder(int position);

		public void addOnceCard(int position);

		public void reduceOnceCard(int position);

		public void onDiscountClick(int position);

		public void onActualClick(int position);
		public void delOrder(int position);
	}
	
	/**
	 * 获取总的实际的价格
	 */
	public double getTotalActual() {
		// Items with no actual price yet add nothing; fillValues sets one the first time a row is
		// bound.
		double total_actual = 0;
		for (int i = 0; i < productsMsgs.size(); i++) {
			// 计算每个商品实际收款的价格
			if(productsMsgs.get(i).getActul_price() != null){
				total_actual = total_actual + Double.parseDouble(productsMsgs.get(i).getActul_price());
			}
		}
		return total_actual;
	}
	
	/**
	 * 获取总价格
	 */
	public double getTotal() {
		// Adds price × quantity from the raw strings, before any discount; a null or non-numeric
		// price or quantity throws.
		double total = 0;
		for (int i = 0; i < productsMsgs.size(); i++) {
			// 计算每个商品总共的价格
			double price = Double.parseDouble(productsMsgs.get(i).getOut_price());
			double number = Double.parseDouble(productsMsgs.get(i).getNumber());
			double t = price * number;
			total = total + t;
		}
		return total;
	}
}
