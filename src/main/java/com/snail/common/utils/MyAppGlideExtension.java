/*
 * Extends Glide's AppGlideModule, declaring only a private no-argument constructor.
 */
package com.snail.common.utils;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideExtension extends AppGlideModule {
    private MyAppGlideExtension() {
    }
}
