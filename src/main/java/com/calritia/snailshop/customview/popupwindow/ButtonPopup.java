/*
 * A centred popup with a title, content text, three option rows and a cancel, inflated from a
 * layout. The constructor order matters: initPopup sets the content view and window properties,
 * initView looks up the children, and initEvent attaches click handlers to the views initView
 * found. Each tap reports code 1, 2 or 3 for the option rows, or 4 for cancel, to the registered
 * listener and then dismisses. showPopupWindow toggles the popup and dims the activity to 0.7
 * opacity, and the dismiss listener restores it to 1.
 */
package com.calritia.snailshop.customview.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ScreenUtils;

public class ButtonPopup extends PopupWindow {

    private Context mContext;

    private View mView;
  TextView tvButtonPopupTitle;
  TextView tvButtonPopupContent;
  TextView tvButtonPopupOne;
  LinearLayout llButtonPopupOne;
  TextView tvButtonPopupTwo;
  LinearLayout llButtonPopupTwo;
  TextView tvHealthStateCancel;
  LinearLayout ll_buttonPopup_three;
  TextView tv_buttonPopup_three;

  /**
   * Must be set through setOnMyItemClickListener before the user taps anything, since every click
   * handler calls it directly.
   */
  private OnMyItemClickListener listener;

    public interface OnMyItemClickListener {
        void onConfirmClick(int type);
    }

    public ButtonPopup(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popup_button, null);
        this.mContext = context;

        initPopup(context);
        initView();
        initEvent();
    }

    private void initPopup(final Activity context) {
        this.setContentView(mView);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        // Screen width minus 80 scaled by density, capped at 2000; width 1080 with density 3 gives
        // 840.
        int w = (int) (ScreenUtils.getScreen_w(mContext)-80* ScreenUtils.getDensity(mContext));
        this.setWidth(w>2000?2000:w);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With neither focus nor outside touch, the row and cancel handlers and a repeated
        // showPopupWindow call are the paths in this class that close the popup.
        this.setFocusable(false);
        this.update();
        ColorDrawable dw = new ColorDrawable();
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.AnimationPopup);
        /*
         * 添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
         */
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }
        });
    }

    private void initView() {
      tvButtonPopupTitle = mView.findViewById(R.id.tv_buttonPopup_title);
      tvButtonPopupContent = mView.findViewById(R.id.tv_buttonPopup_content);
      tvButtonPopupOne = mView.findViewById(R.id.tv_buttonPopup_one);
      llButtonPopupOne = mView.findViewById(R.id.ll_buttonPopup_one);
      tvButtonPopupTwo = mView.findViewById(R.id.tv_buttonPopup_two);
      llButtonPopupTwo = mView.findViewById(R.id.ll_buttonPopup_two);
      // This field holds the cancel view; its tap reports code 4.
      tvHealthStateCancel = mView.findViewById(R.id.tv_buttonPopup_cancel);
      tv_buttonPopup_three = mView.findViewById(R.id.tv_buttonPopup_three);
      ll_buttonPopup_three = mView.findViewById(R.id.ll_buttonPopup_three);
    }

    private void initEvent() {

      llButtonPopupOne.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          listener.onConfirmClick(1);
          ButtonPopup.this.dismiss();
        }
      });
      llButtonPopupTwo.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          listener.onConfirmClick(2);
          ButtonPopup.this.dismiss();
        }
      });
      ll_buttonPopup_three.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          listener.onConfirmClick(3);
          ButtonPopup.this.dismiss();
        }
      });
      // Cancel also goes through the listener, as code 4, so callers can tell it apart from the
      // three options.
      tvHealthStateCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          listener.onConfirmClick(4);
          ButtonPopup.this.dismiss();
        }
      });

    }

  /**
   * Only the title and content are set from code; this class sets no labels for the option rows.
   */
  public void setTitleAndContent(String title, String content) {
    tvButtonPopupTitle.setText(title);
    tvButtonPopupContent.setText(content);
  }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent, final Activity context) {
        // A second call while showing dismisses and returns without dimming again.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
            return;
        }
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener){
        this.listener = listener;
    }

}
