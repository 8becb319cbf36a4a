/*
 * Looks up the nine views of the shop settings screen and stores them in the activity's fields.
 * Seven of them forward clicks to the activity's onViewClicked: back, submit, description, notice,
 * WeChat id, QR code and avatar. The title text and the open toggle are only stored. unbind clears
 * every field and listener and can run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class SWSettingActivity_ViewBinding implements Unbinder {
  private SWSettingActivity target;

  /**
   * One reference per clickable view is kept only so unbind can detach its listener.
   */
  private View llBackClickView;
  private View submitClickView;
  private View shopDescClickView;
  private View noticeClickView;
  private View shopWxClickView;
  private View qrCodeClickView;
  private View headerClickView;

  /**
   * Searches from the decor view, so the activity's content must already be set when this runs.
   */
  public SWSettingActivity_ViewBinding(SWSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SWSettingActivity_ViewBinding(final SWSettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes findRequiredView or castView throw
    // IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // The debouncing listener drops a click that arrives before the previous click's frame ends,
    // so a double tap on back or submit runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title view takes no click listener, so it is bound by type in a single step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sw_setting_submit, "field 'tvSwSettingSubmit' and method 'onViewClicked'");
    target.tvSwSettingSubmit = Utils.castView(view, R.id.tv_sw_setting_submit, "field 'tvSwSettingSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sw_setting_shop_desc, "field 'tvSwSettingShopDesc' and method 'onViewClicked'");
    target.tvSwSettingShopDesc = Utils.castView(view, R.id.tv_sw_setting_shop_desc, "field 'tvSwSettingShopDesc'", TextView.class);
    shopDescClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sw_setting_notice, "field 'tvSwSettingNotice' and method 'onViewClicked'");
    target.tvSwSettingNotice = Utils.castView(view, R.id.tv_sw_setting_notice, "field 'tvSwSettingNotice'", TextView.class);
    noticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toggle is bound without a click listener; the activity attaches its own toggle-changed
    // listener in initEvent.
    target.tbSwSettingOpen = Utils.findRequiredViewAsType(source, R.id.tb_sw_setting_open, "field 'tbSwSettingOpen'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.tv_sw_setting_shop_wx, "field 'tvSwSettingShopWx' and method 'onViewClicked'");
    target.tvSwSettingShopWx = Utils.castView(view, R.id.tv_sw_setting_shop_wx, "field 'tvSwSettingShopWx'", TextView.class);
    shopWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sw_setting_qr_code, "field 'ivSwSettingQrCode' and method 'onViewClicked'");
    target.ivSwSettingQrCode = Utils.castView(view, R.id.iv_sw_setting_qr_code, "field 'ivSwSettingQrCode'", ImageView.class);
    qrCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sw_setting_header, "field 'ivSwSettingHeader' and method 'onViewClicked'");
    target.ivSwSettingHeader = Utils.castView(view, R.id.iv_sw_setting_header, "field 'ivSwSettingHeader'", ImageView.class);
    headerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SWSettingActivity target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvSwSettingSubmit = null;
    target.tvSwSettingShopDesc = null;
    target.tvSwSettingNotice = null;
    target.tbSwSettingOpen = null;
    target.tvSwSettingShopWx = null;
    target.ivSwSettingQrCode = null;
    target.ivSwSettingHeader = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    shopDescClickView.setOnClickListener(null);
    shopDescClickView = null;
    noticeClickView.setOnClickListener(null);
    noticeClickView = null;
    shopWxClickView.setOnClickListener(null);
    shopWxClickView = null;
    qrCodeClickView.setOnClickListener(null);
    qrCodeClickView = null;
    headerClickView.setOnClickListener(null);
    headerClickView = null;
  }
}
