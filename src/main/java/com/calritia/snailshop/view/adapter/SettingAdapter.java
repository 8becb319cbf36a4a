/*
 * Setting-card list built on the project's BaseRecycleAdapter. Every row uses item_set_card, its
 * icon is chosen by position, and tapping the icon reports that position to the listener given
 * through setOnItemClickList.
 */
package com.calritia.snailshop.view.adapter;

import android.content.Context;
import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.BaseRecycleAdapter;

import java.util.List;

public class SettingAdapter extends BaseRecycleAdapter<String> {

    private List<String> setStr;
    private OnItemClickListen mListener;
    private Context mContext;


    public SettingAdapter(Context context, List<String> datas) {
        super(context, datas);
        this.setStr = datas;
        this.mContext = context;


    }


    @Override
    public int getLayoutId() {
        return R.layout.item_set_card;
    }

    @Override
    protected void bindData(final BaseViewHolder holder, final int position) {
        // The icon depends only on the position and not on the string stored there. Position 0
        // shows the bank-card icon, 1 shows the clerk icon, and every later row shows
        // goods_default.
        switch (position) {
            case 0:
                holder.setImageDrawable(R.id.iv_set_icon, R.drawable.set_bank_card);
                break;
            case 1:
                holder.setImageDrawable(R.id.iv_set_icon, R.drawable.set_clerk);
                break;
            default:
                holder.setImageDrawable(R.id.iv_set_icon, R.drawable.goods_default);
                break;
        }

        holder.getView(R.id.iv_set_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickList must be called before the first tap, because mListener is
                // called without a null check. The position passed is the one captured when the
                // row was bound.
                mListener.onItemClick(position);
            }
        });

    }


    //定义接口
    public interface OnItemClickListen {
        void onItemClick(int position);
    }

    // 设置点击监听
    public void setOnItemClickList(OnItemClickListen listener) {
        this.mListener = listener;
    }
}
