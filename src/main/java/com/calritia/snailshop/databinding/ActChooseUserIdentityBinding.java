/*
 * Declares the typed view handle for the act_choose_user_identity layout. Final fields expose the
 * title include, four option containers, a tip text and a next button. The static inflate and bind
 * overloads reach ViewDataBinding with R.layout.act_choose_user_identity, either inflating it or
 * wrapping an already inflated root. There are no bindable variables, so the type offers view
 * access only.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

public abstract class ActChooseUserIdentityBinding extends ViewDataBinding {

    public final IncludeTitleNewBinding includeTitle;

    public final LinearLayout llCuiCreate;

    public final LinearLayout llCuiJoin;

    public final LinearLayout llCuiPerson;

    public final LinearLayout llCuiPersonOut;

    public final TextView tvCuiNext;

    public final TextView tvCuiTip;

    /**
     * Receives views that the subclass has already cast from its bindings array. _localFieldCount
     * covers only the included title.
     */
    protected ActChooseUserIdentityBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleNewBinding includeTitle, LinearLayout llCuiCreate, LinearLayout llCuiJoin, LinearLayout llCuiPerson, LinearLayout llCuiPersonOut, TextView tvCuiNext, TextView tvCuiTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.llCuiCreate = llCuiCreate;
        this.llCuiJoin = llCuiJoin;
        this.llCuiPerson = llCuiPerson;
        this.llCuiPersonOut = llCuiPersonOut;
        this.tvCuiNext = tvCuiNext;
        this.tvCuiTip = tvCuiTip;
    }

    @NonNull
    public static ActChooseUserIdentityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. When attachToRoot is true, the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActChooseUserIdentityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActChooseUserIdentityBinding>inflateInternal(inflater, R.layout.act_choose_user_identity, root, attachToRoot, component);
    }

    @NonNull
    public static ActChooseUserIdentityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActChooseUserIdentityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so no container layout parameters are
        // applied.
        return ViewDataBinding.<ActChooseUserIdentityBinding>inflateInternal(inflater, R.layout.act_choose_user_identity, null, false, component);
    }

    public static ActChooseUserIdentityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActChooseUserIdentityBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view by this layout id and casts it to this type.
        return (ActChooseUserIdentityBinding)bind(component, view, R.layout.act_choose_user_identity);
    }
}
