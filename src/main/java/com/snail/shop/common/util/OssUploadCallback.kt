/*
 * Adapts OSS put-object completion to UploadImageCallBack by moving both outcomes onto the main
 * thread through GlobalScope before calling uploadImage. Success passes a URL built from a fixed
 * prefix plus the request's object key. Failure passes an empty string.
 */
package com.snail.shop.common.util

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * oss上传回调
 */
class OssUploadCallback(private val callBack: PictureSelectorUtil.UploadImageCallBack) :
    OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
        GlobalScope.launch(Dispatchers.Main) {
            val url = "https://files.example/" + request.objectKey
            callBack.uploadImage(url)
        }
    }

    override fun onFailure(
        request: PutObjectRequest,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            // The exceptions are dropped, so the empty URL is the only failure signal the receiver
            // gets.
            callBack.uploadImage("")
        }
    }
}
