/*
 * A full-screen image viewer that pages through one or more image URLs, showing a "current/total"
 * counter. A tap closes it, and when saving is allowed, a long press offers to save that image.
 * newInstance copies the URLs and an optional start position into the arguments. onCreateDialog
 * inflates the layout, and initView attaches the page listener and then builds one
 * SubsamplingScaleImageView per URL for the adapter. Each page is downloaded by Glide as a file
 * and shown from its URI, with a default drawable if loading fails. Saving runs from a
 * MaterialDialog item to a storage permission request, a Glide bitmap download and
 * FileUtils.savePicture, ending in a toast with the result.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.utils.FileUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 预览大图的dialog
 */
public class ImageDialog extends DialogFragment {

    /**
     * Argument keys for the URL list and the optional start index.
     */
    private static final String IMAGE_URL = "IMAGE_URL";
    private static final String IMAGE_POSITION = "IMAGE_POSITION";

    /**
     * Set in onAttach; while it is null, setData builds no page views.
     */
    private Context mContext;
    /**
     * Optional; told the URL before each save attempt.
     */
    private Callback mCallback;

    private ViewPagerFixed mImagePager;
    private TextView mImageNum;

    /**
     * Start page from the arguments, 0 when none was given.
     */
    private int mCurrentPosition;
    /**
     * Parallel to mImages: the view at index i shows the URL at index i, and the loader and
     * long-press handler both look up URLs by page index.
     */
    private List<String> mImageUrls;
    private List<SubsamplingScaleImageView> mImages;
    /**
     * False by default, so a long press does nothing unless setmIsAllowSave(true) was called.
     */
    private boolean mIsAllowSave;

    /**
     * Everything from the processing marker onward is cut off, e.g. "a/p.jpg?imageView2/w/100"
     * becomes "a/p.jpg", and the same applies to "?x-oss-process=image". Null or empty input
     * passes through unchanged as a one-element list.
     */
    public static ImageDialog newInstance(String url) {
        url = !TextUtils.isEmpty(url) && url.contains("?imageView2") ? url.substring(0, url.indexOf("?imageView2")) : url;
        url = !TextUtils.isEmpty(url) && url.contains("?x-oss-process=image") ? url.substring(0, url.indexOf("?x-oss-process=image")) : url;

        return newInstance(Collections.singletonList(url));
    }

    /**
     * The list is copied into an ArrayList because Bundle stores only ArrayLists, so later changes
     * to the caller's list do not reach the dialog.
     */
    public static ImageDialog newInstance(List<String> imageUrls) {
        Bundle args = new Bundle();
        args.putStringArrayList(IMAGE_URL, new ArrayList<>(imageUrls));
        ImageDialog fragment = new ImageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The position is stored as given; initData applies it only when it falls inside the list and
     * is above 0.
     */
    public static ImageDialog newInstance(List<String> imageUrls, int position) {
        Bundle args = new Bundle();
        args.putStringArrayList(IMAGE_URL, new ArrayList<>(imageUrls));
        args.putInt(IMAGE_POSITION, position);

        ImageDialog fragment = new ImageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_image, null, false);
        initView(view);

        Dialog mDialog = new Dialog(getActivity(), R.style.transparentBgDialog);
        // Tapping outside the image area, or pressing back, closes the viewer.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(view);
        mDialog.show();

        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        return mDialog;
    }

    /**
     * The page listener is attached before initData sets the adapter and start page; setData fills
     * the counter for the start page, and the listener keeps it updated after that.
     */
    private void initView(View view) {
        mImagePager = view.findViewById(R.id.vp_dialog_image);
        mImageNum = view.findViewById(R.id.tv_dialog_image);

        initEvent();
        initData();
    }

    private void initData() {
        mImages = new ArrayList<>();
        mImageUrls = new ArrayList<>();

        // Assumes the dialog was built through newInstance, so the arguments exist; a missing list
        // leaves zero pages.
        List<String> images = getArguments().getStringArrayList(IMAGE_URL);
        mCurrentPosition = getArguments().getInt(IMAGE_POSITION, 0);
        setData(images);

        ImagePagerAdapter imageAdapter = new ImagePagerAdapter(mImages);
        mImagePager.setAdapter(imageAdapter);

        // Page 0 is the pager's default, so it needs no call; positions at or past the end are
        // skipped and the pager stays on the first page.
        if (mCurrentPosition > 0 && images != null && mCurrentPosition < images.size()) {
            mImagePager.setCurrentItem(mCurrentPosition, false);
        }
    }

