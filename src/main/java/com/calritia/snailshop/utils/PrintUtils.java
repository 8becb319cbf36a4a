/*
 * Holds one shared printer helper plus the printer mode settings, and routes every print call
 * through that helper. `initPrint` must run first: it stores the helper, brand type and label
 * flag, then `resetPrintMode` destroys the helper, sets the global `PrintHelper` mode and
 * re-initialises it. `startJob` opens a Bluetooth or USB connection and may switch the mode again
 * based on the device. The print methods then send text, lines, codes and images. Each does
 * nothing while `mPrintHelper` is null. `destory` releases the helper, so `initPrint` is needed
 * again afterwards.
 */
package com.calritia.snailshop.utils;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.text.TextUtils;

import com.calritia.snailshop.bean.PrintDataBean;
import com.calritia.snailshop.utils.printer.PrintConstant;
import com.calritia.snailshop.utils.printer.PrintHelper;
import com.calritia.snailshop.utils.printer.PrintMode;
import com.snail.common.utils.ArrayUtil;
import com.snail.shop.common.util.UserHelper;

import java.io.IOException;

public class PrintUtils {

    /**
     * Read by `resetPrintMode`. The static block seeds it from `UserHelper` when the class loads,
     * and `initPrint` overwrites it.
     */
    private static int mPrintBrandType;
    private static boolean mIsLabel;
    /**
     * Set only in `startJob`, from the Bluetooth address suffix. While true, text and lines are
     * aligned explicitly and `printRestString` uses the three-column layout.
     */
    private static boolean mIsSunmi;
    private static PrintHelper mPrintHelper;
    /**
     * A Bluetooth address ending with this value sets `mIsSunmi` to true in `startJob`.
     */
    private static final String Innerprinter_Address = "00:11:22:33:44:55";

    static {
        mPrintBrandType = UserHelper.INSTANCE.getPrintBrandType();
        mIsLabel = false;
    }

    /**
     * Uses the brand type currently stored by `UserHelper` and always treats the printer as a
     * non-label printer.
     */
    public static void initPrint(PrintHelper printHelper) {
        initPrint(printHelper, UserHelper.INSTANCE.getPrintBrandType(), false);
    }

    public static void initPrint(PrintHelper printHelper, int printBrandType, boolean isLabel) {
        mPrintHelper = printHelper;
        mPrintBrandType = printBrandType;
        mIsLabel = isLabel;
        // Picks the mode from the device check rather than from `mIsSunmi`, which this method
        // leaves unchanged.
        resetPrintMode(SunMiUtils.isSunMiT1());
    }

    public static void startJob(BluetoothDevice bluetoothDevice) {
        startJob(bluetoothDevice, null);
    }

    //蓝牙或usb连接设备
    public static void startJob(BluetoothDevice bluetoothDevice, UsbDevice usbDevice) {
        // A USB device takes priority, and the method returns here even when a Bluetooth device
        // was also passed. USB only switches mode and starts a job when `isSunMiT1()` is true and
        // a helper exists; otherwise nothing is connected.
        if (usbDevice != null) {
            if (SunMiUtils.isSunMiT1()) {
                if (mPrintHelper != null) {
                    mPrintHelper.destory();
                    PrintHelper.Companion.setPrintMode(PrintMode.USB);
                    mPrintHelper.init();
                    mPrintHelper.startJob(null, usbDevice);
                }
            }
            return;
        }
        // With a null device or an empty address, `mIsSunmi` keeps its previous value.
        if (bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice.getAddress())) {
            mIsSunmi = bluetoothDevice.getAddress().endsWith(Innerprinter_Address);
        }
        // The mode is re-chosen only when this device check passes, so the helper is destroyed and
        // re-initialised before the job starts.
        if (SunMiUtils.isSunMiT1(true, true)) {
            resetPrintMode(mIsSunmi);

        }

