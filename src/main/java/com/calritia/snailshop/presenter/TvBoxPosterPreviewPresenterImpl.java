/*
 * A view model behind a poster editor preview. It scales template boxes to the device screen and
 * builds image and text views placed by percentages and biases. It checks that each text box's
 * font file exists, and downloads any missing ones as one Aria group task. It saves the poster to
 * the server and can then screenshot it and sync that image to a secondary screen. Results reach
 * the screen through LiveData: ldNotice carries command strings such as "initWordBox", and
 * ldSyncImageUrl and ldShowWxQrCode carry URLs. initProportion must run before the box builders.
 * After a successful save, each shown branch of the save, sync and upload chain ends in
 * finishAfterSave, which reads the mIsNewPoster and mPosterId values set by saveTvBoxPoster.
 */
package com.calritia.snailshop.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.MutableLiveData;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.arialyy.annotations.DownloadGroup;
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
import com.calritia.snailshop.bean.ViceScreenSettingBean;
import com.calritia.snailshop.bean.WxSubscriptionQrCodeBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.FileUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.activity.TvBoxPosterDetailActivity;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.snail.common.weight.StrokeTextView;
import com.snail.link.base.AppViewModel;
import com.snail.shop.common.util.AnalysisHelper;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TvBoxPosterPreviewPresenterImpl extends AppViewModel {
    private final String FILE_PATH = FileUtils.CAMERA_PATH;
    /**
     * Ends with a slash so a font file name can be appended directly. Fonts are stored on disk as
     * fontName + ".TTF", and checkPosterFont and initWordBox both build that same path.
     */
    private final String FONT_PATH = FileUtils.FONT_PATH + "/";
    /**
     * Read once in the constructor. The width sets mScale in initProportion.
     */
    private final int mScreenWidth, mScreenHeight;

    private MaterialDialog mFontDownladDialog;
    /**
     * Parallel lists: entry i of mFonts is the download URL for the file named by entry i of
     * mFontNames. Aria's loadGroup and setSubFileName receive them as a pair, so their order must
     * stay matched.
     */
    private List<String> mFonts;
    private List<String> mFontNames;

    /**
     * mBkWidth and mBkHeight are the template background size in template units, and every box
     * fraction divides by them. mPosterId is the log id used after a save.
     */
    private int mBkWidth, mBkHeight, mPosterId;
    /**
     * Screen width divided by template width. For example, 1080 / 1920 = 0.5625. It converts
     * template font sizes and line heights into screen pixels.
     */
    private double mScale;
    /**
     * True only when the last save created a new log id. finishAfterSave then opens the detail
     * screen for that id.
     */
    private boolean mIsNewPoster;

    public MutableLiveData<String> ldSyncImageUrl = new MutableLiveData<>();
    public MutableLiveData<String> ldShowWxQrCode = new MutableLiveData<>();
    /**
     * Carries command strings rather than user text: "initWordBox", "toSmallProgramCode" and
     * "toWxSubscription".
     */
    public MutableLiveData<String> ldNotice = new MutableLiveData<>();

    public TvBoxPosterPreviewPresenterImpl(@NonNull Application application) {
        super(application);

        mScreenWidth = ScreenUtils.getScreen_w(application);
        mScreenHeight = ScreenUtils.getScreen_h(application);
    }

    /**
     * Shows loading and requests the code image. Both error and success restore the content view,
     * and only a non-error response with data posts the data's toString to ldSyncImageUrl.
     */
    public void getCode(Context context, SpcRequsetBean request) {
        showLoadingView();
        NetApi.getInstance()
                .getSmallProgramCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showContentView();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        showContentView();

                        // On an error or empty response, ldSyncImageUrl keeps its old value, so
                        // observers are not notified.
                        if (entity.isError()) return;
                        if (null == entity.getData()) return;

                        ldSyncImageUrl.postValue(entity.getData().toString());
                    }
                });
    }

    /**
     * Before the request, sets the label to uniform auto-sizing between 2 and 12 sp in 1 sp steps,
     * so long mark text shrinks to fit. The label text changes only on a non-error response that
     * has data.
     */
    public void getMark(Context context, AppCompatTextView actv, int wherePage) {
        // 字号随文字内容自动调整
        TextViewCompat.setAutoSizeTextTypeWithDefaults(actv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(actv, 2, 12, 1, TypedValue.COMPLEX_UNIT_SP);

        NetApi.getInstance()
                .getSpcType(wherePage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<SpcListBean>>(context) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SpcListBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) return;
                        if (null == entity.getData()) return;

                        actv.setText(DefaultUtil.getString(entity.getData().getMark()));
                    }
                });
    }

    /**
     * Must be called before initImageBox and initWordBox, because they divide by mBkWidth and
     * mBkHeight and multiply by mScale. The template size is truncated to int, so 1920.7 becomes
     * 1920.
     */
    public void initProportion(PosterPositionBean template) {
        mBkWidth = (int) template.getWidth();
        mBkHeight = (int) template.getHeight();
        mScale = Arith.div(mScreenWidth, mBkWidth);
    }

    /**
     * Does nothing for a null list. Only boxes whose nurseKey is "shopName" get their word
     * replaced with the current shop name, and every other box keeps its word.
     */
    public void initWordData(List<PosterPositionBean.WordBoxListBean> wordBoxList) {
        if (null == wordBoxList) return;

        for (PosterPositionBean.WordBoxListBean wordBox : wordBoxList) {
            if (TextUtils.isEmpty(wordBox.getNurseKey())) continue;
            if ("shopName".equals(wordBox.getNurseKey()))
                wordBox.setWord(CustomApp.shopName);
        }
    }

    /**
     * Builds mFonts and mFontNames fresh on each call, holding only fonts that are not yet on
     * disk. If any are missing, it asks before downloading; otherwise it posts "initWordBox" at
     * once so the view can build the text boxes.
     */
    public void checkPosterFont(Context context, PosterPositionBean data) {
        if (null == data || null == data.getWordBoxList()) return;

        mFonts = new ArrayList<>();
        mFontNames = new ArrayList<>();

        // 检查字体,缺失下载
        for (PosterPositionBean.WordBoxListBean wordBox : data.getWordBoxList()) {
            // Skips a box whose font name is already queued, so two boxes sharing a missing font
            // add only one download.
            boolean fontDistinct = false;
            for (String fontName : mFontNames) {
                if (fontName.equals(wordBox.getFontName() + ".TTF")) {
                    fontDistinct = true;
                    break;
                }
            }
            if (fontDistinct) continue;

            // A box with no font URL cannot be downloaded and keeps the default typeface. A font
            // file already in FONT_PATH needs no download.
            if (TextUtils.isEmpty(wordBox.getFont())) continue;
            if (FileUtils.fileIsExists(FONT_PATH + wordBox.getFontName() + ".TTF")) continue;

            mFonts.add(wordBox.getFont());
            mFontNames.add(wordBox.getFontName() + ".TTF");
        }

        if (mFonts.size() > 0) {
            showFontDialog(context);
        } else {
            ldNotice.postValue("initWordBox");
        }
    }

    /**
     * The positive button starts the download. Cancelling the dialog posts "initWordBox", so the
     * editor still builds its text boxes with whatever fonts exist.
     */
    private void showFontDialog(Context context) {
        new MaterialDialog.Builder(context)
                .title("需要下载字体")
                .content("建议在wifi环境中下载")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showFontDownloadDialog(context);
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ldNotice.postValue("initWordBox");
                    }
                }).show();
    }

    private void showFontDownloadDialog(Context context) {
        // Registers this presenter with Aria so its @DownloadGroup methods get this group's
        // callbacks. This happens each time the download dialog opens, and unRegisterDownload is
        // the matching call.
        Aria.download(this).register();
        // The dialog is built once per screen and reused there. Its progress bar runs 0 to 100
        // to match DownloadGroupTask.getPercent().
        if (null == mFontDownladDialog || mFontDownladDialog.getBuilder().getContext() != context) {
            mFontDownladDialog = new MaterialDialog.Builder(context)
                    .title("字体下载")
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .negativeText("取消下载")
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        // Cancelling the download still lets the editor go on by posting
                        // "initWordBox" before removing the queued tasks.
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            try {
                                ldNotice.postValue("initWordBox");
                                Aria.download(this).removeAllTask(false);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }).build();
        }

        mFontDownladDialog.show();

        // Downloads every missing font as one group into FONT_PATH and saves each file under the
        // matching mFontNames entry. The group size is declared unknown, so progress comes from
        // the task's own percent.
        try {
            Aria.download(this)
                    .loadGroup(mFonts)
                    .unknownSize()
                    .setDirPath(FONT_PATH)
                    .setSubFileName(mFontNames)
                    .ignoreFilePathOccupy()
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
            // If the task cannot be created, the dialog is cancelled. Dialog.cancel runs the
            // cancel listener, which posts "initWordBox", so the editor is not left waiting.
            mFontDownladDialog.cancel();
        }
    }

    /**
     * Shows group progress in the dialog, whose bar takes the same 0 to 100 range.
     */
    @DownloadGroup.onTaskRunning
    void taskGroupRunning(DownloadGroupTask task) {
        /* 进度% */
        int percent = task.getPercent();
        mFontDownladDialog.setProgress(percent);
    }

    /**
     * Cancelling rather than dismissing runs the dialog's cancel listener, so a failed download
     * still posts "initWordBox" and removes the remaining tasks.
     */
    @DownloadGroup.onTaskFail
    void taskGroupFail(DownloadGroupTask task) {
        mFontDownladDialog.cancel();
    }

    /**
     * dismiss does not run the cancel listener, so "initWordBox" is posted here directly once all
     * fonts are on disk.
     */
    @DownloadGroup.onTaskComplete
    void taskGroupComplete(DownloadGroupTask task) {
        mFontDownladDialog.setProgress(100);
        mFontDownladDialog.dismiss();
        ldNotice.postValue("initWordBox");
    }

    /**
     * Builds a 0 x 0 (match-constraint) view pinned to all four parent sides. Its size is a
     * fraction of the background, and its position is a bias over the space left over. For
     * example, with a background width of 1000, a box width of 200 and px 400: the width is 0.2
     * and the bias is 400 / (1000 - 200) = 0.5. That puts the left edge at 0.5 × 800 = 400, the
     * same relative spot as in the template.
     */
    public ImageView initImageBox(Context context, PosterPositionBean.ImgBoxListBean imageBox) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        layoutParams.leftToLeft = 0;
        layoutParams.topToTop = 0;
        layoutParams.rightToRight = 0;
        layoutParams.bottomToBottom = 0;
        layoutParams.matchConstraintPercentWidth = (float) Arith.div(imageBox.getPwidth(), mBkWidth);
        layoutParams.matchConstraintPercentHeight = (float) Arith.div(imageBox.getPheight(), mBkHeight);
        layoutParams.horizontalBias = (float) Arith.div(imageBox.getPx(), mBkWidth - imageBox.getPwidth());
        layoutParams.verticalBias = (float) Arith.div(imageBox.getPy(), mBkHeight - imageBox.getPheight());

        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(R.color.transparent);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        return imageView;
    }

    /**
     * Places the text view with the same percent and bias arithmetic as initImageBox, using the
     * word box's own width, height and offsets. It then applies size, color, spacing, alignment,
     * font, stroke and weight, each scaled or read from the template box.
     */
    public StrokeTextView initWordBox(Context context, PosterPositionBean.WordBoxListBean wordBox) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        layoutParams.leftToLeft = 0;
        layoutParams.topToTop = 0;
        layoutParams.rightToRight = 0;
        layoutParams.bottomToBottom = 0;
        layoutParams.matchConstraintPercentWidth = (float) Arith.div(wordBox.getPwordWidth(), mBkWidth);
        layoutParams.matchConstraintPercentHeight = (float) Arith.div(wordBox.getPwordHeight(), mBkHeight);
        layoutParams.horizontalBias = (float) Arith.div(wordBox.getPx(), mBkWidth - wordBox.getPwordWidth());
        layoutParams.verticalBias = (float) Arith.div(wordBox.getPy(), mBkHeight - wordBox.getPwordHeight());

        StrokeTextView tip = new StrokeTextView(context);
        tip.setLayoutParams(layoutParams);

        tip.setAutoSizeTextTypeWithDefaultsOverride(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        try {
            // Auto-size runs from 2 to psize × mScale, truncated, in steps of 1, with unit 0
            // (TypedValue.COMPLEX_UNIT_PX). For example, psize 40 at scale 0.5 gives a 20 px
            // maximum. Any exception is caught, which leaves the default uniform sizing set on the
            // line above.
            tip.setAutoSizeTextTypeUniformWithConfigurationOverride(2, (int) (wordBox.getPsize() * mScale), 1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tip.setText(DefaultUtil.getString(wordBox.getWord(), ""));
        tip.setIncludeFontPadding(false);
        // 字体颜色
        tip.setTextColor(Color.parseColor(wordBox.getColor()));
        // 字体行间距
        if (wordBox.getPlineHeight() > 0)
            tip.setLineSpacing((float) (mScale * (wordBox.getPlineHeight() - wordBox.getPsize())), 1f);
        // 字体间距
        if (wordBox.getPletterSpacing() > 0)
            tip.setLetterSpacing((float) Arith.div(wordBox.getPletterSpacing(), wordBox.getPsize()));
        // 对齐方式
        int grivity = Gravity.START | Gravity.CENTER_VERTICAL;
        // An align value other than left, center or right keeps the default start, vertically
        // centred.
        switch (DefaultUtil.getString(wordBox.getTextAlign(), "")) {
            case "left":
                grivity = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
            case "center":
                grivity = Gravity.CENTER;
                break;
            case "right":
                grivity = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
        }
        tip.setGravity(grivity);
        // 字体
        String fontPath = FONT_PATH + wordBox.getFontName() + ".TTF";
        // The typeface is applied only when the font file exists, so a cancelled or failed
        // download leaves the default typeface.
        if (FileUtils.fileIsExists(fontPath)) {
            try {
                Typeface typeface = Typeface.createFromFile(fontPath);
                tip.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 描边色
        if (!TextUtils.isEmpty(wordBox.getBorderColor()) && wordBox.getBorderWidth() != 0) {
            tip.enableStroke(true);
            tip.setStroke(Color.parseColor(wordBox.getBorderColor()), wordBox.getBorderWidth());
        }
        // 字重
        if (!"400".equals(wordBox.getWeight())) tip.enableBold(true);

        tip.setBackgroundResource(R.drawable.anmation_tv_box_tip);

        return tip;
    }

    /**
     * The dialog cannot be dismissed without a choice. "取消" ends the flow through finishAfterSave,
     * and "同步" starts the screenshot, upload and sync chain.
     */
    public void showSaveDialog(Context context, ViewGroup viewGroup, String posterName, PosterBean.ListBean posterData) {
        new MaterialDialog.Builder(context)
                .title("温馨提示")
                .content("是否同步到收银机副屏？")
                .negativeText("取消")
                .positiveText("同步")
                .cancelable(false)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finishAfterSave(context);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        saveDiyPoster(context, viewGroup, posterName, posterData);
                    }
                })
                .show();
    }

    /**
     * The screenshot is taken on the calling thread when Observable.just evaluates its argument,
     * before subscribeOn applies. Only the file write runs on the io scheduler.
     */
    private void saveDiyPoster(Context context, ViewGroup viewGroup, String posterName, PosterBean.ListBean posterData) {
        showLoadingView();
        Observable.just(ScreenUtils.shotGroupView(viewGroup, Color.parseColor("#333333")))
                .map(new Function<Bitmap, Integer>() {
                    @Override
                    public Integer apply(Bitmap bitmap) {
                        return saveBitmap(context, bitmap, String.format("%s.jpg", posterName));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Integer>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishAfterSave(context);
                    }

                    @Override
                    public void onNextWithCatchError(Integer integer) {
                        super.onNextWithCatchError(integer);

                        // A result of 1 means the picture was written. The file at
                        // FileUtils.mFilePath is then uploaded; otherwise a toast shows and the
                        // flow ends.
                        if (integer == 1) {
                            File file = new File(FileUtils.mFilePath);
                            uploadImageAndSyncSunmi(context, file, posterData);
                        } else {
                            ToastUtils.showSingleToast("海报保存失败");
                            finishAfterSave(context);
                        }
                    }
                });
    }

    /**
     * Turns the save result into 1 or 0 so the Rx chain carries an Integer.
     */
    private Integer saveBitmap(Context context, Bitmap bitmap, String posterName) {
        boolean isSuccess = FileUtils.savePictureToCard(context, bitmap, posterName);
        return isSuccess ? 1 : 0;
    }

    // 同步到收银机副屏
    public void uploadImageAndSyncSunmi(Context context, File file, PosterBean.ListBean posterData) {
        // A non-empty URL goes on to the secondary-screen update, and an empty one ends the flow
        // through finishAfterSave.
        PictureSelectorUtil.getInstance().uploadImage(file, new PictureSelectorUtil.UploadImageCallBack() {
            @Override
            public void uploadImage(String url) {
                if (!TextUtils.isEmpty(url))
                    updateViceScreenPoster(context, url, posterData);
                else {
                    finishAfterSave(context);
                }
            }
        });
    }

    /**
     * Uses concatMap so the settings fetch starts only after the update call emits. Only the
     * settings response is checked for an error; on success it posts RefreshViceScreen, shows a
     * toast and finishes.
     */
    private void updateViceScreenPoster(Context context, String url, PosterBean.ListBean posterData) {
        NetApi.getInstance().moduleTwo()
                .updateViceScreenPoster(url)
                .concatMap(new Function<BaseEntity, ObservableSource<BaseEntity<ViceScreenSettingBean>>>() {
                    @Override
                    public ObservableSource<BaseEntity<ViceScreenSettingBean>> apply(BaseEntity baseEntity) {
                        return NetApi.getInstance().moduleOne().getViceScreenSetting();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<ViceScreenSettingBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishAfterSave(context);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ViceScreenSettingBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) {
                            finishAfterSave(context);
                            return;
                        }

                        EventBus.getDefault().post(new EventTags.RefreshViceScreen());
                        ToastUtils.showSingleToast("同步成功");
                        finishAfterSave(context);
                    }
                });
    }

    /**
     * Positions 0 and 1 open the album or camera selector only after all requested permissions are
     * granted; a denial does nothing more. Positions 2 and 3 post notices for the view to
     * navigate.
     */
    public void showChooseImgDialog(Context context, int width, int height, OnResultCallbackListener<LocalMedia> listener) {
        String item0 = "相册";
        String item1 = "拍照";
        String item2 = "小程序码";
        String item3 = "微信公众号";

        new MaterialDialog.Builder(context)
                .items(item0, item1, item2, item3)
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (position) {
                        case 0:
                            XXPermissions.with(context)
                                    .permission(PictureSelectorUtil.Companion.getImagePermission())
                                    .interceptor(new SnailPermissionInterceptor("存储权限", "用于获取手机相册图片，作为商品图片，素材图片，上传头像等"))
                                    .request((permissions, allGranted) -> {
                                        if (allGranted)
                                            PictureSelectorUtil.getInstance().getImageSelector(context, false, 0,
                                                    false, 100, true, width, height)
                                                    .forResult(listener);
                                    });
                            break;
                        case 1:
                            XXPermissions.with(context)
                                    .permission(Manifest.permission.CAMERA)
                                    .interceptor(new SnailPermissionInterceptor("相机权限", "用于拍摄手机相册图片，作为商品图片，素材图片，上传头像等"))
                                    .request((permissions, allGranted) -> {
                                        if (allGranted)
                                            PictureSelectorUtil.getInstance().getCameraSelector(context, false, 100,
                                                    true, width, height)
                                                    .forResult(listener);
                                    });

                            break;
                        case 2:
                            ldNotice.postValue("toSmallProgramCode");
                            break;
                        case 3:
                            AnalysisModule.getInstance().statisticsOfNumber("制作海报",
                                    "公众号二维码", "点击", "公众号二维码");
                            ldNotice.postValue("toWxSubscription");
                            break;
                    }
                })
                .show();
    }

    /**
     * Posts the QR code URL only when the response reports success and carries data. Otherwise
     * nothing is posted.
     */
    public void getWxQrCode(Context context) {
        NetApi.getInstance()
                .moduleOne()
                .getWxQrCode(0, 0, null, 1, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<WxSubscriptionQrCodeBean>>(context) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<WxSubscriptionQrCodeBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (!entity.isSuccess()) return;
                        if (null == entity.getData()) return;

                        ldShowWxQrCode.postValue(entity.getData().getUrl());
                    }
                });
    }

    /**
     * Loading is cleared in the callback whatever the result, and a URL is posted only when it is
     * non-empty.
     */
    public void uploadImage(Context context, File file) {
        showLoadingView();
        PictureSelectorUtil.getInstance().uploadImage(file, new PictureSelectorUtil.UploadImageCallBack() {
            @Override
            public void uploadImage(String url) {
                showContentView();

                if (!TextUtils.isEmpty(url))
                    ldSyncImageUrl.postValue(url);
            }
        });
    }

    /**
     * Returns before showing loading when posterData is null. Custom posters (is_custom == 1) use
     * the endpoint that also sends the logo, picture and type; others use the shop endpoint.
     */
    public void saveTvBoxPoster(Context context, ViewGroup viewGroup, PosterBean.ListBean posterData) {
        if (null == posterData) return;

        showLoadingView();

        Observable<BaseEntity> response = null;
        if (posterData.getIs_custom() == 1) {
            //自定义海报保存
            AnalysisHelper.with(context).clickCatBoxBtn("海报保存", posterData.getPoster_id(), posterData.getType());

            response = NetApi.getInstance().moduleTwo().saveTvBoxCustomMaterial(posterData.getLog_id(),
                    posterData.getPoster_id(), posterData.getPosition(), posterData.getBegin_time(),
                    posterData.getEnd_time(), posterData.getBox_ids(), posterData.getLogo(),
                    posterData.getPicture(), posterData.getType(), posterData.getDuration());
        } else {
            AnalysisHelper.with(context).clickCatBoxBtn("海报保存", posterData.getPoster_id());

            response = NetApi.getInstance().moduleTwo().saveShopTvBoxPoster(posterData.getLog_id(),
                    posterData.getPoster_id(), posterData.getPosition(), posterData.getBegin_time(),
                    posterData.getEnd_time(), posterData.getBox_ids(), posterData.getDuration());
        }

        response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showContentView();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        showContentView();

                        // On an error response the screen stays open with content shown, so the
                        // user can retry.
                        if (entity.isError()) return;

                        EventBus.getDefault().post(new EventTags.TvBoxDetailRefresh());

                        // A non-zero log_id means an existing poster was edited, so list screens
                        // refresh for its time range. A zero log_id means a new poster, and the id
                        // is taken from the response data.
                        if (posterData.getLog_id() != 0) {
                            mIsNewPoster = false;
                            EventBus.getDefault().post(new EventTags.TvBoxPosterRefresh(posterData.getBegin_time(), posterData.getEnd_time()));
                        } else {
                            mIsNewPoster = true;
                            posterData.setLog_id(NumberUtils.saveInt(entity.getData().toString()));
                        }
                        // Must be set before showSaveDialog or finishAfterSave runs, because
                        // finishAfterSave passes it to the detail screen.
                        mPosterId = posterData.getLog_id();
                        ToastUtils.showSingleToast("保存成功");

                        // Type 3 posters skip the sync question and finish right away.
                        if (posterData.getType() != 3)
                            showSaveDialog(context, viewGroup, posterData.getName(), posterData);
                        else
                            finishAfterSave(context);
                    }
                });
    }

    /**
     * For a new poster, starts the detail screen with the "log_id" extra before finishing this
     * one. RESULT_OK is set only when the context is an Activity.
     */
    private void finishAfterSave(Context context) {
        if (mIsNewPoster) {
            Intent intent = new Intent(context, TvBoxPosterDetailActivity.class);
            intent.putExtra("log_id", mPosterId);
            context.startActivity(intent);
        }
        showContentView();

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * The negative button, labelled "确定", finishes the Activity; the positive "取消" only closes the
     * dialog. context must be an Activity or the cast throws.
     */
    public void showExitDialog(Context context) {
        new MaterialDialog.Builder(context)
                .title("温馨提示")
                .content("是否放弃编辑？")
                .negativeText("确定")
                .positiveText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }

    /**
     * Pairs with the register call in showFontDownloadDialog. Any exception is caught and printed.
     */
    public void unRegisterDownload() {
        try {
            Aria.download(this).unRegister();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
