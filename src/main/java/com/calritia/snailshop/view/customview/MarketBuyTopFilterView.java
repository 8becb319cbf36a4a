/*
 * Custom header bar for the market buy screen, with two rows: sort buttons (complex, price, new,
 * filter) and a horizontal list of categories loaded from the network. Each category carries a
 * market_filter_status that the adapter draws: 0 is idle, 1 has its sub-category popup open with
 * nothing confirmed, 2 is confirmed, and 3 is confirmed with the popup reopened. Taps on
 * categories and popup picks move items between these states through categoryClick and the popup
 * callbacks, always via mCategoryIndex. Every sort, filter and category decision reaches the host
 * only through the Listener, and only when one has been set.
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
 * 集市备货top筛选部分
 */

public class MarketBuyTopFilterView extends FrameLayout implements View.OnClickListener {

    private ViewHolder mHolder;
    private Context mContext;
    private int mCurrentIndex = -1;//当前标记的索引  0.综合 1.价格 2.新品
    private boolean mIsAscendingPrice;//默认递减是true  递增是false 变化依据mCurrentIndex为1

    /**
     * Drop-down of sub-categories; categoryClick fills it with the tapped item's list and shows it
     * under the category row.
     */
    private MarketTopFilterPopup mPopup;

    /**
     * Backing list shared with mAdapter, so entries must be changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<CategoryInfo> mCategorys;
    private CategoryAdapter mAdapter;
    private Listener mListener;
    private int mDefaultCategoryId = -1;
    /**
     * Position of the category tapped last; the popup callbacks use it to know which item their
     * pick or dismissal belongs to.
     */
    private int mCategoryIndex;

    public MarketBuyTopFilterView(Context context) {
        super(context);
        init(context);
    }

    public MarketBuyTopFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarketBuyTopFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with a null root drops the layout params of the XML root, so explicit
        // MATCH_PARENT by WRAP_CONTENT params are given to addView instead.
        View view = LayoutInflater.from(context).inflate(R.layout.view_market_buy_top_filter, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView(view);
        initRecycler();
        initEvent();
        // Runs last because its result calls categoryClick, which needs mAdapter, mPopup and the
        // holder set up by the previous steps.
        getMarketCategory();
    }


    private void initView(View view) {
        mHolder = new ViewHolder(view);
        mPopup = new MarketTopFilterPopup(mContext);
        // Runs from the constructor before any listener can be set, so this initial selection of
        // complex sorting fires no sortConfirm callback. It still moves mCurrentIndex from -1 to
        // 0.
        switchSort(0);

    }

