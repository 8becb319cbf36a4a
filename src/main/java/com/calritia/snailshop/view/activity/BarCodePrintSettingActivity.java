/*
 * Lets the shop choose how barcode labels print: which fields appear, the label size and the
 * printer brand. init sets up the title, the two pickers, the listeners and the initial toggle
 * state. Every picker choice and toggle change updates local state and then calls updatePrint,
 * which sends the joined field codes, the size and the brand index to the server. printNumber
 * holds the selected codes "9" to "13" and is seeded from the comma-separated CustomApp.print
 * string. On success the shop info is refreshed; on failure the toggles are rebuilt from that
 * string.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ActivityBarCodePrintSettingBinding;
import com.calritia.snailshop.utils.ActivityJump;
import com.snail.common.utils.PickerHelper;
import com.snail.link.base.AppActivity;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.util.UserHelper;
import com.snail.shop.mvvm.ui.activity.PrintFeedbackAct;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 条码打印 设置打印
 *
 */
public class BarCodePrintSettingActivity extends AppActivity<NullViewModel, ActivityBarCodePrintSettingBinding> {

    /**
     * Starts this screen from any activity; no extras are needed.
     */
    public static void statrt(Activity from){
        from.startActivity(new Intent(from,BarCodePrintSettingActivity.class));
    }

    /**
     * 打印设置
     */
    private HashSet<String> printNumber;

    /**
     * The picker index maps into this list, and the chosen entry itself is sent as mPaperSize.
     */
    private final List<String> mSizeList = Arrays.asList("40*30","50*30", "55*30");
    /**
     * Only the index into this list is stored and sent, as mPrintType, never the brand name.
     */
    private final List<String> mTypeList = Arrays.asList("佳博","精臣", "商米");
    private String mPaperSize;
    private OptionsPickerView mSizePicker;
    private OptionsPickerView mTypePicker;
    private int mPrintType;

    @Override
    protected int layoutId() {
        return R.layout.activity_bar_code_print_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initPicker();
        initEvent();
        initData();
    }

    @Override
    protected void createViewModel() {

    }

    private void initView() {
        mBinding.includeTitle.titleName.setText(R.string.print_bar_code_title);
        mBinding.includeTitle.titleLeft.setOnClickListener(v -> finish());
    }

    private void initPicker(){
        //打印尺寸
        mSizePicker = PickerHelper.with(this).getCommonPicker("标签大小", (i, i1, i2, v) -> {
            mPaperSize = mSizeList.get(i);
            mBinding.tvBrtSettingSize.setText(mPaperSize);
            updatePrint();
        });
        mSizePicker.setPicker(mSizeList);
        // If the stored size is not in the list, for example null, defIndex becomes 1 and "50*30"
        // is displayed. mPaperSize still keeps the stored value, and updatePrint sends that until
        // the user picks a size.
        mPaperSize = UserHelper.INSTANCE.getPaperSize();
        int defIndex = mSizeList.indexOf(mPaperSize);
        if (defIndex < 0) defIndex = 1;
        if (defIndex < mSizeList.size()) {
            mBinding.tvBrtSettingSize.setText(mSizeList.get(defIndex));
        }

        mTypePicker = PickerHelper.with(this).getCommonPicker("打印机品牌", (i, i1, i2, v) -> {
            mPrintType = i;
            mBinding.tvBrtSettingType.setText(mTypeList.get(mPrintType));
            updatePrint();
        });
        mTypePicker.setPicker(mTypeList);
        // A stored index past the end, for example 5, falls back to 0, the first brand.
        mPrintType = UserHelper.INSTANCE.getPrintBrandType();
        if (mPrintType >= mTypeList.size())
            mPrintType = 0;
        mBinding.tvBrtSettingType.setText(mTypeList.get(mPrintType));
    }

    private void initEvent(){
        //打印设置
        mBinding.tbBrtSettingShopName.setOnToggleChanged(getToggleButtonChanged(mBinding.tbBrtSettingShopName));
        mBinding.tbBrtSettingGoodsName.setOnToggleChanged(getToggleButtonChanged(mBinding.tbBrtSettingGoodsName));
        mBinding.tbBrtSettingGoodsType.setOnToggleChanged(getToggleButtonChanged(mBinding.tbBrtSettingGoodsType));
        mBinding.tbBrtSettingGoodsPrice.setOnToggleChanged(getToggleButtonChanged(mBinding.tbBrtSettingGoodsPrice));
        mBinding.tbBrtSettingVipPrice.setOnToggleChanged(getToggleButtonChanged(mBinding.tbBrtSettingVipPrice));

        //选择打印机品牌
        mBinding.tvBrtSettingType.setOnClickListener(v-> mTypePicker.show());

        //选择打印尺寸
        mBinding.llBrtSettingSize.setOnClickListener(v->mSizePicker.show());

        //打印反馈
        mBinding.tvBrtSettingTypeMore.setOnClickListener(v -> ActivityJump.toActivity(this, PrintFeedbackAct.class));
    }


