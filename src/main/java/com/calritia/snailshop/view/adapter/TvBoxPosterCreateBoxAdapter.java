/*
 * Binds a selectable list of TV box items, each showing a name and an info line whose content
 * depends on a mode value set through setmType. Selection is held as a set of box ids in a
 * SparseIntArray that callers read and change through getSelected and clearSelected. A row shows
 * as selected when its id is a key there, and changes appear only once the list is rebound.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Color;
import android.util.SparseIntArray;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.TvBoxBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TvBoxPosterCreateBoxAdapter extends BaseQuickAdapter<TvBoxBean, BaseViewHolder> {
    private int mType;
    /**
     * Keyed by box id. Only the keys are checked here; the stored values are never read by this
     * class.
     */
    private SparseIntArray mSelectedBoxs = new SparseIntArray();

    public TvBoxPosterCreateBoxAdapter(List<TvBoxBean> data) {
        super(R.layout.item_tv_box_poster_create_box, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TvBoxBean item) {
        helper.setText(R.id.tv_item_tbpc_name, DefaultUtil.getString(item.getName()))
                .getView(R.id.rl_item_tbpc).setSelected(mSelectedBoxs.indexOfKey(item.getId()) >= 0);
        // Modes 1 and 4 show a highlighted warning when broadcast_status is 1 and grey text
        // otherwise. Every other mode shows the poster count in the shared dark colour.
        if (mType == 1) {
            helper.setText(R.id.tv_item_tbpc_info, item.getBroadcast_status() == 1 ? "选择该猫盒后会覆盖原有播报。" : "未开启")
                    .setTextColor(R.id.tv_item_tbpc_info, item.getBroadcast_status() == 1 ? Color.parseColor("#FF3366") : Color.parseColor("#333333"));
        } else if (mType == 4) {
            helper.setText(R.id.tv_item_tbpc_info, item.getBroadcast_status() == 1 ? "选择该猫盒后会覆盖原有滚动通知。" : "无滚动通知")
                    .setTextColor(R.id.tv_item_tbpc_info, item.getBroadcast_status() == 1 ? Color.parseColor("#FF3366") : Color.parseColor("#333333"));
        } else {
            helper.setText(R.id.tv_item_tbpc_info, String.format("共%s张海报播放", item.getPoster_count()))
                    .setTextColor(R.id.tv_item_tbpc_info, ContextCompat.getColor(mContext, R.color.color_33));
        }
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     * Returns the live array itself, so a caller's additions or removals change what the next bind
     * shows.
     */
    public SparseIntArray getSelected(){
        return  mSelectedBoxs;
    }

    public void clearSelected(){
        mSelectedBoxs.clear();
    }
}
