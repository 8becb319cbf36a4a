/*
 * Shows lesson detail images in a list of SubsamplingScaleImageView rows. Each bind has Glide
 * download the image URL to a local file. When the file is ready, its URI is handed to the view as
 * an ImageSource. The Glide target of the latest request is kept in the view's tag, keyed by the
 * view id, so a later rebind of the same view can clear it.
 */
package com.calritia.snailshop.adapter;

import android.net.Uri;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.LessonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.snail.common.utils.GlideApp;

import java.io.File;
import java.util.List;

public class SnailLessonDetailsImageAdapter extends BaseQuickAdapter<LessonBean.ImagesBean, BaseViewHolder> {
    public SnailLessonDetailsImageAdapter(List<LessonBean.ImagesBean> data) {
        super(R.layout.item_snail_lesson_details_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonBean.ImagesBean item) {
        final SubsamplingScaleImageView imageView = helper.getView(R.id.iv_item_lesson_details);
        Object oldTarget = imageView.getTag(R.id.iv_item_lesson_details);
        // Clearing the earlier target stops a load started for another item from landing in this
        // recycled view.
        if (oldTarget instanceof SimpleTarget) {
            GlideApp.with(mContext).clear((SimpleTarget<?>) oldTarget);
        }
        SimpleTarget<File> target = GlideApp.with(mContext)
                .asFile()
                .load(item.getImg_url())
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                    }
                });
        imageView.setTag(R.id.iv_item_lesson_details, target);
    }
}
