/*
 * Binds the multiple-choice popup's view holder to its layout. The constructor looks up the title,
 * list, cancel and confirm views by id in the source view and stores each on the target, failing
 * when a required view is missing or has the wrong type. unbind later clears those fields.
 */
package com.calritia.snailshop.customview.popupwindow;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MultipleChoosePopup$ViewHolder_ViewBinding implements Unbinder {
  private MultipleChoosePopup.ViewHolder target;

  public MultipleChoosePopup$ViewHolder_ViewBinding(MultipleChoosePopup.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPopupMcTitle = Utils.findRequiredViewAsType(source, R.id.tv_popup_mc_title, "field 'tvPopupMcTitle'", TextView.class);
    target.rvPopupMc = Utils.findRequiredViewAsType(source, R.id.rv_popup_mc, "field 'rvPopupMc'", RecyclerView.class);
    target.tvPopupMcCancel = Utils.findRequiredViewAsType(source, R.id.tv_popup_mc_cancel, "field 'tvPopupMcCancel'", TextView.class);
    target.tvPopupMcConfirm = Utils.findRequiredViewAsType(source, R.id.tv_popup_mc_confirm, "field 'tvPopupMcConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    MultipleChoosePopup.ViewHolder target = this.target;
    // Because the first call nulls the stored target, a second unbind call throws instead of
    // clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPopupMcTitle = null;
    target.rvPopupMc = null;
    target.tvPopupMcCancel = null;
    target.tvPopupMcConfirm = null;
  }
}
