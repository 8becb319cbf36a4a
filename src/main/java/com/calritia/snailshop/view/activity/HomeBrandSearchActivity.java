/*
 * Brand search screen: while the box is empty it shows hot keywords fetched once at start, and
 * once text is entered it shows a result area with two fragments, a brand list and a material
 * list, both searched with the same keyword. Tapping a hot keyword puts it in the box, so results
 * come through the same text watcher. Two tab labels choose which fragment is visible and restyle
 * themselves through changeSelected. Cancel and the back key both close the keyboard and finish
 * with a transition.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandHotBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.HomeBrandSearchAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.BrandListFragment;
import com.calritia.snailshop.view.fragment.BrandMaterialFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeBrandSearchActivity extends BaseNewActivity {

  @BindView(R.id.tv_home_brand_search_find) TextView tvHomeBrandSearchFind;
  @BindView(R.id.tv_home_brand_search_own) TextView tvHomeBrandSearchOwn;
  @BindView(R.id.ed_home_brand_search) AppCompatEditText edHomeBrandSearch;
  @BindView(R.id.rv_home_brand_search_hot) RecyclerView rvHomeBrandSearchHot;
  @BindView(R.id.ll_home_brand_search_hot) LinearLayout llHomeBrandSearchHot;
  @BindView(R.id.ll_home_brand_search_result) LinearLayout llHomeBrandSearchResult;

  /**
   * Both fragments are created once in initView and reused for every search.
   */
  private BrandMaterialFragment mMaterualFragment;
  private BrandListFragment mBrandFragment;
  /**
   * Backing list of the hot keyword adapter, refilled in place by getHots.
   */
  private List<BrandHotBean> mHots;
  private HomeBrandSearchAdapter mAdapter;


  //-------------------------------------------------------------------------------------------

  @Override protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    initView();
    initRecycler();
    initEvent();
    initData();
  }

  private void initView() {
    StatusBarUtil.setColor(this, Color.WHITE, 0);
    mMaterualFragment = BrandMaterialFragment.newInstance(4);
    mBrandFragment = BrandListFragment.newInstance(true);
    // Both fragments are loaded into the same container up front, so the tabs only toggle
    // visibility through showHideFragment.
    loadMultipleRootFragment(R.id.fl_home_brand_search_result, 0, mBrandFragment,
        mMaterualFragment);
  }

  private void initRecycler() {
    mHots = new ArrayList<>();
    mAdapter = new HomeBrandSearchAdapter(mHots);
    rvHomeBrandSearchHot.setLayoutManager(new FlexboxLayoutManager(this));
    rvHomeBrandSearchHot.addItemDecoration(new GridDividerItemDecoration(15, 0));
    mAdapter.bindToRecyclerView(rvHomeBrandSearchHot);
  }

  private void initEvent() {
    edHomeBrandSearch.addTextChangedListener(new CustomTextWatcher() {
      @Override protected void searchInput(String kw) {
        super.searchInput(kw);
        // Clearing the box returns to the hot list without searching the fragments.
        if (TextUtils.isEmpty(kw)) {
          llHomeBrandSearchHot.setVisibility(View.VISIBLE);
          llHomeBrandSearchResult.setVisibility(View.GONE);
        } else {
          llHomeBrandSearchHot.setVisibility(View.GONE);
          llHomeBrandSearchResult.setVisibility(View.VISIBLE);
          // Both fragments search on every change, so switching tabs shows results for the current
          // keyword without a new call.
          mMaterualFragment.search(kw);
          mBrandFragment.search(kw);
        }
      }
    });
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        KeyBoardUtils.closeKeyboard(mContext);
        // Setting the text sends the chosen keyword through the same watcher as typing.
        edHomeBrandSearch.setText(mHots.get(position).getMessage());
        // Moves the cursor to the end of the inserted keyword.
        edHomeBrandSearch.setSelection(edHomeBrandSearch.getText().length());
      }
    });
  }

  private void initData() {
    getHots();
  }

  private void getHots() {
    NetApi.getInstance()
        .moduleOne()
        .getHomeBranHots(0)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .subscribe(new BaseSubscriber<BaseEntity<List<BrandHotBean>>>() {
          @Override public void onNextWithCatchError(BaseEntity<List<BrandHotBean>> listBaseEntity) {
            super.onNextWithCatchError(listBaseEntity);
            // An error reply keeps the previous hot list.
            if (listBaseEntity.isError()) return;

            // Clears before adding so a repeated load does not duplicate entries.
            mHots.clear();
            if (listBaseEntity.getData() != null) mHots.addAll(listBaseEntity.getData());
            mAdapter.notifyDataSetChanged();
          }
        });
  }

  @Override protected int getContentViewId() {
    return R.layout.activity_home_brand_search;
  }

  @OnClick({
      // Cancel leads to the same exit path as the back key.
      R.id.tv_home_brand_search_cancel, R.id.tv_home_brand_search_find,
      R.id.tv_home_brand_search_own
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_home_brand_search_find: //好物素材
        changeSelected(tvHomeBrandSearchFind, tvHomeBrandSearchOwn);
        showHideFragment(mMaterualFragment);
        break;
      case R.id.tv_home_brand_search_own: //品牌列表
        changeSelected(tvHomeBrandSearchOwn, tvHomeBrandSearchFind);
        showHideFragment(mBrandFragment);
        break;
      case R.id.tv_home_brand_search_cancel:
        finishWithTranstion();
        break;
    }
  }

  /**
   * Marks one tab as active (20sp, dark, fake bold) and the other as inactive (14sp, grey).
   * setFlags replaces all paint flags, so the inactive tab loses bold but keeps anti-aliasing.
   */
  private void changeSelected(TextView primary, TextView secondary) {
    KeyBoardUtils.closeKeyboard(mContext);
    primary.setTextSize(20);
    primary.setTextColor(ContextCompat.getColor(this, R.color.color_33));
    primary.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    secondary.setTextSize(14);
    secondary.setTextColor(ContextCompat.getColor(this, R.color.color_99));
    secondary.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
  }

  //------------------------------------------------------------------------------- 返回按钮

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key closes the keyboard and uses the transition exit, like cancel.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finishWithTranstion();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  private void finishWithTranstion() {
    // The keyboard is closed first so it is dismissed before the activity exits.
    KeyBoardUtils.closeKeyboard(this);
    finishAfterTransition();
  }
}
