/*
 * Shows a small action dialog for one workbench application, filled from the "data" parcelable and
 * "isSaaS" flag that newInstance packs into the arguments. init reads those arguments, routes
 * clicks to onClick and fills the title, the icon and, only in SaaS mode, the common-use toggle
 * label. The help and service actions open another screen and close the dialog. The common-use
 * action sends setConsoleApplication on the IO dispatcher behind a progress dialog and closes the
 * dialog once the call returns. The Callback given to addCallback is told only when that call
 * succeeds.
 */
package com.calritia.snailshop.view.customview

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.DialogHomeFeaturesBinding
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.view.activity.HelpSearchActivity
import com.snail.common.base.BaseDialogFragment
import com.snail.common.utils.DialogHelper
import com.snail.common.utils.GlideApp
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.net.entity.BaseEntity
import com.snail.shop.api.ApiManager
import com.snail.shop.bean.ApplicationEntity
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class WorkbenchAppDialog : BaseDialogFragment<DialogHomeFeaturesBinding>(), View.OnClickListener {

    private var mData: ApplicationEntity? = null
    private var mIsSaaS: Boolean = false
    private var mCallback: Callback? = null
    /**
     * Kept from onAttach; syncData non-null asserts it and onClick casts it to Activity, so both
     * need the dialog to be attached to an Activity.
     */
    private var mContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun init() {
        arguments?.let {
            // These keys must match those written by newInstance; without arguments mData stays
            // null and syncData leaves the views untouched.
            mData = it.getParcelable<ApplicationEntity>("data")
            mIsSaaS = it.getBoolean("isSaaS")
        }
        mBinding.setOnClick(this)
        syncData()
    }

    private fun syncData() {
        if (mData == null) return
        val data = mData!!
        if (mIsSaaS) {
            mBinding.tvDialogHomeFeaturesCommon.visibility = View.VISIBLE
            // is_collection is non-null asserted, so a SaaS entity without it throws here; the
            // label offers the opposite of the current state.
            mBinding.tvDialogHomeFeaturesCommon.text =
                    if (data.is_collection!!) "取消常用" else "设置成常用"
        } else {
            mBinding.tvDialogHomeFeaturesCommon.visibility = View.GONE
        }
        mBinding.tvDialogHomeFeaturesTitle.text = DefaultUtil.getString(data.name)
        GlideApp.with(mContext!!)
                .load(DefaultUtil.getString(data.logo))
                .error(R.drawable.goods_default)
                .dontAnimate()
                .into(mBinding.ivDialogHomeFeaturesIcon)
    }

    /**
     * Returns this so it can be chained after newInstance; passing null removes any callback.
     */
    fun addCallback(callback: Callback?): WorkbenchAppDialog {
        this.mCallback = callback
        return this
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.tvDialogHomeFeaturesHelp -> {
                mData?.let {
                    HelpSearchActivity.start(mContext as Activity, it.name)
                }
                dismiss()
            }
            mBinding.tvDialogHomeFeaturesCommon -> {
                setHomeFeatureCommon()
            }
            mBinding.tvDialogHomeFeaturesService -> {
                ActivityJump.jumpUrl(mContext as Activity, Constant.URL_CONTACT_US, false)
                dismiss()
            }
            else -> dismiss()
        }
    }

    private fun setHomeFeatureCommon() {
        if (mData == null) return
        // The button is disabled and a progress dialog shown so repeated taps don't start parallel
        // requests; both are undone after the call returns.
        mBinding.tvDialogHomeFeaturesCommon.isEnabled = false
        DialogHelper.showProgressDialog(mContext)
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                // Failures are reported and turned into an error response instead of being thrown
                val entity = try {
                    // A null id makes the assertion throw inside the try, so it ends up as an
                    // error response like a network failure.
                    ApiManager.getSaaSModule().setConsoleApplication(arrayListOf(mData?.id!!), true)
                } catch (e: Throwable) {
                    // Cancellation is rethrown so the coroutine stops with the lifecycle scope
                    // instead of being reported as a failure.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    CrashReport.postCatchedException(e)
                    val errorEntity: BaseEntity<Any> = ApiException.build(e).toResponse()
                    EventBus.getDefault()
                            .post(ErrorEvent.make(10001)
                                    .setMessageData(ErrorResponse(errorEntity, false, true)))
                    return@withContext errorEntity
                }
                entity.checkResponseError()
                // Error responses from the server are posted too, with an extra fourth
                // ErrorResponse flag that the thrown-exception path does not set.
                if (entity.isError) {
                    EventBus.getDefault()
                            .post(ErrorEvent.make(10001)
                                    .setMessageData(ErrorResponse(entity, false, true, true)))
                }
                entity
            }
            mBinding.tvDialogHomeFeaturesCommon.isEnabled = true
            DialogHelper.dismissProgressDialog()
            // The dialog closes on both success and failure; only isSuccess triggers the callback.
            dismiss()
            if (result.isSuccess && mCallback != null) {
                mCallback?.common()
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_home_features
    }

    interface Callback {
        fun common()
    }

    companion object {
        /**
         * A dialog built with the plain constructor has no arguments, so this is the way to pass
         * the entity and mode.
         */
        fun newInstance(data: ApplicationEntity, isSaaS: Boolean): WorkbenchAppDialog {
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            bundle.putBoolean("isSaaS", isSaaS)
            val dialog = WorkbenchAppDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
