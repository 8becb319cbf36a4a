/*
 * Shows the products carried by one product tag, which is passed in under "tag", and lets the user
 * search them, remove one from the tag or add several. getProducts requests pages for the tag
 * through NetApi. showProducts then replaces or appends rows and updates mCurrentPage and
 * isHaveMoreData, which the load-more handler reads. The add button opens ProductsManageActivity
 * in multiple-choice mode; the chosen products come back in onActivityResult and addProductsToTag
 * sends them to the tag, after which the list reloads. When any request ends, loadingDismiss
 * closes the loading dialog and both refresh indicators.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.LayoutManager.WrapContentGridLayoutManger;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.ProductTagBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.CashierProductsBean;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TagProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TagProductsActivity extends BaseNewActivity {


    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;

    private TagProductAdapter mAdapter;
    private ArrayList<ProductBean> mList;

    /**
     * Request code matched in onActivityResult for the product chooser started from the add
     * button.
     */
    private final int REQ_CHOOSE_PRODUCT = 0;

    /**
     * Next page to fetch; a refresh resets it to 1, and showProducts advances it only while pages
     * remain.
     */
    private int mCurrentPage = 1;
    /**
     * Whether the last response reported pages after the current one; load-more fetches only when
     * this is true.
     */
    private boolean isHaveMoreData = false;
    private ProductTagBean mTag;

    @BindView(com.calritia.snailshop.R.id.title_name)
    TextView titleName;
    @BindView(com.calritia.snailshop.R.id.title_subtitle)
    TextView titleSubtitle;
    @BindView(com.calritia.snailshop.R.id.ed_tp)
    EditText edTp;

    /**
     * Row last tapped in the adapter; removeProduct reads it to know which product to take off the
     * tag.
     */
    private int mCurrentPosition = 0;
    /**
     * Total number of products in the tag as reported by the server, adjusted locally after a
     * removal and shown in the subtitle.
     */
    private int mProductCount = 0;
    private String mKeywords;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Without a "tag" extra the screen finishes right after setup, and no request is sent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTag = bundle.getParcelable("tag");
        }
        initView();
        initEvent();

        if (mTag != null) {
            getProducts(true);
        } else {
            finish();
        }
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);

        if (mTag != null) {
            titleName.setText(mTag.getName());
            titleSubtitle.setVisibility(View.VISIBLE);
        }


        mList = new ArrayList<>();
        mAdapter = new TagProductAdapter(mList);

        // Two columns on a SunMi T1 device, one column elsewhere.
        int spanCount = SunMiUtils.isSunMiT1() ? 2 : 1;
        rvSimple.setLayoutManager(new WrapContentGridLayoutManger(this, spanCount));
        mAdapter.bindToRecyclerView(rvSimple);
        mAdapter.setEmptyView(com.calritia.snailshop.R.layout.empty_view);
    }

    private void initEvent() {
        srlSimple.setEnableOverScrollDrag(false);
        srlSimple.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getProducts(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mCurrentPage already points at the next page here, because showProducts advanced
                // it when the previous page arrived.
                if (isHaveMoreData) {
                    getProducts(false);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentPosition = position;
                switch (view.getId()) {
                    // Opens the product's details, passing its id as a string under "productId".
                    case R.id.cl_item_product_content:
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("productId", "" + mList.get(position).getProduct_id());
                        intent.putExtras(bundle);
                        intent.setClass(TagProductsActivity.this, ProductDetailActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.tv_item_tp_del:
                        removeProduct();
                        break;
                }
            }
        });

        edTp.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String keywords) {
                // Any change of search text reloads from page 1 with the new keywords.
                mKeywords = keywords;
                getProducts(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The chooser returns its selection as a parcelable list under "products"; a missing
        // intent or list is ignored.
        if (resultCode == RESULT_OK && requestCode == REQ_CHOOSE_PRODUCT) {
            if (data == null) {
                return;
            }
            ArrayList<ProductBean> chooseProducts = data.getParcelableArrayListExtra("products");
            if (chooseProducts == null) {
                return;
            }
            addProductsToTag(chooseProducts);
        }
    }


    @Override
    public void showLoading() {
        // The dialog is shown only if it is not already visible, so overlapping requests don't
        // open it twice.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String errorMsg) {
        // Both indicators stop on every finished request, because nothing records whether a
        // refresh or a load-more started it.
        srlSimple.finishRefresh();
        srlSimple.finishLoadMore();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismissLoading();
        }
    }

    @OnClick({R.id.title_left, R.id.btn_tag_add_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.btn_tag_add_product:
                Bundle bundle = new Bundle();
                bundle.putBoolean("multiple_choose", true);
                // 0 is sent as the tag id when no tag is set.
                bundle.putInt("tag_id", mTag != null ? mTag.getTag_id() : 0);
                Intent intent = new Intent(TagProductsActivity.this, ProductsManageActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQ_CHOOSE_PRODUCT);
                break;
        }
    }

    private void showProducts(List<ProductBean> productList, CashierProductsBean.PagerBean pager) {

        // A response missing either the products or the pager leaves the list and the count
        // unchanged.
        if (productList == null || pager == null) {
            return;
        }
        // The count is taken from the pager and shown as is, through showProductNum with a delta
        // of 0.
        mProductCount = pager.getCount();
        showProductNum(0);

        if (mCurrentPage == 1) {
            mList.clear();
        }

        // Example: currentPage 1 of pageCount 3 sets the flag and moves mCurrentPage to 2. On page
        // 3 of 3 the flag is false and mCurrentPage stays, so load-more then reports no more data.
        isHaveMoreData = pager.getCurrentPage() < pager.getPageCount();
        if (isHaveMoreData) {
            srlSimple.resetNoMoreData();
            mCurrentPage++;
        }

        mList.addAll(productList);
        mAdapter.notifyDataSetChanged();
    }

    private void showProductNum(int num) {
        // Adds the delta to the running total; for example, 12 with -1 shows "11个".
        mProductCount += num;
        titleSubtitle.setText(mProductCount + "个");
    }

    /**
     * 获取标签下的商品列表
     */
    private void getProducts(boolean isRefresh) {
        if (isRefresh) {
            mCurrentPage = 1;
        }

        // Holds the current tag's id, or stays empty when no tag is set.
        List<Integer> mTagIds = new ArrayList<>();
        if (mTag != null) {
            mTagIds.add(mTag.getTag_id());
        }

        // CustomApp.shopId must hold a decimal integer; otherwise Integer.parseInt throws before
        // the request is built.
        NetApi.getInstance()
                .getProductManagerList(Integer.parseInt(CustomApp.shopId),
                        0, mCurrentPage, mKeywords, 0, 1,
                        mTagIds, true, 0, false)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<BaseBean, BaseEntity<CashierProductsBean>>() {
                    @Override
                    public BaseEntity<CashierProductsBean> apply(BaseBean baseBean) {
                        // The untyped data is written back to JSON and parsed again as
                        // CashierProductsBean, giving typed fields while error, code and message
                        // are copied across.
                        Gson gson = new Gson();
                        BaseEntity<CashierProductsBean> baseEntity = new BaseEntity<>();
                        baseEntity.error = baseBean.getError();
                        baseEntity.code = baseBean.getCode();
                        baseEntity.message = baseBean.getMessage();
                        baseEntity.data = gson.fromJson(gson.toJson(baseBean.getData()), CashierProductsBean.class);
                        return baseEntity;

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))

                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Runs on success and on error alike, so the pull-to-refresh spinner
                        // always stops; this request opens no loading dialog of its own.
                        loadingDismiss("");
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<CashierProductsBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<CashierProductsBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);

                        // A failed status or missing data shows the server message and leaves the
                        // list untouched.
                        if (baseEntity.isSuccess()
                                && baseEntity.getData() != null) {
                            showProducts(baseEntity.getData().getProducts(),
                                    baseEntity.getData().getPager());
                        } else {
                            showMsg(baseEntity.getMessage());
                        }

                    }
                });
    }

    private void removeProduct() {
        // Removes the product in the row that the child-click handler stored in mCurrentPosition.
        NetApi.getInstance().moduleOne().removeProductFromProductTag(mTag.getTag_id(), mList.get(mCurrentPosition).getProduct_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        loadingDismiss("");
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            // The local row is dropped and the count lowered by one; when more
                            // pages remain the list is reloaded from page one so paging stays aligned.
                            mList.remove(mCurrentPosition);
                            mAdapter.notifyDataSetChanged();
                            showProductNum(-1);
                            if (isHaveMoreData) {
                                getProducts(true);
                            }
                        } else {
                            showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }


    /**
     * 批量添加到分组
     */
    private void addProductsToTag(List<ProductBean> chooseProducts) {
        // An empty selection sends nothing.
        if (chooseProducts == null || chooseProducts.isEmpty()) {
            return;
        }

        List<Integer> productIds = new ArrayList<>();
        for (ProductBean p : chooseProducts) {
            productIds.add(p.getProduct_id());
        }

        // All chosen ids go to the tag in one request.
        NetApi.getInstance().moduleOne().productsAddTag(mTag.getTag_id(), 0, productIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        loadingDismiss("");
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            // If the search box holds text, it is cleared, which fires the
                            // TextWatcher added in initEvent. Otherwise page 1 is reloaded
                            // directly so that the added products appear.
                            if (!TextUtils.isEmpty(edTp.getText())) {
                                edTp.setText("");
                            } else {
                                getProducts(true);
                            }
                        } else {
                            showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return com.calritia.snailshop.R.layout.activity_tag_products;
    }
}
