/*
 * Shows each image box of a poster as a thumbnail, loaded with Glide at a fixed size of 100 dp on
 * each side. Tapping any item opens an ImageDialog over every image URL in the adapter, starting
 * at the tapped position, with saving allowed.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.view.customview.ImageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class TvBoxPosterDetailPicAdapter extends BaseQuickAdapter<PosterPositionBean
    .ImgBoxListBean, BaseViewHolder> {


    /**
     * Built on the first tap from the adapter's data as it is at that moment, then reused for
     * every later tap.
     */
    private List<String> mPreviewImgs;

    public TvBoxPosterDetailPicAdapter(List<PosterPositionBean.ImgBoxListBean> data) {
        super(R.layout.item_simple_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterPositionBean.ImgBoxListBean item) {
        GlideApp.with(mContext)
                .load(item.getUrl())
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext,100),DensityUtil.dip2px(mContext,100))
                .into((ImageView) helper.getView(R.id.iv_item_simple_pic));
        // A new listener is set on each bind, so a recycled row always opens the preview for its
        // current position.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPreviewImgs==null){
                    mPreviewImgs=new ArrayList<>();
                    for (PosterPositionBean.ImgBoxListBean imgBoxListBean : mData) {
                        mPreviewImgs.add(imgBoxListBean.getUrl());
                    }
                }
                // mContext must be an Activity, or this cast throws. The layout position is used
                // as the starting index into the URL list.
                ImageDialog.newInstance(mPreviewImgs, helper.getLayoutPosition())
                        .setmIsAllowSave(true)
                        .show(((Activity) mContext).getFragmentManager(), "IMG");
            }
        });
    }

}
