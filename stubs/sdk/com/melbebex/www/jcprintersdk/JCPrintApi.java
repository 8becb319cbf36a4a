// Stand-in for the label-printer SDK's JCPrintApi (a Bluetooth label printer): no device; it builds each label as JSON and records the pages that would be printed, reporting progress as the printer would.
package com.melbebex.www.jcprintersdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.callback.PrintCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JCPrintApi {
    /** How many pages the printer takes at once when its buffer is free. */
    private static final int BUFFER_SIZE = 5;

    private static JCPrintApi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> printedPages = new ArrayList<>();
    private Callback callback;
    private String connectedAddress;
    private int totalQuantityOfPrints;
    private JSONObject label;
    private PrintCallback printCallback;
    private int pagesPrinted;
    private boolean jobRunning;

    private JCPrintApi(Callback callback) {
        this.callback = callback;
    }

    public static synchronized JCPrintApi getInstance(Callback callback) {
        if (instance == null) {
            instance = new JCPrintApi(callback);
        } else {
            instance.callback = callback;
        }
        return instance;
    }

    public void init(Application application) {
    }

    public void initImageProcessingDefault(String fontDir, String defaultFont) {
    }

    public int openPrinterByAddress(String address) {
        if (address == null || address.isEmpty()) {
            return -1;
        }
        connectedAddress = address;
        if (callback != null) {
            callback.onConnectSuccess(address);
        }
        return 0;
    }

    public void setTotalQuantityOfPrints(int totalQuantity) {
        totalQuantityOfPrints = totalQuantity;
    }

    public void drawEmptyLabel(int width, int height, int rotate, String fontDir) {
        label = new JSONObject();
        try {
            label.put("width", width);
            label.put("height", height);
            label.put("rotate", rotate);
            label.put("elements", new JSONArray());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void drawLabelImage(String imageData, float x, float y, int width, int height, int rotate,
            int imageProcessingType, float imageProcessingValue) {
        JSONObject element = new JSONObject();
        try {
            element.put("type", "image");
            element.put("x", x);
            element.put("y", y);
            element.put("width", width);
            element.put("height", height);
            element.put("rotate", rotate);
            element.put("imageProcessingType", imageProcessingType);
            element.put("imageProcessingValue", imageProcessingValue);
            element.put("imageData", imageData);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        addElement(element);
    }

    public void drawLabelQrCode(float x, float y, float width, float height, String value, int codeType, int rotate) {
        JSONObject element = new JSONObject();
        try {
            element.put("type", "qrCode");
            element.put("x", x);
            element.put("y", y);
            element.put("width", width);
            element.put("height", height);
            element.put("value", value);
            element.put("codeType", codeType);
            element.put("rotate", rotate);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        addElement(element);
    }

    private void addElement(JSONObject element) {
        if (label == null) {
            return;
        }
        label.optJSONArray("elements").put(element);
    }

    public byte[] generateLabelJson() {
        if (label == null) {
            return null;
        }
        return label.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Starts a job: the printer reports a free buffer, and the app commits pages into it. */
    public void startPrintJob(int density, int paperType, int printMode, PrintCallback printCallback) {
        this.printCallback = printCallback;
        pagesPrinted = 0;
        if (connectedAddress == null) {
            printCallback.onError(23, 0);
            return;
        }
        jobRunning = true;
        postBufferFree();
    }

    /** Pages handed to the printer: each is recorded once per copy, and its progress reported. */
    public void commitData(List<String> jsonList, List<String> infoList) {
        if (!jobRunning || jsonList == null || jsonList.isEmpty()) {
            return;
        }
        for (int i = 0; i < jsonList.size(); i++) {
            int quantity = 1;
            if (infoList != null && i < infoList.size()) {
                quantity = readQuantity(infoList.get(i));
            }
            pagesPrinted++;
            final int pageIndex = pagesPrinted;
            for (int copy = 1; copy <= quantity; copy++) {
                synchronized (printedPages) {
                    printedPages.add(jsonList.get(i));
                }
                final int quantityIndex = copy;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (printCallback != null) {
                            printCallback.onProgress(pageIndex, quantityIndex, new HashMap<String, Object>());
                        }
                    }
                });
            }
        }
        postBufferFree();
    }

    public void endJob() {
        jobRunning = false;
    }

    /** The label JSON of every copy printed, in order. */
    public List<String> getPrintedPages() {
        synchronized (printedPages) {
            return new ArrayList<>(printedPages);
        }
    }

    private void postBufferFree() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jobRunning && printCallback != null) {
                    printCallback.onBufferFree(pagesPrinted + 1, BUFFER_SIZE);
                }
            }
        });
    }

    private static int readQuantity(String info) {
        try {
            JSONObject processing = new JSONObject(info).optJSONObject("printerImageProcessingInfo");
            return processing == null ? 1 : Math.max(1, processing.optInt("printQuantity", 1));
        } catch (JSONException e) {
            return 1;
        }
    }
}
