/*
 * Wires ElmShopContactInfoActivity's annotated fields and click handler to the views of its layout
 * for ButterKnife, and undoes that wiring in unbind. The constructor looks up each view by id,
 * casts it to the field's type and stores it on the activity. Clicks on the save button and on
 * title_left both go to onViewClicked. It keeps the two clickable views so unbind can detach their
 * listeners, and unbind may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ElmShopContactInfoActivity_ViewBinding implements Unbinder {
  private ElmShopContactInfoActivity target;

  private View viewSave;

  private View viewTitleLeft;

  public ElmShopContactInfoActivity_ViewBinding(ElmShopContactInfoActivity target) {
    // The one-argument form searches the activity's whole window, so every bound id must exist in
    // the content view set from getContentViewId.
    this(target, target.getWindow().getDecorView());
  }

  public ElmShopContactInfoActivity_ViewBinding(final ElmShopContactInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has another type, instead of leaving the field null.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.edElmShopContactInfoBusinessPhone = Utils.findRequiredViewAsType(source, R.id.ed_elm_shop_contact_info_business_phone, "field 'edElmShopContactInfoBusinessPhone'", AppCompatEditText.class);
    target.edElmShopContactInfoRemindPhone = Utils.findRequiredViewAsType(source, R.id.ed_elm_shop_contact_info_remind_phone, "field 'edElmShopContactInfoRemindPhone'", AppCompatEditText.class);
    target.edElmShopContactInfoServicePhone1 = Utils.findRequiredViewAsType(source, R.id.ed_elm_shop_contact_info_service_phone1, "field 'edElmShopContactInfoServicePhone1'", AppCompatEditText.class);
    target.edElmShopContactInfoServicePhone2 = Utils.findRequiredViewAsType(source, R.id.ed_elm_shop_contact_info_service_phone2, "field 'edElmShopContactInfoServicePhone2'", AppCompatEditText.class);
    target.edElmShopContactInfoServicePhone3 = Utils.findRequiredViewAsType(source, R.id.ed_elm_shop_contact_info_service_phone3, "field 'edElmShopContactInfoServicePhone3'", AppCompatEditText.class);
    // The save view is both a field and a click target, so it is found once and then cast.
    // title_left has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_elm_shop_contact_info_save, "field 'tvElmShopContactInfoSave' and method 'onViewClicked'");
    target.tvElmShopContactInfoSave = Utils.castView(view, R.id.tv_elm_shop_contact_info_save, "field 'tvElmShopContactInfoSave'", TextView.class);
    viewSave = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not start two saves.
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
    ElmShopContactInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.edElmShopContactInfoBusinessPhone = null;
    target.edElmShopContactInfoRemindPhone = null;
    target.edElmShopContactInfoServicePhone1 = null;
    target.edElmShopContactInfoServicePhone2 = null;
    target.edElmShopContactInfoServicePhone3 = null;
    target.tvElmShopContactInfoSave = null;

    // Removing the listeners drops the views' references to the anonymous handlers, which hold the
    // old activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