        if (mPrintHelper != null) {
            mPrintHelper.startJob(bluetoothDevice, null);
        }
    }

    /**
     * Destroys the helper before changing the global mode and re-initialises it afterwards, so it
     * picks up the new mode. Example: `isSunmi` false, `mIsLabel` true and brand type 2 selects
     * `SUNMI`; label false with any brand type selects `JIABO`.
     */
    private static void resetPrintMode(boolean isSunmi) {
        if (mPrintHelper != null) {
            mPrintHelper.destory();
        }
        if (isSunmi) {
            if (SunMiUtils.isNeostra()) {
                PrintHelper.Companion.setPrintMode(PrintMode.NEOSTRA);
            } else {
                PrintHelper.Companion.setPrintMode(PrintMode.SUNMI);
            }
        } else {
            if (mIsLabel && mPrintBrandType == 1) {
                PrintHelper.Companion.setPrintMode(PrintMode.JINGCHENG);
            } else if (mIsLabel && mPrintBrandType == 2) {
                PrintHelper.Companion.setPrintMode(PrintMode.SUNMI);
            } else {
                PrintHelper.Companion.setPrintMode(PrintMode.JIABO);
            }

        }
        if (mPrintHelper != null) {
            mPrintHelper.init();
        }
    }

    public static void printText(String text) {
        printText(text, true);
    }

    /**
     * Only when `mIsSunmi` is true is alignment applied. It is reset to left after the text so
     * later output is not centred; otherwise `isCenter` has no effect.
     */
    public static void printText(String text, boolean isCenter) {
        if (mPrintHelper != null) {
            if (mIsSunmi) {
                mPrintHelper.selectCommand(isCenter ? PrintConstant.INSTANCE.getALIGN_CENTER() : PrintConstant.INSTANCE.getALIGN_LEFT());
                mPrintHelper.printText(text);
                mPrintHelper.selectCommand(PrintConstant.INSTANCE.getALIGN_LEFT());
            } else {
                mPrintHelper.printText(text);
            }
        }
    }

    public static void printLine() {
        printLine(true);
    }

    public static void printLine(boolean isCenter) {
        if (mPrintHelper != null) {
            if (mIsSunmi) {
                mPrintHelper.selectCommand(isCenter ? PrintConstant.INSTANCE.getALIGN_CENTER() : PrintConstant.INSTANCE.getALIGN_LEFT());
                mPrintHelper.printLine();
                mPrintHelper.selectCommand(PrintConstant.INSTANCE.getALIGN_LEFT());
            } else {
                mPrintHelper.printLine();
            }
        }
    }

    public static void selectCommand(byte[] command) {
        if (mPrintHelper != null) {
            mPrintHelper.selectCommand(command);
        }
    }

    public static String printTwoData(String name, String price) {
        return PrintConstant.INSTANCE.getTwoColText(name, price);
    }

    public static String printThreeData(String one, String two, String three) {
        return PrintConstant.INSTANCE.getThreeColText(one, two, three);
    }

    /**
     * Sets centre alignment and leaves it set, so later text also prints centred until another
     * command changes alignment. Two newlines follow the title.
     */
    public static void printTitle(String title, int textSize) {
        if (mPrintHelper != null) {
            mPrintHelper.selectCommand(PrintConstant.INSTANCE.getALIGN_CENTER());
            mPrintHelper.printText(String.format("%s\n\n", title), textSize);
        }
    }

    public static void printQrCode(String message) throws IOException {
        if (mPrintHelper != null) {
            mPrintHelper.printQrCode(message);
        }
    }

    public static void printBitmap(Bitmap bitmap) {
        if (mPrintHelper != null) {
            mPrintHelper.printBitmap(bitmap);
        }
    }

    public static void printBitmap(Bitmap bitmap, int align) {
        if (mPrintHelper != null) {
            mPrintHelper.printBitmap(bitmap, align);
        }
    }

    /**
     * Returns at most the first 8 characters, e.g. "abcdefghij" becomes "abcdefgh"; shorter text
     * is returned unchanged.
     */
    public static String sub8Length(String text) {
        return text.length() <= 8 ? text : text.substring(0, 8);
    }

    /**
     * Prints the part of the text after its first 8 characters in 8-character lines, starting with
     * a newline. Example with 20 characters: a newline, then characters 8–15, then the remaining
     * 4. Text of 8 characters or fewer prints only a newline, and null or empty text prints
     * nothing.
     */
    public static void printRestString(String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (text.length() > 8) {
            String substring = text.substring(8);
            printText("\n");
            while (substring.length() > 8) {
                String sub8Length = sub8Length(substring);
                substring = substring.substring(8);
                if (mIsSunmi) {
                    printText(PrintUtils.printThreeData(sub8Length, "", "\n"));
                } else {
                    printText(sub8Length + "\n");
                }

            }
            if (mIsSunmi) {
                printText(PrintUtils.printThreeData(substring, "", "\n"));
            } else {
                printText(substring + "\n");
            }
        } else {
            printText("\n");
        }

    }

    /**
     * 批量标签多于一个时批量打印，否则打印单个条码
     */
    public static void printBarCode(Bitmap bitmap) {
        // With `batchLabel` holding 2 or more entries, the bitmap argument is ignored and the
        // batch path is used.
        if (mPrintHelper != null) {
            if (ArrayUtil.isNotNullAndEmpty(PrintDataBean.BarCodeData.batchLabel) && PrintDataBean.BarCodeData.batchLabel.size() > 1) {
                mPrintHelper.batchPrintProductBarCode();
            } else {
                mPrintHelper.printProductBarCode(bitmap);
            }

        }
    }

    /**
     * Passes a null bitmap to the single-label path regardless of `batchLabel`.
     */
    public static void printBarCode() {
        if (mPrintHelper != null) {
            mPrintHelper.printProductBarCode(null);
        }
    }

    public static void printProductLabel(Bitmap bitmap, String title) {
        if (mPrintHelper != null) {
            mPrintHelper.printProductLabel(bitmap, title);
        }
    }


    /**
     * 结束当前打印任务
     */
    public static void clear() {
        if (mPrintHelper != null) {
            mPrintHelper.endJob();
        }
    }

    /**
     * Nulling the helper turns every later print call into a no-op until `initPrint` supplies a
     * new one.
     */
    public static void destory() {
        if (mPrintHelper != null) {
            mPrintHelper.destory();
            mPrintHelper = null;
        }
    }
}
