/*
 * Header bar for a market list: it inflates three sort tabs, a filter button and a horizontal
 * category strip, and reports choices to one Listener as numeric sort codes, filter taps and
 * category id/name pairs. Construction wires views, adapter and popup in a fixed order, then loads
 * categories from the network. The result replaces the strip's data and auto-clicks the first
 * entry. Each category carries a status (0 idle, 1 popup open while idle, 2 confirmed, 3 popup
 * open while confirmed). The click handler, the sub-category popup's callbacks and the adapter's
 * colouring all read and write it.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * mCurrentIndex starts at -1, so the first switchSort(0) from initView takes the selection branch.
 * The complex tab is highlighted before any listener exists, and no sortConfirm fires then.
 */
public class ReMarketBuyTopFilterView extends FrameLayout implements View.OnClickListener {
    private ViewHolder mHolder;
    private Context mContext;
    /**
     * 当前综合排序下标值：0综合、1价格、2新品
     */
    private int mCurrentIndex = -1;
    /**
     * 是否升序排列
     */
    private boolean mIsAscendingPrice;

    private int mDefaultCategoryId = -1;
    /**
     * Backing list shared with mAdapter. showCategory mutates it in place, so the strip updates
     * only after a notify call.
     */
    private List<CategoryInfo> mCategorys;
    private CategoryAdapter mAdapter;
    /**
     * Position of the last clicked category. The popup callbacks apply their result to this entry,
     * so it must be set before the popup is shown.
     */
    private int mCategoryIndex;
    private MarketTopFilterPopup mPopup;

    /**
     * Optional. Every callback is null-checked, so events before setmListener are dropped.
     */
    private Listener mListener;

    public ReMarketBuyTopFilterView(Context context) {
        super(context);
        init(context);
    }

    public ReMarketBuyTopFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReMarketBuyTopFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: initView creates mHolder and mPopup, initRecycler needs mHolder and creates
     * mAdapter, and initEvent needs all three.
     */
    private void init(Context context) {
        mContext = context;
        // The layout is inflated without a parent, so its root params are ignored and replaced by
        // the match-width, wrap-height params passed to addView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_market_buy_top_filter_re, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView(view);
        initRecycler();
        initEvent();
        getMarketCategory();
    }

    private void initView(View view) {
        mHolder = new ViewHolder(view);
        mPopup = new MarketTopFilterPopup(mContext);
        switchSort(0);
    }

