/*
 * Runs the lesson-school home screen: a search title bar over a pull-to-refresh list of lessons,
 * whose header holds a banner and up to five category tiles. init creates and attaches the
 * presenter, then builds the list and header before wiring listeners. Each onResume asks the
 * presenter for banners, categories and lessons, and the answers come back through
 * onGetBannerResult, onGetCategoryResult, onGetLessonsResult and onSearchResult, which refill
 * lists shared with the banner and the adapter. The screen switches between a browse list from
 * getLessons and a paged search list from doSearch, and only search results turn on load-more.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.LessonBean;
import com.calritia.snailshop.bean.LessonCategoryBean;
import com.calritia.snailshop.contract.SnailSchoolHomeContract;
import com.calritia.snailshop.dataBean.BannerBean;
import com.calritia.snailshop.presenter.SnailSchoolHomePresenterImpl;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.view.adapter.SnailSchoolLessonAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 蜗牛学堂主页页面
 */
public class SnailSchoolActivity extends BaseNewActivity implements View.OnClickListener,
        SnailSchoolHomeContract.SanilSchoolHomeView {

    /**
     * Title-bar and list views are assigned by SnailSchoolActivity_ViewBinding; init dereferences
     * several of them, so they must be bound before it runs.
     */
    @BindView(R.id.search_title_back)
    LinearLayout searchTitleBack;
    @BindView(R.id.search_title_input)
    EditText searchTitleInput;
    @BindView(R.id.search_title_right_iv)
    ImageView searchTitleRightIv;
    @BindView(R.id.search_title_right)
    FrameLayout searchTitleRight;
    @BindView(R.id.rv_snail_school_home)
    RecyclerView rvSnailSchoolHome;
    @BindView(R.id.srl_snail_school_home)
    SmartRefreshLayout srlSnailSchoolHome;

    /**
     * Views of the inflated list header; created in initRecycler and read by initEvent and the
     * result callbacks, so initRecycler has to run first.
     */
    private Header mHeader;
    private SnailSchoolHomePresenterImpl mPresenter;
    private SnailSchoolLessonAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so callbacks change it in place and then
     * notify; assigning a new list here would leave the adapter showing the old one.
     */
    private List<LessonBean> mLessonList;
    /**
     * Null until the first banner result; it is the same list passed to the banner, so banner
     * click positions index into it.
     */
    private List<BannerBean> mBannerList;
    /**
     * Null until the first non-empty category result, and it keeps every category even though at
     * most five tiles are drawn.
     */
    private List<LessonCategoryBean> mCategoryList;
    private String mKw; // 搜索关键词

    /**
     * 显示蜗牛学院主页页面
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SnailSchoolActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_snail_school;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter gets this screen both in its constructor and through attachView before any
        // request is made.
        mPresenter = new SnailSchoolHomePresenterImpl(this);
        mPresenter.attachView(this);

        // The right title button shows the bought-lessons icon; its click opens
        // SnailBoughtLessonsActivity.
        searchTitleRightIv.setImageResource(R.drawable.ic_lesson_bought);

        initRecycler();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests banner, categories and browse lessons on every resume, including when returning
        // from another page, not just on first open.
        getData();
    }

    private void initRecycler() {
        // Inflated without a parent, so the header root's layout_ attributes are not applied.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_snail_shcool_home, null);
        mHeader = new Header(headerView);

        mHeader.bannerHeaderSnailSchoolHome.setAdapter(new BGABanner.Adapter<ImageView, BannerBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerBean model, int position) {
                // Each page shows the gray placeholder until its image loads, then a cropped
                // picture with corners rounded by radius 10 and margin 0.
                GlideApp.with(SnailSchoolActivity.this).load(model.getImage()).placeholder(R.drawable.default_bg_gray).centerCrop().transforms(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)).into(itemView);
            }
        });

        rvSnailSchoolHome.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) rvSnailSchoolHome.getItemAnimator()).setSupportsChangeAnimations(false);
        mLessonList = new ArrayList<>();
        mAdapter = new SnailSchoolLessonAdapter(mLessonList);
        mAdapter.bindToRecyclerView(rvSnailSchoolHome);
        // BaseQuickAdapter subtracts its header count from the positions it passes to item
        // listeners, so those positions index mLessonList directly.
        mAdapter.addHeaderView(headerView);
    }

    private void initEvent() {
        // 返回
        searchTitleBack.setOnClickListener(this);
        // 已购课程
        searchTitleRight.setOnClickListener(this);

        searchTitleInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false
                // and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeyboard(mContext);
                    mKw = searchTitleInput.getText().toString();
                    // An empty keyword just hides the keyboard; the action is still reported as
                    // handled.
                    if (!TextUtils.isEmpty(mKw)) {
                        mPresenter.doSearch(mKw);
                    }
                    return true;
                }
                return false;
            }
        });

        searchTitleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // mKw follows every edit, so load-more and refresh in search mode use the current
                // text even if it was never submitted.
                mKw = s.toString();
                if (TextUtils.isEmpty(s)) {
                    // Emptying the box switches back to the browse list, whose result also turns
                    // load-more off.
                    mPresenter.getLessons();
                }
            }
        });

        // All five tiles share onClick, which maps their ids to category indexes 0 to 4.
        mHeader.llHeaderSnailSchoolCategory1.setOnClickListener(this);
        mHeader.llHeaderSnailSchoolCategory2.setOnClickListener(this);
        mHeader.llHeaderSnailSchoolCategory3.setOnClickListener(this);
        mHeader.llHeaderSnailSchoolCategory4.setOnClickListener(this);
        mHeader.llHeaderSnailSchoolCategory5.setOnClickListener(this);

        mHeader.bannerHeaderSnailSchoolHome.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Guards taps before any banner data arrives; position is the page index into
                // mBannerList.
                if (mBannerList == null || mBannerList.isEmpty()) return;
                BannerBean bannerData = mBannerList.get(position);
                SnailSchoolLessonDetailsActivity.start(SnailSchoolActivity.this, bannerData.getOut_id());
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SnailSchoolLessonDetailsActivity.start(SnailSchoolActivity.this, mLessonList.get(position).getLesson_id());
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_item_snail_school_lesson_more:
                        LessonBean lessonBean = mLessonList.get(position);
                        // A type 1 lesson with no category name opens the lessons page with id -1
                        // and a fixed title; every other lesson opens its own category by id and
                        // name.
                        if (lessonBean.getType() == 1 && TextUtils.isEmpty(lessonBean.getCategory_name())) {
                            SnailSchoolLessonsActivity.start(SnailSchoolActivity.this, -1, "限时免费课程");
                        } else {
                            SnailSchoolLessonsActivity.start(SnailSchoolActivity.this, lessonBean.getCategory_id(), lessonBean.getCategory_name());
                        }
                        break;
                }
            }
        });

        // Load-more starts off; onSearchResult turns it on and onGetLessonsResult turns it off, so
        // only search lists page.
        srlSnailSchoolHome.setEnableLoadMore(false);
        srlSnailSchoolHome.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fetches more with the current keyword while the presenter reports more data;
                // otherwise the footer switches to its no-more state and further load-more stops.
                if (mPresenter.isHaveMoreData()) {
                    mPresenter.doSearch(mKw);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // In search mode the page is reset to 1 before searching, so onSearchResult clears
                // the list instead of appending; in browse mode the browse list is reloaded.
                if (mPresenter.isSearchModel()) {
                    mPresenter.setRequestPage(1);
                    mPresenter.doSearch(mKw);
                } else {
                    mPresenter.getLessons();
                }
            }
        });
    }

    private void getData() {
        // Three independent requests; each answer updates only its own part of the screen.
        mPresenter.getBanner();
        mPresenter.getCategory();
        mPresenter.getLessons();
    }

    @Override
    public void onGetBannerResult(List<BannerBean> data) {
        // Created on first use, then emptied and refilled so the banner and its click handler keep
        // sharing one list.
        if (mBannerList == null) {
            mBannerList = new ArrayList<>();
        }
        if (!mBannerList.isEmpty()) {
            mBannerList.clear();
        }
        mBannerList.addAll(data);
        // The null second argument gives the banner pages no tip text.
        mHeader.bannerHeaderSnailSchoolHome.setData(mBannerList, null);
    }

    @Override
    public void onGetCategoryResult(List<LessonCategoryBean> data) {
        int len = data.size();
        // An empty result changes nothing: the old categories and tiles stay.
        if (len > 0) {
            if (mCategoryList == null) {
                mCategoryList = new ArrayList<>();
            }
            if (!mCategoryList.isEmpty()) {
                mCategoryList.clear();
            }
            mCategoryList.addAll(data);

            // Caps the tiles drawn at five: with 8 categories only indexes 0-4 are shown, while
            // with 3 only tiles 1-3 are redrawn and tiles 4-5 keep whatever they showed before.
            len = len >= 5 ? 5 : len;
            for (int i = 0; i < len; i++) {
                LessonCategoryBean lessonCategoryBean = mCategoryList.get(i);
                String imgUrl = lessonCategoryBean.getUrl();
                String title = lessonCategoryBean.getName();
                // Index i goes to tile i + 1; every case runs the same two steps on different
                // views.
                switch (i) {
                    case 0:
                        GlideApp.with(mContext).load(imgUrl).into(mHeader.ivHeaderSnailSchoolCategory1);
                        mHeader.tvHeaderSnailSchoolCategory1.setText(title);
                        break;
                    case 1:
                        GlideApp.with(mContext).load(imgUrl).into(mHeader.ivHeaderSnailSchoolCategory2);
                        mHeader.tvHeaderSnailSchoolCategory2.setText(title);
                        break;
                    case 2:
                        GlideApp.with(mContext).load(imgUrl).into(mHeader.ivHeaderSnailSchoolCategory3);
                        mHeader.tvHeaderSnailSchoolCategory3.setText(title);
                        break;
                    case 3:
                        GlideApp.with(mContext).load(imgUrl).into(mHeader.ivHeaderSnailSchoolCategory4);
                        mHeader.tvHeaderSnailSchoolCategory4.setText(title);
                        break;
                    case 4:
                        GlideApp.with(mContext).load(imgUrl).into(mHeader.ivHeaderSnailSchoolCategory5);
                        mHeader.tvHeaderSnailSchoolCategory5.setText(title);
                        break;
                }
            }
        }
    }

    @Override
    public void onGetLessonsResult(List<LessonBean> data) {
        // The browse result replaces the whole list and turns load-more off.
        srlSnailSchoolHome.setEnableLoadMore(false);
        if (!mLessonList.isEmpty()) {
            mLessonList.clear();
        }
        mLessonList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchResult(List<LessonBean> data) {
        srlSnailSchoolHome.setEnableLoadMore(true);
        // Page 1 replaces the list and later pages append: a first page of 10 then a second of 10
        // leaves 20 rows.
        int requestPage = mPresenter.getRequestPage();
        if (requestPage == 1) {
            mLessonList.clear();
        }
        mLessonList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {
        // Ends both the refresh and the load-more indicator, since the callback does not say which
        // gesture started the request.
        srlSnailSchoolHome.finishRefresh();
        srlSnailSchoolHome.finishLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A touch-down while the search box has focus only drops focus and hides the keyboard;
        // returning true consumes it, so that tap reaches no view.
        if (action == MotionEvent.ACTION_DOWN) {
            if (searchTitleInput.isFocused()) {
                searchTitleInput.clearFocus();
                KeyBoardUtils.closeKeyboard(mContext); // 点击隐藏键盘
            } else {
                // Without focus, the down goes through normal dispatch.
                return super.dispatchTouchEvent(ev);
            }
            return true;
        }
        // Other events go to the window first and fall back to onTouchEvent if no view handles
        // them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private void categoryRouter(int position) {
        // Does nothing before categories load or when the tile has no category, e.g. tapping tile
        // 5 with only 3 categories.
        if (mCategoryList == null || position >= mCategoryList.size()) return;
        LessonCategoryBean lessonCategoryBean = mCategoryList.get(position);
        SnailSchoolLessonsActivity.start(this, lessonCategoryBean.getCategory_id(), lessonCategoryBean.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_title_back:
                finish();
                break;
            case R.id.search_title_right:
                // 已购课程
                SnailBoughtLessonsActivity.start(SnailSchoolActivity.this);
                break;
            case R.id.ll_header_snail_school_category_1:

                // Tile rows map to zero-based category indexes.
                categoryRouter(0);
                break;
            case R.id.ll_header_snail_school_category_2:
                categoryRouter(1);
                break;
            case R.id.ll_header_snail_school_category_3:
                categoryRouter(2);
                break;
            case R.id.ll_header_snail_school_category_4:
                categoryRouter(3);
                break;
            case R.id.ll_header_snail_school_category_5:
                categoryRouter(4);
                break;
        }
    }

    /**
     * Holder for the list header's views, filled in its constructor by ButterKnife.bind through
     * SnailSchoolActivity$Header_ViewBinding.
     */
    static class Header {
        @BindView(R.id.banner_header_snail_school_home)
        BGABanner bannerHeaderSnailSchoolHome;
        @BindView(R.id.iv_header_snail_school_category_1)
        ImageView ivHeaderSnailSchoolCategory1;
        @BindView(R.id.tv_header_snail_school_category_1)
        TextView tvHeaderSnailSchoolCategory1;
        @BindView(R.id.ll_header_snail_school_category_1)
        LinearLayout llHeaderSnailSchoolCategory1;
        @BindView(R.id.iv_header_snail_school_category_2)
        ImageView ivHeaderSnailSchoolCategory2;
        @BindView(R.id.tv_header_snail_school_category_2)
        TextView tvHeaderSnailSchoolCategory2;
        @BindView(R.id.ll_header_snail_school_category_2)
        LinearLayout llHeaderSnailSchoolCategory2;
        @BindView(R.id.iv_header_snail_school_category_3)
        ImageView ivHeaderSnailSchoolCategory3;
        @BindView(R.id.tv_header_snail_school_category_3)
        TextView tvHeaderSnailSchoolCategory3;
        @BindView(R.id.ll_header_snail_school_category_3)
        LinearLayout llHeaderSnailSchoolCategory3;
        @BindView(R.id.iv_header_snail_school_category_4)
        ImageView ivHeaderSnailSchoolCategory4;
        @BindView(R.id.tv_header_snail_school_category_4)
        TextView tvHeaderSnailSchoolCategory4;
        @BindView(R.id.ll_header_snail_school_category_4)
        LinearLayout llHeaderSnailSchoolCategory4;
        @BindView(R.id.iv_header_snail_school_category_5)
        ImageView ivHeaderSnailSchoolCategory5;
        @BindView(R.id.tv_header_snail_school_category_5)
        TextView tvHeaderSnailSchoolCategory5;
        @BindView(R.id.ll_header_snail_school_category_5)
        LinearLayout llHeaderSnailSchoolCategory5;

        /**
         * view must be the inflated header root, since the lookups search only inside it.
         */
        Header(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
