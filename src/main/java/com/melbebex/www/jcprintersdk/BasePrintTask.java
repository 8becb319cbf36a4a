/*
 * Runs one label print job over a pair of printer streams and turns page content into the
 * byte-per-pixel rows that are sent. The generatePageData overloads take JSON printer info, raw
 * RGBA bytes or an Android Bitmap, apply margins and a crop rectangle supplied by the subclass,
 * and build a PrintPageData. startJob stores the streams and callback and resets printState to 0.
 * Each commitData call then runs printPage, which holds printLock while it sends the start
 * instruction once and, for every page, the page start, height, banded row data and page end.
 * endJob or cancelJob finish the job and turn the heartbeat back on, and subclasses supply the
 * maximum print width, dots per millimetre and the crop.
 */
package com.melbebex.www.jcprintersdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.melbebex.www.jcprintersdk.callback.PrintCallback;
import com.melbebex.www.jcprintersdk.data.DataCheck;
import com.melbebex.www.jcprintersdk.data.DataProcess;
import com.melbebex.www.jcprintersdk.data.DataSend;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.printerInterface.PrintTask;
import com.melbebex.www.jcprintersdk.util.Base64BitmapUtil;
import com.melbebex.www.jcprintersdk.util.LogFileUtils;
import com.jingchen.jcimagesdk.ImageParam;
import com.jingchen.jcimagesdk.JcImageSdkApi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第一步：startJob()方法初始化任务
 * 第二步：commitData()方法传送数据
 * 第三步：endJob()方法结束任务
 * cancelJob()方法取消任务
 */
public abstract class BasePrintTask implements PrintTask {
    /**
     * Receives errors and progress. handleException skips it when it is null, but the catch blocks
     * of generatePageData and the posted progress runnables call it directly, so a startJob
     * overload must set it first.
     */
    public PrintCallback callback;
    /**
     * Set by startJob(callback, in, out). endJob only fills these streams when they are still
     * null, so they are never replaced there.
     */
    public OutputStream outputStream;
    public InputStream inputStream;

    public String jobParam;
    public PagePrintTask2 pagePrintTask;
    public PrintPageData pageData;
    /**
     * Filled from printerImageProcessingInfo.printQuantity by the JSON overload of
     * generatePageData.
     */
    public int printQuantity = 0;
    /**
     * Bound to the main looper in the constructor, so progress callbacks always run on the UI
     * thread, whatever thread printPage runs on.
     */
    public Handler mainHandler;

    /**
     * The Bitmap overload passes this as the rotation argument of computeImageCrop and passes its
     * own rotation as rotationUpper. It stays -1 until a caller assigns it.
     */
    public int orientationOverride = -1;
    /**
     * Reset to 1 by startJob(callback, in, out) and returned by getPageIndex.
     */
    public int pageIndex = 1;

