// Stand-in for FlutterBoost's plugin: the side the Dart code talks to; its route and event calls are made here as Flutter would make them.
package com.idlefish.flutterboost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterBoostPlugin {
    private final FlutterBoostDelegate delegate;
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private final List<Object[]> eventsToFlutter = new ArrayList<>();
    private boolean foreground = true;

    FlutterBoostPlugin(FlutterBoostDelegate delegate) {
        this.delegate = delegate;
    }

    public FlutterBoostDelegate getDelegate() {
        return delegate;
    }

    public void onForeground() {
        foreground = true;
    }

    public void onBackground() {
        foreground = false;
    }

    public boolean isForeground() {
        return foreground;
    }

    /** A Flutter page pushes a native route. */
    public void pushNativeRoute(FlutterBoostRouteOptions options) {
        delegate.pushNativeRoute(options);
    }

    /** A Flutter page pushes a Flutter route. */
    public void pushFlutterRoute(FlutterBoostRouteOptions options) {
        delegate.pushFlutterRoute(options);
    }

    /** A Flutter page sends an event to native code: the listeners added under its key are called. */
    public void sendEventToNative(String key, Map<String, Object> args) {
        List<EventListener> list;
        synchronized (listeners) {
            list = listeners.containsKey(key) ? new ArrayList<>(listeners.get(key)) : new ArrayList<>();
        }
        for (EventListener listener : list) {
            listener.onEvent(key, args);
        }
    }

    /** The events native code sent to the Dart side, each as {key, args}. */
    public List<Object[]> getEventsSentToFlutter() {
        synchronized (eventsToFlutter) {
            return new ArrayList<>(eventsToFlutter);
        }
    }

    void keepEventToFlutter(String key, Map<String, ?> args) {
        synchronized (eventsToFlutter) {
            eventsToFlutter.add(new Object[]{key, args});
        }
    }

    ListenerRemover addEventListener(final String key, final EventListener listener) {
        synchronized (listeners) {
            List<EventListener> list = listeners.get(key);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(key, list);
            }
            list.add(listener);
        }
        return new ListenerRemover() {
            @Override
            public void remove() {
                synchronized (listeners) {
                    List<EventListener> list = listeners.get(key);
                    if (list != null) {
                        list.remove(listener);
                    }
                }
            }
        };
    }
}
