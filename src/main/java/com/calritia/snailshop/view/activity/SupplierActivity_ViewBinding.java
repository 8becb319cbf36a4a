/*
 * Binds the supplier list screen's title, search, list and refresh views into SupplierActivity's
 * fields and sends clicks on the title's left area and add icon to onViewClicked. unbind nulls
 * those fields, removes both listeners and throws if called a second time.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SupplierActivity_ViewBinding implements Unbinder {
  private SupplierActivity target;

  /**
   * Kept only so unbind can detach the listeners; title_left has no field in the activity.
   */
  private View viewTitleRightImg;

  private View viewTitleLeft;

  public SupplierActivity_ViewBinding(SupplierActivity target) {
    // The decor view is the lookup root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SupplierActivity_ViewBinding(final SupplierActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleSubtitle = Utils.findRequiredViewAsType(source, R.id.title_subtitle, "field 'titleSubtitle'", TextView.class);
    // The add icon is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    viewTitleRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edSupplierSearch = Utils.findRequiredViewAsType(source, R.id.ed_supplier_search, "field 'edSupplierSearch'", ClearEditText.class);
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    // A layout without title_left makes this lookup throw, even though only its click is used.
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
    SupplierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws instead of touching views that are already
    // nulled.
    this.target = null;

    target.titleName = null;
    target.titleSubtitle = null;
    target.titleRightImg = null;
    target.edSupplierSearch = null;
    target.rvSimple = null;
    target.srlSimple = null;

    viewTitleRightImg.setOnClickListener(null);
    viewTitleRightImg = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
