/*
 * Binds the activity's layout views to its fields and routes their clicks to one handler. The
 * constructor looks up each required view under a root view and stores a typed reference in a
 * field of the target. Twelve of those views also get a debounced click listener, and every
 * listener calls target.onViewClicked with the view that was clicked. This binder keeps those
 * twelve views in its own fields so unbind can detach their listeners. The binding is one-shot:
 * construct it once the layout is in place, call unbind once at teardown, and a second unbind
 * throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;
import com.zcw.togglebutton.ToggleButton;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. It is set to null by unbind, and that null is
   * how a repeated unbind is detected.
   */
  private CreateGroupActivity target;

  /**
   * Each of the twelve View fields below is kept only so unbind can remove its click listener. For
   * goods list, fixed tip, free tip, top and range the target has no field, so these are the only
   * references to those views.
   */
  private View titleLeftView;

  private View rlCreateGroupStartTimeView;

  private View rlCreateGroupEndTimeView;

  private View rlCreateGroupJoinMemberView;

  private View ivCreateGroupGoodsPicView;

  private View tvCreateGroupPreviewView;

  private View tvCreateGroupDetailsAutoView;

  private View rlCreateGroupGoodsListView;

  private View flCreateGroupFixedTipView;

  private View flCreateGroupFreeTipView;

  private View llCreateGroupTopView;

  private View rlCreateGroupRangeView;

  /**
   * Uses the window's decor view as the search root. The activity's content view must already be
   * set, or the first required lookup fails with an exception.
   */
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous listeners can capture it. Every lookup below searches
   * only the hierarchy under source.
   */
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    // One local variable is reused for every view that needs both a field and a listener, because
    // the same found view is cast into the field, kept for unbind and given its listener.
    View view;
    // The description string is used only in the exception message when no view under source has
    // this id, so a layout missing the id fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout. A layout change that swaps the view
    // type breaks binding at this point.
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    titleLeftView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap calls the handler once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All twelve listeners call the same method, so onViewClicked must tell the views apart,
        // typically by clicked.getId().
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. It is used for views
    // that need a field but no listener.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.edCreateGroupName = Utils.findRequiredViewAsType(source, R.id.ed_create_group_name, "field 'edCreateGroupName'", ClearEditText.class);
    target.tvCreateGroupStartTime = Utils.findRequiredViewAsType(source, R.id.tv_create_group_start_time, "field 'tvCreateGroupStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_create_group_start_time, "field 'rlCreateGroupStartTime' and method 'onViewClicked'");
    target.rlCreateGroupStartTime = Utils.castView(view, R.id.rl_create_group_start_time, "field 'rlCreateGroupStartTime'", RelativeLayout.class);
    rlCreateGroupStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCreateGroupEndTime = Utils.findRequiredViewAsType(source, R.id.tv_create_group_end_time, "field 'tvCreateGroupEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_create_group_end_time, "field 'rlCreateGroupEndTime' and method 'onViewClicked'");
    target.rlCreateGroupEndTime = Utils.castView(view, R.id.rl_create_group_end_time, "field 'rlCreateGroupEndTime'", RelativeLayout.class);
    rlCreateGroupEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCreateGroupGoodsList = Utils.findRequiredViewAsType(source, R.id.tv_create_group_goods_list, "field 'tvCreateGroupGoodsList'", TextView.class);
    target.llCreateGroupGoodsList = Utils.findRequiredViewAsType(source, R.id.ll_create_group_goods_list, "field 'llCreateGroupGoodsList'", LinearLayout.class);
    target.edCreateGroupTotalPrice = Utils.findRequiredViewAsType(source, R.id.ed_create_group_total_price, "field 'edCreateGroupTotalPrice'", ClearEditText.class);
    target.edCreateGroupFreeTotalPrice = Utils.findRequiredViewAsType(source, R.id.ed_create_group_free_total_price, "field 'edCreateGroupFreeTotalPrice'", ClearEditText.class);
    target.tvCreateGroupJoinMember = Utils.findRequiredViewAsType(source, R.id.tv_create_group_join_member, "field 'tvCreateGroupJoinMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_create_group_join_member, "field 'rlCreateGroupJoinMember' and method 'onViewClicked'");
    target.rlCreateGroupJoinMember = Utils.castView(view, R.id.rl_create_group_join_member, "field 'rlCreateGroupJoinMember'", RelativeLayout.class);
    rlCreateGroupJoinMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three toggle buttons bound below (score, fixed, free) get no click listener here. Any
    // reaction to their state has to be set up by the activity itself.
    target.tbCreateGroupScore = Utils.findRequiredViewAsType(source, R.id.tb_create_group_score, "field 'tbCreateGroupScore'", ToggleButton.class);
    target.edCreateGroupScore = Utils.findRequiredViewAsType(source, R.id.ed_create_group_score, "field 'edCreateGroupScore'", EditText.class);
    target.edCreateGroupContent = Utils.findRequiredViewAsType(source, R.id.ed_create_group_content, "field 'edCreateGroupContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_create_group_goods_pic, "field 'ivCreateGroupGoodsPic' and method 'onViewClicked'");
    target.ivCreateGroupGoodsPic = Utils.castView(view, R.id.iv_create_group_goods_pic, "field 'ivCreateGroupGoodsPic'", ImageView.class);
    ivCreateGroupGoodsPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_group_preview, "field 'tvCreateGroupPreview' and method 'onViewClicked'");
    target.tvCreateGroupPreview = Utils.castView(view, R.id.tv_create_group_preview, "field 'tvCreateGroupPreview'", TextView.class);
    tvCreateGroupPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlCreateGroupScore = Utils.findRequiredViewAsType(source, R.id.rl_create_group_score, "field 'rlCreateGroupScore'", RelativeLayout.class);
    target.llCreateGroupRoot = Utils.findRequiredViewAsType(source, R.id.ll_create_group_root, "field 'llCreateGroupRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_create_group_details_auto, "field 'tvCreateGroupDetailsAuto' and method 'onViewClicked'");
    target.tvCreateGroupDetailsAuto = Utils.castView(view, R.id.tv_create_group_details_auto, "field 'tvCreateGroupDetailsAuto'", TextView.class);
    tvCreateGroupDetailsAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tbCreateGroupFixed = Utils.findRequiredViewAsType(source, R.id.tb_create_group_fixed, "field 'tbCreateGroupFixed'", ToggleButton.class);
    target.llCreateGroupFree = Utils.findRequiredViewAsType(source, R.id.ll_create_group_free, "field 'llCreateGroupFree'", LinearLayout.class);
    target.tbCreateGroupFree = Utils.findRequiredViewAsType(source, R.id.tb_create_group_free, "field 'tbCreateGroupFree'", ToggleButton.class);
    target.ivCreateGroupTopArrow = Utils.findRequiredViewAsType(source, R.id.iv_create_group_top_arrow, "field 'ivCreateGroupTopArrow'", ImageView.class);
    // Only the reference is bound here. The adapter and layout manager are not set here.
    target.rvCreateGroupFree = Utils.findRequiredViewAsType(source, R.id.rv_create_group_free, "field 'rvCreateGroupFree'", RecyclerView.class);
    target.edCreateGroupFreight = Utils.findRequiredViewAsType(source, R.id.ed_create_group_freight, "field 'edCreateGroupFreight'", ClearEditText.class);
    target.rlCreateGroupFreight = Utils.findRequiredViewAsType(source, R.id.rl_create_group_freight, "field 'rlCreateGroupFreight'", RelativeLayout.class);
    target.edCreateGroupCommission = Utils.findRequiredViewAsType(source, R.id.ed_create_group_commission, "field 'edCreateGroupCommission'", ClearEditText.class);
    target.tbCreateGroupDiscountByCard = Utils.findRequiredViewAsType(source, R.id.tb_create_group_discount_by_card, "field 'tbCreateGroupDiscountByCard'", ToggleButton.class);
    target.tvCreateGroupRange = Utils.findRequiredViewAsType(source, R.id.tv_create_group_range, "field 'tvCreateGroupRange'", TextView.class);
    target.tbCreateGroupPointByCard = Utils.findRequiredViewAsType(source, R.id.tb_create_group_point_by_card, "field 'tbCreateGroupPointByCard'", ToggleButton.class);
    // Binds a method only, with no target field, so the message names just the method. The view
    // reference exists only in rlCreateGroupGoodsListView.
    view = Utils.findRequiredView(source, R.id.rl_create_group_goods_list, "method 'onViewClicked'");
    rlCreateGroupGoodsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_create_group_fixed_tip, "method 'onViewClicked'");
    flCreateGroupFixedTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_create_group_free_tip, "method 'onViewClicked'");
    flCreateGroupFreeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Clicks on this row reach onViewClicked; the top arrow image bound above is only a field and
    // gets no listener of its own.
    view = Utils.findRequiredView(source, R.id.ll_create_group_top, "method 'onViewClicked'");
    llCreateGroupTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_create_group_range, "method 'onViewClicked'");
    rlCreateGroupRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing this.target, because the field clearing below
    // still needs it.
    CreateGroupActivity target = this.target;
    // Guards against a second unbind. Once this.target is null, the bindings have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a call that fails partway through still counts as unbound and cannot be
    // repeated.
    this.target = null;

    // Nulling the 32 bound fields lets the activity stop referencing its views. Activity code that
    // reads any of these fields after unbind gets null.
    target.titleLeft = null;
    target.titleName = null;
    target.edCreateGroupName = null;
    target.tvCreateGroupStartTime = null;
    target.rlCreateGroupStartTime = null;
    target.tvCreateGroupEndTime = null;
    target.rlCreateGroupEndTime = null;
    target.tvCreateGroupGoodsList = null;
    target.llCreateGroupGoodsList = null;
    target.edCreateGroupTotalPrice = null;
    target.edCreateGroupFreeTotalPrice = null;
    target.tvCreateGroupJoinMember = null;
    target.rlCreateGroupJoinMember = null;
    target.tbCreateGroupScore = null;
    target.edCreateGroupScore = null;
    target.edCreateGroupContent = null;
    target.ivCreateGroupGoodsPic = null;
    target.tvCreateGroupPreview = null;
    target.rlCreateGroupScore = null;
    target.llCreateGroupRoot = null;
    target.tvCreateGroupDetailsAuto = null;
    target.tbCreateGroupFixed = null;
    target.llCreateGroupFree = null;
    target.tbCreateGroupFree = null;
    target.ivCreateGroupTopArrow = null;
    target.rvCreateGroupFree = null;
    target.edCreateGroupFreight = null;
    target.rlCreateGroupFreight = null;
    target.edCreateGroupCommission = null;
    target.tbCreateGroupDiscountByCard = null;
    target.tvCreateGroupRange = null;
    target.tbCreateGroupPointByCard = null;

    // Each listener captures the target, so removing it keeps the views from holding the activity.
    // Removal needs the twelve stored references, which are then nulled.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    rlCreateGroupStartTimeView.setOnClickListener(null);
    rlCreateGroupStartTimeView = null;
    rlCreateGroupEndTimeView.setOnClickListener(null);
    rlCreateGroupEndTimeView = null;
    rlCreateGroupJoinMemberView.setOnClickListener(null);
    rlCreateGroupJoinMemberView = null;
    ivCreateGroupGoodsPicView.setOnClickListener(null);
    ivCreateGroupGoodsPicView = null;
    tvCreateGroupPreviewView.setOnClickListener(null);
    tvCreateGroupPreviewView = null;
    tvCreateGroupDetailsAutoView.setOnClickListener(null);
    tvCreateGroupDetailsAutoView = null;
    rlCreateGroupGoodsListView.setOnClickListener(null);
    rlCreateGroupGoodsListView = null;
    flCreateGroupFixedTipView.setOnClickListener(null);
    flCreateGroupFixedTipView = null;
    flCreateGroupFreeTipView.setOnClickListener(null);
    flCreateGroupFreeTipView = null;
    llCreateGroupTopView.setOnClickListener(null);
    llCreateGroupTopView = null;
    // The range row is the last of the twelve detached. Any click-bound view added to the
    // constructor needs a matching pair of lines here.
    rlCreateGroupRangeView.setOnClickListener(null);
    rlCreateGroupRangeView = null;
  }
}
