/*
 * Shows a paged, pull-to-refresh list of brand materials in one of six modes, picked by the
 * factory arguments: a brand's list, collected, deleted, own, find (with a category header) or
 * search. getMaterialList picks the request for the current mode, and showMaterial merges each
 * returned page into mMaterialList, which the adapter renders. Item clicks lead to collecting,
 * sharing, commenting, deleting, previewing or opening details. These edit the shown bean in place
 * and record it in mUpdateCache under its id. mCurrentPosition carries the clicked index from the
 * click handler to the later async callbacks and results. When the fragment is destroyed,
 * mUpdateCache is posted on EventBus as BrandMaterialListRefresh, and subscribers such as other
 * instances of this fragment apply it in refreshMaterialList.
 */
package com.calritia.snailshop.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.calritia.snailshop.bean.BrandCategoryBean;
import com.calritia.snailshop.bean.BrandMaterailCommentBean;
import com.calritia.snailshop.bean.BrandMaterialBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.SoftKeyboardStateHelper;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.BrandCategoryListActivity;
import com.calritia.snailshop.view.activity.BrandDetailActivity;
import com.calritia.snailshop.view.activity.BrandMaterailCommentDetailsActivity;
import com.calritia.snailshop.view.activity.BrandMaterialShareActivity;
import com.calritia.snailshop.view.activity.HomeBrandMoreCategoryActivity;
import com.calritia.snailshop.view.activity.ShareVideoActivity;
import com.calritia.snailshop.view.adapter.BrandMaterialAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.BrandCategoryHeader;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.TrillCommentInputDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.GlideApp;
import com.snail.link.router.RouterManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandMaterialFragment extends BaseFragment implements CommonDialog.CommonDialogCallBack, SoftKeyboardStateHelper.SoftKeyboardStateListener, BrandCategoryHeader.Listener {
    /**
     * Bundle keys: the two-argument factory writes BRAND_ID and SORT_ID, and the one-argument
     * factory writes only STATUS.
     */
    private static String BRAND_ID = "BRAND_ID";
    private static String SORT_ID = "SORT_ID";
    private static String STATUS = "STATUS";

    /**
     * Both ids are read from the arguments and default to 0; they go to the brand list request and
     * to BrandCategoryListActivity.
     */
    private int mBrandId;
    private int mCategoryId;

    @BindView(R.id.rv_brand_material_material)
    RecyclerView rvBrandMaterialMaterial;
    @BindView(R.id.srl_brand_material_refresh)
    SmartRefreshLayout srlBrandMaterialRefresh;

    /**
     * Backing list that the adapter is built on, so every change to it must be followed by a
     * notify call on mAdapter.
     */
    private List<BrandMaterialBean.ListBean> mMaterialList;
    private BrandMaterialAdapter mAdapter;

    private String mKeywords;
    /**
     * List modes held in mStatus. STATUS_BRAND is also what initView falls back to when no STATUS
     * argument was given. Only STATUS_OWN gates actions on an item status of 2, and only
     * STATUS_FIND adds the category header.
     */
    private final int STATUS_BRAND = -1;
    private final int STATUS_COL = 0;
    private final int STATUS_DEL = 1;
    private final int STATUS_OWN = 2;
    private final int STATUS_FIND = 3;
    private final int STATUS_SEARCH = 4;
    private int mStatus = STATUS_BRAND;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    private TrillCommentInputDialog mInputDialog;
    /**
     * Request codes that onActivityResult uses to tell the share result apart from the category
     * pick.
     */
    private final int REQ_CATEGORY = 0;
    private final int REQ_SHARE = 1;
    /**
     * Extra filter sent with the brand list request; it stays 0 unless setmProductId is called.
     */
    private int mProductId = 0;
    /**
     * Category chosen in the header or on the more-category page, sent as its own argument of
     * getBrandMaterialList.
     */
    private int mCId;
    /**
     * Index into mMaterialList of the last child click, or of the last comment event.
     * deleteMaterial, sendComment, updateComment, the share result and toCommentDetails all read
     * it later, so it must still point at the same item when they run.
     */
    private int mCurrentPosition;
    /**
     * Beans changed here, keyed by material id; a deleted bean stays in it with its delete flag
     * set so receivers drop it.
     */
    private SparseArray<BrandMaterialBean.ListBean> mUpdateCache;
    private BrandCategoryHeader mHeader;
    /**
     * Next page to request: refresh, search, category and sort changes reset it to 1, and
     * showMaterial moves it past the page just received.
     */
    private int mCurrentPage = 1;
    /**
     * Sort order taken from the last BrandMaterialRefershBySort event and sent with brand list
     * requests.
     */
    private int sortBy = 0;

    /**
     * No STATUS argument is stored, so the fragment runs in STATUS_BRAND mode, filtered by the
     * brand and category ids.
     */
    public static BrandMaterialFragment newInstance(int brand_id, int sort_id) {
        BrandMaterialFragment fragment = new BrandMaterialFragment();
        Bundle args = new Bundle();
        args.putInt(BRAND_ID, brand_id);
        args.putInt(SORT_ID, sort_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the mode is stored, so the brand and category ids read back as 0.
     */
    public static BrandMaterialFragment newInstance(int source) {
        BrandMaterialFragment fragment = new BrandMaterialFragment();
        Bundle args = new Bundle();
        args.putInt(STATUS, source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_brand_material;
    }

    private void initView() {
        // The guard keeps a repeated lazy init from registering this fragment with EventBus twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mUpdateCache =new SparseArray<>();
        mBrandId = getArguments().getInt(BRAND_ID, 0);
        mCategoryId = getArguments().getInt(SORT_ID, 0);
        // -1 equals STATUS_BRAND, the mode for fragments built by the brand and category factory.
        mStatus = getArguments().getInt(STATUS, -1);
        softKeyboardStateHelper = new SoftKeyboardStateHelper(_mActivity);
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);
        // The send callback hides the input dialog first, and sendComment then skips empty text,
        // so an empty send only closes the dialog.
        mInputDialog = new TrillCommentInputDialog(_mActivity, new TrillCommentInputDialog.OnSendCommentListener() {
            @Override
            public void send(String content) {
                commentStatus(false);
                sendComment(content);
            }
        });
        // Loading indicator that sendComment shows while a comment is being posted.
        mLoadingDialog = new LoadingDialog(mActivity);
    }

    private void initRecycler() {
        mMaterialList = new ArrayList<>();
        mAdapter = new BrandMaterialAdapter(mMaterialList);
        // Record display is turned on only for mode 2, STATUS_OWN.
        mAdapter.setRecord(mStatus==2);
        rvBrandMaterialMaterial.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.bindToRecyclerView(rvBrandMaterialMaterial);
        // The cast assumes the RecyclerView still has its default animator. Turning off change
        // animations stops rows from cross-fading each time notifyDataSetChanged runs after a
        // count update.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) rvBrandMaterialMaterial.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // Find mode gets the category header and no empty view; search mode gets neither; every
        // other mode gets the empty layout.
        if (mStatus == STATUS_FIND) {
            mHeader = new BrandCategoryHeader(_mActivity);
            mHeader.setListener(this);
            mHeader.setPadding(20, 20, 20, 20);
            mAdapter.addHeaderView(mHeader);
        }else if (mStatus!=STATUS_SEARCH) {
            mAdapter.setEmptyView(R.layout.empty_view);
        }


    }

    private void initEvent() {
        // Load more runs only when the user pulls up, never automatically at the list end.
        srlBrandMaterialRefresh.setEnableAutoLoadMore(false);
        srlBrandMaterialRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMaterialList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getMaterialList();
            }
        });
        rvBrandMaterialMaterial.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll events can arrive after the host activity is gone, and Glide must not be
                // called for a destroyed activity.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                // Image requests pause while the list moves and resume once it settles, so loading
                // does not compete with scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GlideApp.with(mActivity).resumeRequests();
                } else {
                    GlideApp.with(mActivity).pauseRequests();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch so that async work started below, such as delete, share
                // and comment, can find the item again.
                mCurrentPosition = position;
                switch (view.getId()) {
                    case R.id.tv_item_material_list_tag:
                        // In own mode, only items with status 2 can be opened by tag; any other
                        // status shows a toast and stops.
                        if(mStatus == STATUS_OWN && mMaterialList.get(mCurrentPosition).getStatus()!=2){
                            ToastUtils.showToast("该素材暂未通过审核，无法操作");
                            return;
                        }
                        BrandCategoryListActivity.start(getActivity(), mBrandId, mCategoryId, mMaterialList.get(position).getCategory_info().getName(), mMaterialList.get(position).getBrand_product_id());
                        break;
                    case R.id.ll_item_material_list_collection:
                        collection(position, view);
                        break;
                    case R.id.iv_item_material_list_img:
                        // Only items with source type 2 open the preview; tapping the image of
                        // other items does nothing.
                        if(mMaterialList.get(position).getSource_type()!=2){
                            return;
                        }
                        toPriviewVideo(mMaterialList.get(position).getUrl_list());
                        break;
                    case R.id.ll_item_material_list_share:
                        toShare(position, mMaterialList.get(position).getSource_type(),mMaterialList.get(position).getStatus());
                        break;
                    case R.id.ll_item_material_list_comment:
                        comment(position);
                        break;
                    case R.id.iv_item_material_list_avatar:
                        BrandDetailActivity.start(_mActivity, mMaterialList.get(position).getBrand_id(), 0);
                        break;
                    // Only items with status 3 have a reason to show; the status label of any
                    // other item does nothing.
                    case R.id.tv_item_material_list_status:
                        if(mMaterialList.get(position).getStatus()!=3)
                            return;
                        showTipDialog("失败原因", mMaterialList.get(position).getReason());
                        break;
                    case R.id.ll_item_material_list_delete:
                        // Delete confirmation; entryCallBack matches this same title to run
                        // deleteMaterial on the confirm button.
                        showTipDialog("提示", "是否删除本条素材？删除后将无法恢复");
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While the comment input is open, a row tap only closes it and does not open the
                // details page.
                if(mInputDialog!=null && mInputDialog.isShowing()){
                    commentStatus(false);
                    return;
                }
                if(mStatus == STATUS_OWN && mMaterialList.get(position).getStatus()!=2){
                    ToastUtils.showToast("该素材暂未通过审核，无法许操作");
                    return;
                }
                BrandMaterialBean.ListBean bean = mMaterialList.get(position);
                // The whole bean is handed to the details page as a JSON string built by Gson.
                BrandMaterailCommentDetailsActivity.start(mActivity, new Gson().toJson(bean));

            }
        });

        rvBrandMaterialMaterial.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch that closes the input, so that touch does not
                // also scroll the list.
                if(mInputDialog!=null && mInputDialog.isShowing()){
                    commentStatus(false);
                    return true;
                }
                return false;
            }
        });

    }

    private void toPriviewVideo(List<BrandMaterialBean.ListBean.UrlListBean> url_list) {
        // Unauthenticated shops get the certification prompt; otherwise only the first url of the
        // list is played.
        if(!CustomApp.isAuthentication){
            showAuthenticationDialog();
            return;
        }
        if(url_list==null||url_list.size()==0){
            return;
        }
        RouterManager.toSimpleVideo(url_list.get(0).getUrl());
    }

    private void initData() {
        showUserAvatar();
        // The first load starts 200 ms after lazy init, on the main thread. The lifecycle binding
        // drops it if the fragment is destroyed before the delay ends.
        Observable.just(0).delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<Integer>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(Integer integer) {
                        super.onNextWithCatchError(integer);
                        getMaterialList();
                    }
                });

    }

    @Override
    public void itemClick(BrandCategoryBean bean) {
        mCId = bean.getId();
        mCurrentPage = 1;
        getMaterialList();
    }

    @Override
    public void moreClick(List<BrandCategoryBean> list) {
        Intent intent = new Intent(_mActivity, HomeBrandMoreCategoryActivity.class);
        // The cast requires the header to pass an ArrayList; any other List type throws here.
        intent.putParcelableArrayListExtra("category", (ArrayList<BrandCategoryBean>) list);
        startActivityForResult(intent, REQ_CATEGORY);
    }

    public void search(String keywords) {
        // Keywords are kept even before the list exists, so the first load from initData already
        // sends them; a reload happens only once the list and adapter are built.
        mKeywords = keywords;
        if (mMaterialList == null || mAdapter == null) {
            return;
        }
        mCurrentPage = 1;
        getMaterialList();
    }

    private void showUserAvatar() {
        // The avatar is loaded as a circle and handed to the input dialog when it is ready; if the
        // dialog does not exist yet, the image is dropped.
        GlideApp.with(mActivity).asBitmap()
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

    private void showTipDialog(String title, String content) {
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.setTitleAndTag(title);
        // The title picks the dialog setup: the delete title gets two labelled buttons, and the
        // reason title shows the reason text in dialog mode 4.
        switch (title){
            case "提示":
                dialog.setContent(content).setLeftButtonText("再想想").setRightButtonText("忍心删除");
                break;
            case "失败原因":
                dialog.setContent(DefaultUtil.getString(content)).setDialogMode(4);
                break;
        }
        dialog.setDialogCallBack(this).showDialog();
    }


    @Override
    public void cancelCallBack(String tag, String value) {

    }

    @Override
    public void entryCallBack(String tag, String value) {
        if ("提示".equals(tag)) {
            deleteMaterial();
        }
    }

    private void deleteMaterial() {
        // Deletes the single material at mCurrentPosition for the current shop; shopId must parse
        // as an int or parseInt throws.
        NetApi.getInstance().delBrandMaterial(Integer.parseInt(CustomApp.shopId), Collections.singletonList(mMaterialList.get(mCurrentPosition).getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A non-zero code leaves the list unchanged.
                        if(baseEntity.getCode()!=0){
                            return;
                        }
                        ToastUtils.showToast("删除成功");
                        // The bean is flagged and cached before removal, so receivers of the cache
                        // remove it too instead of updating it.
                        mMaterialList.get(mCurrentPosition).setDelete(true);
                        mUpdateCache.put(mMaterialList.get(mCurrentPosition).getId(), mMaterialList.get(mCurrentPosition));
                        mMaterialList.remove(mCurrentPosition);
                        mAdapter.notifyItemRemoved(mCurrentPosition);

                    }
                });
    }

    private void collection(int position, View view) {
        if(mStatus == STATUS_DEL){
            ToastUtils.showToast("该素材已删除，无法操作!");
            return;
        }else if(mStatus == STATUS_OWN&&mMaterialList.get(position).getStatus()!=2){
            ToastUtils.showToast("该素材暂未通过审核，无法操作!");
            return;
        }
        // The button stays disabled until the request ends; both the error and the response paths
        // enable it again, which blocks double toggles.
        view.setEnabled(false);
        // Toggle flag: an item with is_col 1 sends -1, any other value sends 1. For example,
        // is_col 1 with 5 collections becomes is_col -1 with 4 after success, and the next tap
        // sends 1 again.
        int collectFlag = mMaterialList.get(position).getIs_col() == 1 ? -1 : 1;
        int finalFlag = collectFlag;
        NetApi.getInstance().setBrandCollection(Integer.parseInt(CustomApp.shopId), collectFlag, Collections.singletonList(mMaterialList.get(position).getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        view.setEnabled(true);
                        if (baseEntity.getCode() != 0) {
                            return;
                        }
                        BrandMaterialBean.ListBean bean = mMaterialList.get(position);
                        bean.setIs_col(finalFlag);
                        bean.setColletion_times(finalFlag == 1 ? bean.getColletion_times() + 1 : bean.getColletion_times() - 1);
                        // The whole list is redrawn, and the bean is cached so that other lists
                        // get the new count.
                        mAdapter.notifyDataSetChanged();
                        mUpdateCache.put(bean.getId(), bean);
                    }
                });
    }

    private void toShare(int position, int source_type, int status) {
        // Certification is checked before the mode checks, so an unauthenticated shop sees the
        // prompt even on a deleted item.
        if(!CustomApp.isAuthentication){
            showAuthenticationDialog();
            return;
        }
        if(mStatus == STATUS_DEL){
            ToastUtils.showToast("该素材已删除，无法操作!");
            return;
        }else if(mStatus == STATUS_OWN&&status!=2){
            ToastUtils.showToast("该素材暂未通过审核，无法操作!");
            return;
        }
        Bundle bundle = new Bundle();
        BrandMaterialBean.ListBean bean = mMaterialList.get(position);
        Intent intent;
        // A video material without urls is shared through the plain share page
        if(source_type==2&&(bean.getUrl_list()==null||bean.getUrl_list().size()==0)){
            source_type = 0;
        }
        // The video path passes the first url and cover as separate extras for ShareVideoActivity;
        // every other type parcels the whole bean for BrandMaterialShareActivity.
        if (source_type == 2) {
            bundle.putInt("id", bean.getId());
            bundle.putString("url", bean.getUrl_list().get(0).getUrl());
            bundle.putString("cover", bean.getUrl_list().get(0).getCover());
            bundle.putString("content", bean.getContent());
            bundle.putString("share_name", bean.getBrand_name());
            bundle.putString("share_from","SHARE_BRAND");
            intent = new Intent(getActivity(), ShareVideoActivity.class);
        } else {
            bundle.putParcelable("share", bean);
            intent = new Intent(getActivity(), BrandMaterialShareActivity.class);
        }
        intent.putExtras(bundle);
        // Started with REQ_SHARE so that an OK result adds one to the share count of the item at
        // mCurrentPosition.
        startActivityForResult(intent, REQ_SHARE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data are ignored, even an OK share result, so the count is raised only
        // when the share page returns an intent.
        if (data == null) {
            return;
        }
        // A fragment that is not visible ignores the result.
        if (!isVisible()) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_SHARE) {
            // For example, a bean with 7 shares shows 8 and is cached for the other lists.
            BrandMaterialBean.ListBean bean = mMaterialList.get(mCurrentPosition);
            bean.setShare_times(bean.getShare_times() + 1);
            mAdapter.notifyDataSetChanged();
            mUpdateCache.put(bean.getId(), bean);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CATEGORY) {
            // The picked category is read from the "data" extra; the header is updated to match
            // when present, and the list reloads from page 1 with it.
            BrandCategoryBean bean = (BrandCategoryBean) data.getParcelableExtra("data");
            if (bean == null)
                return;
            if (mHeader != null) {
                mHeader.setSelected(bean);
            }
            mCId = bean.getId();
            mCurrentPage = 1;
            getMaterialList();
        }
    }

    private void getMaterialList() {
        // Find and search use the same brand endpoint as the brand mode, filtered by mCId or
        // mKeywords; a mode outside the six loads nothing.
        if(mStatus==STATUS_BRAND){
            getBrandMaterial();
        }else if(mStatus==STATUS_COL){
            getCollection();
        } else if(mStatus==STATUS_DEL){
            getDelete();
        }else if(mStatus==STATUS_OWN){
            getOwn();
        }else if(mStatus==STATUS_FIND){
            getBrandMaterial();
        }else if(mStatus==STATUS_SEARCH){
            getBrandMaterial();
        }
    }

    private void getBrandMaterial() {
        // Sends brand, category, product, chosen category, sort, keywords and page, with a page
        // size of 15; the keywords are null unless search has been called.
        NetApi.getInstance().getBrandMaterialList(mBrandId, mCategoryId, mProductId, mCId,sortBy, mKeywords, mCurrentPage,15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnTerminate(new Action() {
                    @Override
                    public void run() {
                        srlBrandMaterialRefresh.finishLoadMore();
                        srlBrandMaterialRefresh.finishRefresh();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<BrandMaterialBean>>(mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandMaterialBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // On a non-zero code the list and paging stay as they were.
                        if (baseEntity.getCode() != 0) {
                            return;
                        }
                        showMaterial(baseEntity.getData().getList(), baseEntity.getData().getPager());

                    }
                });
    }

    private void getCollection() {
        // The collected list is loaded per shop with a fixed 0 filter argument and the same page
        // size of 15.
        NetApi.getInstance().getBrandCollection(Integer.parseInt(CustomApp.shopId),0,mCurrentPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnTerminate(new Action() {
                    @Override
                    public void run() {
                        srlBrandMaterialRefresh.finishLoadMore();
                        srlBrandMaterialRefresh.finishRefresh();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<BrandMaterialBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandMaterialBean> brandMaterialBeanBaseEntity) {
                        super.onNextWithCatchError(brandMaterialBeanBaseEntity);
                        if (brandMaterialBeanBaseEntity.getCode() != 0) {
                            return;
                        }
                        showMaterial(brandMaterialBeanBaseEntity.getData().getList(), brandMaterialBeanBaseEntity.getData().getPager());

                    }
                });
    }

    private void getDelete() {
        // The deleted list follows the same pattern as the collected list, with a different
        // endpoint.
        NetApi.getInstance().getBrandDelete(Integer.parseInt(CustomApp.shopId),0,mCurrentPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnTerminate(new Action() {
                    @Override
                    public void run() {
                        srlBrandMaterialRefresh.finishLoadMore();
                        srlBrandMaterialRefresh.finishRefresh();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<BrandMaterialBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandMaterialBean> brandMaterialBeanBaseEntity) {
                        super.onNextWithCatchError(brandMaterialBeanBaseEntity);
                        if (brandMaterialBeanBaseEntity.getCode() != 0) {
                            return;
                        }
                        showMaterial(brandMaterialBeanBaseEntity.getData().getList(), brandMaterialBeanBaseEntity.getData().getPager());

                    }
                });

    }

    private void getOwn() {
        // The own list passes two fixed 0 filter arguments before the page.
        NetApi.getInstance().getBrandOwn(Integer.parseInt(CustomApp.shopId),0,0, mCurrentPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnTerminate(new Action() {
                    @Override
                    public void run() {
                        srlBrandMaterialRefresh.finishLoadMore();
                        srlBrandMaterialRefresh.finishRefresh();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<BrandMaterialBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandMaterialBean> brandMaterialBeanBaseEntity) {
                        super.onNextWithCatchError(brandMaterialBeanBaseEntity);
                        if (brandMaterialBeanBaseEntity.getCode() != 0) {
                            return;
                        }
                        showMaterial(brandMaterialBeanBaseEntity.getData().getList(), brandMaterialBeanBaseEntity.getData().getPager());

                    }
                });

    }

    private void showMaterial(List<BrandMaterialBean.ListBean> list, BrandMaterialBean.PagerBean pager) {
        // Paging follows the page the server reports, not mCurrentPage: page 1 replaces the list
        // and later pages are appended. A null list adds nothing but still updates paging.
        if(pager.getPage()==1)
            mMaterialList.clear();
        if (list != null)
            mMaterialList.addAll(list);
        mAdapter.notifyDataSetChanged();

        // With page 2 of 3, mCurrentPage becomes 3 and load more stays on; with page 3 of 3, load
        // more shows no more data and mCurrentPage stays unchanged.
        if (pager.getPage() >= pager.getPage_count()) {
            srlBrandMaterialRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlBrandMaterialRefresh.resetNoMoreData();
            mCurrentPage = pager.getPage() + 1;
        }
    }
    private void showAuthenticationDialog() {
        // The positive button opens certification; the negative button just closes the dialog.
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
                })
                .show();
    }


    private void comment(int position) {
        // Applies the same certification, deleted-mode and approval checks as share before opening
        // the input dialog. The comment target is the item at mCurrentPosition, set by the click
        // that called this method.
        if(!CustomApp.isAuthentication){
            showAuthenticationDialog();
            return;
        }
        if(mStatus == STATUS_DEL){
            ToastUtils.showToast("该素材已删除，无法操作!");
            return;
        }else if(mStatus == STATUS_OWN&&mMaterialList.get(position).getStatus()!=2){
            ToastUtils.showToast("该素材暂未通过审核，无法操作!");
            return;
        }
        commentStatus(true);
    }

    private void sendComment(String content) {
        // Empty text sends nothing, and the loading indicator is never shown for it.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        mLoadingDialog.showLoading("正在发送～");
        NetApi.getInstance().addBrandMaterailComment(content, mMaterialList.get(mCurrentPosition).getId(), 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismissLoadingSoon("");
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg("发送失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() != 0) {
                            return;
                        }
                        showMsg("发送成功");
                        // The raw BaseEntity is passed on, and updateComment reads its data as a
                        // BrandMaterailCommentBean.
                        updateComment(baseEntity);
                    }
                });
    }

    private void updateComment(BaseEntity<BrandMaterailCommentBean> baseEntity) {
        // The input is cleared before the null check, so it is emptied even when there is nothing
        // to add.
        mInputDialog.clearText();
        if (baseEntity == null) {
            return;
        }
        BrandMaterialBean.ListBean bean = mMaterialList.get(mCurrentPosition);
        if (bean.getComments() == null) {
            bean.setComments(new ArrayList<>());
        }
        BrandMaterailCommentBean data = baseEntity.getData();
        // The new comment goes first in the list, and the comment count goes up by one to match.
        bean.getComments().add(0, data);
        bean.setComment_times(bean.getComment_times() + 1);
        mAdapter.notifyDataSetChanged();
        mUpdateCache.put(bean.getId(),bean);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

    }


    @Override
    public void onSoftKeyboardClosed() {
        commentStatus(false);
    }

    /**
     * Shows or hides the input and posts the opposite as fab status: showing the input posts
     * false, hiding it posts true.
     */
    private void commentStatus(boolean cond) {
        if (mInputDialog == null) {
            return;
        }
        if (cond) {
            mInputDialog.show();
        } else {
            mInputDialog.dismiss();
        }
        EventBus.getDefault().post(new EventTags.BrandMaterialFabStatus(!cond));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toCommentDetails(EventTags.BrandMaterialComment comment) {
        // Only the visible fragment reacts, so other fragments that receive the same event do not
        // open details.
        if (!isSupportVisible()) {
            return;
        }
        if (comment != null) {
            // Find mode has one header row, so an event position of 3 maps to list index 2. A null
            // event reuses the last mCurrentPosition.
            mCurrentPosition = mStatus==STATUS_FIND?comment.getPosition()-1:comment.getPosition();
        }
        BrandMaterialBean.ListBean bean = mMaterialList.get(mCurrentPosition);
        BrandMaterailCommentDetailsActivity.start(mActivity, new Gson().toJson(bean));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshResult(EventTags.BrandMaterialItemRefreshEvent refreshEvent) {
        BrandMaterialBean.ListBean bean = null;
        boolean found = false;
        for (BrandMaterialBean.ListBean refresh : mMaterialList) {
            if (refresh.getId() != refreshEvent.getRefreshBean().getId()) {
                continue;
            }
            bean = refresh;
            found = true;
            break;
        }
        if (!found) {
            return;
        }
        if (bean.getComments() == null) {
            bean.setComments(new ArrayList<>());
        }
        bean.getComments().clear();
        mAdapter.notifyDataSetChanged();
        bean.getComments().addAll(refreshEvent.getRefreshBean().getCommentBeanList());
        if (refreshEvent.getRefreshBean().getCollec_num() != null) {
            bean.setColletion_times(refreshEvent.getRefreshBean().getCollec_num());
        }
        if (refreshEvent.getRefreshBean().getCollec_status() != null) {
            bean.setIs_col(refreshEvent.getRefreshBean().getCollec_status());
        }
        if (refreshEvent.getRefreshBean().getComment_num() != null) {
            bean.setComment_times(refreshEvent.getRefreshBean().getComment_num());
        }
        if (refreshEvent.getRefreshBean().getTrans_num() != null) {
            bean.setShare_times(refreshEvent.getRefreshBean().getTrans_num());
        }

        mAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFourceSortBy(EventTags.BrandMaterialRefershBySort sort) {
        // The sort order is always stored, but only the visible fragment reloads now; any other
        // fragment uses it on its next load.
        sortBy = sort.getSortBy();
        if (isSupportVisible() ) {
            mCurrentPage = 1;
            getMaterialList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMaterialList(EventTags.BrandMaterialListRefresh refreshEvent) {
       if(refreshEvent.isRefresh()){
           if(refreshEvent.getUpdateCache() == null){
               return;
           }
           SparseArray<BrandMaterialBean.ListBean> updateCache = refreshEvent.getUpdateCache();
           if(updateCache==null){
               return;
           }
           Iterator<BrandMaterialBean.ListBean> iterator = mMaterialList.iterator();
           while (iterator.hasNext()){
               BrandMaterialBean.ListBean bean = iterator.next();
               if(updateCache.get(bean.getId())==null)
                   continue;
               if(updateCache.get(bean.getId()).isDelete()){
                   iterator.remove();
                   continue;
               }
               updateMaterial(updateCache.get(bean.getId()), bean);
           }
           mAdapter.notifyDataSetChanged();
       }
    }

    private void updateMaterial(BrandMaterialBean.ListBean updateBean, BrandMaterialBean.ListBean bean) {
        // Copies the collect state, the three counters and the comment list from the cached bean
        // into the one shown here.
        bean.setIs_col(updateBean.getIs_col());
        bean.setColletion_times(updateBean.getColletion_times());
        bean.setShare_times(updateBean.getShare_times());
        bean.setComment_times(updateBean.getComment_times());
        bean.setComments(updateBean.getComments());
    }

    /**
     * Needs to be called before the first load for its value to filter that load, since only
     * getBrandMaterial reads it.
     */
    public void setmProductId(int mProductId) {
        this.mProductId = mProductId;
    }

    @Override
    public void onPause() {
        // Closes the comment input before the fragment pauses, which also posts the fab status.
        commentStatus(false);
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Find-mode changes are not broadcast. The post comes before unregister, so this fragment
        // is still a subscriber when it posts.
        if(mStatus!=STATUS_FIND&&mUpdateCache!=null&&mUpdateCache.size()>0){
            EventBus.getDefault().post(new EventTags.BrandMaterialListRefresh(true, mUpdateCache));
        }
        EventBus.getDefault().unregister(this);

    }
}
