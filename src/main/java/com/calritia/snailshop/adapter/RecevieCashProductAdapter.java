/*
 * Shows cashier-screen products as swipeable rows whose add and reduce buttons change a quantity
 * stored on each ProductsMsg and announce it through local "ADD_ORDER" and "REDUCE_ORDER"
 * broadcasts. The add path also copies the quantity into the shared CustomApp.productList through
 * changeCash. Swiping a row reveals edit and delete actions, which are handed to the
 * OnMyItemClickListener. When adding would use up a non-service product's stock, a CustomDialog
 * asks for extra stock, and the adapter itself is its callback. entryCallBack checks the input and
 * upDataProductStock posts the new total through GoodsHttp, with choosePosition carrying the row
 * from the click to that request.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.calritia.snailshop.http.GoodsHttp;
import com.calritia.snailshop.http.ReListener;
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
 * 收银页面商品
 */
public class RecevieCashProductAdapter extends BaseSwipeAdapter implements CustomDialog.CustomDialogCallBack {
    /**
     * Held by reference, not copied: the click handlers and the stock request write quantities and
     * stock straight into these items.
     */
    private ArrayList<ProductsMsg> productsMsgs;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Rebuilt on every fillValues call that has a usable image URL, then passed to the image
     * loader.
     */
    private DisplayImageOptions options;
    /**
     * Holds only the swipe layout of the most recently generated row, because each generateView
     * call replaces it; per-row closing goes through the ViewHolder instead.
     */
    private SwipeLayout swipeLayout;
    /**
     * Row index of the product whose stock dialog is open. The dialog callback reads it later,
     * so it must still point at the same row when it runs.
     */
    private int choosePosition;
    /**
     * One fade-in listener instance is shared by every row this adapter binds.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private OnMyItemClickListener listener;

    public RecevieCashProductAdapter(Context context, ArrayList<ProductsMsg> productsMsgs) {
        this.context = context;
        this.productsMsgs = productsMsgs;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Receives the row position and the ProductsMsg at that position when the edit or delete
     * action of a swiped row is tapped.
     */
    public interface OnMyItemClickListener {
        void onMyItemClick(int position, Object object);

