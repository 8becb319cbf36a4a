/*
 * Drives a poster DIY editor: it fetches poster details, code images and watermark text, maps the
 * template's image and text boxes onto a ConstraintLayout, fetches fonts the template needs, and
 * handles saving, sharing, favouriting and leaving through MaterialDialog prompts. Every network
 * call runs on the io scheduler, returns to the main thread and is bound to the view's lifecycle.
 * initProportion must run before initImageBox or initWordBox, because both divide by the template
 * size and use mScale that it sets. checkPosterFont fills mFonts and mFontNames,
 * showFontDownloadDialog hands them to Aria, and progress comes back through taskGroupRunning,
 * taskGroupFail and taskGroupComplete. Saving goes from showSaveDialog to saveDiyPoster, whose
 * result code picks the success dialog, a failure toast or the replace-or-rename dialogs.
 */
package com.calritia.snailshop.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.bean.SpcListBean;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.bean.WxSubscriptionQrCodeBean;
import com.calritia.snailshop.contract.PosterDiyContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.FileUtils;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.TvBoxPosterCreateActivity;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.snail.common.utils.GlideApp;
import com.snail.common.weight.StrokeTextView;
import com.snail.shop.common.util.AnalysisHelper;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

public class PosterDiyPresenterImpl extends SimplePresenter<PosterDiyContract.View> {

    private final String FILE_PATH = FileUtils.CAMERA_PATH;
    /**
     * The trailing slash lets a font name plus ".TTF" be appended directly; the same directory is
     * both the download target and where initWordBox looks for typefaces.
     */
    private final String FONT_PATH = FileUtils.FONT_PATH + "/";
    private final int mScreenWidth;//手机宽
    private final int mScreenHeight;//手机高
    /**
     * Screen width over template width, set by initProportion, turning template pixel sizes into
     * screen pixels; for a 1080 px screen and a 750 px template it is 1.44.
     */
    private double mScale;//图片缩放比例
    private int mBkWidth;//图片原始宽
    private int mBkHeight;//图片原始高
    /**
     * Filled together by checkPosterFont, so index i of mFonts is the source passed to Aria and
     * index i of mFontNames is the file name it is saved under.
     */
    private List<String> mFonts;//需要下载的字体数据
    private List<String> mFontNames;//需要下载的字体名称
    /**
     * Built on first use and kept, so later downloads reuse the same dialog and its cancel
     * listener.
     */
    private MaterialDialog mFontDownladDialog;//用于展示文件下载页面
    private MaterialDialog mLoadingDialog;//正在加载dialog
    /**
     * Set only when getPoster succeeds; showSaveSuccessDialog reads it to pick menu items and fill
     * analytics fields, and it may still be null there.
     */
    private PosterBean.ListBean mPoster;//海报信息
    /**
     * A value of 1 is reported as "是" in the save-dialog analytics, and any other value is
     * reported as "否".
     */
    private int mIsDailyPoster;//是否是每日推荐海报

    public void setIsDailyPoster(int isDailyPoster) {
        this.mIsDailyPoster = isDailyPoster;
    }

    /**
     * Screen size is read once here, so a later rotation does not change mScreenWidth or the
     * mScale derived from it.
     */
    public PosterDiyPresenterImpl(Context context) {
        this.mContext = context;
        mScreenWidth = ScreenUtils.getScreen_w(context);
        mScreenHeight = ScreenUtils.getScreen_h(context);
    }

