/*
 * Binds the card list screen's title, recycler view and refresh layout to the activity and makes
 * title_left call its no-argument onViewClicked. unbind clears the three fields and the listener,
 * and a second call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberShoppingCardListActivity_ViewBinding implements Unbinder {
  private MemberShoppingCardListActivity target;

  /**
   * Only the listener view is kept, because title_left has no matching field on the activity.
   */
  private View titleLeftView;

  public MemberShoppingCardListActivity_ViewBinding(
      MemberShoppingCardListActivity target) {
    // Looks views up from the decor view, so the activity must have set its content view first or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MemberShoppingCardListActivity_ViewBinding(
      final MemberShoppingCardListActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvMsclList = Utils.findRequiredViewAsType(source, R.id.rv_mscl_list, "field 'rvMsclList'", RecyclerView.class);
    // The refresh layout must be present and of this type or binding fails with the quoted field
    // name.
    target.srlMsclRefresh = Utils.findRequiredViewAsType(source, R.id.srl_mscl_refresh, "field 'srlMsclRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed because the handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MemberShoppingCardListActivity target = this.target;
    // The target is read into a local before being nulled so the fields below can still be
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvMsclList = null;
    target.srlMsclRefresh = null;

    // Removes the listener, which holds the activity, before dropping the saved view.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
