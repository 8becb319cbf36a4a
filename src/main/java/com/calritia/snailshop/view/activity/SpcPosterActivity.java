/*
 * Shows a cached poster image beside a mini-program code fetched from the network, lets the user
 * edit a tip line, and shares a screenshot of the poster. initData shows the poster, reads the
 * request and tip from the intent, then starts the code request. The reply string is
 * Base64-decoded off the main thread into the code image, and the tip background animation starts.
 * Any click stops that animation, then goes back, edits the tip, or captures the scroll view,
 * saves it as a JPEG and shares the bitmap only when the save succeeds.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.FileUtils;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

@Deprecated
public class SpcPosterActivity extends BaseNewActivity {
    @BindView(R.id.scroll_spc_poster)
    NestedScrollView scrollSpcPoster;
    @BindView(R.id.iv_spc_poster_img)
    ImageView ivSpcPosterImg;
    @BindView(R.id.tv_spc_poster_tip)
    AppCompatTextView tvSpcPosterTip;
    @BindView(R.id.iv_spc_poster_code)
    ImageView ivSpcPosterCode;
    private final String FILE_PATH = FileUtils.CAMERA_PATH;
    /**
     * Set when the tip animation starts and cleared by stopTipAnimation, so the stop steps run at
     * most once per start.
     */
    private boolean mAnimationIsShow = false;
    /**
     * Read from the "request" extra; getCode sets its width before sending it.
     */
    private SpcRequsetBean mRequest;
    private String mTipString;
    private String mLocalFilePath;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Must run before initData, because getCode immediately calls showLoading on the dialog
        // created here.
        initView();
        initData();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initData() {
        // Only entry 0 of the cache is used; if it is null the image view keeps whatever the
        // layout gave it.
        final Bitmap bitmap = PosterDiyActivity.mCacheBitmap.get(0);
        if (bitmap != null) {
            ivSpcPosterImg.setImageBitmap(bitmap);
        }
        // If the "request" extra is missing this is null and getCode throws on setWidth.
        this.mRequest = getIntent().getParcelableExtra("request");
        this.mTipString = getIntent().getStringExtra("tip");
        getCode();
        initTip();
    }

    private void initTip() {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(tvSpcPosterTip, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The tip shrinks uniformly between 2 sp and 12 sp in 1 sp steps to fit its box.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvSpcPosterTip, 2, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        tvSpcPosterTip.setText(DefaultUtil.getString(mTipString));
    }

    private void getCode() {
        // The dialog is closed on every end of this flow: request error, error entity, decode
        // error, or decode success in createQrCode.
        mLoadingDialog.showLoading("请稍等～");
        // The requested code width is 80 dp converted to pixels for this device.
        mRequest.setWidth(DensityUtil.dip2px(mContext, 80));
        NetApi.getInstance().getSmallProgramCode(mRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<BaseEntity>(mContext) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingDialog.dismissLoadingSoon("");
            }

            @Override
            public void onNextWithCatchError(BaseEntity entity) {
                super.onNextWithCatchError(entity);
                // On an error entity the loading dialog closes, and neither the code image nor the
                // animation is started.
                if (entity.isError()) {
                    mLoadingDialog.dismissLoadingSoon("");
                    return;
                }
                // The payload is expected as text with a comma before the Base64 part; see
                // stringToBitmap.
                String data= entity.getData().toString();
                createQrCode(data);
                // The animation starts as soon as the reply arrives, while decoding still runs in
                // createQrCode.
                startTipAnimation();

            }
        });
    }

    private void createQrCode(final String data) {
        // Decoding runs on a new thread and the result is delivered on the main thread.
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                // A null result makes RxJava 2's fromCallable emit a NullPointerException, so a
                // failed decode ends in onError and only closes the dialog.
                return stringToBitmap(data);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<Bitmap>(mContext) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingDialog.dismissLoadingSoon("");
            }

            @Override
            public void onNextWithCatchError(Bitmap obj) {
                super.onNextWithCatchError(obj);
                mLoadingDialog.dismissLoadingSoon("");
                ivSpcPosterCode.setImageBitmap(obj);
            }
        });

    }


    /**
     * For input "header,payload" only payload is Base64-decoded; anything after a second comma is
     * dropped. Returns null on any failure instead of throwing.
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Input with no comma throws ArrayIndexOutOfBoundsException and null input throws
            // NullPointerException; both are caught below and yield null.
            bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a decodable image.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void startTipAnimation() {
        // The animation is the tip view's background; with no background nothing starts and the
        // flag stays false.
        final AnimationDrawable drawable = ((AnimationDrawable) tvSpcPosterTip.getBackground());
        if (drawable == null) {
            return;
        }
        mAnimationIsShow = true;
        // One-shot plays the frames once and stops on the last frame.
        drawable.setOneShot(true);
        drawable.start();
    }

    private void stopTipAnimation() {
        if (mAnimationIsShow) {
            mAnimationIsShow = false;
            final AnimationDrawable drawable = ((AnimationDrawable) tvSpcPosterTip.getBackground());
            if (drawable == null) {
                return;
            }
            // Making it visible with restart resets it to the first frame, and stop then holds it
            // there.
            drawable.setVisible(true, true);
            drawable.stop();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_spc_poster;
    }


    @OnClick({R.id.fl_spc_poster_back, R.id.fl_spc_poster_share, R.id.tv_spc_poster_tip})
    public void onViewClicked(View view) {
        // Runs before every action, so any click ends the tip animation.
        stopTipAnimation();
        switch (view.getId()) {
            case R.id.fl_spc_poster_back:
                finishIsOpenHome();
                break;
            case R.id.fl_spc_poster_share:
                showShareDialog();
                break;
            case R.id.tv_spc_poster_tip:
                showTipDialog();
                break;
            default:
        }
    }

    private void showShareDialog() {
        new MaterialDialog.Builder(this)
                .title("分享海报")
                .content("是否确认分享海报？")
                .negativeText("取消").positiveText("确认").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // The whole scroll view content is captured on a white background, in the dialog
                // callback on the main thread.
                final Bitmap bitmap = ScreenUtils.shotGroupView(scrollSpcPoster, Color.parseColor("#ffffff"));
                savePoster(bitmap);
            }
        }).show();
    }

    private void showTipDialog() {
        new MaterialDialog.Builder(this)
                .title("提示内容").input("请输入提示内容", tvSpcPosterTip.getText().toString(), new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                // Empty input leaves the current tip unchanged.
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                tvSpcPosterTip.setText(input);
            }
        }).show();
    }

    private void savePoster(final Bitmap bitmap) {
        mLoadingDialog.showLoading("请稍等～");
        Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                // The file name is the current time in milliseconds, for example 12345.jpg.
                return saveBitmap(bitmap, String.format("%s.jpg", System.currentTimeMillis()));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<Integer>(mContext) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showSingleToast("保存失败");
                mLoadingDialog.dismissLoadingSoon("");
            }

            @Override
            public void onNextWithCatchError(Integer status) {
                super.onNextWithCatchError(status);
                mLoadingDialog.dismissLoadingSoon("");
                // 1 means the save succeeded and 0 means it failed; saveBitmap returns no other
                // value.
                switch (status) {
                    case 1:
                        // The in-memory bitmap is shared, not the saved file.
                        sharePoster(bitmap);
                        break;
                    case 0:
                        ToastUtils.showSingleToast("保存失败");
                        break;
                    default:
                }

            }
        });
    }

    public void sharePoster(Bitmap bitmap) {
        UMShareUtil.create(mContext).isOpenPanel(true).shareImage(bitmap);
    }

    private Integer saveBitmap(Bitmap bitmap, String fileName) {
        if (FileUtils.savePictureToCard(mContext, bitmap, fileName)) {
            return 1;
        }
        return 0;
    }
}
