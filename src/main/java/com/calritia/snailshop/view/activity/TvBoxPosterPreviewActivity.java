/*
 * Runs an editor for a poster template. Once storage write permission is granted, it sets the
 * download config, wires the touch, text and LiveData handlers, then reads a PosterBean from the
 * "poster" extra and parses its position JSON into a PosterPositionBean. Type 3 posters play their
 * picture as a looping video behind the boxes. Other posters load the picture as a bitmap and size
 * the background to it first. Image and word boxes are views in SparseArrays keyed by list index;
 * mWordTag and mImgTag pick the box being edited, so edits reach both the view and mPosition,
 * which savePoster serializes back into the bean. Word boxes are built only when the view model
 * posts "initWordBox" on ldNotice, and that step also starts the tip animations.
 */
package com.calritia.snailshop.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.databinding.ActivityTvBoxPosterPreviewBinding;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.presenter.TvBoxPosterPreviewPresenterImpl;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.SoftKeyboardStateHelper;
import com.calritia.snailshop.utils.UMShareUtil;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.snail.common.utils.DialogHelper;
import com.snail.common.utils.GlideApp;
import com.snail.common.weight.StrokeTextView;
import com.snail.shop.common.base.GSYBaseDetailActivity;
import com.snail.shop.common.util.GSYHelper;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TvBoxPosterPreviewActivity extends GSYBaseDetailActivity<TvBoxPosterPreviewPresenterImpl, ActivityTvBoxPosterPreviewBinding, StandardGSYVideoPlayer> implements SoftKeyboardStateHelper.SoftKeyboardStateListener, OnResultCallbackListener<LocalMedia> {
    //小程序码
    private final int REQ_SMALL_CODE = 0;
    //公众号二维码
    private final int REQ_WX_CODE = 1;
    /**
     * Word box views keyed by their index in mPosition's word box list, plus one extra key equal
     * to the list size that holds tvPosterDiyTip; null until initBox runs.
     */
    private SparseArray<AppCompatTextView> mWordBoxs;
    /**
     * Image box views keyed by their index in mPosition's image box list; syncImageUrl finds its
     * target here through mImgTag.
     */
    private SparseArray<ImageView> mImgBoxs;
    /**
     * Animated tip overlays, created only for image boxes of type "0", keyed by the same index as
     * mImgBoxs.
     */
    private SparseArray<ImageView> mImgTipBoxs;
    /**
     * Layout data parsed from the bean's position JSON; edited in place and written back as JSON
     * by savePoster.
     */
    private PosterPositionBean mPosition;
    /**
     * Index of the word box the bottom input bar is editing, set by the word box click listener.
     */
    private int mWordTag;
    /**
     * Index of the image box whose picture is being replaced; set before the choose-image dialog
     * opens and read again when a URL comes back.
     */
    private int mImgTag;
    /**
     * Set by any box click; finishIsChange uses it to choose between the exit dialog and a direct
     * finish.
     */
    private boolean mIsChanged = false;
    /**
     * Makes stopTip run its stop pass only once after each startTip.
     */
    private boolean mAnimationIsShow = false;
    /**
     * Poster taken from the "poster" intent extra; its picture is the video source for type 3 and
     * the template image otherwise.
     */
    private PosterBean.ListBean mPosterBean;
    /**
     * Kept so onDestroy can remove the listener; it stays null if initEvent never ran.
     */
    private SoftKeyboardStateHelper softKeyboardStateHelper;

    @Override
    protected void createViewModel() {
        mViewModel = new ViewModelProvider(this).get(TvBoxPosterPreviewPresenterImpl.class);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_tv_box_poster_preview;
    }

    @Override
    protected void initStatusBar() {
        fullScreen();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // All setup waits for the permission result, so nothing is built when permission is
        // refused.
        requestWritePermissions();
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return mBinding.playerPosterDiy;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {

        // Reads mPosterBean, so it only works once initData has set it; touch gestures are off in
        // normal and full screen, and playback loops.
        return GSYHelper.getSimpleVideoBuiler(mPosterBean.getPicture())
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setLooping(true);
    }

    //动态申请权限
    private void requestWritePermissions() {
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new SnailPermissionInterceptor("存储权限", "用于保存海报图片"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // initDiy runs only when every requested permission is granted; a partial
                        // grant leaves the screen unbuilt.
                        if (all) {
                            initDiy();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // The dialog cannot be cancelled, and dismissing it closes the activity,
                        // so a refusal always ends the screen.
                        new MaterialDialog.Builder(TvBoxPosterPreviewActivity.this)
                                .title("温馨提示")
                                .content("请在设置中打开文件读写权限后编辑海报")
                                .positiveText("确定")
                                .cancelable(false)
                                .dismissListener(new DialogInterface.OnDismissListener() {
                                    @Override public void onDismiss(DialogInterface dialog) {
                                        finish();
                                    }
                                }).show();
                    }
                });
    }

    private void initDiy() {
        // Listeners and observers are attached before initData reads the poster, so the box and
        // notice handlers exist by the time data starts flowing.
        initDownload();
        initEvent();
        initData();
    }

    //配置下载任务
    private void initDownload() {
        Aria.init(this);
        // Sets the global Aria download config to an update interval of 200 and at most 5
        // concurrent tasks.
        Aria.get(this).getDownloadConfig().setUpdateInterval(200);
        Aria.get(this).getDownloadConfig().setMaxTaskNum(5);
    }

    private void initEvent() {
        mBinding.setOnClick(this);
        //触摸海报时收起底部输入栏
        mBinding.scrollPosterDiy.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                // Any first or extra finger going down closes the bottom input bar.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        hideBottom();
                        break;
                    default:
                        break;
                }
                // Returning false lets the scroll view still handle the touch, so the poster keeps
                // scrolling while the bar closes.
                return false;
            }
        });
        //监听软件盘的打开和关闭
        softKeyboardStateHelper = new SoftKeyboardStateHelper(this);
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);
        mBinding.edPosterDiyInput.addTextChangedListener(new CustomTextWatcher() {
            @Override protected void searchInput(String input) {
                super.searchInput(input);
                // Text changes while the bar is hidden are ignored; the click listener shows the
                // bar before it fills the input, so that fill is applied too.
                if (mBinding.clPosterDiyBottom.getVisibility() == View.GONE) {
                    return;
                }
                if (mWordBoxs == null) {
                    return;
                }
                if (mWordBoxs.get(mWordTag) == null) {
                    return;
                }
                mWordBoxs.get(mWordTag).setText(DefaultUtil.getString(input, ""));
                // With 3 word boxes, tags 0 to 2 update both the view and the model, while tag 3
                // (tvPosterDiyTip) only changes the text on screen.
                if (mWordTag < mPosition.getWordBoxList().size()) {
                    mPosition.getWordBoxList().get(mWordTag).setWord(input);
                }

            }
        });
        //同步图片的URL
        mViewModel.ldSyncImageUrl.observe(this, this::syncImageUrl);
        mViewModel.ldShowWxQrCode.observe(this, this::showWxQrCode);
        // Notices are string commands from the view model; empty and unknown ones are ignored, and
        // the code-page launches get a null bitmap.
        mViewModel.ldNotice.observe(this, notice -> {
            if (TextUtils.isEmpty(notice)) {
                return;
            }
            switch (notice) {
                case "toSmallProgramCode":
                    toSmallProgramCode(null);
                    break;
                case "toWxSubscription":
                    toWxSubscription(null);
                    break;
                case "initWordBox":
                    initWordBox();
                    break;
                default:
                    break;
            }
        });
    }


    //初始化海报数据
    private void initData() {
        mPosterBean = getIntent().getParcelableExtra("poster");
        // Without the extra, mPosition and mPosterBean stay null and no boxes are built.
        if (mPosterBean == null) {
            return;
        }
        mPosition = new Gson().fromJson(mPosterBean.getPosition(), PosterPositionBean.class);
        // Type 3 builds the boxes at once, without waiting for an image to load.
        if (mPosterBean.getType() == 3) {
            initPlayer();
            initBox();
        } else {
            loadTemplate();
        }
    }

    private void initPlayer() {
        // With an empty picture the player stays hidden, but initData still builds the boxes.
        if (TextUtils.isEmpty(mPosterBean.getPicture())) {
            return;
        }
        mBinding.playerPosterDiy.setVisibility(View.VISIBLE);
        initVideoBuilderMode();
        mBinding.playerPosterDiy.startPlayLogic();
    }

    private void loadTemplate() {
        GlideApp
                .with(this)
                .asBitmap()
                .load(mPosterBean.getPicture())
                .into(new SimpleTarget<Bitmap>() {
                    // Boxes are built only after the template bitmap arrives, so they are laid out
                    // over a background that already has its final ratio.
                    @Override public void onResourceReady(Bitmap resource,
                                                          Transition<? super Bitmap> transition) {
                        // A bitmap with zero width keeps the current layout params but is still
                        // shown.
                        if (resource.getWidth() > 0) {
                            ConstraintLayout.LayoutParams params =
                                    (ConstraintLayout.LayoutParams) mBinding.ivPosterDiyBackground.getLayoutParams();
                            //比例加载图片
                            params.dimensionRatio = String.format("W,%s:%s", resource.getHeight(), resource.getWidth());
                            mBinding.ivPosterDiyBackground.setLayoutParams(params);
                        }
                        mBinding.ivPosterDiyBackground.setImageBitmap(resource);
                        // The same bitmap is set on both the background and the template views.
                        mBinding.ivPosterDiyTemplate.setImageBitmap(resource);
                        //初始化模板内的说明数据
                        mViewModel.initWordData(mPosition.getWordBoxList());
                        initBox();
                    }
                });
    }

    /**
     * Needs mPosition. Creates fresh box maps, has the view model apply proportions, adds one view
     * per image box (plus a tip overlay for type "0"), then has the view model check the fonts.
     */
    private void initBox() {
        if (mPosition == null) {
            return;
        }
        mImgBoxs = new SparseArray<>();
        mImgTipBoxs = new SparseArray<>();
        mWordBoxs = new SparseArray<>();
        mViewModel.initProportion(mPosition);
        if (mPosition.getImgBoxList() != null) {
            for (int i = 0; i < mPosition.getImgBoxList().size(); i++) {
                PosterPositionBean.ImgBoxListBean bean = mPosition.getImgBoxList().get(i);
                ImageView view = mViewModel.initImageBox(this, bean);
                // Only type "0" image boxes respond to clicks and get a tip overlay; the others
                // are fixed images.
                if ("0".equals(bean.getType())) {
                    view.setOnClickListener(getImgBoxClickListener(i));
                }
                mImgBoxs.append(i, view);
                // zIndex 1 puts the box in the front container, clPosterDiyFBox; any other value
                // puts it in clPosterDiyBBox.
                if (bean.getZIndex() == 1) {
                    mBinding.clPosterDiyFBox.addView(view);
                } else {
                    mBinding.clPosterDiyBBox.addView(view);
                }
                //加载海报默认图片
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    // URLs ending in ".gif" load as animated GIFs and cache the source data on
                    // disk; both paths resize to pwidth and pheight, converted from dp to pixels.
                    if (bean.getUrl().endsWith(".gif")) {
                        GlideApp
                                .with(this)
                                .asGif()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .load(bean.getUrl())
                                .override(DensityUtil.dip2px(this, (float) bean.getPwidth()),
                                        DensityUtil.dip2px(this, (float) bean.getPheight()))
                                .into(view);
                    } else {
                        GlideApp
                                .with(this)
                                .load(bean.getUrl())
                                .override(DensityUtil.dip2px(this, (float) bean.getPwidth()),
                                        DensityUtil.dip2px(this, (float) bean.getPheight()))
                                .into(view);
                    }
                }
                if ("0".equals(bean.getType())) {
                    ImageView imgTipView = mViewModel.initImageBox(this, bean);
                    imgTipView.setBackgroundResource(R.drawable.anmation_tv_box_tip);
                    mImgTipBoxs.append(i, imgTipView);
                    // Tip overlays always go in the front container, even for boxes placed in the
                    // back one.
                    mBinding.clPosterDiyFBox.addView(imgTipView);
                }
            }
        } else {
            // A missing list is replaced with an empty one, so later code and the saved JSON see a
            // list instead of null.
            mPosition.setImgBoxList(new ArrayList<>());
        }
        mViewModel.checkPosterFont(this, mPosition);
    }

    /**
     * Uses the mWordBoxs map created by initBox, so it must run after initBox; every word box goes
     * in the front container.
     */
    public void initWordBox() {
        if (mPosition.getWordBoxList() != null) {
            for (int i = 0; i < mPosition.getWordBoxList().size(); i++) {
                PosterPositionBean.WordBoxListBean wordBoxList = mPosition.getWordBoxList().get(i);
                StrokeTextView view = mViewModel.initWordBox(this, wordBoxList);
                view.setOnClickListener(getBoxClickLister(i));
                mWordBoxs.append(i, view);
                mBinding.clPosterDiyFBox.addView(view);
            }
            //添加过渡引导框
            int tipTag = mPosition.getWordBoxList().size();
            mBinding.tvPosterDiyTip.setOnClickListener(getBoxClickLister(tipTag));
            mWordBoxs.append(tipTag, mBinding.tvPosterDiyTip);
        }
        // Runs even when there is no word list, so the image tip overlays still animate.
        startTip();
    }

    //文字框点击监听，弹出底部输入栏
    private View.OnClickListener getBoxClickLister(int tag) {
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                mIsChanged = true;
                if (hideBottom()) {
                    return;
                }
                mWordTag = tag;
                mBinding.clPosterDiyBottom.setVisibility(View.VISIBLE);
                mBinding.flPosterDiyCode.setVisibility(View.GONE);
                String input = mWordBoxs.get(tag).getText().toString();
                mBinding.edPosterDiyInput.setText(input);
                mBinding.edPosterDiyInput.setSelection(input.length());
                KeyBoardUtils.openKeyboard(mBinding.edPosterDiyInput, TvBoxPosterPreviewActivity.this);
                // A one-element array acts as a counter inside the listener. The first layout
                // pass, before the keyboard has resized the screen, is skipped; the scroll happens
                // on the next pass, and then the listener removes itself.
                final int[] measure = {0};
                mBinding.scrollPosterDiy.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override public void onGlobalLayout() {
                                if ((measure[0]++) == 0) {
                                    return;
                                }
                                int top;
                                // The tip box scrolls to its bottom plus the background height.
                                // Other boxes line their bottom up with the scroll view's bottom
                                // edge: bottom 1500 with view height 1000 scrolls to 500, and
                                // negative values become 0.
                                if (mWordBoxs.get(tag) == mBinding.tvPosterDiyTip) {
                                    top = mWordBoxs.get(tag).getBottom() + mBinding.ivPosterDiyBackground.getMeasuredHeight();
                                } else {
                                    top = mWordBoxs.get(tag).getBottom() - mBinding.scrollPosterDiy.getMeasuredHeight();
                                }
                                top = top < 0 ? 0 : top;
                                mBinding.scrollPosterDiy.smoothScrollTo(0, top);
                                mBinding.scrollPosterDiy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
            }
        };
    }

    //图片选择监听
    private View.OnClickListener getImgBoxClickListener(int tag) {
        // Follows the same close-first rule. The crop size passed on is pwidth and pheight times
        // 100, so 3.5 x 2.0 becomes 350 x 200; this activity is the result listener for the
        // picker.
        return view -> {
            mIsChanged = true;
            if (hideBottom()) {
                return;
            }
            mImgTag = tag;
            PosterPositionBean.ImgBoxListBean imgBoxListBean = mPosition.getImgBoxList().get(tag);
            mViewModel.showChooseImgDialog(this, (int) (imgBoxListBean.getPwidth() * 100.0),
                    (int) (imgBoxListBean.getPheight() * 100.0), this);
        };
    }

    public void showProgress() {
        DialogHelper.showProgressDialog(this);
    }

    public void disProgress() {
        DialogHelper.dismissProgressDialog();
    }

    @Override
    public void onClick(View v) {
        // The title back button and the back key both go through finishIsChange;
        // fl_poster_diy_complete only closes the input bar.
        switch (v.getId()) {
            case R.id.title_left:
                finishIsChange();
                break;
            case R.id.fl_poster_diy_complete:
                hideBottom();
                break;
            case R.id.title_right:
                savePoster();
                break;
        }
    }

    //保存海报图片
    private void savePoster() {
        //保存前要将定位数据设置后保存
        mPosterBean.setPosition(new Gson().toJson(mPosition));
        // The presenter gets the bean with the freshly serialized position, along with the scroll
        // view that holds the rendered poster.
        mViewModel.saveTvBoxPoster(this, mBinding.scrollPosterDiy, mPosterBean);
    }

    //显示或隐藏标题内容
    private void showOrHideTitle() {
        if (mBinding.titleRoot.getVisibility() == View.VISIBLE) {
            mBinding.titleRoot.setVisibility(View.GONE);
        } else {
            mBinding.titleRoot.setVisibility(View.VISIBLE);
        }
    }

    //开始过渡动画提示
    private void startTip() {
        // Each background is cast to AnimationDrawable, so every tip view must use one or have
        // none; a null background is skipped.
        mAnimationIsShow = true;
        for (int i = 0; i < mImgTipBoxs.size(); i++) {
            startTipAnimation(((AnimationDrawable) mImgTipBoxs.valueAt(i).getBackground()));
        }
        for (int i = 0; i < mWordBoxs.size(); i++) {
            startTipAnimation(((AnimationDrawable) mWordBoxs.valueAt(i).getBackground()));
        }
        startTipAnimation(((AnimationDrawable) mBinding.tvPosterDiyTip.getBackground()));
    }

    //停止过渡动画提示
    private void stopTip() {
        if (!mAnimationIsShow) {
            return;
        }
        mAnimationIsShow = false;
        for (int i = 0; i < mImgTipBoxs.size(); i++) {
            stopTipAnimation(((AnimationDrawable) mImgTipBoxs.valueAt(i).getBackground()));
        }
        for (int i = 0; i < mWordBoxs.size(); i++) {
            stopTipAnimation(((AnimationDrawable) mWordBoxs.valueAt(i).getBackground()));
        }
        stopTipAnimation(((AnimationDrawable) mBinding.tvPosterDiyTip.getBackground()));
    }

    //开始过渡动画
    private void startTipAnimation(AnimationDrawable animationDrawable) {
        if (animationDrawable == null) {
            return;
        }
        // One-shot, so each tip plays its frames once and stays on the last frame.
        animationDrawable.setOneShot(true);
        animationDrawable.start();
    }

    //停止过渡动画
    private void stopTipAnimation(AnimationDrawable animationDrawable) {
        if (animationDrawable == null) {
            return;
        }
        // Restarts the drawable at its first frame before stopping it, so stopped tips rest on
        // frame one.
        animationDrawable.setVisible(true, true);
        animationDrawable.stop();
    }

    public void sharePoster(Bitmap bitmap) {
        // Opens the share panel with the given bitmap.
        UMShareUtil.create(this).isOpenPanel(true).shareImage(bitmap);

    }

    /**
     * Returns true only when it actually closed the bar; click handlers use that to swallow the
     * click.
     */
    private boolean hideBottom() {
        if (mBinding.clPosterDiyBottom.getVisibility() == View.VISIBLE) {
            KeyBoardUtils.closeKeyboard(this);
            mBinding.clPosterDiyBottom.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void toSmallProgramCode(Bitmap bitmap) {
        startActivityForResult(new Intent(this, SmallProgramCodeManagerActivity.class), REQ_SMALL_CODE);
    }

    public void toWxSubscription(Bitmap bitmap) {
        // Opens the same manager page as toSmallProgramCode, but with a title extra and
        // REQ_WX_CODE, so its result is handled as a URL.
        Intent intent = new Intent(this, SmallProgramCodeManagerActivity.class);
        intent.putExtra("title", "添加微信公众号二维码");
        startActivityForResult(intent, REQ_WX_CODE);
    }

    public void showWxQrCode(String qrcodeUrl) {
        GlideApp.with(this).load(qrcodeUrl).into(mBinding.ivPosterDiyCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data are ignored, and both branches also require RESULT_OK.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == REQ_SMALL_CODE) {
            SpcRequsetBean parcelableExtra = data.getParcelableExtra("request");
            mViewModel.getCode(this, parcelableExtra);
        } else if (resultCode == RESULT_OK && requestCode == REQ_WX_CODE) {
            String url = data.getStringExtra("url");
            syncImageUrl(url);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // Only the first item's cropped file is uploaded; an empty or null result does nothing.
        if (result != null && result.size() > 0) {
            String path = result.get(0).getCutPath();
            mViewModel.uploadImage(this, new File(path));
        }
    }

    public void syncImageUrl(String url) {
        // Writes the URL into the model at mImgTag, then loads it into the matching view, so it
        // always targets the image box clicked last.
        mPosition.getImgBoxList().get(mImgTag).setUrl(url);
        GlideApp.with(this).load(url).into(mImgBoxs.get(mImgTag));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is always consumed and sent to finishIsChange, so unsaved edits bring
            // up the exit dialog.
            case KeyEvent.KEYCODE_BACK:
                finishIsChange();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishIsChange() {
        if (mIsChanged) {
            mViewModel.showExitDialog(this);
        } else {
            finish();
        }
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardSize) {
    }

    @Override
    public void onSoftKeyboardClosed() {
    }

    @Override protected void onDestroy() {
        // Download and keyboard listeners are released before super.onDestroy tears down the base
        // activity.
        mViewModel.unRegisterDownload();
        if (softKeyboardStateHelper != null) {
            softKeyboardStateHelper.removeSoftKeyboardStateListener(this);
        }
        super.onDestroy();
    }
}
