/*
 * Declares the typed view handle for the act_check_store_manager layout: final fields expose the
 * two code inputs, the title include and the clickable and text views, and mOnClick holds one
 * bindable click listener. Every static inflate and bind overload ends in ViewDataBinding, either
 * inflating R.layout.act_check_store_manager or wrapping a view that is already inflated. The
 * subclass stores the listener through setOnClick and does the rebinding.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class ActCheckStoreManagerBinding extends ViewDataBinding {

    public final EditText edCsmCode;

    public final EditText edCsmNewCode;

    public final IncludeTitleNewBinding includeTitle;

    public final LinearLayout llCsmSpeechVerification;

    public final TextView tvCsmCodeTime;

    public final TextView tvCsmComplete;

    public final TextView tvCsmGetCode;

    public final TextView tvCsmNewCodeTime;

    public final TextView tvCsmNewGetCode;

    public final TextView tvCsmTip;

    public final TextView tvCsmToPhone;

    /**
     * Read by executeBindings in the subclass, so a value assigned here without calling setOnClick
     * reaches the views only when some other rebind happens.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Takes views that the subclass has already pulled out of its mapped bindings array.
     * _localFieldCount tells the base class how many observable fields it watches; here that is
     * only the included title.
     */
    protected ActCheckStoreManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edCsmCode, EditText edCsmNewCode, IncludeTitleNewBinding includeTitle, LinearLayout llCsmSpeechVerification, TextView tvCsmCodeTime, TextView tvCsmComplete, TextView tvCsmGetCode, TextView tvCsmNewCodeTime, TextView tvCsmNewGetCode, TextView tvCsmTip, TextView tvCsmToPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edCsmCode = edCsmCode;
        this.edCsmNewCode = edCsmNewCode;
        this.includeTitle = includeTitle;
        this.llCsmSpeechVerification = llCsmSpeechVerification;
        this.tvCsmCodeTime = tvCsmCodeTime;
        this.tvCsmComplete = tvCsmComplete;
        this.tvCsmGetCode = tvCsmGetCode;
        this.tvCsmNewCodeTime = tvCsmNewCodeTime;
        this.tvCsmNewGetCode = tvCsmNewGetCode;
        this.tvCsmTip = tvCsmTip;
        this.tvCsmToPhone = tvCsmToPhone;
    }

    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    /**
     * Uses the default DataBindingComponent. When attachToRoot is true, the inflated view is added
     * to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActCheckStoreManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActCheckStoreManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActCheckStoreManagerBinding>inflateInternal(inflater, R.layout.act_check_store_manager, root, attachToRoot, component);
    }

    @NonNull
    public static ActCheckStoreManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActCheckStoreManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the returned root gets no layout
        // parameters from a container.
        return ViewDataBinding.<ActCheckStoreManagerBinding>inflateInternal(inflater, R.layout.act_check_store_manager, null, false, component);
    }

    public static ActCheckStoreManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActCheckStoreManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view by this layout id and narrows it to this type.
        return (ActCheckStoreManagerBinding)bind(component, view, R.layout.act_check_store_manager);
    }
}
