/*
 * Drives the auto-marketing add screen. It requests detail text for group and regular marketing
 * activities, saves either kind, and filters a two-level category tree down to the chosen child
 * entries. Network calls run on the IO scheduler, deliver on the main thread and are composed with
 * RxLifecycleUtils against the view. The two save calls also bracket the request with a progress
 * indicator. A successful save closes the screen with RESULT_OK, so the presenter's context must
 * be an Activity. The two category methods make no requests and read only ids and selected flags
 * of the list passed in.
 */
package com.calritia.snailshop.presenter;

import android.app.Activity;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.contract.MarketingAddAutoContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MarketingAddAutoPresenterImpl extends SimplePresenter<MarketingAddAutoContract.View> implements MarketingAddAutoContract.presenter{
    /**
     * Shows the returned string only on success. A non-success response produces no view call in
     * this method, and no progress indicator is shown while the request runs.
     */
    @Override
    public void createGroupDetails(final MarketingBean.ListBean groupMarketing) {
        NetApi.getInstance().moduleOne().getGroupMarketingDetails(groupMarketing)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<String>>(){
                    @Override
                    public void onNextWithCatchError(BaseEntity<String> respond) {
                        super.onNextWithCatchError(respond);
                        if(respond.isSuccess()){
                            mView.showDetails(respond.getData());
                        }
                    }
                });
    }

    @Override
    public void saveGroupMarketing(MarketingBean.ListBean groupMarketing) {
        NetApi.getInstance().moduleOne().saveGroupMarketing(groupMarketing)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showProgress())
                .doFinally(() -> mView.disProgress())
                .subscribe(new BaseSubscriber<BaseEntity>(mContext){
                    @Override
                    public void onNextWithCatchError(BaseEntity baseRespond) {
                        super.onNextWithCatchError(baseRespond);
                        if(baseRespond.isSuccess()){
                            // Casting mContext to Activity throws ClassCastException if the
                            // presenter holds a non-Activity context. The result is set before
                            // finish, so the calling screen receives RESULT_OK.
                            mView.showMsg("保存成功");
                            ((Activity)mContext).setResult(Activity.RESULT_OK);
                            ((Activity)mContext).finish();
                        }
                    }
                });
    }

    /**
     * Same flow as saveGroupMarketing, but the request goes through NetApi directly rather than
     * through moduleOne().
     */
    @Override
    public void saveMarketing(MarketingBean.ListBean markingting){
        NetApi.getInstance().saveMarketing(markingting)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable ->  mView.showProgress())
                .doFinally(() -> mView.disProgress())
                .subscribe(new BaseSubscriber<BaseEntity>(mContext){
                    @Override
                    public void onNextWithCatchError(BaseEntity baseRespond) {
                        super.onNextWithCatchError(baseRespond);
                        if(baseRespond.isSuccess()){
                            mView.showMsg("保存成功");
                            ((Activity)mContext).setResult(Activity.RESULT_OK);
                            ((Activity)mContext).finish();
                        }
                    }
                });
    }

    /**
     * A null bean returns without a request. Here success is judged by getError() being zero
     * rather than isSuccess(), and a non-zero error shows the server message.
     */
    @Override
    public void makeMarketingDetails(MarketingBean.ListBean bean) {
        if(bean == null){
            return;
        }
        NetApi.getInstance().moduleOne().getMarketingActivityDetailsContent(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<String>>(){
                    @Override
                    public void onNextWithCatchError(BaseEntity<String> respond) {
                        super.onNextWithCatchError(respond);
                        if(respond.getError()!=0){
                            mView.showMsg(respond.getMessage());
                        }else{
                            mView.showDetails(respond.getData());
                        }
                    }
                });
    }

    /**
     * Builds new category objects holding only id, pid, name and the selected children. The input
     * categories are not modified, but the selected child beans themselves are shared rather than
     * copied. Example: a category with id 5 and children with ids 5 (selected), 7 (selected) and 8
     * (unselected) yields one copy holding only child 7. Child 5 is dropped because an entry whose
     * id equals its parent's is skipped.
     */
    @Override
    public ArrayList<CategoryInfo> cleanNotChosenCategories(ArrayList<CategoryInfo> categoryInfos) {
        ArrayList<CategoryInfo> categoryInfoArrayList = new ArrayList<>();
        if(ArrayUtils.nullOrEmpty(categoryInfos)){
            return categoryInfoArrayList;
        }
        CategoryInfo info;
        CategoryInfo.ListBean tmp;
        for(CategoryInfo categoryInfo : categoryInfos){
            info = new CategoryInfo();
            info.setCategory_id(categoryInfo.getCategory_id());
            info.setPid(categoryInfo.getPid());
            info.setName(categoryInfo.getName());
            info.setList(new ArrayList<CategoryInfo.ListBean>());
            // A category with a null or empty child list hits continue before being added, so it
            // is left out of the result entirely.
            if(ArrayUtils.nullOrEmpty(categoryInfo.getList())){
                continue;
            }
            for(CategoryInfo.ListBean bean : categoryInfo.getList()){
                if(bean.getCategory_id() == categoryInfo.getCategory_id()){
                    continue;
                }
                if(bean.isSelected()){
                    tmp = bean;
                    info.getList().add(tmp);
                }
            }
            categoryInfoArrayList.add(info);
        }
        return categoryInfoArrayList;
    }

    /**
     * Counts selected children, skipping any child whose id equals its parent's, but counts a
     * category with no children as one. Example: parent 5 with children 5 (selected) and 7
     * (selected) gives 1. Adding a second category with an empty list makes it 2.
     */
    @Override
    public int calculateChosenCategoriesNumber(List<CategoryInfo> categoryInfos) {
        int cnt = 0;
        if(ArrayUtils.nullOrEmpty(categoryInfos)){
            return cnt;
        }
        for(CategoryInfo categoryInfo : categoryInfos){
            if(ArrayUtils.nullOrEmpty(categoryInfo.getList())){
                cnt ++;
                continue;
            }
            for(CategoryInfo.ListBean bean : categoryInfo.getList()){
                if(bean.getCategory_id() == categoryInfo.getCategory_id()){
                    continue;
                }
                if(bean.isSelected()){
                    cnt++;
                }
            }
        }
        return cnt;
    }
}
