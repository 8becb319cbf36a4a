/*
 * Builds ESC/POS byte commands and receipt text for thermal printers. It holds fixed commands for
 * reset, alignment, bold and character size, and text helpers that lay out separator, two-column
 * and three-column rows by GB2312 byte width. The text helpers read mutable line widths, which are
 * set from the stored receipt size when the object first loads and again on each resetPagerSize
 * call. Images go through compressPic, which scales them onto a white canvas, then draw2PxPoint,
 * which dithers them to pure black and white and packs them into 24-dot-high strips ready to send.
 */
package com.calritia.snailshop.utils.printer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.calritia.snailshop.utils.Arith
import com.snail.shop.common.util.UserHelper
import java.nio.charset.Charset
import java.util.Vector
import kotlin.math.ceil

/**
 * A singleton, so is80 and the three width fields are global state: every caller sees the values
 * from the last load or resetPagerSize.
 */
object PrintConstant {
    const val HT: Byte = 9
    const val LF: Byte = 10
    const val CR: Byte = 13
    const val ESC: Byte = 27       //换码
    const val FS: Byte = 28        //文本分隔符
    const val GS: Byte = 29        //组分隔符
    const val DLE: Byte = 16       //数据连接换码
    const val EOT: Byte = 4        //传输结束
    const val ENQ: Byte = 5        //查询一个站点
    const val SP: Byte = 32        //空格
    const val FF: Byte = 12        //走纸控制（打印并回到标准模式（在页模式下） ）
    const val CAN: Byte = 24        //作废（页模式下取消打印数据 ）


    /**
     * 初始化
     */
    val RESET = byteArrayOf(ESC, '@'.toByte())

    /**
     * 左对齐
     */
    val ALIGN_LEFT = byteArrayOf(ESC, 0x61, 0x00)

    /**
     * 中间对齐
     */
    val ALIGN_CENTER = byteArrayOf(ESC, 0x61, 0x01)

    /**
     * 右对齐
     */
    val ALIGN_RIGHT = byteArrayOf(ESC, 0x61, 0x02)

    /**
     * 选择加粗模式
     */
    val BOLD = byteArrayOf(ESC, 0x45, 0x01)

    /**
     * 取消加粗模式
     */
    val BOLD_CANCEL = byteArrayOf(ESC, 0x45, 0x00)

    /**
     * 宽高加倍
     */
    val DOUBLE_HEIGHT_WIDTH = byteArrayOf(GS, 0x21, 0x11)

    /**
     * 宽加倍
     */
    val DOUBLE_WIDTH = byteArrayOf(GS, 0x21, 0x10)

    /**
     * 高加倍
     */
    val DOUBLE_HEIGHT = byteArrayOf(GS, 0x21, 0x01)

    /**
     * GS ! with 0 returns characters to standard size, undoing DOUBLE_HEIGHT_WIDTH, DOUBLE_WIDTH
     * or DOUBLE_HEIGHT.
     */
    val NORMAL = byteArrayOf(GS, 0x21, 0x00)

    /**
     * 设置默认行间距
     */
    val LINE_SPACING_DEFAULT = byteArrayOf(ESC, '2'.toByte())

    /**
     * 打印的行字符宽度
     */
    var is80 = "80" == UserHelper.getReceiptSize()
    /**
     * Widths are counted in GB2312 bytes, not characters, so a Chinese character takes two
     * columns. In both modes LEFT_LENGTH + RIGHT_LENGTH equals LINE_BYTE_SIZE (24 + 20 = 44, 20 +
     * 12 = 32).
     */
    private var LINE_BYTE_SIZE = if (is80) 44 else 32
    /**
     * Column that getThreeColText centres its middle text on.
     */
    private var LEFT_LENGTH = if (is80) 24 else 20
    private var RIGHT_LENGTH = if (is80) 20 else 12

    /**
     * Call this after the stored receipt size changes. Otherwise the layout helpers keep the
     * widths read when the object loaded.
     */
    fun resetPagerSize() {
        is80 = "80" == UserHelper.getReceiptSize()
        LINE_BYTE_SIZE = if (is80) 44 else 32
        LEFT_LENGTH = if (is80) 24 else 20
        RIGHT_LENGTH = if (is80) 20 else 12
    }

    const val SEPARATOR = "$"

    /**
     * 按GB2312编码计算字符串的字节长度
     */
    private fun getBytesLength(msg: String): Int {
        // ASCII encodes to one byte and GB2312 Chinese to two, so the byte count serves as the
        // printed column count.
        return msg.toByteArray(Charset.forName("GB2312")).size
    }

