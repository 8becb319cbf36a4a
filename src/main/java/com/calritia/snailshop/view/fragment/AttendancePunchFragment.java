/*
 * Runs the daily attendance punch screen: it shows the user's profile, today's go-work and
 * after-work slots, the Wi-Fi and geofence indicators and a live clock, and it submits punches to
 * the server. onLazyInitView asks for location permission and then calls init. Only a
 * fine-location grant sets up the Wi-Fi receiver, the geofence client and the location client.
 * getAttendance loads the day's data into mAttendance, and setAttendance redraws the slots,
 * re-checks Wi-Fi and rebuilds the fence from it. A punch is allowed only when one of the two
 * indicator icons is selected. Their selected states are shared between checkWifi, the geofence
 * receiver and punchCheck. onDestroy releases every receiver, stream and client that was set up.
 */
package com.calritia.snailshop.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.AttendanceBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DebugTips;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.AttendanceHomeActivity;
import com.calritia.snailshop.view.activity.AttendanceModifyActivity;
import com.calritia.snailshop.view.activity.AttendancePunchCalendarActivity;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.common.utils.LocationUtil;
import com.snail.common.utils.PermissionCallback;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AMapLocationListener so that each location fix updates the latitude and longitude
 * fields, which are sent with every punch.
 */
public class AttendancePunchFragment extends BaseFragment implements AMapLocationListener {

    /**
     * The geofence client's PendingIntent and mGeoFenceReceiver's filter both use this action, so
     * the two must match or fence events are never delivered.
     */
    public final static String GEOFENCE_BROADCAST_ACTION = "com.calritia.snailshop.geofence.broadcast";
    /**
     * Request code for AttendanceModifyActivity. onActivityResult checks it before it reloads
     * attendance.
     */
    private final int REQ_MODIFY = 0;
    @BindView(R.id.iv_ap_avatar)
    ImageView ivApAvatar;
    @BindView(R.id.tv_ap_name)
    TextView tvApName;
    @BindView(R.id.tv_ap_job_title)
    TextView tvApJobTitle;
    @BindView(R.id.tv_ap_date)
    TextView tvApDate;
    @BindView(R.id.ll_au_root)
    LinearLayout llAuRoot;
    @BindView(R.id.tv_au_desc)
    TextView tvAuDesc;
    @BindView(R.id.ll_ap_location_status)
    LinearLayout llApLocationStatus;
    @BindView(R.id.ll_ap_wifi_status)
    LinearLayout llApWifiStatus;
    @BindView(R.id.iv_ap_wifi_status)
    ImageView ivApWifiStatus;
    @BindView(R.id.iv_ap_location_status)
    ImageView ivApLocationStatus;
    @BindView(R.id.tv_ap_wifi_status)
    TextView tvApWifiStatus;
    @BindView(R.id.tv_ap_wifi_name)
    TextView tvApWifiName;
    @BindView(R.id.tv_ap_location_status)
    TextView tvApLocationStatus;
    @BindView(R.id.tv_ap_punch)
    TextView tvApPunch;
    @BindView(R.id.tv_ap_punch_time)
    TextView tvApPunchTime;
    @BindView(R.id.cl_ap_punch)
    ConstraintLayout clApPunch;
    @BindView(R.id.srl_ap_refresh)
    SwipeRefreshLayout srlApRefresh;
    @BindView(R.id.ll_ap_punch)
    LinearLayout llApPunch;
    @BindView(R.id.line_vas)
    View lineVas;
    @BindView(R.id.tv_vas_up)
    TextView tvVasUp;
    @BindView(R.id.tv_vas_up_time)
    TextView tvVasUpTime;
    @BindView(R.id.tv_vas_up_group_name)
    TextView tvVasUpGroupName;
    @BindView(R.id.tv_vas_up_punch_time)
    TextView tvVasUpPunchTime;
    @BindView(R.id.tv_vas_up_status)
    TextView tvVasUpStatus;
    @BindView(R.id.tv_vas_up_status_edit)
    TextView tvVasUpStatusEdit;
    @BindView(R.id.tv_vas_up_mark)
    TextView tvVasUpMark;
    @BindView(R.id.tv_vas_down)
    TextView tvVasDown;
    @BindView(R.id.tv_vas_down_time)
    TextView tvVasDownTime;
    @BindView(R.id.tv_vas_down_group_name)
    TextView tvVasDownGroupName;
    @BindView(R.id.tv_vas_down_punch_time)
    TextView tvVasDownPunchTime;
    @BindView(R.id.tv_vas_down_status)
    TextView tvVasDownStatus;
    @BindView(R.id.tv_vas_down_status_edit)
    TextView tvVasDownStatusEdit;
    @BindView(R.id.tv_vas_down_mark)
    TextView tvVasDownMark;
    /**
     * Connection info from the last checkWifi call. checkWifi only runs once mAttendance is
     * loaded, so attendancePunch cannot send anything before the first successful fetch.
     */
    private WifiInfo mWifiInfo;
    /**
     * Today's attendance from the server. It stays null until a fetch succeeds, and a failed or
     * empty fetch keeps the previous value.
     */
    private AttendanceBean mAttendance;
    /**
     * Starts at 0.0 and changes only on a successful fix. Without fine location the client is
     * never created, so punches carry 0.0 for both coordinates.
     */
    public double longitude;
    public double latitude;
    private AMapLocationClient mLocationClient;
    /**
     * The clock ticker from startTime, disposed in onDestroy.
     */
    private Disposable mDisposable;
    private WifiReceiver mWifiReceiver;
    /**
     * The pending delayed Wi-Fi check. Each new broadcast replaces it, and onDestroy disposes the
     * last one.
     */
    private Disposable mWifiDisposable;
    private GeoFenceClient mGeoFenceClient;
    /**
     * mGeoFenceReceiver is a final field and never null, so this flag is what tells onDestroy
     * whether initGeoFence registered it. Unregistering a receiver that was never registered
     * throws IllegalArgumentException.
     */
    private boolean mIsRegisteredGeoFenceReceiver = false;


