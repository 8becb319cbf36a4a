/*
 * Shows clerk permissions as named rows. Group rows hide their spacer and switch, and other rows
 * show a ToggleButton set from holdPower. Flipping a switch writes the new state into the bean,
 * calls the OnPowerChangeListener if one is set, and rebinds that row. The row layout and view
 * lookup come from BaseRecycleAdapter, through getLayoutId and the holder.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ClerkPowerBean;
import com.zcw.togglebutton.ToggleButton;

import java.util.List;

/**
 * 店员权限的适配器
 */

public class ClerkPowerAdapter extends BaseRecycleAdapter<ClerkPowerBean> {

    private Context mContext;
    /**
     * The same list passed to the base class; bindData reads its beans by position.
     */
    private List<ClerkPowerBean> mList;
    private OnPowerChangeListener mListener;

    public ClerkPowerAdapter(Context context, List<ClerkPowerBean> list) {
        super(context, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected void bindData(final BaseViewHolder holder, final int position) {
        final ClerkPowerBean bean=mList.get(position);
        //分组条目隐藏间隔和开关
        holder.setVisibility(R.id.view_itemClerkPower_margin,!bean.isPowerGroup());
        holder.setVisibility(R.id.tb_itemClerkPower,!bean.isPowerGroup());
        holder.setText(R.id.tv_itemClerkPower_name,bean.getPowerName());

        final ToggleButton toggleButton=(ToggleButton)holder.getView(R.id.tb_itemClerkPower);
        //给ToggleButton设置Tag。。
        toggleButton.setTag(position);
        if (bean.isHoldPower()){
            //按钮打开，有权
            toggleButton.setToggleOn();
        }else{
            //按钮关闭，无权
            toggleButton.setToggleOff();
        }
        // Each bind replaces the listener, capturing this row's bean and position.
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                //根据on，设置条目的选中状态
                int toggleTag=(int)toggleButton.getTag();
                // A toggle from a button that has since been bound to another row is ignored, so
                // the change is not written to the wrong bean.
                if (toggleTag==position){
                    if (on){
                        bean.setHoldPower(true);
                    }else{
                        bean.setHoldPower(false);
                    }
                    if (mListener!=null)
                        mListener.onPowerChange();

                    // Rebinding the row applies holdPower to the button again.
                    notifyItemChanged(position);
                }

            }
        });
    }

    public void setOnPowerChange(OnPowerChangeListener listener){
        this.mListener=listener;
    }

    public interface OnPowerChangeListener{
        void onPowerChange();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_clerk_power;
    }
}
