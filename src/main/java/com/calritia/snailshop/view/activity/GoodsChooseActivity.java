/*
 * Lets the user pick products and quantities from the shop's paged product list, narrowed by
 * keyword, category or a scanned code, and returns them to the caller. Chosen products live in the
 * adapter's cache keyed by product id. Each fetched page is merged with that cache, so quantities
 * survive refreshes, searches and paging. The stock shown on a row is the server stock minus the
 * chosen amount. The user finishes through the preview screen, GoodsChooseResultActivity, or
 * directly. In both cases the result comes back as RESULT_OK with the cached products under
 * EXTRA_GOODS_CHOOSE_RESULT.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ScanCodeActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.CashierProductsBean;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.Lifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.GoodsChooseAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.CategoryFilterPopup;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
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

/**
 * Implements CommonDialog.CommonDialogCallBack so the stock-shortage dialog can report its button
 * presses back here.
 */
public class GoodsChooseActivity extends BaseNewActivity implements CommonDialog.CommonDialogCallBack {

    @BindView(R.id.ed_goods_choose_search)
    ClearEditText edGoodsChooseSearch;
    @BindView(R.id.ll_goods_choose_classFilter)
    LinearLayout llGoodsChooseClassFilter;
    @BindView(R.id.ll_goods_choose_scan)
    LinearLayout llGoodsChooseScan;
    @BindView(R.id.ll_goods_choose_search_area)
    LinearLayout llGoodsChooseSearchArea;
    @BindView(R.id.rv_goods_choose)
    RecyclerView rvGoodsChoose;
    @BindView(R.id.rl_goods_choose_next_step)
    RelativeLayout rlGoodsChooseNextStep;
    @BindView(R.id.srl_goods_choose)
    SmartRefreshLayout srlGoodsChoose;
    @BindView(R.id.tv_good_choose_count)
    TextView tvGoodChooseCount;
    @BindView(R.id.tv_goods_choose_confirm)
    TextView tvGoodsChooseConfirm;

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;

    /**
     * Request code 3 and GoodsChooseResultActivity.CHOOSE_GOODS_PREVIEW_REQUEST_CODE (123) are also
     * handled in onActivityResult and must not collide with this one.
     */
    private final int REQ_CODE_SCAN = 0;

