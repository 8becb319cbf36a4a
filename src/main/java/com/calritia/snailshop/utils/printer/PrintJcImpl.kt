/*
 * Drives a label printer through JCPrintApi, acting both as the source of print data and as the
 * SDK's callback target. startJob resets the job state, picks density, scale factor and offsets
 * from the Bluetooth name prefix, and opens the printer. A print method then appends label JSON
 * pages to jsonList, with matching settings JSON in infoList, and calls startPrintJob. The SDK
 * pulls pages through onBufferFree, which commits slices of both lists, and onProgress ends the
 * job once the last page and copy are reported. onError flags the job so that no more pages are
 * committed.
 */
package com.calritia.snailshop.utils.printer

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Bitmap
import android.hardware.usb.UsbDevice
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.bean.PrintDataBean
import com.calritia.snailshop.utils.BitmapUtils
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.ToastUtils
import com.melbebex.www.jcprintersdk.JCPrintApi
import com.melbebex.www.jcprintersdk.callback.Callback
import com.melbebex.www.jcprintersdk.callback.PrintCallback
import com.hjq.gson.factory.GsonFactory

/**
 * 京呈打印机
 */
class PrintJcImpl : PrintInterface, Callback, PrintCallback {
    /**
     * Gets the SDK singleton with this object registered for the callbacks, so the connection,
     * progress and buffer events all arrive here.
     */
    private var jcApi: JCPrintApi? = null
    private var isCancel = false
    private var isError = false
    /**
     * Holds one label JSON per page; index i pairs with infoList[i], and onBufferFree commits both
     * lists over the same range.
     */
    private val jsonList = ArrayList<String>()
    private val infoList = ArrayList<String>()
    /**
     * pageCount is the number of distinct label pages and quantity the copies of each; onProgress
     * compares both against the SDK's indices to detect the end of the job.
     */
    private var pageCount = 1
    private var quantity = 1
    private var totalQuantity = 1
    private var printMode = 1
    private var bitmap: Bitmap? = null
    private var density = 3
    private var paperType = 1
    /**
     * Scale factor passed with each page's settings; startJob sets it to 11.81 or 8.0 depending on
     * the model prefix.
     */
    private var printMultiple = 8.0
    /**
     * Number of pages already handed to the SDK; startJob resets it to 0, and onBufferFree
     * advances it.
     */
    private var currentPrintCount = 1
    private var horizontalOffset = 0
    private var verticalOffset = 0

    override fun init(context: Context) {
        jcApi = JCPrintApi.getInstance(this).apply {
            init(context.applicationContext as Application)
            initImageProcessingDefault("", "")
        }
    }

    /**
     * 开始打印任务
     */
    override fun startJob(
        device: BluetoothDevice?,
        usbDevice: UsbDevice?
    ) {
        // Without a Bluetooth device nothing is reset or opened, so a USB-only call does nothing
        // here.
        device ?: return
        isError = false
        isCancel = false
        currentPrintCount = 0
        totalQuantity = 1
        jsonList.clear()
        infoList.clear()

        // 获取蓝牙设备名字
        val btName = device.name ?: ""
        // Prefixes B3S, B21, B203 and B1 get density 3, and every other name gets 8.
        density =
            if (btName.startsWith("B3S")
                || btName.startsWith("B21")
                || btName.startsWith("B203")
                || btName.startsWith("B1")
            ) {
                3
            } else {
                8
            }
        printMultiple =
            if (btName.startsWith("B32")
                || btName.startsWith("Z401")
                || btName.startsWith("T8")
            ) {
                11.81
            } else {
                8.0
            }
        // Only B3S names get a nonzero offset, and every other name clears it back to 0 so a
        // previous device's offsets don't carry over.
        if (btName.startsWith("B3S")) {
            horizontalOffset = 1
            verticalOffset = -2
        } else {
            horizontalOffset = 0
            verticalOffset = 0
        }


        jcApi?.openPrinterByAddress(device.address)
        // Remembers the last connected printer as the name followed by the address.
        CustomApp.sp.putObject(
            "SP_KEY_V1localBlue",
            device.name + device.address
        )
    }

