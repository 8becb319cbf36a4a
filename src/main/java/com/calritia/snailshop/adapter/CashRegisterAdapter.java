/*
 * Lists products in a RecyclerView and lets the user change a product's price or delete it through
 * dialogs. onBindViewHolder fills each row and wires its edit and delete buttons. A tap stores the
 * row's product in choosePro and opens either a CustomDialog tagged "价格" or a RemindDialog tagged
 * "删除商品", with this adapter as the callback. The confirm callbacks dispatch on that tag: valid
 * price text goes to updatePrice and a confirmed delete goes to deleteProduct. Each sends a
 * request and, only on result code 0, updates or removes the stored product and rebinds all rows.
 * Cancel callbacks do nothing.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.calritia.snailshop.http.GoodsHttp;
import com.calritia.snailshop.http.OrderHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.ShowImage;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;

/**
 * 收银台Adapter
 */
public class CashRegisterAdapter extends RecyclerView.Adapter<CashRegisterAdapter.ViewHolder> implements CustomDialog.CustomDialogCallBack, RemindDialog.RemindDialogCallBack {
    /**
     * choosePro holds the product whose edit or delete dialog was opened last (choosPos its row).
     * Both dialog callbacks act on that product, not on a position they are passed.
     */
    private Context context;
    /**
     * The caller's list is used directly, so removals made by deleteProduct shrink the caller's
     * list too.
     */
    private ArrayList<ProductsMsg> productsMsgList;
    private OnMyItemClickListener listener;
    private ProductsMsg choosePro;
    private int choosPos;

