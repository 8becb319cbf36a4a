/*
 * Lets the user reorder either the shop-window categories or the products of one category by
 * dragging rows, then saves the new order to the server. The "type" intent extra picks the mode
 * once: 1 builds the category list, any other non-zero value builds the product list, and the
 * fields of the other mode stay null. Fetched rows fill the list the adapter was built on, and a
 * finished drag marks the screen as changed. Leaving with a change pending asks through a
 * RemindDialog whether to save first. A successful save posts an SWSortRefresh event carrying the
 * mode and closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryBean;
import com.calritia.snailshop.bean.ShopWindowProductBean;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.adapter.SWSortCategoryAdapter;
import com.calritia.snailshop.view.adapter.SWSortProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 橱窗二级界面
 *
 */
public class SWSortDetailActivity extends BaseNewActivity implements RemindDialog.RemindDialogCallBack {
    /**
     * Mode read from the "type" extra (1 categories, 2 products, 0 closes the screen) and the
     * category whose products are listed, which is -1 when that extra is absent.
     */
    private int sortType, categoryId;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_sws_detail_list)
    RecyclerView rvSwsDetailList;

    /**
     * Shared by both fetches to turn the untyped response data into beans.
     */
    private Gson mGson;
    /**
     * Backing list of the category adapter; saveCategorySort sends this same list object, so the
     * order it holds is the order saved.
     */
    private List<CategoryBean> mCategoryList;
    /**
     * Backing list of the product adapter, replaced on page 1 and appended to on later pages;
     * saveProductSort sends this same list object.
     */
    private List<ShopWindowProductBean.ListBean> mProductList;
    private SWSortCategoryAdapter mCategoryAdapter;
    private SWSortProductAdapter mProductAdapter;

    /**
     * Values of the "type" extra that select the mode; saveSort acts only on these two.
     */
    private final int TYPE_CATEGORY = 1;
    private final int TYPE_PRODUCT = 2;
    /**
     * Page to request next; showProduct advances it from the server's pager, and while it is 1 a
     * result replaces the list instead of appending.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_swsort_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // initView runs first because it sets sortType, which initList and initEvent branch on,
        // and creates mGson before any response arrives; initList must precede initEvent, which
        // uses the product adapter it creates.
        initView();
        initList();
        initEvent();
    }

    private void initView() {
        sortType = getIntent().getIntExtra("type", 0);
        categoryId = getIntent().getIntExtra("categoryId", -1);
        // A missing "type" extra leaves 0, which matches neither mode, so the screen closes.
        if (sortType == 0) {
            finish();
            return;
        }
        tvTitle.setText(sortType == TYPE_CATEGORY ? "橱窗分类顺序" : "橱窗商品顺序");
        tvTitleRight.setText("保存");
        mGson = new Gson();
    }

    private void initEvent() {
        // Category mode has no paging and mProductAdapter is still null there, so the load-more
        // listener is attached only for products.
        if (sortType == TYPE_CATEGORY) {
            return;
        }

        mProductAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests mCurrentPage, which showProduct has already moved to the following
                // page.
                getMallProductList();
            }
        }, rvSwsDetailList);
    }

    private void initList() {
        // One tip view is inflated and used as the list footer in either mode; it has no parent
        // because addFooterView places it in the adapter's footer.
        View view = LayoutInflater.from(this).inflate(R.layout.item_sort_sw_tip, null);

        if (sortType == TYPE_CATEGORY) {
            // 橱窗分类排序
            mCategoryList = new ArrayList<>();
            mCategoryAdapter = new SWSortCategoryAdapter(mCategoryList);

            rvSwsDetailList.setLayoutManager(new LinearLayoutManager(this));
            rvSwsDetailList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(R.color.dark_gray).sizeResId(R.dimen.view_height).build());
            mCategoryAdapter.addFooterView(view);
            rvSwsDetailList.setAdapter(mCategoryAdapter);

            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mCategoryAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            itemTouchHelper.attachToRecyclerView(rvSwsDetailList);

            // Drag starts from a long press on the row's iv_item_sortsw_more view rather than
            // anywhere on the row.
            mCategoryAdapter.enableDragItem(itemTouchHelper, R.id.iv_item_sortsw_more, true);
            mCategoryAdapter.setOnItemDragListener(getOnItemDragListener());

            // The fetch starts only after the adapter is attached, since its response fills
            // mCategoryList and notifies mCategoryAdapter.
            getMallCategoryList();

        } else {
            // 橱窗商品排序
            mProductList = new ArrayList<>();
            mProductAdapter = new SWSortProductAdapter(mProductList);

            rvSwsDetailList.setLayoutManager(new LinearLayoutManager(this));
            rvSwsDetailList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(R.color.dark_gray).sizeResId(R.dimen.view_height).build());
            mProductAdapter.addFooterView(view);
            rvSwsDetailList.setAdapter(mProductAdapter);

            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mProductAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            itemTouchHelper.attachToRecyclerView(rvSwsDetailList);

            mProductAdapter.enableDragItem(itemTouchHelper, R.id.iv_item_sortsw_more, true);
            mProductAdapter.setOnItemDragListener(getOnItemDragListener());

            // First load; mCurrentPage is still 1, so the result replaces the list.
            getMallProductList();
        }
    }

    /**
     * 获取拖拽监听
     *
     * @return OnItemDragListener
     */
    private OnItemDragListener getOnItemDragListener() {
        // Both modes share this listener; only the end of a drag matters, and it marks a change
        // even if the row is dropped back where it started.
        return new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                isChange = true;
            }
        };
    }


    /**
     * 获取商城分类列表
     */
    public void getMallCategoryList() {
        // Integer.parseInt throws NumberFormatException here if CustomApp.shopId is not a number,
        // before any request starts.
        NetApi.getInstance().getMallCategoryList(Integer.parseInt(CustomApp.shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);

                        // Only code 0 updates the list; any other code leaves it as it was.
                        if (baseBean.getCode() == 0) {
                            // getData() is serialized back to JSON and re-parsed with a TypeToken,
                            // turning the untyped payload into a List<CategoryBean>.
                            String json = mGson.toJson(baseBean.getData());
                            Type listType = new TypeToken<List<CategoryBean>>() {
                            }.getType();
                            List<CategoryBean> categoryList = mGson.fromJson(json, listType);
                            // Clearing first keeps the list equal to the server's latest order
                            // instead of piling up repeats on a refetch.
                            mCategoryList.clear();
                            mCategoryList.addAll(categoryList);
                            mCategoryAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 商城商品列表
     */
    public void getMallProductList() {
        NetApi.getInstance().getMallProductList(Integer.parseInt(CustomApp.shopId), categoryId, 1, mCurrentPage, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 失败调用
                        mProductAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // 成功调用
                        mProductAdapter.loadMoreComplete();
                        // The load was already ended above, so after a non-zero code scrolling can
                        // request the same page again.
                        if (baseBean.getCode() == 0) {
                            String json = mGson.toJson(baseBean.getData());
                            ShopWindowProductBean productBean = mGson.fromJson(json, ShopWindowProductBean.class);
                            showProduct(productBean);
                        }
                    }
                });
    }

    /**
     * Page 1 replaces the list and later pages append; the pager then decides whether another page
     * may be loaded.
     */
    public void showProduct(ShopWindowProductBean productBean) {
        if (mCurrentPage == 1) mProductList.clear();
        mProductList.addAll(productBean.getList());
        mProductAdapter.notifyDataSetChanged();

        ShopWindowProductBean.PagerBean pager = productBean.getPager();
        // Without a pager both the load-more state and mCurrentPage stay as they were.
        if (pager == null) return;
        //当满足count >= 2且currentPage< count时，允许上拉加载
        if (pager.getPageCount() == 1 || pager.getCurrentPage() >= pager.getPageCount()) {
            // Example: pageCount 1, or currentPage 3 with pageCount 3, stops paging; pageCount 0
            // also lands here because any currentPage of 0 or more is at least 0.
            mProductAdapter.setEnableLoadMore(false);
        } else {
            // Example: currentPage 1 of pageCount 3 sets mCurrentPage to 2 and re-enables
            // load-more, so the next scroll fetches page 2 and appends it.
            mCurrentPage = pager.getCurrentPage() + 1;
            mProductAdapter.setEnableLoadMore(true);
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                isChangeFinish();
                break;
            case R.id.tv_title_right:
                // The save button stays disabled until the save call completes or fails, so a
                // second tap cannot send another request meanwhile.
                tvTitleRight.setEnabled(false);
                saveSort();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // System back goes through the same unsaved-change check as the title bar's back view.
        isChangeFinish();
    }

    /**
     * Set true when a drag ends; decides whether leaving shows the save prompt or closes at once.
     */
    private boolean isChange;

    private void isChangeFinish() {
        if (isChange) {
            // The "change" tag is handed back to cancelCallBack and entryCallBack, which act only
            // on that tag.
            new RemindDialog(this, "change")
                    .setTitle("温馨提示")
                    .setMid("您的排序改动尚未保存，是否立即保存？")
                    .setEntryColor(R.color.white_background)
                    .setCancelColor(R.color.white_background)
                    .setTv_entry_dialog_text("保存并返回")
                    .setTv_cancel_dialog_text("返回")
                    .setCallBack(this)
                    .showDialog();
        } else {
            finish();
        }
    }

    @Override
    public void cancelCallBack(String remindType) {
        switch (remindType) {
            case "change":
                // Leaving without saving drops the dragged order.
                finish();
                break;
        }
    }

    @Override
    public void entryCallBack(String remindType) {
        switch (remindType) {
            case "change":
                // The screen closes only if this save succeeds; on failure it stays open with the
                // new order.
                saveSort();
                break;
        }
    }

    /**
     * 保存排序
     */
    private void saveSort() {
        // A sortType other than 1 or 2 sends nothing.
        if (sortType == TYPE_CATEGORY) {
            saveCategorySort();
        } else if (sortType == TYPE_PRODUCT) {
            saveProductSort();
        }
    }

    /**
     * 保存分类排序
     */
    private void saveCategorySort() {
        NetApi.getInstance().saveCategorySort(Integer.parseInt(CustomApp.shopId), mCategoryList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onComplete() {
                        // onComplete and onError both re-enable the save button that onViewClicked
                        // disabled.
                        tvTitleRight.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showSingleLongToast("排序保存失败，请重试");
                        tvTitleRight.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        // A category save succeeds only when code is 0 and the data reads
                        // "success"; anything else shows the server message and keeps the screen
                        // open.
                        if (baseBean.getCode() == 0 && "success".equals(baseBean.getData().toString())) {
                            ToastUtils.showSingleLongToast("排序成功");
                            EventBus.getDefault().post(new EventTags.SWSortRefresh(TYPE_CATEGORY));
                            finish();
                        } else {
                            ToastUtils.showSingleLongToast(baseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 保存商品排序
     */
    private void saveProductSort() {
        NetApi.getInstance().saveProductSort(Integer.parseInt(CustomApp.shopId), mProductList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onComplete() {
                        tvTitleRight.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showSingleLongToast("排序保存失败，请重试");
                        tvTitleRight.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        // A product save needs only code 0, unlike the category save, which also
                        // checks the data.
                        if (baseBean.getCode() == 0) {
                            ToastUtils.showSingleLongToast("排序成功");
                            EventBus.getDefault().post(new EventTags.SWSortRefresh(TYPE_PRODUCT));
                            finish();
                        } else {
                            ToastUtils.showSingleLongToast(baseBean.getMessage());
                        }
                    }
                });
    }

}
