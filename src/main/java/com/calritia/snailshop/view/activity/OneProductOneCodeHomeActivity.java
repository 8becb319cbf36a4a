/*
 * Lets the user pick products, label size, printer brand and copy count, then fills the static
 * PrintDataBean.BarCodeData fields and opens a print screen. init wires the pickers, the list, the
 * listeners and the saved print settings. Products come back from ProductChooseActivity through
 * onActivityResult into syncProduct. The preview button runs checkPrint, then initPrintData, then
 * a confirmation dialog, then toPrint. mList is the same list the adapter shows, and changing the
 * tab or the brand clears it because both change the selection rules.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.ProductsManageAdapter;
import com.calritia.snailshop.bean.PrintDataBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.databinding.ActivityOneProductOneCodeHomeBinding;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.PickerHelper;
import com.snail.link.base.AppActivity;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.util.UserHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * description : 一物一码打印首页
 */
public class OneProductOneCodeHomeActivity extends AppActivity<NullViewModel, ActivityOneProductOneCodeHomeBinding> {

    private final int REQ_PRODUCT = 0;
    private final int REQ_PRINT = 1;

    private ArrayList<ProductBean> mList;
    private ProductsManageAdapter mAdapter;

    private OptionsPickerView mSizePicker;
    /**
     * These defaults match index 1 of mSizeList; initPicker overwrites them through syncPaperSize.
     */
    private int mLabelWidth = 50, mLabelHeight = 30;
    /**
     * The order of this list must match the position branches in syncPaperSize.
     */
    private final List<String> mSizeList = Arrays.asList("40*30", "50*30", "55*30");

    private OptionsPickerView mTypePicker;
    /**
     * Index into mTypeList; toChooseProduct allows multi-product selection only while this is 0.
     */
    private int mPrintType;
    private final List<String> mTypeList = Arrays.asList("佳博", "精臣", "商米");

    /**
     * Used only while the custom switch is checked, and replaced by whatever the input dialog
     * parses.
     */
    private int mCustomizeCount = 1; // 自定义数量

    /**
     * Holds the codes "9" to "13" parsed from CustomApp.print; it is handed by reference to
     * BarCodeData.onSetting.
     */
    private HashSet<String> mPrintSetting; // 打印设置
    private boolean mIsAutoSwitch; // 防止两个开关互相联动时重复触发

    @Override
    protected void createViewModel() {
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_one_product_one_code_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Listeners set up here fire only after init returns, so the picker callback that calls
        // syncProduct runs after initRecycler has created mList.
        initPicker();
        initRecycler();
        initEvent();
        initData();
    }

    /**
     * 初始化Picker
     */
    private void initPicker() {
        mSizePicker = PickerHelper.with(this)
                .getCommonPicker("标签大小", (options1, option2, option3, v) -> syncPaperSize(options1));
        mSizePicker.setPicker(mSizeList);
        // A stored size missing from the list gives -1 and falls back to index 1 (50*30), so the
        // label text and the width and height fields agree.
        int index = mSizeList.indexOf(UserHelper.INSTANCE.getPaperSize());
        syncPaperSize(index < 0 ? 1 : index);

        mTypePicker = PickerHelper.with(this)
                .getCommonPicker("打印机品牌", (printType, option2, option3, v) -> {
                    mPrintType = printType;
                    mBinding.tvOpocHomeType.setText(mTypeList.get(mPrintType));
                    // Clears the selection, because with a brand other than 0 only one product may
                    // be chosen; for example, three products picked under brand 0 would otherwise
                    // stay after switching to brand 1.
                    syncProduct(null);
                });
        mTypePicker.setPicker(mTypeList);
        mPrintType = UserHelper.INSTANCE.getPrintBrandType();
        // A stored index at or beyond the list size falls back to 0.
        if (mPrintType >= mTypeList.size()) mPrintType = 0;
        mBinding.tvOpocHomeType.setText(mTypeList.get(mPrintType));
    }

