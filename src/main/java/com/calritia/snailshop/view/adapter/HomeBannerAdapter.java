/*
 * Feeds BannerBean images to a banner carousel. onCreateHolder inflates an image item and captures
 * the parent's context, which onBindView then uses for Glide. Each image takes either an animated
 * GIF path or a centre-cropped static path, chosen by its URL suffix.
 */
package com.calritia.snailshop.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.BannerBean;
import com.snail.common.utils.GlideApp;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerBean, HomeBannerAdapter.BannerViewHolder> {
    /**
     * Assigned in onCreateHolder; binding always follows holder creation, so it is set before
     * onBindView reads it.
     */
    private Context mContext;

    public HomeBannerAdapter(List<BannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.item_banner_image);
        mContext = parent.getContext();
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        // Only URLs ending exactly in lowercase .gif take the GIF path, so banner.GIF loads as a
        // static image.
        if (data.getImage().endsWith(".gif")) {
            // DATA caches the fetched source bytes on disk rather than decoded or transformed
            // output.
            GlideApp.with(mContext)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .load(data.getImage())
                    .placeholder(R.drawable.default_tv_box_poster)
                    .error(R.drawable.default_tv_box_poster)
                    .into(holder.imageView);
        } else {
            // Static images are cropped to fill the view, and dontAnimate skips the fade-in, with
            // the poster drawable covering loading and failure.
            GlideApp.with(mContext)
                    .load(data.getImage())
                    .placeholder(R.drawable.default_tv_box_poster)
                    .error(R.drawable.default_tv_box_poster)
                    .dontAnimate()
                    .centerCrop()
                    .into(holder.imageView);
        }
    }

    /**
     * Holds the single ImageView, looked up once when the holder is created.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_item_banner_image);
        }
    }
}
