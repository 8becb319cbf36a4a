/*
 * Shows contacts grouped under section headers, with header rows and contact rows using separate
 * layouts, and lets callers tick or untick every contact at once.
 */
package com.calritia.snailshop.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ContactsSectionMsg;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ImportContactsAdapter extends BaseSectionQuickAdapter<ContactsSectionMsg, BaseViewHolder> {
    public ImportContactsAdapter(List<ContactsSectionMsg> data) {
        super(R.layout.item_import_contacts_, R.layout.item_import_contacts_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ContactsSectionMsg item) {
        helper.setText(R.id.tv_importContacts_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsSectionMsg item) {
        // Contact rows read the wrapped contact from t; the choose icon's selected state mirrors
        // its choose flag.
        helper.setText(R.id.tv_importContacts_name, item.t.getName())
                .setText(R.id.tv_importContacts_phone, item.t.getPhone());
        helper.getView(R.id.iv_importContacts_choose).setSelected(item.t.isChoose());
    }

    // 取消全选
    public void setAllUnChoose() {
        for (ContactsSectionMsg msg : mData) {
            // Header entries carry no contact in t, so they are skipped before setChoose is
            // called.
            if (msg.isHeader) {
                continue;
            }
            msg.t.setChoose(false);
        }
        // One full refresh after the loop redraws every row's choose icon.
        notifyDataSetChanged();
    }

    // 全选
    public void setAllChoose() {
        for (ContactsSectionMsg msg : mData) {
            if (msg.isHeader) {
                continue;
            }
            msg.t.setChoose(true);
        }
        notifyDataSetChanged();
    }
}
