/*
 * Declares the view for the poster editor. It exposes its Activity, sets up the poster and word
 * box, and handles sharing, saving, program and account codes, QR display and favourite results.
 */
package com.calritia.snailshop.contract;

import android.app.Activity;
import android.graphics.Bitmap;

import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.view.base.BaseView;

/**
 *  描述: 海报工厂
 */
public class PosterDiyContract {

    public interface View extends BaseView {

        Activity getContext();

        /**
         * Receives the isHsot flag together with the chosen poster model.
         */
        void initPoster(boolean isHsot, PosterBean.ListBean posterModel);

        void initWordBox();

        /** 分享海报 */
        void sharePoster(Bitmap bitmap);

        /** 保存到本地 */
        void showSaveDialog();

        /** 生成小程序码 */
        void toSmallProgramCode(Bitmap bitmap);

        /** 生成微信公众号二维码 */
        void toWxSubscription(Bitmap bitmap);

        /** 显示微信二维码 */
        void showWxQrCode(String url);

        /** 是否收藏成功 */
        void isColSuccessful(boolean isSuccess,boolean isCancel);
    }
}
