package com.snail.shop.common.util

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.calritia.snailshop.bean.SpcBannerBean
import com.calritia.snailshop.utils.GlideEngine
import com.calritia.snailshop.utils.ToastUtils
import com.luck.picture.lib.basic.PictureSelectionCameraModel
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.snail.link.entity.Credentials
import com.snail.shop.common.custom.dialog.GalleryDialog
import com.snail.shop.common.util.image_pickers.MeSandboxFileEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Pictures and videos for the app's forms: picked with PictureSelector (gallery or camera), then
 * by default uploaded to OSS, and handed to the callback as addresses (local paths with
 * isNeedUpload(false)). A choose… call sets up the pick; result(…) starts it.
 */
class PictureSelectorUtil {

    companion object {
        @JvmField
        val instance = PictureSelectorUtil()

        @JvmStatic
        fun getInstance(): PictureSelectorUtil = instance

        /**
         * Storage (media) permission for picking pictures.
         */
        fun getImagePermission(): List<String> =
            if (Build.VERSION.SDK_INT >= 33) listOf(Manifest.permission.READ_MEDIA_IMAGES)
            else listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        /**
         * Storage (media) permission for picking videos.
         */
        fun getVideoPermission(): List<String> =
            if (Build.VERSION.SDK_INT >= 33) listOf(Manifest.permission.READ_MEDIA_VIDEO)
            else listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        /**
         * The file of a picked media: the cropped or compressed copy when there is one, else the
         * app's sandbox copy, else the original.
         */
        @JvmStatic
        fun getPath(media: LocalMedia): String {
            return when {
                media.isCut && !TextUtils.isEmpty(media.cutPath) -> media.cutPath
                media.isCompressed && !TextUtils.isEmpty(media.compressPath) -> media.compressPath
                !TextUtils.isEmpty(media.sandboxPath) -> media.sandboxPath
                !TextUtils.isEmpty(media.realPath) -> media.realPath
                else -> media.path
            }
        }
    }

    /** progress of a video upload */
    internal var mProcessDialog: MaterialDialog? = null

    /** who gets the result of the current pick or upload */
    internal var mCallBack: CallBack? = null

    private var mDelCallBack: DelCallBack? = null
    private var mIsNeedUpload = true
    private var mPending: (() -> Unit)? = null

    /**
     * 单选图片. With galleryType > 0 the server's default pictures (GalleryDialog of that type)
     * are offered besides the phone's.
     */
    @JvmOverloads
    fun chooseSingleImage(
        context: Context,
        enableCrop: Boolean = false,
        isCompress: Boolean = false,
        cropWidth: Int = 0,
        cropHeight: Int = 0,
        compressSize: Int = 0,
        galleryType: Int = 0
    ): PictureSelectorUtil {
        reset(context)
        mPending = {
            if (galleryType > 0 && context is FragmentActivity) {
                AlertDialog.Builder(context)
                    .setItems(arrayOf("默认图库", "手机相册")) { _, which ->
                        if (which == 0) {
                            GalleryDialog.newInstance(galleryType).callBack(object : GalleryDialog.CallBack {
                                override fun selectionPicture(img: SpcBannerBean) {
                                    mCallBack?.selectionGallery(img)
                                }
                            }).show(context.supportFragmentManager, "gallery")
                        } else {
                            openImages(context, 1)
                        }
                    }
                    .show()
            } else {
                openImages(context, 1)
            }
        }
        return this
    }

    /**
     * 多选图片
     */
    fun chooseMultiImage(context: Context, maxCount: Int): PictureSelectorUtil {
        reset(context)
        mPending = { openImages(context, maxCount) }
        return this
    }

    /**
     * 单选图片; when the slot already has a picture, 删除 is offered too (moreBtnCallBack).
     */
    fun chooseImageWithDel(context: Context, hasImage: Boolean): PictureSelectorUtil {
        reset(context)
        mPending = {
            if (hasImage) {
                AlertDialog.Builder(context)
                    .setItems(arrayOf("选择图片", "删除")) { _, which ->
                        if (which == 0) {
                            openImages(context, 1)
                        } else {
                            mDelCallBack?.delImage()
                        }
                    }
                    .show()
            } else {
                openImages(context, 1)
            }
        }
        return this
    }

    fun moreBtnCallBack(callBack: DelCallBack): PictureSelectorUtil {
        mDelCallBack = callBack
        return this
    }

