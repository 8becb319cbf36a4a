/*
 * Lets the user pick product subcategories and add all their stock to an inventory count. On init
 * it reads the count's ids and text from the arguments, sets up two lists, and loads the shop's
 * categories from the server. Picking a category on the left fills the right list with its
 * subcategories, with a "select all" row inserted at index 0. Every change of selection runs
 * getCountChose, which syncs that header row, sums the chosen products into the count label and
 * returns the chosen ids. Confirm posts those ids, then refreshes the product list through
 * EventBus and returns to the edit screen.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.ProductCategoryBean;
import com.calritia.snailshop.event.RefreshInventoryProductEvent;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.view.activity.InventoryEditActivity;
import com.calritia.snailshop.view.adapter.InventoryCategoryCAdapter;
import com.calritia.snailshop.view.adapter.InventoryCategorySCAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class InventoryCategoryAddFragment extends BaseFragment {

    /**
     * Argument keys used by newInstance and read back in init; INVENTORY_MARL carries the
     * inventory mark.
     */
    private static final String INVENTORY_ID = "INVENTORY_ID";
    private static final String INVENTORY_USER_ID = "INVENTORY_USER_ID";
    private static final String INVENTORY_NAME = "INVENTORY_NAME";
    private static final String INVENTORY_MARL = "INVENTORY_MARL";

    @BindView(R.id.tv_inventory_c_add_count)
    TextView tvInventoryCAddCount;
    @BindView(R.id.rv_inventory_c_add_category)
    RecyclerView rvInventoryCAddCategory;
    @BindView(R.id.rv_inventory_c_add_products)
    RecyclerView rvInventoryCAddProducts;
    @BindView(R.id.srl_inventory_c_add_refresh)
    SmartRefreshLayout srlInventoryCAddRefresh;
    private int mInventoryId;
    private int mUserId;
    private String mInventoryName;
    private String mInventoryMark;
    private Gson mGson = new Gson();
    /**
     * Both lists are the same instances passed to their adapters, so they are always changed in
     * place with clear/addAll and followed by a notify call rather than replaced.
     */
    private List<ProductCategoryBean> mCategoryList;
    private InventoryCategoryCAdapter mCategoryAdapter;
    private List<ProductCategoryBean.ListBean> mSmallCategoryList;
    private InventoryCategorySCAdapter mSmallCategoryAdapter;
    /**
     * Category id in effect when a "select all" row is built; showCategory sets it to the first
     * category before creating those rows, and item clicks update it.
     */
    private int mCategoryId;


    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_inventory_c_add;
    }

    /**
     * Stores the four values in the arguments Bundle so they survive fragment recreation; init
     * reads them back.
     */
    public static InventoryCategoryAddFragment newInstance(//
                                                           int userId,//
                                                           int inventoryId,//
                                                           String inventoryName,
                                                           String inventoryMark) {
        InventoryCategoryAddFragment fragment = new InventoryCategoryAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INVENTORY_ID, inventoryId);
        bundle.putInt(INVENTORY_USER_ID, userId);
        bundle.putString(INVENTORY_NAME, inventoryName);
        bundle.putString(INVENTORY_MARL, inventoryMark);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the ids stay 0 and the name and mark stay null, and those values are
        // later sent to the edit screen as they are.
        if (arguments != null) {
            mInventoryId = arguments.getInt(INVENTORY_ID, 0);
            mUserId = arguments.getInt(INVENTORY_USER_ID, 0);
            mInventoryName = arguments.getString(INVENTORY_NAME);
            mInventoryMark = arguments.getString(INVENTORY_MARL);
        }
        // Order matters: adapters must exist before listeners are attached to them, and both must
        // exist before the network result calls showCategory.
        initRecycler();
        initEvent();
        initData();
    }

    private void initRecycler() {
        mCategoryList = new ArrayList<>();
        mCategoryAdapter = new InventoryCategoryCAdapter(mCategoryList);
        rvInventoryCAddCategory.setLayoutManager(new LinearLayoutManager(mActivity));
        rvInventoryCAddCategory.addItemDecoration(//
                new HorizontalDividerItemDecoration.Builder(mActivity)//
                        .color(getResources().getColor(R.color.dark_gray))//
                        .sizeResId(R.dimen.view_height)//
                        .showLastDivider()//
                        .build());
        mCategoryAdapter.bindToRecyclerView(rvInventoryCAddCategory);

        mSmallCategoryList = new ArrayList<>();
        mSmallCategoryAdapter = new InventoryCategorySCAdapter(mSmallCategoryList);
        rvInventoryCAddProducts.setLayoutManager(new LinearLayoutManager(mActivity));
        rvInventoryCAddProducts.addItemDecoration(//
                new HorizontalDividerItemDecoration.Builder(mActivity)//
                        .color(getResources().getColor(R.color.dark_gray))//
                        .sizeResId(R.dimen.view_height)//
                        .marginResId(R.dimen.margin_Twenty, R.dimen.margin_Twenty)//
                        .showLastDivider()//
                        .build());
        mSmallCategoryAdapter.bindToRecyclerView(rvInventoryCAddProducts);
    }

    private void initEvent() {
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the tapped category; notifyDataSetChanged redraws all rows so the
                // previous highlight is cleared too.
                mCategoryAdapter.setChosePosition(position);
                mCategoryAdapter.notifyDataSetChanged();
                mCategoryId = mCategoryList.get(position).getCategory_id();
                showSmallCategory(mCategoryList.get(position).getList());
            }
        });

        mSmallCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 is always the "select all" row inserted by showCategory, so it toggles the
                // whole list instead of a single subcategory.
                if (position == 0) {
                    changeChooseAll();
                } else {
                    ProductCategoryBean.ListBean listBean = mSmallCategoryList.get(position);
                    listBean.setChoosed(!listBean.isChoosed());
                    mSmallCategoryAdapter.notifyItemChanged(position);
                    getCountChose();
                }
            }
        });

        // Both pull-to-refresh and load-more are turned off; the layout here only wraps the lists.
        srlInventoryCAddRefresh.setEnableLoadMore(false);
        srlInventoryCAddRefresh.setEnableRefresh(false);
    }

    private void initData() {
        getCategory();
    }

    public void getCategory() {
        // Integer.parseInt throws NumberFormatException if CustomApp.shopId is null or not
        // numeric.
        NetApi.getInstance()//
                .getCategory(//
                        Integer.parseInt(CustomApp.shopId), //
                        1)//
                .subscribeOn(Schedulers.io())//
                .observeOn(AndroidSchedulers.mainThread())//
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
                    public void onNextWithCatchError(BaseBean bean) {
                        super.onNextWithCatchError(bean);
                        // Only code 0 fills the lists; any other code leaves them as they were,
                        // apart from whatever the base subscriber does.
                        if (bean.getCode() == 0) {
                            // The untyped data is serialised back to JSON and parsed with a
                            // TypeToken so Gson produces a typed List<ProductCategoryBean>.
                            String resultStr = mGson.toJson(bean.getData());
                            Type type = new TypeToken<List<ProductCategoryBean>>() {
                            }.getType();
                            List<ProductCategoryBean> list = mGson.fromJson(resultStr, type);
                            showCategory(list);
                        }
                    }
                });
    }

    private void showCategory(List<ProductCategoryBean> list) {
        if (list == null) {
            return;
        }

        if (list.size() > 0) {
            // Set before the loop because getBigCategory reads mCategoryId, so every header row
            // built here carries the first category's id; getCountChose skips index 0, so that id
            // is never sent.
            mCategoryId = list.get(0).getCategory_id();
            // 添加全选
            for (ProductCategoryBean productCategoryBean : list) {
                // A category with no subcategories gets an empty list so the header row can still
                // be inserted and row 0 always exists.
                if (productCategoryBean.getList() == null) {
                    productCategoryBean.setList(new ArrayList<>());
                }
                productCategoryBean.getList().add(0, getBigCategory());
            }
            showSmallCategory(list.get(0).getList());
        }

        // For an empty result the category list is emptied, but the subcategory list keeps its
        // previous contents.
        mCategoryList.clear();
        mCategoryList.addAll(list);
        mCategoryAdapter.setChosePosition(0);
        mCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the right-hand list, then getCountChose recomputes the header state and the count
     * label for the new rows.
     */
    private void showSmallCategory(List<ProductCategoryBean.ListBean> list) {
        mSmallCategoryList.clear();
        mSmallCategoryList.addAll(list);
        mSmallCategoryAdapter.notifyDataSetChanged();

        getCountChose();
    }

    /**
     * Builds the "select all" row shown at index 0 of each subcategory list.
     */
    private ProductCategoryBean.ListBean getBigCategory() {
        ProductCategoryBean.ListBean listBean = new ProductCategoryBean.ListBean();
        listBean.setName("全选");
        listBean.setCategory_id(mCategoryId);
        return listBean;
    }

    private void changeChooseAll() {
        // Flips the header first; the loop below then sets every row, header included, to that
        // same new state.
        boolean isChecked = mSmallCategoryList.get(0).isChoosed();
        mSmallCategoryList.get(0).setChoosed(!isChecked);

        if (mSmallCategoryList == null || mSmallCategoryList.size() == 0) {
            return;
        }

        for (ProductCategoryBean.ListBean listBean : mSmallCategoryList) {
            listBean.setChoosed(!isChecked);
        }

        mSmallCategoryAdapter.notifyDataSetChanged();

        // getCountChose then confirms the header: with one or more subcategories all chosen it
        // stays chosen.
        getCountChose();
    }

    /**
     * Returns the category ids of the chosen subcategories and, as side effects, updates the
     * header row and the count label. An empty list returns early and leaves the label unchanged.
     */
    private List<Integer> getCountChose() {
        List<Integer> integerList = new ArrayList<>();

        if (mSmallCategoryList == null || mSmallCategoryList.size() == 0) {
            return integerList;
        }
        boolean isSelectAll = true;
        int counts = 0;
        // Starts at 1 to skip the header row, which is derived from the others rather than
        // counted.
        for (int i = 1; i < mSmallCategoryList.size(); i++) {
            ProductCategoryBean.ListBean listBean = mSmallCategoryList.get(i);
            if (listBean.isChoosed()) {
                counts += listBean.getProducts_num();
                integerList.add(listBean.getCategory_id());
            } else {
                isSelectAll = false;
            }
        }

        // The header is chosen only if no subcategory is unchosen; with just the header present
        // the loop does not run, so it is marked chosen and the count is 0.
        if (isSelectAll) {
            mSmallCategoryList.get(0).setChoosed(true);
        } else {
            mSmallCategoryList.get(0).setChoosed(false);
        }
        mSmallCategoryAdapter.notifyItemChanged(0);

        // For example, chosen subcategories with 3 and 5 products show "8 件库存".
        tvInventoryCAddCount.setText(counts + " 件库存");

        return integerList;
    }

    @OnClick(R.id.tv_inventory_c_add_confirm)
    public void onViewClicked() {
        // getCountChose is run again so the ids sent match the current checkboxes and the label is
        // refreshed.
        addInventoryProduct(mInventoryId, getCountChose());
    }

    private void addInventoryProduct(int inventoryId, List<Integer> integerList) {
        // With nothing chosen no request is made; the user is only shown a toast.
        if (integerList.size() == 0) {
            ToasUtils.toastShort(mActivity, "请选择商品");
            return;
        }
        // Body shape: {"stocktaking_id": id, "shop_id": shop, "category_ids": [ids...]}.
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "stocktaking_id", inventoryId);
        JsUtils.putObject(jsonObject, "shop_id", NumberUtils.stringToInt(CustomApp.shopId));

        JSONArray jsonArray = new JSONArray();
        for (Integer i : integerList) {
            jsonArray.put(i);
        }

        JsUtils.putObject(jsonObject, "category_ids", jsonArray);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        NetApi.getInstance()//
                .addInventoryProducts(requestBody)//
                .subscribeOn(Schedulers.io())//
                .observeOn(AndroidSchedulers.mainThread())//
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
                    public void onNextWithCatchError(BaseBean bean) {
                        super.onNextWithCatchError(bean);
                        // Only code 0 leads on to the refresh and navigation; other codes leave
                        // the user on this screen.
                        if (bean.getCode() == 0) {
                            addProduct();
                        }
                    }
                });
    }

    /**
     * Posts the refresh event first so listeners update the product list, then opens the edit
     * screen with the same ids and text this fragment received, and finishes the host activity so
     * back does not return here.
     */
    public void addProduct() {
        // 刷新商品列表
        EventBus.getDefault().post(new RefreshInventoryProductEvent());

        ToasUtils.toastShort(mActivity, "添加成功");

        // 回到盘点编辑页面
        Intent intent = new Intent(mActivity, InventoryEditActivity.class);
        intent.putExtra("inventoryId", mInventoryId);
        intent.putExtra("inventoryName", mInventoryName);
        intent.putExtra("inventoryMark", mInventoryMark);
        intent.putExtra("userId", mUserId);
        startActivity(intent);
        mActivity.finish();
    }
}
