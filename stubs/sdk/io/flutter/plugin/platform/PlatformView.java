// Stand-in for the Flutter plugin API's PlatformView (a native view shown inside a Flutter page).
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {

    View getView();

    void dispose();
}
