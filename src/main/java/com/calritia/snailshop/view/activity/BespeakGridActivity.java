/*
 * Shows an appointment-grid screen: the base activity uses the layout returned by
 * getContentViewId, and init sets the title and places a TableReservationFragment in the
 * fl_bespeak_grid container. Touches with two or more pointers are swallowed before any child view
 * sees them. The title-left and add buttons are handled in onViewClicked.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.snail.shop.common.util.AnalysisHelper;
import com.snail.shop.mvvm.ui.fragment.TableReservationFragment;

/**
 * <pre>
 *     desc   : 预约网格
 * </pre>
 */
public class BespeakGridActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bespeak_grid;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        titleName.setText("预约网格");
        // The fragment goes in as the root of the fl_bespeak_grid container on each init.
        loadRootFragment(R.id.fl_bespeak_grid, TableReservationFragment.newInstance());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //多点触控时直接消费事件，不再分发
        if (ev.getPointerCount() >= 2) return true;
        return super.dispatchTouchEvent(ev);
    }

    @OnClick({R.id.title_left, R.id.tv_bespeak_grid_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_bespeak_grid_add:
                // The add button logs an analytics click event first, then opens
                // AppointmentCreateActivity.
                AnalysisHelper.with(this).click("add_task_begin", "新建预约");
                ActivityJump.toActivity(this, AppointmentCreateActivity.class);
                break;
        }
    }
}