    private void initEvent() {
        mImagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based, so page index 2 of 5 shows "3/5".
                mImageNum.setText(String.format("%s/%s", (position + 1), mImages.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setData(List<String> images) {
        // If the context or the list is null, both lists stay empty and the adapter reports zero
        // pages.
        if (mContext != null && images != null) {
            mImages.clear();
            mImageUrls.clear();

            mImageUrls.addAll(images);

            //为每张图片创建一个全屏的图片控件
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            for (int i = 0; i < images.size(); i++) {
                SubsamplingScaleImageView img = new SubsamplingScaleImageView(mContext);
                img.setLayoutParams(params);
                mImages.add(img);
            }
        }

        // The counter stays empty for a single image; with 4 images and start position 1 it reads
        // "2/4".
        mImageNum.setText(mImages.size() > 1 ? (mCurrentPosition + 1) + "/" + mImages.size() : "");
    }

    /**
     * Enables the long-press save menu; returns this for chaining.
     */
    public ImageDialog setmIsAllowSave(boolean premission) {
        this.mIsAllowSave = premission;
        return this;
    }

    public ImageDialog addCallback(Callback callback) {
        this.mCallback = callback;
        return this;
    }

    /**
     * Holds the same list object as mImages, not a copy, so setData here clears and refills that
     * shared list.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        /**
         * The URL from the last long press, read once the storage permission is granted.
         */
        private String mSaveUrl;
        private List<SubsamplingScaleImageView> mData;

        public void setData(List<SubsamplingScaleImageView> data) {
            mData.clear();
            mData.addAll(data);

            notifyDataSetChanged();
        }

        ImagePagerAdapter(List<SubsamplingScaleImageView> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view, so an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The prebuilt view for this index is reused every time the page is instantiated, and
            // its image is loaded again each time.
            final SubsamplingScaleImageView photoView = mData.get(position);
            loadImage(position, photoView);

            container.addView(photoView);

            //点击退出
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            //长按保存
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showSaveDialog(mImageUrls.get(position));
                    return false;
                }
            });

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in mData so the page can be added again later.
            container.removeView(mData.get(position));
        }

        /**
         * Glide downloads to a file, and the subsampling view decodes from that file itself
         * instead of from a Glide bitmap.
         */
        private void loadImage(int position, final SubsamplingScaleImageView photoView) {
            GlideApp.with(mContext).
                    asFile().
                    load(mImageUrls.get(position)).
                    into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            photoView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            photoView.setImage(ImageSource.resource(R.drawable.goods_default));
                        }
                    });
        }

        /**
         * Returns early unless saving is allowed; otherwise it shows a one-item menu whose
         * selection requests write access to storage.
         */
        private void showSaveDialog(String url) {
            if (!mIsAllowSave) return;
            mSaveUrl = url;
            new MaterialDialog.Builder(mContext)
                    .items("保存图片")
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            XXPermissions.with(mContext)
                                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                    .interceptor(new SnailPermissionInterceptor("存储权限", "用于保存图片"))
                                    .request(new OnPermissionCallback() {
                                                 @Override
                                                 public void onGranted(List<String> permissions, boolean all) {
                                                     // all is true only when every requested permission
                                                     // was granted; a partial grant shows a toast asking
                                                     // the user to enable storage in settings.
                                                     if (all) {
                                                         beginLoadImg(mSaveUrl);
                                                     } else {
                                                         ToastUtils.showSingleToast("请到设置中打开存储权限后重试");
                                                     }
                                                 }
                                             }
                                    );
                        }
                    }).show();
        }

        private void beginLoadImg(final String url) {
            // The callback runs before the emptiness check, so it also receives empty URLs.
            if (mCallback != null) mCallback.downClick(url);

            if (TextUtils.isEmpty(url)) {
                ToastUtils.showSingleToast("保存失败");
                return;
            }

            // submit() loads without a view target and hands the bitmap to the listener; both
            // handlers return false, so Glide's default handling continues, and a failed download
            // shows no toast.
            GlideApp.with(mContext).
                    asBitmap().
                    load(url).
                    listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            saveToLocal(resource, url);
                            return false;
                        }
                    }).
                    submit();
        }

        /**
         * The file name keeps the extension of the URL's last path segment, or ".jpg" (the format
         * the picture is saved in) when it has none. For example, "x/a.png" saved at millis
         * 1700000000000 becomes "Picture_1700000000000.png", and "x/a" becomes
         * "Picture_1700000000000.jpg".
         */
        private void saveToLocal(Bitmap bitmap, String url) {
            String name = Uri.parse(url).getLastPathSegment();
            FileUtils.savePicture(mContext,
                    bitmap,
                    String.format("Picture_%s%s",
                            System.currentTimeMillis(),
                            name != null && name.contains(".") ? name.substring(name.lastIndexOf(".")) : ".jpg"))
                    .subscribe(new BaseSubscriber<Boolean>() {
                        @Override
                        public void onNextWithCatchError(Boolean result) {
                            super.onNextWithCatchError(result);
                            // On success the toast names FileUtils.CAMERA_PATH as the folder; on
                            // failure it says saving failed.
                            ToastUtils.showSingleToast(result ?
                                    String.format("图片已保存在%s目录下", FileUtils.CAMERA_PATH) :
                                    "保存失败");
                        }
                    });
        }
    }

    /**
     * Receives the URL the user chose to save.
     */
    public interface Callback {
        void downClick(String url);
    }
}
