// Stand-in for the Flutter embedding's FlutterActivityLaunchConfigs (launch settings of a Flutter activity).
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {

    public enum BackgroundMode {
        transparent
    }
}
