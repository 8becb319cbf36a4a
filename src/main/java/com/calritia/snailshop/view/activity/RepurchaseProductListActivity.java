/*
 * Shows the list of repurchase products in one of two modes, chosen by the `is_choose` extra. In
 * manage mode there is a title bar, an add button and a delete action per row. In choose mode
 * there is a search bar, rows can be ticked, and a bottom bar returns the ticked products to the
 * caller. `init` reads the extras, builds the views, wires the events and requests page 1. The
 * presenter then answers through `showList`, `loadingDismiss`, `onDeleteSuccess` and
 * `onAddSuccess`. Ticked products live in `mChosenProducts`, keyed by product id and kept apart
 * from the page list `mList`, so a tick survives searching and reloading.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.contract.RepurchaseProductList;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.presenter.RepurchaseProductListPresenterImpl;
import com.calritia.snailshop.view.adapter.RepurchaseProductListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 回购商品列表
 */
public class RepurchaseProductListActivity extends BaseNewActivity implements RepurchaseProductList.RepurchaseProductListView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.title_search_root)
    LinearLayout titSearchRoot;
    @BindView(R.id.title_search)
    AppCompatEditText titleSearch;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.rvSimple)
    RecyclerView rv;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_rpp_num)
    TextView tvRppNum;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.ll_rpp_bottom)
    LinearLayout llRppBottom;
    /**
     * Request code for the product picker; `onActivityResult` matches on it to know that the
     * returned list holds products to add.
     */
    private final int REQ_CODE_PRODUCTS = 0;
    private boolean isChoose = false;
    /**
     * Keyed by product id, so the same product can appear only once no matter how many pages or
     * searches show it.
     */
    private SparseArray<ProductBean> mChosenProducts = new SparseArray<>();//已选商品
    private RepurchaseProductListAdapter mAdapter;
    private List<ProductBean> mList;
    private RepurchaseProductListPresenterImpl mPresenter;
    /**
     * Set on every row child click; `onDeleteSuccess` later removes the row at this index, so it
     * must still point at the row whose delete was confirmed.
     */
    private int mCurrentPosition = 0;
    /**
     * The next page to request: it is reset to 1 on a clean load and raised by `showList` only
     * when the pager reports more pages, e.g. after page 1 arrives with more to come it becomes 2,
     * and the next load-more asks for page 2.
     */
    private int mCurrentPage = 1;//当前页
    /**
     * When false, a load-more gesture only shows the no-more-data state and sends no request.
     */
    private boolean isHaveMoreData = true;
    /**
     * The search keyword; it stays null until the user types, and it is passed to the presenter as
     * it is.
     */
    private String kw;

    /**
     * @param chosenProducts 已选商品
     */
    public static void choose(Activity ctx, ArrayList<ProductBean> chosenProducts, int reqCode) {
        // Opens this screen in choose mode with the given products already ticked; the caller
        // receives the `products` list back with `reqCode` once the bottom bar is tapped.
        Intent intent = new Intent(ctx, RepurchaseProductListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_choose", true);
        bundle.putParcelableArrayList("product_list", chosenProducts);
        intent.putExtras(bundle);
        ctx.startActivityForResult(intent, reqCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_repurchase_product_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The presenter is attached before `getData` runs at the end of `init`, because every load
        // goes through it.
        mPresenter = new RepurchaseProductListPresenterImpl();
        mPresenter.attachView(this);

        // Without extras the screen opens in manage mode with nothing chosen.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isChoose = bundle.getBoolean("is_choose", false);

            //添加已选择的商品
            ArrayList<ProductBean> list = bundle.getParcelableArrayList("product_list");
            if (list != null) {
                for (ProductBean product : list) {
                    // If the incoming list holds the same product id twice, the later entry
                    // replaces the earlier one.
                    mChosenProducts.put(product.getProduct_id(), product);
                }
            }
        }

        // Order matters: `iniView` creates `mAdapter`, `initEvent` then registers listeners on it,
        // and only after that is the first page requested.
        iniView();
        initEvent();
        getData(true);
    }


    private void iniView() {
        mLoadingDialog = new LoadingDialog(this);
        // The loading dialog cannot be cancelled, so the user cannot dismiss it while a request is
        // running.
        mLoadingDialog.setCancelable(false);
        // Choose mode hides the normal title bar and shows the search bar instead; manage mode
        // does the reverse.
        rlIncludeTitle.setVisibility(isChoose ? View.GONE : View.VISIBLE);
        titSearchRoot.setVisibility(isChoose ? View.VISIBLE : View.GONE);
        if (isChoose) {
            titleSearch.setHint("搜索商品名称/条码");
        } else {
            ivTitleBack.setImageResource(R.drawable.ic_dark_back);
            titleName.setText("回购商品");
            titleRightImg.setVisibility(View.VISIBLE);
            titleRightImg.setImageResource(R.drawable.ic_add_dark);
        }
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(
                new HorizontalDividerItemDecoration
                        .Builder(mContext)
                        .marginResId(R.dimen.dp_20)
                        .sizeResId(R.dimen.dp_2)
                        .drawable(R.drawable.shape_dotted_line_cc)
                        .build()
        );
        mList = new ArrayList<>();
        mAdapter = new RepurchaseProductListAdapter(mList);
        mAdapter.bindToRecyclerView(rv);
        // The empty view differs by mode: manage mode uses a layout aimed at adding products.
        mAdapter.setEmptyView(isChoose ? R.layout.empty_view : R.layout.empty_view_repurchase_products_add);
        mAdapter.openLoadAnimation();
        mAdapter.setChoose(isChoose);
        // The bottom bar, which shows the chosen count and confirms the choice, appears only in
        // choose mode.
        llRppBottom.setVisibility(isChoose ? View.VISIBLE : View.GONE);
    }

    private void initEvent() {
        titleSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String s) {
                // Every search change restarts from page 1 with the new keyword.
                kw = s;
                getData(true);
            }
        });
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isHaveMoreData) {
                    getData(false);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        // The position is stored before the branch because the delete path needs it later, when
        // the presenter reports success.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mCurrentPosition = position;
            ProductBean product = mList.get(position);
            switch (view.getId()) {
                case R.id.cl_item_rpp_content:
                    // Tapping a row toggles its tick only in choose mode; in manage mode it does
                    // nothing.
                    if (!isChoose) return;
                    product.setSelected(!product.isSelected());
                    if (product.isSelected()) {
                        mChosenProducts.put(product.getProduct_id(), product);
                    } else {
                        mChosenProducts.delete(product.getProduct_id());
                    }
                    // The counter shows the size of the map, so it counts ticks on every page and
                    // in every search, not only on the rows now visible.
                    tvRppNum.setText(String.valueOf(mChosenProducts.size()));
                    mAdapter.notifyItemChanged(mCurrentPosition);
                    break;
                case R.id.tv_item_rpp_del:
                    mAdapter.notifyItemChanged(mCurrentPosition);
                    // The row is not removed here: the presenter deletes by
                    // `repurchase_product_id`, and the row leaves the list only in
                    // `onDeleteSuccess`.
                    new MaterialDialog.Builder(mContext).title(R.string.tips)
                            .content("是否确认删除")
                            .positiveText(R.string.confirm)
                            .negativeText(R.string.cancel)
                            .positiveColorRes(R.color.color_theme)
                            .negativeColorRes(R.color.color_theme)
                            .onPositive((dialog, which) -> mPresenter.delRepurchaseProduct(product.getRepurchase_product_id()))
                            .show();
                    break;
                default:
                    break;
            }
        });
    }


    private void getData(boolean clean) {
        // A clean load only resets the page; `showList` then sees page 1 and replaces the list
        // instead of appending to it.
        if (clean) mCurrentPage = 1;
        mPresenter.getRepurchaseProducts(kw, mCurrentPage);
    }


    @OnClick({R.id.ll_rpp_bottom, R.id.search_title_left, R.id.title_left, R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_rpp_bottom:
                // The bottom bar acts only in choose mode; the result list follows `SparseArray`
                // index order, which is ascending product id.
                if (isChoose) {
                    //返回选中的商品
                    ArrayList<ProductBean> products = new ArrayList<>();
                    for (int i = 0; i < mChosenProducts.size(); i++) {
                        products.add(mChosenProducts.valueAt(i));
                    }
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("products", products);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.search_title_left:
            // Both back buttons finish without setting a result, so the caller gets a cancelled
            // result.
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_img:
                //新增回购商品
                toChooseProducts();
                break;
        }
    }

    /**
     * 跳转到商品选择
     */
    private void toChooseProducts() {
        // Opens the product picker with `filter_repurchase_product` set; the picked products come
        // back through `onActivityResult` under `REQ_CODE_PRODUCTS`.
        Intent intent = new Intent(this, ProductChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("filter_repurchase_product", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_CODE_PRODUCTS);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, is ignored.
        if (data == null || resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQ_CODE_PRODUCTS:
                ArrayList<ProductBean> addProducts = data.getParcelableArrayListExtra("product_list");
                if (addProducts == null) return;
                // Only product ids go to the presenter; when the add succeeds, `onAddSuccess`
                // reloads from page 1.
                ArrayList<Integer> productIds = new ArrayList<>();
                for (ProductBean product : addProducts) {
                    productIds.add(product.getProduct_id());
                }
                mPresenter.addRepurchaseProducts(productIds);
                break;
        }
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String err) {
        // Both the load-more and the refresh indicators are stopped, whichever one started the
        // request; the `err` text is not shown.
        srl.finishLoadMore();
        srl.finishRefresh();
        mLoadingDialog.dismissLoadingSoon("");
    }

    @Override
    public void showList(List<ProductBean> list, Pager pager) {
        // A null list or pager is treated as an empty result and clears every row.
        if (list != null && pager != null) {
            isHaveMoreData = pager.isHaveMorePage();
            if (mCurrentPage == 1) {
                mList.clear();
            }
            // The page is advanced only when more pages exist, e.g. if page 3 is reported as the
            // last, `mCurrentPage` stays 3 and the next load-more stops without a request.
            if (isHaveMoreData) {
                mCurrentPage += 1;
                srl.resetNoMoreData();
            }
            mList.addAll(list);
        } else {
            mList.clear();
        }
        if (isChoose) {
            //选择状态下商品回显勾选
            for (ProductBean product : mList) {
                product.setSelected(mChosenProducts.get(product.getProduct_id()) != null);
            }
            tvRppNum.setText(String.valueOf(mChosenProducts.size()));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteSuccess() {
        // Removes the row at the last clicked position and drops it from the chosen map as well.
        ProductBean product = mList.get(mCurrentPosition);
        mChosenProducts.delete(product.getProduct_id());
        mList.remove(mCurrentPosition);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddSuccess() {
        // After products are added, the list is reloaded from page 1 so the new entries appear.
        getData(true);
    }
}
