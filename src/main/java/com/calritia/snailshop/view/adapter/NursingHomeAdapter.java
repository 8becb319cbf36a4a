/*
 * Binds service orders to rows that show the member, the products and the order time. The action
 * buttons switch according to whether a cosmetology record exists. Each row's nested pet list is
 * filled with a new ListPetAdapter on every bind.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.NursingHomeBean;
import com.calritia.snailshop.bean.PetBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NursingHomeAdapter extends BaseQuickAdapter<NursingHomeBean.ListBean, BaseViewHolder> {

    public NursingHomeAdapter(List<NursingHomeBean.ListBean> data) {
        super(R.layout.item_nursing_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NursingHomeBean.ListBean item) {
        // A cosmetology_id above 0 shows the view-record label and the edit button; 0 or below
        // shows the one-tap-generate label and hides edit. Both buttons report through the
        // child-click listener.
        helper.setText(R.id.tv_item_nh_name, DefaultUtil.getString(item.getMember_name()))
                .setText(R.id.tv_item_nh_type, DefaultUtil.getString(item.getProducts()))
                .setText(R.id.tv_item_nh_time, String.format("%s服务", DataUtils.getShortTime(item.getOrder_time())))
                .setGone(R.id.tv_item_nh_edit, item.getCosmetology_id() <= 0)
                .setText(R.id.tv_item_nh_create, item.getCosmetology_id() > 0 ? "查看记录" : "一键生成")
                .addOnClickListener(R.id.tv_item_nh_create)
                .addOnClickListener(R.id.tv_item_nh_edit);
        initPets(helper, item.getPet_info());
    }

    /**
     * A null pet list hides the nested view, while an empty one shows it with no rows. The layout
     * manager is set only when absent, so a recycled row reuses it. Nested scrolling is turned off
     * so the pets move with the outer list.
     */
    private void initPets(BaseViewHolder helper, List<PetBean> petsBeans) {
        RecyclerView rv = helper.getView(R.id.rv_item_nh_pets);
        if (petsBeans == null) {
            rv.setVisibility(View.GONE);
            return;
        } else {
            rv.setVisibility(View.VISIBLE);
        }
        ListPetAdapter listPetAdapter = new ListPetAdapter(petsBeans);
        if (rv.getLayoutManager() == null) {
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            rv.setNestedScrollingEnabled(false);
        }
        listPetAdapter.bindToRecyclerView(rv);
    }
}
