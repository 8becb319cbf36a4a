/*
 * Shows filter groups in a list and turns the user's picks into an event. newInstance stores a tag
 * and a copy of the groups in the arguments, and init reads them back into mData, which the
 * adapter displays and edits through each option's selected flag. Reset clears the flags in place.
 * Confirm collects the first selected option of each group under a request key and posts the
 * result with the tag on the default EventBus.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.RoundedFilterBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.view.adapter.RoundedFilterAdapter;
import com.calritia.snailshop.view.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Filter drawer content: the groups of RoundedFilterBean, one choice per group. "确定" posts an
 * EventTags.SendFilterData carrying the tag given to newInstance and, per group with a selected
 * option, a map of request key to the selected option. "重置" clears every selection.
 */
public class RoundedFilterFragment extends BaseFragment {

    /**
     * Passed back unchanged in every posted event.
     */
    private String mTag;
    private List<RoundedFilterBean> mData;
    private RoundedFilterAdapter mAdapter;

    public static RoundedFilterFragment newInstance(String tag, List<RoundedFilterBean> data) {
        RoundedFilterFragment fragment = new RoundedFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        // Copied into an ArrayList because putParcelableArrayList takes one. data must not be null
        // here.
        bundle.putParcelableArrayList("data", new ArrayList<>(data));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_rounded_filter;
    }

    @Override
    protected void init(Bundle arguments) {
        super.init(arguments);
        // Created before the arguments are read, so without arguments the adapter still gets an
        // empty list.
        mData = new ArrayList<>();
        if (arguments != null) {
            mTag = arguments.getString("tag");
            List<RoundedFilterBean> data = arguments.getParcelableArrayList("data");
            if (data != null) {
                mData.addAll(data);
            }
        }
        RecyclerView rvFilter = mRootView.findViewById(R.id.rv_rounded_filter);
        TextView tvReset = mRootView.findViewById(R.id.tv_rounded_filter_reset);
        TextView tvConfirm = mRootView.findViewById(R.id.tv_rounded_filter_confirm);
        rvFilter.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new RoundedFilterAdapter(mData);
        mAdapter.bindToRecyclerView(rvFilter);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter list is rebuilt from the current flags on every tap. Confirming with
                // nothing selected posts an empty list.
                EventBus.getDefault().post(new EventTags.SendFilterData(mTag, getFilters()));
            }
        });
    }

    /**
     * Groups whose option list is null are skipped. The flags change on the same objects the
     * adapter shows, and one refresh then redraws every row.
     */
    private void reset() {
        for (RoundedFilterBean bean : mData) {
            if (bean.getSubs() == null) continue;
            for (RoundedFilterBean.RoundedFilterSub sub : bean.getSubs()) {
                sub.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one single-entry map per group, in group order, holding the first selected option.
     * The break stops at that option, so a group with several flags set still gives one entry, and
     * a group with no pick gives none. For example, "收货地区" with its second option selected and a
     * level group with nothing selected yield [{province_id: second option}].
     */
    private List<Map<String, RoundedFilterBean.RoundedFilterSub>> getFilters() {
        List<Map<String, RoundedFilterBean.RoundedFilterSub>> filters = new ArrayList<>();
        for (RoundedFilterBean bean : mData) {
            if (bean.getSubs() == null) continue;
            for (RoundedFilterBean.RoundedFilterSub sub : bean.getSubs()) {
                if (sub.isSelected()) {
                    Map<String, RoundedFilterBean.RoundedFilterSub> map = new HashMap<>();
                    map.put(getKey(bean.getTitle()), sub);
                    filters.add(map);
                    break;
                }
            }
        }
        return filters;
    }

    /**
     * The request key of a group, from the group titles the callers use.
     */
    private String getKey(String title) {
        // A title not matched below is used as the key exactly as given.
        if ("收货地区".equals(title)) return "province_id";
        if ("发布者蜗牛等级".equals(title)) return "level";
        if ("发布者使用蜗牛时间".equals(title)) return "use_time";
        if ("发布时间".equals(title)) return "release_time";
        return title;
    }
}
