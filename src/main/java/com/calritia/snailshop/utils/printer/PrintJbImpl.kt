/*
 * Drives a Bluetooth printer through one output stream that all instances share. startJob opens a
 * socket to the given device and keeps its stream in the companion object, so it must run before
 * any print call. Each print method then writes raw bytes to that stream, and does nothing while
 * no stream is set. Text, QR codes, bitmaps and lines go out as command bytes from PrintConstant.
 * Label methods build a LabelCommand sequence from the static PrintDataBean.BarCodeData settings
 * and send its bytes in one write. IOExceptions from writing are printed and swallowed, so callers
 * get no failure signal.
 */
package com.calritia.snailshop.utils.printer

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Bitmap
import android.hardware.usb.UsbDevice

import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.bean.PrintDataBean
import com.calritia.snailshop.utils.BluetoothUtil
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.QRCodeEncoder
import com.calritia.snailshop.utils.ToastUtils
import com.snail.common.utils.ArrayUtil
import com.tools.command.EscCommand
import com.tools.command.LabelCommand

import java.io.IOException
import java.io.OutputStream

class PrintJbImpl : PrintInterface {

    companion object {
        /**
         * Lives in the companion object, so every PrintJbImpl writes to the same connection. Each
         * successful startJob replaces it. It stays null until the first connection, and every
         * writer checks it with ?.let, so print calls made before connecting are silently dropped.
         */
        private var outputStream: OutputStream? = null
    }

    /**
     * Does nothing; the connection is made only in startJob.
     */
    override fun init(context: Context) {
    }

    /**
     * Runs the interface's default startJob, which opens no connection here.
     */
    override fun startJob() {
        super.startJob()
    }

