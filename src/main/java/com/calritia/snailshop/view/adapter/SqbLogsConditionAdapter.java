/*
 * Binds each filter condition as a titled row that holds its own three-column grid of options.
 * convert rebuilds the option list and a new SqbLogsChildAdapter on each bind and restores the
 * highlight from the bean's checked id. It wires option clicks to move the highlight and to report
 * the parent row and option positions through OnConditonCheckedListener.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.activity.SqbLogsConditionsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SqbLogsConditionAdapter extends BaseQuickAdapter<SqbLogsConditionsActivity.ConditionBean, BaseViewHolder> {

    private OnConditonCheckedListener onConditonCheckedListener;

    public SqbLogsConditionAdapter(List<SqbLogsConditionsActivity.ConditionBean> data) {
        super(R.layout.item_sqb_condition, data);
    }
    
    @Override
    protected void convert(final BaseViewHolder helper, SqbLogsConditionsActivity.ConditionBean item) {
        
        RecyclerView recyclerView = helper.setText(R.id.tv_item_sqb_con_title, item.getTitle())
                .getView(R.id.rv_item_sqb_con);

        List<String> items = new ArrayList<>();
        // Values are read in the SparseArray's ascending key order, so option positions match the
        // indices that indexOfKey returns later.
        for (int i = 0; i < item.getSparseArray().size(); i++) {
            items.add(item.getSparseArray().valueAt(i));
        }

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Lets the nested grid lay out fully inside the outer list instead of scrolling on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        final SqbLogsChildAdapter childAdapter = new SqbLogsChildAdapter(items);
        childAdapter.bindToRecyclerView(recyclerView);

        if (item.getCheckedId() > -1) {
            // indexOfKey returns a negative number for an id that is not in the array, so such an
            // id highlights no option.
            childAdapter.setCheckedPos(item.getSparseArray().indexOfKey(item.getCheckedId()));
        } else {
            childAdapter.setCheckedPos(-1);
        }

        // The child adapter is bound before checkedPos is set, so it is refreshed here to apply
        // the highlight.
        childAdapter.notifyDataSetChanged();
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((SqbLogsChildAdapter) adapter).setCheckedPos(position);
                // The click changes only the child adapter and leaves the bean's checked id
                // unchanged, so a later rebind takes the highlight from getCheckedId() again.
                adapter.notifyDataSetChanged();

                if (onConditonCheckedListener != null) {
                    onConditonCheckedListener.onChecked(helper.getLayoutPosition(), position);
                }
            }
        });


    }

    public void setOnConditonCheckedListener(OnConditonCheckedListener onConditonCheckedListener) {
        this.onConditonCheckedListener = onConditonCheckedListener;
    }

    public interface OnConditonCheckedListener {
        void onChecked(int parentPos, int cildPos);
    }
}