    public BasePrintTask() {
        mainHandler = new Handler(Looper.getMainLooper());
    }
    /**
     * Returns null after cancelJob, which clears this field.
     */
    @Override
    public  PagePrintTask2 getPagePrintTask(){
        return  pagePrintTask;
    };
    /**
     * A non-zero reply sets state 4 and throws. When the call comes from printPage, that catch
     * sets state 4 again and routes the code through handleException.
     */
    public void sendPageStart(){
        int returnCode = DataSend.printPageStartInstructionSend(outputStream,inputStream,callback);
        if (returnCode != 0) {
            printState.set(4);
            throw new JCPrinter.PrinterException(5637);
        }else {
            PrintLogger.info("NiimbotPrinterTask", "sendPageStart", "页开始成功");
        }
    }
    /**
     * Writes every cell of each row, then counts down from pageData.quantity to decide after which
     * rows a band check is sent. The check count starts at 1 and rises by one per check.
     */
    public  void sendPrintData(PrintPageData pageData ){
        int height = pageData.quantity;
        PrintLogger.debug("g0", "sendPrintData", "pageHeight is " + height);
        int bitsData200Count = 1;
        for (PrintPageData.PageRow row : pageData.rows) {
            for (PrintPageData.PageCell cell : row.cells) {
                writeLineData(cell);
            }
            // 每发送bandHeight行数据校验一次
            if (height >= bandHeight) {
                boolean lineSuccess = DataCheck.printCheckData200(outputStream, inputStream, bitsData200Count, printState.get() == 0);
                // Example with bandHeight 200 and quantity 450: after row 1 the check #1 is sent
                // and 250 remains, after row 2 check #2 is sent and 50 remains, and later rows
                // send no check because 50 is below 200.
                height = height - bandHeight;
                bitsData200Count++;

                if (!lineSuccess) {// 发送失败
                    throw new JCPrinter.PrinterException(1539);
                }
            }
        }
    }
    /**
     * 解析生成图片打印数据
     *
     * @param printData   打印数据，包括图片和打印模板信息
     * @param printerInfo 打印机信息
     * @return
     */
    @Override
    public Object generatePageData(String printData, String printerInfo, int rotation) {
        // The inner catch maps JSON errors to code 6656. The outer catch turns any
        // PrinterException into state 3, a callback error and a null return, so callers must test
        // for null.
        try {
            try {
                JSONObject jsonObj = new JSONObject(printerInfo);
                JSONObject printerInfoData = jsonObj.getJSONObject("printerImageProcessingInfo");
                // getInt and getDouble throw JSONException when a key is missing, so
                // printQuantity, width and height are required, while orientation and margin are
                // optional.
                printQuantity =printerInfoData.getInt("printQuantity");
                double widthMm = printerInfoData.getDouble("width");
                double heightMm = printerInfoData.getDouble("height");
                if (widthMm <= 0 || heightMm <= 0) {
                    throw new JCPrinter.PrinterException(6147);
                }
                int rotationUpper = 0;
                if (printerInfoData.has("orientation")) {
                    rotationUpper = printerInfoData.getInt("orientation");
                }

                if (rotationUpper != 0 && rotationUpper != 90 && rotationUpper != 180 && rotationUpper != 270) {
                    throw new JCPrinter.PrinterException(6400);
                }

                // Rewrites the margin array inside printerInfoData as pixel values, or adds
                // [0,0,0,0]. Because printerInfoData is part of jsonObj, the change reaches the
                // image SDK call below.
                normalizeMargins(rotationUpper, printerInfoData, widthMm, heightMm);

                int widthPix = mm2Pix(widthMm);
                int heightPix = mm2Pix(heightMm);
                // The caller's rotation and the JSON orientation go to the subclass crop. The
                // result and getDotsPerMm are written into the same JSON object before it is
                // serialized.
                int[] imageCrop = computeImageCrop(rotation, rotationUpper, widthPix, heightPix);// 得到裁剪的参数
                printerInfoData.put("imageCrop", new JSONArray(imageCrop));
                printerInfoData.put("printMultiple", getDotsPerMm());

                PrintLogger.debug("g0", "generatePageData", "SDK测试-开始生成数据，打印数据为1:" + printData+",打印机信息数据为:"+ jsonObj.toString());
                // The whole printerInfo object, including the injected imageCrop, printMultiple
                // and margin, is sent as a string, not just the nested block.
                ImageParam imageParam = JcImageSdkApi.generatePrintData(printData, jsonObj.toString());
                PrintLogger.debug("g0", "generatePageData", "SDK测试-开始生成数据，打印数据为2:" + printData+",打印机信息数据为:"+ jsonObj.toString());
                if (imageParam == null || imageParam.data == null) {
                    throw new JCPrinter.PrinterException(6656);
                }
                int imageWidth = imageParam.width;
                int imageHeight = imageParam.height;
                PrintLogger.debug("g0", "generatePageData", "pageHeight is " + imageHeight);
                if (imageWidth > getMaxPrintWidth()) {// 打印宽度超过打印机最大打印宽度
                    throw new JCPrinter.PrinterException(6147);
                }

                if (imageWidth <= 0 || imageHeight <= 0) {// 裁剪失败
                    throw new JCPrinter.PrinterException(6147);
                }

                // The page data is built with border false and flip true, like the other
                // overloads.
                PrintPageData printPageData = buildPageData(imageParam.data, imageWidth, imageHeight, false, true);
                printPageData.widthMm = widthMm;
                printPageData.heightMm = heightMm;
                printPageData.rotation = rotationUpper;// 最终旋转的角度
                printPageData.data = imageParam.data;
                return printPageData;
            } catch (JSONException e) {
                throw new JCPrinter.PrinterException(6656);
            }
        } catch (JCPrinter.PrinterException e) {
            // State 3 is the value isCancelled tests, so handleException will not report later
            // errors for this task.
            printState.set(3);
            callback.onError(e.errorCode);
            return null;
        }
    }


