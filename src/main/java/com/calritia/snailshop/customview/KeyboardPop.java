/*
 * Wraps the inflated popup_keyboard layout in a PopupWindow as wide as the display, which is shown
 * at the bottom of the screen and dims the host Activity's window while open. The constructor
 * inflates the layout and registers itself as listener of the KeyboardView inside it.
 * showPopupWindow toggles the popup and lowers window alpha, and the dismiss listener puts alpha
 * back to 1. The three key callbacks are empty, so key presses have no effect here.
 */
package com.calritia.snailshop.customview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calritia.snailshop.R;

public class KeyboardPop extends PopupWindow implements KeyboardView.OnNumberClickListener {
    private View mView;
    private KeyboardView mKeyboard;

    public KeyboardPop(Activity context){
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.popup_keyboard, null);
        // initView looks up mKeyboard inside mView, so it must run after the inflate above.
        initView();
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(mView);
        this.setWidth(w);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setAnimationStyle(R.style.popup_anim_style);//动画效果
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity after the 0.9 set in showPopupWindow, whether the popup
                // closed by a second toggle or by a touch outside it.
                WindowManager.LayoutParams lp=context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
    }

    private void initView() {
        mKeyboard=(KeyboardView)mView.findViewById(R.id.mKeyboard);
        mKeyboard.setOnNumberClickListener(this);
    }
    /**
     * Toggles: shows the popup when hidden and dismisses it when showing. The window alpha is set
     * to 0.9 only when it is shown.
     */
    public void showPopupWindow(View parent,Activity context){
        if(!this.isShowing()){
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }else{
            this.dismiss();
            return;
        }
        WindowManager.LayoutParams lp=context.getWindow().getAttributes();
        lp.alpha = 0.9f;
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onNumberDelete() {

    }

    @Override
    public void onNumberReturn(String num) {

    }

    @Override
    public void onCompleteClick() {

    }
}
