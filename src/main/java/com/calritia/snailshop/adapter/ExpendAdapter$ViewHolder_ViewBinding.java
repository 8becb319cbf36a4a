/*
 * Connects the eight view fields of ExpendAdapter.ViewHolder to an expense row layout and releases
 * them on unbind. ButterKnife.bind in the ViewHolder constructor reaches this class.
 */
package com.calritia.snailshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class ExpendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpendAdapter.ViewHolder target;

  /**
   * A missing id, or a view of the wrong type, raises an error that names the field, so the row
   * layout must contain all eight ids.
   */
  public ExpendAdapter$ViewHolder_ViewBinding(ExpendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_expend_head, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_expend_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_expend_date, "field 'tvDate'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_expend_mark, "field 'tvMark'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_expend_price, "field 'tvAmount'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_expend_delete, "field 'tvDelete'", TextView.class);
    // The swipe container is bound as a SwipeMenuLayout so the adapter can call quickClose on it
    // after a delete tap.
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe_expend, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
    target.consExpendItem = Utils.findRequiredViewAsType(source, R.id.cons_expend_item, "field 'consExpendItem'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ExpendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at once with the exception
    // above.
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvMark = null;
    target.tvAmount = null;
    target.tvDelete = null;
    target.swipeMenuLayout = null;
    target.consExpendItem = null;
  }
}
