/*
 * Subclasses Glide's RequestManager so every request it starts is a GlideRequest, keeping that
 * class's typed chaining. as is the only method here that constructs a GlideRequest; asBitmap,
 * asGif, asDrawable, asFile, downloadOnly, download and the load overloads call the superclass,
 * which builds through as, and then cast. Default options passed to setRequestOptions are stored
 * as GlideOptions, wrapping any other RequestOptions first. The synchronized option setters match
 * the superclass methods they override.
 */
package com.snail.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestManager} that returns {@link GlideRequest}s.
 */
public class GlideRequests extends RequestManager {
    /**
     * See {@link RequestManager#RequestManager(Glide, Lifecycle, RequestManagerTreeNode, Context)}.
     */
    public GlideRequests(
            @NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context
    ) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Overridden for the covariant return type.
     *
     * @see RequestManager#as(Class)
     */
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Every typed request starts here; the new builder takes this manager's Glide instance and
        // context, and the manager's default options and lifecycle apply to it.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * Overridden for the covariant return type.
     *
     * @see RequestManager#applyDefaultRequestOptions(RequestOptions)
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        // Merges the options into the current defaults for requests started after this call.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        // Replaces the current defaults outright instead of merging.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * Overridden for the covariant return type.
     *
     * @see RequestManager#clearOnStop()
     */
    @NonNull
    @Override
    public synchronized GlideRequests clearOnStop() {
        // Makes requests be cleared rather than only paused when the lifecycle stops.
        return (GlideRequests) super.clearOnStop();
    }

    /**
     * Overridden for the covariant return type.
     *
     * @see RequestManager#addDefaultRequestListener(RequestListener)
     */
    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(
            RequestListener<Object> requestListener) {
        // Listener added to every request this manager starts, alongside any per-request
        // listeners.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // Decodes to Bitmap, so an animated source yields a single frame.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        // Decodes only as GifDrawable; sources that are not GIFs fail.
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    /**
     * Attempts to always load images as {@link Drawable}s.
     *
     * @see RequestManager#asDrawable()
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> asDrawable() {
        // The load overloads below go through this method, which is why they return Drawable
        // requests.
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * Each load overload is shorthand for asDrawable().load(model) for its model type.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(
            @RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        // Request that only fetches the source into the disk cache and yields the cached File.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(
            @Nullable Object model) {
        // Same as downloadOnly followed by load(model).
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> asFile() {
        // Yields the result as a File and skips the memory cache, without the download-only
        // defaults.
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * Wraps options that are not already {@link GlideOptions} in a new {@link GlideOptions}.
     *
     * @see RequestManager#setRequestOptions(RequestOptions)
     */
    @Override
    protected void setRequestOptions(
            @NonNull RequestOptions requestOptions) {
        // GlideOptions instances are kept as they are; others are copied into a fresh GlideOptions
        // through apply, so defaults stored through this method are of that type.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }
}
