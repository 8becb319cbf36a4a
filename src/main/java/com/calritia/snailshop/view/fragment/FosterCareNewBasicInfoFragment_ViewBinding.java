/*
 * Binds the fragment's views from an inflated layout and routes clicks on nine of them to the
 * fragment's single onViewClicked handler. The constructor looks up each view by resource ID in
 * the given root, assigns it to the matching field on the fragment, and attaches a debouncing
 * click listener where a click is wanted. It keeps each clickable view in its own field so unbind
 * can find it again later. Unbind is meant to be called once after construction: it clears the
 * fragment's view fields and detaches every listener, and a second call throws.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class FosterCareNewBasicInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, so a null value here marks the
   * binding as already released.
   */
  private FosterCareNewBasicInfoFragment target;

  /**
   * This and the other eight click-target fields exist only so unbind can reach each clickable
   * view and remove its listener; none of them is read anywhere else.
   */
  private View endTimeClickTarget;

  private View startTimeClickTarget;

  private View printProtocolClickTarget;

  private View depositClickTarget;

  private View phoneClickTarget;

  private View closeClickTarget;

  private View addCostClickTarget;

  private View estimatedAmountClickTarget;

  private View petClickTarget;

  /**
   * Every lookup is required: a missing ID or a view of the wrong class throws at once. If that
   * happens partway through, the fragment fields assigned before the failure stay set.
   */
  public FosterCareNewBasicInfoFragment_ViewBinding(final FosterCareNewBasicInfoFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs a listener, so the same view can be cast into a field,
    // stored as a click target and given a listener.
    View view;
    target.ivFcnInfoHead = Utils.findRequiredViewAsType(source, R.id.iv_fcn_info_head, "field 'ivFcnInfoHead'", ImageView.class);
    target.tvFcnInfoName = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_name, "field 'tvFcnInfoName'", TextView.class);
    target.tvFcnInfoDate = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_date, "field 'tvFcnInfoDate'", TextView.class);
    // Views that are both bound to a field and clickable are found first and cast separately. The
    // description names both the field and the method, so a missing-view error mentions both uses.
    view = Utils.findRequiredView(source, R.id.tv_fcn_info_end_time, "field 'tvFcnInfoEndTime' and method 'onViewClicked'");
    target.tvFcnInfoEndTime = Utils.castView(view, R.id.tv_fcn_info_end_time, "field 'tvFcnInfoEndTime'", TextView.class);
    // Kept so unbind can later detach the listener set on the next line.
    endTimeClickTarget = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending
    // re-enable on the main thread. A rapid double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each listener passes along the view that was clicked, so the one shared handler can tell
        // which of the nine views fired.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fcn_info_start_time, "field 'tvFcnInfoStartTime' and method 'onViewClicked'");
    target.tvFcnInfoStartTime = Utils.castView(view, R.id.tv_fcn_info_start_time, "field 'tvFcnInfoStartTime'", TextView.class);
    startTimeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fcn_info_start_print_protocol, "field 'tvFcnInfoStartPrintProtocol' and method 'onViewClicked'");
    target.tvFcnInfoStartPrintProtocol = Utils.castView(view, R.id.tv_fcn_info_start_print_protocol, "field 'tvFcnInfoStartPrintProtocol'", TextView.class);
    printProtocolClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fcn_info_deposit, "field 'tvFcnInfoDeposit' and method 'onViewClicked'");
    target.tvFcnInfoDeposit = Utils.castView(view, R.id.tv_fcn_info_deposit, "field 'tvFcnInfoDeposit'", TextView.class);
    depositClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling are only found and cast into fragment fields. This class keeps
    // no reference to them, and unbind clears them only through the fragment fields.
    target.tvFcnInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_status, "field 'tvFcnInfoStatus'", TextView.class);
    target.tvFcnInfoDiscount = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_discount, "field 'tvFcnInfoDiscount'", TextView.class);
    target.tvFcnInfoClerk = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_clerk, "field 'tvFcnInfoClerk'", TextView.class);
    target.tvFcnInfoService = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_service, "field 'tvFcnInfoService'", TextView.class);
    target.tvFcnInfoFosterDayNow = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_foster_day_now, "field 'tvFcnInfoFosterDayNow'", TextView.class);
    target.tvFcnInfoFosterDayAmount = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_foster_day_amount, "field 'tvFcnInfoFosterDayAmount'", TextView.class);
    target.tvFcnInfoCageIndex = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_cage_index, "field 'tvFcnInfoCageIndex'", TextView.class);
    target.tvFcnInfoEstimatedAmount = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_estimated_amount, "field 'tvFcnInfoEstimatedAmount'", TextView.class);
    // Only the RecyclerView instances are bound here; no adapter or layout manager is attached by
    // this class.
    target.rvFcnInfoHabit = Utils.findRequiredViewAsType(source, R.id.rv_fcn_info_habit, "field 'rvFcnInfoHabit'", RecyclerView.class);
    target.rvFcnInfoOwn = Utils.findRequiredViewAsType(source, R.id.rv_fcn_info_own, "field 'rvFcnInfoOwn'", RecyclerView.class);
    target.tvFcnInfoMasterName = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_master_name, "field 'tvFcnInfoMasterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fcn_info_phone, "field 'tvFcnInfoPhone' and method 'onViewClicked'");
    target.tvFcnInfoPhone = Utils.castView(view, R.id.tv_fcn_info_phone, "field 'tvFcnInfoPhone'", TextView.class);
    phoneClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFcnInfoMark = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_mark, "field 'tvFcnInfoMark'", TextView.class);
    target.llFcnInfoBottom = Utils.findRequiredViewAsType(source, R.id.ll_fcn_info_bottom, "field 'llFcnInfoBottom'", LinearLayout.class);
    target.tvFcnInfoTips = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_tips, "field 'tvFcnInfoTips'", TextView.class);
    // The close and add-cost buttons go through the same find, cast, store and listen sequence as
    // the text views, cast to Button instead of TextView.
    view = Utils.findRequiredView(source, R.id.btn_fcn_info_close, "field 'btnFcnInfoClose' and method 'onViewClicked'");
    target.btnFcnInfoClose = Utils.castView(view, R.id.btn_fcn_info_close, "field 'btnFcnInfoClose'", Button.class);
    closeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fcn_info_add_cost, "field 'btnFcnInfoAddCost' and method 'onViewClicked'");
    target.btnFcnInfoAddCost = Utils.castView(view, R.id.btn_fcn_info_add_cost, "field 'btnFcnInfoAddCost'", Button.class);
    addCostClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This image view is clickable, while the estimated-amount text view bound above is not. Only
    // taps on the image reach the handler.
    view = Utils.findRequiredView(source, R.id.iv_fcn_info_estimated_amount, "field 'ivFcnInfoEstimatedAmount' and method 'onViewClicked'");
    target.ivFcnInfoEstimatedAmount = Utils.castView(view, R.id.iv_fcn_info_estimated_amount, "field 'ivFcnInfoEstimatedAmount'", ImageView.class);
    estimatedAmountClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFcnInfoBespokeHandlerTitle = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_bespoke_handler_title, "field 'tvFcnInfoBespokeHandlerTitle'", TextView.class);
    target.tvFcnInfoBespokeHandler = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_bespoke_handler, "field 'tvFcnInfoBespokeHandler'", TextView.class);
    target.llFcnInfoBespokeHandler = Utils.findRequiredViewAsType(source, R.id.ll_fcn_info_bespoke_handler, "field 'llFcnInfoBespokeHandler'", LinearLayout.class);
    target.tvFcnInfoBespokeHandlerDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_bespoke_handler_date_title, "field 'tvFcnInfoBespokeHandlerDateTitle'", TextView.class);
    target.tvFcnInfoBespokeHandlerDate = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_bespoke_handler_date, "field 'tvFcnInfoBespokeHandlerDate'", TextView.class);
    target.llFcnInfoBespokeHandlerDate = Utils.findRequiredViewAsType(source, R.id.ll_fcn_info_bespoke_handler_date, "field 'llFcnInfoBespokeHandlerDate'", LinearLayout.class);
    target.llFcnInfoRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_fcn_info_refuse_reason, "field 'llFcnInfoRefuseReason'", LinearLayout.class);
    target.tvFcnInfoRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_refuse_reason, "field 'tvFcnInfoRefuseReason'", TextView.class);
    target.llFcnInfoAgreement = Utils.findRequiredViewAsType(source, R.id.ll_fcn_info_agreement, "field 'llFcnInfoAgreement'", LinearLayout.class);
    target.tvFcnInfoAgreement = Utils.findRequiredViewAsType(source, R.id.tv_fcn_info_agreement, "field 'tvFcnInfoAgreement'", TextView.class);
    // The pet container has no matching field on the fragment, so it is found but never cast. Its
    // description names only the method, and the view is held solely in petClickTarget.
    view = Utils.findRequiredView(source, R.id.cl_fcn_info_pet, "method 'onViewClicked'");
    petClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases the binding. It reads the target into a local first, so the fragment's fields can
   * still be cleared after this.target is nulled.
   */
  @Override
  public void unbind() {
    FosterCareNewBasicInfoFragment target = this.target;
    // A second call, or a call after a previous unbind, finds the target already null and fails
    // here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Nulling every bound field leaves the fragment holding no references into the old view tree,
    // so that tree can be collected even while the fragment lives on.
    target.ivFcnInfoHead = null;
    target.tvFcnInfoName = null;
    target.tvFcnInfoDate = null;
    target.tvFcnInfoEndTime = null;
    target.tvFcnInfoStartTime = null;
    target.tvFcnInfoStartPrintProtocol = null;
    target.tvFcnInfoDeposit = null;
    target.tvFcnInfoStatus = null;
    target.tvFcnInfoDiscount = null;
    target.tvFcnInfoClerk = null;
    target.tvFcnInfoService = null;
    target.tvFcnInfoFosterDayNow = null;
    target.tvFcnInfoFosterDayAmount = null;
    target.tvFcnInfoCageIndex = null;
    target.tvFcnInfoEstimatedAmount = null;
    target.rvFcnInfoHabit = null;
    target.rvFcnInfoOwn = null;
    target.tvFcnInfoMasterName = null;
    target.tvFcnInfoPhone = null;
    target.tvFcnInfoMark = null;
    target.llFcnInfoBottom = null;
    target.tvFcnInfoTips = null;
    target.btnFcnInfoClose = null;
    target.btnFcnInfoAddCost = null;
    target.ivFcnInfoEstimatedAmount = null;
    target.tvFcnInfoBespokeHandlerTitle = null;
    target.tvFcnInfoBespokeHandler = null;
    target.llFcnInfoBespokeHandler = null;
    target.tvFcnInfoBespokeHandlerDateTitle = null;
    target.tvFcnInfoBespokeHandlerDate = null;
    target.llFcnInfoBespokeHandlerDate = null;
    target.llFcnInfoRefuseReason = null;
    target.tvFcnInfoRefuseReason = null;
    target.llFcnInfoAgreement = null;
    target.tvFcnInfoAgreement = null;

    // Each anonymous listener captures the fragment through the final constructor parameter.
    // Removing the listeners drops the reference from each view back to the fragment, and nulling
    // the field drops this binding's reference to the view. These fields are non-null only when
    // the constructor finished; after a failed constructor they are never assigned.
    endTimeClickTarget.setOnClickListener(null);
    endTimeClickTarget = null;
    startTimeClickTarget.setOnClickListener(null);
    startTimeClickTarget = null;
    printProtocolClickTarget.setOnClickListener(null);
    printProtocolClickTarget = null;
    depositClickTarget.setOnClickListener(null);
    depositClickTarget = null;
    phoneClickTarget.setOnClickListener(null);
    phoneClickTarget = null;
    closeClickTarget.setOnClickListener(null);
    closeClickTarget = null;
    addCostClickTarget.setOnClickListener(null);
    addCostClickTarget = null;
    estimatedAmountClickTarget.setOnClickListener(null);
    estimatedAmountClickTarget = null;
    // The pet container is released last, like the others, even though it was never exposed as a
    // fragment field.
    petClickTarget.setOnClickListener(null);
    petClickTarget = null;
  }
}