    /**
     * Factory that attaches an empty arguments Bundle.
     */
    public static AttendancePunchFragment newInstance() {
        Bundle args = new Bundle();
        AttendancePunchFragment fragment = new AttendancePunchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_attendance_punch;
    }

    /**
     * isRegistered guards the call because EventBus throws if the same subscriber registers twice.
     * Every permission path ends in init, so the screen still loads after a denial. In that case
     * Wi-Fi is checked only when data loads, and the geofence indicator is never set.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LocationUtil.checkLocationPermission(_mActivity, false, new PermissionCallback() {
            @Override
            public void onGranted(boolean fine) {
                init(fine);
            }

            @Override
            public void onDenied(boolean deniedForever) {
                init(false);
            }
        }, new SnailPermissionInterceptor("定位权限", "用于确认考勤位置信息", false, () -> {
            showMsg("请前往设置中打开精确定位权限");
            init(false);
        }));
    }

    /**
     * initView has to run first because it creates mLoadingDialog, which attendancePunch uses. The
     * receiver, fence and location client exist only when fine is true, and onDestroy checks each
     * of them for null or registration.
     */
    private void init(boolean fine) {
        initView();
        if (fine) {
            initReceiver();
            initGeoFence();
            initLocation();
        }
        initEvent();
        initData();
    }