    /**
     * 获取海报
     *
     * @param poster_id
     */
    public void getPoster(int poster_id) {
        NetApi.getInstance().getPosterDetail(poster_id, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<PosterBean.ListBean>>(mContext, true) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.initPoster(true, null);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<PosterBean.ListBean> bean) {
                        super.onNextWithCatchError(bean);
                        // Code 7000 only hides the progress indicator, leaving mPoster unchanged
                        // and skipping initPoster; every other response is stored and passed on
                        // with its error flag.
                        if (bean.getCode() == 7000) {
                            mView.disProgress();
                        } else {
                            mPoster = bean.getData();
                            mView.initPoster(bean.isError(), bean.getData());
                        }
                    }
                });
    }

    /**
     * 获取小程序码或二维码
     *
     * @param codeImg
     * @param bean
     */
    public void getCode(ImageView codeImg, SpcRequsetBean bean) {
        // Created lazily and reused, so repeated code requests share a single loading dialog
        // instead of stacking new ones.
        if (mLoadingDialog == null) {
            mLoadingDialog = new MaterialDialog.Builder(mContext)
                    .content("请稍等～")
                    .canceledOnTouchOutside(false)
                    .progress(true, 100)
                    .build();
        }
        mLoadingDialog.show();
        NetApi.getInstance().getSmallProgramCode(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Dismissed on both the error and the result path, so the dialog never
                        // stays up after the request ends.
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity bean) {
                        super.onNextWithCatchError(bean);
                        mLoadingDialog.dismiss();
                        // The image URL is taken from the raw data object's toString, and nothing
                        // is loaded for an error or a null payload, which leaves the previous
                        // image in place.
                        if (!bean.isError() && bean.getData() != null) {
                            String url = bean.getData().toString();
                            GlideApp.with(mContext)
                                    .load(url)
                                    .into(codeImg);
                        }
                    }
                });
    }

    /**
     * 重载小程序码
     *
     * @param imageView
     * @param url
     */
    public void loadWxCode(ImageView imageView, String url) {
        GlideApp.with(mContext)
                .load(url)
                .into(imageView);
    }

    /**
     * 获取水印文字
     *
     * @param spc_type
     */
    public void getMark(AppCompatTextView tip, int spc_type) {
        // Auto-size is set up before the request returns, so the watermark text shrinks between 2
        // and 12 sp in 1 sp steps to fit the view.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(tip, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tip, 2, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        NetApi.getInstance().getSpcType(spc_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<SpcListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SpcListBean> bean) {
                        super.onNextWithCatchError(bean);
                        if (!bean.isError() && bean.getData() != null) {
                            tip.setText(DefaultUtil.getString(bean.getData().getMark()));
                        }
                    }
                });
    }

    /**
     * 初始化海报比例
     *
     * @param poster
     */
    public void initProportion(PosterPositionBean poster) {
        // The template's width and height are truncated to int here; these integers are the base
        // for every percentage and bias computed in initImageBox and initWordBox.
        mBkWidth = (int) poster.getWidth();
        mBkHeight = (int) poster.getHeight();
        mScale = Arith.div(mScreenWidth, mBkWidth);
    }

    /**
     * 初始化水印的基础信息
     *
     * @param wordDataList
     */
    public void initWordData(List<PosterPositionBean.WordBoxListBean> wordDataList) {
        if (wordDataList == null) {
            return;
        }
        for (PosterPositionBean.WordBoxListBean bean : wordDataList) {
            // The bean is changed in place, so initWordBox later shows the shop name in every box
            // keyed "shopName"; other boxes keep their template text.
            if (!TextUtils.isEmpty(bean.getNurseKey()) && "shopName".equals(bean.getNurseKey())) {
                bean.setWord(CustomApp.shopName);
            }
        }
    }

    /**
     * 检查并下载使用到的字体
     *
     * @param posterBean
     */
    public void checkPosterFont(PosterPositionBean posterBean) {
        if (posterBean == null || posterBean.getWordBoxList() == null) {
            return;
        }
        // Fresh lists on each call, so fonts queued by an earlier call are not queued again.
        mFonts = new ArrayList<>();
        mFontNames = new ArrayList<>();
        // The labelled continue skips a box whose font file name is already queued, so two boxes
        // using font "A" produce one "A.TTF" download.
        out:
        for (PosterPositionBean.WordBoxListBean bean : posterBean.getWordBoxList()) {
            for (String s : mFontNames) {
                if (s.equals(bean.getFontName() + ".TTF")) {
                    continue out;
                }
            }

            // Boxes with no font source, or whose font file already exists under FONT_PATH, are
            // not queued.
            if (!TextUtils.isEmpty(bean.getFont()) && !FileUtils.fileIsExists(FONT_PATH + bean.getFontName() + ".TTF")) {
                mFonts.add(bean.getFont());
                mFontNames.add(bean.getFontName() + ".TTF");
            }
        }
        // With nothing to fetch, word boxes are laid out at once; otherwise the user is asked
        // first.
        if (mFonts.size() > 0) {
            showFontDialog();
        } else {
            mView.initWordBox();
        }
    }

    /**
     * 显示下载dialog
     */
    private void showFontDialog() {
        // Only the positive button starts the download; cancelling the prompt with back or an
        // outside touch lays out word boxes with whatever fonts are present.
        new MaterialDialog.Builder(mContext)
                .title("需要下载字体")
                .content("建议在wifi环境中下载")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        showFontDownloadDialog();
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mView.initWordBox();
                    }
                })
                .show();
    }

    /**
     * 显示字体文件下载
     */
    private void showFontDownloadDialog() {
        // Registering lets Aria reach the listener proxy, which calls the taskGroup methods below;
        // unRegisterDownload undoes it.
        Aria.download(this).register();
        // The cancel listener also runs when taskGroupFail or the catch below calls cancel(), so
        // those paths still lay out word boxes, using default typefaces for any missing font.
        if (mFontDownladDialog == null) {
            mFontDownladDialog = new MaterialDialog.Builder(mContext)
                    .title("字体下载")
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .negativeText("取消下载")
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            try {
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
        try {
            // Starts one group task for every queued font, saved into FONT_PATH under the names at
            // the same list positions; unknownSize is set because sizes are not known before the
            // download.
            Aria.download(this).loadGroup(mFonts)
                    .unknownSize()
                    .setDirPath(FONT_PATH)
                    .setSubFileName(mFontNames)
                    .ignoreFilePathOccupy()
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
            // cancel() rather than dismiss(), so the dialog's cancel listener still triggers
            // initWordBox when the task cannot be created.
            mFontDownladDialog.cancel();
        }

    }

    /**
     * The group's percent, from 0 to 100, goes straight to the determinate progress bar, whose
     * maximum is 100.
     */
    void taskGroupRunning(DownloadGroupTask task) {
        int percent = task.getPercent();
        mFontDownladDialog.setProgress(percent);
    }

    /**
     * cancel() fires the dialog's cancel listener, so word boxes are still laid out after a failed
     * download.
     */
    void taskGroupFail(DownloadGroupTask task) {
        mFontDownladDialog.cancel();
    }

    /**
     * dismiss() does not fire the cancel listener, so initWordBox is called here explicitly once
     * all fonts are on disk.
     */
    void taskGroupComplete(DownloadGroupTask task) {
        mFontDownladDialog.setProgress(100);
        mFontDownladDialog.dismiss();
        mView.initWordBox();
    }

    /**
     * 显示相当添加的图片区域
     *
     * @param boxBean
     * @return
     */
    public ImageView initImageBox(PosterPositionBean.ImgBoxListBean boxBean) {
        // A 0 by 0 size with all four sides tied to the parent (id 0) lets the percentages set the
        // size and the biases set the position. For a 750 px template, a 150 px box at px 300 gets
        // width 0.2 and horizontal bias 300 / (750 − 150) = 0.5, putting its left edge 300
        // template px from the left.
        ConstraintLayout.LayoutParams imageParams = new ConstraintLayout.LayoutParams(0, 0);
        imageParams.leftToLeft = 0;
        imageParams.topToTop = 0;
        imageParams.rightToRight = 0;
        imageParams.bottomToBottom = 0;
        imageParams.matchConstraintPercentWidth = (float) Arith.div(boxBean.getPwidth(), mBkWidth);
        imageParams.matchConstraintPercentHeight = (float) Arith.div(boxBean.getPheight(), mBkHeight);
        imageParams.horizontalBias = (float) Arith.div(boxBean.getPx(), mBkWidth - boxBean.getPwidth());
        imageParams.verticalBias = (float) Arith.div(boxBean.getPy(), mBkHeight - boxBean.getPheight());
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(imageParams);
        imageView.setBackgroundResource(R.drawable.poster_add_img);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * 显示文字区域
     *
     * @param boxBean
     * @return
     */
    public StrokeTextView initWordBox(PosterPositionBean.WordBoxListBean boxBean) {
        // Same parent-relative percent-and-bias placement as initImageBox, using the word box's
        // own width and height.
        ConstraintLayout.LayoutParams tvParams = new ConstraintLayout.LayoutParams(0, 0);
        tvParams.leftToLeft = 0;
        tvParams.topToTop = 0;
        tvParams.rightToRight = 0;
        tvParams.bottomToBottom = 0;
        tvParams.matchConstraintPercentWidth = (float) Arith.div(boxBean.getPwordWidth(), mBkWidth);
        tvParams.matchConstraintPercentHeight = (float) Arith.div(boxBean.getPwordHeight(), mBkHeight);
        tvParams.horizontalBias = (float) Arith.div(boxBean.getPx(), mBkWidth - boxBean.getPwordWidth());
        tvParams.verticalBias = (float) Arith.div(boxBean.getPy(), mBkHeight - boxBean.getPwordHeight());
        StrokeTextView contentTv = new StrokeTextView(mContext);
        contentTv.setLayoutParams(tvParams);
        // Text auto-sizes from 2 px up to the scaled font size, such as 40 × 1.44 = 57 px; any
        // exception from this setup is logged, and the box keeps the uniform defaults set just
        // above.
        contentTv.setAutoSizeTextTypeWithDefaultsOverride(TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        try {
            contentTv.setAutoSizeTextTypeUniformWithConfigurationOverride(2,
                    (int) (boxBean.getPsize() * mScale), 1, TypedValue.COMPLEX_UNIT_PX);
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentTv.setText(DefaultUtil.getString(boxBean.getWord(), ""));
        contentTv.setIncludeFontPadding(false);
        // The color must be a string Color.parseColor accepts, such as "#RRGGBB"; it throws
        // IllegalArgumentException otherwise, and nothing here catches it.
        contentTv.setTextColor(Color.parseColor(boxBean.getColor()));
        // Extra line spacing is the line height minus the font size, scaled. For example, (30 −
        // 20) × 1.44 gives 14 px. A height of 0 or less keeps the default spacing.
        if (boxBean.getPlineHeight() > 0) {
            contentTv.setLineSpacing(
                    (int) ((boxBean.getPlineHeight() - boxBean.getPsize()) * mScale), 1.0f);
        }
        // Letter spacing is in ems, so template spacing is divided by font size, giving 4 / 20 =
        // 0.2 em; zero or negative spacing keeps the default.
        if (boxBean.getPletterSpacing() > 0) {
            contentTv.setLetterSpacing((float) Arith.div(boxBean.getPletterSpacing(), boxBean.getPsize()));
        }
        // "center" centres both ways, "right" aligns to the end, and anything else, including null
        // or empty, aligns to the start; the last two are centred vertically.
        switch (DefaultUtil.getString(boxBean.getTextAlign(), "")) {
            case "center":
                contentTv.setGravity(Gravity.CENTER);
                break;
            case "right":
                contentTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                break;
            default:
                contentTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                break;
        }
        // The typeface is used only if the font file is on disk; a missing file or one that fails
        // to load leaves the default typeface.
        String fontPath = FONT_PATH + boxBean.getFontName() + ".TTF";
        if (FileUtils.fileIsExists(fontPath)) {
            try {
                contentTv.setTypeface(Typeface.createFromFile(fontPath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A stroke is drawn only when a border color is given and the width is non-zero; that
        // color must also parse, or parseColor throws.
        if (!TextUtils.isEmpty(boxBean.getBorderColor()) && boxBean.getBorderWidth() != 0) {
            contentTv.enableStroke(true);
            contentTv.setStroke(Color.parseColor(boxBean.getBorderColor()), boxBean.getBorderWidth());
        }
        // Any weight other than the exact string "400", including null, turns bold on, so "700"
        // and "bold" both come out bold.
        if (!"400".equals(boxBean.getWeight())) {
            contentTv.enableBold(true);
        }
        contentTv.setBackgroundResource(R.drawable.anmation_tv_box_tip);
        return contentTv;
    }

    /**
     * 保存海报
     *
     * @param view
     */
    public void showSaveDialog(final ViewGroup view, final String diyName, int poster_id) {
        // On confirm, a user action is logged, then the poster is saved without replacing an
        // existing file.
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("是否保存海报？")
                .negativeText("取消")
                .positiveText("保存")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        AnalysisHelper.with(mContext).putUserAction("Snail/APP/DayPoster", 1L);
                        saveDiyPoster(view, diyName, poster_id);
                    }
                })
                .show();
    }

    /**
     * 保存重复dialog
     */
    private void showDiyRepeatDialog(final ViewGroup view, String diyName, int poster_id) {
        // Positive saves again with isReplace true, while negative opens the rename dialog instead
        // of dropping the save.
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("海报已存在，是否替换本地海报？")
                .negativeText("取消")
                .positiveText("确定")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        showDiyRenameDialog(view, diyName, poster_id);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        saveDiyPoster(view, diyName, poster_id, true);
                    }
                })
                .show();
    }

    /**
     * 重命名dialog
     */
    private void showDiyRenameDialog(final ViewGroup view, String diyName, int poster_id) {
        new MaterialDialog.Builder(mContext)
                .title("重命名海报")
                .input("请输入DIY海报名称", diyName, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // An empty name falls back to the original name plus a yyyyMMddHHmmss
                        // timestamp, so the new file name differs from the one that clashed.
                        if (TextUtils.isEmpty(input)) {
                            saveDiyPoster(view, diyName + DataUtils.getTime("yyyyMMddHHmmss"), poster_id);
                        } else {
                            saveDiyPoster(view, input.toString(), poster_id);
                        }
                    }
                })
                .negativeText("取消")
                .positiveText("确定")
                .show();
    }

    /**
     * 保存Bitmap到相册
     *
     * @param view      需要截图的View
     * @param poster_id 跳转更新海报数据所需海报ID
     */
    private void saveDiyPoster(ViewGroup view, String name, int poster_id) {
        saveDiyPoster(view, name, poster_id, false);
    }

    /**
     * 保存Bitmap到相册
     *
     * @param view      需要截图的View
     * @param isReplace 是否覆盖
     * @param poster_id 跳转更新海报数据所需海报ID
     */
    private void saveDiyPoster(ViewGroup view, String name, int poster_id, boolean isReplace) {
        // The view is captured on the calling main thread, with #333333 passed to the capture;
        // only writing the file moves to the io scheduler below.
        Bitmap bitmap = ScreenUtils.shotGroupView(view, Color.parseColor("#333333"));
        Observable.just(bitmap).map(new Function<Bitmap, Integer>() {
            @Override
            public Integer apply(Bitmap bitmap) {
                // The file name is the given name with ".jpg" appended.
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
                        // 1 means saved and leads to the count update, success dialog and path
                        // toast; 0 shows a failure toast; 2 means the name is taken and opens the
                        // replace-or-rename dialog.
                        switch (integer) {
                            case 1:
                                updateDiyCount(poster_id);
                                showSaveSuccessDialog(bitmap);
                                ToastUtils.showSingleLongToast("海报已保存在" + FILE_PATH + "目录下");
                                break;
                            case 0:
                                ToastUtils.showSingleToast("海报保存失败");
                                break;
                            case 2:
                                showDiyRepeatDialog(view, name, poster_id);
                                break;
                        }
                    }
                });
    }

    /**
     * 保存bitmap
     *
     * @param bitmap 需要保存的图片资源
     * @param name   图片名称
     * @return 保存成功与否状态
     */
    private Integer saveBitmap(Bitmap bitmap, String name, boolean isReplace
    ) {
        // Turns the boolean from FileUtils.savePictureToCard into 1 or 0 for the switch in
        // saveDiyPoster.
        return FileUtils.savePictureToCard(mContext, bitmap, name) ? 1 : 0;
    }

    /**
     * 更新diy生成次数
     *
     * @param poster_id
     */
    private void updateDiyCount(int poster_id) {
        // The response is ignored beyond what BaseSubscriber does, so a failed count update does
        // not affect the save flow.
        NetApi.getInstance().updatePosterDiyCount(poster_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber(mContext));
    }

    /**
     * 保存成功弹窗
     *
     * @param bitmap
     */
    private void showSaveSuccessDialog(Bitmap bitmap) {
        List<String> strings;
        // The fourth item, which opens the cat-box poster editor, is offered only when the loaded
        // poster has a non-zero tv_poster_id.
        if (mPoster == null || mPoster.getTv_poster_id() == 0) {
            strings = Arrays.asList("返回首页", "继续编辑", "立即分享");
        } else {
            strings = Arrays.asList("返回首页", "继续编辑", "立即分享", "创建猫盒海报");
        }
        new MaterialDialog.Builder(mContext)
                .title("保存成功")
                .titleColorRes(R.color.color_33)
                .items(strings)
                .itemsColorRes(R.color.color_theme)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The click is logged with the chosen item's text only when poster details
                        // were loaded.
                        if (mPoster != null) {
                            AnalysisHelper.with(mContext).click(
                                    "make_poster_click",
                                    text.toString(),
                                    new Pair<>("snail_poster_id", mPoster.getId()),
                                    new Pair<>("snail_poster_title", mPoster.getName()),
                                    new Pair<>("is_daily_poster", mIsDailyPoster == 1 ? "是" : "否"));
                        }
                        // Position 1, continue editing, has no case, so the dialog just closes;
                        // position 3 exists only when mPoster is non-null with a tv_poster_id, so
                        // its dereference there has a value.
                        switch (position) {
                            case 0:
                                mView.getContext().finish();
                                break;
                            case 2:
                                mView.sharePoster(bitmap);
                                break;
                            case 3:
                                if (mPoster.getTv_poster_id() != 0) {
                                    getPosterDetail(mPoster.getTv_poster_id());
                                } else {
                                    mView.getContext().finish();
                                }
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * 获取海报详情数据
     *
     * @param poster_id
     */
    private void getPosterDetail(int poster_id) {
        // An error, an error flag or empty data each close the screen, so choosing the fourth item
        // always leaves this editor.
        NetApi.getInstance().moduleTwo().getTvBoxPosterDetail(poster_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<PosterBean.ListBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getContext().finish();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<PosterBean.ListBean> bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.isError() || bean.getData() == null) {
                            mView.getContext().finish();
                        } else {
                            toCreatePoster(bean.getData());
                        }
                    }
                });
    }

    /**
     * 跳转创建猫盒海报
     *
     * @param bean
     */
    private void toCreatePoster(PosterBean.ListBean bean) {
        if (bean == null) {
            mView.getContext().finish();
            return;
        }
        Intent intent = new Intent(mContext, TvBoxPosterCreateActivity.class);
        // The poster's id is copied into poster_id before it goes to TvBoxPosterCreateActivity,
        // and this screen is closed after the start.
        bean.setPoster_id(bean.getId());
        intent.putExtra("poster", bean);
        mContext.startActivity(intent);
        mView.getContext().finish();
    }

    /**
     * 显示收藏dialog
     *
     * @param poster_id
     */
    public void showColDialog(final int poster_id, final int flag) {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content(flag >= 0 ? "是否收藏该海报？" : "是否取消收藏该海报")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        colDiyPoster(poster_id, flag);
                    }
                })
                .show();
    }

    /**
     * 收藏取消收藏DIY海报
     *
     * @param poster_id
     * @param flag      是否收藏
     */
    private void colDiyPoster(final int poster_id, final int flag) {
        NetApi.getInstance().colPoster(poster_id, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        // The view gets the outcome and the direction, and a flag above 0 counts
                        // as favouriting; only on success is a PosterRefresh event posted.
                        mView.isColSuccessful(entity.isSuccess(), flag > 0);
                        if (entity.isError()) {
                            ToastUtils.showSingleToast(flag > 0 ? "收藏失败" : "取消失败");
                        } else {
                            EventBus.getDefault().post(new EventTags.PosterRefresh(flag > 0));
                            ToastUtils.showSingleToast(flag > 0 ? "收藏成功" : "取消成功");
                        }
                    }
                });
    }

    /**
     * 选择dialog
     *
     * @param x
     * @param y
     * @param listener
     */
    public void showChooseImgDialog(int x, int y, OnResultCallbackListener<LocalMedia> listener) {
        // x and y go unchanged to both picker calls, and each picker opens only when every
        // requested permission is granted, so a denial does nothing.
        new MaterialDialog.Builder(mContext)
                .items("相册", "拍照", "小程序码", "微信公众号")
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (position) {
                        case 0:
                            XXPermissions.with(mContext)
                                    .permission(PictureSelectorUtil.Companion.getImagePermission())
                                    .interceptor(new SnailPermissionInterceptor("存储权限", "用于获取手机相册图片，作为商品图片，素材图片，上传头像等"))
                                    .request((permissions, all) -> {
                                        if (all) {
                                            PictureSelectorUtil.getInstance()
                                                    .getImageSelector(mContext, false, 0, false, 100, true, x, y)
                                                    .forResult(listener);
                                        }
                                    });
                            break;
                        case 1:
                            XXPermissions.with(mContext)
                                    .permission(Permission.CAMERA)
                                    .interceptor(new SnailPermissionInterceptor("相机权限", "用于拍摄手机相册图片，作为商品图片，素材图片，上传头像等"))
                                    .request((permissions, all) -> {
                                        if (all) {
                                            PictureSelectorUtil.getInstance()
                                                    .getCameraSelector(mContext, false, 100, true, x, y)
                                                    .forResult(listener);
                                        }
                                    });
                            break;
                        case 2:
                            // Both code options hand off to the view with a null argument instead
                            // of picking an image here.
                            mView.toSmallProgramCode(null);
                            break;
                        case 3:
                            AnalysisModule.getInstance().statisticsOfNumber("制作海报", "公众号二维码", "点击", "公众号二维码");
                            mView.toWxSubscription(null);
                            break;
                    }
                })
                .show();
    }

    /**
     * 获取微信公众号二维码
     */
    public void getWxQrCode() {
        NetApi.getInstance().moduleOne().getWxQrCode(0, 0, null, 1, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<WxSubscriptionQrCodeBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<WxSubscriptionQrCodeBean> bean) {
                        super.onNextWithCatchError(bean);
                        // The URL is shown only for a successful response with data; otherwise the
                        // view is left unchanged.
                        if (bean.isSuccess() && bean.getData() != null) {
                            mView.showWxQrCode(bean.getData().getUrl());
                        }
                    }
                });
    }

    /**
     * 显示退出提示dialog
     */
    public void showExitDialog() {
        // The buttons are swapped from the usual order: negative, labelled "确定", closes the
        // editor, and positive, labelled "取消", just closes the dialog.
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("是否放弃编辑？")
                .negativeText("确定")
                .positiveText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mView.getContext().finish();
                    }
                })
                .show();
    }

    /**
     * 注销字体下载
     */
    public void unRegisterDownload() {
        // Pairs with the register call in showFontDownloadDialog; any exception is caught and
        // logged, so callers are not interrupted.
        try {
            Aria.download(this).unRegister();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
