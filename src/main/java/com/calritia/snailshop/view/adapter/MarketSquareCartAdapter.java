/*
 * Shows the cart grouped by store. Each outer row binds a StoreInfoBean's name, logo and choice
 * state, then builds a nested RecyclerView of that store's products with
 * MarketSquareCartSubAdapter. Clicks on product child views are passed out through ItemChildClick
 * with the view id and the ProductBean. The store arrow click goes through this adapter's own
 * child-click listener. One divider decoration is created lazily and shared by all the nested
 * lists.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketSquareCartBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MarketSquareCartAdapter extends BaseQuickAdapter<MarketSquareCartBean.StoreInfoBean, BaseViewHolder> {

    /**
     * Created on the first bind from mContext and reused by every nested product list.
     */
    private HorizontalDividerItemDecoration mItemDecoration;


    public void setmListener(ItemChildClick listener) {
        this.mListener = listener;
    }

    /**
     * Receives clicks on product child views; while it is null those clicks are dropped.
     */
    private ItemChildClick mListener;

    /**
     * Called with the id of the clicked child view, such as minus, count, add, row root or delete
     * in MarketSquareCartSubAdapter, and the product in that nested row.
     */
    public interface ItemChildClick{
        void itemClick(int viewId, ProductBean item );
    }


    public MarketSquareCartAdapter(@Nullable List<MarketSquareCartBean.StoreInfoBean> data) {
        super(R.layout.item_market_square_cart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketSquareCartBean.StoreInfoBean item) {
        if(mItemDecoration==null){
            mItemDecoration = new HorizontalDividerItemDecoration.Builder(mContext)
                    .sizeResId(R.dimen.view_height)
                    .colorResId(R.color.color_CC)
                    .marginResId(R.dimen.margin_Thirty,R.dimen.margin_Two)
                    .build();
        }
        // iv_msc_choose is selected only when is_choice equals 1; any other value leaves it
        // unselected.
        helper.setText(R.id.tv_msc_name, DefaultUtil.getString(item.getStore_name()))
        .addOnClickListener(R.id.fl_msc_arrow)
        .getView(R.id.iv_msc_choose).setSelected(item.getIs_choice() == 1);
        GlideApp.with(mContext).load(DefaultUtil.getString(item.getStore_logo(), ""))
                .error(R.drawable.default_icon_cir)
                .placeholder(R.drawable.default_icon_cir)
                .circleCrop()
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_msc_avatar));
        initProduct(helper,item);
    }

    private void initProduct(BaseViewHolder helper, MarketSquareCartBean.StoreInfoBean item) {
        // The nested adapter shows this new list and the click handler below indexes the same
        // list, so a click position maps straight to its product.
        List<ProductBean> list =new ArrayList<>();
        if (item.getProducts()!=null&&item.getProducts().size()>0){
            list.addAll(item.getProducts());
            // The nested list is visible only when the store has at least one product. Otherwise
            // it is gone, although an adapter with the empty list is still bound to it.
            helper.setGone(R.id.rv_msc_product,true);
        }else {
            helper.setGone(R.id.rv_msc_product,false);
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_msc_product);
        // Recycled row views keep their decoration, so a count of zero marks a RecyclerView that
        // has not been set up yet. This stops the layout manager and the divider from being added
        // again on every bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.addItemDecoration(mItemDecoration);

        }

        // A new sub-adapter is created on every bind and replaces the one the recycled
        // RecyclerView held before.
        final MarketSquareCartSubAdapter mAdapter = new MarketSquareCartSubAdapter(list);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener registered the click is ignored.
                if (mListener == null) return;
                mListener.itemClick(view.getId(),list.get(position));
            }
        });
    }


}
