/*
 * Shows a shop's WeChat official-account QR code over a fixed background, lets the user save it to
 * the gallery, and opens reminder settings. Startup fires two requests at once: one fetches the QR
 * image URL into qrCodeUrl and the view, the other fetches the service record into wxVasInfo. Both
 * click actions wait for that record, then check whether the service is new or still unexpired. If
 * so they proceed; otherwise they offer a renewal dialog. Saving writes the container snapshot
 * and, when a URL is known, the raw QR bitmap.
 */
package com.calritia.snailshop.view.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopVasInfo;
import com.calritia.snailshop.bean.WxSubscriptionQrCodeBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.BitmapUtils;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 公众号 二维码
 */
public class WeChatSubscriptionPicActivity extends BaseNewActivity implements View.OnClickListener {
    /**
     * The layout group holding the background and QR image; doSave snapshots it as one picture.
     */
    private ConstraintLayout clWxQrCodeContainer;
    private ImageView iv_wx_qr_bg;
    private ImageView ivQrCode;
    /**
     * Set only by showQrCode; while null or empty, doSave stores the snapshot alone and skips the
     * separate QR download.
     */
    private String qrCodeUrl;
    /**
     * Stays null until getWxPublicStatus succeeds with data, and both click paths return early
     * while it is null.
     */
    private ShopVasInfo wxVasInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_we_chat_subscription_pic;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Not cancelable, so the user cannot close the dialog while a request or save is running.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        TextView titleName = findViewById(R.id.title_name);
        titleName.setText("公众号二维码");
        TextView titleRight = findViewById(R.id.title_right);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("提醒设置");
        clWxQrCodeContainer = findViewById(R.id.cl_wx_qr_code_container);
        iv_wx_qr_bg = findViewById(R.id.iv_wx_qr_bg);
        ivQrCode = findViewById(R.id.iv_wx_qr_code);
        findViewById(R.id.title_left).setOnClickListener(this);
        findViewById(R.id.btn_wx_qr_code).setOnClickListener(this);
        titleRight.setOnClickListener(this);

