/*
 * Defines the operations every printer implementation provides, from init through printing to
 * destory, which PrintHelper forwards to one at a time.
 */
package com.calritia.snailshop.utils.printer

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Bitmap
import android.hardware.usb.UsbDevice

interface PrintInterface {
    fun init(context: Context)
    fun startJob(bleDevice: BluetoothDevice?, usbDevice: UsbDevice?)
    /**
     * Has a default body that does nothing, so implementations need not override it.
     */
    fun startJob() {}
    fun endJob()
    fun printText(text: String?, size: Int = 1)
    fun printQrCode(qrCode: String?)
    fun printBitmap(bitmap: Bitmap?, printWidth: Int = 240)
    fun printProductBarCode(bitmap: Bitmap?)
    fun batchPrintProductBarCode()
    fun printProductLabel(bitmap: Bitmap?, qrCode: String?)
    fun printLine()
    fun selectCommand(command: ByteArray?)
    fun destory()
}
