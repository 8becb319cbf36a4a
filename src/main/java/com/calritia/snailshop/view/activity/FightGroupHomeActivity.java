/*
 * Hosts one MyFightGroupJoinFragment under a fixed title. It also links two title-area buttons to
 * the user's order list and the order-manager screen. Both the back key and the title arrow leave
 * through finishIsOpenHome.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.MyFightGroupJoinFragment;

/**
 * 我参与的拼团
 **/
public class FightGroupHomeActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;

    /**
     * The fragment in the root container: either the one restored with the activity's state or a
     * newly created one.
     */
    private MyFightGroupJoinFragment mJoinFragment;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        titleName.setText("品牌直拼");

        // The fragment is created and added only when none was restored.
        Object existing = getSupportFragmentManager().findFragmentById(R.id.fl_fgh_root);
        if (existing instanceof MyFightGroupJoinFragment) {
            mJoinFragment = (MyFightGroupJoinFragment) existing;
            return;
        }
        mJoinFragment = MyFightGroupJoinFragment.newInstance();

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_fgh_root, mJoinFragment)
                .commit();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fight_group_home;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so it takes the same exit as the title arrow. All other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each id opens its own screen. The title arrow closes this screen the same way the back key
     * does.
     */
    @OnClick({R.id.title_left, R.id.tv_fgh_my_order, R.id.tv_fgh_order_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_fgh_my_order:
                ActivityJump.toActivity(this, FgMyOrderActivity.class);
                break;
            case R.id.tv_fgh_order_manager:
                ActivityJump.toActivity(this, FgOrderManagerActivity.class);
                break;
            default:
                break;
        }
    }
}
