/*
 * Shows and edits a shop's point setting, which is an on/off flag and a numeric scale. init fills
 * the title, attaches the toggle listener, then requests the current setting for CustomApp.shopId
 * and applies it to the switch and the edit field. The toggle callback is the only place that
 * writes mIsOpenPoint, and it also shows or hides the scale row. Saving checks the typed scale,
 * sends it with the flag as 1 or 0, and closes the screen when the server answers with code 0.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FITPointBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FITPointActivity extends BaseNewActivity {
  @BindView(R.id.title_name)
  TextView titleName;
  @BindView(R.id.rl_include_title)
  RelativeLayout rlIncludeTitle;
  @BindView(R.id.tb_fit_point_point)
  ToggleButton tbFitPointPoint;
  @BindView(R.id.ll_fit_point_point)
  LinearLayout llFitPointPoint;
  @BindView(R.id.ed_fit_point_point)
  EditText edFitPointPoint;
  /**
   * Switch state as last reported by the toggle callback; false until the callback runs, and sent
   * as 1 for true and 0 for false.
   */
  private boolean mIsOpenPoint;


  @Override
  protected int getContentViewId() {
    return R.layout.activity_fitpoint;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    // initEvent attaches the listener before initData applies the loaded state to the switch.
    initView();
    initEvent();
    initData();
  }

  private void initView() {
    titleName.setText("积分设置");
    rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
  }

  private void initEvent() {
    tbFitPointPoint.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
      @Override
      public void onToggle(boolean on) {
        mIsOpenPoint = on;
        llFitPointPoint.setVisibility(on ? View.VISIBLE : View.GONE);
      }
    });
  }

  private void initData() {
    // Integer.parseInt throws NumberFormatException if shopId is not a decimal integer. The
    // request runs on the io scheduler and its result is delivered on the main thread, where views
    // may be touched.
    NetApi.getInstance().getPointScale(Integer.parseInt(CustomApp.shopId))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<FITPointBean>>(mContext) {
          @Override
          public void onNextWithCatchError(BaseEntity<FITPointBean> fitPointBean) {
            // A nonzero code leaves the switch and field untouched and shows no message.
            if (fitPointBean.getCode() != 0) {
              return;
            }
            // Only is_open equal to 1 counts as on; 0 or any other value turns the switch off.
            if (fitPointBean.getData().getIs_open() == 1) {
              tbFitPointPoint.toggleOn();
            } else {
              tbFitPointPoint.toggleOff();
            }
            edFitPointPoint.setText(NumberUtils.saveTwo(fitPointBean.getData().getScale()));
          }
        });
  }

  @OnClick({R.id.title_left, R.id.tv_fit_point_save})
  public void onViewClicked(View view) {
    // The back arrow closes the screen without saving, the save button runs saveChange, and other
    // ids are ignored.
    switch (view.getId()) {
      case R.id.title_left:
        finish();
        break;
      case R.id.tv_fit_point_save:
        saveChange();
        break;
      default:
        break;
    }
  }

  private void saveChange() {
    // Empty text, such as a cleared field, stops the save with a prompt.
    if (TextUtils.isEmpty(edFitPointPoint.getText())) {
      ToasUtils.toastLong(this, "请输入积分比例");
      return;
    }
    // Text ending in a dot, such as "1.", is rejected as incomplete before parsing.
    if (edFitPointPoint.getText().toString().endsWith(".")) {
      ToasUtils.toastLong(this, "请输入正确的积分比例");
      return;
    }
    // Double.parseDouble throws NumberFormatException for text it cannot read; only empty text and
    // a trailing dot are screened above.
    double point = Double.parseDouble(edFitPointPoint.getText().toString());
    // The flag comes from mIsOpenPoint rather than from reading the switch, so it matches the last
    // toggle callback.
    NetApi.getInstance().setPointScale(Integer.parseInt(CustomApp.shopId), mIsOpenPoint ? 1 : 0,
        point)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
          @Override
          public void onNextWithCatchError(BaseEntity baseEntity) {
            // On code 0 the screen closes; on any other code it stays open with a failure toast so
            // the user can try again.
            if (baseEntity.getCode() == 0) {
              ToasUtils.toastShort(FITPointActivity.this, "设置成功");
              finish();
            } else {
              ToasUtils.toastShort(FITPointActivity.this, "设置失败");
            }
          }
        });
  }
}
