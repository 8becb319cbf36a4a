/*
 * Shows a preview of a product's QR-code label, fetches the label codes from the server, and sends
 * a snapshot of the label to the print screen. All label data lives in the static
 * PrintDataBean.BarCodeData: its size, count, enabled-field list, code list and snapshot bitmap.
 * This screen reads that data, and both its toggles and its fetch write to it. On open, the
 * preview and the toggles are filled from that data, and the codes are then requested. Submitting
 * captures the label and starts the print screen for a result. A successful print is then recorded
 * on the server and the screen closes.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PrintBean;
import com.calritia.snailshop.bean.PrintDataBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ActivityProductCodeBinding;
import com.calritia.snailshop.utils.DefaultUtil;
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

import java.util.List;

import kotlin.Pair;

public class ProductCodeActivity extends AppActivity<NullViewModel, ActivityProductCodeBinding> {

    /**
     * Read from the "product_id" extra; it is 0 when the extra is missing, and it is sent in both
     * server calls.
     */
    private int mProductId;
    /**
     * A value of 1 selects the first printer brand name in the tip and analytics text; any other
     * value selects the second.
     */
    private int mPrintBrandType;
    /**
     * Copied from BarCodeData.count in initBase, so saveRecord reports the count as it was when
     * the screen opened.
     */
    private int mPrintCount;
    /**
     * Request code that onActivityResult matches to know the result came from the print screen.
     */
    private final int REQ_PRINT = 0;

    @Override
    protected int layoutId() {
        return R.layout.activity_product_code;
    }

    @Override
    protected void createViewModel() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView runs first because it sets mScreenWidth, which initQrCode later uses to size
        // the code image.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.includeTitle.titleName.setText("预览二维码标签");
        // The QR image is encoded at half this width; for example, a 1080 px screen gives a 540 px
        // code.
        mScreenWidth = ScreenUtils.getScreen_w(this);
        // The name line gets a larger size ceiling (18) than the four detail lines (14).
        autoTextSize(mBinding.tvProductCodeName, 18);
        autoTextSize(mBinding.tvProductCodeShop, 14);
        autoTextSize(mBinding.tvProductCodePrice, 14);
        autoTextSize(mBinding.tvProductCodePlusPrice, 14);
        autoTextSize(mBinding.tvProductCodeSpc, 14);
    }

    private void initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener(this);
        mBinding.tvProductCodeSubmit.setOnClickListener(this);

        // Each toggle is bound to a code string; initSetting and syncLabel check the same codes,
        // with 9 for the shop, 10 for the name, 11 for the spec, 12 for the price and 13 for the
        // member price.
        mBinding.tbProductCodeShopName.setOnToggleChanged(getOnToggleChanged("9"));
        mBinding.tbProductCodeGoodsName.setOnToggleChanged(getOnToggleChanged("10"));
        mBinding.tbProductCodeGoodsType.setOnToggleChanged(getOnToggleChanged("11"));
        mBinding.tbProductCodeGoodsPrice.setOnToggleChanged(getOnToggleChanged("12"));
        mBinding.tbProductCodeVipPrice.setOnToggleChanged(getOnToggleChanged("13"));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both extras default to 0 when the caller does not supply them.
        mProductId = getIntent().getIntExtra("product_id", 0);
        mPrintBrandType = getIntent().getIntExtra("print_brand", 0);
        initBase();
        // The toggles are set before syncLabel runs so that the first preview matches the saved
        // settings.
        initSetting();
        syncLabel();
        getQrCode();
    }

    /**
     * 自动设置字体大小
     */
    private void autoTextSize(AppCompatTextView textView, int maxTextSize) {
        TextUtil.autoSize(this, textView, 1, maxTextSize, 1);
    }

    /**
     * 初始化基础信息
     */
    private void initBase() {
        // The cast requires the label root to sit directly in a ConstraintLayout; any other parent
        // throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.clProductCodeRoot.getLayoutParams();
        // The ratio string puts the label width before its height, so a 40 x 30 mm label gives
        // "H,40:30".
        layoutParams.dimensionRatio = String.format("H,%s:%s", PrintDataBean.BarCodeData.width, PrintDataBean.BarCodeData.height);
        mBinding.clProductCodeRoot.setLayoutParams(layoutParams);

        // Captured here so the count recorded after printing does not depend on later changes to
        // the shared data.
        mPrintCount = PrintDataBean.BarCodeData.count;
        mBinding.tvProductCodeTip.setText(String.format("大小：%sx%s（mm）数量：%s\n当前选择打印机：%s", PrintDataBean.BarCodeData.width, PrintDataBean.BarCodeData.height, PrintDataBean.BarCodeData.count, mPrintBrandType == 1 ? "精臣" : "佳博"));
    }

    /**
     * 将打印设置同步到开关上
     */
    private void initSetting() {
        // With a null list no toggle is turned on, and the toggle handler also ignores changes, so
        // every label field stays a placeholder.
        if (PrintDataBean.BarCodeData.onSetting == null) {
            return;
        }

        // The list holds setting codes as strings, so the membership test compares strings, not
        // numbers.
        if (PrintDataBean.BarCodeData.onSetting.contains("9")) {
            mBinding.tbProductCodeShopName.setToggleOn();
        }
        if (PrintDataBean.BarCodeData.onSetting.contains("10")) {
            mBinding.tbProductCodeGoodsName.setToggleOn();
        }
        if (PrintDataBean.BarCodeData.onSetting.contains("11")) {
            mBinding.tbProductCodeGoodsType.setToggleOn();
        }
        if (PrintDataBean.BarCodeData.onSetting.contains("12")) {
            mBinding.tbProductCodeGoodsPrice.setToggleOn();
        }
        if (PrintDataBean.BarCodeData.onSetting.contains("13")) {
            mBinding.tbProductCodeVipPrice.setToggleOn();
        }
    }

    /**
     * 监听开关
     *
     * @param numSetting 开关代表的数字
     */
    private ToggleButton.OnToggleChanged getOnToggleChanged(String numSetting) {
        // Each handler edits the shared enabled-field list in place, so the change is also visible
        // to any later reader of BarCodeData.
        return new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (PrintDataBean.BarCodeData.onSetting == null) {
                    return;
                }
                if (on) {
                    PrintDataBean.BarCodeData.onSetting.add(numSetting);
                } else {
                    // remove(Object) deletes at most one matching entry and does nothing if the
                    // code is absent.
                    PrintDataBean.BarCodeData.onSetting.remove(numSetting);
                }
                // The preview is redrawn after every toggle so the label always matches the
                // current settings.
                syncLabel();
            }
        };
    }

    /**
     * 将打印设置同步到标签上
     */
    private void syncLabel() {
        // Each field shows its value only when its code is in the list; otherwise it shows a dash
        // placeholder. The price caption is fixed and always shown.
        mBinding.tvProductCodeName.setText(PrintDataBean.BarCodeData.onSetting != null && PrintDataBean.BarCodeData.onSetting.contains("10") ? PrintDataBean.BarCodeData.goodsName : "——");
        mBinding.tvProductCodeShop.setText(PrintDataBean.BarCodeData.onSetting != null && PrintDataBean.BarCodeData.onSetting.contains("9") ? PrintDataBean.BarCodeData.shopName : "——");
        mBinding.tvProductCodePriceTip.setText("售价：");
        mBinding.tvProductCodePrice.setText(PrintDataBean.BarCodeData.onSetting != null && PrintDataBean.BarCodeData.onSetting.contains("12") ? PrintDataBean.BarCodeData.goodsPrice : "——");
        mBinding.tvProductCodePlusPrice.setText(String.format("会员价：%s", PrintDataBean.BarCodeData.onSetting != null && PrintDataBean.BarCodeData.onSetting.contains("13") ? PrintDataBean.BarCodeData.vipPrice : "——"));
        mBinding.tvProductCodeSpc.setText(String.format("规格：%s", PrintDataBean.BarCodeData.onSetting != null && PrintDataBean.BarCodeData.onSetting.contains("11") ? PrintDataBean.BarCodeData.goodsType : "——"));
    }

    /**
     * 获取二维码
     */
    private void getQrCode() {
        showLoadingView();
        // One code is requested per label to print; the loading view stays up until either
        // callback calls showContentView.
        NetApi.getInstance().moduleOne().getProductLabelCode(mProductId, PrintDataBean.BarCodeData.count)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<String>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showContentView();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<String>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        showContentView();

                        // A server-side error opens a dialog that closes the screen; otherwise the
                        // codes are stored and previewed.
                        if (listBaseEntity.isError()) {
                            showErrorDialog(listBaseEntity);
                        } else {
                            initQrCode(listBaseEntity);
                        }
                    }
                });
    }

    /**
     * 展示错误提示框
     */
    private void showErrorDialog(BaseEntity<List<String>> listBaseEntity) {
        // The dialog cannot be cancelled, but any dismissal, including the confirm button,
        // finishes the activity.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(DefaultUtil.getString(listBaseEntity.getMessage()))
                .positiveText("确定")
                .cancelable(false)
                .dismissListener(dialog -> finish())
                .show();
    }

    private int mScreenWidth;

    /**
     * 初始化二维码
     */
    private void initQrCode(BaseEntity<List<String>> listBaseEntity) {
        // The list is cleared first so that codes from an earlier request never remain; if the
        // response is empty, it stays empty and no image is set.
        PrintDataBean.BarCodeData.qrCodes.clear();
        if (listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0) {
            PrintDataBean.BarCodeData.qrCodes.addAll(listBaseEntity.getData());
            // Only the first code is encoded for the preview, and the encoding runs on a new
            // thread so the main thread is not blocked.
            Observable.just(0).flatMap(
                    integer -> Observable.just(QRCodeEncoder.syncEncodeQRCode(listBaseEntity.getData().get(0), mScreenWidth / 2)))
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<Bitmap>() {
                        @Override
                        public void onNext(Bitmap bitmap) {
                            // A null bitmap from the encoder leaves the image view unchanged.
                            if (bitmap == null) {
                                return;
                            }
                            mBinding.ivProductCodeQr.setImageBitmap(bitmap);
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the two views this screen registered in
        // initEvent.
        if (v == mBinding.includeTitle.titleLeft) {
            finish();
        } else if (v == mBinding.tvProductCodeSubmit) {
            toPrint();
        }
    }

    /**
     * 传递数据去打印
     */
    private void toPrint() {
        // The product count sent to analytics is the batch label list size when that list is
        // non-empty, and 1 otherwise.
        AnalysisHelper.with(this).click("barcode_print_click", "开始打印",
                new Pair<>("barcode_print_type", "一物一码"),
                new Pair<>("barcode_printer_name", mPrintBrandType == 1 ? "精臣" : "佳博"),
                new Pair<>("barcode_product_num", ArrayUtil.isNotNullAndEmpty(PrintDataBean.BarCodeData.batchLabel) ? PrintDataBean.BarCodeData.batchLabel.size() : 1),
                new Pair<>("barcode_print_num", String.valueOf(PrintDataBean.BarCodeData.count)),
                new Pair<>("barcode_paper_size", String.format("%s*%s", PrintDataBean.BarCodeData.width, PrintDataBean.BarCodeData.height)));

        // 截图时隐藏二维码图片
        mBinding.ivProductCodeQr.setVisibility(View.GONE);
        // The snapshot is taken while the QR image is hidden and is kept in the shared data; the
        // image is shown again right after.
        Bitmap bitmap = ScreenUtils.shotProductLabel(mBinding.clProductCodeRoot);
        PrintDataBean.BarCodeData.bitmap = bitmap;
        mBinding.ivProductCodeQr.setVisibility(View.VISIBLE);

        PrintBean printBean = new PrintBean();
        // The print type value is passed through unchanged to the print screen.
        printBean.setPrintType(8);
        // The outcome returns through onActivityResult under REQ_PRINT.
        TicketPrintActivity.startForResult(this, printBean, mPrintBrandType, REQ_PRINT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful print is recorded; a cancelled or failed print leaves this screen
        // open.
        if (requestCode == REQ_PRINT && resultCode == RESULT_OK) {
            saveRecord();
        }
    }

    private void saveRecord() {
        // The count saved is mPrintCount, fixed when the screen opened.
        NetApi.getInstance().moduleTwo().saveProductCodePrint(mProductId, mPrintCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // RESULT_OK is set only when the server call succeeds, so
                        // the caller learns that the print was recorded.
                        if (!baseEntity.isError()) {
                            setResult(RESULT_OK);
                        }
                        // The screen closes whether or not the record was saved; only the result
                        // code differs.
                        finish();
                    }
                });
    }
}
