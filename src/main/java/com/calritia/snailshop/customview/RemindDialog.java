/*
 * Wraps a MaterialDialog builder to show a confirm/cancel prompt with a default title and button
 * texts, and reports button presses to a callback along with a tag. The chained setters configure
 * the builder before showDialog. The title and content setters also update a dialog that has
 * already been built. showDialog builds the dialog once and attaches handlers that forward mTag.
 * Later calls reshow that same dialog, so button texts or the one-button flag changed after the
 * first show are not applied.
 */
package com.calritia.snailshop.customview;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class RemindDialog {
    private final Context mContext;
    private final MaterialDialog.Builder mDialogBuilder;
    /**
     * Kept alongside the builder's tag because the button handlers read this field at press time,
     * so a later setTag still reaches the callback.
     */
    private String mTag;
    private MaterialDialog mDialog;
    private boolean mIsOneBtn;
    private RemindDialogCallBack callBack;
    private String mMid;
    /**
     * Holds the combined first and second content lines, so that setMid2 can append beneath both.
     */
    private String mMid1;
    /**
     * True only once the dialog has been built and while it is on screen.
     */
    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }

    public interface RemindDialogCallBack {
        void entryCallBack(String tag);

        void cancelCallBack(String tag);
    }

    public void closeDialog() {
        hidDialog();
    }

    public RemindDialog(Context c, String tag) {
        mContext = c;
        mTag = tag;
        mDialogBuilder = new MaterialDialog.Builder(mContext)
                .tag(tag)
                .title("温馨提示")
                .negativeText("取消")
                .positiveText("确定");
    }

    public RemindDialog setTag(String tag) {
        mTag = tag;
        mDialogBuilder.tag(tag);
        return this;
    }

    public RemindDialog setTv_cancel_dialog_text(String text) {
        if (mDialogBuilder != null) {
            mDialogBuilder.negativeText(text);
        }
        return this;
    }

    public RemindDialog setTv_entry_dialog_text(String text) {
        if (mDialogBuilder != null) {
            mDialogBuilder.positiveText(text);
        }
        return this;
    }

    /**
     * When true, showDialog blanks the negative and neutral button texts before building, leaving
     * only the positive button.
     */
    public RemindDialog setRl_remind_enterShow(boolean value) {
        this.mIsOneBtn = value;
        return this;
    }

    public RemindDialog setCancelable(boolean cancel) {
        if (mDialogBuilder != null) {
            mDialogBuilder.cancelable(cancel);
        }
        return this;
    }

    public RemindDialog setCancelColor(int color) {
        return this;
    }

    public RemindDialog setEntryColor(int color) {
        return this;
    }

    public RemindDialog setCallBack(RemindDialogCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public RemindDialog setTitle(String title) {
        if (mDialogBuilder != null) {
            mDialogBuilder.title(title);
        }
        if (mDialog != null) {
            mDialog.setTitle(title);
        }
        return this;
    }

    public RemindDialog setMid(String mid) {
        mMid = mid;
        if (mDialogBuilder != null) {
            mDialogBuilder.content(mid);
        }
        if (mDialog != null) {
            mDialog.setContent(mid);
        }
        return this;
    }

    /**
     * A second line of content, shown under the text given to setMid.
     */
    public RemindDialog setMid1(String mid1) {
        // Content is rebuilt from mMid each time. For example, setMid("A") then setMid1("B") gives
        // "A\nB". Without setMid it is just "B", and a repeated setMid1 replaces the second line.
        String content = mMid == null ? mid1 : mMid + "\n" + mid1;
        mMid1 = content;
        if (mDialogBuilder != null) {
            mDialogBuilder.content(content);
        }
        if (mDialog != null) {
            mDialog.setContent(content);
        }
        return this;
    }

    /**
     * A third line of content, shown under the lines given to setMid and setMid1.
     */
    public RemindDialog setMid2(String mid2) {
        // Appends under the combined first two lines when present, otherwise under mMid. For
        // example, A, B, C gives "A\nB\nC". The result is not stored, so a later setMid2 replaces
        // the third line instead of adding a fourth.
        String above = mMid1 != null ? mMid1 : mMid;
        String content = above == null ? mid2 : above + "\n" + mid2;
        if (mDialogBuilder != null) {
            mDialogBuilder.content(content);
        }
        if (mDialog != null) {
            mDialog.setContent(content);
        }
        return this;
    }

    public RemindDialog setCancelBackground(int drawableRes) {
        return this;
    }

    public RemindDialog setConfirmBackground(int drawableRes) {
        return this;
    }


    /**
     * 隐藏对话框
     */
    public void hidDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public RemindDialog showDialog() {
        if (isShow()) {
            return this;
        }
        // Reuses the dialog built by an earlier call; builder changes made since then are not
        // carried over.
        if (mDialog != null) {
            mDialog.show();
            return this;
        }

        // The handlers read callBack and mTag when pressed, so either can be set after showing; a
        // null callback makes the press do nothing here.
        mDialogBuilder.onPositive((dialog, which) -> {
            if (callBack == null) {
                return;
            }
            callBack.entryCallBack(mTag);
        })
                .onNegative((dialog, which) -> {
                    if (callBack == null) {
                        return;
                    }
                    callBack.cancelCallBack(mTag);
                });
        if (mIsOneBtn) {
            mDialogBuilder.negativeText("").neutralText("");
        }
        // Builds and shows in one step, and keeps the dialog so that later calls reuse it.
        mDialog = mDialogBuilder.show();
        return this;
    }
}
