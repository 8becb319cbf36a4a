/*
 * Category list for the cashier screen that highlights a single chosen row: the row container is
 * selected and the name turns orange when its position equals the chosen position, otherwise the
 * name is grey. Taps on the name are passed with the position and item to the category listener.
 * setChosePosition only stores the index, so a notify call is needed to redraw.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ProductCategoryBean;

import java.util.List;

public class CashierCategoryAdapter extends BaseRecycleAdapter<ProductCategoryBean> {

    private OnCategoryClickListener mListener;
    /**
     * -1 means no row is highlighted until setChosePosition is called.
     */
    private int mChosePos = -1;
    private List<ProductCategoryBean> mList;
    private Context mContext;

    public interface OnCategoryClickListener {
        void onCategoryClick(int position, ProductCategoryBean bean);
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        mListener = listener;
    }

    public CashierCategoryAdapter(Context context, List<ProductCategoryBean> datas) {
        super(context, datas);
        mList = datas;
        mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, final int position) {
        final ProductCategoryBean bean = mList.get(position);
        baseViewHolder.setText(R.id.tv_cashier_category_name, bean.getName());
        baseViewHolder.getView(R.id.rl_cashier_category).setSelected(mChosePos == position ? true : false);
        baseViewHolder.setTextColor(R.id.tv_cashier_category_name, mChosePos == position ? R.color.Orange : R.color.dark_gray);

        baseViewHolder.getView(R.id.tv_cashier_category_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCategoryClick(position, bean);
            }
        });

        BGABadgeTextView badge = (BGABadgeTextView) baseViewHolder.getView(R.id.badge_cashier_category_name);
        // The badge is hidden on every bind, so no count is shown in this list.
        badge.setVisibility(View.GONE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cashier_category;
    }

    public void setChosePosition(int position) {
        mChosePos = position;
    }
}
