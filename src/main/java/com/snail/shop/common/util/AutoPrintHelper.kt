/*
 * Automatically prints a ticket for a print kind and order id, using print data that is passed in
 * or loaded from the server. The data is stored in shared fields, and a printer is chosen by
 * matching a cached device key: first against USB print devices that already have permission, then
 * against bonded Bluetooth devices. The match is stored in mLastDevice, which autoPrintTicketReal
 * reads to connect through PrintUtils on a new thread and then print the template on the main
 * thread. init must run before printTicket, because it creates the USB and Bluetooth helpers and
 * registers the activity result launcher; until then the print flow does nothing. The USB
 * permission callback and the Bluetooth state-on callback re-enter the flow, and destroy releases
 * the helpers.
 */
package com.snail.shop.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.bean.TicketPrintDataBean
import com.calritia.snailshop.dataBean.BluetoothMsg
import com.calritia.snailshop.utils.PrintUtils
import com.calritia.snailshop.utils.ToastUtils
import com.calritia.snailshop.utils.printer.PrintHelper
import com.calritia.snailshop.utils.printer.toPrintKind
import com.calritia.snailshop.view.activity.TicketPrintActivity
import com.snail.common.utils.DialogHelper
import com.snail.link.api.ApiException
import com.snail.link.api.checkResponseError
import com.snail.link.entity.ErrorResponse
import com.snail.link.event.ErrorEvent
import com.snail.shop.api.ApiManager
import com.snail.shop.common.custom.dialog.CommonOldTipDialog
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

@SuppressLint("CheckResult")
class AutoPrintHelper private constructor(val activity: Activity) {
    /**
     * printStatus receives -1 after every connection that reaches onNextWithCatchError, whether or
     * not printing the template threw an IOException.
     */
    interface AutoPrintCallback {
        fun printStatus(state: Int)
    }

    /**
     * Stays null before init, and also when the activity is not an AppCompatActivity; in that case
     * the Bluetooth request in checkBluetooth is silently skipped.
     */
    private var mActivityLauncher: ActivityResultLauncher<Intent>? = null
    private var mBleHelper: com.snail.shop.common.util.BleHelper? = null
    private var mUsbHelper: com.snail.shop.common.util.USBHelper? = null

    /**
     * A null value means there is nothing to print, and autoPrintTicket returns at its first line.
     */
    private var mPrintData: TicketPrintDataBean? = null

    private var mPrintKind = 0
    private var mOutId = 0

    /**
     * Set only by getUsbPrintDevices or getBondedDevices, holding either a usbDevice or a
     * Bluetooth device; autoPrintTicketReal connects with whichever is non-null.
     */
    private var mLastDevice: BluetoothMsg? = null
    private var mCallback: AutoPrintCallback? = null

    companion object {
        @JvmStatic
        fun with(activity: Activity) : AutoPrintHelper {
            return AutoPrintHelper(activity)
        }
    }

