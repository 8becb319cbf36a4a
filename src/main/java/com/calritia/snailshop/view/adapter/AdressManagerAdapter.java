/*
 * Lists shop addresses in either manage mode or choose mode, selected by setmIsChoose. In choose
 * mode each row shows a checkbox, checked for the address whose id matches mSelected, and the
 * action button text changes. Clicks on the row container and on the action button go to the
 * adapter's child click listener. The selection is held as the bean itself, so getSelectedId keeps
 * returning it even if positions shift.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ShopAddressBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class AdressManagerAdapter extends BaseQuickAdapter<ShopAddressBean, BaseViewHolder> {
    private boolean mIsChoose;

    /**
     * Rows are matched to this bean by id rather than by reference, so a reloaded list with the
     * same ids still shows the check.
     */
    private ShopAddressBean mSelected;

    public AdressManagerAdapter(List<ShopAddressBean> data) {
        super(R.layout.item_adress_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAddressBean item) {
        helper.setText(R.id.tv_item_am_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_am_phone, DefaultUtil.getString(item.getPhone() + (item.getIs_default() == 1 ? "(默认)" : "")))
                .setText(R.id.tv_item_am_adress, DefaultUtil.getString(item.getProvince()) + DefaultUtil.getString(item.getCity()) + DefaultUtil.getString(item.getDistrict()) + DefaultUtil.getString(item.getAddress()))
                .setText(R.id.tv_item_am_edit, mIsChoose ? "修改" : "删除")
                .setGone(R.id.cb_item_am_choose, mIsChoose)
                .setChecked(R.id.cb_item_am_choose, mSelected != null && mSelected.getId() == item.getId())
                .addOnClickListener(R.id.cl_item_am)
                .addOnClickListener(R.id.tv_item_am_edit);
    }

    /**
     * 设置是否为地址选择
     * */
    public void setmIsChoose(boolean isChoose) {
        mIsChoose = isChoose;
    }

    /**
     * 关闭地址管理的侧滑
     * */
    public void closeSwipe(int postion) {
        // Only a row that is currently laid out at that position can be found, and its root is
        // cast to SwipeMenuLayout.
        if (getRecyclerView() != null && getRecyclerView().getLayoutManager() != null) {
            View layout = getRecyclerView().getLayoutManager().findViewByPosition(postion);
            ((SwipeMenuLayout) layout).smoothClose();
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        // Takes the bean at that index, so the index must be within mData; the checkboxes change
        // only after the rows are bound again.
        mSelected = mData.get(selectedPosition);
    }

    /**
     * 选中地址的id，未选中时为-1
     * **/
    public int getSelectedId() {
        if (mSelected == null) return -1;
        return mSelected.getId();
    }
}
