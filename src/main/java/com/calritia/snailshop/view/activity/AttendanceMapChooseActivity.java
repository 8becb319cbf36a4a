/*
 * Lets the user pick a place on an AMap map and returns it to the caller as an activity result.
 * Once location permission is granted and GPS is on, the map locates the user once and listens for
 * camera moves. Each pan that ends triggers a nearby POI search around the map centre, and typing
 * in the search box switches to a keyword search in the stored city. Results from both kinds of
 * search arrive in onPoiSearched, which refills the shared list behind the adapter. The confirm
 * button reads the adapter's selected item and packs it into the result intent.
 */
package com.calritia.snailshop.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.databinding.ActivityAttendanceMapChooseBinding;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.view.adapter.AttendanceMapChooseAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.common.utils.LocationUtil;
import com.snail.link.base.AppActivity;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import java.util.ArrayList;
import java.util.List;

public class AttendanceMapChooseActivity extends AppActivity<NullViewModel, ActivityAttendanceMapChooseBinding>
        implements AMap.OnCameraChangeListener, AMap.OnMyLocationChangeListener, PoiSearch.OnPoiSearchListener {
    /**
     * Request code for the location settings screen; onActivityResult matches on it to retry map
     * setup.
     */
    private final int GPS_REQUEST_CODE = 0x00;
    /**
     * Pipe-separated category names passed as the type filter of both the nearby and the keyword
     * POI query.
     */
    private final String POI_TYPE = "餐饮服务|商务住宅|生活服务|医疗保健服务|地名地址信息|公司企业|购物服务";

    private AMap mAMap;
    private Location mMyLocation;
    /**
     * Last known camera zoom, starting at the zoom initMap applies; onCameraChangeFinish compares
     * against it to tell a pan from a zoom.
     */
    private float mZoom = 17f;
    private AttendanceMapChooseAdapter mAdapter;
    /**
     * Backing list owned by the adapter; onPoiSearched clears and refills it in place, so the
     * adapter must keep this same instance.
     */
    private List<PoiItem> mList;
    private String mKeywords; // 搜索关键词
    private AnimatorSet mAnimationSet; // 中心标记动画
    /**
     * Read from the launching intent; confirmChoose uses it to choose between flat string extras
     * and a parcelled PoiItem.
     */
    private boolean isFlutter;

    @Override
    protected int layoutId() {
        return R.layout.activity_attendance_map_choose;
    }

    @Override
    protected void createViewModel() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The MapView must receive onCreate before any map use; the lifecycle overrides below
        // forward the remaining callbacks.
        mBinding.mapAmc.onCreate(savedInstanceState);
        initView();
        initRecycler();
        initAnimation();
        initEvent();

        // mAMap stays null until the permission is granted and initMap passes the GPS check, which
        // is why later map calls test for null.
        LocationUtil.checkLocationPermission(this, false, result -> {
            if (result) {
                initMap();
            }
        }, new SnailPermissionInterceptor("定位权限", "用于获取定位信息", false, () -> showMessage("请前往设置中打开精确定位权限")));
    }

    private void initView() {
        mBinding.includeTitle.titleName.setText("位置");
        mBinding.includeTitle.titleRight.setText("确定");
        isFlutter = getIntent().getBooleanExtra("isFlutter",false);
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new AttendanceMapChooseAdapter(mList);
        mBinding.rvAmc.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mBinding.rvAmc);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initMap() {
        // With GPS off, setup stops here; the dialog either finishes the activity or opens
        // settings, and returning from settings runs initMap again, re-checking GPS.
        if (!checkGpsIsOpen()) {
            showGpsDialog();
            return;
        }
        mAMap = mBinding.mapAmc.getMap();
        // Zooms to the same value held in mZoom, so the first camera finish after a plain pan
        // counts as a pan and plays the marker bounce.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(mZoom)); // 放大一点缩放值
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.strokeColor(Color.parseColor("#5043D6AE"));
        locationStyle.radiusFillColor(Color.parseColor("#5043D6AE"));
        locationStyle.myLocationType(1); // 只定位一次
        mAMap.setMyLocationStyle(locationStyle);
        mAMap.setMyLocationEnabled(true); // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-50);
        mAMap.setOnMyLocationChangeListener(this);
        mAMap.setOnCameraChangeListener(this);
    }

    private void initAnimation() {
        // Bounces the centre marker up 30 pixels and back to 0 over 800 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.ivAmcCenterLocation, "TranslationY", 0f, -30f, 0f);
        mAnimationSet = new AnimatorSet();
        mAnimationSet.play(animator);
        mAnimationSet.setDuration(800);
    }

    private void initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener(this);
        mBinding.includeTitle.titleRight.setOnClickListener(this);
        mBinding.ivAmcMyLocation.setOnClickListener(this);
        mBinding.edAmcSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String keywords) {
                super.searchInput(keywords);
                mKeywords = keywords;
                // Empty text with a known location searches around the user; empty text before any
                // location fix falls through to a keyword search with an empty keyword.
                if (TextUtils.isEmpty(keywords) && mMyLocation != null) { // 搜索内容为空.搜索我当前定位
                    searchByLocation(mMyLocation.getLatitude(), mMyLocation.getLongitude());
                } else {
                    searchByKeyword(keywords);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only during a keyword search is the clicked row marked; without keywords the
                // camera move below ends in onCameraChangeFinish, whose nearby search refills the
                // list and resets the selection to 0.
                if (!TextUtils.isEmpty(mKeywords)) {
                    mAdapter.setmSelectPosition(position);
                    mAdapter.notifyDataSetChanged();
                }
                PoiItem poiItem = mList.get(position);
                if (mAMap != null) {
                    // Centres the map on the tapped POI without changing zoom.
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude())));
                }
            }
        });
    }

    // 判断定位是否打开
    private boolean checkGpsIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, so network-only location counts as off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    // 提示打开GPS
    private void showGpsDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("定位需要打开您的GPS后查看，是否立即打开？")
                .negativeText("取消")
                .positiveText("确定")
                .cancelable(false)
                .onNegative((dialog, which) -> finish())
                .onPositive((dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The result is handled in onActivityResult regardless of result code, since
                    // the settings screen gives no useful one.
                    startActivityForResult(intent, GPS_REQUEST_CODE);
                })
                .show();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) { }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            return;
        }
        // A zoom change only records the new zoom; an unchanged zoom means the map was panned, and
        // the marker bounces.
        if (mZoom != cameraPosition.zoom) { // 如果缩放值改变，则不播放中心标记动画
            mZoom = cameraPosition.zoom;
        } else {
            if (mAnimationSet.isRunning()) { // 动画正在执行
                // Cancelling before start restarts the bounce from the beginning instead of
                // letting the old run finish.
                mAnimationSet.cancel();
                mAnimationSet.start();
            } else {
                mAnimationSet.start();
            }
        }

        // While keywords are present, the list shows keyword results and panning does not replace
        // them.
        if (!TextUtils.isEmpty(mKeywords)) return; // 如果有搜索条件则不搜索
        // 重新请求列表数据
        searchByLocation(cameraPosition.target.latitude, cameraPosition.target.longitude);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Null fixes are ignored, so mMyLocation keeps the last non-null location.
        if (location != null) {
            mMyLocation = location;
        }
    }

    // 搜索地址
    private void searchByLocation(double latitude, double longitude) {
        PoiSearch.Query query = new PoiSearch.Query("", POI_TYPE, ""); // 第一个参数表示搜索关键字，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setExtensions("all"); // 设置是否返回poi的扩展信息：base(不返回扩展信息)、all(返回扩展信息)
        query.setPageSize(20); // 设置每页最多返回多少条poiitem
        query.setPageNum(1); // 设置查第一页
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // Limits the search to a circle of radius 1000 metres around the given point, the map
            // centre or the user's location.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000)); // 设置周边搜索的中心点以及半径
            poiSearch.searchPOIAsyn(); // 异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    // 搜索地址
    private void searchByKeyword(String keywords) {
        // The region is the city stored in CustomApp.locationCity, with an empty string as the
        // fallback.
        PoiSearch.Query query = new PoiSearch.Query(keywords, POI_TYPE, DefaultUtil.getString(CustomApp.locationCity, "")); // 第一个参数表示搜索关键字，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setExtensions("all"); // 设置是否返回poi的扩展信息：base(不返回扩展信息)、all(返回扩展信息)
        query.setPageSize(20); // 设置每页最多返回多少条poiitem
        query.setPageNum(1); // 设置查第一页
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn(); // 异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Any code other than 1000 returns early and leaves the list and selection as they were.
        if (rCode != 1000) {
            return;
        }
        // Every completed search resets the selection index to the first row before the list is
        // replaced.
        mAdapter.setmSelectPosition(0);
        mList.clear();
        // A null result or null POI list leaves the list empty, so the adapter shows its empty
        // view.
        if (poiResult != null && poiResult.getPois() != null) {
            mList.addAll(poiResult.getPois());
        }
        mAdapter.notifyDataSetChanged();
        if (mList.size() != 0) {
            // Brings the first result into view; skipped when the list is empty.
            mBinding.rvAmc.scrollToPosition(0);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) { }


    @Override
    public void onClick(View v) {
        if (v == mBinding.includeTitle.titleLeft) {
            finish();
        } else if (v == mBinding.includeTitle.titleRight) {
            confirmChoose();
        } else if (v == mBinding.ivAmcMyLocation) { // 回到我的位置
            if (mMyLocation != null) {
                // Moves only the centre; the resulting camera finish runs a nearby search here
                // unless keywords are entered.
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mMyLocation.getLatitude(), mMyLocation.getLongitude())));
            }
        }
    }

    // 确认选择
    private void confirmChoose() {
        // The adapter decides which item is selected, either by its selection index or by a row
        // click during a keyword search.
        if (mAdapter.getSelectedItem() == null) {
            showMessage("请选择地点后确认");
            return;
        }
        PoiItem poiItem = mAdapter.getSelectedItem();
        Intent intent = new Intent();
        if(isFlutter){
            intent.putExtra("province",poiItem.getProvinceName());
            intent.putExtra("pcode",poiItem.getProvinceCode());
            intent.putExtra("city",poiItem.getCityName());
            // Builds a city code from the area code, e.g. "110105" gives "1101" + "00" = "110100";
            // with an area code of four characters or fewer, or none, "ccode" is left out.
            if(poiItem.getAdCode() != null && poiItem.getAdCode().length() > 4){
                intent.putExtra("ccode",poiItem.getAdCode().substring(0,4) + "00");
            }
            intent.putExtra("ad",poiItem.getAdName());
            intent.putExtra("adcode",poiItem.getAdCode());
            intent.putExtra("snippet",poiItem.getSnippet());
        }else {
            // The whole PoiItem goes in as a Parcelable under "poi" for non-Flutter callers.
            intent.putExtra("poi", poiItem);
        }
        setResult(Activity.RESULT_OK,intent);
        finish();
    }


    // 从GPS设置页返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return from the settings screen retries setup, so a user who still leaves GPS off
        // sees the dialog again.
        if (requestCode == GPS_REQUEST_CODE) {
            initMap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.mapAmc.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.mapAmc.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.mapAmc.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.mapAmc.onDestroy();
    }
}
