/*
 * Glide-backed loader behind the picture library's ImageEngine interface, handed out as one shared
 * instance. Each load method first returns without loading if ActivityCompatHelper rejects the
 * context. Then, when SdkVersionUtils.isQ() is true, it replaces url with what
 * PictureFileUtils.getPath gives for it parsed as a Uri. Last, it builds a Glide request bound to
 * the context. The methods differ only in sizing, cropping and placeholder.
 */
package com.calritia.snailshop.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calritia.snailshop.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;

public class GlideEngine implements ImageEngine {
    private GlideEngine() {
    }

    /**
     * The JVM initialises the holder class on the first call to createGlideEngine, so the single
     * instance is created lazily and only once.
     */
    private static final class InstanceHolder {
        static final GlideEngine instance = new GlideEngine();
    }

    public static GlideEngine createGlideEngine() {
        return InstanceHolder.instance;
    }

    /**
     * 加载图片
     *
     * @param context 上下文
     * @param url     资源url
     * @param imageView    图片承载控件
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        if (SdkVersionUtils.isQ()) {
            Uri uri = Uri.parse(url);
            // url is overwritten here, so Glide loads the resolved path instead of the string
            // passed in.
            url = PictureFileUtils.getPath(context, uri);
        }

        Glide.with(context).load(url).into(imageView);

    }

    /**
     * 按指定宽高加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        if (SdkVersionUtils.isQ()) {
            Uri uri = Uri.parse(url);
            url = PictureFileUtils.getPath(context, uri);
        }

        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /**
     * 加载相册目录封面
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        if (SdkVersionUtils.isQ()) {
            Uri uri = Uri.parse(url);
            url = PictureFileUtils.getPath(context, uri);
        }

        // override sets the target to 180 by 180 and sizeMultiplier halves it, so the bitmap is
        // decoded at about 90 by 90. Center crop runs before the 8-pixel rounding, so the corners
        // are cut on the already squared image.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180,180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        if (SdkVersionUtils.isQ()) {
            Uri uri = Uri.parse(url);
            url = PictureFileUtils.getPath(context, uri);
        }


        // Grid thumbnails are decoded at 200 by 200 and center-cropped, and the placeholder
        // drawable shows until the image arrives.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }


    /**
     * 停止加载
     */
    @Override
    public void pauseRequests(Context context) {
        // Pauses the requests of the RequestManager Glide keeps for this context, and
        // resumeRequests below restarts them for the same context.
        Glide.with(context).pauseRequests();
    }

    /**
     * 重新加载
     */
    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

}
