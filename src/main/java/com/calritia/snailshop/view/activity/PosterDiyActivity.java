/*
 * Poster editor screen. It asks for storage permission, then reads a poster id from the intent
 * extras and has the presenter load that poster. It draws the template bitmap and parses the
 * poster's position JSON into image boxes and word boxes, which it lays out on a front and a back
 * layer. Tapping a word box opens a bottom input bar whose text is copied live into that box.
 * Tapping an image box opens an image chooser, and the chosen result comes back through onResult
 * or onActivityResult. The click listeners store the selected box index in mWordTag or mImgTag,
 * and those callbacks read it later. initBox creates mWordBoxs, so it must run before initWordBox.
 */
package com.calritia.snailshop.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.contract.PosterDiyContract;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.presenter.PosterDiyPresenterImpl;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.QRCodeEncoder;
import com.calritia.snailshop.utils.SoftKeyboardStateHelper;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.snail.common.utils.GlideApp;
import com.snail.common.weight.StrokeTextView;
import com.snail.shop.bean.PosterDiyJumpEntity;
import com.snail.shop.common.util.AnalysisConstant;
import com.snail.shop.common.util.AnalysisHelper;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

/**
 * Besides the presenter's view contract, the activity receives picked media directly through
 * OnResultCallbackListener. It also registers for keyboard open and close events, although both
 * handlers are empty.
 */
