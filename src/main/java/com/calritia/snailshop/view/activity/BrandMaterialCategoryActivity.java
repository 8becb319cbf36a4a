/*
 * Shows one brand-material category, passed in through start, as a row of brand tabs above a
 * searchable, paged list of materials. init reads the category extras, builds both lists, wires
 * the listeners and then loads the tabs and the first page. Picking a tab, typing a search or
 * pulling to refresh resets paging and bumps mRequestSeq, so late replies from older requests are
 * dropped. Share, comment and video preview are only open to authenticated shops, and each item
 * action records mCurrentPosition for the share result and the comment send that follow. EventBus
 * events from other screens open an item's details or patch its counts.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.CertificationActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.bean.BrandMaterailCommentBean;
import com.calritia.snailshop.bean.BrandMaterialBean;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.Divider;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.MaxTextLengthFilter;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.BmCategoryAdapter;
import com.calritia.snailshop.view.adapter.BrandMaterialAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.GlideApp;
import com.snail.link.router.RouterManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 品牌物料分类
 */
public class BrandMaterialCategoryActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_bmc_tags)
    RecyclerView rvBmcTags;
    @BindView(R.id.ed_bmc_search)
    ClearEditText edBmcSearch;
    @BindView(R.id.rv_bmc_material)
    RecyclerView rvBmcMaterial;
    /**
     * Text box inside llBmcComment; the keyboard send action or Enter posts its text as a comment
     * on the item at mCurrentPosition.
     */
    @BindView(R.id.ed_bmc_comment)
    EditText edBmcComment;
    @BindView(R.id.iv_bmc_avatar)
    ImageView ivBmcAvatar;
    /**
     * The visibility of this bar acts as the comment-mode flag: while it is visible, item clicks
     * and touches on the list only close it.
     */
    @BindView(R.id.ll_bmc_comment)
    LinearLayout llBmcComment;
    /**
     * Shown only when the comment bar is hidden and the first visible list item is past position
     * 2.
     */
    @BindView(R.id.iv_bmc_to_top)
    ImageView ivBmcToTop;
    @BindView(R.id.srl_bmc_refresh)
    SmartRefreshLayout srlBmcRefresh;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;

    /**
     * The adapter holds mMaterialList itself, so the code changes the list in place and then calls
     * notify.
     */
    private BrandMaterialAdapter mAdapter;
    private List<BrandMaterialBean.ListBean> mMaterialList;
    private BmCategoryAdapter mAdapterCategory;
    /**
     * Index 0 is always the "全部" entry with id 0, inserted by initTabs ahead of the server's
     * brands.
     */
    private List<BrandBean.ListBean> mTabList;

    /**
     * Extra keys written by start and read back in initView.
     */
    private final static String CATEGORY_ID = "CATEGORY_ID";
    private final static String CATEGORY_NAME = "CATEGORY_NAME";

    /**
     * Request code for the share screens; onActivityResult bumps the share count only for this
     * code.
     */
    private int REQ_SHARE = 1; // 请求分享标志
    /**
     * Brand filter sent with every list request; it starts at 0, the same id as the "全部" tab.
     */
    private int mBrandId;
    /**
     * Stays null until the search box first reports text.
     */
    private String mKeywords;
    /**
     * Next page to request; when it is 1, the reply replaces the list instead of being appended.
     */
    private int mCurrentPage = 1;
    private int mRequestSeq; //列表请求序号，刷新时递增
    /**
     * Adapter position of the item last acted on; onActivityResult, sendComment and updateComment
     * read it later, so it must still point at the same item when they run.
     */
    private int mCurrentPosition;

    private int mCId; //品牌分类id
    private String mCategoryName; //品牌分类名称

    /**
     * Set in onPause and cleared in onResume; toCommentDetails uses it to ignore events while
     * another screen is on top.
     */
    private boolean isPaused; //页面是否被覆盖

    /**
     * @param categoryId   品牌分类id
     * @param categoryName 品牌分类名称
     */
    public static void start(Activity activity, Integer categoryId, String categoryName) {
        // initView reads the id back with getIntExtra and a default of 0, so a missing id becomes
        // category 0.
        Intent intent = new Intent(activity, BrandMaterialCategoryActivity.class);
        intent.putExtra(CATEGORY_ID, categoryId);
        intent.putExtra(CATEGORY_NAME, categoryName);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: initView sets mCId before initData sends it, and initRecycler creates the
        // adapters before initEvent attaches listeners to them.
        super.init(savedInstanceState);
        // Registers toCommentDetails and onRefreshResult; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // mCId filters both the brand-tab request and the material request.
        mCId = getIntent().getIntExtra(CATEGORY_ID, 0);
        mCategoryName = getIntent().getStringExtra(CATEGORY_NAME);
        titleName.setText(DefaultUtil.getString(mCategoryName));
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
    }

    private void initRecycler() {
        mMaterialList = new ArrayList<>();
        mAdapter = new BrandMaterialAdapter(mMaterialList);
        // changeToTopStatus and commentStatus cast the layout manager to LinearLayoutManager, so
        // it has to stay linear.
        rvBmcMaterial.setLayoutManager(new LinearLayoutManager(mContext));
        rvBmcMaterial.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(getResources().getColor(R.color.dark_gray))
                .sizeResId(R.dimen.view_height)
                .margin(20, 20)
                .showLastDivider()
                .build());
        mAdapter.bindToRecyclerView(rvBmcMaterial);
        // The empty layout appears whenever mMaterialList is empty, including after a refresh that
        // returns nothing.
        mAdapter.setEmptyView(R.layout.empty_view);
        ((DefaultItemAnimator) rvBmcMaterial.getItemAnimator()).setSupportsChangeAnimations(false);


        mTabList = new ArrayList<>();
        mAdapterCategory = new BmCategoryAdapter(mTabList);
        // Two rows that scroll sideways, so the tabs fill column by column.
        rvBmcTags.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.HORIZONTAL));
        // Puts white 5dp gaps between the tab cells.
        rvBmcTags.addItemDecoration(Divider.builder().widthAndHeight(DensityUtil.dip2px(mContext, 5)).color(Color.WHITE).build());
        mAdapterCategory.bindToRecyclerView(rvBmcTags);
        ((DefaultItemAnimator) rvBmcTags.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initEvent() {
        // Load more runs only on an explicit pull-up, never automatically and never when the items
        // don't fill the screen.
        srlBmcRefresh.setEnableAutoLoadMore(false);
        srlBmcRefresh.setEnableLoadMoreWhenContentNotFull(false);
        srlBmcRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Keeps the current page and sequence, so the reply is appended to the list.
                getMaterialList();
            }
        });

        rvBmcMaterial.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Glide can't be used with a destroyed activity, so scroll events that arrive
                // after teardown are ignored.
                if (mContext != null && !mContext.isDestroyed()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //恢复Glide加载图片
                        GlideApp.with(mContext).resumeRequests();
                        // The to-top button is re-evaluated only once scrolling settles.
                        changeToTopStatus();
                    } else {
                        //停止Glide加载图片
                        GlideApp.with(mContext).pauseRequests();
                    }
                }
            }

            private void changeToTopStatus() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvBmcMaterial.getLayoutManager();
                // For example, a first visible position of 3 shows the button, while 0 to 2 hide
                // it.
                if (layoutManager.findFirstVisibleItemPosition() > 2) {
                    ivBmcToTop.setVisibility(View.VISIBLE);
                } else {
                    ivBmcToTop.setVisibility(View.GONE);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved before dispatching, because the share result and the comment send run
                // later and rely on it.
                mCurrentPosition = position;
                switch (view.getId()) {
                    case R.id.ll_item_material_list_share:
                        toShare(position, mMaterialList.get(position).getSource_type(), mMaterialList.get(position).getStatus());
                        break;

                    case R.id.ll_item_material_list_comment:
                        comment(position);
                        break;

                    case R.id.ll_item_material_list_collection:
                        // The tapped view is passed along so it can be disabled until the request
                        // finishes.
                        collection(position, view);
                        break;

                    case R.id.iv_item_material_list_img: //图片或视频
                        // For non-video items, a tap on the image does nothing here.
                        if (mMaterialList.get(position).getSource_type() != 2) { //图片
                            return;
                        }
                        //视频
                        toPriviewVideo(mMaterialList.get(position).getUrl_list());

                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While the comment bar is open, a tap only closes it and does not open details.
                if (llBmcComment.getVisibility() == View.VISIBLE) {
                    commentStatus(false);
                } else { //跳转至详情
                    BrandMaterialBean.ListBean bean = mMaterialList.get(position);
                    // The details screen receives the whole item as JSON.
                    BrandMaterailCommentDetailsActivity.start(mContext, new Gson().toJson(bean));
                }
            }
        });

        mAdapterCategory.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions beyond the tab list.
                if (position >= mTabList.size()) {
                    return;
                }

                mAdapterCategory.setmSelectedPosition(position);
                // Choosing "全部" sets the filter back to 0.
                mBrandId = mTabList.get(position).getId();
                // A new filter has to start again from page 1 and invalidate in-flight replies,
                // which refresh does.
                refresh();
            }
        });

        edBmcSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String s) {
                // The keyword is kept for all later page loads until it changes.
                mKeywords = s;
                refresh();
            }
        });

        rvBmcMaterial.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch that closes the bar, so it doesn't also scroll
                // or click the list.
                if (llBmcComment.getVisibility() == View.VISIBLE) {
                    commentStatus(false);
                    return true;
                }
                return false;
            }
        });

        edBmcComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions can arrive with a null event; the key check only responds to the
                // down press of Enter, so a single press sends once.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // sendComment reads the text before doFinally clears it, so closing the bar
                    // first doesn't lose the input.
                    commentStatus(false);
                    sendComment();
                    return true;
                }
                return false;
            }
        });
        edBmcComment.setFilters(new InputFilter[]{new MaxTextLengthFilter(100)});
    }

    private void initData() {
        // sendComment depends on this dialog existing.
        mLoadingDialog = new LoadingDialog(mContext);
        // The tab and list requests run in parallel, and the first list request uses brand id 0.
        getBrands();

        getMaterialList();
        showUserAvatar();
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // Example: an older request captured seq 3; refresh raises it to 4, so that reply fails
        // the check in getBrandMaterial and is dropped.
        mCurrentPage = 1;
        mRequestSeq++;
        ivBmcToTop.setVisibility(View.GONE);
        getMaterialList();
    }

    /**
     * 视频预览
     */
    private void toPriviewVideo(List<BrandMaterialBean.ListBean.UrlListBean> videos) {
        // Unauthenticated shops get the certification prompt instead of playback.
        if (!CustomApp.isAuthentication) {
            showAuthenticationDialog();
            return;
        }
        if (videos == null || videos.size() == 0) {
            return;
        }
        // Only the first video in the list plays.
        RouterManager.toSimpleVideo(videos.get(0).getUrl());
    }


    private void collection(int position, View view) {
        // Disabled until the reply or an error arrives, which blocks repeat taps on the same
        // control.
        view.setEnabled(false);
        // Example: is_col 1 gives flag -1 (remove), so on success the count drops by 1 and is_col
        // becomes -1; any other is_col gives 1 (add).
        int flag = mMaterialList.get(position).getIs_col() == 1 ? -1 : 1; //标识是收藏还是取消收藏
        // shopId is kept as a string and parsed to an int here.
        NetApi.getInstance()
                .setBrandCollection(Integer.parseInt(CustomApp.shopId), flag,
                        Collections.singletonList(mMaterialList.get(position).getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity data) {
                        super.onNextWithCatchError(data);
                        view.setEnabled(true);
                        // A nonzero code leaves the item unchanged, and the control is re-enabled
                        // either way.
                        if (data.getCode() == 0) { //请求成功
                            BrandMaterialBean.ListBean bean = mMaterialList.get(position);
                            bean.setIs_col(flag);
                            bean.setColletion_times(
                                    flag == 1 ? bean.getColletion_times() + 1 : bean.getColletion_times() - 1);
                            mAdapter.notifyItemChanged(position);
                        }
                    }
                });
    }


    private void toShare(int position, int type, int status) {
        if (!CustomApp.isAuthentication) {
            showAuthenticationDialog();
            return;
        }
        Bundle bundle = new Bundle();
        Intent intent;
        BrandMaterialBean.ListBean bean = mMaterialList.get(position);

        // Example: a video item with an empty url list is shared as an image through
        // BrandMaterialShareActivity.
        if (type == 2 && (bean.getUrl_list() == null || bean.getUrl_list().size() == 0)) {
            type = 0;
        }

        if (type == 2) { //视频分享
            bundle.putInt("id", bean.getId());
            bundle.putString("url", bean.getUrl_list().get(0).getUrl());
            bundle.putString("cover", bean.getUrl_list().get(0).getCover());
            bundle.putString("content", bean.getContent());
            bundle.putString("share_name", bean.getBrand_name());
            bundle.putString("share_from", "SHARE_BRAND");
            intent = new Intent(mContext, ShareVideoActivity.class);
        } else { //图片分享
            // The image share screen gets the whole item as a Parcelable.
            bundle.putParcelable("share", bean);
            intent = new Intent(mContext, BrandMaterialShareActivity.class);
        }
        intent.putExtras(bundle);
        // The share count is updated only if this request returns with RESULT_OK.
        startActivityForResult(intent, REQ_SHARE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data never updates the count, even when it is RESULT_OK.
        if (data == null) {
            return;
        }

        if (resultCode == Activity.RESULT_OK && requestCode == REQ_SHARE) {
            //更新分享数量
            BrandMaterialBean.ListBean bean = mMaterialList.get(mCurrentPosition);
            bean.setShare_times(bean.getShare_times() + 1);
            mAdapter.notifyItemChanged(mCurrentPosition);
        }
    }

    /**
     * 获取品牌列表
     */
    private void getBrands() {
        // Loads the brands of this category to fill the tab row.
        NetApi.getInstance()
                .getBrandList(mCId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<BrandBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("发生错误，请重试");
                    }
                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandBean> data) {
                        super.onNextWithCatchError(data);
                        // On a nonzero code the tab row is left unchanged.
                        if (data.getCode() != 0) {
                            return;
                        }
                        initTabs(data.getData().getList());
                    }
                });
    }

    /**
     * 初始化品牌tab
     */
    private void initTabs(List<BrandBean.ListBean> data) {
        mTabList.clear();
        // "全部" is added even when the server returns no brands, so the tab row is never empty
        // after a successful reply.
        mTabList.add(new BrandBean.ListBean(0, "全部"));
        if (data != null && data.size() > 0) {
            mTabList.addAll(data);
        }
        mAdapterCategory.notifyDataSetChanged();
    }

    /**
     * 获取品牌物料列表
     */
    private void getMaterialList() {
        getBrandMaterial();
    }

    /**
     * 获取品牌物料
     */
    private void getBrandMaterial() {
        // Captures the sequence at send time; refresh later compares against it to discard
        // superseded replies.
        final int requestSeq = mRequestSeq;
        NetApi.getInstance()
                .getBrandMaterialList(mBrandId, 0,0,mCId,0, mKeywords, mCurrentPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnTerminate(new Action() {
                    @Override
                    public void run() {
                        srlBmcRefresh.finishLoadMore();
                        srlBmcRefresh.finishRefresh();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<BrandMaterialBean>>(mContext) {

                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandMaterialBean> data) {
                        super.onNextWithCatchError(data);
                        // Stale or failed replies change nothing, but doOnTerminate has still
                        // stopped the indicators.
                        if (requestSeq != mRequestSeq || data.getCode() != 0) {
                            return;
                        }
                        //更新列表
                        showMaterial(data.getData().getList(), data.getData().getPager());
                    }
                });
    }

    /**
     * 显示品牌物料
     */
    private void showMaterial(List<BrandMaterialBean.ListBean> data, BrandMaterialBean.PagerBean pagerBean) {
        // Page 1 means a fresh query, so old items are dropped before the new ones are added.
        if (mCurrentPage == 1) {
            mMaterialList.clear();
        }

        if (data != null && data.size() > 0) {
            mMaterialList.addAll(data);
        }

        // Example: page_count 3 and a reply for page 2 set mCurrentPage to 3; the reply for page 3
        // then marks no more data.
        if (mCurrentPage >= pagerBean.getPage_count()) {
            srlBmcRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlBmcRefresh.resetNoMoreData();
            mCurrentPage = pagerBean.getPage() + 1;
        }
        // A full refresh is needed because items may have been cleared as well as appended.
        mAdapter.notifyDataSetChanged();
    }

    private void showUserAvatar() {
        // Glide shows the default image while the avatar loads, when it fails and when the avatar
        // is null.
        GlideApp.with(mContext)
                .asBitmap()
                .load(CustomApp.avatar)
                .circleCrop()
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default)
                .dontAnimate()
                .into(CircleBitmapTarget.crate(ivBmcAvatar));
    }

    @OnClick({R.id.title_left, R.id.iv_bmc_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.iv_bmc_to_top:
                // After the scroll settles, changeToTopStatus hides the button again.
                rvBmcMaterial.smoothScrollToPosition(0);
                break;
        }
    }


    private void showAuthenticationDialog() {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("该功能仅认证店铺可用，是否立即认证？")
                .negativeText("取消")
                .positiveText("立即认证")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Opens the certification screen that the prompt offers.
                        ActivityJump.JumpWithActivityName(mContext, CertificationActivity.class, "CertificationActivity");
                    }
                })
                .show();
    }

    /**
     * 评论品牌物料
     */
    private void comment(int position) {
        if (!CustomApp.isAuthentication) {
            showAuthenticationDialog();
            return;
        }
        // The comment will go to mCurrentPosition, set by the item click that led here.
        commentStatus(true);
    }

    /**
     * 发送评论
     */
    private void sendComment() {
        // Empty input sends no request and shows no dialog.
        String content = edBmcComment.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }

        mLoadingDialog.showLoading("正在发送～");
        NetApi.getInstance()
                .addBrandMaterailComment(content, mMaterialList.get(mCurrentPosition).getId(), 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismissLoadingSoon("");
                        edBmcComment.setText("");
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("发送失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity data) {
                        super.onNextWithCatchError(data);
                        if (data.getCode() == 0) {
                            showMsg("发送成功");
                            // The reply body is treated as a comment entity carrying the new
                            // comment.
                            updateComment(data);
                        }
                    }
                });
    }

    /**
     * 点评成功后更新列表
     */
    private void updateComment(BaseEntity<BrandMaterailCommentBean> data) {
        edBmcComment.setText("");
        if (data == null) {
            return;
        }
        // Attaches the comment to the item at mCurrentPosition.
        BrandMaterialBean.ListBean bean = mMaterialList.get(mCurrentPosition);
        if (bean.getComments() == null) {
            bean.setComments(new ArrayList<BrandMaterailCommentBean>());
        }

        BrandMaterailCommentBean commentBean = data.getData();
        // The new comment goes to the front of the item's comment list, and the count goes up by
        // one.
        bean.getComments().add(0, commentBean);
        bean.setComment_times(bean.getComment_times() + 1);

        mAdapter.notifyItemChanged(mCurrentPosition);
    }

    /**
     * 更改评论编辑框状态
     */
    private void commentStatus(boolean editable) {
        llBmcComment.setVisibility(editable ? View.VISIBLE : View.GONE);

        // The event carries !editable, so it is true when the bar closes and false when it opens.
        EventBus.getDefault().post(new EventTags.BrandMaterialFabStatus(!editable));

        LinearLayoutManager layoutManager = (LinearLayoutManager) rvBmcMaterial.getLayoutManager();
        // Hidden while editing; otherwise the same past-position-2 rule as changeToTopStatus.
        ivBmcToTop.setVisibility(editable || layoutManager.findFirstVisibleItemPosition() <= 2 ? View.GONE : View.VISIBLE);

        if (editable) {
            KeyBoardUtils.openKeyboard(edBmcComment, mContext);
        } else {
            KeyBoardUtils.closeKeybord(edBmcComment, mContext);
        }
    }

    /**
     * 跳转到评论详情页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toCommentDetails(EventTags.BrandMaterialComment event) {
        // Remembers which item is being viewed, even while paused.
        if (event != null) {
            mCurrentPosition = event.getPosition();
        }

        // Only the screen in the foreground opens details, so an event arriving in the background
        // doesn't launch a screen.
        if (isPaused) { //页面被其它界面覆盖，不处理
            return;
        }

        BrandMaterailCommentDetailsActivity.start(mContext, new Gson().toJson(mMaterialList.get(event.getPosition())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshResult(EventTags.BrandMaterialItemRefreshEvent event) {
        // Updates only the first item whose id matches, then stops.
        for (BrandMaterialBean.ListBean bean : mMaterialList) {
            if (bean.getId() != event.getRefreshBean().getId()) {
                continue;
            }

            if (bean.getComments() == null) {
                bean.setComments(new ArrayList<BrandMaterailCommentBean>());
            }
            // Replaces the item's comments with the list from the event instead of merging them.
            bean.getComments().clear();
            mAdapter.notifyDataSetChanged();
            bean.getComments().addAll(event.getRefreshBean().getCommentBeanList());

            // Each count is overwritten only when the event supplies a value for it; null fields
            // keep the current numbers.
            if (event.getRefreshBean().getCollec_num() != null) {
                bean.setColletion_times(event.getRefreshBean().getCollec_num());
            }

            if (event.getRefreshBean().getCollec_status() != null) {
                bean.setIs_col(event.getRefreshBean().getCollec_status());
            }

            if (event.getRefreshBean().getComment_num() != null) {
                bean.setComment_times(event.getRefreshBean().getComment_num());
            }

            if (event.getRefreshBean().getTrans_num() != null) {
                bean.setShare_times(event.getRefreshBean().getTrans_num());
            }

            mAdapter.notifyDataSetChanged();

            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onPause() {
        // Closes the comment bar and keyboard before the screen is covered, then blocks
        // toCommentDetails until onResume.
        commentStatus(false);
        isPaused = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_brand_material_category;
    }
}
