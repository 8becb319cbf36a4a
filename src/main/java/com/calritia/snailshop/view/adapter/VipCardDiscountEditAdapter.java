/*
 * Binds each goods category to an editable discount row with a name, a discount field and a choose
 * toggle. A flag decides which of the field and the toggle is visible. The field's text watcher
 * parses what the user types and writes it back into the bound item. Each watcher is stored as a
 * tag on its field, so the next bind of a recycled row can remove it before attaching a new one.
 */
package com.calritia.snailshop.view.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VipCardDiscountEditAdapter extends BaseQuickAdapter<GoodsCategoryBean.ListBean, BaseViewHolder> {
    /**
     * When true, rows hide the discount field and show the choose toggle; when false, the reverse.
     */
    private boolean isShowCheckBox;

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
        // Redraws every bound row so the new visibility applies at once.
        notifyDataSetChanged();
    }

    public VipCardDiscountEditAdapter(List<GoodsCategoryBean.ListBean> data) {
        super(R.layout.item_vip_card_edit_discount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean.ListBean item) {
        EditText editText = helper.getView(R.id.ed_item_vip_card_dis_edit_discount);
        // A recycled row still carries the watcher of its previous item. Without removing it,
        // typing would also write into that old item.
        Object oldWatcher = editText.getTag(R.id.ed_item_vip_card_dis_edit_discount);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The text is set after the old watcher is gone and before the new one is added, so
        // binding itself never writes back into an item.
        helper.setText(R.id.tv_item_vip_card_dis_edit_name, item.getName())
                .setText(R.id.ed_item_vip_card_dis_edit_discount, NumberUtils.saveTwo(item.getDiscount()))
                .setGone(R.id.ed_item_vip_card_dis_edit_discount, !isShowCheckBox)
                .setGone(R.id.fl_item_vip_card_dis_edit_choose, isShowCheckBox)
                .addOnClickListener(R.id.fl_item_vip_card_dis_edit_choose);
        helper.getView(R.id.fl_item_vip_card_dis_edit_choose).setSelected(item.isChoosed());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = s.toString();
                // An empty field counts as a zero discount.
                if (TextUtils.isEmpty(price)) {
                    price = "0";
                }
                // A trailing dot such as "8." is an unfinished number, so the item keeps its
                // previous discount until more digits arrive.
                if (price.endsWith(".")) {
                    return;
                }
                // Only typing into the focused field may write back to the item.
                if (!editText.isFocused()) {
                    return;
                }
                double v = Double.parseDouble(price);
                item.setDiscount(v);
            }
        };
        editText.addTextChangedListener(watcher);
        // The tag key is the field's own id, which is where the lookup at the start of the next
        // bind finds this watcher.
        editText.setTag(R.id.ed_item_vip_card_dis_edit_discount, watcher);
    }
}
