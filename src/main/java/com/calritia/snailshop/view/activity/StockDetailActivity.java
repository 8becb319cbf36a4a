/*
 * Shows one stock-adjustment record, fetched by id, and lets the user edit its production date,
 * expiry date, shelf life and supplier. init reads the id from the intent extras, builds a date
 * picker, wires long-press copying and then requests the record. When the response arrives,
 * initStock fills either the inbound or the outbound panel, depending on the sign of the
 * adjustment. mStockBean is the shared state: each edit writes into it first, then updateStockLog
 * sends its current production time, expiry time, shelf life and supplier id together, so earlier
 * edits are resent with later ones.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.StockLogBean;
import com.calritia.snailshop.bean.SupplierBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ClipUtls;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

public class StockDetailActivity extends BaseNewActivity {
  @BindView(R.id.iv_stock_detail_question) ImageView ivStockDetailQuestion;

  @BindView(R.id.tv_stock_detail_date) TextView tvStockDetailDate;

  @BindView(R.id.tv_stock_detail_stock_type) TextView tvStockDetailStockType;

  @BindView(R.id.tv_stock_detail_stock) TextView tvStockDetailStock;

  @BindView(R.id.tv_stock_detail_storage_type) TextView tvStockDetailStorageType;

  @BindView(R.id.tv_stock_detail_outbound_type) TextView tvStockDetailOutboundType;

  @BindView(R.id.tv_stock_detail_storage_total_cost) TextView tvStockDetailStorageTotalCost;

  @BindView(R.id.tv_stock_detail_storage_cost) TextView tvStockDetailStorageCost;

  @BindView(R.id.tv_stock_detail_storage_before_cost) TextView tvStockDetailStorageBeforeCost;

  @BindView(R.id.tv_stock_detail_storage_average) TextView tvStockDetailStorageAverage;

  @BindView(R.id.tv_stock_detail_storage_remaining) TextView tvStockDetailStorageRemaining;

  @BindView(R.id.tv_stock_detail_outbound_remaining) TextView tvStockDetailOutboundRemaining;

  @BindView(R.id.tv_stock_detail_storage_user) TextView tvStockDetailStorageUser;

  @BindView(R.id.tv_stock_detail_outbound_user) TextView tvStockDetailOutboundUser;

  @BindView(R.id.tv_stock_detail_storage_mark) TextView tvStockDetailStorageMark;

  @BindView(R.id.tv_stock_detail_outbound_mark) TextView tvStockDetailOutboundMark;

  @BindView(R.id.tv_stock_detail_storage_supplier) TextView tvStockDetailStorageSupplier;

  @BindView(R.id.ll_stock_detail_storage_price_group) LinearLayout llStockDetailStoragePriceGroup;

  @BindView(R.id.tv_stock_detail_storage_name) TextView tvStockDetailStorageName;
  @BindView(R.id.tv_stock_detail_outbound_name) TextView tvStockDetailOutboundName;

  @BindView(R.id.tv_stock_detail_storage_shelf_life) TextView tvStockDetailStorageShelfLife;
  @BindView(R.id.tv_stock_detail_storage_production_date) TextView tvStockDetailStorageProductionDate;
  @BindView(R.id.tv_stock_detail_storage_exp_date) TextView tvStockDetailStorageExpDate;

  @BindView(R.id.ll_stock_detail_storage) LinearLayout llStockDetailStorage;

  @BindView(R.id.ll_stock_detail_outbound) LinearLayout llStockDetailOutbound;

  @BindView(R.id.rl_include_title) RelativeLayout rlIncludeTitle;
  @BindView(R.id.title_name) TextView titleName;
  @BindView(R.id.title_right) TextView titleRight;

  private TimePickerView mTimePicker;
  /**
   * One picker serves both date rows, so this flag records which row opened it: true for
   * production date, false for expiry date. setTime reads it when a date is chosen.
   */
  private boolean mIsBeginTime;

  /**
   * Taken from the "stock_id" extra. It stays 0 when there are no extras or the key is absent, and
   * that 0 is still sent by getStockDetail.
   */
  private int mStockId;
  /**
   * Null until getStockDetail receives a non-error response. The edit handlers, the product-name
   * clicks and onActivityResult dereference it without a null check.
   */
  private StockLogBean.ListBean mStockBean;
  /**
   * Request code for the supplier chooser, matched again in onActivityResult.
   */
  final private int REQ_SUPPLIER = 1;

  @Override protected int getContentViewId() {
    return R.layout.activity_stock_detail;
  }

  @Override protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);

    // initView must run before initData because the request in getStockDetail uses the mStockId
    // that initView reads.
    initView();
    initPicker();
    initEvent();
    initData();
  }

  private void initView() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      mStockId = bundle.getInt("stock_id", 0);
    }
  }

  private void initPicker() {
    // The six flags show only year, month and day, and the picker opens on the current date. The
    // chosen Date is handed to setTime.
    mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override public void onTimeSelect(Date date, View v) {
        setTime(date);
      }
    }).setType(new boolean[] { true, true, true, false, false, false })
        .setDate(Calendar.getInstance())
        .setContentTextSize(20)
        .build();
  }

  private void initEvent() {
    tvStockDetailStorageMark.setOnLongClickListener(view -> {
      doCopy(tvStockDetailStorageMark.getText().toString().trim());
      // Returning false reports the long press as not consumed.
      return false;
    });
    tvStockDetailOutboundMark.setOnLongClickListener(view -> {
      doCopy(tvStockDetailOutboundMark.getText().toString().trim());
      return false;
    });
  }

  private void doCopy(String text) {
    // Callers pass trimmed text, so an empty or whitespace-only mark opens no dialog.
    if (TextUtils.isEmpty(text)) {
      return;
    }

    // The dialog has a single item. Tapping it copies the text to the clipboard and shows a
    // confirmation message.
    new MaterialDialog.Builder(mContext).items(getString(R.string.copy))
          .contentColorRes(R.color.color_33)
          .itemsCallback((dialog, view, i, text1) -> {
            ClipUtls.putTextIntoClip(mContext, text);
            showMsg("复制成功");
          })
          .show();
  }

  private void initData() {
    getStockDetail();
  }

  @OnClick({ R.id.ll_stock_detail_question, R.id.ll_stock_detail_storage_shelf_life,
      R.id.title_left, R.id.ll_stock_detail_storage_exp_date, R.id.tv_stock_detail_storage_supplier,
      R.id.ll_stock_detail_storage_production_date, R.id.tv_stock_detail_storage_name,
      R.id.tv_stock_detail_outbound_name, R.id.title_right })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_stock_detail_question:
        showTipDialog();
        break;
      case R.id.ll_stock_detail_storage_shelf_life:
        showShelfLifeDialog();
        break;
      case R.id.ll_stock_detail_storage_exp_date:
        // The flag is set before showing the picker so that the later setTime call writes to the
        // field this row belongs to.
        if (mTimePicker != null) {
          mIsBeginTime = false;
          mTimePicker.show();
        }
        break;
      case R.id.ll_stock_detail_storage_production_date:
        if (mTimePicker != null) {
          mIsBeginTime = true;
          mTimePicker.show();
        }
        break;
      case R.id.title_left:
        finishIsOpenHome();
        break;
      case R.id.tv_stock_detail_storage_name:
      case R.id.tv_stock_detail_outbound_name:
          // Both name rows open the same product page, in info-only mode, with the product id
          // passed as a string.
          Intent intent1 = new Intent(this, ProductDetailActivity.class);
          Bundle bundle1 = new Bundle();
          bundle1.putString("productId",
              String.valueOf(mStockBean.getProduct_id()));
          bundle1.putBoolean("is_only_info", true);
          intent1.putExtras(bundle1);
          startActivity(intent1);
        break;
      case R.id.tv_stock_detail_storage_supplier:
        // Opens the supplier list in choose mode. The picked supplier comes back through
        // onActivityResult under REQ_SUPPLIER.
        Intent intent = new Intent(this, SupplierActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_choose", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_SUPPLIER);
        break;
      case R.id.title_right:
        toPrintCarCode();
        break;
    }
  }

  private void toPrintCarCode() {
    // Does nothing until the record and its product have loaded. The product object itself is
    // passed as the extra.
    if (null != mStockBean && null != mStockBean.getProduct()) {
      Intent intent = new Intent(this, BarCodeTemporarySettingActivity.class);
      intent.putExtra("product", mStockBean.getProduct());
      startActivity(intent);
    }
  }

  private void showTipDialog() {
    new MaterialDialog.Builder(this).title("平均成本")
        .content(R.string.stock_cost_tip)
        .positiveText("确定")
        .show();
  }

  /**
   * The input accepts digits only. The label shows the text exactly as typed, while the bean
   * stores the value returned by NumberUtils.stringToInt. The save is sent straight away.
   */
  private void showShelfLifeDialog() {
    new MaterialDialog.Builder(this).title("保质期")
        .inputType(InputType.TYPE_CLASS_NUMBER)
        .input("请输入商品保质期", "", new MaterialDialog.InputCallback() {
          @Override public void onInput(MaterialDialog dialog, CharSequence input) {
            // A null input aborts before the bean, the label or the server are touched.
            if (null == input) {
              return;
            }
            mStockBean.setShelf_life(NumberUtils.stringToInt(input.toString()));
            tvStockDetailStorageShelfLife.setText(input.toString());
            updateStockLog();
          }
        })
        .show();
  }

  private void updateStockLog() {
    // Every update sends the record id plus all four editable fields as they are now held in
    // mStockBean, whichever one changed.
    NetApi.getInstance()
        .updateStockLog(mStockBean.getId(), mStockBean.getProduction_time(),
            mStockBean.getExp_time(), mStockBean.getShelf_life(), mStockBean.getSupplier_id())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
          @Override public void onNextWithCatchError(BaseEntity bean) {
            super.onNextWithCatchError(bean);
            // On success the supplier label is refreshed from the bean. This shows a new choice
            // from onActivityResult; for date or shelf-life edits it rewrites the same name. On
            // failure the labels keep the edited values even though the server did not accept
            // them.
            if (bean.isSuccess()) {
              tvStockDetailStorageSupplier.setText(mStockBean.getSupplier_name());
            }
          }
        });
  }

  /**
   * The picker's millisecond time is divided by 1000 to match the stored seconds. A pick that
   * breaks the ordering is rejected with a message, leaving the bean, the labels and the server
   * untouched.
   */
  private void setTime(Date date) {
    // stock log times are stored in seconds
    if (mIsBeginTime) {
      // The production date may not be later than the expiry date. The check is skipped while the
      // expiry time is still 0, meaning unset.
      if (0 != mStockBean.getExp_time() && date.getTime() / 1000 > mStockBean.getExp_time()) {
        showMsg("生产日期不能大于过期日期");
        return;
      }
      mStockBean.setProduction_time(date.getTime() / 1000);
      tvStockDetailStorageProductionDate.setPaintFlags(
          Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      tvStockDetailStorageProductionDate.setText(
          DataUtils.stampToDate("yyyy/MM/dd", mStockBean.getProduction_time()));
    } else {
      // Mirror check: the expiry date may not be earlier than the production date, unless no
      // production date has been set yet.
      if (0 != mStockBean.getProduction_time() && date.getTime() / 1000 < mStockBean.getProduction_time()) {
        showMsg("过期日期不能小于生产日期");
        return;
      }
      mStockBean.setExp_time(date.getTime() / 1000);
      tvStockDetailStorageExpDate.setPaintFlags(
          Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      tvStockDetailStorageExpDate.setText(
          DataUtils.stampToDate("yyyy/MM/dd", mStockBean.getExp_time()));
    }
    // Once both dates are set, shelf life is recalculated and overwrites any value typed in the
    // dialog. For example, production 1,700,000,000 and expiry 1,700,864,000 differ by 864,000
    // seconds, which is 10 days. Integer division drops partial days, so a gap of 90,000 seconds
    // gives 1.
    if (0 != mStockBean.getProduction_time() && 0 != mStockBean.getExp_time()) {
      long timeBetween = mStockBean.getExp_time() - mStockBean.getProduction_time();
      int day = (int) (timeBetween / 24 / 60 / 60);
      mStockBean.setShelf_life(day);
      tvStockDetailStorageShelfLife.setText(NumberUtils.saveInt(mStockBean.getShelf_life()));
    }
    // Saves even when only one date is set, in which case the shelf life sent is the existing
    // value.
    updateStockLog();
  }

  private void getStockDetail() {
    NetApi.getInstance()
        .getStockLog(mStockId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<StockLogBean.ListBean>>(mContext) {
          @Override public void onNextWithCatchError(BaseEntity<StockLogBean.ListBean> bean) {
            super.onNextWithCatchError(bean);
            // On an error response nothing is rendered, and mStockBean stays as it was, which is
            // null on first load.
            if (bean.isError()) {
              return;
            }
            mStockBean = bean.getData();
            initStock();
          }
        });
  }

  private boolean isIn(int stock) {
    // A positive adjustment counts as inbound. Zero and negative adjustments take the outbound
    // path.
    return stock > 0;
  }

  private void initStock() {
    // A successful response with null data still renders, using an empty bean with default values.
    if (null == mStockBean) {
      mStockBean = new StockLogBean.ListBean();
    }
    boolean isIn = isIn(mStockBean.getAdjustment());
    // The print-barcode action in the title bar is offered only for inbound records. For outbound
    // records it is hidden.
    if (isIn) {
      titleRight.setText("打印条码");
      titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
      titleRight.setVisibility(View.VISIBLE);
    } else {
      titleRight.setVisibility(View.GONE);
    }
    titleName.setText(isIn ? "入库详情" : "出库详情");
    rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
    // Only one panel is made visible here. The other keeps the visibility set in the layout.
    if (isIn) {
      llStockDetailStorage.setVisibility(View.VISIBLE);
    } else {
      llStockDetailOutbound.setVisibility(View.VISIBLE);
    }
    tvStockDetailDate.setText(
        DataUtils.stampToDate("yyyy-MM-dd HH:mm",
            mStockBean.getAdjustment_time()));
    // The absolute value is shown so that an outbound adjustment of -3 displays as 3, with the row
    // label giving the direction.
    tvStockDetailStock.setText(String.valueOf(Math.abs(mStockBean.getAdjustment())));
    tvStockDetailStockType.setText(isIn ? "入库数量" : "出库数量");
    // The name is "name specifications" joined by a space. It is written to both panels, since
    // only one of them is visible.
    if (null != mStockBean.getProduct()) {
      String name = String.format("%s %s", mStockBean.getProduct().getName(),
          mStockBean.getProduct().getSpecifications());
      tvStockDetailStorageName.setText(name);
      tvStockDetailOutboundName.setText(name);
    }
    if (isIn) {
      tvStockDetailStorageSupplier.setText(mStockBean.getSupplier_name());
      // The price group is hidden when checkShopPower("4") returns false. The price labels inside
      // it are still filled in below.
      if (!GetActualValues.checkShopPower("4")) {
        llStockDetailStoragePriceGroup.setVisibility(View.GONE);
      }
      // Total cost is the unit price times the adjustment, for example 2.5 × 4 = 10. Only inbound
      // records reach this line, so the adjustment is positive.
      tvStockDetailStorageTotalCost.setText(NumberUtils.saveTwo(
          mStockBean.getDo_in_price() * mStockBean.getAdjustment()));
      tvStockDetailStorageCost.setText(NumberUtils.saveTwo(mStockBean.getDo_in_price()));
      tvStockDetailStorageBeforeCost.setText(NumberUtils.saveTwo(mStockBean.getBefore_in_price()));
      tvStockDetailStorageAverage.setText(NumberUtils.saveTwo(mStockBean.getIn_price()));
      tvStockDetailStorageRemaining.setText(
          String.valueOf(mStockBean.getCurrent_stock()));
      if (null != mStockBean.getOpt_user()) {
        tvStockDetailStorageUser.setText(mStockBean.getOpt_user().getPickerViewText());
      }
      tvStockDetailStorageType.setText(Constant.formatStockingType(mStockBean.getType()));
      tvStockDetailStorageMark.setText(mStockBean.getMark());
      // Zero or negative shelf life and zero dates show the placeholder prompt instead of a value.
      // The underline flag is applied only to dates that have a value.
      if (mStockBean.getShelf_life() > 0) {
        tvStockDetailStorageShelfLife.setText(NumberUtils.saveInt(mStockBean.getShelf_life()));
      } else {
        tvStockDetailStorageShelfLife.setText("点击设置");
      }
      if (mStockBean.getProduction_time() > 0) {
        tvStockDetailStorageProductionDate.setPaintFlags(
            Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvStockDetailStorageProductionDate.setText(
            DataUtils.stampToDate("yyyy/MM/dd", mStockBean.getProduction_time()));
      } else {
        tvStockDetailStorageProductionDate.setText("点击设置");
      }
      if (mStockBean.getExp_time() > 0) {
        tvStockDetailStorageExpDate.setPaintFlags(
            Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvStockDetailStorageExpDate.setText(
            DataUtils.stampToDate("yyyy/MM/dd", mStockBean.getExp_time()));
      } else {
        tvStockDetailStorageExpDate.setText("点击设置");
      }
    } else {
      tvStockDetailOutboundRemaining.setText(
          String.valueOf(mStockBean.getCurrent_stock()));
      tvStockDetailOutboundType.setText(Constant.formatStockingType(mStockBean.getType()));
      if (null != mStockBean.getOpt_user()) {
        tvStockDetailOutboundUser.setText(mStockBean.getOpt_user().getPickerViewText());
      }
      tvStockDetailOutboundMark.setText(mStockBean.getMark());
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back goes through finishIsOpenHome, the same as the title's left button. Returning true
    // stops the default back handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finishIsOpenHome();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK result carrying a non-null "supplier" parcelable changes anything. A cancel
    // or empty result leaves the record as it was.
    if (requestCode == REQ_SUPPLIER) {
      if (resultCode == RESULT_OK) {
        if (null != data) {
          SupplierBean bean = data.getParcelableExtra("supplier");
          if (bean != null) {
            // The bean is updated before the save because updateStockLog reads the supplier id
            // from it. The label changes only after the server reports success.
            mStockBean.setSupplier_id(bean.getSupplier_id());
            mStockBean.setSupplier_name(bean.getName());
            updateStockLog();
          }
        }
      }
    }
  }
}
