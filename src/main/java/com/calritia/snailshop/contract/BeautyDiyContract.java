/*
 * Defines the view used when customizing a beauty poster. Besides its display callbacks it exposes
 * getters, so a presenter can pull the host Activity, the chosen template, the poster parameters
 * and the health data from the view instead of holding them itself.
 */
package com.calritia.snailshop.contract;

import android.app.Activity;
import android.graphics.Bitmap;

import com.calritia.snailshop.bean.BeautyListBean;
import com.calritia.snailshop.bean.BeautyPosterEntity;
import com.calritia.snailshop.bean.BeautyTemplateBean;
import com.calritia.snailshop.view.base.BaseView;

public class BeautyDiyContract {

    public interface View extends BaseView {


        /**
         * Returns the Activity itself rather than a plain Context, so callers can use APIs that
         * only an Activity offers.
         */
        Activity getContext();

        BeautyTemplateBean.ListBean getPoster();

        /**
         * 获取参数
         *
         * @return
         */
        BeautyPosterEntity getPosterParams();

        /**
         * 根据值初始化发送框
         **/
        void initBox();

        /**
         * 根据值初始化文字
         */
        void initWordBox();

        /**
         * 点击跳到分享
         * 通过接口检测各种分享方式
         */
        void showSaveDialog();

        /**
         * 分享图片到微信，朋友圈等
         */
        void sharePoster(Bitmap fileImage);

        BeautyListBean.ListBean getHealthData();

        /**
         * 初始化海报
         *
         * @param first
         * @param poster
         */
        void initPoster(boolean first, BeautyTemplateBean.ListBean poster);
    }
}
