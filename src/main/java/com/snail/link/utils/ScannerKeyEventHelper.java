/*
 * Builds a code from key events on a main-thread Handler. Shift events set a caps flag. Each other
 * key-down appends its character and restarts a 500 ms timer. Enter, or the timer firing, hands
 * the text to the listener and empties the buffer. Callers feed every event to analysisKeyEvent
 * and call onDestroy to cancel the timer and drop the listener.
 */
package com.snail.link.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * Reads a barcode scanner that types like a keyboard: the key events are collected into a code,
 * which is reported when the scanner sends Enter (or when no key follows for a short while).
 */
public class ScannerKeyEventHelper {

    /**
     * This is the idle time in milliseconds after the last key before the buffer is reported
     * without an Enter.
     */
    private static final long MESSAGE_DELAY = 500;

    private final StringBuilder mStringBuffer = new StringBuilder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mScanningFinishRunnable = this::performScanSuccess;
    private OnScanSuccessListener mOnScanSuccessListener;
    private boolean mCaps;

    public ScannerKeyEventHelper(OnScanSuccessListener listener) {
        mOnScanSuccessListener = listener;
    }

    /**
     * Takes one key event of the scanner.
     */
    public void analysisKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
            // The caps flag follows the shift key: true while it is down, false once it is
            // released. The shift event itself adds no character.
            mCaps = event.getAction() == KeyEvent.ACTION_DOWN;
            return;
        }
        // Only key-down events go further, so one key press adds one character, not two.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            // The pending timer is cancelled first so the same code is not reported again when it
            // would have fired. The Enter key adds no character.
            mHandler.removeCallbacks(mScanningFinishRunnable);
            performScanSuccess();
            return;
        }
        char aChar = getInputCode(event);
        if (aChar != 0) {
            mStringBuffer.append(aChar);
        }
        // Keys that yield no character still restart the timer, so they keep the scan open.
        mHandler.removeCallbacks(mScanningFinishRunnable);
        mHandler.postDelayed(mScanningFinishRunnable, MESSAGE_DELAY);
    }

    private char getInputCode(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            // Letters come from the key code itself. With caps or shift, KEYCODE_A + 2 gives 'C';
            // without them it gives 'c'.
            return (char) ((mCaps || event.isShiftPressed() ? 'A' : 'a') + keyCode - KeyEvent.KEYCODE_A);
        }
        int unicode = event.getUnicodeChar(event.getMetaState());
        // Other keys use the character the key map gives for the event's meta state. A result
        // flagged as a combining accent is rejected.
        if (unicode != 0 && (unicode & KeyCharacterMap.COMBINING_ACCENT) == 0) {
            return (char) unicode;
        }
        // If the key map yields nothing, top-row and numpad digits fall back to '0'–'9'; for
        // example, KEYCODE_NUMPAD_7 gives '7'.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            return (char) ('0' + keyCode - KeyEvent.KEYCODE_0);
        }
        if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            return (char) ('0' + keyCode - KeyEvent.KEYCODE_NUMPAD_0);
        }
        return 0;
    }

    private void performScanSuccess() {
        String barcode = mStringBuffer.toString();
        // The buffer is cleared before the listener runs, so the next scan starts empty even if
        // the listener throws. An Enter with no prior keys yields "" and reports nothing.
        mStringBuffer.setLength(0);
        if (barcode.length() == 0) {
            return;
        }
        if (mOnScanSuccessListener != null) {
            mOnScanSuccessListener.onScanSuccess(barcode);
        }
    }

    public void onDestroy() {
        // Once this has run, a scan still reaches performScanSuccess, but the null check there
        // stops it from calling anything.
        mHandler.removeCallbacks(mScanningFinishRunnable);
        mOnScanSuccessListener = null;
    }

    public interface OnScanSuccessListener {
        void onScanSuccess(String barcode);
    }
}
