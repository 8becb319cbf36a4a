/*
 * Shows the shop's QR code, drawn locally from the string in CustomApp.shopQrCode, or a
 * placeholder asking for a scan when that string is empty. Tapping the code image checks the
 * camera permission, opens ScanCodeActivity for a result, uploads the scanned text and redraws the
 * code from it. The save button captures the whole scroll view as an image and saves it, and it
 * stays disabled until the save reports back. mLoadingDialog must be created in initView before
 * any save runs.
 */
package com.calritia.snailshop.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.FileUtils;
import com.calritia.snailshop.utils.QRCodeEncoder;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShopQrCodeActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView       titleName;
    @BindView(R.id.iv_code_site_bk)
    ImageView      ivCodeSiteBk;
    @BindView(R.id.iv_code_site_scan)
    ImageView      ivCodeSiteScan;
    @BindView(R.id.tv_code_site_name)
    TextView       tvCodeSiteName;
    @BindView(R.id.tv_code_site_save)
    TextView       tvCodeSiteSave;
    @BindView(R.id.scroll_code_site)
    NestedScrollView scrollCodeSite;
    /**
     * Request code that ties scanCode's launch to the check in onActivityResult.
     */
    private final int REQ_CODE = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_code_site;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initQrCode();
    }

    /**
     * mLoadingDialog is an inherited field; creating it here is what lets saveShopCode show and
     * dismiss it.
     */
    private void initView() {
        titleName.setText("店铺二维码");
        mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * With no stored code, the placeholder background stays and no encoding starts. The scan image
     * still responds to taps, so the first code can be set from this screen.
     */
    private void initQrCode() {
        if (TextUtils.isEmpty(CustomApp.shopQrCode)) {
            tvCodeSiteName.setText("扫描上传二维码\n用以打印小票");
            ivCodeSiteBk.setImageResource(R.drawable.shop_qr_code);
            return;
        }
        setQrCode(CustomApp.shopQrCode);
    }

    /**
     * Encoding runs off the main thread, at 150 dp converted to pixels for this screen. If the
     * encoder returns null, only onComplete is emitted and the screen keeps its current state.
     * Otherwise the background switches and the shop name replaces the prompt text.
     */
    private void setQrCode(final String qr) {
        Observable
            .create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(qr, DensityUtil.dip2px(ShopQrCodeActivity.this, 150));
                    if (bitmap != null)
                        emitter.onNext(bitmap);
                    emitter.onComplete();
                }
            })
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindLifecycle(this))
            .subscribe(new BaseSubscriber<Bitmap>(mContext) {
                @Override
                public void onNextWithCatchError(Bitmap bitmap) {
                    super.onNextWithCatchError(bitmap);
                    if (bitmap == null)
                        return;
                    ivCodeSiteBk.setImageResource(R.drawable.shop_qr_code_pr);
                    ivCodeSiteScan.setImageBitmap(bitmap);
                    tvCodeSiteName.setText(CustomApp.shopName);
                }
            });
    }

    @OnClick({R.id.title_left, R.id.iv_code_site_scan, R.id.tv_code_site_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.iv_code_site_scan:
                checkCamera();
                break;
            case R.id.tv_code_site_save:
                saveShopCode();
                break;
            default:
                break;
        }
    }

    private void checkCamera() {
        XXPermissions.with(mContext).permission(Manifest.permission.CAMERA).interceptor(new SnailPermissionInterceptor("相机权限", "用于扫码确认商品信息，会员信息，识别二维码")).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant (all is false) shows a message and does not open the scanner.
                if (!all) {
                    showMsg("需要相机权限");
                    return;
                }
                scanCode();
            }
        });
    }

    private void scanCode() {
        Intent intent = new Intent(this, ScanCodeActivity.class);
        intent.putExtras(new Bundle());
        startActivityForResult(intent, REQ_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass. A cancelled scan, a different request code or a missing
        // intent leaves the code untouched.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE && data != null) {
            String code = data.getStringExtra("code");
            updateShopCode(code);
        }
    }

    /**
     * Sends the scanned text to the server. Only on a non-error response does it refresh the
     * cached shop info and redraw, and it draws from the scanned string directly instead of
     * reading CustomApp.shopQrCode.
     */
    private void updateShopCode(final String code) {
        NetApi
            .getInstance()
            .moduleTwo()
            .updatePrintQrCode(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindLifecycle(this))
            .subscribe(new BaseSubscriber<BaseEntity>() {
                @Override
                public void onNextWithCatchError(BaseEntity t) {
                    super.onNextWithCatchError(t);
                    if (t.isError())
                        return;
                    UserHelper.INSTANCE.refreshShopInfo();
                    setQrCode(code);
                }
            });
    }

    /**
     * The button is disabled first so that repeated taps cannot start overlapping saves. Both
     * onError and onNextWithCatchError re-enable it and dismiss the loading dialog.
     */
    private void saveShopCode() {
        tvCodeSiteSave.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        // The screenshot is taken on the calling thread before savePicture's observable is
        // subscribed. It therefore captures the layout as currently shown, including the drawn
        // code.
        FileUtils
            .savePicture(this, ScreenUtils.shotScrollView(scrollCodeSite), "screenshot.png")
            .subscribe(new BaseSubscriber<Boolean>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    tvCodeSiteSave.setEnabled(true);
                    mLoadingDialog.dismissLoadingSoon("");
                }

                @Override
                public void onNextWithCatchError(Boolean aBoolean) {
                    super.onNextWithCatchError(aBoolean);
                    tvCodeSiteSave.setEnabled(true);
                    mLoadingDialog.dismissLoadingSoon("");
                    // True means the file was saved. False shows a failure message, and the button
                    // has still been released above.
                    if (aBoolean) {
                        showMsg("保存成功");
                        return;
                    }
                    showMsg("保存失败");

                }
            });
    }
}
