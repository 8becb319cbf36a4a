/*
 * Plays an order alert sound, or vibrates, when a broadcast reaches it whose action is
 * AppHomeActivity's class name. onCreate registers the inner StatusReceiver and gets the Vibrator,
 * and onDestroy stops any ringtone, cancels vibration and unregisters the receiver. The receiver
 * acts only on a "type" extra of "new_msg_alert" with non-empty "page_name" and "sound" extras. It
 * maps the sound file name to a raw resource, or to a vibration for "mute.mp3". Any other name
 * does nothing.
 */
package com.calritia.snailshop.view.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.activity.AppHomeActivity;

public class MessageTipService extends Service {

    private Ringtone mRingtone;
    private Vibrator mVibrator;
    private StatusReceiver mReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        mReceiver = new StatusReceiver();
        IntentFilter filter = new IntentFilter();
        // The action is the fully qualified name of AppHomeActivity, so senders must broadcast
        // with exactly that string.
        filter.addAction(AppHomeActivity.class.getName());

        // On API 33 and later the receiver is registered with RECEIVER_EXPORTED, so broadcasts
        // from outside the app can reach it. Older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter,Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }


        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    private void playLocalSound(Context context, int localSound) {
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + localSound);
        // While a ringtone is still playing, a new alert is dropped rather than queued or
        // overlapped. If two orders arrive a moment apart, only the first sound plays.
        if (mRingtone == null || !mRingtone.isPlaying()) {
            mRingtone = RingtoneManager.getRingtone(getApplicationContext(), uri);
            mRingtone.play();
        }
    }

    private void doVibrator() {
        boolean hasVibrator = mVibrator.hasVibrator();   //判断手机硬件是否有振动器
        if (!hasVibrator) {
            return;
        }
        // From API 26 a one-shot VibrationEffect of 1000 ms at default amplitude is used. Older
        // versions use the millisecond overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE);
            //第一个参数为震动时间(ms), 第二个参数为振幅
            mVibrator.vibrate(vibrationEffect);
        } else {
            mVibrator.vibrate(1000);    //振动1000毫秒
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRingtone != null) {
            mRingtone.stop();
            mRingtone = null;
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        // Matches the registration in onCreate, so each created instance unregisters exactly the
        // receiver it registered.
        unregisterReceiver(mReceiver);
    }

    public class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("new_msg_alert".equals(intent.getStringExtra("type"))) {
                String pageName = intent.getStringExtra("page_name");
                String soundName = intent.getStringExtra("sound");
                // page_name is only checked for being non-empty; its value does not affect which
                // sound plays.
                if (!TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(soundName))
                    switch (soundName) {
                        case "ele_order.mp3":
                            playLocalSound(context, R.raw.ele_order);
                            break;
                        case "mp_order.mp3":
                            playLocalSound(context, R.raw.mp_order);
                            break;
                        case "meituan_order.mp3":
                            playLocalSound(context, R.raw.meituan_order);
                            break;
                        case "public.mp3":
                            playLocalSound(context, R.raw.public_);
                            break;
                        case "applet.mp3":
                            playLocalSound(context, R.raw.applet);
                            break;
                        case "pay.mp3":
                            playLocalSound(context, R.raw.pay);
                            break;
                        // The "mute" sound name vibrates the phone instead of playing any audio.
                        case "mute.mp3":
                            doVibrator();
                            break;
                    }
            }
        }
    }
}
