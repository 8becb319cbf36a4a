/*
 * Shows and edits the mini-program appointment settings: the presenter loads a list of
 * WeChatFunction records, and showSettings caches each one in the functions map by its function
 * name and sets toggles, row visibility and labels from it. Toggle changes, the deposit note
 * editor, the price dialog and results from the rest-day screen each look up their record in that
 * map, change one field on it and hand it to the presenter together with that field's name.
 * Nothing is sent for a record that has not been loaded yet, so a user action before the first
 * showSettings only changes visibility. Item screens report back with REQ_ITEMS, which reloads the
 * whole list.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ReservationTimeActivity;
import com.calritia.snailshop.contract.WxMiniAppointmentSettingContract;
import com.calritia.snailshop.dataBean.WeChatFunction;
import com.calritia.snailshop.presenter.WxMiniAppointmentSettingPresenterImpl;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.shop.mvp.ui.activity.RestDaySetActivity;
import com.zcw.togglebutton.ToggleButton;

import java.util.HashMap;
import java.util.List;

/**
 * 小程序预约设置
 */

public class WxMiniAppointmentSettingActivity extends BaseNewActivity implements WxMiniAppointmentSettingContract.WxMiniAppointmentSettingView {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_subtitle)
    TextView titleSubtitle;
    @BindView(R.id.tb_wxmini_as_ts)
    ToggleButton tbWxminiAsTs;
    @BindView(R.id.tv_wxmini_as_ts)
    TextView tvWxminiAsTs;
    @BindView(R.id.tb_wxmini_as_beauty)
    ToggleButton tbWxminiAsBeauty;
    @BindView(R.id.tv_wxmini_as_beauty)
    TextView tvWxminiAsBeauty;
    @BindView(R.id.tb_wxmini_as_spa)
    ToggleButton tbWxminiAsSpa;
    @BindView(R.id.tv_wxmini_as_spa_item)
    TextView tvWxminiAsSpaItem;
    @BindView(R.id.tb_wxmini_as_fc)
    ToggleButton tbWxminiAsFc;
    @BindView(R.id.tv_wxmini_as_duration)
    TextView tvWxminiAsDuration;
    @BindView(R.id.tv_wxmini_as_staff)
    TextView tvWxminiAsStaff;
    @BindView(R.id.tb_wxmini_as_deposit)
    ToggleButton tbWxminiAsDeposit;
    @BindView(R.id.tv_wxmini_as_deposit_price)
    TextView tvWxminiAsDepositPrice;
    @BindView(R.id.ed_wxmini_as_deposit_explain)
    EditText edWxminiAsDepositExplain;
    @BindView(R.id.rl_wxmini_as_ts)
    RelativeLayout rlWxminiAsTs;
    @BindView(R.id.rl_wxmini_as_beauty)
    RelativeLayout rlWxminiAsBeauty;
    @BindView(R.id.rl_wxmini_as_spa_item)
    RelativeLayout rlWxminiAsSpaItem;
    @BindView(R.id.rl_wxmini_as_duration)
    RelativeLayout rlWxminiAsDuration;
    @BindView(R.id.rl_wxmini_as_staff)
    RelativeLayout rlWxminiAsStaff;
    @BindView(R.id.rl_wxmini_as_deposit_price)
    RelativeLayout rlWxminiAsDepositPrice;
    @BindView(R.id.ll_wxmini_as_deposit)
    LinearLayout llWxminiAsDeposit;
    @BindView(R.id.rl_wxmini_rest_day)
    RelativeLayout rlWxMiniRestDay;

    /**
     * Assigned only in getContentViewId; init and every handler call it, so that method has to run
     * before any of them.
     */
    private WxMiniAppointmentSettingPresenterImpl mPresenter;


    /**
     * Besides returning the layout id, creates the presenter and attaches this activity as its
     * view; this is the only place mPresenter is set.
     */
    @Override
    protected int getContentViewId() {
        mPresenter = new WxMiniAppointmentSettingPresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_wx_mini_appointment_setting;
    }

    /**
     * Title and listeners are set up before the settings are requested, so the handlers already
     * exist when showSettings fills the toggles.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
        mPresenter.getWxFunctionSetting();
    }

    private void initView() {
        // setCancelable(false) keeps the back key from closing the loading dialog, so it stays
        // until loadingDismiss closes it.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        titleName.setText("小程序模块设置");
        titleSubtitle.setVisibility(View.VISIBLE);
        titleSubtitle.setText(R.string.wx_mimi_apm_setting_title);

    }

    /**
     * Each toggle shows or hides its detail row at once. Then, if its record is loaded, it writes
     * 1 or 0 into is_open and saves that field. The foster-care toggle has no row to show. For
     * example, switching Spa on with a loaded Spa record makes the items row visible and sends
     * is_open=1 for Spa.
     */
    private void initEvent() {
        tbWxminiAsTs.setOnToggleChanged(on -> {
            rlWxminiAsTs.setVisibility(on ? View.VISIBLE : View.GONE);
            WeChatFunction function = functions.get("Shower");
            if (function != null) {
                function.setIs_open(on ? 1 : 0);
                mPresenter.setWxFunctionSetting("is_open", function);
            }
        });
        tbWxminiAsBeauty.setOnToggleChanged(on -> {
            rlWxminiAsBeauty.setVisibility(on ? View.VISIBLE : View.GONE);
            WeChatFunction function = functions.get("Cosmetology");
            if (function != null) {
                function.setIs_open(on ? 1 : 0);
                mPresenter.setWxFunctionSetting("is_open", function);
            }
        });
        tbWxminiAsSpa.setOnToggleChanged(on -> {
            rlWxminiAsSpaItem.setVisibility(on ? View.VISIBLE : View.GONE);
            WeChatFunction function = functions.get("Spa");
            if (function != null) {
                function.setIs_open(on ? 1 : 0);
                mPresenter.setWxFunctionSetting("is_open", function);
            }
        });
        tbWxminiAsFc.setOnToggleChanged(on -> {
            WeChatFunction function = functions.get("FosterCare");
            if (function != null) {
                function.setIs_open(on ? 1 : 0);
                mPresenter.setWxFunctionSetting("is_open", function);
            }
        });
        tbWxminiAsDeposit.setOnToggleChanged(on -> {
            llWxminiAsDeposit.setVisibility(on ? View.VISIBLE : View.GONE);
            WeChatFunction function = functions.get("TaskDepositOpen");
            if (function != null) {
                function.setIs_open(on ? 1 : 0);
                mPresenter.setWxFunctionSetting("is_open", function);
            }
        });
        // Makes the keyboard offer a Done action, which the listener below treats as submit.
        edWxminiAsDepositExplain.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edWxminiAsDepositExplain.setOnEditorActionListener((v, actionId, event) -> {
            // This groups as (event is Enter) || (action is Done), so a Done action with a null
            // event still submits. The note is trimmed and saved under the field name mark only
            // when non-empty. An emptied field is not sent, yet the event is still consumed.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                String mark = edWxminiAsDepositExplain.getText().toString().trim();
                WeChatFunction weChatFunction = functions.get("TaskDepositOpen");
                if(!TextUtils.isEmpty(mark) && weChatFunction != null) {
                    weChatFunction.setMark(mark);
                    mPresenter.setWxFunctionSetting("mark", weChatFunction);
                }
                return true;
            }
            return false;
        });

    }

    /**
     * Opens a numeric dialog prefilled with the price text currently shown. On submit the text is
     * parsed as a double; if parsing throws, both the label and the record stay unchanged.
     * Otherwise the label is redrawn through NumberUtils.saveTwo, and the deposit record, if
     * loaded, gets the new price and is saved under the field name price.
     */
    private void inputDepositPrice(String price) {
        new MaterialDialog.Builder(mContext).title("押金金额")
                .inputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER)
                .input("", price, false, (dialog, input) -> {
            try {
                double p = Double.parseDouble(input.toString());
                tvWxminiAsDepositPrice.setText(NumberUtils.saveTwo(p));

                WeChatFunction function = functions.get("TaskDepositOpen");
                if (function != null) {
                    function.setPrice(p);
                    mPresenter.setWxFunctionSetting("price", function);
                }
            } catch (Exception e) {
            }
        }).show();
    }

    /**
     * Request code shared by the item screens opened from the Shower, Cosmetology and Spa rows; an
     * OK result triggers a full reload.
     */
    private final int REQ_ITEMS = 1;

    /**
     * Request code for the rest-day picker, whose OK result carries the chosen days in the weeks
     * extra.
     */
    private final int REQ_REST_DAY = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQ_ITEMS){
            mPresenter.getWxFunctionSetting();
        }else if (requestCode == REQ_REST_DAY){
            // Without data there is no weeks extra to store.
            if (data == null){
                return;
            }
            // Copies the weeks string into the RestDay record's value and saves that field; if
            // RestDay was never loaded, the result is dropped.
            WeChatFunction function = functions.get("RestDay");
            if (function != null){
                function.setValue(data.getStringExtra("weeks"));
                mPresenter.setWxFunctionSetting("value", function);
            }
        }
    }

    /**
     * Routes clicks from the back arrow and the detail rows. The three item rows open the same
     * item screen with different numeric arguments (5, 1 and 9) and share REQ_ITEMS, so any of
     * them returning OK reloads every setting.
     */
    @OnClick({R.id.title_left, R.id.rl_wxmini_as_beauty, R.id.rl_wxmini_as_deposit_price, R.id.rl_wxmini_as_duration,
            R.id.rl_wxmini_as_spa_item, R.id.rl_wxmini_as_staff, R.id.rl_wxmini_as_ts, R.id.rl_wxmini_rest_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.rl_wxmini_as_ts:
                WxMiniAppointmentItemsActivity.startForResult(this, 5, REQ_ITEMS);
                break;
            case R.id.rl_wxmini_as_beauty:
                WxMiniAppointmentItemsActivity.startForResult(this, 1, REQ_ITEMS);
                break;
            case R.id.rl_wxmini_as_spa_item:
                WxMiniAppointmentItemsActivity.startForResult(this, 9, REQ_ITEMS);
                break;
            case R.id.rl_wxmini_as_deposit_price:
                inputDepositPrice(tvWxminiAsDepositPrice.getText().toString());
                break;
            case R.id.rl_wxmini_as_duration:
                // The duration and staff rows open the same screen and are told apart only by the
                // type extra. They are started without a result, so nothing here refreshes after
                // them.
                Intent intent = new Intent(WxMiniAppointmentSettingActivity.this, ReservationTimeActivity.class);
                intent.putExtra("type", "time");
                startActivity(intent);
                break;
            case R.id.rl_wxmini_as_staff:
                intent = new Intent(WxMiniAppointmentSettingActivity.this, ReservationTimeActivity.class);
                intent.putExtra("type", "beauty");
                startActivity(intent);
                break;
            case R.id.rl_wxmini_rest_day:
                // The picker is prefilled with the current value, so this click does nothing until
                // the RestDay record has been loaded.
                WeChatFunction function = functions.get("RestDay");
                if (function == null){
                    break;
                }
                RestDaySetActivity.Companion.startForResult(this, function.getValue(), REQ_REST_DAY);
                break;
            default:
                break;
        }
    }


    /**
     * Latest record per function name, filled only by showSettings. Handlers change these entries
     * in place before sending them, so the map holds the edited values from then on.
     */
    private HashMap<String, WeChatFunction> functions = new HashMap<>();

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String msg) {
        mLoadingDialog.dismissLoadingSoon("");
    }

    @Override
    public void showSettings(List<WeChatFunction> weChatFunctions) {
        for (WeChatFunction function : weChatFunctions) {
            functions.put(function.getFunction(), function);

            switch (function.getFunction()) {
                case "Shower":
                    rlWxminiAsTs.setVisibility(function.getIs_open() == 1 ? View.VISIBLE : View.GONE);
                    tvWxminiAsTs.setText(function.getSet_num() > 0 ? "已设置" : "");
                    if (function.getIs_open() == 1) {
                        tbWxminiAsTs.setToggleOn();
                    } else {
                        tbWxminiAsTs.setToggleOff();
                    }
                    break;
                case "Cosmetology":
                    rlWxminiAsBeauty.setVisibility(function.getIs_open() == 1 ? View.VISIBLE : View.GONE);
                    tvWxminiAsBeauty.setText(function.getSet_num() > 0 ? "已设置" : "");
                    if (function.getIs_open() == 1) {
                        tbWxminiAsBeauty.setToggleOn();
                    } else {
                        tbWxminiAsBeauty.setToggleOff();
                    }
                    break;
                case "Spa":
                    rlWxminiAsSpaItem.setVisibility(function.getIs_open() == 1 ? View.VISIBLE : View.GONE);
                    tvWxminiAsSpaItem.setText(function.getSet_num() > 0 ? "已设置" : "");
                    if (function.getIs_open() == 1) {
                        tbWxminiAsSpa.setToggleOn();
                    } else {
                        tbWxminiAsSpa.setToggleOff();
                    }
                    break;
                case "FosterCare":
                    if (function.getIs_open() == 1) {
                        tbWxminiAsFc.setToggleOn();
                    } else {
                        tbWxminiAsFc.setToggleOff();
                    }
                    break;
                case "TaskDepositOpen":
                    // The deposit record also fills the price label and the note editor, so
                    // reloading overwrites any unsent text in the editor.
                    llWxminiAsDeposit.setVisibility(function.getIs_open() == 1 ? View.VISIBLE : View.GONE);
                    tvWxminiAsDepositPrice.setText(NumberUtils.saveTwo(function.getPrice()));
                    edWxminiAsDepositExplain.setText(function.getMark());
                    if (function.getIs_open() == 1) {
                        tbWxminiAsDeposit.setToggleOn();
                    } else {
                        tbWxminiAsDeposit.setToggleOff();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
