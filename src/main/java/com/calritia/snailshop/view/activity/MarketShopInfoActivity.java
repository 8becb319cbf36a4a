/*
 * Lets a user view and edit the market store profile: name, phone, region, WeChat ID, a logo image
 * and a WeChat image, plus the assigned ImKeFu staff member. init builds the pickers and then
 * fires three independent requests. The profile request fills mInfo and the text views, the
 * current ImKeFu request fills its label, and the staff list feeds the ImKeFu picker. Input
 * dialogs, the address picker and the image selector all write into the shared mInfo, which
 * saveMarketInfo validates and posts. The ImKeFu choice is instead sent at once through its own
 * request. The input, image and address handlers use mInfo without a null check, so they rely on
 * getInfo having answered first.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketShopInfo;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.PickerHelper;
import com.snail.shop.bean.AddressEntity;
import com.snail.shop.bean.ImSupportBean;
import com.snail.shop.common.util.AddressHelper;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.snail.shop.mvp.model.ImKeFuModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is the input callback for all three text dialogs, and onInput tells them
 * apart by the dialog tag.
 */
public class MarketShopInfoActivity extends BaseNewActivity implements MaterialDialog.InputCallback {


    /**
     * Bound fields are filled by MarketShopInfoActivity_ViewBinding, which also routes clicks to
     * onViewClicked; unbind sets them back to null.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_msi_name)
    TextView tvMsiName;
    @BindView(R.id.tv_msi_phone)
    TextView tvMsiPhone;
    @BindView(R.id.tv_msi_address)
    TextView tvMsiAddress;
    @BindView(R.id.tv_msi_wechat)
    TextView tvMsiWechat;
    @BindView(R.id.iv_msi_shop)
    ImageView ivMsiShop;
    @BindView(R.id.iv_msi_wechat)
    ImageView ivMsiWechat;
    @BindView(R.id.tv_msi_save)
    TextView tvMsiSave;
    @BindView(R.id.tv_msi_im_kefu)
    TextView tvMsiImKeFu;

    /**
     * Single working copy of the profile that every edit writes into. It is null until getInfo
     * answers, and becomes an empty MarketShopInfo on a network error, an error entity or missing
     * data.
     */
    private MarketShopInfo mInfo;
    /**
     * 0 selects the logo slot and any other value the WeChat image slot. It is set in
     * onViewClicked just before selectImage, so the later select and delete callbacks know which
     * field and ImageView to change.
     */
    private int mImageTag;
    /**
     * Stays null until AddressHelper delivers the area lists, which is why the address click
     * checks it first.
     */
    private OptionsPickerView mAdressPicker;
    private OptionsPickerView<ShopsBean> mKeFuPicker;
    /**
     * Backing list for mKeFuPicker; the picker's selected index is looked up here, so it must hold
     * the same items in the same order as passed to setPicker.
     */
    private final ArrayList<ShopsBean> mKeFuList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_shop_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initPicker();
        initData();
    }

    private void initView() {
        titleName.setText("集市门店资料");
        // Not cancelable, so the user cannot dismiss the dialog while the load or save request is
        // still pending.
        mLoadingDialog = new LoadingDialog(MarketShopInfoActivity.this);
        mLoadingDialog.setCancelable(false);
    }

    private void initPicker() {
        // The address picker is built inside this callback, so mAdressPicker is only non-null once
        // threeData has run.
        AddressHelper.getInstance().getAllArea(new AddressHelper.AddressCallBack() {
            @Override
            public void threeData(List<AddressEntity> provinceList, List<List<AddressEntity>> cityList, List<List<List<AddressEntity>>> districtList) {
                super.threeData(provinceList, cityList, districtList);
                mAdressPicker = PickerHelper.with(mContext).getCommonPicker("选择地址", provinceList, cityList, districtList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Each index is checked against its own level so an empty city or district
                        // list ends the selection without changes; for example, options1 = 2 with
                        // two provinces returns here.
                        if (options1 >= provinceList.size())
                            return;
                        if (options2 >= cityList.get(options1).size())
                            return;
                        if (options3 >= districtList.get(options1).get(options2).size())
                            return;
                        // The three names are joined with no separator and used for both the label
                        // and mInfo.address; only the province's ext_id is stored as an id.
                        String tx = String.format("%s%s%s", provinceList.get(options1).getPickerViewText(),
                                cityList.get(options1).get(options2).getPickerViewText(),
                                districtList.get(options1).get(options2).get(options3).getPickerViewText());
                        tvMsiAddress.setText(tx);
                        // ext_id is converted through its string form into the int province id.
                        mInfo.setProvince_id(NumberUtil.convertToInt(String.valueOf(provinceList.get(options1).getExt_id())));
                        mInfo.setAddress(tx);

                    }
                });
            }
        });
        // Built with no items; getStaff fills it later through setPicker.
        mKeFuPicker = new OptionsPickerBuilder(MarketShopInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // With mKeFuList still empty (staff not loaded yet), index 0 is not below size 0,
                // so the selection is ignored.
                if (options1 >= mKeFuList.size())
                    return;
                ShopsBean shopsBean = mKeFuList.get(options1);
                tvMsiImKeFu.setText(shopsBean.getPickerViewText());
                // Sent immediately as its own request; it is not stored in mInfo and does not wait
                // for the save button.
                setImKeFu(shopsBean.getUser_id());
            }
        }).build();
    }

    /**
     * The three requests run independently; their responses can arrive in any order.
     */
    private void initData() {
        getInfo();
        getImKeFu();
        getStaff();
    }

    private void getInfo() {
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne().getMarketShopInfo(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<BaseEntity<MarketShopInfo>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mLoadingDialog.dismissLoadingSoon("");
                // Falls back to an empty profile so later edits and save still have an object to
                // fill.
                mInfo = new MarketShopInfo();
            }

            @Override
            public void onNextWithCatchError(BaseEntity<MarketShopInfo> baseEntity) {
                super.onNextWithCatchError(baseEntity);
                mLoadingDialog.dismissLoadingSoon("");
                // An error flag and missing data are treated alike: the views stay blank and a
                // fresh object is used; only real data is displayed.
                if (baseEntity.isError() || baseEntity.getData() == null) {
                    mInfo = new MarketShopInfo();
                } else {
                    mInfo = baseEntity.getData();
                    initMarketInfo();
                }
            }
        });
    }

    private void initMarketInfo() {
        if (mInfo == null) return;
        tvMsiName.setText(DefaultUtil.getString(mInfo.getName(), ""));
        tvMsiPhone.setText(DefaultUtil.getString(mInfo.getPhone(), ""));
        tvMsiAddress.setText(DefaultUtil.getString(mInfo.getAddress(), ""));
        tvMsiWechat.setText(DefaultUtil.getString(mInfo.getWe_chat(), ""));
        // Images are loaded only when a path is present; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(mInfo.getLogo()))
            GlideApp.with(mContext).load(mInfo.getLogo()).into(ivMsiShop);
        if (!TextUtils.isEmpty(mInfo.getWe_chat_image()))
            GlideApp.with(mContext).load(mInfo.getWe_chat_image()).into(ivMsiWechat);
    }

    @OnClick({R.id.title_left, R.id.ll_msi_name, R.id.ll_msi_phone, R.id.ll_msi_address, R.id.ll_msi_wechat, R.id.iv_msi_shop, R.id.iv_msi_wechat, R.id.tv_msi_save, R.id.ll_msi_im_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left: {
                finish();
                break;
            }
            case R.id.ll_msi_name: {
                showInputDialog("name");
                break;
            }
            case R.id.ll_msi_phone: {
                showInputDialog("phone");
                break;
            }
            case R.id.ll_msi_address: {
                if (mAdressPicker != null)
                    mAdressPicker.show();
                break;
            }
            case R.id.ll_msi_wechat: {
                showInputDialog("wechat");
                break;
            }
            case R.id.iv_msi_shop: {
                // mImageTag must be set before selectImage, because both its select and delete
                // callbacks read it.
                mImageTag = 0;
                selectImage();
                break;
            }
            case R.id.iv_msi_wechat: {
                mImageTag = 1;
                selectImage();
                break;
            }
            case R.id.ll_msi_im_kefu: {
                // No null check is needed here, since initPicker builds this picker synchronously
                // during init.
                mKeFuPicker.show();
                break;
            }
            case R.id.tv_msi_save: {
                saveMarketInfo();
                break;
            }
        }
    }

    /**
     * Fields are checked in the order name, phone, address, WeChat ID, logo, WeChat image, and
     * only the first missing one is reported. A tap before getInfo has answered finds mInfo null
     * and is ignored.
     */
    private void saveMarketInfo() {
        if (mInfo == null)
            return;
        if (TextUtils.isEmpty(mInfo.getName())) {
            showMsg("请输入门店名称");
            return;
        }
        if (TextUtils.isEmpty(mInfo.getPhone())) {
            showMsg("请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(mInfo.getAddress())) {
            showMsg("请选择店铺所在地");
            return;
        }
        if (TextUtils.isEmpty(mInfo.getWe_chat())) {
            showMsg("请输入微信号");
            return;
        }
        if (TextUtils.isEmpty(mInfo.getLogo())) {
            showMsg("请上传门店头像");
            return;
        }
        if (TextUtils.isEmpty(mInfo.getWe_chat_image())) {
            showMsg("请上传微信二维码");
            return;
        }
        // Disabled to block a second submit while the request runs; both callbacks enable it
        // again.
        tvMsiSave.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne().saveMarketShopInfo(mInfo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<BaseEntity>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                tvMsiSave.setEnabled(true);
                mLoadingDialog.dismissLoadingSoon("");
            }

            @Override
            public void onNextWithCatchError(BaseEntity baseEntity) {
                super.onNextWithCatchError(baseEntity);
                tvMsiSave.setEnabled(true);
                mLoadingDialog.dismissLoadingSoon("");
                // On an error entity only the button and dialog are reset and the page stays open
                // for another try.
                if (baseEntity.isError()) {
                    return;
                }
                showMsg("保存成功");
                // RESULT_OK lets the calling screen know the profile was saved before this one
                // closes.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    private void showInputDialog(String tag) {
        // Content is always empty, so each dialog opens blank instead of showing the current
        // value.
        showInputDialog(tag, "");
    }

    private void showInputDialog(String tag, String content) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        switch (tag) {
            case "name": {
                builder.title("门店名称").input("请输入门店名称", DefaultUtil.getString(content, ""), this);
                break;
            }
            case "phone": {
                // Phone entry uses a numeric keyboard; the other two fields accept any text.
                builder.title("联系电话").inputType(InputType.TYPE_CLASS_NUMBER).input("请输入联系电话", DefaultUtil.getString(content, ""), this);
                break;
            }
            case "wechat": {
                builder.title("微信号").input("请输入微信号", DefaultUtil.getString(content, ""), this);
                break;
            }
        }
        // The tag travels with the dialog so onInput can tell which field the entered text belongs
        // to.
        builder.tag(tag).show();
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        String text = input.toString();
        // Empty input is ignored, so a field cannot be cleared through the dialog.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String tag = (String) dialog.getTag();
        switch (tag) {
            case "name": {
                mInfo.setName(text);
                tvMsiName.setText(input);
                break;
            }
            case "phone": {
                mInfo.setPhone(text);
                tvMsiPhone.setText(input);
                break;
            }
            case "wechat": {
                mInfo.setWe_chat(text);
                tvMsiWechat.setText(input);
                break;
            }
        }
    }

    private void selectImage() {
        // Passes whether the current slot already has an image so the selector can offer a delete
        // action. A delete goes to delImage and a selection to the ImageCallBack, and both choose
        // the slot by mImageTag.
        PictureSelectorUtil.getInstance().chooseImageWithDel(this, !TextUtils.isEmpty(mImageTag == 0 ? mInfo.getLogo() : mInfo.getWe_chat_image())).moreBtnCallBack(new PictureSelectorUtil.DelCallBack() {
            @Override
            public void delImage() {
                MarketShopInfoActivity.this.delImage();
            }
        }).result(new PictureSelectorUtil.ImageCallBack() {
            @Override
            public void selectionPictures(List<String> imageList) {
                // Only the first path is used; a null or empty list changes nothing.
                if (ArrayUtil.isNotNullAndEmpty(imageList)) {
                    if (mImageTag == 0) {
                        mInfo.setLogo(imageList.get(0));
                        GlideApp.with(mContext).load(mInfo.getLogo()).into(ivMsiShop);
                    } else {
                        mInfo.setWe_chat_image(imageList.get(0));
                        GlideApp.with(mContext).load(mInfo.getWe_chat_image()).into(ivMsiWechat);
                    }
                }
            }
        });
    }

    /**
     * Setting the field to null makes saveMarketInfo ask for a new image, and the add_img drawable
     * replaces the picture.
     */
    private void delImage() {
        if (mImageTag == 0) {
            mInfo.setLogo(null);
            ivMsiShop.setImageResource(R.drawable.add_img);
        } else {
            mInfo.setWe_chat_image(null);
            ivMsiWechat.setImageResource(R.drawable.add_img);
        }
    }

    /**
     * Only updates the label; if the entity fails or has no data, the label keeps its layout text.
     */
    private void getImKeFu() {
        new ImKeFuModel().getImKeFu(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ImSupportBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ImSupportBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess() && baseEntity.data != null) {
                            tvMsiImKeFu.setText(baseEntity.data.getTrue_name());
                        }
                    }
                });
    }

    /**
     * Nothing is done with the response beyond what BaseSubscriber itself handles.
     */
    private void setImKeFu(int keFuId) {
        new ImKeFuModel().setImKeFu(2, keFuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                    }
                });
    }

    /**
     * Items are appended, not replaced, into the list the picker indexes; initData calls this once
     * per screen.
     */
    private void getStaff() {
        new ImKeFuModel().getStoreStaff()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess() && baseEntity.data != null && !ArrayUtils.nullOrEmpty(baseEntity.data)) {
                            mKeFuList.addAll(baseEntity.data);
                            mKeFuPicker.setPicker(mKeFuList);
                        }
                    }
                });
    }


}
