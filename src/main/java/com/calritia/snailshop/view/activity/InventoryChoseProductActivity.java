/*
 * Hosts two fragments in one container for adding items to an inventory, one by product and one by
 * category, and switches between them from a radio group. initView reads the inventory and user
 * ids and the texts from the intent. It creates both fragments with those values unless both
 * already exist under their tags, and it shows the product fragment first. initEvent must run
 * after initView, because its listener shows and hides the fragment fields that initView fills.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.InventoryCategoryAddFragment;
import com.calritia.snailshop.view.fragment.InventoryProductAddFragment;

public class InventoryChoseProductActivity extends BaseNewActivity {

    @BindView(R.id.rg_inventoryChose_type)
    RadioGroup rgInventoryChoseType;

    private BaseFragment mProductFragment;
    private BaseFragment mCategoryFragment;

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);

        //初始化View
        initView();
        //初始化监听器
        initEvent();
    }

    private void initView() {
        Intent intent = getIntent();
        // Missing ids default to 0 and missing texts to null; both are passed to the fragments
        // unchanged.
        int inventoryId = intent.getIntExtra("inventoryId",0);
        int userId = intent.getIntExtra("userId",0);
        String inventoryName = intent.getStringExtra("inventoryName");
        String inventoryMark = intent.getStringExtra("inventoryMark");

        // After re-creation the fragment manager already holds both fragments, so they are reused.
        mProductFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("inventoryChoseProduct");
        mCategoryFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("inventoryChoseCategory");
        // Reuse happens only when both tags are found; otherwise both fragments are created and
        // added again.
        if (mProductFragment != null && mCategoryFragment != null) {
            return;
        }

        //添加Fragment
        mProductFragment = InventoryProductAddFragment.newInstance(userId,inventoryId,inventoryName,inventoryMark);
        mCategoryFragment = InventoryCategoryAddFragment.newInstance(userId,inventoryId,inventoryName, inventoryMark);

        // Both fragments are added in one transaction and then toggled with hide and show, so each
        // keeps its state while the other is on screen.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_inventoryChose_root, mProductFragment, "inventoryChoseProduct")
                .add(R.id.fl_inventoryChose_root, mCategoryFragment, "inventoryChoseCategory")
                .hide(mCategoryFragment)
                .show(mProductFragment)
                .commit();
    }

    private void initEvent() {
        rgInventoryChoseType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch shows one fragment and hides the other; any other checked id changes
                // nothing.
                switch (checkedId) {
                    case R.id.rb_inventoryChose_category:
                        getSupportFragmentManager().beginTransaction()
                                .show(mCategoryFragment)
                                .hide(mProductFragment)
                                .commit();
                        break;
                    case R.id.rb_inventoryChose_product:
                        getSupportFragmentManager().beginTransaction()
                                .show(mProductFragment)
                                .hide(mCategoryFragment)
                                .commit();
                        break;
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_inventory_chose_product;
    }

    @OnClick(R.id.ll_inventoryChose_back)
    public void onViewClicked() {
        // Back closes the screen without setting a result.
        finish();
    }
}
