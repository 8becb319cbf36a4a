/*
 * Connects the layout's views to AddAdressActivity's fields and routes their clicks to
 * onViewClicked; unbind undoes both. Each view is looked up by id under a root view and cast to
 * its field type, and a missing or mistyped view fails with the field name in the message. The
 * clickable views are also kept in private fields so unbind can remove their listeners later.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class AddAdressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here means the bindings are already gone.
   */
  private AddAdressActivity target;

  private View titleRightView;

  private View tvAddAdressNameView;

  private View tvAddAdressPhoneView;

  private View tvAddAdressRegionView;

  private View tvAddAdressDetailView;

  private View tvAddAdressSaveView;

  private View titleLeftView;

  public AddAdressActivity_ViewBinding(AddAdressActivity target) {
    // The window's decor view is used as the search root, so every view in the activity can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AddAdressActivity_ViewBinding(final AddAdressActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast into the field, and
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // Each click is forwarded to the activity's single switch handler. The debouncing listener
    // drops further clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_adress_name, "field 'tvAddAdressName' and method 'onViewClicked'");
    target.tvAddAdressName = Utils.castView(view, R.id.tv_add_adress_name, "field 'tvAddAdressName'", TextView.class);
    tvAddAdressNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_adress_phone, "field 'tvAddAdressPhone' and method 'onViewClicked'");
    target.tvAddAdressPhone = Utils.castView(view, R.id.tv_add_adress_phone, "field 'tvAddAdressPhone'", TextView.class);
    tvAddAdressPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_adress_region, "field 'tvAddAdressRegion' and method 'onViewClicked'");
    target.tvAddAdressRegion = Utils.castView(view, R.id.tv_add_adress_region, "field 'tvAddAdressRegion'", AppCompatTextView.class);
    tvAddAdressRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_adress_detail, "field 'tvAddAdressDetail' and method 'onViewClicked'");
    target.tvAddAdressDetail = Utils.castView(view, R.id.tv_add_adress_detail, "field 'tvAddAdressDetail'", TextView.class);
    tvAddAdressDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_adress_save, "field 'tvAddAdressSave' and method 'onViewClicked'");
    target.tvAddAdressSave = Utils.castView(view, R.id.tv_add_adress_save, "field 'tvAddAdressSave'", TextView.class);
    tvAddAdressSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views have no click handler, so only the activity field is set and no reference is
    // kept here.
    target.rlAddressDetailDefault = Utils.findRequiredViewAsType(source, R.id.rl_adress_detail_default, "field 'rlAddressDetailDefault'", RelativeLayout.class);
    target.tbAddressDetailDefault = Utils.findRequiredViewAsType(source, R.id.tb_adress_detail_default, "field 'tbAddressDetailDefault'", ToggleButton.class);
    // title_left has a click handler but no activity field, so this private reference is the only
    // place the view is kept.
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
    AddAdressActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field so the activity no longer holds these views.
    target.titleName = null;
    target.titleRight = null;
    target.tvAddAdressName = null;
    target.tvAddAdressPhone = null;
    target.tvAddAdressRegion = null;
    target.tvAddAdressDetail = null;
    target.tvAddAdressSave = null;
    target.rlAddressDetailDefault = null;
    target.tbAddressDetailDefault = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvAddAdressNameView.setOnClickListener(null);
    tvAddAdressNameView = null;
    tvAddAdressPhoneView.setOnClickListener(null);
    tvAddAdressPhoneView = null;
    tvAddAdressRegionView.setOnClickListener(null);
    tvAddAdressRegionView = null;
    tvAddAdressDetailView.setOnClickListener(null);
    tvAddAdressDetailView = null;
    tvAddAdressSaveView.setOnClickListener(null);
    tvAddAdressSaveView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
