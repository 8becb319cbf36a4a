/*
 * Connects the record-detail activity to its layout. The constructor fills the four view fields
 * and wires the back button to onViewClicked. unbind undoes all of this. The target and the
 * back-button view are kept only so that unbind can clear them.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ShoppingCardRecordDetailActivity_ViewBinding implements Unbinder {
  private ShoppingCardRecordDetailActivity target;

  private View titleLeftView;

  public ShoppingCardRecordDetailActivity_ViewBinding(ShoppingCardRecordDetailActivity target) {
    // With no source view given, the activity's window decor view is used, so the lookups search
    // the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCardRecordDetailActivity_ViewBinding(final ShoppingCardRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // These required lookups fail with an exception if the layout lacks the id or the view has a
    // different type, so the layout and the field types must stay in step.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvScrdPrice = Utils.findRequiredViewAsType(source, R.id.tv_scrd_price, "field 'tvScrdPrice'", TextView.class);
    target.tvScrdTip = Utils.findRequiredViewAsType(source, R.id.tv_scrd_tip, "field 'tvScrdTip'", TextView.class);
    target.rvScrdList = Utils.findRequiredViewAsType(source, R.id.rv_scrd_list, "field 'rvScrdList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCardRecordDetailActivity target = this.target;
    // A second unbind throws instead of failing silently, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvScrdPrice = null;
    target.tvScrdTip = null;
    target.rvScrdList = null;

    // The listener is removed so the view no longer points back to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
