// Stand-in for the Sunmi DS dual-screen SDK (customer display): a display that accepts and records what is sent to it.
package sunmi.ds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import sunmi.ds.callback.IConnectionCallback;
import sunmi.ds.callback.IReceiveCallback;
import sunmi.ds.callback.ISendCallback;
import sunmi.ds.data.DataPacket;

public class DSKernel {
    private static final String DSD_PACKAGE_NAME = "com.sunmi.hcbusiness";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> records = new ArrayList<>();
    private final List<IReceiveCallback> receiveCallbacks = new ArrayList<>();
    private long nextTaskId = 1;

    public static DSKernel newInstance() {
        return new DSKernel();
    }

    public static String getDSDPackageName() {
        return DSD_PACKAGE_NAME;
    }

    public void init(Context context, final IConnectionCallback callback) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Connection is always reported as VICE_APP_CONN, posted to the main thread,
                    // though no display is present; the Sunmi SDK reports the state it actually
                    // reaches.
                    callback.onConnected(IConnectionCallback.ConnState.VICE_APP_CONN);
                }
            });
        }
    }

    public void addReceiveCallback(IReceiveCallback callback) {
        // Callbacks are stored but never invoked in this stub, so nothing is ever received from
        // the display, unlike the Sunmi SDK.
        receiveCallbacks.add(callback);
    }

    public void sendData(DataPacket packet) {
        long id = record("data " + packet.getRecPackageName() + ": " + packet.getData());
        succeed(packet.getCallback(), id);
    }

    public long sendFile(String recPackageName, String filePath, ISendCallback callback) {
        long id = record("file " + recPackageName + ": " + filePath);
        succeed(callback, id);
        return id;
    }

    public long sendFile(String recPackageName, String msg, String filePath, ISendCallback callback) {
        long id = record("file " + recPackageName + ": " + filePath + " " + msg);
        succeed(callback, id);
        return id;
    }

    public void sendCMD(String recPackageName, String cmd, long fileId, ISendCallback callback) {
        long id = record("cmd " + recPackageName + " file=" + fileId + ": " + cmd);
        succeed(callback, id);
    }

    /** What was sent to the display, one entry per packet, file or command. */
    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }

    private synchronized long record(String entry) {
        records.add(entry);
        return nextTaskId++;
    }

    private void succeed(final ISendCallback callback, final long taskId) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSendSuccess(taskId);
            }
        });
    }
}
