package com.calritia.snailshop.sunmi.data;

/**
 * What a packet for the customer display shows (the "dataModel" of its JSON).
 */
public enum DataModel {
    /** 文本：标题和内容 */
    TEXT,
    /** 单行文本：标题和金额 */
    SHOW_SINGLE_TEXT,
    /** 欢迎图片 */
    SHOW_IMG_WELCOME,
    /** 二维码 */
    QRCODE
}
