/*
 * Starts the system activities that supply a picture: a gallery pick, a camera capture into a
 * given file, and a square crop whose result comes back with request code 2. Files handed to other
 * apps go through the FileProvider authority, so their paths must be ones that provider is set up
 * to share.
 */
package com.calritia.snailshop.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Picture sources of the product forms: the gallery, the camera, and cropping the result
 * (request code 2).
 */
public class Camera {

    /**
     * Must equal the authority of the app's declared FileProvider, or getUriForFile throws.
     */
    private static final String AUTHORITY = "com.calritia.snailshop.fileprovider";
    /**
     * Crop results always arrive with this code, so a caller's other request codes should not also
     * use 2.
     */
    private static final int REQUEST_CROP = 2;

    /**
     * True when a camera can be opened (present and not refused).
     */
    @SuppressWarnings("deprecation")
    public static boolean CheckCamera() {
        android.hardware.Camera camera = null;
        try {
            // Old camera API: open returns null when there is no back-facing camera and throws
            // when the camera is busy or access is refused. The finally block releases it so the
            // check does not keep the camera held.
            camera = android.hardware.Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * Picks an image from the gallery; the result intent carries its uri.
     */
    public static void jumpCamre(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Takes a photo into the file.
     */
    public static void jumpPhone(Activity activity, int requestCode, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write the photo through the content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Crops the image (square, 300x300) into outPath.
     */
    public static void startPhotoZoom(Activity activity, Uri uri, String outPath) {
        File out = new File(outPath);
        // Creates the output folder first, so it exists before the crop app writes the result
        // there.
        if (out.getParentFile() != null && !out.getParentFile().exists()) {
            out.getParentFile().mkdirs();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false the cropped image is the file at outPath rather than a bitmap in
        // the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static void startPhotoZoom(Activity activity, String inPath, String outPath) {
        // Wraps a local path in a FileProvider uri so the crop app can read it.
        startPhotoZoom(activity, FileProvider.getUriForFile(activity, AUTHORITY, new File(inPath)), outPath);
    }
}
