// Stand-in for the Bluetooth printer SDK's zpBluetoothPrinter: no Bluetooth device; opening fails, so it stays not connected and draws nothing.
package zpSDK.zpSDK;

import android.content.Context;
import android.graphics.Bitmap;

public class zpBluetoothPrinter implements PrinterInterface {
    /** Printer state when no printer is connected. */
    public static final int STATE_NOT_CONNECTED = -1;

    private boolean connected;

    public zpBluetoothPrinter(Context context) {
    }

    public boolean openPrinterSync(String address) {
        connected = false;
        return false;
    }

    public int getPrintersState() {
        return connected ? 0 : STATE_NOT_CONNECTED;
    }

    public void close() {
        connected = false;
    }

    /** Nothing is printed: no printer is connected. */
    public void drawBitmap(Bitmap bitmap, int x, int y, int width, int height, int rotate, int labelType) {
    }
}
