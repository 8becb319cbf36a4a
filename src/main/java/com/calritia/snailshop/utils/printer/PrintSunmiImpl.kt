/*
 * Prints receipts and labels through a Printer that PrinterSdk supplies asynchronously. init asks
 * for the default printer and stores it in mPrinter when the callback fires; until then, the
 * line-API methods do nothing. Receipt output goes through the printer's line API: alignment is
 * applied by initLine, and text weight and size by the shared textStyle, which selectCommand
 * replaces or changes. Barcode and label printing use the canvas API instead, sized from
 * PrintDataBean.BarCodeData, and set mIsLabel so that the next endJob skips autoOut and only
 * clears the flag. The Bluetooth device passed to startJob is only stored, never printed to.
 */
package com.calritia.snailshop.utils.printer

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Bitmap
import android.hardware.usb.UsbDevice
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.bean.PrintDataBean
import com.calritia.snailshop.utils.ToastUtils
import com.sunmi.printerx.PrinterSdk
import com.sunmi.printerx.PrinterSdk.Printer
import com.sunmi.printerx.enums.Align
import com.sunmi.printerx.enums.DividingLine
import com.sunmi.printerx.enums.ErrorLevel
import com.sunmi.printerx.enums.ImageAlgorithm
import com.sunmi.printerx.style.BaseStyle
import com.sunmi.printerx.style.BitmapStyle
import com.sunmi.printerx.style.QrStyle
import com.sunmi.printerx.style.TextStyle
import java.util.Arrays

class PrintSunmiImpl : PrintInterface {
    private var mIsLabel = false//判断是否是标签打印
    override fun startJob() {
        super.startJob()
    }


    /**
     * Kept from init and reused when a label call has to request the printer again.
     */
    private var context: Context? = null
    /**
     * Copied from PrintConstant.is80 in init. It picks a 576-dot or 384-dot line width in
     * snailLineStyle.
     */
    private var is80: Boolean = false
    /**
     * Null until onDefPrinter runs. Each line-API method checks both it and lineApi() and skips
     * silently when either is null.
     */
    private var mPrinter: Printer? = null
    private val sunmiFontSize = 24
    /**
     * Style shared by every printText call. RESET and NORMAL swap in a fresh style, and that is
     * how bold set by BOLD is dropped.
     */
    private var textStyle = TextStyle.getStyle()


