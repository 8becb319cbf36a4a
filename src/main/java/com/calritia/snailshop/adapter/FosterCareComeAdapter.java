/*
 * Shows a list of item names as fixed-width tiles, each labelled with its name and given a
 * matching background picture. The list and context passed to the constructor are kept. The
 * context inflates item_foster_care_come and also sizes each tile in the holder, and getItemCount
 * follows the list's current size.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DensityUtil;

import java.util.List;

public class FosterCareComeAdapter extends RecyclerView.Adapter<FosterCareComeAdapter.ViewHolder> {

    private List<String> comeList;
    private Context context;

    public FosterCareComeAdapter(List<String> comeList, Context context){
        this.comeList=comeList;
        this.context= context;
    }
    @Override
    public FosterCareComeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_foster_care_come,parent,false);
        return  new FosterCareComeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Matches the exact strings from the list; only these six values get text and a
        // background, as the switch has no default branch.
        switch (comeList.get(position)){
            case "药":
                holder.tv_itemFosterCareCome.setText("药");
                holder.tv_itemFosterCareCome.setBackgroundResource(R.drawable.pet_medicine);
                break;
            case "水盆":
                holder.tv_itemFosterCareCome.setText("水盆");
                holder.tv_itemFosterCareCome.setBackgroundResource(R.drawable.pet_water);
                break;
            case "食盆":
                holder.tv_itemFosterCareCome.setText("食盆");
                holder.tv_itemFosterCareCome.setBackgroundResource(R.drawable.pet_eat);
                break;
            case "衣服":
                holder.tv_itemFosterCareCome.setText("衣服");
                holder.tv_itemFosterCareCome.setBackgroundResource(R.drawable.pet_clothes);
                break;
            case "宠粮":
                holder.tv_itemFosterCareCome.setText("宠粮");
                holder.tv_itemFosterCareCome.setBackgroundResource(R.drawable.pet_food);
                break;
            case "项圈":
                holder.tv_itemFosterCareCome.setText("项圈");
                holder.tv_itemFosterCareCome.setBackgroundResource(R.drawable.pet_collar);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return comeList.size();
    }

    /**
     * Inner rather than static so it can use the adapter's context to convert the tile width.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_itemFosterCareCome;
        public ViewHolder(View view) {
            super(view);
            tv_itemFosterCareCome=(TextView) view.findViewById(R.id.tv_itemFosterCareCome);
            // Replaces the inflated row's layout params with a fixed 80dp width converted to
            // pixels (240 px at a density of 3) and a wrap-content height, so every tile has the
            // same width whatever its text.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(DensityUtil.dip2px(context,80), LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }

    }
}
