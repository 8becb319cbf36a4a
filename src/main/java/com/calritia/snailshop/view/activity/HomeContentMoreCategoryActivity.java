/*
 * Shows a list of categories passed in by the launching intent and returns the one the user taps.
 * init builds the RecyclerView and adapter, then registers the item click handler, then loads the
 * data. That order matters because the handler and the loader use the list and adapter created in
 * the first step. A tap records an analytics event and finishes the screen with the chosen
 * category as its result.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CofFilterBean;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.view.adapter.HomeContentMoreCategoryAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeContentMoreCategoryActivity extends BaseNewActivity {

    @BindView(R.id.rv_hcmc_list)
    RecyclerView rvHcmcList;

    private List<CofFilterBean> mCategorys;
    private HomeContentMoreCategoryAdapter mAdapter;

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);

        //初始化RecyclerView
        initRecycler();
        //初始化监听器
        initEvent();
        //加载数据
        initData();
    }

    private void initRecycler() {
        mCategorys = new ArrayList<>();
        mAdapter = new HomeContentMoreCategoryAdapter(mCategorys);

        //添加布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvHcmcList.setLayoutManager(layoutManager);

        mAdapter.bindToRecyclerView(rvHcmcList);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mCategorys directly, so this list must stay in the same
                // order as the rows on screen.
                submitItem(mCategorys.get(position));
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        List<CofFilterBean> list = intent.getParcelableArrayListExtra("category");
        if (list != null) {
            for (CofFilterBean cffbean : list) {
                int sort = cffbean.getSort();
                // Only entries with a non-negative sort are shown: for sorts 2, -1 and 0, the
                // first and third are kept. A missing extra leaves the list empty.
                if (sort >= 0) {
                    mCategorys.add(cffbean);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    private void submitItem(CofFilterBean cffbean) {
        if (cffbean == null) { return; }

        //统计点击了哪个分类
        AnalysisModule.getInstance().statisticsOfNumber("素材库",cffbean.getName(),"点击",cffbean.getName());
        Intent intent = new Intent();
        // The chosen category is returned under the "data" key with RESULT_OK, and then the screen
        // closes.
        intent.putExtra("data", cffbean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home_content_more_category;
    }
    @OnClick(R.id.ll_hcmc_title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }
}
