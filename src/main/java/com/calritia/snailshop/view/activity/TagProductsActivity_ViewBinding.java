/*
 * Wires a TagProductsActivity to its layout using ButterKnife. The constructor looks up five
 * required views by id and assigns them to the activity's fields. It also attaches click listeners
 * to the back button and the add-product button. Both listeners call the activity's
 * onViewClicked(View), which receives the clicked view so it can tell the two apart. unbind
 * reverses all of this and can succeed only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TagProductsActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind. A null value marks the binding as released, so a second unbind
   * throws.
   */
  private TagProductsActivity target;

  private View titleLeftView;

  private View btnTagAddProductView;

  /**
   * Id lookups start from the window's decor view, so the activity's content view must already be
   * set.
   */
  public TagProductsActivity_ViewBinding(TagProductsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TagProductsActivity_ViewBinding(final TagProductsActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleSubtitle = Utils.findRequiredViewAsType(source, R.id.title_subtitle, "field 'titleSubtitle'", TextView.class);
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    target.edTp = Utils.findRequiredViewAsType(source, R.id.ed_tp, "field 'edTp'", EditText.class);
    // The clickable views are kept in fields only so that unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tag_add_product, "method 'onViewClicked'");
    btnTagAddProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TagProductsActivity target = this.target;
    // A second unbind fails loudly rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleSubtitle = null;
    target.rvSimple = null;
    target.srlSimple = null;
    target.edTp = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    btnTagAddProductView.setOnClickListener(null);
    btnTagAddProductView = null;
  }
}
