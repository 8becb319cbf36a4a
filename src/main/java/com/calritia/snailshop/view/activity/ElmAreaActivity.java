/*
 * Lets the user draw a delivery area as a polygon on an AMap map and returns it to the caller. On
 * init the map view gets the saved state, then initMap either asks for GPS to be turned on or
 * loads the corner points and draws them. Returning from the location settings screen runs initMap
 * again. The corner points live in mLatLnglist, which drawing, dragging and saving all share, and
 * each marker drag end rewrites one point and redraws everything. Saving packs the points into a
 * "region" list extra with RESULT_OK and finishes.
 */
package com.calritia.snailshop.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ElmShopInfo;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.view.base.BaseNewActivity;

import java.util.ArrayList;
import java.util.List;

public class ElmAreaActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.map_elm_area)
    MapView mapElmArea;
    @BindView(R.id.tv_elm_area_save)
    TextView tvElmAreaSave;
    /**
     * Passed to addMarker as both the visibility and the draggability of the corner markers; it is
     * set true here and never reassigned in this class, so the markers are always shown and
     * draggable.
     */
    private boolean mIsEdit = true;
    private AMap mAMap;
    /**
     * Fetched on the first drag start and reused after that.
     */
    private Vibrator mVibrator;
    /**
     * Ordered polygon corners; index i matches the marker titled "i", which is how a dragged
     * marker is mapped back to its point.
     */
    private List<LatLng> mLatLnglist;
    /**
     * Markers from the latest resetArea, replaced on every redraw; the next drag end matches
     * against them.
     */
    private ArrayList<Marker> mMarkerList;
    /**
     * Request code for the location settings screen; onActivityResult routes only this value.
     */
    private final int GPS_REQUEST_CODE = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elm_area;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The map view must receive onCreate with the saved state before initMap calls getMap; the
        // lifecycle overrides at the end forward resume, pause, save and destroy to it the same
        // way.
        mapElmArea.onCreate(savedInstanceState);
        initView();
        initMap();
        initEvent();
    }

    private void initView() {
        titleName.setText("设置配送范围");
    }

    private void initMap() {
        // 地图对象需先取得，initEvent 在 GPS 未打开时也要注册监听
        mAMap = mapElmArea.getMap();
        // When GPS is off, nothing is drawn and the point list is not built; the dialog either
        // finishes the activity or opens settings, and the return from settings calls initMap
        // again.
        if (!checkGpsIsOpen()) {
            showGpsDialog();
            return;
        }
        initLatLngData();
        resetArea();
    }

    /**
     * 初始化经纬度数据
     */
    private void initLatLngData() {
        // A "region" extra, when present, is copied point by point in order, so a previously saved
        // area is restored as it was; an empty list gives no points at all.
        List<ElmShopInfo.DeliveryRegionBean.RegionBean> region = getIntent().getParcelableArrayListExtra("region");
        mLatLnglist = new ArrayList<>();
        if (region != null) {
            for (int i = 0; i < region.size(); i++) {
                mLatLnglist.add(i, new LatLng(region.get(i).getLatitude(), region.get(i).getLongitude()));
            }
        } else {
            // Without a region, the centre comes from the "latitude" and "longitude" extras,
            // falling back to CustomApp's stored position when an extra is missing.
            double latitude = getIntent().getDoubleExtra("latitude", CustomApp.latitude);
            double longitude = getIntent().getDoubleExtra("longitude", CustomApp.longitude);
            // Builds a square 0.02 degrees wide around the centre, with corners in the order
            // south-west, south-east, north-east, north-west; for example, centre (30.00, 120.00)
            // gives (29.99, 119.99), (29.99, 120.01), (30.01, 120.01), (30.01, 119.99).
            mLatLnglist.add(0, new LatLng(latitude - 0.01, longitude - 0.01));
            mLatLnglist.add(1, new LatLng(latitude - 0.01, longitude + 0.01));
            mLatLnglist.add(2, new LatLng(latitude + 0.01, longitude + 0.01));
            mLatLnglist.add(3, new LatLng(latitude + 0.01, longitude - 0.01));
        }
    }

    /**
     * 向地图添加区域
     */
    private void addArea(int strokecolor, int fillColor, List<LatLng> list) {
        // Points are added in list order, so the polygon edges follow mLatLnglist order, and
        // reordering the list changes the shape.
        PolygonOptions polygon = new PolygonOptions();
        for (LatLng latLng : list) {
            polygon.add(latLng);
        }
        polygon.strokeColor(strokecolor);
        // The stroke width is 1 dp, converted to pixels with DensityUtil.dip2px.
        polygon.strokeWidth(DensityUtil.dip2px(this.mContext, 1));
        polygon.fillColor(fillColor);
        mAMap.addPolygon(polygon);
    }

    /**
     * 添加Marker
     */
    private ArrayList<Marker> addMarker(boolean drag, List<LatLng> list) {
        // Each marker's title is its index as a string; onMarkerDragEnd relies on this to find the
        // point it must update.
        ArrayList<MarkerOptions> markerOptionList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(list.get(i));
            markerOption.visible(drag);
            markerOption.draggable(drag);
            markerOption.title("" + i);
            markerOptionList.add(markerOption);
        }
        return mAMap.addMarkers(markerOptionList, true);
    }

    private void initEvent() {
        // Only drag start and drag end do anything; movement during the drag is ignored, so the
        // polygon updates only after release.
        mAMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragStart(Marker marker) {
                if (mVibrator == null) {
                    mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                }
                //只震动一次，传入时间
                mVibrator.vibrate(200);
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // Clearing removes the old polygon and every marker, so resetArea can draw again
                // from the updated point list.
                mAMap.clear();
                // Matches the dragged marker by title against the current markers; because a title
                // equals its index, the matching i is the point to replace.
                for (int i = 0; i < mMarkerList.size(); i++) {
                    if (marker.getTitle().equals(mMarkerList.get(i).getTitle())) {
                        mLatLnglist.set(i, marker.getPosition());
                    }
                }
                resetArea();
                // Releases the dragged marker object; resetArea has already added a fresh marker
                // at its new position.
                marker.destroy();
            }
        });
    }

    /**
     * 更新区域和marker
     */
    private void resetArea() {
        // The stroke is opaque blue; the fill is the same blue with alpha 0x1A (26 of 255, about
        // 10%), so the map stays visible under the area.
        addArea(Color.parseColor("#1377FF"), Color.parseColor("#1A1377FF"), mLatLnglist);
        mMarkerList = addMarker(mIsEdit, mLatLnglist);
    }

    /**
     * 判断GPS是否打开
     */
    private boolean checkGpsIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network location being on does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 显示提示打开GPS提示
     */
    private void showGpsDialog() {
        // Because cancelable(false) is set, the user must choose: Cancel finishes the activity,
        // and OK opens the system location settings.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("定位需要打开您的GPS后查看，是否立即打开？")
                .negativeText("取消")
                .positiveText("确定")
                .cancelable(false)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                //转到手机设置界面，用户设置GPS
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, GPS_REQUEST_CODE); //设置完成后返回到原来的界面
            }
        }).show();
    }

    /**
     * Wired through ElmAreaActivity_ViewBinding with debounced listeners.
     */
    @OnClick({R.id.title_left, R.id.tv_elm_area_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_elm_area_save:
                saveRegion();
                break;
        }
    }

    /**
     * 保存经纬度
     */
    private void saveRegion() {
        // Converts each point in its current order; the RegionBean constructor is called with
        // longitude first, then latitude.
        ArrayList<ElmShopInfo.DeliveryRegionBean.RegionBean> resultList = new ArrayList<>();
        for (LatLng latLng : mLatLnglist) {
            resultList.add(new ElmShopInfo.DeliveryRegionBean.RegionBean(latLng.longitude, latLng.latitude));
        }
        Intent intent = new Intent();
        // Uses the same "region" key that initLatLngData reads, so the result can be passed back
        // in to reopen the same area.
        intent.putParcelableArrayListExtra("region", resultList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: whatever the user did in settings, initMap runs again and
        // shows the dialog once more if GPS is still off.
        switch (requestCode) {
            case GPS_REQUEST_CODE:
                initMap();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapElmArea.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapElmArea.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapElmArea.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapElmArea.onDestroy();
    }
}
