/*
 * Builds a centered confirm/cancel dialog from a settings object. Callers fill a RoundDialogEntity
 * through the chained Builder methods and then call build() or show(). The private constructor
 * inflates the data-bound layout, copies each set field onto its view, wires the two buttons and
 * centers the window. A click on either button runs the matching SingleCallback first and then
 * dismisses, so any dismiss listener fires after that callback. Text left unset and colors left at
 * -1 keep the layout's own defaults.
 */
package com.snail.common.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.snail.common.R;
import com.snail.common.databinding.DialogCustomRoundBinding;

public class RoundDialog extends Dialog implements View.OnClickListener {

    private DialogCustomRoundBinding binding;
    private RoundDialogEntity mEntity;

    /**
     * Only reachable through Builder. A null entity is replaced with a default one, so every later
     * getter call has an object to read. The binding is inflated before init() because initView
     * and initEvent read its views.
     */
    private RoundDialog(@NonNull Context context, RoundDialogEntity entity) {
        super(context, R.style.RoundCornerDialog);
        mEntity = entity;
        if (mEntity == null) {
            mEntity = new RoundDialogEntity();
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_custom_round, null, false);
        setContentView(binding.getRoot());
        init();
        Window dialogWindow = getWindow();
        // getWindow can return null; in that case the dialog keeps the gravity its style gives it.
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
    }

    private void init() {
        initView();
        initEvent();
    }

    /**
     * Each field is applied only when set: a null or empty string leaves the layout's text. The
     * title view is made visible only when there is a title.
     */
    private void initView() {
        if (!TextUtils.isEmpty(mEntity.getTitle())) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(mEntity.getTitle());
        }

        if (!TextUtils.isEmpty(mEntity.getContent())) {
            binding.tvMessage.setText(mEntity.getContent());
            // LinkMovementMethod lets clickable spans in CharSequence content react to taps, and
            // the transparent highlight hides the tap highlight. Content gravity is applied only
            // inside this branch, so it has no effect when content is empty.
            binding.tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvMessage.setHighlightColor(Color.TRANSPARENT);
            binding.tvMessage.setGravity(mEntity.getContentGravity());
        }

        if (!TextUtils.isEmpty(mEntity.getCancel())) {
            binding.tvCancel.setText(mEntity.getCancel());
        }

        if (!TextUtils.isEmpty(mEntity.getConfirm())) {
            binding.tvConfirm.setText(mEntity.getConfirm());
        }

        // -1 marks an unset color. Color.WHITE has the same int value, so opaque white is treated
        // as unset and the layout color stays.
        if (mEntity.getCancelColor() != -1) {
            binding.tvCancel.setTextColor(mEntity.getCancelColor());
        }

        if (mEntity.getConfirmColor() != -1) {
            binding.tvConfirm.setTextColor(mEntity.getConfirmColor());
        }

        // Single-button mode hides only cancel; the confirm button stays visible.
        if (mEntity.isSingle()) {
            binding.tvCancel.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        binding.tvCancel.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);

        // cancelable defaults to true, so the back key can dismiss the dialog without running
        // either button callback.
        setCancelable(mEntity.isCancelable());

