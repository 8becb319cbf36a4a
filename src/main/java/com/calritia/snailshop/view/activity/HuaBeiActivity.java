/*
 * Lets the user choose 3, 6 or 12 instalments, then opens either a code-generation screen or a
 * scanning payment screen. The next screen receives the launching intent's extras plus the chosen
 * count. The radio group listener keeps hb_fq_num matched to the checked button, and the extras
 * set the total price and the button label. A click on the button builds the next intent, and when
 * a started screen returns RESULT_OK, this screen passes that result back to its own caller and
 * closes.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;

public class HuaBeiActivity extends BaseNewActivity {
    /**
     * Request code used when starting the scanning screen; the code-generation screen is started
     * with 1.
     */
    public static final int HB_SCAN_REQUEST_CODE = 1001;

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_hb_total_money)
    TextView tvHbTotalMoney;
    @BindView(R.id.rb_hb_3)
    RadioButton rbHb3;
    @BindView(R.id.rb_hb_6)
    RadioButton rbHb6;
    @BindView(R.id.rb_hb_12)
    RadioButton rbHb12;
    @BindView(R.id.rg_hb)
    RadioGroup rgHb;
    @BindView(R.id.btn_hb_scan)
    Button btnHbScan;

    // 分期数
    private String hb_fq_num;

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);

        //初始化界面
        initView();
        //初始化监听器
        initEvent();
        //加载数据
        initData();
    }

    /* ----------- Init Methods ----------- */

    private void initView() {
        titleName.setText(R.string.hb_title);
    }

    private void initEvent() {
        rgHb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_hb_3:
                        hb_fq_num = "3";
                        break;
                    case R.id.rb_hb_6:
                        hb_fq_num = "6";
                        break;
                    case R.id.rb_hb_12:
                        hb_fq_num = "12";
                        break;
                }
            }
        });
        // The listener is registered before this call so the selection reaches it; when this call
        // changes the checked button, hb_fq_num becomes "3".
        rgHb.check(R.id.rb_hb_3);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //设置分期总价格
            tvHbTotalMoney.setText(bundle.getString("hb_fq_price","--"));
            //1：生成支付宝码；其他：扫描支付宝码
            if (bundle.getInt("quick_cash_type",-1)==1) {
                btnHbScan.setText("生成支付宝码");
            } else {
                btnHbScan.setText("扫描支付宝码");
            }
        }
    }

    /* ----------- Override Methods ----------- */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so RESULT_OK from either started screen is forwarded
        // with its data intent and closes this screen. That covers request code 1 and
        // HB_SCAN_REQUEST_CODE alike. Any other result leaves the screen open.
        switch (resultCode) {
            case RESULT_OK:
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /* ----------- ClickEvent Listeners ----------- */

    @OnClick({R.id.title_left, R.id.btn_hb_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;

            case R.id.btn_hb_scan:
                Bundle bundle = getIntent().getExtras();
                // Starting from the launching extras means the next screen also receives the price
                // and quick_cash_type; an empty bundle is used when there are none.
                if (bundle == null) { bundle = new Bundle(); }

                // Adds the count last chosen in the radio group to the forwarded extras.
                bundle.putString("hb_fq_num", hb_fq_num);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                //1：生成支付宝码；其他：扫描支付宝码
                if (bundle.getInt("quick_cash_type",-1)==1) {
                    intent.setClass(this, QuickCashCodeActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    intent.setClass(this, CashScanPayActivity.class);
                    startActivityForResult(intent, HB_SCAN_REQUEST_CODE);
                }

                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_hua_bei;
    }
}
