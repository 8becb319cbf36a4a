/*
 * Drives a poster editor: fetches a poster template, a care record and a code image, fills the
 * template's word and image box beans, and turns each box into a view placed by percent size and
 * bias in a ConstraintLayout. initProportion must run before initImageBox and initWordBox, which
 * read the background size and scale it stores. checkPosterFont fetches missing fonts in one Aria
 * group, with the proxy class forwarding its events to the taskGroup methods. Saving snapshots the
 * poster, writes it, uploads it and records the URL with either the poster entity or the health
 * data; mCosmetology supplies the file name and analytics fields.
 */
package com.calritia.snailshop.presenter;

import android.app.Activity;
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
import android.view.ViewTreeObserver;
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
import com.calritia.snailshop.bean.BeautyListBean;
import com.calritia.snailshop.bean.BeautyPosterEntity;
import com.calritia.snailshop.bean.BeautyTemplateBean;
import com.calritia.snailshop.bean.CosmetologyV2Entity;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.bean.PosterPositionBean.ImgBoxListBean;
import com.calritia.snailshop.bean.PosterPositionBean.WordBoxListBean;
import com.calritia.snailshop.bean.Project;
import com.calritia.snailshop.bean.SpcListBean;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.bean.Tag;
import com.calritia.snailshop.contract.BeautyDiyContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.FileUtils;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.common.utils.NumberUtil;
import com.snail.common.weight.StrokeTextView;
import com.snail.shop.common.util.AnalysisHelper;
import com.snail.shop.common.util.PictureSelectorUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

public class BeautyDiyPresenterImpl extends SimplePresenter<BeautyDiyContract.View> {
    /**
     * Only used in the success toast text that tells the user where the poster was saved.
     */
    private final String FILE_PATH = FileUtils.CAMERA_PATH;
    /**
     * Ends with a slash because font files are addressed as FONT_PATH + fontName + ".TTF". The
     * download step uses the same name, so checkPosterFont and initWordBox find a downloaded font
     * at that exact path.
     */
    private final String FONT_PATH = FileUtils.FONT_PATH + "/";

    /**
     * Screen width in pixels, read once at construction; it is the numerator of mScale.
     */
    private final int mScreenWidth;
    private final int mScreenHeight;
    /**
     * Template background size in template units, set by initProportion. Every box's percent size
     * and bias is taken relative to these values, so they must be set before any box view is
     * built.
     */
    private int mBkWidth;
    private int mBkHeight;
    /**
     * Screen pixels per template unit, e.g. a 1080 px screen and a 750-unit template give 1.44. It
     * converts template font sizes and line heights to pixels.
     */
    private double mScale;

    /**
     * Built on the first font download and reused after that. The Aria callbacks update and close
     * it, so it has to exist before any download task is created.
     */
    private MaterialDialog mFontDownladDialog;
    /**
     * Indeterminate dialog shown while the poster is uploaded and saved on the server. It is built
     * once, then dismissed on upload failure or when the save request finishes.
     */
    private MaterialDialog mSaveDialog;

    /**
     * Parallel lists: mFonts holds the font download addresses and mFontNames the matching file
     * names with .TTF, in the same order, so the group download stores each address under its font
     * name.
     */
    private List<String> mFonts, mFontNames;

    /**
     * Care record from the last getCosmetology call that returned projects; until then it is null,
     * the saved file name uses an empty pet name and the analytics events are skipped.
     */
    private CosmetologyV2Entity mCosmetology;

    /**
     * Screen size is captured only here, so mScale follows the screen size at construction, not
     * any later change.
     */
    public BeautyDiyPresenterImpl(Context context) {
        this.mContext = context;
        mScreenWidth = ScreenUtils.getScreen_w(context);
        mScreenHeight = ScreenUtils.getScreen_h(context);
    }