        void onMyDeleteClick(int position, Object object);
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same id, so BaseSwipeAdapter finds each row's SwipeLayout under
        // R.id.swipLayout_product.
        return R.id.swipLayout_product;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Inflated with no parent; this method only builds the view, and fillValues binds the data
        // to it afterwards.
        View v = mInflater.inflate(R.layout.item_fragment_product, null);
        swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {

            }
        });

        return v;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // A new holder is built on every bind and never stored as a tag, so the views are looked
        // up again and every listener is set again to capture the current position.
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.iv_itemfragmentproduct_add = (ImageView) convertView.findViewById(R.id.iv_itemfragmentproduct_add);
        viewHolder.iv_itemfragmentproduct_reduce = (ImageView) convertView.findViewById(R.id.iv_itemfragmentproduct_reduce);
        viewHolder.tv_itemfragmentproduct_number = (TextView) convertView.findViewById(R.id.tv_itemfragmentproduct_number);
        viewHolder.tv_itemfragmentproduct_type = (TextView) convertView.findViewById(R.id.tv_itemfragmentproduct_type);
        viewHolder.tv_itemfragmentproduct_price = (TextView) convertView.findViewById(R.id.tv_itemfragmentproduct_price);
        viewHolder.tv_itemfragmentproduct_stock = (TextView) convertView.findViewById(R.id.tv_itemfragmentproduct_stock);
        viewHolder.tv_itemfragmentproduct_specifications = (TextView) convertView.findViewById(R.id.tv_itemfragmentproduct_specifications);
        viewHolder.iv_itemfragmentproduct_defualt = (ImageView) convertView.findViewById(R.id.iv_itemfragmentproduct_defualt);
        viewHolder.swipLayout_product = (SwipeLayout) convertView.findViewById(R.id.swipLayout_product);
        viewHolder.tv_edit_product = (TextView) convertView.findViewById(R.id.tv_edit_product);
        viewHolder.tv_delete_product = (TextView) convertView.findViewById(R.id.tv_delete_product);
        viewHolder.tv_edit_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set through setOnMyItemClickListener before a row is swiped
                // and tapped, or this call has no object to run on; the row closes after the
                // callback returns.
                listener.onMyItemClick(position, productsMsgs.get(position));
                viewHolder.swipLayout_product.close();
            }
        });
        viewHolder.tv_delete_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMyDeleteClick(position, productsMsgs.get(position));
                viewHolder.swipLayout_product.close();
            }
        });
        viewHolder.iv_itemfragmentproduct_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on add switches the row to its counting state (quantity and reduce
                // button shown, stock label gone), even if the stock dialog then stops the
                // increment.
                viewHolder.tv_itemfragmentproduct_stock.setVisibility(View.GONE);
                viewHolder.tv_itemfragmentproduct_number.setVisibility(View.VISIBLE);
                viewHolder.iv_itemfragmentproduct_reduce.setVisibility(View.VISIBLE);
                // The current quantity is read from the displayed text, not from the item, so the
                // label and the item must stay in step.
                int number = Integer.parseInt(viewHolder.tv_itemfragmentproduct_number.getText().toString());
                // Only products with is_server "0" are checked against stock. With stock 5 and
                // quantity 5, 5 - 5 = 0 opens the dialog; with quantity 4, 5 - 4 = 1 lets the
                // count rise to 5. Service products skip the check.
                if (productsMsgs.get(position).getIs_server().equals("0")) {
                    int stock = Integer.parseInt(productsMsgs.get(position).getStocks());
                    if (stock - number <= 0) {
                        // Saved for upDataProductStock, which runs later from the dialog's confirm
                        // button.
                        choosePosition = position;
                        // The tag "修改库存" given here is the value entryCallBack switches on.
                        new CustomDialog(context, "修改库存")
                                .setTitle("“" + productsMsgs.get(position).getName() + "” 库存不足，请输入增加的库存")
                                .setEd_input_dialog_show(true).setTv_cancel_dialog_text("取消")
                                .setCancelColor(R.color.dialog_light_green).setTv_entry_dialog_text("确定")
                                .setEntryColor(R.color.dialog_light_green).setCallBack(RecevieCashProductAdapter.this)
                                .showDialog();
                        // The quantity stays unchanged and no broadcast is sent until stock has
                        // been added and add is tapped again.
                        return;
                    }

                }
                // The new count goes to the label, the adapter's item and, through changeCash, the
                // shared product list at the same index.
                String afterAddNumber = String.valueOf(number + 1);
                viewHolder.tv_itemfragmentproduct_number.setText(afterAddNumber);
                productsMsgs.get(position).setNumber(afterAddNumber);
                changeCash(position, afterAddNumber);
                Bundle bundle = new Bundle();
                // Size of the row's thumbnail as currently laid out; both are 0 if the view has
                // not been measured yet.
                int w = viewHolder.iv_itemfragmentproduct_defualt.getWidth();
                int h = viewHolder.iv_itemfragmentproduct_defualt.getHeight();
                bundle.putInt("Width", w);
                bundle.putInt("Height", h);
                bundle.putString("afterAddNumber", afterAddNumber);
                bundle.putString("name", productsMsgs.get(position).getName());
                bundle.putString("category_name", productsMsgs.get(position).getCategory_name());
                bundle.putString("image_url", productsMsgs.get(position).getImage_url());
                bundle.putString("product_id", productsMsgs.get(position).getProduct_id());
                bundle.putString("stocks", productsMsgs.get(position).getStocks());
                bundle.putString("is_server", productsMsgs.get(position).getIs_server());
                // The price is taken from the label, so it is the String.valueOf(double) form set
                // in fillValues, for example "12.0".
                bundle.putString("price", viewHolder.tv_itemfragmentproduct_price.getText().toString());
                // Delivered only to receivers registered with LocalBroadcastManager for the
                // "ADD_ORDER" action in this process.
                Intent intent = new Intent("ADD_ORDER");
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
        viewHolder.iv_itemfragmentproduct_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 1 the count drops to 0, which restores the idle look (stock shown, quantity
                // and reduce hidden); from 3 it becomes 2 and the row stays in counting mode.
                int number = Integer.parseInt(viewHolder.tv_itemfragmentproduct_number.getText().toString());
                String afterReduceNum = String.valueOf(number - 1);
                int after = Integer.parseInt(afterReduceNum);
                if (after <= 0) {
                    viewHolder.tv_itemfragmentproduct_stock.setVisibility(View.VISIBLE);
                    viewHolder.tv_itemfragmentproduct_number.setVisibility(View.INVISIBLE);
                    viewHolder.iv_itemfragmentproduct_reduce.setVisibility(View.INVISIBLE);
                    viewHolder.tv_itemfragmentproduct_number.setText("0");
                    productsMsgs.get(position).setNumber("0");
                    productsMsgs.get(position).setNumber("0");
                } else {
                    viewHolder.tv_itemfragmentproduct_number.setText(afterReduceNum);
                    productsMsgs.get(position).setNumber(afterReduceNum);
                    productsMsgs.get(position).setNumber(afterReduceNum);
                }
                // This path updates only this adapter's item; changeCash is called on the add path
                // alone.
                Intent intent = new Intent("REDUCE_ORDER");
                Bundle bundle = new Bundle();
                bundle.putString("product_id", productsMsgs.get(position).getProduct_id());
                bundle.putString("afterReduceNum", afterReduceNum);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
        viewHolder.tv_itemfragmentproduct_type.setText(productsMsgs.get(position).getName());
        String price = productsMsgs.get(position).getOut_price();
        // out_price must parse as a double and is displayed in Java's double form, so "12" shows
        // as "12.0".
        double priceValue = Double.parseDouble(price);
        viewHolder.tv_itemfragmentproduct_price.setText(String.valueOf(priceValue));
        // is_server "0" shows stock and "1" shows a service count. Any other value sets no text,
        // so the label keeps whatever it held before.
        if (productsMsgs.get(position).getIs_server().equals("0")) {
            viewHolder.tv_itemfragmentproduct_stock.setText("库存: " + productsMsgs.get(position).getStocks());
        }
        if (productsMsgs.get(position).getIs_server().equals("1")) {
            String stoks = productsMsgs.get(position).getStocks();
            int stock = Integer.parseInt(stoks);
            // The service count is shown without its sign, so stocks "-3" displays as 3.
            stock = Math.abs(stock);
            viewHolder.tv_itemfragmentproduct_stock.setText("服务次数: " + stock);
        }
        String num = productsMsgs.get(position).getNumber();
        // A null or "0" quantity shows the idle look, and any other value shows the counting look.
        // These are the same two visibility states the add and reduce handlers switch between.
        if (num == null || num.equals("0")) {
            viewHolder.tv_itemfragmentproduct_number.setText("0");
            viewHolder.iv_itemfragmentproduct_reduce.setVisibility(View.INVISIBLE);
            viewHolder.tv_itemfragmentproduct_number.setVisibility(View.INVISIBLE);
            viewHolder.tv_itemfragmentproduct_stock.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_itemfragmentproduct_number.setText(num);
            viewHolder.iv_itemfragmentproduct_reduce.setVisibility(View.VISIBLE);
            viewHolder.tv_itemfragmentproduct_number.setVisibility(View.VISIBLE);
            viewHolder.tv_itemfragmentproduct_stock.setVisibility(View.GONE);
        }
        viewHolder.tv_itemfragmentproduct_specifications.setText(productsMsgs.get(position).getSpecifications());
        String imageurl = productsMsgs.get(position).getImage_url();
        // Only a non-null, non-empty URL that is not the literal text "null" is loaded.
        if (imageurl != null && !imageurl.equals("") && !imageurl.equals("null")) {
            // Stub, empty-URI and failure images are all goods_defualt. Rounded corners use radius
            // 5, and RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4.
            options = new DisplayImageOptions.Builder().showStubImage(R.drawable.goods_defualt)
                    .showImageForEmptyUri(R.drawable.goods_defualt).showImageOnFail(R.drawable.goods_defualt)
                    .cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .displayer(new RoundedBitmapDisplayer(5)).bitmapConfig(Bitmap.Config.RGB_565).build();
            imageLoader.displayImage(imageurl + "-100", viewHolder.iv_itemfragmentproduct_defualt, options,
                    animateFirstListener);
        } else {
            // Stops any load still pending for this ImageView so a recycled row cannot later
            // receive another product's picture, then shows the default.
            imageLoader.cancelDisplayTask(viewHolder.iv_itemfragmentproduct_defualt);
            viewHolder.iv_itemfragmentproduct_defualt.setImageDrawable(context.getResources().getDrawable(R.drawable.goods_defualt));
        }
    }

    /**
     * Cancelling the stock dialog does nothing, so the count stays as it was.
     */
    @Override
    public void cancelCallBack(String tag, String input) {

    }

    /**
     * Called when the dialog is confirmed. For the stock tag, the input must pass both StringUtils
     * checks and parse to at most 100000; otherwise a toast is shown and nothing is sent.
     */
    @Override
    public void entryCallBack(String tag, String input) {
        switch (tag) {
            case "修改库存":
                if (!StringUtils.isNumeric(input)) {
                    ToasUtils.toastShort(context, "请输入整数！");
                } else if (!StringUtils.isStringIsDouble(input)) {
                    ToasUtils.toastShort(context, "请输入整数！");
                } else if (Integer.parseInt(input) > 100000) {
                    ToasUtils.toastShort(context, "您输入的库存过大的！");
                } else {
                    upDataProductStock(input);

                }
                break;

            default:
                break;
        }
    }

    /**
     * 负库存按0计算后再增加库存
     * @param input 要添加的库存
     */
    private void upDataProductStock(final String input) {
        // The product object is captured now, so the success callback updates this item even if
        // choosePosition changes before the reply.
        final ProductsMsg chosenProduct = productsMsgs.get(choosePosition);
        String productId = chosenProduct.getProduct_id();
        // A negative stock counts as 0 before the added amount. Stock -3 with input 10 sends "10";
        // stock 4 with input 10 sends "14".
        int stock = Integer.parseInt(productsMsgs.get(choosePosition).getStocks());
        if (stock < 0) {
            stock = 0;
        }
        final int addStock = Integer.parseInt(input);
        final int finalStock = stock;
        Log.i("TAG", "增加的库存为==" + addStock);
        Log.i("TAG", "库存为==" + finalStock + addStock);
        // The request carries the new total, not the increment. The base ReListener handling runs
        // first, and only status 0 stores the total and redraws, which refreshes the stock label
        // but does not add to the quantity.
        GoodsHttp.upDataProductStock(productId, String.valueOf(stock + addStock), new ReListener(context) {
            @Override
            public void result(int status, Object object) {
                super.result(status, object);
                if (status == 0) {
                    chosenProduct.setStocks(String.valueOf(finalStock + addStock));
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Plain holder for one row's views; the adapter fills these fields directly because the class
     * is inner.
     */
    public class ViewHolder {
        private ImageView iv_itemfragmentproduct_add, iv_itemfragmentproduct_defualt, iv_itemfragmentproduct_reduce;
        private TextView tv_itemfragmentproduct_number, tv_itemfragmentproduct_stock, tv_itemfragmentproduct_price,
                tv_itemfragmentproduct_specifications, tv_itemfragmentproduct_type;
        private TextView tv_delete_product, tv_edit_product;
        private SwipeLayout swipLayout_product;

    }

    /**
     * Fades an image in over 500 ms only the first time its URI finishes loading. The static
     * synchronized list is shared by every instance in the process and gains one entry per new
     * URI.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Writes the count into the CustomApp.productList entry keyed by smallId, or by bigId when
     * smallId is null. The list under that key must hold the same products at the same indexes as
     * this adapter's list, or another item is changed or the index is out of range.
     */
    public void changeCash(int i, String num) {
        if (CustomApp.smallId==null) {
            ArrayList<ProductsMsg> productsMsgList = CustomApp.productList.get(CustomApp.bigId);
            productsMsgList.get(i).setNumber(num);
        } else {
            ArrayList<ProductsMsg> productsMsgList = CustomApp.productList.get(CustomApp.smallId);
            productsMsgList.get(i).setNumber(num);
        }
    }
}
