/*
 * For a marketing activity whose choice type is 1, gathers category ids from its activity products
 * and maps its platform to the product query's own values. It then requests the first page of
 * matching products. Each product returned is wrapped as an activity product carrying the
 * marketing's kind, condition value and discount value, and the list is handed to the view.
 * setMarketing must run before getProductsByCategory, which reads the stored marketing without a
 * null check.
 */
package com.calritia.snailshop.presenter;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.contract.ShareActContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.ProductsListBean;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShareActPresenterImpl extends SimplePresenter<ShareActContract.View> {
    /**
     * Set through setMarketing and read both before the request and again inside the response
     * callback.
     */
    private MarketingBean.ListBean mMarketing;

    public void setMarketing(MarketingBean.ListBean marketing) {
        this.mMarketing = marketing;
    }

    public void getProductsByCategory() {
        // For any other choice type the method returns without a request or a view call.
        if (mMarketing.getChoice_type() != 1) {
            return;
        }
        List<Integer> categoryIds = new ArrayList<>();
        // Kind 3 takes its products from the arrive-gift list, and every other kind uses the
        // activity products list.
        List<MarketingBean.ListBean.ActivityProductsBean> activityProducts = mMarketing.getKind() == 3
                ? mMarketing.getArrive_gift_activity_products()
                : mMarketing.getActivity_products();
        for (MarketingBean.ListBean.ActivityProductsBean activityProduct : activityProducts) {
            if (activityProduct.getCategory() == null)
                continue;
            // Sub-category ids are used when present, otherwise the parent id. For example,
            // category 4 with subs 10 and 11 adds [10, 11], and category 6 with none adds [6];
            // duplicates are kept.
            if (!ArrayUtils.nullOrEmpty(activityProduct.getCategory().getList())) {
                for (CategoryInfo.ListBean category : activityProduct.getCategory().getList()) {
                    categoryIds.add(category.getCategory_id());
                }
            } else {
                categoryIds.add(activityProduct.getCategory().getCategory_id());
            }
        }
        // 营销活动的平台值转换为商品查询接口的平台值
        int platform;
        // Platform 1 becomes 0, 2 becomes 1, and any other value becomes -1.
        switch (mMarketing.getPlatform()) {
            case 1:
                platform = 0;
                break;
            case 2:
                platform = 1;
                break;
            default:
                platform = -1;
        }

        NetApi.getInstance()
                .moduleOne()
                .getProductsByCategory(categoryIds, platform, "", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<ProductsListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductsListBean> productsListBeanBaseEntity) {
                        super.onNextWithCatchError(productsListBeanBaseEntity);
                        // Failure or null data gives no view call, while success with no products
                        // shows an empty list.
                        if (productsListBeanBaseEntity.isSuccess() && productsListBeanBaseEntity.getData() != null) {
                            List<MarketingBean.ListBean.ActivityProductsBean> products = new ArrayList<>();
                            if (!ArrayUtils.nullOrEmpty(productsListBeanBaseEntity.getData().getProducts())) {
                                for (ProductBean product : productsListBeanBaseEntity.getData().getProducts()) {
                                    MarketingBean.ListBean.ActivityProductsBean activityProduct = new MarketingBean.ListBean.ActivityProductsBean();
                                    activityProduct.setProduct(product);
                                    activityProduct.setProduct_id(product.getProduct_id());
                                    // Without a marketing, the wrapper keeps only the product and
                                    // its id.
                                    if (mMarketing != null) {
                                        activityProduct.setKind(mMarketing.getKind());
                                        activityProduct.setCondition_value(mMarketing.getCondition_value());
                                        activityProduct.setDiscount_value(mMarketing.getDiscount_value());
                                    }
                                    products.add(activityProduct);
                                }
                            }
                            mView.showProducts(products);
                        }
                    }
                });
    }
}
