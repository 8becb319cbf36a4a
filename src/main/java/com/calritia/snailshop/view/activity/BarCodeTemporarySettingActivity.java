/*
 * Lets the user set up and start printing barcode labels or QR codes for one product or for a
 * batch of products received through the launching intent. init reads the products, builds the
 * size and brand pickers, wires the toggles, and then applies the defaults and saved field
 * choices. It keeps that order because later steps read the mProductList and mPrintSetting that
 * earlier steps set. The count comes either from stock or from a typed number, tracked by
 * mIsPrintByStock and mPrintCount. On confirmation, the layout, counts and product texts are
 * written into the static fields of PrintDataBean.BarCodeData, and ProductLabelActivity or
 * ProductCodeActivity is started with only the brand index and, for one product, the product id as
 * extras.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PrintDataBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.CashierProductsBean;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.hjq.gson.factory.GsonFactory;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.PickerHelper;
import com.snail.shop.common.util.UserHelper;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class BarCodeTemporarySettingActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.tv_brt_setting_label)
    TextView tvBrtSettingLabel;

    @BindView(R.id.tb_brt_setting_stock)
    ToggleButton tbBrtSettingStock;

    @BindView(R.id.tb_brt_setting_customize)
    ToggleButton tbBrtSettingCustomize;

    @BindView(R.id.tb_brt_setting_shop_name)
    ToggleButton tbBrtSettingShopName;

    @BindView(R.id.tb_brt_setting_goods_name)
    ToggleButton tbBrtSettingGoodsName;

    @BindView(R.id.tb_brt_setting_goods_type)
    ToggleButton tbBrtSettingGoodsType;

    @BindView(R.id.tb_brt_setting_goods_price)
    ToggleButton tbBrtSettingGoodsPrice;

    @BindView(R.id.tb_brt_setting_vip_price)
    ToggleButton tbBrtSettingVipPrice;

    @BindView(R.id.tv_brt_setting_size)
    TextView tvBrtSettingSize;

    @BindView(R.id.ll_brt_setting_count)
    LinearLayout llBrtSettingCount;

    @BindView(R.id.tv_brt_setting_count)
    TextView tvBrtSettingCount;

    @BindView(R.id.ll_brt_setting_stock)
    LinearLayout llBrtSettingStock;

    @BindView(R.id.tv_brt_setting_stock)
    TextView tvBrtSettingStock;

    @BindView(R.id.ll_brt_setting_type)
    LinearLayout llBrtSettingType;

    @BindView(R.id.tv_brt_setting_type)
    TextView tvBrtSettingType;

    @BindView(R.id.tv_brt_setting_tip)
    TextView tvBrtSettingTip;

    /**
     * Label size in the units of the size list entries. These defaults match entry 1, "50*30",
     * which is also the fallback when the saved size is unknown.
     */
    private int mLabelWidth = 50;
    private int mLabelHeight = 30;
    /**
     * Copies to print: the stock total in stock mode, or mCustomizeCount in custom mode.
     * checkPrint rejects 0.
     */
    private int mPrintCount;
    /**
     * Index into mTypeList, passed on as the print_brand extra.
     */
    private int mPrintType;
    private boolean mIsPrintByStock;

    /**
     * Order matters: syncPaperSize maps positions 0, 1 and 2 to widths 40, 50 and 55.
     */
    private final List<String> mSizeList = Arrays.asList("40*30", "50*30", "55*30");
    private final List<String> mTypeList = Arrays.asList("佳博", "精臣", "商米");
    private OptionsPickerView mSizePicker, mTypePicker;

    /**
     * Codes "9" to "13" of the label fields that are switched on, one per toggle, filled by the
     * listeners from getOnToggleChanged.
     */
    private HashSet<String> mPrintSetting;
    /**
     * Count typed in the dialog, kept separately so that switching back from stock mode restores
     * it.
     */
    private int mCustomizeCount = 1;

    /**
     * Used for single-item printing. mProductList is set only when the JSON holds more than one
     * product, and that switches the screen into batch mode.
     */
    private ProductBean mProduct;
    private List<ProductBean> mProductList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bar_code_temporary_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must come first, since initPicker and initBase branch on mProductList.
        // initEvent must come before initData, because it creates the toggle listeners and
        // mPrintSetting that the toggles switched on in initData rely on.
        initView();
        initPicker();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("打印设置");
        // A parcelable product is read first. A non-empty JSON extra replaces it when it holds
        // exactly one product.
        mProduct = getIntent().getParcelableExtra("product");
        String productJson = getIntent().getStringExtra("productJson");
        if (!TextUtils.isEmpty(productJson)) {
            try {
                CashierProductsBean productsBean = GsonFactory.getSingletonGson().fromJson(productJson, CashierProductsBean.class);
                if (ArrayUtil.isNotNullAndEmpty(productsBean.getProducts())) {
                    if (productsBean.getProducts().size() == 1) {
                        mProduct = productsBean.getProducts().get(0);
                    } else {
                        // Several products mean batch mode, so the QR-code button and the brand
                        // row are hidden and the tip is shown.
                        mProductList = productsBean.getProducts();
                        tvBrtSettingLabel.setVisibility(View.GONE);
                        tvBrtSettingTip.setVisibility(View.VISIBLE);
                        llBrtSettingType.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Malformed JSON leaves whatever the parcelable extra gave, possibly null, which
                // checkPrint later reports as a missing product.
                e.printStackTrace();
            }
        }
    }

    private void initPicker() {
        mSizePicker = PickerHelper.with(this).getCommonPicker("标签大小", (options1, option2, options3, v) -> syncPaperSize(options1));
        mSizePicker.setPicker(mSizeList);
        // indexOf gives -1 for a saved size that is not in the list, so the fallback index 1
        // selects 50*30.
        int i = mSizeList.indexOf(UserHelper.INSTANCE.getPaperSize());
        syncPaperSize(i < 0 ? 1 : i);
        mTypePicker = PickerHelper.with(this).getCommonPicker("打印机品牌", (options1, option2, options3, v) -> {
            mPrintType = options1;
            tvBrtSettingType.setText(mTypeList.get(options1));
        });
        mTypePicker.setPicker(mTypeList);
        // Batch mode always uses brand 0 and leaves the brand row, hidden in initView, untouched.
        // A saved brand beyond the list also falls back to 0.
        if (ArrayUtil.isNotNullAndEmpty(mProductList)) {
            mPrintType = 0;
        } else {
            mPrintType = UserHelper.INSTANCE.getPrintBrandType();
            if (mPrintType >= mTypeList.size()) mPrintType = 0;
            tvBrtSettingType.setText(mTypeList.get(mPrintType));
        }
    }

    private void initEvent() {
        // The stock and custom toggles mirror each other: each handler switches the other one the
        // opposite way and sets the count row, the mode flag and the count to match.
        tbBrtSettingStock.setOnToggleChanged(on -> {
            mIsPrintByStock = on;
            if (on) {
                mPrintCount = getStock();
                tbBrtSettingCustomize.setToggleOff();
                llBrtSettingCount.setVisibility(View.GONE);
            } else {
                mPrintCount = mCustomizeCount;
                tbBrtSettingCustomize.setToggleOn();
                llBrtSettingCount.setVisibility(View.VISIBLE);
            }
        });
        tbBrtSettingCustomize.setOnToggleChanged(on -> {
            mIsPrintByStock = !on;
            if (on) {
                mPrintCount = mCustomizeCount;
                tbBrtSettingStock.setToggleOff();
                llBrtSettingCount.setVisibility(View.VISIBLE);
            } else {
                mPrintCount = getStock();
                tbBrtSettingStock.setToggleOn();
                llBrtSettingCount.setVisibility(View.GONE);
            }
        });
        // Created here, before initData switches toggles on, since the listeners below add to it.
        mPrintSetting = new HashSet<>();
        tbBrtSettingShopName.setOnToggleChanged(getOnToggleChanged("9"));
        tbBrtSettingGoodsName.setOnToggleChanged(getOnToggleChanged("10"));
        tbBrtSettingGoodsType.setOnToggleChanged(getOnToggleChanged("11"));
        tbBrtSettingGoodsPrice.setOnToggleChanged(getOnToggleChanged("12"));
        tbBrtSettingVipPrice.setOnToggleChanged(getOnToggleChanged("13"));
    }

    private void initData() {
        initBase();
        initSetting();
    }

    /**
     * type is a picker position. Anything outside 0 to 2 leaves the size and its text unchanged.
     */
    private void syncPaperSize(int type) {
        if (type == 0) {
            mLabelWidth = 40;
            mLabelHeight = 30;
        } else if (type == 1) {
            mLabelWidth = 50;
            mLabelHeight = 30;
        } else if (type == 2) {
            mLabelWidth = 55;
            mLabelHeight = 30;
        } else {
            return;
        }
        tvBrtSettingSize.setText(mSizeList.get(type));
    }

    private void initBase() {
        // Batches start in stock mode with the summed stock shown; for example, stocks 5, 0 and 3
        // show 8.
        if (ArrayUtil.isNotNullAndEmpty(mProductList)) {
            tbBrtSettingStock.toggleOn();
            tvBrtSettingStock.setText(String.format("按库存数量打印（%s）", getStock()));
            llBrtSettingStock.setVisibility(View.VISIBLE);
        } else if (mProduct != null) {
            // Items with getIs_server() == 1 start in custom mode, and the stock row is made
            // visible only in the other branches. All other items start in stock mode.
            if (mProduct.getIs_server() == 1) {
                tbBrtSettingCustomize.toggleOn();
            } else {
                tbBrtSettingStock.toggleOn();
                tvBrtSettingStock.setText(String.format("按库存数量打印（%s）", mProduct.getStocks()));
                llBrtSettingStock.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Returns the stock of the single product, or else the sum over the batch, or else 0. The
     * batch sum is not capped like the per-label counts in initBatchPrintData.
     */
    private int getStock() {
        int stocks = 0;
        if (mProduct != null) {
            stocks = mProduct.getStocks();
        } else if (ArrayUtil.isNotNullAndEmpty(mProductList)) {
            for (int i = 0; i < mProductList.size(); i++) {
                stocks += mProductList.get(i).getStocks();
            }
        }
        return stocks;
    }

    /**
     * 根据已保存的打印设置打开对应开关
     */
    private void initSetting() {
        if (TextUtils.isEmpty(CustomApp.print)) return;
        // The saved value is a comma-separated list of field codes, and codes other than "9" to
        // "13" are skipped.
        String[] ps = CustomApp.print.split(",");
        if (ps.length == 0) return;
        for (String p : ps) {
            if ("9".equals(p)) {
                tbBrtSettingShopName.toggleOn();
            } else if ("10".equals(p)) {
                tbBrtSettingGoodsName.toggleOn();
            } else if ("11".equals(p)) {
                tbBrtSettingGoodsType.toggleOn();
            } else if ("12".equals(p)) {
                tbBrtSettingGoodsPrice.toggleOn();
            } else if ("13".equals(p)) {
                tbBrtSettingVipPrice.toggleOn();
            }
        }
    }

    /**
     * Makes a listener that adds type to mPrintSetting when its toggle turns on and removes it
     * when the toggle turns off. The set ignores duplicates.
     */
    private ToggleButton.OnToggleChanged getOnToggleChanged(String type) {
        return on -> {
            if (on) {
                mPrintSetting.add(type);
            } else {
                mPrintSetting.remove(type);
            }
        };
    }

    @OnClick({R.id.title_left, R.id.tv_brt_setting_submit, R.id.ll_brt_setting_size, R.id.ll_brt_setting_count, R.id.ll_brt_setting_type, R.id.tv_brt_setting_label})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.title_left) {
            finish();
        } else if (id == R.id.ll_brt_setting_size) {
            mSizePicker.show();
        } else if (id == R.id.ll_brt_setting_count) {
            showInputDialog();
        } else if (id == R.id.ll_brt_setting_type) {
            mTypePicker.show();
        } else if (id == R.id.tv_brt_setting_submit) {
            // Submit prints the barcode label. The label text view prints a QR code and is also
            // counted for analytics.
            checkPrint(false);
        } else if (id == R.id.tv_brt_setting_label) {
            AnalysisModule.getInstance().statisticsOfNumber("打印条码", "打印二维码", "点击", "打印二维码");
            checkPrint(true);
        }
    }

    private void showInputDialog() {
        new MaterialDialog.Builder(this)
                .title("打印份数").input("请输入打印份数", "", (dialog, input) -> {
            // Empty input keeps the previous count. The row shows the raw text typed, not the
            // parsed number.
            if (TextUtils.isEmpty(input)) return;
            mCustomizeCount = NumberUtils.stringToInt(input.toString());
            mPrintCount = mCustomizeCount;
            tvBrtSettingCount.setText(input);
        })
                .show();
    }

    private void checkPrint(boolean isCode) {
        // Only the single-product path is checked here: a product must exist, and a barcode label
        // needs a bar code, while a QR code does not.
        if (ArrayUtil.isNullOrEmpty(mProductList)) {
            if (mProduct == null) {
                showMsg("商品不存在");
                return;
            }
            if (!isCode) {
                if (TextUtils.isEmpty(mProduct.getBar_code())) {
                    showMsg("请设置条码后打印");
                    return;
                }
            }
        }
        // In stock mode a total stock of 0 also stops here. A negative count stops too, except a
        // batch printed by stock, where each product prints at least one label.
        if (mPrintCount == 0 || (mPrintCount < 0 && !(mIsPrintByStock && mProduct == null))) {
            showMsg("请输入打印数量");
            return;
        }
        // In custom mode the dialog count is the per-product count times the number of products.
        // For example, 3 copies for 4 products shows 12. A batch in stock mode shows what its
        // labels add up to (each product 1 to 200).
        int msgCount = mPrintCount;
        if (!mIsPrintByStock && ArrayUtil.isNotNullAndEmpty(mProductList)) {
            msgCount = msgCount * mProductList.size();
        } else if (mProduct == null && ArrayUtil.isNotNullAndEmpty(mProductList)) {
            initBatchPrintData();
            msgCount = PrintDataBean.BarCodeData.count;
        }
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(String.format("1.打印规格为%s*%s标签/条码\n2.待打印%s份\n注意：打印机需切换到标签模式（LABEL）", mLabelWidth, mLabelHeight, msgCount))
                .negativeText("取消")
                .positiveText("打印")
                .onPositive((dialog, which) -> toPrint(isCode))
                .show();
    }

    /**
     * isCode picks the QR-code screen, and otherwise the label screen. Beyond the extras set here,
     * the print data travels through PrintDataBean.BarCodeData.
     */
    private void toPrint(boolean isCode) {
        Intent intent;
        if (isCode) {
            intent = new Intent(this, ProductCodeActivity.class);
        } else {
            intent = new Intent(this, ProductLabelActivity.class);
        }
        intent.putExtra("print_brand", mPrintType);
        // A single product takes precedence over a list when both are set.
        if (mProduct != null) {
            initPrintData();
            intent.putExtra("product_id", mProduct.getProduct_id());
        } else if (ArrayUtil.isNotNullAndEmpty(mProductList)) {
            initBatchPrintData();
        }
        startActivity(intent);
    }

    /**
     * Fills the shared fields for one product. count is mPrintCount from the chosen mode, and the
     * VIP price shows a dash unless getIs_share_vip() == 1.
     */
    private void initPrintData() {
        PrintDataBean.BarCodeData.width = mLabelWidth;
        PrintDataBean.BarCodeData.height = mLabelHeight;
        PrintDataBean.BarCodeData.count = mPrintCount;
        PrintDataBean.BarCodeData.onSetting = ArrayUtil.deepCopy(mPrintSetting, String.class);
        PrintDataBean.BarCodeData.shopName = DefaultUtil.getString(CustomApp.shopName);
        PrintDataBean.BarCodeData.goodsName = DefaultUtil.getString(mProduct.getName());
        PrintDataBean.BarCodeData.goodsType = DefaultUtil.getString(mProduct.getSpecifications());
        PrintDataBean.BarCodeData.goodsPrice = NumberUtils.saveTwo(mProduct.getOut_price());
        PrintDataBean.BarCodeData.vipPrice = mProduct.getIs_share_vip() == 1 ? NumberUtils.saveTwo(mProduct.getPlus_price()) : "——";
        PrintDataBean.BarCodeData.goodsBarCode = mProduct.getBar_code();
        // one product: no batch left from an earlier batch preview (printBarCode would print that)
        PrintDataBean.BarCodeData.batchLabel = new ArrayList<>();
    }

    /**
     * Rebuilds the batch from scratch: batchLabel and count are reset first, so calling this from
     * both checkPrint and toPrint does not double the labels or the total.
     */
    private void initBatchPrintData() {
        if (ArrayUtil.isNullOrEmpty(mProductList)) return;
        PrintDataBean.BarCodeData.width = mLabelWidth;
        PrintDataBean.BarCodeData.height = mLabelHeight;
        PrintDataBean.BarCodeData.onSetting = mPrintSetting;
        PrintDataBean.BarCodeData.batchLabel = new ArrayList<>();
        PrintDataBean.BarCodeData.count = 0;
        for (int i = 0; i < mProductList.size(); i++) {
            ProductBean product = mProductList.get(i);
            PrintDataBean.BatchLabelData item = new PrintDataBean.BatchLabelData();
            // Stock mode gives each item its stock capped at 200, and at least 1 when stock is
            // zero or negative. Custom mode gives every item mCustomizeCount.
            if (mIsPrintByStock) {
                if (product.getStocks() <= 0) {
                    item.setCount(1);
                } else {
                    item.setCount(Math.min(200, product.getStocks()));
                }
            } else {
                item.setCount(mCustomizeCount);
            }
            item.setShopName(DefaultUtil.getString(CustomApp.shopName));
            item.setGoodsName(DefaultUtil.getString(product.getName()));
            item.setGoodsType(DefaultUtil.getString(product.getSpecifications()));
            item.setGoodsPrice(NumberUtil.trim0(product.getOut_price()));
            item.setVipPrice(product.getIs_share_vip() == 1 ? NumberUtil.trim0(product.getPlus_price()) : "——");
            item.setGoodsBarCode(DefaultUtil.getString(product.getBar_code()));
            PrintDataBean.BarCodeData.batchLabel.add(item);
            // The total is the sum of per-item counts, which the confirmation dialog shows.
            PrintDataBean.BarCodeData.count += item.getCount();
            // The single-label fields also take the first product's values, so they are filled in
            // batch mode as well.
            if (i == 0) {
                PrintDataBean.BarCodeData.shopName = DefaultUtil.getString(CustomApp.shopName);
                PrintDataBean.BarCodeData.goodsName = DefaultUtil.getString(product.getName());
                PrintDataBean.BarCodeData.goodsType = DefaultUtil.getString(product.getSpecifications());
                PrintDataBean.BarCodeData.goodsPrice = NumberUtils.saveTwo(product.getOut_price());
                PrintDataBean.BarCodeData.vipPrice = product.getIs_share_vip() == 1 ? NumberUtils.saveTwo(product.getPlus_price()) : "——";
                PrintDataBean.BarCodeData.goodsBarCode = DefaultUtil.getString(product.getBar_code());
            }
        }
    }
}
