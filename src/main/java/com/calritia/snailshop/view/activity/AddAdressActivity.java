/*
 * Lets the user create or edit a delivery address, then save or delete it through NetApi. init
 * sets up the views, then asks AddressHelper for the province, city and district lists to build a
 * picker, then loads the address passed under the "address" extra or starts a new empty one.
 * mAddressBean is the one record that the picker, the three input dialogs and the default toggle
 * all write into. saveTip checks it and saveAddress sends it. Delete and save each ask for
 * confirmation, disable their trigger and show the loading dialog while the request runs, and on
 * success set RESULT_OK and finish.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopAddressBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.PickerHelper;
import com.snail.shop.bean.AddressEntity;
import com.snail.shop.common.util.AddressHelper;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 收货地址相关的类
 */
public class AddAdressActivity extends BaseNewActivity implements MaterialDialog.InputCallback {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_add_adress_name)
    TextView tvAddAdressName;
    @BindView(R.id.tv_add_adress_phone)
    TextView tvAddAdressPhone;
    @BindView(R.id.tv_add_adress_region)
    AppCompatTextView tvAddAdressRegion;
    @BindView(R.id.tv_add_adress_detail)
    TextView tvAddAdressDetail;
    @BindView(R.id.tv_add_adress_save)
    TextView tvAddAdressSave;
    @BindView(R.id.rl_adress_detail_default)
    RelativeLayout rlAddressDetailDefault;
    @BindView(R.id.tb_adress_detail_default)
    ToggleButton tbAddressDetailDefault;

    /**
     * The address being edited. It is null until initData runs; after that it is never null,
     * because a new bean is created when no extra was passed.
     */
    private ShopAddressBean mAddressBean;
    /**
     * Null until AddressHelper delivers the area lists, which is why the region click checks it
     * before calling show.
     */
    private OptionsPickerView mAdressPicker;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_adress;
    }

    /**
     * Order matters here: the picker's selection listener writes into mAddressBean. A selection
     * needs a click on the region label, which can only come after this method has returned, so
     * initData has already set the bean by then.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();

        initPicker();

        initData();
    }

    private void initView() {
        // Lets the region label shrink its text to fit, because the joined names can be long; the
        // range is 6sp to 14sp in 1sp steps.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(tvAddAdressRegion, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tvAddAdressRegion, 6, 14, 1, TypedValue.COMPLEX_UNIT_SP);
    }

    private void initPicker() {
        AddressHelper.getInstance().getAllArea(new AddressHelper.AddressCallBack() {
            @Override
            public void threeData(List<AddressEntity> provinceList, List<List<AddressEntity>> cityList, List<List<List<AddressEntity>>> districtList) {
                super.threeData(provinceList, cityList, districtList);
                // The three lists are nested by index: cityList.get(i) holds the cities of
                // province i, and districtList.get(i).get(j) holds the districts of city j in
                // province i.
                mAdressPicker = PickerHelper.with(mContext)
                        .getCommonPicker("选择地址", provinceList, cityList, districtList,
                                new OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                        // Each index is checked against its own level's list
                                        // before any read. An out-of-range selection leaves both
                                        // the bean and the label unchanged; for example,
                                        // options1=0 with an empty cityList.get(0) fails the
                                        // second test.
                                        if (options1 < provinceList.size()
                                                && options2 < cityList.get(options1).size()
                                                && options3 < districtList.get(options1).get(options2).size()) {
                                            mAddressBean.setProvince(provinceList.get(options1).getPickerViewText());
                                            mAddressBean.setCity(cityList.get(options1).get(options2).getPickerViewText());
                                            mAddressBean.setDistrict(districtList.get(options1).get(options2).get(options3).getPickerViewText());
                                            // The label shows the three names joined with no
                                            // separator. saveTip tests this label, not the bean
                                            // fields, to decide whether a region has been chosen.
                                            tvAddAdressRegion.setText(String.format("%s%s%s",
                                                    provinceList.get(options1).getPickerViewText(),
                                                    cityList.get(options1).get(options2).getPickerViewText(),
                                                    districtList.get(options1).get(options2).get(options3).getPickerViewText()));
                                        }
                                    }
                                }
                        );
            }
        });
    }

    private void initData() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // An edit arrives as a Parcelable under "address"; without it the screen stays in add
            // mode.
            mAddressBean = extra.getParcelable("address");
        }
        if (mAddressBean != null) {
            titleName.setText("修改地址");
            tvAddAdressName.setText(mAddressBean.getName());
            tvAddAdressPhone.setText(mAddressBean.getPhone());
            tvAddAdressRegion.setText(DefaultUtil.getString(mAddressBean.getProvince()) + DefaultUtil.getString(mAddressBean.getCity()) + DefaultUtil.getString(mAddressBean.getDistrict()));
            tvAddAdressDetail.setText(mAddressBean.getAddress());
            // Only edit mode sets text on the right title, and tapping it opens the delete
            // confirmation.
            titleRight.setText("删除");
        } else {
            mAddressBean = new ShopAddressBean();
            titleName.setText("新增地址");
        }
        // The default row is hidden only for a saved address (id above 0) that is already the
        // default. A new or non-default address can still be switched on. For example, id 5 with
        // is_default 1 hides the row, while id 0 with is_default 1 shows it.
        if (mAddressBean.getId() > 0 && mAddressBean.getIs_default() == 1) {
            rlAddressDetailDefault.setVisibility(View.GONE);
        } else {
            rlAddressDetailDefault.setVisibility(View.VISIBLE);
        }
        if (mAddressBean.getIs_default() == 1) {
            tbAddressDetailDefault.setToggleOn();
        } else {
            tbAddressDetailDefault.setToggleOff();
        }
        // The toggle writes back into the bean as 1 or 0, the same encoding that is read above.
        tbAddressDetailDefault.setOnToggleChanged((onOff) -> mAddressBean.setIs_default(onOff ? 1 : 0));
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_add_adress_name,
            R.id.tv_add_adress_phone, R.id.tv_add_adress_region, R.id.tv_add_adress_detail, R.id.tv_add_adress_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                deleteTip();
                break;
            case R.id.tv_add_adress_name:
                showInputDialog("name");
                break;
            case R.id.tv_add_adress_phone:
                showInputDialog("phone");
                break;
            case R.id.tv_add_adress_region:
                // Taps are ignored until the area data has arrived and the picker exists.
                if (mAdressPicker != null)
                    mAdressPicker.show();
                break;
            case R.id.tv_add_adress_detail:
                showInputDialog("detail");
                break;
            case R.id.tv_add_adress_save:
                saveTip();
                break;
            default:
                break;
        }
    }

    private void showInputDialog(String tag) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // Each case opens with an empty prefill. The tag set below is stored on the dialog so the
        // shared onInput can tell which field the text belongs to.
        switch (tag) {
            case "name":
                builder.title("收货人").input("请输入收货人姓名", "", this);
                break;
            case "phone":
                builder.title("联系方式").inputType(InputType.TYPE_CLASS_PHONE)
                        .input("请输入电话号码", "", this);
                break;
            case "detail":
                builder.title("详细地址").input("请输入收货详细地址", "", this);
                break;
            default:
                break;
        }
        builder.tag(tag).show();
    }

    /**
     * Receives the text from any of the three input dialogs and updates both the bean and the
     * matching label. A null input or an unmatched tag changes nothing.
     */
    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        if (input != null) {
            switch (dialog.getTag().toString()) {
                case "name":
                    mAddressBean.setName(input.toString());
                    tvAddAdressName.setText(input);
                    break;
                case "phone":
                    mAddressBean.setPhone(input.toString());
                    tvAddAdressPhone.setText(input);
                    break;
                case "detail":
                    mAddressBean.setAddress(input.toString());
                    tvAddAdressDetail.setText(input);
                    break;
            }
        }
    }

    /**
     * Nothing is deleted until the positive button is pressed; cancelling just closes the dialog.
     */
    private void deleteTip() {
        new MaterialDialog.Builder(this).title("温馨提示").content("是否确认删除该地址？").negativeText("取消")
                .positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                delAddress();
            }
        }).show();
    }

    private void delAddress() {
        // Disabled first so a second tap cannot send another delete while the request is pending.
        titleRight.setEnabled(false);
        // Created only on first use, then reused by both delete and save.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.showLoading("请稍等～");
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks below can touch views.
        NetApi.getInstance().delShopAddress(mAddressBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the delete text is re-enabled so the user can try again.
                        super.onError(e);
                        showMsg("删除失败");
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity response) {
                        super.onNextWithCatchError(response);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // An unsuccessful response only re-enables the button and closes the
                        // loading dialog. The screen stays open and this method shows no message.
                        if (response.isSuccess()) {
                            showMsg("删除成功");
                            // Reports RESULT_OK to the calling screen before closing.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    /**
     * Checks name, phone, region and detail in that order and stops at the first one that is
     * empty, so a tap shows at most one prompt. The confirmation dialog appears only when all four
     * are present.
     */
    private void saveTip() {
        if (TextUtils.isEmpty(mAddressBean.getName())) {
            showMsg("请输入收货人");
            return;
        }
        if (TextUtils.isEmpty(mAddressBean.getPhone())) {
            showMsg("请输入联系方式");
            return;
        }
        // The region is checked through the label. In edit mode initData filled the label from the
        // stored bean, so an existing address passes without opening the picker.
        if (TextUtils.isEmpty(tvAddAdressRegion.getText())) {
            showMsg("请选择所在区域");
            return;
        }
        if (TextUtils.isEmpty(mAddressBean.getAddress())) {
            showMsg("请输入详细地址");
            return;
        }
        new MaterialDialog.Builder(this).title("温馨提示").content("是否确认保存地址？").negativeText("取消")
                .positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                saveAddress();
            }
        }).show();
    }

    private void saveAddress() {
        // Disabled before the request so repeated taps cannot send the address twice.
        tvAddAdressSave.setEnabled(false);
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.showLoading("请稍等～");
        // Add and edit modes use the same call. The bean carries whatever id came with the extra,
        // plus the current is_default.
        NetApi.getInstance().saveShopAddress(mAddressBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the save button is re-enabled so the user can try again.
                        showMsg("保存失败");
                        tvAddAdressSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity response) {
                        super.onNextWithCatchError(response);
                        tvAddAdressSave.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // As with delete, an unsuccessful response only restores the button and
                        // the loading state.
                        if (response.isSuccess()) {
                            showMsg("保存成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }


}