    /**
     * Pictures or one video (up to maxSecond long). A video only when nothing is picked yet:
     * hasImage or hasVideo limit the pick to pictures.
     */
    fun chooseImageOrVideo(
        context: Context,
        maxCount: Int,
        maxSecond: Int,
        hasImage: Boolean,
        hasVideo: Boolean
    ): PictureSelectorUtil {
        reset(context)
        mPending = {
            val onlyImage = hasImage || hasVideo
            PictureSelector.create(context)
                .openGallery(if (onlyImage) SelectMimeType.ofImage() else SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(MeSandboxFileEngine())
                .setMaxSelectNum(maxCount)
                .setMaxVideoSelectNum(1)
                .setFilterVideoMaxSecond(maxSecond)
                .forResult(mediaResult(context))
        }
        return this
    }

    /**
     * 选择一个视频 (up to maxSecond long); it is uploaded with its cover.
     */
    fun chooseVideo(context: Context, maxSecond: Int): PictureSelectorUtil {
        reset(context)
        mPending = {
            getVideoSelector(context, maxSecond)?.forResult(mediaResult(context))
        }
        return this
    }

    /**
     * 相册选图 (one picture, its local path, no upload)
     */
    fun openAlbum(context: Context): PictureSelectorUtil {
        reset(context)
        mIsNeedUpload = false
        mPending = { openImages(context, 1) }
        return this
    }

    /**
     * false: the callback gets the local paths instead of uploaded addresses.
     */
    fun isNeedUpload(isNeedUpload: Boolean): PictureSelectorUtil {
        mIsNeedUpload = isNeedUpload
        return this
    }

    /**
     * Starts the pick (or upload) set up before, reporting to the callback.
     */
    fun result(callBack: CallBack): PictureSelectorUtil {
        mCallBack = callBack
        val pending = mPending
        mPending = null
        pending?.invoke()
        return this
    }

    private fun reset(context: Context) {
        mIsNeedUpload = true
        mDelCallBack = null
        mPending = null
    }

    private fun openImages(context: Context, maxCount: Int) {
        getImageSelector(context, maxCount > 1, maxCount)?.forResult(mediaResult(context))
    }

    private fun mediaResult(context: Context) = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            if (result.isNullOrEmpty()) {
                return
            }
            val video = result.firstOrNull { PictureMimeType.isHasVideo(it.mimeType) }
            if (video != null) {
                val path = getPath(video)
                if (mIsNeedUpload) {
                    uploadVideo(context, path)
                } else {
                    mCallBack?.selectionVideo("", path, "")
                }
                return
            }
            val paths = result.map { getPath(it) }
            if (mIsNeedUpload) {
                uploadPictures(paths.map { File(it) })
            } else {
                mCallBack?.selectionPictures(paths.toMutableList())
            }
        }

