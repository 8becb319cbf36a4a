/*
 * Shows a full-width comment box at the bottom of the screen. When the user presses the keyboard's
 * send action or Enter, it passes the typed text to the OnSendCommentListener given at
 * construction. The constructor sets the layout before initView, because initView looks up its
 * views in that layout and then styles the window. The text is sent unchanged and stays in the
 * field, so callers use clearText, setHint and setAvatar to reset and decorate the box. Dismissing
 * first tries to hide the soft keyboard.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.MaxTextLengthFilter;

public class TrillCommentInputDialog extends Dialog {

    private EditText mEditText;
    private OnSendCommentListener mOnSendCommentListener;
    /**
     * Used only in hideKeyboard, as a fallback source of a window token when no view has focus.
     */
    private View mRootView;
    private ImageView mImageView;


    public TrillCommentInputDialog(Context context, OnSendCommentListener onSendCommentListener) {
        super(context, R.style.BottomDialog);
        mOnSendCommentListener = onSendCommentListener;
        // Must come before initView, whose findViewById calls would otherwise find none of these
        // views.
        setContentView(R.layout.a_dialog_for_trill_comment_input);
        setCanceledOnTouchOutside(true);
        initView();
    }

    public void initView() {
        mRootView = findViewById(R.id.ll_cof_comment);
        mImageView = findViewById(R.id.iv_cof_avatar);
        mEditText = findViewById(R.id.ed_cof_comment);

        Window window = getWindow();
        // Asks for the soft keyboard to be shown when the dialog's window gets focus, so typing
        // can start at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // MATCH_PARENT width together with bottom gravity makes the dialog span the full screen
        // width along the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the IME send action and an Enter key event count as send; of an Enter key's
                // down and up events only the down one sends. Returning true consumes the action,
                // so Enter does not reach the field as ordinary input.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (mOnSendCommentListener != null
                            && (null == event || event.getAction() == KeyEvent.ACTION_DOWN)) {
                        // Sends the text as is, even when empty, and leaves the field untouched;
                        // with no listener the key is still consumed but nothing is sent.
                        mOnSendCommentListener.send(mEditText.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        // Input is limited through a MaxTextLengthFilter built with 100.
        mEditText.setFilters(new InputFilter[]{new MaxTextLengthFilter(100)});
    }

    public void setAvatar(Bitmap bitmap) {
        if (mImageView != null){
            mImageView.setImageBitmap(bitmap);
        }
    }

    public void clearText() {
        if (mEditText != null)
        mEditText.setText("");
    }

    public void setHint(String hint) {
        if (mEditText != null)
        mEditText.setHint(hint);
    }

    @Override
    public void dismiss() {
        if (mEditText != null) {
            // Runs before super.dismiss, so the window tokens it reads belong to views whose
            // window is still shown.
            hideKeyboard();
        }
        super.dismiss();
    }

    public void hideKeyboard() {
        if (mEditText == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the focused view's token first and the root view's second; if neither gives a
            // token, the keyboard is left as it is.
            View focus = getCurrentFocus();
            IBinder iBinder = null;
            if (focus != null) {
                iBinder = focus.getWindowToken();
            } else if (mRootView != null) {
                iBinder = mRootView.getWindowToken();
            }
            if (iBinder != null) {
                imm.hideSoftInputFromWindow(iBinder, 0);
            }
        }
    }

    public interface OnSendCommentListener {
        void send(String comment);
    }
}
