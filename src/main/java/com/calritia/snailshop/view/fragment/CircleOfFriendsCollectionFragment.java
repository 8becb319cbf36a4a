/*
 * Shows the shop's collected friend-circle materials in a paged, pull-to-refresh list, with a
 * horizontal row of category tabs held in the list header. Each page is fetched with the current
 * category and page number and appended to mMaterialList, which the tab header and item click
 * handlers both read. Collect, like, share, comment and delete actions call the API and then patch
 * the matching bean in place. Every patched bean is also stored in mUpdateCache by id and posted
 * on destroy, and EventBus events from other screens patch this list the same way.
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
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.Divider;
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
 * 朋友圈我的收藏页面
 */

public class CircleOfFriendsCollectionFragment extends BaseFragment implements CommonDialog.CommonDialogCallBack {

    @BindView(R.id.srl_cof_refresh)
    SmartRefreshLayout srlCofRefresh;
    @BindView(R.id.rv_cof_material)
    RecyclerView rvCofMaterial;
    /**
     * Not bound by ButterKnife; initRecycler takes it from the inflated header view, so it is null
     * until that runs.
     */
    RecyclerView rvCofTabs;
    TextView tvCofMaterialTip;
    private CircleOfFriendsAdapter mAdapter;
    /**
     * Backing list of the material adapter and the source for every position index used below;
     * refresh clears it and showMaterial appends pages to it.
     */
    private List<CofMaterialBean.ListBean> mMaterialList;
    /**
     * Set only by showMaterial from the pager; while false, load-more stops with the no-more-data
     * footer and sends no request.
     */
    private boolean isHaveMoreData;
    private CofCategoryAdapter mAdapterCategory;
    /**
     * Category tabs: "全部" with id 0 first, then the server categories, rebuilt whenever a page
     * response carries a non-empty header list.
     */
    private List<CofFilterBean> mTabList;
    /**
     * Index into mMaterialList of the last item tapped, or set from a comment event; async
     * callbacks and the share result read it later, so they act on whichever item it points to
     * when they run.
     */
    private int mCurrentPosition;
    /**
     * Materials changed here, keyed by material id with the latest bean as value; a later put for
     * the same id replaces the earlier one, so each id appears once.
     */
    private SparseArray<CofMaterialBean.ListBean> mUpdateCache;
    /**
     * Request code for the share screens, matched in onActivityResult.
     */
    private int REQ_SHARE = 1;
    /**
     * 展示排序类型，默认所有
     */
    private int mSortType = 0;
    /**
     * 搜索关键字
     */
    private String mKeywords;
    /**
     * 随机一下时间
     */
    private long mTime;
    /**
     * 页码
     */
    private int mCurrentPage = 1;
    /**
     * 当前分类，0：全部
     */
    private int mCategoryId;
    /**
     * 当前回复评论的用户
     */
    private String mReplyName;
    /**
     * 当前评论的id
     */
    private int mReplyId;
    /**
     * 当前回复的用户店铺id
     */
    private int mReplyShopId;
    /**
     * 当前回复评论的用户站id
     */
    private int mReplyStoreId;
    /**
     * Shared comment box; the reply fields decide whether a sent text is a top-level comment or a
     * reply.
     */
    private TrillCommentInputDialog mInputDialog;

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static CircleOfFriendsCollectionFragment newInstance() {
        CircleOfFriendsCollectionFragment fragment = new CircleOfFriendsCollectionFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_circle_of_friends;
    }

    /**
     * The order matters: initView registers EventBus and builds the input dialog, initRecycler
     * creates the list and adapters that initEvent attaches listeners to, and initData then
     * creates the loading dialog and sends the first request.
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
     * The isRegistered check keeps a second init from registering the same subscriber twice, which
     * EventBus rejects.
     */
    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mUpdateCache = new SparseArray<>();

