/*
 * Shows a paged list of help entries, either for one help category when started with a category
 * id, or for a keyword typed into the search box. init reads the launch extras, initView builds
 * the list and its optional header, and initEvent wires item taps, pull-to-refresh and load-more,
 * and keyword input. initData then loads the category at once or fills or focuses the search box.
 * getList asks for page mCurrentpage with 15 items per page, and showList merges each reply into
 * mList, which the adapter uses as its backing list. Paging state lives in mCurrentpage and
 * isHaveMoreData, which showList advances only when the pager reports another page.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.HelpBean;
import com.calritia.snailshop.bean.HelpListBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.HelpSearchAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:帮助中心
 */
public class HelpSearchActivity extends BaseNewActivity {

  @BindView(R.id.iv_dark_back) ImageView ivDarkBack;
  @BindView(R.id.tv_title_name) TextView tvTitleName;
  @BindView(R.id.ed_help_search) EditText edHelpSearch;
  @BindView(R.id.rvSimple) RecyclerView rvSimple;
  @BindView(R.id.srlSimple) SmartRefreshLayout srlSimple;

  private HelpSearchAdapter mAdapter;
  /**
   * Page number sent with the next request. getList resets it to 1 on refresh, and showList bumps
   * it only when the server says more pages follow.
   */
  private int mCurrentpage;
  /**
   * Backing list handed to the adapter, so it is changed in place and the adapter is notified
   * rather than replaced.
   */
  private List<HelpListBean> mList;
  /**
   * Copied from the last pager and read by load-more to decide between fetching and showing the
   * no-more-data state.
   */
  private boolean isHaveMoreData = false;
  /**
   * Keyword sent with each request; it stays null when the search box is hidden in category mode.
   */
  private String mKw;
  private int mCategoryId; //帮助中心分类id
  private String title;

  public static void start(Activity activity, int categoryId, String title) {
    Bundle bundle = new Bundle();
    bundle.putInt("category_id", categoryId);
    bundle.putString("title", title);
    Intent intent = new Intent(activity, HelpSearchActivity.class);
    intent.putExtras(bundle);
    activity.startActivity(intent);
  }

  public static void start(Activity activity, String kw) {
    Bundle bundle = new Bundle();
    bundle.putString("search", kw);
    Intent intent = new Intent(activity, HelpSearchActivity.class);
    intent.putExtras(bundle);
    activity.startActivity(intent);
  }
  // ----------------------------------------------------------------------------- init

