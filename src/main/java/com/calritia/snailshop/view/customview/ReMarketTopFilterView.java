/*
 * Filter bar for a market listing, made of sort tabs, a region picker and a horizontally scrolling
 * strip of category chips, with each choice reported through Listener. Construction inflates and
 * binds the layout, starts loading provinces for a single-choice dialog, and requests the category
 * list. When the categories arrive, two fixed entries go in front of them and an initial selection
 * is applied, either by index from an XML attribute or by the id passed to setDefaultCategory.
 * Chips with children share one popup, and each chip holds an int state: 0 idle, 1 popup open with
 * nothing confirmed, 2 confirmed, 3 popup reopened over a confirmed choice.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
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
 * Handles clicks on the sort tabs and the region row itself, and is also the province dialog's
 * single-choice callback.
 */
public class ReMarketTopFilterView extends FrameLayout implements View.OnClickListener, MaterialDialog.ListCallbackSingleChoice {
    private MarketTopFilterPopup mPopup;
    private List<CategoryInfo> mCategorys;
    private CategoryAdapter mAdapter;
    private ViewHolder mHolder;
    private Context mContext;
    private Listener mListener;
    /**
     * Index in mCategorys of the chip that owns the open popup or holds the last confirmed choice;
     * the popup callbacks read it, so it must be set before the popup is shown.
     */
    private int mCategoryIndex;
    /**
     * Starts at -1 so that the first switchSort(0) takes the full path instead of the early return
     * for an unchanged tab.
     */
    private int mCurrentIndex = -1;
    /**
     * Set to true whenever the price tab is newly chosen, then flipped on each repeated tap.
     */
    private boolean mIsAscendingPrice;
    /**
     * An index into the combined chip list, applied once the categories load; -1 means
     * mDefaultCategoryId is used instead.
     */
    private int mInitCategoryIndex;
    private MaterialDialog mProvenceDialog;
    private List<AddressEntity> mProvence;
    /**
     * -1 means no default is pending; otherwise it waits here until categories are available, and
     * checkDefaultCategory then clears it.
     */
    private int mDefaultCategoryId = -1;

    public ReMarketTopFilterView(Context context) {
        super(context);
        init(context);
    }

