/*
 * A centred popup that shows the image at the given URL, sized to two thirds of the screen width
 * and half of its height. The URL is stored before initView, which loads it into the image view
 * once, during construction. showPopupWindow toggles the popup and dims the activity window to
 * alpha 0.9; dismissing sets it back to 1.
 */
package com.calritia.snailshop.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ShowImage;

public class ShowImagePopup extends PopupWindow {

    private View mView;

    private ImageView popup_show_image;


    private OnMyItemClickListener listener;

    /**
     * Set in the constructor before initView reads it; changing it later does not reload the
     * image.
     */
    private String url;

    public ShowImagePopup(final Activity context, String url) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);

        this.url = url;

        mView = inflater
                .inflate(R.layout.popup_show_image, null);
        //初始化控件
        initView();


        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(w * 2 / 3);
        // 设置弹出窗体的高
        this.setHeight(h / 2);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        //点击其他位置消失
        this.setOutsideTouchable(true);

        this.update();

        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);


        // 添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Sets the activity window's alpha back to 1, undoing the 0.9 from
                // showPopupWindow.
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * 初始化控件
     */
    private void initView() {
        popup_show_image = (ImageView) mView.findViewById(R.id.popup_show_image);
        ShowImage.showImage(popup_show_image, url);
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent, Activity context) {
        if (!this.isShowing()) {
            // Centred on the screen with no offset; parent supplies the window to attach to.
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            // An open popup is closed here, and the method returns before dimming.
            this.dismiss();
            return;
        }
       WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.9f;
        context.getWindow().setAttributes(lp);
    }

    //自定义接口
    public interface OnMyItemClickListener {
        void onMyItemClick(String url);
    }


    //--设置接口监听
    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }
}
