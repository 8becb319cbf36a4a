/*
 * Drives a printer attached over USB: init takes the UsbManager, startJob opens and claims the
 * device, and every print method then builds bytes and pushes them through write as one bulk
 * transfer on the saved OUT endpoint. Receipt-style output (text, QR code, bitmap, separator line)
 * sends PrintConstant byte commands between content bytes, so alignment and spacing set by one
 * call stay in force for the next. Label output builds a LabelCommand job from the values held in
 * PrintDataBean.BarCodeData, and onSetting decides which fields appear. The connection and
 * endpoint fields are shared by all methods, so nothing reaches the printer until startJob has
 * found a bulk OUT endpoint.
 */
package com.calritia.snailshop.utils.printer

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Bitmap
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.bean.PrintDataBean
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.QRCodeEncoder
import com.calritia.snailshop.utils.ToastUtils
import com.snail.common.utils.ArrayUtil
import com.tools.command.EscCommand
import com.tools.command.LabelCommand
import java.io.IOException
import java.nio.charset.Charset

/**
 * Holds one open USB connection at a time; a later startJob replaces it after closing the earlier
 * one.
 */
class PrintJbUSBImpl : PrintInterface {

    companion object {
        const val ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION"

        /**
         * Used as the bulkTransfer timeout, which Android reads in milliseconds, so a single write
         * can block its calling thread for up to 100 seconds.
         */
        const val TIME_OUT = 100000
    }

    //上下文对象
    private var mContext: Context? = null

    //USB管理器
    private var mUsbManager: UsbManager? = null

    //端点
    private var ep: UsbEndpoint? = null

    //端口
    private var usbInterface: UsbInterface? = null

    /**
     * Set by connectUsbPrinter and null until a job starts; while it is null, write does nothing
     * and no error is raised.
     */
    private var mUsbDeviceConnection: UsbDeviceConnection? = null

    /**
     * The bulk OUT endpoint that write sends every byte array to.
     */
    private var printerEp: UsbEndpoint? = null

    /**
     * Must run before startJob, because the device is opened through mUsbManager; if the service
     * cast fails, the manager stays null and no connection is ever made.
     */
    override fun init(context: Context) {
        mContext = context
        mUsbManager = context.getSystemService(Context.USB_SERVICE) as? UsbManager
    }

    override fun startJob() {
        super.startJob()

    }

