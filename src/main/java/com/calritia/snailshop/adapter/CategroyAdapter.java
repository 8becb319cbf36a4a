/*
 * ListView adapter for product categories that marks one chosen row with a selected background and
 * a visible arrow, and shows each category name. getView reuses recycled rows through a ViewHolder
 * stored as the view's tag. setChoicePos only records the index, so the list has to be notified to
 * redraw, and getChoosedList returns the backing list itself.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ProductCategoryMsg;

import java.util.ArrayList;

public class CategroyAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProductCategoryMsg> productCategoryMsgList;
    /**
     * Starts at 0, so the first row is marked until setChoicePos changes it.
     */
    private int choicePos = 0;


    private LayoutInflater mInflater;


    public CategroyAdapter(Context context, ArrayList<ProductCategoryMsg> productCategoryMsgList) {
        this.productCategoryMsgList = productCategoryMsgList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return productCategoryMsgList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return productCategoryMsgList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            mInflater = LayoutInflater.from(context);
            // Inflating with a null parent drops the layout's root layout params, so the ListView
            // applies default ones.
            convertView = mInflater.inflate(R.layout.item_product_category, null);
            viewHolder = new ViewHolder();
            viewHolder.categoryName = (TextView) convertView.findViewById(R.id.tv_itemproductcate_text);
            viewHolder.rl_itemproductcate_text = (RelativeLayout) convertView.findViewById(R.id.rl_itemproductcate_text);
            viewHolder.iv_itemproductcate_larrow = (ImageView) convertView.findViewById(R.id.iv_itemproductcate_larrow);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already holds its ViewHolder as a tag, so the lookups are skipped.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            viewHolder.rl_itemproductcate_text.setSelected(true);
            viewHolder.iv_itemproductcate_larrow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_itemproductcate_text.setSelected(false);
            viewHolder.iv_itemproductcate_larrow.setVisibility(View.GONE);
        }
        // This check runs last, so choicePos alone decides the final selected state and arrow
        // visibility of the row. With choicePos 2, row 0 ends unselected and row 2 ends selected.
        if (choicePos == position) {
            viewHolder.rl_itemproductcate_text.setSelected(true);
            viewHolder.iv_itemproductcate_larrow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_itemproductcate_text.setSelected(false);
            viewHolder.iv_itemproductcate_larrow.setVisibility(View.GONE);
        }
        viewHolder.categoryName.setText(productCategoryMsgList.get(position).getName());
        return convertView;
    }

    public void setChoicePos(int pos) {
        choicePos = pos;
    }

    public ArrayList<ProductCategoryMsg> getChoosedList() {
        // The live list is returned, not a copy, so changes to it affect this adapter.
        return productCategoryMsgList;
    }

    public class ViewHolder {

        private TextView categoryName;
        private RelativeLayout rl_itemproductcate_text;
        private ImageView iv_itemproductcate_larrow;


    }
}
