/*
 * Connects the card-settings activity to its layout. The constructor fills three view fields and
 * sends clicks on the back button and the add button to the same onViewClicked(View), which tells
 * them apart by view id. unbind clears the fields and both listeners. The view references are kept
 * only for that cleanup.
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

public class ShoppingCardSettingActivity_ViewBinding implements Unbinder {
  private ShoppingCardSettingActivity target;

  private View titleLeftView;

  private View addView;

  public ShoppingCardSettingActivity_ViewBinding(ShoppingCardSettingActivity target) {
    // Uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCardSettingActivity_ViewBinding(final ShoppingCardSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups throw, so layout ids and field types
    // must match.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvShoppingCardSettingList = Utils.findRequiredViewAsType(source, R.id.rv_shopping_card_setting_list, "field 'rvShoppingCardSettingList'", RecyclerView.class);
    target.srlShoppingCardSettingRefresh = Utils.findRequiredViewAsType(source, R.id.srl_shopping_card_setting_refresh, "field 'srlShoppingCardSettingRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // The clicked view is passed through, so the activity's switch on view.getId() decides what
    // happens. Debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping_card_setting_add, "method 'onViewClicked'");
    addView = view;
    // Shares onViewClicked with the back button, and the view id picks the add branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCardSettingActivity target = this.target;
    // Calling unbind twice throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvShoppingCardSettingList = null;
    target.srlShoppingCardSettingRefresh = null;

    // Both listeners are removed so the views no longer hold the activity after unbinding.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
