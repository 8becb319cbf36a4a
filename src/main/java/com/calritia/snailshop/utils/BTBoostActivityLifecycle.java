/*
 * Counts started activities to tell FlutterBoost when the app as a whole enters the foreground or
 * the background. onActivityStarted and onActivityStopped adjust a shared counter. The first start
 * fires onForeground, and the drop to zero fires onBackground, unless the stop came from an
 * activity being recreated for a configuration change. The other lifecycle callbacks do nothing.
 */
package com.calritia.snailshop.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.idlefish.flutterboost.FlutterBoost;

public class BTBoostActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities started and not yet stopped; it stays balanced only if starts and stops
     * arrive in pairs.
     */
    private int activityReferences = 0;
    /**
     * Kept from the last stop, so the restart that follows a recreation is not reported as a
     * return to the foreground.
     */
    private boolean isActivityChangingConfigurations = false;
    
    private void dispatchForegroundEvent() {
        // Any exception thrown while reaching FlutterBoost is swallowed, so a lifecycle event
        // never propagates it.
        try {
            DebugTips.e("BTBoostActivityLifecycle-dispatchForegroundEvent");
            FlutterBoost.instance().getPlugin().onForeground();
        } catch (Exception e) {
            //ignore
        }
    }
    
    private void dispatchBackgroundEvent() {
        try {
            DebugTips.e("BTBoostActivityLifecycle-dispatchBackgroundEvent");
            FlutterBoost.instance().getPlugin().onBackground();
        } catch (Exception e) {
            //ignore
        }
    }
    
    @Override
    public void onActivityStarted(Activity activity) {
        ++activityReferences;
        if (activityReferences == 1 && !isActivityChangingConfigurations) {
            dispatchForegroundEvent();
        }
    }
    
    @Override
    public void onActivityStopped(Activity activity) {
        // Read before the decrement, so both this check and the next start know whether the
        // activity is being recreated.
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        --activityReferences;
        if (activityReferences == 0 && !isActivityChangingConfigurations) {
            dispatchBackgroundEvent();
        }
    }
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        
    }
    
    @Override
    public void onActivityDestroyed(Activity activity) {
    
    }
    
    @Override
    public void onActivityPaused(Activity activity) {
    
    }
    
    @Override
    public void onActivityResumed(Activity activity) {
    
    }
    
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    
    }
}
