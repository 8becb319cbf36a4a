/*
 * Drives the tag-management screen. Each method validates its input, sends one request, and
 * reports the outcome to the view; the request either loads a store's tags or renames, deletes or
 * adds a tag. Every request runs on the io scheduler, delivers on the main thread and is tied to
 * the view's lifecycle. Each one shows a loading indicator on subscribe, and doFinally hides it
 * again. A response not marked successful reaches the view as its message. The presenter keeps no
 * fields, so calls share no state.
 */
package com.calritia.snailshop.presenter;

import android.text.TextUtils;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MemberTagManageBean;
import com.calritia.snailshop.contract.MemberTagManageContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MemberTagManagePresenterImpl extends SimplePresenter<MemberTagManageContract.MemberTagManageView>
        implements MemberTagManageContract.MemberTagManagePresenter {

    @Override
    public void getList(int storeId,int type) {
        NetApi.getInstance().moduleOne().getMemberTagManageList(storeId)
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
                        mView.loadingDismiss(null);
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<List<MemberTagManageBean>>>(mContext){
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<MemberTagManageBean>> data) {
                        super.onNextWithCatchError(data);
                        // The list is shown only when the response is successful and carries data.
                        // A successful response with no data shows the server's message instead.
                        if(data.isSuccess()&&data.getData()!=null){
                            mView.showList(data.getData(),null);
                        }else{
                            mView.showMsg(data.getMessage());
                        }
                    }
                });
    }

    @Override
    public void updateTagName(int tagId, String tagName) {
        // An id of 0 or below is treated as a missing tag, and the name must be non-empty. Either
        // failure shows a message and sends no request.
        if(tagId<=0){
            mView.showMsg("标签不存在");
            return;
        }
        if(TextUtils.isEmpty(tagName)){
            mView.showMsg("标签名称不能为空");
            return;
        }
        // The success callback reports the new name for this call's tag id.
        final int saveTagId=tagId;
        final String saveName=tagName;
        // Both the id and the new name go to the server, and the loading indicator covers the
        // whole request.
        NetApi.getInstance().moduleOne().updateTagName(tagId,tagName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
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
                        mView.loadingDismiss(null);
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity>(mContext){
                    @Override
                    public void onNextWithCatchError(BaseEntity data) {
                        super.onNextWithCatchError(data);
                        if(data.isSuccess()){
                            // The view gets this call's id and name, not anything parsed from the
                            // response.
                            mView.onUpdateTagNameSuccess(saveTagId,saveName);
                        }else{
                            mView.showMsg(data.getMessage());
                        }
                    }
                });
    }

    /**
     * Deletes a tag by id. Only the id is validated; the name goes into the request as given,
     * whether empty or null.
     */
    @Override
    public void delTag(int tagId, String tagName) {
        if(tagId<=0){
            mView.showMsg("标签不存在");
            return;
        }

        NetApi.getInstance().moduleOne().delTag(tagId,tagName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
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
                        mView.loadingDismiss(null);
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity>(mContext){
                    @Override
                    public void onNextWithCatchError(BaseEntity data) {
                        super.onNextWithCatchError(data);
                        if(data.isSuccess()){
                            // onTagDelSuccess takes no arguments, so the deleted tag's id is not
                            // passed back to the view.
                            mView.onTagDelSuccess();
                        }else{
                            mView.showMsg(data.getMessage());
                        }
                    }
                });
    }

    /**
     * Creates a tag in the store. The name must be non-empty, and the new tag reaches the view
     * only if the response is successful and carries an id.
     */
    @Override
    public void addTag(int storeId, String tagName) {
        if(TextUtils.isEmpty(tagName)){
            mView.showMsg("标签内容不能为空");
            return;
        }
        // Captured as final so the anonymous subscriber can read it when the response arrives.
        final String saveName=tagName;
        // The request takes the name before the store id, the reverse of this method's parameter
        // order.
        NetApi.getInstance().moduleOne().addMemberTag(tagName,storeId)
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
                        mView.loadingDismiss(null);
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext){
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> data) {
                        super.onNextWithCatchError(data);
                        // The server returns only the new tag's id. The bean is built from that id
                        // plus this call's name.
                        if(data.isSuccess()&&data.getData()!=null){
                            MemberTagManageBean tag=new MemberTagManageBean();
                            tag.setTag_id(data.getData());
                            tag.setName(saveName);
                            mView.onTagAddSuccess(tag);
                        }else{
                            mView.showMsg(data.getMessage());
                        }
                    }
                });
    }
}
