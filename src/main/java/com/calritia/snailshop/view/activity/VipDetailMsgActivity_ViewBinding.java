/*
 * Connects the views of a VIP detail layout to fields of VipDetailMsgActivity, and sends clicks on
 * many of them to the activity's one onViewClicked method, under Butter Knife's Unbinder contract.
 * The two-argument constructor finds each view by resource id under a root view and casts it to
 * the field's type. For a clickable view it also keeps a private reference and attaches a
 * debouncing listener. unbind undoes this: it nulls the activity's fields, detaches each listener
 * and drops the private references. Build once, then unbind at most once, because a second unbind
 * throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Binds a single activity instance. The private View fields exist only so that unbind can reach
 * the views whose listeners it must remove.
 */
public class VipDetailMsgActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null. unbind also uses that null as its
   * "already cleared" marker.
   */
  private VipDetailMsgActivity target;

  /**
   * Each View field here holds a view that got a click listener. It is kept as a plain View
   * because unbind only needs setOnClickListener, not the typed field on the activity.
   */
  private View llVipDetailBackView;

  private View llVipDetailMoreView;

  private View tvVipDetailEditView;

  private View llVipDetailContentView;

  private View tvVipDetailCardNameView;

  private View tvVipDetailBalanceView;

  private View tvVipDetailOnceCardView;

  private View tvVipDetailShopWindowView;

  private View tvVipDetailSpendingView;

  private View tvVipDetailIntegralView;

  private View tvVipDetailArrearsView;

  private View tvVipDetailPasswordView;

  private View tvVipDetailMessageView;

  private View tvVipDetailLvUpView;

  private View tvVipDetailMsgPushView;

  private View llVipDetailTagView;

  private View tvVipDetailRechargeCardView;

  private View tvVipDetailRechargeBalanceView;

  private View tvVipDetailCashierView;

  private View clVipDetailPhoneView;

  private View tvVipDetailAnalysisView;

  private View tvVipDetailCouponView;

  private View tvVipDetailShoppingCardView;

  private View tvSparePhoneView;

  /**
   * This field and ivVipDetailBalanceView below have no matching field on the activity. So this
   * binding's reference is the only one unbind can use to detach their listeners.
   */
  private View tvVipDetailLvLogView;

  private View ivVipDetailBalanceView;

  /**
   * Uses the window's decor view as the search root. The lookups therefore only succeed once the
   * activity's layout has been placed in its window. Otherwise the first required lookup throws.
   */
  public VipDetailMsgActivity_ViewBinding(VipDetailMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup in a fixed order, and each lookup is required. If an id is missing, or the
   * view has the wrong type, the library throws an exception whose message includes the quoted
   * description. Fields assigned before that point stay set, and this.target is already non-null.
   */
  public VipDetailMsgActivity_ViewBinding(final VipDetailMsgActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. It carries the untyped view from lookup to
    // cast, then to the private field, then to listener setup.
    View view;
    // Clickable fields are bound in two steps, find and then cast, because the same view is also
    // needed untyped for the private reference and the listener. The description names both the
    // field and the method, so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.ll_vip_detail_back, "field 'llVipDetailBack' and method 'onViewClicked'");
    target.llVipDetailBack = Utils.castView(view, R.id.ll_vip_detail_back, "field 'llVipDetailBack'", LinearLayout.class);
    llVipDetailBackView = view;
    // The library's debouncing listener drops a click that arrives before the reset it posts after
    // the previous click. That flag is shared by all such listeners, so two near-simultaneous taps
    // on different views reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler in this constructor forwards the clicked view unchanged. onViewClicked
        // must therefore tell the sources apart by the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one call. No private
    // reference is kept because there is no listener to remove later.
    target.tvVipDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_detail_title, "field 'tvVipDetailTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip_detail_more, "field 'llVipDetailMore' and method 'onViewClicked'");
    target.llVipDetailMore = Utils.castView(view, R.id.ll_vip_detail_more, "field 'llVipDetailMore'", LinearLayout.class);
    llVipDetailMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_edit, "field 'tvVipDetailEdit' and method 'onViewClicked'");
    target.tvVipDetailEdit = Utils.castView(view, R.id.tv_vip_detail_edit, "field 'tvVipDetailEdit'", TextView.class);
    tvVipDetailEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar container is bound as a RelativeLayout. If the layout declares another class
    // at this id, the cast fails.
    target.rlVipDetailTitle = Utils.findRequiredViewAsType(source, R.id.rl_vip_detail_title, "field 'rlVipDetailTitle'", RelativeLayout.class);
    target.ivVipDetailImage = Utils.findRequiredViewAsType(source, R.id.iv_vip_detail_image, "field 'ivVipDetailImage'", ImageView.class);
    target.tvVipDetailName = Utils.findRequiredViewAsType(source, R.id.tv_vip_detail_name, "field 'tvVipDetailName'", TextView.class);
    target.tvVipDetailCard = Utils.findRequiredViewAsType(source, R.id.tv_vip_detail_card, "field 'tvVipDetailCard'", TextView.class);
    target.tvVipDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_vip_detail_phone, "field 'tvVipDetailPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip_detail_content, "field 'llVipDetailContent' and method 'onViewClicked'");
    target.llVipDetailContent = Utils.castView(view, R.id.ll_vip_detail_content, "field 'llVipDetailContent'", LinearLayout.class);
    llVipDetailContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The consumption chart must be a PieChart from the charting library. The cast is checked at
    // bind time, so a mismatch fails here rather than later in the activity.
    target.pcVipDetailConsumption = Utils.findRequiredViewAsType(source, R.id.pc_vip_detail_consumption, "field 'pcVipDetailConsumption'", PieChart.class);
    target.tvVipDetailAnalysisAmount = Utils.findRequiredViewAsType(source, R.id.tv_vip_detail_analysis_amount, "field 'tvVipDetailAnalysisAmount'", TextView.class);
    target.tvVipDetailAnalysisCount = Utils.findRequiredViewAsType(source, R.id.tv_vip_detail_analysis_count, "field 'tvVipDetailAnalysisCount'", TextView.class);
    // Only the RecyclerView itself is bound here. Adapters and layout managers are not set by this
    // binding.
    target.rvVipDetailAnalysis = Utils.findRequiredViewAsType(source, R.id.rv_vip_detail_analysis, "field 'rvVipDetailAnalysis'", RecyclerView.class);
    // The card-name text is clickable, while its container llVipDetailCard, bound next, is
    // display-only. Taps on the container's other areas do not reach onViewClicked through this
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_cardName, "field 'tvVipDetailCardName' and method 'onViewClicked'");
    target.tvVipDetailCardName = Utils.castView(view, R.id.tv_vip_detail_cardName, "field 'tvVipDetailCardName'", TextView.class);
    tvVipDetailCardNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llVipDetailCard = Utils.findRequiredViewAsType(source, R.id.ll_vip_detail_card, "field 'llVipDetailCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_balance, "field 'tvVipDetailBalance' and method 'onViewClicked'");
    target.tvVipDetailBalance = Utils.castView(view, R.id.tv_vip_detail_balance, "field 'tvVipDetailBalance'", TextView.class);
    tvVipDetailBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_once_card, "field 'tvVipDetailOnceCard' and method 'onViewClicked'");
    target.tvVipDetailOnceCard = Utils.castView(view, R.id.tv_vip_detail_once_card, "field 'tvVipDetailOnceCard'", TextView.class);
    tvVipDetailOnceCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_shop_window, "field 'tvVipDetailShopWindow' and method 'onViewClicked'");
    target.tvVipDetailShopWindow = Utils.castView(view, R.id.tv_vip_detail_shop_window, "field 'tvVipDetailShopWindow'", TextView.class);
    tvVipDetailShopWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_spending, "field 'tvVipDetailSpending' and method 'onViewClicked'");
    target.tvVipDetailSpending = Utils.castView(view, R.id.tv_vip_detail_spending, "field 'tvVipDetailSpending'", TextView.class);
    tvVipDetailSpendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_integral, "field 'tvVipDetailIntegral' and method 'onViewClicked'");
    target.tvVipDetailIntegral = Utils.castView(view, R.id.tv_vip_detail_integral, "field 'tvVipDetailIntegral'", TextView.class);
    tvVipDetailIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_arrears, "field 'tvVipDetailArrears' and method 'onViewClicked'");
    target.tvVipDetailArrears = Utils.castView(view, R.id.tv_vip_detail_arrears, "field 'tvVipDetailArrears'", TextView.class);
    tvVipDetailArrearsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrow beside the arrears entry gets no listener. Only the arrears text view above is
    // clickable.
    target.ivVipDetailArrowArrears = Utils.findRequiredViewAsType(source, R.id.iv_vip_detail_arrow_arrears, "field 'ivVipDetailArrowArrears'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_password, "field 'tvVipDetailPassword' and method 'onViewClicked'");
    target.tvVipDetailPassword = Utils.castView(view, R.id.tv_vip_detail_password, "field 'tvVipDetailPassword'", TextView.class);
    tvVipDetailPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvVipDetailPsw is a separate display view from the clickable tvVipDetailPassword above. Each
    // has its own id and its own field.
    target.tvVipDetailPsw = Utils.findRequiredViewAsType(source, R.id.tv_vip_detail_psw, "field 'tvVipDetailPsw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_message, "field 'tvVipDetailMessage' and method 'onViewClicked'");
    target.tvVipDetailMessage = Utils.castView(view, R.id.tv_vip_detail_message, "field 'tvVipDetailMessage'", TextView.class);
    tvVipDetailMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_lv_up, "field 'tvVipDetailLvUp' and method 'onViewClicked'");
    target.tvVipDetailLvUp = Utils.castView(view, R.id.tv_vip_detail_lv_up, "field 'tvVipDetailLvUp'", TextView.class);
    tvVipDetailLvUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_msg_push, "field 'tvVipDetailMsgPush' and method 'onViewClicked'");
    target.tvVipDetailMsgPush = Utils.castView(view, R.id.tv_vip_detail_msg_push, "field 'tvVipDetailMsgPush'", TextView.class);
    tvVipDetailMsgPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Address, remark, pets list and tag list are display-only. The tag row's click is handled by
    // the surrounding llVipDetailTag bound below.
    target.tvVipDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_vip_detail_address, "field 'tvVipDetailAddress'", TextView.class);
    target.tvVipDetailMark = Utils.findRequiredViewAsType(source, R.id.tv_vip_detail_mark, "field 'tvVipDetailMark'", TextView.class);
    target.rvVipDetailPets = Utils.findRequiredViewAsType(source, R.id.rv_vip_detail_pets, "field 'rvVipDetailPets'", RecyclerView.class);
    target.rvVipDetailTag = Utils.findRequiredViewAsType(source, R.id.rv_vip_detail_tag, "field 'rvVipDetailTag'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip_detail_tag, "field 'llVipDetailTag' and method 'onViewClicked'");
    target.llVipDetailTag = Utils.castView(view, R.id.ll_vip_detail_tag, "field 'llVipDetailTag'", LinearLayout.class);
    llVipDetailTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_recharge_card, "field 'tvVipDetailRechargeCard' and method 'onViewClicked'");
    target.tvVipDetailRechargeCard = Utils.castView(view, R.id.tv_vip_detail_recharge_card, "field 'tvVipDetailRechargeCard'", TextView.class);
    tvVipDetailRechargeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_recharge_balance, "field 'tvVipDetailRechargeBalance' and method 'onViewClicked'");
    target.tvVipDetailRechargeBalance = Utils.castView(view, R.id.tv_vip_detail_recharge_balance, "field 'tvVipDetailRechargeBalance'", TextView.class);
    tvVipDetailRechargeBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlTaskBalance is looked up by an id without the vip_detail prefix. It is still required, so
    // the layout must contain it.
    target.rlTaskBalance = Utils.findRequiredViewAsType(source, R.id.rl_task_balance, "field 'rlTaskBalance'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_cashier, "field 'tvVipDetailCashier' and method 'onViewClicked'");
    target.tvVipDetailCashier = Utils.castView(view, R.id.tv_vip_detail_cashier, "field 'tvVipDetailCashier'", TextView.class);
    tvVipDetailCashierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llVipDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_vip_detail_bottom, "field 'llVipDetailBottom'", LinearLayout.class);
    target.rlVipDetailMsgBalance = Utils.findRequiredViewAsType(source, R.id.rl_vip_detail_msg_balance, "field 'rlVipDetailMsgBalance'", RelativeLayout.class);
    target.ivVipDetailPhone = Utils.findRequiredViewAsType(source, R.id.iv_vip_detail_phone, "field 'ivVipDetailPhone'", ImageView.class);
    // This entry is bound as a ConstraintLayout, unlike the other clickable entries, which are
    // TextView or LinearLayout. Its type must match the layout or castView throws.
    view = Utils.findRequiredView(source, R.id.cl_vip_detail_phone, "field 'clVipDetailPhone' and method 'onViewClicked'");
    target.clVipDetailPhone = Utils.castView(view, R.id.cl_vip_detail_phone, "field 'clVipDetailPhone'", ConstraintLayout.class);
    clVipDetailPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_analysis, "field 'tvVipDetailAnalysis' and method 'onViewClicked'");
    target.tvVipDetailAnalysis = Utils.castView(view, R.id.tv_vip_detail_analysis, "field 'tvVipDetailAnalysis'", TextView.class);
    tvVipDetailAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_coupon, "field 'tvVipDetailCoupon' and method 'onViewClicked'");
    target.tvVipDetailCoupon = Utils.castView(view, R.id.tv_vip_detail_coupon, "field 'tvVipDetailCoupon'", TextView.class);
    tvVipDetailCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_shopping_card, "field 'tvVipDetailShoppingCard' and method 'onViewClicked'");
    target.tvVipDetailShoppingCard = Utils.castView(view, R.id.tv_vip_detail_shopping_card, "field 'tvVipDetailShoppingCard'", TextView.class);
    tvVipDetailShoppingCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name tvSparePhone does not follow the id tv_vip_detail_spare_phone. The
    // description strings use the field name, so error messages name tvSparePhone.
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_spare_phone, "field 'tvSparePhone' and method 'onViewClicked'");
    target.tvSparePhone = Utils.castView(view, R.id.tv_vip_detail_spare_phone, "field 'tvSparePhone'", TextView.class);
    tvSparePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last display-only field. Everything after it is bound for clicks only.
    target.tvVipDetailFromStore = Utils.findRequiredViewAsType(source, R.id.tv_vip_detail_from_store, "field 'tvVipDetailFromStore'", TextView.class);
    // The description names only the method, because no activity field receives this view. No cast
    // is done, so any View type at this id is accepted.
    view = Utils.findRequiredView(source, R.id.tv_vip_detail_lv_log, "method 'onViewClicked'");
    tvVipDetailLvLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same click-only pattern as the level log view. The view is still required to exist, even
    // though the activity never holds it.
    view = Utils.findRequiredView(source, R.id.iv_vip_detail_balance, "method 'onViewClicked'");
    ivVipDetailBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up. After this call, any activity code that reads
   * these fields gets null.
   */
  @Override
  public void unbind() {
    // Copies the target to a local before clearing the member. The field nulling below still has
    // an object to work on, and the member already reads as cleared.
    VipDetailMsgActivity target = this.target;
    // A second call finds target null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned on the activity. The two click-only views
    // have no such field and are handled only in the listener section.
    target.llVipDetailBack = null;
    target.tvVipDetailTitle = null;
    target.llVipDetailMore = null;
    target.tvVipDetailEdit = null;
    target.rlVipDetailTitle = null;
    target.ivVipDetailImage = null;
    target.tvVipDetailName = null;
    target.tvVipDetailCard = null;
    target.tvVipDetailPhone = null;
    target.llVipDetailContent = null;
    target.pcVipDetailConsumption = null;
    target.tvVipDetailAnalysisAmount = null;
    target.tvVipDetailAnalysisCount = null;
    target.rvVipDetailAnalysis = null;
    target.tvVipDetailCardName = null;
    target.llVipDetailCard = null;
    target.tvVipDetailBalance = null;
    target.tvVipDetailOnceCard = null;
    target.tvVipDetailShopWindow = null;
    target.tvVipDetailSpending = null;
    target.tvVipDetailIntegral = null;
    target.tvVipDetailArrears = null;
    target.ivVipDetailArrowArrears = null;
    target.tvVipDetailPassword = null;
    target.tvVipDetailPsw = null;
    target.tvVipDetailMessage = null;
    target.tvVipDetailLvUp = null;
    target.tvVipDetailMsgPush = null;
    target.tvVipDetailAddress = null;
    target.tvVipDetailMark = null;
    target.rvVipDetailPets = null;
    target.rvVipDetailTag = null;
    target.llVipDetailTag = null;
    target.tvVipDetailRechargeCard = null;
    target.tvVipDetailRechargeBalance = null;
    target.rlTaskBalance = null;
    target.tvVipDetailCashier = null;
    target.llVipDetailBottom = null;
    target.rlVipDetailMsgBalance = null;
    target.ivVipDetailPhone = null;
    target.clVipDetailPhone = null;
    target.tvVipDetailAnalysis = null;
    target.tvVipDetailCoupon = null;
    target.tvVipDetailShoppingCard = null;
    target.tvSparePhone = null;
    target.tvVipDetailFromStore = null;

    // Each anonymous listener captures the final target parameter. Removing the listeners stops
    // these views from keeping the activity reachable, and stops late clicks from calling
    // onViewClicked after unbind.
    llVipDetailBackView.setOnClickListener(null);
    llVipDetailBackView = null;
    llVipDetailMoreView.setOnClickListener(null);
    llVipDetailMoreView = null;
    tvVipDetailEditView.setOnClickListener(null);
    tvVipDetailEditView = null;
    llVipDetailContentView.setOnClickListener(null);
    llVipDetailContentView = null;
    tvVipDetailCardNameView.setOnClickListener(null);
    tvVipDetailCardNameView = null;
    tvVipDetailBalanceView.setOnClickListener(null);
    tvVipDetailBalanceView = null;
    tvVipDetailOnceCardView.setOnClickListener(null);
    tvVipDetailOnceCardView = null;
    tvVipDetailShopWindowView.setOnClickListener(null);
    tvVipDetailShopWindowView = null;
    tvVipDetailSpendingView.setOnClickListener(null);
    tvVipDetailSpendingView = null;
    tvVipDetailIntegralView.setOnClickListener(null);
    tvVipDetailIntegralView = null;
    tvVipDetailArrearsView.setOnClickListener(null);
    tvVipDetailArrearsView = null;
    tvVipDetailPasswordView.setOnClickListener(null);
    tvVipDetailPasswordView = null;
    tvVipDetailMessageView.setOnClickListener(null);
    tvVipDetailMessageView = null;
    tvVipDetailLvUpView.setOnClickListener(null);
    tvVipDetailLvUpView = null;
    tvVipDetailMsgPushView.setOnClickListener(null);
    tvVipDetailMsgPushView = null;
    llVipDetailTagView.setOnClickListener(null);
    llVipDetailTagView = null;
    tvVipDetailRechargeCardView.setOnClickListener(null);
    tvVipDetailRechargeCardView = null;
    tvVipDetailRechargeBalanceView.setOnClickListener(null);
    tvVipDetailRechargeBalanceView = null;
    tvVipDetailCashierView.setOnClickListener(null);
    tvVipDetailCashierView = null;
    clVipDetailPhoneView.setOnClickListener(null);
    clVipDetailPhoneView = null;
    tvVipDetailAnalysisView.setOnClickListener(null);
    tvVipDetailAnalysisView = null;
    tvVipDetailCouponView.setOnClickListener(null);
    tvVipDetailCouponView = null;
    tvVipDetailShoppingCardView.setOnClickListener(null);
    tvVipDetailShoppingCardView = null;
    tvSparePhoneView.setOnClickListener(null);
    tvSparePhoneView = null;
    // The last two views exist only in this binding. Detaching their listeners here is the only
    // cleanup they get.
    tvVipDetailLvLogView.setOnClickListener(null);
    tvVipDetailLvLogView = null;
    ivVipDetailBalanceView.setOnClickListener(null);
    ivVipDetailBalanceView = null;
  }
}
