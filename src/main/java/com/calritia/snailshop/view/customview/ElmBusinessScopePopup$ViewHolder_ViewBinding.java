/*
 * Binds the popup's view holder to its inflated layout. The constructor looks up six views by id
 * and stores them in the holder's fields, and unbind clears them again. Every lookup is required,
 * so a layout lacking any of these ids fails when the binding is constructed.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ElmBusinessScopePopup$ViewHolder_ViewBinding implements Unbinder {
  private ElmBusinessScopePopup.ViewHolder target;

  public ElmBusinessScopePopup$ViewHolder_ViewBinding(ElmBusinessScopePopup.ViewHolder target,
      View source) {
    this.target = target;

    target.vPopElmBs = Utils.findRequiredView(source, R.id.v_pop_elm_bs, "field 'vPopElmBs'");
    target.tvPopElmBsTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_elm_bs_title, "field 'tvPopElmBsTitle'", TextView.class);
    target.flPopElmBsCancel = Utils.findRequiredViewAsType(source, R.id.fl_pop_elm_bs_cancel, "field 'flPopElmBsCancel'", FrameLayout.class);
    target.rvPopElmBsOneTwo = Utils.findRequiredViewAsType(source, R.id.rv_pop_elm_bs_one_two, "field 'rvPopElmBsOneTwo'", RecyclerView.class);
    target.tvPopElmBsSubmit = Utils.findRequiredViewAsType(source, R.id.tv_pop_elm_bs_submit, "field 'tvPopElmBsSubmit'", TextView.class);
    target.rvPopElmBsThree = Utils.findRequiredViewAsType(source, R.id.rv_pop_elm_bs_three, "field 'rvPopElmBsThree'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads the target and nulls the stored reference before clearing, so a second unbind hits the
    // null check and throws instead of clearing twice.
    ElmBusinessScopePopup.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the holder's references to the views lets them be released while the holder object
    // itself may live on.
    target.vPopElmBs = null;
    target.tvPopElmBsTitle = null;
    target.flPopElmBsCancel = null;
    target.rvPopElmBsOneTwo = null;
    target.tvPopElmBsSubmit = null;
    target.rvPopElmBsThree = null;
  }
}
