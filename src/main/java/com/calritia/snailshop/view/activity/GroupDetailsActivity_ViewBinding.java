/*
 * Connects GroupDetailsActivity to its layout: it looks up each required view by id, casts it, and
 * stores it in the activity's fields. Six views (title left, title right image, edit, the two
 * bottom buttons and the goods-list area) share a listener that forwards to onViewClicked(View).
 * The activity must therefore tell these clicks apart by the clicked view's id. The constructor
 * must run after the content view is set, or the lookups fail. unbind is the reverse step: it
 * nulls every field and detaches every listener, and it may be called only once.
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

public class GroupDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private GroupDetailsActivity target;

  /**
   * The click views are held only so unbind can remove their listeners later.
   */
  private View titleLeftClickView;
  private View titleRightImgClickView;
  private View tvEditClickView;
  private View bottomButton1ClickView;
  private View bottomButton2ClickView;
  /**
   * This one has no matching field on the activity, so this reference is the only handle unbind
   * has on it.
   */
  private View goodListClickView;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set.
   */
  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupDetailsActivity_ViewBinding(final GroupDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is absent,
    // and castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    titleLeftClickView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable runs on the main thread,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Lookup and cast happen in one call here, because this view needs only a field and no click
    // listener.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivGroupDetailsBanner = Utils.findRequiredViewAsType(source, R.id.iv_group_details_banner, "field 'ivGroupDetailsBanner'", ImageView.class);
    target.tvGroupDetailsBannerTime = Utils.findRequiredViewAsType(source, R.id.tv_group_details_banner_time, "field 'tvGroupDetailsBannerTime'", TextView.class);
    target.rvGroupDetailsGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_group_details_goods_list, "field 'rvGroupDetailsGoodsList'", RecyclerView.class);
    target.tvGroupDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_group_details_name, "field 'tvGroupDetailsName'", TextView.class);
    target.tvGroupDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_details_price, "field 'tvGroupDetailsPrice'", TextView.class);
    target.tvGroupDetailsRule = Utils.findRequiredViewAsType(source, R.id.tv_group_details_rule, "field 'tvGroupDetailsRule'", TextView.class);
    target.tvGroupDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_group_details_time, "field 'tvGroupDetailsTime'", TextView.class);
    target.tvGroupDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_group_details_content, "field 'tvGroupDetailsContent'", TextView.class);
    // The edit text view is both stored and made clickable, routed to the same onViewClicked(View)
    // as the title buttons.
    view = Utils.findRequiredView(source, R.id.tv_group_details_edit, "field 'tvGroupDetailsEdit' and method 'onViewClicked'");
    target.tvGroupDetailsEdit = Utils.castView(view, R.id.tv_group_details_edit, "field 'tvGroupDetailsEdit'", TextView.class);
    tvEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_details_bottom_button1, "field 'tvGroupDetailsBottomButton1' and method 'onViewClicked'");
    target.tvGroupDetailsBottomButton1 = Utils.castView(view, R.id.tv_group_details_bottom_button1, "field 'tvGroupDetailsBottomButton1'", TextView.class);
    bottomButton1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_details_bottom_button2, "field 'tvGroupDetailsBottomButton2' and method 'onViewClicked'");
    target.tvGroupDetailsBottomButton2 = Utils.castView(view, R.id.tv_group_details_bottom_button2, "field 'tvGroupDetailsBottomButton2'", TextView.class);
    bottomButton2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llgrGoupDetailsBottomButton = Utils.findRequiredViewAsType(source, R.id.llgr_goup_details_bottom_button, "field 'llgrGoupDetailsBottomButton'", LinearLayout.class);
    target.llGroupDetailsGoodsList = Utils.findRequiredViewAsType(source, R.id.ll_group_details_goods_list, "field 'llGroupDetailsGoodsList'", LinearLayout.class);
    target.tvGroupDetailsType = Utils.findRequiredViewAsType(source, R.id.tv_group_details_type, "field 'tvGroupDetailsType'", TextView.class);
    target.tvGroupDetailsPointRule = Utils.findRequiredViewAsType(source, R.id.tv_group_details_point_rule, "field 'tvGroupDetailsPointRule'", TextView.class);
    target.tvGroupDetailsCommission = Utils.findRequiredViewAsType(source, R.id.tv_group_details_commission, "field 'tvGroupDetailsCommission'", TextView.class);
    target.tvGroupDetailsDiscountByCard = Utils.findRequiredViewAsType(source, R.id.tv_group_details_discount_by_card, "field 'tvGroupDetailsDiscountByCard'", TextView.class);
    target.tvGroupDetailsRange = Utils.findRequiredViewAsType(source, R.id.tv_group_details_range, "field 'tvGroupDetailsRange'", TextView.class);
    // Only a listener is attached here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.view_group_details_good_list, "method 'onViewClicked'");
    goodListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared before anything else, so a repeated unbind finds null and throws
    // instead of running twice.
    GroupDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields sees null, so it must not run once
    // the bindings are cleared.
    target.titleLeft = null;
    target.titleName = null;
    target.titleRightImg = null;
    target.ivGroupDetailsBanner = null;
    target.tvGroupDetailsBannerTime = null;
    target.rvGroupDetailsGoodsList = null;
    target.tvGroupDetailsName = null;
    target.tvGroupDetailsPrice = null;
    target.tvGroupDetailsRule = null;
    target.tvGroupDetailsTime = null;
    target.tvGroupDetailsContent = null;
    target.tvGroupDetailsEdit = null;
    target.tvGroupDetailsBottomButton1 = null;
    target.tvGroupDetailsBottomButton2 = null;
    target.llgrGoupDetailsBottomButton = null;
    target.llGroupDetailsGoodsList = null;
    target.tvGroupDetailsType = null;
    target.tvGroupDetailsPointRule = null;
    target.tvGroupDetailsCommission = null;
    target.tvGroupDetailsDiscountByCard = null;
    target.tvGroupDetailsRange = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // still-living views.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    titleRightImgClickView.setOnClickListener(null);
    titleRightImgClickView = null;
    tvEditClickView.setOnClickListener(null);
    tvEditClickView = null;
    bottomButton1ClickView.setOnClickListener(null);
    bottomButton1ClickView = null;
    bottomButton2ClickView.setOnClickListener(null);
    bottomButton2ClickView = null;
    goodListClickView.setOnClickListener(null);
    goodListClickView = null;
  }
}
