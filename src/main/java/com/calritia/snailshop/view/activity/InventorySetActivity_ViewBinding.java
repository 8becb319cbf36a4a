/*
 * Wires InventorySetActivity's views and click handlers into its fields and then releases them
 * again. The constructor finds each id under the given root view, assigns the typed views to the
 * activity's package-visible fields, and attaches debouncing listeners to the back row, the begin
 * row and the clerk text, all forwarding to onViewClicked. unbind may be called only once; it
 * nulls the fields and detaches the listeners so the views stop referring to the activity.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class InventorySetActivity_ViewBinding implements Unbinder {
  private InventorySetActivity target;

  private View llBackView;
  private View llBeginView;
  private View tvClerkView;

  @UiThread
  public InventorySetActivity_ViewBinding(InventorySetActivity target) {
    // Uses the window's decor view as the root, so it only finds views once the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventorySetActivity_ViewBinding(final InventorySetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout. The description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.ll_inventorySet_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_inventorySet_back, "field 'llBack'", LinearLayout.class);
    // Kept so unbind can detach the listener; the three view fields exist only for this purpose.
    llBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // one's frame has passed, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_inventorySet_title, "field 'tvTitle'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_inventorySet_name, "field 'edName'", EditText.class);
    target.edMark = Utils.findRequiredViewAsType(source, R.id.ed_inventorySet_mark, "field 'edMark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_inventorySet_begin, "field 'llBegin' and method 'onViewClicked'");
    target.llBegin = Utils.castView(view, R.id.ll_inventorySet_begin, "field 'llBegin'", LinearLayout.class);
    llBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain lookup without a listener; init later changes this label in copy mode.
    target.tvInventroySetBegin = Utils.findRequiredViewAsType(source, R.id.tv_inventorySet_begin, "field 'tvInventroySetBegin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_inventorySet_clerk, "field 'tvClerk' and method 'onViewClicked'");
    target.tvClerk = Utils.castView(view, R.id.tv_inventorySet_clerk, "field 'tvClerk'", TextView.class);
    tvClerkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InventorySetActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.edName = null;
    target.edMark = null;
    target.llBegin = null;
    target.tvInventroySetBegin = null;
    target.tvClerk = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llBeginView.setOnClickListener(null);
    llBeginView = null;
    tvClerkView.setOnClickListener(null);
    tvClerkView = null;
  }
}
