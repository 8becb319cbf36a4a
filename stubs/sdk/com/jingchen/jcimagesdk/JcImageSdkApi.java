// Stand-in for the label-image SDK's JcImageSdkApi: margins and crops on Base64 bitmaps are done; label JSON is not rendered (no renderer), it gives a blank page of the label's size.
package com.jingchen.jcimagesdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class JcImageSdkApi {

    /**
     * A white page of printerImageProcessingInfo's width x height (mm) at printMultiple dots/mm, less
     * imageCrop {top, left, bottom, right}; null when the info can't be read.
     */
    public static ImageParam generatePrintData(String printData, String printerInfoJson) {
        try {
            JSONObject info = new JSONObject(printerInfoJson).getJSONObject("printerImageProcessingInfo");
            double dotsPerMm = info.optDouble("printMultiple", 8);
            int width = (int) Math.ceil(info.getDouble("width") * dotsPerMm);
            int height = (int) Math.ceil(info.getDouble("height") * dotsPerMm);
            JSONArray crop = info.optJSONArray("imageCrop");
            if (crop != null && crop.length() == 4) {
                height -= crop.getInt(0) + crop.getInt(2);
                width -= crop.getInt(1) + crop.getInt(3);
            }
            if (width <= 0 || height <= 0) {
                return null;
            }
            ImageParam param = new ImageParam();
            param.width = width;
            param.height = height;
            param.data = new byte[width * height];
            Arrays.fill(param.data, (byte) 0xFF);
            return param;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The bitmap with its margins (dots) painted white, as Base64 text bytes; null if it can't be read. */
    public static byte[] imageMarginPro(String base64, int top, int left, int bottom, int right) {
        Bitmap source = decode(base64);
        if (source == null) {
            return null;
        }
        Bitmap page = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(page);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        int w = page.getWidth();
        int h = page.getHeight();
        canvas.drawRect(0, 0, w, top, white);
        canvas.drawRect(0, 0, left, h, white);
        canvas.drawRect(0, h - bottom, w, h, white);
        canvas.drawRect(w - right, 0, w, h, white);
        return encode(page);
    }

    /** The bitmap less top, left, bottom and right dots, as Base64 text bytes; null if nothing is left. */
    public static byte[] imageCrop(String base64, int top, int left, int bottom, int right) {
        Bitmap source = decode(base64);
        if (source == null) {
            return null;
        }
        int width = source.getWidth() - left - right;
        int height = source.getHeight() - top - bottom;
        if (width <= 0 || height <= 0 || left < 0 || top < 0) {
            return null;
        }
        return encode(Bitmap.createBitmap(source, left, top, width, height));
    }

    private static Bitmap decode(String base64) {
        if (base64 == null) {
            return null;
        }
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static byte[] encode(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP).getBytes(StandardCharsets.US_ASCII);
    }
}
