/*
 * Presenter for a single staff member: it loads the record and its permission groups into the
 * view, deletes it, freezes or unfreezes it, and saves it as either an update or a new member.
 * Every network call runs on the io scheduler, delivers on the main thread and is bound to the
 * view's lifecycle. Saving flows from frozen() or a direct saveStaff() call into updateStaff() or
 * addStaff(), with the chosen permission codes flattened into one comma-separated string. A
 * successful delete, add or update tells the view and then calls kill() on it.
 */
package com.calritia.snailshop.presenter;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.StaffPowerBean;
import com.calritia.snailshop.contract.StaffContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.snail.common.utils.DialogHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StaffPresenterImpl extends SimplePresenter<StaffContract.StaffView> {

    /**
     * The loading indicator appears on subscribe and is closed in doFinally, so it also closes on
     * error or disposal. On success with data, the view gets both the whole record and its
     * staff_powers list. Otherwise it gets the server message.
     */
    public void getStaffInfoById(int id) {
        NetApi.getInstance().moduleOne().getStaffDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<ShopsBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ShopsBean> result) {
                        super.onNextWithCatchError(result);
                        if (result.isSuccess() && result.getData() != null) {
                            mView.showStaffInfo(result.getData());
                            mView.showPowers(result.getData().getStaff_powers());
                        } else {
                            mView.showMsg(result.getMessage());
                        }
                    }
                });
    }

    /**
     * When showConfirm is true, this only opens a dialog and returns. Confirming calls the method
     * again with false, and only that branch sends the delete request. Callers that have already
     * confirmed pass false to skip the dialog.
     */
    public void delStaff(int id, boolean showConfirm) {
        if (showConfirm) {
            new MaterialDialog.Builder(mContext)
                    .title(R.string.tips)
                    .content("是否确认删除该店员？")
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> delStaff(id, false))
                    .build()
                    .show();
            return;
        }
        NetApi.getInstance().moduleOne().deleteStaff(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // The view is notified through onDeleted() before kill() closes it.
                        if (baseEntity.isSuccess()) {
                            mView.showMsg("删除成功");
                            mView.onDeleted();
                            mView.kill();
                        } else {
                            mView.showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Records with type 1 are left untouched, as is a null bean. Status -1 is read as frozen. A
     * frozen record is set to 0 and saved at once, with no dialog. Any other status is set to -1
     * and saved, but only after the confirmation dialog. The passed bean is changed in place, so
     * the caller's object shows the new status even if the save later fails.
     */
    public void frozen(ShopsBean bean) {
        if (bean == null || bean.getType() == 1) {
            return;
        }
        if (bean.getStatus() == -1) {
            //被冻结的
            bean.setStatus(0);
            saveStaff(bean);
        } else {
            //点击冻结弹窗
            new MaterialDialog.Builder(mContext)
                    .title(R.string.tips)
                    .content("冻结员工帐号一般用户员工离职，之前的订单以及相关信息保留，冻结之后员工将无法再登录店铺，是否确认冻结？")
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .positiveColorRes(R.color.color_theme)
                    .negativeColorRes(R.color.color_theme)
                    .onPositive((dialog, which) -> {
                        bean.setStatus(-1);
                        saveStaff(bean);
                    })
                    .show();
        }
    }

    /**
     * A user object is required because both the add path and the update path read name and sex
     * from it. Only second-level power entries with is_choice == 1 count. For example, groups
     * [[code 3 chosen, code 5 not], [code 7 chosen]] build ",3,7", which is sent as "3,7".
     */
    public void saveStaff(ShopsBean data){
        if (data==null || data.getUser()==null)return;
        StringBuilder ids = new StringBuilder();
        if (!ArrayUtils.nullOrEmpty(data.getStaff_powers())) {
            for (StaffPowerBean powersBean : data.getStaff_powers()) {
                if (!ArrayUtils.nullOrEmpty(powersBean.getPowers())) {
                    for (StaffPowerBean bean : powersBean.getPowers()) {
                        if (bean.getIs_choice() == 1) {
                            // Every code is prefixed with a comma, so substring(1) drops exactly
                            // the leading one. An empty builder is sent as "".
                            ids.append(",").append(bean.getPowers_int());
                        }
                    }
                }
            }
        }
        // A user_id above zero marks an existing member and goes straight to an update. Otherwise
        // the member is added after asking whether to send an invitation SMS. Only the two button
        // callbacks send the add request, with 1 for send and 0 for don't send.
        if (data.getUser_id() > 0) {
            updateStaff(data, TextUtils.isEmpty(ids) ? "" : ids.substring(1));
        } else {
            //新增模式
            new MaterialDialog.Builder(mContext)
                    .title("温馨提示")
                    .content("是否给店员发送邀请短信？")
                    .positiveText("发送")
                    .negativeText("不发送")
                    .onPositive((dialog, which) -> {
                        addStaff(data, TextUtils.isEmpty(ids) ? "" : ids.substring(1), 1);//1:添加员工成功发送短信
                    })
                    .onNegative((dialog, which) -> {
                        addStaff(data, TextUtils.isEmpty(ids) ? "" : ids.substring(1), 0);
                    })
                    .show();
        }
    }

    /**
     * Name, phone, title, sex, able_order, the power codes, salary and entry time are sent as
     * separate values, along with the whole bean and the SMS flag. The progress dialog is
     * dismissed in both onError and onNextWithCatchError, so it closes on failure too.
     */
    private void addStaff(ShopsBean data, String ids, int isSendSms) {
        DialogHelper.showProgressDialog(mContext);
        NetApi.getInstance().moduleOne().addStaff(data.getUser().getTruename(),
                data.getUser().getPhone(), data.getTitle(), data.getUser().getSex(),
                data.getAble_order(), ids, data.getBasic_salary(),
                data.getEntry_time(), data,isSendSms).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissProgressDialog();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        DialogHelper.dismissProgressDialog();
                        if (baseEntity.isSuccess()) {
                            mView.showMsg("添加成功");
                            mView.onAdded();
                            mView.kill();
                        } else {
                            mView.showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * The status sent here carries the -1 or 0 set by frozen(), so freezing is saved through this
     * update path. Unlike adding, success shows no message: the view gets onUpdated() and then
     * kill().
     */
    private void updateStaff(ShopsBean data, String ids) {
        DialogHelper.showProgressDialog(mContext);
        NetApi.getInstance().moduleOne().updateStaff(data.getUser_id(), data.getTitle(),
                data.getUser().getSex(), data.getAble_order(), ids,
                data.getBasic_salary(), data.getEntry_time(), data,
                data.getStatus(),data.getUser().getTruename()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissProgressDialog();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        DialogHelper.dismissProgressDialog();
                        if (baseEntity.isSuccess()) {
                            mView.onUpdated();
                            mView.kill();
                        } else {
                            mView.showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }

}
