/*
 * Shows a list of product detail images, each downloaded by Glide to a file and handed as a file
 * URI to a SubsamplingScaleImageView, which takes an image source rather than a drawable. Each
 * view keeps its pending Glide target in a tag so the next bind of that view can cancel it.
 */
package com.calritia.snailshop.view.adapter;

import android.net.Uri;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.snail.common.utils.GlideApp;

import java.io.File;
import java.util.List;

public class MarketSquareProductDetailAdapter extends BaseQuickAdapter<ProductBean.ImagesBean, BaseViewHolder> {

    public MarketSquareProductDetailAdapter(List<ProductBean.ImagesBean> data) {
        super(R.layout.item_snail_lesson_details_image, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ProductBean.ImagesBean item) {
        final SubsamplingScaleImageView imageView = helper.getView(R.id.iv_item_lesson_details);
        // The tag is keyed by the view id; a recycled view still holds the target of the image it
        // showed before, and clearing it stops that older download from calling setImage into this
        // row after the new one.
        Object previous = imageView.getTag(R.id.iv_item_lesson_details);
        if (previous instanceof SimpleTarget) {
            GlideApp.with(mContext).clear((SimpleTarget<?>) previous);
        }
        SimpleTarget<File> target = GlideApp.with(mContext)
                .asFile()
                .load(String.format("%s", item.getImage_url()))
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                    }
                });
        // Stored after the request starts so the next convert for this recycled view finds and
        // clears it.
        imageView.setTag(R.id.iv_item_lesson_details, target);

    }
}
