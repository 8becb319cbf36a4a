/*
 * Shows a scratch-card web page in an X5WebView. The url, title and image_url come from the
 * launching intent. The title bar offers a share action that first requests permissions and then
 * shares the page currently shown, with the image as thumbnail. The back key steps through the web
 * history before leaving the screen.
 */
package com.calritia.snailshop.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.X5WebView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.PermissionUtils;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import java.util.List;

public class WebScrathCardActivity extends BaseNewActivity {


    /**
     * Butter Knife fields filled by WebScrathCardActivity_ViewBinding; they cannot be private
     * because that class assigns them directly.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.webView)
    X5WebView webView;

    /**
     * The share thumbnail; null when the intent has no image_url extra.
     */
    private String mImageUrl;

    @Override
    protected int getContentViewId() {
        // Sets the window to a translucent pixel format, hardware acceleration and hidden soft
        // input with resize before returning the layout id. The acceleration flag is set again
        // inside a try block that only prints failures.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        try {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.layout.activity_web_scrath_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run before initWeb so that a title extra can replace the default title.
        initView();

        initWeb();

    }

    private void initView() {
        titleName.setText("刮刮卡");
        titleRight.setText("分享");

        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
    }

    private void initWeb() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        mImageUrl = getIntent().getStringExtra("image_url");

        if (!TextUtils.isEmpty(title)) {
            titleName.setText(title);
        }

        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes back in the web history; only when there is none does the activity
        // handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                // Sharing needs the PermissionUtils.PERMISSION_UMENG permissions. The interceptor
                // gives the storage reason, and share runs only when all of them are granted; a
                // partial grant does nothing.
                XXPermissions.with(this)
                        .permission(PermissionUtils.PERMISSION_UMENG)
                        .interceptor(new SnailPermissionInterceptor("存储权限", "用于分享图片"))
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (allGranted) {
                                    share();
                                }
                            }

                        });

                break;
        }
    }

    /**
     * Shares webView.getUrl(), the page shown now, which can differ from the starting url after
     * in-page navigation. Title and description use the same shop-name text.
     */
    private void share() {
        UMShareUtil.create(this)
                .isOpenPanel(true)
                .shareWeb(webView.getUrl(),
                        CustomApp.shopName + "的刮刮卡活动快来参与吧",
                        mImageUrl,
                        CustomApp.shopName + "的刮刮卡活动快来参与吧");
    }
}
