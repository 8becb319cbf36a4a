/*
 * Connects ShoppingCardCategoryActivity's annotated fields and click handler to the views in its
 * layout. The constructor looks up the title, the two recycler views and the next button by id.
 * The next button and title_left are routed to onViewClicked through debouncing listeners. unbind
 * reverses all of this and may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ShoppingCardCategoryActivity_ViewBinding implements Unbinder {
  private ShoppingCardCategoryActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View tvSccNextView;

  private View titleLeftView;

  public ShoppingCardCategoryActivity_ViewBinding(ShoppingCardCategoryActivity target) {
    // The window's decor view serves as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCardCategoryActivity_ViewBinding(final ShoppingCardCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvSccCategory = Utils.findRequiredViewAsType(source, R.id.rv_scc_category, "field 'rvSccCategory'", RecyclerView.class);
    target.rvSccSmallCategory = Utils.findRequiredViewAsType(source, R.id.rv_scc_small_category, "field 'rvSccSmallCategory'", RecyclerView.class);
    // This is a required lookup, so it fails when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_scc_next, "field 'tvSccNext' and method 'onViewClicked'");
    target.tvSccNext = Utils.castView(view, R.id.tv_scc_next, "field 'tvSccNext'", TextView.class);
    tvSccNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCardCategoryActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvSccCategory = null;
    target.rvSccSmallCategory = null;
    target.tvSccNext = null;

    tvSccNextView.setOnClickListener(null);
    tvSccNextView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
