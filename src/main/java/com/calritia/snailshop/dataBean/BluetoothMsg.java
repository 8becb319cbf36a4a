package com.calritia.snailshop.dataBean;

import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbDevice;

/**
 * Selectable device entry that can carry a Bluetooth device, a USB device, or neither, next to an
 * address, a name and a choose flag. Address and name are stored separately and are not derived
 * from either device object here, so each one must be set on its own.
 */
public class BluetoothMsg {
    private String address;
    private boolean choose;
    private String name;
    /**
     * May be null when the entry holds a Bluetooth device instead.
     */
    private UsbDevice usbDevice;
    private BluetoothDevice device;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    public void setUsbDevice(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }
}