        GlideApp.with(this).load(R.drawable.pic_wx_qr_code).into(iv_wx_qr_bg);
        // The QR request shows the loading dialog, but the status request runs without it, so the
        // buttons may do nothing for a moment after the dialog closes.
        getWxQrCode();
        getWxPublicStatus();
    }

    @Override
    public void showLoading() {
        // Skips an already visible dialog, so overlapping calls from the QR fetch and a save do
        // not stack dialogs.
        if (!isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String text) {
        // The text argument is ignored. The first finishing call closes the dialog even if another
        // task is still running.
        mLoadingDialog.dismissLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.btn_wx_qr_code:
                if (wxVasInfo == null) {
                    return;
                }
                // Usable when the record is marked new, or when its expiry in seconds is later
                // than now. For example, an over_time of 100 against a current stamp of 200 with
                // is_new 0 leads to the renewal dialog.
                if (wxVasInfo.getIs_new() == 1 || wxVasInfo.getOver_time() > DataUtils.NowSecondStamp()) {
                    XXPermissions.with(this)
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .interceptor(new SnailPermissionInterceptor("存储权限", "用于保存图片"))
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                    // With allGranted false, some of the requested permissions
                                    // were granted but not all, so nothing is saved.
                                    if (allGranted) {
                                        doSave();
                                    } else {
                                        showMsg("未授予权限，无法保存");
                                    }

                                }
                            });
                } else {
                    payWxPub();
                }
                break;
            case R.id.title_right:
                if (wxVasInfo == null) {
                    return;
                }
                if (wxVasInfo.getIs_new() == 1 || wxVasInfo.getOver_time() > DataUtils.NowSecondStamp()) {
                    // The flag passed is true for a record that is not new, meaning an existing
                    // subscription.
                    WeChatSubscriptionSettingActivity.start(this, wxVasInfo.getIs_new() != 1);
                } else {
                    payWxPub();
                }
                break;
        }
    }

    private void doSave() {
        // The snapshot is saved first and does not depend on the URL, so a missing QR URL still
        // yields one saved image.
        saveToLocal(ScreenUtils.shotProductLabel(clWxQrCodeContainer));
        if (TextUtils.isEmpty(qrCodeUrl)) {
            return;
        }
        GlideApp.with(mContext)
                .asBitmap()
                .load(qrCodeUrl)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure as usual; nothing is saved
                        // and no message is shown for the raw QR image.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false does not stop the request completing. The download is
                        // started with submit() and no target, so this listener is the only place
                        // the bitmap is used.
                        saveToLocal(resource);
                        return false;
                    }
                })
                .submit();
    }

    private void saveToLocal(Bitmap resource) {
        // The file name comes from the current millisecond time, such as
        // snail_pic_1700000000000.jpg. The snapshot and the QR image made by doSave are therefore
        // separate files.
        BitmapUtils.saveBitmapToGallary(this,
                resource, String.format("snail_pic_%s.jpg", System.currentTimeMillis()), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
            @Override
            public void run() throws Exception {
                loadingDismiss("");
            }
        })
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onNextWithCatchError(Integer integer) {
                        super.onNextWithCatchError(integer);
                        // The saver returns 1 for success; any other value is shown as a failure.
                        if (integer == 1) {
                            showMsg("已保存到" + BitmapUtils.GALLARY_PATH);
                        } else {
                            showMsg("保存失败");
                        }
                    }
                });
    }

    private void showQrCode(String url) {
        // Stored before loading so that doSave can download the same URL again at full size. Glide
        // shows the default goods image while loading and if loading fails.
        qrCodeUrl = url;
        GlideApp.with(this)
                .asBitmap()
                .load(url)
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .into(ivQrCode);
    }

    private void payWxPub() {
        new MaterialDialog.Builder(mContext)
                .iconRes(R.drawable.icon)
                .limitIconToDefaultSize()
                .title(R.string.tips)
                .content("该定制公众号已过期，是否立即续费？")
                .positiveColorRes(R.color.color_theme)
                .negativeColorRes(R.color.color_theme)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // If the record is missing, it is treated as new with a price of 0.
                        boolean isNew = wxVasInfo == null || wxVasInfo.getIs_new() == 1;
                        double price = wxVasInfo == null ? 0 : wxVasInfo.getPrice();
                        WxSubscriptionContentActivity.start(WeChatSubscriptionPicActivity.this, isNew, price);
                        // This screen closes once the renewal screen is opened, so it is rebuilt
                        // with fresh data on return.
                        finish();
                    }
                })
                .show();
    }

    private void getWxQrCode() {
        // The loading dialog shows at subscription and closes in doFinally, whether the request
        // succeeds, fails or errors.
        NetApi.getInstance().moduleOne().getWxQrCode(0, 0, null, 1, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                loadingDismiss("");
            }
        })
                .subscribe(new BaseSubscriber<BaseEntity<WxSubscriptionQrCodeBean>>(mContext) {

                    @Override
                    public void onNextWithCatchError(BaseEntity<WxSubscriptionQrCodeBean> data) {
                        super.onNextWithCatchError(data);
                        if (data.isSuccess()) {
                            // A successful reply with no data leaves the default image and
                            // qrCodeUrl unset.
                            if (data.getData() != null) {
                                showQrCode(data.getData().getUrl());
                            }
                        } else {
                            // Failures show the server's message. Errors outside the reply are
                            // left to BaseSubscriber.
                            showMsg(data.getMessage());
                        }
                    }

                });
    }

    private void getWxPublicStatus() {
        // No loading dialog is shown here. A failed or empty reply keeps wxVasInfo null, so both
        // buttons stay inactive for the life of this screen.
        NetApi.getInstance().moduleOne().getShopVasInfoByType(103)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ShopVasInfo>>(mContext) {

                    @Override
                    public void onNextWithCatchError(BaseEntity<ShopVasInfo> data) {
                        super.onNextWithCatchError(data);
                        if (data.isSuccess() && data.getData() != null) {
                            wxVasInfo = data.getData();
                        }
                    }

                });
    }
}
