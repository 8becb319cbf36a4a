/*
 * Previews a product barcode label and sends it to printing, with all label data read from and
 * written to the static fields of PrintDataBean.BarCodeData. Setup runs in a fixed order: the
 * title and text sizing, then the toggle listeners, then the data. The data step sizes the label
 * box to the paper's aspect ratio, restores the toggles from onSetting, shows the chosen fields
 * and encodes the barcode image off the main thread. Each toggle adds or removes its code ("9" to
 * "13") in onSetting and redraws the preview. Submit logs an analytics click, captures the label
 * view as a bitmap into BarCodeData.bitmap and opens TicketPrintActivity for a result.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.bean.PrintBean;
import com.calritia.snailshop.bean.PrintDataBean;
import com.calritia.snailshop.databinding.ActivityProductLabelBinding;
import com.calritia.snailshop.utils.QRCodeEncoder;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.TextUtil;
import com.snail.common.utils.ArrayUtil;
import com.snail.link.base.AppActivity;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.util.AnalysisHelper;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;

public class ProductLabelActivity extends AppActivity<NullViewModel, ActivityProductLabelBinding> {

    /**
     * Request code for the print screen; onActivityResult closes this screen only when a result
     * comes back under this code.
     */
    private final int REQ_PRINT = 0x0;
    /**
     * Printer brand from the "print_brand" extra. The value 1 picks the first brand name for the
     * tip and analytics and any other value picks the second. The value is also forwarded to
     * TicketPrintActivity.
     */
    private int mPrintBrandType;

    @Override
    protected int layoutId() {
        return R.layout.activity_product_label;
    }

    @Override
    protected void createViewModel() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.includeTitle.titleName.setText("预览条码标签");
        autoTextSize(mBinding.tvProductLabelName);
        autoTextSize(mBinding.tvProductLabelShop);
        autoTextSize(mBinding.tvProductLabelPrice);
        autoTextSize(mBinding.tvProductLabelSpc);
    }

    private void initEvent() {
        mBinding.tbProductLabelShopName.setOnToggleChanged(getOnToggleChanged("9"));
        mBinding.tbProductLabelGoodsName.setOnToggleChanged(getOnToggleChanged("10"));
        mBinding.tbProductLabelGoodsType.setOnToggleChanged(getOnToggleChanged("11"));
        mBinding.tbProductLabelGoodsPrice.setOnToggleChanged(getOnToggleChanged("12"));
        mBinding.tbProductLabelVipPrice.setOnToggleChanged(getOnToggleChanged("13"));
        mBinding.includeTitle.titleLeft.setOnClickListener(this);
        mBinding.tvProductLabelSubmit.setOnClickListener(this);
    }

    private void initData() {
        // A missing extra gives 0, which is treated as the second brand.
        mPrintBrandType = getIntent().getIntExtra("print_brand", 0);
        initBase();
        initSetting();
        syncLabel();
        initBarCode();
    }

    /**
     * The "H,w:h" ratio tells ConstraintLayout to derive the height from the width, so the preview
     * keeps the paper's shape. For example, width 40 and height 30 give "H,40:30", and a
     * 400px-wide box becomes 300px tall.
     */
    private void initBase() {
        //获取当前布局参数
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.llProductLabelRoot.getLayoutParams();
        //设置宽高比
        params.dimensionRatio = String.format("H,%s:%s", PrintDataBean.BarCodeData.width, PrintDataBean.BarCodeData.height);
        //重新设置布局参数
        mBinding.llProductLabelRoot.setLayoutParams(params);
        mBinding.tvProductLabelTip.setText(String.format("大小：%sx%s（mm）数量：%s\n当前选择打印机：%s", PrintDataBean.BarCodeData.width,
                PrintDataBean.BarCodeData.height, PrintDataBean.BarCodeData.count,
                mPrintBrandType == 1 ? "精臣" : "佳博"));
    }

    /**
     * Switches on each toggle whose code is already in onSetting, so the preview reopens with the
     * last choices. A null onSetting leaves every toggle off.
     */
    private void initSetting() {
        if (PrintDataBean.BarCodeData.onSetting == null) {
            return;
        }
        if (PrintDataBean.BarCodeData.onSetting.contains("9")) {
            mBinding.tbProductLabelShopName.setToggleOn();
        }
        if (PrintDataBean.BarCodeData.onSetting.contains("10")) {
            mBinding.tbProductLabelGoodsName.setToggleOn();
        }
        if (PrintDataBean.BarCodeData.onSetting.contains("11")) {
            mBinding.tbProductLabelGoodsType.setToggleOn();
        }
        if (PrintDataBean.BarCodeData.onSetting.contains("12")) {
            mBinding.tbProductLabelGoodsPrice.setToggleOn();
        }
        if (PrintDataBean.BarCodeData.onSetting.contains("13")) {
            mBinding.tbProductLabelVipPrice.setToggleOn();
        }
    }

    /**
     * Builds one listener per field code, all sharing the same onSetting collection. If onSetting
     * is null, toggling stores nothing and the preview is not redrawn.
     */
    private ToggleButton.OnToggleChanged getOnToggleChanged(String numSetting) {
        return new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (PrintDataBean.BarCodeData.onSetting == null) {
                    return;
                }
                if (on) {
                    PrintDataBean.BarCodeData.onSetting.add(numSetting);
                } else {
                    PrintDataBean.BarCodeData.onSetting.remove(numSetting);
                }
                syncLabel();
            }
        };
    }

    /**
     * Shows each of the five fields only when its code is in onSetting. GONE removes hidden fields
     * from the layout so the remaining ones close up, and the screenshot taken in toPrint matches
     * what is shown. A null onSetting hides all five.
     */
    private void syncLabel() {
        if (PrintDataBean.BarCodeData.onSetting != null && PrintDataBean.BarCodeData.onSetting.contains("9")) {
            mBinding.tvProductLabelShop.setVisibility(View.VISIBLE);
            mBinding.tvProductLabelShop.setText(PrintDataBean.BarCodeData.shopName);
        } else {
            mBinding.tvProductLabelShop.setVisibility(View.GONE);
        }

        if (PrintDataBean.BarCodeData.onSetting != null && PrintDataBean.BarCodeData.onSetting.contains("10")) {
            mBinding.tvProductLabelName.setVisibility(View.VISIBLE);
            mBinding.tvProductLabelName.setText(PrintDataBean.BarCodeData.goodsName);
        } else {
            mBinding.tvProductLabelName.setVisibility(View.GONE);
        }

        if (PrintDataBean.BarCodeData.onSetting != null && PrintDataBean.BarCodeData.onSetting.contains("11")) {
            mBinding.tvProductLabelSpc.setVisibility(View.VISIBLE);
            // Spec, price and member price get a fixed prefix. The raw value is placed after it
            // via %s, so a null value prints as "null".
            mBinding.tvProductLabelSpc.setText(String.format("规格：%s", PrintDataBean.BarCodeData.goodsType));
        } else {
            mBinding.tvProductLabelSpc.setVisibility(View.GONE);
        }

        if (PrintDataBean.BarCodeData.onSetting != null && PrintDataBean.BarCodeData.onSetting.contains("12")) {
            mBinding.tvProductLabelPrice.setVisibility(View.VISIBLE);
            mBinding.tvProductLabelPrice.setText(String.format("售价：%s", PrintDataBean.BarCodeData.goodsPrice));
        } else {
            mBinding.tvProductLabelPrice.setVisibility(View.GONE);
        }

        if (PrintDataBean.BarCodeData.onSetting != null && PrintDataBean.BarCodeData.onSetting.contains("13")) {
            mBinding.tvProductLabelVipPrice.setVisibility(View.VISIBLE);
            mBinding.tvProductLabelVipPrice.setText(String.format("会员价：%s", PrintDataBean.BarCodeData.vipPrice));
        } else {
            mBinding.tvProductLabelVipPrice.setVisibility(View.GONE);
        }

    }

    /**
     * A null barcode leaves both the barcode text and the image empty.
     */
    private void initBarCode() {
        if (PrintDataBean.BarCodeData.goodsBarCode == null) {
            return;
        }
        mBinding.tvProductLabelBarCode.setText(PrintDataBean.BarCodeData.goodsBarCode);

        // Encoding runs on a new thread and the bitmap is delivered on the main thread, because
        // only the main thread may set it on the ImageView.
        Observable.just(PrintDataBean.BarCodeData.goodsBarCode)
                .flatMap(barCode -> Observable.just(QRCodeEncoder.syncEncodeBarCode(barCode)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        // If the encoder returns null, the image view is left as it is.
                        if (bitmap == null) {
                            return;
                        }
                        mBinding.ivProductLabelBarCode.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Applies the same auto-size arguments to each of the four label text views set up in
     * initView.
     */
    private void autoTextSize(AppCompatTextView textView) {
        TextUtil.autoSize(this, textView, 1, 14, 1);
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.includeTitle.titleLeft) {
            finish();
        } else if (v == mBinding.tvProductLabelSubmit) {
            toPrint();
        }
    }

    /**
     * The product count is the batchLabel size when it is non-empty, otherwise 1. For example,
     * three batch labels log 3 and a single product logs 1.
     */
    private void toPrint() {
        AnalysisHelper.with(this).click("barcode_print_click", "开始打印",
                new Pair<>("barcode_print_type", "标签打印"),
                new Pair<>("barcode_printer_name", mPrintBrandType == 1 ? "精臣" : "佳博"),
                new Pair<>("barcode_product_num", ArrayUtil.isNotNullAndEmpty(PrintDataBean.BarCodeData.batchLabel) ? PrintDataBean.BarCodeData.batchLabel.size() : 1),
                new Pair<>("barcode_print_num", String.valueOf(PrintDataBean.BarCodeData.count)),
                new Pair<>("barcode_paper_size", String.format("%s*%s", PrintDataBean.BarCodeData.width, PrintDataBean.BarCodeData.height))
        );
        // The preview is captured after the fields are synced and before the print screen starts,
        // so BarCodeData.bitmap holds the label exactly as it currently appears.
        PrintDataBean.BarCodeData.bitmap = ScreenUtils.shotProductLabel(mBinding.llProductLabelRoot);
        PrintBean printBean = new PrintBean();
        // Print type 4 is set on a fresh PrintBean that carries no other data.
        printBean.setPrintType(4);
        TicketPrintActivity.startForResult(this, printBean, mPrintBrandType, REQ_PRINT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful print closes the preview. A cancel or failure leaves it open so the
        // user can change fields and retry.
        if (requestCode == REQ_PRINT && resultCode == RESULT_OK) {
            finish();
        }
    }
}
