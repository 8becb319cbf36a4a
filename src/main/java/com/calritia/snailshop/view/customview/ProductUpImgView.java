/*
 * Hosts three picture grids on a product form: one video slot, a head-picture grid and a
 * body-picture grid, each a PictureAddAdapter over its own list. In these lists item type 0 is the
 * "add" tile, 1 a picture and 2 a video. Tapping an add tile opens PictureSelectorUtil, and
 * results are inserted into the matching list. Tapping a filled tile opens a preview activity
 * through mLauncher, whose result replaces that list. mIsHeadImg is the state shared by both
 * paths: it is set before each launch and says which grid a callback should update. Callers fill
 * the grids with the set* methods and read them back with the get* methods, which drop the add
 * tiles.
 */
package com.calritia.snailshop.view.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PictureAddBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.ItemDragTouchHelper;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.activity.PicturePreviewActivity;
import com.calritia.snailshop.view.activity.VideoPreviewActivity;
import com.calritia.snailshop.view.adapter.PictureAddAdapter;
import com.snail.shop.common.util.PictureSelectorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Compound view that inflates view_product_up_img and owns the data lists behind its three grids.
 */
public class ProductUpImgView extends FrameLayout {

    private Context mContext;
    private LinearLayout llViewVideos;
    private RecyclerView rvViewVideos, rvViewHeads, rvViewBodys;
    private PictureAddAdapter mVideoAdapter, mHeadAdapter, mBodyAdapter;
    private List<PictureAddBean> mVideos, mHeadPictures, mBodyPictures;
    /**
     * Picks the head list (true) or the body list (false) when a selector callback or preview
     * result arrives; it must be set before the selector or preview is opened.
     */
    private boolean mIsHeadImg = true;
    /**
     * Registered only when the context is an AppCompatActivity; both preview methods launch
     * through it.
     */
    private ActivityResultLauncher<Intent> mLauncher;

    public ProductUpImgView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ProductUpImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductUpImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated without a parent, so the root's XML layout params are not applied and the
        // explicit MATCH_PARENT/WRAP_CONTENT params below are used instead.
        View upImgRoot = LayoutInflater.from(context).inflate(R.layout.view_product_up_img, null);
        addView(upImgRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Order matters: the views must be found before initRecycler binds adapters to them, and
        // the adapters must exist before initEvent sets their click listeners.
        initView(upImgRoot);
        initRecycler();
        initEvent();
    }

    private void initView(View view) {
        llViewVideos = view.findViewById(R.id.ll_view_videos);
        rvViewVideos = view.findViewById(R.id.rv_view_videos);
        rvViewHeads = view.findViewById(R.id.rv_view_heads);
        rvViewBodys = view.findViewById(R.id.rv_view_bodys);
    }

    private void initRecycler() {
        mVideos = new ArrayList<>();
        // Every list starts with a single type-0 add tile, so an empty grid still shows something
        // to tap.
        mVideos.add(new PictureAddBean(0));
        mVideoAdapter = new PictureAddAdapter(mVideos);
        rvViewVideos.setNestedScrollingEnabled(false);
        rvViewVideos.setLayoutManager(new GridLayoutManager(mContext, 3));
        mVideoAdapter.setNeedItemTopMargin(true);
        mVideoAdapter.bindToRecyclerView(rvViewVideos);

        mHeadPictures = new ArrayList<>();
        mHeadPictures.add(new PictureAddBean(0));
        mHeadAdapter = new PictureAddAdapter(mHeadPictures);
        rvViewHeads.setNestedScrollingEnabled(false);
        rvViewHeads.setLayoutManager(new GridLayoutManager(mContext, 3));
        mHeadAdapter.setNeedItemTopMargin(true);
        mHeadAdapter.bindToRecyclerView(rvViewHeads);
        // Only the head and body grids get drag handling; the helper is given the same list and
        // adapter that the grid displays.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemDragTouchHelper(mHeadPictures, mHeadAdapter));
        helper.attachToRecyclerView(rvViewHeads);

        mBodyPictures = new ArrayList<>();
        mBodyPictures.add(new PictureAddBean(0));
        mBodyAdapter = new PictureAddAdapter(mBodyPictures);
        rvViewBodys.setNestedScrollingEnabled(false);
        rvViewBodys.setLayoutManager(new GridLayoutManager(mContext, 3));
        mBodyAdapter.setNeedItemTopMargin(true);
        mBodyAdapter.bindToRecyclerView(rvViewBodys);
        ItemTouchHelper bodyHelper = new ItemTouchHelper(new ItemDragTouchHelper(mBodyPictures, mBodyAdapter));
        bodyHelper.attachToRecyclerView(rvViewBodys);
    }

