/*
 * Draws a pet's history as a timeline grouped by year. Each outer row shows a year and hosts a
 * nested RecyclerView, where a TimeTreeBodyAdapter renders that year's records. Each record gets a
 * title and icon chosen by its kind, plus date, medicine text and store name, and the greyed
 * styling applies when is_execute is 0. The outer adapter works out whether its row is the last
 * year group and passes that flag in. Only the final record of that group hides the bottom
 * connector line.
 */
package com.calritia.snailshop.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PetDetailsBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PetDetailsAdapter extends BaseQuickAdapter<PetDetailsBean.AllRecordsBean,BaseViewHolder>{

    public PetDetailsAdapter(List<PetDetailsBean.AllRecordsBean> data){
        super(R.layout.item_time_tree_head,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetDetailsBean.AllRecordsBean item) {
        // A null item returns early without touching the row's views.
        if (item==null){
            return;
        }
        helper.setText(R.id.tv_item_time_tree_head_date, String.valueOf(item.getYear()));
        List<PetDetailsBean.AllRecordsBean.ListBean> list = item.getList();
        // With no records, the row shows only the year and no nested adapter is built for it.
        if (list==null||list.size()==0){
            return;
        }
        //通过接口的position来判断是否是最后一条数据
        boolean isLast = getItemCount() == helper.getLayoutPosition() + 2;
        RecyclerView recyclerView = helper.itemView.findViewById(R.id.rv_time_tree_header);
        // A new layout manager and a new inner adapter are created on every bind, so the nested
        // list is rebuilt each time the row is bound.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        TimeTreeBodyAdapter timeTreeBodyAdapter = new TimeTreeBodyAdapter(isLast,item.getList());
        timeTreeBodyAdapter.bindToRecyclerView(recyclerView);
        timeTreeBodyAdapter.openLoadAnimation();
    }

    static class TimeTreeBodyAdapter extends BaseQuickAdapter<PetDetailsBean.AllRecordsBean.ListBean,BaseViewHolder>{

        /**
         * True only for the inner list of the last year group. It limits the line-hiding check to
         * that group.
         */
        private  boolean isLast;
        public TimeTreeBodyAdapter(boolean isLast,List<PetDetailsBean.AllRecordsBean.ListBean> listBeans) {
            super(R.layout.item_time_tree_body, listBeans);
            this.isLast=isLast;
        }

        @Override
        protected void convert(BaseViewHolder helper, PetDetailsBean.AllRecordsBean.ListBean item) {
            String name;
            ImageView iv_item_pet_type = helper.itemView.findViewById(R.id.iv_item_time_tree_body_icon);
            // Kinds 1–4 and 7 pick the "_null" icon when is_execute is 0 and the normal icon
            // otherwise. Kinds 5, 6 and 8 always use one icon. Any other kind gets the
            // default_data string as its title and leaves the icon unchanged.
            switch (item.getKind()){
                case 1:
                    name = "疫苗";
                    iv_item_pet_type.setImageResource(item.getIs_execute()==0?R.drawable.ic_item_pet_vaccine_null:R.drawable.ic_item_pet_vaccine);
                    break;
                case 2:
                    name = "外驱";
                    iv_item_pet_type.setImageResource(item.getIs_execute()==0?R.drawable.ic_item_pet_out_null:R.drawable.ic_item_pet_out);
                    break;
                case 3:
                    name = "内驱";
                    iv_item_pet_type.setImageResource(item.getIs_execute()==0?R.drawable.ic_item_pet_in_null:R.drawable.ic_item_pet_in);
                    break;
                case 4:
                    name = "健康报告";
                    iv_item_pet_type.setImageResource(item.getIs_execute()==0?R.drawable.ic_item_pet_health_check_null:R.drawable.ic_item_pet_health_check);
                    break;
                case 5:
                    name = "预约";
                    iv_item_pet_type.setImageResource(R.drawable.ic_item_pet_appointment);
                    break;
                case 6:
                    name = "寄养";
                    iv_item_pet_type.setImageResource(R.drawable.ic_item_pet_foster_care);
                    break;
                case 7:
                    name = "内外同驱";
                    iv_item_pet_type.setImageResource(item.getIs_execute()==0?R.drawable.ic_item_pet_in_and_out_null:R.drawable.ic_item_pet_in_and_out);
                    break;
                case 8:
                    name = "消费";
                    iv_item_pet_type.setImageResource(R.drawable.ic_item_pet_order);
                    break;
                default:name = mContext.getString(R.string.default_data);
            }
            // For is_execute 0, BaseViewHolder.setGone(id, true) makes the no-execute label
            // visible, because its boolean means "visible". The title and content are also
            // recoloured to the two grey shades.
            if (item.getIs_execute() == 0) {
                helper.setGone(R.id.tv_item_time_tree_body_no_excute,true);
                helper.setTextColor(R.id.tv_item_time_tree_body_title, ContextCompat.getColor(mContext,R.color.color_66));
                helper.setTextColor(R.id.tv_item_time_tree_body_content, ContextCompat.getColor(mContext,R.color.color_99));
            }
            // Action time is formatted as "MM/dd", and medicine and store name pass through
            // DefaultUtil.getString. The chain name is shown only when CustomApp.isChain is true.
            helper.setText(R.id.tv_item_time_tree_body_title, name)
                    .setText(R.id.tv_item_time_tree_body_date, DataUtils.stampToDate("MM/dd", item.getAction_time()))
                    .setText(R.id.tv_item_time_tree_body_content, DefaultUtil.getString(item.getMedicine()))
                    .setText(R.id.tv_item_time_tree_body_chain_name,DefaultUtil.getString(item.getStore_name()))
                    .setGone(R.id.tv_item_time_tree_body_chain_name, CustomApp.isChain);
            // Matches only the final record of the last group. For example, with 3 records in that
            // group, position 2 hides view_line_time_tree_bottom so the timeline ends there.
            if (isLast&&getItemCount()==helper.getLayoutPosition()+1){
                helper.setGone(R.id.view_line_time_tree_bottom,false);
            }
        }

    }


}
