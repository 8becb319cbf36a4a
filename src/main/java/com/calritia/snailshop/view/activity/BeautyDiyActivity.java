/*
 * The activity lets the user fill in a poster: it loads a template picture and a JSON layout of
 * image and text boxes, lays the boxes over the picture, lets the user swap pictures through a
 * picker and edit text in a bottom input bar, then passes the scroll view to the presenter to save
 * or share. Nothing is set up until storage permission is granted. The poster comes from one of
 * three sources: a parameters entity, a template passed in, or an id fetched by the presenter. The
 * presenter calls back into initPoster, initBox and initWordBox through the view contract.
 * mWordTag and mImgTag record which box the shared input bar or the picker result currently
 * targets.
 */
package com.calritia.snailshop.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BeautyListBean;
import com.calritia.snailshop.bean.BeautyPosterEntity;
import com.calritia.snailshop.bean.BeautyTemplateBean;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.contract.BeautyDiyContract;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.presenter.BeautyDiyPresenterImpl;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.SoftKeyboardStateHelper;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.common.weight.StrokeTextView;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.snail.shop.common.util.UserHelper;

import java.util.List;

import javax.inject.Inject;

/**
 * Description: 美妆自定义海报
 *
 */
public class BeautyDiyActivity extends BaseNewActivity implements BeautyDiyContract.View,
        SoftKeyboardStateHelper.SoftKeyboardStateListener {


    /**
     * Filled by Dagger in initInject; every other step calls it, so it must be set before init
     * runs.
     */
    @Inject
    BeautyDiyPresenterImpl mPresenter;
    @BindView(R.id.iv_beauty_diy_background)
    ImageView ivBeautyDiyBackground;
    @BindView(R.id.iv_beauty_diy_template)
    ImageView ivBeautyDiyTemplate;
    @BindView(R.id.cl_beauty_diy_f_box)
    ConstraintLayout clBeautyDiyFBox;
    @BindView(R.id.cl_beauty_diy_b_box)
    ConstraintLayout clBeautyDiyBBox;

    @BindView(R.id.ed_beauty_diy_input)
    EditText edBeautyDiyInput;
    @BindView(R.id.iv_beauty_diy_code)
    ImageView ivBeautyDiyCode;

    @BindView(R.id.group_beauty_diy_bottom)
    Group groupBeautyDiyBottom;
    @BindView(R.id.cl_beauty_diy_bottom)
    ConstraintLayout clBeautyDiyBottom;
    @BindView(R.id.fl_beauty_diy_complete)
    FrameLayout flBeautyDiyComplete;
    @BindView(R.id.fl_beauty_diy_word_diy)
    FrameLayout flBeautyDiyWordDiy;
    @BindView(R.id.scroll_beauty_diy)
    NestedScrollView scrollBeautyDiy;
    @BindView(R.id.tv_beauty_diy_tip)
    AppCompatTextView tvBeautyDiyTip;
    @BindView(R.id.ll_beauty_diy_spc)
    LinearLayout llBeautyDiySpc;

    /**
     * Keys are positions in the layout's box lists. Boxes with zero size are skipped, so keys can
     * have gaps. mWordBoxs also holds tvBeautyDiyTip under the key equal to the word list size.
     */
    private SparseArray<ImageView> mImgBoxs = new SparseArray<>();
    private SparseArray<ImageView> mImgTipBoxs = new SparseArray<>();
    private SparseArray<TextView> mWordBoxs = new SparseArray<>();

    //当前正在编辑传入图片框的序号
    private int mImgTag;
    //当前正在编辑传入文字框的序号
    private int mWordTag;
    private BeautyListBean.ListBean mHealthBean;
    private BeautyTemplateBean.ListBean mPoster;
    /**
     * Read with getInt, so it is 0 when the extra is absent; initData treats 0 as "no id".
     */
    private int mPosterId;
    /**
     * Set only when an existing poster is being edited; its presence switches loading to getPoster
     * and getCosmetology.
     */
    private BeautyPosterEntity mParams;
    private PosterPositionBean mPosition;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    //数据是否改变过
    private boolean mIsChanged = false;
    //是否在进行Tip动画中
    private boolean mAnimationIsShow = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_beauty_diy;
    }

    @Override
    protected void initInject() {
        // attachView runs only if injection produced a presenter.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        // Download settings: a 200 ms progress update interval and at most 5 parallel tasks. The
        // presenter unregisters its downloads in onDestroy.
        Aria.init(this);
        Aria.get(this).getDownloadConfig().setUpdateInterval(200);
        Aria.get(this).getDownloadConfig().setMaxTaskNum(5);
        mLoadingDialog = new LoadingDialog(this);
        // Event wiring and data loading wait until the permission callback grants storage access.
        requestWritePermissions();
    }

    private void requestWritePermissions() {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new SnailPermissionInterceptor("存储权限", "用于保存海报图片"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Only a full grant continues. A partial grant leaves the screen without
                        // boxes or data.
                        if (all) {
                            initDiy();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // The dialog cannot be cancelled, so the only way out is the positive
                        // button, and dismissing it closes the activity.
                        new MaterialDialog.Builder(mContext)
                                .title("温馨提示")
                                .content("请在设置中打开文件读写权限后编辑海报")
                                .positiveText("确定")
                                .cancelable(false)
                                .dismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        finishIsOpenHome();
                                    }
                                })
                                .show();
                    }
                });
    }

    private void initDiy() {
        initEvent();
        initData();
    }

    private void initEvent() {
        // Any finger down on the poster closes the text bar. Returning false lets the scroll view
        // still scroll.
        scrollBeautyDiy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        hideBottom();
                        break;
                }
                return false;
            }
        });

        softKeyboardStateHelper = new SoftKeyboardStateHelper(this);
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);

        // Each edit is mirrored into the box stored under mWordTag. Changing mWordTag before
        // setText makes the box's own text come back into that same box.
        edBeautyDiyInput.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                TextView wordBox = mWordBoxs.get(mWordTag);
                if (wordBox != null) {
                    wordBox.setText(DefaultUtil.getString(s.toString(), ""));
                }
            }
        });
    }

    //初始化数据
    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mHealthBean = extras.getParcelable("beauty");
            mPoster = extras.getParcelable("diy");
            mPosterId = extras.getInt("poster_id");
            mParams = extras.getParcelable("posterParams");
        }
        // Priority is parameters entity, then passed template, then non-zero id. For example,
        // extras with both "diy" and poster_id 5 use the template directly and skip the fetch.
        if (mParams != null) {
            mLoadingDialog.showLoading("请稍等～");
            mPresenter.getPoster(mParams.getPoster_id());
        } else if (mPoster != null) {
            mPosition = new Gson().fromJson(mPoster.getPosition(), PosterPositionBean.class);
            loadTemplate();
            initHealthData();
        } else if (mPosterId != 0) {
            mLoadingDialog.showLoading("请稍等～");
            mPresenter.getPoster(mPosterId);
        } else {
            showMsg("暂无海报信息");
            finishIsOpenHome();
        }

        // The code image request is independent of which poster branch ran.
        if (!UserHelper.INSTANCE.isSkipShopUser()) {
            mPresenter.getCode(ivBeautyDiyCode, tvBeautyDiyTip, llBeautyDiySpc);
        }
    }

    @Override
    public void initPoster(boolean failed, BeautyTemplateBean.ListBean data) {
        // On failure or null data, only the loading dialog is closed and no boxes are built.
        mLoadingDialog.dismissLoadingSoon("");
        if (!failed) {
            if (data != null) {
                mPoster = data;
                // The layout JSON becomes mPosition, which initBox, initWordBox and the click
                // listeners all read.
                mPosition = new Gson().fromJson(mPoster.getPosition(), PosterPositionBean.class);
                loadTemplate();
                initHealthData();
            }
        }
    }

    private void loadTemplate() {
        // The same bitmap is shown in both the background and template views. Placeholder and
        // error images stay until a bitmap arrives.
        GlideApp.with(this)
                .asBitmap()
                .load(mPoster.getPicture())
                .placeholder(R.drawable.preparing)
                .error(R.drawable.preparing)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap>
                            transition) {
                        ivBeautyDiyBackground.setImageBitmap(resource);
                        ivBeautyDiyTemplate.setImageBitmap(resource);
                    }
                });
    }

    private void initHealthData() {
        // When editing a saved poster, the presenter fetches its content by mParams id. Otherwise
        // word and image data are filled from mHealthBean and the boxes are built at once.
        if (mParams != null) {
            mPresenter.getCosmetology(mParams.getId(), mPosition);
        } else {
            mPresenter.initWordData(mHealthBean, mPosition.getWordBoxList());
            mPresenter.initImageData(mHealthBean, mPosition.getImgBoxList());
            initBox();
        }
    }

    @Override
    public void initBox() {
        if (mPosition == null) {
            return;
        }
        // The maps are emptied so that keys refer only to the layout being built now.
        mImgBoxs.clear();
        mImgTipBoxs.clear();
        mWordBoxs.clear();
        // Called with the layout before any box view is created from it.
        mPresenter.initProportion(mPosition);
        //加载图片框
        if (mPosition.getImgBoxList() != null) {
            for (int i = 0; i < mPosition.getImgBoxList().size(); i++) {
                PosterPositionBean.ImgBoxListBean boxListBean = mPosition.getImgBoxList().get(i);
                // A zero width or height means the box is skipped. Its index is not stored, but
                // later boxes keep their list index as key.
                if (boxListBean.getPwidth() == 0 || boxListBean.getPheight() == 0) {
                    continue;
                }
                ImageView imageBox = mPresenter.initImageBox(boxListBean);
                imageBox.setOnClickListener(getImgBoxClickListener(i));
                mImgBoxs.append(i, imageBox);

                // A zIndex of 1 goes in the front container; any other value goes in the back
                // container.
                if (boxListBean.getZIndex() == 1) {
                    clBeautyDiyFBox.addView(imageBox);
                } else {
                    clBeautyDiyBBox.addView(imageBox);
                }

                if (!TextUtils.isEmpty(boxListBean.getImage_url())) {
                    GlideApp.with(mContext).load(boxListBean.getImage_url()).into(imageBox);
                }

                // A second view with the same box data serves as an animated hint overlay. It is
                // always placed in front.
                ImageView imageTipBox = mPresenter.initImageBox(boxListBean);
                imageTipBox.setBackgroundResource(R.drawable.anmation_poster_word_tip);
                mImgTipBoxs.append(i, imageTipBox);
                clBeautyDiyFBox.addView(imageTipBox);
            }
        }

        // Runs last, after all image boxes are in place.
        mPresenter.checkPosterFont(mPosition);
    }

    @Override
    public void initWordBox() {
        // Unlike initBox, this dereferences mPosition without a null check, so it relies on
        // mPosition already being set.
        if (mPosition.getWordBoxList() != null) {
            for (int i = 0; i < mPosition.getWordBoxList().size(); i++) {
                PosterPositionBean.WordBoxListBean boxListBean = mPosition.getWordBoxList().get(i);
                if (boxListBean.getPwordWidth() == 0 || boxListBean.getPwordHeight() == 0) {
                    continue;
                }
                StrokeTextView wordBox = mPresenter.initWordBox(mPosition.getWordBoxList().get(i));
                wordBox.setOnClickListener(getBoxClickLister(i));
                mWordBoxs.append(i, wordBox);
                clBeautyDiyFBox.addView(wordBox);
            }

            // The hint label gets the key one past the last word index. For example, with 3 word
            // boxes the keys are 0 to 2 and the label is 3, so tapping it edits the label itself.
            int tip = mPosition.getWordBoxList().size();
            tvBeautyDiyTip.setOnClickListener(getBoxClickLister(tip));
            mWordBoxs.append(tip, tvBeautyDiyTip);
        }
        //文字框初始化完成之后，进行Tip动画切换
        startTip();
    }

    private View.OnClickListener getBoxClickLister(int i) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsChanged = true;
                // A tap while the bar is open only closes the bar. A second tap then selects the
                // box.
                if (hideBottom()) {
                    return;
                }
                mWordTag = i;
                clBeautyDiyBottom.setVisibility(View.VISIBLE);
                groupBeautyDiyBottom.setVisibility(View.GONE);

                // The box's current text is copied into the input, and the cursor is moved to the
                // end.
                String text = mWordBoxs.get(i).getText().toString();
                edBeautyDiyInput.setText(text);
                edBeautyDiyInput.setSelection(text.length());
                KeyBoardUtils.openKeyboard(edBeautyDiyInput, mContext);

                // A one-element array lets the anonymous listener count callbacks. The first
                // layout pass is ignored, and scrolling happens on the next pass, after which the
                // listener removes itself.
                final int[] measure = {0};
                scrollBeautyDiy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                        .OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (measure[0]++ == 0) {
                            return;
                        }
                        int top;
                        // For the hint label, the target is its bottom plus the background height.
                        // For other boxes, it is the box bottom minus the viewport height, which
                        // puts the box at the bottom of the visible area. Bottom 1500 with
                        // viewport 1000 gives 500; bottom 600 gives -400, which is clamped to 0.
                        if (mWordBoxs.get(i) == tvBeautyDiyTip) {
                            top = mWordBoxs.get(i).getBottom() + ivBeautyDiyBackground.getMeasuredHeight();
                        } else {
                            top = mWordBoxs.get(i).getBottom() - scrollBeautyDiy.getMeasuredHeight();
                        }
                        top = top < 0 ? 0 : top;
                        scrollBeautyDiy.smoothScrollTo(0, top);
                        scrollBeautyDiy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Clears the bottom padding that hideBottom adds.
                        scrollBeautyDiy.getChildAt(0).setPadding(0, 0, 0, 0);
                    }
                });
            }
        };
    }


    private View.OnClickListener getImgBoxClickListener(int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsChanged = true;
                if (hideBottom()) {
                    return;
                }
                mImgTag = index;
                PosterPositionBean.ImgBoxListBean boxListBean = mPosition.getImgBoxList().get(index);
                // Box proportions times 100, truncated to int, are passed as the picker's width
                // and height. For example, 0.75 by 1.5 becomes 75 by 150.
                showChooseImgDialog((int) (boxListBean.getPwidth() * 100), (int) (boxListBean.getPheight() * 100));
            }
        };
    }

    private void showChooseImgDialog(int width, int height) {
        PictureSelectorUtil.getInstance()
                .chooseSingleImage(mContext, true, true, width, height)
                .isNeedUpload(false)
                .result(new PictureSelectorUtil.ImageCallBack() {
                    @Override
                    public void selectionPictures(List<String> images) {
                        // The picture goes into the box under mImgTag at callback time, and only
                        // the first selected path is used.
                        if (ArrayUtil.isNotNullAndEmpty(images)) {
                            GlideApp.with(mContext).load(images.get(0))
                                    .into(mImgBoxs.get(mImgTag));
                        }
                    }
                });
    }


    /**
     * Both save controls lead to the same permission check and save flow.
     */
    @OnClick({R.id.fl_beauty_diy_complete, R.id.tv_beauty_diy_back, R.id.tv_beauty_diy_save, R.id.fl_beauty_diy_save_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_beauty_diy_complete:
                hideBottom();
                break;
            case R.id.tv_beauty_diy_back:
                finishIsChange();
                break;
            case R.id.tv_beauty_diy_save:
            case R.id.fl_beauty_diy_save_image:
                showSaveDialog();
                break;

            default:
                break;
        }
    }

    @Override
    public void showSaveDialog() {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new SnailPermissionInterceptor("存储权限", "用于保存海报图片"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // Saving needs mPosition plus either mHealthBean (uses the template
                            // id) or mParams (uses its poster id). Otherwise a grant does nothing.
                            // The hint animations are stopped before the view is handed over.
                            if (mPosition != null && mHealthBean != null) {
                                stopTip();
                                mPresenter.showSaveDialog(scrollBeautyDiy, mPoster.getId());
                            } else if (mPosition != null && mParams != null) {
                                stopTip();
                                mPresenter.showSaveDialog(scrollBeautyDiy, mParams.getPoster_id());
                            }
                        } else {
                            showMsg("需要打开文件存储的权限");
                        }
                    }
                });
    }

    /**
     * Every background read here is cast to AnimationDrawable, so each must be one or null. A
     * non-animation background throws a ClassCastException.
     */
    private void startTip() {
        mAnimationIsShow = true;
        for (int i = 0; i < mImgTipBoxs.size(); i++) {
            startTipAnimation((AnimationDrawable) mImgTipBoxs.valueAt(i).getBackground());
        }

        for (int i = 0; i < mWordBoxs.size(); i++) {
            startTipAnimation((AnimationDrawable) mWordBoxs.valueAt(i).getBackground());
        }

        startTipAnimation((AnimationDrawable) tvBeautyDiyTip.getBackground());
    }

    private void stopTip() {
        // The flag makes repeated calls no-ops until startTip runs again.
        if (!mAnimationIsShow) return;
        mAnimationIsShow = false;
        for (int i = 0; i < mImgTipBoxs.size(); i++) {
            stopTipAnimation((AnimationDrawable) mImgTipBoxs.valueAt(i).getBackground());
        }
        for (int i = 0; i < mWordBoxs.size(); i++) {
            stopTipAnimation((AnimationDrawable) mWordBoxs.valueAt(i).getBackground());
        }
        stopTipAnimation((AnimationDrawable) tvBeautyDiyTip.getBackground());
    }

    private void startTipAnimation(AnimationDrawable tipAnimation) {
        if (tipAnimation == null) return;
        // The animation plays once and holds its last frame.
        tipAnimation.setOneShot(true);
        tipAnimation.start();
    }

    private void stopTipAnimation(AnimationDrawable tipAnimation) {
        if (tipAnimation == null) return;
        // Restarting visibility resets the animation to its first frame, and stop then holds it
        // there.
        tipAnimation.setVisible(true, true);
        tipAnimation.stop();
    }




    @Override
    public void sharePoster(Bitmap bitmap) {
        UMShareUtil.create(this)
                .isOpenPanel(true)
                .shareImage(bitmap);
    }

    /**
     * Returns true only when it actually closed the bar, so click handlers can swallow that tap.
     * It restores a 55 dp bottom padding on the scroll content.
     */
    private boolean hideBottom() {
        if (clBeautyDiyBottom.getVisibility() == View.VISIBLE) {
            KeyBoardUtils.closeKeyboard(mContext);
            clBeautyDiyBottom.setVisibility(View.GONE);
            groupBeautyDiyBottom.setVisibility(View.VISIBLE);
            int button = DensityUtil.dip2px(mContext, 55);
            scrollBeautyDiy.getChildAt(0).setPadding(0, 0, 0, button);
            return true;
        }

        return false;
    }

    /**
     * These getters let the presenter read the poster sources chosen in initData.
     */
    @Override
    public BeautyListBean.ListBean getHealthData() {
        return mHealthBean;
    }

    @Override
    public BeautyPosterEntity getPosterParams() {
        return mParams;
    }

    @Override
    public BeautyTemplateBean.ListBean getPoster() {
        return mPoster;
    }


    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

    }

    @Override
    public void onSoftKeyboardClosed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and goes through the same change check as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsChange();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishIsChange() {
        // Any box tap sets mIsChanged, even one that only closed the bar, so leaving then shows
        // the presenter's exit dialog.
        if (mIsChanged) {
            mPresenter.showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The helper exists only after permission was granted, hence the null check.
        mPresenter.unRegisterDownload();
        if (softKeyboardStateHelper != null) {
            softKeyboardStateHelper.removeSoftKeyboardStateListener(this);
        }
        super.onDestroy();
    }


}
