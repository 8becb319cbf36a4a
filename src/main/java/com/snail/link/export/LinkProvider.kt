package com.snail.link.export

import android.content.Context
import android.graphics.Bitmap

import com.alibaba.android.arouter.facade.template.IProvider

/*
 在这里声明功能，然后在module中实现LinkProvider
 */

interface LinkProvider: IProvider {
    //保存图片到相册
    fun savePicture(context: Context, bitmap: Bitmap, fileName: String)
}
