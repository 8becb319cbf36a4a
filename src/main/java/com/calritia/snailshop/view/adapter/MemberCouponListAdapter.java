/*
 * Renders a member's coupons in a quick-adapter list. convert fills one voucher card per
 * MemberCouponBean, choosing its background, tag icon, title format and validity text from the
 * coupon's status, platform and discount type. Taps on the card body and its delete button go to
 * the adapter's child-click listener, and a flag read at bind time gates swiping.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MemberCouponBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class MemberCouponListAdapter extends BaseQuickAdapter<MemberCouponBean, BaseViewHolder> {

    public MemberCouponListAdapter(List<MemberCouponBean> data) {
        super(R.layout.item__member_voucher, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MemberCouponBean item) {
        // setGone shows the view when its flag is true, so the store name is always shown, the
        // all-use tag only for platform 0, and the currency title view only when discount_type is
        // not 1.
        helper.setGone(R.id.tv_item_vouchre_store_name, true)
                .setImageResource(R.id.iv_item_voucher_bg, status2Bg(item.getStatus()))
                .setGone(R.id.iv_item_voucher_tag_all, item.getPlatform() == 0)
                .setGone(R.id.tv_item_voucher_title_rmb, item.getDiscount_type() != 1)
                .setImageResource(R.id.iv_item_voucher_tag_all, item.getStatus() == 1 ? R.drawable.ic_all_can_use : R.drawable.ic_tag_all_grey)
                .setText(R.id.tv_item_voucher_title, item.getDiscount_type() == 1 ? NumberUtils.saveOne(item.getDiscount_value()) + "折" : " " + NumberUtils.saveTwo(item.getDiscount_value()))
                .setText(R.id.tv_item_voucher_desc, "" + item.getActivity_name())
                .setText(R.id.tv_item_vouchre_store_name, "店铺：" + (item.getMember() != null ? item.getMember().getStore_name() : ""))
                .setText(R.id.tv_item_voucher_data,
                        "有效期：" + DataUtils.stampToDate("yyyy/MM/dd", item.getAction_time()) + "—" +
                                DataUtils.stampToDate("yyyy/MM/dd", item.getExpire_time()) + platform2String(item.getPlatform()))
                .addOnClickListener(R.id.cl_item_voucher)
                .addOnClickListener(R.id.tv_item_voucher_delete);

        if (mSwipeEnable) {
            ((SwipeMenuLayout) helper.getView(R.id.swipe_item_voucher)).setSwipeEnable(true);
        }
    }

    private boolean mSwipeEnable;

    public void setSwipeEnable(boolean enable) {
        this.mSwipeEnable = enable;
    }


    /**
     * Platforms 0, 1 and 2 map to their bracketed suffixes; any other value returns an empty
     * string, so nothing is appended to the validity text.
     */
    private String platform2String(int platform) {
        String s = "";
        switch (platform) {
            case 0:
                s = "(通用类型)";
                break;
            case 1:
                s = "(限到店)";
                break;
            case 2:
                s = "(限橱窗)";
                break;

        }
        return s;
    }

    //未使用：1  已使用：2  过期：3
    private int status2Bg(int status) {
        // Starts from the unused background, so any status outside 1 to 3 keeps it.
        int id = R.drawable.bg_voucher;
        switch (status) {
            case 1:
                id = R.drawable.bg_voucher;
                break;
            case 2:
                id = R.drawable.ic_coupon_used;
                break;
            case 3:
                id = R.drawable.ic_coupon_passed;
                break;
        }
        return id;
    }
}
