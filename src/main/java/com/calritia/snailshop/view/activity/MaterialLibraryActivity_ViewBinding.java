/*
 * Binds MaterialLibraryActivity's back area and title, and sends clicks on the back area and on
 * iv_material_library_bk to onViewClicked. unbind reverses this and can run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MaterialLibraryActivity_ViewBinding implements Unbinder {
  private MaterialLibraryActivity target;

  private View viewLlBack;

  private View viewIvMaterialLibraryBk;

  public MaterialLibraryActivity_ViewBinding(MaterialLibraryActivity target) {
    // Searches from the window's decor view, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialLibraryActivity_ViewBinding(final MaterialLibraryActivity target, View source) {
    this.target = target;

    View view;
    // ll_back is both a field and a click source, so it is looked up once, then cast to
    // LinearLayout. The untyped view is kept so unbind can reach it after the field is cleared.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // Clicks are debounced, so a rapid second tap on the back area does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This image has no activity field; its view is kept here only so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.iv_material_library_bk, "method 'onViewClicked'");
    viewIvMaterialLibraryBk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MaterialLibraryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind hit the guard above.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;

    // Removing the listeners breaks the path from the views back to the activity that the
    // anonymous listener classes create.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewIvMaterialLibraryBk.setOnClickListener(null);
    viewIvMaterialLibraryBk = null;
  }
}
