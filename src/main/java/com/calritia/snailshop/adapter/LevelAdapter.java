/*
 * Feeds a list widget with the names of VipCardMsg entries, one text row per entry, reusing rows
 * through a view holder kept in each row's tag.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.VipCardMsg;

import java.util.ArrayList;

public class LevelAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<VipCardMsg> vipCardMsgList;
    private Context context;

    public LevelAdapter(Context context, ArrayList<VipCardMsg> vipCardMsgList) {
        this.context = context;
        this.vipCardMsgList = vipCardMsgList;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so a null list throws here, and later changes to it show
        // only after the owner calls notifyDataSetChanged.
        return vipCardMsgList.size();
    }

    @Override
    public Object getItem(int i) {
        return vipCardMsgList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they do not stay attached to an entry when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            mInflater = LayoutInflater.from(viewGroup.getContext());
            // Inflated without a parent, so the root's layout params are not resolved against the
            // list.
            convertView = mInflater.inflate(R.layout.item_popup_level, null);
            holder = new ViewHolder();
            holder.tv_popuplevel_level = (TextView) convertView.findViewById(R.id.tv_popuplevel_level);
            // Storing the holder in the tag lets recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = vipCardMsgList.get(i).getName();
        holder.tv_popuplevel_level.setText(name);
        return convertView;
    }

    public class ViewHolder {


        private TextView tv_popuplevel_level;
    }

}