    /**
     * 构建获取打印设备所需指令数据ImageParam
     *
     * @param marginTopMm
     * @param marginLeftMm
     * @param marginBottomMm
     * @param marginRightMm
     * @param bitmap
     * @param imageCrop      图片裁剪的位置处理
     * @return
     */
    public final ImageParam buildImageParam(int marginTopMm, int marginLeftMm, int marginBottomMm, int marginRightMm,
                                         Bitmap bitmap, int[] imageCrop) {
        // Round-trips the bitmap through base64 strings. First the SDK applies the pixel margins,
        // then it crops with imageCrop, and a null from either step returns null.
        String base64 = Base64BitmapUtil.bitmapToBase64(bitmap);
        byte[] result = JcImageSdkApi.imageMarginPro(base64, marginTopMm, marginLeftMm, marginBottomMm, marginRightMm);
        if (result == null) {
            return null;
        }
        // Only the first four crop entries are used, and the array must have at least four
        // elements.
        result = JcImageSdkApi.imageCrop(new String(result), imageCrop[0], imageCrop[1], imageCrop[2], imageCrop[3]);
        if (result == null) {
            return null;
        }
        ImageParam imageParam = new ImageParam();
        Bitmap imageBitmap = Base64BitmapUtil.base64ToBitmap(new String(result));
        imageParam.height = imageBitmap.getHeight();
        imageParam.width = imageBitmap.getWidth();
        imageParam.data = result;
        // 取每个像素的G通道作为点阵数据
        byte[] data = ImageConverter.bitmapToBytes(ImageConverter.convertBitmap(imageBitmap));
        // Keeps one byte per pixel, row by row, so the buffer holds exactly width*height bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(imageParam.height * imageParam.width);
        for (int y = 0; y < imageParam.height; y++) {
            for (int x = 0; x < imageParam.width; x++) {
                byte b;
                try {
                    // Byte 1 of each 4-byte pixel is taken. An index past the converted array
                    // yields 0xFF instead of failing.
                    b = data[(imageParam.width * y + x) * 4 + 1];
                } catch (Exception e) {
                    b = (byte) 0xFF;
                }
                byteBuffer.put(b);
            }
        }
        imageParam.data = byteBuffer.array();
        return imageParam;
    }

