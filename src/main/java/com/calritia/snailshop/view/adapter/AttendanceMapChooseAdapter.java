/*
 * Lists map points of interest for choosing an attendance location and marks one row as selected,
 * starting with the first row.
 */
package com.calritia.snailshop.view.adapter;

import com.amap.api.services.core.PoiItem;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AttendanceMapChooseAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    /**
     * Starts at 0, so the first result is marked before the user taps anything.
     */
    private int mSelectPosition = 0;

    public AttendanceMapChooseAdapter(List<PoiItem> data) {
        super(R.layout.item_attendance_map, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_item_am_name, DefaultUtil.getString(item.getTitle()))
                .setText(R.id.tv_item_am_address, DefaultUtil.getString(item.getCityName() + item.getAdName() + item.getSnippet()))
                .setGone(R.id.iv_item_am_choose, helper.getLayoutPosition() == mSelectPosition);
    }

    public void setmSelectPosition(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
    }

    public PoiItem getSelectedItem() {
        // A position out of range, for example after the list shrinks, returns null instead of
        // throwing.
        return mSelectPosition >= 0 && mSelectPosition < mData.size() ? mData.get(mSelectPosition) : null;
    }
}
