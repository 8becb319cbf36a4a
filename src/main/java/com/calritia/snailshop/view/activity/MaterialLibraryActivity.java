/*
 * Shows a placeholder page titled "stay tuned"; of its two clickable views, only the back area
 * closes it.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;

public class MaterialLibraryActivity extends BaseNewActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_material_library;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTitle.setText("敬请期待");


    }

    @OnClick({R.id.iv_material_library_bk, R.id.ll_back})

    public void onViewClicked(View view) {

        // A click on iv_material_library_bk reaches the default branch and does nothing; only
        // ll_back finishes the activity.
        switch (view.getId()) {

            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }
}
