/*
 * Lists product categories and highlights the row at the selected position. Each category gets a
 * badge with a count, looked up by category id in a map the caller supplies.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashCategoryAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called. Neither
     * setter refreshes bound rows, so the caller has to notify the adapter afterwards.
     */
    private int mSelectedPosition;
    /**
     * Keyed by category id; the value is the number selected in that category.
     * setSelectCategoryMap replaces it with the caller's own map instance.
     */
    private Map<Integer, Integer> mSelectCategoryMap = new HashMap<>();

    public CashCategoryAdapter(List<CategoryInfo> data) {
        super(R.layout.item_cash_category, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo item) {
        Integer categoryCount = mSelectCategoryMap.get(item.getCategory_id());
        // A null or 0 count clears the badge text and hides it via setGone(false). Any other count
        // is shown as its number.
        helper.setText(R.id.tv_item_cc_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_cc_select, categoryCount == null || categoryCount == 0 ? "" : String.valueOf(categoryCount))
                .setGone(R.id.tv_item_cc_select, !(categoryCount == null || categoryCount == 0))
                .getView(R.id.tv_item_cc_name).setSelected(helper.getLayoutPosition() == mSelectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectCategoryMap(Map<Integer, Integer> selectCategoryMap) {
        mSelectCategoryMap = selectCategoryMap;
    }
}
