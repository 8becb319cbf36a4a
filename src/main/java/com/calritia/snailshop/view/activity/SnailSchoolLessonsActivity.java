/*
 * Lists the lessons of one category in a pull-to-refresh list and opens a lesson's detail screen
 * when a row is tapped. The category id and title arrive as intent extras; a presenter attached in
 * init does the paging and reports back through onGetLessonsResult and finishRefresh. Each
 * onResume requests data with whatever page the presenter currently holds, pull-to-refresh first
 * resets the page to 1, and load-more requests only while the presenter reports more data.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.LessonBean;
import com.calritia.snailshop.contract.SnailSchoolLessonsContract;
import com.calritia.snailshop.presenter.SnailSchoolLessonsImpl;
import com.calritia.snailshop.view.adapter.SnailSchoolLessonAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SnailSchoolLessonsActivity extends BaseNewActivity implements SnailSchoolLessonsContract.SnailSchoolLessonsView {

    /**
     * Assigned by SnailSchoolLessonsActivity_ViewBinding, which also clears these fields in
     * unbind.
     */
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;


    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;

    private SnailSchoolLessonsImpl mPresenter;

    private SnailSchoolLessonAdapter mAdapter;
    private List<LessonBean> mLessonList;
    /**
     * Read from the "category_id" extra in initTitle; 0 when absent, and passed unchanged to every
     * presenter request.
     */
    private int mCategoryId = 0; //必须要传


    /**
     * Stores the category id and title under the keys that initTitle reads back.
     */
    public static void start(Activity activity, int categoryId, String title) {
        Intent i = new Intent(activity, SnailSchoolLessonsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", categoryId);
        bundle.putString("title", title);
        i.putExtras(bundle);
        activity.startActivity(i);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mPresenter = new SnailSchoolLessonsImpl();
        // Attaches this activity as the view the presenter delivers results and refresh completion
        // to.
        mPresenter.attachView(this);
        initTitle();
        initRecycler();
        initEvent();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again each time the screen resumes, such as on returning from
        // a lesson's details.
        mPresenter.requestData(mCategoryId);
    }

    private void initTitle() {

        Bundle bundle = getIntent().getExtras();
        mCategoryId = bundle.getInt("category_id", 0);
        String title = bundle.getString("title", "");
        this.titleName.setText(title);
    }

    private void initRecycler() {
        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) rvSimple.getItemAnimator()).setSupportsChangeAnimations(false);

        mLessonList = new ArrayList<>();
        mAdapter = new SnailSchoolLessonAdapter(mLessonList);
        mAdapter.setHomePage(false);
        mAdapter.bindToRecyclerView(rvSimple);
    }


    private void initEvent() {

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //蜗牛课堂详情
                SnailSchoolLessonDetailsActivity.start(SnailSchoolLessonsActivity.this, mLessonList.get(position).getLesson_id());
            }
        });

        srlSimple.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mPresenter.isHaveMoreData()) {
                    mPresenter.requestData(mCategoryId);
                } else {
                    // With no more pages the layout is told to stop offering load-more, and no
                    // request is made.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page must be reset before the request, otherwise a refresh would fetch the
                // next page instead of the first.
                mPresenter.setRequestPage(1);
                mPresenter.requestData(mCategoryId);
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_snail_school_lessons;
    }


    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onGetLessonsResult(boolean refresh, List<LessonBean> data) {
        if (refresh) {
            this.mLessonList.clear();
        }
        this.mLessonList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {
        this.srlSimple.finishRefresh();
        this.srlSimple.finishLoadMore();
    }
}
