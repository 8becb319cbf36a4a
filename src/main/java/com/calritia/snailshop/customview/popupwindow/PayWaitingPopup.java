/*
 * Shows a full-screen popup while a payment is pending, with a title, a loading indicator, a
 * status text and a stop button. The constructor inflates the layout and binds the views and the
 * stop click through ButterKnife before it configures the window, so the fields are ready for
 * setTitle and setSuccess. showPopupWindow dims the host activity and the dismiss listener
 * restores it. setSuccess swaps the indicator for a success image and sets both texts to a fixed
 * success message.
 */
package com.calritia.snailshop.customview.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.github.jdsjlzx.progressindicator.AVLoadingIndicatorView;

/**
 * @Description 支付等待时的弹窗
 */

public class PayWaitingPopup extends PopupWindow {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.av_load)
    AVLoadingIndicatorView avLoad;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.iv_pay_success)
    ImageView ivPaySuccess;
    private View mView;
    private Context mContext;
    private OnMyItemClickListener listener;

    public PayWaitingPopup(Activity context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popup_pay_waiting, null);
        ButterKnife.bind(this, mView);
        mContext = context;
        initPopup(context);
    }


    private void initPopup(final Activity context) {
        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Outside taps do not close this popup; the stop button or a call to dismiss closes it.
        this.setOutsideTouchable(false);
        // 刷新状态
        this.update();
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPopup);
        // 弹窗消失后屏幕恢复不透明
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent, Activity context) {
        // Calling this while the popup is showing dismisses it and returns without dimming the
        // window.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
            return;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);
    }

    @OnClick(R.id.tv_stop)
    public void onViewClicked() {
        // A listener must be set through setOnMyItemClickListener before the stop button is
        // tapped, since it is called directly; it runs before the popup is dismissed.
        listener.onStopClick();
        dismiss();
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String s) {
        tvTitle.setText(s);
    }

    /**
     * The popup stays open here, so the caller decides when to dismiss it.
     */
    public void setSuccess() {
        tvTitle.setText("收款成功");
        tvWait.setText("收款成功");
        avLoad.setVisibility(View.GONE);
        ivPaySuccess.setVisibility(View.VISIBLE);
    }

    public interface OnMyItemClickListener {
        void onStopClick();
    }


}
