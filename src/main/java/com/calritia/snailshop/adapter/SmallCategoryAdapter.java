/*
 * ListView adapter for subcategories that shows each name next to a choose button. Tapping the
 * button opens SortActivity with that subcategory's id under the key "categoryId". Row views are
 * recycled through a ViewHolder kept as the view's tag, and setList swaps in a new list and
 * redraws.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.SortActivity;
import com.calritia.snailshop.dataBean.ProductCategoryMsg;

import java.util.ArrayList;

public class SmallCategoryAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference; getCount reads its size, so it must be non-null
     * whenever the list is shown.
     */
    private ArrayList<ProductCategoryMsg> smallCategoryList;
    private Context context;
    private LayoutInflater mInflater;


    public SmallCategoryAdapter(Context smallCategoryt, ArrayList<ProductCategoryMsg> list) {

        this.context = smallCategoryt;
        this.smallCategoryList = list;
    }


    @Override
    public int getCount() {
        return smallCategoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return smallCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is passed in, and the inflater is fetched
        // again each time.
        if (convertView == null) {
            mInflater = LayoutInflater.from(context);
            // With no parent given, the layout params on the item layout's root are ignored.
            convertView = mInflater.inflate(R.layout.item_fragment_small_category, null);
            viewHolder = new ViewHolder();
            viewHolder.smallcategoryName = (TextView) convertView.findViewById(R.id.tv_itemfsc_smallcate);
            viewHolder.tv_itemfsc_choose = (TextView) convertView.findViewById(R.id.tv_itemfsc_choose);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.smallcategoryName.setText(smallCategoryList.get(position).getName());
        // The listener is set again on every bind, so a recycled row opens the category at its
        // current position rather than the one it first showed.
        viewHolder.tv_itemfsc_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at tap time from whatever list smallCategoryList then holds, at
                // the captured position.
                String category_id = smallCategoryList.get(position).getCategory_id();
                Intent intent = new Intent(context, SortActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", category_id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public class ViewHolder {
        private TextView smallcategoryName;          //小分类
        private TextView tv_itemfsc_choose;
    }

    /**
     * 更新smallCategoryList
     *
     * @param smallCategoryList
     */
    public void setList(ArrayList<ProductCategoryMsg> smallCategoryList) {
        // Replaces the list reference without copying it, then redraws every row.
        this.smallCategoryList = smallCategoryList;
        notifyDataSetChanged();
    }

}