    private void initEvent() {
        // A type-0 tile opens the video picker; any other tile opens the video preview.
        mVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mVideos.get(position).getItemType() == 0) {
                selectVideo();
            } else {
                toPreviewVideo();
            }
        });

        mHeadAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mHeadPictures.get(position).getItemType() == 0) {
                // The second argument is the cap on pictures: 10 for head pictures, 20 for body
                // pictures.
                selectImg(true, 10);
            } else {
                // Set before the preview is launched so onImageResult writes the returned list
                // back into the head grid.
                mIsHeadImg = true;
                toPreview(mHeadPictures, position);
            }
        });

        mBodyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mBodyPictures.get(position).getItemType() == 0) {
                selectImg(false, 20);
            } else {
                mIsHeadImg = false;
                toPreview(mBodyPictures, position);
            }
        });

        // registerForActivityResult must run while the activity is being created, so this view
        // needs to be constructed during the activity's setup, for example from inflated layout.
        if (mContext instanceof AppCompatActivity) {
            mLauncher = ((AppCompatActivity) mContext).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onImageResult);
        }
    }

    private void selectVideo() {
        // The guard returns with a toast when the list holds more than one entry. Otherwise the
        // picker opens with 60 passed as its argument.
        if (mVideos.size() > 1) {
            ToastUtils.showSingleToast("只能选择一个视频！");
            return;
        }

        PictureSelectorUtil.getInstance()
                .chooseVideo(mContext, 60)
                .result(new PictureSelectorUtil.VideoCallBack() {
                    @Override
                    public void selectionVideo(String videoUrl, String localVideoUrl, String picUrl) {
                        // The chosen video replaces the whole list, add tile included, so the grid
                        // then shows just the one type-2 tile.
                        mVideos.clear();
                        PictureAddBean bean = new PictureAddBean(2);
                        bean.setVideoUrl(videoUrl);
                        bean.setLocalVideoUrl(localVideoUrl);
                        bean.setPicUrl(picUrl);
                        mVideos.add(bean);
                        mVideoAdapter.notifyDataSetChanged();
                    }
                });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectImg(boolean isHead, int size) {
        // Sizes count the add tile, so the toast appears only once the list is larger than the
        // cap. With size 10, a head list of 10 pictures plus the add tile (11 entries) is refused.
        if (isHead && mHeadPictures.size() > size) {
            ToastUtils.showSingleToast(String.format("只能选择%s张图片！", size));
            return;
        } else if (!isHead && mBodyPictures.size() > size) {
            ToastUtils.showSingleToast(String.format("只能选择%s张图片！", size));
            return;
        }

        mIsHeadImg = isHead;
        // The room left, counting the add tile as one slot. Example: 3 head pictures plus the add
        // tile gives 4 entries, so 10 + 1 - 4 = 7 more may be chosen.
        int surplusSize = mIsHeadImg ? (size + 1 - mHeadPictures.size()) : (size + 1 - mBodyPictures.size());
        PictureSelectorUtil.getInstance()
                .chooseMultiImage(mContext, surplusSize)
                .result(new PictureSelectorUtil.ImageCallBack() {
                    @Override
                    public void selectionPictures(List<String> urlPictures) {
                        // Uses mIsHeadImg, which was set above before the picker opened, to choose
                        // the list.
                        List<PictureAddBean> beans = mIsHeadImg ? mHeadPictures : mBodyPictures;
                        // Insert new pictures before the trailing "add" item
                        for (String url : urlPictures) {
                            // Each URL goes just before the last entry, keeping the add tile at
                            // the end. Example: [a, add] with [b, c] becomes [a, b, c, add]. An
                            // empty list takes the picture at index 0.
                            if (beans.size() > 0) {
                                beans.add(beans.size() - 1, new PictureAddBean(1, url));
                            } else {
                                beans.add(0, new PictureAddBean(1, url));
                            }
                        }
                        if (mIsHeadImg) {
                            mHeadAdapter.notifyDataSetChanged();
                        } else {
                            mBodyAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void toPreviewVideo() {
        Intent intent = new Intent(mContext, VideoPreviewActivity.class);
        Bundle bundle = new Bundle();
        // The cast holds because mVideos, like the two picture lists, is only ever assigned an
        // ArrayList in initRecycler.
        bundle.putParcelableArrayList("pictures", (ArrayList<? extends Parcelable>) mVideos);
        intent.putExtras(bundle);
        mLauncher.launch(intent);
    }

    private void toPreview(List<PictureAddBean> datas, int position) {
        Intent intent = new Intent(mContext, PicturePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The whole list is sent, add tile included, along with the tapped position so the preview
        // can open on that item.
        bundle.putParcelableArrayList("pictures", (ArrayList<? extends Parcelable>) datas);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        mLauncher.launch(intent);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onImageResult(ActivityResult result) {
        // Cancelled results or results without data leave every list unchanged.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            ArrayList<PictureAddBean> datas = result.getData().getExtras().getParcelableArrayList("pictures");
            boolean isVideo = result.getData().getExtras().getBoolean("isVideo", false);
            // A result flagged isVideo resets the video grid to the single add tile, ignoring any
            // returned list.
            if (isVideo) {
                mVideos.clear();
                mVideos.add(new PictureAddBean(0));
                mVideoAdapter.notifyDataSetChanged();
                return;
            }

            // Otherwise the returned list replaces the grid that mIsHeadImg named when the preview
            // was launched.
            if (mIsHeadImg) {
                mHeadPictures.clear();
                mHeadPictures.addAll(datas);
                mHeadAdapter.notifyDataSetChanged();
            } else {
                mBodyPictures.clear();
                mBodyPictures.addAll(datas);
                mBodyAdapter.notifyDataSetChanged();
            }
        }
    }

    public void hideVideo() {
        llViewVideos.setVisibility(GONE);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setVideoUrls(String url, String picUrl) {
        // An empty or null URL leaves the current video grid as it is.
        if (TextUtils.isEmpty(url))
            return;

        mVideos.clear();
        // A type-2 bean, with url passed for both of its string arguments and the cover picture
        // set after it. It replaces the add tile.
        PictureAddBean bean = new PictureAddBean(2, url, url);
        bean.setPicUrl(picUrl);
        mVideos.add(bean);
        mVideoAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setHeadImgUrls(List<ProductBean.ImagesBean> urls) {
        // A null list leaves the grid untouched. An empty list leaves only the add tile.
        if (urls == null)
            return;

        mHeadPictures.clear();
        for (ProductBean.ImagesBean url : urls) {
            // Each server image becomes a type-1 tile. The add tile is then appended last, so it
            // stays at the end.
            mHeadPictures.add(new PictureAddBean(1, url.getImage_url()));
        }
        mHeadPictures.add(new PictureAddBean(0));
        mHeadAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setBodyImgUrls(List<ProductBean.ImagesBean> urls) {
        // Same as setHeadImgUrls but for the body grid: null leaves it unchanged, and the add tile
        // is appended last.
        if (urls == null)
            return;

        mBodyPictures.clear();
        for (ProductBean.ImagesBean url : urls) {
            mBodyPictures.add(new PictureAddBean(1, url.getImage_url()));
        }
        mBodyPictures.add(new PictureAddBean(0));
        mBodyAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the type-2 beans themselves rather than URLs; the result is empty when only the add
     * tile is present.
     */
    public List<PictureAddBean> getVideoUrls() {
        List<PictureAddBean> urls = new ArrayList<>();
        for (PictureAddBean bean : mVideos) {
            if (bean.getItemType() != 2) {
                continue;
            }
            urls.add(bean);
        }
        return urls;
    }

    /**
     * Skips every entry that is not type 1, so the add tile never reaches the caller. Example: [a,
     * b, add] yields the pic URLs of a and b.
     */
    public List<String> getHeadImgUrls() {
        List<String> urls = new ArrayList<>();
        for (PictureAddBean bean : mHeadPictures) {
            if (bean.getItemType() != 1) {
                continue;
            }
            urls.add(bean.getPicUrl());
        }
        return urls;
    }

    /**
     * Same filtering as getHeadImgUrls, applied to the body list.
     */
    public List<String> getBodyImgUrls() {
        List<String> urls = new ArrayList<>();
        for (PictureAddBean bean : mBodyPictures) {
            if (bean.getItemType() != 1) {
                continue;
            }
            urls.add(bean.getPicUrl());
        }
        return urls;
    }
}