    /**
     * 构建获取打印设备所需指令数据ImageParam
     *
     * @param rotation cordinate_rotation
     * @param data     RGBA data
     * @return
     */
    @Override
    public Object generatePageData(int rotation, byte[] data, int imageWidth, int imageHeight,
                                   int marginTopMm, int marginLeftMm, int marginBottomMm, int marginRightMm, int borderMarginMm) {
        // Needs at least 4 bytes per pixel. Unlike the other overloads, this one has no catch, so
        // every PrinterException here reaches the caller rather than the callback.
        if (data.length < imageWidth * 4 * imageHeight) {
            throw new JCPrinter.PrinterException(6656);
        }
        // Crop entries are used as [top rows, left columns, bottom rows, right columns]. For
        // example, width 100 with crop [0,10,0,5] keeps columns 10 to 94, which is 85 pixels wide.
        int[] imageCrop = computeImageCrop(rotation, 0, imageWidth, imageHeight);
        int newImageWidth = imageWidth - imageCrop[3];
        int newImageHeight = imageHeight - imageCrop[2];

        // The buffer is allocated before the margin check below, so bad margins still throw, just
        // after the allocation.
        ByteBuffer byteBuffer = ByteBuffer.allocate((newImageWidth - imageCrop[1]) * (newImageHeight - imageCrop[0]));
        int totalMarginsX = (mm2Pix(marginLeftMm) + mm2Pix(marginRightMm));
        int totalMarginsY = (mm2Pix(marginTopMm) + mm2Pix(marginBottomMm));
        // Margins are converted with mm2Pix and compared against the uncropped size. Any negative
        // margin is rejected with the same code.
        if (totalMarginsX > imageWidth || totalMarginsY > imageHeight || marginTopMm < 0 || marginLeftMm < 0 || marginBottomMm < 0 || marginRightMm < 0) {
            throw new JCPrinter.PrinterException(5376);
        }

        boolean isBorder = false;
        for (int y = 0; y < imageHeight; y++) {
            for (int x = 0; x < imageWidth; x++) {
                // Skipped pixels write nothing, so the buffer is filled only by the kept
                // rectangle, in row order.
                if (imageCrop[1] > x || x >= newImageWidth || imageCrop[0] > y || y >= newImageHeight) {// 把超出边界的部分抛弃
                    continue;
                }
                //最外层边框
                isBorder = imageCrop[1] + mm2Pix(marginLeftMm) <= x && x < newImageWidth - mm2Pix(marginRightMm)
                        && imageCrop[0] + mm2Pix(marginTopMm) <= y && y < newImageHeight - mm2Pix(marginBottomMm) ? false : true;

                // Pixels inside the margin band of the kept rectangle are written as 0xFF whatever
                // their source value. Only the inner area copies byte 1 of the source pixel.
                byte b;
                try {
                    b = data[(imageWidth * y + x) * 4 + 1];
                } catch (Exception e) {
                    b = (byte) 0xFF;
                    e.printStackTrace();
                }
                if (isBorder) {
                    byteBuffer.put((byte) 0xFF);
                } else {
                    byteBuffer.put(b);
                }
            }
        }
        ImageParam imageParam = new ImageParam();
        // These match the buffer dimensions, so width*height equals the number of bytes written.
        imageParam.width = imageWidth - imageCrop[1] - imageCrop[3];;
        imageParam.height = imageHeight - imageCrop[0] - imageCrop[2];
        imageParam.data = byteBuffer.array();

        PrintLogger.debug("g0", "generatePageData", "pageHeight is " + imageParam.height);
        if (imageParam.width > getMaxPrintWidth()) {// 打印宽度超过打印机最大打印宽度
            throw new JCPrinter.PrinterException(6147);
        }

        if (imageParam.width <= 0 || imageParam.height <= 0) {// 裁剪失败
            throw new JCPrinter.PrinterException(6147);
        }

        byte[] finalData = imageParam.data;
        int finalWidth = imageParam.width;
        int finalHeight = imageParam.height;
        PrintPageData printPageData = buildPageData(finalData, finalWidth, finalHeight, false, true);
        // Integer division of the uncropped pixel size by 8; for example, 384 px gives 48.
        printPageData.widthMm = imageWidth / 8;
        printPageData.heightMm = imageHeight / 8;
        // sendPageHeight sends quantity as the page height, and sendPrintData counts bands down
        // from it.
        printPageData.quantity = finalHeight;
        printPageData.pageIndex = finalWidth;
        printPageData.data = imageParam.data;
        printPageData.rotation = 0;
        return printPageData;
    }

