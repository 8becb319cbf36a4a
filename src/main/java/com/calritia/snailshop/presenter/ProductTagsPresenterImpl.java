/*
 * Backs a tag picker: it loads the product tags, saves a newly entered tag and returns the tags
 * the user checked to the view. Both network calls run on the io scheduler, deliver on the main
 * thread, show loading when subscribed, dismiss it in doFinally and report server failures through
 * showMsg. A saved tag comes back to the view as the same bean the caller passed in, now carrying
 * the server's id. Confirming a choice makes no network call and only filters the given beans
 * locally.
 */
package com.calritia.snailshop.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ProductTagBean;
import com.calritia.snailshop.contract.ProductTagsContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProductTagsPresenterImpl extends SimplePresenter<ProductTagsContract.ProductTagsView>
        implements ProductTagsContract.ProductTagsPresenter {
    /**
     * The bean passed to addTag. Each response handler writes the server id onto the bean of
     * its own call. Only the latest call's bean is kept.
     */
    private ProductTagBean mTempTag;


    @Override
    public void getTags() {
        // Loads all tags, treating a success with null data as a failure.
        NetApi.getInstance().moduleOne()
                .getProductTags()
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
                .subscribe(new BaseSubscriber<BaseEntity<List<ProductTagBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ProductTagBean>> productTagBeanListBaseEntity) {
                        super.onNextWithCatchError(productTagBeanListBaseEntity);
                        if (productTagBeanListBaseEntity.isSuccess()
                        &&productTagBeanListBaseEntity.getData()!=null){
                            mView.showList(productTagBeanListBaseEntity.getData());
                        }else {
                            mView.showMsg(productTagBeanListBaseEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void addTag(ProductTagBean tag) {
        // Null tags and tags without a name are ignored with no message, and the bean's current
        // tag_id and name are sent as they are.
        if (tag==null||TextUtils.isEmpty(tag.getName()))return;
        mTempTag = tag;
        final ProductTagBean savedTag = tag;
        NetApi.getInstance().moduleOne()
                .saveProductTag(tag.getTag_id(),tag.getName())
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
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> integerBaseEntity) {
                        super.onNextWithCatchError(integerBaseEntity);
                        if (integerBaseEntity.isSuccess()&&integerBaseEntity.getData()!=null){
                            // The caller's bean is modified in place: its tag_id becomes the
                            // returned Integer before the same object is passed to
                            // onTagAddSuccess.
                            savedTag.setTag_id(integerBaseEntity.getData());
                            mView.onTagAddSuccess(savedTag);
                        }else {
                            mView.showMsg(integerBaseEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void chooseConfirm(Activity activity, List<ProductTagBean> beans) {
        // A null or empty input and an input with nothing checked both show the same prompt and
        // stop before onResult.
        if (beans==null||beans.isEmpty()){
            mView.showMsg("请至少选择一个标签");
            return;
        }
        // Collects the checked beans into a new list in their input order, so three beans with
        // only the second checked yield a one-element list; the input list itself is not changed.
        ArrayList<ProductTagBean> list = new ArrayList<>();
        for (ProductTagBean bean:beans){
            if (bean.isChecked()) {
                list.add(bean);
            }
        }
        if (list.isEmpty()){
            mView.showMsg("请至少选择一个标签");
            return;
        }
        mView.onResult(list);
    }
}
