/*
 * Lets the user customise a poster template for a product and then save or share it. Intent extras
 * supply the template and either a product, an SPU id or a product id. After a full
 * storage-permission grant, the product data is resolved, the template's position JSON is parsed,
 * and the presenter builds the image and word box views that this activity places and wires up.
 * Clicking a word box opens the bottom editor, and typed text goes back into that box through
 * mWordTag. Clicking an image box opens a picture picker whose result lands in the box at mImgTag.
 */
package com.calritia.snailshop.view.activity;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BeautyTemplateBean;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.contract.SWProductDiyConstant;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.presenter.SWProductDiyPresenterImpl;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SoftKeyboardStateHelper;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.common.weight.StrokeTextView;
import com.snail.shop.bean.SpuEntity;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class SWProductDiyActivity extends BaseNewActivity implements SWProductDiyConstant.View, SoftKeyboardStateHelper.SoftKeyboardStateListener {

    @BindView(R.id.iv_sw_product_diy_background)
    ImageView ivSwProductDiyBackground;
    @BindView(R.id.iv_sw_product_diy_template)
    ImageView ivSwProductDiyTemplate;
    @BindView(R.id.cl_sw_product_diy_f_box)
    ConstraintLayout clSwProductDiyFBox;
    @BindView(R.id.ll_sw_product_diy_spc)
    LinearLayout llSwProductDiySpc;
    @BindView(R.id.iv_sw_product_diy_code)
    ImageView ivSwProductDiyCode;
    @BindView(R.id.cl_sw_product_diy_b_box)
    ConstraintLayout clSwProductDiyBBox;
    @BindView(R.id.scroll_beauty_diy)
    NestedScrollView scrollBeautyDiy;
    @BindView(R.id.cl_sw_product_diy_bottom)
    ConstraintLayout clSwProductDiyBottom;
    @BindView(R.id.group_sw_product_diy_bottom)
    Group groupSwProductDiyBottom;
    @BindView(R.id.tv_sw_product_diy_back)
    TextView tvSwProductDiyBack;
    @BindView(R.id.fl_sw_product_diy_word_diy)
    FrameLayout flSwProductDiyWordDiy;
    @BindView(R.id.tv_sw_product_diy_tip)
    AppCompatTextView tvSwProductDiyTip;
    @BindView(R.id.tv_sw_product_diy_save)
    TextView tvSwProductDiySave;
    @BindView(R.id.fl_sw_product_diy_complete)
    FrameLayout flSwProductDiyComplete;
    @Inject
    SWProductDiyPresenterImpl mPresenter;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    @BindView(R.id.ed_sw_product_diy_input)
    EditText edSwProductDiyInput;
    private String mSpuId;
    private int mProductId;
    private PosterPositionBean mPosition;
    private BeautyTemplateBean.ListBean mPoster;
    private ProductBean mDiyBean;
    private SpuEntity mSpuEntity;
    /**
     * Keyed by the box's index in the position lists. mImgTipBoxs holds the animated overlay for
     * the image box with the same index, and mWordBoxs holds one extra entry after the last word
     * box.
     */
    private SparseArray<ImageView> mImgBoxs;
    private SparseArray<ImageView> mImgTipBoxs;
    private SparseArray<TextView> mWordBoxs;
    /**
     * Index into mWordBoxs of the box being edited. The input's text watcher writes every change
     * into that box.
     */
    private int mWordTag;
    /**
     * Index into mImgBoxs of the box that receives the next picked image. It is read when the
     * picker returns, so it refers to the last clicked image box.
     */
    private int mImgTag;
    /**
     * Set by any box click, even one that only closes the editor. When true, leaving goes through
     * the presenter's exit dialog instead of finishing directly.
     */
    private boolean mIsChanged = false;
    /**
     * Guards stopTip so the stop pass runs only after startTip has run.
     */
    private boolean mAnimationIsShow = false;

    @Override
    protected void initInject() {
        // The view is attached only when injection produced a presenter.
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
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mProductId = bundle.getInt("product_id", 0);
            mSpuId = bundle.getString("spu_id", "");
            mDiyBean = bundle.getParcelable("product");
            mPoster = bundle.getParcelable("diy");
        }

        // Without a template, nothing else is set up: no permission request, no listeners and no
        // boxes. Save then returns early because mPosition stays null.
        if (mPoster == null) {
            showMsg("暂无该模板信息");
            return;
        }

        // Aria is initialised with this activity before anything can start. onDestroy calls the
        // presenter's unRegisterDownload.
        Aria.init(this);
        Aria.get(this).getDownloadConfig().setUpdateInterval(200);//设置200毫秒更新一次进度
        Aria.get(this).getDownloadConfig().setMaxTaskNum(5);
        requestWritePermissions();
    }

    private void requestWritePermissions() {
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new SnailPermissionInterceptor("存储权限", "用于保存海报图片"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Only a full grant continues to initDiy. A partial grant leaves the
                        // screen without boxes and without any message.
                        if (!all) {
                            return;
                        }
                        initDiy();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean all) {
                        // The dialog cannot be cancelled, and any dismissal leaves through
                        // finishIsOpenHome, so the editor is never usable without the permission.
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

        //获取商品信息
        getProductDetails();
    }

    private void initEvent() {
        //点击外层布局隐藏底部操作栏
        scrollBeautyDiy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener returns false so the scroll view still handles the gesture. A touch
                // down only closes an open editor.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                    hideBottom();
                }
                return false;
            }
        });
        softKeyboardStateHelper = new SoftKeyboardStateHelper(this);
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);

        edSwProductDiyInput.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Edits only happen after a word box click, which needs initBox to have created
                // mWordBoxs and mWordTag to point at an existing box.
                mWordBoxs.get(mWordTag).setText(DefaultUtil.getString(editable.toString(), ""));
            }
        });
    }

    /**
     * Sources are tried in order: the parcelled product, then the SPU id, then the product id with
     * the shop id. If none is present, or a request reports an error, initData never runs and no
     * boxes appear.
     */
    private void getProductDetails() {
        if (mDiyBean != null) {
            initData();
        } else if (!TextUtils.isEmpty(mSpuId)) {
            NetApi.getInstance().moduleTwo().getSpuProductDetail(mSpuId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<BaseEntity<SpuEntity>>(mContext) {
                        @Override
                        public void onNextWithCatchError(BaseEntity<SpuEntity> spuBean) {
                            super.onNextWithCatchError(spuBean);

                            if (spuBean.isError()) {
                                return;
                            }
                            // An SPU load fills mSpuEntity and leaves mDiyBean null. A product-id
                            // load does the reverse, and the presenter receives both.
                            mSpuEntity = spuBean.getData();
                            initData();
                        }
                    });
        } else if (mProductId != 0) {
            NetApi.getInstance().getProductDetail(NumberUtils.saveInt(CustomApp.shopId), mProductId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<BaseEntity<ProductBean>>(mContext) {
                        @Override
                        public void onNextWithCatchError(BaseEntity<ProductBean> productBean) {
                            super.onNextWithCatchError(productBean);
                            if (productBean.isError()) {
                                return;
                            }
                            mDiyBean = productBean.getData();
                            initData();
                        }
                    });
        }
    }

    private void initData() {
        //获取海报位置信息
        Gson gson = new Gson();
        // Gson returns null for a null or empty position string. In that case initHealthData and
        // initBox return early and the poster shows only the template image.
        mPosition = gson.fromJson(mPoster.getPosition(), PosterPositionBean.class);

        loadTemplate();

        // The presenter gets the word and image lists before initBox builds the views from those
        // same lists.
        initHealthData();

        initBox();

        //获取小程序码
        mPresenter.getCode(ivSwProductDiyCode, tvSwProductDiyTip, llSwProductDiySpc);
    }

    private void loadTemplate() {
        //加载模板图片
        GlideApp.with(SWProductDiyActivity.this).asBitmap()
                .load(mPoster.getPicture())
                .placeholder(R.drawable.preparing)
                .error(R.drawable.preparing)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The same bitmap goes into both the background and the template image
                        // views.
                        ivSwProductDiyBackground.setImageBitmap(resource);
                        ivSwProductDiyTemplate.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 初始化文字和图片内容
     */
    private void initHealthData() {
        if (mPosition == null) {
            return;
        }
        mPresenter.initWordData(mDiyBean, mSpuEntity, mPosition.getWordBoxList());
        mPresenter.initImageData(mDiyBean, mSpuEntity, mPosition.getImgBoxList());
    }

    /**
     * 初始化图片盒子
     */
    private void initBox() {
        if (mPosition == null) {
            return;
        }
        // The arrays are recreated here, so they exist only once the product data has loaded.
        mImgBoxs = new SparseArray<>();
        mImgTipBoxs = new SparseArray<>();
        mWordBoxs = new SparseArray<>();
        //初始化比重
        mPresenter.initProportion(mPosition);

        // Each image box gets a click listener bound to its index. A zIndex of 1 places it in the
        // front container; any other value places it in the back container. A preset image_url is
        // loaded into it immediately.
        if (mPosition.getImgBoxList() != null) {
            for (int i = 0; i < mPosition.getImgBoxList().size(); i++) {
                PosterPositionBean.ImgBoxListBean imgBoxListBean = mPosition.getImgBoxList().get(i);
                //初始化盒子
                ImageView imgBox = mPresenter.initImageBox(imgBoxListBean);
                //点击事件
                imgBox.setOnClickListener(getImgBoxClickListener(i));
                mImgBoxs.append(i, imgBox);
                //添加到布局
                if (imgBoxListBean.getZIndex() == 1) {
                    clSwProductDiyFBox.addView(imgBox);
                } else {
                    clSwProductDiyBBox.addView(imgBox);
                }

                if (!TextUtils.isEmpty(imgBoxListBean.getImage_url())) {
                    GlideApp.with(mContext)
                            .load(imgBoxListBean.getImage_url())
                            .into(imgBox);
                }

                // A second view built from the same bean carries the animated tip background. It
                // always goes into the front container so it overlays the box.
                ImageView tipImg = mPresenter.initImageBox(imgBoxListBean);
                tipImg.setBackgroundResource(R.drawable.anmation_poster_word_tip);
                mImgTipBoxs.append(i, tipImg);
                clSwProductDiyFBox.addView(tipImg);
            }
        }

        //检测文字类型
        mPresenter.checkPosterFont(mPosition);
    }

    @Override
    public void initWordBox() {
        //初始化文字盒子
        if (mPosition.getWordBoxList() != null) {
            for (int i = 0; i < mPosition.getWordBoxList().size(); i++) {
                StrokeTextView wordBox = mPresenter.initWordBox(mPosition.getWordBoxList().get(i));
                wordBox.setOnClickListener(getBoxClickLister(i));
                mWordBoxs.append(i, wordBox);
                clSwProductDiyFBox.addView(wordBox);
            }
            // The tip text view is registered at the index after the last word box so it can be
            // edited like the others. For example, with 3 word boxes, indices 0 to 2 are
            // StrokeTextViews and index 3 is the tip view.
            int index = mPosition.getWordBoxList().size();
            tvSwProductDiyTip.setOnClickListener(getBoxClickLister(index));
            mWordBoxs.append(index, tvSwProductDiyTip);
        }

        //开启提示点击动画
        startTip();
    }

    private View.OnClickListener getBoxClickLister(int finalI) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mIsChanged is set before hideBottom, so a click that only closes the editor
                // still counts as a change.
                mIsChanged = true;
                // If the editor is already open, the click only closes it; a second click starts
                // editing this box.
                if (hideBottom()) {
                    return;
                }
                mWordTag = finalI;

                clSwProductDiyBottom.setVisibility(View.VISIBLE);
                // The group is hidden while the editor is visible, and hideBottom restores it.
                groupSwProductDiyBottom.setVisibility(View.GONE);

                //获取数据，设置到输入框中
                String input = mWordBoxs.get(finalI).getText().toString();
                // The current text is copied into the input with the cursor at the end. The text
                // watcher then writes this same text back to the box.
                edSwProductDiyInput.setText(input);
                edSwProductDiyInput.setSelection(input.length());
                //弹出键盘
                KeyBoardUtils.openKeyboard(edSwProductDiyInput, mContext);

                // An array is used because the listener must capture an effectively final
                // variable. The first layout pass is skipped, and the scroll happens on the next
                // pass.
                final int[] measure = {0};

                //等待底部布局全部显示后滚动
                scrollBeautyDiy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (measure[0]++ == 0) {
                            return;
                        }
                        int y;
                        if (mWordBoxs.get(finalI) == tvSwProductDiyTip) {
                            // The tip view's bottom is offset by the background's height. Any
                            // other box is scrolled so its bottom meets the bottom of the
                            // viewport. For example, a bottom of 1500 in a 1200-high scroll view
                            // gives y = 300, while a bottom of 800 gives -400, which is clamped to
                            // 0.
                            y = mWordBoxs.get(finalI).getBottom() + ivSwProductDiyBackground.getMeasuredHeight();
                        } else {
                            y = mWordBoxs.get(finalI).getBottom() - scrollBeautyDiy.getMeasuredHeight();
                        }
                        if (y < 0) {
                            y = 0;
                        }
                        scrollBeautyDiy.smoothScrollTo(0, y);
                        // The listener removes itself after one scroll so later layout passes do
                        // not move the view again.
                        scrollBeautyDiy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

            }
        };
    }

    private View.OnClickListener getImgBoxClickListener(int finalI) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsChanged = true;

                if (hideBottom()) {
                    return;
                }

                mImgTag = finalI;
                //打开本地图片选择器
                PosterPositionBean.ImgBoxListBean boxListBean = mPosition.getImgBoxList().get(finalI);
                // The box's proportional width and height are multiplied by 100 and truncated. For
                // example, 0.75 and 1.333 become 75 and 133 for the picker.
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
                    public void selectionPictures(List<String> imgs) {
                        if (ArrayUtil.isNotNullAndEmpty(imgs)) {
                            // Only the first selected path is used. An empty or null result leaves
                            // the box unchanged.
                            GlideApp.with(mContext).load(imgs.get(0)).into(mImgBoxs.get(mImgTag));
                        }
                    }
                });
    }

    @OnClick({R.id.tv_sw_product_diy_back, R.id.tv_sw_product_diy_save, R.id.fl_sw_product_diy_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sw_product_diy_back:
                finishIsChange();
                break;
            case R.id.tv_sw_product_diy_save:
                showSaveDialog();
                break;
            // The complete button only closes the editor; the text is already in the box through
            // the text watcher.
            case R.id.fl_sw_product_diy_complete:
                hideBottom();
                break;
        }
    }

    @Override
    public void showSaveDialog() {
        // Without a parsed position there is nothing to save, and the tip animations keep running.
        if (mPosition == null) {
            return;
        }

        // The animations stop before the permission request, so they stay stopped even if the
        // permission is refused.
        stopTip();

        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new SnailPermissionInterceptor("存储权限", "用于保存海报图片"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // The SPU name takes priority over the product name. If neither is
                            // loaded, the name is empty and the label is just the suffix.
                            String productName = "";
                            if (mSpuEntity != null) {
                                productName = mSpuEntity.getName();
                            } else if (mDiyBean != null) {
                                productName = mDiyBean.getName();
                            }
                            mPresenter.showSaveDialog(scrollBeautyDiy, String.format("%s的小程序码", productName), mPoster.getId());
                        } else {
                            showMsg("需要打开文件存储的权限");
                        }
                    }
                });
    }

    /**
     * 开启提示动画
     */
    private void startTip() {
        mAnimationIsShow = true;
        for (int i = 0; i < mImgTipBoxs.size(); i++) {
            // Each tip and word view's background must be an AnimationDrawable or null; a null
            // background is skipped by startTipAnimation.
            startTipAnimation((AnimationDrawable) mImgTipBoxs.valueAt(i).getBackground());
        }
        for (int i = 0; i < mWordBoxs.size(); i++) {
            startTipAnimation((AnimationDrawable) mWordBoxs.valueAt(i).getBackground());
        }

        startTipAnimation((AnimationDrawable) tvSwProductDiyTip.getBackground());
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
        stopTipAnimation((AnimationDrawable) tvSwProductDiyTip.getBackground());
    }

    private void startTipAnimation(AnimationDrawable animationDrawable) {
        if (animationDrawable == null) {
            return;
        }
        // One-shot makes each hint animation play through once rather than loop.
        animationDrawable.setOneShot(true);
        animationDrawable.start();
    }

    private void stopTipAnimation(AnimationDrawable animationDrawable) {
        if (animationDrawable == null) {
            return;
        }
        // setVisible with restart true resets the drawable to its first frame, so stop leaves it
        // showing that frame.
        animationDrawable.setVisible(true, true);
        animationDrawable.stop();
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
    }

    @Override
    public void onSoftKeyboardClosed() {
    }

    /**
     * 分享图片
     *
     * @param bitmap 海报
     */
    @Override
    public void sharePoster(Bitmap bitmap) {
        //初始化分享面板
        UMShareUtil.create(this)
                .isOpenPanel(true)
                .shareImage(bitmap);
    }

    /**
     * Returns true only when the editor was open and has just been closed. Click handlers use this
     * to treat the click as a close and do nothing else.
     */
    private boolean hideBottom() {
        if (clSwProductDiyBottom.getVisibility() == View.VISIBLE) {
            //隐藏键盘
            KeyBoardUtils.closeKeyboard(mContext);
            clSwProductDiyBottom.setVisibility(View.GONE);
            groupSwProductDiyBottom.setVisibility(View.VISIBLE);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public ProductBean getDiyData() {
        // Either this or getSpuData may return null, depending on which source loaded the product.
        return mDiyBean;
    }

    @Override
    public SpuEntity getSpuData() {
        return mSpuEntity;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and routed through the same change check as the
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsChange();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishIsChange() {
        if (mIsChanged) {
            mPresenter.showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter and keyboard listener are released before super.onDestroy.
        mPresenter.unRegisterDownload();
        if (softKeyboardStateHelper != null) {
            softKeyboardStateHelper.removeSoftKeyboardStateListener(this);
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_swproduct_diy;
    }
}
