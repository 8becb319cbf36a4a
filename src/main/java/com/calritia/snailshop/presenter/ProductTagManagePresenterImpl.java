/*
 * Drives a tag management screen: it loads the product tag list, deletes a tag and saves a tag
 * name, reporting each result to the bound view. Every request runs on the io scheduler, is
 * delivered on the main thread and passes through RxLifecycleUtils.bindToLifecycle with the view
 * before its callbacks are attached. Adding and renaming share one server call, saveProductTag; a
 * tag id above 0 is handled as a rename and any other id as an add. addTag only screens out empty
 * names before delegating to updateTagName, and any server failure is shown as the response
 * message through showMsg.
 */
package com.calritia.snailshop.presenter;

import android.text.TextUtils;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ProductTagBean;
import com.calritia.snailshop.contract.ProductTagManageContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ProductTagManagePresenterImpl extends SimplePresenter<ProductTagManageContract.ProductTagManageView>{
    /**
     * Arguments of the latest save call. Each response handler uses the arguments of its own call.
     */
    private int mTempTagId;
    private String mTempName;
    /**
     * Fetches all tags; unlike the delete and save calls it never calls showLoading, but it still
     * dismisses loading when the stream ends.
     */
    public void getList(){
        NetApi.getInstance().moduleOne().getProductTags().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mView.loadingDismiss("");
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<List<ProductTagBean>>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error goes to the base handler first, and then its stack trace is
                        // printed.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ProductTagBean>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A success flag with null data counts as a failure and shows the server
                        // message.
                        if (baseEntity.isSuccess()&&baseEntity.getData()!=null){
                            mView.showList(baseEntity.getData(),null);
                        }else {
                            mView.showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Deletes one tag by id; showLoading runs when the subscription starts, and doFinally closes
     * it whatever the result.
     */
    public void delTag(int tagId){
        NetApi.getInstance().moduleOne().delProductTag(tagId).subscribeOn(Schedulers.io())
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
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()){
                            mView.onTagDelSuccess();
                        }else {
                            mView.showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * 添加或修改标签
     */
    public void updateTagName(int tagId,String name){
        mTempTagId = tagId;
        mTempName = name;
        // These are final locals so the anonymous subscriber below can capture them.
        final int saveTagId = tagId;
        final String saveName = name;
        NetApi.getInstance().moduleOne()
                .saveProductTag(tagId,name)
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
                        // The returned data is an Integer id, and a success that carries no id is
                        // reported as a failure.
                        if (integerBaseEntity.isSuccess()&&integerBaseEntity.getData()!=null){
                            // A positive id means an existing tag was renamed, so the view gets
                            // the returned id with the new name; an id of 0 or below builds a new
                            // bean instead, so addTag("Sale") with a returned 12 gives the view a
                            // tag named "Sale" with tag_id 12.
                            if (saveTagId>0){
                                mView.onUpdateTagNameSuccess(integerBaseEntity.getData(),saveName);
                            }else {
                                ProductTagBean bean = new ProductTagBean(saveName);
                                bean.setTag_id(integerBaseEntity.getData());
                                mView.onTagAddSuccess(bean);
                            }
                        }else {
                            mView.showMsg(integerBaseEntity.getMessage());
                        }
                    }
                });
    }

    public void addTag(String name){
        // Null or empty names are dropped silently with no message, and passing 0 as the id routes
        // the save to the add branch.
        if (TextUtils.isEmpty(name)) return;
        updateTagName(0,name);
    }

}
