/*
 * Hosts three BrandMaterialFragment pages, created with arguments 0, 1 and 2, in one container,
 * and a radio group picks which one is visible. All three are loaded at start, so the listener
 * only selects an entry from mMaterialFragments. The back row simply finishes the activity.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.BrandMaterialFragment;

import java.util.ArrayList;
import java.util.List;

public class BrandCollectionActivity extends BaseNewActivity {
    @BindView(R.id.rg_brand_collection)
    RadioGroup rgBrandCollection;
    /**
     * The list index equals the argument passed to newInstance and the index the radio listener
     * uses, so the three must stay in this order.
     */
    private List<BrandMaterialFragment> mMaterialFragments;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_brand_collection;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
    }

    private void initView() {
        mMaterialFragments = new ArrayList<>();
        mMaterialFragments.add(BrandMaterialFragment.newInstance(0));
        mMaterialFragments.add(BrandMaterialFragment.newInstance(1));
        mMaterialFragments.add(BrandMaterialFragment.newInstance(2));
        // All three are passed in one call, along with the index 0, so every page is loaded before
        // any radio button is touched.
        loadMultipleRootFragment(R.id.fl_brand_collection_root, 0,
                mMaterialFragments.get(0),
                mMaterialFragments.get(1),
                mMaterialFragments.get(2));
    }

    private void initEvent() {
        rgBrandCollection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Mapping: rb_brand_collection_col to 0, rb_brand_collection_del to 1,
                // rb_brand_collection_own to 2; any other id leaves the current page showing.
                switch (checkedId) {
                    case R.id.rb_brand_collection_col:
                        showHideFragment(mMaterialFragments.get(0));
                        break;
                    case R.id.rb_brand_collection_del:
                        showHideFragment(mMaterialFragments.get(1));
                        break;
                    case R.id.rb_brand_collection_own:
                        showHideFragment(mMaterialFragments.get(2));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.ll_brand_collection_back)
    public void onViewClicked() {
        // Plain finish, with no other navigation.
        finish();
    }
}
