/*
 * Drives an appointment details screen: it loads one task from the server, splits the reply into
 * deposit, products and task details for the view, and then fetches the shop's function settings
 * to build the single service-type entry for that task. Confirming, completing or deleting a task
 * sends its request and, when the server reports no error, reloads the same task so the view is
 * refreshed. Each request shows the view's loading indicator on subscribe and dismisses it when
 * the stream ends. Each is also bound to the view's lifecycle and delivers its result on the main
 * thread.
 */
package com.calritia.snailshop.presenter;

import android.app.Activity;
import android.content.Intent;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.AppointmentTypeBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.contract.AppointmentDetailsContract;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.GlobalTaskBean;
import com.calritia.snailshop.dataBean.WeChatFunction;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.RefuseBespokeActivity;
import com.calritia.snailshop.view.base.SimplePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentDetailsPresenterImpl extends SimplePresenter<AppointmentDetailsContract.AppointmentDetailsView> {

    /**
     * Loads the task with this id. On a successful reply with data, the deposit is shown first and
     * then a second request for the type settings starts, so the types can reach the view after
     * showTask has already run. Any other reply only shows its message.
     */
    public void getTask(int taskId) {
        NetApi.getInstance()
                .getTask(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.loadingDismiss("");
                })
                .subscribe(new BaseSubscriber<BaseEntity<GlobalTaskBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<GlobalTaskBean> e) {
                        super.onNextWithCatchError(e);
                        if (e.isSuccess() && e.getData() != null) {
                            mView.showDeposit(e.getData().getDeposit_info());
                            getTypes(e.getData().getType());
                            // The product list is shown only when the task carries a product list;
                            // when it has none, showProducts is not called at all.
                            if (e.getData().getTask_products() != null) {
                                List<ProductBean> list = new ArrayList<>();
                                for (GlobalTaskBean.TaskProduct taskProduct : e.getData().getTask_products()) {
                                    // Entries without a product are skipped. Each kept product
                                    // carries the entry's num as its chosen number, so a task
                                    // product with num 3 shows with a chosen quantity of 3.
                                    if (taskProduct.getProduct() == null) continue;
                                    taskProduct.getProduct().setChosenNumber(taskProduct.getNum());
                                    list.add(taskProduct.getProduct());
                                }
                                mView.showProducts(list);
                            }
                            mView.showTask(e.getData());
                        } else {
                            mView.showMsg(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the shop's function settings and passes them, with the task type, to deliverType. A
     * failed or empty reply gets no handling here beyond what BaseSubscriber does, so no types are
     * shown in that case.
     */
    public void getTypes(int type) {
        NetApi.getInstance()
                .moduleOne()
                .getWxFunctionSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.loadingDismiss(null);
                })
                .subscribe(new BaseSubscriber<BaseEntity<List<WeChatFunction>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<WeChatFunction>> e) {
                        super.onNextWithCatchError(e);
                        if (e.isSuccess() && e.getData() != null) {
                            deliverType(type, e.getData());
                        }
                    }
                });
    }

    // Marks the service types configured as product combinations before showing them
    private void deliverType(int type, List<WeChatFunction> list) {
        // Maps each of the three function names to whether its value is
        // TaskServerProductTypeCombination. Other function names are not stored, and a duplicate
        // name keeps the value of its last entry.
        Map<String, Boolean> typeCharging = new HashMap<>();
        for (WeChatFunction setting : list) {
            switch (setting.getFunction()) {
                case "Cosmetology":
                    typeCharging.put(setting.getFunction(), ("TaskServerProductTypeCombination").equals(setting.getValue()));
                    break;
                case "Spa":
                    typeCharging.put(setting.getFunction(), ("TaskServerProductTypeCombination").equals(setting.getValue()));
                    break;
                case "Shower":
                    typeCharging.put(setting.getFunction(), ("TaskServerProductTypeCombination").equals(setting.getValue()));
                    break;
            }
        }
        // Only the entry for the given type is built, so the list holds one item. A type outside 1
        // to 10 adds nothing and still reaches showTypes as an empty list.
        List<AppointmentTypeBean> typeList = new ArrayList<>();
        switch (type) {
            case 1:
                // A function missing from the settings counts as false. For example, a Cosmetology
                // setting with value TaskServerProductTypeCombination gives a last argument of 1,
                // while any other value, or no setting at all, gives 0.
                boolean beauty = typeCharging.get("Cosmetology") == null ? false : typeCharging.get("Cosmetology").booleanValue();
                typeList.add(new AppointmentTypeBean(1, "美容", R.drawable.ic_apm_beauty_normal, R.drawable.ic_apm_beauty_press, beauty ? 1 : 0));
                break;
            case 2:
                typeList.add(new AppointmentTypeBean(2, "寄养", R.drawable.ic_apm_foster_care_normal, R.drawable.ic_apm_foster_care_press));
                break;
            case 3:
                typeList.add(new AppointmentTypeBean(3, "接送", R.drawable.ic_apm_take_normal, R.drawable.ic_apm_take_press));
                break;
            case 4:
                typeList.add(new AppointmentTypeBean(4, "提醒", R.drawable.ic_apm_notice_normal, R.drawable.ic_apm_notice_press));
                break;
            case 5:
                // Follows the same rule as type 1 but reads the Shower setting. Only types 1, 5
                // and 9 pass this flag; the other types use the shorter constructor.
                boolean shower = typeCharging.get("Shower") == null ? false : typeCharging.get("Shower").booleanValue();
                typeList.add(new AppointmentTypeBean(5, "洗澡", R.drawable.ic_apm_take_shower_normal, R.drawable.ic_apm_take_shower_press, shower ? 1 : 0));
                break;
            case 6:
                typeList.add(new AppointmentTypeBean(6, "疫苗", R.drawable.ic_apm_vaccinum_normal, R.drawable.ic_apm_vaccinum_press));
                break;
            case 7:
                typeList.add(new AppointmentTypeBean(7, "外驱", R.drawable.ic_apm_waiqu_normal, R.drawable.ic_apm_waiqu_press));
                break;
            case 8:
                typeList.add(new AppointmentTypeBean(8, "内驱", R.drawable.ic_apm_neiqu_normal, R.drawable.ic_apm_neiqu_press));
                break;
            case 9:
                // Reads the Spa setting with the same missing-means-false rule.
                boolean spa = typeCharging.get("Spa") == null ? false : typeCharging.get("Spa").booleanValue();
                typeList.add(new AppointmentTypeBean(9, "SPA", R.drawable.ic_apm_spa_normal, R.drawable.ic_apm_spa_press, spa ? 1 : 0));
                break;
            case 10:
                typeList.add(new AppointmentTypeBean(10, "内外同驱", R.drawable.ic_apm_neiwai_normal, R.drawable.ic_apm_neiwai_press));
                break;
        }
        mView.showTypes(typeList);
    }


    /**
     * Sends the whole bean to the accept endpoint. taskId is not sent; it is used only to reload
     * the task once the reply has error 0. Any other error code shows the reply's message and
     * leaves the view as it was.
     */
    public void confirmTask(int taskId, GlobalTaskBean bean) {
        NetApi.getInstance()
                .acceptTask(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.loadingDismiss("");
                })
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean e) {
                        super.onNextWithCatchError(e);
                        if (e.getError() == 0) {
                            getTask(taskId);
                        } else {
                            mView.showMsg(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Completing is status 2 and deleting is status 3 in updateStatus, and both share its
     * reload-on-success behaviour.
     */
    public void completeTask(int taskId) {
        updateStatus(taskId, 2);
    }

    public void delTask(int taskId) {
        updateStatus(taskId, 3);
    }

    /**
     * Posts the new status for the task. When error is 0 it calls getTask again, so the view shows
     * the server's updated state; otherwise only the message is shown.
     */
    private void updateStatus(int taskId, int status) {
        NetApi.getInstance()
                .updateStatus(taskId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.loadingDismiss("");
                })
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean e) {
                        super.onNextWithCatchError(e);
                        if (e.getError() == 0) {
                            getTask(taskId);
                        } else {
                            mView.showMsg(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Opens the refuse screen with the task id under the key taskId. The outcome comes back to the
     * given activity's result callback with this requestCode.
     */
    public void toRefuse(Activity activity, int taskId, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, RefuseBespokeActivity.class);
        intent.putExtra("taskId", taskId);
        activity.startActivityForResult(intent, requestCode);
    }

    public void initCashCar(int taskId) {
        // The analytics event is recorded on every call, before the request starts and whether or
        // not it succeeds.
        AnalysisModule.getInstance().statisticsOfNumber("预约详情", "收银", "点击", "收银");
        // Starts a cash cart for this task, passing 8 as the first argument. On success the view's
        // onCashCarInitSuccess is called; otherwise the reply's message is shown.
        NetApi.getInstance()
                .initCashCart(8, taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(()->{
                    mView.loadingDismiss("");
                })
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity e) {
                        super.onNextWithCatchError(e);
                        if (e.isSuccess()) {
                            mView.onCashCarInitSuccess();
                        } else {
                            mView.showMsg(e.getMessage());
                        }
                    }
                });
    }

}
