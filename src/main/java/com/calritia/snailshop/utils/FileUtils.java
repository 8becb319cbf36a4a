/*
 * Saves bitmaps and videos into the device's shared media collections and resolves app-specific
 * storage directories. savePicture and saveVideoWithNotify wrap the synchronous savers in RxJava
 * Observables that do the work on the IO scheduler and deliver one Boolean on the Android main
 * thread. Picture saving branches on SDK level: below Android Q it writes a JPEG into the app's
 * Pictures directory and registers the path with MediaStore, and from Q on it inserts a MediaStore
 * row under DCIM/Camera and streams the JPEG into it. The static mFilePath is shared mutable
 * state, set by picture saves to the path of their most recent target. The static path constants
 * are computed once, when the class loads, from CustomApp.getInstance().
 */
package com.calritia.snailshop.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.calritia.snailshop.CustomApp;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.tencent.smtt.utils.Md5Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtils {

    //保存的路径
    public static String mFilePath;
    //相机存储路径
    public static final String CAMERA_PATH = String.format("%s%s%s",
            FileUtils.getExternalFilesDir(CustomApp.getInstance(), Environment.DIRECTORY_DCIM).getAbsolutePath(),
            File.separator, "Camera");
    //字体存储路径
    public static final String FONT_PATH = String.format("%s%s%s",
            FileUtils.getExternalFilesDir(CustomApp.getInstance(), Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),
            File.separator, "snailFont");

    //下载目录
    public static final String DOWNLOAD_PATH = String.format("%s%s%s",
            FileUtils.getExternalFilesDir(CustomApp.getInstance(), Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),
            File.separator, "snail");

    /**
     * 获取SD下的应用目录
     */
    public static File getSnailDir(Context context) {
        // Resolves through getExternalFilesDir, so it falls back to the internal files directory
        // the same way.
        return getExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * 获取应用的外部文件目录，不可用时使用内部文件目录
     */
    public static File getExternalFilesDir(Context context, String dir) {
        // Context.getExternalFilesDir returns null when shared storage is unavailable; the
        // fallback keeps the result non-null but ignores dir, so Pictures and Downloads then
        // resolve to the same internal directory.
        File file = context.getExternalFilesDir(dir);
        if (file != null) {
            return file;
        } else {
            return context.getFilesDir();
        }
    }

    /**
     * 根据文件的绝对路径判断文件是否存在
     */
    public static boolean fileIsExists(String strFile) {
        // Any exception from building or checking the File, such as the File constructor rejecting
        // a null path, is reported as false instead of being thrown.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 保存图片
     */
    public static Observable<Boolean> savePicture(final Context context, Bitmap bitmap, final String fileName) {
        // concatMap over a single-item just() runs savePictureToCard exactly once per
        // subscription; nothing is written until the Observable is subscribed.
        return Observable.just(bitmap).concatMap(new Function<Bitmap, ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> apply(Bitmap bitmap) throws Exception {
                boolean bval = savePictureToCard(context, bitmap, fileName);
                return Observable.just(bval);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存图片到SD卡
     */
    public static Boolean savePictureToCard(Context context, Bitmap bitmap, String fileName) {
        boolean bl = false;
        // The MD5 of the current time in milliseconds prefixes the caller's name, so "a.jpg"
        // becomes "<32 hex chars>_a.jpg" and repeated saves of the same fileName get distinct
        // names unless they fall in the same millisecond.
        String newFilePath = Md5Utils.getMD5(String.valueOf(System.currentTimeMillis()));
        //图片最终的文件名称
        String mFileName = String.format("%s_%s", newFilePath, fileName);
        // Both branches leave bl false unless the JPEG was fully handed to the output.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //Android Q以下的版本直接写文件
            //目录
            File filePath = FileUtils.getExternalFilesDir(context, Environment.DIRECTORY_PICTURES);
            //文件
            File file = new File(filePath, mFileName);
            BufferedOutputStream fos = null;
            try {
                String absolutePath = file.getAbsolutePath();
                fos = new BufferedOutputStream(new FileOutputStream(new File(absolutePath)));
                // Returning here still runs the finally block, so the stream is closed and
                // mFilePath keeps its previous value.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    return false;
                }
                fos.flush();
                //保存完成后再通知图库更新文件
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // Registers the written file's absolute path through the DATA column, then
                // broadcasts a media-scan request for the returned content Uri.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent2.setData(uri);
                context.sendBroadcast(intent2);
                // Here success means compress succeeded and the data was flushed to the file.
                bl = true;
                // Updated only after compress and flush have succeeded on this branch.
                mFilePath = absolutePath;
            } catch (IOException e) {
                // On IOException bl stays false and the method returns false after the stream is
                // closed.
                e.printStackTrace();

            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            //Android Q及以上的版本采用MediaStore方式来保存文件
            ContentValues newImageDetails = new ContentValues();
            newImageDetails.put(MediaStore.Images.Media.DESCRIPTION, mFileName);
            newImageDetails.put(MediaStore.MediaColumns.DISPLAY_NAME, mFileName);
            newImageDetails.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            newImageDetails.put(MediaStore.MediaColumns.TITLE, "Image.jpg");
            // RELATIVE_PATH puts the image in DCIM/Camera of shared storage; TITLE is fixed, while
            // DISPLAY_NAME carries the unique generated name.
            newImageDetails.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM
                    + File.separator + "Camera");
            Uri insert = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    newImageDetails);
            OutputStream output = null;
            try {
                if (insert != null) {
                    output = context.getContentResolver().openOutputStream(insert);
                    // mFilePath is set as soon as the row exists, before compress runs, so it
                    // changes even when the save then fails.
                    mFilePath = PictureFileUtils.getPath(context, insert);
                }
                if (output != null) {
                    // If openOutputStream returned null, compress is skipped and bl stays false.
                    bl = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Removes the inserted row whenever the bitmap was not written, whether the stream
                // was null, compress returned false or an IOException occurred, so no empty entry
                // remains in the collection.
                if (!bl && insert != null) {
                    context.getContentResolver().delete(insert, null, null);
                }
            }
        }
        return bl;
    }


    /**
     * 保存视频
     */
    public static Observable<Boolean> saveVideoWithNotify(final  Context context,File srcFile) {
        // Same pattern as savePicture: the copy runs on the IO scheduler and its Boolean is
        // observed on the main thread.
        return  Observable.just(srcFile).
                concatMap(new Function<File, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(File file) throws Exception {
                        boolean IsSuccess=videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(context,file);
                        return  Observable.just(IsSuccess);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 插入视频.
     * <p>
     * 适配android 10(Q)版本以上通过contentProvider把视频文件插入到系统相册<br/>
     * 主要是作用是把视频从app目录copy一份到公共目录
     */
    private static boolean videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(Context context, File file) {
        Uri insertUri = null;
        // Starts true, and only the copy's catch block clears it on the Q-and-above path.
        boolean insertSuccess = true;
        ContentValues contentValues = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "Camera");
            contentValues.put(MediaStore.Video.Media.TITLE, file.getName());
            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, so a clock reading of
            // 1,000,500 ms stores 1000 and 1000500 respectively.
            contentValues.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
            // IS_PENDING 1 keeps the new entry hidden from other apps while its bytes are copied;
            // it is reset to 0 after a successful copy.
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 1);
            // Targets the primary external volume's video collection rather than
            // EXTERNAL_CONTENT_URI.
            Uri external = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            // 视频路径
            insertUri = context.getContentResolver().insert(external, contentValues);

        } else {
            contentValues.put(MediaStore.Video.Media.TITLE, file.getName());
            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            contentValues.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            // Below Q the row points directly at the existing file through DATA instead of
            // receiving a copy.
            contentValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            insertUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            // Below Q the row already references the source file, so there is nothing to copy.
            return insertUri != null;
        }
        // try-with-resources closes the descriptor and both streams on every exit, including when
        // an exception interrupts the copy.
        try (ParcelFileDescriptor pfdOutput = context.getContentResolver().
                    openFileDescriptor(insertUri, "w");
             // Copy the data from the local file to the media store file
             FileOutputStream outPutFileStream = new FileOutputStream(pfdOutput.getFileDescriptor());
             FileInputStream inPutFileStream = new FileInputStream(file)) {
            // Copies in 8192-byte chunks until read returns -1, so a 20,000-byte file is written
            // as 8192, 8192 and 3616 bytes.
            byte[] buf = new byte[8192];
            int len;
            while ((len = inPutFileStream.read(buf)) > 0) {
                outPutFileStream.write(buf, 0, len);
            }
            outPutFileStream.close();
            inPutFileStream.close();
            pfdOutput.close();
        } catch (Exception e) {
            // Any exception, including failure to open the descriptor or the source file, marks
            // the save as failed.
            e.printStackTrace();
            insertSuccess = false;
        }
        // If the copy failed the entry is deleted; otherwise IS_PENDING 0 makes the entry visible to
        // other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !insertSuccess) {
            // Deletes the pending row so a partially copied video never appears in the collection.
            context.getContentResolver().delete(insertUri, null, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Clearing first makes the update change only IS_PENDING, leaving the metadata from
            // the insert untouched.
            contentValues.clear();
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
            context.getContentResolver().update(insertUri, contentValues, null, null);
        }
        // On Q and above this reports only whether the copy completed.
        return insertSuccess;
    }

}
