/*
 * Binds once-card log entries to item_once_card_record_re rows. Operator, card name, date and
 * store are filled for every entry. The count text and its color depend on the action code, and
 * the icon depends on the sign of number. setmIsShowStore controls whether the store name is
 * shown.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.OnceCardRecordInfo;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

/**
 * 次卡记录适配器
 * 充值回显和消费回显
 */

public class OnceCardRecordReAdapter extends BaseQuickAdapter<OnceCardRecordInfo.ListBean, BaseViewHolder> {

    private boolean mIsShowStore;//是否是连锁店

    public OnceCardRecordReAdapter(List<OnceCardRecordInfo.ListBean> data) {
        super(R.layout.item_once_card_record_re, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, OnceCardRecordInfo.ListBean item) {

        //操作人员，次卡名称，时间，门店

        helper.setText(R.id.tv_item_ocr_user, String.format("操作人员：%s", item.getOpt_user_name()))
                .setText(R.id.tv_item_ocr_card_name, item.getCard() != null ? item.getCard().getCard_name() : "——")
                .setText(R.id.tv_item_ocr_date, DataUtils.stampToDate("yyyy/MM/dd HH:mm", item.getCreated()))
                .setText(R.id.tv_item_ocr_store, DefaultUtil.getString(item.getStore_name()))
                .setGone(R.id.tv_item_ocr_store, mIsShowStore);

        // Only actions 7 and 8 set the count text and color. Action 7 is yellow and includes
        // money: number -2 with amount 30 goes through Math.abs to give 扣除, saveInt(2), 次/退¥, then
        // saveTwo(30). Action 8 uses the theme color and shows only the count, with a plus for
        // positive values.
        if (item.getAction() == 7) {
            helper.setTextColor(R.id.tv_item_ocr_card_num, ContextCompat.getColor(mContext, R.color.yellow))
                    .setText(R.id.tv_item_ocr_card_num, item.getNumber() > 0 ?
                            String.format("+%s次/¥%s", NumberUtils.saveInt(item.getNumber()), NumberUtils.saveTwo(item.getAmount())) :
                            String.format("扣除%s次/退¥%s", NumberUtils.saveInt(Math.abs(item.getNumber())), NumberUtils.saveTwo(item.getAmount())));
        } else if (item.getAction() == 8) {
            helper.setTextColor(R.id.tv_item_ocr_card_num, ContextCompat.getColor(mContext, R.color.color_theme))
                    .setText(R.id.tv_item_ocr_card_num, item.getNumber() > 0 ? String.format("+%s次", NumberUtils.saveInt(item.getNumber())) : String.format("%s次", NumberUtils.saveInt(item.getNumber())));
        }

        // The icon ignores the action: positive numbers get the recharge icon, and zero or
        // negative numbers get the consumption icon.
        GlideApp.with(mContext)
                .load(item.getNumber() > 0 ? R.drawable.icon_once_card_recharge : R.drawable.icon_once_card_consumption)
                .into((ImageView) helper.getView(R.id.iv_item_ocr_card_avatar));
    }

    /**
     * Takes effect on rows bound after the call; true shows the store name.
     */
    public void setmIsShowStore(boolean mIsShowStore) {
        this.mIsShowStore = mIsShowStore;
    }
}
