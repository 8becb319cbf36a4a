/*
 * Shows one circle material (author, text, pictures or video, linked articles, topic tag) as the
 * header of a paged comment list with a grid of likes. From this page the user can comment, reply,
 * delete their own comments, collect, like and share. initData either takes the material from the
 * launching intent or fetches it by id; initMaterial then fills the header and starts the like and
 * comment requests. onViewClicked ignores every button except back and the comment bar until the
 * material is loaded. Comment, like, collect and share results change mMaterial in place and set
 * mIsChangeMaterial, which onDestroy uses to post the updated material on EventBus.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.calritia.snailshop.bean.CofCommentBean;
import com.calritia.snailshop.bean.CofMaterialBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.MaxTextLengthFilter;
import com.calritia.snailshop.utils.SoftKeyboardStateHelper;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.CofCommentAdapter;
import com.calritia.snailshop.view.adapter.CofZanAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.ExpandTextView;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.TopTipPopup;
import com.calritia.snailshop.view.customview.TrillCommentInputDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.GlideApp;
import com.snail.link.router.RouterManager;
import com.snail.shop.common.util.AnalysisHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子 - 素材评论
 */

public class CofCommentDetailActivity extends BaseNewActivity implements SoftKeyboardStateHelper.SoftKeyboardStateListener {
    /**
     * Request code for both share screens. onActivityResult counts a share only when this code
     * comes back with RESULT_OK and non-null data.
     */
    private int REQ_SHARE = 1;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.iv_cof_cd_avatar)
    ImageView ivCofCdComment;
    @BindView(R.id.iv_cof_cd_comment_col)
    ImageView ivCofCdCommentCol;
    @BindView(R.id.iv_cof_cd_comment_zan)
    ImageView ivCofCdCommentZan;
    @BindView(R.id.iv_cof_cd_comment_share)
    ImageView ivCofCdCommentShare;
    @BindView(R.id.iv_cof_cd_comment_more)
    ImageView ivCofCdCommentMore;
    @BindView(R.id.ed_cof_cd_comment)
    TextView edCofCdComment;
    @BindView(R.id.group_cof_cd_comment_more)
    Group groupCofCdCommentMore;
    @BindView(R.id.ll_cof_cd_comment)
    LinearLayout llCofCdComment;
    @BindView(R.id.rv_cof_cd_comments)
    RecyclerView rvCofCdComments;
    @BindView(R.id.srl_cof_cd_refresh)
    SmartRefreshLayout srlCofCdRefresh;

    private Header mHeader;             // 头部视图
    private CofCommentAdapter mAdapter;             // 评论适配器
    private List<CofCommentBean.ListBean> mComments;    // 评论列表
    private CofZanAdapter mZanAdapter;              // 点赞适配器
    private List<CofMaterialBean.ListBean.ZanListBean> mZans;   // 点赞列表

    private CofMaterialBean.ListBean mMaterial;     // 圈子素材信息
    /**
     * Id used by getMaterial when no material object was passed in. When a material was passed,
     * initData replaces this with the material's own id.
     */
    private int mMaterialId;

    private TrillCommentInputDialog mInputDialog;   // 回复弹框
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    /**
     * These reply fields are all null or 0 for a top-level comment; sendComment passes them to the
     * server unchanged either way.
     */
    private String mReplyName;                      // 回复人昵称
    private int mReplyId;                           // 回复人id
    private int mReplyShopId;                       // 回复人shopId
    private int mReplyStoreId;                      // 回复人门店id

    /**
     * True while the extra action group is visible; changeMoreStatus flips it and keeps the icon
     * and group in step with it.
     */
    private boolean mIsOpenMore;
    private TopTipPopup mSnailCoinPopup;        // 蜗牛币提示弹框
    /**
     * Set after requests that may change the material and after a counted share; onDestroy posts
     * the material only when this is true.
     */
    private boolean mIsChangeMaterial;

    /**
     * Next page getComment will request. Pull-to-refresh resets it to 1, and showComment advances
     * it while more pages remain.
     */
    private int mCurrentPage = 1;
    /**
     * Position of the last tapped comment. showOperating and delComment both index mComments with
     * it, both to read the comment and to remove it.
     */
    private int mCurrentPosition;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cof_comment_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters. initRecycler creates mHeader, initEvent then wires listeners onto its
        // views, and initData may call initMaterial, which fills the header and the adapters
        // created earlier.
        super.init(savedInstanceState);

        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("素材详情");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));

        // This is the loading dialog that the send, delete and comment-load requests below show
        // and dismiss.
        mLoadingDialog = new LoadingDialog(this);
        softKeyboardStateHelper = new SoftKeyboardStateHelper(this);
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);
        // The send callback hides the input dialog before the request goes out, so the page is
        // visible again while the comment is being sent.
        mInputDialog = new TrillCommentInputDialog(this, new TrillCommentInputDialog.OnSendCommentListener() {
            @Override
            public void send(String text) {
                commentStatus(false);
                sendComment(text);
            }
        });
    }

    private void initRecycler() {
        mComments = new ArrayList<>();
        mAdapter = new CofCommentAdapter(mComments);
        rvCofCdComments.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvCofCdComments);
        mAdapter.openLoadAnimation();
        // The header is inflated without a parent and added as the adapter's header view, so the
        // material sits above the comments and scrolls with them.
        View viewHeader = LayoutInflater.from(this).inflate(R.layout.header_circle_of_friends_comment, null);
        mHeader = new Header(viewHeader);
        mAdapter.addHeaderView(viewHeader);
        initZanRecycler();
    }

    private void initZanRecycler() {
        mZans = new ArrayList<>();
        mZanAdapter = new CofZanAdapter(mZans);
        // The like avatars are laid out eight per row, with white spacing of 8 dp between cells.
        mHeader.rvCofCommentZan.setLayoutManager(new GridLayoutManager(this, 8));
        mHeader.rvCofCommentZan.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(this, 8), Color.WHITE));
        mZanAdapter.bindToRecyclerView(mHeader.rvCofCommentZan);
    }

    private void initEvent() {
        // 初始化刷新控件
        srlCofCdRefresh.setEnableAutoLoadMore(false);
        srlCofCdRefresh.setEnableLoadMoreWhenContentNotFull(false);
        srlCofCdRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes showComment clear the old comments before adding the
                // fresh page.
                mCurrentPage = 1;
                getComment();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps mCurrentPage as it is, because showComment already moved it one
                // past the last page received.
                getComment();
            }
        });

        // MaxTextLengthFilter limits the comment bar's text to 100.
        edCofCdComment.setFilters(new InputFilter[]{new MaxTextLengthFilter(100)});

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentPosition = position;
                // CustomApp.shopId is a string, so the comment's shop id is turned into a string
                // before comparing. A match means the comment is the user's own, and tapping it
                // offers deletion. Any other comment starts a reply to its author instead.
                if (String.valueOf(mComments.get(position).getUser_shop_id()).equals(CustomApp.shopId)) {
                    showOperating("del");
                } else {
                    setReply(mComments.get(position));
                }
            }
        });
        mZanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the "more" cell reacts. It flips the adapter between showing part of the
                // likes and showing all of them, then redraws the whole grid.
                if (view.getId() == R.id.tv_item_cof_zan_more) {
                    mZanAdapter.setmIsShowAll(!mZanAdapter.ismIsShowAll());
                    mZanAdapter.notifyDataSetChanged();
                }
            }
        });
        mHeader.llCofCommentArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The article row opens the first linked article of kind 2 or 3.
                toShowArticle(mMaterial.getArticle_list(), false);
            }
        });
        mHeader.llCofCommentWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The word row opens the first linked article of kind 1.
                toShowArticle(mMaterial.getArticle_list(), true);
            }
        });
        mHeader.tvCofCommentTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toMaterialCategory();
            }
        });
        mHeader.ivCofCommentImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cover only responds for video materials (type 2); for any other type the tap
                // does nothing.
                if (mMaterial.getType() != 2) {
                    return;
                }
                toPriviewVideo(mMaterial.getUrl_list());
            }
        });
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // A passed material takes priority and its id overrides material_id. Without one, the
        // material is fetched by material_id, which is 0 when the extra is absent.
        if (bundle != null) {
            mMaterial = bundle.getParcelable("material");
            mMaterialId = bundle.getInt("material_id", 0);
        }

        if (mMaterial != null) {
            mMaterialId = mMaterial.getId();
            initMaterial(mMaterial);
        } else {
            getMaterial();
        }
    }

    /**
     * 去预览视频
     */
    private void toPriviewVideo(List<CofMaterialBean.ListBean.UrlListBean> urlList) {
        // Only the first URL is played; a null or empty list does nothing.
        if (urlList == null || urlList.size() == 0) {
            return;
        }
        RouterManager.toSimpleVideo(urlList.get(0).getUrl());
    }

    /**
     * 展示删除评论操作
     */
    private void showOperating(String operating) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // "del" shows a one-item list, and picking its item calls this method again with "isDel".
        // "isDel" asks for confirmation, quoting the comment text shortened by
        // DefaultUtil.getMaxLengthText with a limit of 8, and calls delComment on confirm.
        switch (operating) {
            case "del":
                builder.items(new CharSequence[]{"删除"})
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                showOperating("isDel");
                            }
                        });
                break;
            case "isDel":
                builder.title("温馨提示")
                        .content("是否确认删除\"" + DefaultUtil.getMaxLengthText(mComments.get(mCurrentPosition).getContent(), 8) + "\"这条评论？")
                        .positiveText("删除")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                delComment();
                            }
                        });
                break;
        }
        builder.show();
    }

    /**
     * 设置回复信息
     */
    private void setReply(CofCommentBean.ListBean bean) {
        // A bean turns the next comment into a reply to its author and puts that name in the hint.
        // null resets all reply fields, so the next comment is top-level. Either way the input
        // dialog opens.
        if (bean != null) {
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
        commentStatus(true);
    }

    @OnClick({R.id.title_left, R.id.ed_cof_cd_comment, R.id.iv_cof_cd_comment_col, R.id.iv_cof_cd_comment_zan, R.id.iv_cof_cd_comment_share, R.id.iv_cof_cd_comment_more})
    public void onViewClicked(View view) {
        // Until the material is loaded, only back and the comment bar respond, because every other
        // button reads mMaterial.
        if (mMaterial == null && view.getId() != R.id.title_left && view.getId() != R.id.ed_cof_cd_comment) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.ed_cof_cd_comment:
                // 展示输入框
                setReply(null);
                break;
            case R.id.iv_cof_cd_comment_col:
                // 收藏
                collection(ivCofCdCommentCol);
                break;
            case R.id.iv_cof_cd_comment_zan:
                // 点赞
                thumbsUp(ivCofCdCommentZan);
                break;
            case R.id.iv_cof_cd_comment_share:
                // 分享
                toShare(mMaterial.getType(), mMaterial.getStatus());
                break;
            case R.id.iv_cof_cd_comment_more:
                changeMoreStatus();
                break;
        }
    }

    /**
     * 发送评论
     */
    private void sendComment(String msg) {
        // Nothing is sent for empty text or when no material is loaded. The reply ids stay 0
        // unless setReply was given a comment.
        if (TextUtils.isEmpty(msg) || mMaterial == null) {
            return;
        }
        mLoadingDialog.showLoading("正在发送～");
        // CustomApp.shopId is parsed to an int here, so a value that is not a number throws before
        // any request is made.
        NetApi.getInstance().addCofComment(mMaterial.getId(), Integer.parseInt(CustomApp.shopId), mReplyId, mReplyShopId, mReplyStoreId, msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismissLoadingSoon("");
                        commentStatus(false);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<CofCommentBean.ListBean>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CofCommentBean.ListBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("发送失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<CofCommentBean.ListBean> response) {
                        super.onNextWithCatchError(response);
                        // Code 0 means the server accepted the comment; any other code shows the
                        // server's message instead.
                        if (response.getCode() == 0) {
                            showMsg("已发送");
                            mInputDialog.clearText();
                            // 更新评论数
                            mIsChangeMaterial = true;
                            // The comment count is raised locally rather than reloaded; for
                            // example, 4 comments become "评论（5）".
                            mMaterial.setComments_num(mMaterial.getComments_num() + 1);
                            mHeader.tvCofCommentCount.setText(String.format("评论（%s）", mMaterial.getComments_num()));

                            // 加入评论列表
                            if (response.getData() == null) {
                                return;
                            }
                            // The new comment is appended to the end of the loaded list rather
                            // than placed by date.
                            mComments.add(response.getData());
                            mAdapter.notifyDataSetChanged();

                            // 展示提示弹框
                            if (response.getData().getAdd_coin() == 0) {
                                return;
                            }
                            if (mSnailCoinPopup == null) {
                                mSnailCoinPopup = new TopTipPopup(CofCommentDetailActivity.this);
                            }
                            mSnailCoinPopup.showSnailCoinTip(rlIncludeTitle, response.getData().getAdd_coin());
                        } else {
                            showMsg(response.getMessage() + "");
                        }
                    }
                });
    }

    /**
     * 删除评论
     */
    private void delComment() {
        // The comment is found by mCurrentPosition here, and on success the same position is
        // removed, so the list must not change between the tap and the response.
        int commentId = mComments.get(mCurrentPosition).getId();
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
                .compose(RxLifecycleUtils.<BaseEntity>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("删除失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity response) {
                        super.onNextWithCatchError(response);
                        // On code 0 the comment count drops by one and the row is removed locally;
                        // any other code or an error leaves the list as it is.
                        if (response.getCode() == 0) {
                            // 更新评论数
                            mIsChangeMaterial = true;
                            mMaterial.setComments_num(mMaterial.getComments_num() - 1);
                            mHeader.tvCofCommentCount.setText(String.format("评论（%s）", mMaterial.getComments_num()));

                            showMsg("删除成功");
                            mComments.remove(mCurrentPosition);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showMsg("删除失败");
                        }
                    }
                });
    }

    /**
     * 展开、关闭操作（更多）
     */
    private void changeMoreStatus() {
        // A click is logged only when the group is being opened, not when it closes.
        if (!mIsOpenMore) {
            AnalysisHelper.with(this).click("material_click", "更多",
                    new Pair<>("material_id", mMaterial.getId()),
                    new Pair<>("material_detail", "是"));
        }
        mIsOpenMore = !mIsOpenMore;
        ivCofCdCommentMore.setImageResource(mIsOpenMore ? R.drawable.cof_detail_cancel : R.drawable.cof_detail_more);
        groupCofCdCommentMore.setVisibility(!mIsOpenMore ? View.GONE : View.VISIBLE);
    }

    /**
     * 收藏
     */
    private void collection(final View view) {
        // The button stays disabled until a response or an error arrives, so a second tap cannot
        // start another request while this one is running.
        view.setEnabled(false);
        // -1 removes an existing collection (is_col 1), and 1 adds one. For example, is_col 0
        // gives 1: on success is_col becomes 1, col_times rises by one and the collected icon
        // shows.
        final int colState = mMaterial.getIs_col() == 1 ? -1 : 1;
        AnalysisHelper.with(this).click("material_click", colState > 0 ? "收藏" : "取消收藏",
                new Pair<>("material_id", mMaterial.getId()),
                new Pair<>("material_detail", "是"));
        NetApi.getInstance().setCofCollection(Integer.parseInt(CustomApp.shopId), colState, Collections.singletonList(mMaterial.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity response) {
                        super.onNextWithCatchError(response);
                        // The material is marked as changed on any response, but its collect state
                        // and count only update when the code is 0.
                        mIsChangeMaterial = true;
                        view.setEnabled(true);
                        if (response.getCode() == 0) {
                            mMaterial.setIs_col(colState);
                            mMaterial.setCol_times(colState == 1 ? mMaterial.getCol_times() + 1 : mMaterial.getCol_times() - 1);
                            ivCofCdCommentCol.setImageResource(mMaterial.getIs_col() == 1 ? R.drawable.cof_detail_col : R.drawable.cof_detail_col_un);

                            showMsg(colState == 1 ? "收藏成功" : "取消收藏");
                        }
                    }
                });
    }

    /**
     * 点赞
     */
    private void thumbsUp(final View view) {
        view.setEnabled(false);
        // Same toggle as collection: -1 unlikes when is_zan is 1, otherwise 1 likes. On code 0,
        // the server's like entry for the user goes to updateMaterialZan.
        final int colState = mMaterial.getIs_zan() == 1 ? -1 : 1;
        AnalysisHelper.with(this).click("material_click", colState > 0 ? "点赞" : "取消点赞",
                new Pair<>("material_id", mMaterial.getId()),
                new Pair<>("material_detail", "是"));
        NetApi.getInstance().updateMaterialZan(Integer.parseInt(CustomApp.shopId), colState, Collections.singletonList(mMaterial.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<CofMaterialBean.ListBean.ZanListBean>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CofMaterialBean.ListBean.ZanListBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<CofMaterialBean.ListBean.ZanListBean> response) {
                        super.onNextWithCatchError(response);
                        mIsChangeMaterial = true;
                        view.setEnabled(true);
                        if (response.getCode() == 0) {
                            updateMaterialZan(response.getData(), colState);
                        }
                    }
                });
    }

    /**
     * 更新圈子素材点赞信息
     *
     * @param zan 自己点赞信息
     */
    private void updateMaterialZan(CofMaterialBean.ListBean.ZanListBean zan, int colState) {
        // After initMaterial, mMaterial.getZan_list() is the same list as mZans, so these edits
        // change the like grid directly. The code treats a last entry with user_id 0 as the marker
        // that showZans appends when there are more than 16 likes.
        mMaterial.setIs_zan(colState);
        if (colState != 1) {
            // On an unlike, only the first entry whose user_id matches the returned entry is
            // removed.
            Iterator<CofMaterialBean.ListBean.ZanListBean> iterator = mMaterial.getZan_list().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getUser_id() == zan.getUser_id()) {
                    iterator.remove();
                    break;
                }
            }
            // An unlike that leaves 17 entries ending in the marker means 16 real likes remain.
            // For example, 17 likes plus the marker is 18 entries, and removing one leaves 17, so
            // the marker is dropped and "more" is turned off.
            if (mMaterial.getZan_list().size() == 17 && mMaterial.getZan_list().get(mMaterial.getZan_list().size() - 1).getUser_id() == 0) {
                mZanAdapter.setmIsHaveMore(false);
                mMaterial.getZan_list().remove(mMaterial.getZan_list().size() - 1);
            }
            // 更新点赞数量
            mMaterial.setZan_times(mMaterial.getZan_times() - 1);
            showMsg("取消点赞");
        } else {
            mMaterial.getZan_list().add(0, zan);
            // A like that grows the list past 16 with a real last entry means it just went from 16
            // to 17 likes, so the marker is appended. A list that already ends in the marker is
            // left as it is.
            if (mMaterial.getZan_list().size() > 16 && mMaterial.getZan_list().get(mMaterial.getZan_list().size() - 1).getUser_id() != 0) {
                mZanAdapter.setmIsHaveMore(true);
                mMaterial.getZan_list().add(new CofMaterialBean.ListBean.ZanListBean());
            }
            // 更新点赞数量
            mMaterial.setZan_times(mMaterial.getZan_times() + 1);
            showMsg("点赞成功");
        }
        mHeader.tvCofCommentZanCount.setText(String.format("已赞（%s）", mMaterial.getZan_times()));
        mZanAdapter.notifyDataSetChanged();
        ivCofCdCommentZan.setImageResource(mMaterial.getIs_zan() == 1 ? R.drawable.cof_detail_zan : R.drawable.cof_detail_zan_un);
    }

    /**
     * 跳转到分享页面
     */
    private void toShare(int type, int status) {
        // Any status other than 2 shows a toast and stops.
        if (status != 2) {
            ToastUtils.showToast("该素材暂未通过审核，无法转发!");
            return;
        }
        Bundle bundle = new Bundle();
        Intent intent;
        CofMaterialBean.ListBean material = mMaterial;
        AnalysisHelper.with(this).click("material_click", "转发",
                new Pair<>("material_id", material.getId()),
                new Pair<>("material_detail", "是"));
        // A video material without URLs is shared through the picture-and-text screen instead.
        if (type == 2 && (material.getUrl_list() == null || material.getUrl_list().size() == 0)) {
            type = 0;
        }
        // A video passes its first URL, cover, text and name to ShareVideoActivity. Anything else
        // passes the whole material to CircleOfFriendsShareActivity. In both cases the result
        // comes back under REQ_SHARE.
        if (type == 2) {
            // 视频类型
            bundle.putInt("id", material.getId());
            bundle.putString("url", material.getUrl_list().get(0).getUrl());
            bundle.putString("cover", material.getUrl_list().get(0).getCover());
            bundle.putString("content", material.getContent());
            bundle.putString("share_name", material.getName());
            bundle.putString("share_from", "SHARE_COF"); // 标记分享的来源
            intent = new Intent(this, ShareVideoActivity.class);
        } else {
            // 图文
            bundle.putParcelable("share", material);
            intent = new Intent(this, CircleOfFriendsShareActivity.class);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_SHARE);
    }

    /**
     * 文章预览
     */
    private void toShowArticle(List<CofMaterialBean.ListBean.ArticleListBean> list, boolean isWord) {
        CofMaterialBean.ListBean.ArticleListBean bean = null;
        // Takes the first article of kind 1 for the word row, or the first of kind 2 or 3
        // otherwise; if none matches, nothing happens.
        for (CofMaterialBean.ListBean.ArticleListBean articleListBean : list) {
            if (isWord && articleListBean.getKind() == 1) {
                bean = articleListBean;
                break;
            } else if (!isWord && (articleListBean.getKind() == 2 || articleListBean.getKind() == 3)) {
                bean = articleListBean;
                break;
            }
        }
        if (bean == null) {
            return;
        }
        // 跳转到详情页面
        CofArticleActivity.newInstance(this, bean.getKind(), bean.getKind() == 2 ? bean.getContent() : bean.getUrl(), bean.getTitle());
    }

    /**
     * 跳转到素材分类
     */
    private void toMaterialCategory() {
        // Logs the topic click, then opens the category screen with the material's sort id and
        // sort name.
        AnalysisHelper.with(this).click("material_click", "动态内话题",
                new Pair<>("material_id", mMaterial.getId()),
                new Pair<>("material_topic_id", mMaterial.getSort_id()),
                new Pair<>("material_topic_name", mMaterial.getSort_name()));
        Intent intent = new Intent(this, CircleOfFriendsCategoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", mMaterial.getSort_id());
        bundle.putString("category_name", mMaterial.getSort_name());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Loads the full like list. On an error response or null data, the current grid is kept as it
     * is.
     */
    private void getZan() {
        NetApi.getInstance().getMaterialZanList(mMaterial.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<List<CofMaterialBean.ListBean.ZanListBean>>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<CofMaterialBean.ListBean.ZanListBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<CofMaterialBean.ListBean.ZanListBean>> response) {
                        super.onNextWithCatchError(response);
                        if (response.isError()) {
                            return;
                        }
                        if (response.getData() == null) {
                            return;
                        }
                        showZans(response.getData());
                    }
                });
    }

    private void showZans(List<CofMaterialBean.ListBean.ZanListBean> list) {
        // The adapter is told whether there are more than 16 likes, and in that case a blank entry
        // is added as the last cell; for example, 20 likes become 21 entries.
        mZanAdapter.setmIsHaveMore(list.size() > 16);
        if (list.size() > 16) {
            list.add(new CofMaterialBean.ListBean.ZanListBean());
        }
        // mZans is cleared and refilled rather than replaced, because the adapter and mMaterial
        // were both given this same list.
        mZans.clear();
        mZans.addAll(list);
        mZanAdapter.notifyDataSetChanged();
    }

    private void getComment() {
        // Requests 15 comments for mCurrentPage. The finally step ends both the refresh and
        // load-more indicators and the loading dialog opened by initMaterial, whatever the
        // outcome.
        NetApi.getInstance().getCofComment(mMaterial.getId(), mCurrentPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlCofCdRefresh.finishRefresh();
                        srlCofCdRefresh.finishLoadMore();
                        mLoadingDialog.dismissLoadingSoon("");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<CofCommentBean>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CofCommentBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CofCommentBean> response) {
                        super.onNextWithCatchError(response);
                        // A non-zero code or null data leaves the list untouched; only the
                        // indicators are stopped by doFinally.
                        if (response.getCode() != 0) {
                            return;
                        }
                        if (response.getData() == null) {
                            return;
                        }
                        showComment(response.getData().getList(), response.getData().getPager());
                    }
                });
    }

    private void showComment(List<CofCommentBean.ListBean> list, CofCommentBean.PagerBean pager) {
        // 刷新数据
        if (mCurrentPage == 1) {
            mComments.clear();
        }
        // For example, page 2 of 3 sets mCurrentPage to 3 and keeps load-more open. Page 3 of 3
        // leaves mCurrentPage as it is and shows the no-more-data state.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlCofCdRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getCurrentPage() + 1;
            srlCofCdRefresh.resetNoMoreData();
        }
        if (list != null && list.size() > 0) {
            mComments.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initMaterial(CofMaterialBean.ListBean bean) {
        // Fills the header from bean, then links mMaterial's comment and like lists to mComments
        // and mZans. Later list changes on this page therefore also reach the material posted in
        // onDestroy.
        AnalysisHelper.with(this).click("material_click", "查看详情", new Pair<>("material_id", bean.getId()));
        GlideApp.with(CofCommentDetailActivity.this)
                .asBitmap()
                .load(bean.getLogo())
                .circleCrop()
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default)
                .into(CircleBitmapTarget.crate(mHeader.ivCofCommentAvatar));
        mHeader.tvCofCommentName.setText(DefaultUtil.getString(bean.getName()));
        mHeader.tvCofCommentDate.setText(DataUtils.getShortTime(bean.getCreated()));

        // 可展开的正文，记录展开状态
        mHeader.etvCofCommentContent.setExpand(bean.isShowAll());
        // The expanded state is read from the bean and written back through the listener, so the
        // bean carries it.
        mHeader.etvCofCommentContent.setText("" + bean.getContent());
        mHeader.etvCofCommentContent.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
            @Override
            public void statusChange(boolean isExpand) {
                bean.setShowAll(isExpand);
            }
        });

        ivCofCdCommentCol.setImageResource(bean.getIs_col() == 1 ? R.drawable.cof_detail_col : R.drawable.cof_detail_col_un);
        ivCofCdCommentZan.setImageResource(bean.getIs_zan() == 1 ? R.drawable.cof_detail_zan : R.drawable.cof_detail_zan_un);
        mHeader.tvCofCommentZanCount.setText(String.format("已赞（%s）", bean.getZan_times()));
        mHeader.tvCofCommentCount.setText(String.format("评论（%s）", bean.getComments_num()));
        // The plus badge shows only when is_vip is 1.
        mHeader.ivCofCommentPlus.setVisibility(bean.getIs_vip() == 1 ? View.VISIBLE : View.GONE);
        mHeader.tvCofCommentTag.setText(String.format("#%s#", bean.getSort_name()));
        showArticle(bean.getArticle_list());
        showPicture(bean, mHeader.rvCofCommentPic);
        showVideo(bean);

        mLoadingDialog.showLoading("加载中...");
        // mLoadingDialog is shown before both requests start; getComment's finally step is the one
        // that dismisses it.
        mMaterial.setComments(mComments);
        mMaterial.setZan_list(mZans);
        getZan();
        getComment();
        // 展示用户头像
        showUserAvatar();
    }

    private void showArticle(List<CofMaterialBean.ListBean.ArticleListBean> list) {
        // Both article rows are hidden first, then each article shows the row for its kind. A
        // later article of the same kind overwrites the title set by an earlier one.
        mHeader.llCofCommentArticle.setVisibility(View.GONE);
        mHeader.llCofCommentWord.setVisibility(View.GONE);
        if (list == null || list.size() == 0) {
            return;
        }

        for (CofMaterialBean.ListBean.ArticleListBean articleBean : list) {
            switch (articleBean.getKind()) {
                case 1:
                    mHeader.llCofCommentWord.setVisibility(View.VISIBLE);
                    mHeader.tvCofCommentWord.setText(DefaultUtil.getString(articleBean.getTitle()));
                    break;
                case 2:
                case 3:
                    mHeader.llCofCommentArticle.setVisibility(View.VISIBLE);
                    mHeader.tvCofCommentArticle.setText(DefaultUtil.getString(articleBean.getTitle()));
                    break;
            }
        }
    }

    private void showPicture(CofMaterialBean.ListBean bean, RecyclerView rvCofCommentPic) {
        // Only type 1 materials with at least one picture show the grid; every other case hides
        // it.
        if (bean.getType() != 1 || bean.getPictures() == null || bean.getPictures().size() <= 0) {
            rvCofCommentPic.setVisibility(View.GONE);
            return;
        }
        rvCofCommentPic.setVisibility(View.VISIBLE);
        int size = bean.getPictures().size();
        // 屏蔽 item 变换动画
        ((SimpleItemAnimator) rvCofCommentPic.getItemAnimator()).setSupportsChangeAnimations(false);
        GridPicAdapter adapter = new GridPicAdapter(bean.getPictures());
        adapter.setmIsNeedAuthentication(true);
        // A single picture takes one full-width column, while two or more are laid out three per
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, size == 1 ? 1 : 3);
        layoutManager.setInitialPrefetchItemCount(size);
        // The divider is added only when none exists, so calling this again does not stack the
        // spacing.
        if (rvCofCommentPic.getItemDecorationCount() < 1) {
            rvCofCommentPic.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(mContext, 10), Color.WHITE));
        }
        rvCofCommentPic.setHasFixedSize(true);
        rvCofCommentPic.setNestedScrollingEnabled(false);
        rvCofCommentPic.setLayoutManager(layoutManager);
        rvCofCommentPic.setAdapter(adapter);
    }

    private void showVideo(CofMaterialBean.ListBean bean) {
        // The cover and the play icon both show only for type 2. The first URL's cover is loaded
        // whenever the URL list is not empty.
        mHeader.ivCofCommentImg.setVisibility(bean.getType() == 2 ? View.VISIBLE : View.GONE);
        mHeader.ivCofCommentPlay.setVisibility(bean.getType() == 2 ? View.VISIBLE : View.GONE);
        if (bean.getUrl_list() == null || bean.getUrl_list().size() <= 0) {
            return;
        }
        GlideApp.with(this)
                .load(bean.getUrl_list().get(0).getCover())
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into(mHeader.ivCofCommentImg);
    }

    /**
     * 更改输入框状态、输入框
     *
     * @param isShow 是否展示评论输入框
     */
    private void commentStatus(boolean isShow) {
        // The bottom comment bar is hidden while the input dialog shows and is restored when the
        // dialog closes, so only one of the two is visible at a time.
        if (isShow) {
            mInputDialog.show();
            edCofCdComment.setVisibility(View.GONE);
        } else {
            mInputDialog.dismiss();
            edCofCdComment.setVisibility(View.VISIBLE);
        }
    }

    private void getMaterial() {
        // Fetches the material by mMaterialId. On success it becomes mMaterial and fills the page;
        // on an error response the page stays unfilled.
        NetApi.getInstance().getMaterialDetail(mMaterialId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<CofMaterialBean.ListBean>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<CofMaterialBean.ListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CofMaterialBean.ListBean> response) {
                        super.onNextWithCatchError(response);
                        if (response.isError()) {
                            return;
                        }
                        mMaterial = response.getData();
                        initMaterial(mMaterial);
                    }
                });
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
    }

    @Override
    public void onSoftKeyboardClosed() {
        // Closing the keyboard also closes the input dialog and brings the comment bar back.
        commentStatus(false);
    }

    /**
     * 显示用户头像
     */
    private void showUserAvatar() {
        // Loads the user's avatar as a circle and uses it both in the input dialog and beside the
        // comment bar; nothing is set unless the image loads.
        GlideApp.with(CofCommentDetailActivity.this)
                .asBitmap()
                .load(CustomApp.avatar)
                .circleCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (mInputDialog != null) {
                            mInputDialog.setAvatar(resource);
                            ivCofCdComment.setImageBitmap(resource);
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through finishIsOpenHome, the same as the back button in the title
        // bar.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The material is posted only if this page changed it. The keyboard listener is removed
        // before the base teardown runs.
        if (mIsChangeMaterial) {
            // 通知刷新素材
            EventBus.getDefault().post(new EventTags.CofMaterialRefresh(true, mMaterial));
        }
        if (softKeyboardStateHelper != null) {
            softKeyboardStateHelper.removeSoftKeyboardStateListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A share is counted only when the share screen returns RESULT_OK with data; the count is
        // raised locally by one.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_SHARE) {
                // 更新分享次数
                mIsChangeMaterial = true;
                mMaterial.setShare_times(mMaterial.getShare_times() + 1);
            }
        }
    }

    private void showAuthenticationDialog() {
        // Asks the user to certify the shop, and opens CertificationActivity if they confirm.
        new MaterialDialog.Builder(this).title("温馨提示")
                .content("该功能仅认证店铺可用，是否立即认证？")
                .negativeText("取消")
                .positiveText("立即认证")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ActivityJump.JumpWithActivityName(mContext, CertificationActivity.class, "CertificationActivity");
                    }
                })
                .show();
    }

    /**
     * Holds the header views. The constructor binds them from the inflated header layout, and the
     * generated binding fills and later clears these fields.
     */
    static class Header {
        @BindView(R.id.iv_cof_comment_avatar)
        ImageView ivCofCommentAvatar;
        @BindView(R.id.tv_cof_comment_name)
        TextView tvCofCommentName;
        @BindView(R.id.tv_cof_comment_date)
        TextView tvCofCommentDate;
        @BindView(R.id.tv_cof_comment_status)
        TextView tvCofCommentStatus;
        @BindView(R.id.etv_cof_comment_content)
        ExpandTextView etvCofCommentContent;
        @BindView(R.id.rv_cof_comment_pic)
        RecyclerView rvCofCommentPic;
        @BindView(R.id.iv_cof_comment_img)
        ImageView ivCofCommentImg;
        @BindView(R.id.iv_cof_comment_play)
        ImageView ivCofCommentPlay;
        @BindView(R.id.iv_cof_comment_plus)
        ImageView ivCofCommentPlus;
        @BindView(R.id.tv_cof_comment_article)
        TextView tvCofCommentArticle;
        @BindView(R.id.ll_cof_comment_article)
        LinearLayout llCofCommentArticle;
        @BindView(R.id.tv_cof_comment_word)
        TextView tvCofCommentWord;
        @BindView(R.id.ll_cof_comment_word)
        LinearLayout llCofCommentWord;
        @BindView(R.id.tv_cof_comment_tag)
        TextView tvCofCommentTag;
        @BindView(R.id.tv_cof_comment_zan_count)
        TextView tvCofCommentZanCount;
        @BindView(R.id.rv_cof_comment_zan)
        RecyclerView rvCofCommentZan;
        @BindView(R.id.tv_cof_comment_count)
        TextView tvCofCommentCount;

        Header(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
