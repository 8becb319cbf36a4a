/*
 * Binds ElmProductHomeActivity's annotated fields to views and routes clicks to its onViewClicked.
 * The two-argument constructor does the work: it looks up each id under a root view, assigns the
 * typed fields, and gives every clickable view a debounced listener. The clickable views are kept
 * in fields so unbind can later remove those listeners and null every reference.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.google.android.material.tabs.TabLayout;

public class ElmProductHomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes a second unbind call throw.
   */
  private ElmProductHomeActivity target;

  /**
   * The four View fields exist so unbind can detach listeners. title_left and title_right are
   * click targets that have no matching activity field.
   */
  private View viewTitleLeft;

  private View viewBtnLeft;

  private View viewTitleRight;

  private View viewBtnRight;

  public ElmProductHomeActivity_ViewBinding(ElmProductHomeActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ElmProductHomeActivity_ViewBinding(final ElmProductHomeActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or of the wrong
    // type.
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", AppCompatEditText.class);
    target.tlElmProductHome = Utils.findRequiredViewAsType(source, R.id.tl_elm_product_home, "field 'tlElmProductHome'", TabLayout.class);
    target.vpElmProductHome = Utils.findRequiredViewAsType(source, R.id.vp_elm_product_home, "field 'vpElmProductHome'", ViewPager.class);
    // A view that is both a field and a click target is found once, cast for the field, kept for
    // unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_elm_product_btn_left, "field 'tvElmProductBtnLeft' and method 'onViewClicked'");
    target.tvElmProductBtnLeft = Utils.castView(view, R.id.tv_elm_product_btn_left, "field 'tvElmProductBtnLeft'", TextView.class);
    viewBtnLeft = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_elm_product_btn_right, "field 'tvElmProductBtnRight' and method 'onViewClicked'");
    target.tvElmProductBtnRight = Utils.castView(view, R.id.tv_elm_product_btn_right, "field 'tvElmProductBtnRight'", TextView.class);
    viewBtnRight = view;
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
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ElmProductHomeActivity target = this.target;
    // Guards against double unbinding; target is cleared before the fields so the guard trips on
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleSearch = null;
    target.tlElmProductHome = null;
    target.vpElmProductHome = null;
    target.tvElmProductBtnLeft = null;
    target.tvElmProductBtnRight = null;

    // Removing each listener drops the anonymous listener's hold on the former target, so the
    // views no longer keep it reachable.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
