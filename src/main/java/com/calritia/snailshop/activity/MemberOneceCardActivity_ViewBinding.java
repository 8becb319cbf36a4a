/*
 * Binds the count-card list screen's back button, search box, list, refresh layout and no-data
 * text to the activity's fields. A click on the back view calls the activity's onClick(). unbind()
 * reverses this once by nulling the fields and detaching the listener.
 */
package com.calritia.snailshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MemberOneceCardActivity_ViewBinding implements Unbinder {
  private MemberOneceCardActivity target;

  /**
   * Only the back view gets a listener, so this is the only view reference unbind() has to detach.
   */
  private View rlBackBound;

  /**
   * Looks up ids across the whole window, so the activity's layout must already be set.
   */
  public MemberOneceCardActivity_ViewBinding(MemberOneceCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberOneceCardActivity_ViewBinding(final MemberOneceCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards no view: onClick() takes no arguments because only one view is bound to it.
        target.onClick();
      }
    });
    target.edVipSearch = Utils.findRequiredViewAsType(source, R.id.ed_vip_search, "field 'edVipSearch'", EditText.class);
    target.rvOneceCard = Utils.findRequiredViewAsType(source, R.id.rv_oneceCard, "field 'rvOneceCard'", RecyclerView.class);
    target.slRefresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'slRefresh'", SwipeRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberOneceCardActivity target = this.target;
    // A second unbind() fails here, because this.target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.edVipSearch = null;
    target.rvOneceCard = null;
    target.slRefresh = null;
    target.tvNoData = null;

    rlBackBound.setOnClickListener(null);
    rlBackBound = null;
  }
}
