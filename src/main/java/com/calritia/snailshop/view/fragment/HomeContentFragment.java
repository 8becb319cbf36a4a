/*
 * Shows a paged feed of shared material posts with a header row of topic tabs, keyword search,
 * sorting, and per-post actions: like, collect, comment or reply, share, video preview and linked
 * articles. On lazy init it reads the category id and an optional JSON map of extra request
 * parameters from its arguments, builds the list and header, then loads the topic tabs; once the
 * tabs arrive, checkFromSplash picks the category and refresh() fetches page one through
 * getMaterialList and showMaterial. Most per-post actions depend on mCurrentPosition, which click
 * handlers set before the action runs and later callbacks read back. Each successful local edit to
 * a post is written into mUpdateCache under the post's id. EventBus carries FAB status out and
 * per-post refreshes, reply requests and banner jumps in.
 */
package com.calritia.snailshop.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.CertificationActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandHotBean;
import com.calritia.snailshop.bean.CofCommentBean;
import com.calritia.snailshop.bean.CofFilterBean;
import com.calritia.snailshop.bean.CofMaterialBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.SoftKeyboardStateHelper;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.CircleOfFriendsCategoryActivity;
import com.calritia.snailshop.view.activity.CircleOfFriendsCollectionActivity;
import com.calritia.snailshop.view.activity.CircleOfFriendsRecordActivity;
import com.calritia.snailshop.view.activity.CircleOfFriendsShareActivity;
import com.calritia.snailshop.view.activity.CofArticleActivity;
import com.calritia.snailshop.view.activity.CofCommentDetailActivity;
import com.calritia.snailshop.view.activity.ShareVideoActivity;
import com.calritia.snailshop.view.activity.TXWebActivity;
import com.calritia.snailshop.view.adapter.CircleOfFriendsAdapter;
import com.calritia.snailshop.view.adapter.HomeContentCategoryAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.TipBottomPopup;
import com.calritia.snailshop.view.customview.TopTipPopup;
import com.calritia.snailshop.view.customview.TrillCommentInputDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.StaggeredDividerDecoration;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.link.router.RouterManager;
import com.snail.shop.common.util.AnalysisHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to the soft-keyboard helper so that closing the keyboard also dismisses the comment
 * input dialog.
 */
public class HomeContentFragment extends BaseFragment implements SoftKeyboardStateHelper.SoftKeyboardStateListener {

    /**
     * Bundle keys written by newInstance and read back in initView.
     */
    private static final String CATEGORY_ID = "CATEGORY_ID";
    private static final String JSON_STR = "JSON_STR";
    /**
     * Request code for the share screens; onActivityResult matches it to count a finished share.
     */
    private int REQ_SHARE = 1;
    @BindView(R.id.srl_home_content)
    SmartRefreshLayout srlHomeContent;
    @BindView(R.id.rv_home_content)
    RecyclerView rvHomeContent;
    /**
     * Not bound by ButterKnife because it sits inside the header view; initHeader looks it up
     * after inflating the header.
     */
    RecyclerView rvHomeContentTabs;
    @BindView(R.id.ed_home_content_search)
    AppCompatEditText edHomeContentSearch;

    private CircleOfFriendsAdapter mAdapter;
    /**
     * Shared by reference with mAdapter, so it must be changed in place (clear, addAll, remove)
     * and followed by a notify call. Its indices are the positions the adapter's click listeners
     * report.
     */
    private List<CofMaterialBean.ListBean> mMaterialList;
    private HomeContentCategoryAdapter mAdapterCategory;
    /**
     * After initMaterial, index 0 always holds the synthetic "all" tab with id 0, followed by the
     * server topics in order.
     */
    private List<CofFilterBean> mTabList;

    private TipBottomPopup mPopup;
    /**
     * Sort order sent with each list request: 0, 1 or 2, taken from the sort popup's row index
     * minus one.
     */
    private int mSortType = 0;
    private long mTime;
    private String mKeywords;
    /**
     * Next page to request. refresh() resets it to 1, and showMaterial advances it only when the
     * pager reports more pages.
     */
    private int mCurrentPage = 1;
    /**
     * Stays false until a page reports more data. onLoadMore reads it to choose between fetching
     * and showing the no-more-data footer.
     */
    private boolean isHaveMoreData;
    /**
     * Posts changed locally by a like, collect, share or comment, keyed by material id. A later
     * put for the same id replaces the earlier entry.
     */
    private SparseArray<CofMaterialBean.ListBean> mUpdateCache;
    /**
     * Index into mMaterialList of the post last acted on. Share results, sent comments, comment
     * reloads and replies arriving by event all read it later instead of taking a position
     * parameter.
     */
    private int mCurrentPosition;
    private TopTipPopup mSnailCoinPopup;
    private SoftKeyboardStateHelper softKeyboardStateHelper; //软件盘辅助对象
    private TrillCommentInputDialog mInputDialog;
    /**
     * 0 selects the "all" tab. Any other value is matched against tab ids in checkFromSplash.
     */
    private int mCategoryId;
    /**
     * Stays null when the argument is empty or fails to parse; it is passed to getMaterialList
     * either way.
     */
    private Map<String, String> mExt; // 请求额外参数
    /**
     * The four reply fields identify the comment being answered. setReply zeroes them, and sets
     * the name to null, for a direct comment on the post, and sendComment sends the ids as they
     * stand.
     */
    private int mReplyId;
    private int mReplyShopId;
    private int mReplyStoreId;
    private String mReplyName;

