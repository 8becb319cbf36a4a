/*
 * Wraps a MaterialDialog.Builder behind chained setters. Some setters write straight to the
 * builder, while others store fields that showDialog reads when it builds the dialog. The first
 * showDialog builds the dialog and keeps it; later calls only show that same dialog again, so
 * every setter except setTitle and setCallBack must run before the first show. In input mode the
 * keyboard type is chosen from words in the tag. Each callback receives the tag, so one callback
 * can serve several dialogs.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

public class CustomDialog {
    private final String tag;
    private final Context context;
    private CharSequence inputHint;
    private CustomDialogCallBack callBack;
    private CharSequence inputText;
    private String edText;
    private boolean isInput;
    private MaterialDialog mDialog;
    private MaterialDialog.Builder mDialogBuilder;

    public CustomDialog(Context context, String tag) {
        this.context = context;
        // A null tag becomes "" so the contains checks in showDialog can run, though the builder
        // still receives the raw argument.
        this.tag = TextUtils.isEmpty(tag) ? "" : tag;
        mDialogBuilder = new MaterialDialog.Builder(context).tag(tag);
        isInput = false;
        inputHint = "";
        inputText = "";

    }

    /**
     * Stays false until showDialog has built a dialog.
     */
    public boolean isShow() {
        if (mDialog != null) {
            return mDialog.isShowing() ? true : false;
        } else {
            return false;
        }
    }

    public void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * The argument is a colour resource id, passed to positiveColorRes, not a colour value.
     */
    public CustomDialog setEntryColor(int color) {
        if (mDialogBuilder != null) {
            mDialogBuilder.positiveColorRes(color);
        }
        return this;
    }

    public CustomDialog setCancelColor(int color) {
        if (mDialogBuilder != null) {
            mDialogBuilder.negativeColorRes(color);
        }
        return this;
    }

    public CustomDialog setTv_cancel_dialog_text(String text) {
        if (mDialogBuilder != null) {
            mDialogBuilder.negativeText(text);
        }
        return this;
    }

    public CustomDialog setTv_entry_dialog_text(String text) {
        if (mDialogBuilder != null) {
            mDialogBuilder.positiveText(text);
        }
        return this;
    }

    public CustomDialog setEd_input_dialog_show(boolean isShow) {
        isInput = isShow;
        return this;
    }

    /**
     * In input mode this value becomes the input hint; when the dialog is not in input mode,
     * showDialog does not read it.
     */
    public CustomDialog setTv_msg_dialog_text(CharSequence inputHint) {
        this.inputHint = inputHint;
        return this;
    }

    public CustomDialog setEd_input_text(String inputText) {
        this.inputText = inputText;
        return this;
    }

    /**
     * The only setter that also updates a dialog already built.
     */
    public CustomDialog setTitle(String title) {
        if (mDialogBuilder != null) {
            mDialogBuilder.title(title);
        }
        if (mDialog != null) {
            mDialog.setTitle(title);

        }

        return this;
    }

    public CustomDialog setEdtext(String edText) {
        this.edText = edText;
        return this;
    }

    public CustomDialog setCallBack(CustomDialogCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void showDialog() {
        // A second call while the dialog is visible does nothing.
        if (isShow()) {
            return;
        }
        // Reuses the built dialog, so builder changes made after the first show do not reach it.
        if (mDialog != null) {
            mDialog.show();
            return;
        }
        if (isInput) {
            // the keyboard type is chosen from the words in the tag
            if (tag.contains("价格") || tag.contains("价") || tag.contains("库存")) {
                mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (tag.contains("奖品数")) {
                mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER);
                mDialogBuilder.inputRange(0, 8);
            } else if (tag.contains("折扣")) {
                mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (tag.contains("提成")) {
                mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (tag.contains("退货")) {
                mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (tag.contains("提成金额")) {
                mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (tag.contains("提成比例")) {
                mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (tag.contains("充值")) {
                mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (tag.contains("商品类")) {
                mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (tag.contains("服务类")) {
                mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (tag.contains("赠送")) {
                mDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            // The callback field is read at click time, so a callback set after building still
            // receives the result. A null input is reported as "".
            mDialogBuilder.input(
                    inputHint, inputText, (dialog, input) -> {
                        if (callBack == null) {
                            return;
                        }
                        if (input != null) {
                            callBack.entryCallBack(tag, input.toString());
                        } else {
                            callBack.entryCallBack(tag, "");
                        }
                    });
        } else {
            // Without input, the positive button reports entryCallBack and the negative button
            // reports cancelCallBack, both with "".
            mDialogBuilder.onPositive((dialog, which) -> {
                if (callBack == null) {
                    return;
                }
                callBack.entryCallBack(tag, "");
            }).onNegative((dialog, which) -> {
                if (callBack == null) {
                    return;
                }
                callBack.cancelCallBack(tag, "");
            });
        }
        // show builds and displays the dialog; it is kept so later calls reuse it.
        mDialog = mDialogBuilder.show();
    }


    /**
     * Both methods receive the dialog's tag; inputString is the typed text, or "" when no input is
     * involved.
     */
    public interface CustomDialogCallBack {
        void entryCallBack(String tag, String inputString);

        void cancelCallBack(String tag, String inputString);
    }
}
