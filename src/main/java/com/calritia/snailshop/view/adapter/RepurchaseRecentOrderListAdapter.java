/*
 * Binds each recent repurchase order row with the member name, the order update time as
 * yyyy-MM-dd, the product text and a nested vertical list of that order's pets. Each row builds
 * its own PetsAdapter during binding. A tap on a pet is passed up through OnPetClickListener with
 * two indexes: the outer row and the pet inside it. The listener is read when the tap happens, so
 * it can be set at any time before then.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PetBean;
import com.calritia.snailshop.bean.RepurchaseRecentOrderBean;
import com.calritia.snailshop.utils.DataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RepurchaseRecentOrderListAdapter extends BaseQuickAdapter<RepurchaseRecentOrderBean, BaseViewHolder> {
    public interface OnPetClickListener {
        /**
         * repurchasePosition is the outer row's layout position at tap time, and petPosition is
         * the index within that row's pet list.
         */
        void onClick(int repurchasePosition, int petPosition);
    }

    private OnPetClickListener onPetClickListener;

    public RepurchaseRecentOrderListAdapter(List<RepurchaseRecentOrderBean> data) {
        super(R.layout.item_recent_repurchase_order, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, RepurchaseRecentOrderBean item) {
        helper.setText(R.id.tv_item_rro_member_name, item.getMember_name())
                .setText(R.id.tv_item_rro_time, DataUtils.stampToDate("yyyy-MM-dd", item.getOrder_updated()))
                .setText(R.id.tv_item_rro_items, item.getProduct_str());
        //初始化pets
        RecyclerView rv_pets = helper.getView(R.id.rv_item_rro_pets);
        // A new layout manager and PetsAdapter are created on every bind, so a recycled row's
        // nested list is fully replaced rather than updated.
        rv_pets.setLayoutManager(new LinearLayoutManager(mContext));
        // A null pet list is swapped for an empty one, so the nested list shows no rows instead of
        // receiving null.
        PetsAdapter adapter = new PetsAdapter(item.getPets() == null ? new ArrayList<PetBean>() : item.getPets());
        adapter.bindToRecyclerView(rv_pets);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onPetClickListener != null) {
                    // The outer position is read from the holder at click time rather than
                    // captured during binding, so it reflects the row's current place after
                    // inserts or moves.
                    onPetClickListener.onClick(helper.getLayoutPosition(), position);
                }
            }
        });
    }

    private static class PetsAdapter extends BaseQuickAdapter<PetBean, BaseViewHolder> {

        PetsAdapter(List<PetBean> data) {
            super(R.layout.item_recent_repurchse_order_pet, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PetBean item) {
            // A sex value of 1 selects icon_dog_dd, and every other value, including 0, selects
            // icon_dog_mm.
            helper.setText(R.id.tv_item_rro_pet_name, item.getName())
                    .setText(R.id.tv_item_rro_pet_species_name, item.getSpecies_name())
                    .setImageResource(R.id.iv_item_rro_pet, item.getSex() == 1 ? R.drawable.icon_dog_dd : R.drawable.icon_dog_mm);
        }
    }

    public void setOnPetClickListener(OnPetClickListener onPetClickListener) {
        this.onPetClickListener = onPetClickListener;
    }
}
