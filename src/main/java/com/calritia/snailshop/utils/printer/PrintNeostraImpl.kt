/*
 * Drives receipt printing through one of two SDK paths, chosen once in init. At API level S or
 * newer, every call goes to the PrinterHelper singleton; below that, calls go to an IminPrintUtils
 * instance held in a field. init must run first, because it sets isV2, the page format and the
 * context that destory uses later. startJob stores the Bluetooth device and switches on buffering,
 * the print methods and selectCommand add content and formatting, and endJob cuts and commits. The
 * three barcode and label methods only show a toast.
 */
package com.calritia.snailshop.utils.printer

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Bitmap
import android.hardware.usb.UsbDevice
import android.os.Build
import android.os.RemoteException
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.utils.BluetoothUtil
import com.calritia.snailshop.utils.ToastUtils
import com.imin.printer.PrinterHelper
import com.imin.printerlib.IminPrintUtils
import java.io.IOException
import java.util.Arrays

class PrintNeostraImpl : PrintInterface {
    private var context: Context? = null
    /**
     * Used only when isV2 is false. It is null before init, on the V2 path and after destory, and
     * every use is a safe call, so in those states the calls do nothing.
     */
    private var iminPrintUtils: IminPrintUtils? = null
    /**
     * Base text size in the SDK's units. printText multiplies it by the requested size, and the
     * NORMAL command restores it.
     */
    private val fontSize = 24
    /**
     * Set once in init from the SDK level, and every other method branches on it. A method called
     * before init therefore takes the IminPrintUtils path with a null instance and does nothing.
     */
    private var isV2 = false
    override fun startJob() {
        super.startJob()
    }

    override fun init(context: Context) {
        this.context = context
        isV2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        val is80 = PrintConstant.is80
        // When is80 is true, page format 0 and a 576-dot text width are used; otherwise format 1
        // and 384. The V2 branch sets only the format.
        if(isV2){
            PrinterHelper.getInstance().initPrinterService(context)
            PrinterHelper.getInstance().setIsReconnectUsb(1)
            PrinterHelper.getInstance().setConnectInternalPrinter(true)
            PrinterHelper.getInstance().setPageFormat(if (is80) 0 else 1)
        }else{
            iminPrintUtils = IminPrintUtils.getInstance(context)
            iminPrintUtils?.setPageFormat(if (is80) 0 else 1)
            iminPrintUtils?.setTextWidth(if (is80) 576 else 384)
        }
    }

