/*
 * A popup that shows update progress as a ring, with a title and a cancel area, inflated from a
 * layout. The constructor looks up the views, gives the caller's click listener to the cancel
 * area, and sizes the window to full height. showPopupWindow toggles the popup: it either shows it
 * centred and dims the activity window to half opacity, or dismisses it. The dismiss listener puts
 * the opacity back to 1.
 */
package com.calritia.snailshop.customview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ScreenUtils;

public class UpDataPopup extends PopupWindow {
	private Context context;
	private View mView;
	private CircleProgress progress_update;
	private TextView tv_update_title;
	private RelativeLayout rl_update_cancel;

	public UpDataPopup(final Activity context, final View.OnClickListener clickListener) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.dialog_updata, null);
		this.context = context;

		initView();
		// The caller's listener is the only handler for cancel; this class does not dismiss on
		// that tap by itself.
		rl_update_cancel.setOnClickListener(clickListener);
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		int w = context.getWindowManager().getDefaultDisplay().getWidth();
		// Screen width minus 40 scaled by density; with width 1080 and density 3 this is 960, and
		// five sixths of that makes the window 800 wide.
		int phoneWidth = (int) (ScreenUtils.getScreen_w(this.context)-40* ScreenUtils.getDensity(this.context));
		this.setContentView(mView);
		this.setWidth(phoneWidth * 5 / 6);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		this.setAnimationStyle(R.style.AnimationPopup);
		/*
		 * 添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
		 */
		this.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = context.getWindow()
						.getAttributes();
				params.alpha = 1f;
				context.getWindow().setAttributes(params);
			}
		});
		this.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
				event.getAction();

				return false;
			}
		});
	}

	public void setTitle(String title) {
		tv_update_title.setText(title);
	}

	public void setProgress(int percent) {
		// Passes the value straight to the progress ring with no range check here.
		progress_update.setProgress(percent);
	}

	private void initView(){
		progress_update = mView.findViewById(R.id.progress_update);
		tv_update_title = mView.findViewById(R.id.tv_update_title);
		rl_update_cancel = mView.findViewById(R.id.rl_update_cancel);
	}

	/**
	 * 显示popupWindow
	 * 
	 * @param parent
	 */
	public void showPopupWindow(View parent,final Activity context) {
		// A call while showing dismisses and returns before any dimming; the dismiss listener then
		// restores full opacity.
		if (!this.isShowing()) {
			this.showAtLocation(parent, Gravity.CENTER, 0, 0);
		} else {
			this.dismiss();
			return;
		}
		WindowManager.LayoutParams params = context.getWindow()
				.getAttributes();
		params.alpha = 0.5f;
		context.getWindow().setAttributes(params);
	}

}
