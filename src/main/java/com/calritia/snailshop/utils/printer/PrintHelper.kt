/*
 * Exposes one printer API over several printer implementations. with creates a fresh instance each
 * time, and init picks the implementation from the shared printMode and initializes it with the
 * context. Every other method just forwards to that implementation, so each one does nothing until
 * init has run and again after destory.
 */
package com.calritia.snailshop.utils.printer

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Bitmap
import android.hardware.usb.UsbDevice

class PrintHelper private constructor(val context: Context) {
    private var mPrint: PrintInterface? = null

    fun init() {
        // printMode is read only here, so changing it affects only instances initialized
        // afterwards.
        mPrint = when (printMode) {
            PrintMode.SUNMI -> PrintSunmiImpl()
            PrintMode.JINGCHENG -> PrintJcImpl()
            PrintMode.JIABO -> PrintJbImpl()
            PrintMode.NEOSTRA -> PrintNeostraImpl()
            PrintMode.USB -> PrintJbUSBImpl()
        }

        mPrint?.init(context)
    }

    fun startJob(bleDevice: BluetoothDevice?, usbDevice: UsbDevice?) {
        mPrint?.startJob(bleDevice, usbDevice)
    }

    fun endJob() {
        mPrint?.endJob()
    }

    /**
     * JvmOverloads gives Java callers an overload without size, which uses 1.
     */
    @JvmOverloads
    fun printText(text: String?, size: Int = 1) {
        mPrint?.printText(text, size)
    }

    fun printQrCode(qrCode: String?) {
        mPrint?.printQrCode(qrCode)
    }

    @JvmOverloads
    fun printBitmap(bitmap: Bitmap?, printWidth: Int = 240) {
        mPrint?.printBitmap(bitmap, printWidth)
    }

    fun printProductBarCode(bitmap: Bitmap?) {
        mPrint?.printProductBarCode(bitmap)
    }

    fun batchPrintProductBarCode() {
        mPrint?.batchPrintProductBarCode()
    }

    fun printProductLabel(bitmap: Bitmap?, qrCode: String?) {
        mPrint?.printProductLabel(bitmap, qrCode)
    }

    fun printLine() {
        mPrint?.printLine()
    }

    fun selectCommand(command: ByteArray?) {
        mPrint?.selectCommand(command)
    }

    fun destory() {
        mPrint?.destory()
        // After release the reference is cleared, so later calls do nothing until init runs again.
        mPrint = null
    }

    companion object {
        /**
         * 目前默认为佳博
         */
        var printMode = PrintMode.JIABO

        /**
         * Not a singleton: each call returns a new helper without an implementation.
         */
        @JvmStatic
        fun with(context: Context): PrintHelper {
            return PrintHelper(context)
        }
    }
}