    /**
     * Closes any earlier connection first so switching printers does not leave the old device
     * claimed, then stores the device's productName followed by its serialNumber in shared
     * preferences under the given key. bleDevice is not used on this path.
     */
    override fun startJob(bleDevice: BluetoothDevice?, usbDevice: UsbDevice?) {

        try {
            mUsbDeviceConnection?.close()
            mUsbDeviceConnection = null
            connectUsbPrinter(usbDevice)
            CustomApp.sp.putObject("SP_KEY_V1localBlue", usbDevice?.productName + usbDevice?.serialNumber)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun endJob() {
    }

    /**
     * Looks only at interface 0 and scans its endpoints for bulk, host-to-device ones. For each
     * match it opens the device and claims the interface with force set, which detaches a kernel
     * driver, so with several matches printerEp ends as the last one. If nothing matches, the
     * connection stays null from startJob and later writes are dropped. A null device only shows a
     * toast.
     */
    private fun connectUsbPrinter(mUsbDevice: UsbDevice?) {
        if (mUsbDevice != null) {
            usbInterface = mUsbDevice.getInterface(0)
            val usbInterfaceCount = usbInterface?.endpointCount ?: 0//端点数
            for (i in 0 until usbInterfaceCount) {
                //得到通道
                ep = usbInterface?.getEndpoint(i)
                if (ep != null && ep?.type == UsbConstants.USB_ENDPOINT_XFER_BULK && ep?.direction == UsbConstants.USB_DIR_OUT) {
                    //拿到厂商ID、产品ID
                    val pid = mUsbDevice.productId
                    val vid = mUsbDevice.vendorId
                    mUsbDeviceConnection = mUsbManager?.openDevice(mUsbDevice)
                    printerEp = ep
                    mUsbDeviceConnection?.claimInterface(usbInterface, true)
                }
            }
        } else {
            ToastUtils.showSingleToast("未发现可用的打印机")
        }
    }

    /**
     * Sends the whole array in one bulkTransfer and does not read the returned byte count; a null
     * array is passed with length 0.
     */
    private fun write(bytes: ByteArray?) {
        mUsbDeviceConnection?.let { connection ->
            connection?.bulkTransfer(printerEp, bytes, bytes?.size ?: 0, TIME_OUT)
        }
    }

    /**
     * Sends the size command, then the text encoded as GBK bytes, then ALIGN_LEFT. A null text
     * still sends both commands with no content between them.
     */
    override fun printText(text: String?, size: Int) {
        try {
            selectCommand(PrintConstant.fontSizeSetBig(size))
            val bytes = (text ?: "").toByteArray(Charset.forName("gbk"))
            write(bytes)
            selectCommand(PrintConstant.ALIGN_LEFT)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The QR bitmap is CustomApp.with / 2 wide; alignment is set to centre only around the image
     * and set back to left so later text is not centred.
     */
    override fun printQrCode(qrCode: String?) {
        try {
            val content: Bitmap?
            content = QRCodeEncoder.syncEncodeQRCode(qrCode, CustomApp.with / 2)
            selectCommand(PrintConstant.ALIGN_CENTER)
            printBitmap(content)
            selectCommand(PrintConstant.ALIGN_LEFT)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * compressPic scales the bitmap to printWidth, draw2PxPoint turns it into printer bytes, and
     * default line spacing is restored after the image.
     */
    override fun printBitmap(bitmap: Bitmap?, printWidth: Int) {
        try {
            val command = PrintConstant.draw2PxPoint(PrintConstant.compressPic(bitmap, printWidth))
            write(command)
            selectCommand(PrintConstant.LINE_SPACING_DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Builds a complete label job from BarCodeData and prints count copies; the bitmap argument is
     * not drawn.
     */
    override fun printProductBarCode(bitmap: Bitmap?) {
        var command = LabelCommand()
        command.addSize(PrintDataBean.BarCodeData.width, PrintDataBean.BarCodeData.height)
        command.addGap(3)
        //设置打印的方向
        command.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL)
        //开启带Response的打印，用于连续打印
        command.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON)
        //设置原点坐标
        command.addReference(0, 0)
        //撕纸模式开启
        command.addTear(EscCommand.ENABLE.ON)
        //清除打印缓冲区
        command.addCls()
        //绘制简体中文

        var y = 10

        // Text rows stack from y=10 in 30-dot steps, and the shop name fixes the next row at 40.
        // For example, with 9, 10 and 12 enabled: shop at 10, name at 40, price at 70, barcode at
        // 100; with none enabled the barcode sits at 10.
        if (PrintDataBean.BarCodeData.onSetting.contains("9")) {
            command.addText(
                30, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, String.format("%s", DefaultUtil.getString(PrintDataBean.BarCodeData.shopName))
            )
            y = 40
        }

        if (PrintDataBean.BarCodeData.onSetting.contains("10")) {
            command.addText(
                30, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, String.format("%s", DefaultUtil.getString(PrintDataBean.BarCodeData.goodsName))
            )
            y += 30
        }

        if (PrintDataBean.BarCodeData.onSetting.contains("11")) {
            command.addText(
                30, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, String.format("规格：%s", DefaultUtil.getString(PrintDataBean.BarCodeData.goodsType))
            )
            y += 30
        }

        if (PrintDataBean.BarCodeData.onSetting.contains("12")) {
            command.addText(
                30, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, String.format("售价：%s", PrintDataBean.BarCodeData.goodsPrice)
            )
            y += 30
        }

        if (PrintDataBean.BarCodeData.onSetting.contains("13")) {
            command.addText(
                30, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, String.format("会员价：%s", PrintDataBean.BarCodeData.vipPrice)
            )
            y += 30
        }

        //绘制条形码
        command.add1DBarcode(
            30,
            y,
            LabelCommand.BARCODETYPE.CODE128,
            50,
            LabelCommand.READABEL.EANBEL,
            LabelCommand.ROTATION.ROTATION_0,
            DefaultUtil.getString(PrintDataBean.BarCodeData.goodsBarCode)
        )
        //打印标签
        command.addPrint(1, PrintDataBean.BarCodeData.count)
        //打印标签后 蜂鸣器响
        command.addSound(2, 100)
        //打开钱箱
        command.addCashdrwer(LabelCommand.FOOT.F5, 255, 255)
        // The job also carries a beep and a cash drawer pulse after the print command, so every
        // label sent this way triggers both; the assembled bytes are flattened into one array for
        // write.
        val datas = command.command

        try {
            write(PrintConstant.convertVectorByteToBytes(datas))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Prints each queued entry as its own job, then replaces the list with an empty one, so a
     * second call without new entries prints nothing.
     */
    override fun batchPrintProductBarCode() {
        if (ArrayUtil.isNotNullAndEmpty(PrintDataBean.BarCodeData.batchLabel)) {
            for (batchLabel in PrintDataBean.BarCodeData.batchLabel) {
                batchPrintBarCodeByProduct(batchLabel)
            }
            PrintDataBean.BarCodeData.batchLabel = arrayListOf()
        }
    }

    /**
     * Same layout as printProductBarCode, but text, barcode and copy count come from batchLabel,
     * while label size and onSetting still come from BarCodeData, so every label in a batch shows
     * the same set of fields.
     */
    private fun batchPrintBarCodeByProduct(batchLabel: PrintDataBean.BatchLabelData) {
        val command = LabelCommand()
        command.addSize(PrintDataBean.BarCodeData.width, PrintDataBean.BarCodeData.height)
        command.addGap(3)
        //设置打印的方向
        command.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL)
        //开启带Response的打印，用于连续打印
        command.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON)
        //设置原点坐标
        command.addReference(0, 0)
        //撕纸模式开启
        command.addTear(EscCommand.ENABLE.ON)
        //清除打印缓冲区
        command.addCls()
        //绘制简体中文

        var y = 10

        if (PrintDataBean.BarCodeData.onSetting.contains("9")) {
            command.addText(
                30, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, String.format("%s", DefaultUtil.getString(batchLabel.shopName))
            )
            y = 40
        }

        if (PrintDataBean.BarCodeData.onSetting.contains("10")) {
            command.addText(
                30, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, String.format("%s", DefaultUtil.getString(batchLabel.goodsName))
            )
            y += 30
        }

        if (PrintDataBean.BarCodeData.onSetting.contains("11")) {
            command.addText(
                30, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, String.format("规格：%s", DefaultUtil.getString(batchLabel.goodsType))
            )
            y += 30
        }

        if (PrintDataBean.BarCodeData.onSetting.contains("12")) {
            command.addText(
                30, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, String.format("售价：%s", batchLabel.goodsPrice)
            )
            y += 30
        }

        if (PrintDataBean.BarCodeData.onSetting.contains("13")) {
            command.addText(
                30, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, String.format("会员价：%s", batchLabel.vipPrice)
            )
            y += 30
        }

        //绘制条形码
        command.add1DBarcode(
            30,
            y,
            LabelCommand.BARCODETYPE.CODE128,
            50,
            LabelCommand.READABEL.EANBEL,
            LabelCommand.ROTATION.ROTATION_0,
            DefaultUtil.getString(batchLabel.goodsBarCode)
        )
        //打印标签
        command.addPrint(1, batchLabel.count)
        //打印标签后 蜂鸣器响
        command.addSound(2, 100)
        //打开钱箱
        command.addCashdrwer(LabelCommand.FOOT.F5, 255, 255)
        val datas = command.command

        try {
            write(PrintConstant.convertVectorByteToBytes(datas))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Draws a framed grid and multiplies width and height by 8 to get dot coordinates. Worked for
     * width 40 and height 30: the frame runs from 5,2 to 318,238.
     */
    override fun printProductLabel(bitmap: Bitmap?, qrCode: String?) {
        val command = LabelCommand()
        command.addSize(PrintDataBean.BarCodeData.width, PrintDataBean.BarCodeData.height)
        command.addGap(3)
        command.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL)

        command.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON)

        command.addReference(0, 0)

        command.addTear(EscCommand.ENABLE.ON)

        //清除打印缓冲区
        command.addCls()
        command.addBox(
            5,
            2,
            PrintDataBean.BarCodeData.width * 8 - 2,
            PrintDataBean.BarCodeData.height * 8 - 2,
            2
        )

        // Full-width rules at 27.5% and 42.5% of the inner height give two top bands; at height 30
        // these land at y=65 and y=101.
        command.addBar(
            5,
            ((PrintDataBean.BarCodeData.height * 8 - 2) * 0.275f).toInt(),
            PrintDataBean.BarCodeData.width * 8 - 4,
            2
        )

        command.addBar(
            5,
            ((PrintDataBean.BarCodeData.height * 8 - 2) * 0.425f).toInt(),
            PrintDataBean.BarCodeData.width * 8 - 4,
            2
        )

        // Vertical rule at 54.2% of the width, running from the lower full rule downward, splits
        // the bottom into a left text column and a right QR cell; at width 40 it sits at x=172,
        // starting at y=100.
        command.addBar(
            ((PrintDataBean.BarCodeData.width * 8 - 2) * 0.542f).toInt(),
            ((PrintDataBean.BarCodeData.height * 8 - 4) * 0.425f).toInt(),
            2,
            PrintDataBean.BarCodeData.height * 8 - 2
        )

        // Left-column rules at 68.75% and 83.75% (y=163 and 199 at height 30), each about 171 dots
        // long so they stop at the vertical rule.
        command.addBar(
            5,
            ((PrintDataBean.BarCodeData.height * 8 - 2) * 0.6875f).toInt(),
            ((PrintDataBean.BarCodeData.width * 8 - 4) * 0.542f).toInt(),
            2
        )

        command.addBar(
            5,
            ((PrintDataBean.BarCodeData.height * 8 - 2) * 0.8375f).toInt(),
            ((PrintDataBean.BarCodeData.width * 8 - 4) * 0.542f).toInt(),
            2
        )
        //绘制简体中文

        command.addText(
            10, ((PrintDataBean.BarCodeData.height * 8 - 2) * 0.275f / 2 - 12).toInt(),
            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
            LabelCommand.FONTMUL.MUL_1, String.format(
                "%s",
                if (PrintDataBean.BarCodeData.onSetting.contains("10")) {
                    // The goods name is centred in the top band, minus 12 dots; at height 30 this
                    // gives y=20. Any field not enabled in onSetting prints —— in its slot.
                    PrintDataBean.BarCodeData.goodsName
                } else "——"
            )
        )

        // 0.70000005 / 2 is the midpoint of the 27.5% and 42.5% rules, so the shop name sits in
        // the second band at y=71 for height 30.
        command.addText(
            10, ((PrintDataBean.BarCodeData.height * 8 - 2) * 0.70000005f / 2 - 12).toInt(),
            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
            LabelCommand.FONTMUL.MUL_1, String.format(
                "%s",
                if (PrintDataBean.BarCodeData.onSetting.contains("9")) {
                    PrintDataBean.BarCodeData.shopName
                } else "——"
            )
        )

        // Price caption goes 5 dots under the 42.5% rule (106 at height 30), and its value 30 dots
        // below that (136).
        command.addText(
            10, ((PrintDataBean.BarCodeData.height * 8 - 2) * 0.425f + 5).toInt(),
            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
            LabelCommand.FONTMUL.MUL_1, "售价："
        )

        command.addText(
            10, ((PrintDataBean.BarCodeData.height * 8 - 2) * 0.425f + 35).toInt(),
            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
            LabelCommand.FONTMUL.MUL_1, String.format(
                "%s",
                if (PrintDataBean.BarCodeData.onSetting.contains("12")) {
                    PrintDataBean.BarCodeData.goodsPrice
                } else "——"
            )
        )

        // Member price is centred between the 68.75% and 83.75% rules, less 12 dots: y=169 at
        // height 30.
        command.addText(
            10, ((PrintDataBean.BarCodeData.height * 8 - 2) * 1.525f / 2 - 12).toInt(),
            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
            LabelCommand.FONTMUL.MUL_1, String.format(
                "会员价：%s",
                if (PrintDataBean.BarCodeData.onSetting.contains("13")) {
                    PrintDataBean.BarCodeData.vipPrice
                } else "——"
            )
        )

        // Spec is centred between the 83.75% rule and the bottom edge: y=206 at height 30.
        command.addText(
            10, ((PrintDataBean.BarCodeData.height * 8 - 2) * (1 + 0.8375f) / 2 - 12).toInt(),
            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
            LabelCommand.FONTMUL.MUL_1, String.format(
                "规格：%s",
                if (PrintDataBean.BarCodeData.onSetting.contains("11")) {
                    PrintDataBean.BarCodeData.goodsType
                } else "——"
            )
        )
        //绘制二维码
        command.addQRCode(
            (PrintDataBean.BarCodeData.width * 8 * (1 + 0.542f) / 2 - (PrintDataBean.BarCodeData.height * 8 - 8) * 0.54 / 2).toInt(),
            (PrintDataBean.BarCodeData.height * 8 * (0.46)).toInt(),
            LabelCommand.EEC.LEVEL_H,
            4,
            LabelCommand.ROTATION.ROTATION_0,
            qrCode
        )
        //打印标签
        command.addPrint(1, 1)
        //打印标签后 蜂鸣器响
        command.addSound(2, 100)
        //打开钱箱
        command.addCashdrwer(LabelCommand.FOOT.F5, 255, 255)
        // The QR code above is placed at x = width·8·0.771 − (height·8 − 8)·0.27 and y =
        // height·8·0.46, which for 40×30 gives 184,110, just inside the right cell past the
        // vertical rule at 172. One copy is printed, with the same beep and drawer pulse as the
        // barcode labels.
        val datas = command.command

        try {
            write(PrintConstant.convertVectorByteToBytes(datas))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * A separator line is plain text, so it goes through the same size and alignment commands as
     * printText.
     */
    override fun printLine() {
        printText(PrintConstant.getFullLineText())
    }

    /**
     * Writes raw command bytes; each setting stays in force on the printer until another command
     * changes it.
     */
    override fun selectCommand(command: ByteArray?) {
        try {
            write(command)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Only context and manager are cleared; a later startJob cannot open a device until init runs
     * again.
     */
    override fun destory() {
        mContext = null
        mUsbManager = null
    }
}
