/*
 * Shows one brand material post with its comments, and lets the signed-in user add comments and
 * delete their own. init either fetches the post by id or parses it from a JSON extra. initData
 * then fills the header (author, date, expandable text, image grid or video cover), loads the
 * viewer's avatar and requests the first comment page. Comments live in mCommentList behind an
 * adapter whose header view takes position 0, so list index i is adapter position i+1. Network
 * calls run on the io scheduler and update the list on the main thread. If anything changed,
 * onDestroy posts a refresh event carrying the new count and the loaded comments.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.CertificationActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandCommentBean;
import com.calritia.snailshop.bean.BrandMaterailCommentBean;
import com.calritia.snailshop.bean.BrandMaterailRefreshBean;
import com.calritia.snailshop.bean.BrandMaterialBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.MaxTextLengthFilter;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.BrandMaretailDetailsCommentAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.ExpandTextView;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.GlideApp;
import com.snail.link.router.RouterManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Taps on the back button and on the video cover arrive through onClick. All other listeners are
 * set up in initEvent.
 */
public class BrandMaterailCommentDetailsActivity extends BaseNewActivity implements View.OnClickListener {


    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_subtitle)
    TextView titleSubtitle;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_right_img_left)
    ImageView titleRightImgLeft;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_right_second)
    TextView titleRightSecond;
    @BindView(R.id.title_right_badge)
    BGABadgeTextView titleRightBadge;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    /**
     * Input for a new comment, sent from the keyboard's send or Enter action.
     */
    @BindView(R.id.ed_brand_cd_comment)
    EditText edBrandCdComment;
    @BindView(R.id.iv_brand_cd_avatar)
    ImageView ivBrandCdAvatar;
    @BindView(R.id.ll_rand_cd_comment)
    LinearLayout llRandCdComment;
    @BindView(R.id.rv_brand_cd_comments)
    RecyclerView rvBrandCdComments;
    @BindView(R.id.srl_rand_cd_refresh)
    SmartRefreshLayout srlRandCdRefresh;
    /**
     * Built only in onDestroy, and only when a send or delete succeeded.
     */
    private BrandMaterailRefreshBean refreshBean;

    /**
     * Holds the views of the inflated header layout. Its constructor fills the fields through
     * ButterKnife, and initHeader, showVideo, onClick wiring and resetCommentStatus read them.
     */
    static class Header {
        @BindView(R.id.iv_brand_head_comment_avatar)
        ImageView ivBrandHeadCommentAvatar;
        @BindView(R.id.brand_head_guideline)
        View brandHeadGuideline;
        @BindView(R.id.tv_brand_head_comment_name)
        TextView tvBrandHeadCommentName;
        @BindView(R.id.tv_brand_head_comment_date)
        TextView tvBrandHeadCommentDate;
        @BindView(R.id.tv_brand_head_comment_status)
        TextView tvBrandHeadCommentStatus;
        @BindView(R.id.etv_brand_head_comment_content)
        ExpandTextView etvBrandHeadCommentContent;
        @BindView(R.id.rv_brand_head_comment_pic)
        RecyclerView rvBrandHeadCommentPic;
        @BindView(R.id.iv_brand_head_comment_img)
        ImageView ivBrandHeadCommentImg;
        @BindView(R.id.iv_brand_head_comment_play)
        ImageView ivBrandHeadCommentPlay;
        @BindView(R.id.fl_brand_head_comment_pic)
        FrameLayout flBrandHeadCommentPic;
        /**
         * Visible only while at least one comment is in the list; see resetCommentStatus.
         */
        @BindView(R.id.iv_brand_head_comment_triangle)
        ImageView ivBrandHeadCommentTriangle;

        Header(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and showComment advances it
     * to the server's page plus one.
     */
    private int mCurrentPage = 1;
    /**
     * Page size sent with every comment-list request.
     */
    private int mlimit = 10;

    /**
     * Set after a successful send or delete. It decides whether onDestroy posts a refresh event.
     */
    private boolean isChangedData = false;
    private EventTags.BrandMaterialItemRefreshEvent refreshEvent;

    private static final String EXTRA_DETAILS_JSON = "details";
    private static final String EXTRA_ID = "id";

    /**
     * The post being shown. It stays null until it is parsed or fetched, and comment requests,
     * onClick and onDestroy all read it, so they depend on it being set first.
     */
    private BrandMaterialBean.ListBean listBean;

    private List<BrandCommentBean.ListBean> mCommentList;
    private BrandMaretailDetailsCommentAdapter mCommentAdapter;
    /**
     * Index into mCommentList of the last tapped comment. The delete callback removes this index
     * once the server confirms.
     */
    private int mCurrentCommentPosition;

    /**
     * Opens the screen with the post already serialized as JSON, so no details request is needed.
     */
    public static void start(Activity context, String details) {
        Intent intent = new Intent(context, BrandMaterailCommentDetailsActivity.class);
        intent.putExtra(EXTRA_DETAILS_JSON, details);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with only the post id, which makes init fetch the details.
     */
    public static void start(Activity context, int id) {
        Intent intent = new Intent(context, BrandMaterailCommentDetailsActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }


    private Header mHeader;
    /**
     * Stays false until a comment page reports further pages. It gates the load-more listener.
     */
    private boolean isHavaLoadMore;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();

        String jsonId = getIntent().getStringExtra(EXTRA_DETAILS_JSON);
        int id = getIntent().getIntExtra(EXTRA_ID, 0);


        // Example: an id of 5 triggers a fetch even if JSON is also present. With no id and no
        // JSON, getDetails(0) is still called.
        boolean isNeedUpdate = id > 0 || TextUtils.isEmpty(jsonId);
        if (isNeedUpdate) {
            getDetails(id);
        } else {
            // The embedded comments are dropped because comments are loaded separately, page by
            // page.
            listBean = new Gson().fromJson(jsonId, BrandMaterialBean.ListBean.class);
            listBean.setComments(null);
            initData();
        }


    }

    private void initView() {
        titleName.setText("素材详情");

        // Inflated without a parent because the adapter attaches it as its header view.
        View header = LayoutInflater.from(this).inflate(R.layout.header_brand_materail_details_comment, null);
        mHeader = new Header(header);
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        mLoadingDialog = new LoadingDialog(this);
        mCommentList = new ArrayList<>();
        mCommentAdapter = new BrandMaretailDetailsCommentAdapter(mCommentList);
        rvBrandCdComments.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter.bindToRecyclerView(rvBrandCdComments);
        // The header occupies adapter position 0, which is why every later notification adds one
        // to the list index.
        mCommentAdapter.addHeaderView(header);
        // Nested scrolling is turned off so the list scrolls together with its parent instead of
        // on its own.
        rvBrandCdComments.setNestedScrollingEnabled(false);
        mCommentAdapter.openLoadAnimation();

    }

    private void initEvent() {
        titleLeft.setOnClickListener(this);
        mHeader.ivBrandHeadCommentImg.setOnClickListener(this);

        srlRandCdRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When there are no more pages, only the spinner is stopped and no request is
                // sent.
                if (isHavaLoadMore) {
                    refreshLayout.resetNoMoreData();
                    getCommentList();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the list before the request stops the reloaded page 1 from being
                // appended after the old items.
                mCurrentPage = 1;
                mCommentList.clear();
                mCommentAdapter.notifyDataSetChanged();
                getCommentList();
            }
        });

        mCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used directly as an index into mCommentList, while adapter
                // notifications add one for the header.
                mCurrentCommentPosition = position;
                Log.e(TAG, "onItemClick: " + mCurrentCommentPosition);
                // Only the user's own comments open the delete menu. The comment's user id is
                // compared as a string with CustomApp.userId.
                if (!String.valueOf(mCommentList.get(position).getUser_id()).equals(CustomApp.userId)) {
                    return;
                }
                new MaterialDialog.Builder(BrandMaterailCommentDetailsActivity.this)
                        .items("删除")
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                                // This reads the saved comment position rather than the callback's
                                // position, which is the index of the chosen menu item.
                                delCommentById(mCommentList.get(mCurrentCommentPosition).getId());
                            }
                        })
                        .build()
                        .show();
            }
        });
        edBrandCdComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard send action and a hardware Enter key. Requiring
                // ACTION_DOWN keeps Enter from sending once on key down and again on key up.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    commentStatus(false);
                    sendComment();
                    return true;
                }
                return false;
            }
        });
        // Caps the comment input at 100, as measured by MaxTextLengthFilter.
        edBrandCdComment.setFilters(new InputFilter[]{new MaxTextLengthFilter(100)});
    }

    /**
     * Runs only after listBean is set, either from init or from the getDetails callback.
     */
    private void initData() {
        initHeader();
        showUserAvatar();
        getCommentList();
    }

    private void initHeader() {
        if (listBean == null)
            return;

        String name;
        String avatar;
        // The author is taken from the first of user, brand or shop info that is present. With
        // none of them, the header's views are left unfilled.
        if (listBean.getUser_info() != null) {
            name = listBean.getUser_info().getNickname();
            avatar = listBean.getUser_info().getHead_img_url();
        } else if (listBean.getBrand_info() != null) {
            name = listBean.getBrand_info().getName();
            avatar = listBean.getBrand_info().getLogo();
        } else if (listBean.getShop_info() != null) {
            name = listBean.getShop_info().getStore_name();
            avatar = listBean.getShop_info().getStore_logo();
        } else {
            return;
        }

        GlideApp.with(this)
                .asBitmap()
                .load(avatar)
                .circleCrop()
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default)
                .into(CircleBitmapTarget.crate(mHeader.ivBrandHeadCommentAvatar));

        mHeader.tvBrandHeadCommentName.setText(name);
        mHeader.tvBrandHeadCommentDate.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", listBean.getCreated()));
        // The expand state is applied before the text, and the listener writes toggles back into
        // listBean so the bean remembers the state.
        mHeader.etvBrandHeadCommentContent.setExpand(listBean.isShowAll());
        mHeader.etvBrandHeadCommentContent.setText(listBean.getContent());
        mHeader.etvBrandHeadCommentContent.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
            @Override
            public void statusChange(boolean isExpand) {
                listBean.setShowAll(isExpand);
            }
        });

        // Both calls are made, and each uses source_type to decide whether its views are shown.
        showPicture(listBean, mHeader.rvBrandHeadCommentPic);
        showVideo(listBean);

    }

    private void showPicture(BrandMaterialBean.ListBean item, RecyclerView rv) {
        // The image grid appears only for source_type 1 with at least one URL. Any other case
        // hides it.
        if (item.getSource_type() == 1 && null != item.getUrl_list() && item.getUrl_list().size() > 0) {
            rv.setVisibility(View.VISIBLE);

            int itemCount = item.getUrl_list().size();
            List<String> picUrls = new ArrayList<>(item.getUrl_list().size());
            for (short i = 0; i < item.getUrl_list().size(); i++) {
                picUrls.add(item.getUrl_list().get(i).getUrl());
            }
            ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);

            GridPicAdapter mGrideAdapter = new GridPicAdapter(picUrls);
            mGrideAdapter.setmIsNeedAuthentication(true);
            rv.setHasFixedSize(true);
            rv.setNestedScrollingEnabled(false);
            GridLayoutManager layoutManager = new GridLayoutManager(this
                    , item.getUrl_list().size() == 1 ? 1 : 3);
            layoutManager.setInitialPrefetchItemCount(itemCount);
            rv.setLayoutManager(layoutManager);
            // Separates the grid cells with 10dp white dividers.
            rv.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(mContext, 10), Color.WHITE));
            rv.setAdapter(mGrideAdapter);

        } else {
            rv.setVisibility(View.GONE);
        }
    }

    private void showVideo(BrandMaterialBean.ListBean item) {
        // The cover and the play icon are shown only for source_type 2.
        mHeader.ivBrandHeadCommentImg.setVisibility(item.getSource_type() == 2 ? View.VISIBLE : View.GONE);
        mHeader.ivBrandHeadCommentPlay.setVisibility(item.getSource_type() == 2 ? View.VISIBLE : View.GONE);

        // The cover is loaded from the first entry's cover URL whenever entries exist, even when
        // the views above are hidden.
        if (null != item.getUrl_list() && item.getUrl_list().size() > 0) {
            GlideApp.with(this)
                    .load(item.getUrl_list().get(0).getCover())
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .into(mHeader.ivBrandHeadCommentImg);
        }
    }

    private void toPriviewVideo(List<BrandMaterialBean.ListBean.UrlListBean> videoUrl) {
        // Users who are not certified get the certification prompt instead of playback.
        if (!CustomApp.isAuthentication) {
            showAuthenticationDialog();
            return;
        }
        if (videoUrl == null || videoUrl.size() == 0) {
            return;
        }
        // Only the first URL entry is played.
        RouterManager.toSimpleVideo(videoUrl.get(0).getUrl());
    }

    private void showAuthenticationDialog() {
        new MaterialDialog.Builder(this).title("温馨提示")
                .content("该功能仅认证店铺可用，是否立即认证？").negativeText("取消").positiveText("立即认证")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The positive button is the only path to the certification screen.
                        ActivityJump.JumpWithActivityName(mContext, CertificationActivity.class, "CertificationActivity");
                    }
                })
                .show();
    }


    private void resetCommentStatus() {
        if (mCommentList.isEmpty()) {
            // INVISIBLE rather than GONE keeps the triangle's space, so the header's height does
            // not change as comments come and go.
            mHeader.ivBrandHeadCommentTriangle.setVisibility(View.INVISIBLE);
        } else {
            mHeader.ivBrandHeadCommentTriangle.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Converts the server's reply for a new comment into the list's item type and puts it at the
     * top.
     */
    private void updateComment(BaseEntity<BrandMaterailCommentBean> baseEntity) {
        if (baseEntity.getData() == null)
            return;
        BrandCommentBean.ListBean bean = new BrandCommentBean.ListBean();
        BrandMaterailCommentBean commentBean = baseEntity.getData();
        bean.setId(baseEntity.getData().getId());
        bean.setContent(commentBean.getContent());
        bean.setUser_id(commentBean.getUser_id());
        bean.setCreated(commentBean.getCreated());
        bean.setUser_info(new BrandCommentBean.ListBean.UserInfoBean());
        // The reply's user info is read without a check, so the server is expected to include it.
        bean.getUser_info().setHead_img_url(commentBean.getUser_info().getHead_img_url());
        bean.getUser_info().setNickname(commentBean.getUser_info().getNickname());
        bean.getUser_info().setUser_id(commentBean.getUser_info().getUser_id());
        bean.getUser_info().setTruename(commentBean.getUser_info().getTruename());

        mCommentList.add(0, bean);
        // List index 0 is adapter position 1 because the header holds position 0.
        mCommentAdapter.notifyItemInserted(1);
        resetCommentStatus();

    }


    private void sendComment() {
        String s = edBrandCdComment.getText().toString();
        // Empty input is stopped here with a toast, and no request is sent.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showToast("未填写评论内容");
            return;
        }
        mLoadingDialog.showLoading("正在发送～");
        // The post's id comes from listBean, which must already be set.
        NetApi.getInstance().addBrandMaterailComment(s, listBean.getId(), 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // Runs after both success and error, so the loading dialog closes and the
                    // input is cleared either way.
                    @Override
                    public void run() throws Exception {
                        mLoadingDialog.dismissLoadingSoon("");
                        edBrandCdComment.setText("");
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("评论失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A non-zero code ends here, and the list and count stay unchanged.
                        if (baseEntity.getCode() != 0)
                            return;
                        isChangedData = true;
                        // The count is kept locally so onDestroy can report it without a new
                        // fetch.
                        listBean.setComment_times(listBean.getComment_times() + 1);
                        updateComment(baseEntity);

                    }
                });
    }

    /**
     * Deletes a comment on the server, then removes the item at mCurrentCommentPosition when the
     * reply code is 0.
     */
    private void delCommentById(int id) {
        NetApi.getInstance().delBrandMaterailCommentById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("评论删除失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() != 0)
                            return;
                        isChangedData = true;
                        isChangedData = true;
                        // Keeps the post's comment count in step with the removal, for the event
                        // sent in onDestroy.
                        listBean.setComment_times(listBean.getComment_times() - 1);
                        mCommentList.remove(mCurrentCommentPosition);
                        // Adding one turns the list index into the adapter position after the
                        // header.
                        mCommentAdapter.notifyItemRemoved(mCurrentCommentPosition + 1);
                        resetCommentStatus();
                    }
                });
    }


    /**
     * true opens the keyboard on the comment input; false closes it.
     */
    private void commentStatus(boolean b) {
        if (b) {
            KeyBoardUtils.openKeyboard(edBrandCdComment, this);
        } else {
            KeyBoardUtils.closeKeybord(edBrandCdComment, this);
        }
    }

    /**
     * Requests page mCurrentPage of mlimit comments for the current post and passes a reply with
     * code 0 to showComment.
     */
    private void getCommentList() {
        NetApi.getInstance().getBrandMaterailCommentList(mCurrentPage, mlimit, listBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Both indicators are finished because the same request serves
                        // pull-to-refresh and load-more.
                        srlRandCdRefresh.finishLoadMore();
                        srlRandCdRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<BrandCommentBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandCommentBean> brandCommentBeanBaseEntity) {
                        super.onNextWithCatchError(brandCommentBeanBaseEntity);
                        if (brandCommentBeanBaseEntity.getCode() != 0)
                            return;
                        showComment(brandCommentBeanBaseEntity.getData());
                    }
                });
    }

    /**
     * Appends one page of comments and updates the paging state from the reply's pager.
     */
    private void showComment(BrandCommentBean data) {
        // An empty page returns early and leaves isHavaLoadMore and mCurrentPage as they were.
        if (data == null || data.getList().size() == 0) {
            return;
        }

        // Example: with 10 comments already loaded, the next 10 are announced at adapter positions
        // 11 to 20, with position 0 being the header.
        int startPos = mCommentList.size() + 1;
        mCommentList.addAll(data.getList());

        // Example: page 2 of 3 sets mCurrentPage to 3 and keeps load-more on. Page 3 of 3 turns
        // load-more off.
        if (data.getPager().getPage() >= data.getPager().getPage_count()) {
            isHavaLoadMore = false;
        } else {
            isHavaLoadMore = true;
            mCurrentPage = data.getPager().getPage() + 1;
            srlRandCdRefresh.resetNoMoreData();
        }
        mCommentAdapter.notifyItemRangeInserted(startPos, data.getList().size());
        resetCommentStatus();

    }

    /**
     * Shows the current user's avatar beside the comment input, falling back to the default image
     * when the avatar is null.
     */
    private void showUserAvatar() {
        GlideApp.with(this)
                .asBitmap()
                .load(CustomApp.avatar)
                .circleCrop()
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default)
                .dontAnimate()
                .into(CircleBitmapTarget.crate(ivBrandCdAvatar));
    }


    /**
     * A progress indicator is shown on subscribe and hidden in doFinally. Only a successful reply
     * with data sets listBean and starts initData; otherwise the screen stays without content.
     */
    private void getDetails(int id) {
        NetApi.getInstance().moduleTwo().getBrandMaterialDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::disProgress)
                .subscribe(new BaseSubscriber<BaseEntity<BrandMaterialBean.ListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandMaterialBean.ListBean> beanBaseEntity) {
                        super.onNextWithCatchError(beanBaseEntity);
                        if (beanBaseEntity.isSuccess() && (beanBaseEntity.data != null)) {
                            listBean = beanBaseEntity.data;
                            listBean.setComments(null);
                            initData();

                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {

        // An event is posted only when a send or delete succeeded, so screens listening for it are
        // not refreshed for nothing.
        if (isChangedData) {
            refreshBean = new BrandMaterailRefreshBean();
            refreshBean.setId(listBean.getId());
            // Only the id and the comment count are filled in; the collection, transfer and
            // collection-status fields are left null.
            refreshBean.setCollec_num(null);
            refreshBean.setComment_num(listBean.getComment_times());
            refreshBean.setTrans_num(null);
            refreshBean.setCollec_status(null);
            List<BrandMaterailCommentBean> commentList = new ArrayList<>();
            // Copies only the content, creation time, avatar and nickname of each loaded comment;
            // comment ids are not carried over.
            for (BrandCommentBean.ListBean mCommentBean : mCommentList) {
                BrandMaterailCommentBean bean = new BrandMaterailCommentBean();
                bean.setContent(mCommentBean.getContent());
                bean.setCreated(mCommentBean.getCreated());
                bean.setUser_info(new BrandMaterailCommentBean.UserInfoBean());
                bean.getUser_info().setHead_img_url(mCommentBean.getUser_info().getHead_img_url());
                bean.getUser_info().setNickname(mCommentBean.getUser_info().getNickname());
                commentList.add(bean);
            }
            refreshBean.setCommentBeanList(commentList);
            refreshEvent = new EventTags.BrandMaterialItemRefreshEvent(true, refreshBean);
            // Posted before super.onDestroy, while listBean and the comment list are still in
            // place.
            EventBus.getDefault().post(refreshEvent);

        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.iv_brand_head_comment_img:
                // Only video posts react to a tap on the cover.
                if (listBean.getSource_type() == 2) {
                    toPriviewVideo(listBean.getUrl_list());
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected int getContentViewId() {
        // Layout inflated by BaseNewActivity; it must contain every view bound with @BindView
        // above.
        return R.layout.activity_brand_materail_comment_details;
    }

}
