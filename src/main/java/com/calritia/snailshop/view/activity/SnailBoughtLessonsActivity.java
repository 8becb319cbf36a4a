/*
 * Shows the shop's bought lessons (CustomApp.shopId) as a paged list of 15 per page, and opens a
 * lesson's details when it is tapped. Page 1 is reloaded on every onResume and on pull-to-refresh.
 * Load-more asks for the next page only while the last response said more pages exist. The page
 * number the server reports decides whether the list is cleared before the new lessons are
 * appended.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.LessonBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.SnailSchoolLessonListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SnailBoughtLessonsAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购课程页面
 */
public class SnailBoughtLessonsActivity extends BaseNewActivity {

    /**
     * Opens the screen from the given activity without extras.
     */
    public static void start(Activity context) {
        context.startActivity(new Intent(context, SnailBoughtLessonsActivity.class));
    }

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;

    private List<LessonBean> mLessons;
    private SnailBoughtLessonsAdapter mAdapter;

    /**
     * The page to request next; each successful response overwrites it with the page the server
     * reports.
     */
    private int mRequestPage = 1;
    /**
     * 对于每一次请求是否都还有更多数据，默认没有
     */
    private boolean isHaveMoreData = false;


    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_snail_bought_lessons;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // No data is loaded here; onResume, which follows, makes the first request.
        initView();
        initEvent();
    }

    private void initView() {
        titleName.setText(R.string.bought_lessons_title);
        rvSimple.setLayoutManager(new LinearLayoutManager(SnailBoughtLessonsActivity.this));
        ((SimpleItemAnimator) rvSimple.getItemAnimator()).setSupportsChangeAnimations(false);
        mLessons = new ArrayList<>();
        mAdapter = new SnailBoughtLessonsAdapter(mLessons);
        mAdapter.bindToRecyclerView(rvSimple);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1, which replaces the appended pages.
        mRequestPage = 1;
        getBoughtLessons();
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LessonBean lesson = mLessons.get(position);
                SnailSchoolLessonDetailsActivity.start(SnailBoughtLessonsActivity.this, lesson.getLesson_id());
            }
        });

        srlSimple.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The flag comes from the last successful response; when it is false, the footer
                // switches to no-more-data and nothing is requested.
                if (isHaveMoreData) {
                    mRequestPage++;
                    getBoughtLessons();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so the response clears the list before
                // refilling it.
                mRequestPage = 1;
                getBoughtLessons();
            }
        });
    }


    /**
     * 显示课程列表
     */
    private void showLessons(List<LessonBean> lessons) {

        // Appends the given lessons; getBoughtLessons has already cleared the list for page 1.
        mLessons.addAll(lessons);
        mAdapter.notifyDataSetChanged();
    }


    private void getBoughtLessons() {
        // Requests 15 lessons per page for the current shop and the current page.
        NetApi.getInstance()
                .getBoughtLessons(CustomApp.shopId, mRequestPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Both indicators are finished whatever the outcome, so neither spinner
                        // stays stuck after an error.
                        srlSimple.finishRefresh();
                        srlSimple.finishLoadMore();
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<SnailSchoolLessonListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SnailSchoolLessonListBean> response) {
                        // A failed response shows the server message and leaves the list
                        // unchanged.
                        if (!response.isSuccess()) {
                            showMsg(response.getMessage());
                            return;
                        }

                        if (response.getData() == null) {
                            return;
                        }

                        List<LessonBean> lessons = response.getData().getList();
                        Pager pager = response.getData().getPager();
                        // A missing pager or list drops the response and leaves the page and
                        // more-data flag unchanged.
                        if (pager == null || lessons == null) {
                            return;
                        }
                        // The server's page number replaces the local one. For example, a
                        // load-more for page 2 that comes back as page 2 is appended, while page 1
                        // clears the list first.
                        mRequestPage = pager.getRequestPage();
                        isHaveMoreData = pager.isHaveMorePage();

                        if (mRequestPage == 1) {
                            mLessons.clear();
                        }

                        showLessons(lessons);
                    }
                });
    }
}
