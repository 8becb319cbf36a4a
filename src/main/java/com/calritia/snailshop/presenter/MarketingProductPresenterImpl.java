/*
 * Loads product lists for the marketing product screen from two sources: the activity product
 * endpoint and a category-based product query. Both run on the IO scheduler and return to the main
 * thread. Each shows a loading indicator for the life of the request and ends in showProducts with
 * a product list and a pager. The category path turns plain products into activity product
 * entries. When a marketing activity has been set through setMarketing, each entry is also stamped
 * with that activity's kind, condition value and discount value.
 */
package com.calritia.snailshop.presenter;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MarketingProductBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.contract.MarketingProductContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.ProductsListBean;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MarketingProductPresenterImpl extends SimplePresenter<MarketingProductContract.MarketingProductView>{

    /**
     * Read inside the response callback, so the values used are those held when the response
     * arrives, not when the request was sent. While it is null, the kind, condition and discount
     * fields of new entries are left unset.
     */
    private MarketingBean.ListBean mMarketing;

    public void setMarketing(MarketingBean.ListBean marketing){
        this.mMarketing = marketing;
    }

    /**
     * The shop id is parsed from CustomApp.shopId, which throws NumberFormatException before
     * subscription if it is not numeric. An empty string and 0 fill two fixed request arguments.
     */
    public void getActivityProducts(int activityKind, String startDate, String endDate, int keyword, int type, int pageNo){
        NetApi.getInstance().getMarketingProductList(Integer.parseInt(CustomApp.shopId), activityKind, startDate, endDate, "", keyword, 0, type, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.loadingDismiss("");
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<MarketingProductBean>>(mContext){
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketingProductBean> baseRespond) {
                        super.onNextWithCatchError(baseRespond);
                        // Only a zero code reaches the view. The list and pager are passed through
                        // exactly as the server returned them.
                        if(baseRespond.getCode()!=0){

                        }else{
                            mView.showProducts(baseRespond.getData().getList(), baseRespond.getData().getPager());
                        }
                    }
                });
    }

    /**
     * Unlike getActivityProducts, success needs both isSuccess and a non-null payload, and the
     * result is reshaped before display.
     */
    public void getProductsByCategory(List<Integer> categoryIds, int keyword, String product_id, int pageno){
        NetApi.getInstance().moduleOne().getProductsByCategory(categoryIds, keyword, product_id, pageno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<ProductsListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductsListBean> productListBeanBaseEntity) {
                        super.onNextWithCatchError(productListBeanBaseEntity);
                        if(productListBeanBaseEntity.isSuccess() && productListBeanBaseEntity.getData() != null){
                            List<MarketingBean.ListBean.ActivityProductsBean> products = new ArrayList<>();
                            if(!ArrayUtils.nullOrEmpty(productListBeanBaseEntity.getData().getProducts())){
                                MarketingBean.ListBean.ActivityProductsBean activityProductsBean;
                                // Each product becomes a new entry holding the product and its id.
                                // A null or empty product list still yields an empty list, so the
                                // view is still updated.
                                for(ProductBean product : productListBeanBaseEntity.getData().getProducts()){
                                    activityProductsBean = new MarketingBean.ListBean.ActivityProductsBean();
                                    activityProductsBean.setProduct(product);
                                    activityProductsBean.setProduct_id(product.getProduct_id());
                                    if(mMarketing != null){
                                        activityProductsBean.setKind(mMarketing.getKind());
                                        activityProductsBean.setCondition_value(mMarketing.getCondition_value());
                                        activityProductsBean.setDiscount_value(mMarketing.getDiscount_value());
                                    }
                                    products.add(activityProductsBean);
                                }
                            }
                            // The pager is copied field by field into the type showProducts
                            // expects. When the response has no pager, a default-constructed one
                            // is passed instead of null.
                            MarketingProductBean.PagerBean pagerBean = new MarketingProductBean.PagerBean();
                            if(productListBeanBaseEntity.getData().getPager() != null){
                                pagerBean.setCurrentPage(productListBeanBaseEntity.getData().getPager().getCurrentPage());
                                pagerBean.setCount(productListBeanBaseEntity.getData().getPager().getCount());
                                pagerBean.setLimit(productListBeanBaseEntity.getData().getPager().getLimit());
                                pagerBean.setOffset(productListBeanBaseEntity.getData().getPager().getOffset());
                                pagerBean.setPageCount(productListBeanBaseEntity.getData().getPager().getPageCount());
                            }

                            mView.showProducts(products, pagerBean);
                        }else{
                            // A failed response or missing payload shows the server message, and
                            // showProducts is not called.
                            mView.showMsg(productListBeanBaseEntity.getMessage());
                        }
                    }
                });
    }
}
