/*
 * Finds USB printers, asks for access to them and reports the result through one callback. init()
 * must run first to get the UsbManager, build the PendingIntent the system answers through and
 * register the receiver. Before init(), queries return empty or false and requests do nothing.
 * Every permission answer comes back as an ACTION_USB_PERMISSION broadcast that the receiver turns
 * into a callback call, and destroy() must follow init() to unregister the receiver.
 */
package com.snail.shop.common.util

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Build
import com.calritia.snailshop.utils.DebugTips
import java.io.IOException
import kotlin.jvm.JvmStatic

class USBHelper private constructor(val context: Context) {

    companion object {
        /**
         * Used for both the PendingIntent and the receiver filter, so the system's reply reaches
         * usbDeviceReceiver; the two uses must stay the same string.
         */
        const val ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION"

        @JvmStatic
        fun with(context: Context): USBHelper {
            // Each call builds a new instance, so init, the callback and destroy apply only to the
            // instance they were called on.
            return USBHelper(context)
        }
    }

    private var permissionIntent: PendingIntent? = null
    /**
     * Null until init(); the safe calls below turn each method into a no-op before then.
     */
    private var usbManager: UsbManager? = null
    /**
     * Left holding the printer interface of the last matching device that getAllPrintDevices
     * visited.
     */
    private var usbInterface: UsbInterface? = null

    interface USBCallback {
        fun permission(hasPermission: Boolean, usbDevice: UsbDevice?)
    }

    private var callback: USBCallback? = null

    fun init() {
        //USB管理器
        usbManager = context.getSystemService(Context.USB_SERVICE) as? UsbManager
        // FLAG_MUTABLE lets the system add EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED when it
        // answers; from Android 12 on, the intent is also tied to this package.
        permissionIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(ACTION_USB_PERMISSION).setPackage(context.packageName),
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(ACTION_USB_PERMISSION),
                PendingIntent.FLAG_MUTABLE
            )
        }

        //注册广播接收者，接收USB授权、连接、断开等广播
        val usbFilter = IntentFilter().apply {
            addAction(ACTION_USB_PERMISSION)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        }
        // RECEIVER_NOT_EXPORTED still admits the system's attach and detach broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(usbDeviceReceiver, usbFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(usbDeviceReceiver, usbFilter)  //注册广播
        }
    }


    /**
     * Each device is added once, at its first printer-class interface: a device with interfaces
     * [HID, printer, printer] is added once and usbInterface is set to index 1. The list is empty
     * when nothing matches or init() has not run.
     */
    fun getAllPrintDevices(): MutableList<UsbDevice> {
        val list = mutableListOf<UsbDevice>()
        try {
            usbManager?.deviceList?.values?.forEach { device ->
                for (i in 0 until device.interfaceCount) {
                    val intf = device.getInterface(i)
                    if (intf.interfaceClass == UsbConstants.USB_CLASS_PRINTER) {
                        usbInterface = intf
                        list.add(device)
                        break
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return list
    }

    fun addCallback(callback: USBCallback) {
        this.callback = callback
    }

    /**
     * With access already granted, the callback fires at once with true; otherwise the answer
     * comes later through usbDeviceReceiver.
     */
    fun checkPermission(usbDevice: UsbDevice) {
        usbManager?.run {
            if (!hasPermission(usbDevice)) {  //没权限，获取权限
                requestPermission(usbDevice, permissionIntent)
            } else {
                callback?.permission(true, usbDevice)
            }
        }
    }

    fun hasPermission(usbDevice: UsbDevice): Boolean {
        return usbManager?.hasPermission(usbDevice) ?: false
    }

    fun requestPermission(usbDevice: UsbDevice) {
        usbManager?.requestPermission(usbDevice, permissionIntent)
    }

    fun destroy() {
        // unregisterReceiver throws if init() never ran or destroy() already ran; the catch
        // absorbs that.
        try {
            context.unregisterReceiver(usbDeviceReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 广播监听是否有usb插入.当监听到有设备插入时，尝试获取usb的访问权限
     */
    private val usbDeviceReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val usbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
            if (ACTION_USB_PERMISSION == action) {//接受到自定义广播
                synchronized(this) {
                    val hasPermission = intent.getBooleanExtra(
                        UsbManager.EXTRA_PERMISSION_GRANTED,
                        false
                    )
                    // Access counts only when the extra, the device and the manager all agree. Any
                    // failure reports false with a null device, so the callback can't tell which
                    // device was refused.
                    if (hasPermission && usbDevice != null && usbManager?.hasPermission(usbDevice) == true) {
                        callback?.permission(true, usbDevice)
                    } else {
                        callback?.permission(false, null)
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED == action) {//接受到usb拔出广播
                // Detach only logs; usbInterface and the callback are untouched.
                if (usbDevice != null) {
                    DebugTips.d("有设备拔出")
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED == action) {//接受到usb插入广播
                DebugTips.d("有设备插入")
                if (usbDevice != null) {//判断是否有权限
                    // A new device without access is asked for it at once, and the answer reaches
                    // the callback through the permission branch above. A device that already has
                    // access gets no callback here.
                    if (usbManager != null && !usbManager!!.hasPermission(usbDevice)) {//没有则尝试获取权限
                        usbManager!!.requestPermission(usbDevice, permissionIntent)
                    }
                }
            }
        }
    }
}