    public HomeContentFragment() {
    }

    /**
     * The category id and JSON string travel as fragment arguments, so they are restored along
     * with the fragment.
     */
    public static HomeContentFragment newInstance(int categoryId, String json) {
        Bundle bundle = new Bundle();
        HomeContentFragment fragment = new HomeContentFragment();
        bundle.putInt(CATEGORY_ID, categoryId);
        bundle.putString(JSON_STR,json);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_home_content;
    }

    /**
     * Order matters: initView creates the input dialog and cache, initRecycler creates the adapter
     * and tab list that initEvent and the network callbacks use, and initData loads the search
     * hint and avatar last.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // The guard prevents a second registration if the lazy init runs again, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            mCategoryId = getArguments().getInt(CATEGORY_ID, 0);
            String string = getArguments().getString(JSON_STR);

            // Parses the JSON into a string-to-string map. On a parse failure the stack trace is
            // printed and mExt is left unset.
            if (!TextUtils.isEmpty(string)){
                try {
                    GsonFactory.getSingletonGson().serializeNulls();
                    mExt = GsonFactory.getSingletonGson().fromJson(string, new TypeToken<Map<String, String>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // mLoadingDialog is inherited from the base fragment and is created here, before
        // sendComment or delComment can show it.
        mLoadingDialog = new LoadingDialog(mActivity);
        mUpdateCache = new SparseArray<>();
        softKeyboardStateHelper = new SoftKeyboardStateHelper(_mActivity); //参数是activity
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);
        // When the dialog submits text, it is hidden first, which also restores the FAB via
        // commentStatus, and the text is sent against the post at mCurrentPosition.
        mInputDialog = new TrillCommentInputDialog(_mActivity, content -> {
            commentStatus(false);
            sendComment(content);
        });
    }

    /**
     * The adapter wraps mMaterialList directly, and the header must be added after the adapter is
     * bound to the RecyclerView.
     */
    private void initRecycler() {
        mMaterialList = new ArrayList<>();
        mAdapter = new CircleOfFriendsAdapter(mMaterialList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rvHomeContent.setLayoutManager(layoutManager);
        mAdapter.bindToRecyclerView(rvHomeContent);
        initHeader();
        // Turning off change animations lets notifyDataSetChanged after a like or collect redraw
        // rows in place without the fade. The cast assumes the RecyclerView still uses its default
        // animator.
        if (rvHomeContent.getItemAnimator() != null) {
            ((DefaultItemAnimator) rvHomeContent.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Inflated with no parent and handed to the adapter, which places it at adapter position 0,
     * ahead of every feed item.
     */
    private void initHeader() {
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_home_content, null);
        rvHomeContentTabs = headerView.findViewById(R.id.rv_header_home_content);
        mAdapter.addHeaderView(headerView);
        initCategory();
    }

    /**
     * Tabs flow in two horizontal rows. The divider with color 0 only adds spacing between the
     * chips.
     */
    private void initCategory() {
        mTabList = new ArrayList<>();
        mAdapterCategory = new HomeContentCategoryAdapter(mTabList);
        rvHomeContentTabs.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        StaggeredDividerDecoration
                .builder(_mActivity)
                .color(0)
                .size(10, 1)
                .build()
                .addTo(rvHomeContentTabs);
        mAdapterCategory.bindToRecyclerView(rvHomeContentTabs);
        mAdapterCategory.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps that fall outside the current tab list.
                if (position >= mTabList.size()) return;
                AnalysisHelper.with(mActivity).click("material_click", "话题",
                        new Pair<>("material_topic_name", mTabList.get(position).getName()),
                        new Pair<>("material_topic_id", mTabList.get(position).getId()));
                // Marks the tab as selected before changeCategory reloads the feed.
                mAdapterCategory.setmSelectedPosition(position);
                changeCategory(mTabList.get(position).getId());
            }
        });
        // The tab request drives the first feed load: its success path reaches checkFromSplash and
        // then refresh().
        getClassification();
    }

