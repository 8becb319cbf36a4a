/*
 * Multi-type adapter for SpcBannerBean items: type 1 rows show only a header image, and type 2
 * rows show a title beside a centre-cropped image with 10dp rounded corners. Both constructors
 * register the same two layouts. Item clicks can be reported as bare positions through
 * OnMyItemClickListener.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SpcBannerBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class GalleryAdapter extends BaseMultiItemQuickAdapter<SpcBannerBean, BaseViewHolder> {
    public GalleryAdapter(List<SpcBannerBean> data) {
        super(data);
        // The bean's item type picks the layout; a type other than 1 or 2 has no layout registered
        // here.
        addItemType(1, R.layout.item_gallery);
        addItemType(2, R.layout.item_small_manage_ad);
    }

    /** The gallery screen's form: its ImageMsg items are type 1. */
    @SuppressWarnings("unchecked")
    public GalleryAdapter(List<? extends SpcBannerBean> data, Context context) {
        // Delegates so the layout registration happens in one place; the unchecked cast only lets
        // a list of a subtype be passed in.
        this((List<SpcBannerBean>) data);
    }

    public interface OnMyItemClickListener {
        void onMyItemClick(int position);
    }

    public void setOnMyItemClickListener(final OnMyItemClickListener listener) {
        // Wraps the library's single item-click listener, so a later call replaces the earlier
        // listener, and the adapter and view arguments are dropped.
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onMyItemClick(position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, SpcBannerBean item) {
        if (helper.getItemViewType() == 1) {
            // The same preparing drawable is used while loading and on failure.
            GlideApp.with(mContext).load(DefaultUtil.getString(item.getImage_url(), "")).placeholder(R.drawable.preparing).error(R.drawable.preparing).into((ImageView) helper.getView(R.id.iv_itemGalley_header));
        } else if (helper.getItemViewType() == 2) {
            helper.setText(R.id.tv_smallManage_adt, item.getTitle());
            GlideApp.with(mContext).load(DefaultUtil.getString(item.getImage_url(), ""))
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(mContext, 10)))
                    .placeholder(R.drawable.default_bg_gray)
                    .error(R.drawable.default_tv_box_poster)
                    .into((ImageView) helper.getView(R.id.iv_smallManage_p));
        }
    }
}
