/*
 * Wraps the Sunmi dual-screen kernel so an Activity can push text, images and QR codes to a
 * customer-facing display. The constructor creates and initialises a DSKernel with connection and
 * receive callbacks, after which the send methods build packets through UPacketFactory and hand
 * them to the kernel. Images and QR codes take two steps: the file is sent first, and its success
 * callback then sends a command that refers to that transfer's task id. The static helpers ask
 * DeviceUtil about the device model.
 */
package com.calritia.snailshop.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.widget.Toast;

import com.calritia.snailshop.sunmi.data.DataModel;
import com.calritia.snailshop.sunmi.data.UPacketFactory;
import com.snail.common.utils.DeviceUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import sunmi.ds.DSKernel;
import sunmi.ds.callback.IConnectionCallback;
import sunmi.ds.callback.IReceiveCallback;
import sunmi.ds.callback.ISendCallback;
import sunmi.ds.data.DSData;
import sunmi.ds.data.DSFile;
import sunmi.ds.data.DSFiles;
import sunmi.ds.data.DataPacket;

public class SunMiUtils {
    /**
     * Created in init during construction, so it is non-null for every send method once the
     * constructor returns.
     */
    DSKernel mDSKernel;
    /**
     * Serves as the Context for the kernel and for toasts, and supplies runOnUiThread in the
     * connection callback.
     */
    Activity mContext;

    public SunMiUtils(Activity context) {
        this.mContext = context;
        init();
    }

    private void init() {
        // The two callbacks passed here are field initialisers, which run before the constructor
        // body, so they are already assigned when init uses them.
        mDSKernel = DSKernel.newInstance();
        mDSKernel.init(mContext, mConnCallback);

        mDSKernel.addReceiveCallback(mReceiveCallback);
    }

