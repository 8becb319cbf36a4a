/*
 * Converts the picture selector's result into a list for Flutter with one map per picked item,
 * each storing the same resolved path under "thumbPath" and "path". A null result list yields an
 * empty list. Cancelling answers with notImplemented instead of success, and Dart callers must
 * handle that response.
 */
package com.snail.shop.common.util.flutter

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.snail.shop.common.util.PictureSelectorUtil

import io.flutter.plugin.common.MethodChannel

//图片选择使用
class VideoPickResultListener(private val methodResult: MethodChannel.Result) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        val selectedValue: ArrayList<HashMap<String, String?>> = ArrayList()
        result?.let {
            for (localMedia in it) {
                val hashMap: HashMap<String, String?> = HashMap()
                //从得到的data中取出并更新选择的图片
                val path = PictureSelectorUtil.getPath(localMedia)
                hashMap["thumbPath"] = path
                hashMap["path"] = path
                selectedValue.add(hashMap)
            }
        }
        methodResult.success(selectedValue)
    }

    override fun onCancel() {
        methodResult.notImplemented()
    }
}
