/*
 * Lists pet types under sticky headers in a StickyListHeadersListView. Each PetTypeMsg supplies a
 * display name, a header title and a header key, and getHeaderId parses the key as a long. Headers
 * and rows keep their views in a holder stored as the view tag. Tapping a row's name area reports
 * the position and its PetTypeMsg to the OnMyItemClickListener set through
 * setOnMyItemClickListener.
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
import com.calritia.snailshop.dataBean.PetTypeMsg;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class PetTypeAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;
    private ArrayList<PetTypeMsg> petTypeMsgList;
    /**
     * Created once from the constructor context and used for item rows only. Headers inflate
     * through a new LayoutInflater.from(context).
     */
    private LayoutInflater mInflater;
    private OnMyItemClickListener listener;

    public PetTypeAdapter(Context context, ArrayList<PetTypeMsg> petTypeMsgList) {
        this.context = context;
        this.petTypeMsgList = petTypeMsgList;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderView headerView;
        if (convertView == null) {
            headerView = new HeaderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.header_pet_type, parent, false);
            headerView.tv_headerType_type = (TextView)convertView.findViewById(R.id.tv_headerType_type);

            convertView.setTag(headerView);
        } else {
            headerView = (HeaderView) convertView.getTag();
        }
        headerView.tv_headerType_type.setText(petTypeMsgList.get(position).getHeaderName());
        return convertView;
    }

    public class HeaderView {
        private TextView tv_headerType_type;
    }

    @Override
    public long getHeaderId(int position) {
        // The header key must be a numeric string: "12" gives id 12, while a null or non-numeric
        // key makes Long.parseLong throw. Adjacent types with equal ids share one header.
        return Long.parseLong(petTypeMsgList.get(position).getHeader());
    }

    @Override
    public int getCount() {
        return petTypeMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return petTypeMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_pet_type, null);
            holder.rl_petType_name = (RelativeLayout) convertView.findViewById(R.id.rl_petType_name);
            holder.tv_petType_name = (TextView) convertView.findViewById(R.id.tv_petType_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new listener is set on each bind, capturing this call's position, so a reused row
        // reports the entry it currently shows. The listener field must be set before any tap,
        // because it is called without a null check.
        holder.rl_petType_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read again at click time by position, so it reflects the list's
                // contents when the tap happens.
                listener.onMyItemClick(position,petTypeMsgList.get(position));
            }
        });
        holder.tv_petType_name.setText(petTypeMsgList.get(position).getName());
        return convertView;
    }

    private class ViewHolder {
        private RelativeLayout rl_petType_name;
        private TextView tv_petType_name;
    }

    /**
     * item中的点击事件
     * @param listener
     */
    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped position and its PetTypeMsg, typed as Object.
     */
    public interface OnMyItemClickListener {
        void onMyItemClick(int position, Object item);
    }
}
