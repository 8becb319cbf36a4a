/*
 * Loads the image file named in the launching intent, lets the user crop it, writes the result as
 * a JPEG into a caller-given cache directory and returns its paths and size through the activity
 * result. In fixed-crop mode the screen opens straight into the clip editor with a preset ratio,
 * and confirming the clip saves and finishes at once. In the other mode a preview is shown first;
 * the editor's confirm button only replaces the preview and sets isClipEdited, which then decides
 * whether the top done button saves the clipped bitmap or the original. Cancel buttons and save
 * failures end with RESULT_CANCELED.
 */
package com.syvonix.lib.applet.modules.mediaviewer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.ext.ActivityWindowUtils
import com.syvonix.lib.applet.modules.ext.AppIdUtils
import com.syvonix.lib.applet.modules.ext.NullableIntUtils
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.BitmapFileUtils2
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.widget.PictureClipPreview
import com.syvonix.lib.applet.widget.PictureClipView

import java.io.File

class ImageEditeActivity : BaseActivity() {

    override fun initStatusBarStyle(): StatusBarStyle {
        return StatusBarStyle.DEFAULT
    }

    /**
     * The default back handling runs only if the fragment manager is still alive after
     * ActivityWindowUtils has handled the press.
     */
    override fun onBackPressed() {
        ActivityWindowUtils.handleBackPressed(this)

        if (supportFragmentManager.isDestroyed) {
            return
        }
        super.onBackPressed()
    }

    companion object {
        /**
         * Holds the same seven ratio strings that initData maps to setClipRatio calls.
         */
        val supportFixedSize = listOf(EDITE_FIXED_SIZE_16X9, EDITE_FIXED_SIZE_9X16,
            EDITE_FIXED_SIZE_4X3, EDITE_FIXED_SIZE_3X4, EDITE_FIXED_SIZE_5X4,
            EDITE_FIXED_SIZE_4X5, EDITE_FIXED_SIZE_1X1)

        private const val TAG = "ImageEditeActivity"
        // 固定尺寸的裁剪，直接裁剪发送
        const val EDITE_MODE_FIXED_CROP = "fixedCrop"

        // 不定尺寸裁剪，可进行显示放大缩小，旋转
        const val EDITE_MODE_UNFIXED_CROP = "unFixedCrop"

        const val EDITE_FIXED_SIZE_16X9 = "16:9"
        const val EDITE_FIXED_SIZE_9X16 = "9:16"
        const val EDITE_FIXED_SIZE_4X3 = "4:3"
        const val EDITE_FIXED_SIZE_3X4 = "3:4"
        const val EDITE_FIXED_SIZE_5X4 = "5:4"
        const val EDITE_FIXED_SIZE_4X5 = "4:5"
        const val EDITE_FIXED_SIZE_1X1 = "1:1"

        const val EXTRA_IMG_CROP_SCALE = "imgCropScale" // 图片裁剪的固定比例
        const val EXTRA_FILE_PATH = "filePath"
        const val EXTRA_FILE_ABSOLUTE_PATH = "absolutePath"
        const val EXTRA_TEMP_FILE_PATH = "tempFilePath"
        const val EXTRA_IMAGE_WITH = "imageWith"
        const val EXTRA_IMAGE_HEIGHT = "imageHeight"
        const val EXTRA_IMG_EDITE_MODE = "imgEditeMode"
        const val EXTRA_IMG_FILE_CACHE_DIR = "imgFileCacheDir" // 临时文件保存路径
    }

    private lateinit var llImageShow: View
    private lateinit var llImageEdit: View
    private lateinit var ivImageShow: PictureClipPreview
    private lateinit var ivEdit: View
    private lateinit var tvCancel: View
    private lateinit var tvDone: View
    private lateinit var imageClip: PictureClipView
    private lateinit var ivReset: ImageView
    private lateinit var ivRotate: View
    private lateinit var ivCancel: View
    private lateinit var ivDone: View
    /**
     * Becomes true once a clip is confirmed in preview mode; it then stops ivEdit from reloading
     * the original bitmap and makes tvDone send the clipped bitmap.
     */
    private var isClipEdited = false

