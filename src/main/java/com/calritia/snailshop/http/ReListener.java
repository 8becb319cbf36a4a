/*
 * Handles the results that the http helpers report: code 1007 opens a login-expired dialog, and
 * every other non-zero code shows a long toast. The dialogs use this object as their callback, and
 * the dialog tag picks which activity the confirm button opens. The context passed in is used for
 * the dialogs, the toasts and the activity start.
 */
package com.calritia.snailshop.http;

import android.content.Context;
import android.content.Intent;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.LoginAcitivity;
import com.calritia.snailshop.activity.SplashActivity;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.utils.ToasUtils;

public class ReListener implements RemindDialog.RemindDialogCallBack {

	public Context context;

	public ReListener(Context context) {
		this.context = context;
	}

	public void result(int code, Object result) {
		// The 1007 path only opens the dialog and shows no toast.
		if (code == 1007) {
			new RemindDialog(context, "登录失效").setTitle("温馨提示").setMid("当前登录信息已失效，请您重新登录！").setRl_remind_enterShow(true).setCallBack(this)
					.showDialog();
		} else {
			// A 50002 shows the update dialog and then falls through to the non-zero branch below,
			// so a toast of the result is shown as well.
			if (code == 50002) {
				new RemindDialog(context, "提示更新").setMid("已检测到新的版本，是否立即更新？").setTitle("软件更新")
						.setCancelColor(R.color.white_background).setEntryColor(R.color.white_background)
						.setTv_cancel_dialog_text("取消").setTv_entry_dialog_text("立即更新").setCallBack(this).showDialog();
			}
			if (code != 0) {
				if (result != null) {
					ToasUtils.toastLong(context, result.toString());
				} else {
					// A null result still gets a toast, with this fixed text in place of a server
					// message.
					ToasUtils.toastLong(context, "验证码获取失败！");
				}
			}
		}

	}

	@Override
	public void entryCallBack(String tag) {
		// The tag matches the second constructor argument of the RemindDialog built in result, so
		// the two strings must stay identical for the confirm button to do anything.
		switch (tag) {
		case "提示更新":
			context.startActivity(new Intent().setClass(context, SplashActivity.class));
			break;
		case "登录失效":
			context.startActivity(new Intent().setClass(context, LoginAcitivity.class));
			break;
		}
	}

	@Override
	public void cancelCallBack(String tag) {
	}
}
