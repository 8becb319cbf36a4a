/*
 * Lists a store's top-level categories, each with a nested two-column grid of subcategories;
 * tapping a subcategory opens MarketStoreProductActivity for that store and subcategory.
 * setmStoreId should be called before any tap, since the store id put in the intent is read from
 * the field at click time. One spacing decoration is shared by every nested grid.
 */
package com.calritia.snailshop.view.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridLayoutItemDecoration;
import com.calritia.snailshop.view.activity.MarketStoreProductActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarketStoreCategoryAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {
    /**
     * Created on the first convert, when mContext is available, and then reused for each nested
     * grid.
     */
    private GridLayoutItemDecoration mLayoutItemDecoration;
    /**
     * Stays 0 until setmStoreId is called.
     */
    private int mStoreId;

    public MarketStoreCategoryAdapter(List<CategoryInfo> data) {
        super(R.layout.item_market_store_category, data);
    }

    public void setmStoreId(int storeId) {
        this.mStoreId = storeId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo item) {
        if (mLayoutItemDecoration == null) {
            // Spacing of 15dp in both directions, converted to pixels.
            mLayoutItemDecoration = new GridLayoutItemDecoration(DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 15));
        }

        helper.setText(R.id.tv_item_msc_big_category, DefaultUtil.getString(item.getName()))
                .addOnClickListener(R.id.ll_item_msc_big_category);

        initSub(helper, item);
    }

    private void initSub(BaseViewHolder helper, CategoryInfo item) {
        // A null subcategory list hides the grid; an empty list still shows it, with no rows.
        if (item.getList() == null) {
            helper.setGone(R.id.rv_item_msc_small_category, false);
            return;
        }

        helper.setGone(R.id.rv_item_msc_small_category, true);
        RecyclerView rv = helper.getView(R.id.rv_item_msc_small_category);
        // A grid that already has a decoration was set up on an earlier bind of this recycled
        // view; repeating the setup would stack another decoration and add the 15dp spacing again.
        if (rv.getItemDecorationCount() == 0) {
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(new GridLayoutManager(mContext, 2));
            rv.addItemDecoration(mLayoutItemDecoration);
        }

        final List<CategoryInfo.ListBean> subDatas = item.getList();
        // A fresh SubAdapter is built on each bind and attached to the recycled grid, replacing
        // the previous category's items; subDatas is captured so a click maps its position to a
        // subcategory of this bind.
        SubAdapter adapter = new SubAdapter(subDatas);
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toCategory(subDatas.get(position));
            }
        });
    }

    private void toCategory(CategoryInfo.ListBean bean) {
        // Extras store_id, id and name carry the current store and the chosen subcategory's id and
        // name to the product screen.
        Intent it = new Intent(mContext, MarketStoreProductActivity.class);
        it.putExtra("store_id", mStoreId);
        it.putExtra("id", bean.getCategory_id());
        it.putExtra("name", bean.getName());
        mContext.startActivity(it);
    }


    class SubAdapter extends BaseQuickAdapter<CategoryInfo.ListBean, BaseViewHolder> {
        public SubAdapter(List<CategoryInfo.ListBean> data) {
            super(R.layout.item_market_store_category_sub, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryInfo.ListBean item) {
            helper.setText(R.id.tv_item_msc_name, DefaultUtil.getString(item.getName()));

        }
    }

}
