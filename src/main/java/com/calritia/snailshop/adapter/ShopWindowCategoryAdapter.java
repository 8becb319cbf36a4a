/*
 * Category list on BaseRecycleAdapter that highlights a selected row and reports taps through
 * OnCategorySelectedListener. A tap only reports the position and bean. The highlight moves when
 * the caller passes that position back to selectCategory, which redraws every row.
 */
package com.calritia.snailshop.adapter;

import android.content.Context;
import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryBean;

import java.util.List;

public class ShopWindowCategoryAdapter extends BaseRecycleAdapter<CategoryBean> {

    private List<CategoryBean> mlist;
    private Context mContext;
    /**
     * -1 leaves every row unselected.
     */
    private int mSelectPosition = -1;
    private OnCategorySelectedListener mListener;

    public ShopWindowCategoryAdapter(Context context, List<CategoryBean> list) {
        super(context, list);
        mContext = context;
        mlist = list;
    }


    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final CategoryBean bean = mlist.get(position);
        holder.setText(R.id.tv_shop_window_name, bean.getName());
        // Both branches set the state, because a recycled row keeps the selected state of the
        // position it showed before.
        if (mSelectPosition == position) {
            holder.getView(R.id.ll_shop_window_category).setSelected(true);
        } else {
            holder.getView(R.id.ll_shop_window_category).setSelected(false);
        }
        holder.getView(R.id.ll_shop_window_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set through setOnCategorySelectedListener before any row is
                // tapped.
                mListener.onCategorySelected(position, bean);
            }
        });

    }


    public void selectCategory(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
        notifyDataSetChanged();
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        mListener = listener;
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(int position, CategoryBean categoryBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_window_category;
    }
}