    /**
     * 由图片生成打印数据
     *
     * @param rotation 旋转角度
     * @param bitmap   打印图片
     * @return
     */
    @Override
    public Object generatePageData(int rotation, Bitmap bitmap, int widthMm, int heightMm, int reserved,
                                   int marginTopMm, int marginLeftMm, int marginBottomMm, int marginRightMm) {
        try {
            // Only right-angle rotations are accepted, and any other value gives code 6400.
            if (rotation != 0 && rotation != 90 && rotation != 180 && rotation != 270) {
                throw new JCPrinter.PrinterException(6400);
            }
            // Margins and page size are checked in pixels. validateMargins swaps the page axes
            // itself according to rotation.
            validateMargins(rotation, mm2Pix(marginTopMm), mm2Pix(marginLeftMm), mm2Pix(marginBottomMm),
                    mm2Pix(marginRightMm), mm2Pix(widthMm), mm2Pix(heightMm));
            // The page canvas is filled white and the source bitmap is drawn unscaled at the
            // top-left. Content beyond the page size is clipped, and a smaller bitmap leaves white
            // space.
            Bitmap pageBitmap = Bitmap.createBitmap(mm2Pix(widthMm), mm2Pix(heightMm), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(pageBitmap);
            canvas.drawColor(-1);// 白色背景
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation);
                pageBitmap = Bitmap.createBitmap(pageBitmap, 0, 0, pageBitmap.getWidth(), pageBitmap.getHeight(), matrix, true);
            }
            // The crop is computed for the unrotated page size, even when the bitmap above has
            // been rotated.
            int[] imageCrop = computeImageCrop(orientationOverride, rotation, mm2Pix(widthMm), mm2Pix(heightMm));
            ImageParam imageParam = buildImageParam(mm2Pix(marginTopMm), mm2Pix(marginLeftMm), mm2Pix(marginBottomMm),
                    mm2Pix(marginRightMm), pageBitmap, imageCrop);
            if (imageParam == null) {
                throw new JCPrinter.PrinterException(6656);
            }
            // This size check runs after the image has already been built.
            if (widthMm <= 0 || heightMm <= 0) {
                throw new JCPrinter.PrinterException(6147);
            }
            PrintPageData printPageData = buildPageData(imageParam.data, imageParam.width, imageParam.height, false, true);
            printPageData.widthMm = widthMm;
            printPageData.heightMm = heightMm;
            printPageData.quantity = imageParam.height;
            printPageData.pageIndex = imageParam.width;
            printPageData.rotation = rotation;
            return printPageData;
        } catch (JCPrinter.PrinterException e) {
            printState.set(3);
            callback.onError(e.errorCode);
            return null;
        }
    }

    /**
     * 打印页面
     */
    public void printPage() {
        // A local copy is taken so that cancelJob nulling the field does not break the loop below.
        PagePrintTask2 pagePrintTask = this.pagePrintTask;
        try {
            DataProcess.setIgnoredErrors(new byte[0]);

            // Stops the heartbeat during printing so it does not interleave with print traffic.
            // endJob and cancelJob turn it back on.
            if (isStatusCheckEnabled()) {
                HeartBeatManager.getInstance().setHeartBeatOn(false);
            }

            // cancelJob locks the same object, so a cancel can only run between pages, during the
            // wait below.
            synchronized (printLock) {
                PrintLogger.debug("g0", "printPage", "begin state:" + printState.get());
                // States 2 and 3 end the call without sending anything.
                if (printState.get() == 2 || printState.get() == 3) {
                    return;
                }

                PrintLogger.info("NiimbotPrinterTask", "startJob", "printPage");

                // Sends the start instruction only for a fresh job. beginJob then sets state 1,
                // which the loop requires.
                if (printState.get() == 0) {
                    //发送开始任务指令
                    beginJob();
                }
                // 任务没完成且接收到开始打印任务指令
                while (!pagePrintTask.isDone() && printState.get() == 1) {

                    // 发送打印数据
                    PrintLogger.debug("g0", "printPage", "send PageData begin");
                    // Each page is sent in this fixed order: start, height, rows, end. Each step
                    // throws on a bad reply, which ends the loop through the catch.
                    sendPageStart();
                    sendPageHeight(pageData);
                    sendPrintData(pageData);
                    sendEndPage();

                    // Progress is posted only after the page-end reply succeeds.
                    pagePrintTask.markOnePrinted();
                    reportProgress(pagePrintTask.getPageIndex(), pagePrintTask.getProgress());
                    // While state stays 1 this branch is always taken. wait(10) releases printLock
                    // so cancelJob or other lockers can run, and the loop then exits once the task
                    // reports done or the state changes.
                    if (pagePrintTask.remain > 0 || printState.get() != 2) {
                        try {
                            printLock.wait(10);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();// 重新设置中断状态
                        }
                    } else {//remain==0,跳出while
                        PrintLogger.debug("g0", "startPrint", "pagePrintTask.remain is" + pagePrintTask.remain + "----print state is " + printState);
                        break;
                    }
                    PrintLogger.debug("g0", "printPage", "send PageData end, state:" + printState.get());
                }
            }
        } catch (JCPrinter.PrinterException e) {
            // Any send failure leaves state 4, which commitData accepts no further data from.
            printState.set(4);
            handleException(e);
        }
        PrintLogger.debug("g0", "printPage", "end state:" + printState);
    }

    /**
     * 提交数据
     *
     * @param pagePrintTask 打印任务
     * @param printerInfo   打印机信息
     * @param jobParam      任务信息
     */
    @Override
    public synchronized void commitData(PagePrintTask2 pagePrintTask, String printerInfo, String jobParam) {
        int currentState = printState.get();
        // Data is accepted only in states 0, 1 and 5. In other states the call does nothing.
        if (currentState == 0 || currentState == 1 || currentState == 5) {
            this.pagePrintTask = pagePrintTask;
            PrintLogger.debug("g0", "commitData", "task is " + pagePrintTask.toString());
            this.jobParam = jobParam;
            // task.page must already be a PrintPageData, such as one returned by generatePageData.
            pageData = (PrintPageData) pagePrintTask.page;
            try {
                // Printing runs on the caller's thread while this object's monitor is held.
                // Non-PrinterException failures are only printed.
                printPage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 结束任务。
     *
     * @return
     */
    @Override
    public boolean endJob(OutputStream out, InputStream in, PrintCallback callback) {

        try {
            // The callback parameter is not stored, so any errors go to the callback field set by
            // startJob.
            if (this.outputStream == null) {
                this.outputStream = out;
            }
            if (this.inputStream == null) {
                this.inputStream = in;
            }
            int printState_empty = printState.get();
            // States 6 and 3 skip the end-job exchange. Either way the state returns to 0 for the
            // next job.
            if (printState_empty != 6 && printState_empty != 3) {
                sendEndJob();// 发送结束任务指令
            }
            printState.set(0);
        } catch (JCPrinter.PrinterException e) {
            handleException(e);
            return false;
        } finally {
            // 打印完成后恢复心跳
            HeartBeatManager.getInstance().setHeartBeatOn(true);
        }
        return true;
    }

    /**
     * 发送结束任务指令，并等待结束任务指令反馈
     *
     * @return
     */
    public boolean sendEndJob() {
        PrintLogger.debug("g0", "sendEndJob", "begin");
        try {
            // The result of this exchange is reported through the callback here. endJob does not
            // use the returned boolean.
            int endJobResult = DataCheck.checkEndJob(15, outputStream, inputStream, callback);
            if (endJobResult == 0) {
                return true;
            } else if (callback != null) {
                // This uses the two-argument onError, unlike the other error paths.
                callback.onError(5632, 3);
            }
            return false;
        } finally {
            PrintLogger.debug("g0", "sendEndJob", "end");
        }
    }

    @Override
    public boolean cancelJob(OutputStream out, InputStream in, PrintCallback callback) {

        PrintLogger.debug("g0", "cancelJob", "call method");
        // A static flag, shared by every task instance, that is set before waiting for printLock.
        DataSend.sCancelJob = true;
        pagePrintTask = null;
        int currentState;
        // Waits for any page in progress to reach its wait(10) before sending end-job.
        synchronized (printLock) {
            currentState = printState.get();
            // State 6 returns at once and skips both the state change and the heartbeat call
            // below.
            if (currentState == 6) {
                return true;
            }
            // 结束任务
            sendEndJob();
        }
        // Set outside the lock. isCancelled and handleException then suppress further error
        // callbacks.
        printState.set(3);
        HeartBeatManager.getInstance().setHeartBeatOn(true);
        return true;
    }

    @Override
    public void startJob(PrintCallback callback) {
        // This overload keeps the existing streams and sends the start instruction immediately.
        this.callback = callback;
        DataSend.sCancelJob = false;
        try {
            beginJob();
        } catch (JCPrinter.PrinterException e) {
            handleException(e);
        }
    }

    @Override
    public void startJob(PrintCallback callback, InputStream in, OutputStream out) {
        // This overload only resets the state and sends nothing. The start instruction goes out
        // from printPage on the first commitData.
        pageIndex = 1;
        this.inputStream = in;
        this.outputStream = out;
        this.callback = callback;
        PrintLogger.info("NiimbotPrinterTask", "startJob", "inputStream:" + in + "  this:" + this);
        DataSend.sCancelJob = false;
        try {
            HeartBeatManager.getInstance().setHeartBeatOn(false);
            printState.set(0);
            PrintLogger.info("NiimbotPrinterTask", "startJob", "设置为PRINT_STATE_IDLE");
        } catch (JCPrinter.PrinterException e) {
            handleException(e);
        }
    }

    // ----------------------------------------------------------------------------------------------------
    // 发送数据

    /**
     * 开始任务。
     *
     * @return
     */
    public void beginJob() {

        // Sends the start instruction only when the state is not already 1, so calling it twice
        // sends it once.
        if (printState.get() != 1) {
            if (DataSend.printStartInstructionSend(outputStream, inputStream) != 0) {
                printState.set(4);
                throw new JCPrinter.PrinterException(2306);
            }
        }

        PrintLogger.info("NiimbotPrinterTask", "startJob", "设置为PRINT_STATE_START");
        printState.set(1);
    }

    /**
     * 发送打印的高度数据
     *
     * @param pageData pageData信息
     */
    public void sendPageHeight(PrintPageData pageData) {
       // The page height sent is pageData.quantity, the row count set by generatePageData.
       int returnCode = DataSend.printPageHeightInstructionSend(pageData.quantity, outputStream, inputStream, callback);
        if (returnCode != 0) {
            throw new JCPrinter.PrinterException(5642);
        }
    }

    /**
     * Returns a new empty set on each call, so handleException filters nothing unless a subclass
     * overrides this.
     */
    public HashSet<Integer> getIgnoredErrors() {
        return new HashSet<Integer>();
    }

    public void handleException(JCPrinter.PrinterException e) {
        PrintLogger.error("g0", "handleException", e);
        String stackTraceStr = Log.getStackTraceString(e);
        LogFileUtils.w("JCPrinterSDK", stackTraceStr);
        // Errors are logged every time, but the callback gets them only when it exists, the task
        // is not in state 3 and the code is not ignored.
        if (callback != null && !isCancelled() && !getIgnoredErrors().contains(e.errorCode)) {
            callback.onError(e.errorCode);
        }
    }

    /**
     * 最大打印宽度
     */
    public abstract int getMaxPrintWidth();

    /**
     * 每毫米的点数
     */
    public abstract float getDotsPerMm();

    @Override
    public int mm2Pix(double mm) {
        // Rounds up unless the fractional part is below 1e-10. With 8 dots per mm, 2.5 mm gives 20
        // and 2.51 mm (20.08) gives 21.
        double pixes = mm * getDotsPerMm();
        boolean needInc = pixes - Math.floor(pixes) >= 1.0 / 10000000000d;
        return (int) (needInc ? (int) pixes + 1 : pixes);
    }

    public void validateMargins(int rotation, int marginTop, int marginLeft, int marginBottom, int marginRight, int widthPix, int heightPix) {
        if (marginTop < 0 || marginLeft < 0 || marginBottom < 0 || marginRight < 0) {//上、左、下、右
            throw new JCPrinter.PrinterException(5376);
        }

        // For 0 or 180 degrees the axes are swapped, so the vertical margins are tested against
        // the page height. For 90 or 270 they are tested against the width.
        if (rotation != 90 && rotation != 270) {
            int tmp = widthPix;
            widthPix = heightPix;
            heightPix = tmp;
        }
        // A margin sum equal to the dimension is rejected too. For example, rotation 0 with height
        // 240 and top+bottom 240 throws.
        if (widthPix <= marginTop + marginBottom || heightPix <= marginLeft + marginRight) {
            throw new JCPrinter.PrinterException(5376);
        }
    }

    public void normalizeMargins(int rotationUpper, JSONObject jsonObj, double widthMm, double heightMm) throws JSONException {
        // Margin order follows the comparisons below: indices 0 and 2 are vertical, 1 and 3
        // horizontal.
        if(jsonObj.has("margin")) {
            JSONArray marginJson = jsonObj.getJSONArray("margin");
            if (marginJson.length() != 4) {
                throw new JCPrinter.PrinterException(5376);
            }
            for (int i = 0; i < marginJson.length(); i++) {
                if (marginJson.getDouble(i) < 0) {
                    throw new JCPrinter.PrinterException(5376);
                }
            }
            // For 90 or 270 degrees the millimetre size is swapped before the margins are
            // compared.
            if (rotationUpper == 90 || rotationUpper == 270) {
                double tmp = widthMm;
                widthMm = heightMm;
                heightMm = tmp;
            }
            // Checks run in millimetres, before conversion, so the equal-sum case is rejected.
            if (heightMm <= marginJson.getDouble(0) + marginJson.getDouble(2)
                    || widthMm <= marginJson.getDouble(1) + marginJson.getDouble(3)) {
                throw new JCPrinter.PrinterException(5376);
            }
            // Overwrites each entry in place with its rounded-up pixel value.
            for (int i = 0; i < marginJson.length(); i++) {
                marginJson.put(i, mm2Pix(marginJson.getDouble(i)));
            }
        } else {
            JSONArray margin = new JSONArray();
            margin.put(0).put(0).put(0).put(0);
            jsonObj.put("margin", margin);
        }
    }

    public abstract int[] computeImageCrop(int rotation, int rotationUpper, double widthPix, double heightPix);

    /**
     * The base returns true, so printPage always turns the heartbeat off unless a subclass
     * overrides this.
     */
    public boolean isStatusCheckEnabled() {
        return true;
    }

    public boolean enabled = false;

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public final Object lock = new Object();
    /**
     * A static field, so a change applies to every task instance. It sets the row count between
     * band checks in sendPrintData.
     */
    public static int bandHeight = 200;

    public int bandLimit = 200;
    // 0:空闲 1:开始 3:取消 4:错误
    public AtomicInteger printState = new AtomicInteger();
    /**
     * Guards printPage's page loop and cancelJob's end-job call. printPage also waits on it for 10
     * ms between pages.
     */
    public final Object printLock = new Object();

    /**
     * Writes one cell's bytes, then busy-waits until the clock moves at least 1 ms, appending to
     * lineBuffer as filler.
     */
    public void writeLineData(PrintPageData.PageCell cell) {
        try {
            DataSend.writeData(outputStream, cell.data);
            //--------------------------------------------------------------
            long time = System.currentTimeMillis();
            lineBuffer = new StringBuffer();
            while ((System.currentTimeMillis() - time) < 1) {//延时
                lineBuffer.append("1111111111");
            }
            lineBuffer = null;
            //-----------------------------------------------------------------
        } catch (IOException e) {
            LogFileUtils.w("NiimbotPrinterTask", "exception in LineData " + e.getMessage());
            // An IO failure becomes code 5632, which ends printPage through its catch.
            throw new JCPrinter.PrinterException(5632);
        }

    }
    /**
     * 发送打印完成标志
     */
    public void sendEndPage() {
        // A non-zero page-end reply throws 5638 and stops the page loop.
        int returnCode = DataCheck.checkEndPage(15, outputStream, inputStream, callback);
        PrintLogger.info("g0", "sendEndPage", "receive response");
        if (returnCode != 0) {
            throw new JCPrinter.PrinterException(5638);
        }
    }

    /**
     * Only state 3 counts as cancelled here; state 6 does not.
     */
    public boolean isCancelled() {
        return printState.get() == 3;
    }

    /**
     * other
     */
    public StringBuffer lineBuffer;

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Posts to the main thread with an empty extras map. The callback field is read when the
     * runnable runs, not when it is posted.
     */
    public void reportProgress(final int page, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(page, progress, new HashMap<String, Object>());
            }
        });
    }

    public void reportProgressWithExtras(final int page, final int progress, final HashMap<String, Object> extraParams) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(page, progress, extraParams);
            }
        });
    }

    /**
     * Passes a fixed 200 as the band size, and the subclass maximum width.
     */
    public PrintPageData buildPageData(byte[] data, int width, int height, boolean border, boolean flip) {
        return ImageConverter.createPageData(data, width, height, 200, getMaxPrintWidth(), border, flip);
    }

    /**
     * Returns the first index in [start, end) where subSrc fully matches, with end clamped to
     * src.length. For example, src {1,2,3,2,3}, subSrc {2,3} and start 2 give 3.
     */
    public int indexOfBytes(byte[] src, byte[] subSrc, int start, int end) {
        if (src == null || subSrc == null || src.length == 0 || subSrc.length == 0)
            return -1;

        if (end > src.length)
            end = src.length;

        subLoop:
        for (int i = start; i < end; i++) {
            if (src[i] == subSrc[0]) {
                // Positions are tried only while i + subSrc.length <= end, so every compared index
                // stays below end. Null or empty inputs give -1.
                if (subSrc.length + i <= end) {
                    for (int j = 1; j < subSrc.length; j++) {
                        if (src[i + j] != subSrc[j]) {
                            continue subLoop;
                        }
                    }
                    return i;
                }
            }
        }
        return -1;
    }

    public void sendPrintTimes(int mNumber) {
        int returnCode = DataSend.printTimesInstructionSend(mNumber, outputStream, inputStream, callback);
        if (returnCode != 0)
        {
            // -1 maps to 5632. Any other non-zero reply is thrown as its own error code.
            if (returnCode == -1)
            {
                throw new JCPrinter.PrinterException(5632);// 打印出错
            }
            else
            {
                throw new JCPrinter.PrinterException(returnCode);// 打印出错
            }
        }
    }

}