    /**
     * 分类
     */
    private void initRecycler() {
        mCategorys = new ArrayList<>();
        mAdapter = new CategoryAdapter(mCategorys);
        mHolder.rvMarketCategory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Puts a white gap of margin_Fifteen between the horizontal category pills.
        mHolder.rvMarketCategory.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.margin_Fifteen).build());
        mAdapter.bindToRecyclerView(mHolder.rvMarketCategory);
    }

    private void initEvent() {
        mHolder.tvMarketComplex.setOnClickListener(this);
        mHolder.llMarketPrice.setOnClickListener(this);
        mHolder.tvMarketNew.setOnClickListener(this);
        mHolder.llMarketFilter.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                categoryClick(position);
            }
        });
        // Popup selection: only one category can be confirmed, so every status drops to 0 and the
        // category the popup was opened from becomes 2.
        mPopup.setOnItemClickListener(new MarketTopFilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position, CategoryInfo.ListBean item) {
                for (CategoryInfo info : mCategorys) {
                    info.setMarket_filter_status(0);
                }
                CategoryInfo info = mCategorys.get(mCategoryIndex);
                info.setMarket_filter_status(2);
                // Position 0 is the "全部" child prepended in showCategory, which carries the
                // parent's id, so the pill shows the parent name instead of "全部". For example, for
                // parent 5, picking position 0 reports key 5 with the parent's name.
                if (position == 0) {
                    info.setMarket_filter_name(info.getName());
                } else {
                    info.setMarket_filter_name(item.getName());
                }
                mAdapter.notifyDataSetChanged();
                if (mListener != null) {
                    mListener.categoryConfirm(item.getCategory_id(), info.getMarket_filter_name());
                }
            }

            // Closing without a pick restores the state from before the popup opened: 1 goes back
            // to 0, and 3 goes back to 2.
            @Override
            public void onDismiss() {
                CategoryInfo info = mCategorys.get(mCategoryIndex);
                if (info.getMarket_filter_status() == 1) {
                    info.setMarket_filter_status(0);
                } else if (info.getMarket_filter_status() == 3) {
                    info.setMarket_filter_status(2);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Without sub-categories, a confirmed entry ignores the tap, an idle one becomes the sole
     * confirmed entry and is reported, and states 1 or 3 are left alone. With sub-categories, idle
     * (0) opens the popup as 1 and confirmed (2) opens it as 3. Tapping an open entry (1 or 3)
     * reverts its status without dismissing the popup here.
     */
    private void categoryClick(int position) {
        mCategoryIndex = position;
        CategoryInfo info = mCategorys.get(position);
        if (info.getList() == null || info.getList().size() == 0) {
            if (info.getMarket_filter_status() == 2) {
                return;
            }
            if (info.getMarket_filter_status() == 0) {
                for (CategoryInfo info1 : mCategorys) {
                    info1.setMarket_filter_status(0);
                }
                info.setMarket_filter_status(2);
                mAdapter.notifyDataSetChanged();
                if (mListener != null) {
                    mListener.categoryConfirm(info.getCategory_id(), info.getMarket_filter_name());
                }
            }
            return;
        }
        // Before this entry's popup opens, any other entry left open is reverted (1 to 0, 3 to 2),
        // so a previously confirmed entry stays confirmed.
        if (info.getMarket_filter_status() == 0) {
            for (CategoryInfo info1 : mCategorys) {
                if (info1.getMarket_filter_status() == 1) {
                    info1.setMarket_filter_status(0);
                    continue;
                }
                if (info1.getMarket_filter_status() == 3) {
                    info1.setMarket_filter_status(2);
                }
            }
            info.setMarket_filter_status(1);
            mPopup.setData(info.getList());
            mPopup.showAsDropDown(mHolder.rvMarketCategory);
        } else if (info.getMarket_filter_status() == 1) {
            info.setMarket_filter_status(0);
        } else if (info.getMarket_filter_status() == 3) {
            info.setMarket_filter_status(2);
        } else {
            for (CategoryInfo info1 : mCategorys) {
                if (info1.getMarket_filter_status() == 1) {
                    info1.setMarket_filter_status(0);
                    continue;
                }
                if (info1.getMarket_filter_status() == 3) {
                    info1.setMarket_filter_status(2);
                }
            }
            info.setMarket_filter_status(3);
            mPopup.setData(info.getList());
            mPopup.showAsDropDown(mHolder.rvMarketCategory);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The request runs on an IO thread and delivers on the main thread. Delivery is posted, so a
     * listener set right after construction can still receive the first categoryConfirm.
     */
    private void getMarketCategory() {
        NetApi.getInstance().moduleOne().getMarketCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<CategoryInfo>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> entity) {
                        super.onNextWithCatchError(entity);
                        // On an error entity the strip is left as it was.
                        if (entity.isError()) {
                            return;
                        }
                        showCategory(entity.getData());
                    }
                });
    }

    private void showCategory(List<CategoryInfo> data) {
        mCategorys.clear();
        // Synthetic first pill built from 0 and "全部". It always sits at position 0, ahead of the
        // server categories.
        mCategorys.add(new CategoryInfo(0, "全部", "全部"));
        if (data != null) {
            for (CategoryInfo info : data) {
                info.setMarket_filter_name(info.getName());
                // Each category with children gets a "全部" child inserted at index 0 of its own
                // list, carrying the parent's id. Picking it in the popup then reports the whole
                // parent category.
                if (info.getList() != null && info.getList().size() > 0) {
                    CategoryInfo.ListBean item = new CategoryInfo.ListBean();
                    item.setCategory_id(info.getCategory_id());
                    item.setName("全部");
                    info.getList().add(0, item);
                }
            }
            mCategorys.addAll(data);
        }
        // Selects the first pill through the normal click path, which may report it to the
        // listener.
        categoryClick(0);
    }

    public void setmListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_market_complex:
                switchSort(0);
                break;
            case R.id.ll_market_price:
                switchSort(1);
                break;
            case R.id.tv_market_new:
                switchSort(2);
                break;
            case R.id.ll_market_filter:
                if (mListener != null) {
                    mListener.filterClick();
                }
                break;
        }
    }

    /**
     * Re-tapping the active tab matters only for price, where it flips direction. Switching tabs
     * highlights the new one and reports its default code. Codes are 0 complex, 2 new, 4 price
     * with the up icon, and 3 price with the down icon.
     */
    private void switchSort(int index) {
        if (index == mCurrentIndex) {
            if (index == 1) {
                if (mIsAscendingPrice) {
                    mHolder.ivMarketPrice.setImageResource(R.drawable.icon_market_sort_down);
                } else {
                    mHolder.ivMarketPrice.setImageResource(R.drawable.icon_market_sort_up);
                }
                // The reported code comes from the direction before the flip. The first price tap
                // sets ascending and sends 4, the next sends 3 with the down icon, and the one
                // after sends 4 again.
                boolean isAscendingPrice = mIsAscendingPrice;
                mIsAscendingPrice = !isAscendingPrice;
                if (mListener != null) {
                    mListener.sortConfirm(isAscendingPrice ? 3 : 4);
                }
            }
        } else {
            // The last child of llMarketSorts is not reset here. Children 0 to 2 must be the
            // complex, price and new tabs in that order for getChildAt(index) to pick the right
            // one.
            int count = mHolder.llMarketSorts.getChildCount() - 1;
            for (int i = 0; i < count; i++) {
                mHolder.llMarketSorts.getChildAt(i).setSelected(false);
            }
            mCurrentIndex = index;
            mHolder.llMarketSorts.getChildAt(index).setSelected(true);
            if (index == 1) {
                mIsAscendingPrice = true;
                mHolder.ivMarketPrice.setImageResource(R.drawable.icon_market_sort_up);
            } else {
                // Leaving price shows the neutral icon. Returning to price later starts ascending
                // again and sends 4.
                mHolder.ivMarketPrice.setImageResource(R.drawable.icon_market_sort_un);
            }
            if (mListener != null) {
                switch (index) {
                    case 0:
                        mListener.sortConfirm(0);
                        break;
                    case 1:
                        mListener.sortConfirm(4);
                        break;
                    case 2:
                        mListener.sortConfirm(2);
                        break;
                }
            }
        }
    }


    static class ViewHolder {
        @BindView(R.id.tv_market_complex)
        TextView tvMarketComplex;
        @BindView(R.id.iv_market_price)
        ImageView ivMarketPrice;
        @BindView(R.id.ll_market_price)
        LinearLayout llMarketPrice;
        @BindView(R.id.tv_market_new)
        TextView tvMarketNew;
        @BindView(R.id.tv_market_filter)
        TextView tvMarketFilter;
        @BindView(R.id.ll_market_filter)
        LinearLayout llMarketFilter;
        @BindView(R.id.ll_market_sorts)
        LinearLayout llMarketSorts;
        @BindView(R.id.rv_market_category)
        RecyclerView rvMarketCategory;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Colours each pill by status. 0 is idle grey, 1 is grey with the open-popup background, and 3
     * has red text with that background. Any other value, such as 2, gets the highlighted pill
     * with red text.
     */
    static class CategoryAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {

        public CategoryAdapter(List<CategoryInfo> data) {
            super(R.layout.item_market_top_filter_category, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryInfo item) {
            String name = DefaultUtil.getString(item.getMarket_filter_name());
            helper.setText(R.id.tv_item_mtfc_name, name);
            if (item.getMarket_filter_status() == 0) {
                helper.setBackgroundRes(R.id.ll_item_mtfc_name, R.drawable.shape_cir_23_gray_solid)
                        .setBackgroundRes(R.id.fl_item_mtfc_bk, R.color.white)
                        .setTextColor(R.id.tv_item_mtfc_name, ContextCompat.getColor(mContext, R.color.color_99));
            } else if (item.getMarket_filter_status() == 1) {
                helper.setBackgroundRes(R.id.ll_item_mtfc_name, R.drawable.shape_cir_23_gray_solid)
                        .setBackgroundRes(R.id.fl_item_mtfc_bk, R.drawable.shape_market_category_down)
                        .setTextColor(R.id.tv_item_mtfc_name, ContextCompat.getColor(mContext, R.color.color_99));
            } else if (item.getMarket_filter_status() == 3) {
                helper.setBackgroundRes(R.id.ll_item_mtfc_name, R.drawable.shape_cir_23_gray_solid)
                        .setBackgroundRes(R.id.fl_item_mtfc_bk, R.drawable.shape_market_category_down)
                        .setTextColor(R.id.tv_item_mtfc_name, ContextCompat.getColor(mContext, R.color.color_D72251));
            } else {
                helper.setBackgroundRes(R.id.ll_item_mtfc_name, R.drawable.shape_market_top_filter_category)
                        .setBackgroundRes(R.id.fl_item_mtfc_bk, R.color.white)
                        .setTextColor(R.id.tv_item_mtfc_name, ContextCompat.getColor(mContext, R.color.color_D72251));
            }

        }
    }

    /**
     * sortType uses the codes from switchSort. key is a category id, and name is the text shown on
     * that category's pill.
     */
    public interface Listener {
        void sortConfirm(int sortType);

        void filterClick();

        void categoryConfirm(int key, String name);
    }
}
