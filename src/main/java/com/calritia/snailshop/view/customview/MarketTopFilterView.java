/*
 * Builds a filter bar for a market listing: four sort tabs, a province picker dialog, and a
 * horizontal strip of categories whose subcategories open in a drop-down popup. Each choice is
 * reported through Listener. Construction inflates the layout and binds the views, then starts two
 * asynchronous loads, provinces from AddressHelper and categories from the network, whose
 * callbacks fill mProvence and mCategorys later. Each CategoryInfo in the strip carries a market
 * filter status that the click handlers, the popup callbacks and checkDefaultCategory change and
 * that CategoryAdapter renders. Once categories load, an initial category is applied, either by
 * tapping mInitCategoryIndex or by matching mDefaultCategoryId.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.shop.bean.AddressEntity;
import com.snail.shop.common.util.AddressHelper;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the sort tabs and the address area, and as the single-choice
 * callback of the province dialog.
 */
public class MarketTopFilterView extends FrameLayout implements View.OnClickListener, MaterialDialog.ListCallbackSingleChoice {
    private Context mContext;
    private ViewHolder mHolder;
    /**
     * Starts at -1 so the switchSort(0) call during init counts as a change and selects the first
     * tab.
     */
    private int mCurrentIndex = -1;
    /**
     * Meaningful only while the price tab is selected, and flipped on each repeat tap of that tab.
     */
    private boolean mIsAscendingPrice;
    /**
     * The same list instance is handed to CategoryAdapter, so clearing and refilling it here and
     * then calling notifyDataSetChanged updates the strip.
     */
    private List<CategoryInfo> mCategorys;
    private CategoryAdapter mAdapter;
    private MarketTopFilterPopup mPopup;
    /**
     * Read from the view's XML attribute, or 0 when absent. A value of -1 means that
     * mDefaultCategoryId is applied instead of tapping an index once categories arrive.
     */
    private int mInitCategoryIndex;
    /**
     * Position of the category whose popup was last opened or that was last selected. The popup
     * callbacks read it back.
     */
    private int mCategoryIndex;
    private List<AddressEntity> mProvence;
    /**
     * Stays null until the provinces callback builds it, so the address area does nothing before
     * then.
     */
    private MaterialDialog mProvenceDialog;
    private Listener mListener;
    /**
     * A value of -1 means no default is pending. checkDefaultCategory resets it to -1 after each
     * attempt that reaches the search.
     */
    private int mDefaultCategoryId = -1;

    /**
     * Without attributes mInitCategoryIndex stays 0, so position 0 is tapped once categories load.
     */
    public MarketTopFilterView(Context context) {
        super(context);
        init(context);
    }

