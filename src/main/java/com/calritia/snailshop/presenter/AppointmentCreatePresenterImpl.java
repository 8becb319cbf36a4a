/*
 * Presenter for the screen that creates or edits an appointment task. It builds the list of
 * appointment types from the shop's service settings, looks up members, pets, staff and free time
 * slots, and saves, accepts or refuses tasks. Every network method uses the same RxJava pattern:
 * the request runs on the IO scheduler, results arrive on the main thread, the stream is bound to
 * the view's lifecycle, and results go back through the view contract's callbacks, with failures
 * usually shown as a message. Some calls chain into others: the prebook status check either shows
 * a dialog or goes on to load staff, and a pet lookup goes on to load that pet's member. All
 * methods share mView and mContext from SimplePresenter, and several read the current shop from
 * CustomApp.shopId.
 */
package com.calritia.snailshop.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ScanCodeActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.AppointmentTypeBean;
import com.calritia.snailshop.bean.PetDetailsBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.TaskAvailableTimeBean;
import com.calritia.snailshop.contract.AppointmentCreateContract;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.GlobalTaskBean;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.dataBean.WeChatFunction;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.RefuseBespokeActivity;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.NumberUtil;
import com.snail.shop.bean.PrebookStatusEntity;
import com.snail.shop.bean.TaskProjectEntity;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no fields of its own. Each request reads mView and mContext, inherited from
 * SimplePresenter, at the moment it runs or its callback fires, so the view must be attached
 * before any method here is called.
 */
public class AppointmentCreatePresenterImpl extends SimplePresenter<AppointmentCreateContract.AppointmentCreateView> {

