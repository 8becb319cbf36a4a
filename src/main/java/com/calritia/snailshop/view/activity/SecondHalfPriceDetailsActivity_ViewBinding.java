/*
 * Connects the views of a details screen to fields of the activity and sends clicks on seven views
 * to the activity's single onViewClicked handler. The constructor looks up each view by resource
 * id under a source view, casts it to the field's type and, for clickable views, keeps its own
 * reference and attaches a listener. unbind later clears the activity's fields, detaches those
 * listeners and drops the references. Binding and unbinding each happen once per instance: a
 * second unbind throws.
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

public class SecondHalfPriceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks bindings that were already
   * cleared.
   */
  private SecondHalfPriceDetailsActivity target;

  /**
   * Each clickable view is held here, apart from the activity's fields, so unbind can remove its
   * listener even when the activity has no field for it.
   */
  private View titleRightImgView;

  private View tvShpDetailsEditView;

  private View tvShpDetailsAction1View;

  private View tvShpDetailsAction2View;

  private View tvShpDetailsAllProductsView;

  private View titleLeftView;

  private View vShpDetailProductsView;

  /**
   * Uses the window's decor view as the source, so every id is searched across the whole window.
   */
  public SecondHalfPriceDetailsActivity_ViewBinding(SecondHalfPriceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondHalfPriceDetailsActivity_ViewBinding(final SecondHalfPriceDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception if the id is absent or the view is of another type; the
    // quoted text names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The found view is used three times: cast into the activity's field, kept for unbind, and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgView = view;
    // The debouncing listener drops a click that arrives before the previous click's frame has
    // been handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener passes the clicked view through, so onViewClicked must tell the seven
        // views apart by their id.
        target.onViewClicked(clickedView);
      }
    });
    target.rvShpDetailsProducts = Utils.findRequiredViewAsType(source, R.id.rv_shp_detail_products, "field 'rvShpDetailsProducts'", RecyclerView.class);
    target.tvShpDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_shp_detail_name, "field 'tvShpDetailsName'", TextView.class);
    target.tvShpDetailsForm = Utils.findRequiredViewAsType(source, R.id.tv_shp_detail_form, "field 'tvShpDetailsForm'", TextView.class);
    target.tvShpDetailsRang = Utils.findRequiredViewAsType(source, R.id.tv_shp_detail_rang, "field 'tvShpDetailsRang'", TextView.class);
    target.tvShpDetailsMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_shp_detail_member_level, "field 'tvShpDetailsMemberLevel'", TextView.class);
    target.tvShpDetailsDate = Utils.findRequiredViewAsType(source, R.id.tv_shp_detail_date, "field 'tvShpDetailsDate'", TextView.class);
    target.tvShpDetailsDiscountByCard = Utils.findRequiredViewAsType(source, R.id.tv_shp_detail_discount_by_card, "field 'tvShpDetailsDiscountByCard'", TextView.class);
    target.tvShpDetailsDesc = Utils.findRequiredViewAsType(source, R.id.tv_shp_detail_desc, "field 'tvShpDetailsDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shp_detail_edit, "field 'tvShpDetailsEdit' and method 'onViewClicked'");
    target.tvShpDetailsEdit = Utils.castView(view, R.id.tv_shp_detail_edit, "field 'tvShpDetailsEdit'", TextView.class);
    tvShpDetailsEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shp_detail_action_1, "field 'tvShpDetailsAction1' and method 'onViewClicked'");
    target.tvShpDetailsAction1 = Utils.castView(view, R.id.tv_shp_detail_action_1, "field 'tvShpDetailsAction1'", TextView.class);
    tvShpDetailsAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shp_detail_action_2, "field 'tvShpDetailsAction2' and method 'onViewClicked'");
    target.tvShpDetailsAction2 = Utils.castView(view, R.id.tv_shp_detail_action_2, "field 'tvShpDetailsAction2'", TextView.class);
    tvShpDetailsAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shp_detail_all_products, "field 'tvShpDetailsAllProducts' and method 'onViewClicked'");
    target.tvShpDetailsAllProducts = Utils.castView(view, R.id.tv_shp_detail_all_products, "field 'tvShpDetailsAllProducts'", TextView.class);
    tvShpDetailsAllProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvShpDetailsProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_shp_detail_product_title, "field 'tvShpDetailsProductTitle'", TextView.class);
    // title_left and v_shp_detail_products get only a listener and no field on the activity, so
    // unbind clears just the stored reference for them.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_shp_detail_products, "method 'onViewClicked'");
    vShpDetailProductsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled first, so the guard below rejects any
    // later call.
    SecondHalfPriceDetailsActivity target = this.target;
    // A second unbind on the same binding fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; code reading them
    // afterwards sees null.
    target.titleName = null;
    target.titleRightImg = null;
    target.rvShpDetailsProducts = null;
    target.tvShpDetailsName = null;
    target.tvShpDetailsForm = null;
    target.tvShpDetailsRang = null;
    target.tvShpDetailsMemberLevel = null;
    target.tvShpDetailsDate = null;
    target.tvShpDetailsDiscountByCard = null;
    target.tvShpDetailsDesc = null;
    target.tvShpDetailsEdit = null;
    target.tvShpDetailsAction1 = null;
    target.tvShpDetailsAction2 = null;
    target.tvShpDetailsAllProducts = null;
    target.tvShpDetailsProductTitle = null;

    // Removing the listeners matters because each anonymous listener captures the activity, which
    // would otherwise stay reachable from the views.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    tvShpDetailsEditView.setOnClickListener(null);
    tvShpDetailsEditView = null;
    tvShpDetailsAction1View.setOnClickListener(null);
    tvShpDetailsAction1View = null;
    tvShpDetailsAction2View.setOnClickListener(null);
    tvShpDetailsAction2View = null;
    tvShpDetailsAllProductsView.setOnClickListener(null);
    tvShpDetailsAllProductsView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    vShpDetailProductsView.setOnClickListener(null);
    vShpDetailProductsView = null;
  }
}
