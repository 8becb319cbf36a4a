/*
 * Shows a paged list of brand materials for one brand, category and product, and lets the user
 * collect, comment on and share each item. init reads the intent extras, builds the views and the
 * adapter over mMaterialList, loads the first page and wires the listeners. getBrandMaterial
 * fetches pages, and showMaterial appends them while updating mCurrentPage and isHaveMoreData. A
 * tap on an item's child view records mCurrentPosition, which sendComment, updateComment and
 * onDestroy later use to find their item. EventBus works both ways: the screen registers in
 * onResume, receives comment-detail and item-refresh events, and in onDestroy posts the state of
 * the item at mCurrentPosition if a collect or comment succeeded.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.CertificationActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandMaterailCommentBean;
import com.calritia.snailshop.bean.BrandMaterailRefreshBean;
import com.calritia.snailshop.bean.BrandMaterialBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.KeyBoardUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.BrandMaterialAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.GlideApp;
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
 * @describe 品牌分类列表页
 */
public class BrandCategoryListActivity extends BaseNewActivity {


    /**
     * BrandCategoryListActivity_ViewBinding looks up each of these views by id, and its unbind
     * sets every one of them back to null.
     */
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_brand_category_list)
    RecyclerView rvBrandCategoryList;
    @BindView(R.id.srl_brand_category_list)
    SmartRefreshLayout srlBrandCategoryList;
    @BindView(R.id.iv_brand_category_list_avatar)
    ImageView ivBrandCategoryListAvatar;
    @BindView(R.id.ed_brand_category_list_comment)
    EditText edBrandCategoryListComment;
    @BindView(R.id.ll_brand_category_list_comment)
    LinearLayout llBrandCategoryListComment;
    private String mTitleString;
    /**
     * Backing list shared with mAdapter; every clear or append here is followed by an adapter
     * notify call so the rows stay in step.
     */
    private List<BrandMaterialBean.ListBean> mMaterialList;
    private BrandMaterialAdapter mAdapter;
    /**
     * Set by showMaterial from the pager; while it is false, load-more only stops the indicator
     * and sends no request.
     */
    private boolean isHaveMoreData;
    /**
     * Page number sent by getBrandMaterial; pull-to-refresh resets it to 1, and each page that is
     * not the last sets it to that page plus one.
     */
    private int mCurrentPage;
    /**
     * Request code passed to startActivityForResult when a share screen is opened.
     */
    private int REQ_SHARE = 1;
    /**
     * Index of the item whose child view was last tapped; comment sending, updateComment and
     * onDestroy all read it.
     */
    private int mCurrentPosition;
    private int mBrandId;
    private int mCategoryId;
    private int mProdutcId;

    /**
     * Becomes true after a successful collect toggle or comment, which makes onDestroy post a
     * refresh event.
     */
    private boolean isChangedData = false;


    /**
     * The extra keys here must match the ones init reads back.
     */
    public static void start(Activity activity, int brandId, int categoryId, String category, int productId) {
        Intent intent = new Intent(activity, BrandCategoryListActivity.class);
        intent.putExtra("brand_id", brandId);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("category_name", category);
        intent.putExtra("product_id", productId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_brand_category_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Missing int extras default to 0 and a missing title to null.
        mBrandId = getIntent().getIntExtra("brand_id", 0);
        mCategoryId = getIntent().getIntExtra("category_id", 0);
        mTitleString = getIntent().getStringExtra("category_name");
        mProdutcId = getIntent().getIntExtra("product_id", 0);
        initView();
        initRecycler();
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen comes back to the front, but unregister happens only
        // in onDestroy, so the check prevents EventBus from rejecting a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        if (!StringUtils.strIsNull(mTitleString)) {
            titleName.setText(mTitleString);
        }
        mLoadingDialog = new LoadingDialog(this);
        // Starts with the comment bar hidden; this also posts the status event and closes the
        // keyboard.
        commentStatus(false);
    }

    private void initRecycler() {
        mMaterialList = new ArrayList<>();
        mAdapter = new BrandMaterialAdapter(mMaterialList);
        mAdapter.setShowTag(false);
        rvBrandCategoryList.setLayoutManager(new LinearLayoutManager(this));
        rvBrandCategoryList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.dark_gray)).sizeResId(R.dimen.view_height)
                .margin(20, 20).showLastDivider().build());
        // Attaches the adapter to the RecyclerView so item and child click callbacks are
        // delivered.
        mAdapter.bindToRecyclerView(rvBrandCategoryList);
    }

    private void initData() {
        showUserAvatar();
        getBrandMaterial();
    }


    private void initEvent() {
        srlBrandCategoryList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When more pages exist, the no-more-data state is cleared and mCurrentPage is
                // requested; otherwise the load-more indicator is simply finished.
                if (isHaveMoreData) {
                    refreshLayout.resetNoMoreData();
                    getBrandMaterial();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again at page 1; the list is cleared and the adapter notified
                // before the request so old rows vanish, and showMaterial then appends the new
                // page.
                mCurrentPage = 1;
                mMaterialList.clear();
                mAdapter.notifyDataSetChanged();
                getBrandMaterial();
            }
        });
        edBrandCategoryListComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's send action and a hardware Enter key-down (event is
                // null for plain IME actions); returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    commentStatus(false);
                    sendComment();
                    return true;
                }
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap while the comment bar is open only closes it; otherwise the tapped item is
                // turned into JSON and handed to the comment detail screen.
                if (llBrandCategoryListComment.getVisibility() == View.VISIBLE) {
                    commentStatus(false);
                } else {
                    Gson gson = new Gson();
                    BrandMaterailCommentDetailsActivity.start(BrandCategoryListActivity.this, gson.toJson(mMaterialList.get(position)));
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored before dispatch so the comment flow, which sends later
                // from the input box, knows which item it belongs to.
                mCurrentPosition = position;
                switch (view.getId()) {
                    case R.id.ll_item_material_list_collection:
                        collection(position, view);
                        break;
                    case R.id.ll_item_material_list_comment:
                        comment(position);
                        break;
                    case R.id.ll_item_material_list_share:
                        toShare(position, mMaterialList.get(position).getSource_type(), mMaterialList.get(position).getStatus());
                        break;
                }
            }
        });
        // While the comment bar is visible, the first touch on the list closes it and is consumed,
        // so that gesture does not scroll or click.
        rvBrandCategoryList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (llBrandCategoryListComment.getVisibility() == View.VISIBLE) {
                    commentStatus(false);
                    return true;
                }
                return false;
            }
        });
    }

    //登录者头像
    private void showUserAvatar() {
        // Loads the avatar as a circle-cropped bitmap; goods_default is shown while loading, on
        // error, and when CustomApp.avatar is null.
        GlideApp.with(this).asBitmap().load(CustomApp.avatar).circleCrop().error(R.drawable.goods_default).placeholder(R.drawable.goods_default).
                fallback(R.drawable.goods_default).dontAnimate().into(CircleBitmapTarget.crate(ivBrandCategoryListAvatar));
    }

    private void getBrandMaterial() {
        // Asks for 15 items from page mCurrentPage, filtered by the brand, category and product
        // ids taken from the intent.
        NetApi.getInstance().getBrandMaterialList(mBrandId, mCategoryId, mProdutcId, 0, 0, null, mCurrentPage, 15)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnTerminate(new Action() {
                    @Override
                    public void run() {
                        srlBrandCategoryList.finishLoadMore();
                        srlBrandCategoryList.finishRefresh();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseEntity<BrandMaterialBean>>(this) {
            @Override
            public void onNextWithCatchError(BaseEntity<BrandMaterialBean> entity) {
                super.onNextWithCatchError(entity);
                // A non-zero code leaves the list and paging state unchanged.
                if (entity.getCode() != 0) return;
                showMaterial(entity.getData().getList(), entity.getData().getPager());
            }
        });
    }

    private void showMaterial(List<BrandMaterialBean.ListBean> list, BrandMaterialBean.PagerBean pager) {
        // A null or empty page returns early and leaves isHaveMoreData and mCurrentPage as they
        // were.
        if (list == null || list.size() == 0) {
            return;
        }
        // Example: with 15 rows shown, a page of 15 inserts rows 15 to 29; pager page 2 of 3 sets
        // mCurrentPage to 3, while page 3 of 3 sets isHaveMoreData to false.
        int startIndex = mMaterialList.size();
        mMaterialList.addAll(list);
        if (pager.getPage() >= pager.getPage_count()) {
            isHaveMoreData = false;
        } else {
            isHaveMoreData = true;
            srlBrandCategoryList.resetNoMoreData();
            mCurrentPage = pager.getPage() + 1;
        }
        mAdapter.notifyItemRangeInserted(startIndex, list.size());
    }


    private void collection(final int position, final View view) {
        // The tapped view is disabled until a response arrives, so repeated taps do not send
        // overlapping toggles; both callbacks enable it again.
        view.setEnabled(false);
        // Sends -1 to remove an item that is collected (is_col 1) and 1 otherwise;
        // Integer.parseInt throws if CustomApp.shopId is not a number.
        int flag = mMaterialList.get(position).getIs_col() == 1 ? -1 : 1;
        NetApi.getInstance().setBrandCollection(Integer.parseInt(CustomApp.shopId), flag,
                Collections.singletonList(mMaterialList.get(position).getId()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseEntity>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.setEnabled(true);
            }

            @Override
            public void onNextWithCatchError(BaseEntity entity) {
                super.onNextWithCatchError(entity);
                view.setEnabled(true);
                if (entity.getCode() != 0) return;
                if (entity.getCode() == 0) {
                    isChangedData = true;
                    BrandMaterialBean.ListBean bean = mMaterialList.get(position);
                    // Mirrors the server change locally: is_col takes the flag, and the count
                    // moves by one, so five collections become four after a removal.
                    bean.setIs_col(flag);
                    bean.setColletion_times(flag == 1 ? bean.getColletion_times() + 1 : bean.getColletion_times() - 1);
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    private void comment(int position) {
        // Commenting needs an authenticated shop; otherwise the certification dialog is shown and
        // the bar stays closed.
        if (!CustomApp.isAuthentication) {
            showAuthenticationDialog();
            return;
        }

        commentStatus(true);
    }

    private void toShare(int position, int type, int status) {
        if (!CustomApp.isAuthentication) {
            showAuthenticationDialog();
            return;
        }
        Bundle bundle = new Bundle();
        BrandMaterialBean.ListBean bean = mMaterialList.get(position);
        int shareType = type;
        // Type 2 opens the video share only when the item has at least one URL entry; with none it
        // drops to 0 and takes the material share path.
        if (shareType == 2) {
            if (bean.getUrl_list() == null || bean.getUrl_list().size() == 0) {
                shareType = 0;
            }
        }
        Intent intent;
        if (shareType == 2) {
            // Only the first URL entry supplies the video link and cover.
            bundle.putInt("id", bean.getId());
            bundle.putString("url", bean.getUrl_list().get(0).getUrl());
            bundle.putString("cover", bean.getUrl_list().get(0).getCover());
            bundle.putString("content", bean.getContent());
            bundle.putString("share_name", bean.getBrand_name());
            bundle.putString("share_from", "SHARE_BRAND");
            intent = new Intent(this, ShareVideoActivity.class);
        } else {
            // Every other type passes the whole item as a Parcelable to the material share screen.
            bundle.putParcelable("share", bean);
            intent = new Intent(this, BrandMaterialShareActivity.class);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_SHARE);

    }

    private void sendComment() {
        // Empty input returns without a request, leaving the loading dialog unshown.
        String content = edBrandCategoryListComment.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        mLoadingDialog.showLoading("正在发送～");
        NetApi.getInstance().addBrandMaterailComment(content, mMaterialList.get(mCurrentPosition).getId(), 0, 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                mLoadingDialog.dismissLoadingSoon("");
                edBrandCategoryListComment.setText("");
            }
        }).compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<BaseEntity>(mContext) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showMsg("发送失败");
            }

            @Override
            public void onNextWithCatchError(BaseEntity entity) {
                super.onNextWithCatchError(entity);
                // Only code 0 counts as sent; any other code just ends with the loader dismissed
                // and no message.
                if (entity.getCode() == 0) {
                    isChangedData = true;
                    showMsg("发送成功");
                    updateComment(entity);
                }
            }
        });
    }

    /**
     * Puts the returned comment at the top of the current item's comment list, creating the list
     * if needed, and adds one to its comment count; a null entity only clears the input.
     */
    private void updateComment(BaseEntity<BrandMaterailCommentBean> entity) {
        edBrandCategoryListComment.setText("");
        if (entity == null) return;
        BrandMaterialBean.ListBean bean = mMaterialList.get(mCurrentPosition);
        if (bean.getComments() == null) bean.setComments(new ArrayList<>());
        BrandMaterailCommentBean data = entity.getData();
        bean.getComments().add(0, data);
        bean.setComment_times(bean.getComment_times() + 1);
        mAdapter.notifyItemChanged(mCurrentPosition);
    }

    private void commentStatus(boolean isShow) {
        llBrandCategoryListComment.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Posts a BrandMaterialFabStatus event carrying the opposite of isShow, then opens or
        // closes the keyboard to match the bar.
        EventBus.getDefault().post(new EventTags.BrandMaterialFabStatus(!isShow));
        if (isShow) {
            KeyBoardUtils.openKeyboard(edBrandCategoryListComment, this);
        } else {
            KeyBoardUtils.closeKeybord(edBrandCategoryListComment, this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toCommentDetails(EventTags.BrandMaterialComment commentEvent) {
        Gson gson = new Gson();
        // The position carried by the event indexes mMaterialList directly.
        BrandMaterailCommentDetailsActivity.start(this, gson.toJson(mMaterialList.get(commentEvent.getPosition())));
    }

    private EventTags.BrandMaterialItemRefreshEvent refreshEvent;
    private BrandMaterailRefreshBean refreshBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshResult(EventTags.BrandMaterialItemRefreshEvent event) {
        // Updates the first item whose id matches: its comments are replaced by the event's list,
        // and its comment count is replaced only when comment_num is not null.
        for (BrandMaterialBean.ListBean itemBean : mMaterialList) {
            if (itemBean.getId() == event.getRefreshBean().getId()) {
                if (itemBean.getComments() == null) itemBean.setComments(new ArrayList<>());
                itemBean.getComments().clear();
                mAdapter.notifyDataSetChanged();
                itemBean.getComments().addAll(event.getRefreshBean().getCommentBeanList());
                if (event.getRefreshBean().getComment_num() != null) {
                    itemBean.setComment_times(event.getRefreshBean().getComment_num());
                }
                mAdapter.notifyDataSetChanged();
                break;
            }

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen always hides the comment bar and the keyboard.
        commentStatus(false);
    }

    @Override
    protected void onDestroy() {
        // The event carries only the item at mCurrentPosition: its id, collect status and count,
        // comment count, share count and comment list.
        if (isChangedData) {
            refreshBean = new BrandMaterailRefreshBean();
            refreshBean.setId(mMaterialList.get(mCurrentPosition).getId());
            refreshBean.setCollec_status(mMaterialList.get(mCurrentPosition).getIs_col());
            refreshBean.setCollec_num(mMaterialList.get(mCurrentPosition).getColletion_times());
            refreshBean.setComment_num(mMaterialList.get(mCurrentPosition).getComment_times());
            refreshBean.setTrans_num(mMaterialList.get(mCurrentPosition).getShare_times());
            refreshBean.setCommentBeanList(mMaterialList.get(mCurrentPosition).getComments());
            refreshEvent = new EventTags.BrandMaterialItemRefreshEvent(true, refreshBean);
            EventBus.getDefault().post(refreshEvent);
        }
        // Unregisters before super.onDestroy, matching the registration made in onResume.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    private void showAuthenticationDialog() {
        new MaterialDialog.Builder(this).title("温馨提示").content("该功能仅认证店铺可用，是否立即认证？")
                .negativeText("取消").positiveText("立即认证").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Only the positive button has a callback, and it opens CertificationActivity;
                // cancel just closes the dialog.
                ActivityJump.JumpWithActivityName(mContext, CertificationActivity.class, "CertificationActivity");
            }
        }).show();
    }
}