    private void initEvent() {
        // Load-more fires only when the user drags up past the end, never automatically, and not
        // while the content is shorter than the screen.
        srlHomeContent.setEnableAutoLoadMore(false);
        srlHomeContent.setEnableLoadMoreWhenContentNotFull(false);
        srlHomeContent.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last page has been read, this pull just shows the no-more-data footer
                // instead of making another request.
                if (isHaveMoreData) {
                    AnalysisHelper.with(mActivity).click("material_click", "加载更多");
                    getMaterialList();
                } else {
                    srlHomeContent.finishLoadMoreWithNoMoreData();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // Glide image loading is paused while the list moves and resumed when it settles, and only
        // then is the back-to-top state recomputed.
        rvHomeContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mActivity == null) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GlideApp.with(mActivity).resumeRequests();
                    changeToTopStatus();
                } else {
                    GlideApp.with(mActivity).pauseRequests();
                }
            }

            private void changeToTopStatus() {
                // Position 0 is the header, so a value above 2 means the third feed item or a
                // later one is at the top. That asks the host to show its back-to-top FAB;
                // anything less hides it.
                int firstVisibleItemPosition = ((LinearLayoutManager) rvHomeContent.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisibleItemPosition > 2) {
                    EventBus.getDefault().post(new EventTags.FabToTopStatus(true));
                } else {
                    EventBus.getDefault().post(new EventTags.FabToTopStatus(false));
                }
            }
        });
        // Each child view id maps to one action. mCurrentPosition is saved first because several
        // actions and their callbacks read it instead of the position argument.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentPosition = position;
                switch (view.getId()) {
                    case R.id.ll_item_cof_thumbs_up:
                        thumbsUp(position, view);   //点赞
                        break;
                    case R.id.fl_item_cof_collection:  //收藏
                        collection(position, view);
                        break;
                    case R.id.ll_item_cof_comment:     //评论
                        comment(position);
                        break;
                    case R.id.ll_item_cof_share:       //转发
                        toShare(position, mMaterialList.get(position).getType(), mMaterialList.get(position).getStatus());
                        break;
                    case R.id.iv_item_cof_img:         //视频预览
                        // Only type 2 posts are videos. The preview click is logged only when a
                        // URL exists, but toPriviewVideo still runs and checks authentication
                        // first.
                        if (mMaterialList.get(position).getType() != 2) return;
                        if (ArrayUtil.isNotNullAndEmpty(mMaterialList.get(position).getUrl_list())) {
                            AnalysisHelper.with(mActivity).click("material_click", "视频",
                                    new Pair<>("material_id", mMaterialList.get(position).getId()),
                                    new Pair<>("material_url", mMaterialList.get(position).getUrl_list().get(0).getUrl()));
                        }
                        toPriviewVideo(mMaterialList.get(position).getUrl_list());
                        break;
                    case R.id.tv_item_cof_tag:
                        toMaterialCategory();
                        break;
                    case R.id.ll_item_cof_word:        //文字对应的文章
                        toShowArticle(mMaterialList.get(position).getArticle_list(), true);
                        break;
                    case R.id.ll_item_cof_article:     //文章
                        toShowArticle(mMaterialList.get(position).getArticle_list(), false);
                        break;
                }
            }
        });
        // A tap on the post body opens its comment detail, using the position saved here.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentPosition = position;
                toCommentDetail();
            }
        });

        // While the input dialog is open, a touch on the list closes it and is consumed, so the
        // list does not scroll or click.
        rvHomeContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mInputDialog != null && mInputDialog.isShowing()) {
                    commentStatus(false);
                    return true;
                }
                return false;
            }
        });
        // Each search string the watcher delivers replaces the keywords and restarts from page
        // one.
        edHomeContentSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String search) {
                super.searchInput(search);
                searchMaterial(search);
            }
        });
    }

    /**
     * The hot-search hint and the avatar load independently of the feed.
     */
    private void initData() {
        getHots();
        showUserAvatar();
    }

    /**
     * Word links take the first article of kind 1; article links take the first of kind 2 or 3. If
     * nothing matches, the tap does nothing. Example: for [kind 3, kind 1] and isWord false, the
     * kind 3 entry is picked and opens the web screen with WEB_TYPE 0, while kind 2 would give
     * WEB_TYPE 1.
     */
    private void toShowArticle(List<CofMaterialBean.ListBean.ArticleListBean> articleList, boolean isWord) {
        CofMaterialBean.ListBean.ArticleListBean articleData = null;
        for (CofMaterialBean.ListBean.ArticleListBean item : articleList) {
            if (isWord) {
                if (item.getKind() == 1) {
                    articleData = item;
                    break;
                }
            } else {
                if (item.getKind() == 2 || item.getKind() == 3) {
                    articleData = item;
                    break;
                }
            }
        }
        if (articleData == null) return;
        if (articleData.getKind() == 1) {
            CofArticleActivity.newInstance(mActivity, 1, articleData.getUrl(), articleData.getTitle());
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(mActivity, TXWebActivity.class);
            bundle.putInt("WEB_TYPE", articleData.getKind() == 2 ? 1 : 0);
            bundle.putString("WEB_URL", articleData.getUrl());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Relies on mCurrentPosition having been set by the child click that led here, and opens the
     * topic screen with that post's sort id and name.
     */
    private void toMaterialCategory() {
        AnalysisHelper.with(mActivity).click("material_click", "动态内话题",
                new Pair<>("material_id", mMaterialList.get(mCurrentPosition).getId()),
                new Pair<>("material_topic_id", mMaterialList.get(mCurrentPosition).getSort_id()),
                new Pair<>("material_topic_name", mMaterialList.get(mCurrentPosition).getSort_name())
        );
        Intent intent = new Intent(mActivity, CircleOfFriendsCategoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", mMaterialList.get(mCurrentPosition).getSort_id());
        bundle.putString("category_name", mMaterialList.get(mCurrentPosition).getSort_name());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The authentication check runs before the URL check, so unauthenticated users get the
     * certification prompt even for a post without video URLs.
     */
    private void toPriviewVideo(List<CofMaterialBean.ListBean.UrlListBean> origin_url) {
        if (!CustomApp.isAuthentication){
            showAuthenticationDialog();
            return;
        }
        if (origin_url == null || origin_url.size() == 0) return;
        RouterManager.toSimpleVideo(origin_url.get(0).getUrl());
    }

    /**
     * Toggles the collected state. The tapped view is disabled until the request ends, so repeated
     * taps cannot send overlapping toggles. Example: is_col 1 and col_times 5 give flag -1; on
     * success is_col becomes -1 and col_times 4. Any value other than 1 counts as not collected on
     * the next tap.
     */
    private void collection(int position, View view) {
        view.setEnabled(false);
        int flag = mMaterialList.get(position).getIs_col() == 1 ? -1 : 1; //取消收藏为-1，收藏为1
        AnalysisHelper.with(mActivity).click("material_click", flag > 0 ? "收藏" : "取消收藏",
                new Pair<>("material_id", mMaterialList.get(position).getId()));
        // The bean reference is captured now, so the callback updates this post even if the list
        // has been refreshed in the meantime.
        CofMaterialBean.ListBean data = mMaterialList.get(position);
        NetApi.getInstance().setCofCollection(Integer.parseInt(CustomApp.shopId), flag, Collections.singletonList(mMaterialList.get(position).getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mActivity) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity value) {
                        super.onNextWithCatchError(value);
                        view.setEnabled(true);
                        if (value.getCode() == 0) {
                            data.setIs_col(flag);
                            data.setCol_times(flag == 1 ? data.getCol_times() + 1 : data.getCol_times() - 1);
                            mAdapter.notifyDataSetChanged();
                            mUpdateCache.put(data.getId(), data);
                        }
                    }
                });
    }

    private void thumbsUp(int position, View view) {
        // Status 2 appears to be the approved state; every other status gets a toast and no
        // request. The check reads mCurrentPosition, which the child click set to the same
        // position.
        if (mMaterialList.get(mCurrentPosition).getStatus() != 2) {
            ToastUtils.showToast("该素材暂未通过审核，无法点赞!");
            return;
        }
        view.setEnabled(false);
        int flag = mMaterialList.get(position).getIs_zan() == 1 ? -1 : 1;
        AnalysisHelper.with(mActivity).click("material_click", flag > 0 ? "点赞" : "取消点赞",
                new Pair<>("material_id", mMaterialList.get(position).getId()));
        // The item is kept by reference and searched again on success. If a refresh has removed
        // it, indexOf returns -1 and the response is ignored.
        CofMaterialBean.ListBean item = mMaterialList.get(position);
        NetApi.getInstance().updateMaterialZan(Integer.parseInt(CustomApp.shopId), flag, Collections.singletonList(mMaterialList.get(position).getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CofMaterialBean.ListBean.ZanListBean>>(mActivity) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<CofMaterialBean.ListBean.ZanListBean> value) {
                        super.onNextWithCatchError(value);
                        view.setEnabled(true);
                        int index = mMaterialList.indexOf(item);
                        if (value.getCode() == 0 && index >= 0)
                            updateMaterialZan(value.getData(), index, flag);
                    }
                });
    }

    /**
     * Keeps zan_list and zan_times in step with the flag. Removing takes out the first entry whose
     * user id matches the returned entry, and adding inserts the returned entry at the front. The
     * count moves by one either way, and the post is also put in mUpdateCache.
     */
    private void updateMaterialZan(CofMaterialBean.ListBean.ZanListBean data, int position, int flag) {
        CofMaterialBean.ListBean bean = mMaterialList.get(position);
        bean.setIs_zan(flag);
        if (flag != 1) {
            Iterator<CofMaterialBean.ListBean.ZanListBean> iterator = bean.getZan_list().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getUser_id() == data.getUser_id()) {
                    iterator.remove();
                    break;
                }
            }
            bean.setZan_times(bean.getZan_times() - 1);
        } else {
            if (bean.getZan_list() == null) bean.setZan_list(new ArrayList<>());
            bean.getZan_list().add(0, data);
            bean.setZan_times(bean.getZan_times() + 1);
        }
        mAdapter.notifyDataSetChanged();
        mUpdateCache.put(bean.getId(), bean);
    }

    private void toShare(int position, int type, int status) {
        if (!CustomApp.isAuthentication){
            showAuthenticationDialog();
            return;
        }
        if (status != 2) {
            ToastUtils.showToast("该素材暂未通过审核，无法转发!");
            return;
        }
        Bundle bundle = new Bundle();
        Intent intent;
        CofMaterialBean.ListBean bean = mMaterialList.get(position);
        AnalysisHelper.with(mActivity).click("material_click", "转发",
                new Pair<>("material_id", bean.getId()));
        // A type 2 post with no video URL is shared through the generic screen as type 1, since
        // the video branch reads element 0 of the URL list.
        if (type == 2 && (bean.getUrl_list() == null || bean.getUrl_list().size() == 0)) {
            type = 1;
        }
        if (type == 2) {
            bundle.putInt("id", bean.getId());
            bundle.putString("url", bean.getUrl_list().get(0).getUrl());
            bundle.putString("cover", bean.getUrl_list().get(0).getCover());
            bundle.putString("content", bean.getContent());
            bundle.putString("share_name", bean.getName());
            bundle.putString("share_from", "SHARE_COF");
            intent = new Intent(getActivity(), ShareVideoActivity.class);
        } else {
            // Non-video posts hand the whole bean to the share screen as a Parcelable.
            bundle.putParcelable("share", bean);
            intent = new Intent(getActivity(), CircleOfFriendsShareActivity.class);
        }
        intent.putExtras(bundle);
        // The result arrives in onActivityResult with REQ_SHARE, which raises the share count of
        // the post at mCurrentPosition.
        startActivityForResult(intent, REQ_SHARE);
    }

    /**
     * Passing null to setReply clears any earlier reply target, so the dialog opens as a top-level
     * comment on this post.
     */
    private void comment(int position) {
        if (!CustomApp.isAuthentication){
            showAuthenticationDialog();
            return;
        };

        if (mMaterialList.get(position).getStatus() != 2) {
            ToastUtils.showToast("该素材暂未通过审核，无法评论!");
            return;
        }
        AnalysisHelper.with(mActivity).click("material_click", "评论",
                new Pair<>("material_id", mMaterialList.get(position).getId()));
        setReply(null);
    }

    /**
     * Counts a share only when the share screen returned RESULT_OK with data while this fragment
     * is visible.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
       if (!isVisible()) return;
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_SHARE) {
            // Assumes mCurrentPosition still points at the post that was shared, with nothing
            // moved in between.
            CofMaterialBean.ListBean bean = mMaterialList.get(mCurrentPosition);
            bean.setShare_times(bean.getShare_times() + 1);
            mAdapter.notifyDataSetChanged();
            mUpdateCache.put(bean.getId(), bean);
        }
    }

    /**
     * Blank text is dropped without a request. The reply fields are whatever setReply last stored,
     * so 0 ids mean a direct comment on the post.
     */
    private void sendComment(String content) {
        if (TextUtils.isEmpty(content)) return;
        mLoadingDialog.showLoading("正在发送～");
        NetApi.getInstance()
                .addCofComment(mMaterialList.get(mCurrentPosition).getId(), Integer.parseInt(CustomApp.shopId), mReplyId, mReplyShopId, mReplyStoreId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismissLoadingSoon("");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CofCommentBean.ListBean>>(_mActivity) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showMsg("发送失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<CofCommentBean.ListBean> value) {
                        super.onNextWithCatchError(value);
                        if (value.getCode() == 0) {
                            showMsg("已发送");
                            updateComment(value);
                        } else {
                            showMsg("" + value.getMessage());
                        }
                    }
                });
    }

    /**
     * The input text is cleared even when no comment data comes back. Otherwise the new comment is
     * appended to the post, its count is raised by one and the post is cached. A non-zero add_coin
     * then shows the reward tip.
     */
    private void updateComment(BaseEntity<CofCommentBean.ListBean> value) {
        mInputDialog.clearText();
        if (value.getData() == null) return;
        CofMaterialBean.ListBean materialBean = mMaterialList.get(mCurrentPosition);
        if (materialBean.getComments() == null) {
            materialBean.setComments(new ArrayList<>());
        }
        materialBean.getComments().add(value.getData());
        materialBean.setComments_num(materialBean.getComments_num() + 1);
        mAdapter.notifyDataSetChanged();
        mUpdateCache.put(materialBean.getId(), materialBean);

        if (value.getData().getAdd_coin() == 0) return;
        showSnailCoinTip(value.getData().getAdd_coin());
    }

    /**
     * Stores the sort type even while hidden, so the next refresh uses it. When visible, any
     * running refresh is finished and autoRefresh starts a new one, which reaches refresh()
     * through the listener.
     */
    private void filterMaterialList(int position) {
        mSortType = position;
        if (!isSupportVisible()) return;
        srlHomeContent.finishRefresh();
        srlHomeContent.autoRefresh();
    }

    /**
     * Finds the post by id and copies only its interaction fields. Posts not in the current page
     * set are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMaterial(EventTags.CofMaterialRefresh refresh) { //刷新单一素材
        if (!refresh.isRefresh() || refresh.getMaterial() == null) return;
        CofMaterialBean.ListBean material = refresh.getMaterial();
        CofMaterialBean.ListBean listBean = null;
        for (CofMaterialBean.ListBean value : mMaterialList) {
            if (value.getId() == material.getId()) {
                listBean = value;
                break;
            }
        }
        if (listBean == null) return;
        updateMaterial(material, listBean);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Applies a batch of changes from another screen: cached entries flagged deleted are dropped
     * from the list, and others have their counters copied. The explicit iterator allows removing
     * entries during the loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMaterialList(EventTags.CofMaterialListRefresh refresh) { //批量刷新列表
        if (!refresh.isRefresh() || refresh.getUpdateCache() == null) return;
        SparseArray<CofMaterialBean.ListBean> updateCache = refresh.getUpdateCache();
        if (updateCache == null) return;
        for (Iterator<CofMaterialBean.ListBean> iterator = mMaterialList.iterator(); iterator.hasNext(); ) {
            CofMaterialBean.ListBean value = iterator.next();
            CofMaterialBean.ListBean cache = updateCache.get(value.getId());
            if (cache == null) {
                continue;
            } else if (cache.isDelete()) {
                iterator.remove();
            } else {
                updateMaterial(updateCache.get(value.getId()), value);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The new category is stored even when the fragment is hidden, so checkFromSplash picks it up
     * on the next tab load; when visible it is applied at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkFromBanner(EventTags.CofBannerJump cofJump) {
        if (cofJump == null) return;
        mCategoryId = cofJump.getOut_id();
        if (!isSupportVisible()) return;
        checkFromSplash();
    }

    /**
     * Copies collect, share, like and comment fields from newData into oldData in place. The
     * object in mMaterialList keeps its identity and content; lists are taken by reference, not
     * copied.
     */
    private void updateMaterial(CofMaterialBean.ListBean newData, CofMaterialBean.ListBean oldData) {
        oldData.setIs_col(newData.getIs_col());
        oldData.setCol_times(newData.getCol_times());
        oldData.setShare_times(newData.getShare_times());
        oldData.setIs_zan(newData.getIs_zan());
        oldData.setZan_times(newData.getZan_times());
        oldData.setZan_list(newData.getZan_list());
        oldData.setComments_num(newData.getComments_num());
        oldData.setComments(newData.getComments());
    }

    /**
     * The event position is reduced by one to get the mMaterialList index stored in
     * mCurrentPosition, and the reply or comment dialog opens only while the fragment is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toComment(EventTags.CofComment commentData) {   //回复
        if (!isSupportVisible()) return;
        if (commentData == null) return;
        mCurrentPosition = commentData.getPosition() - 1;
        setReply(commentData.getComment());
    }

    /**
     * A comment written by the current shop opens the delete menu instead of a reply. The match
     * compares the comment's shop id as a string with CustomApp.shopId.
     */
    private void setReply(CofCommentBean.ListBean comment) {
        if (comment != null) {
            if (String.valueOf(comment.getUser_shop_id()).equals(CustomApp.shopId)) {
                showOperating("del", comment);
                return;
            }
            mReplyName = comment.getUser_name();
            mReplyId = comment.getId();
            mReplyShopId = comment.getUser_shop_id();
            mReplyStoreId = comment.getUser_store_id();
            mInputDialog.setHint(String.format("回复：%s", mReplyName));
        } else {
            mReplyName = null;
            mReplyId = 0;
            mReplyShopId = 0;
            mReplyStoreId = 0;
            mInputDialog.setHint("评论一下");
        }
        commentStatus(true);

    }

    //del 弹出选择菜单，选中后进入 isDel 弹出确认删除对话框
    private void showOperating(String type, CofCommentBean.ListBean comment) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(_mActivity);
        // The "del" menu has one item, and choosing it reopens this method with "isDel" for the
        // confirmation dialog. The quoted comment text is shortened by getMaxLengthText with a
        // limit of 8.
        switch (type) {
            case "del":
                builder.items("删除")
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                showOperating("isDel", comment);
                            }
                        });
                break;
            case "isDel":
                builder.title("温馨提示")
                        .content("是否确认删除\"" + DefaultUtil.getMaxLengthText(comment.getContent(), 8) + "\"这条评论？")
                        .positiveText("删除")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                delComment(comment);
                            }
                        });
                break;
        }
        builder.show();
    }

    /**
     * On success the post's comments are fetched again instead of being removed locally, so the
     * shown list and count come from the server.
     */
    private void delComment(CofCommentBean.ListBean comment) {
        int commentId = comment.getId();
        mLoadingDialog.showLoading("删除中...");
        NetApi.getInstance()
                .delCofComment(commentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismissLoadingSoon("");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showMsg("删除失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity value) {
                        super.onNextWithCatchError(value);
                        if (value.getCode() == 0) {
                            showMsg("删除成功");
                            getAfterDelComment();
                        }
                    }
                });
    }

    /**
     * Reloads the first 5 comments of the post at mCurrentPosition and takes the total count from
     * the pager. Nothing changes unless the data, list and pager are all present.
     */
    private void getAfterDelComment() {    //删除评论之后，重新获取评论
        NetApi.getInstance()
                .getCofComment(mMaterialList.get(mCurrentPosition).getId(), 1, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CofCommentBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CofCommentBean> value) {
                        super.onNextWithCatchError(value);
                        if (value.getCode() == 0) {
                            if (value.getData() != null && value.getData().getList() != null && value.getData().getPager() != null) {
                                CofMaterialBean.ListBean bean = mMaterialList.get(mCurrentPosition);
                                bean.setComments(value.getData().getList());
                                bean.setComments_num(value.getData().getPager().getCount());
                                mAdapter.notifyDataSetChanged();
                                mUpdateCache.put(bean.getId(), bean);
                            }
                        }
                    }
                });
    }

    /**
     * Unapproved posts cannot be opened. If the input dialog is open, the tap only closes it.
     */
    private void toCommentDetail() {
        if (mMaterialList.get(mCurrentPosition).getStatus() != 2) {
            ToastUtils.showToast("该素材暂未通过审核，无法查看!");
            return;
        }
        if (mInputDialog != null && mInputDialog.isShowing()) {
            commentStatus(false);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("material", mMaterialList.get(mCurrentPosition));
        Intent intent = new Intent(getActivity(), CofCommentDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The keywords are kept even while hidden and apply to the next refresh. When visible, the
     * search is logged and the list restarts at page one.
     */
    public void searchMaterial(String keywords) {
        mKeywords = keywords;
        if (!isSupportVisible()) return;
        AnalysisHelper.with(mActivity).click("material_click", "搜索",
                new Pair<>("material_keywords", keywords));
        refresh();
    }

    /**
     * Negative ids are ignored. The per-post topic tag is shown only for the "all" tab (id 0),
     * because within a topic every post shares it.
     */
    public void changeCategory(int id) {
        if (id < 0) return;
        mAdapter.setShowTag(id == 0);
        mCategoryId = id;
        if (!isSupportVisible()) return;
        refresh();
    }

    /**
     * Scrolls only when the list has child views; adapter position 0 is the header.
     */
    public void toTop() {
        if (rvHomeContent != null && rvHomeContent.getChildCount() > 0) {
            rvHomeContent.smoothScrollToPosition(0);
        }
    }

    /**
     * Clears the list and notifies the adapter before the request, so stale rows never mix with
     * page one. The FAB is hidden because the list is back at the top.
     */
    private void refresh() {
        mCurrentPage = 1;
        mMaterialList.clear();
        mAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventTags.FabToTopStatus(false));
        getMaterialList();
    }


    /**
     * A non-zero code leaves the tabs empty and the feed unloaded, since initMaterial is the only
     * path to the first refresh here.
     */
    private void getClassification() {
        NetApi.getInstance()
                .getLibraryClassification()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<CofFilterBean>>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CofFilterBean>> value) {
                        super.onNextWithCatchError(value);
                        if (value.getCode() != 0) return;
                        initMaterial(value.getData());
                    }
                });
    }

    /**
     * The "all" tab is prepended with id 0 even when the server returns null, so the tab list is
     * never empty and checkFromSplash can always read index 0.
     */
    private void initMaterial(List<CofFilterBean> materialTopics) {
        mTabList.clear();
        mTabList.add(new CofFilterBean("全部", 0));
        if (materialTopics != null) {
            mTabList.addAll(materialTopics);
        }
        mAdapterCategory.notifyDataSetChanged();
        checkFromSplash();
    }

    /**
     * Category 0 shows the tag and refreshes directly. Otherwise the matching tab is scrolled to
     * and selected; if no tab matches, pos stays 0 and the "all" tab (id 0) is used. Example:
     * category 7 with tabs [all 0, 3, 7] selects index 2 and loads category 7.
     */
    private void checkFromSplash() {
        if (mCategoryId == 0) {
            mAdapter.setShowTag(true);
            refresh();
        } else {
            int pos = 0;
            for (int i = 0; i < mTabList.size(); i++) {
                if (mTabList.get(i).getId() == mCategoryId) {
                    pos = i;
                    break;
                }
            }
            rvHomeContentTabs.scrollToPosition(pos);
            mAdapterCategory.setmSelectedPosition(pos);
            changeCategory(mTabList.get(pos).getId());
        }
    }

    /**
     * Requests 15 posts of page mCurrentPage with the current category, sort, keywords and extra
     * parameters. Any open comment dialog is closed first.
     */
    private void getMaterialList() {
        if (mInputDialog != null && mInputDialog.isShowing()) {
            commentStatus(false);
        }
        NetApi.getInstance().getMaterialList(mCategoryId, mSortType, mTime, mKeywords, mCurrentPage, 15, mExt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doFinally(() -> {
                        if (srlHomeContent != null) {
                            srlHomeContent.finishLoadMore();
                            srlHomeContent.finishRefresh();
                        }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<CofMaterialBean>>(mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CofMaterialBean> value) {
                        super.onNextWithCatchError(value);
                        if (value.getCode() != 0) return;
                        showMaterial(value.getData().getList(), value.getData().getPager());
                    }
                });
    }

    /**
     * An empty or null page returns early, so isHaveMoreData keeps its old value. Example: a pager
     * at page 2 of 3 sets more data and the next page to 3, while page 3 of 3 stops further loads.
     * The insert range is shifted by the header count because adapter positions include the
     * header.
     */
    private void showMaterial(List<CofMaterialBean.ListBean> list, CofMaterialBean.PagerBean pager) {
        if (list == null || list.size() == 0) return;
        int start = mMaterialList.size();
        mMaterialList.addAll(list);
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            isHaveMoreData = false;
        } else {
            isHaveMoreData = true;
            srlHomeContent.resetNoMoreData();
            mCurrentPage = pager.getCurrentPage() + 1;
        }
        mAdapter.notifyItemRangeInserted(start + mAdapter.getHeaderLayoutCount(), list.size());
    }

    /**
     * Loads the user's avatar cropped to a circle and gives it to the input dialog when it
     * arrives.
     */
    private void showUserAvatar() {

        GlideApp.with(mActivity)
                .asBitmap()
                .load(CustomApp.avatar)
                .circleCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (mInputDialog != null) {
                            mInputDialog.setAvatar(resource);
                        }
                    }
                });
    }

    /**
     * When the response is not an error, the first hot-search entry, if any, becomes the search
     * box hint.
     */
    private void getHots() {
        NetApi.getInstance().moduleOne()
                .getHomeBranHots(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<BrandHotBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<BrandHotBean>> value) {
                        super.onNextWithCatchError(value);
                        if (value.isError()) return;
                        if (value.getData() != null && value.getData().size() > 0) {
                            edHomeContentSearch.setHint(String.format("今日热搜：%s", value.getData().get(0).getMessage()));
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * The soft keyboard is hidden before any header button acts.
     */
    @OnClick({R.id.title_back, R.id.tv_home_content_sort, R.id.tv_home_content_release, R.id.tv_home_content_col, R.id.tv_home_content_history})
    public void onViewClicked(View view) {
        hideSoftInput();
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.finish();
                break;
            case R.id.tv_home_content_sort:
                AnalysisHelper.with(mActivity).click("material_click", "排序");
                showMoreChoose();
                break;
            case R.id.tv_home_content_release:
                AnalysisHelper.with(mActivity).click("material_click", "发布");
                toRelease();
                break;
            case R.id.tv_home_content_col:
                AnalysisHelper.with(mActivity).click("material_click", "收藏");
                ActivityJump.toActivity(_mActivity, CircleOfFriendsCollectionActivity.class);
                break;
            case R.id.tv_home_content_history:
                AnalysisHelper.with(mActivity).click("material_click", "历史记录");
                ActivityJump.toActivity(_mActivity, CircleOfFriendsRecordActivity.class);
                break;
        }
    }

    /**
     * Publishing is not offered here; the button only shows a notice pointing elsewhere.
     */
    private void toRelease() {
        ToastUtils.showSingleToast("老版本素材库即将下线，暂不支持发布新素材。请前往首页->动态发布");
    }

    /**
     * The popup is built once and reused. Row 0 is a title, so selected row 1, 2 or 3 becomes sort
     * type 0 (time), 1 (collections) or 2 (shares).
     */
    private void showMoreChoose() {
        if (mPopup == null) {
            mPopup = new TipBottomPopup(_mActivity, Arrays.asList("提示\n选择排序方式", "按时间", "按收藏数", "按转发数"));
            mPopup.setOnItemSelectedListener(new TipBottomPopup.OnItemSelectedListener() {
                        @Override
                        public void onSelected(int position) {
                            filterMaterialList(position - 1);
                        }
                    });
        }
        mPopup.showPopupWindow(srlHomeContent);
    }

    /**
     * Built on first use and anchored to the search box, it shows the coin amount a new comment
     * earned.
     */
    private void showSnailCoinTip(int snail_coin) {
        if (mSnailCoinPopup == null) {
            mSnailCoinPopup = new TopTipPopup(_mActivity);
        }
        mSnailCoinPopup.showSnailCoinTip(edHomeContentSearch, snail_coin);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardSize) {

    }

    /**
     * Closing the keyboard also closes the comment dialog, so it cannot float without an input
     * method.
     */
    @Override
    public void onSoftKeyboardClosed() {
        commentStatus(false);
    }

    /**
     * Shows or hides the comment dialog and posts the opposite FAB visibility, so the FAB is
     * hidden while the dialog is open.
     */
    private void commentStatus(boolean b) {
        if (mInputDialog == null) return;
        if (b) {
            mInputDialog.show();
        } else {
            mInputDialog.dismiss();
        }
        EventBus.getDefault().post(new EventTags.CofFabStatus(!b));
    }

    @Override
    public void onPause() {
        // The dialog is closed before the base pause runs, so it cannot stay shown over another
        // screen.
        commentStatus(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes the keyboard listener and unregisters from EventBus, which initView registered
        // during lazy init.
        super.onDestroy();
        if (softKeyboardStateHelper != null) {
            softKeyboardStateHelper.removeSoftKeyboardStateListener(this);
        }
        EventBus.getDefault().unregister(this);
    }
    /**
     * Shown whenever an action needs a certified shop; the positive button opens the certification
     * screen.
     */
    private void showAuthenticationDialog(){
        new MaterialDialog.Builder(mActivity)
                .title("温馨提示")
                .content("该功能仅认证店铺可用，是否立即认证？")
                .negativeText("取消")
                .positiveText("立即认证")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ActivityJump.JumpWithActivityName(mActivity, CertificationActivity.class, "CertificationActivity");
                    }
                }).show();
    }
}
