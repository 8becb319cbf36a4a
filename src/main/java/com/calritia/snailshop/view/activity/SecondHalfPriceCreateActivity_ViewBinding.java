/*
 * Connects SecondHalfPriceCreateActivity to its layout by looking up each required view by id and
 * storing most of them in the activity's fields. Every click listener routes to the single
 * onViewClicked(View), which must tell controls apart by the view it receives. Each clickable view
 * is also kept in a private field here, so unbind can detach its listener after the activity's
 * fields are nulled. A view missing from the layout makes the constructor throw, so this binding
 * and the layout's ids must change together.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class SecondHalfPriceCreateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which marks the binding as
   * cleared.
   */
  private SecondHalfPriceCreateActivity target;

  /**
   * One holder per clickable view, kept only so unbind can remove the listener set on it.
   */
  private View viewShpCreateName;

  private View viewShpCreateBeginTime;

  private View viewShpCreateEndTime;

  private View viewShpCreateMemberLevelRange;

  private View viewShpCreateRange;

  private View viewShpCreateProduct;

  private View viewShpCreateCount;

  private View viewShpCreateDiscount;

  private View viewShpCreatePreview;

  private View viewTitleLeft;

  private View viewShpCreateProductMark;

  private View viewShpCreateAutoMake;

  public SecondHalfPriceCreateActivity_ViewBinding(SecondHalfPriceCreateActivity target) {
    // Using the decor view as root lets lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SecondHalfPriceCreateActivity_ViewBinding(final SecondHalfPriceCreateActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The description string names both the field and the method, and it appears in the error if
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_shp_create_name, "field 'tvShpCreateName' and method 'onViewClicked'");
    // castView re-types the view already found instead of searching again, so one lookup serves
    // both the field and the click listener.
    target.tvShpCreateName = Utils.castView(view, R.id.tv_shp_create_name, "field 'tvShpCreateName'", TextView.class);
    viewShpCreateName = view;
    // Debouncing ignores clicks that follow too quickly after one already accepted, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Begin and end time follow the same pattern: a field plus a click handler, both passing the
    // tapped view so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.tv_shp_create_begin_time, "field 'tvShpCreateBeginTime' and method 'onViewClicked'");
    target.tvShpCreateBeginTime = Utils.castView(view, R.id.tv_shp_create_begin_time, "field 'tvShpCreateBeginTime'", TextView.class);
    viewShpCreateBeginTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shp_create_end_time, "field 'tvShpCreateEndTime' and method 'onViewClicked'");
    target.tvShpCreateEndTime = Utils.castView(view, R.id.tv_shp_create_end_time, "field 'tvShpCreateEndTime'", TextView.class);
    viewShpCreateEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shp_create_member_level_range, "field 'tvShpCreateMemberLevelRange' and method 'onViewClicked'");
    target.tvShpCreateMemberLevelRange = Utils.castView(view, R.id.tv_shp_create_member_level_range, "field 'tvShpCreateMemberLevelRange'", TextView.class);
    viewShpCreateMemberLevelRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shp_create_range, "field 'tvShpCreateRange' and method 'onViewClicked'");
    target.tvShpCreateRange = Utils.castView(view, R.id.tv_shp_create_range, "field 'tvShpCreateRange'", TextView.class);
    viewShpCreateRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shp_create_product, "field 'tvShpCreateProduct' and method 'onViewClicked'");
    target.tvShpCreateProduct = Utils.castView(view, R.id.tv_shp_create_product, "field 'tvShpCreateProduct'", TextView.class);
    viewShpCreateProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shp_create_count, "field 'tvShpCreateCount' and method 'onViewClicked'");
    target.tvShpCreateCount = Utils.castView(view, R.id.tv_shp_create_count, "field 'tvShpCreateCount'", TextView.class);
    viewShpCreateCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shp_create_discount, "field 'tvShpCreateDiscount' and method 'onViewClicked'");
    target.tvShpCreateDiscount = Utils.castView(view, R.id.tv_shp_create_discount, "field 'tvShpCreateDiscount'", TextView.class);
    viewShpCreateDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description input is bound as a field only, with no click listener, so it needs no
    // holder for unbind.
    target.edShpCreateDesc = Utils.findRequiredViewAsType(source, R.id.ed_shp_create_desc, "field 'edShpCreateDesc'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_shp_create_preview, "field 'tvShpCreatePreview' and method 'onViewClicked'");
    target.tvShpCreatePreview = Utils.castView(view, R.id.tv_shp_create_preview, "field 'tvShpCreatePreview'", TextView.class);
    viewShpCreatePreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toggle is likewise a field only; no listener is set on it here.
    target.tbSwitch = Utils.findRequiredViewAsType(source, R.id.tb_switch, "field 'tbSwitch'", ToggleButton.class);
    // The title_left, product mark and auto-make views have listeners but no activity field, so
    // only the holders here keep them.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_shp_create_product_mark, "method 'onViewClicked'");
    viewShpCreateProductMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shp_create_auto_make, "method 'onViewClicked'");
    viewShpCreateAutoMake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SecondHalfPriceCreateActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of touching
    // holders that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means code that touches them after unbind gets null, not a
    // detached view.
    target.titleName = null;
    target.tvShpCreateName = null;
    target.tvShpCreateBeginTime = null;
    target.tvShpCreateEndTime = null;
    target.tvShpCreateMemberLevelRange = null;
    target.tvShpCreateRange = null;
    target.tvShpCreateProduct = null;
    target.tvShpCreateCount = null;
    target.tvShpCreateDiscount = null;
    target.edShpCreateDesc = null;
    target.tvShpCreatePreview = null;
    target.tbSwitch = null;

    // Listeners are removed before each holder is dropped; every listener calls into target, so
    // leaving one attached would keep the activity reachable from its view.
    viewShpCreateName.setOnClickListener(null);
    viewShpCreateName = null;
    viewShpCreateBeginTime.setOnClickListener(null);
    viewShpCreateBeginTime = null;
    viewShpCreateEndTime.setOnClickListener(null);
    viewShpCreateEndTime = null;
    viewShpCreateMemberLevelRange.setOnClickListener(null);
    viewShpCreateMemberLevelRange = null;
    viewShpCreateRange.setOnClickListener(null);
    viewShpCreateRange = null;
    viewShpCreateProduct.setOnClickListener(null);
    viewShpCreateProduct = null;
    viewShpCreateCount.setOnClickListener(null);
    viewShpCreateCount = null;
    viewShpCreateDiscount.setOnClickListener(null);
    viewShpCreateDiscount = null;
    viewShpCreatePreview.setOnClickListener(null);
    viewShpCreatePreview = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    // These three holders are the only references kept to views without activity fields, so this
    // is the only place their listeners are cleared.
    viewShpCreateProductMark.setOnClickListener(null);
    viewShpCreateProductMark = null;
    viewShpCreateAutoMake.setOnClickListener(null);
    viewShpCreateAutoMake = null;
  }
}