    public ReMarketTopFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before init so that mInitCategoryIndex is already set when the category response
        // arrives.
        initAttrs(context, attrs);
        init(context);
    }

    public ReMarketTopFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReMarketTopFilterView);
        // Reads the first attribute of the styleable and defaults to 0, so without the attribute
        // the chip at index 0 is clicked once the categories load.
        mInitCategoryIndex = typedArray.getInt(0, 0);
        typedArray.recycle();
    }

    private void init(Context context) {
        mContext = context;
        // Inflating without a parent drops the root's own layout params, so explicit
        // match-parent/wrap-content params are passed to addView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_market_top_filter_re, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Order matters: initView creates mHolder and mPopup, which initRecycler and initEvent
        // use, and the category request comes last because its result fills mCategorys through
        // mAdapter.
        initView(view);
        initAdress();
        initRecycler();
        initEvent();
        getMarketCategory();
    }

    private void initView(View view) {
        mHolder = new ViewHolder(view);
        mPopup = new MarketTopFilterPopup(mContext);
        // Runs before any listener can be set, so choosing the default tab sends no sortConfirm;
        // it only leaves mCurrentIndex at 0.
        switchSort(0);//默认综合排序
    }

    private void initAdress() {
        mProvence = new ArrayList<>();
        AddressHelper.getInstance().getAllArea(new AddressHelper.AddressCallBack() {
            @Override
            public void threeData(List<AddressEntity> options1Items, List<List<AddressEntity>> options2Items, List<List<List<AddressEntity>>> options3Items) {
                super.threeData(options1Items, options2Items, options3Items);
                // The dialog is built only once a province list is delivered; until then
                // showAddressDialog returns without showing anything.
                if (options1Items == null) {
                    return;
                }
                mProvence.addAll(options1Items);
                mProvenceDialog = new MaterialDialog.Builder(mContext)
                        .title("选择省级行政区")
                        .negativeText("取消")
                        .positiveText("确定")
                        .items(mProvence)
                        .itemsCallbackSingleChoice(-1, ReMarketTopFilterView.this)
                        .build();
            }
        });
    }

    private void initRecycler() {
        mCategorys = new ArrayList<>();
        mAdapter = new CategoryAdapter(mCategorys);
        mHolder.rvMarketCategory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The white divider, one margin dimension wide, acts as spacing between chips.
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
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                categoryClick(position);
            }
        });
        mPopup.setOnItemClickListener(new MarketTopFilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position, CategoryInfo.ListBean item) {
                // A confirmed pick clears every chip and marks the chip at mCategoryIndex as
                // confirmed, so at most one chip carries a choice.
                for (CategoryInfo data : mCategorys) {
                    data.setMarket_filter_status(0);//处于未点击状态
                }
                CategoryInfo parent = mCategorys.get(mCategoryIndex);
                parent.setMarket_filter_status(2);//处于已选中已确认状态
                // Position 0 is the extra child that showCategory inserts with the parent's id, so
                // picking it restores the parent's own name as the label.
                if (position == 0) {
                    parent.setMarket_filter_name(parent.getName());
                } else {
                    parent.setMarket_filter_name(item.getName());
                }
                mAdapter.notifyDataSetChanged();
                if (mListener != null) {
                    mListener.categoryConfirm(item.getCategory_id(), parent.getMarket_filter_name());
                }
            }

            @Override
            public void onDismiss() {
                CategoryInfo data = mCategorys.get(mCategoryIndex);
                if (data.getMarket_filter_status() == 1) {
                    data.setMarket_filter_status(0);
                } else if (data.getMarket_filter_status() == 3) {
                    data.setMarket_filter_status(2);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        // which is -1 when no item is checked, and showAddressDialog clears the check before each
        // show; the label then goes back to the placeholder and id 0 is reported.
        if (which == -1) {//全部
            mHolder.tvMarketAddress.setText("地区");
            if (mListener != null) {
                mListener.addressConfirm(0, "全部");
            }
            return false;
        }
        AddressEntity addressEntity = mProvence.get(which);
        mHolder.tvMarketAddress.setText(addressEntity.getExt_name());
        if (mListener != null) {
            // The ext id goes through its string form to NumberUtils.saveInt to get the int that
            // is reported.
            mListener.addressConfirm(NumberUtils.saveInt(String.valueOf(addressEntity.getExt_id())), addressEntity.getExt_name());
        }
        return false;
    }

    /**
     * Moves the tapped chip through the state cycle. For a chip with children, a tap at 0 gives 1
     * and opens the popup, and a second tap gives 0; after a pick it is 2, a tap gives 3 and
     * reopens the popup with the confirmed label kept, and a dismiss brings it back to 2.
     */
    private void categoryClick(int position) {
        mCategoryIndex = position;//触发展开的索引
        CategoryInfo data = mCategorys.get(position);
        if (data.getList() == null || data.getList().size() == 0) {//无子节点
            // A leaf that is already confirmed ignores the tap, so categoryConfirm is not sent
            // twice; a leaf in state 1 or 3 is also left unchanged.
            if (data.getMarket_filter_status() == 2) {//节点已经处于选中状态
            } else if (data.getMarket_filter_status() == 0) {//点击选中
                for (CategoryInfo bean : mCategorys) {//其他项处于未点击状态
                    bean.setMarket_filter_status(0);
                }
                data.setMarket_filter_status(2);
                mAdapter.notifyDataSetChanged();
                if (mListener != null) {
                    mListener.categoryConfirm(data.getCategory_id(), data.getMarket_filter_name());
                }
            }
        } else {//有子节点
            if (data.getMarket_filter_status() == 0) {//点击展开
                // Closes the open state on every other chip so that only one chip appears tied to
                // the popup.
                for (CategoryInfo bean : mCategorys) {//其他项关闭弹窗
                    if (bean.getMarket_filter_status() == 1) {
                        bean.setMarket_filter_status(0);
                    } else if (bean.getMarket_filter_status() == 3) {
                        bean.setMarket_filter_status(2);
                    }
                }
                data.setMarket_filter_status(1);
                // The one popup instance is refilled with this chip's children, including the
                // extra first entry that stands for the whole parent.
                mPopup.setData(data.getList());
                mPopup.showAsDropDown(mHolder.rvMarketCategory);
            } else if (data.getMarket_filter_status() == 1) {//点击关闭
                data.setMarket_filter_status(0);
            } else if (data.getMarket_filter_status() == 3) {//点击关闭
                data.setMarket_filter_status(2);
            } else {//再次展开
                for (CategoryInfo bean : mCategorys) {
                    if (bean.getMarket_filter_status() == 1) {
                        bean.setMarket_filter_status(0);
                    } else if (bean.getMarket_filter_status() == 3) {
                        bean.setMarket_filter_status(2);
                    }
                }
                data.setMarket_filter_status(3);
                mPopup.setData(data.getList());
                mPopup.showAsDropDown(mHolder.rvMarketCategory);
            }
            // The leaf path refreshes on its own; this refresh covers every branch for chips with
            // children.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getMarketCategory() {
        // Fetched on the io scheduler and delivered on the main thread, because showCategory
        // updates the adapter and may call the listener.
        NetApi.getInstance().moduleOne()
                .getMarketCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<CategoryInfo>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CategoryInfo>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // On an error the chip list keeps its current content (empty at first) and
                        // no initial selection is applied.
                        if (listBaseEntity.isError()) {
                            return;
                        }
                        showCategory(listBaseEntity.getData());
                    }
                });
    }

    private void showCategory(List<CategoryInfo> categoryInfos) {
        mCategorys.clear();
        // The two fixed entries always take indexes 0 and 1, so server categories start at 2;
        // mInitCategoryIndex counts in this combined list.
        mCategorys.add(new CategoryInfo(0, "全部", "全部"));
        mCategorys.add(new CategoryInfo(-1, "推荐", "推荐"));
        if (categoryInfos != null) {
            for (CategoryInfo item : categoryInfos) {
                // The chip label starts as the category name and is later replaced by the name of
                // a chosen child.
                item.setMarket_filter_name(item.getName());
                if (item.getList() != null && item.getList().size() > 0) {
                    CategoryInfo.ListBean all = new CategoryInfo.ListBean();
                    all.setCategory_id(item.getCategory_id());
                    all.setName("全部");
                    // Inserts into the server's own child list at the front, so popup position 0
                    // means the whole parent.
                    item.getList().add(0, all);
                }
            }
            mCategorys.addAll(categoryInfos);
        }
        // Only one initial path runs: with -1, a pending id from setDefaultCategory is applied
        // now; otherwise the indexed chip is clicked as if tapped.
        if (mInitCategoryIndex == -1) {
            checkDefaultCategory();
        } else {
            categoryClick(mInitCategoryIndex);
        }
    }

    public void setmListener(Listener listener) {
        mListener = listener;
    }

    /**
     * May be called before or after loading. Before loading, checkDefaultCategory returns early
     * and keeps the id, and showCategory retries only when mInitCategoryIndex is -1.
     */
    public void setDefaultCategory(int defaultCategoryId) {
        mDefaultCategoryId = defaultCategoryId;
        checkDefaultCategory();
    }

    private void checkDefaultCategory() {
        if (mCategorys == null || mCategorys.size() == 0) {
            return;
        }
        if (mDefaultCategoryId == -1) {
            return;
        }

        // For each chip in turn, the search tests its own id first and then its children's ids.
        // Because the inserted first child shares the parent's id, a parent id always matches the
        // chip itself. For example, an id equal to a child of the third server category confirms
        // the chip at index 4, sets the child's name as its label and calls categoryConfirm with
        // the child's id and name.
        categories:
        for (int index = 0; index < mCategorys.size(); index++) {
            CategoryInfo item = mCategorys.get(index);
            if (mDefaultCategoryId == item.getCategory_id()) {//主节点
                mCategoryIndex = index;
                for (CategoryInfo bean : mCategorys) {
                    bean.setMarket_filter_status(0);
                }
                item.setMarket_filter_status(2);
                mAdapter.notifyDataSetChanged();
                if (mListener != null) {
                    mListener.categoryConfirm(item.getCategory_id(), item.getMarket_filter_name());
                }
                break;
            } else {
                if (item.getList() == null || item.getList().size() == 0) {
                    continue;
                }
                for (CategoryInfo.ListBean listBean : item.getList()) {
                    if (mDefaultCategoryId == listBean.getCategory_id()) {//子节点
                        mCategoryIndex = index;
                        for (CategoryInfo bean : mCategorys) {
                            bean.setMarket_filter_status(0);
                        }
                        item.setMarket_filter_status(2);
                        item.setMarket_filter_name(listBean.getName());
                        mAdapter.notifyDataSetChanged();
                        if (mListener != null) {
                            mListener.categoryConfirm(listBean.getCategory_id(), listBean.getName());
                        }
                        // The labelled break leaves both loops once a child matches.
                        break categories;
                    }
                }
            }
        }
        // Cleared whether or not a match was found, so a later load does not apply the id again.
        mDefaultCategoryId = -1;
    }

    @Override
    public void onClick(View v) {
        // The tab numbers passed to switchSort must follow the child order in llMarketSorts,
        // because the number is used with getChildAt.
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
        if (mProvenceDialog == null || mProvence == null) {
            return;
        }
        // Clears the previous check so that each opening starts with nothing selected.
        mProvenceDialog.setSelectedIndex(-1);
        mProvenceDialog.show();
    }

    /**
     * Sends these codes: 0 composite, 1 price ascending, 2 price descending, 3 newest, 4 sales.
     * For example, tapping price from another tab shows the up arrow and sends 1; tapping it again
     * shows the down arrow, flips to descending and sends 2; a third tap sends 1 again.
     */
    private void switchSort(int position) {
        // Tapping the current tab again does nothing, except on the price tab, where it toggles
        // the direction.
        if (position == mCurrentIndex) {
            if (position == 1) {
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
        // The selected flag is cleared on every child except the last before the new tab is
        // marked.
        int childCount = mHolder.llMarketSorts.getChildCount() - 1;
        for (int index = 0; index < childCount; index++) {
            View view = mHolder.llMarketSorts.getChildAt(index);
            view.setSelected(false);
        }
        mCurrentIndex = position;
        mHolder.llMarketSorts.getChildAt(position).setSelected(true);
        if (position == 1) {
            // A newly chosen price sort always starts ascending.
            mIsAscendingPrice = true;
            mHolder.ivMarketPrice.setImageResource(R.drawable.icon_market_sort_up);
        } else {
            // Every tab other than price resets the price arrow to its neutral icon.
            mHolder.ivMarketPrice.setImageResource(R.drawable.icon_market_sort_un);
        }

        if (mListener != null) {
            // Code 2 is used for descending price, so newest sends 3 and sales sends 4.
            switch (position) {
                case 0://综合排序
                    mListener.sortConfirm(0);
                    break;
                case 1://价格排序
                    mListener.sortConfirm(1);
                    break;
                case 2://最新排序
                    mListener.sortConfirm(3);
                    break;
                case 3://销量排序
                    mListener.sortConfirm(4);
                    break;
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

        ViewHolder(View view) {
            // Must run before any field is used; initView builds the holder before the other init
            // steps touch the views.
            ButterKnife.bind(this, view);
        }

    }

    static class CategoryAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {

        CategoryAdapter(List<CategoryInfo> data) {
            super(R.layout.item_market_top_filter_category, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryInfo category) {
            // Shows market_filter_name rather than name, so a confirmed child's label appears on
            // its parent chip.
            helper.setText(R.id.tv_item_mtfc_name, DefaultUtil.getString(category.getMarket_filter_name()));
            // States 1 and 3 share the drop-down background that joins the chip to the open popup;
            // states 2 and 3 use the color_D72251 text; only state 2 gets the filled chip shape.
            if (category.getMarket_filter_status() == 0) {//处于未点击状态
                helper.setBackgroundRes(R.id.ll_item_mtfc_name, R.drawable.shape_cir_23_gray_solid)
                        .setBackgroundRes(R.id.fl_item_mtfc_bk, R.color.white)
                        .setTextColor(R.id.tv_item_mtfc_name, ContextCompat.getColor(mContext, R.color.color_99));
            } else if (category.getMarket_filter_status() == 1) {//处于点击状态但是无待处理数据
                helper.setBackgroundRes(R.id.ll_item_mtfc_name, R.drawable.shape_cir_23_gray_solid)
                        .setBackgroundRes(R.id.fl_item_mtfc_bk, R.drawable.shape_market_category_down)
                        .setTextColor(R.id.tv_item_mtfc_name, ContextCompat.getColor(mContext, R.color.color_99));
            } else if (category.getMarket_filter_status() == 3) {//处于已选中待确认状态
                helper.setBackgroundRes(R.id.ll_item_mtfc_name, R.drawable.shape_cir_23_gray_solid)
                        .setBackgroundRes(R.id.fl_item_mtfc_bk, R.drawable.shape_market_category_down)
                        .setTextColor(R.id.tv_item_mtfc_name, ContextCompat.getColor(mContext, R.color.color_D72251));
            } else {//处于已选中已确认状态
                helper.setBackgroundRes(R.id.ll_item_mtfc_name, R.drawable.shape_market_top_filter_category)
                        .setBackgroundRes(R.id.fl_item_mtfc_bk, R.color.white)
                        .setTextColor(R.id.tv_item_mtfc_name, ContextCompat.getColor(mContext, R.color.color_D72251));
            }
        }

    }

    /**
     * sortConfirm receives the codes from switchSort, categoryConfirm receives the chosen id and
     * the label now shown, and addressConfirm receives 0 when no province is chosen.
     */
    public interface Listener {
        void sortConfirm(int position);

        void categoryConfirm(int category_id, String market_filter_name);

        void addressConfirm(int ext_id, String ext_name);
    }

}
