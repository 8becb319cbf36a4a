/*
 * Connects the views of a `RepurchaseDetailsActivity` layout to that activity's fields, and sends
 * clicks on four of those views to its `onViewClicked` method. The constructor looks up every view
 * with the required-view helpers, so a missing id or a view of the wrong type makes binding fail
 * at once. Views that get a click listener are also kept in fields of this class, so `unbind` can
 * detach them later. `unbind` clears the activity's fields and then those listeners, and can run
 * only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class RepurchaseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; `unbind` sets it to null to mark that the bindings
   * have been cleared.
   */
  private RepurchaseDetailsActivity target;

  /**
   * Each of these four fields holds a view that got a click listener, so `unbind` can remove it;
   * `btn_back` and `ll_header_apm_phone_pet` are held only here and have no matching field in the
   * activity.
   */
  private View titleRightNameLeftClickView;

  private View titleRightNameClickView;

  private View btnBackClickView;

  private View llHeaderApmPhonePetClickView;

  /**
   * Looks up views under the activity's window decor view, so the activity's content view must
   * already be set when this runs.
   */
  public RepurchaseDetailsActivity_ViewBinding(RepurchaseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted descriptions passed to each lookup are used only in the error raised when a view is
   * missing or has the wrong type.
   */
  public RepurchaseDetailsActivity_ViewBinding(final RepurchaseDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvHeaderApmName = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_name, "field 'tvHeaderApmName'", TextView.class);
    target.ivHeaderApmSwitch = Utils.findRequiredViewAsType(source, R.id.iv_header_apm_switch, "field 'ivHeaderApmSwitch'", ImageView.class);
    target.tvHeaderApmPhone = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_phone, "field 'tvHeaderApmPhone'", TextView.class);
    target.tvHeaderApmPet = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_pet, "field 'tvHeaderApmPet'", TextView.class);
    target.tvHeaderApmInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_info_title, "field 'tvHeaderApmInfoTitle'", TextView.class);
    target.tvHeaderApmInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_info_content, "field 'tvHeaderApmInfoContent'", TextView.class);
    target.llHeaderApmStatus = Utils.findRequiredViewAsType(source, R.id.ll_header_apm_status, "field 'llHeaderApmStatus'", LinearLayout.class);
    target.rvRpdProduct = Utils.findRequiredViewAsType(source, R.id.rv_rpd_product, "field 'rvRpdProduct'", RecyclerView.class);
    target.tvRpdStatus = Utils.findRequiredViewAsType(source, R.id.tv_rpd_status, "field 'tvRpdStatus'", TextView.class);
    target.llRpdStatus = Utils.findRequiredViewAsType(source, R.id.ll_rpd_status, "field 'llRpdStatus'", LinearLayout.class);
    target.tvRpdDate = Utils.findRequiredViewAsType(source, R.id.tv_rpd_date, "field 'tvRpdDate'", TextView.class);
    target.llRpdDate = Utils.findRequiredViewAsType(source, R.id.ll_rpd_date, "field 'llRpdDate'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once as a plain `View`, cast
    // for the field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.title_right_name_left, "field 'titleRightNameLeft' and method 'onViewClicked'");
    target.titleRightNameLeft = Utils.castView(view, R.id.title_right_name_left, "field 'titleRightNameLeft'", TextView.class);
    titleRightNameLeftClickView = view;
    // All four listeners call the same `onViewClicked`, and the activity tells the clicks apart by
    // `v.getId()`; the debouncing listener drops a click that comes right after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_name, "field 'titleRightName' and method 'onViewClicked'");
    target.titleRightName = Utils.castView(view, R.id.title_right_name, "field 'titleRightName'", TextView.class);
    titleRightNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRpdToCustomer = Utils.findRequiredViewAsType(source, R.id.tv_rpd_to_customer, "field 'tvRpdToCustomer'", TextView.class);
    target.tvRpdToStaff = Utils.findRequiredViewAsType(source, R.id.tv_rpd_to_staff, "field 'tvRpdToStaff'", TextView.class);
    // `btn_back` only needs a click handler, so it is found but never stored in the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_header_apm_phone_pet, "method 'onViewClicked'");
    llHeaderApmPhonePetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and then nulled before any clearing happens, so a second call hits the
    // null check and throws instead of clearing twice.
    RepurchaseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvHeaderApmName = null;
    target.ivHeaderApmSwitch = null;
    target.tvHeaderApmPhone = null;
    target.tvHeaderApmPet = null;
    target.tvHeaderApmInfoTitle = null;
    target.tvHeaderApmInfoContent = null;
    target.llHeaderApmStatus = null;
    target.rvRpdProduct = null;
    target.tvRpdStatus = null;
    target.llRpdStatus = null;
    target.tvRpdDate = null;
    target.llRpdDate = null;
    target.titleRightNameLeft = null;
    target.titleRightName = null;
    target.tvRpdToCustomer = null;
    target.tvRpdToStaff = null;

    // Removing the listeners stops these views from calling into the activity after the bindings
    // are gone.
    titleRightNameLeftClickView.setOnClickListener(null);
    titleRightNameLeftClickView = null;
    titleRightNameClickView.setOnClickListener(null);
    titleRightNameClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    llHeaderApmPhonePetClickView.setOnClickListener(null);
    llHeaderApmPhonePetClickView = null;
  }
}
