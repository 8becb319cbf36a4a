/*
 * Shows a report screen where the upper radio group picks a report kind (products, members, sales,
 * payment method or clerk) and the lower group picks a time range, and places the matching
 * fragment in one container. initFragment builds every fragment once and keeps them in arrays
 * indexed by time range, so switching reuses the same instances. A change of kind resets the time
 * group to today without firing its listener. A change of time goes through timeSwitch, which
 * turns the checked button into an index for tabSwitch. The clerk kind hides the time group and
 * picks from a two-slot array chosen by switchCommission.
 */
package com.calritia.snailshop.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.fragment.CommissionFragment;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.ClerkCommisssionFragment;
import com.calritia.snailshop.view.fragment.PaymentReportFragment;
import com.calritia.snailshop.view.fragment.ReportMemberFragment;
import com.calritia.snailshop.view.fragment.ReportProductsFragment;
import com.calritia.snailshop.view.fragment.ReportSaleFragment;
import com.snail.shop.common.util.AnalysisHelper;

public class ReportFormActivity extends BaseNewActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rl_addclerk_back)
    RelativeLayout rlAddclerkBack;
    @BindView(R.id.rg_reportForm_tab)
    RadioGroup rgReportFormTab;
    @BindView(R.id.rg_reportForm_contain)
    RadioGroup rgReportFormContain;

    /**
     * Each five-slot array holds one fragment per time range, in the index order timeSwitch uses:
     * 0 today, 1 this month, 2 last month, 3 total, 4 custom.
     */
    private final ReportProductsFragment[] mProductTab = new ReportProductsFragment[5];
    private final ReportMemberFragment[] mMemberTab = new ReportMemberFragment[5];
    private final ReportSaleFragment[] mSaleTab = new ReportSaleFragment[5];
    /**
     * Two clerk views; tabSwitch and switchCommission pick the slot by mCurrentClerkIndex instead
     * of by time range.
     */
    private final BaseFragment[] mClerkTab = new BaseFragment[2];
    private final PaymentReportFragment[] mPayTab = new PaymentReportFragment[5];
    /**
     * Stays 0 until switchCommission runs; after that, returning to the clerk kind reopens
     * whichever clerk view was chosen last.
     */
    private int mCurrentClerkIndex = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_form;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initFragment runs before initEvent, so its check calls below happen while no listener is
        // registered and only set the buttons.
        initFragment();
        initEvent();
    }

    private void initFragment() {
        mProductTab[0] = ReportProductsFragment.newInstance("Today");
        mProductTab[1] = ReportProductsFragment.newInstance("ThisMonth");
        mProductTab[2] = ReportProductsFragment.newInstance("LastMonth");
        mProductTab[3] = ReportProductsFragment.newInstance("Total");
        mProductTab[4] = ReportProductsFragment.newInstance("Custom");
        // Member and sale fragments take the numeric time index, unlike the product and payment
        // fragments, which take a label.
        for (int i = 0; i < mMemberTab.length; i++) {
            mMemberTab[i] = ReportMemberFragment.newInstance(i);
        }
        for (int i = 0; i < mSaleTab.length; i++) {
            mSaleTab[i] = ReportSaleFragment.newInstance(i);
        }
        mClerkTab[0] = ClerkCommisssionFragment.newInstance();
        mClerkTab[1] = CommissionFragment.newInstance();
        mPayTab[0] = PaymentReportFragment.newInstance("Today");
        mPayTab[1] = PaymentReportFragment.newInstance("ThisMonth");
        mPayTab[2] = PaymentReportFragment.newInstance("LastMonth");
        mPayTab[3] = PaymentReportFragment.newInstance("Total");
        mPayTab[4] = PaymentReportFragment.newInstance("Custom");
        // With no extras inId stays 0 and the screen opens on the product fragment for today.
        int inId = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            inId = bundle.getInt("out_id", 0);
            // A missing "crate_time" falls back to the start of last month from DataUtils, divided
            // by 1000 to turn milliseconds into seconds. The custom sales slot is then rebuilt
            // with that time, but only when extras exist.
            int createtime = bundle.getInt("crate_time", (int) (DataUtils.getLastMonthmorning().getTime() / 1000));
            mSaleTab[4] = ReportSaleFragment.newInstance(4, createtime);
        }
        // out_id 1 opens sales with the custom range. The two check calls mark the buttons, and
        // loadRootFragment shows mSaleTab[4] directly.
        if (inId == 1) {
            rgReportFormTab.check(R.id.rb_reportForm_sale);
            rgReportFormContain.check(R.id.rb_reportForm_custom);
            loadRootFragment(R.id.fl_reportForm_root, mSaleTab[4]);
        } else {
            loadRootFragment(R.id.fl_reportForm_root, mProductTab[0]);
        }
    }

    private void initEvent() {
        rgReportFormTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tabSwitch(checkedId, 0);
                // The lower group's listener is detached while it is reset to today, so check does
                // not run timeSwitch and switch a second time. It is then attached again.
                rgReportFormContain.setOnCheckedChangeListener(null);
                rgReportFormContain.check(R.id.rb_reportForm_today);
                rgReportFormContain.setOnCheckedChangeListener(ReportFormActivity.this);
            }
        });
        rgReportFormContain.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        timeSwitch(checkedId);
    }

    /**
     * 类型切换
     */
    private void tabSwitch(int checkedId, int index) {
        // Visible by default; only the clerk branch hides it, so leaving the clerk kind brings it
        // back.
        rgReportFormContain.setVisibility(View.VISIBLE);
        switch (checkedId) {
            case R.id.rb_reportForm_product:
                AnalysisHelper.with(this).click("report_click", "商品");
                startWithPop(mProductTab[index]);
                break;
            case R.id.rb_reportForm_member:
                AnalysisHelper.with(this).click("report_click", "会员");
                startWithPop(mMemberTab[index]);
                break;
            case R.id.rb_reportForm_sale:
                AnalysisHelper.with(this).click("report_click", "销售");
                startWithPop(mSaleTab[index]);
                break;
            case R.id.rb_reportForm_payWay:
                AnalysisHelper.with(this).click("report_click", "支付");
                startWithPop(mPayTab[index]);
                break;
            case R.id.rb_reportForm_clerk:
                AnalysisHelper.with(this).click("report_click", "店员");
                rgReportFormContain.setVisibility(View.GONE);
                // The time index is ignored here; the clerk view comes from mCurrentClerkIndex.
                startWithPop(mClerkTab[mCurrentClerkIndex]);
                break;
            default:
                break;
        }
    }

    /**
     * 时间切换
     */
    private void timeSwitch(int checkedId) {
        // The time button is paired with the currently checked kind. For example, "last month"
        // with sales checked calls tabSwitch(rb_reportForm_sale, 2) and shows mSaleTab[2]. Unknown
        // ids do nothing.
        switch (checkedId) {
            case R.id.rb_reportForm_today:
                tabSwitch(rgReportFormTab.getCheckedRadioButtonId(), 0);
                break;
            case R.id.rb_reportForm_month:
                tabSwitch(rgReportFormTab.getCheckedRadioButtonId(), 1);
                break;
            case R.id.rb_reportForm_last_month:
                tabSwitch(rgReportFormTab.getCheckedRadioButtonId(), 2);
                break;
            case R.id.rb_reportForm_total:
                tabSwitch(rgReportFormTab.getCheckedRadioButtonId(), 3);
                break;
            case R.id.rb_reportForm_custom:
                tabSwitch(rgReportFormTab.getCheckedRadioButtonId(), 4);
                break;
            default:
                break;
        }
    }

    /**
     * 员工提成
     */
    public void switchCommission(boolean currentClerkIndex, long beginTime, long endTime, int clerkId) {
        // true selects slot 1 (CommissionFragment) and false selects slot 0
        // (ClerkCommisssionFragment).
        mCurrentClerkIndex = currentClerkIndex ? 1 : 0;
        Bundle bundle = new Bundle();
        bundle.putLong("beginTime", beginTime);
        bundle.putLong("endTime", endTime);
        bundle.putInt("clerkId", clerkId);
        // The new bundle replaces any arguments set earlier on this reused instance before it is
        // shown.
        mClerkTab[mCurrentClerkIndex].setArguments(bundle);
        startWithPop(mClerkTab[mCurrentClerkIndex]);
    }

    @OnClick(R.id.rl_addclerk_back)
    public void onViewClicked() {
        finishIsOpenHome();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as the on-screen back area, and returning true stops the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
