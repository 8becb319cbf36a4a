/*
 * Shows home menu entries in a RecyclerView, each HomeData giving an image resource and a name. A
 * tap on an entry reports its position and name to the OnMyItemClickListener set through
 * setOnMyItemClickListener. The caller then decides what to open by name or by index.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.HomeData;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    /**
     * Must be set before any entry is tapped, because the click handler calls it directly.
     */
    private OnMyItemClickListener listener;

    private Context context;

    /**
     * The caller's list, kept by reference; getItemCount reads its size on every call.
     */
    private ArrayList<HomeData> homeDatas;

    public HomeAdapter(Context context, ArrayList<HomeData> homeDatas) {
        this.context = context;
        this.homeDatas = homeDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HomeData homeData = homeDatas.get(position);
        // getPicture is used as a drawable resource id, not a URL.
        holder.iv_home_header.setImageResource(homeData.getPicture());
        holder.tv_home_name.setText(homeData.getName());
        // The handler captures this bind's position and HomeData and is replaced on every rebind,
        // so a recycled holder always reports the item it currently shows.
        holder.ll_home_contain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMyItemClick(position, homeData.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_home_header;
        private TextView tv_home_name;
        private LinearLayout ll_home_contain;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_home_header = (ImageView) itemView.findViewById(R.id.iv_home_header);
            tv_home_name = (TextView) itemView.findViewById(R.id.tv_home_name);
            ll_home_contain = (LinearLayout) itemView.findViewById(R.id.ll_home_contain);
        }
    }

    public interface OnMyItemClickListener {
        void onMyItemClick(int position, String name);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }
}
