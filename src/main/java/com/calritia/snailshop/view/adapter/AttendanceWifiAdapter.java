/*
 * Lists scanned WiFi networks and keeps the set the user has ticked, keyed by SSID and BSSID
 * joined with "/-=". convert marks each row's check icon from that set, and addSelected,
 * removeSelected and isSelected build the same key, so selection survives row recycling.
 */
package com.calritia.snailshop.view.adapter;

import android.net.wifi.ScanResult;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashSet;
import java.util.List;

/**
 * 考勤wifi选择
 */
public class AttendanceWifiAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {
    /**
     * Keying on SSID plus BSSID keeps two access points that share a network name as separate
     * choices.
     */
    private HashSet<String> mSelected;

    public AttendanceWifiAdapter(List<ScanResult> data) {
        super(R.layout.item_attendance_wifi, data);
        mSelected = new HashSet<>();
    }

    @Override
    protected void convert(BaseViewHolder holder, ScanResult item) {
        // Rows are not refreshed here, so after addSelected or removeSelected the caller must
        // notify the adapter for the icon to change.
        holder.setText(R.id.tv_item_aw_choose, DefaultUtil.getString(item.SSID))
                .getView(R.id.iv_item_aw_choose).setSelected(mSelected.contains(String.format("%s/-=%s", item.SSID, item.BSSID)));
    }

    /**
     * Returns the live set, so changes made by the caller also change what convert and isSelected
     * see.
     */
    public HashSet<String> getmSelected() {
        return mSelected;
    }

    public boolean isSelected(ScanResult item) {
        return mSelected.contains(String.format("%s/-=%s", item.SSID, item.BSSID));
    }

    public void addSelected(ScanResult item) {
        mSelected.add(String.format("%s/-=%s", item.SSID, item.BSSID));
    }

    public void removeSelected(ScanResult item) {
        mSelected.remove(String.format("%s/-=%s", item.SSID, item.BSSID));
    }
}