    /**
     * 初始化recyclerview
     */
    private void initRecycler() {
        mList = new ArrayList<>();

        mAdapter = new ProductsManageAdapter(mList);
        mAdapter.setmIsShowArrow(false);

        mBinding.rvOpocHomeProduct.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // on its own.
        mBinding.rvOpocHomeProduct.setNestedScrollingEnabled(false);

        // The adapter keeps this mList instance, so syncProduct changes its contents in place and
        // the field must never be reassigned.
        mAdapter.bindToRecyclerView(mBinding.rvOpocHomeProduct);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        mBinding.setOnClick(this);

        // Switching tabs changes the selection rules in toChooseProduct, so the current products
        // are dropped.
        mBinding.rgOpocHomeTab.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == mBinding.rbOpocHomeQrCode.getId()) {
                mBinding.tvOpocHomeTitle.setText("一物一码");
                mBinding.tvOpocHomeRecord.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvOpocHomeTitle.setText("打印条码");
                mBinding.tvOpocHomeRecord.setVisibility(View.GONE);
            }
            syncProduct(null);
        });

        // The stock switch and the custom switch are kept opposite, and the count row is visible
        // only while custom is on.
        mBinding.switchOpocHomeStock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.llOpocHomeCount.setVisibility(View.GONE);
            } else {
                mBinding.llOpocHomeCount.setVisibility(View.VISIBLE);
            }
            // For example, checking stock calls switchCount(true, custom), which raises the flag
            // and unchecks custom. That fires custom's listener, whose switchCount call sees the
            // flag, lowers it and stops there.
            switchCount(isChecked, mBinding.switchOpocHomeCustom);
        });
        mBinding.switchOpocHomeCustom.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.llOpocHomeCount.setVisibility(View.VISIBLE);
            } else {
                mBinding.llOpocHomeCount.setVisibility(View.GONE);
            }
            switchCount(isChecked, mBinding.switchOpocHomeStock);
        });
    }

    /**
     * 初始化业务逻辑
     */
    private void initData() {
        initSetting();
    }

    /**
     * 同步纸张大小
     */
    private void syncPaperSize(int position) {
        // Positions follow mSizeList. Any other value, such as -1 from a failed lookup, returns
        // without changing the fields or the text.
        if (position == 0) {
            mLabelWidth = 40;
            mLabelHeight = 30;
        } else if (position == 1) {
            mLabelWidth = 50;
            mLabelHeight = 30;
        } else if (position == 2) {
            mLabelWidth = 55;
            mLabelHeight = 30;
        } else {
            return;
        }
        mBinding.tvOpocHomeSize.setText(mSizeList.get(position));
    }

    /**
     * 自动切换开关
     *
     * @param isChecked switch checked
     * @param otherSwitch another need switch
     */
    private void switchCount(boolean isChecked, Switch otherSwitch) {
        // A raised flag means this call comes from the switch this method just flipped, so it only
        // resets the flag and does not bounce back.
        if (mIsAutoSwitch) {
            mIsAutoSwitch = false;
        } else {
            mIsAutoSwitch = true;
            otherSwitch.setChecked(!isChecked);
        }
    }

    /**
     * 初始化打印相关设置
     */
    private void initSetting() {
        mPrintSetting = new HashSet<>();
        // CustomApp.print is a comma-separated list; a null or empty value leaves the set empty.
        if (TextUtils.isEmpty(CustomApp.print)) return;
        String[] settings = CustomApp.print.split(",");
        if (settings.length == 0) return;
        // Only the codes 9 to 13 are kept and duplicates collapse; for example, "9,3,12,9" gives
        // {"9","12"}.
        for (String setting : settings) {
            if ("9".equals(setting)) {
                mPrintSetting.add("9");
            } else if ("10".equals(setting)) {
                mPrintSetting.add("10");
            } else if ("11".equals(setting)) {
                mPrintSetting.add("11");
            } else if ("12".equals(setting)) {
                mPrintSetting.add("12");
            } else if ("13".equals(setting)) {
                mPrintSetting.add("13");
            }
        }
    }

    /**
     * 点击
     */
    @Override
    public void onClick(View v) {
        if (v == mBinding.titleLeft) {
            finish();
        } else if (v == mBinding.tvOpocHomeChoose || v == mBinding.flOpocHomeProductSwitch) {
            toChooseProduct();
        } else if (v == mBinding.tvOpocHomeRecord) {
            ActivityJump.toActivity(this, OneProductOneCodeRecordActivity.class);
        } else if (v == mBinding.flOpocHomeStockMark) {
            showStockTipDialog();
        } else if (v == mBinding.tvOpocHomeSize) {
            mSizePicker.show();
        } else if (v == mBinding.llOpocHomeType) {
            mTypePicker.show();
        } else if (v == mBinding.llOpocHomeCount) {
            showInputDialog();
        } else if (v == mBinding.tvOpocHomePreview) {
            checkPrint();
        }
    }

    /**
     * 去选择产品
     */
    private void toChooseProduct() {
        Intent intent = new Intent(this, ProductChooseActivity.class);
        Bundle bundle = new Bundle();
        // The first tab allows a single product. The other tab with a brand other than 0 allows a
        // single product checked for a bar code. Brand 0 allows several products, also checked for
        // a bar code.
        if (mBinding.rbOpocHomeQrCode.isChecked()) {
            bundle.putBoolean("print_single", true);
            bundle.putString("print_single_tip", "一物一码仅支持打印单个商品");
        } else if (mPrintType != 0) {
            bundle.putBoolean("print_single", true);
            bundle.putBoolean("print_bar_code_check", true);
            bundle.putString("print_single_tip", "批量打印暂时只支持佳博打印机");
        } else {
            bundle.putBoolean("print_bar_code_check", true);
        }
        bundle.putString("p_type", "");
        // The current selection goes along so the chooser can show it; it is left out when empty.
        if (ArrayUtil.isNotNullAndEmpty(mList)) {
            bundle.putParcelableArrayList("selected", mList);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_PRODUCT);
    }

    /**
     * 库存标签提示
     */
    private void showStockTipDialog() {
        // The text describes the count rule that initPrintData applies when the custom switch is
        // off.
        new MaterialDialog.Builder(this).title("温馨提示").content("每个标签最多打印200份，当库存超出200时，将统一打印200份。当库存为0或服务类商品时将统一打印1份").positiveText("确定").show();
    }

    /**
     * 自定义打印数量提示
     */
    private void showInputDialog() {
        new MaterialDialog.Builder(this).title("打印份数").input("请输入打印份数", "", (dialog, input) -> {
            // Empty input keeps the previous count. The text shows the input as typed, while the
            // count holds the parsed number.
            if (TextUtils.isEmpty(input)) return;
            mCustomizeCount = NumberUtils.stringToInt(input.toString());
            mBinding.tvOpocHomeCount.setText(input);
        }).show();
    }

    /**
     * 检查打印
     */
    private void checkPrint() {
        if (ArrayUtil.isNullOrEmpty(mList)) {
            showMessage("请选择商品");
            return;
        }
        if (mBinding.switchOpocHomeCustom.isChecked()) {
            // With a custom count, 0 or less blocks printing. The default is 1.
            if (mCustomizeCount <= 0) {
                showMessage("请输入打印数量");
                return;
            }
        }
        // Must run before the dialog is built, because the dialog shows BarCodeData.count, which
        // is computed here.
        initPrintData();
        // Nothing is printed unless the user presses the positive button.
        new MaterialDialog.Builder(this).title("温馨提示").content(String.format("1.打印规格为%s*%s标签/条码\n2.待打印%s份\n注意：打印机需切换到标签模式（LABEL）", mLabelWidth, mLabelHeight, PrintDataBean.BarCodeData.count)).negativeText("取消").positiveText("打印").onPositive((dialog, which) -> toPrint()).show();
    }

    /**
     * 去打印
     */
    private void toPrint() {
        Intent intent;
        // Only the first product's id and the brand index travel as extras. The label content is
        // left in the PrintDataBean.BarCodeData static fields set by initPrintData.
        if (mBinding.rbOpocHomeQrCode.isChecked()) {
            intent = new Intent(this, ProductCodeActivity.class);
        } else {
            intent = new Intent(this, ProductLabelActivity.class);
        }
        if (ArrayUtil.isNotNullAndEmpty(mList)) {
            intent.putExtra("product_id", mList.get(0).getProduct_id());
        }
        intent.putExtra("print_brand", mPrintType);
        startActivityForResult(intent, REQ_PRINT);
    }

    /**
     * 初始化打印的数据
     */
    private void initPrintData() {
        // These static fields are overwritten on every preview with the current size and settings.
        PrintDataBean.BarCodeData.width = mLabelWidth;
        PrintDataBean.BarCodeData.height = mLabelHeight;
        PrintDataBean.BarCodeData.onSetting = mPrintSetting;

        ArrayList<PrintDataBean.BatchLabelData> data = new ArrayList<>();
        // Reset before summing so that repeated previews do not add up.
        PrintDataBean.BarCodeData.count = 0;
        for (int i = 0; i < mList.size(); i++) {
            ProductBean productBean = mList.get(i);

            PrintDataBean.BatchLabelData batchLabelData = new PrintDataBean.BatchLabelData();
            // With custom off, stock of 0 or less gives 1 copy and anything else is capped at 200.
            // For example, stocks of 350, 12 and 0 give 200 + 12 + 1 = 213 in the dialog.
            if (mBinding.switchOpocHomeCustom.isChecked()) {
                batchLabelData.setCount(mCustomizeCount);
            } else {
                if (productBean.getStocks() <= 0) {
                    batchLabelData.setCount(1);
                } else {
                    batchLabelData.setCount(Math.min(200, productBean.getStocks()));
                }
            }
            batchLabelData.setShopName(DefaultUtil.getString(CustomApp.shopName));
            batchLabelData.setGoodsName(DefaultUtil.getString(productBean.getName()));
            batchLabelData.setGoodsType(DefaultUtil.getString(productBean.getSpecifications()));
            batchLabelData.setGoodsPrice(NumberUtil.trim0(productBean.getOut_price()));
            // The member price is filled in only when getIs_share_vip() is 1; otherwise a dash
            // placeholder is used.
            batchLabelData.setVipPrice(productBean.getIs_share_vip() == 1 ? NumberUtil.trim0(productBean.getPlus_price()) : "——");
            batchLabelData.setGoodsBarCode(DefaultUtil.getString(productBean.getBar_code()));
            data.add(batchLabelData);
            PrintDataBean.BarCodeData.count += batchLabelData.getCount();

            // The first product also fills the single-label fields, with prices formatted by
            // NumberUtils.saveTwo instead of NumberUtil.trim0.
            if (i == 0) {
                PrintDataBean.BarCodeData.shopName = DefaultUtil.getString(CustomApp.shopName);
                PrintDataBean.BarCodeData.goodsName = DefaultUtil.getString(productBean.getName());
                PrintDataBean.BarCodeData.goodsType = DefaultUtil.getString(productBean.getSpecifications());
                PrintDataBean.BarCodeData.goodsPrice = NumberUtils.saveTwo(productBean.getOut_price());
                PrintDataBean.BarCodeData.vipPrice = productBean.getIs_share_vip() == 1 ? NumberUtils.saveTwo(productBean.getPlus_price()) : "——";
                PrintDataBean.BarCodeData.goodsBarCode = DefaultUtil.getString(productBean.getBar_code());
            }
        }

        // The list is assigned only after the loop, so batchLabel always matches the count summed
        // above.
        PrintDataBean.BarCodeData.batchLabel = data;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and only REQ_PRODUCT results are handled.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQ_PRODUCT:
                if (data == null) return;
                // A missing extra reaches syncProduct as null, which is treated as an empty
                // selection.
                syncProduct(data.getParcelableArrayListExtra("product_list"));
                break;
            default:
                break;
        }
    }

    /**
     * 同步产品
     */
    private void syncProduct(ArrayList<ProductBean> list) {
        // Always clears first. A null or empty list hides the recycler and shows the choose
        // prompt; otherwise the items are copied into the adapter's list.
        mList.clear();
        if (ArrayUtil.isNullOrEmpty(list)) {
            mBinding.rvOpocHomeProduct.setVisibility(View.GONE);
            mBinding.tvOpocHomeChoose.setVisibility(View.VISIBLE);
        } else {
            mBinding.rvOpocHomeProduct.setVisibility(View.VISIBLE);
            mBinding.tvOpocHomeChoose.setVisibility(View.GONE);
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();

        // The selected count appears only on the bar-code tab with products chosen; for example,
        // three products show "打印商品（已选3）".
        if (mBinding.rbOpocHomeBarCode.isChecked() && ArrayUtil.isNotNullAndEmpty(mList)) {
            mBinding.tvOpocHomeProductTitle.setText(String.format("打印商品（已选%s）", mList.size()));
        } else {
            mBinding.tvOpocHomeProductTitle.setText("打印商品");
        }
    }
}
