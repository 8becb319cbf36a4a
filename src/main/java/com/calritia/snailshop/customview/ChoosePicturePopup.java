/*
 * A bottom sheet that offers camera, photo and gallery rows plus a cancel row. Each source row
 * calls the matching listener method and then dismisses the popup. The constructor inflates
 * popup_picture, binds the four rows, wires their clicks, and sets up a full-width window whose
 * height wraps the content. showPopupWindow toggles the sheet at the bottom centre and dims the
 * activity window to alpha 0.9, and the dismiss listener sets it back to 1. A listener must be set
 * before any source row is tapped.
 */
package com.calritia.snailshop.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.calritia.snailshop.R;

public class ChoosePicturePopup extends PopupWindow {

    private View mView;

    private LinearLayout ll_popupPicture_camera;
    private LinearLayout ll_popupPicture_photo;
    private LinearLayout ll_popupPicture_gallery;
    private LinearLayout ll_popupPicture_cancel;


    /**
     * Stored by setOnMyItemClickListener and called by the three source rows.
     */
    private OnMyItemClickListener listener;

    public ChoosePicturePopup(final Activity context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // mView must exist before initView and initEvent, because both work on views found inside
        // it.
        mView = inflater
                .inflate(R.layout.popup_picture, null);
        //初始化控件
        initView();

        //初始化事件
        initEvent();


        // The window is as wide as the default display, and its height wraps the content.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        //点击其他位置消失
        this.setOutsideTouchable(true);

        this.update();

        // A fully transparent color gives the window a background drawable without tinting the
        // layout.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);


        // 添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Undoes the 0.9 dimming that showPopupWindow applies, setting the activity
                // window's alpha back to 1.
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * 初始化事件
     */
    private void initEvent() {

        //拍照
        ll_popupPicture_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so the callback fires while the popup is still
                // showing; dismiss then triggers the alpha reset.
                listener.cameraClick();
                dismiss();
            }
        });

        //照照片
        ll_popupPicture_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.photoClick();
                dismiss();
            }
        });


        ll_popupPicture_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.galleryClick();
                dismiss();
            }
        });


        // 取消按钮
        ll_popupPicture_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses the popup and does not notify the listener.
                dismiss();
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ll_popupPicture_camera = (LinearLayout) mView.findViewById(R.id.ll_popupPicture_camera);
        ll_popupPicture_photo = (LinearLayout) mView.findViewById(R.id.ll_popupPicture_photo);
        ll_popupPicture_gallery = (LinearLayout) mView.findViewById(R.id.ll_popupPicture_gallery);
        ll_popupPicture_cancel = (LinearLayout) mView.findViewById(R.id.ll_popupPicture_cancel);


    }

    /**
     * 显示popupWindow
     * @param parent
     */
    public void showPopupWindow(View parent, Activity context) {
        // If the popup is already showing, it is dismissed and the method returns before dimming,
        // so onDismiss handles the alpha.
        if (!this.isShowing()) {
            // parent supplies the window to attach to; the popup sits at the bottom centre with no
            // offset.
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
            return;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.9f;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Hides the gallery row with GONE, so it also takes up no space; no method here makes it
     * visible again.
     */
    public void setGalleryShow(){
        ll_popupPicture_gallery.setVisibility(View.GONE);
    }

    //自定义接口
    public interface OnMyItemClickListener {
        /**
         * Called when the camera row is tapped, just before the popup dismisses itself.
         */
        void cameraClick();

        void photoClick();

        void galleryClick();
    }


    //--设置接口监听
    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }
}