    /**
     * Loads the shop's function settings and turns them into the appointment type list. The
     * loading indicator is shown on subscribe and dismissed in doFinally, so it closes on success
     * and on error alike.
     */
    public void getTypes(){
        NetApi.getInstance()
                .moduleOne()
                .getWxFunctionSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(()->mView.loadingDismiss(null))
                .subscribe(new BaseSubscriber<BaseEntity<List<WeChatFunction>>>(mContext) {

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<WeChatFunction>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // If the response fails or has no data, showTypes is not called from here,
                        // and the view receives no type list from this request.
                        if (listBaseEntity.isSuccess() && listBaseEntity.getData() != null) {
                            syncServiceSetting(listBaseEntity.getData());
                        }

                    }
                });
    }

    /**
     * Builds the appointment type list and sends it to the view. The first three types carry a
     * flag, 1 or 0, that tells whether that service is set up as a product combination; the other
     * types use the constructor without that flag.
     */
    private void syncServiceSetting(List<WeChatFunction> data){
        // true when the service is configured as a product combination
        Map<String, Boolean> valueMap = new HashMap<>();
        // If the same function name appears twice, the later entry overwrites the earlier one in
        // valueMap.
        for (WeChatFunction datum : data) {
            String function = datum.getFunction();
            // Function names other than the three listed are ignored. The comparison on the next
            // lines calls equals on the literal, so a null value counts as false rather than
            // throwing.
            switch (function) {
                case "Shower":
                    valueMap.put("Shower", "TaskServerProductTypeCombination".equals(datum.getValue()));
                    break;
                case "Spa":
                    valueMap.put("Spa", "TaskServerProductTypeCombination".equals(datum.getValue()));
                    break;
                case "Cosmetology":
                    valueMap.put("Cosmetology", "TaskServerProductTypeCombination".equals(datum.getValue()));
                    break;
                default:
                    break;
            }
        }
        // The list order here is the order the view receives the types. The numeric ids passed to
        // each constructor do not follow that order (5, 1, 9, 2, 3, 4, 6, 7, 8, 10), so code that
        // matches types must use the id, not the list position.
        ArrayList<AppointmentTypeBean> types = new ArrayList<>();
        // The null check comes before the unboxing to avoid a NullPointerException when the
        // setting is missing. For example, an entry Shower with value
        // TaskServerProductTypeCombination gives true and so 1; a missing Shower entry or any
        // other value gives 0.
        AppointmentTypeBean bath = new AppointmentTypeBean(5, "洗澡",
                R.drawable.ic_apm_take_shower_normal, R.drawable.ic_apm_take_shower_press, valueMap.get("Shower") != null && valueMap.get("Shower") ? 1 : 0
        );
        types.add(bath);
        AppointmentTypeBean doll = new AppointmentTypeBean(1, "美容",
                R.drawable.ic_apm_beauty_normal, R.drawable.ic_apm_beauty_press, valueMap.get("Cosmetology") != null && valueMap.get("Cosmetology") ? 1 : 0
        );
        types.add(doll);
        AppointmentTypeBean spa = new AppointmentTypeBean(9, "SPA",
                R.drawable.ic_apm_spa_normal, R.drawable.ic_apm_spa_press, valueMap.get("Spa") != null && valueMap.get("Spa") ? 1 : 0
        );
        types.add(spa);

        // From here on the types use the four-argument constructor, so no combination flag is set
        // from the server settings for them.
        AppointmentTypeBean nursing = new AppointmentTypeBean(2, "寄养",
                R.drawable.ic_apm_foster_care_normal, R.drawable.ic_apm_foster_care_press
        );
        types.add(nursing);
        AppointmentTypeBean take = new AppointmentTypeBean(3, "接送",
                R.drawable.ic_apm_take_normal, R.drawable.ic_apm_take_press
        );
        types.add(take);
        AppointmentTypeBean notice = new AppointmentTypeBean(4, "提醒",
                R.drawable.ic_apm_notice_normal, R.drawable.ic_apm_notice_press
        );
        types.add(notice);
        AppointmentTypeBean vaccinum = new AppointmentTypeBean(6, "疫苗",
                R.drawable.ic_apm_vaccinum_normal, R.drawable.ic_apm_vaccinum_press
        );
        types.add(vaccinum);
        AppointmentTypeBean out = new AppointmentTypeBean(7, "外驱",
                R.drawable.ic_apm_waiqu_normal, R.drawable.ic_apm_waiqu_press
        );
        types.add(out);
        AppointmentTypeBean in = new AppointmentTypeBean(8, "内驱",
                R.drawable.ic_apm_neiqu_normal, R.drawable.ic_apm_neiqu_press
        );
        types.add(in);

        AppointmentTypeBean innerType = new AppointmentTypeBean(10, "内外同驱",
                R.drawable.ic_apm_neiwai_normal, R.drawable.ic_apm_neiwai_press
        );
        types.add(innerType);
        mView.showTypes(types);
    }

    /**
     * Fetches one member by id and passes it to showMemberInfo. A failed or empty response shows
     * the server's message instead. It is also the final step of getPetDetailsInfo.
     */
    public void getMemberDetails(int memberId){
        NetApi.getInstance().moduleOne().getMemberDetailsById(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(()->mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<MemberBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MemberBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess() && entity.getData() != null) {
                            mView.showMemberInfo(entity.getData());
                        } else {
                            mView.showMsg(entity.getMessage());
                        }
                    }
                });
    }

    /**
     * Checks whether online booking still needs setting up before the staff list is loaded. No
     * loading indicator is shown for this call. A non-empty msg means something is still to be
     * done, so the dialog is shown and getClerkList is skipped. An empty msg goes straight on to
     * getClerkList. If the response fails, neither happens.
     */
    public void getPrebookStatus() {
        NetApi.getInstance().getPrebookStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<PrebookStatusEntity>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PrebookStatusEntity> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess() && entity.getData() != null) {
                            if (!TextUtils.isEmpty(entity.getData().getMsg())) {
                                showPrebookStatusDialog(entity.getData());
                            } else {
                                getClerkList();
                            }
                        }
                    }
                });
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button, and both buttons finish the
     * current screen. The casts need mContext to be an Activity.
     */
    private void showPrebookStatusDialog(PrebookStatusEntity data){
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content(DefaultUtil.getString(data.getMsg()))
                .negativeText("稍后设置")
                .positiveText("立即前往")
                .cancelable(false)
                .onNegative((dialog, which) -> {
                    ((Activity) mContext).finish();
                })
                .onPositive((dialog, which) -> {
                    // Opens the Flutter route for the booking time settings before finishing, so
                    // the user lands there instead of going back to the previous screen.
                    ActivityJump.toFlutterActivity("wx_appointment_time");
                    ((Activity) mContext).finish();
                }).show();
    }

    /**
     * Loads the staff who can take appointments in the current shop, then passes them to
     * onGetClerkListResult, or shows the server message on failure.
     */
    public void getClerkList(){
        NetApi.getInstance().getEnableAppointmentStaff(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() ->mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        if (listBaseEntity.isSuccess() && listBaseEntity.getData() != null) {
                            mView.onGetClerkListResult(listBaseEntity.getData());
                        } else {
                            mView.showMsg(listBaseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * With no service chosen (service_id of 0 or less), no request is sent and the view keeps its
     * current times. This call shows no loading indicator.
     */
    public void getAvailableTime(int staffId, int service_id, int product_id){
        if(service_id <= 0)return;
        NetApi.getInstance().getAvailableTime(staffId, service_id, product_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<List<TaskAvailableTimeBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<TaskAvailableTimeBean>> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess() && entity.getData() != null) {
                            mView.updateAvailableTime(entity.getData());
                        } else {
                            mView.showMsg(entity.getMessage());
                        }
                    }
                });
    }

    /**
     * Same as getAvailableTime, but also sends the date and the ids of the chosen projects, so the
     * server can work out how long the booking takes. projects must not be null; an empty list
     * sends an empty id list. The ids keep the order of projects.
     */
    public void getAvailableTimeDuration(int staffId,
                                         int service_id,
                                         int product_id,
                                         String date,
                                         List<TaskProjectEntity> projects){
        List<Integer> projectIds = new ArrayList<>();
        for (TaskProjectEntity project : projects) {
            projectIds.add(project.getTask_project_id());
        }
        NetApi.getInstance().getAvailableTimeDuration(staffId, service_id, product_id, date, projectIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<List<TaskAvailableTimeBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<TaskAvailableTimeBean>> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess() && entity.getData() != null) {
                            mView.updateAvailableDuration(entity.getData());
                        } else {
                            mView.showMsg(entity.getMessage());
                        }
                    }
                });
    }

    /**
     * Checks the task locally before sending it. The checks run in order: customer name, then
     * type, then service staff. The first one that fails shows its message and returns, so no
     * request is made. For example, a task with a customer name but type 0 shows only the type
     * prompt.
     */
    public void save(GlobalTaskBean globalTaskBean) {
        if (TextUtils.isEmpty(globalTaskBean.getCustomer_name())) {
            mView.showMsg("请设置顾客信息");
            return;
        }
        if (globalTaskBean.getType() <= 0) {
            mView.showMsg("请选择预约类型");
            return;
        }
        if (globalTaskBean.getUsers() == null || globalTaskBean.getUsers().isEmpty()) {
            mView.showMsg("请选择服务人员");
            return;
        }
        NetApi.getInstance()
                .addReservation(globalTaskBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> integerBaseEntity) {
                        super.onNextWithCatchError(integerBaseEntity);
                        // Counts as saved only when the server reports success and returns a
                        // non-null id; that id is passed to onSaveSuccess after the saved message
                        // is shown.
                        if (integerBaseEntity.isSuccess() && integerBaseEntity.getData() != null) {
                            mView.showMsg("保存成功");
                            mView.onSaveSuccess(integerBaseEntity.data);
                        } else {
                            mView.showMsg(integerBaseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks for the camera permission through XXPermissions, with an interceptor that explains why
     * it is needed, then opens the scanner. The scan result returns to the given activity's
     * onActivityResult under REQ_CODE_SCAN.
     */
    public void toScan(Activity activity, int REQ_CODE_SCAN) {
        XXPermissions.with(activity)
                .permission("android.permission.CAMERA")
                .interceptor(new SnailPermissionInterceptor("相机权限", "用于扫码确认商品信息，会员信息，识别二维码"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The scanner opens only when every requested permission was granted. A
                        // partial grant shows a prompt to enable the camera in settings.
                        if (all) {
                            Intent intent = new Intent(mContext, ScanCodeActivity.class);
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);
                            activity.startActivityForResult(intent, REQ_CODE_SCAN);
                        } else {
                            mView.showMsg("请在设置中打开使用照相机权限");
                        }
                    }
                });
    }
    /**
     * Loads an existing task for editing.
     */
    public void getTask(int id) {
        NetApi.getInstance().getTask(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<GlobalTaskBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<GlobalTaskBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess() && entity.getData() != null) {
                            // Before showing the task, each product's chosen count is set from the
                            // task's quantity, so the product list opens with the saved amounts.
                            // For example, a task product with num 2 shows its product with 2
                            // chosen. Entries with no product are skipped.
                            if (entity.getData().getTask_products() != null) {
                                for (GlobalTaskBean.TaskProduct product : entity.getData().getTask_products()) {
                                    if (product.getProduct() == null) continue;
                                   product.getProduct().setChosenNumber(product.getNum());
                                }
                            }
                            mView.showTask(entity.getData());
                        } else {
                            mView.showMsg(entity.getMessage());
                        }
                    }
                });

    }

    /**
     * Opens the refuse-reason screen for the given task and asks it to return the reason. The
     * result comes back to the activity under code.
     */
    public void toRefuse(Activity activity, int task_id, int code) {
        Intent intent = new Intent();
        intent.setClass(activity,RefuseBespokeActivity.class);
        intent.putExtra("taskId", task_id);
        intent.putExtra("is_return_reason",true);
        activity.startActivityForResult(intent,code);
    }

    /**
     * Sends the edited task as refused. Here success is judged by the BaseBean error code: 0
     * closes the screen through kill, and any other code shows the server message and leaves the
     * screen open.
     */
    public void refuseTask(GlobalTaskBean taskBean) {
        NetApi.getInstance()
                .refuseTaskWitEdit(taskBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(()-> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        if (baseBean.getError() == 0) {
                            mView.kill();
                        } else {
                            mView.showMsg(baseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Accepts the task with its current edits. It uses the same error-code rule as refuseTask, so
     * 0 closes the screen.
     */
    public void confirmTask(GlobalTaskBean taskBean) {
        NetApi.getInstance()
                .acceptTask(taskBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(()-> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        if (baseBean.getError() == 0) {
                            mView.kill();
                        } else {
                            mView.showMsg(baseBean.getMessage());
                        }
                    }
                });

    }

    /**
     * Fetches the shop's rest-day notice. A failed response or an empty string shows nothing, with
     * no message, so the tip is only shown when there is text to show. No loading indicator is
     * used.
     */
    public void getRestDay() {
        NetApi.getInstance()
                .moduleTwo()
                .getRestDay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<String>>(mContext) {

                    @Override
                    public void onNextWithCatchError(BaseEntity<String> restDayBaseEntity) {
                        super.onNextWithCatchError(restDayBaseEntity);
                        if (!restDayBaseEntity.isSuccess() || TextUtils.isEmpty(restDayBaseEntity.data)) {
                            return;
                        }

                        mView.showRestDayTips(restDayBaseEntity.data);
                    }
                });
    }

    /**
     * Finds the member who owns a pet. The shop id string is converted to an int for the request.
     * A non-zero error code stops here. Otherwise the pet's member_id is passed to
     * getMemberDetails, which shows its own loading indicator and ends in showMemberInfo.
     */
    public void getPetDetailsInfo(int petId) {
        NetApi.getInstance().getPetDetailsInfo(NumberUtil.convertToInt(CustomApp.shopId), petId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<PetDetailsBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PetDetailsBean> getMemberPetsBaseEntity) {
                        super.onNextWithCatchError(getMemberPetsBaseEntity);
                        if (getMemberPetsBaseEntity.getError() != 0) {
                            return;
                        }
                        getMemberDetails(getMemberPetsBaseEntity.getData().getMember_id());
                    }
                });
    }

    /**
     * Registers a new member with a single pet. The JSON body has the shape {shopId, name, phone,
     * pets: [{name, speciesId}], out_id, kind}, so the pets array always holds exactly one pet.
     */
    public void addMember(String phone, final String name, String petName, int petSpecies, int outId) {
        JsonObject param = new JsonObject();
        param.addProperty("shopId", NumberUtils.stringToInt(CustomApp.shopId));
        param.addProperty("name", name);
        param.addProperty("phone", phone);
        JsonArray pets = new JsonArray();
        JsonObject pet = new JsonObject();
        pet.addProperty("name", petName);
        pet.addProperty("speciesId", petSpecies);
        pets.add(pet);
        param.add("pets", pets);
        param.addProperty("out_id", outId);
        param.addProperty("kind", 0);

        // This stream is not bound to the view's lifecycle and shows no loading indicator. The
        // response goes only to BaseSubscriber's own handling, and nothing is passed to the view.
        NetApi.getInstance().addMember(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {

                    @Override
                    public void onNextWithCatchError(BaseEntity data) {
                        super.onNextWithCatchError(data);
                    }
                });
    }

}
