/*
 * Connects a FgAddressActivity to its layout. Five views are looked up by id into the activity's
 * fields, and four views get click listeners that forward to onViewClicked. The title bar's right
 * button and the confirm button serve both as fields and as click targets, while the back arrow
 * and the add button are bound only for clicks. The clickable views are held here so unbind can
 * detach them; unbind clears every field and throws if called again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.google.android.material.tabs.TabLayout;

public class FgAddressActivity_ViewBinding implements Unbinder {
  private FgAddressActivity target;

  private View titleRightView;

  private View confirmView;

  private View titleLeftView;

  private View addView;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public FgAddressActivity_ViewBinding(FgAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes the required lookups throw with the quoted
   * description, so binding fails at once instead of leaving a null field.
   */
  public FgAddressActivity_ViewBinding(final FgAddressActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Found once and then cast, so the same view object serves both the titleRight field and its
    // listener.
    View view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id tv_adress_manager_confirm is stored in the field tvAddressManagerJoin,
    // which joinTheGroup disables while a request runs.
    view = Utils.findRequiredView(source, R.id.tv_adress_manager_confirm, "field 'tvAddressManagerJoin' and method 'onViewClicked'");
    target.tvAddressManagerJoin = Utils.castView(view, R.id.tv_adress_manager_confirm, "field 'tvAddressManagerJoin'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tlAdressManagerTabs = Utils.findRequiredViewAsType(source, R.id.tl_adress_manager_tabs, "field 'tlAdressManagerTabs'", TabLayout.class);
    target.vpAdressManager = Utils.findRequiredViewAsType(source, R.id.vp_adress_manager, "field 'vpAdressManager'", ViewPager.class);
    // The back arrow and the add button have no fields; they are found only for their listeners.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adress_manager_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FgAddressActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.tvAddressManagerJoin = null;
    target.tlAdressManagerTabs = null;
    target.vpAdressManager = null;

    // Listeners are removed so the views stop calling into the released activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
