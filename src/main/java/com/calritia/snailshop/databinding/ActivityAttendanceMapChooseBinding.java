/*
 * Abstract typed holder for the activity_attendance_map_choose layout. It exposes a search edit
 * text, the included title binding, two image views, a map view and a recycler. It declares no
 * bindable variable, so callers get an instance from inflate or bind and use the fields directly.
 * Every overload ends in ViewDataBinding's inflateInternal or bind with this layout id.
 */
package com.calritia.snailshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.calritia.snailshop.R;

public abstract class ActivityAttendanceMapChooseBinding extends ViewDataBinding {
  @NonNull
  public final EditText edAmcSearch;

  /**
   * A binding object for the included title layout, not a raw view.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivAmcCenterLocation;

  @NonNull
  public final ImageView ivAmcMyLocation;

  @NonNull
  public final MapView mapAmc;

  @NonNull
  public final RecyclerView rvAmc;

  /**
   * Views must arrive in this exact parameter order, already cast by the subclass.
   * _localFieldCount is the number of fields it observes.
   */
  protected ActivityAttendanceMapChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edAmcSearch, IncludeTitleBinding includeTitle,
      ImageView ivAmcCenterLocation, ImageView ivAmcMyLocation, MapView mapAmc,
      RecyclerView rvAmc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edAmcSearch = edAmcSearch;
    this.includeTitle = includeTitle;
    this.ivAmcCenterLocation = ivAmcCenterLocation;
    this.ivAmcMyLocation = ivAmcMyLocation;
    this.mapAmc = mapAmc;
    this.rvAmc = rvAmc;
  }

  @NonNull
  public static ActivityAttendanceMapChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAttendanceMapChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_attendance_map_choose, following LayoutInflater's rules for root and
    // attachToRoot.
    return ViewDataBinding.<ActivityAttendanceMapChooseBinding>inflateInternal(inflater, R.layout.activity_attendance_map_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAttendanceMapChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAttendanceMapChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityAttendanceMapChooseBinding>inflateInternal(inflater, R.layout.activity_attendance_map_choose, null, false, component);
  }

  public static ActivityAttendanceMapChooseBinding bind(@NonNull View view) {
    // Binds to an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAttendanceMapChooseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_attendance_map_choose.
    return (ActivityAttendanceMapChooseBinding)bind(component, view, R.layout.activity_attendance_map_choose);
  }
}
