/*
 * Wires ElmShopBindActivity's annotated fields to views found by id under a root view, and sends
 * clicks on the back button, the bind button and the create row to its onViewClicked. The
 * constructor must run after the layout is set, because each required lookup throws if its id is
 * absent. It keeps each clickable view so that unbind can detach its listener. unbind also clears
 * the activity's fields and may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ElmShopBindActivity_ViewBinding implements Unbinder {
  private ElmShopBindActivity target;

  private View viewTitleLeft;

  private View viewLlEmlShopBindCreate;

  private View viewTvEmlShopBindBind;

  public ElmShopBindActivity_ViewBinding(ElmShopBindActivity target) {
    // The one-argument form searches the window's decor view, so the whole activity layout is in
    // scope.
    this(target, target.getWindow().getDecorView());
  }

  public ElmShopBindActivity_ViewBinding(final ElmShopBindActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.edEmlShopBindPhone = Utils.findRequiredViewAsType(source, R.id.ed_eml_shop_bind_phone, "field 'edEmlShopBindPhone'", AppCompatEditText.class);
    target.edEmlShopBindShop = Utils.findRequiredViewAsType(source, R.id.ed_eml_shop_bind_shop, "field 'edEmlShopBindShop'", AppCompatEditText.class);
    // The bind button is both a field and a click target, so it is found once and then cast. The
    // description string appears in the exception if the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_eml_shop_bind_bind, "field 'tvEmlShopBindBind' and method 'onViewClicked'");
    target.tvEmlShopBindBind = Utils.castView(view, R.id.tv_eml_shop_bind_bind, "field 'tvEmlShopBindBind'", TextView.class);
    viewTvEmlShopBindBind = view;
    // A debouncing listener drops a repeat click that lands before its re-enable, posted to the
    // main thread, has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmlShopBindCreate = Utils.findRequiredViewAsType(source, R.id.tv_eml_shop_bind_create, "field 'tvEmlShopBindCreate'", TextView.class);
    target.tvEmlShopDesc = Utils.findRequiredViewAsType(source, R.id.tv_eml_shop_desc, "field 'tvEmlShopDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_eml_shop_bind_create, "method 'onViewClicked'");
    viewLlEmlShopBindCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ElmShopBindActivity target = this.target;
    // Clearing target first means a second unbind call fails here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.edEmlShopBindPhone = null;
    target.edEmlShopBindShop = null;
    target.tvEmlShopBindBind = null;
    target.tvEmlShopBindCreate = null;
    target.tvEmlShopDesc = null;

    viewTvEmlShopBindBind.setOnClickListener(null);
    viewTvEmlShopBindBind = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewLlEmlShopBindCreate.setOnClickListener(null);
    viewLlEmlShopBindCreate = null;
  }
}