    override fun onCreate(savedInstanceState: Bundle?) {
        configStatusBar()
        super.onCreate(savedInstanceState)
        // Both the app's target SDK and the running device must be API 35 or higher before the
        // navigation bar contrast is switched off.
        if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window?.isNavigationBarContrastEnforced = false
        }
        setContentView(R.layout.fin_applet_activity_image_edite)

        // initView must run before initData, which reads the lateinit views; reversing them would
        // throw UninitializedPropertyAccessException.
        initView()
        initData()
    }

    private fun configStatusBar() {
        ActivityWindowUtils.prepareWindow(this)
        @Suppress("DEPRECATION")
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        ActivityWindowUtils.applyWindowStyle(this)
    }
    
    private fun initView() {
        val controlContainer = findViewById<RelativeLayout>(R.id.rl_control)
        val cancelParams = findViewById<TextView>(R.id.tv_cancel).layoutParams as? ViewGroup.MarginLayoutParams
        // The base margin is read once, outside the listener, so each inset pass adds to it
        // instead of piling up: a 16px margin with a 48px left inset stays 64 on every pass, not
        // 112 on the second.
        val cancelStartMargin = NullableIntUtils.orDefault(cancelParams?.marginStart)

        // Keep the controls clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(controlContainer) { v, insets ->
            val left = insets.systemWindowInsetLeft
            val right = insets.systemWindowInsetRight
            val bottom = insets.systemWindowInsetBottom

            // Only the top padding is kept from the layout; the sides and bottom follow the system
            // bar insets.
            v.setPadding(left, v.paddingTop, right, bottom)

            cancelParams?.apply {
                leftMargin = cancelStartMargin + left
                findViewById<TextView>(R.id.tv_cancel).layoutParams = this
            }

            findViewById<RelativeLayout>(R.id.ll_image_edit).setPadding(left,
                    findViewById<RelativeLayout>(R.id.ll_image_edit).paddingTop, right, bottom)

            insets
        }

        llImageShow = findViewById(R.id.ll_image_show)
        ivImageShow = findViewById(R.id.iv_image_show)
        tvCancel = findViewById(R.id.tv_cancel)
        ivEdit = findViewById(R.id.iv_edit)
        tvDone = findViewById(R.id.tv_done)

        llImageEdit = findViewById(R.id.ll_image_edit)
        imageClip = findViewById(R.id.image_clip)
        ivReset = findViewById(R.id.iv_reset)
        ivRotate = findViewById(R.id.iv_rotate)
        ivCancel = findViewById(R.id.iv_cancel)
        ivDone = findViewById(R.id.iv_done)

        // ivReset's selected state marks that the clip has changed: reset clears it, while rotate
        // and any touch on the clip view set it.
        ivReset.setOnClickListener {
            imageClip.reset()
            ivReset.isSelected = false
        }

        ivRotate.setOnClickListener {
            imageClip.rotate()
            ivReset.isSelected = true
        }

        imageClip.setOnTouchListener { _, _ ->
            ivReset.isSelected = true
            // Returning false lets the clip view still handle the touch itself after the flag is
            // set.
            false
        }
    }

    private fun initData() {
        val filePath = intent.getStringExtra(EXTRA_FILE_PATH) ?: ""
        val cacheDir = intent.getStringExtra(EXTRA_IMG_FILE_CACHE_DIR) ?: ""
        val appId = AppIdUtils.orEmpty(intent.getAppId())
        val mode = getIntent().getStringExtra(EXTRA_IMG_EDITE_MODE) ?: ""
        val isFixedCrop = mode == EDITE_MODE_FIXED_CROP

        val cropScale = getIntent().getStringExtra(EXTRA_IMG_CROP_SCALE) ?: ""
        // If any of the three values is missing, the method returns before decoding, so no button
        // gets a listener.
        if (filePath.isEmpty() || appId.isEmpty() || cacheDir.isEmpty()) {
            return
        }
        val orgBitmap = BitmapFactory.decodeFile(filePath)

        // decodeFile gives null for a file it cannot decode, and then this whole block, including
        // all listener setup, is skipped.
        orgBitmap?.let { bitmap ->
            if (isFixedCrop) {
                llImageShow.visibility = View.GONE
                llImageEdit.visibility = View.VISIBLE
                imageClip.setBitmapResource(bitmap)
                // A ratio string not in the list, such as "2:1" or an empty one, matches no branch
                // and setClipRatio is not called.
                when (cropScale) {
                    EDITE_FIXED_SIZE_16X9 -> imageClip.setClipRatio(16, 9)
                    EDITE_FIXED_SIZE_9X16 -> imageClip.setClipRatio(9, 16)
                    EDITE_FIXED_SIZE_4X3 -> imageClip.setClipRatio(4, 3)
                    EDITE_FIXED_SIZE_3X4 -> imageClip.setClipRatio(3, 4)
                    EDITE_FIXED_SIZE_5X4 -> imageClip.setClipRatio(5, 4)
                    EDITE_FIXED_SIZE_4X5 -> imageClip.setClipRatio(4, 5)
                    EDITE_FIXED_SIZE_1X1 -> imageClip.setClipRatio(1, 1)
                }
            } else {
                ivImageShow.setBitmapResource(bitmap)
            }

            ivEdit.setOnClickListener {
                llImageShow.visibility = View.GONE
                llImageEdit.visibility = View.VISIBLE
                // After a confirmed clip the bitmap is not reloaded, so reopening the editor keeps
                // the earlier clip state.
                if (!isClipEdited) {
                    imageClip.setBitmapResource(bitmap)
                }
            }

            tvCancel.setOnClickListener {
                cancelEdite()
            }

            ivCancel.setOnClickListener {
                // The preview is reset on every cancel. In preview mode the editor is also reset
                // and the page returns to the preview.
                ivImageShow.reset()
                if (isFixedCrop) {
                    cancelEdite()
                } else {
                    llImageShow.visibility = View.VISIBLE
                    llImageEdit.visibility = View.GONE
                    ivReset.isSelected = false
                    imageClip.reset()
                }
            }

            ivDone.setOnClickListener {
                // The clip is taken in both modes. Fixed crop sends it right away; otherwise it
                // only replaces the preview until tvDone is pressed.
                val clipMbp = imageClip.getClipBitmap()
                if (isFixedCrop) {
                    saveAndSendBitmap(clipMbp, cacheDir)
                } else {
                    llImageShow.visibility = View.VISIBLE
                    llImageEdit.visibility = View.GONE
                    ivImageShow.setBitmapResource(clipMbp)
                    isClipEdited = true
                }
            }

            tvDone.setOnClickListener {
                if (isClipEdited) {
                    val clipMbp = imageClip.getClipBitmap()
                    saveAndSendBitmap(clipMbp, cacheDir)
                } else {
                    // With no confirmed clip, the decoded original is saved, so the result is a
                    // re-encoded JPEG even when nothing was changed.
                    saveAndSendBitmap(bitmap, cacheDir)
                }
            }
        }
    }

    private fun getFileName(): String {
        // The name is a hash of "editImage" plus the current time in milliseconds, with a .jpg
        // ending.
        return "tmp_${HashUtils.hash("editImage" + System.currentTimeMillis())}.jpg"
    }

    private fun saveAndSendBitmap(clipMbp: Bitmap?, cacheDir: String) {
        try {
            val data = Intent()
            val cacheFileName = getFileName()
            val cacheFile = File(cacheDir, cacheFileName)
            // The file is written as JPEG at quality 100 before any extras are put, so the
            // returned paths point to the written file.
            BitmapFileUtils2.saveBitmap(cacheFile, clipMbp, Bitmap.CompressFormat.JPEG, 100)
            data.putExtra(EXTRA_TEMP_FILE_PATH, "finfile://" + cacheFileName)
            data.putExtra(EXTRA_FILE_ABSOLUTE_PATH, cacheFile.absolutePath)
            // A null bitmap reports a width and height of 0.
            data.putExtra(EXTRA_IMAGE_WITH, clipMbp?.width ?: 0)
            data.putExtra(EXTRA_IMAGE_HEIGHT, clipMbp?.height ?: 0)
            setResult(Activity.RESULT_OK, data)
            finish()
        } catch (e: Exception) {
            FLog.e(TAG, "saveBitmap error", e)
            tvCancel.performClick()
        }
    }

    /**
     * Finishes with RESULT_CANCELED and an empty intent, so the caller gets none of the path or
     * size extras.
     */
    private fun cancelEdite() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

}
