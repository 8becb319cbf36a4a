/*
 * Screen for pet birthday reminder settings: whether the shop admin and the member are notified,
 * and how many days in advance. init sets the title and attaches the toggle listeners, then
 * fetches the current SMS settings and shows them on the toggles and the day label. Each toggle
 * change, and each entry in the day-count dialog, posts one key with the current mDays and an open
 * flag to the server. mDays is shared between these paths: the dialog sets it, and the advance
 * toggle zeroes it when switched off and refuses to switch on while it is zero.
 */
package com.calritia.snailshop.view;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.SMSSettingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.google.gson.JsonObject;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 宠物生日提醒
 */
public class PetBirthdayRemindActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.tb_msg_send_admin)
    ToggleButton tbMsgSendAdmin;
    @BindView(R.id.tb_msg_send_customer)
    ToggleButton tbMsgSendCustomer;
    @BindView(R.id.tb_msg_send_before)
    ToggleButton tbMsgSendBefore;
    /**
     * 提前天数
     */
    @BindView(R.id.tv_msg_pet_birthday_before_day)
    TextView tvMsgPetBirthdayBeforeDay;
    private SMSSettingBean mBean;
    /**
     * Days in advance, sent with every save including the admin and member toggles; it starts at 0
     * and changes only through the dialog or by switching the advance toggle off.
     */
    private int mDays;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
        getSmsSetting();
    }

    private void initView() {
        titleName.setText(R.string.pet_birthday_remind);
    }

    private void initEvent() {
        tbMsgSendAdmin.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {
                saveMessageSetting("shop_pet_birthday_admin", b);
            }
        });
        tbMsgSendCustomer.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {
                saveMessageSetting("shop_pet_birthday_member", b);
            }
        });
        tbMsgSendBefore.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {
                // Switching off resets both the label and mDays to zero, and the change is then
                // saved.
                if (!b) {
                    tvMsgPetBirthdayBeforeDay.setText(R.string.zero);
                    mDays = 0;
                } else {
                    // Switching on with no day count is refused: a prompt asks for the days, the
                    // toggle is forced back off and nothing is saved.
                    if (mDays == 0) {
                        showMsg("请设置天数");
                        tbMsgSendBefore.setToggleOff();
                        return;
                    }
                }
                saveMessageSetting("shop_pet_birthday_days", b);
            }
        });
    }

    private void showSmsSetting(SMSSettingBean data) {
        mBean = data;
        // Each setting is applied only when present, so a missing entry leaves its toggle as it
        // was; for the two recipient toggles, "1" means on and any other value means off.
        if (data.getSetting().getShop_pet_birthday_admin() != null) {
            if ("1".equals(data.getSetting().getShop_pet_birthday_admin().getVal())) {
                tbMsgSendAdmin.setToggleOn();
            } else {
                tbMsgSendAdmin.setToggleOff();
            }
        }
        if (data.getSetting().getShop_pet_birthday_member() != null) {
            if ("1".equals(data.getSetting().getShop_pet_birthday_member().getVal())) {
                tbMsgSendCustomer.setToggleOn();
            } else {
                tbMsgSendCustomer.setToggleOff();
            }
        }
        if (data.getSetting().getShop_pet_birthday_days() != null) {
            // For the days entry, "0" means off and any other value means on, including null; the
            // raw value becomes the label but is not copied into mDays.
            if ("0".equals(data.getSetting().getShop_pet_birthday_days().getVal())) {
                tbMsgSendBefore.setToggleOff();
            } else {
                tbMsgSendBefore.setToggleOn();
            }
            tvMsgPetBirthdayBeforeDay.setText(data.getSetting().getShop_pet_birthday_days().getVal());
        }
    }

    private void getSmsSetting() {
        NetApi.getInstance().getSMSSetting().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<SMSSettingBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SMSSettingBean> data) {
                        super.onNextWithCatchError(data);
                        // A failed response or missing data shows the server's message instead of
                        // changing the toggles.
                        if (data.isSuccess() && data.getData() != null) {
                            showSmsSetting(data.getData());
                        } else {
                            showMsg(data.getMessage());
                        }
                    }
                });
    }

    private void saveMessageSetting(String key, boolean isOpen) {
        // Example: switching the member toggle on while mDays is 3 sends key
        // shop_pet_birthday_member, days 3, isOpen 1.
        JsonObject object = new JsonObject();
        object.addProperty("key", key);
        object.addProperty("days", mDays);
        object.addProperty("isOpen", isOpen ? 1 : 0);

        NetApi.getInstance()
                .moduleOne()
                .messageRemindSetting(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity data) {
                        super.onNextWithCatchError(data);
                        // Only success shows a message; on failure the toggle stays where the user
                        // put it.
                        if (data.isSuccess()) {
                            showMsg("修改成功");
                        }
                    }
                });
    }

    private void showInputDialog() {
        new MaterialDialog.Builder(this)
                .title("提前发送天数")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("请输入提前发送天数", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input counts as 0, and any other input goes through
                        // NumberUtils.stringToInt. Entering 5 sets the label to 5, turns the
                        // advance toggle on and saves with isOpen 1.
                        mDays = TextUtils.isEmpty(input) ? 0 : NumberUtils.stringToInt(input.toString());
                        tvMsgPetBirthdayBeforeDay.setText(String.valueOf(mDays));
                        if (mDays > 0) {
                            tbMsgSendBefore.setToggleOn();
                        } else {
                            tbMsgSendBefore.setToggleOff();
                        }
                        // The key is the same one the days toggle saves with, so this works
                        // whether or not getSmsSetting has delivered a days entry.
                        saveMessageSetting("shop_pet_birthday_days", mDays > 0);
                    }
                })
                .show();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pet_birthday_remind;
    }

    /**
     * The back arrow closes the screen; tapping the day label opens the input dialog.
     */
    @OnClick({R.id.title_left, R.id.tv_msg_pet_birthday_before_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_msg_pet_birthday_before_day:
                showInputDialog();
                break;
            default:
                break;
        }
    }
}
