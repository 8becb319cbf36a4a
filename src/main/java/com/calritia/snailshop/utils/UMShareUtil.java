package com.calritia.snailshop.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.umeng.socialize.UMShareListener;

/**
 * Share builder of the app's share screens: text, a web page, an image, a video or a mini-program
 * card ("spc"). The content goes out through the system share sheet; the listener hears start and
 * result (no platform is known, so it gets null).
 */
public class UMShareUtil {

    private final Context mContext;
    private boolean mIsOpenPanel;
    private int mShareType;
    private UMShareListener mListener;
    private String mSpcTitle;
    private String mSpcDesc;
    private String mSpcImageUrl;
    private int mSpcImageRes;

    private UMShareUtil(Context context) {
        mContext = context;
    }

    public static UMShareUtil create(Context context) {
        return new UMShareUtil(context);
    }

    /**
     * Whether to let the user pick the target (the share panel). Kept only: the system share
     * sheet always lets the user pick.
     */
    public UMShareUtil isOpenPanel(boolean isOpenPanel) {
        mIsOpenPanel = isOpenPanel;
        return this;
    }

    /**
     * The target: 1 WeChat friends, 2 WeChat moments. Kept only: the user picks it in the system
     * share sheet.
     */
    public UMShareUtil shareType(int shareType) {
        mShareType = shareType;
        return this;
    }

    public UMShareUtil addCallBack(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public UMShareUtil spcTitle(String title) {
        mSpcTitle = title;
        return this;
    }

    public UMShareUtil spcDesc(String desc) {
        mSpcDesc = desc;
        return this;
    }

    public UMShareUtil spcImage(String imageUrl) {
        mSpcImageUrl = imageUrl;
        return this;
    }

    public UMShareUtil spcImage(int imageRes) {
        mSpcImageRes = imageRes;
        return this;
    }

    public void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        send(intent);
    }

    public void shareWeb(String url, String title, String imageUrl, String desc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, join(title, desc, url));
        send(intent);
    }

    public void shareVideo(String url, String cover, String title, String desc) {
        shareWeb(url, title, cover, desc);
    }

    /**
     * A mini-program card of an activity: type is the activity kind, id the activity.
     */
    public void shareSpc(int type, int id) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mSpcTitle);
        intent.putExtra(Intent.EXTRA_TEXT, join(mSpcTitle, mSpcDesc, null));
        intent.putExtra("spc_type", type);
        intent.putExtra("spc_id", id);
        send(intent);
    }

    public void shareImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        String uri = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap,
                "share_" + System.currentTimeMillis(), null);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        send(intent);
    }

    /**
     * An image given as a web address (shared as a link) or as a local file.
     */
    public void shareImage(String image) {
        if (TextUtils.isEmpty(image)) {
            return;
        }
        if (image.startsWith("http")) {
            shareText(image);
        } else {
            shareImage(BitmapFactory.decodeFile(image));
        }
    }

    private static String join(String title, String desc, String url) {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{title, desc, url}) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    private void send(Intent intent) {
        if (mListener != null) {
            mListener.onStart(null);
        }
        Intent chooser = Intent.createChooser(intent, "分享");
        if (!(mContext instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mContext.startActivity(chooser);
            if (mListener != null) {
                mListener.onResult(null);
            }
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onError(null, e);
            }
        }
    }
}
