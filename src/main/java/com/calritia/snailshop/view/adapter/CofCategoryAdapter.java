/*
 * Shows filter categories as equal-width tags and highlights the tag at mSelectedPosition. Tag
 * taps reach the host through the child-click listener. setmSelectedPosition moves the highlight
 * and refreshes every row.
 */
package com.calritia.snailshop.view.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CofFilterBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CofCategoryAdapter extends BaseQuickAdapter<CofFilterBean, BaseViewHolder> {

    public CofCategoryAdapter(List<CofFilterBean> data) {
        super(R.layout.item_cof_category, data);
    }

    //选中项
    private int mSelectedPosition = 0;
    //屏幕宽度
    private int mScreenWidth;

    @Override
    protected void convert(BaseViewHolder helper, CofFilterBean item) {
        // The usable width, screen width minus 25 dp, is computed on the first bind and then
        // cached.
        if (mScreenWidth == 0) {
            mScreenWidth = ScreenUtils.getScreen_w(mContext) - DensityUtil.dip2px(mContext, 25);
        }
        // The hot icon is shown only when is_hot is 1.
        helper.setText(R.id.tv_item_cof_category_tag, DefaultUtil.getString(item.getName()))
                //0:不是热门 1:热门
                .setGone(R.id.iv_item_cof_category_hot, item.getIs_hot() == 1)
                .addOnClickListener(R.id.tv_item_cof_category_tag);
        TextView view = helper.getView(R.id.tv_item_cof_category_tag);
        //绑定的时候，判断是否选中
        view.setSelected(mSelectedPosition == helper.getLayoutPosition());
        //标签宽度取可用屏幕宽度的 2/7
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Uses integer maths. For example, a 1080 px screen at density 3 gives 1080 - 75 = 1005,
        // and 1005 * 2 / 7 = 287 px per tag.
        params.width = mScreenWidth * 2 / 7;
        view.setLayoutParams(params);
    }

    /**
     * Redraws every row because the previously highlighted row must be cleared as well.
     */
    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
        notifyDataSetChanged();
    }

}
