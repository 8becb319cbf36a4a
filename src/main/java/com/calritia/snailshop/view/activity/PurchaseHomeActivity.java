/*
 * Hosts the brand direct-purchase screen: it sets the title and loads a
 * PurchaseHomeProductFragment into the fl_purchase_home_root container. Both ways out, the
 * on-screen back views and the hardware back key, go through finishIsOpenHome rather than a plain
 * finish.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.PurchaseHomeProductFragment;

public class PurchaseHomeActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.tv_purchase_home_product)
    TextView tvPurchaseHomeProduct;
    @BindView(R.id.tv_purchase_home_body)
    TextView tvPurchaseHomeBody;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_purchase_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        titleName.setText("品牌直购");
        initFragment();
    }

    private void initFragment() {
        loadRootFragment(R.id.fl_purchase_home_root, PurchaseHomeProductFragment.newInstance());
    }

    /**
     * fl_purchase_home_back and title_left fall through to the same finishIsOpenHome call that the
     * hardware back key uses.
     */
    @OnClick({R.id.tv_purchase_home_product, R.id.tv_purchase_home_body, R.id.fl_purchase_home_order, R.id.fl_purchase_home_back, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.fl_purchase_home_back:
            case R.id.title_left:
                finishIsOpenHome();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default back handling does not also run;
        // every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
