/*
 * A ButterKnife-style binder that fills the four view fields of RangeNumberInputDialog.ViewHolder
 * from a root view and clears them again on unbind. Each lookup goes by id and type, and a missing
 * or wrongly typed view throws at bind time.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class RangeNumberInputDialog$ViewHolder_ViewBinding implements Unbinder {
  private RangeNumberInputDialog.ViewHolder target;

  public RangeNumberInputDialog$ViewHolder_ViewBinding(RangeNumberInputDialog.ViewHolder target,
      View source) {
    this.target = target;

    target.tvRndTitle = Utils.findRequiredViewAsType(source, R.id.tv_rnd_title, "field 'tvRndTitle'", TextView.class);
    target.edRndBegin = Utils.findRequiredViewAsType(source, R.id.ed_rnd_begin, "field 'edRndBegin'", EditText.class);
    target.edRndEnd = Utils.findRequiredViewAsType(source, R.id.ed_rnd_end, "field 'edRndEnd'", EditText.class);
    target.btnRndConfirm = Utils.findRequiredViewAsType(source, R.id.btn_rnd_confirm, "field 'btnRndConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    RangeNumberInputDialog.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRndTitle = null;
    target.edRndBegin = null;
    target.edRndEnd = null;
    target.btnRndConfirm = null;
  }
}
