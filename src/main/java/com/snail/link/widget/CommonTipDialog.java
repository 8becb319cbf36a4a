/*
 * Builds its whole view in code each time the dialog is created, from fields that only
 * Builder.build fills in. createView lays out the title, content and image, then creates the
 * button row and calls refreshButtons to fill it. setBtnText and setBtn edit the shared button
 * list and call refreshButtons again to rebuild the row. Every way of closing the dialog ends in
 * onDismiss, which runs the DismissCallback.
 */
package com.snail.link.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.snail.common.utils.GlideApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tip dialog: title, content, an optional image (e.g. a QR code) and a row of buttons. A button
 * click reports its position and text to BtnClick and closes the dialog; DismissCallback runs
 * whenever the dialog goes away.
 */
public class CommonTipDialog extends DialogFragment {

    /**
     * This is the background of the last, main button when its entity gives no background
     * resource.
     */
    private static final int COLOR_THEME = Color.parseColor("#E62433");

    private CharSequence mTitle;
    private CharSequence mContent;
    private String mImg;
    private boolean mShowCancel;
    /**
     * Builder.build fills this list, and setBtnText and setBtn change it afterwards. Each rebuild
     * of the row reads the list again.
     */
    private final List<CommonTipBtnEntity> mBtnList = new ArrayList<>();
    private BtnClick mBtnClick;
    private DismissCallback mDismissCallback;
    /**
     * Null until createView runs, so refreshButtons called earlier changes only the list, and the
     * change appears once the view is built.
     */
    private LinearLayout mBtnLayout;

