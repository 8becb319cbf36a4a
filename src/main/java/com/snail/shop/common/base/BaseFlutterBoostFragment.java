package com.snail.shop.common.base;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * A Flutter page (FlutterBoost container on the cached engine) that the home tabs load as a
 * Fragmentation child: it is an ISupportFragment, and tab visibility and activity results are
 * passed on to the Flutter container.
 */
public class BaseFlutterBoostFragment extends FlutterBoostFragment implements ISupportFragment {

    /**
     * The url params every home Flutter page starts with; like every Flutter route the app opens,
     * it is marked for the Flutter side's init check.
     */
    public static Map<String, Object> initParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("check_flutter_init", true);
        return params;
    }

    /**
     * The hosting tab became visible: the Flutter page is shown.
     */
    public void onSupportVisible() {
        onHiddenChanged(false);
    }

    /**
     * The hosting tab was hidden (or covered by the drawer): the Flutter page is hidden.
     */
    public void onSupportInvisible() {
        onHiddenChanged(true);
    }

    /**
     * Results that reach the hosting tab are handed to the Flutter container.
     */
    public void onActivityResultProxy(int requestCode, int resultCode, @Nullable Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