    private void initRecycler() {
        mCategorys = new ArrayList<>();
        mAdapter = new CategoryAdapter(mCategorys);
        mHolder.rvMarketCategory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Dividers drawn in white with the margin_Fifteen size act as horizontal spacing between
        // the category chips.
        mHolder.rvMarketCategory.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.margin_Fifteen)
                .build());
        // Binding attaches the adapter to the RecyclerView, which is what lets onItemClick reach
        // categoryClick.
        mAdapter.bindToRecyclerView(mHolder.rvMarketCategory);
    }

    private void initEvent() {
        mHolder.tvMarketComplex.setOnClickListener(this);
        mHolder.llMarketPrice.setOnClickListener(this);
        mHolder.tvMarketNew.setOnClickListener(this);
        mHolder.llMarketFilter.setOnClickListener(this);

        //分类item的点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                categoryClick(position);
            }
        });

        //分类子项点击事件
        mPopup.setOnItemClickListener(new MarketTopFilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position, CategoryInfo.ListBean data) {
                // Picking a sub-category makes its parent the only highlighted item: every status
                // is reset to 0 and then the current one is set to 2.
                for (CategoryInfo info : mCategorys) {
                    info.setMarket_filter_status(0);
                }
                CategoryInfo info = mCategorys.get(mCategoryIndex);
                info.setMarket_filter_status(2);
                //如果选择了全部  则回显分类名字
                if (position == 0) {
                    // Position 0 is the "全部" entry that showCategory inserts with the parent's id,
                    // so choosing it shows the parent's own name. For example, with parent Fruit
                    // (id 5) and list [全部(5), Apple(7)], position 0 reports (5, "Fruit") while
                    // position 1 relabels the chip and reports (7, "Apple").
                    info.setMarket_filter_name(info.getName());
                } else {
                    info.setMarket_filter_name(data.getName());
                }
                mAdapter.notifyDataSetChanged();
                //此时回调分类的id和名字
                if (mListener != null) {
                    mListener.categoryConfirm(data.getCategory_id(), info.getMarket_filter_name());
                }
            }

            @Override
            public void onDismiss() {
                //手动收起listView的时候清空选中状态
                CategoryInfo info = mCategorys.get(mCategoryIndex);
                // Closing the popup without a pick returns the item to the state it had before
                // opening: 1 goes back to idle 0, and 3 goes back to confirmed 2.
                if (info.getMarket_filter_status() == 1) {
                    info.setMarket_filter_status(0);
                } else if (info.getMarket_filter_status() == 3) {
                    info.setMarket_filter_status(2);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    //分类栏以及多选的点击事件
    private void categoryClick(int position) {
        //比较简单粗暴的方法就是记住之前点击哪一个不就行了
        mCategoryIndex = position;

        // Items without sub-categories are confirmed on the first tap. Tapping an item that is
        // already at 2 does nothing, and no other status changes one of these items here.
        CategoryInfo info = mCategorys.get(position);
        if (info.getList() == null || info.getList().size() == 0) {
            if (info.getMarket_filter_status() == 2) {
                //已经确定过
                return;
            }
            if (info.getMarket_filter_status() == 0) {
                // Selecting a plain category clears every other item, including any confirmed one,
                // so only one chip is at 2 afterwards.
                for (CategoryInfo objInfo : mCategorys) {
                    objInfo.setMarket_filter_status(0);
                }
                info.setMarket_filter_status(2);
                //刷新数据  需要显示选中时的状态
                mAdapter.notifyDataSetChanged();
                //到确定回调
                if (mListener != null) {
                    mListener.categoryConfirm(info.getCategory_id(), info.getMarket_filter_name());
                }
            }
        } else {
            // Items with sub-categories cycle through the popup states. From 0 it opens at 1, from
            // 1 it returns to 0, from 3 it returns to 2, and from 2 it reopens at 3.
            if (info.getMarket_filter_status() == 0) {
                //如果未选中
                for (CategoryInfo objInfo : mCategorys) {
                    // Before this item opens, any other open item is closed, with 1 going to 0 and
                    // 3 going to 2, so at most one chip shows the drop-down background.
                    if (objInfo.getMarket_filter_status() == 1) {
                        objInfo.setMarket_filter_status(0);
                    } else if (objInfo.getMarket_filter_status() == 3) {
                        objInfo.setMarket_filter_status(2);
                    }
                }
                info.setMarket_filter_status(1);
                //弹出选择框
                mPopup.setData(info.getList());
                // The popup is anchored under the category RecyclerView, not under the tapped
                // chip.
                mPopup.showAsDropDown(mHolder.rvMarketCategory);
            } else if (info.getMarket_filter_status() == 1) {
                //已选中,此时是收起状态
                info.setMarket_filter_status(0);
            } else if (info.getMarket_filter_status() == 3) {
                //当前只需保留一个点击背景状态  不能说 1 2  或者 2 3 同时在显示 只能是1和3同时显示
                info.setMarket_filter_status(2);
            } else {
                //此时是2，已经确认  需要再次选择二级目录
                for (CategoryInfo objInfo : mCategorys) {
                    //如果当前项既有二级目录  同时已被选项  需要重新设置其它item的状态
                    if (objInfo.getMarket_filter_status() == 1) {
                        objInfo.setMarket_filter_status(0);
                    } else if (objInfo.getMarket_filter_status() == 3) {
                        objInfo.setMarket_filter_status(2);
                    }
                }
                //重新恢复 选中二级
                info.setMarket_filter_status(3);
                // A confirmed parent reopens its popup at status 3 so that its themed text stays
                // visible while the user picks again.
                mPopup.setData(info.getList());
                mPopup.showAsDropDown(mHolder.rvMarketCategory);
            }
            // One refresh covers every status change made in this branch, whichever case ran.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getMarketCategory() {
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the adapter can be touched.
        NetApi.getInstance().moduleOne().getMarketCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<CategoryInfo>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> entity) {
                        super.onNextWithCatchError(entity);
                        // On an error result the method returns before showCategory, leaving the
                        // category row empty.
                        if (entity.isError()) {
                            return;
                        }
                        showCategory(entity.getData());
                    }
                });
    }

    private void showCategory(List<CategoryInfo> data) {
        // The list is rebuilt in place with a local "全部" entry at position 0 and the server
        // categories after it, so it always holds at least one item.
        mCategorys.clear();
        mCategorys.add(new CategoryInfo(0, "全部", "全部"));
        if (data != null) {
            for (CategoryInfo info : data) {
                // The shown label starts as the category's own name; later popup picks overwrite
                // it.
                info.setMarket_filter_name(info.getName());
                if (info.getList() != null && info.getList().size() > 0) {
                    //在子分类最前面添加一个"全部"项
                    CategoryInfo.ListBean emptyBean = new CategoryInfo.ListBean();
                    emptyBean.setCategory_id(info.getCategory_id());
                    emptyBean.setName("全部");
                    // This changes the server's sub-list itself, putting an "all" choice at index
                    // 0 that carries the parent's id. The popup's position-0 handling relies on
                    // this entry.
                    info.getList().add(0, emptyBean);
                }
            }
            // Category positions in the row are therefore shifted by one from their index in data.
            mCategorys.addAll(data);
        }
        //设置第一个
        categoryClick(0);
    }

    public void setmListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps on complex, price and new are routed to switchSort as indices 0, 1 and 2; the
        // filter area is only forwarded to the listener.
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
                //筛选
                if (mListener != null) {
                    mListener.filterClick();
                }
                break;
        }
    }

    //改变按钮状态
    private void switchSort(int index) {
        // A repeated tap does nothing except on price, where it flips the direction. From the
        // first price tap (flag true, up icon, code 4), the next tap shows the down icon, sets the
        // flag false and sends 3, and the one after goes back to up and 4.
        if (index == mCurrentIndex) {
            if (mCurrentIndex == 1) {
                //此处需要回调给Activity做事件处理
                if (mIsAscendingPrice) {
                    mHolder.ivMarketPrice.setImageResource(R.drawable.icon_market_sort_down);
                } else {
                    mHolder.ivMarketPrice.setImageResource(R.drawable.icon_market_sort_up);
                }
                mIsAscendingPrice = !mIsAscendingPrice;
                if (mListener != null) {
                    mListener.sortConfirm(mIsAscendingPrice ? 4 : 3);
                }
            }
            return;
        }
        // Only the first getChildCount() - 1 children are deselected, so the last child of
        // llMarketSorts is never touched. getChildAt(index) below requires the children to be
        // ordered complex, price, new.
        int childCount = mHolder.llMarketSorts.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            View lastView = mHolder.llMarketSorts.getChildAt(i);
            lastView.setSelected(false);
        }
        mCurrentIndex = index;
        View currentView = mHolder.llMarketSorts.getChildAt(index);
        currentView.setSelected(true);
        if (index == 1) {
            // Switching to price always restarts at the up icon with the flag true, matching code
            // 4 below; the other sorts show the neutral price icon.
            mIsAscendingPrice = true;
            mHolder.ivMarketPrice.setImageResource(R.drawable.icon_market_sort_up);
        } else {
            mHolder.ivMarketPrice.setImageResource(R.drawable.icon_market_sort_un);
        }
        //接口回调
        if (mListener != null) {
            // Sort codes sent to the host are 0 for complex, 4 for a fresh price selection and 2
            // for new; code 3 comes only from the repeat-tap toggle above.
            switch (mCurrentIndex) {
                case 0:
                    //综合排序
                    mListener.sortConfirm(0);
                    break;
                case 1:
                    //价格递减
                    mListener.sortConfirm(4);
                    break;
                case 2:
                    //上新排序
                    mListener.sortConfirm(2);
                    break;
            }
        }
    }

    /**
     * Holds the header's views, which ButterKnife fills in its constructor through the generated
     * binding class.
     */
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
     * Draws one chip per CategoryInfo, using only market_filter_name, the presence of a sub-list
     * and market_filter_status.
     */
    class CategoryAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {

        public CategoryAdapter(List<CategoryInfo> data) {
            super(R.layout.item_market_top_filter_category, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryInfo item) {
            // The arrow is visible only when the item has a non-empty sub-list.
            helper.setText(R.id.tv_item_mtfc_name, DefaultUtil.getString(item.getMarket_filter_name()))
                    .setGone(R.id.iv_item_mtfc_arrow, item.getList() != null && item.getList().size() > 0);
            // Status 0 uses a gray pill on white. Status 1 adds the drop-down background, and
            // status 3 also themes the arrow and text.
            if (item.getMarket_filter_status() == 0) {
                helper.setBackgroundRes(R.id.ll_item_mtfc_name, R.drawable.shape_cir_23_gray_solid)
                        .setBackgroundRes(R.id.fl_item_mtfc_bk, R.color.white)
                        .setImageResource(R.id.iv_item_mtfc_arrow, R.drawable.icon_market_arrow_down_un)
                        .setTextColor(R.id.tv_item_mtfc_name, ContextCompat.getColor(mContext, R.color.color_99));
            } else if (item.getMarket_filter_status() == 1) {
                helper.setBackgroundRes(R.id.ll_item_mtfc_name, R.drawable.shape_cir_23_gray_solid)
                        .setBackgroundRes(R.id.fl_item_mtfc_bk, R.drawable.shape_market_category_down)
                        .setImageResource(R.id.iv_item_mtfc_arrow, R.drawable.icon_market_arrow_down_un)
                        .setTextColor(R.id.tv_item_mtfc_name, ContextCompat.getColor(mContext, R.color.color_99));
            } else if (item.getMarket_filter_status() == 3) {
                helper.setBackgroundRes(R.id.ll_item_mtfc_name, R.drawable.shape_cir_23_gray_solid)
                        .setBackgroundRes(R.id.fl_item_mtfc_bk, R.drawable.shape_market_category_down)
                        .setImageResource(R.id.iv_item_mtfc_arrow, R.drawable.icon_market_arrow_down)
                        .setTextColor(R.id.tv_item_mtfc_name, ContextCompat.getColor(mContext, R.color.color_theme));
            } else {
                // Status 2, and any value not handled above, gets the themed pill with white text.
                helper.setBackgroundRes(R.id.ll_item_mtfc_name, R.drawable.shape_cir_23_theme_solid)
                        .setBackgroundRes(R.id.fl_item_mtfc_bk, R.color.white)
                        .setImageResource(R.id.iv_item_mtfc_arrow, R.drawable.icon_market_arrow_down_un)
                        .setTextColor(R.id.tv_item_mtfc_name, ContextCompat.getColor(mContext, R.color.white));
            }
        }
    }

    /**
     * Callbacks to the host: sortConfirm receives 0, 2, 3 or 4, filterClick reports a tap on the
     * filter area, and categoryConfirm receives the chosen id and the label now shown.
     */
    public interface Listener {
        void sortConfirm(int type);

        void filterClick();

        void categoryConfirm(int categoryId, String categoryName);
    }
}
