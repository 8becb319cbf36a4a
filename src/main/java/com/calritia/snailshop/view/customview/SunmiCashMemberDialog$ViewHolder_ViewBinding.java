/*
 * Binds the views of SunmiCashMemberDialog.ViewHolder from an inflated layout and clears them
 * again. The constructor looks up each required view by its resource id, casts it to the field's
 * type and stores it on the target. unbind nulls every field and drops the target, so it can run
 * only once per binding.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SunmiCashMemberDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks the bindings as already cleared.
   */
  private SunmiCashMemberDialog.ViewHolder target;

  public SunmiCashMemberDialog$ViewHolder_ViewBinding(SunmiCashMemberDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.rvDialogScmKeyboard = Utils.findRequiredViewAsType(source, R.id.rv_dialog_scm_keyboard, "field 'rvDialogScmKeyboard'", RecyclerView.class);
    target.rvDialogScmPhoneEnd = Utils.findRequiredViewAsType(source, R.id.rv_dialog_scm_phone_end, "field 'rvDialogScmPhoneEnd'", RecyclerView.class);
    target.llDialogScmPhoneEnd = Utils.findRequiredViewAsType(source, R.id.ll_dialog_scm_phone_end, "field 'llDialogScmPhoneEnd'", LinearLayout.class);
    target.rvDialogScmMember = Utils.findRequiredViewAsType(source, R.id.rv_dialog_scm_member, "field 'rvDialogScmMember'", RecyclerView.class);
    target.tvDialogScmPendingOrder = Utils.findRequiredViewAsType(source, R.id.tv_dialog_scm_pending_order, "field 'tvDialogScmPendingOrder'", AppCompatTextView.class);
    target.tvDialogScmPendingCount = Utils.findRequiredViewAsType(source, R.id.tv_dialog_scm_pending_count, "field 'tvDialogScmPendingCount'", AppCompatTextView.class);
    target.tvDialogScmMember = Utils.findRequiredViewAsType(source, R.id.tv_dialog_scm_member, "field 'tvDialogScmMember'", AppCompatTextView.class);
    target.tvDialogScmAddMember = Utils.findRequiredViewAsType(source, R.id.tv_dialog_scm_add_member, "field 'tvDialogScmAddMember'", AppCompatTextView.class);
    target.tvDialogScmSanke = Utils.findRequiredViewAsType(source, R.id.tv_dialog_scm_sanke, "field 'tvDialogScmSanke'", AppCompatTextView.class);
    target.tvDialogScmSkip = Utils.findRequiredViewAsType(source, R.id.tv_dialog_scm_skip, "field 'tvDialogScmSkip'", AppCompatTextView.class);
    target.tvDialogScmNext = Utils.findRequiredViewAsType(source, R.id.tv_dialog_scm_next, "field 'tvDialogScmNext'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SunmiCashMemberDialog.ViewHolder target = this.target;
    // A second unbind call lands here and throws instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later call hits the check
    // above.
    this.target = null;

    target.rvDialogScmKeyboard = null;
    target.rvDialogScmPhoneEnd = null;
    target.llDialogScmPhoneEnd = null;
    target.rvDialogScmMember = null;
    target.tvDialogScmPendingOrder = null;
    target.tvDialogScmPendingCount = null;
    target.tvDialogScmMember = null;
    target.tvDialogScmAddMember = null;
    target.tvDialogScmSanke = null;
    target.tvDialogScmSkip = null;
    target.tvDialogScmNext = null;
  }
}
