/*
 * Builds ESC/POS byte streams for a receipt printer whose line holds 32 bytes. Small factory
 * methods each return a new command array (reset, line feeds, underline, bold, alignment, tab
 * stop, character size, feed-and-cut), and byteMerger joins arrays into one stream. Text is
 * encoded as GB2312, where a Chinese character takes two bytes, so every column width is measured
 * in bytes rather than characters. generateData reads order, shop and cashier data from static
 * fields of CustomApp and lays out a header, an item table, totals, an optional once-card section
 * and a footer. It returns the whole receipt as one array, or null if the encoding fails.
 */
package com.calritia.snailshop.utils;

import android.util.Log;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.dataBean.OnceCardMsg;
import com.calritia.snailshop.dataBean.ProductsMsg;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class ESCUtil {

	/**
	 * ASCII control codes that start ESC/POS commands or act as printer controls.
	 */
	public final static byte HT = 0x09;// 水平制表
	public final static byte LF = 10;
	public final static byte CR = 13;
	public final static byte ESC = 27;// 换码
	public final static byte DLE = 16;// 数据链路转义
	public final static byte GS = 29;
	public final static byte FS = 28;// 文件分隔符
	public final static byte CAN = 24;// 作废
	public final static byte EOT = 4;
	public final static byte ENQ = 5;
	public final static byte SP = 32;// 空格
	public final static byte FF = 12;// 打印并回到标准模式（在页模式下）

	/**
	 * One line holds 32 bytes: 32 ASCII characters or 16 Chinese characters. All padding and the
	 * dashed separator are sized against this value.
	 */
	public final static int LINE_BYTE_SIZE = 32;// 32 Bytes

	private static final String SEPARATOR = "$";// 分隔符

	/**
	 * Scratch buffer reused by printTitle, which empties it at the start of each call.
	 */
	private static StringBuffer sb = new StringBuffer();

	/**
	 * Returns the title with enough leading spaces to centre it on a 32-byte line. Example: a
	 * four-character Chinese title is 8 bytes, so (32 - 8) / 2 = 12 spaces. Integer division drops
	 * an odd leftover byte, and a title of 31 bytes or more gets no padding because the loop bound
	 * is zero or less.
	 */
	public static String printTitle(String title) {

		// 删除缓存中的字符
		sb.delete(0, sb.length());
		// 计算要前补的空格
		for (int i = 0; i < (LINE_BYTE_SIZE - title.getBytes(Charset.forName("GB2312")).length) / 2; ++i) {
			sb.append(" ");
		}
		sb.append(title);

		return sb.toString();
	}

	/**
	 * 返回最长字符串的byte长度 两个中文占4Bytes
	 */
	private static int getMaxLength(Object[] msgs) {
		// Starts at 0, so an empty array yields 0. Each element is measured through toString(), so
		// a null element throws.
		int max = 0;
		for (Object oo : msgs) {
			int tmp = getBytesLength(oo.toString());
			if (tmp > max) {
				max = tmp;
			}
		}
		return max;
	}

	private static int getBytesLength(String msg) {
		// GB2312 byte length, where ASCII counts 1 and each Chinese character counts 2; all column
		// arithmetic below uses it.
		return msg.getBytes(Charset.forName("GB2312")).length;
	}

	/**
	 * 打印初始化
	 */
	public static byte[] init_printer() {
		// ESC @ resets the printer to its power-on settings and clears earlier modes.
		byte[] result = new byte[2];
		result[0] = ESC;
		result[1] = 0x40;
		return result;
	}

	/**
	 * 打印并换行（新行）
	 */
	public static byte[] nextLine(int lineNum) {
		// One LF per requested line. A count of 0 gives an empty array, and a negative count
		// throws NegativeArraySizeException.
		byte[] result = new byte[lineNum];
		for (int i = 0; i < lineNum; ++i) {
			result[i] = LF;
		}
		return result;
	}

	/**
	 * 下划线模式打开
	 */
	public static byte[] underlineWithOneDotWidthOn() {
		// ESC - n with n = 1 selects a one-dot underline.
		byte[] result = new byte[3];
		result[0] = ESC;
		result[1] = 45;
		result[2] = 1;
		return result;
	}

	/**
	 * 下划线模式打开
	 */
	public static byte[] underlineWithTwoDotWidthOn() {
		// The same command with n = 2 selects a two-dot underline.
		byte[] result = new byte[3];
		result[0] = ESC;
		result[1] = 45;
		result[2] = 2;
		return result;
	}

	/**
	 * 下划线模式关闭
	 */
	public static byte[] underlineOff() {
		// n = 0 turns underlining off.
		byte[] result = new byte[3];
		result[0] = ESC;
		result[1] = 45;
		result[2] = 0;
		return result;
	}

	/**
	 * 加粗模式打开
	 */
	public static byte[] boldOn() {
		// ESC E n: the printer checks only the lowest bit of n, so 15 (binary 1111) turns emphasis
		// on.
		byte[] result = new byte[3];
		result[0] = ESC;
		result[1] = 69;
		result[2] = 15;
		return result;
	}

	/**
	 * 加粗模式关闭
	 */
	public static byte[] boldOff() {
		// n = 0 clears the lowest bit and turns emphasis off.
		byte[] result = new byte[3];
		result[0] = ESC;
		result[1] = 69;
		result[2] = 0;
		return result;
	}

	/**
	 * 左对齐
	 */
	public static byte[] alignLeft() {
		// ESC a n: n = 0 is left, 1 is centre and 2 is right; the setting takes effect at the
		// start of a line.
		byte[] result = new byte[3];
		result[0] = ESC;
		result[1] = 97;
		result[2] = 0;
		return result;
	}

	/**
	 * 居中对齐
	 */
	public static byte[] alignCenter() {
		byte[] result = new byte[3];
		result[0] = ESC;
		result[1] = 97;
		result[2] = 1;
		return result;
	}

	/**
	 * 右对齐
	 */
	public static byte[] alignRight() {
		byte[] result = new byte[3];
		result[0] = ESC;
		result[1] = 97;
		result[2] = 2;
		return result;
	}

	/**
	 * 设置水平定位
	 */
	public static byte[] set_HT_position(byte col) {
		// ESC D sets tab stops. col is the only stop, and the trailing 0 ends the list.
		byte[] result = new byte[4];
		result[0] = ESC;
		result[1] = 68;
		result[2] = col;
		result[3] = 0;
		return result;
	}

	/**
	 * 字体大小,共8号
	 */
	public static byte[] fontSizeSetBig(int num) {
		// GS ! n: the high nibble is the width multiplier minus one and the low nibble is the
		// height multiplier minus one. So num 3 maps to 0x22, triple width and triple height. Any
		// num outside 1..8 leaves realSize at 0, which is normal size.
		byte realSize = 0;
		switch (num) {
			case 1:
				realSize = (byte) 0x00;
				break;
			case 2:
				realSize = (byte) 0x11;
				break;
			case 3:
				realSize = (byte) 0x22;
				break;
			case 4:
				realSize = (byte) 0x33;
				break;
			case 5:
				realSize = (byte) 0x44;
				break;
			case 6:
				realSize = (byte) 0x55;
				break;
			case 7:
				realSize = (byte) 0x66;
				break;
			case 8:
				realSize = (byte) 0x77;
				break;
		}
		byte[] result = new byte[3];
		result[0] = GS;
		result[1] = 33;
		result[2] = realSize;
		return result;
	}

	/**
	 * 恢复默认字体大小（num未使用）
	 */

	public static byte[] fontSizeSetSmall(int num) {
		// ESC ! n selects the print mode. result[2] is never assigned, so it keeps its initial 0
		// and the default mode byte is sent.
		byte[] result = new byte[3];
		result[0] = ESC;
		result[1] = 33;
		return result;
	}

	/**
	 * 切纸,切纸前走纸并切纸
	 */
	public static byte[] feedPaperCutAll() {
		// GS V m n with m = 65 (0x41) feeds the paper by n units and then makes a full cut; n is 0
		// here.
		byte[] result = new byte[4];
		result[0] = GS;
		result[1] = 86;
		result[2] = 0x41;
		result[3] = 0;
		return result;
	}

	/**
	 * 切纸,切纸前走纸并切纸
	 */
	public static byte[] feedPaperCutPartial() {
		// m = 66 (0x42) does the same with a partial cut.
		byte[] result = new byte[4];
		result[0] = GS;
		result[1] = 86;
		result[2] = 0x42;
		result[3] = 0;
		return result;
	}

	/**
	 * 2 byte数组合并
	 */
	public static byte[] byteMerger(byte[] first, byte[] second) {
		// Copies first and then second into a new array sized to their sum; neither input is
		// changed.
		byte[] merged = new byte[first.length + second.length];
		System.arraycopy(first, 0, merged, 0, first.length);
		System.arraycopy(second, 0, merged, first.length, second.length);
		return merged;
	}

	/**
	 * 多个byte数组合并
	 */
	public static byte[] byteMerger(byte[][] byteList) {
		// Works in two passes: it adds up the lengths to size the result, then copies each array
		// in order. Every entry must be non-null because its length is read, and generateData
		// relies on this when it picks the body.
		int length = 0;
		for (int i = 0; i < byteList.length; i++) {
			length += byteList[i].length;
		}
		byte[] result = new byte[length];
		int index = 0;
		for (int i = 0; i < byteList.length; i++) {
			byte[] nowByte = byteList[i];
			for (int k = 0; k < byteList[i].length; k++) {
				result[index] = nowByte[k];
				index++;
			}
		}
		for (int i = 0; i < index; i++) {

		}
		return result;
	}

	/**
	 * 3 byte数组合并
	 */
	public static byte[] byteMerger(byte[][] header, byte[][] body, byte[][] footer) {

		// The same two-pass join over three groups, kept in header, body, footer order; at the end
		// index equals length.
		int length = 0;
		for (int i = 0; i < header.length; i++) {
			length += header[i].length;
		}
		for (int i = 0; i < body.length; i++) {
			length += body[i].length;
		}
		//款尾长度
		for (int i = 0; i < footer.length; i++) {
			length += footer[i].length;
		}
		byte[] result = new byte[length];
		int index = 0;
		for (int i = 0; i < header.length; i++) {
			byte[] nowByte = header[i];
			for (int k = 0; k < header[i].length; k++) {
				result[index] = nowByte[k];
				index++;
			}
		}
		for (int i = 0; i < body.length; i++) {
			byte[] nowByte = body[i];
			for (int k = 0; k < body[i].length; k++) {
				result[index] = nowByte[k];
				index++;
			}
		}
		for (int i = 0; i < footer.length; i++) {
			byte[] nowByte = footer[i];
			for (int k = 0; k < footer[i].length; k++) {
				result[index] = nowByte[k];
				index++;
			}
		}
		for (int i = 0; i < index; i++) {

		}
		return result;
	}

	/**
	 * 生成用于打印的byte[],测试用
	 */
	public static byte[] generateMockData() {
		try {
			nextLine(2);
			String titleStr = "出餐单（午餐）**万通中心店";
			byte[] title = titleStr.getBytes("gb2312");
			boldOn();
			byte[] fontSize2Big = fontSizeSetBig(3);
			byte[] center = alignCenter();
			String orderSerinumStr = "网 507";
			byte[] Focus = orderSerinumStr.getBytes("gb2312");
			boldOff();
			byte[] fontSize2Small = fontSizeSetSmall(3);
			byte[] left = alignLeft();
			String orderSerNumStr = "订单编号：11234";
			byte[] orderSerinum = orderSerNumStr.getBytes("gb2312");
			byte[] boldOn = boldOn();
			byte[] fontSize1Big = fontSizeSetBig(2);
			String FocusOrderContentStr = "韭菜鸡蛋饺子-小份（单）";
			byte[] FocusOrderContent = FocusOrderContentStr.getBytes("gb2312");
			byte[] boldOff = boldOff();
			byte[] fontSize1Small = fontSizeSetSmall(2);
			byte[] next2Line = nextLine(2);
			byte[] priceShouldPay;
			byte[] takeTime;
			byte[] tips_1;
			byte[] tips_2;
			byte[] setOrderTime;
			byte[] next4Line;
			String priceInfoStr = "应收:22元 优惠：2.5元 ";
			byte[] priceInfo = priceInfoStr.getBytes("gb2312");
			nextLine(1);
			String priceShouldPayStr = "实收:19.5元";
			priceShouldPay = priceShouldPayStr.getBytes("gb2312");
			nextLine(1);
			String takeTimeStr = "取餐时间:2015-02-13 12:51:59";
			takeTime = takeTimeStr.getBytes("gb2312");
			nextLine(1);
			String setOrderTimeStr = "下单时间：2015-02-13 12:35:15";
			setOrderTime = setOrderTimeStr.getBytes("gb2312");
			String tips_1Str = "微信关注\"**\"自助下单每天免1元";
			tips_1 = tips_1Str.getBytes("gb2312");
			byte[] nextLine = nextLine(1);
			String tips_2Str = "饭后点评再奖5毛";
			tips_2 = tips_2Str.getBytes("gb2312");
			next4Line = nextLine(4);
			byte[] breakPartial = feedPaperCutPartial();
			// Sample order: the title, a centred bold triple-size serial, the order number on the
			// left, a centred bold double-size item, price lines and times, centred tips, then
			// four feeds and a partial cut.
			byte[][] bs6 = {title, nextLine, center, boldOn, fontSize2Big, Focus, boldOff, fontSize2Small, next2Line,
					left, orderSerinum, nextLine, center, boldOn, fontSize1Big, FocusOrderContent, boldOff, fontSize1Small, nextLine,
					left, next2Line, priceInfo, nextLine, priceShouldPay, next2Line, takeTime, nextLine, setOrderTime, next2Line,
					center, tips_1, nextLine, center, tips_2, next4Line, breakPartial};
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 根据订单信息生成用于打印的byte[]
	 */
	public static byte[] generateData() {
		try {
			// Copies the order id to print into the shared message before any field is read, so
			// the receipt shows CustomApp.printOrderId.
			CustomApp.printMsg.setOrderId(CustomApp.printOrderId);
			// Each formatting command is built once and reused wherever the layout needs it.
			byte[] fontSize2Small = fontSizeSetSmall(2);
			byte[] center = alignCenter();
			byte[] boldOn = boldOn();
			byte[] fontSize2Big = fontSizeSetBig(2);
			byte[] next2Line = nextLine(2);
			byte[] boldOff = boldOff();
			byte[] left = alignLeft();
			byte[] nextLine = nextLine(1);
			byte[] next5Line = nextLine(5);
			// The 32 dashes fill LINE_BYTE_SIZE exactly, and the embedded newline ends the line,
			// so no separate feed follows each separator.
			String lineStr = "--------------------------------\n";
			byte[] line = lineStr.getBytes("gb2312");
			String titleStr = CustomApp.shopName;
			byte[] title = titleStr.getBytes("gb2312");
			String timeStr = "下单时间:" + CustomApp.printMsg.getOrderTime();
			byte[] time = timeStr.getBytes("gb2312");
			String orderIdStr = "订单号:" + CustomApp.printMsg.getOrderId();
			byte[] orderId = orderIdStr.getBytes("gb2312");
			//生成菜名、数量、实收
			String product_title_pro = "商品";
			String product_title_num = "数量";
			String product_title_pri = "实收";
			int pro = getBytesLength(product_title_pro);
			int num = getBytesLength(product_title_num);
			int pri = getBytesLength(product_title_pri);
			// Each heading is two Chinese characters, 4 bytes, so space = 32 - 12 = 20. Then 20 *
			// 2 / 3 = 13 spaces go between 商品 and 数量, and 20 / 3 = 6 spaces go between 数量 and 实收,
			// which gives a 31-byte heading.
			int space = LINE_BYTE_SIZE - pro - num - pri;
			// left_max is 13 + 4 - 2 = 15 bytes. Longer names are shortened so the quantity still
			// fits inside its column.
			int left_max = space * 2 / 3 + pro - 2;
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(product_title_pro);
			for (int i = 0; i < space * 2 / 3; i++) {
				stringBuffer.append(" ");
			}
			stringBuffer.append(product_title_num);
			for (int i = 0; i < space / 3; i++) {
				stringBuffer.append(" ");
			}
			stringBuffer.append(product_title_pri);
			String product_title = stringBuffer.toString();
			byte[] product_title_1 = product_title.getBytes("gb2312");
			StringBuffer product_sb = new StringBuffer();
			String product_proStr;
			String product_numStr;
			String product_priStr;
			// One row per product: name, padding, quantity, 6 spaces, price and a newline.
			for (int i = 0; i < CustomApp.printMsg.getProductsMsgs().size(); i++) {
				ProductsMsg productsMsg = CustomApp.printMsg.getProductsMsgs().get(i);
				product_proStr = productsMsg.getName();
				product_numStr = productsMsg.getNumber();
				//实际卖价为空时取原价
				if (productsMsg.getActul_price() == null) {
					product_priStr = productsMsg.getOut_price();
				} else {
					product_priStr = productsMsg.getActul_price();
				}
				int product_pro = getBytesLength(product_proStr);
				int product_num = getBytesLength(product_numStr);
				int product_pri = getBytesLength(product_priStr);
				int left_space;
				// The quantity is right-aligned to byte 21, the end of the 数量 heading (4 + 13 +
				// 4). Example: a 10-character name is 20 bytes, more than 15, so it becomes its
				// first 8 characters plus ".." = 18 bytes. With quantity "2" (1 byte), left_space
				// = 21 - 18 - 1 = 2. A negative left_space adds no padding.
				if (product_pro > left_max) {
					product_proStr = product_proStr.substring(0, 8) + "..";
					int product_after = getBytesLength(product_proStr);
					left_space = pro + num + space * 2 / 3 - product_after - product_num;
				} else {
					left_space = pro + num + space * 2 / 3 - product_pro - product_num;
				}
				product_sb.append(product_proStr);
				for (int j = 0; j < left_space; j++) {
					product_sb.append(" ");
				}
				product_sb.append(product_numStr);
				// The fixed 6-space gap starts each price at byte 27, under the start of 实收.
				for (int j = 0; j < space / 3; j++) {
					product_sb.append(" ");
				}
				product_sb.append(product_priStr).append("\n");
			}
			byte[] product_content = product_sb.toString().getBytes("gb2312");
			//合计、实收、折扣
			String totalStr = "总计:    "+CustomApp.printMsg.getTotalPrice();
			String actualStr = "实收:    " + CustomApp.printMsg.getActualPrice();
			String discountStr = "折扣:    " + CustomApp.printMsg.getDiscuont() + " 折";
			// A null or empty discount prints 无折扣 instead of a number followed by 折.
			if (CustomApp.printMsg.getDiscuont()== null || CustomApp.printMsg.getDiscuont().equals("")) {
				discountStr = "折扣:    "+"无折扣";
			}
			byte[] total = totalStr.getBytes("gb2312");
			byte[] actual = actualStr.getBytes("gb2312");
			byte[] discount = discountStr.getBytes("gb2312");
			String shopPhoneStr = "店铺电话:    " + CustomApp.shopPhone + "\n";
			// The phone and address lines are dropped entirely, newline included, when the value
			// is null, empty or the text "null". The zero-length arrays that result add nothing
			// when merged.
			if (CustomApp.shopPhone == null || CustomApp.shopPhone.equals("") || CustomApp.shopPhone.equals("null")) {
				shopPhoneStr = "";
			}
			byte[] shopPhone = shopPhoneStr.getBytes("gb2312");
			String shopAddressStr = "店铺地址:    " + CustomApp.shopAddress + "\n";
			if (CustomApp.shopAddress == null || CustomApp.shopAddress.equals("") || CustomApp.shopAddress.equals("null")) {
				shopAddressStr = "";
			}
			byte[] shopAddress = shopAddressStr.getBytes("gb2312");
			// The cashier name is concatenated as-is, so a null name prints as the text "null".
			String tureName = CustomApp.printMsg.getTureName();
			Log.i("TAG", "turnName" + tureName);
			String tureNameStr = "收银人员:    " + tureName;
			byte[] tureNames = tureNameStr.getBytes("gb2312");
			String onceCardStr = "次卡使用";
			byte[] onceCard = onceCardStr.getBytes("gb2312");

			//次卡名称、余额
			StringBuffer onceCard_sb = new StringBuffer();
			byte[] onceCard_msg;
			ArrayList<OnceCardMsg> onceCardMsgList = CustomApp.printMsg.getOnceCardMsgs();
			// The once-card rows are built only when the list is non-empty. Otherwise onceCard_msg
			// stays null, and that later selects the shorter body.
			if (onceCardMsgList != null && onceCardMsgList.size() != 0) {
				String onceCardName;
				String balance;
				for (int j = 0; j < onceCardMsgList.size(); j++) {
					OnceCardMsg onceCardMsg = onceCardMsgList.get(j);
					onceCardName = onceCardMsg.getCard_name();
					balance = onceCardMsg.getBalance();
					int name = getBytesLength(onceCardName);
					int balanceLen = getBytesLength(balance);
					// Each row puts the name on the left and the balance on the right of one
					// 32-byte line. Example: a 10-character name (20 bytes) with balance "5" gets
					// 32 - 20 - 1 = 11 spaces. A 16-character name (32 bytes) with balance "12"
					// gives -2, so the name is cut to 14 characters (28 bytes) and padded with 2
					// spaces.
					int oncard_space = LINE_BYTE_SIZE - name - balanceLen;
					if (oncard_space < 0) {
						// Names too wide for the line are cut to at most 14 characters, and the padding is
						// recomputed from the shortened byte length.
						onceCardName = onceCardName.substring(0, Math.min(14, onceCardName.length()));
						onceCard_sb.append(onceCardName);
						int after = getBytesLength(onceCardName);
						for (int n = 0; n < LINE_BYTE_SIZE - after - balanceLen; n++) {
							onceCard_sb.append(" ");
						}
						onceCard_sb.append(balance).append("\n");
					} else {
						onceCard_sb.append(onceCardName);
						for (int n = 0; n < oncard_space; n++) {
							onceCard_sb.append(" ");
						}
						onceCard_sb.append(balance).append("\n");
					}
				}
				onceCard_msg = onceCard_sb.toString().getBytes("gb2312");
			}else{
				onceCard_msg = null;
			}
			//结尾
			String endStr = "谢谢惠顾，欢迎下次光临";
			byte[] end = endStr.getBytes("gb2312");
			//切纸
			byte[] breakPartial = feedPaperCutPartial();

			//款头
			byte[][] header = new byte[25][];
			header[0] = center;
			header[1] =boldOn;
			header[2] = fontSize2Big;
			header[3] = title;
			// The size and bold are reset right after the title, so the separator and the order
			// lines print in normal text.
			header[4] = fontSize2Small;
			header[5] = boldOff;
			header[6] = next2Line;
			header[7] = line;
			header[8] = left;
			header[9] = time;
			header[10] = nextLine;
			header[11] = left;
			header[12] = orderId;
			header[13] = nextLine;
			header[14] = line;
			header[15] = product_title_1;
			header[16] = nextLine;
			// Each product row already ends with a newline, so the separator can follow at once.
			header[17] = product_content;
			header[18] = line;
			header[19] = left;
			header[20] = total;
			header[21] = nextLine;
			header[22] = left;
			header[23] = actual;
			header[24] = nextLine;

			byte[][] body;
			// byteMerger cannot take a null entry, so without once cards the body is just a
			// separator line. With once cards it adds a centred heading, the card rows and a
			// closing separator.
			if (onceCard_msg == null) {
				body = new byte[][]{line};
			}else{
				body = new byte[][]{line,center,onceCard,nextLine,onceCard_msg,line};
			}
			//款尾
			byte[][] footer = new byte[12][];
			// The address and phone carry their own newline, while the cashier line needs
			// nextLine. The receipt ends with five line feeds and then the partial cut.
			footer[0] = left;
			footer[1] = shopAddress;
			footer[2] = left;
			footer[3] = shopPhone;
			footer[4] = left;
			footer[5] = tureNames;
			footer[6] = nextLine;
			footer[7] = line;
			footer[8] = center;
			footer[9] = end;
			footer[10] = next5Line;
			footer[11] = breakPartial;
			return byteMerger(header, body, footer);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
}
