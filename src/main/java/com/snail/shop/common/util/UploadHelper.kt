/*
 * Builds OSS clients from temporary STS credentials, and put requests that place local files or
 * bytes in one bucket under random keys.
 */
package com.snail.shop.common.util

import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.utils.FinalConstant
import com.snail.common.base.BaseApplication
import com.snail.link.entity.Credentials
import java.io.File
import java.util.UUID

object UploadHelper {

    private const val bucket = "snail-file"

    /**
     * A new client is built on each call from the token's three STS parts and the configured
     * endpoint.
     */
    fun getOss(token: Credentials): OSSClient {
        val credentialProvider = OSSStsTokenCredentialProvider(
            token.accessKeyId,
            token.accessKeySecret,
            token.securityToken
        )
        // 使用STS凭证初始化OSSClient
        return OSSClient(BaseApplication.getApplication(), FinalConstant.url.ossEndpoint, credentialProvider)
    }

    /**
     * The key is "release/" plus the md5 of a random UUID plus everything from the last '.' of
     * filePath, so "/sdcard/photo.png" gives release/<md5>.png. A path without '.' makes
     * substring(-1) throw.
     */
    fun getObjectPath(filePath: String): String {
        val path = NetApi.md5(UUID.randomUUID().toString())
        return "release/" + path + filePath.substring(filePath.lastIndexOf("."))
    }

    fun getPutObjectRequest(filePath: String): PutObjectRequest {
        return PutObjectRequest(bucket, getObjectPath(filePath), filePath)
    }

    fun getImageRequest(compressByte: ByteArray): PutObjectRequest {
        val path = NetApi.md5(UUID.randomUUID().toString())
        // Only the ".jpg" ending of this generated name reaches the key, so every image lands at
        // release/<md5>.jpg.
        return PutObjectRequest(bucket, getObjectPath("img_${path}.jpg"), compressByte)
    }

    fun getImageRequest(file: File): PutObjectRequest {
        val path = NetApi.md5(UUID.randomUUID().toString())
        return PutObjectRequest(bucket, getObjectPath("img_${path}.jpg"), file.absolutePath)
    }

}
