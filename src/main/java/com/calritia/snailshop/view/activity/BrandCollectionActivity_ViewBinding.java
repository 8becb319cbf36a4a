/*
 * Binds BrandCollectionActivity's radio group and routes ll_brand_collection_back clicks to
 * onViewClicked; unbind reverses both.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class BrandCollectionActivity_ViewBinding implements Unbinder {
  private BrandCollectionActivity target;

  private View llBrandCollectionBackView;

  public BrandCollectionActivity_ViewBinding(BrandCollectionActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BrandCollectionActivity_ViewBinding(final BrandCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.rgBrandCollection = Utils.findRequiredViewAsType(source, R.id.rg_brand_collection, "field 'rgBrandCollection'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_brand_collection_back, "method 'onViewClicked'");
    // Stored so unbind can remove the click listener later.
    llBrandCollectionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BrandCollectionActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgBrandCollection = null;

    llBrandCollectionBackView.setOnClickListener(null);
    llBrandCollectionBackView = null;
  }
}
