/*
 * A tip dialog whose whole view is built in code. Builder collects a title, content, button texts
 * and a click listener, and build() copies them into a new dialog's fields. onCreateDialog lays
 * these out when the dialog is shown. A title or content that is empty is left out. The last
 * button is coloured as the main one and all buttons share the row's width equally. A click tells
 * BtnClick the button's index and text, then dismisses the dialog.
 */
package com.snail.shop.common.custom.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tip dialog for the platform fragment manager (Activity.getFragmentManager()): title, content
 * and a row of buttons; a click reports position and text, then closes the dialog.
 */
public class CommonOldTipDialog extends DialogFragment {

    private static final int COLOR_THEME = Color.parseColor("#E62433");

    private CharSequence mTitle;
    private CharSequence mContent;
    private final List<String> mBtnList = new ArrayList<>();
    private BtnClick mBtnClick;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Converts dp to pixels, rounding to nearest. For example, 20 dp at density 2.75 gives 55.0 +
     * 0.5 = 55.5, which is cast to 55. It reads getActivity(), so it only works while the fragment
     * is attached.
     */
    private int dp(float value) {
        return (int) (value * getActivity().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(createView());
        // Taps outside the dialog don't close it, so the buttons are the intended way out.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // The window background is transparent so that only the rounded white layout shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private View createView() {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(dp(20), dp(20), dp(20), dp(20));
        layout.setMinimumWidth(dp(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        layout.setBackground(background);

        // TextUtils.isEmpty treats null and "" alike, so a title that was never set adds no view.
        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = new TextView(getActivity());
            title.setText(mTitle);
            title.setTextSize(17);
            title.setTextColor(Color.parseColor("#333333"));
            title.getPaint().setFakeBoldText(true);
            title.setGravity(Gravity.CENTER);
            layout.addView(title);
        }
        if (!TextUtils.isEmpty(mContent)) {
            TextView content = new TextView(getActivity());
            content.setText(mContent);
            content.setTextSize(14);
            content.setTextColor(Color.parseColor("#666666"));
            content.setPadding(0, dp(15), 0, 0);
            content.setGravity(Gravity.CENTER);
            layout.addView(content);
        }
        // The button row is added even when there are no buttons; it then stays empty but keeps
        // its 20 dp top margin.
        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = dp(20);
        layout.addView(buttons, buttonsParams);
        for (int i = 0; i < mBtnList.size(); i++) {
            final int position = i;
            final String text = mBtnList.get(i);
            // The last button is the main one. With the texts "Cancel" and "OK", "OK" at index 1
            // is white on the theme colour. A single button is always the main one.
            boolean main = i == mBtnList.size() - 1;
            TextView button = new TextView(getActivity());
            button.setText(text);
            button.setTextSize(15);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(main ? Color.WHITE : Color.parseColor("#333333"));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(dp(20));
            drawable.setColor(main ? COLOR_THEME : Color.parseColor("#E5E5E5"));
            button.setBackground(drawable);
            // The callback runs before the dismiss. dismissAllowingStateLoss does not throw if the
            // activity's state has already been saved.
            button.setOnClickListener(v -> {
                if (mBtnClick != null) {
                    mBtnClick.onClick(position, text);
                }
                dismissAllowingStateLoss();
            });
            // A width of 0 with weight 1 splits the row equally. A 15 dp left margin from the
            // second button on makes the gaps between buttons.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(40), 1);
            if (i > 0) {
                params.leftMargin = dp(15);
            }
            buttons.addView(button, params);
        }
        return layout;
    }

    /**
     * Values stay in the builder until build(). Each build() creates a new dialog and copies the
     * button texts into it, so later btnList calls don't change a dialog already built.
     */
    public static class Builder {
        private CharSequence title;
        private CharSequence content;
        private final List<String> btnList = new ArrayList<>();
        private BtnClick btnClick;

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /**
         * Replaces the texts rather than appending them. If btnList is called twice, only the
         * second set stays.
         */
        public Builder btnList(String... btns) {
            btnList.clear();
            btnList.addAll(Arrays.asList(btns));
            return this;
        }

        public Builder btnClick(BtnClick btnClick) {
            this.btnClick = btnClick;
            return this;
        }

        public CommonOldTipDialog build() {
            CommonOldTipDialog dialog = new CommonOldTipDialog();
            dialog.mTitle = title;
            dialog.mContent = content;
            dialog.mBtnList.addAll(btnList);
            dialog.mBtnClick = btnClick;
            return dialog;
        }
    }

    /**
     * position is the index in the order given to btnList.
     */
    public interface BtnClick {
        void onClick(int position, String item);
    }
}
