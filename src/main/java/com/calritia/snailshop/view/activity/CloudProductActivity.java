/*
 * Lets a user browse a brand's cloud product catalogue by category and keyword, then either pick
 * several products to send to a storage screen or, in update mode, pick one cloud product to link
 * to an existing product. On start it reads the intent extras and loads the categories, and
 * selecting the first category triggers a paged product fetch. Category clicks, pull-to-refresh,
 * searches and a finished storage step all restart from page 1 and bump a sequence number, so
 * responses to older requests are dropped. The selection lives in the product adapter, and
 * checkAll keeps the select-all toggle and the count label in step with it after every change.
 * Results from the scan, update and storage screens come back through onActivityResult.
 */
package com.calritia.snailshop.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ScanCodeActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CloudCategoryInfo;
import com.calritia.snailshop.bean.CloudProductInfo;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.CloudCategoryAdapter;
import com.calritia.snailshop.view.adapter.CloudProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CloudProductActivity extends BaseNewActivity {

    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.ed_cloud_product_search)
    ClearEditText edCloudProductSearch;
    @BindView(R.id.tl_cloud_product_small_category)
    TabLayout tlCloudProductSmallCategory;
    @BindView(R.id.rv_cloud_product_big_category)
    RecyclerView rvCloudProductBigCategory;
    @BindView(R.id.rv_cloud_product_products)
    RecyclerView rvCloudProductProducts;
    @BindView(R.id.srl_cloud_product_refresh)
    SmartRefreshLayout srlCloudProductRefresh;
    @BindView(R.id.ll_cloud_product_choose_all)
    LinearLayout llCloudProductChooseAll;
    @BindView(R.id.ll_cloud_product_bottom)
    LinearLayout llCloudProductBottom;
    @BindView(R.id.tv_cloud_product_confirm)
    TextView tvCloudProductConfirm;

    /**
     * Request codes tell onActivityResult which screen returned. REQ_CODE_UPDATE is used both by
     * the update screen and by the detail screen, so an OK result from either ends this screen.
     */
    private final int REQ_CODE_SCAN = 0;
    private final int REQ_CODE_UPDATE = 1;
    private final int REQ_CODE_STORAGE = 2;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.fl_cloud_product_choose_all)
    FrameLayout flCloudProductChooseAll;
    @BindView(R.id.tv_cloud_product_choose_all)
    TextView tvCloudProductChooseAll;
    @BindView(R.id.tv_cloud_product_count)
    TextView tvCloudProductCount;

    private List<CloudCategoryInfo> mCategorys;
    private CloudCategoryAdapter mCAdapter;

    private List<ProductBean> mProducts;
    private CloudProductAdapter mPAdapter;

    /**
     * Together with mCategoryId and mKeywords this forms the filter that getProducts sends. It
     * defaults to 0 when the intent has no "brand_id".
     */
    private int mBrandId;
    private int mCategoryId;
    private String mKeywords;
    /**
     * Next page to request. refreshProduct resets it to 1, and setProducts only advances it when
     * the pager reports more pages, e.g. currentPage 2 with more pages gives 3.
     */
    private int mPage = 1;
    // Bumped on every reset so responses to requests sent before it are ignored.
    private int mRequestSeq;

    /**
     * In update mode the multi-select bar is hidden and picking a product links it to mProduct
     * instead of adding it to a selection.
     */
    private boolean mIsUpdateCloud;//是否是云端更新商品
    //需要更新商品的商品ID和分类ID
    private ProductBean mProduct;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cloud_product;
    }

    /**
     * initView must run before initRecycler, because setIsUpdate reads mIsUpdateCloud, which
     * initView reads from the intent. initRecycler must run before initData, because the category
     * response fills mCategorys and the adapters created there.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        String brandName = getIntent().getStringExtra("brand_name");
        mBrandId = getIntent().getIntExtra("brand_id", 0);
        mIsUpdateCloud = getIntent().getBooleanExtra("isCloud", false);
        mProduct = getIntent().getParcelableExtra("product");
        titleName.setText(DefaultUtil.getString(brandName, "云端添加商品"));
        // Only one cloud product is linked in update mode, so the select-all strip and the confirm
        // bar have no use.
        if(mIsUpdateCloud){
            llCloudProductChooseAll.setVisibility(View.GONE);
            llCloudProductBottom.setVisibility(View.GONE);
        }
    }

    private void initRecycler(){
        mCategorys = new ArrayList<>();
        mCAdapter = new CloudCategoryAdapter(mCategorys);
        rvCloudProductBigCategory.setLayoutManager(new LinearLayoutManager(this));
        mCAdapter.bindToRecyclerView(rvCloudProductBigCategory);

        mProducts = new ArrayList<>();
        mPAdapter = new CloudProductAdapter(mProducts);
        mPAdapter.setIsUpdate(mIsUpdateCloud);
        rvCloudProductProducts.setLayoutManager(new LinearLayoutManager(this));
        mPAdapter.bindToRecyclerView(rvCloudProductProducts);
        // Shown whenever mProducts is empty, including after a search with no hits.
        mPAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent(){
        // Load-more requests whatever mPage the last response left. Refresh starts over from page
        // 1.
        srlCloudProductRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getProducts();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshProduct();
            }
        });

        mCAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                categoryClick(position);
            }
        });

        // Each search input replaces the keyword and restarts paging. A scanned code written into
        // this field by onActivityResult reaches this watcher too.
        edCloudProductSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String key) {
                super.searchInput(key);
                mKeywords = key;
                refreshProduct();
            }
        });

        // Selection is toggled for the product itself. checkAll then updates the toggle and the
        // count before the list is redrawn.
        mPAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.fl_item_cloud_product_choose){
                    if(mPAdapter.isSelected(mProducts.get(position))){
                        mPAdapter.removeSelected(mProducts.get(position));
                    }else{
                        mPAdapter.addSelected(mProducts.get(position));
                    }
                    checkAll();
                    mPAdapter.notifyDataSetChanged();
                }else if(view.getId() == R.id.tv_item_cloud_product_upadate){
                    toUpdateProduct(mProducts.get(position));
                }
            }
        });

        mPAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toProductDetail(mProducts.get(position));
            }
        });
    }

    private void initData(){
        getCategory();
    }

    /**
     * Fetched on the io scheduler and delivered on the main thread, bound to this activity's
     * lifecycle. Only a successful response with non-null data is shown.
     */
    public void getCategory(){
        NetApi.getInstance().moduleOne().getCloudCategory(mBrandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<CloudCategoryInfo>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CloudCategoryInfo>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        if(!listBaseEntity.isError() && listBaseEntity.getData() != null){
                            showBigCategory(listBaseEntity.getData());
                        }
                    }
                });
    }

    private void showBigCategory(List<CloudCategoryInfo> categorys){
        // An empty category list leaves the current categories and products as they are, and no
        // product request is sent.
        if(categorys == null || categorys.isEmpty()){
            return;
        }
        mCategorys.clear();
        mCategorys.addAll(categorys);
        // Selecting the first category right away is what starts the first product load.
        categoryClick(0);
    }

    /**
     * The position indexes mCategorys, so it must be within the current list. The highlight is
     * updated before the new category id is used for the query.
     */
    private void categoryClick(int position){
        mCAdapter.setmSelectedPosition(position);
        mCAdapter.notifyDataSetChanged();
        mCategoryId = mCategorys.get(position).getId();
        refreshProduct();
    }

    private void refreshProduct(){
        // mPage is reset before the fetch so setProducts treats the response as a first page and
        // replaces the list.
        mPage = 1;
        // Example: typing "a" sends a request with sequence 1, and typing "ab" sends one with
        // sequence 2. If the "a" response arrives late, 1 != 2, so it is ignored.
        mRequestSeq++;
        getProducts();
    }

    public void getProducts(){
        // Captured when the request is sent and compared with the current value when the response
        // arrives.
        final int requestSeq = mRequestSeq;
        NetApi.getInstance().moduleOne().getCloudProductList(mCategoryId, mBrandId, mKeywords, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlCloudProductRefresh.finishLoadMore();
                        srlCloudProductRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CloudProductInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CloudProductInfo> cloudProductInfoBaseEntity) {
                        super.onNextWithCatchError(cloudProductInfoBaseEntity);
                        if(requestSeq == mRequestSeq && !cloudProductInfoBaseEntity.isError() && cloudProductInfoBaseEntity.getData() != null) {
                            setProducts(cloudProductInfoBaseEntity.getData().getList(), cloudProductInfoBaseEntity.getData().getPager());
                        }
                    }
                });
    }

    /**
     * mPage still holds the page that was requested here, because it only advances further down.
     * Page 1 replaces the list and later pages append to it.
     */
    private void setProducts(List<ProductBean> list, Pager pager){
        if(mPage == 1) {
            mProducts.clear();
        }

        if(list != null){
            mProducts.addAll(list);
        }
        mPAdapter.notifyDataSetChanged();

        // Scrolls to the top only for a fresh first page that has items.
        if(mPage == 1 && mProducts.size() > 0){
            rvCloudProductProducts.smoothScrollToPosition(0);
        }

        // Example: currentPage 1 with more pages re-enables load-more and sets mPage to 2. A
        // missing pager or the last page shows the no-more-data footer and leaves mPage unchanged.
        if(pager != null){
            if (pager.isHaveMorePage()) {
                srlCloudProductRefresh.resetNoMoreData();
                mPage = pager.getCurrentPage() + 1;
            } else {
                srlCloudProductRefresh.finishLoadMoreWithNoMoreData();
            }
        }else{
            srlCloudProductRefresh.finishLoadMoreWithNoMoreData();
        }
        // Newly appended rows start unselected, so the select-all state is recomputed after every
        // load.
        checkAll();
    }

    /**
     * Dispatches clicks on the bound views by id. Confirm is refused while the adapter's selection
     * is empty.
     */
    @OnClick({2131366978, 2131366987, 2131362778, 2131362777, 2131367561})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left://返回
                finishIsOpenHome();
                break;
            case R.id.fl_cloud_product_choose_all://全选
                chooseAll();
                break;
            case R.id.fl_cloud_product_scan://扫描
                toScan();
                break;
            case R.id.tv_cloud_product_confirm://确认添加商品
                if(mPAdapter.getmSelected().size() == 0){
                    showMsg("请选择商品后添加");
                    return;
                }
                toStorage();
                break;
        }
    }

    private void toScan() {
        // Asks for the camera with an interceptor that explains the purpose. The scanner opens
        // only when every requested permission is granted, and its code comes back under
        // REQ_CODE_SCAN.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .interceptor(new SnailPermissionInterceptor("相机权限", "用于扫码确认商品信息，会员信息，识别二维码"))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(mContext, ScanCodeActivity.class);
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);
                            startActivityForResult(intent,REQ_CODE_SCAN);
                        } else {
                            showMsg("请到设置中打开相机权限后重试");
                        }
                    }
                });
    }

    /**
     * When the toggle is on, only the currently loaded products are deselected; selected products
     * not in mProducts stay selected. With an empty list nothing is added and only the label is
     * refreshed.
     */
    private void chooseAll(){
        if(flCloudProductChooseAll.isSelected()){
            for(ProductBean product : mProducts){
                mPAdapter.removeSelected(product);
            }
            mPAdapter.notifyDataSetChanged();
            checkAll();
            return;
        }
        if(mProducts.size() == 0){
            checkAll();
            return;
        }
        for(ProductBean product : mProducts){
            mPAdapter.addSelected(product);
        }
        mPAdapter.notifyDataSetChanged();
        checkAll();
    }

    /**
     * The toggle is on only when the list is non-empty and every loaded product is selected. The
     * count shows the size of the adapter's whole selection, not only the loaded rows.
     */
    private void checkAll(){
        if(mProducts.size() != 0){
            boolean isAll = true;
            for (ProductBean product: mProducts){
                if(!mPAdapter.isSelected(product)){
                    isAll = false;
                    break;
                }
            }
            if(isAll){
                flCloudProductChooseAll.setSelected(true);
                tvCloudProductChooseAll.setText("取消全选");
                tvCloudProductCount.setText(String.format("已选%s个", mPAdapter.getmSelected().size()));
                return;
            }
        }
        flCloudProductChooseAll.setSelected(false);
        tvCloudProductChooseAll.setText("全选");
        tvCloudProductCount.setText(String.format("已选%s个", mPAdapter.getmSelected().size()));
    }

    /**
     * Acts only in update mode when a product extra was given. It writes the chosen cloud
     * product's id and category id into mProduct and opens the basic-info screen with it, so a
     * later pick overwrites these ids.
     */
    private void toUpdateProduct(ProductBean product){
        if(!mIsUpdateCloud){//当前不是更新云端商品，不进行操作
            return;
        }
        if(mProduct == null){
            return;
        }
        //云端更新商品，回传更新商品的来源ID，分类ID
        mProduct.setBrand_product_id(product.getId());
        mProduct.setBrand_product_cid(product.getCategory_id());

        Intent intent = new Intent(this, ProductBasicActivity.class);
        intent.putExtra("isCloud", true);
        intent.putExtra("product", mProduct);
        startActivityForResult(intent, REQ_CODE_UPDATE);
    }

    private void toProductDetail(ProductBean product){
        if(product == null){
            return;
        }
        // On the first open in update mode the cloud product is reshaped to stand for the existing
        // product. It takes that product's id, records its own id and category as the brand source
        // ids, clears category_id to 0, copies the brand info, and wraps the logo and detail URL
        // lists into image beans.
        if(mIsUpdateCloud && mProduct != null){//云端更新商品，回传更新商品的来源ID，分类ID
            if(!product.isSelected()){
                product.setProduct_id(mProduct.getProduct_id());
                product.setBrand_product_id(product.getId());
                product.setBrand_product_cid(product.getCategory_id());
                product.setCategory_id(0);
                if(product.getBrand_info() != null) {
                    product.setBrand_id(product.getBrand_info().getId());
                    product.setBrand_name(product.getBrand_info().getName());
                }
                List<ProductBean.ImagesBean> logos = new ArrayList<>();
                if(product.getLogos() != null && product.getLogos().size() > 0){
                    for(String url : product.getLogos()){
                        logos.add(new ProductBean.ImagesBean(url));
                    }
                }
                product.setLogo_images(logos);
                List<ProductBean.ImagesBean> details = new ArrayList<>();
                if(product.getP_list() != null && product.getP_list().size() > 0){
                    for(String url : product.getP_list()){
                        details.add(new ProductBean.ImagesBean(url));
                    }
                }
                product.setDetail_images(details);
                // Marks the conversion as done. A second pass would read category_id, now 0, into
                // brand_product_cid and lose the source category.
                product.setSelected(true);
            }
        }
        // The detail screen's OK result also arrives under REQ_CODE_UPDATE, so it closes this
        // screen with the returned product.
        Intent intent = new Intent(this, CloudProductDetailActivity.class);
        intent.putExtra("isCloud", mIsUpdateCloud);
        intent.putExtra("product", product);
        startActivityForResult(intent, REQ_CODE_UPDATE);
    }

    private void toStorage(){
        ArrayList<ProductBean> beans = new ArrayList<>();
        // Copies the selected products into a parcelable list in the selection's index order, so
        // the storage screen gets every selected product, loaded or not.
        for (int i = 0; i < mPAdapter.getmSelected().size(); i++) {
            beans.add(mPAdapter.getmSelected().valueAt(i));
        }
        Intent intent = new Intent(mContext, CloudProductStorageActivity.class);
        intent.putParcelableArrayListExtra("products", beans);
        startActivityForResult(intent, REQ_CODE_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from any screen is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQ_CODE_SCAN:
                String resultCode1 = data.getStringExtra("code");
                // A non-empty code is searched by placing it in the search field.
                if (!TextUtils.isEmpty(resultCode1)) {
                    edCloudProductSearch.setText(resultCode1);
                }
                break;
            case REQ_CODE_UPDATE:
                //回传更新后的商品
                Intent intent = new Intent();
                ProductBean product = data.getParcelableExtra("product");
                intent.putExtra("product", product);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case REQ_CODE_STORAGE:
                showSuccessDialog();
                break;
        }
    }

    private void showSuccessDialog(){
        // Clears the selection and reloads page 1 before the dialog, so "continue" shows a fresh
        // list with nothing selected. The positive button finishes with OK so the caller can
        // react.
        mPAdapter.getmSelected().clear();
        refreshProduct();
        new MaterialDialog.Builder(this)
                .title("温馨提示").content("商品已入库成功，是否前去商品管理查看？")
                .negativeText("继续选择")
                .positiveText("前去查看")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .show();
    }
}
