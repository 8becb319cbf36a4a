/*
 * Shows a full-screen, swipeable preview of the pictures passed in the "pictures" extra, starting
 * at the "position" extra, and lets the user delete them. One PhotoView is built per shown picture
 * in mImages, kept at the same indices as mPictures. ImagePagerAdapter places those views in the
 * pager and loads each URL through Glide when its page is created. Deleting removes the current
 * index from both lists and sets isDelete; leaving by the title back button or the back key then
 * returns the shortened list as the result, while a session with no deletions returns none.
 */
package com.calritia.snailshop.view.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PictureAddBean;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.ViewPagerFixed;
import com.luck.picture.lib.photoview.PhotoView;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class PicturePreviewActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.vp_pp_picture)
    ViewPagerFixed vpPpPicture;

    /**
     * Index of the page on screen; set from the extra, then by swipes, and used by
     * deletePicture().
     */
    private int mCurrentPosition;
    /**
     * Views at the same indices as mPictures; ImagePagerAdapter holds this same list as mData.
     */
    private List<PhotoView> mImages;
    private List<PictureAddBean> mPictures;
    private ImagePagerAdapter mAdapter;
    /**
     * Set once any picture is deleted; only then does finishWith() send a result.
     */
    private boolean isDelete;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initViewPager();
        initEvent();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_picture_preview;
    }

    private void initView() {
        titleName.setTextColor(Color.WHITE);
        titleRightImg.setImageResource(R.drawable.cof_delete);
        titleRightImg.setVisibility(View.VISIBLE);
        rlIncludeTitle.setBackgroundColor(Color.parseColor("#151419"));
        // 获取图片
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras both stay unset and initViewPager() returns early.
            mPictures = bundle.getParcelableArrayList("pictures");
            mCurrentPosition = bundle.getInt("position");
        }
    }


    private void initViewPager() {

        if (ArrayUtil.isNullOrEmpty(mPictures)) return;

        mImages = new ArrayList<>();
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewPager.LayoutParams.MATCH_PARENT;
        params.height = ViewPager.LayoutParams.MATCH_PARENT;

        // 实例化需要显示的图片（末尾类型为 0 的项不显示）
        int size = mPictures.get(mPictures.size() - 1).getItemType()
                == 0 ? mPictures.size() - 1
                : mPictures.size();

        // For example, four pictures ending in a type 0 item give size 3, so three pages are built
        // and that last item is never shown or deleted.
        for (int i = 0; i < size; i++) {
            PhotoView view = new PhotoView(this);
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.CENTER);
            mImages.add(view);
        }
        mAdapter = new ImagePagerAdapter(mImages);
        vpPpPicture.setAdapter(mAdapter);
        // The start page is set without animation; the title then reads "2/3" for position 1 of
        // three pages.
        if (mPictures != null && mCurrentPosition < mPictures.size()) {
            vpPpPicture.setCurrentItem(mCurrentPosition, false);
        }
        titleName.setText((mCurrentPosition + 1) + "/" + mImages.size());
    }

    private void initEvent() {
        vpPpPicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps mCurrentPosition in step with swipes so a delete acts on the page shown.
                PicturePreviewActivity.this.mCurrentPosition = position;
                PicturePreviewActivity.this.titleName.setText((position + 1) + "/" + mImages.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.title_left, R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishWith();
                break;
            case R.id.title_right_img:
                deletePicture();
                break;
        }
    }

    /**
     * The back key is consumed and routed through finishWith(), so a deletion is reported the same
     * way as with the title back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishWith();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves the prebuilt PhotoViews; each page object is the view itself, which
     * isViewFromObject() checks by identity.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        private List<PhotoView> mData;

        ImagePagerAdapter(List<PhotoView> data) {
            this.mData = data;
        }

        public void setData(List<PhotoView> data) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view at position is reused, and its image is loaded again each time the pager
            // recreates the page.
            PhotoView photoView = mData.get(position);
            loadImage(position, photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on
            // notifyDataSetChanged(), so a deleted view leaves the screen at once.
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * 用Glide加载网络图片
         */
        private void loadImage(int position, PhotoView photoView) {

            // Cycles the view's image level through the drawable range 0 to 10000 every 800 ms,
            // without end, to move the placeholder while Glide loads.
            ObjectAnimator animator = ObjectAnimator.ofInt(photoView,
                    "ImageLevel", 0, 10000);
            animator.setDuration(800);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
            // Stops the animation if the page or screen goes away before the load ends.
            photoView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    animator.cancel();
                    v.removeOnAttachStateChangeListener(this);
                }
            });

            // Loads the picture at the same index in mPictures, which holds because the two lists
            // are kept parallel.
            GlideApp.with(PicturePreviewActivity.this)
                    .load(mPictures.get(position).getPicUrl())
                    .placeholder(R.drawable.rotate_pro)
                    .error(R.drawable.goods_default)
                    .fitCenter()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide still put the error drawable or the
                            // loaded image on the view; the listener only stops the animator.
                            animator.cancel();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            animator.cancel();
                            return false;
                        }

                    })
                    .into(photoView);

        }
    }

    /**
     * getParcelableArrayList() returns an ArrayList, so the cast holds; the list still ends with
     * any trailing type 0 item, since deletes only remove shown pages.
     */
    private void finishWith() {
        if (isDelete) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("pictures", (ArrayList<PictureAddBean>) mPictures);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void deletePicture() {
        isDelete = true;
        // The same index leaves both lists so they stay parallel; the pager then rebuilds its
        // pages.
        mImages.remove(mCurrentPosition);
        mPictures.remove(mCurrentPosition);
        mAdapter.notifyDataSetChanged();
        titleName.setText((mCurrentPosition + 1) + "/" + mImages.size());
        // Deleting the last page closes the preview and returns the emptied list.
        if (mImages.size() == 0) {
            finishWith();
        }
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_151419;
    }
}
