/*
 * Shows a shop's qualification records fetched from the server. On init it binds views, sets up a
 * vertical shop-photo list, then requests the records on an IO thread and handles the result on
 * the main thread. syncData routes each record by its type_1 code: "1" fills the certificate
 * fields and image, "3" fills the ID-card label and up to three ID images, and "5" records become
 * list rows. A loading dialog is shown before the request and dismissed on both success and error,
 * and the request is tied to this activity's lifecycle through RxLifecycleUtils.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ElmShopAptitudeInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ElmShopQualificationAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.PictureSelectorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 资质信息
 */

public class ElmShopQualificationActivity extends BaseNewActivity {
    /**
     * Built over mShopPhotos in initRecycler; syncData refills that list and then calls
     * notifyDataSetChanged on this adapter.
     */
    private ElmShopQualificationAdapter mAdapter;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_elm_sq_qualification)
    ImageView ivElmSqQualification;
    @BindView(R.id.tv_elm_sq_certificate_type)
    TextView tvElmSqCertificateType;
    @BindView(R.id.ed_elm_sq_registered_number)
    AppCompatEditText edElmSqRegisteredNumber;
    @BindView(R.id.ed_elm_sq_company_name)
    AppCompatEditText edElmSqCompanyName;
    @BindView(R.id.ed_elm_sq_legal_name)
    AppCompatEditText edElmSqLegalName;
    @BindView(R.id.ed_elm_sq_business_premises)
    AppCompatEditText edElmSqBusinessPremises;
    @BindView(R.id.ed_elm_sq_validity)
    AppCompatEditText edElmSqValidity;
    @BindView(R.id.tv_elm_sq_id_card)
    TextView tvElmSqIdCard;
    @BindView(R.id.iv_elm_sq_id_card_positive)
    ImageView ivElmSqIdCardPositive;
    @BindView(R.id.iv_elm_sq_id_card_negative)
    ImageView ivElmSqIdCardNegative;
    @BindView(R.id.iv_elm_sq_id_card_handheld)
    ImageView ivElmSqIdCardHandheld;
    @BindView(R.id.rv_elm_sq_shop_photos)
    RecyclerView rvElmSqShopPhotos;
    @BindView(R.id.tv_elm_shop_desc_save)
    TextView tvElmShopDescSave;
    /**
     * Holds only records whose type_1 is "5"; it is cleared on each sync with a non-null list, so
     * repeated loads do not pile up duplicate rows.
     */
    private List<ElmShopAptitudeInfo> mShopPhotos;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elm_shop_qualification;
    }

    /**
     * The order matters: initView creates mLoadingDialog, which the request shows, and
     * initRecycler creates mShopPhotos and mAdapter, which syncData uses; calling initData first
     * would hit null references.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initData();
    }

    private void initView() {
        titleName.setText("资质信息");
        // mLoadingDialog is an inherited field; it is assigned here so getElmShopBusinessStatus
        // can show it and both callbacks can dismiss it.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mShopPhotos = new ArrayList<>();
        mAdapter = new ElmShopQualificationAdapter(mShopPhotos);
        // Turns off nested scrolling for the photo list and gives it a vertical
        // LinearLayoutManager; bindToRecyclerView then attaches the adapter to this RecyclerView.
        rvElmSqShopPhotos.setNestedScrollingEnabled(false);
        rvElmSqShopPhotos.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvElmSqShopPhotos);
    }

    private void initData(){
        getElmShopBusinessStatus();
    }

    /**
     * Fetches the list through getElmShopAptitude. It subscribes on an IO thread and observes on
     * the main thread, so the callbacks can update views directly.
     */
    private void getElmShopBusinessStatus(){
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleTwo()
                .getElmShopAptitude()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<List<ElmShopAptitudeInfo>>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ElmShopAptitudeInfo>>>(){

                    // Dismisses the dialog on failure as well, so it does not stay on screen; no
                    // fields are changed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    // The dialog is dismissed before isError is checked, so it closes for both
                    // error and success bodies; only a non-error body reaches syncData.
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ElmShopAptitudeInfo>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (listBaseEntity.isError()) {
                            return;
                        }
                        syncData(listBaseEntity.getData());
                    }
                });
    }

    /**
     * A null list returns before clear, so the rows already shown stay. Each record is tested
     * against all three codes on its own, and other codes are ignored. If several records share
     * code "1" or "3", later ones overwrite what earlier ones set. Example: codes [1, 5, 3, 5]
     * fill the certificate block, then the ID block, and leave two list rows.
     */
    private void syncData(List<ElmShopAptitudeInfo> data){
        if(data == null){
            return;
        }
        mShopPhotos.clear();
        for (ElmShopAptitudeInfo info : data){
            if("1".equals(info.getType_1())){
                syncMainAptitude(info);
            }
            if("3".equals(info.getType_1())){
                syncIdCard(info);
            }
            if("5".equals(info.getType_1())){
                mShopPhotos.add(info);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void syncMainAptitude(ElmShopAptitudeInfo data) {
        tvElmSqCertificateType.setText(DefaultUtil.getString(data.getType2_name()));
        edElmSqRegisteredNumber.setText(DefaultUtil.getString(data.getLicense_number()));
        edElmSqCompanyName.setText(DefaultUtil.getString(data.getLicense_name()));
        edElmSqLegalName.setText(DefaultUtil.getString(data.getLegal_representative_name()));
        edElmSqBusinessPremises.setText(DefaultUtil.getString(data.getLicense_address()));
        // When long_term_valid is "1", the field shows the fixed long-term text instead of
        // license_validdate; otherwise it shows the date string, passed through
        // DefaultUtil.getString either way.
        edElmSqValidity.setText(DefaultUtil.getString("1".equals(data.getLong_term_valid())?"长期有效":data.getLicense_validdate()));
        // Only the first photo is shown; a null or empty photo list leaves the image view as it
        // was.
        if(data.getPhotos() != null && data.getPhotos().size() > 0){
            setImage(data.getPhotos().get(0).getPhoto_url(),ivElmSqQualification);
        }
    }

    private void syncIdCard(ElmShopAptitudeInfo data){
        tvElmSqIdCard.setText(DefaultUtil.getString(data.getType2_name()));
        // Photos map by index: 0 to the positive view, 1 to the negative view, 2 to the handheld
        // view. Indices from 3 up match no case and are skipped, and with fewer than three photos
        // the remaining views keep their old content.
        if(data.getPhotos() != null && data.getPhotos().size() != 0){
            for (int i = 0; i < data.getPhotos().size(); i++){
                switch (i){
                    case 0:
                        setImage(data.getPhotos().get(i).getPhoto_url(),ivElmSqIdCardPositive);
                        break;
                    case 1:
                        setImage(data.getPhotos().get(i).getPhoto_url(),ivElmSqIdCardNegative);
                        break;
                    case 2:
                        setImage(data.getPhotos().get(i).getPhoto_url(),ivElmSqIdCardHandheld);
                        break;
                }
            }
        }
    }

    @OnClick({R.id.title_left, R.id.iv_elm_sq_qualification, R.id.iv_elm_sq_id_card_positive, R.id.iv_elm_sq_id_card_negative, R.id.iv_elm_sq_id_card_handheld, R.id.tv_elm_shop_desc_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;

            case R.id.tv_elm_shop_desc_save:
                submit();
                break;
        }
    }

    private void chooseImage(int position) {
        PictureSelectorUtil.getInstance().chooseSingleImage(this).result(new PictureSelectorUtil.ImageCallBack() {
            @Override
            public void selectionPictures(List<String> photos) {
                ElmShopQualificationActivity.this.selectionPictures(photos);
            }
        });
    }

    private void selectionPictures(List<String> photos) {

    }

    private void submit() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads url into imageView with Glide, showing the same gray drawable while loading and on
     * failure. CenterCrop runs before the rounded-corner transform (radius 5, margin 0, all
     * corners), so the corners are cut from the cropped image.
     */
    private void setImage(String url, ImageView imageView) {
        GlideApp.with(mContext).load(url)
                .placeholder(R.drawable.default_bg_gray_cir_5)
                .error(R.drawable.default_bg_gray_cir_5)
                .transforms(new CenterCrop(),
                        new RoundedCornersTransformation(5, 0,
                                RoundedCornersTransformation.CornerType.ALL))
                .into(imageView);
    }

}
