/*
 * Edits a shop's basic details. It loads the current ElmShopInfo from the server, shows its logo,
 * name, region, street address, coordinates and business categories, and posts the edited object
 * back when the user saves. mElmShopInfo is the shared record: the address picker, the image
 * chooser and the map result write into it only when it is non-null, so those values reach it only
 * after getElmShop has delivered data. The business-scope rows live in mList, the same list
 * instance the adapter renders, so changes to it appear only after notifyDataSetChanged.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ElmBusinessCategoryBean;
import com.calritia.snailshop.bean.ElmShopInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ElmBusinessScopeAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.ElmAddressPicker;
import com.calritia.snailshop.view.customview.ElmBusinessCategoryPicker;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.PictureSelectorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the AMap geocode listener so that formatAddress can deliver reverse-geocoding results
 * to onRegeocodeSearched.
 */
public class ElmShopBasicInfoActivity extends BaseNewActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_elm_shop_basic_info_logo)
    ImageView ivElmShopBasicInfoLogo;
    @BindView(R.id.ed_elm_shop_basic_info_name)
    AppCompatEditText edElmShopBasicInfoName;
    @BindView(R.id.tv_elm_shop_basic_info_location)
    TextView tvElmShopBasicInfoLocation;
    @BindView(R.id.tv_elm_shop_basic_info_address)
    TextView tvElmShopBasicInfoAddress;
    @BindView(R.id.ed_elm_shop_basic_info_address)
    AppCompatEditText edElmShopBasicInfoAddress;
    @BindView(R.id.rv_elm_shop_basic_info_business_scope)
    RecyclerView rvElmShopBasicInfoBusinessScope;
    @BindView(R.id.tv_elm_shop_basic_info_save)
    TextView tvElmShopBasicInfoSave;

    private ElmAddressPicker mAddressPicker;
    private ElmBusinessCategoryPicker mCategoryPicker;

    /**
     * Stays null until getElmShop returns non-null data; saveInfo sends this same object, after
     * copying the name and address fields into it.
     */
    private ElmShopInfo mElmShopInfo;
    /**
     * This is the exact list handed to the adapter in initRecycler, so it must be changed in place
     * and never reassigned.
     */
    private List<ElmShopInfo.CategorysBean> mList;
    private ElmBusinessScopeAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elm_shop_basic_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: initRecycler creates mAdapter and mList before initEvent registers on the
        // adapter and initData fills the list, and initView creates mLoadingDialog before
        // getElmShop shows it.
        initView();
        initPicker();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("填写基本信息");
        setAddress("获取定位地址");
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initPicker() {
        mAddressPicker = new ElmAddressPicker(this);
        mAddressPicker.setOnPickCallback(new ElmAddressPicker.OnPickCallback() {
            @Override
            public void onPicked(ElmAddressPicker picker, String province, String city, String county) {
                // For a two-level pick the values shift down one level, e.g. ("A", "B", "")
                // becomes province "A", city "A", county "B", so all three fields stay filled.
                if (TextUtils.isEmpty(county)) {
                    county = city;
                    city = province;
                }
                if (mElmShopInfo != null) {
                    mElmShopInfo.setProvince(province);
                    mElmShopInfo.setCity(city);
                    mElmShopInfo.setCounty(county);
                }
                // The label is updated even when no shop is loaded yet.
                tvElmShopBasicInfoLocation.setText(String.format("%s%s%s", province, city, county));
            }

            @Override
            public void onTips(ElmAddressPicker picker, String message) {
                showMsg(message);
            }

            @Override
            public void onDismiss() {

            }
        });

        mCategoryPicker = new ElmBusinessCategoryPicker(this);
        mCategoryPicker.setOnPickCallback(new ElmBusinessCategoryPicker.OnPickCallback() {
            @Override
            public void onPicked(ElmBusinessCategoryPicker picker, ElmBusinessCategoryBean category1, ElmBusinessCategoryBean category2, ElmBusinessCategoryBean category3) {
                ElmShopInfo.CategorysBean bean;
                // A valid mCategoryIndex edits that row in place; otherwise a new bean is filled.
                if (mCategoryIndex >= 0 && mCategoryIndex < mList.size()) {
                    bean = mList.get(mCategoryIndex);
                } else {
                    bean = new ElmShopInfo.CategorysBean();
                }
                // A null level leaves that level's existing name unchanged on an edited row.
                if (category1 != null) {
                    bean.setCategory1(category1.getCategory_name());
                }
                if (category2 != null) {
                    bean.setCategory2(category2.getCategory_name());
                }
                if (category3 != null) {
                    bean.setCategory3(category3.getCategory_name());
                }
                // Only the -1 index appends, which is the value the footer button sets before
                // opening the picker.
                if (mCategoryIndex == -1) {
                    mList.add(bean);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTips(ElmBusinessCategoryPicker picker, String message) {
                showMsg(message);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new ElmBusinessScopeAdapter(mList);

        // Turns off nested scrolling, so the list does not run its own scroll handling inside a
        // scrolling parent.
        rvElmShopBasicInfoBusinessScope.setNestedScrollingEnabled(false);
        rvElmShopBasicInfoBusinessScope.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvElmShopBasicInfoBusinessScope);
    }

    /**
     * Adds a centred "add" button below the rows, with sizes given in dp and converted to pixels.
     * Clicking it sets mCategoryIndex to -1 so that the next category pick appends a row instead
     * of editing one.
     */
    private void initFooter() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = DensityUtil.dip2px(mContext, 25);
        TextView add = new TextView(this);
        add.setLayoutParams(params);
        add.setText("添加经营范围");
        add.setTextSize(12);
        add.setTextColor(ContextCompat.getColor(mContext, R.color.color_99));
        add.setBackgroundResource(R.drawable.shape_cir_23_gray_stoke);
        add.setPadding(DensityUtil.dip2px(mContext, 30), DensityUtil.dip2px(mContext, 14), DensityUtil.dip2px(mContext, 30), DensityUtil.dip2px(mContext, 14));
        mAdapter.addFooterView(add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCategoryIndex = -1;
                if (mCategoryPicker != null) {
                    mCategoryPicker.show(titleName);
                }
            }
        });
    }

    /**
     * Position of the row the next category pick applies to; -1 means append.
     */
    private int mCategoryIndex = -1;

    private void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only records the tapped row's position for the category picker callback.
                mCategoryIndex = position;
            }
        });
    }


    private void initData() {
        getElmShop();
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread, bound to this activity's
     * lifecycle. Both the error path and the result path close the loading dialog before anything
     * else, so it does not stay on screen after a failure.
     */
    private void getElmShop() {
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleTwo().getElmShopInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ElmShopInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ElmShopInfo> elmShopInfoBaseEntity) {
                        super.onNextWithCatchError(elmShopInfoBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // A response flagged as an error leaves the screen showing only its
                        // placeholders.
                        if (elmShopInfoBaseEntity.isError()) return;
                        syncShop(elmShopInfoBaseEntity.getData());
                    }
                });
    }

    /**
     * Fills every view from the server record and keeps it as mElmShopInfo.
     */
    private void syncShop(ElmShopInfo info) {
        if (info == null) return;
        mElmShopInfo = info;
        setImage(info.getShop_logo(), ivElmShopBasicInfoLogo);
        edElmShopBasicInfoName.setText(DefaultUtil.getString(info.getName()));
        // Without a province the region label keeps whatever text it already has.
        if (!TextUtils.isEmpty(info.getProvince())) {
            tvElmShopBasicInfoLocation.setText(String.format("%s%s%s(不可修改)", info.getProvince(), DefaultUtil.getString(info.getCity()), DefaultUtil.getString(info.getCounty())));
        }
        // The read-only suffix is added here for display and removed again in saveInfo before
        // sending.
        edElmShopBasicInfoAddress.setText(String.format("%s(不可修改)", DefaultUtil.getString(info.getAddress())));
        // Replaces the placeholder that initView put into the same label.
        tvElmShopBasicInfoAddress.setText(String.format("经度：%s，纬度：%s", info.getLongitude(), info.getLatitude()));
        // Appends rather than replaces, so this expects to run once per screen. With no categories
        // it adds one empty bean so that a single blank row shows.
        if (info.getCategorys() != null) {
            mList.addAll(info.getCategorys());
        } else {
            mList.add(new ElmShopInfo.CategorysBean());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Starts an asynchronous reverse-geocode of the point within a 200 radius, using AMap
     * coordinates; the answer arrives in onRegeocodeSearched. A failure while building the search
     * is printed and ignored, and the address label stays as it was.
     */
    private void formatAddress(double lat, double lon) {
        try {
            GeocodeSearch search = new GeocodeSearch(this);
            search.setOnGeocodeSearchListener(this);
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lon), 200, GeocodeSearch.AMAP);
            search.getFromLocationAsyn(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only a success code with a non-null address changes the label; every other outcome keeps
        // the previous text.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null) {
                setAddress(DefaultUtil.getString(result.getRegeocodeAddress().getFormatAddress(), ""));
            }
        }
    }

    private void setAddress(String address) {
        // Underlines the whole text, from index 0 to its length.
        SpannableString s = new SpannableString(address);
        s.setSpan(new UnderlineSpan(), 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvElmShopBasicInfoAddress.setText(s);
    }

    @OnClick({R.id.tv_elm_shop_basic_info_save, R.id.title_left, R.id.fl_elm_shop_basic_info_logo, R.id.tv_elm_shop_basic_info_location, R.id.tv_elm_shop_basic_info_address})
    public void onViewClicked(View view) {
        // Repeated taps are already filtered by the debouncing listeners in the view binding.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.fl_elm_shop_basic_info_logo:
                chooseImage();
                break;
            case R.id.tv_elm_shop_basic_info_location:
                break;
            case R.id.tv_elm_shop_basic_info_address:
                break;
            case R.id.tv_elm_shop_basic_info_save:
                saveInfo();
                break;
            default:
                break;
        }
    }

    private void chooseImage() {
        // Asks for one image. The qualified this is needed because the anonymous callback declares
        // a method with the same name, so a bare call would recurse into itself.
        PictureSelectorUtil.getInstance().chooseSingleImage(this).result(new PictureSelectorUtil.ImageCallBack() {
            @Override
            public void selectionPictures(List<String> images) {
                ElmShopBasicInfoActivity.this.selectionPictures(images);
            }
        });
    }

    private void saveInfo() {
        // Saving does nothing until the shop has loaded.
        if (mElmShopInfo == null) return;
        mElmShopInfo.setName(edElmShopBasicInfoName.getText().toString());
        // Strips the suffix added in syncShop, e.g. "Main St 1(不可修改)" becomes "Main St 1".
        mElmShopInfo.setAddress(edElmShopBasicInfoAddress.getText().toString().replace("(不可修改)", ""));
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleTwo().setElmShopBasic(mElmShopInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // On an error response the dialog is closed and the screen stays open. On
                        // success it opens the check screen, reports RESULT_OK to the caller and
                        // closes.
                        if (baseEntity.isError()) return;
                        toApprovalStatus(5);
                        showMsg("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    private void toApprovalStatus(int status) {
        Intent intent = new Intent(this, ElmShopCheckActivity.class);
        // The status is passed under the "status" key.
        intent.putExtra("status", status);
        startActivity(intent);
    }


    /**
     * Request code matched in onActivityResult to route the map screen's answer to setLocation.
     */
    private final int REQ_MAP = 0;

    private void toChooseMap() {
        Intent intent = new Intent(this, AttendanceMapChooseActivity.class);
        startActivityForResult(intent, REQ_MAP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unmatched results are ignored, leaving the current location as it was.
        if (Activity.RESULT_OK == resultCode) {
            if (REQ_MAP == requestCode) {
                setLocation(data);
            }
        }
    }

    /**
     * Expects a PoiItem under the "poi" key. Its coordinates are stored on the shop and then
     * reverse-geocoded to refresh the address label; without a loaded shop nothing changes.
     */
    private void setLocation(Intent intent) {
        if (intent == null) return;
        PoiItem poi = intent.getParcelableExtra("poi");
        if (poi == null) return;
        if (poi.getLatLonPoint() != null) {
            if (mElmShopInfo != null) {
                mElmShopInfo.setLatitude(poi
                        .getLatLonPoint().getLatitude());
                mElmShopInfo.setLongitude(poi
                        .getLatLonPoint().getLongitude());
                formatAddress(mElmShopInfo.getLatitude(), mElmShopInfo.getLongitude());
            }
        }
    }

    private void selectionPictures(List<String> images) {
        if (images == null || images.size() == 0) {
            return;
        }
        // Only the first image is used.
        setImage(images.get(0), ivElmShopBasicInfoLogo);
    }

    /**
     * Stores the given string as the shop logo, whether it is the server value from syncShop or
     * the chooser's result, then loads it into the view. The same gray drawable shows while the
     * image loads and when the load fails.
     */
    private void setImage(String image, ImageView target) {
        if (mElmShopInfo != null) {
            mElmShopInfo.setShop_logo(image);
        }
        GlideApp.with(mContext)
                .load(image)
                .placeholder(R.drawable.default_bg_gray_cir_5)
                .error(R.drawable.default_bg_gray_cir_5)
                .into(target);
    }
}
