/*
 * Subclass of Glide's AppGlideModule with no members, keeping the library's defaults.
 */
package com.snail.common.utils;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {

}