  @Override protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    String kw = "";
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      mCategoryId = bundle.getInt("category_id", 0);
      title = bundle.getString("title");
      // May be null when the caller used the category variant of start; initData handles that
      // through TextUtils.isEmpty.
      kw = bundle.getString("search");
      // The fallback title is applied only when extras exist; with no extras title stays null.
      if (TextUtils.isEmpty(title)) title = getString(R.string.help_title);
    }
    // initView must run first because initEvent registers listeners on mAdapter, and initData runs
    // last so the text watcher is already attached when the box text is set.
    initView();
    initEvent();
    initData(kw);
  }

  private void initView() {
    tvTitleName.setText(title);
    // Category browsing has no keyword box, so it is hidden whenever a positive category id was
    // passed.
    edHelpSearch.setVisibility(mCategoryId > 0 ? View.GONE : View.VISIBLE);
    rvSimple.setLayoutManager(new LinearLayoutManager(this));
    rvSimple.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).marginResId(
        R.dimen.dp_20)
        .sizeResId(R.dimen.dp_2)
        .drawable(R.drawable.shape_dotted_line_cc)
        .build());
    mList = new ArrayList<>();
    mAdapter = new HelpSearchAdapter(mList);
    mAdapter.bindToRecyclerView(rvSimple);
    // The search header is added only in keyword mode, which matches the visible search box.
    if (mCategoryId <= 0) {
      View view = View.inflate(this, R.layout.header_help_search_title, null);
      mAdapter.addHeaderView(view);
    }
    mAdapter.setEmptyView(R.layout.empty_view);
    mAdapter.openLoadAnimation();
  }

  private void initEvent() {
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HelpListBean item = mList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("url", item.getUrl());
        bundle.putInt("create_time", item.getCreated());
        // The entry's url and creation time travel in the bundle, and its page name and out id
        // choose the destination.
        ActivityJump.pushJump(mContext, item.getPage_name(), item.getOut_id(), bundle, false);
      }
    });

    srlSimple.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        // Only ask for another page when the previous reply said one exists, otherwise stop the
        // footer at once.
        if (isHaveMoreData) {
          getList(false);
        } else {
          refreshLayout.finishLoadMoreWithNoMoreData();
        }
      }

      @Override public void onRefresh(RefreshLayout refreshLayout) {
        getList(true);
      }
    });

    edHelpSearch.addTextChangedListener(new CustomTextWatcher() {
      @Override protected void searchInput(String kw) {
        super.searchInput(kw);
        // The keyword is stored before the refresh so getList sends the new text starting from
        // page 1.
        mKw = kw;
        getList(true);
      }
    });
  }

  private void initData(String kw) {
    // A category loads immediately; a passed keyword goes into the box so the watcher performs the
    // search; otherwise the empty box just takes focus.
    if (mCategoryId > 0) {
      getList(true);
    } else if (!TextUtils.isEmpty(kw)) {
      edHelpSearch.setText(kw);
    } else {
      // Focusability is switched off and back on before requestFocus so the box reliably takes
      // focus on open.
      edHelpSearch.setFocusable(false);
      edHelpSearch.setFocusableInTouchMode(true);
      edHelpSearch.setFocusable(true);
      edHelpSearch.requestFocus();
    }
  }

  private void showList(List<HelpListBean> list, Pager pager) {
    // A null list clears everything whatever page was requested.
    if (list == null) {
      mList.clear();
      mAdapter.notifyDataSetChanged();
      return;
    }
    // Page 1 replaces the list. For example, refresh sets page 1, clears, adds 15 items, and a
    // pager with more pages moves mCurrentpage to 2 for the next load-more.
    if (mCurrentpage == 1) mList.clear();
    // Items are appended only when a pager came with them.
    if (pager != null) {
      // The assignment stores and tests the flag in one step; resetNoMoreData re-enables the
      // load-more footer after an earlier finishLoadMoreWithNoMoreData.
      if (isHaveMoreData = pager.isHaveMorePage()) {
        mCurrentpage++;
        srlSimple.resetNoMoreData();
      }
      mList.addAll(list);
    }
    mAdapter.notifyDataSetChanged();
  }

  private void getList(boolean isRefresh) {
    // Load-more keeps the page already advanced by showList.
    if (isRefresh) mCurrentpage = 1;
    NetApi.getInstance()
        .moduleOne()
        .getHelpList(mCategoryId, mKw, mCurrentpage, 15)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindLifecycle(this))
        .doFinally(new Action() {
          // Runs after success or error, so both refresh and load-more indicators stop whichever
          // gesture started the request.
          @Override public void run() {
            srlSimple.finishRefresh();
            srlSimple.finishLoadMore();
          }
        })
        .subscribe(new BaseSubscriber<BaseEntity<HelpBean>>(mContext) {
          @Override public void onNextWithCatchError(BaseEntity<HelpBean> helpBeanBaseEntity) {
            super.onNextWithCatchError(helpBeanBaseEntity);
            // A failed reply only shows the server message, and a successful reply without data
            // leaves the list unchanged.
            if (helpBeanBaseEntity.isSuccess()) {
              if (helpBeanBaseEntity.getData() != null) {
                showList(helpBeanBaseEntity.getData().getList(),
                    helpBeanBaseEntity.getData().getPager());
              }
            } else {
              showMsg(helpBeanBaseEntity.getMessage());
            }
          }
        });
  }

  //---------------------------------------------------------------------------------------
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The hardware back key takes the same exit path as the back icon.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      onViewClicked();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override protected int getContentViewId() {
    return R.layout.activity_help_search;
  }

  @OnClick(R.id.iv_dark_back) public void onViewClicked() {
    // With no category id the activity exits with finishAfterTransition, otherwise with plain
    // finish.
    if (mCategoryId == 0) {
      finishAfterTransition();
    } else {
      finish();
    }
  }
}
