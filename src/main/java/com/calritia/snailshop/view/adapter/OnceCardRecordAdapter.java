/*
 * Shows a mixed list of once-card recharge/deduction and consumption records.
 * BaseMultiItemQuickAdapter reads each bean's item type, and convert switches on it to pick the
 * matching sub-bean (getRecharge for 1, getConsumption for 2) and fill the shared row views. The
 * date format yyyy/MM/dd HH:mm, the —— fallback and store visibility are common to both branches.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.OnceCardLogBean;
import com.calritia.snailshop.bean.OnceCardRBean;
import com.calritia.snailshop.bean.OnceCardRecordBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 次卡记录适配器
 * 充值回显和消费回显
 */

public class OnceCardRecordAdapter extends BaseMultiItemQuickAdapter<OnceCardRecordBean, BaseViewHolder> {

    /**
     * setGone(..., true) makes the store view visible, so true shows each row's store name; set
     * through setIsShowStore.
     */
    private boolean mIsShowStore;//是否是连锁店

    /**
     * Both types map to the same item_once_card_record layout. The item type only chooses which
     * branch of convert fills it.
     */
    public OnceCardRecordAdapter(List<OnceCardRecordBean> data) {
        super(data);
        addItemType(1, R.layout.item_once_card_record);
        addItemType(2, R.layout.item_once_card_record);

    }

    public void setIsShowStore(boolean isShowStore) {
        mIsShowStore = isShowStore;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnceCardRecordBean item) {

        switch (item.getItemType()) {
            case 1:
                //充值回显和扣除
                OnceCardRBean.LoadedCashLogsBean chargeBean = item.getRecharge();

                // A positive number is labelled 次卡充值 and gets a leading plus; anything else is
                // 次卡扣除 with no added sign. For example, number 3 yields "+", saveInt(3), "次/",
                // then saveTwo of the amount and "元". The pay way code is turned into a string
                // before getPayWayName looks it up, and a null user or card shows ——.
                helper.setText(R.id.tv_item_ocr_type, chargeBean.getNumber() > 0 ? "次卡充值" : "次卡扣除")
                        .setText(R.id.tv_item_ocr_user, chargeBean.getUser() != null ? chargeBean.getUser().getTruename() : "——")
                        .setGone(R.id.tv_item_ocr_payway, true)
                        .setText(R.id.tv_item_ocr_payway, "" + GetActualValues.getPayWayName("" + chargeBean.getPay_way()))
                        .setText(R.id.tv_item_ocr_card_name, chargeBean.getCard() != null ? chargeBean.getCard().getCard_name() : "——")
                        .setText(R.id.tv_item_ocr_date, DataUtils.stampToDate("yyyy/MM/dd HH:mm", chargeBean.getCreated()))
                        .setText(R.id.tv_item_ocr_card_num, chargeBean.getNumber() > 0 ?
                                "+" + NumberUtils.saveInt(chargeBean.getNumber()) + "次/" + NumberUtils.saveTwo(chargeBean.getAmount()) + "元" :
                                NumberUtils.saveInt(chargeBean.getNumber()) + "次/" + NumberUtils.saveTwo(chargeBean.getAmount()) + "元")
                        .setText(R.id.tv_item_ocr_store, DefaultUtil.getString(chargeBean.getStore_name()))
                        .setGone(R.id.tv_item_ocr_store, mIsShowStore);

                break;
            case 2:
                //消费记录
                OnceCardLogBean consumerBean = item.getConsumption();

                // Consumption rows always prefix the used count with a minus sign. They show ——
                // when the sale name is empty or the card object is null.
                helper.setText(R.id.tv_item_ocr_type, "次卡消费")
                        .setText(R.id.tv_item_ocr_user, !TextUtils.isEmpty(consumerBean.getSale_name()) ? consumerBean.getSale_name() : "——")
                        .setText(R.id.tv_item_ocr_card_name, consumerBean.getProduct_once_card() != null ? "" + consumerBean.getProduct_once_card().getCard_name() : "——")
                        .setText(R.id.tv_item_ocr_date, "" + DataUtils.stampToDate("yyyy/MM/dd HH:mm", consumerBean.getCreated()))
                        .setText(R.id.tv_item_ocr_card_num, "-" + consumerBean.getUse_card_number() + "次")
                        .setText(R.id.tv_item_ocr_store, DefaultUtil.getString(consumerBean.getStore_name()))
                        .setGone(R.id.tv_item_ocr_store, mIsShowStore);
                break;
        }
    }
}