    /**
     * The two action strings are the values of WifiManager.NETWORK_STATE_CHANGED_ACTION and
     * WIFI_STATE_CHANGED_ACTION, which WifiReceiver compares against. The overload that takes
     * flags exists from API 33.
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        mWifiReceiver = new WifiReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            _mActivity.registerReceiver(mWifiReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            _mActivity.registerReceiver(mWifiReceiver, intentFilter);
        }
    }

    /**
     * The client broadcasts GEOFENCE_BROADCAST_ACTION when the device enters or leaves a fence. No
     * fence exists yet: setGeoFence adds one after attendance supplies the centre and radius. The
     * filter also matches CONNECTIVITY_ACTION, but the receiver ignores every action except the
     * fence one.
     */
    private void initGeoFence() {
        mGeoFenceClient = new GeoFenceClient(_mActivity.getApplicationContext());
        mGeoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_OUT);
        mGeoFenceClient.setGeoFenceListener(fenceListenter);
        mGeoFenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(GEOFENCE_BROADCAST_ACTION);
        // Not exported, so only broadcasts from inside the app reach it. The flag exists from API
        // 33 (the androidx core in the build predates ContextCompat's form of it).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            _mActivity.registerReceiver(mGeoFenceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            _mActivity.registerReceiver(mGeoFenceReceiver, filter);
        }
        mIsRegisteredGeoFenceReceiver = true;
    }

    /**
     * The constructor can throw. If it does, mLocationClient stays null, no fixes arrive and the
     * coordinates stay at 0.0. The HTTP timeout is 20000 ms, which is 20 seconds.
     */
    private void initLocation() {
        DebugTips.e("定位开始");
        try {
            mLocationClient = new AMapLocationClient(_mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLocationClient != null) {
            mLocationClient.setLocationListener(this);
            AMapLocationClientOption clientOption = new AMapLocationClientOption();
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);   //设置定位模式
            clientOption.setHttpTimeOut(20000);                                                       //设置网络请求超时时间
            mLocationClient.setLocationOption(clientOption);
            mLocationClient.startLocation();
        }
    }

    /**
     * A pull-to-refresh reloads attendance. getAttendance's doFinally then turns the spinner off.
     */
    private void initEvent() {
        srlApRefresh.setColorSchemeColors(ContextCompat.getColor(_mActivity, R.color.attendance_theme_color));
        srlApRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAttendance();
            }
        });
    }

    /**
     * mLoadingDialog is not declared here. attendancePunch relies on it being created at this
     * point.
     */
    private void initView() {
        ViewCompat.setElevation(llApPunch, 10f);
        mLoadingDialog = new LoadingDialog(_mActivity);
    }

    /**
     * initStatus shows the "not scheduled" panel first, and getAttendance replaces it once data
     * arrives.
     */
    private void initData() {
        initStatus();
        getAttendance();
        startTime();
    }

    /**
     * The role label comes from Constant.isStoreManager. The date is formatted from a stamp in
     * seconds, which is why currentTimeMillis is divided by 1000. The avatar placeholder and error
     * images are chosen from CustomApp.sex. The punch panel stays hidden until setAttendance
     * succeeds.
     */
    private void initStatus() {
        tvApName.setText(String.format("%s（%s）", DefaultUtil.getString(CustomApp.trueName), Constant.isStoreManager() ? "店长" : "店员"));
        tvApJobTitle.setText(DefaultUtil.getString(CustomApp.title, "未设置职称"));
        tvApDate.setText(DataUtils.stampToDate("yyyy.MM.dd", System.currentTimeMillis() / 1000));
        GlideApp.with(this).load(CustomApp.avatar)
                .placeholder("1".endsWith(CustomApp.sex) ? R.drawable.clerk_boy : R.drawable.clerk_girl)
                .error(!"1".endsWith(CustomApp.sex) ? R.drawable.clerk_girl : R.drawable.clerk_boy)
                .dontAnimate()
                .into(ivApAvatar);
        tvAuDesc.setText("今天暂未排班");
        llAuRoot.setVisibility(View.VISIBLE);
        clApPunch.setVisibility(View.GONE);
    }

    /**
     * interval with an initial delay of 0 ticks at once and then every second on the io scheduler.
     * onBackpressureDrop discards ticks the main thread cannot keep up with, and each tick writes
     * the current HH:mm:ss.
     */
    private void startTime() {
        mDisposable = Flowable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The ticker lives until onDestroy, so a tick can arrive after the bound
                        // view has been cleared. This check stops it from touching a null view.
                        if (tvApPunchTime == null) {
                            return;
                        }
                        tvApPunchTime.setText(DataUtils.stampToDate("HH:mm:ss", System.currentTimeMillis() / 1000));
                    }
                });
    }

    /**
     * An error code of 0 means success. Any other code is only logged and leaves the previous
     * coordinates in place.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null == aMapLocation) {
            return;
        }
        if (aMapLocation.getErrorCode() == 0) {
            DebugTips.v("AMapSuccess", "latitude:" + aMapLocation.getLatitude() + ", longitude:" + aMapLocation.getLongitude());
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
        } else {
            DebugTips.v("AMapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
        }
    }

    /**
     * Posted from elsewhere in the app, and delivered on the main thread, to force a reload after
     * a punch-related change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPunchStatus(EventTags.AttendancePunchRefresh attendancePunchRefresh) {
        getAttendance();
    }

    /**
     * doFinally stops the refresh spinner on success, error and lifecycle disposal alike. The null
     * check covers views that are already gone. An error entity or null data returns early, so the
     * screen keeps what it showed before.
     */
    private void getAttendance() {
        NetApi.getInstance().moduleOne().getAttendanceInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (srlApRefresh != null) {
                        srlApRefresh.setRefreshing(false);
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<AttendanceBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<AttendanceBean> attendanceBean) {
                        super.onNextWithCatchError(attendanceBean);
                        if (attendanceBean.isError()) {
                            return;
                        }
                        if (attendanceBean.getData() == null) {
                            return;
                        }
                        mAttendance = attendanceBean.getData();
                        setAttendance();
                    }
                });
    }

    /**
     * The null branch only runs if this is called before any data is stored. getAttendance only
     * calls it after assigning non-null data.
     */
    private void setAttendance() {
        if (mAttendance == null) {
            llAuRoot.setVisibility(View.VISIBLE);
            clApPunch.setVisibility(View.GONE);
            return;
        }
        llAuRoot.setVisibility(View.GONE);
        clApPunch.setVisibility(View.VISIBLE);
        // The time of day is zeroed to midnight; workStart is this value plus the go-work start
        // offset in seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: if midnight is stamp 1,700,000,000 and go_work_start_default is 3,600, then
        // workStart is 1,700,003,600, one hour after midnight in the device time zone. workEnd
        // adds go_work_time and go_work_buffer_default with no midnight base.
        long startSeconds = (calendar.getTimeInMillis() / 1000);
        setPunchStatus(System.currentTimeMillis() / 1000, startSeconds + mAttendance.getGo_work_start_default(), mAttendance.getGo_work_time() + mAttendance.getGo_work_buffer_default());
        // Wi-Fi is re-checked on every load because the list of allowed networks in mAttendance
        // may have changed.
        checkWifi();
        if (mAttendance.getWifi_data_array() != null && mAttendance.getWifi_data_array().size() > 0) {
            // For names [A, B] this builds "label：A、B、", and the lastIndexOf cut drops the
            // trailing separator to give "label：A、B".
            StringBuilder wifiNames = new StringBuilder();
            wifiNames.append("考勤Wi-Fi：");
            for (AttendanceBean.WifiDataArrayBean wifi : mAttendance.getWifi_data_array()) {
                wifiNames.append(wifi.getWifi_name());
                wifiNames.append("、");
            }
            if (wifiNames.lastIndexOf("、") > 0) {
                tvApWifiName.setText(wifiNames.substring(0, wifiNames.lastIndexOf("、")));
            } else {
                tvApWifiName.setText("");
            }
        } else {
            tvApWifiName.setText("");
        }
        // Runs last so the fence always uses the centre and radius just loaded.
        setGeoFence();
    }

    /**
     * Reads the current connection directly, not from the broadcast, so it works both after a load
     * and after a delayed WifiReceiver check.
     */
    private void checkWifi() {
        if (mAttendance == null) {
            return;
        }
        WifiManager wm = (WifiManager) _mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiInfo = wm.getConnectionInfo();
        // A BSSID of 7 characters or fewer counts as not connected. The length check also keeps
        // the substring below from getting negative bounds.
        if (mWifiInfo == null || TextUtils.isEmpty(mWifiInfo.getBSSID()) || mWifiInfo.getBSSID().length() <= 7) {
            ivApWifiStatus.setSelected(false);
            tvApWifiStatus.setText("未连接打卡WiFi");
        } else {
            // Compare only the middle part of the BSSID
            String bssid = mWifiInfo.getBSSID().substring(3, mWifiInfo.getBSSID().length() - 3);
            if (mAttendance.getWifi_data().contains(bssid)) {
                ivApWifiStatus.setSelected(true);
                tvApWifiStatus.setText("已连接打卡WiFi");
            } else {
                ivApWifiStatus.setSelected(false);
                tvApWifiStatus.setText("未连接打卡WiFi");
            }
        }
    }

    /**
     * The reset has to come before the up and down checks. Otherwise badges, marks and edit
     * buttons from earlier data would stay visible when the new status is 0.
     */
    private void setPunchStatus(long now, long workStart, long workEnd) {
        initPunchStatus(now, workStart, workEnd);
        resetDayAttendance();
        checkUpStatus();
        checkDownStatus();

    }

    /**
     * Flexible groups (group_type -1) show the go-work label until a go-work time is recorded.
     * Fixed groups show the go-work label only strictly inside the window with go_work_status 0,
     * and otherwise the after-work label.
     */
    private void initPunchStatus(long now, long workStart, long workEnd) {
        if (mAttendance.getGroup_type() == -1) {
            if (mAttendance.getActual_go_work_time() > 0) {
                tvApPunch.setText("下班打卡");
            } else {
                tvApPunch.setText("上班打卡");
            }
        } else {
            if (now > workStart && now < workEnd) {
                if (mAttendance.getGo_work_status() == 0) {
                    tvApPunch.setText("上班打卡");
                } else {
                    tvApPunch.setText("下班打卡");
                }
            } else {
                tvApPunch.setText("下班打卡");
            }
        }
    }

    /**
     * Punch times and status badges are set INVISIBLE, so their layout space is kept. Marks and
     * edit buttons are set GONE and collapse. Both dots go back to gray.
     */
    private void resetDayAttendance() {

        tvVasUpPunchTime.setVisibility(View.INVISIBLE);
        tvVasUpStatus.setVisibility(View.INVISIBLE);

        tvVasDownPunchTime.setVisibility(View.INVISIBLE);
        tvVasDownStatus.setVisibility(View.INVISIBLE);

        tvVasUpMark.setVisibility(View.GONE);
        tvVasDownMark.setVisibility(View.GONE);

        tvVasUpStatusEdit.setVisibility(View.GONE);
        tvVasDownStatusEdit.setVisibility(View.GONE);

        tvVasUp.setBackgroundResource(R.drawable.shape_gray_point);
        tvVasDown.setBackgroundResource(R.drawable.shape_gray_point);
    }

    /**
     * Flexible groups show the recorded punch time if there is one. Fixed groups show the
     * scheduled time plus the getWorkStatus suffix, and fill in the badge only when go_work_status
     * is not 0.
     */
    private void checkUpStatus() {
        if (mAttendance.getGroup_type() == -1) {
            tvVasUpTime.setText("弹性制");
            tvVasUpGroupName.setText(DefaultUtil.getString(mAttendance.getName()));
            if (mAttendance.getActual_go_work_time() > 0) {
                tvVasUpPunchTime.setVisibility(View.VISIBLE);
                tvVasUpPunchTime.setText(String.format("打卡时间 %s", DataUtils.stampToDate("HH:mm", mAttendance.getActual_go_work_time())));
            } else {
                tvVasUpPunchTime.setVisibility(View.GONE);
            }
        } else {
            tvVasUpTime.setText(String.format("上班时间 %s %s", DataUtils.stampToDate("HH:mm", mAttendance.getGo_work_time()), getWorkStatus()));
            tvVasUpGroupName.setText(DefaultUtil.getString(mAttendance.getName()));
            if (mAttendance.getGo_work_status() != 0) {
                setUpStatus();
            }
        }
    }

    /**
     * Mirrors checkUpStatus for the after-work slot, using the after-work time, status and actual
     * punch fields.
     */
    private void checkDownStatus() {
        if (mAttendance.getGroup_type() == -1) {
            tvVasDownTime.setText("弹性制");
            tvVasDownGroupName.setText(DefaultUtil.getString(mAttendance.getName()));
            if (mAttendance.getActual_after_work_time() > 0) {
                tvVasDownPunchTime.setVisibility(View.VISIBLE);
                tvVasDownPunchTime.setText(String.format("打卡时间 %s", DataUtils.stampToDate("HH:mm", mAttendance.getActual_after_work_time())));
            } else {
                tvVasDownPunchTime.setVisibility(View.GONE);
            }
        } else {
            tvVasDownTime.setText(String.format("下班时间 %s %s", DataUtils.stampToDate("HH:mm", mAttendance.getAfter_work_time()), getWorkStatus()));
            tvVasDownGroupName.setText(DefaultUtil.getString(mAttendance.getName()));
            if (mAttendance.getAfter_work_status() != 0) {
                setDownStatus();
            }
        }
    }

    /**
     * Turns the dot green and shows the actual punch time, or the "none" text when no time was
     * recorded. The mark is shown only when it is non-empty.
     */
    private void setUpStatus() {
        tvVasUp.setBackgroundResource(R.drawable.shape_green_point);
        tvVasUpPunchTime.setVisibility(View.VISIBLE);
        tvVasUpStatus.setVisibility(View.VISIBLE);
        tvVasUpPunchTime.setText(mAttendance.getActual_go_work_time() > 0 ?
                String.format("打卡时间 %s", DataUtils.stampToDate("HH:mm", mAttendance.getActual_go_work_time())) : "打卡时间 无");
        if (!TextUtils.isEmpty(mAttendance.getGo_work_mark())) {
            tvVasUpMark.setVisibility(View.VISIBLE);
            tvVasUpMark.setText(DefaultUtil.getString(mAttendance.getGo_work_mark()));
        } else {
            tvVasUpMark.setVisibility(View.GONE);
        }
        setStatus(mAttendance.getGo_work_status(), mAttendance.getGo_work_status_is_modify() == 1, tvVasUpStatus, tvVasUpStatusEdit);
    }

    /**
     * Same as setUpStatus for the after-work row. It also resets the group name, which
     * checkDownStatus has already set.
     */
    private void setDownStatus() {
        tvVasDown.setBackgroundResource(R.drawable.shape_green_point);
        tvVasDownPunchTime.setVisibility(View.VISIBLE);
        tvVasDownStatus.setVisibility(View.VISIBLE);
        tvVasDownPunchTime.setText(mAttendance.getActual_after_work_time() > 0 ?
                String.format("打卡时间 %s", DataUtils.stampToDate("HH:mm", mAttendance.getActual_after_work_time())) : "打卡时间 无");
        tvVasDownGroupName.setText(DefaultUtil.getString(mAttendance.getName()));
        if (!TextUtils.isEmpty(mAttendance.getAfter_work_mark())) {
            tvVasDownMark.setVisibility(View.VISIBLE);
            tvVasDownMark.setText(DefaultUtil.getString(mAttendance.getAfter_work_mark()));
        } else {
            tvVasDownMark.setVisibility(View.GONE);
        }
        setStatus(mAttendance.getAfter_work_status(), mAttendance.getAfter_work_status_is_modify() == 1, tvVasDownStatus, tvVasDownStatusEdit);
    }

    /**
     * Maps working_status to a suffix: 0 gives the rest label, 2 gives the leave label, and 1 or
     * any other value gives an empty string.
     */
    private String getWorkStatus() {
        if (mAttendance.getWorking_status() == 0) {
            return "（休息）";
        }
        if (mAttendance.getWorking_status() == 1) {
            return "";
        }
        if (mAttendance.getWorking_status() == 2) {
            return "（请假）";
        }
        return "";
    }

    /**
     * The background always comes from GetActualValues. Status 1 shows normal, or the
     * manager-modified text when isModify is true. Statuses 2 to 4 show the edit button only for
     * store managers. Status 0 and unknown values keep only the background.
     */
    private void setStatus(int go_work_status, boolean isModify, TextView tvStatus, TextView tvStatusEdit) {
        tvStatusEdit.setVisibility(View.GONE);
        tvStatus.setBackgroundResource(GetActualValues.getAttendanceStatusRes(go_work_status));
        switch (go_work_status) {
            case 1:
                if (isModify) {
                    tvStatus.setText("店长修改正常");
                } else {
                    tvStatus.setText("正常");
                }
                break;
            case 2:
                if (Constant.isStoreManager()) {
                    tvStatusEdit.setVisibility(View.VISIBLE);
                }
                tvStatus.setText("缺卡");
                break;
            case 3:
                if (Constant.isStoreManager()) {
                    tvStatusEdit.setVisibility(View.VISIBLE);
                }
                // Both stamps are in seconds. A scheduled time of 09:00 and an actual punch at
                // 09:12 pass 720 seconds to getAttendanceTime.
                tvStatus.setText(String.format("迟到%s", DataUtils.getAttendanceTime(mAttendance.getActual_go_work_time()- mAttendance.getGo_work_time())));
                break;
            case 4:
                if (Constant.isStoreManager()) {
                    tvStatusEdit.setVisibility(View.VISIBLE);
                }
                tvStatus.setText(String.format("早退%s", DataUtils.getAttendanceTime(mAttendance.getAfter_work_time()- mAttendance.getActual_after_work_time())));
                break;
            default:
                break;
        }
    }

    /**
     * Existing fences are removed first so that each reload leaves exactly one circle. Its centre
     * is the attendance coordinates and its radius is effective_distance, and the result is
     * reported to fenceListenter.
     */
    private void setGeoFence() {
        if (mAttendance == null) {
            return;
        }
        if (mGeoFenceClient == null) {
            return;
        }
        if (ArrayUtil.isNotNullAndEmpty(mGeoFenceClient.getAllGeoFence())) {
            DebugTips.e("removeGeoFence!!");
            mGeoFenceClient.removeGeoFence();
        }
        DPoint dPoint = new DPoint();
        dPoint.setLatitude(mAttendance.getLatitude());
        dPoint.setLongitude(mAttendance.getLongitude());
        mGeoFenceClient.addGeoFence(dPoint, mAttendance.getEffective_distance(), "自有业务Id(暂时忽略)");
    }

    /**
     * The status bar colour and dark mode are reapplied each time the fragment becomes visible,
     * because other screens in the same activity may change them.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        StatusBarUtil.setColor(_mActivity, ContextCompat.getColor(_mActivity, R.color.attendance_theme_color), 0);
        StatusBarUtil.setDarkMode(_mActivity);
    }


    /**
     * The edit buttons open AttendanceModifyActivity for the go-work slot (true) or the after-work
     * slot (false). The back button casts the host, so this fragment must be hosted by
     * AttendanceHomeActivity.
     */
    @OnClick({R.id.tv_vas_up_status_edit, R.id.tv_vas_down_status_edit, R.id.ll_ap_punch, R.id.cl_ap_clerk, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vas_up_status_edit:
                AttendanceModifyActivity.startForResult(this, true, mAttendance, REQ_MODIFY);
                break;
            case R.id.tv_vas_down_status_edit:
                AttendanceModifyActivity.startForResult(this, false, mAttendance, REQ_MODIFY);
                break;
            case R.id.ll_ap_punch:
                punchCheck();
                break;
            case R.id.cl_ap_clerk:
                ActivityJump.toActivity(_mActivity, AttendancePunchCalendarActivity.class);
                break;
            case R.id.title_left:
                ((AttendanceHomeActivity) _mActivity).finishAttendance();
                break;
            default:
                break;
        }

    }

    /**
     * The selected states of the indicators are the only source for the location-or-Wi-Fi rule.
     * The window is then rebuilt exactly as setAttendance builds it and passed to checkNow.
     */
    private void punchCheck() {
        if (!ivApWifiStatus.isSelected() && !ivApLocationStatus.isSelected()) {
            showMsg("请连接考勤wifi或进入考勤范围后打卡");
            return;
        }
        if (mAttendance == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startSeconds = (calendar.getTimeInMillis() / 1000);
        checkNow(System.currentTimeMillis() / 1000, startSeconds + mAttendance.getGo_work_start_default(), mAttendance.getGo_work_time() + mAttendance.getGo_work_buffer_default());
    }

    /**
     * Type 1 sends a go-work punch and type 0 an after-work punch. In a flexible group the first
     * punch is go-work, and later ones ask for confirmation.
     */
    private void checkNow(long now, long workStart, long workEnd) {
        if (mAttendance.getGroup_type() == -1) {
            if (mAttendance.getActual_go_work_time() > 0) {
                showDownPunchDialog("是否确认打卡下班？");
            } else {
                attendancePunch(1);
            }
        } else {
            // Inside the window (inclusive), with no go-work punch recorded yet, this is a go-work
            // punch (type 1). Otherwise, anything before after_work_time needs an early-leave
            // confirmation; later punches go straight through as type 0.
            if (now >= workStart && now <= workEnd && mAttendance.getGo_work_status() == 0) {
                attendancePunch(1);
            } else {
                if (now < mAttendance.getAfter_work_time()) {
                    showDownPunchDialog("当前时间未到下班时间，是否确认打卡下班？");
                } else {
                    attendancePunch(0);
                }
            }
        }
    }

    /**
     * Only the positive button sends a type 0 punch. Cancel just closes the dialog.
     */
    private void showDownPunchDialog(String content) {
        new MaterialDialog.Builder(_mActivity)
                .title("温馨提示")
                .content(content)
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        attendancePunch(0);
                    }
                })
                .show();
    }

    /**
     * Returns silently if attendance or Wi-Fi info is missing. The button stays disabled until the
     * request ends, which blocks duplicate submissions. The last known BSSID and coordinates go
     * with the punch type.
     */
    private void attendancePunch(int type) {
        if (mAttendance == null) {
            return;
        }
        if (mWifiInfo == null) {
            return;
        }
        llApPunch.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne().attendancePunch(type, mWifiInfo.getBSSID(), longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(AttendancePunchFragment.this))
                .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        // The button and dialog are restored here as well, otherwise a failed
                        // request would leave the punch button disabled.
                        super.onError(e);
                        showMsg("打卡失败");
                        llApPunch.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entityBaseEntity) {
                        super.onNextWithCatchError(entityBaseEntity);
                        llApPunch.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // The button is re-enabled before this check, so a rejected punch can be
                        // retried. Only a successful punch reloads attendance.
                        if (entityBaseEntity.isError()) {
                            return;
                        }
                        showMsg("打卡成功");
                        getAttendance();
                    }
                });
    }

    /**
     * Reloads only for REQ_MODIFY with RESULT_OK, so cancelling an edit leaves the screen as it
     * was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_MODIFY) {
                getAttendance();
            }
        }
    }

    /**
     * Debounces Wi-Fi broadcasts. Each one disposes the pending check and schedules a new one 1000
     * ms later, so a burst of state changes produces a single checkWifi on the main thread.
     */
    class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mWifiDisposable != null) {
                mWifiDisposable.dispose();
                mWifiDisposable = null;
            }
            mWifiDisposable = Flowable.just(intent)
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Intent>() {
                        @Override
                        public void accept(Intent intent) {
                            int wifiState;
                            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                                // Uses the currently active network instead of the broadcast
                                // extras, and acts only when that network is Wi-Fi.
                                NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                                if (info != null) {
                                    // Only the final CONNECTED and DISCONNECTED states trigger a
                                    // re-check; intermediate states are ignored.
                                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                                        NetworkInfo.State state = info.getState();
                                        if (state.equals(NetworkInfo.State.DISCONNECTED)) {
                                            checkWifi();
                                        } else if (state.equals(NetworkInfo.State.CONNECTED)) {
                                            checkWifi();
                                        }
                                    }
                                }
                            }
                            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                                // A missing extra defaults to DISABLED. The transitional ENABLING
                                // and DISABLING states are ignored, so the check runs only once
                                // the radio has settled.
                                wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                                if (wifiState == WifiManager.WIFI_STATE_DISABLED || wifiState == WifiManager.WIFI_STATE_ENABLED) {
                                    checkWifi();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Only logs whether adding the fence succeeded. A failure leaves the location indicator as it
     * was.
     */
    private final GeoFenceListener fenceListenter = new GeoFenceListener() {
        @Override
        public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode,
                                             String customId) {
            if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
                DebugTips.e("添加围栏成功!!");
            } else {
                DebugTips.e("添加围栏失败!!");
            }
        }
    };

    /**
     * Ignores every action other than the fence action, including the CONNECTIVITY_ACTION that the
     * filter also matches.
     */
    private final BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugTips.e(String.format("mGeoFenceReceiver-onReceive-%s!!", intent.getAction()));
            String action = intent.getAction();
            if (GEOFENCE_BROADCAST_ACTION.equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                // STATUS_IN selects the location indicator and STATUS_OUT clears it. Any other
                // status leaves it unchanged.
                int status = bundle.getInt("event");
                if (status == GeoFence.STATUS_IN) {
                    ivApLocationStatus.setSelected(true);
                    tvApLocationStatus.setText("已进入考勤范围");
                    DebugTips.e("已进入考勤范围!!");
                } else if (status == GeoFence.STATUS_OUT) {
                    ivApLocationStatus.setSelected(false);
                    tvApLocationStatus.setText("未进入考勤范围");
                    DebugTips.e("未进入考勤范围!!");
                }
            }
        }
    };

    /**
     * Every resource is released behind its own guard because init(false) skips the receiver,
     * fence and location setup. The location client is stopped before it is destroyed and then set
     * to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mWifiReceiver != null) {
            _mActivity.unregisterReceiver(mWifiReceiver);
        }
        if (mGeoFenceReceiver != null && mIsRegisteredGeoFenceReceiver) {
            _mActivity.unregisterReceiver(mGeoFenceReceiver);
        }
        if (mGeoFenceClient != null) {
            mGeoFenceClient.removeGeoFence();
            mGeoFenceClient = null;
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mWifiDisposable != null && !mWifiDisposable.isDisposed()) {
            mWifiDisposable.dispose();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            //销毁定位客户端
            mLocationClient.onDestroy();
            mLocationClient = null;
            DebugTips.e("定位取消");
        }
    }

}
