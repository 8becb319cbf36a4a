/*
 * Binds health categories to rows that each have an icon, a name, an optional add area and a
 * wrapping set of state tags. Each row's tags get a new NursingStatusAdapter. A click on a tag
 * flips its is_choice in place. A long press on a tag is reported to the registered
 * NursingStatusListener with the outer and inner positions. mIsSetting is read only at bind time,
 * so changing it needs a refresh before it shows.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.NursingSettingBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class NursingSettingAdapter extends BaseQuickAdapter<NursingSettingBean.HealthyInfoBean, BaseViewHolder> {

    /**
     * When true, the add area appears on every row.
     */
    private boolean mIsSetting;
    /**
     * Spacing shared by every tag list; it is built once on first bind because it needs mContext
     * for the 5dp-to-pixel conversion.
     */
    private GridDividerItemDecoration mItemDecoration;
    /**
     * May be null, in which case long presses are still consumed but nothing is called.
     */
    private NursingStatusListener mListener;

    public NursingSettingAdapter(List<NursingSettingBean.HealthyInfoBean> data) {
        super(R.layout.item_nursing_setting, data);
    }

    public void setIsSetting(boolean enableAdd) {
        mIsSetting = enableAdd;
    }

    public void setStatusLongClickListener(NursingStatusListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, NursingSettingBean.HealthyInfoBean item) {
        if (mItemDecoration == null) {
            mItemDecoration = new GridDividerItemDecoration(DensityUtil.dip2px(mContext, 5.0F), 0);
        }
        helper.setText(R.id.tv_item_ns_type, DefaultUtil.getString(item.getKind_name()))
                .setGone(R.id.cl_item_ns_add, mIsSetting)
                .addOnClickListener(R.id.cl_item_ns_add);
        initStatus(helper, item.getKind_info());
        GlideApp.with(mContext).load(item.getImage())
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_ns_icon));
    }

    private void initStatus(final BaseViewHolder helper, final List<NursingSettingBean.HealthyInfoBean.KindInfoBean> kinds) {
        RecyclerView rv = helper.getView(R.id.rv_item_ns_status);
        if (kinds == null) {
            rv.setVisibility(View.GONE);
            return;
        } else {
            rv.setVisibility(View.VISIBLE);
        }
        NursingStatusAdapter statusAdapter = new NursingStatusAdapter(kinds);
        // The layout manager and decoration are added only on a RecyclerView's first bind, so
        // recycling doesn't stack decorations.
        if (rv.getLayoutManager() == null) {
            rv.setLayoutManager(new FlexboxLayoutManager(mContext));
            rv.addItemDecoration(mItemDecoration);
        }
        statusAdapter.bindToRecyclerView(rv);
        statusAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListener != null) {
                    // The outer position passed is the row's layout position minus one, so a row
                    // at layout position 3 is reported as 2.
                    mListener.onStatusLongClick(helper.getLayoutPosition() - 1, position);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        statusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NursingSettingBean.HealthyInfoBean.KindInfoBean infoBean = kinds.get(position);
                // Flips the bean's flag: 1 becomes 0 and any other value becomes 1. The full
                // refresh then redraws every tag's selected state.
                infoBean.setIs_choice(infoBean.getIs_choice() == 1 ? 0 : 1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Callback for long presses on a state tag: parentPosition is the offset outer row and
     * position is the tag's index within that row.
     */
    public interface NursingStatusListener {

        void onStatusLongClick(int parentPosition, int position);

    }
}
