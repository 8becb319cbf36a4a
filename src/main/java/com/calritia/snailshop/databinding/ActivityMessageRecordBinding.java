/*
 * Declares the typed binding for the activity_message_record layout. It has one public final field
 * for each view in that layout that carries an id, and each field is set once through the
 * protected constructor. Static factories either inflate the layout or wrap a view that is already
 * inflated. The overloads without a component argument look up DataBindingUtil's default component
 * and pass it to the deprecated overloads, which call ViewDataBinding with
 * R.layout.activity_message_record. The class is abstract, and ActivityMessageRecordBindingImpl
 * supplies the views to the constructor.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public abstract class ActivityMessageRecordBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass passes slot 0 of its mapped views here, the slot that holds
   * the inflated root.
   */
  @NonNull
  public final DrawerLayout dlMessageRecordRoot;

  @NonNull
  public final EditText edMsgRecordSearch;

  @NonNull
  public final FrameLayout flMessageRecordRight;

  @NonNull
  public final LinearLayout llMessageRecordBack;

  @NonNull
  public final LinearLayout llMessageRecordDate;

  @NonNull
  public final LinearLayout llMessageRecordMessageRecord;

  @NonNull
  public final LinearLayout llScreen;

  /**
   * Expandable list with sticky section headers, from the stickylistheaders library.
   */
  @NonNull
  public final ExpandableStickyListHeadersListView messageRecordExpand;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library.
   */
  @NonNull
  public final SmartRefreshLayout messageRecordRef;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlMsgRecordSearch;

  @NonNull
  public final TextView tvMessageRecordDate;

  @NonNull
  public final TextView tvMessageRecordLeft;

  @NonNull
  public final TextView tvMessageRecordSmsGroup;

  @NonNull
  public final TextView tvMessageRecordTitle;

  @NonNull
  public final TextView tvMessageRecordTotal;

  @NonNull
  public final TextView tvMessageSleft;

  @NonNull
  public final TextView tvMessageTotal;

  /**
   * Stores each view exactly as passed. _localFieldCount is the number of observed fields the
   * subclass tracks, and ActivityMessageRecordBindingImpl passes 0 because this layout declares no
   * variables.
   */
  protected ActivityMessageRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout dlMessageRecordRoot, EditText edMsgRecordSearch, FrameLayout flMessageRecordRight,
      LinearLayout llMessageRecordBack, LinearLayout llMessageRecordDate,
      LinearLayout llMessageRecordMessageRecord, LinearLayout llScreen,
      ExpandableStickyListHeadersListView messageRecordExpand, SmartRefreshLayout messageRecordRef,
      RelativeLayout rlMain, RelativeLayout rlMsgRecordSearch, TextView tvMessageRecordDate,
      TextView tvMessageRecordLeft, TextView tvMessageRecordSmsGroup, TextView tvMessageRecordTitle,
      TextView tvMessageRecordTotal, TextView tvMessageSleft, TextView tvMessageTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlMessageRecordRoot = dlMessageRecordRoot;
    this.edMsgRecordSearch = edMsgRecordSearch;
    this.flMessageRecordRight = flMessageRecordRight;
    this.llMessageRecordBack = llMessageRecordBack;
    this.llMessageRecordDate = llMessageRecordDate;
    this.llMessageRecordMessageRecord = llMessageRecordMessageRecord;
    this.llScreen = llScreen;
    this.messageRecordExpand = messageRecordExpand;
    this.messageRecordRef = messageRecordRef;
    this.rlMain = rlMain;
    this.rlMsgRecordSearch = rlMsgRecordSearch;
    this.tvMessageRecordDate = tvMessageRecordDate;
    this.tvMessageRecordLeft = tvMessageRecordLeft;
    this.tvMessageRecordSmsGroup = tvMessageRecordSmsGroup;
    this.tvMessageRecordTitle = tvMessageRecordTitle;
    this.tvMessageRecordTotal = tvMessageRecordTotal;
    this.tvMessageSleft = tvMessageSleft;
    this.tvMessageTotal = tvMessageTotal;
  }

  /**
   * If root is non-null and attachToRoot is true, the inflated tree is added to root, following
   * LayoutInflater's rules. The default component is looked up on every call.
   */
  @NonNull
  public static ActivityMessageRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is delegated to ViewDataBinding, which inflates the layout id and builds the
    // concrete binding for it.
    return ViewDataBinding.<ActivityMessageRecordBinding>inflateInternal(inflater, R.layout.activity_message_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so no parent layout params apply; this suits
   * passing the root to setContentView.
   */
  @NonNull
  public static ActivityMessageRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageRecordBinding>inflateInternal(inflater, R.layout.activity_message_record, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout, such as the root of an earlier
   * activity_message_record inflation, instead of inflating a new one.
   */
  public static ActivityMessageRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.activity_message_record, so the result can be cast to this
    // type.
    return (ActivityMessageRecordBinding)bind(component, view, R.layout.activity_message_record);
  }
}
