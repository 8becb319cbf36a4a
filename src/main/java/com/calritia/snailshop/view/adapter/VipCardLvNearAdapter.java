/*
 * Binds members who are close to a level upgrade to rows showing name, last spending time, phone,
 * balance, status icons and a nested pet list. A choose flag swaps the arrow for a selection mark
 * that mirrors each member's chosen flag, and setChoose redraws all rows. Each pet list gets a
 * fresh VipPetAdapter, whose item clicks are forwarded as a click on the whole member row.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VipCardLvNearAdapter extends BaseQuickAdapter<VipBean.MembersBean, BaseViewHolder> {
    /**
     * In choose mode the arrow is hidden and the selection mark is shown; otherwise the reverse.
     */
    private boolean isChoose;

    public void setChoose(boolean choose) {
        isChoose = choose;
        notifyDataSetChanged();
    }

    public VipCardLvNearAdapter(List<VipBean.MembersBean> data) {
        super(R.layout.item_vip_card_lv_near, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipBean.MembersBean item) {
        helper.setGone(R.id.iv_vip_arrow, !isChoose);
        helper.setGone(R.id.iv_vip_choose, isChoose);
        // Selected state is only written in choose mode. Outside it the mark is gone, so a stale
        // state from a recycled row never shows.
        if (isChoose) {
            helper.getView(R.id.iv_vip_choose).setSelected(item.isChoose());
        }
        String phone = PhoneUtils.CheckPhonePower(item.getPhone());

        helper.setText(R.id.tv_itemVip_name, TextUtils.isEmpty(item.getName()) ? "——" : item.getName());
        // A last order time of 0 means the member has never bought anything and shows the
        // not-spent text instead of a formatted epoch date.
        helper.setText(R.id.tv_itemVip_last_spending_time, String.format("最近消费：%s", item.getLast_order_time() == 0 ? "未消费" : DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getLast_order_time())));
        helper.setText(R.id.tv_itemVip_phone,phone);
        helper.setText(R.id.tv_itemVip_balance, "余额：" + NumberUtils.saveTwo(item.getBalance()));
        List<VipBean.MembersBean.PetsBean> pets = item.getPets();
        // A null or empty pet list hides the nested list. Otherwise every bind sets a new adapter
        // and layout manager, replacing whatever the recycled row held.
        if (pets == null || pets.size() == 0) {
            helper.setGone(R.id.rv_itemVip_pet, false);
        }else {
            helper.setGone(R.id.rv_itemVip_pet, true);
            VipPetAdapter vipPetAdapter = new VipPetAdapter(pets);
            RecyclerView recyclerView = helper.getView(R.id.rv_itemVip_pet);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(vipPetAdapter);
            // Turning off nested scrolling keeps the inner pet list from scrolling on its own,
            // leaving scrolling to the outer member list.
            recyclerView.setNestedScrollingEnabled(false);
            vipPetAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The inner list would otherwise keep a tap on a pet row to itself.
                    // performClick on the member row's root view passes it on as a tap on the
                    // member.
                    helper.getConvertView().performClick();
                }
            });
        }
        // Status icons appear for a positive balance, a positive once-card count and a mini
        // program login flag of 1.
        helper.setGone(R.id.iv_vip_balanceIcon, item.getBalance() > 0);
        helper.setGone(R.id.iv_vip_onceIcon, item.getOnce_card_num() > 0);
        helper.setGone(R.id.iv_vip_chanIcon, item.getIs_mini_login() == 1);
        double sum_arrear = item.getSum_arrear();
        // The password icon needs both the use-password flag set to 1 and a non-empty password.
        helper.setGone(R.id.iv_vip_psw, item.getIs_use_psw() == 1 && !TextUtils.isEmpty(item.getPassword()));
        helper.setGone(R.id.iv_vip_arrearsIcon, sum_arrear > 0);
        // The expired tag shows only when a level exists, is not permanent (is_forever 0) and is
        // marked expired (is_expire 1). A null level hides it.
        helper.setGone(R.id.tv_itemVip_expired, item.getLevel() != null && item.getLevel().getIs_forever() == 0 && item.getLevel().getIs_expire() == 1);
        helper.setText(R.id.tv_itemVip_lv, String.format("升级方式：%s", DefaultUtil.getString(item.getUpgrade_desc(), "")));
    }
}
