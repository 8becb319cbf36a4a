/*
 * Shows a full-screen popup that collects a six-key member password from a custom keyboard view
 * and passes the joined keys to CashierKeyInterface. Each key press fills the next of six slots in
 * llCashierKeyInput with a dot and stores the key in mPassword at mCurrentIndex; delete steps back
 * one slot. Any dismissal, whether from the title's left button, the outside view or otherwise,
 * calls clearInput, so the next showing starts empty.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DebugTips;

public class CashierKeyPopup extends PopupWindow {
    /**
     * Entered keys by slot; mCurrentIndex counts the slots filled so far, from 0 to 6.
     */
    private String[] mPassword = new String[6];
    private View mView;
    private CashierKeyInterface mCashierKeyInterface;
    private int mCurrentIndex = 0;

    @BindView(R.id.ll_cashier_key_input)
    LinearLayout llCashierKeyInput;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ckv_cashier_key_keyboard)
    CashierKeyboardView ckvCashierKeyKeyboard;

    public CashierKeyPopup(Activity activity) {
        mView = LayoutInflater.from(activity).inflate(R.layout.pop_cashier_key, null);
        ButterKnife.bind(this, mView);
        initPopup();
        initView();
    }

    private void initPopup() {
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x0000));
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Every dismissal clears the slots, the index and the stored keys.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                clearInput();
            }
        });
    }

    private void initView() {
        titleName.setText("请输入会员独立密码");
        ckvCashierKeyKeyboard.setIOnKeyboardListener(new CashierKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                // Example: the sixth key goes to slot 5, raises mCurrentIndex to 6 and fires
                // inputConfirm with all six keys joined in order. Keys after that are only logged
                // until a delete or clearInput.
                if (mCurrentIndex <= 5) {
                    // The input layout must have at least six children, one TextView per slot.
                    TextView pwd = (TextView) llCashierKeyInput.getChildAt(mCurrentIndex);
                    pwd.setText("●");
                    mPassword[mCurrentIndex] = text;
                    mCurrentIndex++;
                    // If no listener is set when the sixth key arrives, the input is complete but
                    // nothing is reported.
                    if (6 == mCurrentIndex && mCashierKeyInterface != null) {
                        StringBuilder builder = new StringBuilder();
                        for (String pwd1 : mPassword) {
                            builder.append(pwd1);
                        }
                        mCashierKeyInterface.inputConfirm(builder.toString());
                    }
                } else {
                    DebugTips.i("CashierInput", "输入完成");
                }
            }

            @Override
            public void onDeleteKeyEvent() {
                // Deleting with no slots filled only logs.
                if (mCurrentIndex > 0) {
                    mCurrentIndex--;
                    mPassword[mCurrentIndex] = null;
                    TextView pwd = (TextView) llCashierKeyInput.getChildAt(
                            mCurrentIndex);
                    pwd.setText("");
                } else {
                    DebugTips.i("CashierInput", "已清空");
                }
            }
        });
    }

    /**
     * Factory meant to be chained with inputListener.
     */
    public static CashierKeyPopup create(Activity activity) {
        return new CashierKeyPopup(activity);
    }

    public CashierKeyPopup inputListener(CashierKeyInterface mCashierKeyInterface) {
        this.mCashierKeyInterface = mCashierKeyInterface;
        return this;
    }

    @OnClick({R.id.v_cashier_key_outside, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
            case R.id.v_cashier_key_outside:
                dismiss();
                break;
        }
    }

    /**
     * Resets all six slots, the index and the stored keys; it also runs on every dismissal.
     */
    public void clearInput() {
        for (int i = 0; i < 6; i++) {
            TextView pwd = (TextView) llCashierKeyInput.getChildAt(i);
            pwd.setText("");
        }
        mCurrentIndex = 0;
        mPassword = new String[6];
    }

    public interface CashierKeyInterface {
        void inputConfirm(String input);
    }
}