        // Sending hides the box before the request starts; the text is cleared only after a
        // successful reply in updateComment.
        mInputDialog = new TrillCommentInputDialog(_mActivity, new TrillCommentInputDialog.OnSendCommentListener() {

            @Override
            public void send(String comment) {
                CircleOfFriendsCollectionFragment.this.commentStatus(false);
                sendComment(comment);
            }
        });
    }

    /**
     * The list and adapter must exist before the header is added, and the header must be inflated
     * before initCategory, because initCategory binds to the tab RecyclerView found inside it.
     */
    private void initRecycler() {
        mMaterialList = new ArrayList<>();

        mAdapter = new CircleOfFriendsAdapter(mMaterialList);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rvCofMaterial.setLayoutManager(manager);
        mAdapter.bindToRecyclerView(rvCofMaterial);

        // Inflated with a null parent because the adapter attaches it as a header row.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_cof_filter, null);
        rvCofTabs = headerView.findViewById(R.id.rv_cof_tabs);
        mAdapter.addHeaderView(headerView);

        initCategory();

        ((DefaultItemAnimator) rvCofMaterial.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initCategory() {
        mTabList = new ArrayList<>();
        mAdapterCategory = new CofCategoryAdapter(mTabList);
        // Horizontal grid with two rows, so tabs fill column by column, with a 5dp white divider
        // between cells.
        rvCofTabs.setLayoutManager(new GridLayoutManager(mActivity, 2, GridLayoutManager.HORIZONTAL, false));
        rvCofTabs.addItemDecoration(Divider.builder().widthAndHeight(DensityUtil.dip2px(mActivity, 5.0f)).color(Color.WHITE).build());
        mAdapterCategory.bindToRecyclerView(rvCofTabs);

        mAdapterCategory.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps at positions past the end of mTabList, for example a stale position
                // after the tabs were rebuilt.
                if (position >= mTabList.size()) return;
                mAdapterCategory.setmSelectedPosition(position);
                // Marks the tab as selected before reloading, so the highlight changes even when
                // the fragment is not visible and no reload happens.
                changeCategory(mTabList.get(position).getId());
            }
        });
    }

    private void initEvent() {
        // Load-more happens only on an explicit pull-up, and not when the content is shorter than
        // the screen.
        srlCofRefresh.setEnableAutoLoadMore(false);
        srlCofRefresh.setEnableLoadMoreWhenContentNotFull(false);

        srlCofRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the last page has been reached, this ends the gesture with the no-more-data
                // state instead of requesting again; showMaterial resets that state once a later
                // page reports more.
                if (isHaveMoreData) {
                    getMaterialList();
                } else {
                    srlCofRefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        rvCofMaterial.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mActivity == null) return;
                // Image loading is paused while the list moves and resumed once it stops, and the
                // to-top button state is recalculated only at rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//开启Glide的异步加载
                    GlideApp.with(mActivity).resumeRequests();
                    changeToTopStatus();
                } else {//关闭Glide的异步加载
                    GlideApp.with(mActivity).pauseRequests();
                }
            }

            // The to-top button is shown once the first visible position is past 2; for example
            // position 3 posts true and position 2 posts false. The header counts as position 0
            // here.
            private void changeToTopStatus() {
                LinearLayoutManager manager = (LinearLayoutManager) rvCofMaterial.getLayoutManager();
                int currentVisiblePosition = manager.findFirstVisibleItemPosition();
                if (currentVisiblePosition > 2) {
                    EventBus.getDefault().post(new EventTags.FabToTopStatus(true));
                } else {
                    EventBus.getDefault().post(new EventTags.FabToTopStatus(false));
                }
            }
        });

        // Every branch indexes mMaterialList with position, so the adapter's child-click position
        // is treated as a data index with the header already excluded.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored first because the delete confirmation, the category jump and the share
                // result read mCurrentPosition rather than a passed position.
                mCurrentPosition = position;
                switch (view.getId()) {
                    case R.id.fl_item_cof_collection:
                        collection(position, view);
                        break;
                    case R.id.iv_item_cof_img:
                        // Only type 2 items open the video player when the image is tapped; other
                        // types ignore the tap.
                        if (mMaterialList.get(position).getType() != 2) {
                            return;
                        }
                        toPriviewVideo(mMaterialList.get(position).getUrl_list());
                        break;
                    case R.id.ll_item_cof_article:
                        toShowArticle(mMaterialList.get(position).getArticle_list(), false);
                        break;
                    case R.id.ll_item_cof_comment:
                        comment(position);
                        break;
                    case R.id.ll_item_cof_delete:
                        // Only opens the confirmation; the delete itself runs from entryCallBack
                        // when the user confirms.
                        showTipDialog("提示", "是否删除本条素材？删除后将无法恢复");
                        break;
                    case R.id.ll_item_cof_share:
                        toShare(position, mMaterialList.get(position).getType(), mMaterialList.get(position).getStatus());
                        break;
                    case R.id.ll_item_cof_thumbs_up:
                        thumbsUp(position, view);
                        break;
                    case R.id.ll_item_cof_word:
                        toShowArticle(mMaterialList.get(position).getArticle_list(), true);
                        break;
                    case R.id.tv_item_cof_status:
                        // The status label reacts only for status 3, showing the stored reason;
                        // other statuses ignore the tap.
                        if (mMaterialList.get(position).getStatus() != 3) {
                            return;
                        }
                        showTipDialog("失败原因", mMaterialList.get(position).getReason());
                        break;
                    case R.id.tv_item_cof_tag:
                        toMaterialCategory();
                        break;
                }
            }
        });

        // A tap on the row body opens the comment detail screen for that item, unless
        // toCommentDetail stops it.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentPosition = position;
                toCommentDetail();
            }
        });

        // While the comment box is open, any touch on the list closes it and returns true, so the
        // touch never reaches the rows underneath.
        rvCofMaterial.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mInputDialog != null && mInputDialog.isShowing()) {
                    CircleOfFriendsCollectionFragment.this.commentStatus(false);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Commenting needs an authenticated shop and a material with status 2; setReply(null) then
     * opens the box for a top-level comment.
     */
    private void comment(int position) {
        if (!CustomApp.isAuthentication) {
            showAuthenticationDialog();
            return;
        }
        if (mMaterialList.get(position).getStatus() != 2) {
            ToastUtils.showToast("该素材暂未通过审核，无法评论!");
            return;
        }
        setReply(null);
    }

    /**
     * The loading dialog is created here, so sendComment and delComment depend on init having run.
     */
    private void initData() {
        mLoadingDialog = new LoadingDialog(mActivity);
        getMaterialList();
        showUserAvatar();
    }

    /**
     * Picks the first article of the wanted kind: kind 1 when isWord is true, kind 2 or 3
     * otherwise. When nothing matches, nothing opens.
     */
    private void toShowArticle(List<CofMaterialBean.ListBean.ArticleListBean> articleList, boolean isWord) {
        CofMaterialBean.ListBean.ArticleListBean bean = null;
        for (CofMaterialBean.ListBean.ArticleListBean articleListBean : articleList) {
            if (isWord && articleListBean.getKind() == 1) {
                bean = articleListBean;
                break;
            } else if (!isWord && (articleListBean.getKind() == 2 || articleListBean.getKind() == 3)) {
                bean = articleListBean;
                break;
            }
        }

        if (bean == null) return;

        // Kind 1 opens in the in-app article screen. Kinds 2 and 3 open in the web screen with
        // WEB_TYPE 1 for kind 2 and 0 for kind 3; for example a kind 3 link sends WEB_TYPE 0.
        if (bean.getKind() == 1) {
            CofArticleActivity.newInstance(mActivity, 1, bean.getUrl(), bean.getTitle());
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(mActivity, TXWebActivity.class);
            bundle.putInt("WEB_TYPE", bean.getKind() == 2 ? 1 : 0);
            bundle.putString("WEB_URL", bean.getUrl());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Uses mCurrentPosition, which the child-click handler sets just before calling this, to pass
     * the item's category id and name.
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
     * Only the first URL entry is played; a null or empty list does nothing after the
     * authentication check.
     */
    private void toPriviewVideo(List<CofMaterialBean.ListBean.UrlListBean> urlList) {
        if (!CustomApp.isAuthentication) {
            showAuthenticationDialog();
            return;
        }
        if (urlList == null || urlList.size() == 0) {
            return;
        }

        RouterManager.toSimpleVideo(urlList.get(0).getUrl());
    }

    /**
     * The title is also set as the dialog tag. "提示" builds the delete confirmation, which
     * entryCallBack matches. "失败原因" builds the reason display in dialog mode 4, with the reason
     * text passed through DefaultUtil.getString. Any other title gets neither the content nor the
     * buttons.
     */
    private void showTipDialog(String title, String tip) {
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.setTitleAndTag(title);

        switch (title) {
            case "提示":
                dialog.setContent(tip)
                        .setLeftButtonText("再想想")
                        .setRightButtonText("忍心删除");
                break;
            case "失败原因":
                dialog.setContent(DefaultUtil.getString(tip)).setDialogMode(4);
                break;
        }

        dialog.setDialogCallBack(this)
                .showDialog();
    }

    /**
     * Only a confirmed delete prompt has an action; the reason dialog's confirm and every cancel
     * do nothing.
     */
    @Override
    public void entryCallBack(String tag, String callBackString) {
        if ("提示".equals(tag)) {
            deleteMaterial();
        }
    }

    @Override
    public void cancelCallBack(String tag, String callBackString) {

    }

    /**
     * CustomApp.shopId must parse as an int, or Integer.parseInt throws before any request is
     * made; the same holds for the other API calls here.
     */
    private void deleteMaterial() {
        NetApi.getInstance().delOwnMaterial(Integer.parseInt(CustomApp.shopId), Collections.singletonList(mMaterialList.get(mCurrentPosition).getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(CircleOfFriendsCollectionFragment.this))
                .subscribe(new BaseSubscriber<BaseEntity>(mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() == 0) {
                            ToastUtils.showToast("删除成功");
                            // The bean is flagged as deleted and cached before removal, so the
                            // list posted on destroy lets other screens drop the same material.
                            mMaterialList.get(mCurrentPosition).setDelete(true);
                            mUpdateCache.put(mMaterialList.get(mCurrentPosition).getId(), mMaterialList.get(mCurrentPosition));
                            mMaterialList.remove(mCurrentPosition);
                            // The adapter position is offset by the header count; with one header,
                            // data index 4 is removed at adapter position 5.
                            mAdapter.notifyItemRemoved(mCurrentPosition + mAdapter.getHeaderLayoutCount());
                        }
                    }
                });
    }

    /**
     * The view stays disabled until the request returns or fails, so repeated taps cannot send
     * overlapping toggles.
     */
    private void collection(final int position, final View view) {
        view.setEnabled(false);
        // The server gets -1 to uncollect an item with is_col 1 and 1 otherwise. On success is_col
        // is set to the flag itself, so an uncollected item ends with -1, not 0; for example
        // is_col 1 with col_times 5 becomes is_col -1 with col_times 4.
        final int flag = (mMaterialList.get(position).getIs_col() == 1 ? -1 : 1);
        NetApi.getInstance().setCofCollection(Integer.parseInt(CustomApp.shopId), flag, Collections.singletonList(mMaterialList.get(position).getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(CircleOfFriendsCollectionFragment.this))
                .subscribe(new BaseSubscriber<BaseEntity>(mActivity) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        view.setEnabled(true);
                        if (baseEntity.getCode() == 0) {
                            CofMaterialBean.ListBean bean = mMaterialList.get(position);
                            bean.setIs_col(flag);
                            bean.setCol_times(flag == 1 ? (bean.getCol_times() + 1) : (bean.getCol_times() - 1));
                            mAdapter.notifyDataSetChanged();
                            mUpdateCache.put(bean.getId(), bean);
                        }
                    }
                });
    }

    /**
     * The status check reads mCurrentPosition while the request uses position; both are equal when
     * called from the child-click handler.
     */
    private void thumbsUp(final int position, final View view) {
        if (mMaterialList.get(mCurrentPosition).getStatus() != 2) {
            ToastUtils.showToast("该素材暂未通过审核，无法点赞!");
            return;
        }
        view.setEnabled(false);
        // Like the collect toggle, -1 removes an existing like (is_zan 1) and 1 adds one; the
        // response carries the like entry used to patch the local list.
        final int flag = (mMaterialList.get(position).getIs_zan() == 1 ? -1 : 1);
        NetApi.getInstance().updateMaterialZan(Integer.parseInt(CustomApp.shopId), flag, Collections.singletonList(mMaterialList.get(position).getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(CircleOfFriendsCollectionFragment.this))
                .subscribe(new BaseSubscriber<BaseEntity<CofMaterialBean.ListBean.ZanListBean>>(mActivity) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<CofMaterialBean.ListBean.ZanListBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        view.setEnabled(true);
                        if (baseEntity.getCode() == 0) {
                            updateMaterialZan(baseEntity.getData(), position, flag);
                        }
                    }
                });
    }

    /**
     * For an unlike, the first entry whose user_id matches the returned entry is removed and
     * zan_times drops by one. For a like, the returned entry goes to the head of the list, created
     * if missing, and zan_times rises by one; for example 3 likes become 4 with the new one shown
     * first.
     */
    private void updateMaterialZan(CofMaterialBean.ListBean.ZanListBean zanListBean, int position, int flag) {
        CofMaterialBean.ListBean bean = mMaterialList.get(position);
        bean.setIs_zan(flag);
        if (flag != 1) {
            Iterator<CofMaterialBean.ListBean.ZanListBean> iterator = bean.getZan_list().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getUser_id() == zanListBean.getUser_id()) {
                    iterator.remove();
                    break;
                }
            }
            bean.setZan_times(bean.getZan_times() - 1);
        } else {
            if (bean.getZan_list() == null) {
                bean.setZan_list(new ArrayList<CofMaterialBean.ListBean.ZanListBean>());
            }
            bean.getZan_list().add(0, zanListBean);
            bean.setZan_times(bean.getZan_times() + 1);
        }
        mAdapter.notifyDataSetChanged();
        mUpdateCache.put(bean.getId(), bean);
    }

    /**
     * 分享素材
     *
     * @param position 位置
     * @param type     素材类型，2视频
     */
    private void toShare(int position, int type, int status) {
        // Sharing needs an authenticated shop and status 2, and each failed check stops here with
        // a dialog or toast.
        if (!CustomApp.isAuthentication) {
            showAuthenticationDialog();
            return;
        }
        if (status != 2) {
            ToastUtils.showToast("该素材暂未通过审核，无法转发!");
            return;
        }

        Intent intent;
        Bundle bundle = new Bundle();

        CofMaterialBean.ListBean shareBean = mMaterialList.get(position);

        // A video material without any URL entry falls back to the non-video share path, because
        // the video path reads entry 0.
        if (type == 2 && (shareBean.getUrl_list() == null || shareBean.getUrl_list().size() == 0)) {//视频素材无视频资源时按非视频分享
            type = 0;
        }

        if (type == 2) {//视频
            bundle.putInt("id", shareBean.getId());
            bundle.putString("url", shareBean.getUrl_list().get(0).getUrl());
            bundle.putString("cover", shareBean.getUrl_list().get(0).getCover());
            bundle.putString("content", shareBean.getContent());
            bundle.putString("share_name", shareBean.getName());
            bundle.putString("share_from", "SHARE_COF");
            intent = new Intent(getActivity(), ShareVideoActivity.class);
        } else {//非视频
            // The whole bean goes to the non-video share screen as a Parcelable; the video screen
            // gets only the separate fields set above.
            bundle.putParcelable("share", shareBean);
            intent = new Intent(getActivity(), CircleOfFriendsShareActivity.class);
        }
        intent.putExtras(bundle);
        // Started for a result so that a completed share can raise the local share count.
        startActivityForResult(intent, REQ_SHARE);

    }

    /**
     * The count rises only for a REQ_SHARE result with RESULT_OK and a non-null intent while the
     * fragment is visible; it patches the item at mCurrentPosition, which must still be the shared
     * one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (!isVisible()) return;
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_SHARE) {
            CofMaterialBean.ListBean bean = mMaterialList.get(mCurrentPosition);
            bean.setShare_times(bean.getShare_times() + 1);
            mAdapter.notifyDataSetChanged();
            mUpdateCache.put(bean.getId(), bean);
        }
    }

    /**
     * Blank text is dropped before any request. The reply fields from setReply say what is being
     * answered; all zero means a top-level comment on the current material.
     */
    private void sendComment(String comment) {
        if (TextUtils.isEmpty(comment)) return;

        // The loading dialog is dismissed in doFinally, so it closes after success, a server error
        // code or a failed request alike.
        mLoadingDialog.showLoading("正在发送～");
        NetApi.getInstance().addCofComment(mMaterialList.get(mCurrentPosition).getId(), Integer.parseInt(CustomApp.shopId), mReplyId, mReplyShopId, mReplyStoreId, comment)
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
                    public void onNextWithCatchError(BaseEntity<CofCommentBean.ListBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.getCode() == 0) {
                            showMsg("已发送");
                            updateComment(entity);
                        } else {
                            showMsg("" + entity.getMessage());
                        }
                    }
                });
    }

    /**
     * The input is cleared on any code-0 reply, even when no comment data comes back and nothing
     * else changes.
     */
    private void updateComment(BaseEntity<CofCommentBean.ListBean> entity) {
        mInputDialog.clearText();
        if (entity.getData() == null) return;

        CofMaterialBean.ListBean bean = mMaterialList.get(mCurrentPosition);
        if (bean.getComments() == null) {
            bean.setComments(new ArrayList<CofCommentBean.ListBean>());
        }
        // The new comment is appended at the end and comments_num rises by one, keeping the count
        // matched to the local list.
        bean.getComments().add(entity.getData());
        bean.setComments_num(bean.getComments_num() + 1);
        mAdapter.notifyDataSetChanged();
        mUpdateCache.put(bean.getId(), bean);
        // A nonzero add_coin is forwarded as a reward event; 0 posts nothing.
        if (entity.getData().getAdd_coin() == 0) return;

        EventBus.getDefault().post(new EventTags.CofCommenReward(entity.getData().getAdd_coin()));
    }

    /**
     * The sort type is stored even while hidden; when visible, finishing any running refresh and
     * calling autoRefresh triggers onRefresh and so refresh().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterMaterialList(EventTags.FilterMaterial materialBean) {
        if (materialBean == null) return;

        mSortType = materialBean.getSortId();
        if (!isSupportVisible()) return;
        srlCofRefresh.finishRefresh();
        srlCofRefresh.autoRefresh();
    }

    /**
     * Finds the local bean with the same id and copies its counters and lists; an event for an id
     * not in this list changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMaterial(EventTags.CofMaterialRefresh materialRefresh) {
        if (!materialRefresh.isRefresh() || materialRefresh.getMaterial() == null) return;

        CofMaterialBean.ListBean materialBean = materialRefresh.getMaterial();
        CofMaterialBean.ListBean listBean = null;
        for (CofMaterialBean.ListBean bean : mMaterialList) {
            if (bean.getId() != materialBean.getId()) continue;
            listBean = bean;
            break;
        }
        if (listBean == null) return;
        updateMaterial(materialBean, listBean);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Walks the list with an iterator so flagged deletions can be removed in place; ids absent
     * from the incoming cache are skipped, others are removed or patched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMaterialList(EventTags.CofMaterialListRefresh listRefresh) {
        if (!listRefresh.isRefresh() || listRefresh.getUpdateCache() == null) return;

        SparseArray<CofMaterialBean.ListBean> listMaterial = listRefresh.getUpdateCache();
        if (listMaterial == null) return;

        Iterator<CofMaterialBean.ListBean> iterator = mMaterialList.iterator();
        while (iterator.hasNext()) {
            CofMaterialBean.ListBean bean = iterator.next();

            if (listMaterial.get(bean.getId()) == null) continue;

            if (listMaterial.get(bean.getId()).isDelete()) {
                iterator.remove();
            } else {
                updateMaterial(listMaterial.get(bean.getId()), bean);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Copies only the interaction state (collect, share, like, comment fields), not content or
     * status; the zan and comment lists are handed to the target's setters as the source holds
     * them.
     */
    private void updateMaterial(CofMaterialBean.ListBean sourceBean, CofMaterialBean.ListBean targetBean) {
        targetBean.setIs_col(sourceBean.getIs_col());
        targetBean.setCol_times(sourceBean.getCol_times());
        targetBean.setShare_times(sourceBean.getShare_times());
        targetBean.setIs_zan(sourceBean.getIs_zan());
        targetBean.setZan_times(sourceBean.getZan_times());
        targetBean.setZan_list(sourceBean.getZan_list());
        targetBean.setComments_num(sourceBean.getComments_num());
        targetBean.setComments(sourceBean.getComments());
    }

    /**
     * Ignored while hidden. The event position is reduced by one before it becomes the index into
     * mMaterialList, and the comment decides what the reply targets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toComment(EventTags.CofComment cofComment) {
        if (!isSupportVisible()) return;

        if (cofComment != null) {
            mCurrentPosition = cofComment.getPosition() - 1;
            setReply(cofComment.getComment());
        }
    }

    /**
     * A null bean starts a top-level comment and zeroes the reply fields. A comment posted by this
     * shop (its user_shop_id equal to CustomApp.shopId as text) opens the delete menu instead of a
     * reply box; any other comment fills the reply fields and hint.
     */
    private void setReply(CofCommentBean.ListBean bean) {
        if (bean != null) {
            if (String.valueOf(bean.getUser_shop_id()).equals(CustomApp.shopId)) {
                showOperating("del", bean);
                return;
            }
            mReplyName = bean.getUser_name();
            mReplyId = bean.getId();
            mReplyShopId = bean.getUser_shop_id();
            mReplyStoreId = bean.getUser_store_id();
            mInputDialog.setHint(String.format("回复：%s", mReplyName));
        } else {
            mReplyName = null;
            mReplyId = 0;
            mReplyShopId = 0;
            mReplyStoreId = 0;
            mInputDialog.setHint("评论一下");
        }
        // Reached only for replies and top-level comments; the delete branch returns before the
        // box opens.
        commentStatus(true);
    }

    /**
     * Works in two steps: "del" shows a one-item menu whose selection calls this again with
     * "isDel", which shows the confirmation and then deletes. Any other action shows an empty
     * builder.
     */
    private void showOperating(String action, final CofCommentBean.ListBean commentBean) {
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(_mActivity);
        switch (action) {
            case "del":
                builder.items("删除").itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        CircleOfFriendsCollectionFragment.this.showOperating("isDel", commentBean);
                    }
                });
                break;

            case "isDel":
                // The comment text is shortened by DefaultUtil.getMaxLengthText with a limit of 8
                // before being quoted in the prompt.
                String tip = "是否确认删除\"" + DefaultUtil.getMaxLengthText(commentBean.getContent(), 8) + "\"这条评论？";
                builder.title("温馨提示")
                        .content(tip)
                        .positiveText("删除")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                delComment(commentBean);
                            }
                        });
                break;

        }
        builder.show();
    }

    /**
     * On success the current material's comments are reloaded from the server instead of being
     * removed locally, so the count and list come back as the server has them.
     */
    private void delComment(CofCommentBean.ListBean commentBean) {
        int commentId = commentBean.getId();
        mLoadingDialog.showLoading("删除中...");
        NetApi.getInstance().delCofComment(commentId)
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
                .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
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
     * Reads mCurrentPosition when the response arrives, so it assumes the current item has not
     * changed since the delete began.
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
                            // A reply missing its data, list or pager leaves the bean unchanged.
                            if (baseEntity.getData() == null || baseEntity.getData().getList() == null || baseEntity.getData().getPager() == null)
                                return;
                            CofMaterialBean.ListBean bean = mMaterialList.get(mCurrentPosition);
                            bean.setComments(baseEntity.getData().getList());
                            // The total comes from the pager count, not from the size of the
                            // returned list, which may hold fewer comments than the total.
                            bean.setComments_num(baseEntity.getData().getPager().getCount());
                            mAdapter.notifyDataSetChanged();
                            mUpdateCache.put(bean.getId(), bean);
                        }
                    }
                });
    }

    /**
     * Only status 2 materials open the detail screen. If the comment box is open, the tap just
     * closes it and nothing opens.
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
     * 搜索素材
     *
     * @param keywords 关键字
     */
    public void searchMaterial(String keywords) {
        mKeywords = keywords;
        // The keyword is kept even when hidden; the list reloads only when the fragment is
        // visible.
        if (!isSupportVisible()) return;
        refresh();
    }

    /**
     * 随机排序素材
     *
     * @param time 时间戳
     */
    public void randomMaterial(long time) {
        mTime = time;
        // Sort type 3 is set together with the time value.
        mSortType = 3;
        if (!isSupportVisible()) return;
        refresh();
    }

    /**
     * 根据标签ID过滤素材
     *
     * @param categoryId 素材分类
     */
    public void changeCategory(int categoryId) {
        // Negative ids are ignored. Item tags are shown only under the "全部" tab (id 0), and the id
        // is stored before the visibility check.
        if (categoryId < 0) return;
        mAdapter.setShowTag(categoryId == 0);
        mCategoryId = categoryId;
        if (!isSupportVisible()) return;
        refresh();
    }

    /**
     * recyclerView回到顶部
     */
    public void toTop() {
        // Does nothing when the list has no attached children, for example before the first page
        // arrives.
        if (rvCofMaterial != null && rvCofMaterial.getChildCount() > 0) {
            rvCofMaterial.smoothScrollToPosition(0);
        }
    }

    /**
     * Resets to page 1 and empties the list before fetching, so the new first page replaces the
     * old content instead of adding to it; the to-top button is hidden because the list is back at
     * the top.
     */
    private void refresh() {
        mCurrentPage = 1;
        mMaterialList.clear();
        mAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventTags.FabToTopStatus(false));
        getMaterialList();
    }

    /**
     * A null or empty category list leaves the current tabs unchanged; otherwise the tabs are
     * rebuilt with id 0 first. The material adapter is notified too, because the tabs sit in its
     * header.
     */
    private void initCategory(List<CofMaterialBean.HeaderBean> categoryList) {
        if (categoryList == null || categoryList.size() == 0) return;

        mTabList.clear();
        mTabList.add(new CofFilterBean("全部", 0));
        for (CofMaterialBean.HeaderBean bean : categoryList) {
            CofFilterBean category = new CofFilterBean();
            category.setId(bean.getId());
            category.setName(bean.getName());
            mTabList.add(category);
        }

        mAdapterCategory.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Closes an open comment box before loading, so a reload never leaves the box pointing at an
     * item that may move.
     */
    private void getMaterialList() {
        if (mInputDialog != null && mInputDialog.isShowing()) {
            commentStatus(false);
        }
        getCollection();
    }

    private void getCollection() {
        // Requests with the current category, the shop id, 0 and mCurrentPage. doFinally ends both
        // the load-more and refresh states whichever gesture started the request, including on
        // error.
        NetApi.getInstance().getCofCollectionList(mCategoryId, Integer.parseInt(CustomApp.shopId), 0, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlCofRefresh.finishLoadMore();
                        srlCofRefresh.finishRefresh();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<CofMaterialBean>>(mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CofMaterialBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A nonzero code leaves the list, tabs and paging state unchanged; the
                        // refresh still stops through doFinally.
                        if (baseEntity.getCode() != 0) return;

                        initCategory(baseEntity.getData().getHead());
                        showMaterial(baseEntity.getData().getList(), baseEntity.getData().getPager());
                    }
                });
    }

    /**
     * An empty or null page returns early and leaves isHaveMoreData and mCurrentPage unchanged.
     */
    private void showMaterial(List<CofMaterialBean.ListBean> listMaterial, CofMaterialBean.PagerBean pager) {
        if (listMaterial == null || listMaterial.size() == 0) return;

        int start = mMaterialList.size();
        mMaterialList.addAll(listMaterial);

        // mCurrentPage moves to the next page only while more remain. For example currentPage 2 of
        // 3 sets mCurrentPage to 3 and keeps load-more open; currentPage 3 of 3 ends paging.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            isHaveMoreData = false;
        } else {
            isHaveMoreData = true;
            srlCofRefresh.resetNoMoreData();
            mCurrentPage = pager.getCurrentPage() + 1;
        }
        // New rows are reported after the header; with one header and 10 earlier items, 20 new
        // items are inserted from adapter position 11.
        mAdapter.notifyItemRangeInserted(start + mAdapter.getHeaderLayoutCount(), listMaterial.size());
    }

    /**
     * Loads the shop avatar as a circle-cropped bitmap into the comment box; it is skipped if the
     * box does not exist when the image is ready.
     */
    private void showUserAvatar() {
        GlideApp.with(mActivity)
                .asBitmap()
                .load(CustomApp.avatar)
                .circleCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (mInputDialog == null) return;
                        mInputDialog.setAvatar(resource);
                    }
                });
    }

    /**
     * Besides showing or hiding the box, this posts the other FAB state as the opposite of show.
     * The to-top button is allowed only when the box is hidden and the first visible position is
     * past 2.
     */
    private void commentStatus(boolean show) {
        if (show) mInputDialog.show();
        else mInputDialog.dismiss();

        EventBus.getDefault().post(new EventTags.CofFabStatus(!show));
        LinearLayoutManager manager = (LinearLayoutManager) rvCofMaterial.getLayoutManager();
        EventBus.getDefault().post(new EventTags.FabToTopStatus(!show && manager.findFirstVisibleItemPosition() > 2));
    }

    /**
     * Closes the comment box before pausing so it is not left open over another screen.
     */
    @Override
    public void onPause() {
        commentStatus(false);
        super.onPause();
    }

    /**
     * Posts the cache only when something changed, then unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUpdateCache != null && mUpdateCache.size() > 0) {
            EventBus.getDefault().post(new EventTags.CofMaterialListRefresh(true, mUpdateCache));
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Confirming opens the certification screen; cancelling only closes the dialog.
     */
    private void showAuthenticationDialog() {
        new MaterialDialog.Builder(mActivity)
                .title("温馨提示")
                .content("该功能仅认证店铺可用，是否立即认证？")
                .negativeText("取消")
                .positiveText("立即认证")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ActivityJump.JumpWithActivityName(mActivity, CertificationActivity.class, "CertificationActivity");
                    }
                }).show();
    }

}
