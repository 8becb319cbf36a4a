/*
 * Lists the paired Bluetooth devices and prints a ticket to the one picked. onCreate wires the
 * back and print buttons and calls initDevices, which fills deviceList from the bonded devices
 * when Bluetooth is present and on, then binds the list; tapping a row stores it in chooseDevice.
 * print() resolves the device on the UI thread. A background thread then builds the ESC bytes,
 * opens a socket and writes them, and a toast reports success or failure back on the UI thread.
 */
package com.calritia.snailshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.DeviceMatchAdapter;
import com.calritia.snailshop.dataBean.BluetoothMsg;
import com.calritia.snailshop.utils.BluetoothUtil;
import com.calritia.snailshop.utils.ESCUtil;
import com.calritia.snailshop.utils.ToasUtils;

import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Prints the order in CustomApp.printMsg (filled in by the screen that opens this one) on a
 * paired Bluetooth printer chosen from the list.
 */
public class PrintTicketActivity extends Activity implements View.OnClickListener {
    private ImageView iv_printTicket_back;
    private ListView lv_printTicket_device;
    private TextView tv_printTicket_print;
    /**
     * Shared by the list adapter and print(). It is filled once in initDevices and not refreshed,
     * so a device paired later appears only when the screen is created again.
     */
    private ArrayList<BluetoothMsg> deviceList = new ArrayList<>();
    private DeviceMatchAdapter deviceMatchAdapter;
    /**
     * Set by a row tap and null until then, which print() treats as no choice once no row is
     * marked chosen either.
     */
    private BluetoothMsg chooseDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_ticket);
        iv_printTicket_back = (ImageView) findViewById(R.id.iv_printTicket_back);
        lv_printTicket_device = (ListView) findViewById(R.id.lv_printTicket_device);
        tv_printTicket_print = (TextView) findViewById(R.id.tv_printTicket_print);
        iv_printTicket_back.setOnClickListener(this);
        tv_printTicket_print.setOnClickListener(this);
        initDevices();
    }

    @SuppressLint("MissingPermission")
    private void initDevices() {
        BluetoothAdapter adapter = BluetoothUtil.getBTAdapter();
        // With no adapter or Bluetooth off, the list stays empty but the adapter is still
        // installed, so print() then ends at the "choose a printer" toast.
        if (adapter != null && adapter.isEnabled()) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                BluetoothMsg msg = new BluetoothMsg();
                msg.setName(device.getName());
                msg.setAddress(device.getAddress());
                msg.setDevice(device);
                deviceList.add(msg);
            }
        }
        deviceMatchAdapter = new DeviceMatchAdapter(this, deviceList);
        deviceMatchAdapter.setOnMyItemClickListener((position, msg) -> chooseDevice = msg);
        lv_printTicket_device.setAdapter(deviceMatchAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_printTicket_back:
                finish();
                break;
            case R.id.tv_printTicket_print:
                print();
                break;
        }
    }

    private void print() {
        // A row marked chosen when bound (the built-in printer) counts as chosen too.
        if (chooseDevice == null) {
            // The loop does not break, so when several rows are marked the last one wins.
            for (BluetoothMsg msg : deviceList) {
                if (msg.isChoose()) {
                    chooseDevice = msg;
                }
            }
        }
        if (chooseDevice == null) {
            ToasUtils.toastShort(this, "请选择打印机");
            return;
        }
        final BluetoothDevice device = chooseDevice.getDevice();
        new Thread(() -> {
            boolean ok = false;
            byte[] data = ESCUtil.generateData();
            // A socket is requested only when ESC data was produced. A null from either step skips
            // the write and ends in the failure toast.
            BluetoothSocket socket = data != null ? BluetoothUtil.getSocket(device) : null;
            if (socket != null && data != null) {
                try {
                    OutputStream out = socket.getOutputStream();
                    out.write(data, 0, data.length);
                    out.flush();
                    ok = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Runs whether the write succeeded or threw, so the socket is released
                        // after every attempt that opened one.
                        socket.close();
                    } catch (Exception ignored) {
                        // already closed
                    }
                }
            }
            // Copied into a final local because the lambda passed to runOnUiThread can capture
            // only effectively final variables, and ok is reassigned above.
            final boolean printed = ok;
            runOnUiThread(() -> ToasUtils.toastShort(PrintTicketActivity.this, printed ? "打印成功" : "打印失败"));
        }).start();
    }
}
