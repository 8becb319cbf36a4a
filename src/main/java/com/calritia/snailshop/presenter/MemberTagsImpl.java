/*
 * Runs the tag-picking screen. getDefaultList loads a store's tags into the view, and addMemberTag
 * creates a tag and hands a bean built from the returned id back to the view. chooseConfirm
 * returns the checked tags to the view as its result. Requests use the io scheduler, deliver on
 * the main thread and are bound to the view's lifecycle.
 */
package com.calritia.snailshop.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MemberTagBean;
import com.calritia.snailshop.contract.MemberTagsContract;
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

public class MemberTagsImpl extends SimplePresenter<MemberTagsContract.MemberTagsView>
        implements MemberTagsContract.MemberTagsPresenter {

    /**
     * Name from the latest addMemberTag call.
     */
    private String mTempTag;

    @Override
    public void getDefaultList(int storeId) {
        NetApi.getInstance().moduleOne().getDefaultMemberTags(storeId)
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
                .subscribe(new BaseSubscriber<BaseEntity<List<MemberTagBean>>>(mContext){
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<MemberTagBean>> data) {
                        super.onNextWithCatchError(data);
                        // Only the success flag is checked here; the returned data goes to
                        // showList as it is.
                        if(data.isSuccess()){
                            mView.showList(data.getData());
                        }else{
                            mView.showMsg(data.getMessage());
                        }
                    }
                });
    }

    @Override
    public void addMemberTag(String tag, int storeId) {
        if(TextUtils.isEmpty(tag)){
            mView.showMsg("标签内容不能为空");
            return;
        }
        // Stored before the request is sent, so it holds the name even when the request fails.
        mTempTag=tag;
        // This final copy names the bean built from the id the server returns.
        final String tagName=tag;
        // No doOnSubscribe or doFinally is attached, so unlike the list load this request shows no
        // loading indicator.
        NetApi.getInstance().moduleOne().addMemberTag(tag,storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext){
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> data) {
                        super.onNextWithCatchError(data);
                        if(data.isSuccess()&&data.getData()!=null){
                            MemberTagBean tag=new MemberTagBean();
                            tag.setTag_id(data.getData());
                            tag.setName(tagName);
                            mView.onTagAddSuccess(tag);
                        }else{
                            mView.showMsg(data.getMessage());
                        }
                    }
                });
    }

    /**
     * Passes only the checked tags to onResult, in their input order. A null or empty input and an
     * input with nothing checked both show the same message and never reach onResult.
     */
    @Override
    public void chooseConfirm(Activity activity, List<MemberTagBean> datas) {
        if(datas==null||datas.isEmpty()){
            mView.showMsg("请至少选择一个标签");
            return;
        }
        // A new list is built, so the input list is left unchanged. With three tags and only the
        // second checked, onResult receives a one-item list holding that tag.
        ArrayList<MemberTagBean> list=new ArrayList<>();
        for(MemberTagBean item:datas){
            if (item.isChecked()){
                list.add(item);
            }
        }
        if(list.isEmpty()){
            mView.showMsg("请至少选择一个标签");
            return;
        }

        mView.onResult(list);
    }
}
