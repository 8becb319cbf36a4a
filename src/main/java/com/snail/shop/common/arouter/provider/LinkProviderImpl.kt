/*
 * Implements LinkProvider so that a picture save asked for elsewhere first requests storage
 * permission, then writes the file asynchronously, then shows a toast with the outcome.
 */
package com.snail.shop.common.arouter.provider

import android.content.Context
import android.graphics.Bitmap

import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.utils.FileUtils
import com.calritia.snailshop.utils.ToastUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.snail.link.export.LinkProvider
import com.snail.shop.common.util.SnailPermissionInterceptor

class LinkProviderImpl : LinkProvider {
    /**
     * Nothing is prepared here, so savePicture needs no earlier setup call.
     */
    override fun init(context: Context?) {
    }

    override fun savePicture(context: Context, bitmap: Bitmap, fileName: String) {
        // The write starts only inside the permission callback, so a denied request never touches
        // storage; the interceptor gets the label and purpose text for the storage request.
        XXPermissions.with(context)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(SnailPermissionInterceptor("存储权限", "用于保存图片"))
                .request { _, isGranted ->
                    if (isGranted) {
                        FileUtils.savePicture(context, bitmap, fileName)
                                .subscribe(object : BaseSubscriber<Boolean>() {
                                    override fun onNextWithCatchError(isSuccess: Boolean) {
                                        super.onNextWithCatchError(isSuccess)
                                        // The toast text follows the Boolean emitted by
                                        // FileUtils.savePicture: true gives the success message,
                                        // false the failure one.
                                        ToastUtils.showSingleToast(if (isSuccess) "保存成功" else "保存失败")
                                    }
                                })
                        // Returning here means the open-settings toast below appears only when
                        // isGranted is false.
                        return@request
                    }
                    ToastUtils.showSingleToast("请到设置中打开存储权限后重试")
                }
    }
}
