/*
 * Wraps classic Bluetooth discovery for finding receipt printers. init() fetches the system
 * adapter and registers one broadcast receiver, which forwards found devices, the end of discovery
 * and bond changes to BleCallback, and adapter on/off changes to BleStateCallback. Call init()
 * before anything else: until then the adapter is null, so the query methods report no support and
 * scans do nothing. startScan() requests the permissions first when needed, and destroy()
 * unregisters the receiver when the screen goes away.
 */
package com.snail.shop.common.util

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * The constructor is private, so instances come only from with(); the context is kept for
 * permission requests and receiver registration.
 */
class BleHelper private constructor(val context: Context) {

    /** 需要申请的权限 */
    private val blePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    } else {
        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }
    /** 蓝牙适配器 */
    private var mBleAdapter: BluetoothAdapter? = null
    /** 搜索设备与配对状态改变的回调 */
    private var mCallback: BleCallback? = null
    /** 蓝牙状态改变后的回调 */
    private var mStateCallback: BleStateCallback? = null

    /**
     * Created once per instance, so destroy() can unregister the same object that init()
     * registered; any action without a branch here is ignored.
     */
    private val mBluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothDevice.ACTION_FOUND -> {
                    // 获得已经搜索到的蓝牙设备
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                    // 判断是否已经配对，配对则不重复添加
                    if (device.bondState != BluetoothDevice.BOND_BONDED) {
                        mCallback?.foundDevice(device)
                    }
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    mCallback?.discoveryFinished()
                }
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    // 配对状态从无到有配对、取消配对等，都会调用此方法
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                    mCallback?.bondStateChanged(device)
                }
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // 蓝牙适配器状态改变的回调
                    val blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                    mStateCallback?.stateChanged(blueState)
                }
            }
        }
    }

    fun checkBlePermission(callback: OnPermissionCallback) {
        // When everything is already granted, the callback's onGranted runs at once with the full
        // list and allGranted = true, and no dialog is shown.
        if (!XXPermissions.isGranted(context, blePermission)) {
            XXPermissions.with(context)
                .permission(blePermission)
                .interceptor(SnailPermissionInterceptor("蓝牙与位置权限", "用于连接小票机打印小票"))
                .request(callback)
        } else {
            callback.onGranted(blePermission.toMutableList(), true)
        }
    }

    /**
     * Must run before the scan and query methods; on a device without Bluetooth the adapter stays
     * null and every later call becomes a no-op.
     */
    @SuppressLint("MissingPermission")
    fun init() {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        mBleAdapter = bluetoothManager.adapter

        val filter = IntentFilter()
        // 搜索发现设备
        filter.addAction(BluetoothDevice.ACTION_FOUND)
        // 配对状态改变
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        // 扫描模式改变
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED)
        // 本地蓝牙状态改变
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // 搜索结束
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)

        // The overload that takes a flag exists from API 33; the receiver is exported because
        // these broadcasts are sent by the system Bluetooth stack.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(mBluetoothReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(mBluetoothReceiver, filter)
        }
    }

    /**
     * Only one listener is kept, so a second call replaces the first.
     */
    fun addCallback(callback: BleCallback) {
        mCallback = callback
    }

    fun addStateCallback(callback: BleStateCallback) {
        mStateCallback = callback
    }

    /**
     * This is false until init() has run.
     */
    fun isSupportBle(): Boolean = mBleAdapter != null

    fun isEnableBle(): Boolean = mBleAdapter?.isEnabled ?: false

    fun getAllBondedDevices(): Set<BluetoothDevice> {
        // Falls back to an empty set when there is no adapter, so callers never get null.
        return mBleAdapter?.bondedDevices ?: HashSet<BluetoothDevice>()
    }

    @SuppressLint("MissingPermission")
    fun startScan() {
        // If the permissions are missing, scanning starts only when every permission is granted; a
        // partial grant does nothing.
        if (!XXPermissions.isGranted(context, blePermission)) {
            XXPermissions.with(context).permission(blePermission)
                .interceptor(SnailPermissionInterceptor("蓝牙权限", "用于连接小票机打印小票"))
                .request { _, allGranted ->
                    if (allGranted) {
                        startScanReal()
                    }
                }
        } else {
            startScanReal()
        }
    }

    @SuppressLint("MissingPermission")
    private fun startScanReal() {
        // The listener is told first, even when the adapter is null and no discovery actually
        // begins.
        mCallback?.startDiscovery()
        // 寻找蓝牙设备，android会将查找到的设备以广播形式发出去
        // 判断当前是否正在查找设备，如果是，则取消
        mBleAdapter?.let {
            // Any scan already running is cancelled, so each call starts a fresh discovery.
            if (it.isDiscovering) {
                it.cancelDiscovery()
            }
            // 开始查找
            it.startDiscovery()
        }
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        // Does nothing when the adapter is null or no scan is running.
        if (mBleAdapter?.isDiscovering == true) {
            mBleAdapter?.cancelDiscovery()
        }
    }

    @SuppressLint("MissingPermission")
    fun destroy() {
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered,
        // for example when init() was not called.
        try {
            context.unregisterReceiver(mBluetoothReceiver)
            stopScan()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A scan reports startDiscovery, then foundDevice once for each unbonded device the system
     * broadcasts, then discoveryFinished.
     */
    interface BleCallback {

        fun startDiscovery()

        fun discoveryFinished()

        fun foundDevice(device: BluetoothDevice)

        fun bondStateChanged(device: BluetoothDevice)
    }

    interface BleStateCallback {

        fun stateChanged(blueState: Int)
    }

    companion object {

        @JvmStatic
        fun with(context: Context) = BleHelper(context)
    }
}
