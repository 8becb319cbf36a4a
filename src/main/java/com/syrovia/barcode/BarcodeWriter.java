/*
 * Base for barcode encoders: subclasses supply encode and toContentString, while this class turns
 * the caller's string-keyed hints into EncodeHint values. buildHints gives a zero margin and picks
 * a character set from the content when none is set. The static helpers turn a BitMatrix into a
 * bitmap, convert and rotate bitmaps, compute gray levels, register receivers by reflection and
 * read resource strings.
 */
package com.syrovia.barcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.syrovia.common.RotateParam;
import com.syrovia.common.ValueUtils;
import com.syrovia.common.ReflectUtils;
import com.syrovia.encoding.EncodeHint;
import com.syrovia.encoding.common.BitMatrix;
import com.syrovia.view.ResourceUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class BarcodeWriter {
   /**
    * Never null: the constructor substitutes an empty HashMap, and a passed map is kept as is, so
    * later changes by the caller show up in buildHints.
    */
   public final Map<String, Object> hints;

   public BarcodeWriter(Map<String, Object> hints) {
      if (hints == null) {
         hints = new HashMap<String, Object>();
      }

      this.hints = hints;
   }

   public abstract EncodedMatrix encode(String contents, int width, int height);

   public Map<EncodeHint, Object> buildHints(String contents) {
      HashMap<EncodeHint, Object> encodeHints = new HashMap<EncodeHint, Object>();
      Object value = this.hints.get("MARGIN");
      if (value != null) {
         encodeHints.put(EncodeHint.MARGIN, value);
      } else {
         encodeHints.put(EncodeHint.MARGIN, 0);
      }

      value = this.hints.get("CHARACTER_SET");
      if (value != null) {
         encodeHints.put(EncodeHint.CHARACTER_SET, value);
      } else {
         // The content is first normalised by the subclass; any character from U+0100 upward picks
         // UTF-8, so "价" gives UTF-8 while "café" stays ISO-8859-1 because é is U+00E9. An empty
         // result also gets ISO-8859-1.
         contents = this.toContentString(contents);
         if (!TextUtils.isEmpty(contents) && Pattern.compile("[\u0100-\uffff]").matcher(contents).find()) {
            encodeHints.put(EncodeHint.CHARACTER_SET, "UTF-8");
         } else {
            encodeHints.put(EncodeHint.CHARACTER_SET, "ISO-8859-1");
         }
      }

      return encodeHints;
   }

   public abstract String toContentString(String contents);

   public static Bitmap toBitmap(BitMatrix matrix) {
      int width = matrix.getWidth();
      int height = matrix.getHeight();
      int[] pixels = new int[width * height];

      for (int y = 0; y < height; ++y) {
         // Pixels are stored row by row, so point (x, y) lands at index y * width + x; set bits
         // become opaque black and clear bits opaque white.
         int offset = y * width;

         for (int x = 0; x < width; ++x) {
            pixels[offset + x] = matrix.get(x, y) ? -16777216 : -1;
         }
      }

      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      return bitmap;
   }

   public static Bitmap convertBitmapConfig(Bitmap src, Bitmap.Config config) {
      if (src == null) {
         return null;
      } else if (src.getConfig() == config) {
         // Returns the same instance when the config already matches, so the caller cannot assume
         // a separate copy.
         return src;
      } else {
         try {
            Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), config);
            Paint paint = new Paint();
            paint.setColor(-1);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(false);
            paint.setSubpixelText(true);
            paint.setDither(true);
            Canvas canvas = new Canvas(bitmap);
            // Filling with white first makes transparent areas of src come out white in the new
            // bitmap.
            canvas.drawColor(-1);
            canvas.drawBitmap(src, 0.0F, 0.0F, paint);
            return bitmap;
         } catch (Exception e) {
            e.printStackTrace();
            return null;
         }
      }
   }

   public static int toGray(int color) {
      if (Color.alpha(color) == 0) {
         return 255;
      } else {
         // The weights add up to 65536, so the shift yields a weighted average in 0..255; white
         // (255, 255, 255) gives 255, and fully transparent pixels also count as 255.
         int r = (Color.red(color) * 19661 + Color.green(color) * 38666 + Color.blue(color) * 7209) >> 16 & 255;
         return r;
      }

   }

   public static Bitmap rotateBitmap(Bitmap bitmap, RotateParam rotate) {
      if (bitmap == null) {
         return null;
      } else {
         Matrix matrix = new Matrix();
         // Rotation is about the bitmap's center; a creation failure is logged and gives null
         // instead of throwing.
         matrix.setRotate(rotate.getDegrees(), bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);

         try {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
         } catch (Exception e) {
            e.printStackTrace();
            return null;
         }
      }
   }

   public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
      if (context != null && receiver != null) {
         // The method is looked up on the context's runtime class; a null context or receiver, a
         // missing method, or a non-Intent result all give null.
         Method func = ReflectUtils.getMethod(context.getClass(), "registerReceiver", BroadcastReceiver.class, IntentFilter.class);
         if (func == null) {
            return null;
         } else {
            Object rc = ReflectUtils.invoke(func, context, receiver, filter);
            return rc instanceof Intent ? (Intent)rc : null;
         }
      } else {
         return null;
      }
   }

   public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
      if (context != null && receiver != null) {
         Method func = ReflectUtils.getMethod(context.getClass(), "unregisterReceiver", BroadcastReceiver.class);
         if (func == null) {
            return;
         }

         ReflectUtils.invoke(func, context, receiver);
      }

   }

   public static String resolveString(int index, String def) {
      String rc = ResourceUtils.getString(index);
      // A null from ResourceUtils falls back to def, whereas resolveBoolean hands def to
      // ValueUtils.parseBoolean along with the string.
      return rc == null ? def : rc;

   }

   public static boolean resolveBoolean(int index, boolean def) {
      String rc = ResourceUtils.getString(index);
      return ValueUtils.parseBoolean(rc, def);

   }
}
