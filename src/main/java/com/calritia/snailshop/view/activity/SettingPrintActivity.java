/*
 * A screen for receipt-printing settings, built around printNumber, the set of enabled option
 * codes. The set is seeded from the comma-separated CustomApp.print, and each toggle adds or
 * removes its own code. Saving joins the set and sends it with the local print count and paper
 * size and the shop's current QR code, logo and slogan, then refreshes shop info and closes the
 * screen. The logo and the slogan are saved at once by their own requests and written back to
 * CustomApp, so a later save sends the new values. The QR preview is encoded off the main thread
 * each time the screen resumes.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ShopQrCodeActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ActivitySettingPrintBinding;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.QRCodeEncoder;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.common.utils.PickerHelper;
import com.snail.link.base.NullViewModel;
import com.snail.link.widget.CommonTipDialog;
import com.snail.shop.common.base.AppRxActivity;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.snail.shop.common.util.UserHelper;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SettingPrintActivity extends AppRxActivity<NullViewModel, ActivitySettingPrintBinding> {
    /**
     * Built in initPicker and shown from onClick, so init must run before any click.
     */
    private OptionsPickerView mSizePicker;
    /**
     * A HashSet, so duplicate codes in the stored string collapse and the order of the joined
     * string is not fixed.
     */
    private final HashSet<String> printNumber = new HashSet<>();
    /**
     * Replaced from CustomApp in initView; the count dialog never sets it below 1.
     */
    private int mAutoPrintCount = 1;
    /**
     * Replaced by the stored size in initPicker and by the picker callback; it is sent unchanged
     * on save.
     */
    private String mPaperSize = "58";

    private final List<String> mSizeList = Arrays.asList("58", "80");

    @Override
    protected int layoutId() {
        return R.layout.activity_setting_print;
    }


    @Override
    protected void createViewModel() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initToggle runs last because it can return early, and the view and picker must be set up
        // even then.
        initView();
        initPicker();
        initToggle();
    }

    private void initView() {
        // The stored slogan is shown as a hint, not as text; savePrintSlogan later sets real text.
        mBinding.tvSetPrintAd.setHint(TextUtils.isEmpty(CustomApp.print_slogan) ? "点击输入广告语(200字以内)" : CustomApp.print_slogan);
        mAutoPrintCount = CustomApp.mAutoPrintCount;
        mBinding.tvSetPrintCount.setText(String.valueOf(mAutoPrintCount));
        setLogo();
        mBinding.setOnClick(this);
    }

    private void initPicker() {
        // options1 is an index into mSizeList; for example, choosing index 1 sets mPaperSize to
        // "80".
        mSizePicker = PickerHelper.with(this).getCommonPicker("标签大小", (options1, options2, options3, v) -> {
            mPaperSize = mSizeList.get(options1);
            mBinding.tvSetPrintPaperSize.setText(mPaperSize);

        });
        mSizePicker.setPicker(mSizeList);
        // If the stored size is not in the list, for example "76", indexOf gives -1 and the label
        // shows "58", but mPaperSize keeps "76" and save sends it.
        mPaperSize = UserHelper.INSTANCE.getReceiptSize();
        int currentSize = mSizeList.indexOf(mPaperSize);
        if (currentSize < 0) {
            currentSize = 0;
        }
        if (currentSize < mSizeList.size()) {
            mBinding.tvSetPrintPaperSize.setText(mSizeList.get(currentSize));
        }
    }

    private void setLogo() {
        GlideApp.with(this)
                .load(CustomApp.storeLogo)
                .transform(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(mBinding.ivSetPrintLogo);
    }

    private void initToggle() {
        // With no stored print config every switch stays off and has no listener, and saving is
        // refused.
        if (CustomApp.print == null) {
            ToasUtils.toastLong(this, "打印信息获取失败");
            return;
        }
        // For example, "1,3,50" gives {1, 3, 50} and turns on the toggles bound to codes 1, 3 and
        // 50.
        String[] pt = CustomApp.print.split(",");
        printNumber.addAll(Arrays.asList(pt));
        // Arguments are the option code, whether the option is limited to the plus version, and
        // the toggle bound to it.
        setToggleStatus("50", false, mBinding.tbSetPrintAuto);
        setToggleStatus("1", false, mBinding.tbSetPrintShopPhone);
        setToggleStatus("2", false, mBinding.tbSetPrintAddress);
        setToggleStatus("3", false, mBinding.tbSetPrintWei);
        setToggleStatus("7", false, mBinding.tbSetPrintCode);
        //会员打印
        setToggleStatus("51", false, mBinding.tbSetPrintSpc);
        setToggleStatus("55", false, mBinding.tbSetPrintLogo);
        setToggleStatus("52", false, mBinding.tbSetPrintMemberFullName);
        setToggleStatus("53", false, mBinding.tbSetPrintMemberPets);
        setToggleStatus("54", false, mBinding.tbSetPrintMemberShoppingCard);
        // Codes 4, 5, 6 and 8 are the gated ones; on a non-plus shop they cannot be changed.
        setToggleStatus("4", true, mBinding.tbSetPrintMemberPhone);
        setToggleStatus("5", true, mBinding.tbSetPrintBalance);
        setToggleStatus("6", true, mBinding.tbSetPrintPoint);
        setToggleStatus("8", true, mBinding.tbSetPrintOnceCard);
    }

    private void setToggleStatus(String what, boolean showPlusDialog, ToggleButton toggleButton) {
        if (printNumber.contains(what)) {
            // This only switches a toggle on; toggles whose code is absent keep their layout
            // state.
            toggleButton.setToggleOn();
        }
        toggleButton.setOnToggleChanged(on -> {
            //普通版不能打印此类配置
            if (!Constant.isPlusVersion() && showPlusDialog) {
                toggleButton.setToggleOff();
                showPlusDialog();
                return;
            }
            if (on) {
                printNumber.add(what);
            } else {
                printNumber.remove(what);
            }

        });
    }

    private void showPlusDialog() {
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.icon).limitIconToDefaultSize()
                .title("温馨提示")
                .content(String.format("会员信息打印配置仅%s店铺可用，是否立即开通高级版本?", Constant.getTipEntity().getPlusString()))
                .negativeText("取消")
                .positiveText("确定")
                .onPositive((dialog, which) -> ActivityJump.toActivity(this, AdvancedExperienceActivity.class))
                .show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads CustomApp.shopQrCode on every resume, which includes returning from the QR code
        // screen opened by onClick.
        setQrCode(CustomApp.shopQrCode);
    }

    private void setQrCode(final String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // just(0) only triggers the chain, so the encoding inside flatMap runs on a new thread;
        // the bitmap is delivered on the main thread and dropped if the activity's lifecycle ends
        // first.
        Observable.just(0)
                .flatMap((Function<Integer, ObservableSource<Bitmap>>) integer -> {
                    // A 150 dp square; at density 2.0 this is 300 px.
                    int dimensionPixelSize = DensityUtil.dip2px(SettingPrintActivity.this, 150);
                    return Observable.just(QRCodeEncoder.syncEncodeQRCode(str, dimensionPixelSize));
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<Bitmap>(this) {
                    @Override
                    public void onNextWithCatchError(final Bitmap result) {
                        super.onNextWithCatchError(result);
                        if (result == null) {
                            return;
                        }
                        GlideApp.with(SettingPrintActivity.this)
                                .load(result)
                                .transform(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(mBinding.ivSetPrintCode);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Clicks arrive here through mBinding.setOnClick(this) and are matched by view identity.
        if (mBinding.llSetPrintBack == view) {
            finish();
        } else if (mBinding.tvSetPrintPaperSize == view) {
            mSizePicker.show();
        } else if (mBinding.tvSetPrintCount == view) {
            showCountInputDialog();
        } else if (mBinding.tvSetPrintAd == view) {//广告语
            showAdInputDialog();

        } else if (mBinding.llSetPrintLogo == view) {//logo
            choosTipDialog();
        } else if (mBinding.llSetPrintCode == view) {//二维码
            ActivityJump.toActivity(this, ShopQrCodeActivity.class);
        } else if (mBinding.llSetPrintSave == view) {//保存
            updatePrint();
        }
    }

    private void choosTipDialog() {
        CommonTipDialog.builder()
                .title("温馨提示")
                .content("为保证打印效果，上传Logo时请上传 轮廓清晰的深色图片。")
                .btnList("我已知晓，继续上传")
                .btnClick((index, text) -> chooseLog())
                .build()
                .show(getSupportFragmentManager(), "");
    }

    private void chooseLog() {
        PictureSelectorUtil.getInstance().chooseSingleImage(this)
                .result(new PictureSelectorUtil.ImageCallBack() {
                    @Override
                    public void selectionPictures(List<String> urls) {
                        // Cancelling or choosing nothing returns early; only the first selected
                        // URL is uploaded.
                        if (ArrayUtil.isNullOrEmpty(urls)) return;
                        String url = urls.get(0);
                        SettingPrintActivity.this.updatePrintStoreLogo(url);
                    }
                });
    }

    private void updatePrintStoreLogo(String url) {
        NetApi.getInstance()
                .moduleTwo()
                .updatePrintStoreLogo(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // On error, CustomApp.storeLogo and the shown logo keep their old values.
                        if (baseEntity.isError()) return;
                        SettingPrintActivity.this.showMessage("保存成功！");
                        // Updating the shared value also makes updatePrint send the new logo.
                        CustomApp.storeLogo = url;
                        SettingPrintActivity.this.setLogo();
                    }
                });
    }

    /**
     * 显示输入自动打印小票份数
     */
    private void showCountInputDialog() {
        new MaterialDialog.Builder(this)
                .title("自动打印小票份数")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(String.valueOf(mAutoPrintCount), "", (dialog, input) -> {
                    // Empty input leaves the count unchanged; for example, "0" becomes 1 and "3"
                    // stays 3. The value is kept only locally until save.
                    if (TextUtils.isEmpty(input)) return;
                    int count = NumberUtils.stringToInt(input.toString());
                    if (count < 1) {
                        mAutoPrintCount = 1;
                    } else {
                        mAutoPrintCount = count;
                    }
                    mBinding.tvSetPrintCount.setText(String.valueOf(mAutoPrintCount));
                })
                .show();
    }

    private void updatePrint() {
        // The same guard as in initToggle: with no stored config, printNumber was never seeded, so
        // saving is refused.
        if (CustomApp.print == null) {
            ToasUtils.toastLong(this, "打印信息获取失败");
            return;
        }
        // Every save sends the full option string, so a code left out of the set is turned off on
        // the server.
        String print = getToggleStatus();
        NetApi.getInstance()
                .moduleTwo()
                .updatePrint(print, CustomApp.shopQrCode, CustomApp.storeLogo, CustomApp.print_slogan, this.mAutoPrintCount, this.mPaperSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Only a successful response refreshes shop info and closes the screen; on
                        // failure the user stays here with their edits.
                        if (baseEntity.isSuccess()) {
                            UserHelper.INSTANCE.refreshShopInfo();
                            SettingPrintActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Joins the codes with commas and skips empty strings, such as the one "".split(",") yields;
     * {"1","50"} gives "1,50" or "50,1", and an empty set gives "".
     */
    private String getToggleStatus() {
        StringBuilder sb = new StringBuilder();
        for (String aPrintNumber : printNumber) {
            if (TextUtils.isEmpty(aPrintNumber)) {
                continue;
            }
            // An empty builder marks the first code, which gets no leading comma.
            if (TextUtils.isEmpty(sb.toString())) {
                sb.append(aPrintNumber);
            } else {
                sb.append(",").append(aPrintNumber);
            }
        }
        return sb.toString();
    }

    private void showAdInputDialog() {
        String oldSlogan = CustomApp.print_slogan;
        new MaterialDialog.Builder(this)
                .title("输入广告语(200字以内)")
                .inputRange(0, 200)
                .input(oldSlogan, "", (dialog, input) -> {
                    // The dialog already limits input to 200 characters; this check repeats that
                    // limit and also rejects empty input with a message.
                    if (TextUtils.isEmpty(input) || input.length() > 200) {
                        showMessage("广告语需长度大于0小于200");
                    } else {
                        savePrintSlogan(input.toString());
                    }
                })
                .show();
    }

    private void savePrintSlogan(final String input) {
        NetApi.getInstance()
                .moduleTwo()
                .updatePrintSlogan(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isError()) {
                            return;
                        }
                        SettingPrintActivity.this.showMessage("保存成功！");
                        // The shared slogan and the text change only after the server accepts; the
                        // text then replaces the hint set in initView.
                        CustomApp.print_slogan = input;
                        mBinding.tvSetPrintAd.setText(input);
                    }
                });
    }
}
