/*
 * Shows filter categories passed in as a parcelable list, each with a three-column grid of options
 * the user can select. Selections are stored on the option beans themselves, which are shared by
 * mFilters, the outer adapter and each row's grid adapter. Clear resets every option. Submit posts
 * the same list through EventBus, so the receiver reads the choices straight from the beans.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.FilterBean;
import com.calritia.snailshop.databinding.FragmentFilterBinding;
import com.calritia.snailshop.event.EventTags;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.link.base.AppFragment;
import com.snail.link.base.NullViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterFragment extends AppFragment<NullViewModel, FragmentFilterBinding> {

    private static final String FILTER_DATA = "FILTER_DATA";
    /**
     * The list that is shown and later posted on submit; option selections live on its beans.
     */
    private ArrayList<FilterBean> mFilters;
    private FilterAdapter mAdapter;

    public static FilterFragment newInstance(ArrayList<FilterBean> filters) {
        FilterFragment fragment = new FilterFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(FILTER_DATA, filters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createViewModel() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_filter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initData();
    }

    private void initData() {
        if (getArguments() != null) {
            // Without arguments the screen starts with an empty list.
            mFilters = getArguments().getParcelableArrayList(FILTER_DATA);
        } else {
            mFilters = new ArrayList<>();
        }
        mAdapter = new FilterAdapter(mFilters);
        mBinding.rvFilterList.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mBinding.rvFilterList.setAdapter(mAdapter);

        // Both buttons are handled in this fragment's onClick.
        mBinding.tvFilterClear.setOnClickListener(this);
        mBinding.tvFilterSubmit.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the list and adapter so they are not held after the view is gone.
        mFilters = null;
        mAdapter = null;
    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by comparing against the bound views.
        if (v == mBinding.tvFilterClear) {
            mAdapter.clearChoose();
        } else if (v == mBinding.tvFilterSubmit) {
            // Posts the list object itself, so the receiver reads each option's selected flag from
            // the beans.
            EventBus.getDefault().post(new EventTags.MessageFilterEvent(mFilters));
        }
    }

    private static class FilterAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {

        FilterAdapter(List<FilterBean> data) {
            super(R.layout.item_filter, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterBean item) {
            // Concatenating with an empty string turns the category into text for the title.
            helper.setText(R.id.tv_item_filter_title, item.getCategory() + "");
            RecyclerView mGrid = helper.getView(R.id.rv_item_filter_grid);
            // A new grid adapter is built on every bind, so after clearChoose rebinds the rows the
            // grids show the cleared flags.
            FilterCategoryAdapter adapter = new FilterCategoryAdapter(item.getCategoryList());
            // Three options per row; for example, seven options fill three rows holding 3, 3 and
            // 1.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            // Lets the nested grid size itself to its content inside the outer list.
            layoutManager.setAutoMeasureEnabled(true);
            mGrid.setLayoutManager(layoutManager);
            mGrid.setAdapter(adapter);
        }

        void clearChoose() {
            // Walks every option of every category, then rebinds all rows so each grid picks up
            // the cleared state.
            for (FilterBean datum : mData) {
                for (FilterBean.CategoryBean categoryBean : datum.getCategoryList()) {
                    categoryBean.setSelected(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    private static class FilterCategoryAdapter extends BaseQuickAdapter<FilterBean.CategoryBean, BaseViewHolder> {

        FilterCategoryAdapter(List<FilterBean.CategoryBean> data) {
            super(R.layout.item_filter_category, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterBean.CategoryBean item) {
            helper.setText(R.id.tv_filter_category_name, item.getName() + "");
            TextView child = helper.getView(R.id.tv_filter_category_name);
            child.setSelected(item.isSelected());
            child.setOnClickListener(v -> {
                // In single-choice mode a second tap on the chosen option does nothing, so a
                // category always keeps one choice once it has one. Otherwise every option in this
                // grid is cleared, the tapped one is set, and the whole grid is redrawn.
                if (item.isSingle()) {//单选
                    if (item.isSelected()) {
                        return;
                    }
                    for (FilterBean.CategoryBean categoryBean : mData) {
                        categoryBean.setSelected(false);
                    }
                    item.setSelected(true);
                    notifyDataSetChanged();
                } else {
                    // Multiple choice flips only this option and updates just its view, with no
                    // rebind.
                    item.setSelected(!item.isSelected());
                    child.setSelected(item.isSelected());
                }
            });
        }
    }
}
