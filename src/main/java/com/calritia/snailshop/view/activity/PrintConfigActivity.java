/*
 * Shows a print configuration screen made up of a title, a tag-size label, a number input and
 * several ToggleButton rows, with the views supplied by PrintConfigActivity_ViewBinding. init runs
 * the base setup and then initView, initEvent and initData in that order. The only handled click
 * is title_left, which closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.zcw.togglebutton.ToggleButton;

public class PrintConfigActivity extends BaseNewActivity {
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_print_config_tag_size)
    TextView tvPrintConfigTagSize;
    @BindView(R.id.tb_print_config_print_by_stock)
    ToggleButton tbPrintConfigPrintByStock;
    @BindView(R.id.tb_print_config_print_custom)
    ToggleButton tbPrintConfigPrintCustom;
    @BindView(R.id.ed_print_config_print_num)
    EditText edPrintConfigPrintNum;
    @BindView(R.id.tb_print_config_shop_name)
    ToggleButton tbPrintConfigShopName;
    @BindView(R.id.tb_print_config_goods_name)
    ToggleButton tbPrintConfigGoodsName;
    @BindView(R.id.tb_print_config_goods_type)
    ToggleButton tbPrintConfigGoodsType;
    @BindView(R.id.tb_print_config_goods_price)
    ToggleButton tbPrintConfigGoodsPrice;
    @BindView(R.id.tb_print_config_vip_price)
    ToggleButton tbPrintConfigVipPrice;
    @BindView(R.id.rl_print_config_to_print)
    RelativeLayout rlPrintConfigToPrint;

    /**
     * Starts the screen from the given activity with no extras, so the screen receives no input
     * from its caller.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PrintConfigActivity.class);
        activity.startActivity(intent);

    }

    private void initData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_print_config;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        // Sets the fixed title text, which relies on titleName already being bound.
        titleName.setText("打印设置");
    }

    private void initEvent() {
    }

    private void syncToggleButtons() {
    }

    /**
     * Sets the toggle to a given state rather than flipping it: true calls toggleOn and false
     * calls toggleOff.
     */
    private void toggle(ToggleButton toggleButton, boolean on) {
        if (on) {
            toggleButton.toggleOn();
        } else {
            toggleButton.toggleOff();
        }
    }

    private ToggleButton.OnToggleChanged getOnToggleChanged(ToggleButton toggleButton, String name) {
        return new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {

            }
        };
    }

    @OnClick(R.id.title_left)
    public void onViewClicked(View view) {
        // The id check is needed because the binding passes the clicked view through; only
        // title_left is handled, and it closes the screen.
        if (view.getId() == R.id.title_left) {

            finish();
        }
    }


}
