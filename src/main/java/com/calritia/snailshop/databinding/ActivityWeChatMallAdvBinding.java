/*
 * Declares the typed handle to the mall advert screen. It has two fields: the included title bar
 * binding and a RecyclerView. No variables are bindable. The static inflate and bind methods
 * resolve the layout activity_we_chat_mall_adv, falling back to the global default component when
 * none is given.
 */
package com.calritia.snailshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

abstract public class ActivityWeChatMallAdvBinding extends ViewDataBinding {

  // views
  @NonNull
  public final IncludeTitleBarBinding includeTitle;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAdv;

  /**
   * The subclass casts both views from its mapped array and passes them here in this order.
   */
  protected ActivityWeChatMallAdvBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull IncludeTitleBarBinding includeTitle
    , @NonNull androidx.recyclerview.widget.RecyclerView rvAdv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.includeTitle = includeTitle;
        this.rvAdv = rvAdv;
    }
    @NonNull
    public static ActivityWeChatMallAdvBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; when attachToRoot is false, root is used only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWeChatMallAdvBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityWeChatMallAdvBinding)ViewDataBinding.inflateInternal(inflater, com.calritia.snailshop.R.layout.activity_we_chat_mall_adv, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWeChatMallAdvBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is unattached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWeChatMallAdvBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ActivityWeChatMallAdvBinding)ViewDataBinding.inflateInternal(inflater, com.calritia.snailshop.R.layout.activity_we_chat_mall_adv, null, false, component);
    }
    @NonNull
    public static ActivityWeChatMallAdvBinding bind(@NonNull android.view.View view) {
        // Wraps a view tree that is already inflated instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWeChatMallAdvBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base bind looks up the binding for the activity_we_chat_mall_adv layout id, and the
        // result is cast to this type.
        return (ActivityWeChatMallAdvBinding)bind(component, view, com.calritia.snailshop.R.layout.activity_we_chat_mall_adv);
    }

}
