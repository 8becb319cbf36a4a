/*
 * Binds brand category tabs to a text view that is selected only at mChoosePosition. The field
 * starts at 0, so the first tab is highlighted until the setter is called.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandCategoryBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TvBoxBrandHomeTabAdapter extends BaseQuickAdapter<BrandCategoryBean, BaseViewHolder> {

    private int mChoosePosition;

    public TvBoxBrandHomeTabAdapter(List<BrandCategoryBean> data) {
        super(R.layout.item_tv_box_home_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandCategoryBean item) {
        helper.setText(R.id.item_tv_box_home_tab_name, DefaultUtil.getString(item.getName()))
                .getView(R.id.item_tv_box_home_tab_name).setSelected(mChoosePosition == helper.getLayoutPosition());
    }

    /**
     * Only stores the index. The list must be notified afterwards for convert to run again and the
     * highlight to move.
     */
    public void setmChoosePosition(int mChoosePosition) {
        this.mChoosePosition = mChoosePosition;
    }
}
