/*
 * Shows a paged list of shared materials in one of several modes chosen by the status argument:
 * the full library with category tabs and a sort tip as header views, the user's favorites, or the
 * user's uploads. Pages are requested through NetApi on an io thread, and showMaterial appends
 * them to mMaterialList, which the adapter renders. A pull-to-refresh, search, sort, category or
 * banner change clears the list and starts again from page 1. Likes, favorites, shares, comments
 * and deletions change the row's bean in place and record it in mUpdateCache. On destroy,
 * non-library instances post that cache so a listening instance can patch its own rows. Comments
 * go through one shared input dialog, which targets the row at mCurrentPosition and the reply
 * fields set by setReply.
 */
package com.calritia.snailshop.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.CertificationActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CofCommentBean;
import com.calritia.snailshop.bean.CofFilterBean;
import com.calritia.snailshop.bean.CofMaterialBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.Divider;
import com.calritia.snailshop.utils.SoftKeyboardStateHelper;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.CircleOfFriendsCategoryActivity;
import com.calritia.snailshop.view.activity.CircleOfFriendsShareActivity;
import com.calritia.snailshop.view.activity.CofArticleActivity;
import com.calritia.snailshop.view.activity.CofCommentDetailActivity;
import com.calritia.snailshop.view.activity.ShareVideoActivity;
import com.calritia.snailshop.view.activity.TXWebActivity;
import com.calritia.snailshop.view.adapter.CircleOfFriendsAdapter;
import com.calritia.snailshop.view.adapter.CofCategoryAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.TrillCommentInputDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.GlideApp;
import com.snail.link.router.RouterManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the callback for the CommonDialog used for delete confirmation and failure reasons, and
 * as a soft-keyboard listener so the comment input closes when the keyboard hides.
 */
public class CircleOfFriendsFragment extends BaseFragment implements CommonDialog.CommonDialogCallBack, SoftKeyboardStateHelper.SoftKeyboardStateListener {

    @BindView(R.id.rv_cof_material)
    RecyclerView rvCofMaterial;
    @BindView(R.id.srl_cof_refresh)
    SmartRefreshLayout srlCofRefresh;
    /**
     * Not bound by the view binder; it is set only in library mode (status -1) from an inflated
     * header, so code that touches it must run only in that mode.
     */
    RecyclerView rvCofTabs;
    /**
     * Request code for both share screens; onActivityResult bumps the share count only for results
     * that carry this code.
     */
    private int REQ_SHARE = 1;
    private int mSortType = 0;//0时间1收藏数2转发数3随机
    /**
     * Tab data for the category strip: index 0 is always the synthetic "all" entry with id 0,
     * followed by the server categories, so list indices match tab adapter positions.
     */
    private List<CofFilterBean> mTabList;
    /**
     * Category filter sent with library requests, where 0 means all categories; it comes from the
     * arguments, banner events and tab clicks.
     */
    private int mCategoryId;
    /**
     * Bundle key for the list mode; newInstance writes it and initView reads it back.
     */
    private static String STATUS = "STATUS";
    /**
     * status：列表类型
     * -1素材列表
     * 0我的收藏
     * 1上传记录
     */
    private int mStatus = -1;

    /**
     * Bundle key for the initial category id, read in initView with a default of 0.
     */
    private static String CATEGORY_ID = "CATEGORY_ID";
    /**
     * Adapter for the horizontal category tabs; it exists only in library mode.
     */
    private CofCategoryAdapter mAdapterCategory;
    /**
     * Backing list shared with mAdapter; positions passed to the adapter click listeners are used
     * as indices into it directly.
     */
    private List<CofMaterialBean.ListBean> mMaterialList;
    /**
     * Index of the row last acted on; sending comments, deleting, share results, category jumps
     * and comment reloads read it later, so it must be set before those paths run.
     */
    private int mCurrentPosition;
    /**
     * Next page to request; refresh resets it to 1 and showMaterial advances it only when the
     * pager reports more pages.
     */
    private int mCurrentPage = 1;
    /**
     * Row adapter bound to rvCofMaterial in initRecycler; every interaction handler notifies it
     * after changing a bean.
     */
    private CircleOfFriendsAdapter mAdapter;
    //标记是否还有更多数据
    private boolean isHaveMoreData;
    //缓存修改的列表数据
    private SparseArray<CofMaterialBean.ListBean> mUpdateCache;
    /**
     * One dialog reused for every comment and reply; its hint and the reply fields below change
     * per use.
     */
    private TrillCommentInputDialog mInputDialog;
    /**
     * Id of the comment being replied to; it stays 0 for a top-level comment, together with
     * mReplyShopId and mReplyStoreId.
     */
    private int mReplyId;
    private String mReplyName;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    /**
     * Search text sent with library requests; it is kept even when the fragment is hidden, so it
     * applies on the next load.
     */
    private String mKeywords;
    /**
     * Value passed as the time argument of library requests; only randomMaterial sets it.
     */
    private long mTime;
    private int mReplyStoreId;
    private int mReplyShopId;
    /**
     * Sort description header; like rvCofTabs it exists only in library mode.
     */
    TextView tvCofMaterialTip;

