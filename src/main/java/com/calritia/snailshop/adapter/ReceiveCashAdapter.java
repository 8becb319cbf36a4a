/*
 * Shows product categories in a list where the row at choicePos is marked selected and colored
 * orange while the others are light gray. Views are recycled through a ViewHolder stored in each
 * row's tag. A tap on a row only passes its position and category to OnMyItemClickListener. The
 * highlight moves only through setChoicePos, which stores the index without redrawing, so rows
 * change color only after they are bound again.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ProductCategoryMsg;

import java.util.ArrayList;

public class ReceiveCashAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProductCategoryMsg> categoryList;
    // 自定义 Item 点击的监听器
    private OnMyItemClickListener listener;
    // 设置选中
    private int choicePos = 0;
    private LayoutInflater mInflater;

    public class ViewHolder {
        private TextView categoryName;
        private RelativeLayout rl_itemreceivecash_text;
    }

    /**
     * Keeps the caller's list rather than a copy, so count and items follow later changes to that
     * list.
     */
    public ReceiveCashAdapter(Context context, ArrayList<ProductCategoryMsg> categoryList) {
        this.categoryList = categoryList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row index.
        return position;
    }
    // 设置自定义 Item 点击的监听器
    public void setOnMyItemClickListener(OnMyItemClickListener listener){
        this.listener = listener;
    }
    // 自定义 Item 点击监听器
    public interface OnMyItemClickListener{
        void onMyItemClick(int position, ProductCategoryMsg category);
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Inflation and view lookups happen only for new rows; recycled rows reuse the holder
        // saved by setTag.
        if (convertView == null) {
            mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.item_receive_cash, null);
            viewHolder = new ViewHolder();
            viewHolder.categoryName = (TextView) convertView
                    .findViewById(R.id.tv_itemreceivecash_text);
            viewHolder.rl_itemreceivecash_text = (RelativeLayout)convertView
                    .findViewById(R.id.rl_itemreceivecash_text);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the state and color, because a recycled view may still carry the look
        // of the row it showed before.
        if (choicePos == position) {
            viewHolder.rl_itemreceivecash_text.setSelected(true);
            viewHolder.categoryName.setTextColor(context.getResources().getColor(R.color.Orange));
        } else {
            viewHolder.rl_itemreceivecash_text.setSelected(false);
            viewHolder.categoryName.setTextColor(context.getResources().getColor(R.color.light_gray));
        }
        // The listener is attached again on each bind so it captures this row's position, not the
        // one the view held earlier.
        viewHolder.rl_itemreceivecash_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMyItemClick(position, categoryList.get(position));
            }
        });

        viewHolder.categoryName.setText(categoryList.get(position).getName());

        return convertView;
    }


    /**
     * If the index matches no row, no row is highlighted.
     */
    public void setChoicePos(int choicePos) {
        this.choicePos = choicePos;
    }
}
