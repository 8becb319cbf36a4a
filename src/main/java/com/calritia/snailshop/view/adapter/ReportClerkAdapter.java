/*
 * Renders clerk salary rows with name, payable wage, total commission, basic wage and last payout
 * time, plus a medal on the top three rows and a round avatar. The medal depends on the row's
 * layout position, so it ranks rows in whatever order the caller put the list. Taps on the date
 * and pay-wage views are registered as child clicks, which BaseQuickAdapter passes to the screen's
 * item-child click listener. The pay-wage view is shown only when the shop-permission check for
 * "31" passes.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ClerkSalaryBean;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class ReportClerkAdapter extends BaseQuickAdapter<ClerkSalaryBean, BaseViewHolder> {

    public ReportClerkAdapter(List<ClerkSalaryBean> clerks) {
        super(R.layout.item_report_clerk, clerks);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClerkSalaryBean item) {

        helper.setText(R.id.tv_item_report_clerk_name, DefaultUtil.getString(item.getUser_name()))
                .setText(R.id.tv_item_report_clerk_actual_wage, String.format("应付工资：%s", NumberUtils.saveTwo(item.getShould_salary())))
                .setText(R.id.tv_item_report_clerk_commission, String.format("总提成：%s", NumberUtils.saveTwo(item.getTotal_commission())))
                .setText(R.id.tv_item_report_clerk_basic_wage, String.format("基础工资：%s", NumberUtils.saveTwo(item.getTotal_basic_salary())))

                .setText(R.id.tv_item_report_clerk_date, String.format("最近发放：%s", item.getLast_time() == 0 ?
                        "无发放记录" : DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getLast_time())))
                .setImageResource(R.id.iv_item_report_clerk_rank, getRankIcon(helper.getLayoutPosition()))
                .setGone(R.id.iv_item_report_clerk_rank, helper.getLayoutPosition() < 3)
                .addOnClickListener(R.id.tv_item_report_clerk_date)
                .addOnClickListener(R.id.tv_item_report_clerk_pay_wage);

        // INVISIBLE rather than GONE keeps the button's space, so rows line up whether or not the
        // user has the permission.
        helper.getView(R.id.tv_item_report_clerk_pay_wage)
                .setVisibility(GetActualValues.checkShopPower("31") ? View.VISIBLE : View.INVISIBLE);

        String url = DefaultUtil.getString(item.getHead_image(), "");
        // The avatar is loaded as a bitmap, cropped to a circle and sized 100 by 100 px. The
        // default round icon serves as both placeholder and error image, and dontAnimate skips the
        // crossfade.
        GlideApp.with(mContext)
                .asBitmap()
                .load(url)
                .circleCrop()
                .placeholder(R.drawable.default_icon_cir)
                .error(R.drawable.default_icon_cir)
                .override(100)
                .dontAnimate()
                .into(CircleBitmapTarget.crate((ImageView)helper.getView(R.id.iv_item_report_clerk_avatar)));
    }

    /**
     * Maps a zero-based position to a medal: 0 gives gold, 1 gives silver, and any other value
     * gives bronze.
     */
    private int getRankIcon(int rank) {
        if (rank == 0) {
            return R.drawable.gold_medal;
        } else if (rank == 1) {
            return R.drawable.silver_medal;
        }
        return R.drawable.bronze_medal;
    }
}