    /**
     * Rows currently shown. The adapter is built on this same list, so clearing or adding to it
     * and then calling a notify method updates the view.
     */
    private List<ProductBean> mList;
    private GoodsChooseAdapter mAdapter;
    private CategoryFilterPopup mCategoryFilter;
    /**
     * Page number to request next. It starts at 1 and showProductsList advances it to the server's
     * current page plus one.
     */
    private int mCurrentPage = 1;
    /**
     * Category sent with every request. It is 0 until a category is picked in the filter popup.
     */
    private int mCategoryId = 0;
    /**
     * Read from the "activity_id" extra (default 0) and passed unchanged to every product list
     * request.
     */
    private int mActivityId;
    /**
     * Null until the first search input. After that, each request sends the latest text.
     */
    private String mKeywords;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_choose;
    }

    /**
     * Intent extras are read before initView and initData because those use isPreview and
     * mTransProducts.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mTransProducts = getIntent().getParcelableArrayListExtra("products");
        // Defaults to true when the caller sends no "is_preview" extra.
        isPreview = getIntent().getBooleanExtra("is_preview", true);
        mPlateForm = getIntent().getIntExtra("plate_form", 0);
        mActivityId = getIntent().getIntExtra("activity_id",0);

        initView();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText(R.string.goods_choose_title);

        mLoadingDialog = new LoadingDialog(this);

        mCategoryFilter = new CategoryFilterPopup(this);

        rvGoodsChoose.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new GoodsChooseAdapter(mList);
        // The empty view is set after binding the adapter to the RecyclerView.
        mAdapter.bindToRecyclerView(rvGoodsChoose);
        mAdapter.setEmptyView(R.layout.empty_view);
        ((DefaultItemAnimator) rvGoodsChoose.getItemAnimator()).setSupportsChangeAnimations(false);

        // Shows the next-step label in preview mode and the confirm label otherwise, matching what
        // toPreviewAllGoods does.
        tvGoodsChooseConfirm.setText(isPreview ? "下一步" : "确认");

    }

    private void initEvent() {
        // With auto load more off and no load more on a short list, the next page only loads on an
        // explicit pull-up.
        srlGoodsChoose.setEnableAutoLoadMore(false);
        srlGoodsChoose.setEnableLoadMoreWhenContentNotFull(false);
        srlGoodsChoose.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses mCurrentPage as already advanced by the previous showProductsList call.
                getProductsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rows are not cleared here; showProductsList replaces them when the
                // page-1 response arrives.
                mCurrentPage = 1;
                getProductsList();
            }
        });

        // mChoosePosition is recorded first because the stock dialog, the input dialog and the
        // stock screen's result all read it later.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mChoosePosition = position;
            final ProductBean b = mList.get(mChoosePosition);
            switch (view.getId()) {
                case R.id.ll_goods_choose_reduce:
                    // Reducing returns one unit to the shown stock. For example, chosen 1 and
                    // stock 4 become chosen 0 and stock 5, and the product is then dropped from
                    // the cache.
                    b.setChosenNumber(b.getChosenNumber() - 1);
                    if (b.getIs_server()!=0){
                        b.setStocks(b .getStocks()+ 1);
                    }else {
                        b.setStocks(b.getStocks() + 1);
                    }
                    if (b.getChosenNumber() == 0) {
                        mAdapter.removeFromCache(b);
                    }
                    break;
                case R.id.ll_goods_choose_add:
                    // Service items (is_server not 0) are not limited by stock, so the shown stock
                    // can go below zero. For example, stock 0 becomes chosen 1 and stock -1.
                    if (b.getIs_server()!=0){
                        b.setChosenNumber(b.getChosenNumber() + 1);
                        b.setStocks(b.getStocks() - 1);
                        // The product is added to the cache only when there is no entry for its id
                        // yet.
                        if (mAdapter.getChooseProducts().get(b.getProduct_id()) == null) {
                            mAdapter.putInCache(b);
                        }
                    }else {
                        // Ordinary goods can be added only while the shown stock is above zero.
                        // Otherwise a dialog offers to raise the stock. Its type "库存不足" is the key
                        // entryCallBack matches on.
                        if (b.getStocks() > 0){
                            b.setChosenNumber(b.getChosenNumber() + 1);
                            b.setStocks(b.getStocks() - 1);
                            if (mAdapter.getChooseProducts().get(b.getProduct_id()) == null) {
                                mAdapter.putInCache(b);
                            }
                        }else {
                            showCommonDialog("库存不足", "“" + mList.get(mChoosePosition).getName() + "”库存不足，是否去增加库存?");
                        }

                    }
                    break;
                case R.id.tv_goods_choose_number:
                    // Tapping the number opens an input dialog prefilled with the row's current
                    // text.
                    showInputDialog(((TextView) view).getText().toString());
                    break;
            }
            // Runs after every branch, including the dialog branches that changed nothing, so the
            // row and footer total stay in step.
            mAdapter.notifyItemChanged(mChoosePosition);
            tvGoodChooseCount.setText(String.format("%s件商品", mAdapter.getChooseNumberCount()));
        });

        edGoodsChooseSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String input) {
                // A new search always restarts from page 1 with the new keywords.
                mKeywords = input;
                refreshList();
            }
        });

        mCategoryFilter.setOnItemClickListener(new CategoryFilterPopup.OnItemClickListener() {
            @Override
            public void onCategorySelected(int categoryId, int categoryPos, String categoryName, String parentName) {
                // A selection counts only while the popup is showing. Otherwise it is ignored and
                // the list is not reloaded.
                if (mCategoryFilter != null && mCategoryFilter.isShowing()) {
                    mCategoryId = categoryId;
                    refreshList();
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void initData() {
        // Products passed in seed the chosen cache, keyed by product id. In preview mode the
        // result screen opens at once.
        if (mTransProducts != null && !mTransProducts.isEmpty()) {
            for (ProductBean product : mTransProducts) {
                mAdapter.getChooseProducts().put(product.getProduct_id(), product);
            }
            if (isPreview) {
                GoodsChooseResultActivity.startForResult(this, mTransProducts,GoodsChooseResultActivity.CHOOSE_GOODS_PREVIEW_REQUEST_CODE);
            }
        }
        // The product list loads even when the preview screen has just been opened on top.
        getProductsList();
    }

    /**
     * Unlike pull-to-refresh, this empties the rows at once, so the empty view shows until the new
     * page arrives.
     */
    private void refreshList() {
        mCurrentPage = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getProductsList();
    }

    private void getProductsList() {
        // The shop id is converted with NumberUtils.saveInt. Platform 2 sends 1 in that slot and
        // any other platform sends -1.
        NetApi.getInstance().getProductList(NumberUtils.saveInt(CustomApp.shopId), mCategoryId, mCurrentPage, 0,
                0, mPlateForm == 2? 1 : -1, mKeywords, null, mActivityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlGoodsChoose.finishRefresh();
                        srlGoodsChoose.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) this))
                .subscribe(new BaseSubscriber<BaseBean>(this) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean response) {
                        super.onNextWithCatchError(response);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Only code 0 is handled. The untyped data is round-tripped through JSON
                        // to turn it into CashierProductsBean, and a null result is dropped
                        // silently.
                        if (response.getCode() == 0) {
                            CashierProductsBean products;
                            Gson gson = new Gson();
                            String data = gson.toJson(response.getData());
                            products = gson.fromJson(data, CashierProductsBean.class);
                            if (products == null) {
                                return;
                            }
                            showProductsList(products);
                        }
                    }
                });
    }

    private void showProductsList(CashierProductsBean products) {
        // A first-page response replaces the rows; later pages append.
        if (mCurrentPage == 1) {
            mList.clear();
        }
        CashierProductsBean.PagerBean pager = products.getPager();
        // Compares the requested page with the page count. With 3 pages, a request for page 3
        // marks no more data, and a request for page 1 sets the next page to 2.
        if (mCurrentPage >= pager.getPageCount()) {
            srlGoodsChoose.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getCurrentPage() + 1;
            srlGoodsChoose.resetNoMoreData();
        }
        // When nothing is chosen, rows are added as received. Otherwise each fetched product with
        // a cached entry takes over its chosen count and replaces the cached object. For example,
        // server stock 10 and cached count 3 show as chosen 3, stock 7.
        if(mAdapter.getChooseProducts().size() <= 0){
            mList.addAll(products.getProducts());
        }else{
            for(ProductBean b : products.getProducts()){
                ProductBean bean = mAdapter.getChooseProducts().get(b.getProduct_id());
                if(bean != null){
                    b.setChosenNumber(bean.getChosenNumber());
                    b.setStocks(b.getStocks() - bean.getChosenNumber());
                    mAdapter.putInCache(b);
                }
                mList.add(b);
            }
        }

        mAdapter.notifyDataSetChanged();
        tvGoodChooseCount.setText(String.format("%s件商品", mAdapter.getChooseNumberCount()));
    }

    /**
     * The 100 limit counts distinct products in the cache, not units. Outside preview mode, the
     * choice is returned at once.
     */
    private void toPreviewAllGoods() {
        if (mAdapter.getChooseProducts().size() == 0) {
            showMsg("还未选择任何商品");
        } else if (mAdapter.getChooseProducts().size() > 100) {
            showMsg("最多选择100种商品");
        } else if (isPreview) {
            ArrayList<ProductBean> beans = new ArrayList<>();
            // Copies the cache by index through keyAt into a list for the preview screen.
            for (int i = 0; i < mAdapter.getChooseProducts().size(); i++) {
                int key = mAdapter.getChooseProducts().keyAt(i);
                beans.add(mAdapter.getChooseProducts().get(key));
            }
            GoodsChooseResultActivity.startForResult(this, beans,GoodsChooseResultActivity.CHOOSE_GOODS_PREVIEW_REQUEST_CODE);
        } else {
            onResult();
        }
    }

    /**
     * The type becomes the dialog's identifying title handed back to entryCallBack, while the
     * visible title stays fixed.
     */
    private void showCommonDialog(String type, String content) {
        new CommonDialog(this, type)
                .setTitle("温馨提示")
                .setContent(content)
                .setRightButtonText("增加库存")
                .setDialogCallBack(this)
                .showDialog();
    }

    /**
     * Adapter position of the last row the user acted on. It is shared by both dialogs and the
     * stock-screen result.
     */
    private int mChoosePosition;

    /**
     * Sets an absolute quantity rather than a step. The dialog accepts only digits.
     */
    private void showInputDialog(String originNum) {
        new MaterialDialog.Builder(this)
                .title("输入数量")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("", originNum,
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Empty input leaves the row unchanged.
                                if (input == null || input.length() == 0) {
                                    return;
                                }
                                int num = Integer.parseInt(input.toString());
                                ProductBean b = mList.get(mChoosePosition);
                                if (b.getIs_server()!=0) { // 服务
                                    // The old chosen amount goes back to stock, then the new one
                                    // is taken. For example, stock 5 and chosen 2 with input 4
                                    // become 7, then stock 3 and chosen 4.
                                    if (num > 0) {
                                        b.setStocks(b.getStocks() + b.getChosenNumber());
                                        b.setStocks(b.getStocks() - num);
                                        b.setChosenNumber(num);
                                        if (mAdapter.getChooseProducts().get(b.getProduct_id()) == null) {
                                            mAdapter.putInCache(b);
                                        }
                                    } else if (num == 0) {
                                        b.setStocks(b.getStocks() + b.getChosenNumber());
                                        b.setChosenNumber(num);
                                        mAdapter.removeFromCache(b);
                                    }
                                } else { // 一般商品
                                    if (num > 0) {
                                        // Available stock is the shown stock plus the amount
                                        // already chosen. For example, stock 5 and chosen 2 with
                                        // input 8 give 7 < 8, so the dialog shows and nothing
                                        // changes.
                                        if (b.getStocks() + b.getChosenNumber() < num) {
                                            showCommonDialog("库存不足", "“" + b.getName() + "”库存不足，是否去增加库存?");
                                        } else {
                                            b.setStocks(b.getStocks() + b.getChosenNumber());
                                            b.setStocks(b.getStocks() - num);
                                            b.setChosenNumber(num);
                                            if (mAdapter.getChooseProducts().get(b.getProduct_id()) == null) {
                                                mAdapter.putInCache(b);
                                            }
                                        }
                                    } else if (num == 0) {
                                        // Same as the service case: zero returns everything to
                                        // stock and removes the product.
                                        b.setStocks(b.getStocks() + b.getChosenNumber());
                                        b.setChosenNumber(num);
                                        mAdapter.removeFromCache(b);
                                    }
                                }

                                mAdapter.notifyItemChanged(mChoosePosition);
                                tvGoodChooseCount.setText(String.format("%s件商品", mAdapter.getChooseNumberCount()));
                            }
                        }).show();
    }

    @OnClick({R.id.ll_goods_choose_scan, R.id.ll_goods_choose_classFilter, R.id.rl_goods_choose_next_step,R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_goods_choose_classFilter:
                mCategoryFilter.showAsDropDown(llGoodsChooseSearchArea);
                break;
            case R.id.ll_goods_choose_scan:
                // Scanning needs the camera permission. The scanner opens only when every
                // requested permission is granted.
                XXPermissions.with(this).permission(Permission.CAMERA).interceptor(new SnailPermissionInterceptor("存储权限", "用于分享图片")).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            useCamera();
                        }else {
                            showMsg("需要打开相机的权限");
                        }
                    }
                });

                break;
            case R.id.rl_goods_choose_next_step:
                toPreviewAllGoods();
                break;
            case R.id.title_left:
                finish();
                break;
        }
    }

    /**
     * Public request code and result extra key for callers that start this screen and read its
     * result.
     */
    public static final int GOODS_CHOOSE_REQUEST_CODE = 1023;
    public static String EXTRA_GOODS_CHOOSE_RESULT = "goods_choose_result";

    /**
     * Opens in preview mode.
     */
    public static void startForResult(Activity context,int mActivityId, int platForm, ArrayList<ProductBean> products, int requestCode) {
        startForResult(context, mActivityId, platForm, products, true, requestCode);
    }

    /**
     * Sends activity id 0.
     */
    public static void startForResult(Activity context, int platForm, ArrayList<ProductBean> products, boolean isPreview,int requestCode) {
        startForResult(context,0, platForm, products, isPreview, requestCode);
    }

    private ArrayList<ProductBean> mTransProducts;
    private boolean isPreview = true;
    private int mPlateForm;

    /**
     * The extra keys here must match the ones read in init.
     */
    public static void startForResult(Activity context,int mActivityId, int platForm, ArrayList<ProductBean> products, boolean isPreview, int requestCode) {
        Intent intent = new Intent(context, GoodsChooseActivity.class);
        intent.putParcelableArrayListExtra("products", products);
        intent.putExtra("activity_id", mActivityId);
        intent.putExtra("plate_form", platForm);
        intent.putExtra("is_preview", isPreview);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Only the stock-shortage dialog is acted on. It needs shop power "6", and mChoosePosition
     * must still point inside the list.
     */
    @Override
    public void entryCallBack(String title, String content) {
        switch (title) {
            case "库存不足":
                if (!GetActualValues.checkShopPower("6")) {
                    showMsg("无修改库存权限，请联系店长开通");
                    return;
                }
                if (mList == null || mChoosePosition >= mList.size()) {
                    showMsg("数据错误");
                    return;
                }
                Intent intent = new Intent(this, StockActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", mList.get(mChoosePosition).getName());
                // Sends a null image URL when the product has no head image. All values are passed
                // as strings.
                bundle.putString("image_url", mList.get(mChoosePosition).getHead_image() != null ? mList.get(mChoosePosition).getHead_image().getImage_url() : null);
                bundle.putString("stock", "" + mList.get(mChoosePosition).getStocks());
                bundle.putString("productId", "" + mList.get(mChoosePosition).getProduct_id());
                bundle.putString("cost", "" + mList.get(mChoosePosition).getIn_price());
                intent.putExtras(bundle);
                // Request code 3 brings the new stock back into onActivityResult.
                startActivityForResult(intent, 3);
                break;
        }
    }

    @Override
    public void cancelCallBack(String title, String content) {

    }

    /**
     * Opens the scanner with an empty bundle. Its result arrives under REQ_CODE_SCAN.
     */
    private void useCamera() {
        Intent intent = new Intent(this, ScanCodeActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SCAN:
                // 处理扫描结果（在界面上显示）
                if (data != null) {
                    String code = data.getStringExtra("code");
                    if (!TextUtils.isEmpty(code)) {
                        // Setting the text goes through the search field's text watcher, so a
                        // scanned code acts like typing it.
                        edGoodsChooseSearch.setText(code);
                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // The stock screen returns the new total stock as a string. The shown stock is
                    // that total minus the chosen amount, so "20" with 3 chosen shows 17.
                    int num = Integer.parseInt(data.getStringExtra("stock"));
                    mList.get(mChoosePosition).setStocks(num - mList.get(mChoosePosition).getChosenNumber());
                    mAdapter.notifyItemChanged(mChoosePosition);
                }
                break;
            // The preview screen's result is handled in dealData for both of its outcomes.
            case GoodsChooseResultActivity.CHOOSE_GOODS_PREVIEW_REQUEST_CODE:
                dealData(resultCode,data);
                break;
        }

    }

    /**
     * Returning without data leaves the cache untouched. Either outcome replaces the cache with
     * the preview's list.
     */
    private void dealData(int resultCode,Intent data){
        if (data == null){
            return;
        }
        // On cancel, the list reloads from page 1 so the rows pick up edits made in the preview.
        if (resultCode == RESULT_CANCELED){
            ArrayList<ProductBean> beans = data.getParcelableArrayListExtra("products");
            mAdapter.getChooseProducts().clear();
            if (!ArrayUtils.nullOrEmpty(beans)) {
                for (ProductBean product : beans) {
                    mAdapter.getChooseProducts().put(product.getProduct_id(), product);
                }
            }
            refreshList();
        }else if (resultCode == RESULT_OK){
            ArrayList<ProductBean> beans = data.getParcelableArrayListExtra("products");
            mAdapter.getChooseProducts().clear();
            if (!ArrayUtils.nullOrEmpty(beans)) {
                for (ProductBean product : beans) {
                    mAdapter.getChooseProducts().put(product.getProduct_id(), product);
                }
            }
            onResult();
        }
    }

    /**
     * Every cached product goes into the result under EXTRA_GOODS_CHOOSE_RESULT with RESULT_OK,
     * and the screen closes.
     */
    private void onResult() {
        Intent intent = new Intent();
        ArrayList<ProductBean> result = new ArrayList<>();
        for (int i = 0; i < mAdapter.getChooseProducts().size(); i++) {
            int key = mAdapter.getChooseProducts().keyAt(i);
            result.add(mAdapter.getChooseProducts().get(key));
        }
        intent.putParcelableArrayListExtra(EXTRA_GOODS_CHOOSE_RESULT, result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
