/*
 * Shows nearby Bluetooth devices as selectable rows and keeps at most one row chosen, using the
 * choose flag stored on each BluetoothMsg in the shared list. getView draws each row from that
 * flag. When a row is tapped, it clears every flag, sets the tapped row's flag, redraws the list
 * and reports the row to the registered OnMyItemClickListener. During the first bind only, a
 * device whose address equals a fixed address is marked as chosen. A private helper opens an
 * RFCOMM socket to a device and writes the outcome into that row's flag.
 */
package com.calritia.snailshop.adapter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.BluetoothMsg;
import com.calritia.snailshop.utils.ToasUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class DeviceMatchAdapter extends BaseAdapter {
    /**
     * Compared with a device's address during the first bind to decide whether that device starts
     * out chosen.
     */
    private static final String Innerprinter_Address = "00:11:22:33:44:55";
    private ArrayList<BluetoothMsg> deviceList;
    private Context context;
    /**
     * Cleared after the first getView call, so the address check runs for one position only:
     * whichever row is bound first, usually position 0.
     */
    private boolean isFrist = true;
    private OnMyItemClickListener listener;

    public DeviceMatchAdapter(Context context, ArrayList<BluetoothMsg> deviceList) {
        this.deviceList = deviceList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout_ attributes on the row's root are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_print_ticket_match, null);
            holder.tv_itemMatchDevice_name = (TextView) view.findViewById(R.id.tv_itemMatchDevice_name);
            holder.iv_itemMatchDevice_choose = (ImageView) view.findViewById(R.id.iv_itemMatchDevice_choose);
            holder.ll_itemMatch_matchItem = (LinearLayout) view.findViewById(R.id.ll_itemMatch_matchItem);

            // The holder is stored in the view's tag so recycled rows can skip the findViewById
            // lookups.
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (isFrist) {    //首次绑定时，若为内置打印机则选中
           if( deviceList.get(position).getAddress().equals(Innerprinter_Address)){
               deviceList.get(position).setChoose(true);
           }
            isFrist = false;
        }

        if (deviceList.get(position).isChoose()) {
            holder.iv_itemMatchDevice_choose.setImageDrawable(context.getResources().getDrawable(R.drawable.choose_contact));
        } else {
            holder.iv_itemMatchDevice_choose.setImageDrawable(context.getResources().getDrawable(R.drawable.uchoose_contacts));
        }
        holder.tv_itemMatchDevice_name.setText(deviceList.get(position).getName());
        holder.ll_itemMatch_matchItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the row that is already chosen only shows a toast; it neither calls the
                // listener nor redraws.
                if (deviceList.get(position).isChoose()) {
                    ToasUtils.toastShort(context, "设备已连接");
                } else {
                    // Every flag is cleared before the tapped one is set, which keeps at most one
                    // row chosen.
                    for (int i = 0; i < deviceList.size(); i++) {
                        deviceList.get(i).setChoose(false);
                    }

                    deviceList.get(position).setChoose(true);
                    notifyDataSetChanged();
                    // listener is used without a null check, so setOnMyItemClickListener must be
                    // called before any row can be tapped.
                    listener.onMyItemClick(position, deviceList.get(position));

                }
            }
        });
        return view;
    }


    /**
     * socket.connect() blocks until it succeeds or throws, so the calling thread waits for the
     * whole attempt. After a connect returns, the row's flag follows isConnected() and the list
     * redraws. After an IOException, the socket is closed if it was created and a failure toast is
     * shown.
     */
    private void connect(BluetoothDevice device, int position) {

        UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(uuid);
            socket.connect();
            if (socket.isConnected()) {
                deviceList.get(position).setChoose(true);
            } else {
                deviceList.get(position).setChoose(false);
            }
            notifyDataSetChanged();
            ToasUtils.toastShort(context, "设备连接中成功！");

        } catch (IOException e) {
            ToasUtils.toastShort(context, "设备连接中连接失败!");

            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyItemClickListener {
        void onMyItemClick(int position, BluetoothMsg msg);
    }

    private class ViewHolder {
        private TextView tv_itemMatchDevice_name;
        private ImageView iv_itemMatchDevice_choose;
        private LinearLayout ll_itemMatch_matchItem;

    }
}
