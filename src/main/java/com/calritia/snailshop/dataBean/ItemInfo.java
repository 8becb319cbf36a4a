/*
 * Pairs an ImageView with an untyped Object payload; both fields are public.
 */
package com.calritia.snailshop.dataBean;

import android.widget.ImageView;

public class ItemInfo {
    public ImageView dragImgView;
    public Object obj;
}
