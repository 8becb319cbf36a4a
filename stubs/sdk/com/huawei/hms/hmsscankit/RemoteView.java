// Stand-in for HMS ScanKit's RemoteView (the camera scanning view): an empty frame with no camera; scan results reach the callback only through onScanned.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private final Rect boundingBox;
    private final int format;
    private OnResultCallback callback;
    private boolean scanning;
    private boolean continuouslyScanPaused;
    private boolean lightOn;

    private RemoteView(Context context, Rect boundingBox, int format) {
        super(context);
        this.boundingBox = boundingBox;
        this.format = format;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        scanning = true;
    }

    public void onPause() {
        scanning = false;
    }

    public void onStop() {
        scanning = false;
    }

    public void onDestroy() {
        scanning = false;
        callback = null;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void pauseContinuouslyScan() {
        continuouslyScanPaused = true;
    }

    public void resumeContinuouslyScan() {
        continuouslyScanPaused = false;
    }

    /**
     * Only flips the flag and lights no torch, unlike ScanKit, which switches the camera
     * flashlight.
     */
    public void switchLight() {
        lightOn = !lightOn;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    /** The camera sees codes: they are handed to the callback while scanning runs and is not paused. */
    public boolean onScanned(HmsScan... results) {
        if (callback == null || !scanning || continuouslyScanPaused) {
            return false;
        }
        callback.onResult(results);
        return true;
    }

    public static class Builder {
        private Activity activity;
        private Rect boundingBox;
        private int format;

        public Builder() {
        }

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            boundingBox = rect;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public RemoteView build() {
            // Bounding box and format are stored but never used, unlike ScanKit, which limits
            // scanning to them.
            return new RemoteView(activity, boundingBox, format);
        }
    }
}
