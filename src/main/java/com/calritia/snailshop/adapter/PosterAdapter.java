/*
 * Displays PosterMsg items as tiles in a RecyclerView, each showing an image loaded through
 * ShowImage and a name. Every tile is made one third of CustomApp.with wide, and a tap on a tile
 * reports its position through the listener set by setOnMyItemClickListener.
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

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.PosterMsg;
import com.calritia.snailshop.utils.ShowImage;

import java.util.ArrayList;

public class PosterAdapter extends RecyclerView.Adapter<PosterAdapter.ViewHolder> {
    private Context context;
    private ArrayList<PosterMsg> posterMsgList;

    public PosterAdapter(Context context, ArrayList<PosterMsg> posterMsgList) {
        this.context = context;
        this.posterMsgList = posterMsgList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_poster, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String url = posterMsgList.get(position).getImage_url();
        // The preparing drawable is passed to ShowImage as the fallback image for this URL.
        ShowImage.showImage(holder.iv_itemPoster_header, url, R.drawable.preparing);
        holder.tv_itemPoster_name.setText(posterMsgList.get(position).getName());
        holder.ll_itemPoster_contain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the tile was bound, not one looked up at tap
                // time.
                listener.onMyItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return posterMsgList.size();
    }

    private OnMyItemClickListener listener;

    public interface OnMyItemClickListener {
        void onMyItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_itemPoster_contain;
        private ImageView iv_itemPoster_header;
        private TextView tv_itemPoster_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_itemPoster_contain = (LinearLayout) itemView.findViewById(R.id.ll_itemPoster_contain);
            iv_itemPoster_header = (ImageView) itemView.findViewById(R.id.iv_itemPoster_header);
            tv_itemPoster_name = (TextView) itemView.findViewById(R.id.tv_itemPoster_name);
            // Integer division sets the tile width, so a CustomApp.with of 1080 gives 360. The -2
            // height is WRAP_CONTENT. The width is set once, when the holder is created, and is
            // not recomputed on rebinding.
            int with = CustomApp.with / 3;
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(with, -2);
            itemView.setLayoutParams(linearParams);
        }
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }
}