        override fun onCancel() {
        }
    }

    /**
     * The gallery for pictures: multi or single choice of up to maxCount.
     */
    @JvmOverloads
    fun getImageSelector(
        context: Context,
        isMulti: Boolean,
        maxCount: Int,
        isDisplayCamera: Boolean = false,
        compressSize: Int = 0,
        enableCrop: Boolean = false,
        cropWidth: Int = 0,
        cropHeight: Int = 0
    ): PictureSelectionModel? {
        return PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setSelectionMode(if (isMulti) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
            .setMaxSelectNum(if (maxCount > 0) maxCount else 1)
            .isDisplayCamera(isDisplayCamera)
    }

    /**
     * One picture from the gallery, for a slot of a given size (pixels).
     */
    fun getImageSelector(
        context: Context,
        withWidthHeight: Boolean,
        showDpi: Int,
        exceptDpi: Int
    ): PictureSelectionModel? {
        return getImageSelector(context, false, 1)
    }

    /**
     * A photo from the camera.
     */
    @JvmOverloads
    fun getCameraSelector(
        context: Context,
        isCompress: Boolean,
        compressSize: Int = 0,
        enableCrop: Boolean = false,
        cropWidth: Int = 0,
        cropHeight: Int = 0
    ): PictureSelectionCameraModel? {
        return PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage())
    }

    /**
     * A photo from the camera, for a slot of a given size (pixels).
     */
    fun getCameraSelector(
        context: Context,
        withWidthHeight: Boolean,
        showDpi: Int,
        exceptDpi: Int
    ): PictureSelectionCameraModel? {
        return getCameraSelector(context, false)
    }

    /**
     * One video of at most maxSecond seconds.
     */
    fun getVideoSelector(context: Context, maxSecond: Int): PictureSelectionModel? {
        return PictureSelector.create(context)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setMaxVideoSelectNum(1)
            .setFilterVideoMaxSecond(maxSecond)
    }

    /**
     * Uploads a local video and then its cover; the callback's selectionVideo gets the video
     * address, the local path and the cover address.
     */
    fun uploadVideoToOss(context: Context, videoPath: String): PictureSelectorUtil {
        reset(context)
        mPending = { uploadVideo(context, videoPath) }
        return this
    }

    private fun uploadVideo(context: Context, videoPath: String) {
        mProcessDialog = MaterialDialog.Builder(context)
            .title("上传视频")
            .content("视频上传中")
            .progress(false, 100, true)
            .cancelable(false)
            .show()
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) { requestOssSts(false, true, true) }
            uploadVideoResult(result, videoPath)
        }
    }

    /**
     * Puts the video into OSS, showing the progress.
     */
    internal fun uploadToOss(videoPath: String, token: Credentials) {
        val request = UploadHelper.getPutObjectRequest(videoPath)
        request.setProgressCallback { _, currentSize, totalSize ->
            if (totalSize > 0) {
                val progress = (currentSize * 100 / totalSize).toInt()
                GlobalScope.launch(Dispatchers.Main) {
                    mProcessDialog?.setProgress(progress)
                }
            }
        }
        UploadHelper.getOss(token).asyncPutObject(request,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                    GlobalScope.launch(Dispatchers.Main) {
                        uploadToOssSuccess(request, videoPath, token)
                    }
                }

                override fun onFailure(
                    request: PutObjectRequest,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    GlobalScope.launch(Dispatchers.Main) {
                        uploadToOssFailure()
                    }
                }
            })
    }

    /**
     * Makes the cover from the video's first frame and uploads it.
     */
    internal fun getThumbnails(videoUrl: String, videoPath: String, token: Credentials) {
        mProcessDialog?.setContent("封面上传中")
        GlobalScope.launch(Dispatchers.Main) {
            val bytes = withContext(Dispatchers.IO) {
                val bitmap: Bitmap? = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND)
                bitmap?.let {
                    val out = ByteArrayOutputStream()
                    it.compress(Bitmap.CompressFormat.JPEG, 90, out)
                    out.toByteArray()
                }
            }
            if (bytes == null) {
                coverFailure(videoUrl, videoPath)
                return@launch
            }
            val request = UploadHelper.getImageRequest(bytes)
            UploadHelper.getOss(token).asyncPutObject(request,
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                        GlobalScope.launch(Dispatchers.Main) {
                            mProcessDialog?.run {
                                setProgress(100)
                                setContent("封面上传完成")
                                dismiss()
                            }
                            ToastUtils.showToast("封面上传完成")
                            mCallBack?.selectionVideo(videoUrl, videoPath, "https://files.example/" + request.objectKey)
                        }
                    }

                    override fun onFailure(
                        request: PutObjectRequest,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        GlobalScope.launch(Dispatchers.Main) { coverFailure(videoUrl, videoPath) }
                    }
                })
        }
    }

    /**
     * Reports a failed cover upload and still hands the video on, with an empty cover address.
     */
    private fun coverFailure(videoUrl: String, videoPath: String) {
        mProcessDialog?.run {
            setProgress(100)
            setContent("封面上传失败")
            dismiss()
        }
        ToastUtils.showToast("封面上传失败")
        mCallBack?.selectionVideo(videoUrl, videoPath, "")
    }

    /**
     * Uploads one picture; the callback gets its address, or "" when it failed.
     */
    fun uploadImage(file: File, callBack: UploadImageCallBack) {
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) { getOssStsForUploadImage(false, true, true) }
            val credentials = result.data?.credentials
            if (result.isSuccessWithData() && credentials != null) {
                uploadImage(file, credentials, callBack)
            } else {
                callBack.uploadImage("")
            }
        }
    }

    fun uploadImage(file: File, token: Credentials, callBack: UploadImageCallBack) {
        UploadHelper.getOss(token).asyncPutObject(UploadHelper.getImageRequest(file), OssUploadCallback(callBack))
    }

    private fun uploadPictures(files: List<File>) {
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) { getOssStsForPictureResult(false, true, true) }
            val credentials = result.data?.credentials
            if (result.isSuccessWithData() && credentials != null) {
                uploadImages(files, 0, ArrayList(), credentials)
            } else {
                mCallBack?.selectionPictures(ArrayList())
            }
        }
    }

    /**
     * Uploads the pictures one after the other from index; when all are done the callback gets
     * the addresses of those that went up.
     */
    fun uploadImages(files: List<File>, index: Int, list: MutableList<String>, token: Credentials) {
        if (index >= files.size) {
            mCallBack?.selectionPictures(list)
            return
        }
        uploadImage(files[index], token, UploadImagesCallback(list, this, files, index, token))
    }

    interface CallBack {
        fun selectionPictures(images: List<String>) {}

        fun selectionVideo(videoUrl: String, localVideoUrl: String, coverUrl: String) {}

        fun selectionGallery(bannerBean: SpcBannerBean) {}
    }

    /**
     * Pictures only (and, optionally, a default picture from the gallery).
     */
    abstract class ImageCallBack : CallBack {
        abstract override fun selectionPictures(images: List<String>)
    }

    /**
     * A video: its address, its local path and its cover address.
     */
    abstract class VideoCallBack : CallBack {
        abstract override fun selectionVideo(videoUrl: String, localVideoUrl: String, coverUrl: String)
    }

    interface DelCallBack {
        fun delImage()
    }

    interface UploadImageCallBack {
        fun uploadImage(url: String)
    }
}
