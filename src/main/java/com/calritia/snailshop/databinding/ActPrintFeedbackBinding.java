/*
 * Typed view holder for the print feedback screen: two edit texts for brand and type, a submit
 * text view, and the included title's binding. It declares no bindable variables, so callers read
 * and wire the views directly. Every inflate and bind overload resolves to
 * R.layout.act_print_feedback, and the ones without a component supply the library default and
 * delegate.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of act_print_feedback.xml that have an id.
 */
public abstract class ActPrintFeedbackBinding extends ViewDataBinding {

    /**
     * Found by id. No binding reads or writes it; it is exposed only for caller code, as is the
     * type field.
     */
    @NonNull
    public final EditText edPrintFeedbackBrand;

    @NonNull
    public final EditText edPrintFeedbackType;

    /**
     * Child binding for the included title layout, which the subclass keeps in step with this one.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    /**
     * No listener is bound to it here, so any click handling must be set by caller code.
     */
    @NonNull
    public final TextView tvPrintFeedbackSubmit;

    /**
     * The views arrive pre-cast from the subclass's mapped slots and are assigned once.
     */
    protected ActPrintFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edPrintFeedbackBrand, EditText edPrintFeedbackType, IncludeTitleBinding includeTitle, TextView tvPrintFeedbackSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edPrintFeedbackBrand = edPrintFeedbackBrand;
        this.edPrintFeedbackType = edPrintFeedbackType;
        this.includeTitle = includeTitle;
        this.tvPrintFeedbackSubmit = tvPrintFeedbackSubmit;
    }

    @NonNull
    public static ActPrintFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the component overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActPrintFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and, when attachToRoot is true, becomes the parent of the
        // inflated view.
        return ViewDataBinding.<ActPrintFeedbackBinding>inflateInternal(inflater, R.layout.act_print_feedback, root, attachToRoot, component);
    }

    @NonNull
    public static ActPrintFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActPrintFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the root itself.
        return ViewDataBinding.<ActPrintFeedbackBinding>inflateInternal(inflater, R.layout.act_print_feedback, null, false, component);
    }

    public static ActPrintFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActPrintFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from act_print_feedback, because the library picks the
        // binding class by this layout id.
        return (ActPrintFeedbackBinding)bind(component, view, R.layout.act_print_feedback);
    }
}
