package com.snail.link.constant;

/**
 * Values the link module shows in its dialogs; set from the app's tip texts
 * (com.calritia.snailshop.utils.Constant.setTipEntity).
 */
public class Constant {

    /** 客服微信号 */
    public static String tipWx;

    /** 客服微信二维码 */
    public static String tipWxQrCodeUrl;
}
