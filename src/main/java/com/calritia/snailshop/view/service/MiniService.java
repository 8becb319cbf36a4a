package com.calritia.snailshop.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started and stopped by AppHomeActivity together with the message service; nothing binds to it.
 */
public class MiniService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
