/*
 * Glide target that shows bitmaps as circles in an ImageView. The loaded bitmap, and any
 * BitmapDrawable passed as a placeholder or error image, go through bindCircleBitmapToImageView,
 * which wraps the bitmap in a circular RoundedBitmapDrawable. Other drawables are set unchanged.
 */
package com.calritia.snailshop.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.ImageViewTarget;

public class CircleBitmapTarget extends ImageViewTarget<Bitmap> {

    /**
     * Factory that does the same as the constructor.
     */
    public static CircleBitmapTarget crate(ImageView view) {
        return new CircleBitmapTarget(view);
    }

    public CircleBitmapTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        bindCircleBitmapToImageView(resource);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        // Only BitmapDrawables are made circular. Any other drawable, such as a colour or a shape,
        // is shown as it is.
        if (drawable instanceof BitmapDrawable) {
            bindCircleBitmapToImageView(((BitmapDrawable) drawable).getBitmap());
        } else {
            view.setImageDrawable(drawable);
        }
    }

    private void bindCircleBitmapToImageView(Bitmap bitmap) {
        //创建圆角图片
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(view.getContext().getResources(), bitmap);
        // Setting circular crops the image to a centred circle sized by the bitmap's shorter side.
        circularBitmapDrawable.setCircular(true);
        //圆角赋值
        view.setImageDrawable(circularBitmapDrawable);
    }
}
