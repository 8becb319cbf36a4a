/*
 * Shows a list of detail images by downloading each URL as a file through Glide. Each file goes to
 * a SubsamplingScaleImageView, which decodes large images in zoomable tiles. The Glide target is
 * stored as a view tag so the next bind of a recycled view can cancel its earlier download.
 */
package com.calritia.snailshop.view.adapter;

import android.net.Uri;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.snail.common.utils.GlideApp;

import java.io.File;
import java.util.List;

public class CloudProductDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CloudProductDetailAdapter(List<String> data) {
        super(R.layout.item_snail_lesson_details_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SubsamplingScaleImageView imageView = helper.getView(R.id.iv_item_lesson_details);
        Object previous = imageView.getTag(R.id.iv_item_lesson_details);
        // Clearing the previous target stops an older download from finishing later and putting
        // the wrong image into a reused view.
        if (previous instanceof SimpleTarget) {
            GlideApp.with(mContext).clear((SimpleTarget<?>) previous);
        }
        SimpleTarget<File> target = GlideApp.with(mContext).asFile().load(item)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File file, Transition<? super File> transition) {
                        imageView.setImage(ImageSource.uri(Uri.fromFile(file)));
                    }
                });
        // Stored under the image view's id as the tag key, which is where the next bind looks for
        // it.
        imageView.setTag(R.id.iv_item_lesson_details, target);
    }
}
