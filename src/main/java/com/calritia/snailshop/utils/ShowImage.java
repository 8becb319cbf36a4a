package com.calritia.snailshop.utils;

import android.widget.ImageView;

import com.snail.common.utils.GlideApp;

/**
 * Loads an image address into an ImageView.
 */
public class ShowImage {

    public static void showImage(ImageView imageView, String url) {
        GlideApp.with(imageView).load(url).into(imageView);
    }

    /**
     * With a placeholder/error drawable.
     */
    public static void showImage(ImageView imageView, String url, int defaultRes) {
        GlideApp.with(imageView).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }
}
