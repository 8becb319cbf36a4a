/*
 * Displays one image full-screen with pan and zoom, and can share it. init runs initView and then
 * initData; that order matters because initView creates the loading dialog that showPoster uses.
 * initData reads the image URL, title and hide_share flag from the intent extras. Glide then
 * downloads the image to a file, and SubsamplingScaleImageView decodes it from the file's URI. The
 * share button requests permissions through XXPermissions and shares the original URL through
 * UMShareUtil, and the Umeng share API is released in onDestroy.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.GlideApp;
import com.snail.common.utils.PermissionUtils;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.List;

/**
 * <pre>
 *     desc   : 大图预览
 * </pre>
 */
public class BigImagePreviewActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;

    @BindView(R.id.iv_big_image_preview_detail)
    SubsamplingScaleImageView ivBigImagePreviewDetail;

    /**
     * Image address from the "img" extra; it is both loaded for display and passed to sharing, and
     * it stays null when the intent has no extras.
     */
    private String mImgUrl;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_big_image_preview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        titleRight.setText("分享");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mImgUrl = bundle.getString("img");
            String title = bundle.getString("title");
            title = DefaultUtil.getString(title, "图片预览");
            titleName.setText(title);
            // hide_share defaults to false, so the share button stays visible unless the caller
            // asks to hide it.
            boolean isHideShare = bundle.getBoolean("hide_share", false);
            if (isHideShare) {
                titleRight.setVisibility(View.GONE);
            }
        }
        // showPoster runs even without extras, so a load is always attempted and the loading
        // dialog always shown.
        showPoster();
    }

    private void showPoster() {
        mLoadingDialog.showLoading("正在加载");
        // Loading as a File rather than a Drawable lets the scale view read the image from disk
        // and decode it in tiles instead of as one full bitmap.
        GlideApp.with(this)
                .asFile()
                .load(mImgUrl)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        mLoadingDialog.dismissLoadingSoon("");
                        ivBigImagePreviewDetail.setImage(ImageSource.uri(Uri.fromFile(resource)));
                    }
                });
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                sharePoster();
                break;
        }
    }

    private void sharePoster() {
        XXPermissions.with(this)
                .permission(PermissionUtils.PERMISSION_UMENG)
                .interceptor(new SnailPermissionInterceptor("存储权限", "用于分享图片"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Sharing continues only when every requested permission was granted; a
                        // partial grant does nothing.
                        if (all) {
                            toShare();
                        }
                    }
                });
    }

    private void toShare() {
        UMShareUtil.create(this).isOpenPanel(true).shareImage(mImgUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }
}
