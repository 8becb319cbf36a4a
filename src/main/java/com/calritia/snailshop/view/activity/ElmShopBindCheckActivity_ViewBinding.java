/*
 * Binds ElmShopBindCheckActivity's three view fields under a root view and routes clicks on the
 * back button and the contact label to its onViewClicked through debouncing listeners. Lookups
 * throw if a required id is missing. unbind detaches both listeners, nulls the fields and fails if
 * it is called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ElmShopBindCheckActivity_ViewBinding implements Unbinder {
  private ElmShopBindCheckActivity target;

  private View viewTitleLeft;

  private View viewTvElmShopBindCheckContact;

  public ElmShopBindCheckActivity_ViewBinding(ElmShopBindCheckActivity target) {
    // Uses the decor view, so the whole window layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ElmShopBindCheckActivity_ViewBinding(final ElmShopBindCheckActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvElmShopBindCheckDesc = Utils.findRequiredViewAsType(source, R.id.tv_elm_shop_bind_check_desc, "field 'tvElmShopBindCheckDesc'", TextView.class);
    // The contact label is both a field and a click target, so one lookup serves both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_elm_shop_bind_check_contact, "field 'tvElmShopBindCheckContact' and method 'onViewClicked'");
    target.tvElmShopBindCheckContact = Utils.castView(view, R.id.tv_elm_shop_bind_check_contact, "field 'tvElmShopBindCheckContact'", TextView.class);
    viewTvElmShopBindCheckContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ElmShopBindCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvElmShopBindCheckDesc = null;
    target.tvElmShopBindCheckContact = null;

    // The view references are kept so these listeners can be removed here after the activity's
    // fields are cleared.
    viewTvElmShopBindCheckContact.setOnClickListener(null);
    viewTvElmShopBindCheckContact = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
