// Stand-in for the Flutter plugin API's MethodChannel: keeps the handler the app sets, by channel name, so a call can be handed to it as Flutter would.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MethodChannel {
    private static final Map<String, MethodChannel> CHANNELS = new ConcurrentHashMap<>();

    private final BinaryMessenger messenger;
    private final String name;
    private volatile MethodCallHandler handler;
    private final List<MethodCall> sentToFlutter = new ArrayList<>();

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
        CHANNELS.put(name, this);
    }

    /** The channel last made under this name, as the Dart side would reach it; null when none. */
    public static MethodChannel find(String name) {
        return CHANNELS.get(name);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    /** The handler the app set (the receiver of calls from the Dart side); null when cleared. */
    public MethodCallHandler getMethodCallHandler() {
        return handler;
    }

    /** A call from native code to the Dart side: no Dart runs, so it is kept for reading. */
    public void invokeMethod(String method, Object arguments) {
        synchronized (sentToFlutter) {
            sentToFlutter.add(new MethodCall(method, arguments));
        }
    }

    public List<MethodCall> getCallsSentToFlutter() {
        synchronized (sentToFlutter) {
            return new ArrayList<>(sentToFlutter);
        }
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