    /**
     * Switches to the UI thread before looking at the connection state; each state branch is
     * empty.
     */
    IConnectionCallback mConnCallback = new IConnectionCallback() {
        @Override
        public void onConnected(final ConnState state) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (state) {
                        case AIDL_CONN:
                            break;
                        case VICE_SERVICE_CONN:
                            break;
                        case VICE_APP_CONN:
                            break;
                    }
                }
            });
        }

        @Override
        public void onDisConnect() {

        }
    };
    IReceiveCallback mReceiveCallback = new IReceiveCallback() {
        @Override
        public void onReceiveFile(DSFile file) {

        }

        @Override
        public void onReceiveFiles(DSFiles files) {

        }

        @Override
        public void onReceiveCMD(DSData data) {

        }

        @Override
        public void onReceiveData(DSData data) {

        }
    };

    /**
     * Defaults includeT2 to true and, through the next overload, isIgnoreConf to false.
     */
    public static boolean isSunMiT1() {
        return isSunMiT1(true);
    }

    public static boolean isSunMiT1(boolean includeT2) {
        return DeviceUtil.INSTANCE.isSunMiT1(includeT2,false);
    }

    public static boolean isSunMiT1(boolean includeT2, boolean isIgnoreConf) {
        return DeviceUtil.INSTANCE.isSunMiT1(includeT2, isIgnoreConf);
    }

    public static boolean isNeostra(){
        return DeviceUtil.INSTANCE.isNeostra();
    }

    /**
     * Shows one text item with the fixed title 总金额 and the given content. A JSONException from put
     * is only printed, so the packet may carry a partly filled object.
     */
    public void sendText(String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", "总金额");
            jsonObject.put("content", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Every send stage shows a toast, including each progress report.
        DataPacket data = UPacketFactory.buildShowSingleText(DSKernel.getDSDPackageName(), jsonObject.toString(), new ISendCallback() {
            @Override
            public void onSendSuccess(final long taskID) {
                ToasUtils.toastShort(mContext,"success");
            }

            @Override
            public void onSendFail(final int code, final String error) {
                ToasUtils.toastShort(mContext,"onSendFail");

            }

            @Override
            public void onSendProcess(final long process, final long total) {
                ToasUtils.toastShort(mContext,"onSendProcess");
            }
        });

        mDSKernel.sendData(data);
    }

    /**
     * Same as the one-argument form, but the caller chooses the title and the packet is built with
     * buildShowText instead of buildShowSingleText.
     */
    public void sendText(String title, String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("content", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = jsonObject.toString();

        DataPacket data = UPacketFactory.buildShowText(DSKernel.getDSDPackageName(), content, new ISendCallback() {
            @Override
            public void onSendSuccess(final long taskID) {
                ToasUtils.toastShort(mContext,"success");
            }

            @Override
            public void onSendFail(final int code, final String error) {
                ToasUtils.toastShort(mContext,"onSendFail");

            }

            @Override
            public void onSendProcess(final long process, final long total) {
                ToasUtils.toastShort(mContext,"onSendProcess");
            }
        });

        mDSKernel.sendData(data);
    }

    public void sendImage(String path) {

        File file = new File(path);
        // A missing file shows a toast and nothing is sent.
        if (!file.exists()) {
            Toast.makeText(mContext, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        // The return value of sendFile is kept in the taskId field. onSendSuccess passes its own
        // taskID argument to showImg.
        taskId = mDSKernel.sendFile(DSKernel.getDSDPackageName(), path, new ISendCallback() {
            @Override
            public void onSendSuccess(final long taskID) {
                showImg(taskID);
            }

            @Override
            public void onSendFail(final int code, final String error) {
                Log.e("TAG", error + "");
            }

            @Override
            public void onSendProcess(final long process, final long total) {
                Log.e("TAG", process + "");
            }
        });
    }

    long taskId;

    /**
     * Tells the display to show the file whose transfer has finished, identified by its task id,
     * using the welcome-image mode.
     */
    void showImg(long taskId) {
        String object = UPacketFactory.createJson(DataModel.SHOW_IMG_WELCOME, "def");
        mDSKernel.sendCMD(DSKernel.getDSDPackageName(), object, taskId, null);

    }

    /**
     * Sends the image file together with the title and content JSON, and on success asks the
     * display to show it as a QR code; a missing file stops with a toast.
     */
    public void sendQrCodeAndText(String title, String status, String path) {
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(mContext, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject orderJson = new JSONObject();
        try {
            orderJson.put("title", title);
            orderJson.put("content", status);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        String orderJsonStr = orderJson.toString();

        mDSKernel.sendFile(DSKernel.getDSDPackageName(), orderJsonStr, path, new ISendCallback() {
            @Override
            public void onSendSuccess(final long taskID) {
                ToasUtils.toastShort(mContext,"success");
                showQRCode(taskID);
            }

            @Override
            public void onSendFail(final int code, final String error) {
                ToasUtils.toastShort(mContext,"onSendFail");
            }

            @Override
            public void onSendProcess(final long process, final long total) {
                ToasUtils.toastShort(mContext,"onSendFail" + total );
            }
        });
    }

    /**
     * Refers to the sent file by the task id that onSendSuccess received.
     */
    private void showQRCode(long id) {
        String showImg = UPacketFactory.createJson(DataModel.QRCODE, "");
        mDSKernel.sendCMD(DSKernel.getDSDPackageName(), showImg, id, null);
    }

    /**
     * Places bp2 to the right of bp1 on a new ARGB_8888 bitmap whose width is the sum of both
     * widths and whose height is the taller one. For example, 100x50 and 80x70 give 180x70, and
     * the area not drawn stays transparent.
     */
    private Bitmap add2Bitmap(Bitmap bp1, Bitmap bp2) {
        int width = bp1.getWidth() + bp2.getWidth();
        int height = Math.max(bp1.getHeight(), bp2.getHeight());
        Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        canvas.drawBitmap(bp1, 0, 0, null);
        canvas.drawBitmap(bp2, bp1.getWidth(), 0, null);
        return dst;
    }
}
