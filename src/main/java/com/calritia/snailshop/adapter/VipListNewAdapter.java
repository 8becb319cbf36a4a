/*
 * Declares an adapter for member list rows whose layout id is given by the caller. convert binds
 * nothing, so rows show only what the layout itself holds.
 */
package com.calritia.snailshop.adapter;

import com.calritia.snailshop.bean.VipBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VipListNewAdapter extends BaseQuickAdapter<VipBean.MembersBean, BaseViewHolder> {

    public VipListNewAdapter(int layoutResId, List<VipBean.MembersBean> mData) {
        super(layoutResId, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipBean.MembersBean item) {
    }
}
