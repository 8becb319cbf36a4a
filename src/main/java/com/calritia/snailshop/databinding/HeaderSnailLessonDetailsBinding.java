/*
 * Gives typed access to the three text views of the lesson details header, plus static ways to get
 * a binding for that layout. The inflate overloads without a component look up the default one and
 * delegate to those that take it. Those inflate the layout through ViewDataBinding and return the
 * binding built for it, and bind does the same for a view that is already inflated. The three
 * final fields are filled once, by the constructor, from the views a subclass hands in.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calritia.snailshop.R;

/**
 * Holds the views of header_snail_lesson_details.xml that have an id.
 */
public abstract class HeaderSnailLessonDetailsBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvHeaderLessonsDetalilsCategory;

    @NonNull
    public final TextView tvHeaderLessonsDetalilsTeacher;

    @NonNull
    public final TextView tvHeaderLessonsDetalilsTitle;

    /**
     * The local field count goes to ViewDataBinding unchanged, and
     * HeaderSnailLessonDetailsBindingImpl passes 0.
     */
    protected HeaderSnailLessonDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvHeaderLessonsDetalilsCategory, TextView tvHeaderLessonsDetalilsTeacher, TextView tvHeaderLessonsDetalilsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHeaderLessonsDetalilsCategory = tvHeaderLessonsDetalilsCategory;
        this.tvHeaderLessonsDetalilsTeacher = tvHeaderLessonsDetalilsTeacher;
        this.tvHeaderLessonsDetalilsTitle = tvHeaderLessonsDetalilsTitle;
    }

    /**
     * Inflates against root and adds the view to it only when attachToRoot is true. With a null
     * root nothing is attached.
     */
    @NonNull
    public static HeaderSnailLessonDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderSnailLessonDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HeaderSnailLessonDetailsBinding>inflateInternal(inflater, R.layout.header_snail_lesson_details, root, attachToRoot, component);
    }

    @NonNull
    public static HeaderSnailLessonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout attributes have no parent to
     * resolve against until the caller adds the view somewhere.
     */
    @NonNull
    @Deprecated
    public static HeaderSnailLessonDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HeaderSnailLessonDetailsBinding>inflateInternal(inflater, R.layout.header_snail_lesson_details, null, false, component);
    }

    public static HeaderSnailLessonDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells the shared bind which binding to build for view, and the cast depends on
     * that id naming this layout.
     */
    @Deprecated
    public static HeaderSnailLessonDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (HeaderSnailLessonDetailsBinding)bind(component, view, R.layout.header_snail_lesson_details);
    }
}
