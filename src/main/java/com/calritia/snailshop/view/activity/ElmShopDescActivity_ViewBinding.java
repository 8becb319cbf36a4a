/*
 * Wires ElmShopDescActivity to its layout. It looks up the title, both edit fields and the save
 * button in a given root view, stores them in the activity's annotated fields, and routes clicks
 * on save and on the back button to onViewClicked; unbind clears the fields and listeners.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ElmShopDescActivity_ViewBinding implements Unbinder {
  private ElmShopDescActivity target;

  private View saveView;

  private View titleLeftView;

  public ElmShopDescActivity_ViewBinding(ElmShopDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing view, or one of the wrong type, throws with a message
   * naming the field.
   */
  public ElmShopDescActivity_ViewBinding(final ElmShopDescActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.edElmShopDescSimple = Utils.findRequiredViewAsType(source, R.id.ed_elm_shop_desc_simple, "field 'edElmShopDescSimple'", AppCompatEditText.class);
    target.edElmShopDescAnnouncement = Utils.findRequiredViewAsType(source, R.id.ed_elm_shop_desc_announcement, "field 'edElmShopDescAnnouncement'", AppCompatEditText.class);
    // The save view is both stored in a field and given a click handler, so it is kept in saveView
    // for unbind to detach.
    view = Utils.findRequiredView(source, R.id.tv_elm_shop_desc_save, "field 'tvElmShopDescSave' and method 'onViewClicked'");
    target.tvElmShopDescSave = Utils.castView(view, R.id.tv_elm_shop_desc_save, "field 'tvElmShopDescSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ElmShopDescActivity target = this.target;
    // unbind may run only once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.edElmShopDescSimple = null;
    target.edElmShopDescAnnouncement = null;
    target.tvElmShopDescSave = null;

    // Removing the listeners stops the views from calling onViewClicked on an unbound activity.
    saveView.setOnClickListener(null);
    saveView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
