/*
 * Binds the views of a PrizeActivity screen and wires click handling into it. The constructor
 * looks up each view in the source tree by id, stores it in a field of the target, and gives seven
 * of those views a debouncing click listener that forwards to the target's single onViewClicked
 * method. Those seven clickable views are also kept in this object so that unbind can detach their
 * listeners later. Bind once by construction, then call unbind once; a second unbind fails.
 */
package com.calritia.snailshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class PrizeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it; a null target marks the bindings as
   * already cleared.
   */
  private PrizeActivity target;

  /**
   * Each of these seven fields holds a view that got a click listener, kept only so unbind can
   * reset that listener; views without listeners are not kept here.
   */
  private View startTimeView;

  private View endTimeView;

  private View exchangeEndView;

  private View exchangeStartView;

  private View rangeView;

  private View previewView;

  private View titleLeftView;

  /**
   * Binds against the activity's whole window by using its decor view as the lookup root.
   */
  public PrizeActivity_ViewBinding(PrizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view must contain every id looked up below, or the matching lookup fails at once
   * and names the field in its message.
   */
  public PrizeActivity_ViewBinding(final PrizeActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when the view is missing, and the typed form also fails when the
    // view is not of the given class.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivPrizeHeader = Utils.findRequiredViewAsType(source, R.id.iv_prize_header, "field 'ivPrizeHeader'", ImageView.class);
    target.tvPrizeShop = Utils.findRequiredViewAsType(source, R.id.tv_prize_shop, "field 'tvPrizeShop'", TextView.class);
    target.rvPrizeGift = Utils.findRequiredViewAsType(source, R.id.rv_prize_gift, "field 'rvPrizeGift'", RecyclerView.class);
    target.edPrizeNumber = Utils.findRequiredViewAsType(source, R.id.ed_prize_number, "field 'edPrizeNumber'", AppCompatEditText.class);
    target.tvPrizeProbability = Utils.findRequiredViewAsType(source, R.id.tv_prize_probability, "field 'tvPrizeProbability'", TextView.class);
    // Views that take both a field and a click handler are looked up untyped first, so the same
    // View can be cast for the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_prize_startTime, "field 'tvPrizeStartTime' and method 'onViewClicked'");
    target.tvPrizeStartTime = Utils.castView(view, R.id.tv_prize_startTime, "field 'tvPrizeStartTime'", TextView.class);
    startTimeView = view;
    // Clicks that arrive in quick succession are dropped, so a double tap reaches onViewClicked
    // once; the target tells the seven sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prize_endTime, "field 'tvPrizeEndTime' and method 'onViewClicked'");
    target.tvPrizeEndTime = Utils.castView(view, R.id.tv_prize_endTime, "field 'tvPrizeEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prize_range, "field 'tvPrizeRange' and method 'onViewClicked'");
    target.tvPrizeRange = Utils.castView(view, R.id.tv_prize_range, "field 'tvPrizeRange'", TextView.class);
    rangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edPrizeCount = Utils.findRequiredViewAsType(source, R.id.ed_prize_count, "field 'edPrizeCount'", AppCompatEditText.class);
    target.edPrizeAddress = Utils.findRequiredViewAsType(source, R.id.ed_prize_address, "field 'edPrizeAddress'", AppCompatEditText.class);
    target.edPrizePhone = Utils.findRequiredViewAsType(source, R.id.ed_prize_phone, "field 'edPrizePhone'", AppCompatEditText.class);
    target.edPrizeWeiXin = Utils.findRequiredViewAsType(source, R.id.ed_prize_weiXin, "field 'edPrizeWeiXin'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_prize_exchangeStart, "field 'tvPrizeExchangeStart' and method 'onViewClicked'");
    target.tvPrizeExchangeStart = Utils.castView(view, R.id.tv_prize_exchangeStart, "field 'tvPrizeExchangeStart'", TextView.class);
    exchangeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prize_exchangeEnd, "field 'tvPrizeExchangeEnd' and method 'onViewClicked'");
    target.tvPrizeExchangeEnd = Utils.castView(view, R.id.tv_prize_exchangeEnd, "field 'tvPrizeExchangeEnd'", TextView.class);
    exchangeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edPrizeOther = Utils.findRequiredViewAsType(source, R.id.ed_prize_other, "field 'edPrizeOther'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_prize_preview, "field 'tvPrizePreview' and method 'onViewClicked'");
    target.tvPrizePreview = Utils.castView(view, R.id.tv_prize_preview, "field 'tvPrizePreview'", TextView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tbPrizeReset = Utils.findRequiredViewAsType(source, R.id.tb_prize_reset, "field 'tbPrizeReset'", ToggleButton.class);
    target.tbPrizeAgain = Utils.findRequiredViewAsType(source, R.id.tb_prize_again, "field 'tbPrizeAgain'", ToggleButton.class);
    // The back arrow in the title bar only gets the shared click handler, with no field on the
    // target.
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
    PrizeActivity target = this.target;
    // The target is read and cleared first, so a second unbind throws here instead of touching
    // already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields keeps it from holding views past the point where bindings are
    // released.
    target.titleName = null;
    target.ivPrizeHeader = null;
    target.tvPrizeShop = null;
    target.rvPrizeGift = null;
    target.edPrizeNumber = null;
    target.tvPrizeProbability = null;
    target.tvPrizeStartTime = null;
    target.tvPrizeEndTime = null;
    target.tvPrizeRange = null;
    target.edPrizeCount = null;
    target.edPrizeAddress = null;
    target.edPrizePhone = null;
    target.edPrizeWeiXin = null;
    target.tvPrizeExchangeStart = null;
    target.tvPrizeExchangeEnd = null;
    target.edPrizeOther = null;
    target.tvPrizePreview = null;
    target.tbPrizeReset = null;
    target.tbPrizeAgain = null;

    // Resetting each listener drops the anonymous listener's reference to the target before the
    // stored view is released.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    rangeView.setOnClickListener(null);
    rangeView = null;
    exchangeStartView.setOnClickListener(null);
    exchangeStartView = null;
    exchangeEndView.setOnClickListener(null);
    exchangeEndView = null;
    previewView.setOnClickListener(null);
    previewView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
