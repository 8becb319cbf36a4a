/*
 * Binds product categories to a horizontal RecyclerView strip. One row, at index choicePos, is
 * drawn selected with dark text, and every other row uses light gray text. Each row's width is
 * fixed when its holder is created, from CustomApp.with and the list size. Taps arrive on two
 * paths. A tap on a row's root view goes through this adapter's onClick to the
 * OnRecyclerViewItemClickListener, with the position as text. A tap on the inner RelativeLayout
 * goes to OnMyItemClickListener with the position and its ProductCategoryMsg.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ProductCategoryMsg;

import java.util.ArrayList;

public class SmallCategoryHorizontalAdapter extends RecyclerView.Adapter<SmallCategoryHorizontalAdapter.ViewHolder> implements View.OnClickListener {
    private ArrayList<ProductCategoryMsg> smallCategorys;
    /**
     * Index of the highlighted row; it starts at the first item.
     */
    private int choicePos = 0;
    private Context context;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnMyItemClickListener listener;

    public SmallCategoryHorizontalAdapter(Context context, ArrayList<ProductCategoryMsg> smallCategorys) {
        this.context = context;
        this.smallCategorys = smallCategorys;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the Integer position set in onBindViewHolder, so the listener receives it
        // as a decimal string such as "2".
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, String.valueOf(view.getTag()));
        }
    }

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_itemfragmentrecrvie_text.setText(smallCategorys.get(position).getName());
//使用setTag传递数据
        holder.itemView.setTag(position);
        if (choicePos == position) {
            holder.rl_itemfragmentrecrvie_text.setSelected(true);
            holder.tv_itemfragmentrecrvie_text.setTextColor(context.getResources().getColor(R.color.blackText));
        } else {
            holder.rl_itemfragmentrecrvie_text.setSelected(false);
            holder.tv_itemfragmentrecrvie_text.setTextColor(context.getResources().getColor(R.color.light_gray));
        }
        // Giving the inner layout its own click listener makes it consume its own taps, so those
        // taps reach OnMyItemClickListener instead of the root view's onClick.
        holder.rl_itemfragmentrecrvie_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMyItemClick(position, smallCategorys.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return smallCategorys.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_fragmetn_receivecash, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_itemfragmentrecrvie_text;
        private RelativeLayout rl_itemfragmentrecrvie_text;

        public ViewHolder(View view) {
            super(view);
            tv_itemfragmentrecrvie_text = (TextView) view.findViewById(R.id.tv_itemfragmentrecrvie_text);
            rl_itemfragmentrecrvie_text = (RelativeLayout) view.findViewById(R.id.rl_itemfragmentrecrvie_text);
            // Width is three quarters of CustomApp.with split evenly across the items, but never
            // less than a fifth of those three quarters. With CustomApp.with 1080 and 3 items,
            // 810/3 = 270 is kept; with 10 items, 81 is raised to 162.
            int with = CustomApp.with * 3 / 4 / smallCategorys.size();
            int w = CustomApp.with * 3 / 4 / 5;
            if (with < w) {
                with = w;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(with, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
    }

    public void setChoicePos(int pos) {
        // Only stores the index. The highlight moves when rows are rebound, for example after
        // notifyDataSetChanged.
        this.choicePos = pos;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyItemClickListener {
        public void onMyItemClick(int position, ProductCategoryMsg categoryMsg);
    }
}