    fun init() {
        mUsbHelper = com.snail.shop.common.util.USBHelper.with(activity)
        mUsbHelper?.init()
        mUsbHelper?.addCallback(object : com.snail.shop.common.util.USBHelper.USBCallback {
            // A granted permission goes straight to autoPrintTicketReal, which relies on
            // mLastDevice having been set by getUsbPrintDevices before checkPermission was called.
            override fun permission(result: Boolean, usbDevice: UsbDevice?) {
                if (result) {
                    autoPrintTicketReal()
                } else {
                    ToastUtils.showSingleToast("USB设备请求被拒绝")
                }
            }
        })

        mBleHelper = com.snail.shop.common.util.BleHelper.with(activity)
        mBleHelper?.init()

        mBleHelper?.addStateCallback(object : com.snail.shop.common.util.BleHelper.BleStateCallback {
            override fun stateChanged(blueState: Int) {
                // When the adapter turns on, for example after the enable request, the whole flow
                // reruns with the already stored mPrintData.
                if (blueState == BluetoothAdapter.STATE_ON) {
                    autoPrintTicket()
                }
            }
        })

        // Result of the request to turn on Bluetooth
        mActivityLauncher = (activity as? AppCompatActivity)?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a cancel is reported; on success, printing resumes through the state callback
            // registered above.
            if (it.resultCode == Activity.RESULT_CANCELED) {
                ToastUtils.showSingleToast("蓝牙未连接，无法打印")
            }
        }
    }

    fun addCallback(callback: AutoPrintCallback) {
        mCallback = callback
    }

    fun printTicket(printKind: Int, orderId: Int) {
        printTicket(printKind, orderId, null)
    }

    fun printTicket(printKind: Int, orderId: Int, data: TicketPrintDataBean?) {
        // Kind and id are stored before either branch, because the template print and the fallback
        // dialog both read them.
        this.mPrintKind = printKind
        this.mOutId = orderId
        if (data != null) {
            this.mPrintData = data
            PrintUtils.initPrint(PrintHelper.with(activity))
            autoPrintTicket()
        } else {
            this.mPrintData = null
            // Load the print data from the server, then print on the main thread
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    // On a request exception, an error response is built from the exception and an
                    // error event is posted. The resulting entity is then not successful, so
                    // mPrintData stays null.
                    val entity = try {
                        ApiManager.getSaaSModule().getPrintData(mPrintKind, mOutId)
                    } catch (e: Throwable) {
                        Timber.e(e)
                        CrashReport.postCatchedException(e)
                        return@withContext ApiException.build(e).toResponse<TicketPrintDataBean>().apply {
                            EventBus.getDefault().post(
                                ErrorEvent.make(10001)
                                    .setMessageData(ErrorResponse(this, false, true))
                            )
                        }
                    }
                    entity.apply {
                        checkResponseError(this)
                        // A response that is returned but marks an error posts an error event with
                        // the extra flag set.
                        if (this.isError()) {
                            EventBus.getDefault().post(
                                ErrorEvent.make(10001)
                                    .setMessageData(ErrorResponse(this, false, true, true))
                            )
                        }
                    }
                }.apply {
                    // Only a success that carries data fills mPrintData; otherwise the main-thread
                    // autoPrintTicket below returns at once and nothing prints.
                    if (this.isSuccessWithData()) {
                        this@AutoPrintHelper.mPrintData = this.data
                    }
                }

                // Printer init, toasts and dialogs run on the main thread after the data load
                // finishes.
                withContext(Dispatchers.Main) {
                    PrintUtils.initPrint(PrintHelper.with(activity))
                    autoPrintTicket()
                }
            }
        }
    }

    private fun autoPrintTicket() {
        mPrintData ?: return
        // USB takes priority. When it matches, printing continues in the USB permission callback,
        // so the Bluetooth path is skipped entirely.
        if (getUsbPrintDevices()) {
            val usbDevice = mLastDevice?.usbDevice
            if (usbDevice != null) {
                mUsbHelper?.checkPermission(usbDevice)
            }
            return
        }

        mBleHelper?.checkBlePermission { _, granted ->
            if (granted) {
                // checkBluetooth returns false while it asks for Bluetooth to be turned on; the
                // flow resumes from the state callback in init.
                if (checkBluetooth()) {
                    if (getBondedDevices()) {
                        autoPrintTicketReal()
                    } else {
                        showErrorDialog()
                    }
                }
            } else {
                ToastUtils.showSingleToast("请在设置中打开蓝牙权限以及位置权限")
            }
        }
    }

    /**
     * PrintUtils.startJob runs in doOnSubscribe on a new thread, and the emitted 0 only signals
     * that it returned. If it throws, onError shows the dialog that offers the manual print
     * screen.
     */
    private fun autoPrintTicketReal() {
        val btDevice = mLastDevice?.device
        val usbDevice = mLastDevice?.usbDevice
        if (btDevice == null && usbDevice == null) {
            ToastUtils.showSingleToast("请选择正确的打印设备")
        } else {
            DialogHelper.showProgressDialog(activity, "连接中...", false)
            Observable.just(0).doOnSubscribe {
                PrintUtils.startJob(btDevice, usbDevice);
            }.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscriber<Int>(activity) {
                    override fun onNextWithCatchError(value: Int) {
                        super.onNextWithCatchError(value)
                        DialogHelper.dismissProgressDialog()
                        try {
                            TicketPrintActivity.autoPrintTemplate(
                                mPrintKind.toPrintKind(
                            ), mPrintData)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }finally {
                            // This finally block runs after every print attempt, so both helpers
                            // are destroyed after each print.
                            mCallback?.printStatus(-1)
                            mUsbHelper?.destroy()
                            mBleHelper?.destroy()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        DialogHelper.dismissProgressDialog()
                        showErrorDialog()
                    }
                })
        }
    }

    /**
     * Buttons are matched by their text. Only the confirm text opens TicketPrintActivity with the
     * stored kind, order id and request code 0; cancel does nothing.
     */
    private fun showErrorDialog() {
        CommonOldTipDialog
            .builder()
            .title("温馨提示")
            .content("当前无配对设备，是否前往打印小票？")
            .btnList("取消", "确定")
            .btnClick(CommonOldTipDialog.BtnClick { _, itemBtnText ->
                when (itemBtnText) {
                    "确定" -> TicketPrintActivity.startForResult(
                        activity,
                        mPrintKind,
                        mOutId,
                        0
                    )
                }
            }).build()
            .show(activity.fragmentManager, "")
    }

    /**
     * Returns true only when the cache is non-empty and equals productName followed by
     * serialNumber of a permitted device. For example, product "P58" with serial "A1" matches the
     * cache "P58A1".
     */
    private fun getUsbPrintDevices(): Boolean {
        val devices: MutableList<UsbDevice> = mUsbHelper?.getAllPrintDevices() ?: mutableListOf()
        val cache = CustomApp.sp.getObject("SP_KEY_V1localBlue", "")
        if (TextUtils.isEmpty(cache)) {
            return false
        }

        var isHas = false
        for (device in devices) {
            // Devices without permission are never matched, so the later checkPermission call is
            // made only for a device that already has permission.
            if (mUsbHelper?.hasPermission(device) == true) {
                val msg = BluetoothMsg()
                // The formatted name is for display only; matching uses the concatenation without
                // brackets.
                msg.name = String.format("%s(%s)", device.productName, device.serialNumber)
                msg.usbDevice = device

                if (TextUtils.equals(cache,  device.productName + device.serialNumber)) {
                    mLastDevice = msg
                    isHas = true
                    break
                }
            }
        }

        return isHas
    }

    private fun checkBluetooth(): Boolean {
        if (mBleHelper?.isSupportBle() == true) {
            if (mBleHelper?.isEnableBle() == true) {
                return true
            } else {
                val intent = Intent()
                intent.action = BluetoothAdapter.ACTION_REQUEST_ENABLE
                intent.action = BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE
                intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300)
                // The launcher's result is handled in init. This method still returns false so the
                // caller stops for now.
                mActivityLauncher?.launch(intent)
            }

        } else {
            ToastUtils.showSingleToast("设备不支持蓝牙")
        }

        return false
    }

    /**
     * This is the Bluetooth counterpart of getUsbPrintDevices, sharing the same cache key. It
     * matches name followed by address, with no separator, and keeps the first bonded device that
     * matches.
     */
    private fun getBondedDevices() : Boolean{
        var isHas = false
        if (mBleHelper?.isSupportBle() == true) {

            val devices: Set<BluetoothDevice> =
                (mBleHelper?.getAllBondedDevices()) ?: mutableSetOf()
            val cache = CustomApp.sp.getObject("SP_KEY_V1localBlue", "")
            if (TextUtils.isEmpty(cache)) {
                return false
            }

            for (device in devices) {
                val msg = BluetoothMsg()
                msg.address = device.address
                msg.name = device.name
                msg.device = device

                if (TextUtils.equals(
                        cache,
                        msg.name + msg.address
                    )
                ) {
                    mLastDevice = msg
                    isHas = true
                    break
                }
            }
        }
        return isHas
    }

    /**
     * Any exception during cleanup is caught and printed. The launcher is unregistered and
     * cleared, so this instance cannot request Bluetooth again.
     */
    fun destroy() {
        try {
            mBleHelper?.destroy()
            mUsbHelper?.destroy()
            mActivityLauncher?.unregister()
            mActivityLauncher = null
            PrintUtils.destory()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
