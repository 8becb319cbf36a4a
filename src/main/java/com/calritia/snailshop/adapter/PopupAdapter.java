/*
 * Supplies one text row per ShopsMsg to an AdapterView, showing each shop's name. The list passed
 * in is used directly, so the count and the rows follow that list. Rows are recycled: a fresh row
 * is inflated only when no convertView is given, and its TextView is cached in a ViewHolder stored
 * as the view's tag.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ShopsMsg;

import java.util.ArrayList;

public class PopupAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ShopsMsg> shopsMsgList;

    private LayoutInflater mInflater;

    public PopupAdapter(Context context, ArrayList<ShopsMsg> shopsMsgList) {
        this.context = context;
        this.shopsMsgList = shopsMsgList;
    }



    @Override
    public int getCount() {
        return shopsMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return shopsMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so it changes when rows are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is nothing to recycle. Otherwise the tag set below
        // carries the cached holder, so the id lookup runs once per row view.
        if (convertView == null) {
            mInflater = LayoutInflater.from(parent.getContext());
            convertView = mInflater.inflate(R.layout.item_add_store_popup, null);
            holder = new ViewHolder();
            holder.tv_storName = convertView.findViewById(R.id.tv_itemadd_storeName);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The name is bound on every call, recycled or not, so a reused row never keeps the
        // previous shop's name.
        String name = shopsMsgList.get(position).getShopName();

        holder.tv_storName.setText(name);

        return convertView;
    }

    public class ViewHolder {
        private TextView tv_storName;
    }


}
