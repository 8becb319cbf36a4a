/*
 * Shows one switch for a medicine auto-start setting, loads its value from the server and saves
 * each change the user makes. `init` sets up a loading dialog that cannot be cancelled and calls
 * `getSettings`. When the fetch succeeds, `syncTbStatusOnce` sets the toggle and only then
 * attaches the listener that calls `setSettings`. The field `isOn` holds the value the screen
 * believes the server has. `setSettings` updates it before the request and flips it back if the
 * request fails.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

//药品自动开处设置
public class MedicalSetAutoStartActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;

    private boolean isOn;

    @BindView(R.id.tb_medical_auto)
    ToggleButton tbMedicalAuto;

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);

        // The dialog is shown when each request subscribes and dismissed in `doFinally`. It cannot
        // be cancelled, so the switch cannot be used while a request is running.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);

        titleName.setText(R.string.auto_start_title);

        //获取
        getSettings();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_medical_set_auto_start;
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void showLoading() {
        // Skips showing when the activity is finishing or the dialog is already up, so two
        // overlapping requests show only one dialog.
        if (!isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String hint) {
        mLoadingDialog.dismissLoading("");
    }


    /**
     * The listener is attached after the initial `toggleOn`/`toggleOff`, so setting the starting
     * state does not send a save through this listener.
     */
    private void syncTbStatusOnce() {
        if (isOn) {
            tbMedicalAuto.toggleOn();
        } else {
            tbMedicalAuto.toggleOff();
        }
        tbMedicalAuto.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                setSettings(on);
            }
        });
    }


    /**
     * 获取设置
     */
    private void getSettings() {
        NetApi.getInstance().moduleOne().getMedicalAutoStart()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                loadingDismiss(null);
            }
        }).compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<String>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<String> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A failed fetch shows the server message and closes the screen, so the
                        // switch is never left showing a value that was not loaded.
                        if (baseEntity.isError()) {
                            showMsg(baseEntity.getMessage());
                            finish();
                        } else {
                            // With null data, the toggle is not synced and no listener is
                            // attached, so the switch never saves anything.
                            if (baseEntity.getData() != null) {
                                String state = baseEntity.getData();
                                // Only the exact string "1" means on. Any other string, such as
                                // "0" or "", leaves `isOn` false.
                                isOn = state.equals("1");
                                //同步到控件上
                                syncTbStatusOnce();
                            }
                        }
                    }
                });
    }

    /**
     * 设置设置
     */
    private void setSettings(boolean on) {
        // Returns early when the toggle reports the state already held. For example, if `isOn` is
        // true and the listener fires with true, no request is sent.
        if (isOn == on) {
            return;
        }
        // `isOn` is updated before the request so it matches the switch right away. The error
        // branch below relies on this to know which way to revert.
        isOn = on;
        NetApi.getInstance().moduleOne().setMedicalAutoStart(on)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                loadingDismiss(null);
            }
        }).compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<Object>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Object> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Example: `isOn` is false and the user switches on. `isOn` becomes true
                        // and the request fails. `setToggleOff` resets the switch, and `isOn`
                        // becomes false again.
                        if (baseEntity.isError()) {
                            showMsg("设置失败");
                            if (isOn) {
                                tbMedicalAuto.setToggleOff();
                            } else {
                                tbMedicalAuto.setToggleOn();
                            }
                            // isOn goes back to the state the server still holds.
                            isOn = !isOn;
                        } else {
                            showMsg("设置成功");
                            // On success the toggle is set again to match `isOn`, so the switch
                            // shows the value that was saved.
                            if (isOn) {
                                tbMedicalAuto.setToggleOn();
                            } else {
                                tbMedicalAuto.setToggleOff();
                            }
                        }
                    }
                });
    }
}
