/*
 * Presenter for a poster editor. It loads a mini-program code image and tip text, fills word and
 * image boxes from either a product or an SPU, and builds ConstraintLayout views placed by
 * design-canvas fractions. Fonts the boxes need are checked on disk; missing ones are fetched as
 * one Aria group download whose callbacks come back through the listener proxy, and the view's
 * word boxes are built afterwards. Saving screenshots the poster, writes it to storage off the
 * main thread, uploads the file and offers follow-up actions. initProportion must run before
 * initImageBox and initWordBox, because those divide by the design size and use mScale.
 */
package com.calritia.snailshop.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.SpcListBean;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.contract.SWProductDiyConstant;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.FileUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.snail.common.utils.GlideApp;
import com.snail.common.weight.StrokeTextView;
import com.snail.shop.bean.SpuEntity;
import com.snail.shop.common.util.PictureSelectorUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SWProductDiyPresenterImpl extends SimplePresenter<SWProductDiyConstant.View> {

    private final String FILE_PATH = FileUtils.CAMERA_PATH;
    /**
     * The trailing slash lets font file names be appended directly. The same folder is Aria's
     * download directory, so checkPosterFont and initWordBox find downloaded fonts at the path
     * they build.
     */
    private final String FONT_PATH = FileUtils.FONT_PATH + "/";
    /**
     * Screen width in px, read once in the constructor; initProportion divides it by the design
     * width to get mScale.
     */
    private final int mScreenWidth;
    private final int mScreenHeight;
    //期望宽高
    private int mBkWidth;
    /**
     * mBkWidth and mBkHeight stay 0 until initProportion sets them, and every percent and bias in
     * the box builders divides by them.
     */
    private int mBkHeight;
    //比例
    private double mScale;
    /**
     * Built on the first getCode call and reused afterwards; only the small-program-code request
     * dismisses it.
     */
    private MaterialDialog mLoadingDialog;
    /**
     * Built on the first download and reused. Its cancel listener is where the word boxes get
     * built after a failure or a user cancel.
     */
    private MaterialDialog mFontDownladDialog;
    private MaterialDialog mSaveDialog;
    /**
     * mFonts holds download URLs and mFontNames the matching file names at the same index. Both go
     * to Aria together, and each checkPosterFont call replaces them.
     */
    private List<String> mFonts;
    private List<String> mFontNames;

    /**
     * Screen size is captured once here, so a later rotation does not change mScale.
     */
    public SWProductDiyPresenterImpl(Context mContext) {
        this.mContext = mContext;
        mScreenWidth = ScreenUtils.getScreen_w(mContext);
        mScreenHeight = ScreenUtils.getScreen_h(mContext);
    }

    /**
     * 获取小程序码
     *
     * @param imageView imageView
     */
    public void getCode(ImageView imageView, AppCompatTextView tip, LinearLayout ll_sw_product_diy_spc) {
        // Two requests start here independently: the code image and the tip text. No order holds
        // between them, and the loading dialog is tied only to the first.
        if (mLoadingDialog == null) {
            mLoadingDialog = new MaterialDialog.Builder(mContext)
                    .content("请稍等～")
                    .canceledOnTouchOutside(false)
                    .progress(true, 100)
                    .build();
        }
        mLoadingDialog.show();
        // Request values: width is 80 dp converted to px. type is 20 for market data and 1
        // otherwise, and need_id is the product id. When there is no DIY data, type stays 1 and
        // need_id 0. idStr is the SPU id, or "" without SPU data.
        SpcRequsetBean bean = new SpcRequsetBean();
        int width = DensityUtil.dip2px(mContext, 80);
        bean.setWidth(width);
        int type = 1, need_id = 0;
        if (mView.getDiyData() != null) {
            if (mView.getDiyData().isIs_from_market()) {
                type = 20;
            } else {
                type = 1;
            }
            need_id = mView.getDiyData().getProduct_id();
        }
        String spuId = mView.getSpuData() != null ? mView.getSpuData().getSpu_id() : "";
        bean.setType(type);
        bean.setNeed_id(need_id);
        bean.setIdStr(spuId);
        // The dialog is dismissed on both error and response. Only a response without an error
        // reveals the code panel and loads the data's string form as the image URL.
        NetApi.getInstance().getSmallProgramCode(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity response) {
                        super.onNextWithCatchError(response);
                        mLoadingDialog.dismiss();
                        // On an error response the panel stays hidden and the image view is
                        // untouched.
                        if (response.isError()) {
                            return;
                        }
                        ll_sw_product_diy_spc.setVisibility(View.VISIBLE);
                        String logoUrl = response.getData().toString();
                        GlideApp.with(mContext).load(logoUrl).into(imageView);
                    }
                });
        //配置tip字体
        TextViewCompat.setAutoSizeTextTypeWithDefaults(tip, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The tip text auto-sizes from 2 to 12 sp in 1 sp steps, so the mark text shrinks to fit
        // its box.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tip, 2, 12, 1, TypedValue.COMPLEX_UNIT_SP);

        // Uses the same type as the code request, so market and non-market screens get their own
        // tip text.
        NetApi.getInstance()
                .getSpcType(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<SpcListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SpcListBean> response) {
                        super.onNextWithCatchError(response);
                        if (response.isError()) {
                            return;
                        }
                        // Null data leaves the tip text unchanged.
                        if (response.getData() != null) {
                            tip.setText(DefaultUtil.getString(response.getData().getMark()));
                        }
                    }
                });
    }

    /**
     * 比例
     *
     * @param bean bean
     */
    public void initProportion(PosterPositionBean bean) {
        //期望宽高
        mBkWidth = (int) (bean.getWidth());
        // Casting drops any fraction of the design size.
        mBkHeight = (int) (bean.getHeight());
        // Ratio of screen width to design width. A 1080 px screen and a 750 design give 1.44,
        // which converts design px sizes of text into screen px.
        mScale = Arith.div(mScreenWidth, mBkWidth);
    }

    /**
     * 设置自定义数据,分为两种模式，一种是自定义商品，另一种是海鲜市场
     *
     * @param beautyData  商品信息
     * @param spuData     海鲜市场信息
     * @param wordBoxList 配置信息
     */
    public void initWordData(ProductBean beautyData, SpuEntity spuData, List<PosterPositionBean.WordBoxListBean> wordBoxList) {
        // Words are written into the caller's box objects in place. A null list does nothing.
        if (wordBoxList == null) {
            return;
        }
        // 文本框
        for (PosterPositionBean.WordBoxListBean wordBoxListBean : wordBoxList) {
            // A box without a content key keeps whatever word it already had.
            if (TextUtils.isEmpty(wordBoxListBean.getContentKey())) {
                continue;
            }
            // SPU data wins over product data. When both are null, the name, price, mark and desc
            // boxes keep their words. shopName always comes from CustomApp.shopName, and unknown
            // keys are left alone.
            switch (wordBoxListBean.getContentKey()) {
                case "name":
                    if (spuData != null) {
                        wordBoxListBean.setWord(spuData.getName());
                    } else if (beautyData != null) {
                        wordBoxListBean.setWord(beautyData.getName());
                    }
                    break;
                case "price":
                    if (spuData != null) {
                        wordBoxListBean.setWord(DefaultUtil.getString(spuData.getPrice_desc()));
                    } else if (beautyData != null) {
                        // Product price gets a ￥ prefix in front of the NumberUtils.saveTwo
                        // string.
                        wordBoxListBean.setWord("￥" + NumberUtils.saveTwo(beautyData.getOut_price()));
                    }
                    break;
                case "mark":
                    if (spuData != null) {
                        // In SPU mode the mark box is blanked rather than left unchanged.
                        wordBoxListBean.setWord("");
                    } else if (beautyData != null) {
                        wordBoxListBean.setWord(beautyData.getMark());
                    }
                    break;
                case "desc":
                    if (spuData != null) {
                        wordBoxListBean.setWord(spuData.getDetail());
                    } else if (beautyData != null) {
                        wordBoxListBean.setWord(beautyData.getDetail());
                    }
                    break;
                case "shopName":
                    wordBoxListBean.setWord(CustomApp.shopName);
                    break;
            }
        }
    }

    /**
     * 设置自定义数据,分为两种模式，一种是自定义商品，另一种是海鲜市场
     *
     * @param beautyData   商品信息
     * @param spuData      海鲜市场信息
     * @param imgBoxList 配置信息
     */
    public void initImageData(ProductBean beautyData, SpuEntity spuData, List<PosterPositionBean.ImgBoxListBean> imgBoxList) {
        // A null list does nothing. URLs are written into the caller's box objects in place.
        if (imgBoxList == null) {
            return;
        }
        //该数据只是记录了URL
        List<ProductBean.ImagesBean> getImageData = new ArrayList<>();
        // Logo URLs come first and detail URLs after, so the leading boxes get logos. SPU string
        // URLs are wrapped in ImagesBean so both modes share one list type.
        if (spuData != null) {
            if (spuData.getLogo_images() != null) {
                List<ProductBean.ImagesBean> logo = new ArrayList<>();
                for (String url : spuData.getLogo_images()) {
                    logo.add(new ProductBean.ImagesBean(url));
                }
                getImageData.addAll(logo);
            }
            if (spuData.getDetail_images() != null) {
                List<ProductBean.ImagesBean> detail = new ArrayList<>();
                for (String url : spuData.getDetail_images()) {
                    detail.add(new ProductBean.ImagesBean(url));
                }
                getImageData.addAll(detail);
            }
        } else if (beautyData != null) {
            if (beautyData.getLogo_images() != null) {
                getImageData.addAll(beautyData.getLogo_images());
            }
            if (beautyData.getDetail_images() != null) {
                getImageData.addAll(beautyData.getDetail_images());
            }
        }
        //获取两组数据的最小组
        int mImageEditCount = imgBoxList.size();
        int mImageCount = getImageData.size();
        // Images go to boxes by position. With 3 boxes and 5 images, boxes 0 to 2 get the first
        // three URLs. With 5 boxes and 3 images, boxes 3 and 4 keep their previous URL.
        for (int i = 0; i < Math.min(mImageCount, mImageEditCount); i++) {
            imgBoxList.get(i).setImage_url(getImageData.get(i).getImage_url());
        }
    }

    /**
     * 检查自定义海报的字体文件是否存在
     *
     * @param result 配置文件
     */
    public void checkPosterFont(PosterPositionBean result) {
        //检查字体
        if (result == null || result.getWordBoxList() == null) {
            return;
        }
        // The lists are rebuilt on each call, so fonts queued by an earlier call are dropped.
        mFonts = new ArrayList<>();
        mFontNames = new ArrayList<>();
        boolean isFontRepeat = false;
        // A box is skipped if its file name is already queued, if its font URL is empty, or if the
        // file already exists. Names are compared as fontName + ".TTF". Two boxes with the same
        // fontName but different URLs therefore queue only the first URL. The inner loop leaves
        // isFontRepeat true only when it breaks on a match.
        for (PosterPositionBean.WordBoxListBean box : result.getWordBoxList()) {
            for (String fontName : mFontNames) {
                if (fontName.equals(box.getFontName() + ".TTF")) {
                    isFontRepeat = true;
                    break;
                } else {
                    isFontRepeat = false;
                }
            }
            if (isFontRepeat) {
                continue;
            }
            if (TextUtils.isEmpty(box.getFont())) {
                continue;
            }
            if (FileUtils.fileIsExists(FONT_PATH + box.getFontName() + ".TTF")) {
                continue;
            }
            mFonts.add(box.getFont());
            mFontNames.add(box.getFontName() + ".TTF");
        }
        // When nothing needs downloading, the view builds word boxes immediately, skipping both
        // dialogs.
        if (mFonts.size() > 0) {
            showFontDialog();
        } else {
            mView.initWordBox();
        }
    }

    /**
     * Confirming starts the download. Cancelling the dialog builds the word boxes with whatever
     * fonts are already on disk.
     */
    private void showFontDialog() {
        new MaterialDialog.Builder(mContext)
                .title("需要下载字体")
                .content("建议在wifi环境中下载")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showFontDownloadDialog();
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mView.initWordBox();
                    }
                })
                .show();
    }

    /**
     * Registering this presenter with Aria lets the proxy deliver group callbacks to
     * taskGroupRunning, taskGroupFail and taskGroupComplete. The dialog's bar is determinate from
     * 0 to 100.
     */
    private void showFontDownloadDialog() {
        //下载逻辑
        Aria.download(this).register();
        if (mFontDownladDialog == null) {
            mFontDownladDialog = new MaterialDialog.Builder(mContext)
                    .title("字体下载")
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .negativeText("取消下载")
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            //移除
                            try {
                                // Cancellation comes from the user, from taskGroupFail, or from a
                                // failed create below. In each case the view builds its boxes
                                // anyway, and initWordBox only applies a typeface whose file
                                // exists. removeAllTask is then called with false.
                                mView.initWordBox();
                                Aria.download(this).removeAllTask(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .build();
        }
        mFontDownladDialog.show();
        //开始下载
        try {
            // All queued URLs form one group task. unknownSize is set because sizes are not known
            // in advance. Files land in FONT_PATH under mFontNames, matched by index to mFonts. If
            // create throws, cancelling the dialog still runs its cancel listener, so the editor
            // is not left without word boxes.
            Aria.download(this)
                    .loadGroup(mFonts)
                    .unknownSize()
                    .setDirPath(FONT_PATH)
                    .setSubFileName(mFontNames)
                    .ignoreFilePathOccupy()
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
            mFontDownladDialog.cancel();
        }
    }

    /**
     * Copies the group's percent (0–100) onto the determinate bar. The dialog already exists,
     * because it is built before the task is created.
     */
    void taskGroupRunning(DownloadGroupTask task) {
        int percent = task.getPercent();
        mFontDownladDialog.setProgress(percent);
    }

    /**
     * Uses cancel, not dismiss, so the dialog's cancel listener builds the word boxes and removes
     * the tasks.
     */
    void taskGroupFail(DownloadGroupTask task) {
        mFontDownladDialog.cancel();
    }

    /**
     * Uses dismiss, not cancel, so the cancel listener does not run and the view's initWordBox is
     * called once, here.
     */
    void taskGroupComplete(DownloadGroupTask task) {
        mFontDownladDialog.setProgress(100);
        mFontDownladDialog.dismiss();
        mView.initWordBox();
    }

    public ImageView initImageBox(PosterPositionBean.ImgBoxListBean imgBoxListBean) {
        //View 内部布局 参数
        ConstraintLayout.LayoutParams viewLp = new ConstraintLayout.LayoutParams(0, 0);
        // A 0×0 size pinned to all four parent edges lets the percent fields set the size and the
        // bias fields set the position.
        viewLp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        viewLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        viewLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        viewLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

        // Size is a fraction of the design canvas. A pwidth of 300 on a 750 design gives 0.4 of
        // the parent width.
        viewLp.matchConstraintPercentWidth = (float) Arith.div(imgBoxListBean.getPwidth(), mBkWidth);
        viewLp.matchConstraintPercentHeight = (float) Arith.div(imgBoxListBean.getPheight(), mBkHeight);

        // Bias is the fraction of free space left of the box. With pwidth 300 and px 150 on 750,
        // the bias is 150/450 ≈ 0.333, which puts the box at the design offset once scaled. A box
        // flush right (px 450) gets 1.0.
        viewLp.horizontalBias = (float) Arith.div(imgBoxListBean.getPx(), (mBkWidth - imgBoxListBean.getPwidth()));
        viewLp.verticalBias = (float) Arith.div(imgBoxListBean.getPy(), (mBkHeight - imgBoxListBean.getPheight()));

        ImageView view = new ImageView(mContext);
        view.setLayoutParams(viewLp);
        // A placeholder drawable shows until an image is loaded. CENTER_CROP fills the box without
        // distortion.
        view.setBackgroundResource(R.drawable.poster_add_img);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    /**
     * 初始化wordBox
     *
     * @param wordBoxListBean
     */
    @SuppressLint("RestrictedApi")
    public StrokeTextView initWordBox(PosterPositionBean.WordBoxListBean wordBoxListBean) {
        //View 内部布局 参数
        ConstraintLayout.LayoutParams viewLp = new ConstraintLayout.LayoutParams(0, 0);

        viewLp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        viewLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        viewLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        viewLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

        // Same size and position scheme as initImageBox, using the text box's own width and
        // height.
        viewLp.matchConstraintPercentWidth = (float) Arith.div(wordBoxListBean.getPwordWidth(), mBkWidth);
        viewLp.matchConstraintPercentHeight = (float) Arith.div(wordBoxListBean.getPwordHeight(), mBkHeight);

        viewLp.horizontalBias = (float) Arith.div(wordBoxListBean.getPx(), (mBkWidth - wordBoxListBean.getPwordWidth()));
        viewLp.verticalBias = (float) Arith.div(wordBoxListBean.getPy(), (mBkHeight - wordBoxListBean.getPwordHeight()));

        StrokeTextView inView = new StrokeTextView(mContext);
        inView.setLayoutParams(viewLp);
        inView.setAutoSizeTextTypeWithDefaultsOverride(TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The try keeps an invalid configuration from aborting the build; Android throws when the
        // maximum is not above the minimum of 2, as when psize × mScale is below 3. The uniform
        // default set above then stays in effect.
        try {
            // The upper size limit is the design font size scaled to the screen, truncated.
            // Example: psize 28 × scale 1.44 gives 40 px, so text auto-sizes between 2 and 40 px
            // in 1 px steps.
            inView.setAutoSizeTextTypeUniformWithConfigurationOverride(2,
                    (int) (wordBoxListBean.getPsize() * mScale), 1, TypedValue.COMPLEX_UNIT_PX);
        } catch (Exception e) {
            e.printStackTrace();
        }
        inView.setText(DefaultUtil.getString(wordBoxListBean.getWord(), ""));
        inView.setIncludeFontPadding(false);
        // Color.parseColor throws on a color string it cannot parse, and nothing here catches it.
        inView.setTextColor(Color.parseColor(wordBoxListBean.getColor()));
        // The extra spacing is the gap between the design line height and the font size, scaled to
        // the screen in px. Example: (40 − 28) × 1.44 gives 17.
        if (wordBoxListBean.getPlineHeight() > 0) {
            //行高是从设计图上面的px值了
            inView.setLineSpacing(
                            (int) ((wordBoxListBean.getPlineHeight() - wordBoxListBean.getPsize())
                                    * mScale), 1);
        }
        // Letter spacing is in ems: design spacing divided by font size, so 2.8 on size 28 gives
        // 0.1. Zero or negative values keep the default.
        if (wordBoxListBean.getPletterSpacing() > 0) {
            inView.setLetterSpacing((float) Arith.div(wordBoxListBean.getPletterSpacing(), wordBoxListBean.getPsize()));
        }
        int gravity;
        // Missing or unknown alignment falls to left. Left and right are also centred vertically,
        // and center is centred on both axes.
        switch (DefaultUtil.getString(wordBoxListBean.getTextAlign(), "")) {
            case "center":
                gravity = Gravity.CENTER;
                break;
            case "right":
                gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
            case "left":
            default:
                gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
        }
        inView.setGravity(gravity);
        // Same path convention as checkPosterFont, so fonts downloaded there are picked up. A
        // missing file or a font that fails to load keeps the default typeface.
        String fontFilePath = FONT_PATH + wordBoxListBean.getFontName() + ".TTF";
        if (FileUtils.fileIsExists(fontFilePath)) {
            try {
                Typeface typeface = Typeface.createFromFile(fontFilePath);
                inView.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A stroke needs both a non-empty color and a non-zero width. The width is passed as the
        // raw config value, not scaled by mScale.
        if (!TextUtils.isEmpty(wordBoxListBean.getBorderColor()) && wordBoxListBean.getBorderWidth() != 0) {
            inView.enableStroke(true);
            inView.setStroke(Color.parseColor(wordBoxListBean.getBorderColor()), wordBoxListBean.getBorderWidth());
        }
        // Any weight other than the exact string "400", including null, turns bold on.
        if (!"400".equals(wordBoxListBean.getWeight())) {
            inView.enableBold(true);
        }

        inView.setBackgroundResource(R.drawable.anmation_tv_box_tip);
        return inView;
    }

    /**
     * Confirming saves under the given name, with replace off.
     */
    public void showSaveDialog(final ViewGroup poster, final String name, final int poster_id) {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("确认保存？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog1, @NonNull DialogAction which) {
                        saveDiyPoster(poster, name, poster_id);
                    }
                })
                .show();
    }

    /**
     * Shown when a save reports result 2. The negative button opens the rename dialog, and the
     * positive one saves again with replace on.
     */
    private void showDiyRepeatDialog(final ViewGroup poster, final String name, final int poster_id) {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("海报已存在，是否替换本地海报？")
                .negativeText("取消")
                .positiveText("确定")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog1, @NonNull DialogAction which) {
                        showDiyRenameDialog(poster, name, poster_id);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog1, @NonNull DialogAction which) {
                        saveDiyPoster(poster, name, poster_id, true);
                    }
                })
                .show();
    }

    /**
     * Empty input saves under the original name plus a yyyyMMddHHmmss timestamp. Any other input
     * is used as the new name.
     */
    private void showDiyRenameDialog(final ViewGroup poster, final String name, final int poster_id){
        new MaterialDialog.Builder(mContext)
                .title("重命名海报")
                .input("请输入DIY海报名称", name, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog1, CharSequence postname) {
                        if (TextUtils.isEmpty(postname)) {
                            saveDiyPoster(poster, name + DataUtils.getTime("yyyyMMddHHmmss"), poster_id);
                        } else {
                            saveDiyPoster(poster, postname.toString(), poster_id);
                        }
                    }
                }).negativeText("取消")
                .positiveText("确定")
                .show();
    }


    /**
     * Shorthand for a save that does not replace an existing poster.
     */
    private void saveDiyPoster(final ViewGroup poster, final String name, final int poster_id) {
        saveDiyPoster(poster, name, poster_id, false);
    }

    private void saveDiyPoster(final ViewGroup poster, final String name, final int poster_id, final boolean isReplace) {
        // The screenshot is taken on the calling thread before the chain starts. Only writing the
        // file runs on the io scheduler.
        final Bitmap bitmap = ScreenUtils.shotGroupView(poster, Color.parseColor("#333333"));
        Observable.just(bitmap)
                .map(new Function<Bitmap, Integer>() {
                    @Override
                    public Integer apply(Bitmap bitmap) {
                        // Saved under the name plus ".jpg". The returned code picks the branch in
                        // onNextWithCatchError.
                        return saveBitmap(bitmap, String.format("%s.jpg", name), isReplace);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<Integer>(mContext) {
                    @Override
                    public void onNextWithCatchError(Integer integer) {
                        super.onNextWithCatchError(integer);
                        // Result 0 shows a failure toast, 1 uploads the saved file, and 2 asks
                        // whether to replace.
                        switch (integer) {
                            case 0:
                                ToastUtils.showSingleToast("海报保存失败");
                                break;
                            case 1:
                                // Uploads the file at the path held in FileUtils.mFilePath, not a
                                // path built from the name here.
                                updateImg(new File(FileUtils.mFilePath), bitmap);
                                break;
                            case 2:
                                showDiyRepeatDialog(poster, name, poster_id);
                                break;
                        }
                    }
                });

    }

    /**
     * Turns savePictureToCard's boolean into the codes handled in saveDiyPoster: 1 on success, 0
     * otherwise.
     */
    private Integer saveBitmap(Bitmap bitmap, String name, boolean isReplace) {
        return FileUtils.savePictureToCard(mContext, bitmap, name) ? 1 : 0;
    }

    /**
     * The progress dialog is built once and dismissed in the upload callback. A non-empty URL
     * counts as success and opens the success dialog with the same bitmap. An empty URL only shows
     * a failure toast, and the local file stays saved either way.
     */
    private void updateImg(File imgFile, final Bitmap bitmap) {
        if (mSaveDialog == null) {
            mSaveDialog = new MaterialDialog.Builder(mContext)
                    .content("保存中...")
                    .canceledOnTouchOutside(false)
                    .progress(true, 100).build();
        }
        mSaveDialog.show();
        PictureSelectorUtil.getInstance().uploadImage(imgFile, new PictureSelectorUtil.UploadImageCallBack() {
            @Override
            public void uploadImage(String url) {
                mSaveDialog.dismiss();
                if (!TextUtils.isEmpty(url)) {
                    ToastUtils.showSingleLongToast("海报已保存在" + FILE_PATH + "目录下");
                    showSaveSuccessDialog(bitmap);
                } else {
                    ToastUtils.showSingleLongToast("保存失败");
                }
            }
        });
    }

    /**
     * Sends the mode to updatePosterDiyCount. A plain BaseSubscriber receives the response, so
     * nothing here reacts to it.
     */
    private void updateDiyCount(final int mode) {
        NetApi.getInstance().updatePosterDiyCount(mode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber(mContext));
    }

    /**
     * Item 0 posts a list-refresh event and finishes the activity, and item 2 shares the saved
     * bitmap. Item 1 has no action in the callback, so the editor stays open.
     */
    private void showSaveSuccessDialog(final Bitmap bitmap) {
        new MaterialDialog.Builder(mContext)
                .title("保存成功")
                .titleColorRes(R.color.color_33)
                .items(new String[]{"返回商品", "继续编辑", "立即分享"})
                .itemsColorRes(R.color.color_theme)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog1, View view, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                EventBus.getDefault().post(new EventTags.BeautyListRefresh());
                                mView.getContext().finish();
                                break;
                            case 2:
                                mView.sharePoster(bitmap);
                                break;
                        }
                    }
                })
                .show();

    }

    /**
     * The labels are swapped: the negative button reads "确定" and finishes the activity, while the
     * positive button reads "取消" and only closes the dialog.
     */
    public void showExitDialog() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("是否放弃编辑？")
                .negativeText("确定")
                .positiveText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog1, @NonNull DialogAction which) {
                        mView.getContext().finish();
                    }
                }).show();

    }

    /**
     * Pairs with register in showFontDownloadDialog. Any exception from unRegister is printed and
     * swallowed.
     */
    public void unRegisterDownload() {
        try {
            Aria.download(this).unRegister();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
