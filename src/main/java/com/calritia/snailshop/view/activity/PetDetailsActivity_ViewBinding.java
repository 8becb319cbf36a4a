/*
 * Attaches a PetDetailsActivity to its content layout. It stores the title bar, title text,
 * RecyclerView, refresh layout and bottom image in the activity's fields, and routes clicks on the
 * title_left container to onViewClicked(View). Views inside the list header are not looked up
 * here; the Header binding handles those. unbind nulls the fields and detaches the listener.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PetDetailsActivity_ViewBinding implements Unbinder {
  private PetDetailsActivity target;

  private View viewPetDetailsTitleLeft;

  public PetDetailsActivity_ViewBinding(PetDetailsActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PetDetailsActivity_ViewBinding(final PetDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ivPetDetailsBottomLayer = Utils.findRequiredViewAsType(source, R.id.iv_pet_details_bottom_layer, "field 'ivPetDetailsBottomLayer'", ImageView.class);
    // The title_left view is looked up once and used twice: cast to LinearLayout for the field,
    // and kept as-is so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.pet_details_title_left, "field 'petDetailsTitleLeft' and method 'onViewClicked'");
    target.petDetailsTitleLeft = Utils.castView(view, R.id.pet_details_title_left, "field 'petDetailsTitleLeft'", LinearLayout.class);
    viewPetDetailsTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through because onViewClicked chooses its action by comparing
        // the view id.
        target.onViewClicked(v);
      }
    });
    target.petDetailsTitle = Utils.findRequiredViewAsType(source, R.id.pet_details_title, "field 'petDetailsTitle'", TextView.class);
    target.rvPetDetails = Utils.findRequiredViewAsType(source, R.id.rv_pet_details, "field 'rvPetDetails'", RecyclerView.class);
    target.srlPetDetails = Utils.findRequiredViewAsType(source, R.id.srl_pet_details, "field 'srlPetDetails'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PetDetailsActivity target = this.target;
    // A second call throws, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPetDetailsBottomLayer = null;
    target.petDetailsTitleLeft = null;
    target.petDetailsTitle = null;
    target.rvPetDetails = null;
    target.srlPetDetails = null;

    viewPetDetailsTitleLeft.setOnClickListener(null);
    viewPetDetailsTitleLeft = null;
  }
}
