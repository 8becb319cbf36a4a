/*
 * Screen for the membership card expiry reminder. On start it fetches the SMS settings and shows
 * the on/off flag in a toggle and the days-before value in a label. Flipping the switch, or
 * entering a number in the dialog, builds a small JSON body whose "key" names the setting.
 * saveSetting posts that body and shows a message on success. Both network calls are bound to this
 * activity's lifecycle.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.SMSSettingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.google.gson.JsonObject;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VipCardRemindActivity extends BaseNewActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tb_msg_send)
    ToggleButton tbMsgSend;
    @BindView(R.id.tv_msg_before_day)
    TextView tvMsgBeforeDay;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card_remind;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("会员卡过期提醒");
    }

    private void initEvent() {
        tbMsgSend.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                JsonObject param = new JsonObject();
                param.addProperty("key", "member_card_notice");
                param.addProperty("isOpen", on ? 1 : 0);
                saveSetting(param);
            }
        });
    }

    private void initData() {
        getSMSSetting();
    }

    private void getSMSSetting() {
        // The request runs on the io scheduler and delivers on the main thread, because
        // initSetting touches views.
        NetApi.getInstance().getSMSSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<SMSSettingBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SMSSettingBean> data) {
                        super.onNextWithCatchError(data);
                        // Only a non-error response with a non-null payload reaches initSetting.
                        // Otherwise the toggle and the label keep whatever they showed before.
                        if (!data.isError()) {
                            if (data.getData() != null) {
                                initSetting(data.getData().getSetting());
                            }
                        }
                    }
                });
    }
    /**
     * A null settings object, or a null entry for either setting, leaves that control untouched.
     */
    private void initSetting(SMSSettingBean.SettingBean settingBean) {
        if (null == settingBean) {
            return;
        }
        if (null != settingBean.getMember_card_notice()) {
            // Only the string "1" turns the toggle on. "0", any other string, or a null value
            // turns it off.
            if ("1".equals(settingBean.getMember_card_notice().getVal())) {
                tbMsgSend.setToggleOn();
            } else {
                tbMsgSend.setToggleOff();
            }
        }
        if (null != settingBean.getMember_card_notice_day()) {
            tvMsgBeforeDay.setText(DefaultUtil.getString(settingBean.getMember_card_notice_day().getVal(), ""));
        }
    }
    @OnClick({R.id.title_left, R.id.tv_msg_before_day})
    public void onViewClicked(View view) {
        // The back arrow calls finishIsOpenHome and the days label opens the input dialog; these
        // are the two ids the binding wires to this method.
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_msg_before_day:
                showInputDialog();
                break;
        }
    }

    private void showInputDialog() {
        new MaterialDialog.Builder(this)
                .title("提前发送天数")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("请输入提前发送天数", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input gives 0 without parsing; anything else is parsed as a
                        // number. For example, typing "7" shows 7 in the label and sends
                        // {"key":"member_card_notice_day","days":7}.
                        long beforeDay = TextUtils.isEmpty(input) ? 0 : NumberUtils.stringToLong(input.toString());
                        tvMsgBeforeDay.setText(String.valueOf(beforeDay));
                        JsonObject param = new JsonObject();
                        param.addProperty("key", "member_card_notice_day");
                        param.addProperty("days", beforeDay);
                        saveSetting(param);
                    }
                }).show();
    }

    /**
     * Both controls use this method; the body's key decides which setting changes. The
     * confirmation message appears only when the response reports success.
     */
    private void saveSetting(JsonObject param) {
        NetApi.getInstance().moduleOne().messageRemindSetting(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity data) {
                        super.onNextWithCatchError(data);
                        if (data.isSuccess()) {
                            showMsg("修改成功");
                        }
                    }
                });
    }
}
