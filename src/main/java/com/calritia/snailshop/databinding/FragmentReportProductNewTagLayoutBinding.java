/*
 * Exposes the views of the fragment_report_product_new_tag_layout layout as public final fields
 * and holds one bindable click listener, leaving setOnClick to the concrete subclass. Callers get
 * an instance from the inflate overloads, which inflate the layout through
 * ViewDataBinding.inflateInternal, or from bind for a view that is already inflated. Either way
 * the subclass constructor fills these fields from the inflated hierarchy.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;

public abstract class FragmentReportProductNewTagLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutRpTag;

  @NonNull
  public final RecyclerView rvRpTag;

  @NonNull
  public final RecyclerView rvRpTagRate;

  @NonNull
  public final TextView tvRpRate1;

  @NonNull
  public final TextView tvRpRate2;

  @NonNull
  public final TextView tvRpRate3;

  @NonNull
  public final TextView tvRpRate4;

  @NonNull
  public final TextView tvRpRate5;

  @NonNull
  public final TextView tvRpRate6;

  /**
   * Backing value for the onClick variable. getOnClick returns whatever the subclass's setOnClick
   * last stored, or null before any call.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Views arrive by position from the subclass constructor, so this parameter list and that
   * argument list must stay in the same order.
   */
  protected FragmentReportProductNewTagLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutRpTag, RecyclerView rvRpTag,
      RecyclerView rvRpTagRate, TextView tvRpRate1, TextView tvRpRate2, TextView tvRpRate3,
      TextView tvRpRate4, TextView tvRpRate5, TextView tvRpRate6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRpTag = layoutRpTag;
    this.rvRpTag = rvRpTag;
    this.rvRpTagRate = rvRpTagRate;
    this.tvRpRate1 = tvRpRate1;
    this.tvRpRate2 = tvRpRate2;
    this.tvRpRate3 = tvRpRate3;
    this.tvRpRate4 = tvRpRate4;
    this.tvRpRate5 = tvRpRate5;
    this.tvRpRate6 = tvRpRate6;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static FragmentReportProductNewTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportProductNewTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, but the returned binding still
    // refers to this layout's own root view.
    return ViewDataBinding.<FragmentReportProductNewTagLayoutBinding>inflateInternal(inflater, R.layout.fragment_report_product_new_tag_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportProductNewTagLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportProductNewTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the result is detached and the caller must add it to a container.
    return ViewDataBinding.<FragmentReportProductNewTagLayoutBinding>inflateInternal(inflater, R.layout.fragment_report_product_new_tag_layout, null, false, component);
  }

  public static FragmentReportProductNewTagLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportProductNewTagLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the result of the general bind lookup is
    // cast to this type.
    return (FragmentReportProductNewTagLayoutBinding)bind(component, view, R.layout.fragment_report_product_new_tag_layout);
  }
}
