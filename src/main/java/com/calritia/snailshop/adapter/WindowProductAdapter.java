/*
 * Shows shop-window products with name, price, stock or service count and a logo image, and
 * supports a multi-select edit mode. Selection lives in mSelectedProducts, keyed by product id.
 * Every bind recomputes each bean's selected flag from that map, so the map decides and the flags
 * follow it. Outside edit mode a tap goes to the OnSelectProductListener; inside it the tap
 * toggles the map entry and rebinds all rows.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class WindowProductAdapter extends BaseRecycleAdapter<ProductBean> {
    private List<ProductBean>                   mList;
    private Context                             mContext;
    /**
     * Selected products keyed by product id, so a product appears at most once however often it is
     * tapped.
     */
    private SparseArray<ProductBean>            mSelectedProducts;
    /**
     * True while edit mode is on: select marks are shown and taps toggle selection instead of
     * reaching the listener.
     */
    private boolean                             mIsEditAll;
    private WindowProductAdapter.OnSelectProductListener mListener;

    public WindowProductAdapter(Context context, List<ProductBean> datas) {
        super(context, datas);
        this.mList = datas;
        this.mContext = context;
        mSelectedProducts = new SparseArray<>();
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        ProductBean bean = mList.get(position);
        holder.setText(R.id.tv_shop_window_product_name, bean.getName());//名字
        holder.setText(R.id.tv_shop_window_product_price, "¥" + bean.getOut_price());//价格

        int is_server = bean.getIs_server();
        int stocks = bean.getStocks();
        // Regular goods show the raw stock and service items show its absolute value, so a service
        // with stocks -3 reads "服务次数：3".
        holder.setText(R.id.tv_shop_window_product_stock, (is_server == 0 ? "库存：" :
                "服务次数：") + (is_server != 0 ? Math.abs(stocks) : stocks));
        // Only the first logo image is loaded, with goods_default as both placeholder and error
        // image. Without images the default is set directly.
        if (bean.getLogo_images() != null && !bean.getLogo_images().isEmpty()) {
            ProductBean.ImagesBean iBean = bean.getLogo_images().get(0);
            ImageView iv = (ImageView) holder.getView(R.id.iv_shop_window_product_header);
            GlideApp.with(mContext).load(iBean.getImage_url()).placeholder(R.drawable.goods_default)
                   .error(R.drawable.goods_default).into(iv);
        } else {
            holder.setImageDrawable(R.id.iv_shop_window_product_header, R.drawable.goods_default);
        }

        // indexOfKey returns a negative value when the id is absent, so the flag is true only for
        // ids in the map.
        bean.setSelected(mSelectedProducts.indexOfKey(mList.get(position).getProduct_id()) >= 0);
        holder.getView(R.id.rl_shop_window_product).setSelected(bean.isSelected());
        holder.getView(R.id.iv_shop_window_product_select).setVisibility(mIsEditAll ? View
                .VISIBLE : View.GONE);
        holder.getView(R.id.iv_shop_window_product_arrow).setVisibility(mIsEditAll ? View
                .GONE : View.VISIBLE);

        holder.getView(R.id.rl_shop_window_product).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsEditAll) {
                    if (bean.isSelected()) {
                        mSelectedProducts.delete(mList.get(position).getProduct_id());
                    } else {
                        mSelectedProducts.put(mList.get(position).getProduct_id(), bean);
                    }

                    // The flag is flipped at once. notifyDataSetChanged then rebinds every row,
                    // which recomputes it from the map anyway.
                    mList.get(position).setSelected(!bean.isSelected());
                    notifyDataSetChanged();
                } else {
                    // With no listener set, a tap outside edit mode does nothing.
                    if (mListener != null) {
                        mListener.onSelectedProduct(position, bean);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_window_product;
    }

    /**
     * 获取已经选择的商品（以商品ID为键）
     */
    public SparseArray<ProductBean> getSelectedProducts() {
        // Returns the live map, not a copy, so changes made by the caller alter this adapter's
        // selection.
        return mSelectedProducts;
    }

    public void clearSelected() {
        // Does not refresh rows; the flags update on the next bind.
        mSelectedProducts.clear();
    }

    public void setOnSelectProductListener(WindowProductAdapter.OnSelectProductListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置是否显示选中的标签
     */
    public void setShowSelectImage(boolean isShow) {
        // Changing the mode rebinds all rows so select marks and arrows switch together. The
        // selection map is kept.
        this.mIsEditAll = isShow;
        notifyDataSetChanged();
    }

    public boolean getIsEditAll() {
        return mIsEditAll;
    }

    public interface OnSelectProductListener {
        void onSelectedProduct(int position, ProductBean bean);
    }
}
