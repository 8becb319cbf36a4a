/*
 * Lets the user pick products from a paged product list fetched from the server, either a single
 * product returned as soon as it is tapped or a set returned on confirm, optionally after a
 * preview screen. Intent extras set the product type, the mode, any preselected products and the
 * promotion filters, and getProductsList turns them into request parameters. showProductsList
 * merges each page into mList and recounts mSelectedCount. The adapter's chosen SparseArray,
 * looked up by product id, keeps choices across pages, searches and category changes, while
 * mSelectedCount counts only the chosen rows among those loaded and drives the select-all toggle.
 * Results go back either as Parcelable extras or through the static CustomApp.object when
 * is_use_obj is set.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.LayoutManager.WrapContentGridLayoutManger;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ScanCodeActivity;
import com.calritia.snailshop.adapter.ProductChooseAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.CashierProductsBean;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.DebugTips;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.rxjava.Lifecycleable;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.CategoryFilterPopup;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point is init(...), called by BaseNewActivity; getContentViewId supplies the layout that
 * the bound views come from.
 */
public class ProductChooseActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView mTitleTxt;
    @BindView(R.id.ed_product_choose_search)
    ClearEditText mSearchEdt;
    @BindView(R.id.srl_product_choose_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_product_choose_products)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_product_choose_all_choose)
    ImageView mAllChooseImg;
    @BindView(R.id.tv_product_choose_all_choose)
    TextView mAllChooseTxt;
    @BindView(R.id.ll_product_choose_all_choose)
    LinearLayout mAllChooseLayout;
    @BindView(R.id.tv_product_choose_confirm)
    TextView mConfirmTxt;
    @BindView(R.id.tv_product_choose_count)
    TextView mChooseCountTxt;
    @BindView(R.id.ll_product_choose_multiple)
    LinearLayout mChooseMutiple;
    @BindView(R.id.v_line)
    View view;
    @BindView(R.id.rl_include_title)
    RelativeLayout relativeLayout;
    /**
     * Holds the rows of every loaded page in display order; the same instance is given to the
     * adapter, so it is only changed in place and each change is followed by a notify call.
     */
    private List<ProductBean> mList;
    private ProductChooseAdapter mAdapter;
    private CategoryFilterPopup mCategoryFilter;
    /**
     * Args
     */
    //商品类型
    private String mProductType;
    //商品名称
    private String mKeywords;
    //商品分类
    private int mCategoryId;
    //已选商品数量
    private int mSelectedCount;
    //是否只选择一个
    private boolean mIsSingle;
    //是否是商品存档页面进来的
    private boolean mIsStorage;
    //扫码请求码
    private final int REQ_CODE_SCAN = 0;
    //预览页面请求码
    private final int REQ_CODE_PREVIEW = 1;
    //进入页面时就需要打开预览页面
    private final int REQ_CODE_PREVIEW_WHEN_INIT = 2;
    //当前页码
    private int mCurrentPage = 1;
    //是否需要预览
    private boolean isNeedPreview;
    //是否使用自定义对象扩展
    private boolean isUseObj;
    //指定营销活动类型
    private int mPlatform = -1;
    //根据营销活动id过滤商品
    private int mActivityId;
    //只允许选择一个打印
    private boolean mIsPrintSingle;
    /**
     * When true, only products with a non-empty bar code may be chosen.
     */
    private boolean mIsCheckBarCode;
    /**
     * Read from the print_single_tip extra and shown when a second pick is refused in single-print
     * mode.
     */
    private String mPrintSingleTip = "";
    /**
     * 是否过滤复购商品
     */
    private boolean isFilterRepurchaseProduct;

    /**
     * 商品类型 1服务 0商品
     */
    public static final String TYPE_GOODS = "0";
    public static final String TYPE_SERVICE = "1";
    /**
     * Once-card type; getProductsList sends it as prodType 1.
     */
    public static final String TYPE_ONCECARD = "2";
    /**
     * 买赠优惠
     */
    public static final String TYPE_BUY_AND_GET = "3";
    /**
     * 折扣优惠
     */
    public static final String TYPE_DISCOUNT = "4";
    /**
     * 第二件半价
     */
    public static final String TYPE_SECOND_HALF = "5";
    /**
     * 阶梯满赠优惠
     */
    public static final String TYPE_LADDER_DISCOUNT = "6";
    /**
     * A null mProductType is replaced by this before each request, giving prodType 0 and
     * filterType -1.
     */
    public static final String TYPE_ALL = "";

    /**
     * Order matters: initView creates the popup and loading dialog and initRecycler creates
     * mAdapter, and initEvent and initData use both before the first request goes out.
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
        mTitleTxt.setText("选择商品");
        relativeLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
        // Created here so that initEvent can attach its listener.
        mCategoryFilter = new CategoryFilterPopup(this);
        mCategoryFilter.setShowNumber(false);
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new ProductChooseAdapter(mList);
        // Two columns when SunMiUtils.isSunMiT1 reports true, one column otherwise.
        int spanCount = SunMiUtils.isSunMiT1() ? 2 : 1;
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManger(this, spanCount));
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.empty_view);
        // Turning off change animations keeps a row from flashing when notifyItemChanged redraws
        // it after a toggle; the cast assumes the default animator.
        if (mRecyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

    }

    private void initEvent() {
        // More pages load only on an explicit pull-up, never automatically or while the content
        // does not fill the screen.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //刷新加载事件
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Relies on showProductsList having already moved mCurrentPage to the next page.
                getProductsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1; showProductsList clears the old rows once the server reports
                // page 1.
                mCurrentPage = 1;
                getProductsList();
            }
        });

        //搜索事件
        mSearchEdt.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String text) {
                mKeywords = text;
                refreshList();
            }
        });

        //分类筛选
        mCategoryFilter.setOnItemClickListener(new CategoryFilterPopup.OnItemClickListener() {
            @Override
            public void onCategorySelected(int categoryId, int categoryType, String categoryName, String categoryStr) {
                // Reacts only while the popup is showing, so a category reported after dismissal
                // changes nothing.
                if (mCategoryFilter != null && mCategoryFilter.isShowing()) {
                    mCategoryId = categoryId;
                    refreshList();
                }
            }

            @Override
            public void onDismiss() {

            }
        });

        //选择事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mList directly, since the adapter shows that same list.
                productSelect(position, mList.get(position));
            }
        });
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //商品的类型判断是否是套餐或者次卡
            mProductType = bundle.getString("p_type");
            //是否只选择一个
            mIsSingle = bundle.getBoolean("is_single");
            //是否商品存档那进来
            mIsStorage = bundle.getBoolean("is_storage");
            //打印只选择一个
            mIsPrintSingle = bundle.getBoolean("print_single");
            mIsCheckBarCode = bundle.getBoolean("print_bar_code_check");
            mPrintSingleTip = bundle.getString("print_single_tip");
            // Defaults to false when the extra is missing.
            isFilterRepurchaseProduct = bundle.getBoolean("filter_repurchase_product", false);
            //已选商品
            ArrayList<ProductBean> selectList = bundle.getParcelableArrayList("selected");
            //是否需要预览
            isNeedPreview = bundle.getBoolean("is_preview");
            //营销活动商品样式显示
            mPlatform = bundle.getInt("platform", -1);
            //营销活动id
            mActivityId = bundle.getInt("activity_id", 0);
            // Preselected products go into the chosen set before any page loads; mSelectedCount is
            // still 0, so the toggle label is left unchanged.
            initSelected(selectList);
            isUseObj = bundle.getBoolean("is_use_obj", false);
            // With preview on and something preselected, the preview opens at once; its result
            // comes back as REQ_CODE_PREVIEW_WHEN_INIT, and a cancel there closes this screen too.
            if (isNeedPreview && !ArrayUtils.nullOrEmpty(selectList)) {
                Intent intent = new Intent(ProductChooseActivity.this, ProductChoosePreviewActivity.class);
                Bundle bundlePre = new Bundle();
                bundlePre.putBoolean("is_use_obj", isUseObj);
                if (isUseObj) {
                    // The list travels through the static CustomApp.object instead of the bundle,
                    // so the preview screen must read it from there.
                    CustomApp.object = selectList;
                } else {
                    bundlePre.putParcelableArrayList("products", selectList);
                }
                intent.putExtras(bundlePre);
                startActivityForResult(intent, REQ_CODE_PREVIEW_WHEN_INIT);
            }
            mConfirmTxt.setText(isNeedPreview ? R.string.next : R.string.confirm_the_selection);
        }
        // Single mode hides the multi-select bar and confirm button; tapping a row returns that
        // product at once (see productSelect).
        if (mIsSingle) {
            mAdapter.setmIsSingle(true);
            mChooseMutiple.setVisibility(View.GONE);
            mConfirmTxt.setVisibility(View.GONE);
        }
        //获取第一页的商品列表List
        mLoadingDialog.showLoading("加载中...");
        // First page; both the success path and the error path dismiss the loading dialog.
        getProductsList();
    }

    /**
     * Adds each preselected product to the chosen set, then refreshes the toggle and count label;
     * a null list only refreshes the labels. The count shows the size of the whole chosen set,
     * which can include products not on the loaded pages.
     */
    private void initSelected(List<ProductBean> selectList) {
        if (selectList != null) {
            for (ProductBean productBean : selectList) {
                mAdapter.addChoose(productBean);
            }
        }
        checkIsAll();
        mChooseCountTxt.setText(String.format("已选%s件商品", mAdapter.getmChooseProducts().size()));
    }


    /**
     * In single mode the tapped product is returned under "product" and the screen finishes.
     * Otherwise the row is toggled: removing a product is always allowed, while adding one must
     * pass the single-print and bar-code checks.
     */
    private void productSelect(int position, ProductBean productBean) {
        if (mIsSingle) {
            Intent intent = new Intent();
            intent.putExtra("product", productBean);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        if (productBean.isSelected()) {
            mSelectedCount--;
            mAdapter.removeChoose(productBean);
        } else {
            // In single-print mode a second selection is refused while anything is already
            // chosen.
            if (mIsPrintSingle && mAdapter.getmChooseProducts().size() > 0) {
                showTipDialog(mPrintSingleTip);
                return;
            }
            // Bar-code printing refuses products whose bar code is null or empty.
            if (mIsCheckBarCode && TextUtils.isEmpty(productBean.getBar_code())) {
                showTipDialog("条码打印仅限选择有条码的商品");
                return;
            }
            mSelectedCount++;
            // The count of chosen loaded rows is capped at 100, the same cap chooseAll uses;
            // confirmChoose separately refuses a chosen set larger than 100.
            mSelectedCount = Math.min(mSelectedCount, 100);
            mAdapter.addChoose(productBean);
        }
        // The flag is flipped after the chosen set is updated; notifyItemChanged redraws only this
        // row.
        productBean.setSelected(!productBean.isSelected());
        mAdapter.notifyItemChanged(position);
        checkIsAll();
        mChooseCountTxt.setText(String.format("已选%s件商品", mAdapter.getmChooseProducts().size()));
    }

    /**
     * 显示一个Material类型的对话框
     *
     * @param content 弹出的内容
     */
    private void showTipDialog(String content) {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(DefaultUtil.getString(content, ""))
                .positiveText("确定")
                .show();
    }


    /**
     * Resets the page and count and empties the list so old rows vanish before the new request.
     * The chosen set is kept, so choices survive searches and category changes and
     * showProductsList recounts them against the new rows.
     */
    private void refreshList() {
        mCurrentPage = 1;
        mSelectedCount = 0;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getProductsList();
    }

    /**
     * 获取商品列表
     */
    private void getProductsList() {
        if (mProductType == null) {
            mProductType = TYPE_ALL;
        }
        // Maps the type string to the server's prodType; for example "5" (second half price) gives
        // 4, and goods, service, all and any unknown string give 0.
        int prodType;
        switch (mProductType) {
            case TYPE_GOODS://商品
            case TYPE_SERVICE://服务
            case TYPE_ALL:
                prodType = 0;
                break;
            case TYPE_ONCECARD://次卡
                prodType = 1;
                break;
            case TYPE_BUY_AND_GET://买赠
                prodType = 2;
                break;
            case TYPE_DISCOUNT://折扣优惠
                prodType = 3;
                break;
            case TYPE_SECOND_HALF://第二件半价
                prodType = 4;
                break;
            case TYPE_LADDER_DISCOUNT://阶梯满赠优惠
                prodType = 5;
                break;
            default:
                prodType = 0;
                break;
        }
        // Sent as 1 only when mPlatform is 2, otherwise as -1.
        int platform = -1;
        if (mPlatform == 2) {
            platform = 1;
        }
        // Tells goods (0) from services (1); every other type sends -1.
        int filterType = -1;
        switch (mProductType) {
            case TYPE_GOODS://商品
                filterType = 0;
                break;
            case TYPE_SERVICE://服务
                filterType = 1;
                break;
        }
        // The argument before the activity id carries mPlatform only for the four promotion types
        // "3" to "6", otherwise -1. The shop id goes through NumberUtils.saveInt before being
        // sent.
        NetApi.getInstance().getProductList(NumberUtils.saveInt(CustomApp.shopId).intValue(), mCategoryId, mCurrentPage, 0, 0, platform,
                mKeywords, filterType, prodType, isFilterRepurchaseProduct, TYPE_BUY_AND_GET.equals(mProductType) || TYPE_DISCOUNT.equals(mProductType) || TYPE_SECOND_HALF.equals(mProductType) || TYPE_LADDER_DISCOUNT.equals(mProductType) ? mPlatform : -1, mActivityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Stops both indicators, because a request can come from either a refresh or a
                    // load-more.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                })
                .compose(RxLifecycleUtils.bindToLifecycle((Lifecycleable) this))
                .subscribe(new BaseSubscriber<BaseBean>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Only code 0 is handled; the untyped data is converted to JSON with Gson
                        // and read back as CashierProductsBean.
                        if (baseBean.getCode() == 0) {
                            Gson gson = new Gson();
                            CashierProductsBean cashierProductsBean = gson.fromJson(gson.toJson(baseBean.getData()), CashierProductsBean.class);
                            if (cashierProductsBean == null) return;
                            showProductsList(cashierProductsBean);
                        }
                    }
                });

    }

    /**
     * 更新
     */
    private void showProductsList(CashierProductsBean cashierProductsBean) {
        // Page 1 replaces the rows already loaded, while later pages are appended.
        if (cashierProductsBean.getPager().getCurrentPage() == 1) {
            mList.clear();
        }
        CashierProductsBean.PagerBean pagerBean = cashierProductsBean.getPager();
        // On the last page, load-more is turned off; otherwise the next page is the current one
        // plus 1, so page 2 of 5 sets mCurrentPage to 3.
        if (pagerBean.getCurrentPage() >= pagerBean.getPageCount()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pagerBean.getCurrentPage() + 1;
            mRefreshLayout.resetNoMoreData();
        }
        mChooseCountTxt.setText(String.format("已选%s件商品", mAdapter.getmChooseProducts().size()));
        if (null != cashierProductsBean.getProducts()) {
            mList.addAll(cashierProductsBean.getProducts());
        }
        mAdapter.notifyDataSetChanged();
        // Recounts which loaded rows are in the chosen set; for example 3 of 20 rows chosen gives
        // mSelectedCount 3, and the toggle then shows "全选".
        int selectedCount = 0;
        for (ProductBean productBean : mList) {
            if (mAdapter.getmChooseProducts().get(productBean.getProduct_id()) != null) {
                selectedCount++;
            }
        }
        mSelectedCount = selectedCount;
        checkIsAll();
    }

    /**
     * Shows "全选" when fewer loaded rows are chosen than are loaded, and "取消全选" when all are chosen
     * and the list is not empty. An empty list, or a count above the list size, leaves the label
     * unchanged.
     */
    private void checkIsAll() {
        if (mSelectedCount < mList.size()) {
            mAllChooseTxt.setText("全选");
            mAllChooseLayout.setSelected(false);
        } else if (mSelectedCount == mList.size()) {
            if (!mList.isEmpty()) {
                mAllChooseTxt.setText("取消全选");
                mAllChooseLayout.setSelected(true);
            }
        }
    }

    /**
     * Scanning first requests the camera permission, with an interceptor that explains why it is
     * needed; the scanner opens only when every requested permission is granted.
     */
    @OnClick({R.id.iv_product_choose_scan, R.id.ll_product_choose_all_choose, R.id.tv_product_choose_confirm, R.id.ll_product_choose_filter, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_product_choose_scan://扫码
                XXPermissions.with(this).permission(Permission.CAMERA)
                        .interceptor(new SnailPermissionInterceptor("相机权限", "用于扫码确认商品信息，会员信息，识别二维码"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (allGranted) {
                                    useCamera();
                                } else {
                                    showMsg("需要打开相机的权限");
                                }
                            }
                        });
                break;
            case R.id.ll_product_choose_all_choose://全选
                chooseAll();
                break;
            case R.id.tv_product_choose_confirm://确定
                confirmChoose(isNeedPreview);
                break;
            case R.id.ll_product_choose_filter://分类筛选
                // Anchored below the v_line field `view`, not the clicked view parameter.
                mCategoryFilter.showAsDropDown(this.view);
                break;
            case R.id.title_left:
                finishIsOpenHome();
                break;
        }
    }

    /**
     * 确认选择事件
     *
     * @param isNeedPreview 是否需要打开预览页面
     */
    private void confirmChoose(boolean isNeedPreview) {
        // Builds the result from the whole chosen set in the SparseArray's key order; an empty set
        // or more than 100 entries shows a message and stops. The casts hold because prodbeans is
        // created as an ArrayList.
        SparseArray<ProductBean> chooseProducts = mAdapter.getmChooseProducts();
        if (chooseProducts.size() == 0) {
            showMsg("请选择商品");
            return;
        }
        if (chooseProducts.size() > 100) {
            showMsg("最多选择100种商品");
            return;
        }
        List<ProductBean> prodbeans = new ArrayList<>();
        for (int i = 0; i < chooseProducts.size(); i++) {
            prodbeans.add(chooseProducts.valueAt(i));
        }
        if (isNeedPreview) {
            Intent intent = new Intent(ProductChooseActivity.this, ProductChoosePreviewActivity.class);
            Bundle bundle = new Bundle();
            if (isUseObj)
                CustomApp.object = prodbeans;
            else
                bundle.putParcelableArrayList("products", (ArrayList<? extends Parcelable>) prodbeans);
            bundle.putBoolean("is_use_obj", isUseObj);
            intent.putExtras(bundle);
            // The preview result comes back as REQ_CODE_PREVIEW, and onActivityResult then
            // confirms without a second preview.
            startActivityForResult(intent, REQ_CODE_PREVIEW);
        } else {
            Intent data = new Intent();
            if (isUseObj)
                CustomApp.object = prodbeans;
            else
                data.putParcelableArrayListExtra("product_list", (ArrayList<? extends Parcelable>) prodbeans);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 全选商品方法
     */
    private void chooseAll() {
        // If not every loaded row is chosen, every loaded row is added. With more than 100 rows
        // the count is set to 100 and the label stays "全选"; for example with 120 rows,
        // mSelectedCount becomes 100 while all 120 enter the chosen set. Otherwise only the loaded
        // rows are removed, and choices made on other searches stay.
        if (mSelectedCount < mList.size()) {
            if (mList.size() > 100) {
                mSelectedCount = 100;
                mAllChooseTxt.setText("全选");
                mAllChooseLayout.setSelected(false);
            } else {
                mSelectedCount = mList.size();
                mAllChooseTxt.setText("取消全选");
                mAllChooseLayout.setSelected(true);
            }
            addCurrentCache();
        } else {
            mSelectedCount = 0;
            mAllChooseTxt.setText("全选");
            mAllChooseLayout.setSelected(false);
            clearCurrentCache();
        }
        mChooseCountTxt.setText(String.format("已选%s件商品", mAdapter.getmChooseProducts().size()));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adds only the rows loaded so far, not pages that have not been fetched yet.
     */
    private void addCurrentCache() {
        for (ProductBean productBean : mList) {
            mAdapter.addChoose(productBean);
        }
    }

    /**
     * Removes only the loaded rows from the chosen set.
     */
    private void clearCurrentCache() {
        for (ProductBean productBean : mList) {
            mAdapter.removeChoose(productBean);
        }
    }

    /**
     * 使用摄像头  跳转到ScanCodeActivity 界面从那里返回扫码的值
     */
    private void useCamera() {
        // The bundle is empty; the scanned text comes back under "code" with REQ_CODE_SCAN.
        Intent intent = new Intent(this, ScanCodeActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without data is ignored for every request code.
        if (data == null) return;
        switch (requestCode) {
            case REQ_CODE_SCAN:
                String text = data.getStringExtra("code"); // 结果的字符串
                if (!TextUtils.isEmpty(text)) {
                    // Setting the text goes through the search field's text watcher, just as typed
                    // input does.
                    mSearchEdt.setText(text);
                }
                break;
            case REQ_CODE_PREVIEW:
                // The preview's selection replaces the current one whatever the result code; only
                // RESULT_OK goes on to return it.
                setChooseAfterPreview(data);
                if (resultCode == RESULT_OK) {
                    confirmChoose(false);
                }
                break;
            case REQ_CODE_PREVIEW_WHEN_INIT:
                // Cancelling the preview that opened on entry also closes the picker.
                if (resultCode == RESULT_CANCELED) {
                    finish();
                } else {
                    setChooseAfterPreview(data);
                    if (resultCode == RESULT_OK) {
                        confirmChoose(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the list back from CustomApp.object or the "products" extra, clears the chosen set,
     * and applies the list again through initSelected; mSelectedCount is not recounted here. Any
     * exception, such as a failed cast, is logged through DebugTips and swallowed.
     */
    @SuppressWarnings("unchecked")
    private void setChooseAfterPreview(Intent intent) {
        try {
            List<ProductBean> selectList = isUseObj ? (ArrayList<ProductBean>) CustomApp.object : intent.getParcelableArrayListExtra("products");
            mAdapter.getmChooseProducts().clear();
            initSelected(selectList);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            DebugTips.e("选择商品", e.getMessage());
        }
    }

    /**
     * Layout used by BaseNewActivity; the BindView fields refer to views inside it.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_choose;
    }
}