    public CashRegisterAdapter(Context context, ArrayList<ProductsMsg> productsMsgList) {
        this.context = context;
        this.productsMsgList = productsMsgList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cash_register, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ProductsMsg productsMsg = productsMsgList.get(position);
        holder.tv_itemfragmentproduct_type.setText(productsMsg.getName());
        // The price string is parsed and printed as a double, so "12" shows as "12.0" and "12.50"
        // as "12.5". A null or non-numeric price throws.
        double price = Double.parseDouble(productsMsg.getOut_price());
        holder.tv_itemfragmentproduct_price.setText(String.valueOf(price));

        // An is_server value of "0" shows the stock count as given. A value of "1" shows the
        // absolute stock as a service count, so "-3" shows 3; that case needs an integer string,
        // since Integer.parseInt rejects text like "3.0".
        switch (productsMsg.getIs_server()) {
            case "0":
                holder.tv_itemfragmentproduct_stock.setText("库存: " + productsMsg.getStocks());
                break;
            case "1":
                int stock = Integer.parseInt(productsMsg.getStocks());
                stock = Math.abs(stock);
                holder.tv_itemfragmentproduct_stock.setText("服务次数: " + (stock));
                break;
        }

        // A null or "0" number hides the counter and the reduce icon and shows the stock line. Any
        // other number shows the counter and reduce icon and removes the stock line with GONE.
        // Both branches set all three views, so a recycled row never keeps the previous row's
        // visibility.
        String num = productsMsg.getNumber();
        if (num == null || num.equals("0")) {
            holder.tv_itemfragmentproduct_number.setText("0");
            holder.iv_itemfragmentproduct_reduce.setVisibility(View.INVISIBLE);
            holder.tv_itemfragmentproduct_number.setVisibility(View.INVISIBLE);
            holder.tv_itemfragmentproduct_stock.setVisibility(View.VISIBLE);
        } else {
            holder.tv_itemfragmentproduct_number.setText(num);
            holder.iv_itemfragmentproduct_reduce.setVisibility(View.VISIBLE);
            holder.tv_itemfragmentproduct_number.setVisibility(View.VISIBLE);
            holder.tv_itemfragmentproduct_stock.setVisibility(View.GONE);
        }

        holder.tv_itemfragmentproduct_specifications.setText(productsMsg.getSpecifications());
        String url = productsMsg.getImage_url();
        ShowImage.showImage(holder.iv_itemfragmentproduct_defualt, url, R.drawable.goods_default);

        // The listeners capture this bind's product and position. Each successful update or delete
        // calls notifyDataSetChanged, which rebinds every row, so the captured values are
        // refreshed after a removal shifts rows.
        holder.tv_edit_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must be set before the dialog is shown, because the dialog passes back only
                // a tag and text; this field is the sole link from the confirm to this row.
                choosePro = productsMsg;
                choosPos = position;
                // The dialog is prefilled with the current out_price. Its tag "价格" must match the
                // case in entryCallBack(String, String), or the confirm is ignored.
                new CustomDialog(context, "价格").setTitle(productsMsg.getName()).setEd_input_dialog_show(true).setEd_input_text(productsMsg.getOut_price())
                        .setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green).setTv_entry_dialog_text("确定修改").setEntryColor(R.color.dialog_light_green).setCallBack(CashRegisterAdapter.this).showDialog();
            }
        });
        holder.tv_delete_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePro = productsMsg;
                choosPos = position;
                Log.i("TAG", "position=" + choosPos);
                // The tag "删除商品" routes the confirm through entryCallBack(String) to
                // deleteProduct.
                new RemindDialog(context, "删除商品").setTitle("温馨提示").setMid("是否删除商品： " + productsMsg.getName()).setEntryColor(R.color.white_background).setCancelColor(R.color.white_background).setTv_cancel_dialog_text("取消").setTv_entry_dialog_text("确定删除").setCallBack(CashRegisterAdapter.this).showDialog();
            }
        });
    }

    @Override
    public int getItemCount() {
        return productsMsgList.size();
    }

    @Override
    public void cancelCallBack(String tag, String text) {

    }

    /**
     * CustomDialog calls this with the entered text. Text that isStringIsDouble rejects only
     * raises a toast and leaves the price unchanged, and any other tag is ignored.
     */
    @Override
    public void entryCallBack(String tag, String text) {
        switch (tag) {
            case "价格":
                if (!StringUtils.isStringIsDouble(text)) {
                    ToasUtils.toastShort(context, "请输入正确的数字！");
                    return;
                }
                updatePrice(text);
                break;
        }
    }

    @Override
    public void cancelCallBack(String tag) {

    }

    /**
     * This one-argument overload is the RemindDialog callback, and only the delete tag acts on it.
     */
    @Override
    public void entryCallBack(String tag) {
        switch (tag) {
            case "删除商品":
                deleteProduct();
                break;
        }
    }

    /**
     * Looks up each child view once per created holder, so binds only set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_itemfragmentproduct_defualt;
        private TextView tv_itemfragmentproduct_type;
        private TextView tv_itemfragmentproduct_price;
        private TextView tv_itemfragmentproduct_stock;
        private TextView tv_itemfragmentproduct_number;
        private ImageView iv_itemfragmentproduct_reduce;
        private ImageView iv_itemfragmentproduct_add;
        private TextView tv_edit_product;
        private TextView tv_delete_product;
        private TextView tv_itemfragmentproduct_specifications;

        public ViewHolder(View itemView) {
            super(itemView);
            this.iv_itemfragmentproduct_defualt = (ImageView) itemView.findViewById(R.id.iv_itemfragmentproduct_defualt);
            this.tv_itemfragmentproduct_type = (TextView) itemView.findViewById(R.id.tv_itemfragmentproduct_type);
            this.tv_itemfragmentproduct_price = (TextView) itemView.findViewById(R.id.tv_itemfragmentproduct_price);
            this.tv_itemfragmentproduct_stock = (TextView) itemView.findViewById(R.id.tv_itemfragmentproduct_stock);
            this.tv_itemfragmentproduct_number = (TextView) itemView.findViewById(R.id.tv_itemfragmentproduct_number);
            this.iv_itemfragmentproduct_reduce = (ImageView) itemView.findViewById(R.id.iv_itemfragmentproduct_reduce);
            this.iv_itemfragmentproduct_add = (ImageView) itemView.findViewById(R.id.iv_itemfragmentproduct_add);
            this.tv_edit_product = (TextView) itemView.findViewById(R.id.tv_edit_product);
            this.tv_delete_product = (TextView) itemView.findViewById(R.id.tv_delete_product);
            this.tv_itemfragmentproduct_specifications = (TextView) itemView.findViewById(R.id.tv_itemfragmentproduct_specifications);
        }
    }

    public interface OnMyItemClickListener {
        void onEditClick(int position, ProductsMsg productsMsg);

        void onDelClick(int position, ProductsMsg productsMsg);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 修改商品价格接口
     */
    private void updatePrice(final String p) {
        // choosePro is copied to a local first. If another row is tapped before the response
        // arrives, the response still updates the product the request was sent for.
        final ProductsMsg product = choosePro;
        String productId = product.getProduct_id();
        GoodsHttp.upDataPrice(productId, p, new ReListener(context) {
            @Override
            public void result(int resultcode, Object object) {
                if (resultcode == 0) {
                    // The validated text is stored as is, and the next bind parses it again for
                    // display. Any result code other than 0 leaves the list untouched, and
                    // super.result runs after the local update for every code.
                    product.setOut_price(p);
                    notifyDataSetChanged();
                }
                super.result(resultcode, object);
            }
        });
    }

    /**
     * 删除商品
     */
    private void deleteProduct() {
        // The product is deleted under the current shop. On success, the product chosen when
        // delete was tapped is removed.
        final ProductsMsg product = choosePro;
        OrderHttp.deleteProduct(CustomApp.shopId, product.getProduct_id(), new ReListener(context) {
            @Override
            public void result(int resultCode, Object object) {
                if (resultCode == 0) {
                    // ArrayList.remove(Object) drops the first element equal to the captured
                    // product, so the removal does not depend on choosPos or on rows that shifted
                    // since the tap. If the product is no longer in the list, nothing is removed.
                    productsMsgList.remove(product);
                    notifyDataSetChanged();
                    ToasUtils.toastShort(context, "商品删除成功！");

                }
                super.result(resultCode, object);
            }
        });
    }


}