    override fun init(context: Context) {
        this.context = context
        try {
            is80 = PrintConstant.is80
            // getPrinter reports through the listener, so mPrinter can still be null right after
            // init returns. Only onDefPrinter is used; the full printer list is ignored, and any
            // exception is only logged.
            PrinterSdk.getInstance().getPrinter(context,object : PrinterSdk.PrinterListen{
                override fun onPrinters(list: List<Printer>) {
                }

                override fun onDefPrinter(printer: Printer) {
                    mPrinter = printer
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private val dotsPerMm = 8   // 8点/mm
    /**
     * Zero height, and a width of 576 dots when is80 is true, otherwise 384. Callers add alignment
     * on top of it.
     */
    private fun snailLineStyle(): BaseStyle {

       return BaseStyle.getStyle().setHeight(0).setWidth(if (is80) 576 else 384)

    }


    /**
     * The line is set up before the device check, so a job without a Bluetooth device still gets
     * initLine. With a device, its name joined to its address is saved under SP_KEY_V1localBlue.
     */
    override fun startJob(device: BluetoothDevice?, usbDevice: UsbDevice?) {
        mPrinter?.let {
            if(it.lineApi()!=null){
                it.lineApi().initLine(snailLineStyle())
            }
        }
        if (device == null)
            return
        CustomApp.sp.putObject("SP_KEY_V1localBlue" , device.name + device.address)
    }


    override fun printText(text: String? , size: Int) {
        mPrinter?.let {
            if(it.lineApi()!=null){
                // The size multiplies the base 24, so size 2 asks for 48. Every call sets the size
                // again, so a large title does not leak into the next call's size.
                it.lineApi().printText(text, textStyle.setTextSize(sunmiFontSize * size))
            }
        }

    }

    override fun printQrCode(qrCode: String?) {
        mPrinter?.let {
            if(it.lineApi()!=null){
                // QR codes print centred, with dot size 9 and error level L.
                it.lineApi().printQrCode(qrCode,  QrStyle.getStyle()
                    .setAlign(Align.CENTER)
                    .setDot(9)
                    .setErrorLevel(ErrorLevel.L))
            }
        }
    }

    override fun printBitmap(bitmap: Bitmap? , printWidth: Int) {
        mPrinter?.let {
            if(it.lineApi()!=null){
                // The bitmap passes through PrintConstant.compressPic with printWidth and prints
                // centred using the dithering algorithm.
                it.lineApi().printBitmap(PrintConstant.compressPic(bitmap, printWidth),  BitmapStyle.getStyle().setAlign(Align.CENTER).setAlgorithm(ImageAlgorithm.DITHERING))
            }
        }
    }

    /**
     * A null bitmap is ignored. With no printer yet, the method requests one and returns;
     * onDefPrinter stores the printer and calls this method again, which now finds mPrinter set
     * and prints. If the callback never fires, nothing is printed.
     */
    override fun printProductBarCode(bitmap: Bitmap?) {
        if(bitmap==null){
            return
        }
        if(mPrinter ==null){
            try {
                PrinterSdk.getInstance().getPrinter(context,object : PrinterSdk.PrinterListen{
                    override fun onPrinters(list: List<Printer>) {
                    }

                    override fun onDefPrinter(printer: Printer) {
                        mPrinter = printer
                        printProductBarCode(bitmap)
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        // Marks the job as a label so that endJob skips autoOut for it.
        mIsLabel = true
        mPrinter?.let { print->
            if(print?.canvasApi()!=null){
                // The canvas and the bitmap share one size: label width and height times 8 dots
                // per mm. For example, a 40 x 30 label gives 320 x 240 dots. The count from
                // BarCodeData is passed to printCanvas.
                print.canvasApi().initCanvas(BaseStyle.getStyle().setWidth(PrintDataBean.BarCodeData.width * dotsPerMm).setHeight(PrintDataBean.BarCodeData.height * dotsPerMm))
                print.canvasApi().renderBitmap(bitmap,BitmapStyle.getStyle().setWidth(PrintDataBean.BarCodeData.width * dotsPerMm).setHeight(PrintDataBean.BarCodeData.height * dotsPerMm))
                print.canvasApi().printCanvas(PrintDataBean.BarCodeData.count, null)
            }
        }
    }
    override fun batchPrintProductBarCode() {

        ToastUtils.showSingleLongToast("请连接其他设备打印条码")

    }

    /**
     * Uses the same fetch-and-retry flow as printProductBarCode, with qrCode carried into the
     * retried call.
     */
    override fun printProductLabel(bitmap: Bitmap? ,qrCode: String?) {
        if(bitmap==null){
            return
        }
        if(mPrinter ==null){
            try {
                PrinterSdk.getInstance().getPrinter(context,object : PrinterSdk.PrinterListen{
                    override fun onPrinters(list: List<Printer>) {
                    }

                    override fun onDefPrinter(printer: Printer) {
                        mPrinter = printer
                        printProductLabel(bitmap , qrCode)
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        mIsLabel = true
        mPrinter?.let { print->
            if(print?.canvasApi()!=null){
                print.canvasApi().initCanvas(BaseStyle.getStyle().setWidth(PrintDataBean.BarCodeData.width * dotsPerMm).setHeight(PrintDataBean.BarCodeData.height * dotsPerMm))
                print.canvasApi().renderBitmap(bitmap,BitmapStyle.getStyle().setWidth(PrintDataBean.BarCodeData.width * dotsPerMm).setHeight(PrintDataBean.BarCodeData.height * dotsPerMm))
                // qrSize is 47% of the label height. The QR sits in a box that starts at 54.2% of
                // the width and 46% of the height, is about 40.8% wide and 47% tall, and is
                // shifted by half the leftover space. For a 40 x 30 label, qrSize is 14.1, x is
                // (21.68 + (16.32 - 14.1) / 2) * 8 = 182 dots, and y is (13.8 + 0) * 8 = 110 dots.
                val qrSize = PrintDataBean.BarCodeData.height * 0.47f
                print.canvasApi().renderQrCode(qrCode,QrStyle.getStyle().setDot(4).setPosX(((PrintDataBean.BarCodeData.width * 0.542 + (PrintDataBean.BarCodeData.width * 0.4079999999999999 - qrSize) / 2) * dotsPerMm).toInt()).setPosY(((PrintDataBean.BarCodeData.height * 0.46 + (PrintDataBean.BarCodeData.height * 0.47 - qrSize) / 2) * dotsPerMm).toInt()))
                print.canvasApi().printCanvas(PrintDataBean.BarCodeData.count, null)
            }
        }
    }

    /**
     * The separator text is padded with 10-unit empty dividing lines above and below. Nothing
     * prints without a printer or line API.
     */
    override fun printLine() {
        mPrinter?.let { print->
            if(print.lineApi()!=null){
                print.lineApi().printDividingLine(DividingLine.EMPTY,10)
                printText(PrintConstant.getFullLineText())
                print.lineApi().printDividingLine(DividingLine.EMPTY,10)
            }
        }
    }



    /**
     * Matched by contents with Arrays.equals; unknown or null commands are ignored. Each alignment
     * command re-runs initLine with a fresh snailLineStyle plus the alignment. Bold is changed on
     * the shared textStyle, and RESET and NORMAL replace that style.
     */
    override fun selectCommand(command: ByteArray?) {
        mPrinter?.let { print->
            if(print.lineApi()!=null){
                when {
                    Arrays.equals(command, PrintConstant.RESET) -> {
                        textStyle = TextStyle.getStyle()                // 👈 设置文字样式
                        print.lineApi().initLine(snailLineStyle().setAlign(Align.LEFT))
                    }
                    Arrays.equals(command, PrintConstant.ALIGN_LEFT) -> {
                        print.lineApi().initLine(snailLineStyle().setAlign(Align.LEFT))
                    }
                    Arrays.equals(command, PrintConstant.ALIGN_CENTER) -> {
                        print.lineApi().initLine(snailLineStyle().setAlign(Align.CENTER))
                    }
                    Arrays.equals(command, PrintConstant.BOLD) -> {
                        textStyle.enableBold(true)// 👈 设置文字样式
                    }
                    Arrays.equals(command, PrintConstant.BOLD_CANCEL) -> {
                        // Cancelling bold also switches strikethrough off.
                        textStyle.enableBold(false)
                            .enableStrikethrough(false)// 删除线
                    }
                    Arrays.equals(command, PrintConstant.NORMAL) -> {
                        textStyle = TextStyle.getStyle()
                    }
                }
            }
        }
    }

    /**
     * After a label job the flag is cleared and nothing is sent. Otherwise autoOut is called on
     * the line API, if one is available.
     */
    override fun endJob() {
        if(mIsLabel){
            mIsLabel = false
        }else{
            mPrinter?.let { print->
                if(print.lineApi()!=null){
                    print.lineApi().autoOut()
                }
            }
        }
    }



    override fun destory() {

    }
}