    /**
     * 按照产品数量打印条码
     */
    override fun printProductBarCode(bitmap: Bitmap?) {
        this.bitmap = bitmap
        // Prints one page repeated count times; for example, a count of 4 gives pageCount 1,
        // quantity 4 and totalQuantity 4.
        pageCount = 1
        quantity = PrintDataBean.BarCodeData.count
        totalQuantity = pageCount * quantity
        jcApi?.setTotalQuantityOfPrints(totalQuantity)
        val info =
            JcPrintInfo.PrinterImageProcessingInfo(
                PrintDataBean.BarCodeData.width,
                PrintDataBean.BarCodeData.height,
                quantity,
                printMultiple,
                verticalOffset = verticalOffset,
                horizontalOffset = horizontalOffset
            )
        val json = GsonFactory.getSingletonGson().toJson(JcPrintInfo(info))
        infoList.add(json)

        // 按照设置的宽高初始化画板
        jcApi?.drawEmptyLabel(
            PrintDataBean.BarCodeData.width,
            PrintDataBean.BarCodeData.height,
            0,
            ""
        )
        // 将图片转成base64
        val imgData = BitmapUtils.bitmapToBase64(bitmap)
        // Removes any double quotes so that only the bare base64 text reaches the SDK.
        val imgBase64 = imgData.replace("\"", "")
        // 绘制图片  参数: 图片 base64(必须) ,x坐标 (必须), y坐标(必须), 图片宽度 (必须 mm), 图片高度(必须 mm ), 旋转角度 默认为0 , 缩放方式 默认 1， 不透明度 默认0-255
        jcApi?.drawLabelImage(
            imgBase64, 0f, 0f, PrintDataBean.BarCodeData.width, PrintDataBean.BarCodeData.height, 0,
            1, 127f
        )
        // 获取标签生成的json数据
        val json1String = jcApi?.generateLabelJson() ?: byteArrayOf()
        jsonList.add(String(json1String))
        // 开始打印任务 参数：  浓度，标签类型(间隙标签 默认为 1），打印模式(默认 1)，
        jcApi?.startPrintJob(density, paperType, printMode, this)
    }


    /**
     * 批量打印产品条码
     */
    override fun batchPrintProductBarCode() {
        // This printer has no batch barcode path; the user is only shown a toast.
        ToastUtils.showSingleLongToast("请连接其他设备批量打印条码")
    }

    /**
     * 按照二维码数量打印二维码
     */
    override fun printProductLabel(bitmap: Bitmap?, qrCode: String?) {
        // 上次打印完成回调时，修改记录数
        if (PrintDataBean.BarCodeData.qrCodeCount == 0) {
            // The setup runs only while qrCodeCount is 0, so only the first call of a batch sets
            // the totals, with one copy of each of count pages.
            this.bitmap = bitmap
            pageCount = PrintDataBean.BarCodeData.count
            quantity = 1
            totalQuantity = pageCount * quantity
            jcApi?.setTotalQuantityOfPrints(totalQuantity)
        }
        val info = JcPrintInfo.PrinterImageProcessingInfo(
            PrintDataBean.BarCodeData.width,
            PrintDataBean.BarCodeData.height,
            quantity,
            printMultiple,
            verticalOffset = verticalOffset,
            horizontalOffset = horizontalOffset
        )
        val json = GsonFactory.getSingletonGson().toJson(JcPrintInfo(info))
        infoList.add(json)

        // Each call adds exactly one page built for the QR code at the current qrCodeCount index.
        jsonList.add(getProductCodeJson(bitmap, PrintDataBean.BarCodeData.qrCodes[PrintDataBean.BarCodeData.qrCodeCount]))
        // The job starts only after the page for the last qrCodes entry has been appended, so all
        // pages are buffered before the SDK asks for them.
        if (PrintDataBean.BarCodeData.qrCodeCount == PrintDataBean.BarCodeData.qrCodes.size - 1) {
            // 开始打印任务 参数：  浓度，标签类型(间隙标签 默认为 1），打印模式(默认 1)，
            jcApi?.startPrintJob(density, paperType, printMode, this)
        }
    }

    /**
     * Draws the shared background image with a QR code over it on a fresh canvas, then returns the
     * canvas serialised as JSON.
     */
    private fun getProductCodeJson(bitmap: Bitmap?, qrCode: String?): String {
        // 按照设置的宽高初始化画板
        jcApi?.drawEmptyLabel(
            PrintDataBean.BarCodeData.width,
            PrintDataBean.BarCodeData.height,
            0, ""
        )

        // 将图片转成base64
        val imgData = BitmapUtils.bitmapToBase64(bitmap)
        val imgBase64 = imgData.replace("\"", "")
        // 绘制图片  参数: 图片 base64(必须) ,x坐标 (必须), y坐标(必须), 图片宽度 (必须 mm), 图片高度(必须 mm ), 旋转角度 默认为0 , 缩放方式 默认 1， 不透明度 默认0-255
        jcApi?.drawLabelImage(
            imgBase64, 0f, 0f, PrintDataBean.BarCodeData.width, PrintDataBean.BarCodeData.height, 0,
            1, 127f
        )
        // 绘制二维码
        val size = PrintDataBean.BarCodeData.height * 0.47f
        // x centres the square in a span of 0.408 × width that starts at 0.542 × width; y works
        // out to height × 0.46, because height × 0.47 − size is 0.
        jcApi?.drawLabelQrCode(
            (PrintDataBean.BarCodeData.width * 0.542 + (PrintDataBean.BarCodeData.width * 0.4079999999999999 - size) / 2.toDouble()).toFloat(),
            (PrintDataBean.BarCodeData.height * 0.46 + (PrintDataBean.BarCodeData.height * 0.47 - size) / 2.toDouble()).toFloat(),
            size,
            size,
            qrCode,
            31,
            0
        )


        val json1String = jcApi?.generateLabelJson() ?: byteArrayOf()
        return String(json1String)
    }

