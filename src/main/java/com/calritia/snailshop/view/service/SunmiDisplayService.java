/*
 * Runs a customer-facing secondary screen (SunmiDisplay) on devices that SunMiUtils.isSunMiT1
 * accepts. Each start command registers with EventBus, and while no display exists it tries to
 * create and show one on the presentation display and fetches screen settings. Once a display
 * exists, the service runs in the foreground with a persistent notification. Fetched settings go
 * into Constant's static fields, are saved as JSON under "mViceJson", and refresh the display's
 * banner. RefreshViceScreen events hide or show the screen and update the cart or reload settings.
 * onDestroy unregisters and dismisses the display.
 */
package com.calritia.snailshop.view.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ViceScreenSettingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.sunmi.ScreenManager;
import com.calritia.snailshop.utils.sunmi.SunmiDisplay;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SunmiDisplayService extends Service {
    private static final String NOTIFICATION_CHANNEL_ID = "CHANNEL_SNAIL_ID";
    private static final String NOTIFICATION_CHANNEL_NAME = "CHANNEL_SNAIL_NAME";
    /**
     * Notification ID passed to startForeground. The platform rejects an ID of 0, which this value
     * avoids.
     */
    private static final int SUNMI_DISPLAY_ID = 99995;
    private Notification notification;
    private NotificationManager notificationManager;
    private NotificationChannel notificationChannel;
    protected SunmiDisplay mDisplay;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Runs on every start command, but the guards inside mean registration happens once and a
        // display is created at most once.
        initVice();
        // Goes to the foreground only when a display exists. On other devices, or with no
        // presentation display, it stays a plain started service.
        if (mDisplay != null) {
            foregroundService();
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so initVice runs again.
        return START_REDELIVER_INTENT;
    }

    private void initVice() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // When no display can be created, every later start command retries initDisplay and
        // fetches the settings again.
        if (mDisplay == null) {
            initDisplay();
            getViceSertting();
        }
    }

    private void foregroundService() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //Android 8 以上需要创建一个通知渠道
            notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);
            //这里可以设置通知渠道的配置
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Below API 26, startForeground is never called, so the service is not made foreground
        // there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            PendingIntent pendingIntent;
            // The notification opens the app's launcher activity when tapped.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // From API 31 a PendingIntent must declare its mutability, and the immutable flag is
            // used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_MUTABLE);
            }

            //前台服务中的通知显示
            notification = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle("蜗牛小店")
                    .setContentText("副屏服务正在运行中")
                    .setContentIntent(pendingIntent)
                    .build();
            // FLAG_NO_CLEAR keeps the notification from being removed by the user's clear-all
            // action.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            startForeground(SUNMI_DISPLAY_ID, notification);
        }
    }

    protected void initDisplay() {
        // The mDisplay check stops a second presentation window from being created over an
        // existing one.
        if (SunMiUtils.isSunMiT1() && mDisplay == null) {
            ScreenManager.getInstance().init(this);
            Display display = ScreenManager.getInstance().getPresentationDisplays();
            if (display != null) {
                mDisplay = new SunmiDisplay(this, display);
                Window w = mDisplay.getWindow();
                if (w != null) {
                    WindowManager.LayoutParams attribs = w.getAttributes();
                    if (attribs != null) {
                        // The window type is chosen from the model name. On API 26+ a model whose
                        // lowercased name contains both "d3" and "pro", or contains "i24d03", gets
                        // TYPE_PRESENTATION; for example "D3 PRO" becomes "d3 pro" and matches.
                        // Other API 26+ models get TYPE_APPLICATION_OVERLAY, and older versions
                        // get TYPE_SYSTEM_ALERT.
                        if (Build.VERSION.SDK_INT >= 26) {
                            String model = Build.MODEL.toLowerCase(Locale.getDefault());
                            if (!TextUtils.isEmpty(model) && ((model.contains("d3") && model.contains("pro")) || model.contains("i24d03"))) {
                                attribs.type = WindowManager.LayoutParams.TYPE_PRESENTATION;
                            } else {
                                attribs.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                            }
                        } else {
                            attribs.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        }
                    }
                    w.setAttributes(attribs);
                }
                mDisplay.show();
            }
        }
    }

    /**
     * EventBus delivers on the main thread because the display's show, dismiss and update are UI
     * calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshViceScreen(EventTags.RefreshViceScreen viceScreen) {
        if (SunMiUtils.isSunMiT1() && viceScreen != null && mDisplay != null) {
            // Hiding only dismisses the window and keeps mDisplay, so a later event can show it
            // again.
            if (viceScreen.isIs_hide()) {
                mDisplay.dismiss();
            } else {
                if (!mDisplay.isShow) {
                    mDisplay.show();
                }
                // An event with a cart updates the cart view. One without a cart reloads the
                // settings from the server instead.
                if (viceScreen.getCart() != null) {
                    mDisplay.update(viceScreen.getCart());
                } else {
                    getViceSertting();
                }
            }
        }
    }

    private void getViceSertting() {
        NetApi.getInstance().moduleOne().getViceScreenSetting().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<ViceScreenSettingBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ViceScreenSettingBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // An error response leaves the current settings and banner unchanged.
                        if (baseEntity.isError()) {
                            return;
                        }
                        resetVice(baseEntity.getData());
                    }
                });
    }

    private void resetVice(ViceScreenSettingBean screen) {
        if (screen == null) {
            return;
        }
        // Only the exact text "1" enables a flag. Any other value, including null, sets it to
        // false.
        Constant.mIsShowVice = "1".equals(screen.getDisplay());
        Constant.mIsShowViceCash = "1".equals(screen.getDisplay_product_list());
        Constant.mIsShowVicePic = "1".equals(screen.getDisplay_slide());
        Constant.mVicePics = screen.getSlide_picture_list();
        Constant.mViceJson = new Gson().toJson(screen);
        CustomApp.sp.putObject("mViceJson", Constant.mViceJson, "s");
        // The settings are stored even without a display, so Constant holds them whatever the
        // device.
        if (mDisplay == null) {
            return;
        }
        mDisplay.updateBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // mDisplay can only have been created when isSunMiT1 is true, so this check matches
        // creation.
        if (SunMiUtils.isSunMiT1() && mDisplay != null) {
            mDisplay.dismiss();
            mDisplay = null;
        }
    }

}
