/*
 * Looks up the search box, cart list and submit text view of a SunmiCashScanDialog.ViewHolder
 * inside a given root view and stores them in the holder's fields, then nulls those fields again
 * on unbind. Each lookup throws if the id is absent or the view has another type, with the field
 * name in the message.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;

public class SunmiCashScanDialog$ViewHolder_ViewBinding implements Unbinder {
  private SunmiCashScanDialog.ViewHolder target;

  public SunmiCashScanDialog$ViewHolder_ViewBinding(SunmiCashScanDialog.ViewHolder target, View source) {
    this.target = target;

    target.edDialogSccSearch = Utils.findRequiredViewAsType(source, R.id.ed_dialog_scc_search, "field 'edDialogSccSearch'", ClearEditText.class);
    target.rvDialogScmCart = Utils.findRequiredViewAsType(source, R.id.rv_dialog_scm_cart, "field 'rvDialogScmCart'", RecyclerView.class);
    target.tvDialogScmSubmit = Utils.findRequiredViewAsType(source, R.id.tv_dialog_scm_submit, "field 'tvDialogScmSubmit'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SunmiCashScanDialog.ViewHolder target = this.target;
    // A second unbind finds target already nulled and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edDialogSccSearch = null;
    target.rvDialogScmCart = null;
    target.tvDialogScmSubmit = null;
  }
}