    public static Builder builder() {
        return new Builder();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses requireContext, so the fragment must be attached when the dialog is created.
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(createView());
        // Taps outside do not close the dialog. The back key still can, and that path also reaches
        // onDismiss.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // The window background is made transparent so only the white rounded drawable shows,
            // with its corners visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: at density 1.5, dp(15) is 22.5 + 0.5 = 23.0, so it gives
        // 23.
        return (int) (value * requireContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a part left unset in the Builder adds no
     * view at all. The outer FrameLayout lets the × sit over the card's top-right corner.
     */
    private View createView() {
        FrameLayout root = new FrameLayout(requireContext());
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(dp(20), dp(20), dp(20), dp(20));
        layout.setMinimumWidth(dp(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        layout.setBackground(background);

        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = new TextView(requireContext());
            title.setText(mTitle);
            title.setTextSize(17);
            title.setTextColor(Color.parseColor("#333333"));
            title.getPaint().setFakeBoldText(true);
            title.setGravity(Gravity.CENTER);
            layout.addView(title);
        }
        if (!TextUtils.isEmpty(mContent)) {
            TextView content = new TextView(requireContext());
            content.setText(mContent);
            content.setTextSize(14);
            content.setTextColor(Color.parseColor("#666666"));
            content.setPadding(0, dp(15), 0, 0);
            content.setGravity(Gravity.CENTER);
            layout.addView(content);
        }
        if (!TextUtils.isEmpty(mImg)) {
            ImageView image = new ImageView(requireContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(140), dp(140));
            params.topMargin = dp(15);
            layout.addView(image, params);
            // Glide is tied to this fragment, so the image request follows the fragment's
            // lifecycle.
            GlideApp.with(this).load(mImg).into(image);
        }
        mBtnLayout = new LinearLayout(requireContext());
        mBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.topMargin = dp(20);
        layout.addView(mBtnLayout, btnParams);
        // This must run after mBtnLayout is assigned; otherwise refreshButtons returns without
        // adding buttons.
        refreshButtons();

        root.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mShowCancel) {
            TextView cancel = new TextView(requireContext());
            cancel.setText("×");
            cancel.setTextSize(20);
            cancel.setTextColor(Color.parseColor("#999999"));
            cancel.setPadding(dp(10), dp(4), dp(10), dp(4));
            // The × closes the dialog without calling BtnClick. The DismissCallback still runs
            // through onDismiss.
            cancel.setOnClickListener(v -> dismissAllowingStateLoss());
            root.addView(cancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        return root;
    }

    private void refreshButtons() {
        if (mBtnLayout == null) {
            return;
        }
        // The whole row is rebuilt from mBtnList, so old buttons and their click listeners are
        // dropped.
        mBtnLayout.removeAllViews();
        for (int i = 0; i < mBtnList.size(); i++) {
            final int position = i;
            final CommonTipBtnEntity entity = mBtnList.get(i);
            TextView button = new TextView(requireContext());
            button.setText(entity.getText());
            button.setTextSize(15);
            button.setGravity(Gravity.CENTER);
            // The last button is the main one. With "Cancel", "OK", position 1 gets white text on
            // the theme red and position 0 gets #333333 text on grey.
            boolean main = i == mBtnList.size() - 1;
            // textColor is a colour resource id resolved by ContextCompat.getColor. A value of 0
            // selects the default colour above.
            if (entity.getTextColor() != 0) {
                button.setTextColor(ContextCompat.getColor(requireContext(), entity.getTextColor()));
            } else {
                button.setTextColor(main ? Color.WHITE : Color.parseColor("#333333"));
            }
            if (entity.getBackgroundRes() != 0) {
                button.setBackgroundResource(entity.getBackgroundRes());
            } else {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(dp(20));
                drawable.setColor(main ? COLOR_THEME : Color.parseColor("#E5E5E5"));
                button.setBackground(drawable);
            }
            // A button with clickable false is disabled, so its listener does not fire.
            button.setEnabled(entity.isClickable());
            // Reports the position and the current text, then closes the dialog. The state-loss
            // variant lets it close even after the host has saved its state.
            button.setOnClickListener(v -> {
                if (mBtnClick != null) {
                    mBtnClick.onClick(position, entity.getText());
                }
                dismissAllowingStateLoss();
            });
            // Zero width with weight 1 splits the row evenly. Every button after the first gets a
            // 15dp gap on its left.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(40), 1);
            if (i > 0) {
                params.leftMargin = dp(15);
            }
            mBtnLayout.addView(button, params);
        }
    }

    /**
     * Changes the text of the button at this position.
     */
    public void setBtnText(int position, String text) {
        // An out-of-range position is ignored. The entity is shared with the Builder's list, so a
        // later build() from the same Builder shows the new text too.
        if (position < 0 || position >= mBtnList.size()) {
            return;
        }
        mBtnList.get(position).setText(text);
        refreshButtons();
    }

    /**
     * Replaces the button at this position.
     */
    public void setBtn(int position, CommonTipBtnEntity entity) {
        if (position < 0 || position >= mBtnList.size() || entity == null) {
            return;
        }
        // Only the dialog's list changes. The Builder keeps its own list with the old entity.
        mBtnList.set(position, entity);
        refreshButtons();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // This runs for every dismissal: a button, the × or the back key.
        super.onDismiss(dialog);
        if (mDismissCallback != null) {
            mDismissCallback.dismiss();
        }
    }

    /**
     * Collects the values that build() copies into a new dialog. btnList and btnCustomList each
     * clear the earlier buttons first.
     */
    public static class Builder {
        private CharSequence title;
        private CharSequence content;
        private String img;
        private boolean showCancel;
        private final List<CommonTipBtnEntity> btnList = new ArrayList<>();
        private BtnClick btnClick;
        private DismissCallback dismissCallback;

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder img(String img) {
            this.img = img;
            return this;
        }

        public Builder showCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public Builder btnList(String... btns) {
            return btnList(Arrays.asList(btns));
        }

        /**
         * Each text becomes an entity with the default colour and background, clickable.
         */
        public Builder btnList(List<String> btns) {
            btnList.clear();
            for (String text : btns) {
                CommonTipBtnEntity entity = new CommonTipBtnEntity();
                entity.setText(text);
                btnList.add(entity);
            }
            return this;
        }

        /**
         * The given entities are stored as they are, so later changes to them show up in the
         * dialog.
         */
        public Builder btnCustomList(CommonTipBtnEntity... btns) {
            btnList.clear();
            btnList.addAll(Arrays.asList(btns));
            return this;
        }

        public Builder btnClick(BtnClick btnClick) {
            this.btnClick = btnClick;
            return this;
        }

        public Builder dismissCallback(DismissCallback dismissCallback) {
            this.dismissCallback = dismissCallback;
            return this;
        }

        public CommonTipDialog build() {
            CommonTipDialog dialog = new CommonTipDialog();
            dialog.mTitle = title;
            dialog.mContent = content;
            dialog.mImg = img;
            dialog.mShowCancel = showCancel;
            // The list is copied but its entities are not, so builder and dialog hold the same
            // button objects.
            dialog.mBtnList.addAll(btnList);
            dialog.mBtnClick = btnClick;
            dialog.mDismissCallback = dismissCallback;
            return dialog;
        }
    }

    /**
     * A button: text, text colour (colour resource), background (drawable resource), clickable.
     */
    public static class CommonTipBtnEntity {
        private String text;
        /**
         * A colour resource id, where 0 means the default colour chosen in refreshButtons.
         */
        private int textColor;
        /**
         * A drawable resource id, where 0 means the default rounded background.
         */
        private int backgroundRes;
        private boolean clickable = true;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public int getBackgroundRes() {
            return backgroundRes;
        }

        public void setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
        }

        public boolean isClickable() {
            return clickable;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }
    }

    public interface BtnClick {
        /**
         * item is the text of the button that was clicked.
         */
        void onClick(int position, String item);
    }

    public interface DismissCallback {
        void dismiss();
    }
}
