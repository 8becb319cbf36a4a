/*
 * Fetches a mini-program code image URL, shows the image cropped to a circle, and saves a
 * screenshot of the page. init wires the back and save buttons, then calls getCode. A successful
 * reply sets mCodeUrl, which the save button reads, so saving before a successful reply shows the
 * failure toast. The saved picture is a capture of the scroll view, not a download; the URL
 * supplies only the file extension.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ActivitySwcodeBinding;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.FileUtils;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.snail.common.utils.GlideApp;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.AppRxActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 小程序码
 */

public class SWCodeActivity extends AppRxActivity<NullViewModel, ActivitySwcodeBinding> {
    /**
     * Used only in the success toast text.
     */
    private final String CAMERA_PATH = FileUtils.CAMERA_PATH+"/";
    /**
     * Stays null until getCode gets a successful reply.
     */
    private String mCodeUrl;

    @Override
    protected int layoutId() {
        return R.layout.activity_swcode;
    }

    @Override
    protected void createViewModel() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mBinding.includeTitle.titleLeft.setOnClickListener(v -> finish());
        mBinding.tvSwCodeSave.setOnClickListener(v -> beginLoadImg(mCodeUrl));
        getCode();
    }

    public void getCode() {
        SpcRequsetBean spcRequsetBean = new SpcRequsetBean();
        // Requests a width of 125 dp, converted to pixels for this screen.
        spcRequsetBean.setWidth(DensityUtil.dip2px(this, 125));
        spcRequsetBean.setType(0);
        NetApi.getInstance().getSmallProgramCode(spcRequsetBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()){
                            return;
                        }
                        // Takes the reply data through toString and uses it directly as the image
                        // URL.
                        mCodeUrl = entity.getData().toString();

                        GlideApp.with(SWCodeActivity.this)
                                .load(mCodeUrl)
                                .circleCrop()
                                .into(mBinding.ivSwCode);

                    }
                });

    }

    private void beginLoadImg(String path) {
        if (TextUtils.isEmpty(path)) {
            showMessage("保存失败");
            return;
        }
        // Captures the scroll view's content as a bitmap; this bitmap is the image that gets
        // saved.
        Bitmap bitmap = ScreenUtils.shotGroupView(mBinding.scrollSwCode, 0);
        // The extension is that of the URL's last path segment, or ".jpg" (the format the picture
        // is saved in) when it has none. For example, millis 12345 and ".../a.png" give
        // "12345.png", and ".../a" gives "12345.jpg".
        String name = Uri.parse(path).getLastPathSegment();
        String filename = System.currentTimeMillis() + (name != null && name.contains(".") ? name.substring(name.lastIndexOf(".")) : ".jpg");
        saveToLocal(bitmap, filename);
    }

    private void saveToLocal(Bitmap bitmap, String filename) {
        FileUtils.savePicture(this, bitmap, filename)
                .subscribe(new BaseSubscriber<Boolean>(this) {
                    @Override
                    public void onNextWithCatchError(Boolean aBoolean) {
                        super.onNextWithCatchError(aBoolean);
                        // true shows the camera folder path; false shows the failure message.
                        ToastUtils.showSingleToast(aBoolean ? "图片已保存在" + CAMERA_PATH +"目录下" : "保存失败");
                    }
                });
    }
}