    /**
     * A null Bluetooth device returns at once, and usbDevice is never read. The previous stream is
     * closed before the new socket is requested, so only one connection is written to at a time.
     */
    override fun startJob( device: BluetoothDevice?, usbDevice: UsbDevice?) {
        if (device == null) return
        try {
            outputStream?.close()
            var socket = BluetoothUtil.getSocket(device)
            if (socket == null) {
                // On a null socket the user sees a toast. outputStream is not reassigned, so it
                // still points at the stream closed above.
                ToastUtils.showSingleToast("连接失败!")
                return;
            }
            // Saves the device name joined directly to its address under this key. A null name
            // becomes the text "null" at the front of the stored value.
            CustomApp.sp.putObject("SP_KEY_V1localBlue", device?.name + device?.address)
            outputStream = socket?.outputStream
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Empty, so the stream stays open until the next startJob closes it.
     */
    override fun endJob() {
    }

    /**
     * Empty; nothing is released here.
     */
    override fun destory() {
    }

    /**
     * Sends three writes in order: the font size command built from size, the text, then a
     * left-align command. A null text sends zero text bytes but the two commands still go out.
     * selectCommand catches its own IOExceptions, so a failed size command does not stop the text
     * write.
     */
    override fun printText(text: String?, size: Int) {
        try {
            selectCommand(PrintConstant.fontSizeSetBig(size))   //设置打印大小
            outputStream?.let {
                // Encodes in GBK. Java's encoder replaces characters that GBK cannot map instead
                // of throwing.
                val byteArray = (text ?: "").toByteArray(charset("gbk"))
                outputStream?.write(byteArray, 0, byteArray.size)
                outputStream?.flush()
            }
            selectCommand(PrintConstant.ALIGN_LEFT) //恢复左对齐
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a square QR bitmap half as wide as CustomApp.with, then sends it centred and restores
     * left alignment. For example, a with of 384 gives a 192-pixel code.
     */
    override fun printQrCode(qrCode: String?) {
        try {
            val bmp = QRCodeEncoder.syncEncodeQRCode(qrCode, CustomApp.with / 2)
            //选择对齐方式
            selectCommand(PrintConstant.ALIGN_CENTER)
            // The one-argument call takes printWidth from the default declared in PrintInterface,
            // and the bitmap is scaled to that width.
            printBitmap(bmp)
            //选择对齐方式
            selectCommand(PrintConstant.ALIGN_LEFT)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Scales the bitmap to printWidth with compressPic, turns it into printer raster bytes with
     * draw2PxPoint, and writes them as one block. It then sends PrintConstant's default
     * line-spacing command.
     */
    override fun printBitmap(bitmap: Bitmap?, printWidth: Int) {
        try {
            var width = printWidth
            val bmp: Bitmap? = PrintConstant.compressPic(bitmap, width)
            val draw2PxPoint = PrintConstant.draw2PxPoint(bmp)
            outputStream?.let {
                outputStream?.write(draw2PxPoint)
                outputStream?.flush()   // 执行打印数据
            }
            //恢复默认：
            selectCommand(PrintConstant.LINE_SPACING_DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The bitmap argument is not used. Every field comes from PrintDataBean.BarCodeData, and the
     * commands are collected in a LabelCommand before one write at the end.
     */
    override fun printProductBarCode(bitmap: Bitmap?) {
        //2.创建标签指令类
        val tsc = LabelCommand()

        //3.设置标签尺寸，按照实际尺寸设置,
        // 加入所需的标签样式
        tsc.addSize(PrintDataBean.BarCodeData.width, PrintDataBean.BarCodeData.height)

        //4.设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(3)

        //5.设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL)

        // 加入查询打印机状态
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON)

        //6.设置原点坐标
        tsc.addReference(0, 0)

        //7.撕纸模式开启
        tsc.addTear(EscCommand.ENABLE.ON)

        //8.清除打印缓冲区
        tsc.addCls();


        // Text rows stack from y = 10 in a fixed order: shop name, goods name, spec, price, member
        // price. Each row is drawn only if onSetting contains its code, "9" to "13", and each
        // drawn row moves line down 30 dots. Example: with only "9" and "12", the shop name lands
        // at 10, the price at 40 and the barcode at 70.
        var line = 10
        if ( PrintDataBean.BarCodeData.onSetting.contains("9")) {
            //9.绘制简体中文
            tsc.addText(
                30,
                line,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                String.format("%s", DefaultUtil.getString(PrintDataBean.BarCodeData.shopName))
            );
            line += 30
        }

        if ( PrintDataBean.BarCodeData.onSetting.contains("10")) {
            //9.绘制简体中文
            tsc.addText(
                30,
                line,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                String.format("%s", DefaultUtil.getString(PrintDataBean.BarCodeData.goodsName))
            );
            line += 30
        }
        if ( PrintDataBean.BarCodeData.onSetting.contains("11")) {
            //9.绘制简体中文
            tsc.addText(
                30,
                line,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                String.format("规格：%s", DefaultUtil.getString(PrintDataBean.BarCodeData.goodsType))
            );
            line += 30
        }
        if ( PrintDataBean.BarCodeData.onSetting.contains("12")) {
            //9.绘制简体中文
            tsc.addText(
                30,
                line,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                String.format("售价：%s", PrintDataBean.BarCodeData.goodsPrice)
            );
            line += 30
        }
        if ( PrintDataBean.BarCodeData.onSetting.contains("13")) {
            //9.绘制简体中文
            tsc.addText(
                30,
                line,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                String.format("会员价：%s", PrintDataBean.BarCodeData.vipPrice)
            );
            line += 30
        }


        //10.绘制条形码
        tsc.add1DBarcode(
            30, line, LabelCommand.BARCODETYPE.CODE128, 50, LabelCommand.READABEL.EANBEL,
            LabelCommand.ROTATION.ROTATION_0, DefaultUtil.getString(PrintDataBean.BarCodeData.goodsBarCode)
        )
        // 13.打印标签
        tsc.addPrint(1, PrintDataBean.BarCodeData.count);
        //14.打印标签后 蜂鸣器响
        tsc.addSound(2, 100);
        //15.发送标签开钱箱指令 如果不需要可以不填写
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        // command is a byte vector. It is converted to an array for the write, and bytes.size
        // gives the same length.
        val bytes = tsc.command
        try {
            outputStream?.let {
                outputStream?.write(PrintConstant.convertVectorByteToBytes(bytes), 0, bytes.size)
                outputStream?.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Prints one label job per entry, in list order, then replaces the list with an empty one so a
     * second call cannot reprint it. A null or empty list sends nothing and leaves the field
     * untouched.
     */
    override fun batchPrintProductBarCode() {
        if (ArrayUtil.isNotNullAndEmpty(PrintDataBean.BarCodeData.batchLabel)) {
            val batchLabelList = PrintDataBean.BarCodeData.batchLabel
            for (data in batchLabelList) {
                batchPrintBarCodeByProduct(data)
            }
            // This is reached only after the loop; an exception other than IOException from a
            // label leaves the list in place.
            PrintDataBean.BarCodeData.batchLabel = mutableListOf()
        }
    }

    /**
     * Same layout as printProductBarCode. Here the text values and copy count come from the batch
     * entry, while label size, gap and the onSetting codes still come from
     * PrintDataBean.BarCodeData.
     */
    private fun batchPrintBarCodeByProduct(batchLabel: PrintDataBean.BatchLabelData) {
        //2.创建标签指令类
        val tsc = LabelCommand()

        //3.设置标签尺寸，按照实际尺寸设置,
        // 加入所需的标签样式
        tsc.addSize(PrintDataBean.BarCodeData.width, PrintDataBean.BarCodeData.height)

        //4.设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(3)

        //5.设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL)

        // 加入查询打印机状态
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON)

        //6.设置原点坐标
        tsc.addReference(0, 0)

        //7.撕纸模式开启
        tsc.addTear(EscCommand.ENABLE.ON)

        //8.清除打印缓冲区
        tsc.addCls();


        var line = 10
        if ( PrintDataBean.BarCodeData.onSetting.contains("9")) {
            //9.绘制简体中文
            tsc.addText(
                30,
                line,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                String.format("%s", DefaultUtil.getString(batchLabel.shopName))
            );
            line += 30
        }

        if ( PrintDataBean.BarCodeData.onSetting.contains("10")) {
            //9.绘制简体中文
            tsc.addText(
                30,
                line,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                String.format("%s", DefaultUtil.getString(batchLabel.goodsName))
            );
            line += 30
        }
        if ( PrintDataBean.BarCodeData.onSetting.contains("11")) {
            //9.绘制简体中文
            tsc.addText(
                30,
                line,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                String.format("规格：%s", DefaultUtil.getString(batchLabel.goodsType))
            );
            line += 30
        }
        if ( PrintDataBean.BarCodeData.onSetting.contains("12")) {
            //9.绘制简体中文
            tsc.addText(
                30,
                line,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                String.format("售价：%s", batchLabel.goodsPrice)
            );
            line += 30
        }
        if ( PrintDataBean.BarCodeData.onSetting.contains("13")) {
            //9.绘制简体中文
            tsc.addText(
                30,
                line,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                String.format("会员价：%s", batchLabel.vipPrice)
            );
            line += 30
        }


        //10.绘制条形码
        tsc.add1DBarcode(
            30, line, LabelCommand.BARCODETYPE.CODE128, 50, LabelCommand.READABEL.EANBEL,
            LabelCommand.ROTATION.ROTATION_0, DefaultUtil.getString(batchLabel.goodsBarCode)
        )
        // 13.打印标签
        tsc.addPrint(1, batchLabel.count);
        //14.打印标签后 蜂鸣器响
        tsc.addSound(2, 100);
        //15.发送标签开钱箱指令 如果不需要可以不填写
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        val bytes = tsc.command
        try {
            outputStream?.let {
                outputStream?.write(PrintConstant.convertVectorByteToBytes(bytes), 0, bytes.size)
                outputStream?.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Draws a framed grid in dots, taking width and height units times 8. Horizontal rules sit at
     * 27.5% and 42.5% of the inner height. A vertical divider at 54.2% of the width splits the
     * lower part, and the left column has further rules at 68.75% and 83.75%. Example with width
     * 40 and height 30 (320 x 240 dots): box to (318, 238), rules at y 65 and 101, divider at x
     * 172, left rules at y 163 and 199, each 171 dots long. bitmap is not used.
     */
    override fun printProductLabel(bitmap: Bitmap?, qrCode: String?) {
        //2.创建标签指令类
        val tsc = LabelCommand()

        //3.设置标签尺寸，按照实际尺寸设置,
        // 加入所需的标签样式
        tsc.addSize(PrintDataBean.BarCodeData.width, PrintDataBean.BarCodeData.height)

        //4.设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(3)

        //5.设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL)

        // 加入查询打印机状态
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON)

        //6.设置原点坐标
        tsc.addReference(0, 0)

        //7.撕纸模式开启
        tsc.addTear(EscCommand.ENABLE.ON)

        //8.清除打印缓冲区
        tsc.addCls();

        // 绘图（箱形）
        tsc.addBox(
            5,
            2,
            (PrintDataBean.BarCodeData.width * 8) - 2,
            (PrintDataBean.BarCodeData.height * 8) - 2,
            2
        )
        // 绘制横线
        tsc.addBar(
            5,
            (((PrintDataBean.BarCodeData.height * 8) - 2) * 0.275f).toInt(),
            (PrintDataBean.BarCodeData.width * 8) - 4,
            2
        )
        // 绘制横线
        tsc.addBar(
            5,
            ((((PrintDataBean.BarCodeData.height * 8) - 2) * 0.425f).toInt()),
            (PrintDataBean.BarCodeData.width * 8) - 4,
            2
        )
        //绘制竖直条
        tsc.addBar(
            (((PrintDataBean.BarCodeData.width * 8) - 2) * 0.542f).toInt(),
            (((PrintDataBean.BarCodeData.height * 8) - 4) * 0.425f).toInt(),
            2,
            (PrintDataBean.BarCodeData.height * 8) - 2
        )

        // 绘制横线（左半部分）
        tsc.addBar(
            5,
            (((PrintDataBean.BarCodeData.height * 8) - 2) * 0.6875f).toInt(),
            (((PrintDataBean.BarCodeData.width * 8) - 4) * 0.542f).toInt(),
            2
        );
        // 绘制横线（左半部分）
        tsc.addBar(
            5,
            ((((PrintDataBean.BarCodeData.height * 8) - 2) * 0.8375f).toInt()),
            (((PrintDataBean.BarCodeData.width * 8) - 4) * 0.542f).toInt(),
            2
        )

        //9.绘制简体中文
        tsc.addText(10,
            ((((PrintDataBean.BarCodeData.height * 8) - 2) * 0.275f) / 2 - 12).toInt(),
            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
            LabelCommand.ROTATION.ROTATION_0,
            LabelCommand.FONTMUL.MUL_1,
            LabelCommand.FONTMUL.MUL_1,
            String.format(
                "%s",
                if ( PrintDataBean.BarCodeData.onSetting.contains("10")) PrintDataBean.BarCodeData.goodsName else "——"
            )
        );

        //9.绘制简体中文
        tsc.addText(
            10,
            ((((PrintDataBean.BarCodeData.height * 8) - 2) * (0.275f + 0.425f)) / 2 - 12).toInt(),
            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
            LabelCommand.ROTATION.ROTATION_0,
            LabelCommand.FONTMUL.MUL_1,
            LabelCommand.FONTMUL.MUL_1,
            String.format("%s", if ( PrintDataBean.BarCodeData.onSetting.contains("9")) PrintDataBean.BarCodeData.shopName else "——")
        );
        //9.绘制简体中文
        tsc.addText(
            10,
            (((PrintDataBean.BarCodeData.height * 8) - 2) * 0.425f + 5).toInt(),
            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
            LabelCommand.ROTATION.ROTATION_0,
            LabelCommand.FONTMUL.MUL_1,
            LabelCommand.FONTMUL.MUL_1,
            "售价："
        );
        //9.绘制简体中文
        tsc.addText(
            10,
            (((PrintDataBean.BarCodeData.height * 8) - 2) * 0.425f + 35).toInt(),
            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
            LabelCommand.ROTATION.ROTATION_0,
            LabelCommand.FONTMUL.MUL_1,
            LabelCommand.FONTMUL.MUL_1,
            String.format("%s", if ( PrintDataBean.BarCodeData.onSetting.contains("12")) PrintDataBean.BarCodeData.goodsPrice else "——")
        );

        //9.绘制简体中文
        tsc.addText(
            10,
            (((PrintDataBean.BarCodeData.height * 8) - 2) * 1.525f / 2 - 12).toInt(),
            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
            LabelCommand.ROTATION.ROTATION_0,
            LabelCommand.FONTMUL.MUL_1,
            LabelCommand.FONTMUL.MUL_1,
            String.format("会员价：%s",  if ( PrintDataBean.BarCodeData.onSetting.contains("13")) PrintDataBean.BarCodeData.vipPrice else "——")
        );
        //9.绘制简体中文
        tsc.addText(
            10, (((PrintDataBean.BarCodeData.height * 8) - 2).toFloat() * (0.8375f + 1f) / 2 - 12).toInt(),
            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
            LabelCommand.ROTATION.ROTATION_0,
            LabelCommand.FONTMUL.MUL_1,
            LabelCommand.FONTMUL.MUL_1,
            String.format("规格：%s",  if ( PrintDataBean.BarCodeData.onSetting.contains("11")) PrintDataBean.BarCodeData.goodsType else "——")
        );

        //11.绘制二维码
        tsc.addQRCode((((PrintDataBean.BarCodeData.width * 8 * (1f + 0.542f)) / 2) - (((((PrintDataBean.BarCodeData.height * 8) - 8) * 0.54))/2)).toInt(), ((PrintDataBean.BarCodeData.height * 8) * 0.46).toInt(), LabelCommand.EEC.LEVEL_H, 4, LabelCommand.ROTATION.ROTATION_0, qrCode);
        // 13.打印标签
        tsc.addPrint(1, 1);
        //14.打印标签后 蜂鸣器响
        tsc.addSound(2, 100);
        //15.发送标签开钱箱指令 如果不需要可以不填写
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        val bytes = tsc.command
        try {
            outputStream?.let {
                outputStream?.write(PrintConstant.convertVectorByteToBytes(bytes), 0, bytes.size)
                outputStream?.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The one-argument call uses the size default declared in PrintInterface, so the line gets
     * whatever font size that default selects.
     */
    override fun printLine() {
        printText(PrintConstant.getFullLineText())
    }

    /**
     * Writes the given bytes unchanged and flushes them at once, so each command reaches the
     * printer before the next write. It is a no-op while no stream is connected.
     */
    override fun selectCommand(command: ByteArray?) {
        try {
            outputStream?.let {
                outputStream?.write(command)
                outputStream?.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}
