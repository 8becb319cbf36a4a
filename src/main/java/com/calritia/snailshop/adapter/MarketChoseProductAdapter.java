/*
 * Lists products for selection and keeps a selection cache keyed by product_id, separate from the
 * adapter data. Each bind sets the item's selected flag from that cache, so the check icon
 * reflects putInCache and removeFromCache once rows are redrawn. Row taps and swipe-menu remove
 * taps go to OnMarketProductClickListener with the holder's current adapter position.
 * setSwipeEnable and setIsShowHook only store flags, which take effect on the next bind.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class MarketChoseProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    private boolean isShowHook;

    private Context mContext;

    private boolean mSwipeEnable;

    private OnMarketProductClickListener mListener;

    /**
     * Selected products keyed by product_id; putInCache refuses to add a new key once 100 are
     * held.
     */
    private SparseArray<ProductBean> mChooseProducts = new SparseArray<>();

    public interface OnMarketProductClickListener {
        void onMarketProductClick(int childView);

        void onMarketProductRemove(int childView);
    }

    public MarketChoseProductAdapter(Context context, List<ProductBean> data) {
        super(R.layout.item_market_chose_product, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductBean item) {
        // The cache, not the incoming item, decides selection and overwrites whatever flag the
        // item carried.
        ProductBean product = mChooseProducts.get(item.getProduct_id());
        if (product != null) {
            item.setSelected(true);
        } else {
            item.setSelected(false);
        }
        helper.setText(R.id.tv_marketProduct_name, item.getName());
        helper.setText(R.id.tv_marketProduct_price, NumberUtils.saveTwo(item.getOut_price()));
        // Non-service products (is_server 0) show stock; any other value shows a service count as
        // the absolute stock, so -5 reads as 5.
        helper.setText(R.id.tv_marketProduct_stock, item.getIs_server() == 0 ? "库存：" + item.getStocks() : "服务次数：" + Math.abs(item.getStocks()));
        helper.getView(R.id.iv_marketProduct_chose).setSelected(item.isSelected());
        helper.getView(R.id.iv_marketProduct_chose).setVisibility(isShowHook ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.ll_marketProduct);
        helper.getView(R.id.ll_marketProduct).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so the reported position follows
                // insertions and removals made since bind.
                mListener.onMarketProductClick(helper.getAdapterPosition());
            }
        });
        ((SwipeMenuLayout) helper.getView(R.id.swipe_market_product)).setSwipeEnable(mSwipeEnable);
        if (item.getHead_image() != null) {
            GlideApp.with(mContext)
                    .load(item.getHead_image().getImage_url())
                    .error(R.drawable.goods_defualt)
                    .placeholder(R.drawable.goods_defualt)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) helper.getView(R.id.tv_marketProduct_header));
        }
        helper.getView(R.id.tv_market_product_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMarketProductRemove(helper.getAdapterPosition());
            }
        });

    }

    public void setOnMarketProductClickListener(OnMarketProductClickListener listener) {
        mListener = listener;
    }

    public void setSwipeEnable(boolean isSwipeEnable) {
        mSwipeEnable = isSwipeEnable;
    }

    public void setIsShowHook(boolean isShowHook) {
        this.isShowHook = isShowHook;
    }

    /**
     * 放入到缓存中
     */
    public void putInCache(final ProductBean productBean) {

        //最多选择100种商品，如果已经在缓存中复制更新
        if (mChooseProducts.get(productBean.getProduct_id()) == null && mChooseProducts.size() >= 100) {
            // Reached only for a new id when 100 are already cached; an id already present skips
            // this and is overwritten below, so putInCache alone never grows the cache past 100.
            ToastUtils.showSingleToast("最多选择100种商品");
            return;
        }


        mChooseProducts.put(productBean.getProduct_id(), productBean);
    }

    public void removeFromCache(final ProductBean productBean) {
        mChooseProducts.remove(productBean.getProduct_id());
    }

    /**
     * Returns the live cache itself, so changes made by the caller alter what convert and
     * getChooseNumberCount see.
     */
    public SparseArray<ProductBean> getmChooseProducts() {
        return mChooseProducts;
    }

    /**
     * 获取已选中的商品数量
     */
    public int getChooseNumberCount() {
        int count = 0;
        for (int i = 0; i < mChooseProducts.size(); i++) {
            int key = mChooseProducts.keyAt(i);
            // Sums each cached product's chosen number, not the number of products: two products
            // chosen 2 and 3 times give 5.
            count += mChooseProducts.get(key).getChosenNumber();
        }
        return count;
    }
}
