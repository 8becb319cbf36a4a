/*
 * Drives a foster-care task detail screen. It loads task details, cost items and daily log
 * comments, changes cost items, dates and task status, and starts the product-picking and refusal
 * screens for a result. Every request runs on the io scheduler and delivers on the Android main
 * thread into a BaseSubscriber, whose onNextWithCatchError override calls super first and then
 * branches on the reply. Results reach the view through callbacks such as showCost,
 * onCostOptSuccess or finishActivity. completeTask and acceptTask also post a FosterRefresh event
 * on the default EventBus before closing the screen.
 */
package com.calritia.snailshop.presenter;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CommentBean;
import com.calritia.snailshop.bean.FosterCareCostBean;
import com.calritia.snailshop.bean.FosterCareCostBeanNew;
import com.calritia.snailshop.bean.FosterCareListBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.contract.FosterCareNewDetailsContract;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.GoodsChooseActivity;
import com.calritia.snailshop.view.activity.RefuseBespokeActivity;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FosterCareNewDetailsPresenterImpl extends SimplePresenter<FosterCareNewDetailsContract.View> implements FosterCareNewDetailsContract.Presenter {

    @Override
    public void selectProducts(Fragment fragment, ArrayList<ProductBean> foods) {
        // The current selection is passed under "products" with is_preview false; the chosen
        // result comes back to this fragment's onActivityResult under request code 1023, which the
        // fragment must match.
        Intent intent = new Intent(fragment.getContext(), GoodsChooseActivity.class);
        intent.putParcelableArrayListExtra("products", foods);
        intent.putExtra("is_preview", false);

        fragment.startActivityForResult(intent, 1023);
    }

    @Override
    public void getCostList(int taskId) {
        // Older cost endpoint that returns a plain list; on success the data goes to showCost
        // without a null check, so the view may receive null.
        NetApi.getInstance().moduleOne().getFosterCareProducts(taskId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        mView.showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mView.loadingDismiss("");
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<List<FosterCareCostBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<FosterCareCostBean>> costBeanList) {
                        super.onNextWithCatchError(costBeanList);
                        if (costBeanList.isSuccess()) {
                            mView.showCost(costBeanList.getData());
                        } else {
                            // Reads the public message field directly, where other methods here
                            // call getMessage().
                            mView.showMsg(costBeanList.message);
                        }
                    }
                });
    }

    //新接口
    public void getCostListNew(int taskId) {
        // Newer cost endpoint with the second argument fixed at 0; unlike getCostList it needs
        // non-null data before calling showCostNew, otherwise the server message is shown.
        NetApi.getInstance().moduleOne().getFosterCareCostList(taskId, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Loading shows on subscribe and is dismissed with an empty string in
                        // doFinally, the same as in getCostList.
                        mView.showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mView.loadingDismiss("");
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<FosterCareCostBeanNew>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<FosterCareCostBeanNew> costBeanList) {
                        super.onNextWithCatchError(costBeanList);
                        if (costBeanList.isSuccess()&&costBeanList.getData()!=null) {
                            mView.showCostNew(costBeanList.getData());
                        } else {
                            mView.showMsg(costBeanList.getMessage());
                        }
                    }
                });
    }

    @Override
    public void addCost(boolean isService, int objId, SparseArray<Integer> products) {
        // isService, objId and the int-keyed products map are passed through unchanged, and no
        // loading indicator is shown for this call.
        NetApi.getInstance().moduleOne().fosterAddProducts(isService, objId, products)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity statusBean) {
                        super.onNextWithCatchError(statusBean);
                        if (statusBean.isSuccess()) {
                            // The view is told to refresh before the confirmation text is shown; a
                            // successful deleteCost makes the same pair of calls.
                            mView.onCostOptSuccess();
                            mView.showMsg("操作成功");
                        } else {
                            mView.showMsg(statusBean.message);
                        }
                    }
                });
    }

    @Override
    public void deleteCost(int costId) {
        // Like addCost, this shows no loading indicator and reports failure with the reply's
        // message field.
        NetApi.getInstance().moduleOne().deletFosterCostProduct(costId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity statusBean) {
                        super.onNextWithCatchError(statusBean);
                        if (statusBean.isSuccess()) {
                            mView.onCostOptSuccess();
                            mView.showMsg("操作成功");
                        } else {
                            mView.showMsg(statusBean.message);
                        }
                    }
                });
    }

    @Override
    public void getDailyLog(int taskId) {
        NetApi.getInstance().getComments(taskId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // This call dismisses the loading indicator when the stream ends but never
                        // shows one itself.
                        mView.loadingDismiss(null);
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<List<CommentBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CommentBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // An error or missing data ends silently with no message, so the view
                        // keeps the log it already shows.
                        if (listBaseEntity.isError()) {
                            return;
                        }
                        if (listBaseEntity.getData() == null) {
                            return;
                        }
                        mView.showDailyLog(listBaseEntity.getData());
                    }
                });
    }

    @Override
    public void delDailyLog(int commentId) {
        NetApi.getInstance().delFosterCareComment(commentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // On success only onDailyDelSuccess is called; the comment list is not
                        // reloaded here.
                        if (baseEntity.isSuccess()) {
                            mView.onDailyDelSuccess();
                        } else {
                            mView.showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getFosterCareDetail(int taskId ) {
        // No loading indicator is shown for the detail request.
        NetApi.getInstance().getFosterCareDetail(taskId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<FosterCareListBean.TasksBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<FosterCareListBean.TasksBean> fosterCareListBeanBaseEntity) {
                        super.onNextWithCatchError(fosterCareListBeanBaseEntity);
                        // Success passes the data to showBasicInfo even if it is null.
                        if (fosterCareListBeanBaseEntity.isSuccess()) {
                            mView.showBasicInfo(fosterCareListBeanBaseEntity.getData());
                        } else {
                            mView.showMsg(fosterCareListBeanBaseEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void updateDate(int taskId, long startTime, long endTime) {
        // startTime and endTime are sent as given, with no conversion here.
        NetApi.getInstance().updateFosterCareTime(taskId, startTime, endTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Only the success flag reaches the view, so any failure message is chosen
                        // by the view.
                        mView.onUpdateDateResult(baseEntity.isSuccess());
                    }
                });
    }

    @Override
    public void completeTask(int id) {
        // Sets the task status to 6 and, unlike most calls here, shows loading while the request
        // runs.
        NetApi.getInstance().updateStatus(id, 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        mView.showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mView.loadingDismiss(null);
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseBean>(mContext) {
            @Override
            public void onNextWithCatchError(BaseBean baseBean) {
                super.onNextWithCatchError(baseBean);
                // Code 0 counts as success here; the refresh event is posted before finishActivity
                // so other EventBus subscribers are notified before this screen closes.
                if (baseBean.getCode() == 0) {
                    mView.showMsg("已完成寄养");
                    EventBus.getDefault().post(new EventTags.FosterRefresh());
                    mView.finishActivity();
                } else {
                    // Appending an empty string turns a null message into the text "null" rather
                    // than passing null to showMsg.
                    mView.showMsg(baseBean.getMessage() + "");
                }
            }
        });
    }

    @Override
    public void acceptTask(int taskId) {
        // Passes 1 and a null third argument; no loading indicator or lifecycle composition is
        // applied, and a non-zero code is ignored without a message.
        NetApi.getInstance().disposeTask(taskId, 1, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        if (baseBean.getCode() == 0) {
                            EventBus.getDefault().post(new EventTags.FosterRefresh());
                            mView.finishActivity();
                        }
                    }
                });
    }

    @Override
    public void refuseTask(Fragment fragment, int taskId, int requestCode) {
        // The intent is built from mContext but started from the fragment, so the result goes to
        // that fragment under the caller's requestCode; the task id travels as the taskId extra.
        Intent intent = new Intent();
        intent.setClass(mContext, RefuseBespokeActivity.class);
        intent.putExtra("taskId", taskId);
        fragment.startActivityForResult(intent, requestCode);
    }
}
