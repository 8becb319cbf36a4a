/*
 * Opens RFCOMM connections to Bluetooth devices for printing; the caller owns a returned socket
 * and must close it when done.
 */
package com.calritia.snailshop.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.util.UUID;

import timber.log.Timber;

/**
 * Bluetooth receipt printers over the serial port profile.
 */
public class BluetoothUtil {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * The default adapter is null on a device without Bluetooth.
     */
    public static BluetoothAdapter getBTAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * A connected socket to the printer, or null when it can't connect.
     */
    @SuppressLint("MissingPermission")
    public static BluetoothSocket getSocket(BluetoothDevice device) {
        if (device == null) {
            return null;
        }
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // connect blocks until the link is up or fails, so this method should not run on the
            // main thread.
            socket.connect();
            return socket;
        } catch (Exception e) {
            Timber.e(e);
            // On any failure the half-open socket is closed before null is returned, so callers
            // only get a connected socket or null.
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception ignored) {
                    // already closed
                }
            }
            return null;
        }
    }
}
