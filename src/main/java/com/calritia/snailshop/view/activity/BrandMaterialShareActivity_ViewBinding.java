/*
 * Connects the share activity to its layout: it assigns the title text, title bar and picture grid
 * to the activity's fields and sends clicks on the title's left button and on the confirm button
 * to the activity's onViewClicked. Both clickable views are held here so that unbind can clear the
 * listeners along with the fields, and only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class BrandMaterialShareActivity_ViewBinding implements Unbinder {
  private BrandMaterialShareActivity target;

  private View titleLeftView;

  private View confirmView;

  public BrandMaterialShareActivity_ViewBinding(BrandMaterialShareActivity target) {
    // The window's decor view is the default root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BrandMaterialShareActivity_ViewBinding(final BrandMaterialShareActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvBmSharePic = Utils.findRequiredViewAsType(source, R.id.rv_bm_share_pic, "field 'rvBmSharePic'", RecyclerView.class);
    // The back and confirm views have no fields on the activity; they are found only to attach
    // clicks, and onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bm_share_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BrandMaterialShareActivity target = this.target;
    // Calling unbind a second time fails, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.rvBmSharePic = null;

    // Removing the listeners drops the views' references to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