    /**
     * initAttrs runs before init so the index is set before the category request started by init
     * can complete.
     */
    public MarketTopFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init(context);
    }

    public MarketTopFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Only the first attribute of the styleable array is read, at index 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarketTopFilterView);
        mInitCategoryIndex = ta.getInt(0, 0);
        ta.recycle();
    }

    private void init(Context context) {
        mContext = context;
        // The layout is inflated with no parent, so the root's own layout params are not applied.
        // Adding it with explicit params gives it full width and its own content height.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_market_top_filter, null);
        addView(inflate, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Order matters here. initView creates mHolder and mPopup, initRecycler creates mAdapter,
        // and initEvent attaches listeners to all three, so reordering would reach null fields.
        // The request comes last so the adapter exists when data arrives.
        initView(inflate);
        initAdress();
        initRecycler();
        initEvent();
        getMarketCategory();
    }

    private void initView(View inflate) {
        mHolder = new ViewHolder(inflate);
        mPopup = new MarketTopFilterPopup(mContext);
        // No listener can be set yet, so this initial selection of the first tab is not reported.
        switchSort(0);
    }

    private void initAdress() {
        mProvence = new ArrayList<>();

        // The callback may arrive later. Only the province level is used, and cities and areas are
        // ignored. A null province list leaves the dialog unbuilt.
        AddressHelper.getInstance().getAllArea(new AddressHelper.AddressCallBack() {
            @Override
            public void threeData(List<AddressEntity> provincesBeans, List<List<AddressEntity>> citysBeans, List<List<List<AddressEntity>>> areasBeans) {
                super.threeData(provincesBeans, citysBeans, areasBeans);
                if (provincesBeans == null) return;
                mProvence.addAll(provincesBeans);
                // The dialog lists mProvence with nothing preselected (-1) and sends the confirmed
                // choice to onSelection.
                mProvenceDialog = new MaterialDialog.Builder(mContext)
                        .title("选择省级行政区")
                        .negativeText("取消")
                        .positiveText("确定")
                        .items(mProvence)
                        .itemsCallbackSingleChoice(-1, MarketTopFilterView.this)
                        .build();
            }
        });
    }

    private void initRecycler() {
        mCategorys = new ArrayList<>();
        mAdapter = new CategoryAdapter(mCategorys);
        // The strip scrolls horizontally, and a white divider of margin_Fifteen width spaces the
        // items apart.
        mHolder.rvMarketCategory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mHolder.rvMarketCategory.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.margin_Fifteen)
                .build());
        mAdapter.bindToRecyclerView(mHolder.rvMarketCategory);
    }

    private void initEvent() {
        mHolder.tvMarketComplex.setOnClickListener(this);
        mHolder.llMarketPrice.setOnClickListener(this);
        mHolder.tvMarketNew.setOnClickListener(this);
        mHolder.tvMarketSale.setOnClickListener(this);
        mHolder.llMarketAddress.setOnClickListener(this);

        // Taps on strip items go to categoryClick with the adapter position.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                categoryClick(position);
            }
        });

        mPopup.setOnItemClickListener(new MarketTopFilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position, CategoryInfo.ListBean bean) {
                // A subcategory was picked, so every category is reset and only the one at
                // mCategoryIndex is shown as selected.
                for (CategoryInfo category : mCategorys) {
                    category.setMarket_filter_status(0);
                }
                CategoryInfo categoryInfo = mCategorys.get(mCategoryIndex);
                categoryInfo.setMarket_filter_status(2);
                // Position 0 is the inserted all-child that carries the parent's id, so the label
                // reverts to the parent's name. Other positions show the child's name. Either way
                // the listener gets the child's id.
                if (position == 0) {
                    categoryInfo.setMarket_filter_name(categoryInfo.getName());
                } else {
                    categoryInfo.setMarket_filter_name(bean.getName());
                }
                mAdapter.notifyDataSetChanged();
                if (mListener != null) {
                    mListener.categoryConfirm(bean.getCategory_id(), categoryInfo.getMarket_filter_name());
                }
            }

            @Override
            public void onDismiss() {
                // Closing the popup without a pick undoes the open states, 1 back to 0 and 3 back
                // to 2. After a pick the status is already 2 and stays so.
                CategoryInfo categoryInfo = mCategorys.get(mCategoryIndex);
                if (categoryInfo.getMarket_filter_status() == 1) {
                    categoryInfo.setMarket_filter_status(0);
                } else if (categoryInfo.getMarket_filter_status() == 3) {
                    categoryInfo.setMarket_filter_status(2);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // which is -1 when the dialog is confirmed with nothing chosen. Since showAddressDialog
        // clears the selection each time, this resets the label to the grey placeholder and
        // reports id 0 with the all label.
        if (which == -1) {
            mHolder.tvMarketAddress.setText("地区");
            mHolder.tvMarketAddress.setTextColor(ContextCompat.getColor(mContext, R.color.color_99));
            if (mListener != null) {
                mListener.addressConfirm(0, "全部");
            }
            return false;
        }
        // A real pick shows the province name in the theme colour.
        AddressEntity pro = mProvence.get(which);
        mHolder.tvMarketAddress.setText(pro.getExt_name());
        mHolder.tvMarketAddress.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
        if (mListener != null) {
            // The numeric id is passed through String.valueOf and NumberUtils.saveInt to get the
            // int the listener takes.
            mListener.addressConfirm(NumberUtils.saveInt(String.valueOf(pro.getExt_id())), pro.getExt_name());
        }
        return false;
    }

    // Filter status: 0 idle, 1 popup open, 2 selected, 3 popup open on a selected category
    private void categoryClick(int position) {
        // Set first so the popup callbacks act on this category, even for taps that change nothing
        // else.
        mCategoryIndex = position;
        CategoryInfo info = mCategorys.get(position);
        // A category without children is chosen directly. An already selected one ignores the tap,
        // an idle one becomes the only selected category and is reported with its own id and
        // label, and other statuses are left unchanged.
        if (info.getList() == null || info.getList().size() == 0) {
            if (info.getMarket_filter_status() == 2) return;
            if (info.getMarket_filter_status() == 0) {
                for (CategoryInfo category : mCategorys) {
                    category.setMarket_filter_status(0);
                }
                info.setMarket_filter_status(2);
                mAdapter.notifyDataSetChanged();
                if (mListener != null) {
                    mListener.categoryConfirm(info.getCategory_id(), info.getMarket_filter_name());
                }
            }
            return;
        }
        // For a category with children, an idle tap opens the popup. Any other open category is
        // closed first (1 to 0, 3 to 2), so only one shows as open.
        if (info.getMarket_filter_status() == 0) {
            for (CategoryInfo category : mCategorys) {
                if (category.getMarket_filter_status() == 1) {
                    category.setMarket_filter_status(0);
                } else if (category.getMarket_filter_status() == 3) {
                    category.setMarket_filter_status(2);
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
            for (CategoryInfo category : mCategorys) {
                if (category.getMarket_filter_status() == 1) {
                    category.setMarket_filter_status(0);
                } else if (category.getMarket_filter_status() == 3) {
                    category.setMarket_filter_status(2);
                }
            }
            info.setMarket_filter_status(3);
            mPopup.setData(info.getList());
            mPopup.showAsDropDown(mHolder.rvMarketCategory);
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Runs the request on the io scheduler and handles the result on the main thread, where the
     * adapter is touched.
     */
    private void getMarketCategory() {
        NetApi.getInstance().moduleOne()
                .getMarketCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<CategoryInfo>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // An entity flagged as an error leaves the strip as it was.
                        if (listBaseEntity.isError())
                            return;
                        showCategory(listBaseEntity.getData());
                    }
                });
    }

    private void showCategory(List<CategoryInfo> data) {
        mCategorys.clear();
        // Two fixed entries, id 0 and id -1, lead the strip on every rebuild, so server categories
        // start at position 2.
        mCategorys.add(new CategoryInfo(0, "全部", "全部"));
        mCategorys.add(new CategoryInfo(-1, "推荐", "推荐"));
        if (data != null) {
            for (CategoryInfo categoryInfo : data) {
                // Every server category starts with its name as its label. Categories with
                // children get an extra first child carrying their own id, so popup position 0
                // selects the whole parent. The server lists are changed in place.
                categoryInfo.setMarket_filter_name(categoryInfo.getName());
                if (categoryInfo.getList() == null || categoryInfo.getList().size() <= 0) continue;
                CategoryInfo.ListBean allChild = new CategoryInfo.ListBean();
                allChild.setCategory_id(categoryInfo.getCategory_id());
                allChild.setName("全部");
                categoryInfo.getList().add(0, allChild);
            }
            mCategorys.addAll(data);
        }
        // With index -1 a pending default id is applied. Otherwise the tap at mInitCategoryIndex
        // is replayed, which must be a valid position or get throws.
        if (mInitCategoryIndex == -1) {
            checkDefaultCategory();
        } else {
            categoryClick(mInitCategoryIndex);
        }
    }

    public void setmListener(Listener mListener) {
        this.mListener = mListener;
    }

    /**
     * A default set before categories load only stays pending. showCategory applies it later only
     * when mInitCategoryIndex is -1.
     */
    public void setDefaultCategory(int mDefaultCategoryId) {
        this.mDefaultCategoryId = mDefaultCategoryId;
        checkDefaultCategory();
    }

    private void checkDefaultCategory() {
        // Returning here keeps the id pending. Because -1 means no default, the fixed entry with
        // id -1 cannot be chosen this way.
        if (mCategorys == null || mCategorys.size() == 0 || mDefaultCategoryId == -1) return;
        outer:
        for (int i = 0; i < mCategorys.size(); i++) {
            CategoryInfo info = mCategorys.get(i);
            if (mDefaultCategoryId == info.getCategory_id()) {
                mCategoryIndex = i;
                for (CategoryInfo category : mCategorys) {
                    category.setMarket_filter_status(0);
                }
                // A top-level match keeps the category's current label.
                info.setMarket_filter_status(2);
                mAdapter.notifyDataSetChanged();
                if (mListener != null) {
                    mListener.categoryConfirm(info.getCategory_id(), info.getMarket_filter_name());
                }
                break;
            } else if (info.getList() != null && info.getList().size() != 0) {
                for (CategoryInfo.ListBean child : info.getList()) {
                    if (mDefaultCategoryId == child.getCategory_id()) {
                        mCategoryIndex = i;
                        for (CategoryInfo category : mCategorys) {
                            category.setMarket_filter_status(0);
                        }
                        info.setMarket_filter_status(2);
                        // A child match marks the parent selected, labels it with the child's name
                        // and reports the child's id. The inserted all-child shares the parent's
                        // id, so a parent id always matches at the top level first.
                        info.setMarket_filter_name(child.getName());
                        mAdapter.notifyDataSetChanged();
                        if (mListener != null) {
                            mListener.categoryConfirm(child.getCategory_id(), child.getName());
                        }
                        break outer;
                    }
                }
            }
        }
        // Cleared whether or not a match was found, so each default is tried once.
        mDefaultCategoryId = -1;
    }

    @Override
    public void onClick(View v) {
        // Tabs 0 to 3 follow the child positions of llMarketSorts, and the address area opens the
        // province dialog.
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
            case R.id.tv_market_sale:
                switchSort(3);
                break;
            case R.id.ll_market_address:
                showAddressDialog();
                break;
        }
    }

    private void showAddressDialog() {
        if (mProvenceDialog != null && mProvence != null) {
            // Clearing the selection on every opening means a confirm without a new pick sends
            // which -1.
            mProvenceDialog.setSelectedIndex(-1);
            mProvenceDialog.show();
        }
    }

    private void switchSort(int index) {
        // Repeat taps only matter for the price tab, where each one flips the direction and the
        // icon. Example: the first tap selects price ascending and reports 1, the second reports
        // 2, and the third reports 1 again.
        if (index == mCurrentIndex) {
            if (index == 1) {
                if (mIsAscendingPrice) {
                    mHolder.ivMarketPrice.setImageResource(R.drawable.icon_market_sort_down);
                } else {
                    mHolder.ivMarketPrice.setImageResource(R.drawable.icon_market_sort_up);
                }
                mIsAscendingPrice = !mIsAscendingPrice;
                if (mListener != null) {
                    mListener.sortConfirm(mIsAscendingPrice ? 1 : 2);
                }
            }
            return;
        }
        // The tab index equals the child position in llMarketSorts. Every child except the last is
        // deselected before the new one is selected.
        int count = mHolder.llMarketSorts.getChildCount() - 1;
        for (int i = 0; i < count; i++) {
            mHolder.llMarketSorts.getChildAt(i).setSelected(false);
        }
        mCurrentIndex = index;
        mHolder.llMarketSorts.getChildAt(mCurrentIndex).setSelected(true);
        // Entering the price tab always starts ascending with the up icon, while other tabs show
        // the neutral icon.
        if (index == 1) {
            mIsAscendingPrice = true;
            mHolder.ivMarketPrice.setImageResource(R.drawable.icon_market_sort_up);
        } else {
            mHolder.ivMarketPrice.setImageResource(R.drawable.icon_market_sort_un);
        }
        if (mListener != null) {
            // Listener codes are 0 for complex, 1 for price ascending, 3 for new and 4 for sales.
            // Code 2, price descending, comes only from a repeat tap.
            switch (index) {
                case 0:
                    mListener.sortConfirm(0);
                    break;
                case 1:
                    mListener.sortConfirm(1);
                    break;
                case 2:
                    mListener.sortConfirm(3);
                    break;
                case 3:
                    mListener.sortConfirm(4);
                    break;
            }
        }
    }

    /**
     * Views are filled by ButterKnife.bind through MarketTopFilterView$ViewHolder_ViewBinding, so
     * all nine ids must exist in the inflated layout.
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
        @BindView(R.id.tv_market_sale)
        TextView tvMarketSale;
        @BindView(R.id.tv_market_address)
        TextView tvMarketAddress;
        @BindView(R.id.ll_market_address)
        LinearLayout llMarketAddress;
        @BindView(R.id.ll_market_sorts)
        LinearLayout llMarketSorts;
        @BindView(R.id.rv_market_category)
        RecyclerView rvMarketCategory;

        ViewHolder(View inflate) {
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Renders one strip item from its label and its filter status.
     */
    static class CategoryAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {

        CategoryAdapter(List<CategoryInfo> data) {
            super(R.layout.item_market_top_filter_category, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryInfo item) {
            // The arrow is visible only for categories that have children.
            helper.setText(R.id.tv_item_mtfc_name, DefaultUtil.getString(item.getMarket_filter_name()))
                    .setGone(R.id.iv_item_mtfc_arrow, item.getList() != null && item.getList().size() > 0);
            // Status 0 shows grey on white, and 1 shows grey with the drop-down background. Status
            // 3 shows the drop-down background with theme-coloured text and arrow. Any other
            // status, including 2, shows the theme-filled pill with white text.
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
                helper.setBackgroundRes(R.id.ll_item_mtfc_name, R.drawable.shape_cir_23_theme_solid)
                        .setBackgroundRes(R.id.fl_item_mtfc_bk, R.color.white)
                        .setImageResource(R.id.iv_item_mtfc_arrow, R.drawable.icon_market_arrow_down_un)
                        .setTextColor(R.id.tv_item_mtfc_name, ContextCompat.getColor(mContext, R.color.white));
            }
        }
    }

    /**
     * Callbacks for the chosen sort code, the category id with its label, and the province id with
     * its label, where id 0 means all regions.
     */
    public interface Listener {
        void sortConfirm(int index);

        void categoryConfirm(int id, String name);

        void addressConfirm(int id, String name);
    }
}
