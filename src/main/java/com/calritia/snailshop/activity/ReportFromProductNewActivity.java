/*
 * Shows one product's report as two pages in a ViewPager linked to a tab strip. Both pages are
 * ranking fragments built from the same intent extras and differ only by the boolean flag, false
 * for the first and true for the second. The title comes from the "title" extra, shortened by
 * DefaultUtil. Without extras, init returns after super.init, which leaves the title unset and the
 * pager without an adapter.
 */
package com.calritia.snailshop.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.TodoFragmentAdapter;
import com.calritia.snailshop.fragment.ReportFormProductRankingFragment;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReportFromProductNewActivity extends BaseNewActivity {

    @BindView(R.id.tv_productName)
    TextView tvProductName;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tl_selectWay)
    TabLayout tlSelectWay;
    @BindView(R.id.vp_way)
    ViewPager vpWay;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_from_product_new;
    }



    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // No extras means no title and no pages.
        if (bundle == null) {
            return;
        }
        String productName = bundle.getString("title", "");
        tvProductName.setText(DefaultUtil.getMaxLengthText(productName, 3));
        // Keeps both page fragments alive while the user swipes between them.
        vpWay.setOffscreenPageLimit(2);
        List<Fragment> fragments = new ArrayList<>();
        Fragment frament1 = ReportFormProductRankingFragment.newInstance(bundle, false);
        Fragment frament2 = ReportFormProductRankingFragment.newInstance(bundle, true);
        fragments.add(frament1);
        fragments.add(frament2);
        TodoFragmentAdapter todoFragmentAdapter = new TodoFragmentAdapter(getSupportFragmentManager(), fragments);
        vpWay.setAdapter(todoFragmentAdapter);
        // setupWithViewPager builds one tab per adapter page, so the tab texts can only be set
        // after this call.
        tlSelectWay.setupWithViewPager(vpWay);
        tlSelectWay.clearFocus();
        // getTabAt returns null for a missing index. requireNonNull then throws, the catch absorbs
        // it, and that tab keeps its default text.
        try {
            Objects.requireNonNull(tlSelectWay.getTabAt(0)).setText("按商品销售");
            Objects.requireNonNull(tlSelectWay.getTabAt(1)).setText("按会员消费");
        } catch (Exception ignored) {

        }
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
