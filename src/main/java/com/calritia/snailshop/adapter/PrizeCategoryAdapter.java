/*
 * Shows prize categories in a RecyclerView, each with a picture and a name colored orange when the
 * category's isChoose flag is set and black otherwise. The choice state lives on the
 * PrizeCategoryMsg objects, not in the adapter, so whoever handles a tap must update those flags
 * and refresh the list. A tap on an item's container passes the bound position and the category
 * object to the registered OnMyItemClickListener. Each item is a quarter of CustomApp.with wide.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.PrizeCategoryMsg;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.snail.common.utils.GlideApp;

import java.util.ArrayList;

public class PrizeCategoryAdapter extends RecyclerView.Adapter<PrizeCategoryAdapter.ViewHolder> {
    private Context context;
    private ArrayList<PrizeCategoryMsg> prizeCategoryMsgList;
    private PrizeCategoryAdapter.OnMyItemClickListener listener;

    public PrizeCategoryAdapter(Context context, ArrayList<PrizeCategoryMsg> prizeCategoryMsgList) {
        this.context = context;
        this.prizeCategoryMsgList = prizeCategoryMsgList;
    }

    @Override
    public PrizeCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_prize_category, parent, false);
        return new PrizeCategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PrizeCategoryAdapter.ViewHolder holder, final int position) {
        final PrizeCategoryMsg prizeCategoryMsg = prizeCategoryMsgList.get(position);
        // Both colors are set explicitly because a recycled holder keeps the color of the last
        // item bound to it.
        if (prizeCategoryMsg.isChoose()) {
            holder.iv_itemPrizeCategory_name.setTextColor(context.getResources().getColor(R.color.Orange));
        } else {
            holder.iv_itemPrizeCategory_name.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.iv_itemPrizeCategory_name.setText(prizeCategoryMsg.getName());
        // The preparing drawable is both the placeholder and the error image, so a category
        // without a loadable image shows it instead.
        GlideApp.with(context)
                .load(DefaultUtil.getString(prizeCategoryMsg.getImage_url(), ""))
                .placeholder(R.drawable.preparing)
                .error(R.drawable.preparing)
                .into(holder.iv_itemPrizeCategory_header);

        // The click handler keeps the position and object captured at this bind, so the listener
        // receives the item as it was when the row was last bound.
        holder.ll_itemPrizeCategory_contain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMyItemClick(position, prizeCategoryMsg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return prizeCategoryMsgList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_itemPrizeCategory_contain;
        private ImageView iv_itemPrizeCategory_header;
        private TextView iv_itemPrizeCategory_name;

        public ViewHolder(View view) {
            super(view);
            ll_itemPrizeCategory_contain = (LinearLayout) view.findViewById(R.id.ll_itemPrizeCategory_contain);
            iv_itemPrizeCategory_header = (ImageView) view.findViewById(R.id.iv_itemPrizeCategory_header);
            iv_itemPrizeCategory_name = (TextView) view.findViewById(R.id.iv_itemPrizeCategory_name);

            // With integer division, a CustomApp.with of 1080 makes each item 270 wide, so four
            // fit across. The height follows the content.
            int itemWidth = CustomApp.with / 4;
            int itemHeight = DensityUtil.dip2px(context, 100);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(itemParams);
        }
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives both the index and the category object, so the handler can change its isChoose flag
     * without looking it up.
     */
    public interface OnMyItemClickListener {
        void onMyItemClick(int position, PrizeCategoryMsg prizeCategoryMsg);
    }
}