    /**
     * 获取一行的分隔线
     *
     * @return 分隔线
     */
    fun getFullLineText(): String {
        // Gives LINE_BYTE_SIZE dashes and a newline, for example 32 dashes on the narrow paper.
        val sb = StringBuilder()
        for (i in 0 until LINE_BYTE_SIZE) {
            sb.append("-")
        }
        sb.append("\n")
        return sb.toString()
    }

    /**
     * a row of fix words printing \n auto at the row end
     *
     * @param leftText  the left row of the text
     * @param rightText the right row of the text
     * @return
     */
    fun getTwoColText(leftText: String?, rightText: String?): String {
        val sb = StringBuilder()
        if (leftText != null && rightText != null) {
            // "X1234" is 5 bytes, so a left text longer than LINE_BYTE_SIZE - 5 leaves too little
            // room for the right text on the same line.
            val leftCharLength: Int = getBytesLength("X1234")
            val leftTextLength: Int = getBytesLength(leftText)
            val rightTextLength: Int = getBytesLength(rightText)
            sb.append(leftText)
            // 计算两侧文字中间的空格
            if (leftTextLength > LINE_BYTE_SIZE - leftCharLength) {
                var marginBetweenMiddleAndRight: Int
                // A left text wider than the line is taken to wrap once. Here 2 * LINE_BYTE_SIZE -
                // left is the room left on its second line, and the right text is padded to end
                // there.
                if (leftTextLength > LINE_BYTE_SIZE) {
                    marginBetweenMiddleAndRight = LINE_BYTE_SIZE * 2 - leftTextLength
                } else {
                    // Otherwise the right text is pushed to its own line and right-aligned: with
                    // LINE_BYTE_SIZE 32 and "12.50" it gets 27 spaces.
                    sb.append("\n")
                    marginBetweenMiddleAndRight = LINE_BYTE_SIZE
                }
                marginBetweenMiddleAndRight -= rightTextLength
                // When the margin is zero or negative the loop does not run, and the texts touch
                // or overflow.
                for (i in 0 until marginBetweenMiddleAndRight) {
                    sb.append(" ")
                }
            } else {
                // Example at 32 bytes: "Total" (5) and "12.50" (5) give 22 spaces, so the row is
                // exactly 32 bytes.
                val marginBetweenMiddleAndRight = LINE_BYTE_SIZE - leftTextLength - rightTextLength
                for (i in 0 until marginBetweenMiddleAndRight) {
                    sb.append(" ")
                }
            }
            sb.append(rightText + "\n")
            return sb.toString()
        }
        // Returned in place of a row when either text is null. It has no trailing newline.
        return "——"
    }

    /**
     * a row of rolling words printing \n auto at the row end
     *
     * @param leftText   the left row of the text
     * @param middleText the middle row of the text
     * @param rightText  the right row of the text
     * @return
     */
    fun getThreeColText(leftText: String?, middleText: String?, rightText: String?): String {
        val sb = StringBuilder()
        if (leftText != null && middleText != null && rightText != null) {
            // Eight Chinese characters make 16 bytes, the widest left text that stays on the same
            // line as the middle and right texts.
            val leftCharLength: Int = getBytesLength("一二三四五六七八")
            val leftTextLength: Int = getBytesLength(leftText)
            val middleTextLength: Int = getBytesLength(middleText)
            val rightTextLength: Int = getBytesLength(rightText)
            var marginBetweenLeftAndMiddle: Int
            sb.append(leftText)

            // 计算左侧文字和中间文字的空格
            if (leftTextLength > leftCharLength) {
                // A left text wider than the whole line is taken to wrap once. The middle text
                // then starts a new line, centred on LEFT_LENGTH.
                if (leftTextLength > LINE_BYTE_SIZE) {
                    marginBetweenLeftAndMiddle =
                        LEFT_LENGTH - middleTextLength / 2
                    sb.append("\n")
                } else {
                    // The left text is first padded to the full line width, then the middle text
                    // moves to the next line.
                    marginBetweenLeftAndMiddle = LINE_BYTE_SIZE - leftTextLength
                    for (i in 0 until marginBetweenLeftAndMiddle) {
                        sb.append(" ")
                    }
                    sb.append("\n")
                    marginBetweenLeftAndMiddle = LEFT_LENGTH - middleTextLength / 2
                }
                for (i in 0 until marginBetweenLeftAndMiddle) {
                    sb.append(" ")
                }
            } else {
                // Example at 32 bytes: "Rice" (4) and middle "x2" (2) give 20 - 4 - 1 = 15 spaces,
                // so the middle text sits at columns 19 to 20, around LEFT_LENGTH.
                marginBetweenLeftAndMiddle = LEFT_LENGTH - leftTextLength - middleTextLength / 2
                for (i in 0 until marginBetweenLeftAndMiddle) {
                    sb.append(" ")
                }
            }
            sb.append(middleText)
            val marginBetweenMiddleAndRight =
                RIGHT_LENGTH - middleTextLength / 2 - rightTextLength
            for (i in 0 until marginBetweenMiddleAndRight) {
                sb.append(" ")
            }
            // Drops the last appended character before adding the right text. In the example that
            // is one space, so the row is 4 + 15 + 2 + 6 + 4 = 31 bytes, and no newline is added.
            sb.delete(sb.length - 1, sb.length).append(rightText)
            return sb.toString()
        }
        return "——"
    }