    /**
     * Returns at once when no Bluetooth device is given, so usbDevice is never used. Both paths
     * save the device name joined to its address under SP_KEY_V1localBlue in CustomApp.sp, turn
     * buffering on and then reset the parameters. Only the V1 path hands the device to
     * initPrinter.
     */
    override fun startJob(device: BluetoothDevice?, usbDevice: UsbDevice?) {
        if (device == null)
            return
        fun blue(){
            CustomApp.sp.putObject("SP_KEY_V1localBlue", device.name + device.address)
            iminPrintUtils?.initPrinter(IminPrintUtils.PrintConnectType.BLUETOOTH, device)
            iminPrintUtils?.enterPrinterBuffer(true)
            iminPrintUtils?.initParams()
        }
        fun blueV2(){
            // On V2 the device is only checked by asking BluetoothUtil for a socket. A null socket
            // shows a failure toast and skips both saving the device and buffering.
            if (BluetoothUtil.getSocket(device) == null) {
                ToastUtils.showSingleToast("连接失败!")
                return
            }
            CustomApp.sp.putObject("SP_KEY_V1localBlue", device.name + device.address)
            PrinterHelper.getInstance().enterPrinterBuffer(true)
            PrinterHelper.getInstance().initPrinterParams()

        }
        // An IOException from either path is caught and printed; other exceptions reach the
        // caller.
        try {
            if(isV2){
                blueV2()
            }else{
                blue()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Size multiplies the base font, so size 2 prints at 48. The size is set back to 24 afterwards
     * so later text is not enlarged.
     */
    override fun printText(text: String? , size: Int) {
        if(isV2){
            PrinterHelper.getInstance().setTextBitmapSize(fontSize  * size)
            PrinterHelper.getInstance().printTextBitmap(text, null)
            PrinterHelper.getInstance().setTextBitmapSize(fontSize)
        }else{
            iminPrintUtils?.setTextSize(fontSize  * size)
            iminPrintUtils?.printText(text)
            iminPrintUtils?.setTextSize(fontSize)
        }
    }

    override fun printQrCode(qrCode: String?) {
        if(isV2){
            // The QR code uses size 8, error-correction level 3 and alignment 1, which is the
            // value selectCommand sends for ALIGN_CENTER.
            PrinterHelper.getInstance().setQrCodeSize(8)
            PrinterHelper.getInstance().setQrCodeErrorCorrectionLev(3)
            PrinterHelper.getInstance().printQrCodeWithAlign(qrCode, 1, null)
        }else{
            iminPrintUtils?.setQrCodeSize(8)
            iminPrintUtils?.setQrCodeErrorCorrectionLev(3)
            iminPrintUtils?.printQrCode(qrCode, 1)
        }
    }

    /**
     * Both paths pass the bitmap through PrintConstant.compressPic with printWidth and then print
     * it with alignment 1.
     */
    override fun printBitmap(bitmap: Bitmap? , printWidth: Int) {
        if(isV2){
            PrinterHelper.getInstance().printBitmapWithAlign(PrintConstant.compressPic(bitmap, printWidth),
                1, null)
        }else {
            iminPrintUtils?.printSingleBitmap(PrintConstant.compressPic(bitmap, printWidth), 1)
        }
    }

    override fun printProductBarCode(bitmap: Bitmap?) {
        ToastUtils.showSingleLongToast("请连接其他设备打印条码")
    }

    override fun batchPrintProductBarCode() {
        ToastUtils.showSingleLongToast("请连接其他设备打印条码")
    }

    override fun printProductLabel(bitmap: Bitmap? ,qrCode: String?) {
        ToastUtils.showSingleLongToast("请连接其他设备打印条码")

    }

    override fun printLine() {
        printText(PrintConstant.getFullLineText())
    }

    /**
     * Commands are matched by contents with Arrays.equals, so a copy of a PrintConstant array
     * still matches. An unknown or null command matches nothing and is ignored.
     */
    override fun selectCommand(command: ByteArray?) {
        try {
            if(isV2){
                // The V2 RESET only reinitialises parameters, while the V1 RESET also sets left
                // alignment and plain style explicitly. V2 BOLD sets the font flag and also the
                // text bitmap style, because V2 printText prints through printTextBitmap.
                PrinterHelper.getInstance().run {
                when {
                    Arrays.equals(command, PrintConstant.RESET) -> {
                        initPrinterParams()
                    }
                    Arrays.equals(command, PrintConstant.ALIGN_LEFT) -> {
                        setCodeAlignment(0)
                    }
                    Arrays.equals(command, PrintConstant.ALIGN_CENTER) -> {
                        setCodeAlignment(1)
                    }
                    Arrays.equals(command, PrintConstant.BOLD) -> {
                        setFontBold(true)
                        setTextBitmapStyle(1)
                    }
                    Arrays.equals(command, PrintConstant.BOLD_CANCEL) -> {
                        setFontBold(false)
                        setTextBitmapStyle(0)
                    }
                    Arrays.equals(command, PrintConstant.NORMAL) -> setTextBitmapSize(fontSize)
                }
            }

            }else {
                iminPrintUtils?.apply {
                    when {
                        Arrays.equals(command, PrintConstant.RESET) -> {
                            initParams()
                            setAlignment(0)
                            setTextStyle(0)
                        }
                        Arrays.equals(command, PrintConstant.ALIGN_LEFT) -> setAlignment(0)
                        Arrays.equals(command, PrintConstant.ALIGN_CENTER) -> setAlignment(1)
                        Arrays.equals(command, PrintConstant.BOLD) -> setTextStyle(1)
                        Arrays.equals(command, PrintConstant.BOLD_CANCEL) -> setTextStyle(0)
                        Arrays.equals(command, PrintConstant.NORMAL) -> setTextSize(fontSize)
                    }
                }
            }
        } catch (e: RemoteException) {
            // A RemoteException is only logged, so the formatting stays as it was before the
            // failed command.
            e.printStackTrace()
        }
    }

    /**
     * The cut is issued before commitPrinterBuffer, so it goes out together with the content
     * buffered since startJob.
     */
    override fun endJob() {
        if(isV2){
            PrinterHelper.getInstance().run {
                fullCut()
                getPrinterKnifeReset(null)
                commitPrinterBuffer()
            }
        }else{
            iminPrintUtils?.run {
                fullCut()
                commitPrinterBuffer()
            }
        }
    }

    /**
     * On V2 the printer service is released using the context kept by init. On V1 the instance is
     * dropped, so later calls do nothing until init runs again.
     */
    override fun destory() {
        if(isV2){
            PrinterHelper.getInstance().deInitPrinterService(context)
        }else{
            iminPrintUtils = null
        }
    }
}
