/*
 * Shows and edits the once-card expiry reminder setting: a toggle for whether reminders are sent
 * and how many days ahead they go out. On init it fetches the SMS settings from the server and
 * applies the once-card entries to the toggle and the days text. Flipping the toggle or entering a
 * day count builds a JSON object whose "key" names the setting and posts it through saveSetting,
 * which shows a message on success. Both requests run on the io scheduler, deliver on the main
 * thread and are bound to this activity's lifecycle.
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

public class OnceCardRemindActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tb_msg_send)
    ToggleButton tbMsgSend;
    @BindView(R.id.tv_msg_before_day)
    TextView tvMsgBeforeDay;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_once_card_remind;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The three steps run in this order, so the toggle listener is already attached when
        // server values are later applied to the toggle in initSetting.
        super.init(savedInstanceState);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("次卡过期提醒");
    }

    private void initEvent() {
        // Each change posts only this one setting, for example switching on sends
        // {"key":"once_card_notice","isOpen":1} and switching off sends isOpen 0.
        tbMsgSend.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("key","once_card_notice");
                jsonObject.addProperty("isOpen",on?1:0);
                saveSetting(jsonObject);
            }
        });
    }

    private void initData() {
        getSMSSetting();
    }

    /**
     * 获取提醒设置
     */
    private void getSMSSetting() {
        NetApi.getInstance().getSMSSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<SMSSettingBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SMSSettingBean> entity) {
                        super.onNextWithCatchError(entity);
                        // The screen is updated only when the response is not an error and carries
                        // data; otherwise the views keep their layout defaults.
                        if (!entity.isError() && entity.getData() != null) {
                            SMSSettingBean.SettingBean setting = entity.getData().getSetting();
                            initSetting(setting);
                        }
                    }
                });
    }

    /**
     * 根据设置详情设置当前界面
     */
    private void initSetting(SMSSettingBean.SettingBean setting) {
        // A missing setting block leaves both views untouched.
        if (setting == null) {
            return;
        }
        if (setting.getOnce_card_notice() != null) {
            // Only the exact string "1" turns the toggle on; any other value, including a null
            // value, turns it off.
            if ("1".equals(setting.getOnce_card_notice().getVal())) {
                tbMsgSend.setToggleOn();
            } else {
                tbMsgSend.setToggleOff();
            }
        }
        // The days text is changed only when the server returns a once_card_notice_day entry, so
        // an absent entry keeps whatever text was shown before.
        if (setting.getOnce_card_notice_day() != null) {
            tvMsgBeforeDay.setText(DefaultUtil.getString(setting.getOnce_card_notice_day().getVal(),""));
        }
    }



    @OnClick({R.id.title_left, R.id.tv_msg_before_day})
    public void onViewClicked(View view) {
        // Both ids are wired to this handler by the binding class; other ids fall through and do
        // nothing.
        int id = view.getId();
        if (id == R.id.title_left) {
            finishIsOpenHome();
        } else if (id == R.id.tv_msg_before_day) {
            showInputDialog();
        }
    }

    private void showInputDialog() {
        new MaterialDialog.Builder(this)
                .title("提前发送天数")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("请输入提前发送天数", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        long days;
                        // An empty entry is treated as 0 days; otherwise the text is converted
                        // with NumberUtils.stringToLong, so entering "7" shows "7" and sends
                        // {"key":"once_card_notice_day","days":7}.
                        if(TextUtils.isEmpty(input)){
                            days=0;
                        }else{
                            days = NumberUtils.stringToLong(input.toString());
                        }

                        // The label is updated before the request is sent, so it shows the new
                        // value even if saving later fails.
                        tvMsgBeforeDay.setText(String.valueOf(days));

                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("key","once_card_notice_day");
                        jsonObject.addProperty("days",days);
                        saveSetting(jsonObject);
                    }
                }).show();
    }

    /**
     * 更新后台设置
     */
    private void saveSetting(JsonObject jsonObject) {
        // Shared by both settings; the "key" property in the JSON tells the server which setting
        // the other property belongs to.
        NetApi.getInstance().moduleOne().messageRemindSetting(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        // The confirmation appears only when the response reports success.
                        if(entity.isSuccess()){
                            showMsg("修改成功");
                        }
                    }
                });
    }
}