    /**
     * 设置字体大小
     *
     * @param num 字体大小，2至8对应放大的字号，其他值为默认大小
     */
    fun fontSizeSetBig(num: Int): ByteArray {
        // Every result starts with GS ! (29, 33), like NORMAL and the DOUBLE_* commands. Any num
        // outside 2 to 8, including 1, gives the same bytes as NORMAL.
        return when (num) {
            2 -> byteArrayOf(29, 33, 1)
            3 -> byteArrayOf(29, 33, 34)
            4 -> byteArrayOf(29, 33, 51)
            5 -> byteArrayOf(29, 33, 68)
            6 -> byteArrayOf(29, 33, 85)
            7 -> byteArrayOf(29, 33, 102)
            8 -> byteArrayOf(29, 33, 119)
            else -> byteArrayOf(29, 33, 0)
        }
    }

    fun compressPic(bitmap: Bitmap?, printWidth: Int = 240): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val bmpWidth = bitmap.width
        val bmpHeight = bitmap.height

        val printHeight = Arith.mul(Arith.div(printWidth.toDouble(), bmpWidth.toDouble()), bmpHeight.toDouble()).toInt()
        // The canvas is filled white before drawing. Left transparent, its pixels would read as 0,
        // giving gray 0, and would print as black dots.
        val bitmapOld = Bitmap.createBitmap(printWidth, printHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmapOld)
        canvas.drawColor(Color.WHITE)
        val src = Rect(0, 0, bmpWidth, bmpHeight)
        val dst = Rect(0, 0, printWidth, printHeight)
        // The whole source rectangle is stretched into printWidth by printHeight.
        canvas.drawBitmap(bitmap, src, dst, null)
        return bitmapOld
    }

    /**
     * @param x   indicator
     * @param y   bm indicator
     * @param bit black and white binary
     * @return only white and black value
     */
    fun px2Byte(x: Int, y: Int, bit: Bitmap): Byte {
        var color = 0
        // Coordinates past the bitmap give 0, no dot. This pads the last 24-dot strip when the
        // height is not a multiple of 24.
        if (x < bit.width && y < bit.height) {
            val pixelColor = bit.getPixel(x, y)
            val red: Int = pixelColor and 0x00ff0000 shr 16
            val green: Int = pixelColor and 0x0000ff00 shr 8
            val blue: Int = pixelColor and 0x000000ff
            val gray: Int = rgb2Gray(red, green, blue)
            // Example: pure red (255, 0, 0) has gray 76, below 128, so it prints as a dot (1).
            if (gray < 128) {
                color = 1
            } else {
                color = 0
            }
        }
        return color.toByte()
    }

    /**
     * @param bmpRes source bm
     * @return white and black binary refer to the original bm
     */
    fun draw2PxPoint(bmpRes: Bitmap?): ByteArray? {
        if (bmpRes == null) {
            return null
        }
        val bmp = convertGreyImgByFloyd(bmpRes)
        var rs = 0

        // 每次打印24点高的一条
        val expHeight = bmp.height.toFloat()
        val expHigh = 24f
        // Example: height 100 gives ceil(100 / 24) = 5 strips. With width 240, size = 3 + 5 * 726
        // = 3633 bytes, and rows 100 to 119 are white padding.
        val imageLines = ceil((expHeight / expHigh).toDouble()).toInt()

        // Three bytes per column in each 24-dot strip, plus each strip's header and line feed and
        // the leading line-spacing command.
        val size = 3 + imageLines * (bmp.width * 3 + 6)
        val codecontent = ByteArray(size)

        // ESC 3 0 sets line spacing to zero so the strips print with no gap between them.
        codecontent[rs++] = 0x1B
        codecontent[rs++] = 0x33
        codecontent[rs++] = 0x00
        var truthHeightBit: Int
        var j = 0
        while (j < imageLines) {
            // ESC * 33 selects 24-dot double-density bit-image mode, followed by the column count
            // as low and high bytes.
            codecontent[rs++] = 0x1B
            codecontent[rs++] = 0x2A
            codecontent[rs++] = 0x21
            codecontent[rs++] = (bmp.width % 256).toByte() // nL
            codecontent[rs++] = (bmp.width / 256).toByte() // nH
            for (i in 0 until bmp.width) {
                var k = 0
                while (k < 3) {
                    for (b in 0..7) {
                        truthHeightBit = j * 24 + k * 8 + b
                        val m = px2Byte(i, truthHeightBit, bmp)
                        // Doubling and adding shifts the byte left and appends the new bit. It
                        // starts from the zeroed array, so after 8 passes the top pixel is the
                        // most significant bit.
                        codecontent[rs] = (codecontent[rs] + codecontent[rs] + m).toByte()
                    }
                    rs++
                    k++
                }
            }
            // The line feed prints the strip and advances past it.
            codecontent[rs++] = 0x0A
            j++
        }
        return codecontent
    }

    private fun convertGreyImgByFloyd(img: Bitmap): Bitmap {
        val width = img.width //获取位图的宽
        val height = img.height //获取位图的高
        val pixels = IntArray(width * height) //通过位图的大小创建像素点数组
        img.getPixels(pixels, 0, width, 0, 0, width, height)
        val gray = IntArray(height * width)
        for (i in 0 until height) {
            for (j in 0 until width) {
                // Only the red channel is taken as the gray level.
                gray[i * width + j] = pixels[i * width + j] and 0x00FF0000 shr 16
            }
        }
        for (i in 0 until height) {
            for (j in 0 until width) {
                var g = gray[i * width + j]
                // Floyd-style error diffusion. At 128 or above the pixel turns white and its error
                // g - 255 is negative; below that it turns black and carries g.
                if (g >= 128) {
                    pixels[i * width + j] = -0x1
                    g -= 255
                } else {
                    pixels[i * width + j] = -0x1000000
                }
                if (j < width - 1 && i < height - 1) {
                    // The error spreads 3/8 right, 3/8 down and 1/4 diagonally. Example: g = 200
                    // gives error -55, so the right and lower pixels each get -20 (integer
                    // division) and the diagonal one gets -13.
                    gray[i * width + j + 1] += 3 * g / 8
                    gray[(i + 1) * width + j] += 3 * g / 8
                    gray[(i + 1) * width + j + 1] += g / 4
                } else if (j == width - 1 && i < height - 1) {   //右侧边界处理
                    gray[(i + 1) * width + j] += 3 * g / 8
                } else if (j < width - 1 && i == height - 1) {   //底部边界处理
                    gray[i * width + j + 1] += g / 4
                }
            }
        }
        // The pixels are only opaque white (-0x1) or opaque black (-0x1000000), so RGB_565 keeps
        // them exactly.
        val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        newBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return newBitmap
    }

    /**
     * @param red   red value
     * @param green green value
     * @param blue  blue value
     * @return GRAY
     */
    private fun rgb2Gray(red: Int, green: Int, blue: Int): Int {
        // Standard luma weights, so green counts most toward brightness.
        return (0.299 * red + 0.587 * green + 0.114 * blue).toInt() // gray
    }

    // 取前8个字符
    fun sub8Length(sourceString: String): String {
        // Cuts by characters, not bytes, so 8 Chinese characters give 16 printed columns.
        return if (sourceString.length > 8) {
            sourceString.substring(0, 8)
        } else {
            sourceString
        }
    }

    const val MEAL_NAME_MAX_LENGTH = 8
    const val LEFT_TEXT_MAX_LENGTH = 8

    fun convertVectorByteToBytes(data: Vector<Byte>): ByteArray? {
        // An empty vector gives an empty array, never null.
        val sendData = ByteArray(data.size)
        if (data.size > 0) {
            for (i in sendData.indices) {
                sendData[i] = data[i] as Byte
            }
        }
        return sendData
    }
}
