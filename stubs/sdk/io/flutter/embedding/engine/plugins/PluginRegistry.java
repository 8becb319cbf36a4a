// Stand-in for the Flutter engine's plugin registry: attaches plugins to the engine and to the activity that shows it.
package io.flutter.embedding.engine.plugins;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class PluginRegistry {
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final FlutterPlugin.FlutterPluginBinding binding;
    private ActivityPluginBinding activityBinding;

    public PluginRegistry(Context applicationContext, BinaryMessenger messenger) {
        binding = new FlutterPlugin.FlutterPluginBinding(applicationContext, messenger, new PlatformViewRegistry());
    }

    /**
     * Matches with isInstance, so a subclass counts too; the embedding's registry keys plugins by
     * exact class.
     */
    public boolean has(Class<? extends FlutterPlugin> pluginClass) {
        for (FlutterPlugin plugin : plugins) {
            if (pluginClass.isInstance(plugin)) {
                return true;
            }
        }
        return false;
    }

    public void add(FlutterPlugin plugin) {
        if (has(plugin.getClass())) {
            return;
        }
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
        if (activityBinding != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    /** A Flutter container shows this engine in an activity: activity-aware plugins are told, as the embedding does. */
    public void attachToActivity(Activity activity) {
        if (activityBinding != null && activityBinding.getActivity() == activity) {
            return;
        }
        detachFromActivity();
        activityBinding = new ActivityPluginBinding(activity);
        for (FlutterPlugin plugin : new ArrayList<>(plugins)) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    /** The container that showed this engine goes away. */
    public void detachFromActivity(Activity activity) {
        if (activityBinding != null && activityBinding.getActivity() == activity) {
            detachFromActivity();
        }
    }

    /**
     * Only onDetachedFromActivity is sent; the embedding also uses the ForConfigChanges callbacks,
     * which this stub never calls.
     */
    private void detachFromActivity() {
        if (activityBinding == null) {
            return;
        }
        activityBinding = null;
        for (FlutterPlugin plugin : new ArrayList<>(plugins)) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
    }
}
