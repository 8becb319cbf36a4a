/*
 * Lists the brand categories a caller passes in the "category" extra, and returns the tapped one
 * under "data" with RESULT_OK before closing. The back control closes without setting a result.
 * The adapter shares mCategorys, so initData fills that list in place and then notifies the
 * adapter.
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
import com.calritia.snailshop.bean.BrandCategoryBean;
import com.calritia.snailshop.view.adapter.HomeBrandMoreCategoryAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeBrandMoreCategoryActivity extends BaseNewActivity {

  @BindView(R.id.rv_hbmc_list) RecyclerView rvHbmcList;

  private HomeBrandMoreCategoryAdapter mAdapter;
  /**
   * Backing list of the adapter; item clicks index into it by position.
   */
  private List<BrandCategoryBean> mCategorys;

  //---------------------------------------------------

  @Override protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    // The recycler and adapter must exist before initEvent attaches the click listener and
    // initData fills the list.
    initRecycler();
    initEvent();
    initData();
  }

  private void initRecycler() {
    mCategorys = new ArrayList<>();
    mAdapter = new HomeBrandMoreCategoryAdapter(mCategorys);
    rvHbmcList.setLayoutManager(new LinearLayoutManager(this));
    mAdapter.bindToRecyclerView(rvHbmcList);
  }

  private void initEvent() {
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        submitItem(mCategorys.get(position));
      }
    });
  }

  private void initData() {
    List<BrandCategoryBean> data =
        getIntent().getParcelableArrayListExtra("category");
    if (data != null) {
      mCategorys.addAll(data);
    }
    mAdapter.notifyDataSetChanged();
  }

  @Override protected int getContentViewId() {
    return R.layout.activity_home_brand_more_category;
  }

  @OnClick(R.id.ll_hbmc_title_left) public void onViewClicked() {
    finish();
  }

  private void submitItem(BrandCategoryBean bean) {
    // A null entry is ignored, so the screen stays open with no result.
    if (bean == null) return;
    Intent intent = new Intent();
    intent.putExtra("data",bean);
    // The picked category is sent back to the starting activity, which reads it from "data".
    setResult(RESULT_OK,intent);
    finish();
  }
}
