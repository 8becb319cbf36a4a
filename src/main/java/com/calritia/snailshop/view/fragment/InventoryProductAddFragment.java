/*
 * Lets the user pick products to add to an inventory count. Product pages are fetched from NetApi,
 * filtered by category, keyword and inventory id. Refresh, search and category changes restart at
 * page 1, while load-more asks for the mCurrentPage that showProductList advanced. Taps and
 * select-all flip each ProductBean's selected flag and mirror it in the adapter's selection map,
 * and getCountChose then recomputes the counts label, the select-all state and the chosen ids.
 * Confirm posts those ids as JSON. On code 0 it posts RefreshInventoryProductEvent, opens
 * InventoryEditActivity with the inventory extras and finishes the host activity.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ScanCodeActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.customview.ClassFilterPopup;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.ProductsListBean;
import com.calritia.snailshop.event.RefreshInventoryProductEvent;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.view.activity.InventoryEditActivity;
import com.calritia.snailshop.view.adapter.InventoryProductAddAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.DialogHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class InventoryProductAddFragment extends BaseFragment implements ClassFilterPopup.SmallClassClickListener {

    /**
     * Bundle keys written by newInstance and read back in initView; INVENTORY_MARL carries the
     * inventory remark.
     */
    private static final String INVENTORY_ID = "INVENTORY_ID";
    private static final String INVENTORY_USER_ID = "INVENTORY_USER_ID";
    private static final String INVENTORY_NAME = "INVENTORY_NAME";
    private static final String INVENTORY_MARL = "INVENTORY_MARL";

    @BindView(R.id.ed_inventory_p_add_search)
    ClearEditText edInventoryPAddSearch;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.iv_inventory_p_add_arrow)
    ImageView ivInventoryPAddAllArrow;
    @BindView(R.id.iv_inventory_p_add_all_choose)
    ImageView ivInventoryPAddAllChoose;
    @BindView(R.id.tv_inventory_p_add_all_choose)
    TextView tvInventoryPAddAllChoose;
    @BindView(R.id.tv_inventory_p_add_count)
    TextView tvInventoryPAddCount;
    @BindView(R.id.rv_inventory_p_add_products)
    RecyclerView rvInventoryPAddProducts;
    @BindView(R.id.srl_inventory_p_add_refresh)
    SmartRefreshLayout srlInventoryPAddRefresh;
    private InventoryProductAddAdapter mAdapter;
    private ClassFilterPopup mFilterPopup;
    /**
     * Category filter sent with every list request; starts at 0, which is also what the "all"
     * choice sets.
     */
    private int mCategoryId;
    /**
     * Null until the first search input; refreshData sends an empty keyword as null.
     */
    private String mKeywords;
    /**
     * The same list is handed to the adapter, and item clicks index into it by adapter position,
     * so it must only be changed here and followed by a notify call.
     */
    private List<ProductBean> mList;
    /**
     * Matched against requestCode in onActivityResult to pick out the scanner's result.
     */
    private final int REQUEST_SCAN_CODE = 1;
    private Gson mGson = new Gson();
    /**
     * Next page to request: set back to 1 for any new query, and set to the server's current page
     * plus one after each non-final page.
     */
    private int mCurrentPage = 1;

    private int mInventoryId;

    private int mUserId;

    private String mInventoryName;

    private String mInventoryMark;


    /**
     * Packs the user id, inventory id, name and remark into the arguments so they survive fragment
     * re-creation; addProduct forwards them to InventoryEditActivity.
     */
    public static InventoryProductAddFragment newInstance(int userId, int inventoryId, String inventoryName, String inventoryMark) {
        InventoryProductAddFragment inventoryProductAddFragment = new InventoryProductAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INVENTORY_ID, inventoryId);
        bundle.putInt(INVENTORY_USER_ID, userId);
        bundle.putString(INVENTORY_NAME, inventoryName);
        bundle.putString(INVENTORY_MARL, inventoryMark);//盘点备注
        inventoryProductAddFragment.setArguments(bundle);

        return inventoryProductAddFragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_inventory_p_add;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: initView reads mInventoryId, which initRecycler uses for the first
        // request, and initEvent needs the adapter that initRecycler creates.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
    }


    private void initView() {
        mFilterPopup = new ClassFilterPopup(mActivity, ivInventoryPAddAllArrow);
        mFilterPopup.setSmallClassClickListener(this);

        Bundle bundle = getArguments();

        if (bundle != null) {

            // Missing ids fall back to 0; name and remark stay null when absent.
            mInventoryId = bundle.getInt(INVENTORY_ID, 0);

            mUserId = bundle.getInt(INVENTORY_USER_ID, 0);

            mInventoryName = bundle.getString(INVENTORY_NAME);

            mInventoryMark = bundle.getString(INVENTORY_MARL);//盘点备注
        }

    }

    /**
     * 初始化recyclerView
     */
    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new InventoryProductAddAdapter(mList);
        rvInventoryPAddProducts.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.bindToRecyclerView(rvInventoryPAddProducts);
        mAdapter.setEmptyView(R.layout.empty_view);

        // This dialog is dismissed in onComplete or onError of getProductList.
        DialogHelper.showProgressDialog(_mActivity);
        // First load: page 1, current category (0 at start), status 0 and no keyword.
        getProductList(mCategoryId, mCurrentPage, 0, mInventoryId, null);

    }

    private void initEvent() {
        srlInventoryPAddRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the page that showProductList already advanced; unlike refreshData, an
                // empty keyword is passed as is, not as null.
                getProductList(mCategoryId, mCurrentPage, 0, mInventoryId, mKeywords);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductBean bean = mList.get(position);
                // The flag lives on the bean itself, so the row, the select-all check and the
                // counts all read the same state.
                bean.setSelected(!bean.isSelected());

                if (bean.isSelected()) {
                    // Selections are stored in the adapter keyed by product id, so they stay there
                    // after mList is cleared by a new search or filter and keep counting in
                    // getCountChose.
                    mAdapter.addProduct(bean.getProduct_id(), bean);
                } else {
                    mAdapter.delProduct(bean.getProduct_id());
                }
                // Only this row is redrawn; the header state is updated separately below.
                mAdapter.notifyItemChanged(position);

                //更新头部全选功能
                getCountChose();
            }
        });

        //输入事件
        edInventoryPAddSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String keyword) {
                mKeywords = keyword;
                // A new keyword is a new query, so paging restarts and showProductList replaces
                // the list rather than appending.
                mCurrentPage = 1;

                // An empty search box sends no keyword (null), which clears the keyword filter.
                if (mKeywords.equals("")) {
                    getProductList(mCategoryId, mCurrentPage, 0, mInventoryId, null);
                } else {
                    getProductList(mCategoryId, mCurrentPage, 0, mInventoryId, mKeywords);
                }
            }
        });
    }

    /**
     * 重新加载数据
     */
    private void refreshData() {
        mCurrentPage = 1;
        // The label shows zero until the response arrives and showProductList recomputes it from
        // the adapter's selection map.
        tvInventoryPAddCount.setText("0 种商品；0 件库存");
        getProductList(mCategoryId, mCurrentPage, 0, mInventoryId, TextUtils.isEmpty(mKeywords) ? null : mKeywords);
    }

    /**
     * 筛选列表点击事件
     *
     * @param categoryId
     */
    @Override
    public void onSmallClassClick(int categoryId) {
        // Only the small-class choice closes the popup here; the big-class and "all" handlers
        // leave it open.
        mCategoryId = categoryId;
        refreshData();
        mFilterPopup.dismiss();
    }

    @Override
    public void onBigClassClick(int categoryId) {
        mCategoryId = categoryId;
        refreshData();
    }

    @Override
    public void onAllOnclick() {
        mCategoryId = 0;
        refreshData();
    }

    /**
     * 获取商品列表
     *
     * @param categoryId
     * @param currentPage
     * @param goodStatus
     */
    public void getProductList(int categoryId, int currentPage, int goodStatus, int inventoryId, String keywords) {
        // Integer.parseInt throws if CustomApp.shopId is not a decimal integer. Results return on
        // the main thread because the callbacks touch views.
        NetApi.getInstance()
                .getProductList(Integer.parseInt(CustomApp.shopId), categoryId, currentPage, goodStatus, inventoryId, keywords, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(mActivity) {
                    // The refresh and load-more spinners and the progress dialog are all stopped
                    // here, on completion or on error.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both spinners are stopped whatever started the request, since this same
                        // subscriber serves initial load, refresh, load-more and search.
                        srlInventoryPAddRefresh.finishRefresh();
                        srlInventoryPAddRefresh.finishLoadMore();
                        DialogHelper.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        srlInventoryPAddRefresh.finishRefresh();
                        srlInventoryPAddRefresh.finishLoadMore();
                        DialogHelper.dismissProgressDialog();
                    }

                    @Override
                    public void onNextWithCatchError(@io.reactivex.annotations.NonNull BaseBean bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.getCode() == 0) {
                            // The untyped data payload is turned into ProductsListBean by
                            // serialising it back to JSON and parsing it. A null payload becomes
                            // "null" and parses to null, which is skipped; non-zero codes are left
                            // to BaseSubscriber.
                            String data = mGson.toJson(bean.getData());
                            ProductsListBean productsBean = mGson.fromJson(data, ProductsListBean.class);
                            if (productsBean == null) {
                                return;
                            }
                            showProductList(productsBean);
                        }
                    }
                });
    }

    public void showProductList(ProductsListBean bean) {
        // Page 1 replaces the list; later pages are appended to it.
        if (mCurrentPage == 1) {
            mList.clear();
        }

        mList.addAll(bean.getProducts());
        mAdapter.notifyDataSetChanged();

        // Newly loaded items are unselected, so this turns the select-all check off after a
        // load-more unless every row is selected.
        getCountChose();

        // For example, pager 2 of 3 sets mCurrentPage to 3 and re-enables load-more, while 3 of 3
        // stops load-more and leaves mCurrentPage unchanged.
        if (bean.getPager().getCurrentPage() == bean.getPager().getPageCount()) {
            srlInventoryPAddRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlInventoryPAddRefresh.resetNoMoreData();
            mCurrentPage = bean.getPager().getCurrentPage() + 1;
        }
    }

    @OnClick({R.id.iv_inventory_p_add_scan, R.id.ll_inventory_p_add_filter,
            R.id.ll_inventory_p_add_all_choose, R.id.tv_inventory_p_add_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_inventory_p_add_scan:
                // 商品管理页扫码
                Intent intent1 = new Intent(mActivity, ScanCodeActivity.class);
                Bundle bundle1 = new Bundle();
                // The scanner gets the goodsManage extra, and its result comes back through
                // onActivityResult under REQUEST_SCAN_CODE.
                bundle1.putString("goodsManage", "goodsManage");
                intent1.putExtras(bundle1);
                startActivityForResult(intent1, REQUEST_SCAN_CODE);
                break;
            case R.id.ll_inventory_p_add_filter:
                if (mFilterPopup != null) {
                    mFilterPopup.showAsDropDown(vLine);
                }
                break;
            case R.id.ll_inventory_p_add_all_choose:
                changeChooseAll();
                break;
            case R.id.tv_inventory_p_add_confirm:
                // getCountChose both refreshes the header and returns the selected ids that are
                // sent.
                addInventoryProduct(mInventoryId, getCountChose());
                break;
            default:
                break;
        }
    }

    /**
     * 全选操作
     */
    private void changeChooseAll() {
        // Turning select-all off clears the whole adapter map, including products selected under
        // other searches or categories that are not in mList.
        if (ivInventoryPAddAllChoose.isSelected()) {
            tvInventoryPAddAllChoose.setText("全选");
            ivInventoryPAddAllChoose.setSelected(false);
            mAdapter.getmChooseProducts().clear();
        } else {
            tvInventoryPAddAllChoose.setText("取消全选");
            ivInventoryPAddAllChoose.setSelected(true);
        }

        // Turning it on selects only products loaded so far; pages loaded later arrive unselected.
        if (mList != null && mList.size() != 0) {
            for (ProductBean bean : mList) {
                bean.setSelected(ivInventoryPAddAllChoose.isSelected());
                if (ivInventoryPAddAllChoose.isSelected()) {
                    mAdapter.addProduct(bean.getProduct_id(), bean);
                }
            }
        }

        mAdapter.notifyDataSetChanged();

        getCountChose();
    }

    /**
     * 获取页面选择个数及库存并更改全选按钮状态
     */
    private List<Integer> getCountChose() {
        // Counts only map entries whose bean is still flagged. For example, two selected products
        // with stocks 5 and 3 give "2 种商品；8 件库存" and return both ids in ascending key order, since
        // SparseArray iterates that way.
        List<Integer> list = new ArrayList<>();
        SparseArray<ProductBean> chooseBeans = mAdapter.getmChooseProducts();
        int countBean = 0;
        int countStock = 0;

        if (chooseBeans != null && chooseBeans.size() != 0) {
            for (int i = 0; i < chooseBeans.size(); i++) {
                ProductBean bean = chooseBeans.valueAt(i);

                if (bean.isSelected()) {
                    countBean++;
                    countStock += bean.getStocks();
                    list.add(bean.getProduct_id());
                }
            }
        }

        // The select-all box is checked only when every loaded row is selected; an empty list
        // always shows it unchecked.
        if (mList != null && mList.size() != 0) {
            boolean isAllChoose = true;
            for (int i = 0; i < mList.size(); i++) {
                if (!mList.get(i).isSelected()) {
                    isAllChoose = false;
                    break;
                }
            }

            if (isAllChoose) {
                ivInventoryPAddAllChoose.setSelected(isAllChoose);
                tvInventoryPAddAllChoose.setText("取消全选");
            } else {
                ivInventoryPAddAllChoose.setSelected(false);
                tvInventoryPAddAllChoose.setText("全选");
            }
        } else {
            ivInventoryPAddAllChoose.setSelected(false);
            tvInventoryPAddAllChoose.setText("全选");
        }

        tvInventoryPAddCount.setText(countBean + " 种商品；" + countStock + " 件库存");

        return list;
    }

    /**
     * 添加商品到盘点单
     *
     * @param inventoryId
     * @param list
     */
    public void addInventoryProduct(int inventoryId, List<Integer> list) {
        // Nothing is sent with no selection; the user gets a toast instead.
        if (list.size() == 0) {
            ToasUtils.toastShort(mActivity, "请选择商品");
            return;
        }

        // Body is {"stocktaking_id": id, "shop_id": shop, "product_ids": [ids]}, sent as
        // application/json.
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "stocktaking_id", inventoryId);
        JsUtils.putObject(jsonObject, "shop_id", NumberUtils.stringToInt(CustomApp.shopId));
        JSONArray jsonArray = new JSONArray();
        for (Integer id : list) {
            jsonArray.put(id);
        }

        JsUtils.putObject(jsonObject, "product_ids", jsonArray);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
        NetApi.getInstance().addInventoryProducts(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(mActivity) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNextWithCatchError(@io.reactivex.annotations.NonNull BaseBean bean) {
                        super.onNextWithCatchError(bean);
                        // Only code 0 moves on to addProduct; failures are handled by
                        // BaseSubscriber and the page stays open.
                        if (bean.getCode() == 0) {
                            addProduct();
                        }
                    }
                });
    }


    public void addProduct() {
        // The event is posted before the host activity finishes, so other subscribers can reload
        // the inventory's products.
        EventBus.getDefault().post(new RefreshInventoryProductEvent());

        ToasUtils.toastShort(mActivity, "添加成功");

        Intent intent = new Intent(mActivity, InventoryEditActivity.class);
        intent.putExtra("inventoryId", mInventoryId);
        intent.putExtra("inventoryName", mInventoryName);
        intent.putExtra("inventoryMark", mInventoryMark);
        intent.putExtra("userId", mUserId);
        startActivity(intent);
        // Finishing the host activity means returning from the edit screen does not come back to
        // this picker.
        mActivity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent there is no code to read; resultCode itself is not checked.
        if (data == null) {
            return;
        }

        if (requestCode == REQUEST_SCAN_CODE) {
            String scanCode = data.getStringExtra("code");
            if (scanCode != null && !scanCode.equals("")) {
                // Setting the text notifies the search box's text watcher, so a scanned code is
                // handled like typed input.
                edInventoryPAddSearch.setText(scanCode);
            }
        }
    }
}
