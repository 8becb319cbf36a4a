/*
 * A progress dialog whose title, middle message and progress value come from chained setters and
 * are applied when its view is first built. showDialog builds the AlertDialog and its view lazily
 * and shows the dialog. It then narrows the dialog to the screen width minus 40 dp and sets the
 * inflated view as the content. Tapping the cancel row reports the tag to the callback and hides
 * the dialog, but only when a callback is set. isShow and closeDialog expect showDialog to have
 * run already.
 */
package com.calritia.snailshop.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ViewUtils;

public class UpdataDialog implements View.OnClickListener {

    private AlertDialog alertDialog;
    private Context context;
    private View view;
    /**
     * Passed back through cancelUpdateCallBack so the receiver can tell which dialog was
     * cancelled; setTag can replace it.
     */
    private String tag;
    /**
     * Copied into the progress bar only by data_viewInit, so setProgress(int) after the view
     * exists changes only this field.
     */
    private int progress;
    private String mid;
    private String title;
    private UpdataDialogCallBack callBack;
    private CharSequence tv_msg_dialog_text;

    private ProgressBar update_progress;
    private TextView tv_update_cancel;
    private RelativeLayout rl_update_cancel;
    private TextView tv_update_title;
    private TextView tv_update_mid;

    public UpdataDialog(Context context, String tag) {
        this.context = context;
        this.tag = tag;
        this.callBack = null;
        this.tv_msg_dialog_text = null;
        this.mid = null;

    }

    public boolean isShow() {
        // alertDialog stays null until showDialog first runs.
        return alertDialog.isShowing();
    }

    public void closeDialog() {
        alertDialog.dismiss();
    }

    public UpdataDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public void showDialog() {
        // Builds the dialog only when either part is missing; after that, setter changes are not
        // pushed to the existing view.
        if (alertDialog == null || view == null) {
            alertDialog = creatAlertDialog();
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
            // Screen width minus 40 dp, truncated to int. Example: 1080 px at density 3 gives 1080
            // − 120 = 960 px.
            int w = (int) (ScreenUtils.getScreen_w(context) - 40 * ScreenUtils.getDensity(context));
            WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
            params.width = w;
            alertDialog.getWindow().setAttributes(params);
            // The inflated view is set after show(), so it replaces the content the AlertDialog
            // installs when shown.
            alertDialog.getWindow().setContentView(view);
        }

    }

    private AlertDialog creatAlertDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        view = LayoutInflater.from(context).inflate(R.layout.dialog_updata, null);
        tv_update_title = (TextView) view.findViewById(R.id.tv_update_title);
        tv_update_mid = (TextView) view.findViewById(R.id.tv_update_mid);
        update_progress = (ProgressBar) view.findViewById(R.id.update_progress);
        tv_update_cancel = (TextView) view.findViewById(R.id.tv_update_cancel);
        rl_update_cancel = (RelativeLayout) view.findViewById(R.id.rl_update_cancel);
        rl_update_cancel.setOnClickListener(this);
        data_viewInit();
        // Taps outside the dialog do not close it; the cancel row goes through the callback.
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    private void data_viewInit() {
        setTitleText();
        setTv_dialog_mid();
        setProgress();
    }

    private void setProgress() {
        update_progress.setProgress(progress);
    }

    private void setTv_dialog_mid() {
        // When StringUtils.strIsNull reports mid as empty, the message row is removed with GONE
        // instead of being left blank.
        if (StringUtils.strIsNull(mid)) {
            ViewUtils.setViewVisable(tv_update_mid, View.GONE);
        } else {
            ViewUtils.setTextViewText(tv_update_mid, mid);
            ViewUtils.setViewVisable(tv_update_mid, View.VISIBLE);
        }
    }

    private void setTitleText() {
        if (StringUtils.strIsNull(title)) {
            ViewUtils.setViewVisable(tv_update_title, View.GONE);
        } else {
            ViewUtils.setTextViewText(tv_update_title, title, "提示框");
            ViewUtils.setViewVisable(tv_update_title, View.VISIBLE);
        }
    }

    public UpdataDialog setCallBack(UpdataDialogCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public UpdataDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdataDialog setMid(String mid) {
        this.mid = mid;
        return this;
    }

    public UpdataDialog setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public void hidDialog() {
        // Does nothing when the dialog has not been built or is already hidden.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public interface UpdataDialogCallBack {
        void cancelUpdateCallBack(String tag);
    }

    @Override
    public void onClick(View v) {
        // With no callback set, taps are ignored and the dialog stays open.
        if (callBack != null) {
            switch (v.getId()) {
                case R.id.rl_update_cancel:
                    callBack.cancelUpdateCallBack(tag);
                    hidDialog();
                    break;
            }
        }
    }

}
