/*
 * Edits the upgrade settings of one VIP card and saves them to the server. A VipCardBean arrives
 * in the intent and fills the toggles, the expiry rows and the upgrade-condition text. From then
 * on every toggle, dialog and date pick writes straight back into that same bean, which is the
 * only state the screen holds. Pressing the right title button sends the whole bean through
 * NetApi; a successful reply returns RESULT_OK and closes the screen. The date picker is built
 * before the bean exists, so its callback relies on initData having run before any user input
 * arrives.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

public class VipCardLvSettingActivity extends BaseNewActivity {


    /**
     * Date-only picker for the fixed expiry date, built once in initPicker and shown from
     * onViewClicked.
     */
    private TimePickerView mTimePicker;



    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tb_vc_lv_setting_auto)
    ToggleButton tbVcLvSettingAuto;
    @BindView(R.id.tb_vc_lv_setting_no_card)
    ToggleButton tbVcLvSettingNoCard;
    @BindView(R.id.tv_vc_lv_setting_type)
    TextView tvVcLvSettingType;
    @BindView(R.id.tv_vc_lv_setting_exp_type)
    TextView tvVcLvSettingExpType;
    @BindView(R.id.tv_vc_lv_setting_exp_day)
    TextView tvVcLvSettingExpDay;
    @BindView(R.id.ll_vc_lv_setting_exp_day)
    LinearLayout llVcLvSettingExpDay;
    @BindView(R.id.tv_vc_lv_setting_exp_date)
    TextView tvVcLvSettingExpDate;
    @BindView(R.id.ll_vc_lv_setting_exp_date)
    LinearLayout llVcLvSettingExpDate;
    @BindView(R.id.tv_vc_lv_setting_need_tip)
    TextView tvVcLvSettingNeedTip;
    @BindView(R.id.tv_vc_lv_setting_need)
    TextView tvVcLvSettingNeed;

    /**
     * Single mutable model for the screen. Every handler writes into it and saveSetting submits it
     * as it stands, so fields the user never touches keep the values they arrived with.
     */
    private VipCardBean mVipCardBean;

    /**
     * Order matters: labels and listeners are set up before initData loads the bean and pushes its
     * values into the widgets.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initPicker();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("会员成长设置");
        titleRight.setText("保存");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));

        // mLoadingDialog belongs to the base class; saveSetting shows it and both request
        // callbacks dismiss it.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initPicker() {
        // The flags passed to setType show only the year, month and day columns, and the picker
        // opens on the current date.
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date in milliseconds is reduced to seconds and passed through
                // DataUtils.getCustomizeDayNight with offset 0. The result is turned back into
                // seconds, so upgrade_exp_time holds a seconds timestamp, the same unit
                // stampToDate reads on the next line.
                mVipCardBean.setUpgrade_exp_time(DataUtils.getCustomizeDayNight(0, date.getTime() / 1000).getTime() / 1000);
                tvVcLvSettingExpDate.setText(DataUtils.stampToDate("yyyy年MM月dd日", mVipCardBean.getUpgrade_exp_time()));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .setContentTextSize(20)
                .build();

    }

    private void initEvent() {
        tbVcLvSettingAuto.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean isOn) {
                // Stored as 1 or 0, the same encoding initSetting reads back.
                mVipCardBean.setUpgrade_is_open(isOn ? 1 : 0);
            }
        });
        tbVcLvSettingNoCard.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean isOn) {
                mVipCardBean.setIs_open_no_card(isOn ? 1 : 0);

            }
        });
    }

    private void initData() {
        // With no "vip_card" extra a blank bean is used and initSetting is skipped, so the widgets
        // keep their layout defaults.
        mVipCardBean = getIntent().getParcelableExtra("vip_card");
        if (mVipCardBean == null) {
            mVipCardBean = new VipCardBean();
            mVipCardBean.setExp_time_type(-1);
        } else {
            initSetting();
        }
    }


    /**
     * Copies bean values into the widgets. Only the value 1 turns a toggle on; any other value
     * turns it off.
     */
    private void initSetting() {
        if (mVipCardBean.getUpgrade_is_open() == 1) {
            tbVcLvSettingAuto.setToggleOn();
        } else {
            tbVcLvSettingAuto.setToggleOff();
        }
        if (mVipCardBean.getIs_open_no_card() == 1) {
            tbVcLvSettingNoCard.setToggleOn();
        } else {
            tbVcLvSettingNoCard.setToggleOff();
        }
        setUpgradeExp();
        setNeedTip(mVipCardBean.getUpgradeType());
        // Formatted with NumberUtils.saveTwo, the same form showNeedDialog pre-fills.
        tvVcLvSettingNeed.setText(NumberUtils.saveTwo(mVipCardBean.getUpgrade_condition()));
    }

    /**
     * Type 0 defers to the card's own expiry through setDefaultExp. Type 1 shows the day-count
     * row, 2 shows the date row and 3 shows neither. Any other value leaves the label and both
     * rows untouched.
     */
    private void setUpgradeExp() {
        switch (mVipCardBean.getUpgrade_exp_time_type()) {
            case 0:
                setDefaultExp();
                break;
            case 1:
                tvVcLvSettingExpType.setText("固定过期天数");
                llVcLvSettingExpDay.setVisibility(View.VISIBLE);
                tvVcLvSettingExpDay.setText(String.valueOf(mVipCardBean.getUpgrade_exp_time_days()));
                break;
            case 2:
                tvVcLvSettingExpType.setText("固定过期日期");
                llVcLvSettingExpDate.setVisibility(View.VISIBLE);
                tvVcLvSettingExpDate.setText(DataUtils.stampToDate("yyyy年MM月dd日", mVipCardBean.getUpgrade_exp_time()));
                break;
            case 3:
                tvVcLvSettingExpType.setText("永久型");
                break;
        }
    }

    /**
     * Resolves type 0 by copying the card's own expiry days and timestamp into the upgrade fields.
     * It then maps exp_time_type to a concrete upgrade type: 0 becomes 3, 1 stays 1 and 2 stays 2,
     * so a later save sends the resolved type rather than 0. Any other exp_time_type copies the
     * numbers but leaves the upgrade type at 0 and the label unchanged.
     */
    private void setDefaultExp() {
        mVipCardBean.setUpgrade_exp_time_days(mVipCardBean.getExp_time_days());
        mVipCardBean.setUpgrade_exp_time(mVipCardBean.getExpire_time());
        switch (mVipCardBean.getExp_time_type()) {
            case 0:
                mVipCardBean.setUpgrade_exp_time_type(3);
                tvVcLvSettingExpType.setText("永久型");

                break;
            case 1:
                mVipCardBean.setUpgrade_exp_time_type(1);
                tvVcLvSettingExpType.setText("固定过期天数");
                llVcLvSettingExpDay.setVisibility(View.VISIBLE);
                tvVcLvSettingExpDay.setText(String.valueOf(mVipCardBean.getUpgrade_exp_time_days()));
                break;
            case 2:
                mVipCardBean.setUpgrade_exp_time_type(2);
                tvVcLvSettingExpType.setText("固定过期日期");
                llVcLvSettingExpDate.setVisibility(View.VISIBLE);
                tvVcLvSettingExpDate.setText(DataUtils.stampToDate("yyyy年MM月dd日", mVipCardBean.getUpgrade_exp_time()));
                break;
        }
    }

    /**
     * Types 1, 2 and 3 each set both the type label and the prompt above the condition value;
     * other values change neither.
     */
    private void setNeedTip(int upgradeType) {
        switch (upgradeType) {
            case 1:
                tvVcLvSettingType.setText("按累计积分升级");
                tvVcLvSettingNeedTip.setText("升级到该卡所需累计积分");
                break;
            case 2:
                tvVcLvSettingType.setText("按累计消费升级");
                tvVcLvSettingNeedTip.setText("升级到该卡所需累计消费");
                break;
            case 3:
                tvVcLvSettingType.setText("按累计充值升级");
                tvVcLvSettingNeedTip.setText("升级到该卡所需累计充值");
                break;
        }
    }

    /**
     * One handler serves every bound click target. The expiry type, days, date and condition rows
     * edit the bean, and title_right saves it.
     */
    @OnClick({R.id.title_left, R.id.title_right, R.id.ll_vc_lv_setting_exp_type, R.id.ll_vc_lv_setting_exp_day,
            R.id.ll_vc_lv_setting_exp_date, R.id.ll_vc_lv_setting_need})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // finishIsOpenHome is inherited from the base activity.
                finishIsOpenHome();
                break;
            case R.id.ll_vc_lv_setting_exp_day:
                showExpDayDialog();
                break;
            case R.id.ll_vc_lv_setting_need:
                showNeedDialog();
                break;
            case R.id.ll_vc_lv_setting_exp_date:
                // The picker is assigned in initPicker during init, before any click can arrive.
                if (mTimePicker != null) {
                    mTimePicker.show();
                }
                break;
            case R.id.ll_vc_lv_setting_exp_type:
                showExpDialog();
                break;
            case R.id.title_right:
                saveSetting();
                break;
        }
    }

    private void showExpDialog() {
        new MaterialDialog.Builder(this)
                .items(new CharSequence[]{"固定过期天数", "固定过期日期","永久型"})
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Item positions map to upgrade expiry types 1..3
                        mVipCardBean.setUpgrade_exp_time_type(which + 1);
                        tvVcLvSettingExpType.setText(text);
                        // Both rows are hidden first, so a change of type never leaves the other
                        // row showing. Position 2 matches no case and leaves both hidden. Days or
                        // a date already stored stay in the bean.
                        llVcLvSettingExpDay.setVisibility(View.GONE);
                        llVcLvSettingExpDate.setVisibility(View.GONE);
                        switch (which) {
                            case 0:
                                llVcLvSettingExpDay.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                llVcLvSettingExpDate.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                })
                .show();

    }


    /**
     * The field accepts digits only, and empty input returns with nothing changed. Otherwise the
     * text is parsed with NumberUtils.stringToLong into upgrade_exp_time_days and shown exactly as
     * typed. The pre-filled value comes from exp_time_days.
     */
    private void showExpDayDialog() {
        new MaterialDialog.Builder(this)
                .title("自绑卡后多少天内有效")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(String.valueOf(mVipCardBean.getExp_time_days()), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        mVipCardBean.setUpgrade_exp_time_days(NumberUtils.stringToLong(input.toString()));
                        tvVcLvSettingExpDay.setText(input);

                    }
                })

                .show();

    }

    /**
     * Decimals are allowed and empty input is ignored. Otherwise string2Double parses the text
     * into upgrade_condition, and the label shows the raw text rather than the saveTwo form.
     */
    private void showNeedDialog() {
        new MaterialDialog.Builder(this)
                .title("升级所需")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(NumberUtils.saveTwo(mVipCardBean.getUpgrade_condition()), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        mVipCardBean.setUpgrade_condition(NumberUtils.string2Double(input.toString()));
                        tvVcLvSettingNeed.setText(input);

                    }
                })
                .show();

    }


    private void saveSetting() {
        // Disabling the save button blocks a second submit while the request is in flight; both
        // callbacks enable it again.
        titleRight.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        // The request runs on the io scheduler, results come back on the main thread, and
        // RxLifecycleUtils.bindLifecycle ties the subscription to this activity.
        NetApi.getInstance().moduleOne().saveVipCardLvSetting(mVipCardBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // A reply that is not a success leaves the screen open with the edits
                        // intact, so the user can save again.
                        if (baseEntity.isSuccess()) {
                            showMsg("保存成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });

    }

    /**
     * Layout resource inflated by BaseNewActivity.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card_lv_setting;
    }
}