    /**
     * 获取小程序码
     */
    public void getCode(ImageView img, AppCompatTextView tip, LinearLayout layout) {
        SpcRequsetBean spcRequsetBean = new SpcRequsetBean();
        // Asks for an 80dp-wide code image. The same type value 16 is passed to getSpcType below,
        // so both requests refer to the same kind of code.
        spcRequsetBean.setWidth(DensityUtil.dip2px(mContext, 80));
        spcRequsetBean.setType(16);

        // The two requests run independently. The image layout becomes visible only on a
        // successful response, and the tip text is set only when the second request succeeds with
        // data.
        NetApi.getInstance().getSmallProgramCode(spcRequsetBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity data) {
                        super.onNextWithCatchError(data);
                        // On an error response the layout keeps its current visibility and no
                        // image is loaded.
                        if (data.isError()) {
                            return;
                        }
                        layout.setVisibility(View.VISIBLE);
                        // The untyped payload's string form is used as the image URL for Glide.
                        String url = data.getData().toString();
                        GlideApp.with(mContext).load(url).into(img);
                    }
                });

        // Uniform auto-size from 2sp to 12sp in 1sp steps lets the tip shrink to fit its bounds
        // instead of being cut off.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(tip, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tip, 2, 12,
                1, TypedValue.COMPLEX_UNIT_SP);
        NetApi.getInstance().getSpcType(16)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<SpcListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SpcListBean> data) {
                        super.onNextWithCatchError(data);
                        if (data.isError() || data.getData() == null) {
                            return;
                        }
                        tip.setText(DefaultUtil.getString(data.getData().getMark()));
                    }
                });
    }

    /**
     * 获取海报数据
     */
    public void getPoster(int poster_id) {
        NetApi.getInstance().getBeautyPosterDetail(poster_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<BeautyTemplateBean.ListBean>>(mContext) {
                    // A thrown error is reported as an error with null data, so initPoster is
                    // called on failure as well as on a response.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.initPoster(true, null);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<BeautyTemplateBean.ListBean> data) {
                        super.onNextWithCatchError(data);
                        // The first argument is the error flag, and the view decides from it
                        // whether the data can be used.
                        mView.initPoster(data.isError(), data.getData());
                    }
                });
    }

    /**
     * 获取美容记录
     */
    public void getCosmetology(String id, PosterPositionBean bean) {
        NetApi.getInstance().getCosmetology(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<CosmetologyV2Entity>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CosmetologyV2Entity> data) {
                        super.onNextWithCatchError(data);
                        if (data.isSuccess()) {
                            CosmetologyV2Entity beauty = data.getData();
                            initBoxData(beauty, bean);
                        }
                        // initBox is called even when the request reports failure or initBoxData
                        // returns early, so the view then builds boxes from whatever the beans
                        // already hold.
                        mView.initBox();
                    }
                });
    }

    /**
     * Builds a key-to-text map from the care record and writes it into each word box whose
     * nurseKey matches; images from the project with id "-1" fill the image boxes in order.
     * Returns without touching the beans or mCosmetology when the record, its project list or the
     * template is missing.
     */
    private void initBoxData(CosmetologyV2Entity beauty, PosterPositionBean bean) {
        if (beauty == null || ArrayUtil.isNullOrEmpty(beauty.getProjects()) || bean == null) {
            return;
        }
        // Stored only when the record has projects, so a record without projects leaves any
        // earlier record in place.
        this.mCosmetology = beauty;
        List<Project> projects = beauty.getProjects();
        Map<String, String> parmMap = new HashMap<>();
        for (Project project : projects) {
            // The project with id "-1" supplies the free-text "others" entry and the images; its
            // tags are never joined into text.
            if ("-1".equals(project.getProject_id())) {
                parmMap.put("others", project.getDesc());
                List<ImgBoxListBean> imgBoxList = bean.getImgBoxList();
                if (ArrayUtil.isNotNullAndEmpty(imgBoxList) && ArrayUtil.isNotNullAndEmpty(project.getImages())) {
                    int poster_count = project.getImages().size();
                    int img_count = imgBoxList.size();
                    // Pairs images with boxes by index up to the shorter list: 3 images and 2
                    // boxes fill both boxes, while 1 image and 2 boxes leave the second box
                    // unchanged.
                    for (int i = 0; i < Math.min(poster_count, img_count); i++) {
                        imgBoxList.get(i).setImage_url(project.getImages().get(i));
                    }
                }
                continue;
            }
            // A project without a code or without tags adds no entry, so a box keyed to it
            // receives null from the map below.
            if (TextUtils.isEmpty(project.getCode()) || !ArrayUtil.isNotNullAndEmpty(project.getTags())) {
                continue;
            }
            // Each name is prefixed with a comma and the first comma is dropped: tags A and B
            // build ",A,B" and store "A,B".
            StringBuilder builder = new StringBuilder();
            for (Tag tag : project.getTags()) {
                builder.append(",").append(tag.getName());
            }
            parmMap.put(project.getCode(), builder.substring(1));
        }
        // The weight is divided by 1000 to three decimal places, passed through trim0 and suffixed
        // with kg. A weight of zero or less stores an empty string instead of a number.
        parmMap.put("heft", beauty.getWeight() > 0 ? String.format("%skg",
                NumberUtil.trim0(Arith.div(beauty.getWeight(), 1000d, 3), 3)) : "");
        // The customer pet name wins over the member pet's name; with neither present, petName
        // gets no entry.
        if (!TextUtils.isEmpty(beauty.getCustomer_pet_name())) {
            parmMap.put("petName", beauty.getCustomer_pet_name());
        } else if (beauty.getMember_pet() != null) {
            parmMap.put("petName", beauty.getMember_pet().getName());
        }
        if (beauty.getOperate_user() != null) {
            parmMap.put("clerkName", beauty.getOperate_user().getName());
        }
        // Stored as the record's own string, while initWordData formats a numeric timestamp for
        // the same key.
        parmMap.put("nextDate", beauty.getNext_care_time());
        parmMap.put("shopName", CustomApp.shopName);

        // Every box with a nurseKey is overwritten, with null when the map lacks that key; boxes
        // without a key keep their template text.
        for (WordBoxListBean wordBoxListBean : bean.getWordBoxList()) {
            if (TextUtils.isEmpty(wordBoxListBean.getNurseKey())) {
                continue;
            }
            wordBoxListBean.setWord(parmMap.get(wordBoxListBean.getNurseKey()));
        }
    }

    /**
     * 初始化海报轮廓
     */
    public void initProportion(PosterPositionBean positionBean) {
        // Template width and height are cut to int before mScale is derived from them.
        mBkWidth = (int) positionBean.getWidth();
        mBkHeight = (int) positionBean.getHeight();
        mScale = Arith.div(mScreenWidth, mBkWidth);
    }

    /**
     * 初始化文字框
     */
    public void initWordData(BeautyListBean.ListBean bean, List<WordBoxListBean> data) {
        // Fills word boxes from a list record rather than a care record. An unknown key leaves the
        // box's text as it is, and clerkName changes only when both opt_user and its user exist.
        if (data == null) return;
        for (WordBoxListBean item : data) {
            if (TextUtils.isEmpty(item.getNurseKey())) {
                continue;
            }
            switch (item.getNurseKey()) {
                case "tooth":
                    item.setWord(bean.getTooth());
                    break;
                case "eyes":
                    item.setWord(bean.getEyes());
                    break;
                case "ears":
                    item.setWord(bean.getEars());
                    break;
                case "skin":
                    item.setWord(bean.getSkin());
                    break;
                case "toenail":
                    item.setWord(bean.getToenail());
                    break;
                case "coat":
                    item.setWord(bean.getCoat());
                    break;
                case "anus":
                    item.setWord(bean.getAnus());
                    break;
                case "others":
                    item.setWord(bean.getMark());
                    break;
                case "heft":
                    item.setWord(bean.getWeight());
                    break;
                case "petName":
                    item.setWord(bean.getCustomer_pet_name());
                    break;
                case "clerkName":
                    if (bean.getOpt_user() != null && bean.getOpt_user().getUser() != null) {
                        item.setWord(bean.getOpt_user().getUser().getTruename());
                    }
                    break;
                case "nextDate":
                    // A zero timestamp means there is no next date and shows a dash placeholder;
                    // any other value is formatted as year, month and day.
                    if (bean.getNext_care_time() == 0) {
                        item.setWord("——");
                    } else {
                        item.setWord(DataUtils.stampToDate("yyyy年MM月dd日", bean.getNext_care_time()));
                    }
                    break;
                case "shopName":
                    item.setWord(CustomApp.shopName);
                    break;
            }
        }
    }

    /**
     * 初始化图片框数据
     */
    public void initImageData(BeautyListBean.ListBean bean, List<ImgBoxListBean> data) {
        // A record without image_url changes no box.
        if (data == null || bean == null || TextUtils.isEmpty(bean.getImage_url())) {
            return;
        }
        // image_url holds comma-separated URLs assigned to boxes by index up to the shorter count,
        // e.g. "a,b,c" with two boxes fills only those two.
        String[] urls = bean.getImage_url().split(",");
        int url_count = urls.length;
        int img_count = data.size();
        for (int i = 0; i < Math.min(url_count, img_count); i++) {
            data.get(i).setImage_url(urls[i]);
        }
    }

    /**
     * 检查海报字体文件是否存在
     */
    public void checkPosterFont(PosterPositionBean bean) {
        // Without word boxes this returns before calling initWordBox, so the view gets no word-box
        // callback from this call.
        if (bean == null || bean.getWordBoxList() == null) {
            return;
        }
        // The lists are recreated on each call, so a second call drops the fonts queued by the
        // first.
        mFonts = new ArrayList<>();
        mFontNames = new ArrayList<>();
        for (WordBoxListBean item : bean.getWordBoxList()) {
            boolean is_contain = false;
            // Skips a font already queued for download. Only queued names are in mFontNames, so a
            // font whose file exists is checked again for every box that uses it.
            for (String s : mFontNames) {
                if (s.equals(item.getFontName() + ".TTF")) {
                    is_contain = true;
                    break;
                }
            }
            if (is_contain) continue;
            // A box without a font address is never downloaded even if its file is missing;
            // initWordBox then keeps the default typeface for it.
            if (TextUtils.isEmpty(item.getFont())) {
                continue;
            }
            if (!FileUtils.fileIsExists(FONT_PATH + item.getFontName() + ".TTF")) {
                mFonts.add(item.getFont());
                mFontNames.add(item.getFontName() + ".TTF");
            }
        }
        // Word boxes are built only after this check: at once when nothing is missing, otherwise
        // from the download dialog flow.
        if (mFonts.size() > 0) {
            showFontDialog();
        } else {
            mView.initWordBox();
        }
    }

    /**
     * The positive button starts the download; cancelling the dialog builds the word boxes without
     * the missing fonts.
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
                    public void onCancel(DialogInterface dialog) {
                        mView.initWordBox();
                    }
                })
                .show();
    }

    private void showFontDownloadDialog() {
        // Registers this presenter with Aria so the DownloadGroupListenerProxy can forward group
        // events to the taskGroup methods; unRegisterDownload undoes it.
        Aria.download(this).register();
        if (mFontDownladDialog == null) {
            // Determinate 0-100 progress that an outside touch cannot dismiss; built once and
            // reused by later downloads.
            mFontDownladDialog = new MaterialDialog.Builder(mContext)
                    .title("字体下载")
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .negativeText("取消下载")
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling, including the cancel calls from taskGroupFail and from a
                            // failed create, still builds the word boxes, then asks Aria to remove
                            // all tasks; any exception here is only logged.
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
            // The address list and the name list pair up by position, so each font is saved under
            // its own name in FONT_PATH; unknownSize lets the group start without known file
            // lengths.
            Aria.download(this).loadGroup(mFonts)
                    .unknownSize()
                    .setDirPath(FONT_PATH)
                    .setSubFileName(mFontNames)
                    .ignoreFilePathOccupy()
                    .create();
        } catch (Exception e) {
            // When the task cannot be created, cancelling the dialog runs its cancel listener, so
            // the word boxes are still built.
            e.printStackTrace();
            mFontDownladDialog.cancel();
        }
    }

    void taskGroupRunning(DownloadGroupTask task) {
        // Aria's percent maps directly onto the dialog's 0-100 progress.
        int p = task.getPercent();
        mFontDownladDialog.setProgress(p);
    }

    void taskGroupFail(DownloadGroupTask task) {
        // Uses cancel rather than dismiss so the cancel listener builds the word boxes without the
        // failed fonts.
        mFontDownladDialog.cancel();
    }

    void taskGroupComplete(DownloadGroupTask task) {
        // Progress is forced to 100 before closing, and then word boxes are built so initWordBox
        // can load the fonts now in FONT_PATH.
        mFontDownladDialog.setProgress(100);
        mFontDownladDialog.dismiss();
        mView.initWordBox();
    }

    /**
     * 添加图片框
     */
    public ImageView initImageBox(ImgBoxListBean data) {
        // A 0x0 size with all four parent constraints makes the view size itself from the percent
        // values and place itself by bias. With a 750-unit background and a 250-unit box at px
        // 100: width 250/750, free space 500, bias 100/500 = 0.2, so the left edge lands at 100
        // units.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.matchConstraintPercentWidth = (float) Arith.div(data.getPwidth(), mBkWidth);
        params.matchConstraintPercentHeight = (float) Arith.div(data.getPheight(), mBkHeight);
        params.horizontalBias = (float) Arith.div(data.getPx(), (mBkWidth - data.getPwidth()));
        params.verticalBias = (float) Arith.div(data.getPy(), (mBkHeight - data.getPheight()));

        ImageView img = new ImageView(mContext);
        img.setLayoutParams(params);
        // The placeholder background shows until an image is loaded, and center-crop fills the box
        // without distortion.
        img.setBackgroundResource(R.drawable.poster_add_img);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return img;
    }

    /**
     * 添加文字框
     */
    public StrokeTextView initWordBox(WordBoxListBean bean) {
        // Same percent and bias layout as initImageBox, using the word box's own width and height.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.matchConstraintPercentWidth = (float) Arith.div(bean.getPwordWidth(), mBkWidth);
        params.matchConstraintPercentHeight = (float) Arith.div(bean.getPwordHeight(), mBkHeight);
        params.horizontalBias = (float) Arith.div(bean.getPx(), (mBkWidth - bean.getPwordWidth()));
        params.verticalBias = (float) Arith.div(bean.getPy(), (mBkHeight - bean.getPwordHeight()));

        StrokeTextView textView = new StrokeTextView(mContext);
        textView.setLayoutParams(params);
        textView.setAutoSizeTextTypeWithDefaultsOverride(TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        try {
            // Text shrinks uniformly from 2 px up to the template size in pixels, e.g. psize 30
            // times mScale 1.44 gives 43 px; a failure here is only logged and the default
            // auto-size stays.
            textView.setAutoSizeTextTypeUniformWithConfigurationOverride(2, (int) (bean.getPsize() * mScale),
                    1, TypedValue.COMPLEX_UNIT_PX);
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setText(DefaultUtil.getString(bean.getWord(), ""));
        textView.setIncludeFontPadding(false);
        // Color.parseColor needs a string such as #RRGGBB and throws on an invalid value.
        textView.setTextColor(Color.parseColor(bean.getColor()));
        if (bean.getPlineHeight() > 0) {
            // Extra spacing is line height minus font size, scaled to pixels: line height 40, size
            // 30 and mScale 1.44 give 14 px.
            textView.setLineSpacing((int) ((bean.getPlineHeight() - bean.getPsize()) * mScale), 1f);
        }
        if (bean.getPletterSpacing() > 0) {
            // Android letter spacing is measured in ems, so the template spacing is divided by the
            // font size: 3 / 30 gives 0.1 em.
            textView.setLetterSpacing((float) Arith.div(bean.getPletterSpacing(), bean.getPsize()));
        }
        // A missing or unknown alignment falls back to start, and every case also centers the text
        // vertically.
        switch (DefaultUtil.getString(bean.getTextAlign(), "")) {
            case "center":
                textView.setGravity(Gravity.CENTER);
                break;
            case "right":
                textView.setGravity(Gravity.END | Gravity.CENTER);
                break;
            case "left":
            default:
                textView.setGravity(Gravity.START | Gravity.CENTER);
                break;
        }
        // Uses the downloaded font when its file exists; otherwise, or when the file cannot be
        // read as a typeface, the default typeface stays.
        String fontPath = FONT_PATH + bean.getFontName() + ".TTF";
        if (FileUtils.fileIsExists(fontPath)) {
            try {
                textView.setTypeface(Typeface.createFromFile(fontPath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A stroke needs both a color and a non-zero width.
        if (!TextUtils.isEmpty(bean.getBorderColor()) && bean.getBorderWidth() != 0) {
            textView.enableStroke(true);
            textView.setStroke(Color.parseColor(bean.getBorderColor()), bean.getBorderWidth());
        }
        // Any weight other than the string "400", null included, turns bold on.
        if (!"400".equals(bean.getWeight())) {
            textView.enableBold(true);
        }
        textView.setBackgroundResource(R.drawable.anmation_tv_box_tip);
        return textView;
    }

    /**
     * 显示保存对话框
     */
    public void showSaveDialog(ViewGroup mPoster, int poster_id) {
        // The analytics event is sent when the dialog opens, before the user confirms, and only
        // when both a care record and a poster exist.
        if (mCosmetology != null && mView.getPoster() != null) {
            AnalysisHelper.with(mContext).click("cosmetology_poster_save", "制作海报",
                    new Pair<>("cosmetology_id", mCosmetology.getId()),
                    new Pair<>("poster_id", mView.getPoster().getId()),
                    new Pair<>("poster_name", mView.getPoster().getName()));
        }
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("确认保存？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    // With poster params the file name comes from the care record's pet name, or
                    // an empty name when there is no record; otherwise it comes from the health
                    // data's customer pet name.
                    if (mView.getPosterParams() != null) {
                        String petName = mCosmetology == null ? "" : (!TextUtils.isEmpty(mCosmetology.getCustomer_pet_name()) ? mCosmetology.getCustomer_pet_name() : (mCosmetology.getMember_pet() != null ?
                                mCosmetology.getMember_pet().getName() : ""));
                        saveDiyPoster(mPoster, String.format("%s的护理报告", petName), poster_id);
                    } else {
                        saveDiyPoster(mPoster, String.format("%s的护理报告", mView.getHealthData().getCustomer_pet_name()), poster_id);
                    }
                })
                .show();
    }

    /**
     * 显示图片重复对话框
     */
    private void showDiyRepeatDialog(ViewGroup mPoster, String fileName, int poster_id) {
        // The positive button saves again with replace set; the negative button does not abort but
        // opens the rename dialog.
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("海报已存在，是否替换本地海报？")
                .negativeText("取消")
                .positiveText("确定")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showDiyRenameDialog(mPoster, fileName, poster_id);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        saveDiyPoster(mPoster, fileName, poster_id, true);
                    }
                })
                .show();
    }

    /**
     * 显示图片重命名对话框
     */
    private void showDiyRenameDialog(ViewGroup mPoster, String fileName, int poster_id) {
        new MaterialDialog.Builder(mContext)
                .title("重命名海报")
                .input("请输入DIY海报名称", fileName, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // An empty input keeps the old name and appends a yyyyMMddHHmmss
                        // timestamp, so the new name differs from the existing file.
                        if (TextUtils.isEmpty(input)) {
                            saveDiyPoster(mPoster, fileName + DataUtils.getTime("yyyyMMddHHmmss"), poster_id);
                        } else {
                            saveDiyPoster(mPoster, input.toString(), poster_id);
                        }
                    }
                })
                .negativeText("取消")
                .positiveText("确定")
                .show();
    }

    /**
     * 保存Diy海报
     */
    private void saveDiyPoster(ViewGroup mPoster, String fileName, int poster_id) {
        // A first save never asks to replace an existing file.
        saveDiyPoster(mPoster, fileName, poster_id, false);
    }

    private void saveDiyPoster(ViewGroup mPoster, String fileName, int poster_id, boolean is_replace) {
        // The first child's padding is cleared so the snapshot holds only the poster, and the
        // capture waits for the next layout pass so that change has been applied.
        mPoster.getChildAt(0).setPadding(0, 0, 0, 0);
        mPoster.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the capture runs once per save and not on every later layout.
                mPoster.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Bitmap bitmap = ScreenUtils.shotGroupView(mPoster, Color.parseColor("#333333"));
                // The 55dp bottom padding is restored right after the snapshot, so only the bitmap
                // is taken without it.
                mPoster.getChildAt(0).setPadding(0, 0, 0, DensityUtil.dip2px(mContext, 55));
                // The file is written on the io scheduler and the result code is handled on the
                // main thread, where the dialogs and toasts run.
                Observable.just(bitmap).map(new Function<Bitmap, Integer>() {
                    @Override
                    public Integer apply(Bitmap bitmap) {
                        return saveBitmap(bitmap, String.format("%s.jpg", fileName), is_replace);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mView))
                        .subscribe(new BaseSubscriber<Integer>(mContext) {
                            @Override
                            public void onNextWithCatchError(Integer is_save) {
                                super.onNextWithCatchError(is_save);
                                // Result codes: 0 failed to write, 1 written and ready to upload,
                                // 2 opens the replace dialog.
                                switch (is_save) {
                                    case 0:
                                        ToastUtils.showSingleToast("海报保存失败");
                                        break;
                                    case 1:
                                        // The upload reads FileUtils.mFilePath rather than a path
                                        // built here from fileName; the bitmap is kept for sharing
                                        // after the save.
                                        updateImg(new File(FileUtils.mFilePath), bitmap);
                                        break;
                                    case 2:
                                        //图片已存在
                                        showDiyRepeatDialog(mPoster, fileName, poster_id);
                                        break;
                                }
                            }
                        });
            }
        });
    }

    /**
     * 保存Bitmap
     */
    private Integer saveBitmap(Bitmap bitmap, String fileName, boolean is_replace) {
        // Maps the boolean write result to the 1 or 0 codes that saveDiyPoster handles.
        return FileUtils.savePictureToCard(mContext, bitmap, fileName) ? 1 : 0;
    }

    private void updateImg(File file, Bitmap bitmap) {
        if (mSaveDialog == null) {
            mSaveDialog = new MaterialDialog.Builder(mContext)
                    .content("保存中...")
                    .canceledOnTouchOutside(false)
                    .progress(true, 100)
                    .build();
        }
        mSaveDialog.show();
        // An empty URL means the upload failed, so the dialog closes here; on success it stays
        // open until the request in saveBeauty finishes.
        PictureSelectorUtil.getInstance().uploadImage(file, new PictureSelectorUtil.UploadImageCallBack() {
            @Override
            public void uploadImage(String url) {
                if (!TextUtils.isEmpty(url)) {
                    saveBeauty(bitmap, url);
                } else {
                    mSaveDialog.dismiss();
                    ToastUtils.showSingleLongToast("保存失败");
                }
            }
        });
    }

    /**
     * 保存美容数据
     */
    private void saveBeauty(Bitmap bitmap, String imgUrl) {
        // There are two save targets: with poster params the URL is saved against the poster
        // entity's ids, without them it is set on the health data, which is sent as a whole. Both
        // close the save dialog in doFinally, and only a successful response updates the DIY count
        // and opens the success dialog.
        BeautyPosterEntity poster = mView.getPosterParams();
        if (poster != null) {
            NetApi.getInstance().saveCosmetology(poster.getId(), poster.getPoster_id(), imgUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            mSaveDialog.dismiss();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mView))
                    .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.showSingleLongToast("保存失败");
                        }

                        @Override
                        public void onNextWithCatchError(BaseEntity data) {
                            super.onNextWithCatchError(data);
                            // No toast is added here for an error response; only onError adds the
                            // failure toast.
                            if (data.isSuccess()) {
                                updateDiyCount(poster.getPoster_id());
                                showSaveSuccessDialog(bitmap);
                                ToastUtils.showSingleLongToast("海报已保存在" + FILE_PATH + "目录下");
                            }
                        }
                    });
        } else {
            // The health data object is changed in place, so the URL stays on it after this call.
            mView.getHealthData().setPoster_image(imgUrl);
            NetApi.getInstance().saveBeauty(mView.getHealthData())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            mSaveDialog.dismiss();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mView))
                    .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.showSingleLongToast("保存失败");
                        }

                        @Override
                        public void onNextWithCatchError(BaseEntity data) {
                            super.onNextWithCatchError(data);
                            if (data.isSuccess()) {
                                updateDiyCount(mView.getHealthData().getPoster_id());
                                showSaveSuccessDialog(bitmap);
                                ToastUtils.showSingleLongToast("海报已保存在" + FILE_PATH + "目录下");
                            }
                        }
                    });
        }
    }

    /**
     * The result is ignored: a BaseSubscriber with no overrides only gives it the default
     * handling.
     */
    private void updateDiyCount(int poster_id) {
        NetApi.getInstance().updatePosterDiyCount(poster_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber(mContext));
    }

    /**
     * 显示保存成功对话框
     */
    private void showSaveSuccessDialog(Bitmap bitmap) {
        // Item positions: 0 returns to the list, 1 (keep editing) does nothing beyond the
        // analytics event, and 2 shares the captured bitmap.
        new MaterialDialog.Builder(mContext)
                .title("保存成功")
                .titleColorRes(R.color.color_33)
                .items("返回列表", "继续编辑", "立即分享")
                .itemsColorRes(R.color.color_theme)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (mCosmetology != null && mView.getPoster() != null) {
                            AnalysisHelper.with(mContext).click("cosmetology_poster_share", text.toString(),
                                    new Pair<>("cosmetology_id", mCosmetology.getId()),
                                    new Pair<>("poster_id", mView.getPoster().getId()),
                                    new Pair<>("poster_name", mView.getPoster().getName()));
                        }
                        switch (position) {
                            case 0:
                                // With poster params the caller gets RESULT_OK with backList set
                                // to 1; otherwise a BeautyListRefresh event is posted. Either way
                                // the screen then finishes.
                                if (mView.getPosterParams() != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("backList", 1);
                                    mView.getContext().setResult(Activity.RESULT_OK, intent);
                                } else {
                                    EventBus.getDefault().post(new EventTags.BeautyListRefresh());
                                }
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
     * 显示退出对话框
     */
    public void showExitDialog() {
        // The button roles are swapped: the negative button confirms and finishes the screen, and
        // the positive one only closes the dialog.
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("是否放弃编辑？")
                .negativeText("确定")
                .positiveText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mView.getContext().finish();
                    }
                })
                .show();
    }

    /**
     * Counterpart of the register call in showFontDownloadDialog; any exception it throws is only
     * logged.
     */
    public void unRegisterDownload() {
        try {
            Aria.download(this).unRegister();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