    private void initData(){
        //打印设置
        printNumber = new HashSet<>();
        syncToggle();
    }

    private void syncToggle() {
        // With null or empty settings nothing is added, and the toggles keep their layout state.
        if (CustomApp.print == null || CustomApp.print.length() <= 0) {
            return;
        }
        // For example, "9,12" adds both codes and turns on the shop-name and price toggles. An
        // unknown code such as "7" is still added to printNumber and is sent back in later
        // updates, but it turns on no toggle.
        String[] printItems = CustomApp.print.split(",");
        for (String printItem : printItems) {
            printNumber.add(printItem);
            switch (printItem) {
                case "9": // 店铺名
                    toggle(mBinding.tbBrtSettingShopName, true);
                    break;
                case "10": // 商品名
                    toggle(mBinding.tbBrtSettingGoodsName, true);
                    break;
                case "11": // 商品类型
                    toggle(mBinding.tbBrtSettingGoodsType, true);
                    break;
                case "12": // 商品原价
                    toggle(mBinding.tbBrtSettingGoodsPrice, true);
                    break;
                case "13": // 商品会员价
                    toggle(mBinding.tbBrtSettingVipPrice, true);
                    break;
            }
        }
    }


    private ToggleButton.OnToggleChanged getToggleButtonChanged(ToggleButton toggleButton) {
        /*
         * 打印选项监听
         */
        return new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Each toggle's id maps to one code; the set is updated first, so updatePrint
                // sends the full selection, not just this change.
                switch (toggleButton.getId()) {
                    // 店铺名称
                    case R.id.tb_brt_setting_shop_name:
                        if (on) {
                            printNumber.add("9");
                        } else {
                            printNumber.remove("9");
                        }
                        break;
                    // 商品名称
                    case R.id.tb_brt_setting_goods_name:
                        if (on) {
                            printNumber.add("10");
                        } else {
                            printNumber.remove("10");
                        }
                        break;
                    // 商品类型
                    case R.id.tb_brt_setting_goods_type:
                        if (on) {
                            printNumber.add("11");
                        } else {
                            printNumber.remove("11");
                        }
                        break;
                    // 商品定价
                    case R.id.tb_brt_setting_goods_price:
                        if (on) {
                            printNumber.add("12");
                        } else {
                            printNumber.remove("12");
                        }
                        break;
                    // 商品会员价
                    case R.id.tb_brt_setting_vip_price:
                        if (on) {
                            printNumber.add("13");
                        } else {
                            printNumber.remove("13");
                        }
                        break;
                }
                updatePrint();
            }
        };
    }

    private void toggle(ToggleButton button, boolean on) {
        if (on)
            button.setToggleOn();
        else
            button.setToggleOff();
    }

    /**
     * Joins the codes with commas and no leading comma, for example {"9","12"} becomes "9,12" in
     * set order; an empty set gives "".
     */
    private String getToggleStatus() {
        StringBuilder printStringBuilder = new StringBuilder();
        for (int i = 0; i < printNumber.size(); i++) {
            if (printNumber.toArray()[i] != null) {
                // An empty builder marks the first element, which is written without a comma
                // before it.
                if (printStringBuilder.toString().equals("")) {
                    printStringBuilder.append(printNumber.toArray()[i]);
                } else {
                    printStringBuilder.append(",");
                    printStringBuilder.append(printNumber.toArray()[i]);
                }
            }
        }
        return printStringBuilder.toString();
    }

    private void updatePrint(){
        // The request runs on the io scheduler, and the result is delivered on the main thread so
        // the toggles can be touched.
        NetApi.getInstance().moduleTwo()
                .updateBarCodePrint(getToggleStatus(),mPaperSize,mPrintType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(){
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // On success UserHelper refreshes the shop info; the local state already
                        // matches what was sent.
                        if (baseEntity.isSuccess())
                            UserHelper.INSTANCE.refreshShopInfo();
                        else{
                            //更新失败，回滚选中状态
                            printNumber.clear();
                            toggle(mBinding.tbBrtSettingShopName, false);
                            toggle(mBinding.tbBrtSettingGoodsName, false);
                            toggle(mBinding.tbBrtSettingGoodsType, false);
                            toggle(mBinding.tbBrtSettingGoodsPrice, false);
                            toggle(mBinding.tbBrtSettingVipPrice, false);
                            syncToggle();
                        }
                    }
                });
    }
}
