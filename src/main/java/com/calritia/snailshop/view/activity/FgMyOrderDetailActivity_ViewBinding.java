/*
 * Connects FgMyOrderDetailActivity's annotated fields and its click handler to the views of its
 * layout. The constructor looks each view up by id and casts it to the field's type, and it keeps
 * the four clickable views so that their listeners, all of which forward to onViewClicked, can be
 * removed later. unbind clears every field and listener, and it can succeed only once because
 * target is set to null as it runs.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class FgMyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as meaning the bindings are
   * already cleared.
   */
  private FgMyOrderDetailActivity target;

  /**
   * The four clickable views are kept only so that unbind can detach their listeners.
   */
  private View viewCompany;

  private View viewConfirm;

  private View viewTitleLeft;

  private View viewFreight;

  public FgMyOrderDetailActivity_ViewBinding(FgMyOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FgMyOrderDetailActivity_ViewBinding(final FgMyOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the lookup fails, and the quoted
    // description names the field in the error message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvFgmoDetailName = Utils.findRequiredViewAsType(source, R.id.tv_fgmo_detail_name, "field 'tvFgmoDetailName'", TextView.class);
    target.tvFgmoDetailAdress = Utils.findRequiredViewAsType(source, R.id.tv_fgmo_detail_adress, "field 'tvFgmoDetailAdress'", TextView.class);
    target.rvFgmoDetailProducts = Utils.findRequiredViewAsType(source, R.id.rv_fgmo_detail_products, "field 'rvFgmoDetailProducts'", RecyclerView.class);
    target.tvFgmoDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_fgmo_detail_price, "field 'tvFgmoDetailPrice'", TextView.class);
    target.tvFgmoDetailRefund = Utils.findRequiredViewAsType(source, R.id.tv_fgmo_detail_refund, "field 'tvFgmoDetailRefund'", TextView.class);
    target.tvFgmoDetailCommission = Utils.findRequiredViewAsType(source, R.id.tv_fgmo_detail_commission, "field 'tvFgmoDetailCommission'", TextView.class);
    target.tvFgmoDetailNumber = Utils.findRequiredViewAsType(source, R.id.tv_fgmo_detail_number, "field 'tvFgmoDetailNumber'", TextView.class);
    target.tvFgmoDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_fgmo_detail_date, "field 'tvFgmoDetailDate'", TextView.class);
    target.tvFgmoDetailMark = Utils.findRequiredViewAsType(source, R.id.tv_fgmo_detail_mark, "field 'tvFgmoDetailMark'", TextView.class);
    target.groupFgmoDetailMark = Utils.findRequiredViewAsType(source, R.id.group_fgmo_detail_mark, "field 'groupFgmoDetailMark'", Group.class);
    // This view is both a field and a click target, so it is found once, cast into the field, and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.cl_fgmo_detail_company, "field 'clFgmoDetailCompany' and method 'onViewClicked'");
    target.clFgmoDetailCompany = Utils.castView(view, R.id.cl_fgmo_detail_company, "field 'clFgmoDetailCompany'", ConstraintLayout.class);
    viewCompany = view;
    // The debouncing listener drops a second click that comes before the first has been reset, so
    // a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFgmoDetailCompany = Utils.findRequiredViewAsType(source, R.id.tv_fgmo_detail_company, "field 'tvFgmoDetailCompany'", TextView.class);
    target.tvFgmoDetailTrackingNumber = Utils.findRequiredViewAsType(source, R.id.tv_fgmo_detail_tracking_number, "field 'tvFgmoDetailTrackingNumber'", TextView.class);
    target.tvFgmoDetailDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_fgmo_detail_delivery_time, "field 'tvFgmoDetailDeliveryTime'", TextView.class);
    target.tvFgmoDetailReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_fgmo_detail_receive_time, "field 'tvFgmoDetailReceiveTime'", TextView.class);
    target.tvFgmoDetailReceiveTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_fgmo_detail_receive_time_tip, "field 'tvFgmoDetailReceiveTimeTip'", TextView.class);
    target.tvFgmoDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_fgmo_detail_status, "field 'tvFgmoDetailStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fgmo_detail_confirm, "field 'tvFgmoDetailConfirm' and method 'onViewClicked'");
    target.tvFgmoDetailConfirm = Utils.castView(view, R.id.tv_fgmo_detail_confirm, "field 'tvFgmoDetailConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clFgmoDetailFailure = Utils.findRequiredViewAsType(source, R.id.cl_fgmo_detail_failure, "field 'clFgmoDetailFailure'", ConstraintLayout.class);
    target.tvFgmoDetailFailure = Utils.findRequiredViewAsType(source, R.id.tv_fgmo_detail_failure, "field 'tvFgmoDetailFailure'", TextView.class);
    // The back and freight views only have click bindings and no fields, so they are stored only
    // in the local slots.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fgmo_detail_freight, "method 'onViewClicked'");
    viewFreight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FgMyOrderDetailActivity target = this.target;
    // A second call to unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even an exception later in this method still makes a
    // repeat call fail at the check.
    this.target = null;

    target.titleName = null;
    target.tvFgmoDetailName = null;
    target.tvFgmoDetailAdress = null;
    target.rvFgmoDetailProducts = null;
    target.tvFgmoDetailPrice = null;
    target.tvFgmoDetailRefund = null;
    target.tvFgmoDetailCommission = null;
    target.tvFgmoDetailNumber = null;
    target.tvFgmoDetailDate = null;
    target.tvFgmoDetailMark = null;
    target.groupFgmoDetailMark = null;
    target.clFgmoDetailCompany = null;
    target.tvFgmoDetailCompany = null;
    target.tvFgmoDetailTrackingNumber = null;
    target.tvFgmoDetailDeliveryTime = null;
    target.tvFgmoDetailReceiveTime = null;
    target.tvFgmoDetailReceiveTimeTip = null;
    target.tvFgmoDetailStatus = null;
    target.tvFgmoDetailConfirm = null;
    target.clFgmoDetailFailure = null;
    target.tvFgmoDetailFailure = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewFreight.setOnClickListener(null);
    viewFreight = null;
  }
}
