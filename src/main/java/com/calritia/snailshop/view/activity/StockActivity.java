/*
 * Lets the user record stock coming in or going out for one product, whose id arrives as a
 * "productId" string extra. It loads the product detail from the server and fills the form. Each
 * field is then edited through a CommonDialog whose title string also serves as the type key that
 * comes back to entryCallBack. Edits live partly in the TextViews and partly in the fetched
 * ProductBean (dates, shelf life, supplier), and confirmStock reads both to send a single
 * updateStock request. The radio group switches between inbound and outbound mode through
 * isStorage, and setSupplier, setTime and confirmStock return early while mProduct is still null.
 */
package com.calritia.snailshop.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.SupplierBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.GlideApp;
import com.snail.common.utils.NumberUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CommonDialog.CommonDialogCallBack so that every input dialog opened by
 * showInputDialog reports its result back to entryCallBack or cancelCallBack on this activity.
 */
public class StockActivity extends BaseNewActivity implements CommonDialog.CommonDialogCallBack {

    @BindView(R.id.iv_stock_avatar)
    ImageView  ivStockAvatar;
    @BindView(R.id.tv_stock_name)
    TextView   tvStockName;
    @BindView(R.id.tv_stock_num)
    TextView   tvStockNum;
    @BindView(R.id.iv_stock_question)
    ImageView ivStockQuestion;
    @BindView(R.id.tv_stock_outbound_per_price)
    TextView tvStockOutboundPerPrice;
    @BindView(R.id.tv_stock_outbound_total_price)
    TextView tvStockOutboundTotalPrice;
    @BindView(R.id.tv_stock_before_cost)
    TextView tvStockBeforeCost;
    /**
     * Holds the inbound count as text. entryCallBack only writes it after rejecting 0 and values
     * above 10000, and the cost calculations read it back.
     */
    @BindView(R.id.tv_stoke_storage_count)
    TextView tvStokeStorageCount;
    /**
     * Holds the outbound count as text. entryCallBack only writes it after checking that it is
     * nonzero and not above the product's current stock.
     */
    @BindView(R.id.tv_stoke_outbound_count)
    TextView tvStokeOutboundCount;
    @BindView(R.id.rg_stock_type)
    RadioGroup rgStockType;
    @BindView(R.id.rb_stock_storage)
    RadioButton rbStockStorage;
    @BindView(R.id.rb_stock_outbound)
    RadioButton rbStockOutbound;
    @BindView(R.id.ll_stock_storage)
    LinearLayout llStockStorage;
    @BindView(R.id.ll_stock_outbound)
    LinearLayout llStockOutbound;
    @BindView(R.id.tv_stock_cost)
    TextView tvStockCost;
    @BindView(R.id.tv_stock_total_cost)
    TextView tvStockTotalCost;
    /**
     * Filled only by the server response in computeStockInPrice. After a successful inbound
     * confirm, this text is passed back as the "cost" result extra.
     */
    @BindView(R.id.tv_stock_average_cost)
    TextView tvStockAverageCost;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.tv_stock_shelf_life)
    TextView tvStockShelfLife;
    @BindView(R.id.tv_stock_exp_date)
    TextView tvStockExpDate;
    @BindView(R.id.tv_stock_production_date)
    TextView tvStockProductionDate;
    @BindView(R.id.tv_stock_supplier)
    TextView tvStockSupplier;
    @BindView(R.id.tv_stock_mark)
    TextView tvStockMark;
    /**
     * Hidden in initView when the shop power check for "4" fails.
     */
    @BindView(R.id.ll_stock_base_price_group)
    LinearLayout llStockBasePriceGroup;


    /**
     * Chooses which count field is validated and sent, whether the unit cost is included, and the
     * sign of the quantity passed to updateStock. Only the radio group listener changes it.
     */
    private boolean            isStorage = true;
    /**
     * A single picker serves both the production-date and expiry-date rows. mIsBeginTime is set
     * just before show() so that setTime knows which date to update.
     */
    private TimePickerView     mTimePicker;
    /**
     * True means the picked date is the production date; false means it is the expiry date.
     */
    private boolean            mIsBeginTime;
    /**
     * Stays null until getProduct succeeds. After that it also collects the user's edits to
     * production time, expiry time, shelf life and supplier, which confirmStock sends.
     */
    private ProductBean        mProduct;
    /**
     * Stays 0 when the intent has no extras bundle. It is sent with every product request and
     * passed on to the record screen.
     */
    private int                mProductId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_stock;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initPicker();
        initEvent();
        checkClerkPowers();
    }

    private void initView() {
        titleName.setText("出入库");
        titleRight.setText("出入库记录");
        titleRight.setTextColor(getResources().getColor(R.color.color_33));
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The id arrives as a String extra but is kept as an int, and toRecord passes it on as
            // an int.
            mProductId = NumberUtil.convertToInt(bundle.getString("productId"));
        }
        if (!GetActualValues.checkShopPower("4")) {
            llStockBasePriceGroup.setVisibility(View.GONE);
        }
        // The detail request is sent only after mProductId has been parsed above, so the id it
        // sends is already set.
        getProduct();
    }

    private void initPicker() {
        // The boolean array in setType enables only the year, month and day columns, and setDate
        // starts the picker at the current date.
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setTime(date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .setContentTextSize(20)
                .build();
    }

    private void initEvent() {

        // Switching mode only changes visibility, so the values in both panels survive a switch
        // back and forth.
        rgStockType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_stock_storage:
                        isStorage = true;
                        llStockStorage.setVisibility(View.VISIBLE);
                        llStockOutbound.setVisibility(View.GONE);
                        break;
                    case R.id.rb_stock_outbound:
                        isStorage = false;
                        llStockStorage.setVisibility(View.GONE);
                        llStockOutbound.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }



    private void checkClerkPowers() {
        // If either power is missing, the activity stays open behind the dialog. Dismissing the
        // dialog in any way, including with the positive button, finishes the activity.
        if (!GetActualValues.checkShopPower("6")
                || !GetActualValues.checkShopPower("61")) {
            new MaterialDialog.Builder(this)
                    .title("温馨提示")
                    .content("无修改库存权限，请联系店长开通")
                    .positiveText("确定")
                    .dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    }).show();
        }


    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.ll_stock_exp_date, R.id.ll_stock_production_date, R.id.tv_stoke_storage_count, R.id.tv_stoke_outbound_count, R.id.tv_stock_confirm, R.id.tv_stock_cost, R.id.tv_stock_total_cost,
            R.id.ll_stock_shelf_life, R.id.ll_stock_question, R.id.tv_stock_outbound_per_price, R.id.ll_stock_outbound_tips, R.id.ll_stock_supplier, R.id.tv_stock_mark})
    public void onViewClicked(View view) {
        // Most text fields are not edited in place. Their clicks open showInputDialog with a fixed
        // string, and that same string later selects the matching branch in entryCallBack.
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                toRecord();
                break;
            case R.id.ll_stock_exp_date:
                // The flag has to be set before show() because setTime reads it only when a date
                // is picked.
                if (mTimePicker != null) {
                    mIsBeginTime = false;
                    mTimePicker.show();
                }
                break;
            case R.id.ll_stock_production_date:
                if (mTimePicker != null) {
                    mIsBeginTime = true;
                    mTimePicker.show();
                }
                break;
            case R.id.tv_stock_mark:
                showInputDialog("备注说明");
                break;
            case R.id.ll_stock_shelf_life:
                showInputDialog("保质期");
                break;
            // This row opens the "平均成本" dialog in a content mode that shows the stock_cost_tip
            // string instead of an input field.
            case R.id.ll_stock_question:
                showInputDialog("平均成本");
                break;
            case R.id.ll_stock_outbound_tips:
                showTipsContent("出库单品成本将按照商品库存成本计算");
                break;
            case R.id.tv_stock_outbound_per_price:
                showInputDialog("出库单品成本");
                break;
            case R.id.tv_stoke_storage_count:
                showInputDialog("入库数量");
                break;
            case R.id.tv_stoke_outbound_count:
                showInputDialog("出库数量");
                break;
            case R.id.ll_stock_supplier:
                toChooseSupplier();
                break;
            case R.id.tv_stock_confirm:
                confirmStock();
                break;
            case R.id.tv_stock_cost:
                showInputDialog("本次单品成本");
                break;
            case R.id.tv_stock_total_cost:
                //总成本
                if (TextUtils.isEmpty(tvStokeStorageCount.getText())) {
                    showMsg("请先输入入库数量");
                    return;
                }
                showInputDialog("本次总成本");
                break;
        }
    }

    private void showTipsContent(String contnet) {
        new MaterialDialog.Builder(mContext).content(contnet)
                .show();
    }

    /**
     * Opens the stock history for the same product, passing mProductId as an int extra under
     * "productId".
     */
    private void toRecord() {
        Intent intent = new Intent(this, StockRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("productId", mProductId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toChooseSupplier() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_choose", true);//是否选择供应商
        Intent intent = new Intent(this, SupplierActivity.class);
        intent.putExtras(bundle);
        // The request code 1500 is what onActivityResult matches to recognise a supplier
        // selection.
        startActivityForResult(intent, 1500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is null when the supplier screen closes without setting a result, for example on
        // back. resultCode is not examined; only a non-null parcelable "supplier" is applied.
        if (data == null) {
            return;
        }
        if (requestCode == 1500) {
            SupplierBean supplier = data.getParcelableExtra("supplier");
            if (supplier != null) {
                setSupplier(supplier);
            }
        }
    }

    private void setSupplier(SupplierBean supplierBean) {
        // The choice is dropped if the product has not loaded yet, because the supplier name and
        // id are stored on mProduct and sent from there by confirmStock.
        if (mProduct == null) {
            return;
        }
        mProduct.setSupplier(supplierBean.getName());
        mProduct.setSupplier_id(supplierBean.getSupplier_id());
        tvStockSupplier.setText(supplierBean.getName());
    }

    private void confirmStock() {
        // Inbound and outbound each check only their own count field. A value ending in a dot,
        // such as "12.", is rejected with a separate message.
        if (isStorage) {
            //入库
            if (TextUtils.isEmpty(tvStokeStorageCount.getText())) {
                ToasUtils.toastShort(this, "请输入入库数量");
                return;
            }
            if (tvStokeStorageCount.getText().toString().endsWith(".")) {
                ToasUtils.toastShort(this, "请输入正确的入库数量");
                return;
            }
        } else {
            //出库
            if (TextUtils.isEmpty(tvStokeOutboundCount.getText())) {
                ToasUtils.toastShort(this, "请输入出库数量");
                return;
            }
            if (tvStokeOutboundCount.getText().toString().endsWith(".")) {
                ToasUtils.toastShort(this, "请输入正确的出库数量");
                return;
            }

        }

        int stockCount = 0;
        // The count is parsed as a positive number here, and the outbound sign is applied when the
        // request is built.
        stockCount = NumberUtil.convertToInt(isStorage ? tvStokeStorageCount.getText().toString()
                : tvStokeOutboundCount.getText().toString());

        if (isStorage) {
            if (TextUtils.isEmpty(tvStockCost.getText())) {
                ToasUtils.toastShort(this, "请输入入库成本");
                return;
            }
            if (tvStockCost.getText().toString().endsWith(".")) {
                ToasUtils.toastShort(this, "请输入正确的入库成本");
                return;
            }
        }
        // Outbound sends 0 as the inbound unit cost, while inbound sends the current text of the
        // unit-cost field.
        double cost = NumberUtil.convertToDouble(isStorage ? tvStockCost.getText().toString() : "0");
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        // outCost stays 0 for inbound. For outbound, an empty per-price field becomes 0, and text
        // that fails to parse ends the confirm silently without showing a message.
        double outCost=0;
        if (!isStorage) {
            try {
                String outboundPrice = tvStockOutboundPerPrice.getText().toString().trim();
                outCost = Double.parseDouble(!TextUtils.isEmpty(outboundPrice) ? outboundPrice : "0");
            } catch (Exception e) {
                return;
            }
        }
        // This check runs before the loading dialog is shown, so returning here leaves nothing on
        // screen.
        if (mProduct == null) {
            return;
        }

        mLoadingDialog.showLoading(isStorage ? "正在入库" : "正在出库");
        // Outbound quantities are sent negated, so an outbound of 5 goes out as -5. The dates are
        // sent as mProduct holds them, in seconds, because setTime divides milliseconds by 1000.
        NetApi.getInstance().updateStock(NumberUtil.convertToInt(CustomApp.shopId),
                mProductId,
                isStorage ? stockCount : -stockCount,
                cost, mProduct.getProduction_time(), mProduct.getExp_time(),
                mProduct.getShelf_life(), tvStockMark.getText().toString(), outCost, mProduct.getSupplier(), mProduct.getSupplier_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the loading dialog is closed on error; the form keeps its values so
                        // the user can try again.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (entity.isSuccess()) {
                            ToasUtils.toastShort(StockActivity.this, isStorage ? "入库成功" : "出库成功");
                            // The change is re-read from the count fields at response time. For
                            // example, with 20 in stock and an outbound of 5, addStock is -5 and
                            // "15" is returned as the "stock" extra.
                            int addStock = isStorage ?
                                    NumberUtil.convertToInt(tvStokeStorageCount.getText().toString()) :
                                    -NumberUtil.convertToInt(tvStokeOutboundCount.getText().toString());

                            Intent intent = new Intent();
                            intent.putExtra("stock", String.valueOf(mProduct.getStocks() + addStock));
                            // Only inbound results carry "cost", taken from the server-computed
                            // average shown on screen, and "shelf_life". An outbound result
                            // carries just "stock".
                            if (isStorage) {
                                intent.putExtra("cost", "" + tvStockAverageCost.getText().toString());
                                intent.putExtra("shelf_life", mProduct.getShelf_life());
                            }
                            // The ProductRefresh event is posted for other EventBus subscribers,
                            // and the result intent goes to the caller before the screen closes.
                            EventBus.getDefault().post(new EventTags.ProductRefresh());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * dialogType is used both as the dialog title and as the key that entryCallBack switches on,
     * so the strings here and there must match exactly. A type not listed keeps CommonDialog's
     * default configuration.
     */
    private void showInputDialog(String dialogType) {
        CommonDialog dialog = new CommonDialog(this, dialogType);
        dialog.setTitle(dialogType);
        switch (dialogType) {
            case "备注说明":
                dialog.setDialogMode(2).setInputHint("请输入备注说明");
                break;
            case "保质期":
                dialog.setDialogMode(2).setInputLength(20).setInputHint("请输入保质期");
                break;
            case "平均成本":
                dialog.setDialogMode(4).setContent(getString(R.string.stock_cost_tip));
                break;
            case "出库单品成本":
                dialog.setDialogMode(2).setInputLength(7).setInputHint("请输入单品成本");
                break;
            case "入库数量":
                dialog.setDialogMode(2).setInputLength(6).setInputHint("请输入入库数量");
                break;
            case "出库数量":
                dialog.setDialogMode(2).setInputHint("请输入出库数量");
                break;
            case "本次单品成本":
                dialog.setDialogMode(2).setInputLength(20).setInputHint("请输入单品成本");
                break;
            case "本次总成本":
                dialog.setDialogMode(2).setInputLength(20).setInputHint("请输入总成本");
                break;
        }
        dialog.setDialogCallBack(this)
                .showDialog();
    }

    @Override
    public void entryCallBack(String type, String str) {
        // A null input is ignored. cancelCallBack also does nothing, so cancelling leaves every
        // field unchanged.
        if (str == null) {
            return;
        }
        switch (type) {
            case "出库单品成本":
                try {
                    // trim0 formats the value first, and then the outbound total is recomputed
                    // from the current outbound count and this price.
                    tvStockOutboundPerPrice.setText(NumberUtil.trim0(str));
                    computeTotalOutPrice();
                } catch (Exception e) {

                }
                break;
            // Entering a total derives the unit cost from it first and then asks the server for
            // the new average. For example, a count of 4 and a total of 10 give a unit cost of
            // 2.5.
            case "本次总成本":
                tvStockTotalCost.setText(str);
                computeStock();
                computeStockInPrice();
                break;
            // Entering a unit cost derives the total from it. For example, a count of 4 at 2.5
            // each gives a total of 10, and the server average is then requested.
            case "本次单品成本":
                tvStockCost.setText(str);
                computeTotalStock();
                computeStockInPrice();
                break;
            case "备注说明":
                tvStockMark.setText(str);
                break;
            case "保质期":

                // Only a positive number of days is accepted. It is stored on mProduct, and
                // computeShelfLife(2) then moves whichever dates exist to match.
                if (NumberUtil.convertToInt(str) > 0) {
                    mProduct.setShelf_life(NumberUtil.convertToInt(str));
                    computeShelfLife(2);
                } else {
                    showMsg("保质期不能小于等于0天");
                }


                break;
            case "出库数量":
                try {
                    // The count must be nonzero and no larger than the loaded stock. For example,
                    // with 8 in stock, 9 is rejected and the field keeps its old value.
                    int count = NumberUtil.convertToInt(str);
                    if (count == 0) {
                        showMsg("出库数量不能为0");
                        return;
                    }
                    if (count > mProduct.getStocks()) {
                        showMsg("出库数量不能大于当前库存");
                        return;
                    }
                    tvStokeOutboundCount.setText(String.valueOf(count));
                    computeTotalOutPrice();
                } catch (Exception e) {

                }
                break;
            case "入库数量":
                // Rejects 0 and anything above 10000. Unlike the outbound branch, the raw input
                // string is stored rather than the parsed count.
                int count = NumberUtil.convertToInt(str);
                if (count == 0) {
                    showMsg("入库数量不能为0！");
                    return;
                }
                if (count > 10000) {
                    showMsg("您输入的库存过大！");
                    return;
                }
                tvStokeStorageCount.setText(str);
                computeTotalStock();
                computeStockInPrice();
                break;
        }
    }

    /**
     * Outbound total is count times per-unit price, and an empty price counts as 0. For example, 3
     * at 1.5 is shown as 4.5 after trim0.
     */
    private void computeTotalOutPrice() {
        try {
            int stock = NumberUtil.convertToInt(tvStokeOutboundCount.getText().toString().trim());
            String price = tvStockOutboundPerPrice.getText().toString().trim();
            double cost = NumberUtil.convertToDouble(TextUtils.isEmpty(price) ? "0" : price);
            tvStockOutboundTotalPrice.setText(NumberUtil.trim0(stock * cost));
        } catch (Exception e) {

        }
    }

    /**
     * The total is recomputed only when both the inbound count and the unit cost are present;
     * otherwise the total field is left as it was.
     */
    private void computeTotalStock() {
        if (TextUtils.isEmpty(tvStokeStorageCount.getText())) {
            return;
        }
        int stockCount = NumberUtil.convertToInt(tvStokeStorageCount.getText().toString());
        if (TextUtils.isEmpty(tvStockCost.getText())) {
            return;
        }
        double cost = NumberUtil.convertToDouble(tvStockCost.getText().toString());
        double total = stockCount * cost;
        tvStockTotalCost.setText(NumberUtil.trim0(total));
    }

    /**
     * This is the inverse of computeTotalStock. It turns the entered total into a unit cost, and a
     * trailing dot is stripped first, so "10." over a count of 4 gives 2.5.
     */
    private void computeStock() {
        if (TextUtils.isEmpty(tvStokeStorageCount.getText())) {
            return;
        }
        int stockCount = NumberUtil.convertToInt(tvStokeStorageCount.getText().toString());
        if (TextUtils.isEmpty(tvStockTotalCost.getText())) {
            return;
        }
        double cost = 0;
        String text = tvStockTotalCost.getText().toString();
        if (text.endsWith(".")) {
            String newText = text.substring(0, text.lastIndexOf("."));
            cost = NumberUtil.convertToDouble(newText);
        } else {
            cost = NumberUtil.convertToDouble(text);
        }
        double total = cost / stockCount;
        tvStockCost.setText(NumberUtil.trim0(total));
    }

    @Override
    public void cancelCallBack(String type, String str) {

    }
    /**
     * Requires both the inbound count and the unit cost. The server returns the resulting average
     * cost, a response code other than 0 leaves the average field unchanged, and the returned
     * data's string form is shown.
     */
    private void computeStockInPrice() {
        if (TextUtils.isEmpty(tvStokeStorageCount.getText())) {
            return;
        }
        int stockCount = NumberUtil.convertToInt(tvStokeStorageCount.getText().toString());
        if (TextUtils.isEmpty(tvStockCost.getText())) {
            return;
        }
        double cost = NumberUtil.convertToDouble(tvStockCost.getText().toString());
        NetApi.getInstance().computeStockInPrice(Integer.parseInt(CustomApp.shopId),
                mProductId, stockCount, cost).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.getCode() != 0) {
                            return;
                        }
                        tvStockAverageCost.setText(NumberUtil.trim0(entity.getData().toString()));
                    }
                });
    }
    /**
     * Fetches the product for CustomApp.shopId and mProductId. On success it stores the result in
     * mProduct and fills the form; otherwise it shows the server message, or a failure text when
     * the data is null.
     */
    private void getProduct() {
        NetApi.getInstance().getProductDetail(Integer.parseInt(CustomApp.shopId), mProductId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ProductBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess()) {
                            if (entity.getData() == null) {
                                showMsg("获取商品信息失败");
                                return;
                            }
                            mProduct = entity.getData();
                            initProduct();
                        } else {
                            showMsg(entity.getMessage());
                        }
                    }
                });
    }

    /**
     * Pre-fills the inbound unit cost, the previous-cost label and the outbound per-unit price
     * from the same in_price. Dates and shelf life are shown only when they are positive, and
     * dates are treated as seconds.
     */
    private void initProduct() {
        //商品头像
        if (mProduct.getHead_image() != null) {
            GlideApp.with(this)
                    .load(mProduct.getHead_image().getImage_url())
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .into(ivStockAvatar);
        }
        tvStockName.setText(mProduct.getName());
        tvStockNum.setText(String.format("当前商品库存：%s", mProduct.getStocks()));
        tvStockCost.setText(NumberUtil.trim0(mProduct.getIn_price()));
        tvStockBeforeCost.setText(NumberUtil.trim0(mProduct.getIn_price()));
        if (mProduct.getShelf_life() > 0) {
            tvStockShelfLife.setText(String.valueOf(mProduct.getShelf_life()));
        }
        tvStockOutboundPerPrice.setText(NumberUtil.trim0(mProduct.getIn_price()));
        if (mProduct.getProduction_time() > 0) {
            tvStockProductionDate.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvStockProductionDate.setText(DataUtils.stampToDate("yyyy/MM/dd", mProduct.getProduction_time()));
        }
        if (mProduct.getExp_time() > 0) {
            tvStockExpDate.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvStockExpDate.setText(DataUtils.stampToDate("yyyy/MM/dd", mProduct.getExp_time()));
        }
    }

    /**
     * Converts the picked date from milliseconds to seconds before comparing or storing it. Each
     * date is checked against the other only when the other is already set, where 0 means unset.
     */
    private void setTime(Date date) {
        if (mProduct == null) {
            return;
        }
        if (mIsBeginTime) {
            // For example, if the expiry is already set, a production date later than it is
            // refused and nothing on mProduct changes.
            if (mProduct.getExp_time() != 0 && date.getTime() / 1000 > mProduct.getExp_time()) {
                showMsg("生产日期不能大于过期日期");
                return;
            }
            mProduct.setProduction_time(date.getTime() / 1000);
            computeShelfLife(0);
        } else {
            if (mProduct.getProduction_time() != 0 && date.getTime() / 1000 < mProduct.getProduction_time()) {
                showMsg("过期日期不能小于生产日期");
                return;
            }
            mProduct.setExp_time(date.getTime() / 1000);
            computeShelfLife(1);
        }

    }

    /**
     * Reconciles production time, expiry time and shelf life after one of them changes. type 0
     * means production changed, 1 means expiry changed, and 2 means shelf life changed. It then
     * redraws the three fields from mProduct.
     */
    private void computeShelfLife(int type) {
        long product = mProduct.getProduction_time();
        long exp = mProduct.getExp_time();
        long shelfLife = mProduct.getShelf_life();
        // One day is 86400 seconds, so a shelf life of 30 days becomes 2,592,000 seconds, computed
        // in long because shelfLife is a long.
        long shelfLifeTime = 24 * 60 * 60 * shelfLife;
        if (type == 0) {//修改生产日期
            if (exp != 0 && shelfLife != 0) {
                // When the other date and a shelf life are both known, moving a date recomputes
                // the shelf life instead of moving the other date. Integer division drops partial
                // days, so a gap of 1.5 days becomes 1.
                long newShelfLife = (exp - product) / (24 * 60 * 60);
                mProduct.setShelf_life((int) newShelfLife);
            } else if (shelfLife != 0) {
                // With no expiry but a known shelf life, the expiry is placed shelfLife days after
                // the new production date.
                mProduct.setExp_time(product + shelfLifeTime);
            } else if (exp != 0) {
                long newShelfLife = (exp - product) / (24 * 60 * 60);
                mProduct.setShelf_life((int) newShelfLife);
            }
        } else if (type == 1) {//修改过期日期
            if (product != 0 && shelfLife != 0) {
                long newShelfLife = (exp - product) / (24 * 60 * 60);
                mProduct.setShelf_life((int) newShelfLife);
            } else if (shelfLife != 0) {
                // With no production date but a known shelf life, the production date is placed
                // shelfLife days before the new expiry.
                mProduct.setProduction_time(exp - shelfLifeTime);
            } else if (product != 0) {
                long newShelfLife = (exp - product) / (24 * 60 * 60);
                mProduct.setShelf_life((int) newShelfLife);
            }
        } else if (type == 2) {//修改保质期

            // A shelf-life change always moves the expiry when a production date exists. Only when
            // there is no production date is the production date moved back from the expiry. With
            // neither date set, only the days value changes.
            if (product != 0 && exp != 0) {
                mProduct.setExp_time(product + shelfLifeTime);
            } else if (product != 0) {
                mProduct.setExp_time(product + shelfLifeTime);
            } else if (exp != 0) {
                mProduct.setProduction_time(exp - shelfLifeTime);
            }
        }
        // Dates that are still 0 are not redrawn, and a shelf life that is not positive, for
        // example after equal dates give 0, clears its field.
        if (mProduct.getProduction_time() > 0) {
            tvStockProductionDate.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvStockProductionDate.setText(DataUtils.stampToDate("yyyy/MM/dd", mProduct.getProduction_time()));
        }
        if (mProduct.getExp_time() > 0) {
            tvStockExpDate.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvStockExpDate.setText(DataUtils.stampToDate("yyyy/MM/dd", mProduct.getExp_time()));
        }
        if (mProduct.getShelf_life() > 0) {
            tvStockShelfLife.setText(String.valueOf(mProduct.getShelf_life()));
        } else {
            tvStockShelfLife.setText("");
        }

    }

    /**
     * The hardware back key takes the same finishIsOpenHome path as the title's left button, and
     * the event is consumed so the default back handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
