// Stand-in for FlutterBoost (hybrid Flutter/native page routing): routes reach the app's delegate, no Flutter page is rendered.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterBoost {
    public static final String ENGINE_ID = "flutter_boost_default_engine";

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterBoostPlugin plugin;
    private Activity topActivity;
    private Application trackedApplication;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback,
            FlutterBoostSetupOptions options) {
        // The options argument is never read, unlike FlutterBoost, whose setup takes the Dart
        // entrypoint and initial route from it; the default entrypoint runs here.
        FlutterEngine engine = FlutterEngineCache.getInstance().get(ENGINE_ID);
        if (engine == null) {
            engine = new FlutterEngine(application);
            engine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
            FlutterEngineCache.getInstance().put(ENGINE_ID, engine);
        }
        plugin = new FlutterBoostPlugin(delegate);
        if (trackedApplication != application) {
            trackedApplication = application;
            application.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    public FlutterBoostPlugin getPlugin() {
        return plugin;
    }

    public Activity currentActivity() {
        return topActivity;
    }

    /** Opens a Flutter page: FlutterBoost hands it to the delegate's pushFlutterRoute. */
    public void open(FlutterBoostRouteOptions options) {
        plugin.getDelegate().pushFlutterRoute(options);
    }

    /** An event for the Dart side: no Dart runs, so it is kept by the plugin. */
    public void sendEventToFlutter(String key, Map<String, ?> args) {
        if (plugin != null) {
            plugin.keepEventToFlutter(key, args);
        }
    }

    public ListenerRemover addEventListener(String key, EventListener listener) {
        return plugin.addEventListener(key, listener);
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            topActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (topActivity == activity) {
                topActivity = null;
            }
        }
    }
}