        // The dismiss listener fires on every dismissal: after either button's callback and on a
        // back-key cancel.
        if (mEntity.getDismissListener() != null) {
            setOnDismissListener(mEntity.getDismissListener());
        }
    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by identity against the binding's views. Each callback runs
        // before dismiss(), so the dialog is still showing while it runs and the dismiss listener
        // fires afterwards.
        if (v == binding.tvCancel) {
            if (mEntity.getCancelCallback() != null) {
                mEntity.getCancelCallback().onClick(v);
            }
            dismiss();
        } else if (v == binding.tvConfirm) {
            if (mEntity.getConfirmCallback() != null) {
                mEntity.getConfirmCallback().onClick(v);
            }
            dismiss();
        }
    }

    /**
     * Settings holder for the dialog. Its field defaults are used when the builder leaves a field
     * unset: centered content, -1 colors, two buttons, cancelable.
     */
    public static class RoundDialogEntity {
        private String title;
        private CharSequence content;
        private int contentGravity = Gravity.CENTER;
        private String cancel;
        private int cancelColor = -1;
        private String confirm;
        private int confirmColor = -1;
        private boolean isSingle;
        private boolean cancelable = true;

        private SingleCallback cancelCallback;
        private SingleCallback confirmCallback;
        private OnDismissListener dismissListener;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public CharSequence getContent() {
            return content;
        }

        public void setContent(CharSequence content) {
            this.content = content;
        }

        public int getContentGravity() {
            return contentGravity;
        }

        public void setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
        }

        public String getCancel() {
            return cancel;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public int getCancelColor() {
            return cancelColor;
        }

        public void setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
        }

        public String getConfirm() {
            return confirm;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public int getConfirmColor() {
            return confirmColor;
        }

        public void setConfirmColor(int confirmColor) {
            this.confirmColor = confirmColor;
        }

        public boolean isSingle() {
            return isSingle;
        }

        public void setSingle(boolean single) {
            isSingle = single;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public SingleCallback getCancelCallback() {
            return cancelCallback;
        }

        public void setCancelCallback(SingleCallback cancelCallback) {
            this.cancelCallback = cancelCallback;
        }

        public SingleCallback getConfirmCallback() {
            return confirmCallback;
        }

        public void setConfirmCallback(SingleCallback confirmCallback) {
            this.confirmCallback = confirmCallback;
        }

        public OnDismissListener getDismissListener() {
            return dismissListener;
        }

        public void setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
        }
    }

    public interface SingleCallback {
        void onClick(View v);
    }

    /**
     * Fluent builder that writes into one RoundDialogEntity; every setter returns this for
     * chaining.
     */
    public static class Builder {
        private Context context;
        private RoundDialogEntity entity;

        public Builder(Context context) {
            this.context = context;
            entity = new RoundDialogEntity();
        }

        public Builder title(String title) {
            entity.setTitle(title);
            return this;
        }

        /**
         * Resolves the resource at once via context.getString, which throws if the id is not a
         * string resource.
         */
        public Builder title(int titleRes) {
            entity.setTitle(context.getString(titleRes));
            return this;
        }

        public Builder content(String content) {
            entity.setContent(content);
            return this;
        }

        public Builder content(int contentRes) {
            entity.setContent(context.getString(contentRes));
            return this;
        }

        /**
         * Keeps a CharSequence as given, so spans such as clickable links reach the message view.
         * String arguments pick the String overload instead.
         */
        public Builder content(CharSequence content) {
            entity.setContent(content);
            return this;
        }

        public Builder contentGravity(int gravity) {
            entity.setContentGravity(gravity);
            return this;
        }

        public Builder cancel(String cancel) {
            entity.setCancel(cancel);
            return this;
        }

        public Builder cancel(int cancelRes) {
            entity.setCancel(context.getString(cancelRes));
            return this;
        }

        public Builder cancelColor(int cancelColor) {
            entity.setCancelColor(cancelColor);
            return this;
        }

        public Builder confirm(String confirm) {
            entity.setConfirm(confirm);
            return this;
        }

        public Builder confirm(int confirmRes) {
            entity.setConfirm(context.getString(confirmRes));
            return this;
        }

        public Builder confirmColor(int confirmColor) {
            entity.setConfirmColor(confirmColor);
            return this;
        }

        public Builder cancelCallback(SingleCallback cancelCallback) {
            entity.setCancelCallback(cancelCallback);
            return this;
        }

        public Builder confirmCallback(SingleCallback confirmCallback) {
            entity.setConfirmCallback(confirmCallback);
            return this;
        }

        public Builder dismissListener(OnDismissListener dismissListener) {
            entity.setDismissListener(dismissListener);
            return this;
        }

        public Builder singleBtn(boolean single) {
            entity.setSingle(single);
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            entity.setCancelable(cancelable);
            return this;
        }

        /**
         * All dialogs built from one Builder share its entity. Texts, colors and cancelable are
         * copied at construction, but button callbacks are read at click time. A later
         * cancelCallback or confirmCallback call therefore changes an already built dialog.
         */
        public RoundDialog build() {
            return new RoundDialog(context, entity);
        }

        /**
         * Builds a fresh dialog and shows it without returning it, so the caller holds no
         * reference to dismiss it. Each call shows another dialog.
         */
        public void show() {
            new RoundDialog(context, entity).show();
        }
    }
}