public class PosterDiyActivity extends BaseNewActivity
        implements PosterDiyContract.View, OnResultCallbackListener<LocalMedia>, SoftKeyboardStateHelper.SoftKeyboardStateListener {


    /**
     * These request codes tell onActivityResult which of the two SmallProgramCodeManagerActivity
     * launches is returning: the mini-program code or the WeChat subscription QR code.
     */
    final private int REQ_SMALL_CODE = 0, REQ_WX_CODE = 1;

    @Inject
    PosterDiyPresenterImpl mPresenter;
    @BindView(R.id.iv_poster_diy_background)
    ImageView ivPosterDiyBackground;
    @BindView(R.id.scroll_poster_diy)
    NestedScrollView scrollPosterDiy;
    @BindView(R.id.iv_poster_diy_template)
    ImageView ivPosterDiyTemplate;
    @BindView(R.id.fl_poster_diy_complete)
    FrameLayout flPosterDiyComplete;
    @BindView(R.id.cl_poster_diy_b_box)
    ConstraintLayout clPosterDiyBBox;
    @BindView(R.id.cl_poster_diy_f_box)
    ConstraintLayout clPosterDiyFBox;
    @BindView(R.id.cl_poster_diy_bottom)
    ConstraintLayout clPosterDiyBottom;
    @BindView(R.id.ed_poster_diy_input)
    EditText edPosterDiyInput;
    @BindView(R.id.fl_poster_diy_word_diy)
    FrameLayout flPosterDiyWordDiy;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.title_right_second)
    TextView titleRighSecond;
    /**
     * Assigned in initPoster only after a successful load; until then the save and collection
     * handlers find it null.
     */
    private PosterBean.ListBean mPoster;
    /**
     * Parsed from the poster's position JSON in initPoster. initBox also appends one blank image
     * entry to its image list.
     */
    private PosterPositionBean mPosition;
    /**
     * Keys match indexes in the position image list. One extra trailing key maps to
     * ivPosterDiyCode, which is stored in both arrays.
     */
    private SparseArray<ImageView> mImgBoxs, mImgTipBoxs;
    /**
     * Keys match indexes in the position word list, plus one trailing key for tvPosterDiyTip.
     */
    private SparseArray<TextView> mWordBoxs;
    /**
     * Index of the box last tapped. The text watcher, onResult and onActivityResult all act on the
     * box at this index.
     */
    private int mWordTag, mImgTag;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    /**
     * Set by any box tap, even one that changes nothing. finishIsChange reads it to decide between
     * an exit dialog and closing at once.
     */
    private boolean mIsChanged = false;

    /**
     * Static hand-off slot for the poster bitmap. toSmallProgramCode and toWxSubscription put the
     * bitmap at key 0 before launching. It is recreated in init and cleared and nulled in
     * onDestroy.
     */
    public static SparseArray<Bitmap> mCacheBitmap = null;
    private int mPosterId;
    /**
     * Lets stopTip do nothing when no tip animation has been started since the last stop.
     */
    private boolean mAnimationIsShow = false;
    /**
     * Read from the extras, defaulting to 0. The save analytics report only the value 1 as a daily
     * poster.
     */
    private int mIsDailyPoster;
    @BindView(R.id.tv_poster_diy_tip)
    AppCompatTextView tvPosterDiyTip;
    @BindView(R.id.tv_poster_diy_create_code)
    TextView tvPosterDiyCreateCode;
    @BindView(R.id.ll_poster_diy_spc)
    LinearLayout llPosterDiySpc;
    @BindView(R.id.fl_poster_diy_code)
    FrameLayout flPosterDiyCode;
    @BindView(R.id.iv_poster_diy_code)
    ImageView ivPosterDiyCode;
    private PosterDiyJumpEntity jumpEntity;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_poster_diy;
    }

    @Override
    protected void initInject() {
        // Injection has to happen before attachView; the null check skips attaching if injection
        // left no presenter.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A fresh cache for each creation, because onDestroy nulls the static field.
        mCacheBitmap = new SparseArray<Bitmap>();
        initView();
    }


    private void initView() {

        titleName.setText("制作海报");
        titleRight.setText("保存");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
        Aria.init(this);
        // Aria download settings: a progress update interval of 200 and at most 5 concurrent
        // tasks.
        Aria.get(this).getDownloadConfig().setUpdateInterval(200);
        Aria.get(this).getDownloadConfig().setMaxTaskNum(5);
        mLoadingDialog = new LoadingDialog(this);
        // Editing is wired up only from the permission callback. With a denial or a partial grant,
        // initDiy never runs and no poster is requested.
        requestWritePermissions();
    }

    private void requestWritePermissions() {
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new SnailPermissionInterceptor("存储权限", "用于保存海报图片"))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            initDiy();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Denial shows a dialog that cannot be cancelled, and dismissing it closes
                        // the screen, so the editor cannot be used without storage access.
                        new MaterialDialog.Builder(PosterDiyActivity.this.mContext)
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
        // Any finger-down on the scroll area closes the input bar. Returning false leaves the
        // touch to the scroll view, so scrolling still works.
        scrollPosterDiy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                    hideBottom();
                }
                return false;
            }
        });

        softKeyboardStateHelper = new SoftKeyboardStateHelper(this);
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);

        edPosterDiyInput.addTextChangedListener(new CustomTextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Guards against text changes that come before initBox has created the word boxes,
                // or when the selected index has no box.
                if (mWordBoxs == null || mWordBoxs.get(mWordTag) == null) {
                    return;
                }
                // A box tap calls setText on the editor, which also fires this watcher and writes
                // the same text back into the box.
                mWordBoxs.get(mWordTag).setText(DefaultUtil.getString(editable.toString(), ""));
            }
        });
    }


    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {

    }


    @Override
    public void onSoftKeyboardClosed() {

    }


    /**
     * A missing poster_id reads as 0, which goes to the no-poster message instead of a request.
     * The url extra, when present, is JSON describing the code shown in the tip strip.
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mPosterId = extras.getInt("poster_id");
            mIsDailyPoster = extras.getInt("is_daily_poster", 0);
            mPresenter.setIsDailyPoster(mIsDailyPoster);
            String jump = extras.getString("url");
            if (!TextUtils.isEmpty(jump)) {
                jumpEntity = GsonFactory.getSingletonGson().fromJson(jump, PosterDiyJumpEntity.class);
            }
        }
        if (mPosterId != 0) {
            // The loading dialog stays up until initPoster dismisses it, whether or not the load
            // succeeded.
            mLoadingDialog.showLoading("请稍等～");
            mPresenter.getPoster(mPosterId);
            return;
        }
        showMsg("暂无海报信息");
    }

    @Override
    public void initPoster(boolean isFail, PosterBean.ListBean mPoster) {
        mLoadingDialog.dismissLoadingSoon("");
        if (isFail || mPoster == null) {
            return;
        }
        if (!UserHelper.INSTANCE.isSkipShopUser()) {
            createShopCode(false);
        }
        this.mPoster = mPoster;
        mPosition = new Gson().fromJson(this.mPoster.getPosition(), PosterPositionBean.class);
        loadTemplate();
        initBox();
    }

    /**
     * The collection label follows the convention that is_collection above 0 means collected. The
     * same decoded bitmap goes to both the background and the template views, with a placeholder
     * shown until it arrives.
     */
    private void loadTemplate() {
        if (mPoster.getIs_collection() > 0) {
            titleRighSecond.setText("取消收藏");
        } else {
            titleRighSecond.setText("收藏");
        }
        GlideApp.with(this).
                asBitmap()
                .load(mPoster.getPicture())
                .placeholder(R.drawable.preparing)
                .error(R.drawable.preparing)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivPosterDiyBackground.setImageBitmap(resource);
                        ivPosterDiyTemplate.setImageBitmap(resource);
                    }
                });

        if (mPosition != null) {
            mPresenter.initWordData(mPosition.getWordBoxList());
        }

    }


    /**
     * With no parsed position, no box arrays are created, and the text watcher's null guard then
     * keeps typing from doing anything.
     */
    private void initBox() {
        if (mPosition == null) {
            return;
        }
        mImgBoxs = new SparseArray<ImageView>();
        mImgTipBoxs = new SparseArray<ImageView>();

        mWordBoxs = new SparseArray<TextView>();

        mPresenter.initProportion(mPosition);
        if (mPosition.getImgBoxList() != null) {
            // Each box gets two views from the same bean: the editable image, placed on the front
            // layer when zIndex is 1 and on the back layer otherwise, and an animated tip overlay
            // that always goes on the front layer.
            for (int i = 0; i < mPosition.getImgBoxList().size(); i++) {
                PosterPositionBean.ImgBoxListBean mBox = mPosition.getImgBoxList().get(i);
                ImageView img = mPresenter.initImageBox(mBox);
                img.setOnClickListener(getImgBoxClickListener(i));
                mImgBoxs.append(i, img);

                if (mBox.getZIndex() == 1) {
                    clPosterDiyFBox.addView(img);
                } else {
                    clPosterDiyBBox.addView(img);
                }

                if (!TextUtils.isEmpty(mBox.getImage_url())) {
                    GlideApp.with(mContext).load(mBox.getImage_url()).into(img);
                }
                ImageView ivBoxTip = mPresenter.initImageBox(mBox);
                ivBoxTip.setBackgroundResource(R.drawable.anmation_poster_word_tip);
                mImgTipBoxs.append(i, ivBoxTip);
                clPosterDiyFBox.addView(ivBoxTip);
            }
        } else {
            // An empty list replaces a null one so the code-image entry below can always be
            // appended.
            mPosition.setImgBoxList(new ArrayList<PosterPositionBean.ImgBoxListBean>());
        }

        // The code image becomes one more image box. For example, with 3 boxes at indexes 0 to 2,
        // the code image gets index 3, and a blank bean is appended at position 3 so
        // getImgBoxClickListener finds a bean there. This mutates mPosition, so each call of
        // initBox adds another entry.
        int index = mPosition.getImgBoxList().size();
        mPosition.getImgBoxList().add(new PosterPositionBean.ImgBoxListBean());
        ivPosterDiyCode.setBackgroundResource(R.drawable.anmation_poster_word_tip);
        ivPosterDiyCode.setOnClickListener(getImgBoxClickListener(index));
        mImgBoxs.append(index, ivPosterDiyCode);
        mImgTipBoxs.append(index, ivPosterDiyCode);

        mPresenter.checkPosterFont(mPosition);
    }


    /**
     * Overrides a contract method, so the code driving the view decides when it runs. It depends
     * on mWordBoxs having been created in initBox.
     */
    @Override
    public void initWordBox() {
        if (mPosition.getWordBoxList() != null) {
            for (int i = 0; i < mPosition.getWordBoxList().size(); i++) {
                PosterPositionBean.WordBoxListBean mBox = mPosition.getWordBoxList().get(i);
                StrokeTextView word = mPresenter.initWordBox(mBox);
                word.setOnClickListener(getBoxClickLister(i));
                mWordBoxs.append(i, word);
                clPosterDiyFBox.addView(word);
            }
            // The tip text is registered after the real boxes. For example, with 2 word boxes at
            // indexes 0 and 1, the tip text gets index 2 and can be edited like a word box. With a
            // null word list it is not registered.
            int index = mPosition.getWordBoxList().size();
            tvPosterDiyTip.setOnClickListener(getBoxClickLister(index));
            mWordBoxs.append(index, tvPosterDiyTip);
        }
        startTip();
    }


    /**
     * Builds the tap handler for word box i. While the input bar is open, a tap only closes the
     * bar. Otherwise it selects the box, shows the bar with the box's text and the cursor at the
     * end, and opens the keyboard.
     */
    private View.OnClickListener getBoxClickLister(int i) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsChanged = true;
                if (hideBottom()) {
                    return;
                }
                mWordTag = i;
                clPosterDiyBottom.setVisibility(View.VISIBLE);
                flPosterDiyCode.setVisibility(View.GONE);
                String content = mWordBoxs.get(i).getText().toString();
                edPosterDiyInput.setText(content);
                edPosterDiyInput.setSelection(content.length());
                KeyBoardUtils.openKeyboard(edPosterDiyInput, mContext);
                // Counts layout passes. The first callback after opening is skipped, and the
                // scroll happens on the next pass, after which the listener removes itself.
                final int[] measure = {0};
                scrollPosterDiy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (measure[0]++ == 0) {
                            return;
                        }
                        int height = 0;
                        if (mWordBoxs.get(i) == tvPosterDiyTip) {
                            height = mWordBoxs.get(i).getBottom() + ivPosterDiyBackground.getMeasuredHeight();
                        } else {
                            // The scroll target lines up the box's bottom with the bottom of the
                            // visible area. For example, a bottom of 1500 in a 900-high scroll
                            // view scrolls to 600, while a bottom of 400 gives -500, which is
                            // clamped to 0. The tip text instead adds the background image's
                            // height to its bottom.
                            height = mWordBoxs.get(i).getBottom() - scrollPosterDiy.getMeasuredHeight();
                        }

                        if (height < 0) {
                            height = 0;
                        }
                        scrollPosterDiy.smoothScrollTo(0, height);
                        scrollPosterDiy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        };
    }


    /**
     * Same hide-first rule as word boxes. The chooser gets the box's pwidth and pheight multiplied
     * by 100 and truncated, so 0.456 becomes 45. This activity is passed as the callback, so the
     * picked media arrives in onResult.
     */
    private View.OnClickListener getImgBoxClickListener(int i) {
        return v -> {
            mIsChanged = true;
            if (hideBottom()) {
                return;
            }
            mImgTag = i;
            PosterPositionBean.ImgBoxListBean mBox = mPosition.getImgBoxList().get(i);
            mPresenter.showChooseImgDialog((int) (mBox.getPwidth() * 100), (int) (mBox.getPheight() * 100), this);
        }
                ;
    }


    @Override
    public void showProgress() {
        mLoadingDialog.showLoading("请稍等～");
    }


    @Override
    public void disProgress() {
        mLoadingDialog.dismissLoadingSoon("");
    }

    /**
     * One handler for the title bar, the input bar's complete area and the code toggle button.
     */
    @OnClick({R.id.fl_poster_diy_complete, R.id.title_left, R.id.title_right, R.id.title_right_second, R.id.tv_poster_diy_create_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.title_left:
                finishIsChange();
                break;
            case R.id.fl_poster_diy_complete:
                hideBottom();
                break;
            case R.id.title_right:
                showSaveDialog();
                break;
            case R.id.title_right_second:
                if (mPoster == null) {
                    break;
                }
                // The second argument is -1 to remove a collected poster and 1 to add one,
                // matching what isColSuccessful stores.
                mPresenter.showColDialog(mPoster.getId(), mPoster.getIs_collection() > 0 ? -1 : 1);
                break;
            case R.id.tv_poster_diy_create_code:
                createShopCode(true);
                break;
            default:
                break;
        }
    }


    /**
     * Nothing happens until a position has been parsed. The analytics behavior id is looked up by
     * poster id, and onDestroy removes the same key.
     */
    @Override
    public void showSaveDialog() {
        if (mPosition == null) {
            return;
        }
        AnalysisHelper.with(this).click("make_poster_end", "制作海报",
                new Pair<>("snail_behavior_id", AnalysisConstant.INSTANCE.getUuidByKey(String.valueOf(mPosterId))),
                new Pair<>("snail_poster_id", mPoster.getId()),
                new Pair<>("snail_poster_title", mPoster.getName()),
                new Pair<>("is_daily_poster", mIsDailyPoster == 1 ? "是" : "否"));
        // Tip animations are stopped before the scroll view holding the whole poster is passed to
        // the presenter's save flow.
        stopTip();
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new SnailPermissionInterceptor("存储权限", "用于保存海报图片"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // The presenter receives the scroll view, which contains both box
                            // layers, the template, and the code strip.
                            mPresenter.showSaveDialog(scrollPosterDiy, mPosition.getName(), mPoster.getId());
                        } else {
                            showMsg("需要打开文件存储的权限");
                        }
                    }

                });
    }


    /**
     * With isL true, the button label is the toggle state. If the label is not the add text, the
     * code strip is shown, so it gets hidden and the label resets to add. Otherwise the strip is
     * shown, the label switches to delete, and after the next layout the view scrolls to the
     * bottom and replays only the tip text animation. With isL false, the strip is shown without
     * the code frame.
     */
    private void createShopCode(boolean isL) {
        if (isL) {
            if (!"添加小程序码".equals(tvPosterDiyCreateCode.getText().toString())) {
                llPosterDiySpc.setVisibility(View.GONE);
                tvPosterDiyCreateCode.setText("添加小程序码");
                return;
            }
            stopTip();
            llPosterDiySpc.setVisibility(View.VISIBLE);
            tvPosterDiyCreateCode.setText("删除小程序码");
            scrollPosterDiy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    scrollPosterDiy.fullScroll(ScrollView.FOCUS_DOWN);
                    mAnimationIsShow = true;
                    startTipAnimation((AnimationDrawable) tvPosterDiyTip.getBackground());
                    scrollPosterDiy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            llPosterDiySpc.setVisibility(View.VISIBLE);
            flPosterDiyCode.setVisibility(View.GONE);
        }
        // The tag marks that the code content has been generated, so the content below is produced
        // only on the first call, whatever isL is.
        if (tvPosterDiyCreateCode.getTag() == null) {
            tvPosterDiyCreateCode.setTag("isCreate");
            if (jumpEntity != null && !TextUtils.isEmpty(jumpEntity.getUrl())) {
                // With a url in the jump data, the tip text auto-sizes uniformly between 2 and 12
                // sp in 1 sp steps and shows the jump content. The code image is a QR code of the
                // url at 80 dp converted to pixels.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(tvPosterDiyTip, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvPosterDiyTip, 2, 12, 1, TypedValue.COMPLEX_UNIT_SP);
                tvPosterDiyTip.setText(DefaultUtil.getString(jumpEntity.getContent(), ""));
                Observable.just(QRCodeEncoder.syncEncodeQRCode(DefaultUtil.getString(jumpEntity.getUrl(), ""), DensityUtil.dip2px(this, 80)))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindLifecycle(this))
                        .subscribe(new BaseSubscriber<Bitmap>(mContext) {
                            @Override
                            public void onNextWithCatchError(Bitmap bitmap) {
                                super.onNextWithCatchError(bitmap);
                                // A null bitmap leaves the code image as it was.
                                if (bitmap == null) {
                                    return;
                                }
                                ivPosterDiyCode.setImageBitmap(bitmap);
                            }
                        });
            } else {
                // Without a jump url, the presenter supplies the WeChat QR code, which arrives
                // through showWxQrCode, and fills the tip text itself.
                mPresenter.getWxQrCode();
                mPresenter.getMark(tvPosterDiyTip, 0);
            }
        }
    }


    /**
     * Every background in both arrays and the tip text's background must be an AnimationDrawable
     * or null, or the cast throws. When the word list was present, the tip text is also in
     * mWordBoxs, so it is started twice.
     */
    private void startTip() {
        mAnimationIsShow = true;
        for (int i = 0; i < mImgTipBoxs.size(); i++) {
            startTipAnimation((AnimationDrawable) mImgTipBoxs.valueAt(i).getBackground());
        }
        for (int i = 0; i < mWordBoxs.size(); i++) {
            startTipAnimation((AnimationDrawable) mWordBoxs.valueAt(i).getBackground());
        }
        startTipAnimation((AnimationDrawable) tvPosterDiyTip.getBackground());
    }

    private void stopTip() {
        if (!mAnimationIsShow) {
            return;
        }
        mAnimationIsShow = false;
        for (int i = 0; i < mImgTipBoxs.size(); i++) {
            stopTipAnimation((AnimationDrawable) mImgTipBoxs.valueAt(i).getBackground());
        }
        for (int i = 0; i < mWordBoxs.size(); i++) {
            stopTipAnimation((AnimationDrawable) mWordBoxs.valueAt(i).getBackground());
        }
        stopTipAnimation((AnimationDrawable) tvPosterDiyTip.getBackground());
    }


    /**
     * One-shot playback runs the frames once and stops on the last frame. A null background,
     * meaning the view has none, is skipped.
     */
    private void startTipAnimation(AnimationDrawable background) {
        if (background == null) {
            return;
        }
        background.setOneShot(true);
        background.start();
    }

    /**
     * setVisible with restart set to true rewinds to the first frame before stopping, so the tip
     * rests on its first frame instead of wherever it stopped.
     */
    private void stopTipAnimation(AnimationDrawable background) {
        if (background == null) {
            return;
        }
        background.setVisible(true, true);
        background.stop();
    }


    /**
     * Only a confirmed change is stored: 1 for collected and -1 otherwise, which the is_collection
     * above 0 checks read back.
     */
    @Override
    public void isColSuccessful(boolean b, boolean isCol) {
        if (!b) {
            return;
        }
        mPoster.setIs_collection(isCol ? 1 : -1);
        titleRighSecond.setText(isCol ? "取消收藏" : "收藏");
    }

    @Override
    public void sharePoster(Bitmap rawImg) {
        UMShareUtil.create(this).isOpenPanel(true).shareImage(rawImg);
    }


    /**
     * Returns true only if it actually closed the bar. Tap handlers use this so a tap with the bar
     * open only dismisses it.
     */
    private boolean hideBottom() {
        if (clPosterDiyBottom.getVisibility() == View.VISIBLE) {
            KeyBoardUtils.closeKeyboard(mContext);
            clPosterDiyBottom.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void toSmallProgramCode(Bitmap shareImg) {
        // Key 0 is overwritten on each launch. The returned code is applied in onActivityResult to
        // the image box at mImgTag.
        mCacheBitmap.put(0, shareImg);
        startActivityForResult(new Intent(PosterDiyActivity.this, SmallProgramCodeManagerActivity.class), REQ_SMALL_CODE);
    }


    @Override
    public void toWxSubscription(Bitmap shareImg) {
        mCacheBitmap.put(0, shareImg);
        Intent intent = new Intent(PosterDiyActivity.this, SmallProgramCodeManagerActivity.class);
        intent.putExtra("title", "添加微信公众号二维码");
        startActivityForResult(intent, REQ_WX_CODE);
    }

    @Override
    public void showWxQrCode(String img) {
        // Also the target of the presenter's WeChat QR lookup started in createShopCode.
        GlideApp.with(this).load(img).into(ivPosterDiyCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without data, such as backing out of the manager screen, leaves the boxes
        // unchanged.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == REQ_SMALL_CODE) {
            SpcRequsetBean bean = data.getParcelableExtra("request");
            // Both results go to the image box last tapped: a parcelable request for the
            // mini-program code, or a url for the WeChat code.
            mPresenter.getCode(mImgBoxs.get(mImgTag), bean);
        } else if (resultCode == RESULT_OK && requestCode == REQ_WX_CODE) {
            String url = data.getStringExtra("url");
            mPresenter.loadWxCode(mImgBoxs.get(mImgTag), url);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // Only the first picked item's cropped path is used; an empty or null result is ignored.
        if (result != null && result.size() > 0) {
            String img_url = result.get(0).getCutPath();
            GlideApp.with(mContext).load(img_url).into(mImgBoxs.get(mImgTag));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and goes through the same unsaved-change check as the title bar's back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsChange();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Any earlier box tap sends the user to the presenter's exit dialog; otherwise the screen
     * closes through finishIsOpenHome.
     */
    private void finishIsChange() {
        if (mIsChanged) {
            mPresenter.showExitDialog();
            return;
        }

        finishIsOpenHome();

    }


    @Override
    protected void onDestroy() {
        // Nulling the static cache releases the shared bitmap map along with this screen, and the
        // uuid removal pairs with the lookup done in showSaveDialog.
        mPresenter.unRegisterDownload();
        if (mCacheBitmap != null) {
            mCacheBitmap.clear();
            mCacheBitmap = null;
        }
        if (softKeyboardStateHelper != null) {
            softKeyboardStateHelper.removeSoftKeyboardStateListener(this);
        }
        AnalysisConstant.INSTANCE.removeUuidByKey(String.valueOf(mPosterId));
        super.onDestroy();
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
