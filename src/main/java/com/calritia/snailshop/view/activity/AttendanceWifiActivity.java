/*
 * Lets the user pick office Wi-Fi networks from a scan and returns the picks as the activity
 * result. Location permission and an enabled GPS provider come first; if Wi-Fi is off, it is
 * switched on and polled once a second for up to ten seconds. Scan results are filtered and
 * de-duplicated into mWifis. Networks passed in by the caller are preselected by matching SSID and
 * part of the BSSID. The adapter's selected set drives the select-all toggle, the count label and
 * what confirm returns.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.AttendanceGroupBean;
import com.calritia.snailshop.view.adapter.AttendanceWifiAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.snail.common.utils.LocationUtil;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AttendanceWifiActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_aw_wifis)
    RecyclerView rvAwWifis;
    @BindView(R.id.srl_aw)
    SmartRefreshLayout srlAw;
    @BindView(R.id.tv_aw_choose)
    TextView tvAwChoose;
    @BindView(R.id.tv_aw_count)
    TextView tvAwCount;
    @BindView(R.id.ll_aw_choose)
    LinearLayout llAwChoose;
    @BindView(R.id.tv_aw_confirm)
    TextView tvAwConfirm;
    private WifiManager mWifiManager;
    private List<ScanResult> mWifis;
    private Disposable mDisposable;
    private AttendanceWifiAdapter mAdapter;
    private List<AttendanceGroupBean.WifiDataBean> mSelectedWifi;
    private final int GPS_REQUEST_CODE=0;

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList; its items come back as the
     * preselected networks.
     */
    public static void startForResult(Activity activity, List<AttendanceGroupBean.WifiDataBean> list, int requestCode) {
        Intent intent = new Intent(activity, AttendanceWifiActivity.class);
        intent.putParcelableArrayListExtra("wifis", (ArrayList<? extends Parcelable>) list);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attendance_wifi;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("添加办公wifi");
        tvAwCount.setText("已选0个");
        mSelectedWifi = getIntent().getParcelableArrayListExtra("wifis");
    }

    private void initRecycler() {
        mWifis=new ArrayList<>();
        mAdapter=new AttendanceWifiAdapter(mWifis);
        rvAwWifis.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvAwWifis);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.isSelected(mWifis.get(position))){
                    mAdapter.removeSelected(mWifis.get(position));
                }else {
                    mAdapter.addSelected(mWifis.get(position));
                }
                checkAll();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        getWiFiPermission();
    }

    private void getWiFiPermission() {
        // Scanning starts only when permission is granted; on denial the interceptor shows a
        // message and nothing is scanned.
        LocationUtil.checkLocationPermission(this, false, granted -> {
            if (granted) {
                getWifi();
            }
        },new SnailPermissionInterceptor("定位权限",
                "用于获取考勤位置wifi信息", false, () -> showMsg("请前往设置中打开精确定位权限")));
    }

    private void getWifi() {
        // If GPS is off, the dialog sends the user to settings, and onActivityResult calls this
        // method again on return.
        if (!checkGpsIsOpen()) {
            showGpsDialog();
            return;
        }
        // Once the manager is set, later calls return at once, so a second return from GPS
        // settings does not start another scan.
        if (mWifiManager != null) {
            return;
        }
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!mWifiManager.isWifiEnabled()) {
            //如果WiFi没有开启则开启WiFi
            mWifiManager.setWifiEnabled(true);
            // First tick after one second, then every second, ten ticks at most; each tick while
            // Wi-Fi is enabled triggers a new scan and redraws the list.
            mDisposable = Flowable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                    .take(10)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            if (mWifiManager.isWifiEnabled()) {
                                mWifiManager.startScan();
                                List<ScanResult> scanResults = mWifiManager.getScanResults();
                                if (scanResults == null) {
                                    // 3 and 2 match WifiManager's WIFI_STATE_ENABLED and
                                    // WIFI_STATE_ENABLING, which pick the message.
                                    if (mWifiManager.getWifiState() == 3) {
                                        showMsg("当前区域没有无线网络");
                                    } else if (mWifiManager.getWifiState() == 2) {
                                        showMsg("wifi正在开启，请稍后扫描");
                                    } else {
                                        showMsg("WiFi没有开启");
                                    }
                                } else {
                                    refreshWifiList(scanResults);
                                }
                            }
                        }
                    });
        } else {
            refreshWifiList(mWifiManager.getScanResults());
        }
    }

    private void refreshWifiList(List<ScanResult> scanResultList){
        mWifis.clear();
        if (scanResultList != null) {
            for(ScanResult scanResult : scanResultList){
                // Entries with an empty SSID or an [IBSS] (ad-hoc) capability are dropped.
                if(TextUtils.isEmpty(scanResult.SSID) || scanResult.capabilities.contains("[IBSS]")){
                    continue;
                }
                if(mWifis.size()==0){
                    mWifis.add(scanResult);
                }else {
                    // Two results count as duplicates when SSID and capabilities both match; the
                    // first one seen is kept. Example: two access points both named Office with
                    // [WPA2-PSK-CCMP] give one row.
                    boolean flag=true;
                    for (ScanResult added : mWifis){
                        if (added.SSID.equals(scanResult.SSID)&&added.capabilities.equals(scanResult.capabilities)){
                            flag=false;
                            break;
                        }
                    }
                    if (flag) {
                        mWifis.add(scanResult);
                    }
                }
            }
        }
        // Preselection runs after every rebuild, because the list holds new ScanResult objects
        // each time.
        checkSelected();
        mAdapter.notifyDataSetChanged();
    }

    private void checkSelected(){
        if (mSelectedWifi!=null&&mWifis!=null){
            for(ScanResult wifi : mWifis){
                for (AttendanceGroupBean.WifiDataBean selected:mSelectedWifi){
                    // The stored MAC loses its first and last three characters, and the rest must
                    // appear in the BSSID. For example, aa:bb:cc:dd:ee:ff is reduced to
                    // bb:cc:dd:ee. The length check keeps substring in range, and the SSID must
                    // also match.
                    if (!TextUtils.isEmpty(selected.getWifi_mac())&&selected.getWifi_mac().length()>7
                            &&!TextUtils.isEmpty(wifi.BSSID)&&wifi.BSSID.contains(selected.getWifi_mac()
                            .substring(3,selected.getWifi_mac().length()-3))){
                        if (wifi.SSID.equals(selected.getWifi_name())){
                            mAdapter.addSelected(wifi);
                        }
                    }
                }
            }
            checkAll();
        }
    }


    private boolean checkGpsIsOpen(){
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE) ;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ;
    }

    private void showGpsDialog(){
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("查看wifi需要打开您的GPS后查看，是否立即打开？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //跳转GPS设置界面
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS) ;
                        startActivityForResult(intent, GPS_REQUEST_CODE);
                    }
                })
                .show();
    }

    @OnClick({R.id.title_left, R.id.ll_aw_choose,
            R.id.tv_aw_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.ll_aw_choose:
                chooseAll();
                break;
            case R.id.tv_aw_confirm:
                confirmChoose();
                break;
        }
    }

    private void chooseAll(){
        // The layout's selected state reflects the current toggle, so a tap clears the selection
        // when all are already chosen and selects every listed network otherwise.
        if (llAwChoose.isSelected()){
            mAdapter.getmSelected().clear();
            mAdapter.notifyDataSetChanged();
            checkAll();
        }else {
            if (mWifis.size()==0){
                checkAll();
            }else {
                for (ScanResult wifi : mWifis){
                    mAdapter.addSelected(wifi);
                }
                mAdapter.notifyDataSetChanged();
                checkAll();
            }
        }
    }

    private void checkAll(){
        // Select-all shows only for a non-empty list whose selection count equals its size; with
        // three networks and three selected, the label switches to cancel select-all.
        if (mWifis.size()!=0&&mAdapter.getmSelected().size()==mWifis.size()){
            llAwChoose.setSelected(true);
            tvAwChoose.setText("取消全选");
            tvAwCount.setText(String.format("已选%s个", mAdapter.getmSelected().size()));
        }else {
            llAwChoose.setSelected(false);
            tvAwChoose.setText("全选");
            tvAwCount.setText(String.format("已选%s个", mAdapter.getmSelected().size()));
        }
    }

    private void confirmChoose(){
        // Confirm does nothing but show a message until at least one network is selected.
        if (mAdapter.getmSelected().size()==0){
            showMsg("请选择办公wifi");
            return;
        }
        Intent intent=new Intent();
        intent.putExtra("wifi", mAdapter.getmSelected());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the GPS settings screen retries getWifi, which checks GPS again and may
        // show the dialog again.
        if (requestCode==GPS_REQUEST_CODE){
            getWifi();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling timer so its callback no longer runs after the activity is gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