    /**
     * 打印进度回调
     */
    override fun onProgress(pageIndex: Int, quantityIndex: Int, hashMap: HashMap<String, Any?>) {
        // The SDK reports 1-based indices, so the job ends when the last page's last copy is
        // reported, e.g. page 1 and copy 4 for a four-copy barcode.
        if (pageIndex == pageCount && quantity == quantityIndex) {
            // 结束打印
            jcApi?.endJob()
            bitmap = null
            // Resetting qrCodeCount lets the next printProductLabel batch run its setup again.
            PrintDataBean.BarCodeData.qrCodeCount = 0
        }
    }

    /**
     * 打印错误
     */
    override fun onError(errorCode: Int, printState: Int) {
        // Maps the SDK code to a message for the log; unknown codes log an empty string.
        val error = when (errorCode) {
            1 -> "盒盖打开"
            2 -> "缺纸"
            3 -> "电量不足"
            4 -> "电池异常"
            5 -> "手动停止"
            6 -> "数据错误"
            7 -> "温度过高"
            8 -> "出纸异常"
            9 -> "正在打印"
            10 -> "没有检测到打印头"
            11 -> "环境温度过低"
            12 -> "打印头未锁紧"
            13 -> "未检测到碳带"
            14 -> "不匹配的碳带"
            15 -> "用完的碳带"
            16 -> "不支持的纸张类型"
            17 -> "纸张类型设置失败"
            18 -> "打印模式设置失败"
            19 -> "设置浓度失败"
            20 -> "写入rfid失败"
            21 -> "边距设置失败"
            22 -> "通讯异常"
            23 -> "打印机连接断开"
            24 -> "画板参数错误"
            25 -> "旋转角度错误"
            26 -> "json参数错误"
            27 -> "出纸异常(B3S)"
            28 -> "检查纸张类型"
            29 -> "RFID标签未进行写入操作"
            30 -> "不支持浓度设置"
            31 -> "不支持的打印模式"
            else -> ""
        }
        DebugTips.e(error)
        // Setting the flag stops onBufferFree from committing any further pages for this job.
        isError = true
    }

    /***
     * 取消打印任务
     */
    override fun onCancelJob(isSuccess: Boolean) {
        isCancel = true
    }

    /**
     * 空闲回调，按缓存区空闲数量提交尚未提交的打印数据
     */
    override fun onBufferFree(pageIndex: Int, bufferSize: Int) {
        // Ignores requests after an error or for a page index beyond the job's page count.
        if (isError || pageIndex > pageCount) return
        DebugTips.d(
            "测试-空闲数据回调-数据生成判断-总页数 $pageCount" +
                    ",已生成页数:" + currentPrintCount +
                    ",空闲回调数据长度：$bufferSize"
        )
        if (currentPrintCount < pageCount) {
            // Commits only as many pages as the buffer can take; for example, with 5 pages and a
            // buffer of 3, pages 0–2 go now and 3–4 on the next callback.
            val dataCount = minOf(pageCount - currentPrintCount, bufferSize)
            jcApi?.apply {
                commitData(
                    jsonList.subList(
                        currentPrintCount, currentPrintCount + dataCount),
                    infoList.subList(currentPrintCount, currentPrintCount + dataCount)
                )
            }
            currentPrintCount += dataCount
        }
    }

    override fun onDisConnect() {

    }

    override fun onElectricityChange(powerLevel: Int) {

    }

    override fun onCoverStatus(coverStatus: Int) {

    }

    override fun onHeartDisConnect() {

    }

    override fun onFirmErrors() {

    }

    override fun onRfidReadStatus(rfidReadStatus: Int) {

    }

    override fun onPrinterIsFree(freeState: Int) {

    }

    override fun onPaperStatus(paperStatus: Int) {

    }

    override fun onError(errorCode: Int) {

    }

    override fun onConnectSuccess(deviceAddress: String) {

    }

    override fun selectCommand(command: ByteArray?) {

    }

    override fun endJob() {

    }

    override fun printText(
        text: String?,
        size: Int
    ) {

    }

    override fun printBitmap(
        bitmap: Bitmap?,
        printWidth: Int
    ) {

    }

    override fun printQrCode(qrCode: String?) {

    }

    override fun printLine() {

    }

    override fun destory() {


    }
}
