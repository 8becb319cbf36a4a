/*
 * Binds each level summary to a row with the level name, its member count and a gift text. A null
 * member level stands for the card-less group, which gets a fixed name and "暂无说明".
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.VipLevelBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VipLevelManagerAdapter extends BaseQuickAdapter<VipLevelBean,BaseViewHolder> {
    public VipLevelManagerAdapter(List<VipLevelBean> data) {
        super(R.layout.item_vip_level_manager,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipLevelBean item) {
        VipLevelBean.MemberLevelBean memberLevel = item.getMember_level();
        if (memberLevel==null){
            helper.setText(R.id.tv_item_vlm_name,"无卡会员\t("+item.getCount()+"人)")
                    .setText(R.id.tv_item_vlm_gift,"暂无说明");
        }else {
            // A give price of 0 shows the no-gift text. Otherwise the text is "充" plus the price
            // and "送" plus the gift, both formatted by NumberUtils.saveInt.
            helper.setText(R.id.tv_item_vlm_name,memberLevel.getName()+"会员\t("+item.getCount()+"人)")
                    .setText(R.id.tv_item_vlm_gift,memberLevel.getGive_price()!=0?"充"+NumberUtils.saveInt(memberLevel.getPrice())+"送"+NumberUtils.saveInt(memberLevel.getGive_price()):"无赠送");
        }
    }
}
