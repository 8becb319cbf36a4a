/*
 * Shows one member's shopping card and lets staff change how it expires or void it. The member and
 * card ids come from the launching intent; getCard fetches the card, keeps it in mBean and redraws
 * every section through initCard. The expiry type, day count and date are edited through a type
 * dialog, a number dialog and a date picker, and each of these ends in changeShoppingCardExpTime.
 * After a successful edit the card is fetched again, and mIsModify makes the screen return
 * RESULT_OK when it closes. Voiding goes through a confirm dialog and closes the screen on
 * success.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.MemberShoppingCardBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MemberShoppingCardDetailActivity extends BaseNewActivity {

  @BindView(R.id.card_item_mscl_root)
  CardView cardItemMsclRoot;
  @BindView(R.id.iv_item_mscl_tip)
  ImageView ivItemMsclTip;
  @BindView(R.id.tv_item_mscl_name)
  TextView tvItemMsclName;
  @BindView(R.id.tv_item_mscl_time)
  TextView tvItemMsclTime;
  @BindView(R.id.tv_item_mscl_consumption)
  TextView tvItemMsclConsumption;
  @BindView(R.id.tv_item_mscl_price)
  TextView tvItemMsclPrice;
  @BindView(R.id.tv_mscd_point)
  TextView tvMscdPoint;
  @BindView(R.id.tv_mscd_exp_date)
  TextView tvMscdExpDate;
  @BindView(R.id.tv_mscd_discount)
  TextView tvMscdDiscount;
  @BindView(R.id.tv_mscd_record)
  TextView tvMscdRecord;
  @BindView(R.id.ll_mscd_exp_date)
  LinearLayout llMscdExpDate;
  @BindView(R.id.title_name)
  TextView titleName;
  @BindView(R.id.title_right)
  TextView titleRight;
  @BindView(R.id.tv_mscd_exp_day)
  TextView tvMscdExpDay;
  @BindView(R.id.ll_mscd_exp_day)
  LinearLayout llMscdExpDay;
  @BindView(R.id.tv_mscd_exp_type)
  TextView tvMscdExpType;


  /**
   * Both ids default to 0 when the launching intent lacks the extra, and the detail request is
   * sent with those zeros.
   */
  private int mMemberId;
  private int mShoppingCardId;


  /**
   * Null until the first successful fetch; most handlers return early while it is null, so taps
   * before the data arrives do nothing.
   */
  private MemberShoppingCardBean mBean;
  private TimePickerView mTimePicker;
  /**
   * Set only after a successful expiry edit; finishCheckModify reads it to decide whether to
   * return RESULT_OK.
   */
  private boolean mIsModify;
  // Type picked in the type dialog and not yet sent, or -1 when the bean's type applies.
  private int mPendingExpType = -1;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_member_shopping_card_detail;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);

    initView();
    initPicker();
    initData();
  }

  private void initView() {
    titleName.setText("购物卡");
    tvItemMsclConsumption.setVisibility(View.GONE);
    // The loading dialog is created here because both network actions show and dismiss it.
    mLoadingDialog = new LoadingDialog(this);
  }

  private void initPicker() {
    // The callback reads mBean without a check, so the picker may be shown only after the card is
    // loaded; showTimePicker and showExpDialog both check for that first.
    mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        // A date at or before the current moment is rejected with a message, and no request is
        // sent.
        if (date.getTime() <= System.currentTimeMillis()) {
          showMsg("过期日期不能小于当前日期");
          return;
        }
        // The picked time is passed in seconds through DataUtils.getCustomizeDayNight, and its
        // result is turned back into seconds, the unit that exp_time uses elsewhere on this
        // screen.
        long time = DataUtils.getCustomizeDayNight(0, date.getTime() / 1000).getTime() / 1000;
        mBean.setExp_time(time);
        // When the picker was opened from the type dialog, mPendingExpType is 2 and that type is
        // sent; when it was opened from the date row, the card's current type is sent.
        changeShoppingCardExpTime(getExpTypeToSend(), mBean.getExp_time_days(),
            mBean.getExp_time());
      }
    }).setType(new boolean[]{true, true, true, false, false, false})
        .setDate(Calendar.getInstance())
        .setContentTextSize(20)
        .build();
  }

  private void initData() {
    mMemberId = getIntent().getIntExtra("member_id", 0);
    mShoppingCardId = getIntent().getIntExtra("id", 0);

    getCard();
  }

  private void getCard() {
    NetApi.getInstance().moduleOne()
        .getMemberShoppingCardDetail(mMemberId, mShoppingCardId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<MemberShoppingCardBean>>() {
          @Override
          public void onNextWithCatchError(BaseEntity<MemberShoppingCardBean> entity) {
            super.onNextWithCatchError(entity);
            // Only a successful reply that has data replaces mBean, so after a failed refresh the
            // screen keeps showing the previous card.
            if (!entity.isError() && entity.getData() != null) {
              mBean = entity.getData();
              initCard();
            }
          }
        });
  }

  private void initCard() {
    if (mBean == null || mBean.getShopping_card() == null) {
      return;
    }

    titleRight.setText("作废");
    tvItemMsclName.setText(DefaultUtil.getString(mBean.getShopping_card().getName()));
    // The balance and the figures below are formatted by NumberUtils.saveTwo.
    tvItemMsclPrice.setText(NumberUtils.saveTwo(mBean.getBalance()));
    tvItemMsclTime.setText(
        String.format("%s开卡", DataUtils.stampToDate("yyyy年MM月dd日", mBean.getCreated())));
    tvMscdPoint.setText(NumberUtils.saveTwo(mBean.getShopping_card().getIntegral_percentage()));
    tvMscdRecord.setText(String.format("¥%s", NumberUtils.saveTwo(mBean.getUse_amount())));

    setCardStatus();
    setDiscountName();
    setExpType();
  }

  private void setCardStatus() {
    // Status 3 is treated as voided: the void button is hidden and the card is greyed. Status 2
    // only shows the expired icon and leaves the background as it was; any other status hides the
    // icon and uses the theme color.
    if (mBean.getStatus() == 3) {
      titleRight.setVisibility(View.GONE);
      cardItemMsclRoot.setCardBackgroundColor(
          ContextCompat.getColor(mContext, R.color.color_CC));
      ivItemMsclTip.setVisibility(View.VISIBLE);
      ivItemMsclTip.setImageResource(R.drawable.icon_shopping_card_del);
    } else if (mBean.getStatus() == 2) {
      ivItemMsclTip.setVisibility(View.VISIBLE);
      ivItemMsclTip.setImageResource(R.drawable.icon_shopping_card_exp);
    } else {
      ivItemMsclTip.setVisibility(View.GONE);
      cardItemMsclRoot.setCardBackgroundColor(
          ContextCompat.getColor(mContext, R.color.color_theme));
    }
  }

  private void setExpType() {
    if (mBean == null || mBean.getShopping_card() == null) {
      return;
    }

    // Type 0 is permanent, 1 is a fixed number of days and 2 is a fixed date. Only the day row or
    // the date row is visible at a time. Any other value leaves the views unchanged.
    switch (mBean.getExp_time_type()) {
      case 0:
        tvMscdExpType.setText("永久型");
        tvMscdExpDay.setText("永久");
        llMscdExpDay.setVisibility(View.VISIBLE);
        llMscdExpDate.setVisibility(View.GONE);
        break;
      case 1:
        tvMscdExpType.setText("固定过期天数");
        tvMscdExpDay.setText(String.valueOf(mBean.getExp_time_days()));
        llMscdExpDay.setVisibility(View.VISIBLE);
        llMscdExpDate.setVisibility(View.GONE);
        break;
      case 2:
        tvMscdExpType.setText("固定过期日期");
        tvMscdExpDate.setText(DataUtils.stampToDate("yyyy年MM月dd日", mBean.getExp_time()));
        llMscdExpDay.setVisibility(View.GONE);
        llMscdExpDate.setVisibility(View.VISIBLE);
        break;
    }
  }

  private void setDiscountName() {
    if (mBean.getShopping_card() == null || mBean.getShopping_card().getCategory() == null) {
      return;
    }

    StringBuilder builder = new StringBuilder();
    // Each sub-item name except "全部" is joined with a leading "、". For example, A, 全部 and B give
    // "、A、B", and substring(1) turns that into "A、B". An empty builder shows an empty string.
    for (CategoryInfo category : mBean.getShopping_card().getCategory()) {
      for (CategoryInfo.ListBean bean : category.getList()) {
        if ("全部".equals(bean.getName())) {
          continue;
        }

        builder.append("、").append(bean.getName());
      }
    }

    tvMscdDiscount.setText(TextUtils.isEmpty(builder) ? "" : builder.substring(1));
  }

  @OnClick({R.id.title_left, R.id.title_right, R.id.ll_mscd_record, R.id.ll_mscd_exp_date,
      R.id.ll_mscd_discount, R.id.ll_mscd_exp_day, R.id.ll_mscd_exp_type})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_left:
        finishCheckModify();
        break;

      case R.id.ll_mscd_record:
        toRecord();
        break;
      case R.id.ll_mscd_exp_date:
        // Clearing the pending type makes the request carry the card's current expiry type rather
        // than one left over from an earlier type dialog.
        mPendingExpType = -1;
        showTimePicker();
        break;
      case R.id.title_right:
        showDelDialog();
        break;

      case R.id.ll_mscd_discount:
        toCheckDiscount();
        break;
      case R.id.ll_mscd_exp_day:
        mPendingExpType = -1;
        showInputDialog("day");
        break;

      case R.id.ll_mscd_exp_type:
        showExpDialog();
        break;
    }
  }

  private void toRecord() {
    Intent intent = new Intent(this, ShoppingCardRecordActivity.class);
    intent.putExtra("member_id", mMemberId);
    intent.putExtra("id", mShoppingCardId);

    startActivity(intent);
  }

  private void showTimePicker() {
    if (mBean == null) {
      return;
    }
    // A voided card (status 3) cannot be edited, so a message is shown instead of the picker.
    if (mBean.getStatus() == 3) {
      showMsg("已作废不可操作");
      return;
    }

    mTimePicker.show();
  }

  private void showExpDialog() {
    if (mBean == null) {
      return;
    }
    if (mBean.getStatus() == 3) {
      showMsg("已作废不可操作");
      return;
    }

    new MaterialDialog
        .Builder(this)
        .items("永久型", "固定过期天数", "固定过期日期")
        .itemsCallback(new MaterialDialog.ListCallback() {
          @Override
          public void onSelection(MaterialDialog dialog, View itemView, int position,
              CharSequence text) {
            // The new type is kept aside until a request is sent. For positions 1 and 2, the
            // request is sent only after the follow-up input, and it carries this new type.
            switch (position) {
              case 0:
                // Permanent needs no further input, so the position is sent at once together with
                // the card's current days and date.
                changeShoppingCardExpTime(position, mBean.getExp_time_days(),
                    mBean.getExp_time());
                break;
              case 1:
                mPendingExpType = position;
                showInputDialog("day");
                break;
              case 2:
                mPendingExpType = position;
                mTimePicker.show();
                break;
            }
          }
        })
        .show();
  }

  private void showInputDialog(String type) {
    if (mBean == null) {
      return;
    }
    if (mBean.getStatus() == 3) {
      showMsg("已作废不可操作");
      return;
    }

    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
    switch (type) {
      case "day":
        builder
            .title("有效期")
            .inputType(InputType.TYPE_CLASS_NUMBER)
            .input("请输入有效期", "", new MaterialDialog.InputCallback() {
              @Override
              public void onInput(MaterialDialog dialog, CharSequence input) {
                // Empty input closes the dialog without sending a request.
                if (TextUtils.isEmpty(input)) {
                  return;
                }

                // The day count is written into mBean before the request is sent, so it stays in
                // the local bean even if the edit fails, until the next fetch replaces the bean.
                mBean.setExp_time_days(NumberUtils.stringToLong(input.toString()));

                changeShoppingCardExpTime(getExpTypeToSend(), mBean.getExp_time_days(),
                    mBean.getExp_time());
              }
            });
        break;
    }

    builder.show();
  }

  /**
   * Every call sends the type, the day count and the date together. On success it sets mIsModify
   * and calls getCard, which redraws the card with the server's values.
   */
  private void changeShoppingCardExpTime(int expType, long expDays, long expTime) {
    mLoadingDialog.showLoading("请稍等～");
    NetApi.getInstance().moduleOne()
        .editMemberShoppingCard(mBean.getMember_id(), mBean.getShopping_card_id(), expType,
            expDays, expTime)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity>() {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            mLoadingDialog.dismissLoadingSoon("");
          }

          @Override
          public void onNextWithCatchError(BaseEntity entity) {
            super.onNextWithCatchError(entity);
            mLoadingDialog.dismissLoadingSoon("");
            if (entity.isSuccess()) {
              mIsModify = true;
              showMsg("修改成功");
              getCard();
            }
          }
        });
  }

  /**
   * A type chosen in the type dialog wins over the stored one. For example, a pending value of 1
   * sends 1, and -1 sends mBean's exp_time_type.
   */
  private int getExpTypeToSend() {
    return mPendingExpType >= 0 ? mPendingExpType : mBean.getExp_time_type();
  }

  private void toCheckDiscount() {
    if (mBean == null || mBean.getShopping_card() == null
        || mBean.getShopping_card().getCategory() == null) {
      return;
    }

    Intent intent = new Intent(this, MemberShoppingCardDiscountActivity.class);
    // The cast needs getCategory to return a list that really is an ArrayList of Parcelable items,
    // or a ClassCastException is thrown here.
    intent.putParcelableArrayListExtra("list",
        (ArrayList<? extends Parcelable>) mBean.getShopping_card().getCategory());
    startActivity(intent);
  }

  private void showDelDialog() {
    if (mBean == null || mBean.getShopping_card() == null) {
      return;
    }

    new MaterialDialog.Builder(this)
        .title("温馨提示")
        .content(String
            .format("是否确认作废“%s”购物卡，作废后该会员无法使用该购物卡并且卡内余额清零", mBean.getShopping_card().getName()))
        .negativeText("取消")
        .positiveText("确定")
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            delMemberShoppingCard();
          }
        })
        .show();
  }

  private void delMemberShoppingCard() {
    // The void button is disabled while the request is running so it cannot be sent twice, and it
    // is enabled again on both the error and the reply paths.
    titleRight.setEnabled(false);
    mLoadingDialog.showLoading("请稍等～");
    NetApi.getInstance().moduleOne()
        .delMemberShoppingCard(mBean.getMember_id(), mBean.getShopping_card_id())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity>() {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            titleRight.setEnabled(true);
            mLoadingDialog.dismissLoadingSoon("");
          }

          @Override
          public void onNextWithCatchError(BaseEntity entity) {
            super.onNextWithCatchError(entity);
            titleRight.setEnabled(true);
            mLoadingDialog.dismissLoadingSoon("");
            if (entity.isSuccess()) {
              showMsg("删除成功");
              // RESULT_OK lets the calling screen see that this card changed before this screen
              // closes.
              setResult(RESULT_OK);
              finish();
            }
          }
        });
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The hardware back key goes through the same path as the title's back button, so edits are
    // reported in both cases; returning true stops the default back handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finishCheckModify();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  private void finishCheckModify() {
    if (mIsModify) {
      setResult(RESULT_OK);
    }

    finish();
  }
}