    /**
     * Factory that packs the mode and the starting category into the arguments; initView reads
     * them, so fragments built any other way have no arguments to read.
     */
    public static CircleOfFriendsFragment newInstance(int status, int categoryId) {
        CircleOfFriendsFragment fragment = new CircleOfFriendsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, status);
        bundle.putInt(CATEGORY_ID, categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_circle_of_friends;
    }

    /**
     * The order matters: initView reads the arguments and builds the input dialog, initRecycler
     * uses mStatus to build the adapter, initEvent attaches listeners to that adapter, and
     * initData starts loading last.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();

        initEvent();
        initData();
    }

    /**
     * Registers for EventBus, reads the arguments and creates the cache, the keyboard helper and
     * the comment dialog.
     */
    private void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded
        // against init running again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCategoryId = getArguments().getInt(CATEGORY_ID, 0);
        mStatus = getArguments().getInt(STATUS, -1);
        mUpdateCache = new SparseArray<>();

        // The helper reports keyboard changes to this fragment; onSoftKeyboardClosed then closes
        // the comment dialog.
        softKeyboardStateHelper = new SoftKeyboardStateHelper(_mActivity);
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);
        mInputDialog = new TrillCommentInputDialog(_mActivity, new TrillCommentInputDialog.OnSendCommentListener() {
            @Override
            public void send(String content) {
                // The dialog is hidden before the request starts; sendComment shows its own
                // loading dialog.
                commentStatus(false);
                sendComment(content);
            }
        });
    }

    /**
     * Creates the row list and adapter, and adds the filter headers in library mode or an empty
     * view in the other modes.
     */
    private void initRecycler() {
        mMaterialList = new ArrayList<>();
        mAdapter = new CircleOfFriendsAdapter(mMaterialList);
        // Record mode (status 1) tells the adapter to render upload records rather than plain
        // materials.
        mAdapter.setRecord(mStatus == 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rvCofMaterial.setLayoutManager(layoutManager);
        mAdapter.bindToRecyclerView(rvCofMaterial);
        // In library mode the two headers sit above the rows, so showMaterial adds
        // getHeaderLayoutCount() when it notifies inserted ranges.
        if (mStatus == -1) {
            // The headers are inflated without a parent because the adapter attaches them itself.
            View inflateCategory = LayoutInflater.from(mActivity).inflate(R.layout.header_cof_filter, null);
            rvCofTabs = inflateCategory.findViewById(R.id.rv_cof_tabs);
            View inflateTip = LayoutInflater.from(mActivity).inflate(R.layout.header_cof_filter_tip, null);
            tvCofMaterialTip = inflateTip.findViewById(R.id.tv_cof_material_tip);
            mAdapter.addHeaderView(inflateCategory);
            mAdapter.addHeaderView(inflateTip);
            initCategory();
        } else {
            // Only the non-library modes get an empty view; in library mode the headers are always
            // visible.
            mAdapter.setEmptyView(R.layout.empty_view);
        }
        ((DefaultItemAnimator) rvCofMaterial.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Builds the category tab strip and starts the category fetch, which in turn triggers the
     * first material load in library mode.
     */
    private void initCategory() {
        mTabList = new ArrayList<>();
        mAdapterCategory = new CofCategoryAdapter(mTabList);
        // A two-row grid that scrolls horizontally, so tabs fill column by column.
        rvCofTabs.setLayoutManager(new GridLayoutManager(mActivity, 2, RecyclerView.HORIZONTAL, false));
        rvCofTabs.addItemDecoration(Divider.builder()
                .widthAndHeight(DensityUtil.dip2px(mActivity, 5))
                .color(Color.WHITE)
                .build());
        mAdapterCategory.bindToRecyclerView(rvCofTabs);
        mAdapterCategory.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks whose position is past the tab data.
                if (position >= mTabList.size()) {
                    return;
                }
                AnalysisModule.getInstance().statisticsOfNumber("素材库", mTabList.get(position).getName(), "点击",
                        mTabList.get(position).getName());
                // The selection highlight changes first, then changeCategory reloads the list for
                // the tab's id; the "all" tab has id 0.
                mAdapterCategory.setmSelectedPosition(position);
                changeCategory(mTabList.get(position).getId());
            }
        });
        // The first library page loads only after this request succeeds with at least one
        // category, through initMaterial and checkFromSplash.
        getClassification();
    }

    /**
     * Wires the refresh, load-more, scroll, row click and touch listeners; it must run after
     * initRecycler has created mAdapter.
     */
    private void initEvent() {
        // Load-more fires only on an explicit pull, never automatically, and not while the content
        // is shorter than the screen.
        srlCofRefresh.setEnableAutoLoadMore(false);
        srlCofRefresh.setEnableLoadMoreWhenContentNotFull(false);
        srlCofRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // isHaveMoreData is set by showMaterial from the last pager; when it is false the
                // footer switches to its no-more-data state without a request.
                if (isHaveMoreData) {
                    getMaterialList();
                } else {
                    srlCofRefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull always restarts from page 1 with the current filters.
                refresh();

            }
        });
        // Pauses Glide image requests while the list scrolls and resumes them when it settles,
        // then updates the back-to-top button.
        rvCofMaterial.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The callback can arrive after the fragment is detached, when mActivity is gone.
                if (mActivity == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GlideApp.with(mActivity).resumeRequests();
                    changeToTopStatus();
                } else {
                    GlideApp.with(mActivity).pauseRequests();
                }
            }

            // Shows the back-to-top button once the first visible adapter position is 3 or more,
            // counting header views. For example, with the first visible position at 4 the event
            // carries true, and at 2 it carries false.
            private void changeToTopStatus() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvCofMaterial.getLayoutManager();
                int first = layoutManager.findFirstVisibleItemPosition();
                if (first > 2) {
                    EventBus.getDefault().post(new EventTags.FabToTopStatus(true));
                } else {
                    EventBus.getDefault().post(new EventTags.FabToTopStatus(false));
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before the switch because the delete confirmation, the category jump and
                // later callbacks read mCurrentPosition rather than this position.
                mCurrentPosition = position;
                switch (view.getId()) {
                    case R.id.iv_item_cof_img:
                        // Only type 2 rows open the video preview; taps on other image rows do
                        // nothing here.
                        if (mMaterialList.get(position).getType() != 2) {
                            return;
                        }
                        AnalysisModule.getInstance().statisticsOfNumber("素材库",
                                String.format("素材ID_%s_视频", mMaterialList.get(position).getId()),
                                "点击",
                                String.format("素材ID_%s_视频", mMaterialList.get(position).getId()));
                        toPriviewVideo(mMaterialList.get(position).getUrl_list());
                        break;
                    case R.id.ll_item_cof_thumbs_up:
                        thumbsUp(position, view);
                        break;
                    case R.id.ll_item_cof_share:
                        // The row's type and status decide between the video and the general share
                        // screens and whether record-mode rows may be shared.
                        toShare(position, mMaterialList.get(position).getType(), mMaterialList.get(position).getStatus());
                        break;
                    case R.id.tv_item_cof_tag:
                        toMaterialCategory();
                        break;
                    case R.id.tv_item_cof_status:
                        // Only rows with status 3 have a failure reason to show.
                        if (mMaterialList.get(position).getStatus() != 3) {
                            return;
                        }
                        showTipDialog("失败原因", mMaterialList.get(position).getReason());
                        break;
                    case R.id.fl_item_cof_collection:
                        collection(position, view);
                        break;
                    case R.id.ll_item_cof_delete:
                        // Deletion happens only after confirmation, in entryCallBack, which uses
                        // mCurrentPosition set above.
                        showTipDialog("提示", "是否删除本条素材？删除后将无法恢复");
                        break;
                    case R.id.ll_item_cof_comment:
                        comment(position);
                        break;
                    case R.id.ll_item_cof_word:
                        // true selects the kind 1 article and false selects the first kind 2 or 3
                        // entry; see toShowArticle.
                        toShowArticle(mMaterialList.get(position).getArticle_list(), true);
                        break;
                    case R.id.ll_item_cof_article:
                        toShowArticle(mMaterialList.get(position).getArticle_list(), false);
                        break;
                }
            }
        });
        // A tap on the row body opens the comment detail screen unless the comment dialog is open.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentPosition = position;
                toCommentDetail();
            }
        });
        // While the comment dialog is showing, the first touch on the list closes it and is
        // consumed, so it does not scroll or click rows.
        rvCofMaterial.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mInputDialog != null && mInputDialog.isShowing()) {
                    commentStatus(false);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Top-level comment entry: unverified shops get the verification prompt, and in record mode
     * only rows with status 2 may be commented.
     */
    private void comment(int position) {
        if (!CustomApp.isAuthentication) {
            showAuthenticationDialog();
            return;
        }
        if (mStatus == 1 && mMaterialList.get(position).getStatus() != 2) {
            ToastUtils.showToast("该素材暂未通过审核，无法评论!");
            return;
        }
        // A null reply clears the reply fields, so the comment attaches to the material itself.
        setReply(null);

    }

    /**
     * Library mode loads no rows here because getClassification triggers the first load; the other
     * modes load page 1 directly.
     */
    private void initData() {
        mLoadingDialog = new LoadingDialog(mActivity);
        if (mStatus != -1) {
            getMaterialList();
        }
        // The dialog avatar is loaded once and shared by every comment.
        showUserAvatar();
    }

    /**
     * 解析文章
     */
    private void toShowArticle(List<CofMaterialBean.ListBean.ArticleListBean> articleList, boolean word) {
        CofMaterialBean.ListBean.ArticleListBean article = null;
        for (CofMaterialBean.ListBean.ArticleListBean info : articleList) {
            if (word) {
                if (info.getKind() != 1) {
                    continue;
                }
            } else {
                if (info.getKind() != 2 &&
                        info.getKind() != 3) {
                    continue;
                }
            }
            article = info;
            break;
        }
        if (article == null) {
            return;
        }
        // Kind 1 opens the in-app article screen; kinds 2 and 3 open the web screen with WEB_TYPE
        // 1 for kind 2 and 0 for kind 3.
        if (article.getKind() == 1) {
            CofArticleActivity.newInstance(mActivity, 1, article.getUrl(), article.getTitle());
            return;
        }
        Intent intent = new Intent();
        Bundle data = new Bundle();
        intent.setClass(mActivity, TXWebActivity.class);
        data.putInt("WEB_TYPE", article.getKind() == 2 ? 1 : 0);
        data.putString("WEB_URL", article.getUrl());
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * Opens the category screen for the row at mCurrentPosition, which the tag click just set,
     * passing that row's sort id and name.
     */
    private void toMaterialCategory() {
        Intent intent = new Intent(mActivity, CircleOfFriendsCategoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", mMaterialList.get(mCurrentPosition).getSort_id());
        bundle.putString("category_name", mMaterialList.get(mCurrentPosition).getSort_name());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Unverified shops get the verification prompt, and a row without URLs opens nothing;
     * otherwise only the first URL is played.
     */
    private void toPriviewVideo(List<CofMaterialBean.ListBean.UrlListBean> urlList) {
        if (!CustomApp.isAuthentication) {
            showAuthenticationDialog();
            return;
        }
        if (urlList==null||urlList.size()==0){
            return;
        }
        RouterManager.toSimpleVideo(urlList.get(0).getUrl());
    }

    /**
     * The title string selects both the dialog's setup and, through entryCallBack, what confirming
     * does, so the titles used here and there must stay identical.
     */
    private void showTipDialog(String title, String content) {
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.setTitleAndTag(title);
        switch (title) {
            case "提示":
                dialog.setContent(content)
                        .setLeftButtonText("再想想")
                        .setRightButtonText("忍心删除");
                break;
            case "失败原因":
                // The failure reason goes through DefaultUtil.getString before display, and mode 4
                // sets how the dialog is laid out.
                dialog.setContent(DefaultUtil.getString(content))
                        .setDialogMode(4);
                break;
        }
        dialog.setDialogCallBack(this).showDialog();
    }

    @Override
    public void cancelCallBack(String title, String content) {
    }

    /**
     * Only the delete-confirmation title leads to an action; confirming the failure-reason dialog
     * does nothing.
     */
    @Override
    public void entryCallBack(String title, String content) {
        if ("提示".equals(title)) {
            deleteMaterial();
        }
    }

    /**
     * Deletes the row at mCurrentPosition on the server and, on code 0, marks the bean deleted and
     * caches it before removing it. The order matters, because after the removal that index points
     * at the following row.
     */
    private void deleteMaterial() {
        NetApi.getInstance().delOwnMaterial(Integer.parseInt(CustomApp.shopId), Collections.singletonList(mMaterialList.get(mCurrentPosition).getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() == 0) {
                            ToastUtils.showToast("删除成功");
                            // The delete flag lets refreshMaterialList in a listening instance
                            // drop this material from its own list.
                            mMaterialList.get(mCurrentPosition).setDelete(true);
                            mUpdateCache.put(mMaterialList.get(mCurrentPosition).getId(), mMaterialList.get(mCurrentPosition));
                            mMaterialList.remove(mCurrentPosition);
                            mAdapter.notifyItemRemoved(mCurrentPosition);
                        }
                    }
                });
    }

    /**
     * Toggles the favorite: is_col 1 sends -1 to remove it, and any other value sends 1 to add it.
     * For example, a favorited row with col_times 5 becomes is_col -1 and col_times 4 once the
     * server returns code 0.
     */
    private void collection(int position, View view) {
        // The button stays disabled until a response or an error arrives, which blocks repeated
        // taps from sending overlapping toggles.
        view.setEnabled(false);
        final int flag = mMaterialList.get(position).getIs_col() == 1 ? -1 : 1;
        NetApi.getInstance().setCofCollection(Integer.parseInt(CustomApp.shopId), flag,
                Collections.singletonList(mMaterialList.get(position).getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mActivity) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        view.setEnabled(true);
                        if (baseEntity.getCode() == 0) {
                            CofMaterialBean.ListBean bean = mMaterialList.get(position);

                            bean.setIs_col(flag);
                            bean.setCol_times(flag == 1 ? bean.getCol_times() + 1 : bean.getCol_times() - 1);

                            mAdapter.notifyDataSetChanged();
                            // Caching the changed bean lets other lists patch their copy when this
                            // fragment is destroyed.
                            mUpdateCache.put(bean.getId(), bean);
                        }
                    }
                });
    }

    /**
     * Toggles the like through the server. In record mode the status check reads mCurrentPosition,
     * which the click listener set equal to position just before this call.
     */
    private void thumbsUp(int position, View view) {
        if (mStatus == 1 && mMaterialList.get(mCurrentPosition).getStatus() != 2) {
            ToastUtils.showToast("该素材暂未通过审核，无法点赞!");
            return;
        }
        view.setEnabled(false);
        // Same toggle rule as favorites: a liked row sends -1 and any other row sends 1.
        final int flag = mMaterialList.get(position).getIs_zan() == 1 ? -1 : 1;
        NetApi.getInstance().updateMaterialZan(Integer.parseInt(CustomApp.shopId), flag,
                Collections.singletonList(mMaterialList.get(position).getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CofMaterialBean.ListBean.ZanListBean>>(mActivity) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<CofMaterialBean.ListBean.ZanListBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        view.setEnabled(true);
                        if (baseEntity.getCode() == 0) {
                            // The response carries the like entry for the current user, which
                            // updateMaterialZan adds or removes.
                            updateMaterialZan(baseEntity.getData(), position, flag);
                        }
                    }
                });

    }

    /**
     * Applies a confirmed like toggle locally. An unlike removes the first like entry with the
     * returned user id and decrements the count; a like prepends the returned entry. For example,
     * zan_times 3 becomes 4 after a like.
     */
    private void updateMaterialZan(CofMaterialBean.ListBean.ZanListBean data, int position, final int flag) {
        CofMaterialBean.ListBean bean = mMaterialList.get(position);

        bean.setIs_zan(flag);
        if (flag != 1) {
            // The loop breaks right after the removal, so the list is not modified while its
            // iteration continues.
            for (CofMaterialBean.ListBean.ZanListBean zan : bean.getZan_list()) {
                if (zan.getUser_id() == data.getUser_id()) {
                    bean.getZan_list().remove(zan);
                    break;
                }
            }
            bean.setZan_times(bean.getZan_times() - 1);
        } else {
            // A material with no likes may have a null list, so one is created before prepending.
            if (bean.getZan_list() == null) {
                bean.setZan_list(new ArrayList<>());
            }
            bean.getZan_list().add(0, data);
            bean.setZan_times(bean.getZan_times() + 1);
        }


        mAdapter.notifyDataSetChanged();
        mUpdateCache.put(bean.getId(), bean);
    }

    /**
     * Checks verification and record-mode approval first, then sends video rows to the video share
     * screen and every other row to the general share screen, waiting for a result.
     */
    private void toShare(int position, int type, int status) {
        if (!CustomApp.isAuthentication) {
            showAuthenticationDialog();
            return;
        }
        if (mStatus == 1 && status != 2) {
            ToastUtils.showToast("该素材暂未通过审核，无法转发!");
            return;
        }
        Bundle data = new Bundle();
        CofMaterialBean.ListBean bean = mMaterialList.get(position);
        // A type 2 row without URLs is treated as type 0, so the video branch below always has a
        // first URL and cover to read.
        if (type == 2 && (bean.getUrl_list() == null || bean.getUrl_list().size() == 0)) {
            type = 0;
        }
        Intent intent;
        if (type == 2) {
            data.putInt("id", bean.getId());
            data.putString("url", bean.getUrl_list().get(0).getUrl());
            data.putString("cover", bean.getUrl_list().get(0).getCover());
            data.putString("content", bean.getContent());
            data.putString("share_name", bean.getName());
            data.putString("share_from", "SHARE_COF");
            intent = new Intent(getActivity(), ShareVideoActivity.class);
        } else {
            // The general share screen receives the whole bean as a Parcelable.
            data.putParcelable("share", bean);
            intent = new Intent(getActivity(), CircleOfFriendsShareActivity.class);
        }

        intent.putExtras(data);
        startActivityForResult(intent, REQ_SHARE);
    }

    /**
     * Counts a share when a share screen returns RESULT_OK for REQ_SHARE; results without an
     * intent, or arriving while the fragment is not visible, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_SHARE) {
            // The row is found through mCurrentPosition, which the share click set before the
            // share screen opened.
            CofMaterialBean.ListBean bean = mMaterialList.get(mCurrentPosition);
            bean.setShare_times(bean.getShare_times() + 1);

            mAdapter.notifyDataSetChanged();
            mUpdateCache.put(bean.getId(), bean);

        }
    }

    /**
     * Posts a comment on the row at mCurrentPosition using the reply fields from setReply, which
     * are all 0 for a top-level comment; empty text is dropped without a request.
     */
    private void sendComment(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        mLoadingDialog.showLoading("正在发送～");
        NetApi.getInstance().addCofComment(mMaterialList.get(mCurrentPosition).getId(),
                Integer.parseInt(CustomApp.shopId),
                mReplyId,
                mReplyShopId,
                mReplyStoreId,
                content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mLoadingDialog.dismissLoadingSoon("");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CofCommentBean.ListBean>>(_mActivity) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showMsg("发送失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<CofCommentBean.ListBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() == 0) {
                            showMsg("已发送");
                            // The reward event is posted from updateComment only when the server
                            // grants coins.
                            updateComment(baseEntity);
                        } else {
                            showMsg(baseEntity.getMessage() + "");
                        }
                    }
                });
    }

    /**
     * Clears the input even if the server returns no comment, then appends the new comment,
     * increments the count and caches the bean.
     */
    private void updateComment(BaseEntity<CofCommentBean.ListBean> baseEntity) {
        mInputDialog.clearText();
        if (baseEntity.getData() == null) {
            return;
        }
        CofMaterialBean.ListBean bean = mMaterialList.get(mCurrentPosition);
        if (bean.getComments() == null) {
            bean.setComments(new ArrayList<>());
        }
        bean.getComments().add(baseEntity.getData());
        bean.setComments_num(bean.getComments_num() + 1);
        mAdapter.notifyDataSetChanged();
        mUpdateCache.put(bean.getId(), bean);
        // A zero reward posts no event; any other amount is posted for listeners to display.
        if (baseEntity.getData().getAdd_coin() == 0) {
            return;
        }
        EventBus.getDefault().post(new EventTags.CofCommenReward(baseEntity.getData().getAdd_coin()));
    }

    /**
     * 筛选素材
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterMaterialList(EventTags.FilterMaterial filter) {
        if (filter == null) return;
        mSortType = filter.getSortId();
        if (!isSupportVisible()) {
            return;
        }
        srlCofRefresh.finishRefresh();
        srlCofRefresh.autoRefresh();
    }

    /**
     * 刷新素材
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMaterial(EventTags.CofMaterialRefresh listRefresh) {
        if (!listRefresh.isRefresh() || listRefresh.getMaterial() == null) {
            return;
        }
        CofMaterialBean.ListBean updateBean = listRefresh.getMaterial();
        CofMaterialBean.ListBean find = null;
        for (CofMaterialBean.ListBean bean : mMaterialList) {
            if (bean.getId() == updateBean.getId()) {
                find = bean;
                break;
            }
        }
        if (find == null) {
            return;
        }
        updateMaterial(updateBean, find);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新素材
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMaterialList(EventTags.CofMaterialListRefresh listRefresh) {
        if (!listRefresh.isRefresh() || listRefresh.getUpdateCache() == null) {
            return;
        }
        SparseArray<CofMaterialBean.ListBean> updateCache = listRefresh.getUpdateCache();
        if (updateCache == null) {
            return;
        }
        // An explicit iterator is used so rows can be removed safely while the list is traversed.
        for (Iterator<CofMaterialBean.ListBean> iterator = mMaterialList.iterator(); iterator.hasNext(); ) {
            CofMaterialBean.ListBean bean = iterator.next();
            if (updateCache.get(bean.getId()) == null) {
                continue;
            }
            if (updateCache.get(bean.getId()).isDelete()) {
                iterator.remove();
            } else {
                updateMaterial(updateCache.get(bean.getId()), bean);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 查看轮播跳转
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkFromBanner(EventTags.CofBannerJump jump) {
        if (jump == null) return;
        mCategoryId = jump.getOut_id();
        if (!isSupportVisible()) {
            return;
        }
        checkFromSplash();
    }


    /**
     * Copies only the interaction state (favorite, share, like and comment fields) onto the
     * displayed bean; the content and the other fields keep their current values.
     */
    private void updateMaterial(CofMaterialBean.ListBean updateBean, CofMaterialBean.ListBean find) {
        find.setIs_col(updateBean.getIs_col());
        find.setCol_times(updateBean.getCol_times());
        find.setShare_times(updateBean.getShare_times());
        find.setIs_zan(updateBean.getIs_zan());
        find.setZan_times(updateBean.getZan_times());
        find.setZan_list(updateBean.getZan_list());
        find.setComments_num(updateBean.getComments_num());
        find.setComments(updateBean.getComments());
    }

    /**
     * 评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toComment(EventTags.CofComment comment) {
        if (!isSupportVisible()) {
            return;
        }
        if (comment != null) {
            mCurrentPosition = mStatus == -1 ? comment.getPosition() - 1 : comment.getPosition();
            setReply(comment.getComment());
        }
    }

    /**
     * Prepares the input dialog. A comment written by this shop opens the delete menu instead of a
     * reply. Another user's comment fills the reply fields and hint, and null resets them to 0 for
     * a top-level comment.
     */
    private void setReply(CofCommentBean.ListBean reply) {
        if (reply != null) {
            // The ids are compared as strings because CustomApp.shopId is stored as text.
            if (String.valueOf(reply.getUser_shop_id()).equals(CustomApp.shopId)) {
                showOperating("del", reply);
                return;
            }
            mReplyName = reply.getUser_name();
            mReplyId = reply.getId();
            mReplyShopId = reply.getUser_shop_id();
            mReplyStoreId = reply.getUser_store_id();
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

    /**
     * A two-step dialog: "del" shows a one-item menu whose selection reopens this method with
     * "isDel", which asks for confirmation quoting at most 8 characters of the comment before
     * calling delComment.
     */
    private void showOperating(String type, CofCommentBean.ListBean comment) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(_mActivity);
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
     * 删除评论
     */
    private void delComment(CofCommentBean.ListBean comment) {
        int id = comment.getId();
        mLoadingDialog.showLoading("删除中...");
        NetApi.getInstance().delCofComment(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mLoadingDialog.dismissLoadingSoon("");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showMsg("删除失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() == 0) {
                            showMsg("删除成功");
                            getAfterDelComment();
                        }
                    }
                });
    }

    /**
     * Fetches page 1 with 5 comments for the row at mCurrentPosition, and replaces the row's
     * comments and count with the server's list and the pager's total. A response missing any part
     * leaves the row unchanged.
     */
    private void getAfterDelComment() {
        NetApi.getInstance().getCofComment(mMaterialList.get(mCurrentPosition).getId(), 1, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CofCommentBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CofCommentBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() == 0) {
                            if (baseEntity.getData() == null ||
                                    baseEntity.getData().getList() == null ||
                                    baseEntity.getData().getPager() == null) {
                                return;
                            }
                            CofMaterialBean.ListBean bean = mMaterialList.get(mCurrentPosition);
                            bean.setComments(baseEntity.getData().getList());
                            bean.setComments_num(baseEntity.getData().getPager().getCount());
                            mAdapter.notifyDataSetChanged();
                            mUpdateCache.put(bean.getId(), bean);
                        }
                    }
                });
    }

    /**
     * Opens the comment detail screen with the row bean. Record-mode rows need status 2, and a tap
     * while the input dialog is open only closes the dialog.
     */
    private void toCommentDetail() {
        if (mStatus == 1 && mMaterialList.get(mCurrentPosition).getStatus() != 2) {
            ToastUtils.showToast("该素材暂未通过审核，无法查看!");
            return;
        }
        if (mInputDialog != null && mInputDialog.isShowing()) {
            commentStatus(false);
            return;
        }
        Bundle data = new Bundle();
        CofMaterialBean.ListBean bean = mMaterialList.get(mCurrentPosition);
        data.putParcelable("material", bean);
        Intent intent = new Intent(getActivity(), CofCommentDetailActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * 搜索素材
     */
    public void searchMaterial(String keywords) {
        mKeywords = keywords;
        if (!isSupportVisible()) {
            return;
        }
        refresh();
    }

    /**
     * 随机获取
     */
    public void randomMaterial(long time) {
        mTime = time;
        mSortType = 3;
        if (!isSupportVisible()) {
            return;
        }
        refresh();
    }

    /**
     * 切换类别
     */
    public void changeCategory(int id) {
        if (id < 0) {
            return;
        }
        mAdapter.setShowTag(id == 0);
        mCategoryId = id;
        if (!isSupportVisible()) {
            return;
        }
        refresh();
    }

    /**
     * Scrolls only when rows have been laid out.
     */
    public void toTop() {
        if (rvCofMaterial != null && rvCofMaterial.getChildCount() > 0) {
            rvCofMaterial.smoothScrollToPosition(0);
        }
    }


    /**
     * Resets paging and empties the list before requesting, so stale rows never mix with page 1;
     * the back-to-top button is hidden because the list is now at its top.
     */
    private void refresh() {
        mCurrentPage = 1;
        mMaterialList.clear();
        mAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventTags.FabToTopStatus(false));
        getMaterialList();
    }

    /**
     * 获取类别
     */
    private void getClassification() {
        NetApi.getInstance().getLibraryClassification()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<CofFilterBean>>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CofFilterBean>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() != 0) {
                            return;
                        }
                        if (baseEntity.getData() == null || baseEntity.getData().size() <= 0) {
                            return;
                        }
                        initMaterial(baseEntity.getData());
                    }
                });
    }

    /**
     * Prepends the "all" entry with id 0 so tab index 0 always means every category, then applies
     * any pending category from arguments or a banner.
     */
    private void initMaterial(List<CofFilterBean> data) {
        mTabList.clear();
        mTabList.add(new CofFilterBean("全部", 0));
        mTabList.addAll(data);
        mAdapterCategory.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
        checkFromSplash();
    }

    /**
     * With category 0, this loads the next page directly without clearing the list. Otherwise it
     * looks up the tab with that id, and an unknown id falls back to index 0, the "all" tab. For
     * example, id 7 at tab 3 scrolls to it, selects it and calls changeCategory(7), which
     * refreshes.
     */
    private void checkFromSplash() {
        if (mCategoryId == 0) {
            mAdapter.setShowTag(true);
            getMaterialList();
            return;
        }
        int index = 0;
        for (int i = 0; i < mTabList.size(); i++) {
            if (mTabList.get(i).getId() == mCategoryId) {
                index = i;
                break;
            }
        }
        rvCofTabs.scrollToPosition(index);
        mAdapterCategory.setmSelectedPosition(index);
        changeCategory(mTabList.get(index).getId());
    }

    /**
     * Updates the sort tip, closes any open comment dialog, then picks the request by mode; mode 2
     * uses the library request, and any other unlisted mode requests nothing.
     */
    private void getMaterialList() {
        setHeaderDesc();
        if (mInputDialog != null && mInputDialog.isShowing()) {
            commentStatus(false);
        }
        switch (mStatus) {
            case -1:
                getMaterial();
                break;
            case 0:
                getCollection();
                break;
            case 1:
                getRecord();
                break;
            case 2:
                getMaterial();
                break;
        }
    }

    /**
     * 列表数据
     */
    private void getMaterial() {
        NetApi.getInstance().getMaterialList(mCategoryId, mSortType, mTime, mKeywords, mCurrentPage, 15, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlCofRefresh.finishLoadMore();
                        srlCofRefresh.finishRefresh();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<CofMaterialBean>>(mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CofMaterialBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() != 0) {
                            return;
                        }
                        showMaterial(baseEntity.getData().getList(), baseEntity.getData().getPager());
                    }
                });
    }

    /**
     * 我的收藏
     */
    private void getCollection() {
        NetApi.getInstance().getCofCollectionList(0, Integer.parseInt(CustomApp.shopId), 0, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlCofRefresh.finishLoadMore();
                        srlCofRefresh.finishRefresh();
                    }
                })

                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<CofMaterialBean>>(mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CofMaterialBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() != 0) {
                            return;
                        }
                        showMaterial(baseEntity.getData().getList(), baseEntity.getData().getPager());
                    }
                });
    }

    /**
     * 上传记录
     */
    private void getRecord() {
        NetApi.getInstance().getOwnMaterial(Integer.parseInt(CustomApp.shopId), 0, 0, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlCofRefresh.finishLoadMore();
                        srlCofRefresh.finishRefresh();
                    }
                })

                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<CofMaterialBean>>(mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CofMaterialBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() != 0) {
                            return;
                        }
                        showMaterial(baseEntity.getData().getList(), baseEntity.getData().getPager());
                    }
                });
    }

    /**
     * An empty page returns early and leaves isHaveMoreData and mCurrentPage as they were.
     * Otherwise, page 1 of 3 sets the next page to 2 and re-enables load-more, and page 3 of 3
     * marks the end.
     */
    private void showMaterial(List<CofMaterialBean.ListBean> list, CofMaterialBean.PagerBean pager) {
        if (list == null || list.size() == 0) {
            return;
        }
        int start = mMaterialList.size();
        mMaterialList.addAll(list);
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            isHaveMoreData = false;
        } else {
            isHaveMoreData = true;
            srlCofRefresh.resetNoMoreData();
            mCurrentPage = pager.getCurrentPage() + 1;
        }
        // start is the list size before the append. For example, with 15 items already shown and a
        // 15-item page arriving, items 15 to 29 are inserted, offset by the header views. A first
        // page replaces any empty view, so the whole list is refreshed.
        if (start == 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyItemRangeInserted(start + mAdapter.getHeaderLayoutCount(), list.size());
        }
    }

    /**
     * Loads the user's avatar as a circle-cropped bitmap and gives it to the comment dialog once
     * it is ready.
     */
    private void showUserAvatar() {
        GlideApp.with(mActivity)
                .asBitmap()
                .load(CustomApp.avatar)
                .circleCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (mInputDialog != null) {
                            mInputDialog.setAvatar(resource);
                        }
                    }
                });
    }

    /**
     * Only library mode has the tip header. Sort type 3 has no case here, so the previous text
     * stays.
     */
    private void setHeaderDesc() {
        if (mStatus != -1) {
            return;
        }
        switch (mSortType) {
            case 0:
                tvCofMaterialTip.setText("按时间排序，点击右上角“");
                break;
            case 1:
                tvCofMaterialTip.setText("按收藏数排序，点击右上角“");
                break;
            case 2:
                tvCofMaterialTip.setText("按转发数排序，点击右上角“");
                break;
        }
    }


    /**
     * Opening the keyboard needs no action; only closing it matters.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

    }

    /**
     * Closing the keyboard also closes the comment dialog, so the dialog never stays open without
     * a keyboard.
     */
    @Override
    public void onSoftKeyboardClosed() {
        commentStatus(false);
    }

    /**
     * Shows or hides the comment dialog, hides the other floating button while the dialog is open,
     * and shows back-to-top only when the dialog is closed and the first visible position is above
     * 2.
     */
    private void commentStatus(boolean show) {
        if (show) {
            mInputDialog.show();
        } else {
            mInputDialog.dismiss();
        }
        EventBus.getDefault().post(new EventTags.CofFabStatus(!show));
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvCofMaterial.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        EventBus.getDefault().post(new EventTags.FabToTopStatus(!show && first > 2));
    }

    /**
     * The dialog is closed before pausing so it does not stay open over another screen.
     */
    @Override
    public void onPause() {
        commentStatus(false);
        super.onPause();
    }

    /**
     * Non-library instances post their changed beans so a listening instance can patch or remove
     * its rows; library mode only listens. The keyboard listener and the EventBus registration end
     * here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mStatus != -1 && mUpdateCache != null && mUpdateCache.size() > 0) {
            EventBus.getDefault().post(new EventTags.CofMaterialListRefresh(true, mUpdateCache));
        }
        if (softKeyboardStateHelper != null) {
            softKeyboardStateHelper.removeSoftKeyboardStateListener(this);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shared prompt for actions limited to verified shops; confirming opens the verification
     * screen.
     */
    private void showAuthenticationDialog() {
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
                })
                .show();
    }
}
