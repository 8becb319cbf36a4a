/*
 * Declares the view for previewing a poster. It repeats PosterDiyContract.View's context, word
 * box, share, save, code and QR methods, and adds syncImageUrl.
 */
package com.calritia.snailshop.contract;

import android.app.Activity;
import android.graphics.Bitmap;

import com.calritia.snailshop.view.base.BaseView;

/**
 * 电视盒子 -> 海报预览
 */

public class TvBoxPosterPreviewContract {

    public interface View extends BaseView {
        Activity getContext();

        void initWordBox();

        void sharePoster(Bitmap bitmap);

        void showSaveDialog();

        void toSmallProgramCode(Bitmap bitmap);

        void toWxSubscription(Bitmap bitmap);

        void showWxQrCode(String url);

        void syncImageUrl(String url);
    }

}
