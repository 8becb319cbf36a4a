/*
 * Downloads an image from a URL through the inherited client, decodes it into a Bitmap and
 * delivers the result through the httpBitmapResult callback. The two overloads differ only in how
 * they pick the decoder's sample size: one scales by the raw byte count, and the other scales
 * against a byte budget derived from a requested width and height. A failed request reports null
 * to the callback.
 */
package com.calritia.snailshop.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calritia.snailshop.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class HttpBitmap extends BaseHttp {
    /**
     * Receives the decoded image, or null when the request fails or decoding produces nothing.
     */
    public interface httpBitmapResult {
        void bitmapResult(Bitmap bmp);
    }

    public static void LoadBitmapFromServer(String url, final httpBitmapResult httpBitmapResult) {

        // When strIsNull judges the url empty, no request is sent and the callback is not called.
        if (!StringUtils.strIsNull(url)) {
            client.get(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] data) {
                    if (statusCode == 200) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // downsample roughly one step per megabyte of image data
                        if (data.length < 1048576) {
                            opts.inSampleSize = 1;
                        } else {
                            // Integer division: a 3,500,000-byte body gives 3,500,000 / 1,048,576
                            // = 3. Android's decoder rounds a sample size down to a power of two,
                            // so this image decodes at half its width and height.
                            opts.inSampleSize = data.length / 1048576;
                        }

                        // decodeByteArray returns null for bytes it cannot decode, and that null
                        // is passed to the callback as it is.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
                                opts);

                        httpBitmapResult.bitmapResult(bitmap);

                    }

                }


                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

                    httpBitmapResult.bitmapResult(null);

                }

            });
        }

    }

    /**
     * w and h set a byte budget of w*h*8, and a zero in either one turns downsampling off.
     */
    public static void LoadBitmapFromServer(final String url, final int w, final int h, final httpBitmapResult httpBitmapResult) {
        if (!StringUtils.strIsNull(url)) {
            client.get(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] data) {

                    if (statusCode == 200) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        if (w == 0 || h == 0) {
                            opts.inSampleSize = 1;
                        } else {
                            if (data.length < w * h * 8) {
                                opts.inSampleSize = 1;
                            } else {
                                // For w = 100 and h = 100 the budget is 80,000 bytes, so a
                                // 200,000-byte body gives 200,000 / 80,000 = 2.
                                opts.inSampleSize = data.length / (w * h * 8);
                            }
                        }


                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
                                opts);

                        httpBitmapResult.bitmapResult(bitmap);
                    } else {
                        // In this overload, a success callback with a status other than 200 still
                        // reports null.
                        httpBitmapResult.bitmapResult(null);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

                    httpBitmapResult.bitmapResult(null);

                }


            });
        }
    }
}
