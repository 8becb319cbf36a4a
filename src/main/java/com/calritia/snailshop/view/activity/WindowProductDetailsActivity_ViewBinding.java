/*
 * Connects WindowProductDetailsActivity to its layout. It finds each annotated view by id, assigns
 * it to the activity's field, and attaches click listeners that forward to onViewClicked. It keeps
 * the three clickable views so unbind can both detach their listeners and clear the fields. unbind
 * may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WindowProductDetailsActivity_ViewBinding implements Unbinder {
  private WindowProductDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View titleLeftClick;
  private View btnWpShareClick;
  private View btnWpEditClick;

  public WindowProductDetailsActivity_ViewBinding(WindowProductDetailsActivity target) {
    // With no root given, lookups search the activity window's whole decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WindowProductDetailsActivity_ViewBinding(final WindowProductDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first because it serves both as the field and as the click
    // source; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    titleLeftClick = view;
    // Clicks pass through a debouncing listener and reach onViewClicked with the clicked view,
    // whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    target.llWpBottomAction = Utils.findRequiredViewAsType(source, R.id.ll_wp_bottom_action, "field 'llWpBottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_wp_share, "field 'btnWpShare' and method 'onViewClicked'");
    target.btnWpShare = Utils.castView(view, R.id.btn_wp_share, "field 'btnWpShare'", Button.class);
    btnWpShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wp_edit, "field 'btnWpEdit' and method 'onViewClicked'");
    target.btnWpEdit = Utils.castView(view, R.id.btn_wp_edit, "field 'btnWpEdit'", Button.class);
    btnWpEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the fields can still be cleared after this.target is
    // nulled.
    WindowProductDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.rvSimple = null;
    target.srlSimple = null;
    target.llWpBottomAction = null;
    target.btnWpShare = null;
    target.btnWpEdit = null;

    // Listeners are removed as well, so these views stop referencing the activity through them.
    titleLeftClick.setOnClickListener(null);
    titleLeftClick = null;
    btnWpShareClick.setOnClickListener(null);
    btnWpShareClick = null;
    btnWpEditClick.setOnClickListener(null);
    btnWpEditClick = null;
  }
}
