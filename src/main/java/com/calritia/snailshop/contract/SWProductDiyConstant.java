/*
 * Declares the view for building a shareable product image. The view exposes its Activity, the
 * product data and the SPU data, and offers share and save actions.
 */
package com.calritia.snailshop.contract;

import android.app.Activity;
import android.graphics.Bitmap;

import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.view.base.BaseView;
import com.snail.shop.bean.SpuEntity;

/**
 * Aio SW Product 生成分享图片
 */
public class SWProductDiyConstant {

    public interface View extends BaseView {

        Activity getContext();

        ProductBean getDiyData();

        SpuEntity getSpuData();

        void initWordBox();

        /**
         * 分享海报
         */
        void sharePoster(Bitmap bitmap);

        /**
         * 保存到本地
         */
        void showSaveDialog();

    }
}
