/*
 * Asks AMap once for a high-accuracy location with address when the service is created, and
 * handles the single result in onLocationChanged. On a good fix it fetches ad banners for the city
 * and province, reports the position for the current shop, and stores the coordinates and address
 * in CustomApp. On a failed fix it still fetches banners, with an empty city and province. Banner
 * results are written as JSON to CustomApp.AdvBanner, saved under "advBanner", and each image URL
 * is preloaded into Glide's disk cache. onDestroy stops and releases the location client.
 */
package com.calritia.snailshop.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.AdBannerBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DebugTips;
import com.calritia.snailshop.utils.NumberUtils;
import com.google.gson.Gson;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LocationService extends Service implements AMapLocationListener {

    private AMapLocationClient mLocationClient;

    @Override
    public IBinder onBind(Intent intent) {
        throw null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLocation();
    }

    /**
     * If building the client throws, the exception is only printed and mLocationClient stays null.
     * No location is then requested, onLocationChanged never runs, and no banners are fetched.
     */
    private void initLocation() {
        DebugTips.e("定位开始");
        try {
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLocationClient != null) {
            mLocationClient.setLocationListener(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            // Requests one fix rather than continuous updates, so each service creation normally
            // triggers onLocationChanged once.
            option.setOnceLocation(true);
            option.setOnceLocationLatest(true);//设置是否返回最新的定位结果
            option.setNeedAddress(true);
            // The timeout is in milliseconds: 20000 ms is 20 seconds.
            option.setHttpTimeOut(20000);//设置网络请求超时时间
            mLocationClient.setLocationOption(option);
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result is dropped without even a banner fetch, unlike the error branch below.
        if (null == aMapLocation) {
            return;
        }
        if (aMapLocation.getErrorCode() == 0) {
            getAdBannerList(aMapLocation.getCity(), aMapLocation.getProvince());
            AddLocation(aMapLocation.getProvince(),
                    aMapLocation.getCity(),
                    aMapLocation.getAddress(),
                    aMapLocation.getLatitude(),
                    aMapLocation.getLongitude());
            CustomApp.latitude = aMapLocation.getLatitude();
            CustomApp.longitude = aMapLocation.getLongitude();
            CustomApp.saveLocationInfo(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getAddress());
        } else {
            // Banners are still refreshed without a fix; empty strings stand in for both the city
            // and the province.
            getAdBannerList("", "");
            DebugTips.v("AMapError", "location Error, ErrCode:"
                    + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo());
        }
    }

    public void getAdBannerList(String cityName, String provinceName) {
        NetApi.getInstance().getAdBannersList(cityName, provinceName).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<AdBannerBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<AdBannerBean>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A response that is not a success leaves both CustomApp.AdvBanner and the
                        // saved copy unchanged.
                        if (baseEntity.isSuccess()) {
                            List<AdBannerBean> adBannerList = baseEntity.getData();
                            // A null or empty list clears AdvBanner to null, and that null is then
                            // saved too.
                            if (adBannerList == null || adBannerList.size() == 0) {
                                CustomApp.AdvBanner = null;
                            } else {
                                CustomApp.AdvBanner = new Gson().toJson(adBannerList);
                                for (AdBannerBean adBannerBean : adBannerList) {
                                    // submit() starts a download with no target and is not
                                    // awaited, so it only warms the disk cache
                                    // (DiskCacheStrategy.ALL) for later display.
                                    GlideApp.with(LocationService.this).load(adBannerBean.getUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).submit();
                                }

                            }
                            // This runs in both branches, so after any successful response the
                            // saved value matches CustomApp.AdvBanner.
                            CustomApp.sp.putObject("advBanner", CustomApp.AdvBanner, "s");
                        }
                    }
                });
    }

    public void AddLocation(String province, String city, String district, double latitude, double longitude) {
        // Skips reporting when there is no usable shop id. For example, a shopId of "" or "0" or
        // the literal text "null" returns before any network call.
        if (TextUtils.isEmpty(CustomApp.shopId) || "0".equals(CustomApp.shopId)|| "null".equals(CustomApp.shopId)) {
            return;
        }
        // The response goes only to the default BaseSubscriber, and nothing here reads its result.
        NetApi.getInstance().addLocation(NumberUtils.stringToInt(CustomApp.shopId), province, city, district, latitude, longitude).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<>());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client may never have been created (see initLocation), so it is released only if
        // present.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端。
            mLocationClient = null;
            DebugTips.e("定位取消");
        }
    }
}
