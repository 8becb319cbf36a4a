/*
 * Shows one buy request, whose id arrives as the intent extra "id", and lets its owner manage it
 * or another store accept it. Startup runs initView, initEvent and initData in that order.
 * initData fetches the detail with getDetail, and syncData then builds the list once, fills a
 * header row and loads page one of a paged list below it. That list holds recommended products
 * when the request is the user's own, and related buy requests otherwise. Status codes 1 to 12
 * choose the labels shown. The title button and order-tip row later dispatch on those same label
 * texts. mCurrentPage is shared by the refresh, load-more and paging callbacks.
 */
package com.calritia.snailshop.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketBuyDetailBean;
import com.calritia.snailshop.bean.MarketBuyListBean;
import com.calritia.snailshop.bean.MarketProductListBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ActivityManager;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketBuyAdapter;
import com.calritia.snailshop.view.adapter.MarketBuyRecommendProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.GlideApp;
import com.snail.shop.bean.ImSupportBean;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarketBuyDetailActivity extends BaseNewActivity {


    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_mb_detail_list)
    RecyclerView rvMbDetailList;
    @BindView(R.id.srl_mb_detail_refresh)
    SmartRefreshLayout srlMbDetailRefresh;
    @BindView(R.id.tv_mb_detail_chat)
    TextView tvMbDetailChat;
    @BindView(R.id.tv_mb_detail_submit)
    TextView tvMbDetailSubmit;
    /**
     * Adapter for related buy requests. It is created only when the request belongs to someone
     * else.
     */
    private MarketBuyAdapter mAdapter;
    /**
     * Rows behind mAdapter. Page one replaces them and later pages append.
     */
    private List<MarketBuyDetailBean> mList;
    /**
     * Rows behind mProductAdapter, which is used only when the request is the user's own.
     */
    private List<ProductBean> mProducts;
    /**
     * Header views. This stays null until initRecycler runs from the first successful detail
     * response, so nothing may touch mHeader before syncData.
     */
    private ViewHolder mHeader;
    /**
     * Next page to request. refreshData resets it to 1, and each page response sets it to the
     * server's current page plus one while more pages remain.
     */
    private int mCurrentPage = 1;
    /**
     * Latest detail from the server. It is null until getDetail succeeds, which is why most
     * actions check it first.
     */
    private MarketBuyDetailBean mDetail;
    /**
     * True only when the server's is_myself flag equals 1. It decides which adapter, header texts
     * and actions are used.
     */
    private boolean mIsMyself;
    /**
     * Request id taken from the intent. It is 0 when the extra is absent.
     */
    private int mId;
    /**
     * Both request codes make onActivityResult reload the detail when the started screen returns
     * RESULT_OK.
     */
    private static final int REQ_EDIT = 0;
    private static final int REQ_ORDER = 1;
    private MarketBuyRecommendProductAdapter mProductAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_buy_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("求购详情");
        // Must exist before initData and every network callback, since they all call showLoading
        // or dismissLoadingSoon on it.
        mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * Inflates the header without a parent and hands it to the adapter as its header row. The
     * ViewHolder binds its fields from this inflated view.
     */
    private void initHeader(BaseQuickAdapter adapter) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.header_market_buy_detail, null);
        mHeader = new ViewHolder(inflate);
        adapter.setHeaderView(inflate);
    }

    private void initEvent() {
        // Pull-up calls getRecommend without resetting mCurrentPage, so it continues from the page
        // stored by the last response. Pull-down goes through refreshData, which starts again at
        // page 1.
        srlMbDetailRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getRecommend();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * The loading dialog shown here is dismissed by either getDetail callback.
     */
    private void initData() {
        mId = getIntent().getIntExtra("id", 0);
        mLoadingDialog.showLoading("请稍等～");
        getDetail();
    }

    /**
     * Opens the product screen for the tapped recommended product. A null bean is ignored.
     */
    private void toProductDetail(ProductBean bean) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(mContext, MarketSquareProductDetailActivity.class);
        intent.putExtra("id", bean.getProduct_id());
        startActivity(intent);
    }

    /**
     * Opens another instance of this same screen for the tapped related request. Several instances
     * can therefore be stacked, which the dismiss listener in showOrderTipDialog relies on.
     */
    private void toDetail(MarketBuyDetailBean bean) {
        Intent intent = new Intent(this, MarketBuyDetailActivity.class);
        intent.putExtra("id", bean.getId());
        startActivity(intent);
    }

    /**
     * Loads the detail on the io scheduler and delivers it on the main thread, bound to this
     * activity's lifecycle. It runs at start and again after an edit or order screen returns OK.
     */
    private void getDetail() {
        NetApi.getInstance().moduleOne().getMarketRequestBuyDetail(this.mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketBuyDetailBean>>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketBuyDetailBean> value) {
                        super.onNextWithCatchError(value);
                        mLoadingDialog.dismissLoadingSoon("");
                        // A response flagged as an error, or one without data, leaves the screen
                        // unchanged apart from closing the dialog.
                        if (!value.isError() && value.getData() != null) {
                            syncData(value.getData());
                        }
                    }
                });
    }

    /**
     * The order here is required. mIsMyself must be set before initRecycler because it picks the
     * adapter. initRecycler creates mHeader, so it must run before the avatar loaders and the text
     * assignments. refreshData comes last so page one loads only after the header is filled.
     */
    private void syncData(MarketBuyDetailBean bean) {
        this.mDetail = bean;
        // Any value other than 1, including 0, is treated as another user's request.
        this.mIsMyself = mDetail.getIs_myself() == 1;
        initRecycler();
        initAvatar();
        initProductAvatar();
        mHeader.tvHeaderMbdUserName.setText(DefaultUtil.getString(mDetail.getBuy_store_name()));
        mHeader.tvHeaderMbdAddress.setText(String.format("%s %s", mDetail.getProvince(), mDetail.getCity()));
        mHeader.tvHeaderMbdName.setText(String.format("【求购】%s", mDetail.getProduct_name()));
        mHeader.tvHeaderMbdPrice.setText(NumberUtils.saveTwo(mDetail.getTotal_price()));
        // Both timestamps use the pattern yy.MM.dd HH:mm.
        mHeader.tvHeaderMbdDate.setText(String.format("发布：%s", DataUtils.stampToDate("yy.MM.dd HH:mm",
                mDetail.getCreated())));
        mHeader.tvHeaderMbdExp.setText(String.format("截止：%s", DataUtils.stampToDate("yy.MM.dd HH:mm",
                mDetail.getExpired_time())));
        mHeader.tvHeaderMbdCount.setText(String.format("发布数量：%s", String.valueOf(mDetail.getNumber())));
        mHeader.tvHeaderMbdCheckCount.setText(String.format("浏览：%s", String.valueOf(mDetail.getLook_count())));
        // TextUtils.isEmpty is true for both null and "", so the brand row is hidden in either
        // case.
        if (!TextUtils.isEmpty(mDetail.getBrand_name())) {
            mHeader.tvHeaderMbdBrand.setVisibility(View.VISIBLE);
            mHeader.tvHeaderMbdBrand.setText(String.format("商品品牌：%s", mDetail.getBrand_name()));
        } else {
            mHeader.tvHeaderMbdBrand.setVisibility(View.GONE);
        }
        mHeader.tvHeaderMbdDesc.setText(String.format("求购描述：%s", DefaultUtil.getString(mDetail.getDetail())));
        if (mIsMyself) {
            showMyselfView();
        } else {
            showOtherView();
        }
        // Reloads the list from page 1 each time the detail arrives, including reloads after
        // onActivityResult.
        refreshData();
    }

    /**
     * Owner view. Each status sets four texts: the title button label, the status label, the left
     * tip and the right tip. The title label is later matched by titleRightClick and the right tip
     * by myselfOrderClick, so the texts double as action keys and must match the cases there. For
     * example, status 9 gives the cancel label, which opens cancelDialog, and the edit tip, which
     * opens toEdit. A status outside 1 to 12 leaves all four texts as they were.
     */
    private void showMyselfView() {
        if (mDetail == null) {
            return;
        }
        titleRight.setVisibility(View.VISIBLE);
        mHeader.llHeaderMbdOrderTip.setVisibility(View.VISIBLE);
        mHeader.llHeaderMbdRecommend.setVisibility(View.VISIBLE);
        mHeader.tvHeaderMbdRecommendTip.setText("你可能需要");
        switch (mDetail.getStatus()) {
            case 1:
                syncDataFromStatus("取消求购", "已接单", String.format("%s已经接受您的求购", mDetail.getSell_store_name()),
                        "去支付");
                break;
            case 2:
                syncDataFromStatus("继续发布", "待发货", "您的求购正在发货准备中...", "去查看");
                break;
            case 3:
                syncDataFromStatus("继续发布", "待收货", "您的求购正在配送中...", "去查看");
                break;
            case 4:
                syncDataFromStatus("继续发布", "已完成", "您的求购已经完成啦", "去查看");
                break;
            case 5:
                syncDataFromStatus("重新发布", "已取消", "您已取消本次求购，集市好货等着您", "去查看");
                break;
            case 6:
                syncDataFromStatus("重新发布", "已关闭", String.format("%s已经取消您的求购", mDetail.getSell_store_name()), "去查看");
                break;
            case 7:
                syncDataFromStatus("重新发布", "已退货", String.format("%s已经给您的求购退款（退货）", mDetail.getSell_store_name()), "去查看");
                break;
            case 8:
                syncDataFromStatus("重新发布", "已退款", String.format("%s已经给您的求购退款", mDetail.getSell_store_name()), "去查看");
                break;
            case 9:
                syncDataFromStatus("取消求购", "待接单", "适当提高总价可增加被接单成功率", "去修改");
                break;
            case 10:
                // Expired requests hide the title button and set an empty label, which matches no
                // case in titleRightClick.
                titleRight.setVisibility(View.GONE);
                syncDataFromStatus("", "已过期", "是否去修改过期时间", "去修改");
                break;
            case 11:
                syncDataFromStatus("重新发布", "平台关闭", "平台官方关闭", "去查看");
                break;
            case 12:
                syncDataFromStatus("重新发布", "未支付关闭", "您未及时支付订单，已关闭您的求购", "去查看");
                break;
        }
    }

    /**
     * Parameters are, in order: the title button label, the status label, the left order tip and
     * the right order tip.
     */
    private void syncDataFromStatus(String btnTitle, String tvHeaderMbdStatus, String tvOrderTip, String tvRightTip) {
        titleRight.setText(btnTitle);
        mHeader.tvHeaderMbdStatus.setText(tvHeaderMbdStatus);
        mHeader.tvHeaderMbdOrderTipLeft.setText(tvOrderTip);
        mHeader.tvHeaderMbdOrderTipRight.setText(tvRightTip);
    }

    /**
     * View for another store. It shows the publisher row and the recommend row. The VIP mark is
     * only made visible, never hidden, here. Only status 9, the request still waiting to be
     * accepted, reveals the accept and chat buttons and does not set a status label. Every other
     * listed status only sets the status label.
     */
    private void showOtherView() {
        if (mDetail == null) {
            return;
        }
        mHeader.ivHeaderMbdAvatar.setVisibility(View.VISIBLE);
        mHeader.tvHeaderMbdUserName.setVisibility(View.VISIBLE);
        mHeader.tvHeaderMbdAddress.setVisibility(View.VISIBLE);
        mHeader.llHeaderMbdRecommend.setVisibility(View.VISIBLE);
        if (mDetail.getIs_vip() == 1) {
            mHeader.ivHeaderMbdPlus.setVisibility(View.VISIBLE);
        }
        mHeader.tvHeaderMbdRecommendTip.setText("推荐接单");
        switch (mDetail.getStatus()) {
            case 1:
                mHeader.tvHeaderMbdStatus.setText("您已接单");
                break;
            case 2:
                mHeader.tvHeaderMbdStatus.setText("待您发货");
                break;
            case 3:
                mHeader.tvHeaderMbdStatus.setText("配送中");
                break;
            case 4:
                mHeader.tvHeaderMbdStatus.setText("已完成");
                break;
            case 5:
                mHeader.tvHeaderMbdStatus.setText("顾客已取消");
                break;
            case 6:
                mHeader.tvHeaderMbdStatus.setText("您已关闭");
                break;
            case 7:
                mHeader.tvHeaderMbdStatus.setText("已退货");
                break;
            case 8:
                mHeader.tvHeaderMbdStatus.setText("已退款");
                break;
            case 9:
                tvMbDetailSubmit.setVisibility(View.VISIBLE);
                tvMbDetailChat.setVisibility(View.VISIBLE);
                break;
            case 10:
                mHeader.tvHeaderMbdStatus.setText("已过期");
                break;
            case 11:
                mHeader.tvHeaderMbdStatus.setText("平台关闭");
                break;
            case 12:
                mHeader.tvHeaderMbdStatus.setText("未支付关闭");
                break;
        }
    }

    /**
     * Loads the publisher image into the header avatar, cropped to a circle at 25 dp square. The
     * default circle icon is shown while loading and on failure.
     */
    private void initAvatar() {
        if (mDetail == null) {
            return;
        }
        GlideApp.with(mContext)
                .load(DefaultUtil.getString(mDetail.getOpt_user_image()))
                .dontAnimate()
                .circleCrop()
                .placeholder(R.drawable.default_icon_cir)
                .error(R.drawable.default_icon_cir)
                .override(DensityUtil.dip2px(mContext, 25), DensityUtil.dip2px(mContext, 25))
                .into(mHeader.ivHeaderMbdAvatar);
    }

    /**
     * With no image URL the product picture is hidden and nothing is loaded. Otherwise the picture
     * is shown and loaded centre-cropped at 375 dp square, with the goods placeholder on load and
     * on error.
     */
    private void initProductAvatar() {
        if (mDetail == null) {
            return;
        }
        if (TextUtils.isEmpty(mDetail.getImage())) {
            mHeader.ivHeaderMbdLogo.setVisibility(View.GONE);
            return;
        }
        mHeader.ivHeaderMbdLogo.setVisibility(View.VISIBLE);
        GlideApp.with(mContext)
                .load(DefaultUtil.getString(mDetail.getImage()))
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 375), DensityUtil.dip2px(mContext, 375))
                .into(mHeader.ivHeaderMbdLogo);
    }

    /**
     * Runs on every syncData but builds the list only once. The first call adds an item
     * decoration, so later calls return here and keep the adapter, header and click listeners made
     * for the first value of mIsMyself.
     */
    private void initRecycler() {
        int count = rvMbDetailList.getItemDecorationCount();
        if (count != 0) {
            return;
        }
        rvMbDetailList.setLayoutManager(new LinearLayoutManager(this));
        // A transparent divider sized by margin_Twenty only adds vertical spacing between rows.
        RecyclerView.ItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.margin_Twenty)
                .build();
        rvMbDetailList.addItemDecoration(decoration);
        if (mIsMyself) {
            mProducts = new ArrayList<>();
            mProductAdapter = new MarketBuyRecommendProductAdapter(mProducts);
            mProductAdapter.bindToRecyclerView(rvMbDetailList);
            initHeader(mProductAdapter);
        } else {
            mList = new ArrayList<>();
            mAdapter = new MarketBuyAdapter(mList);
            mAdapter.bindToRecyclerView(rvMbDetailList);
            initHeader(mAdapter);
        }
        if (mIsMyself) {
            mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the backing list directly, so the list must stay the one
                    // given to the adapter.
                    toProductDetail(mProducts.get(position));
                }
            });
        } else {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    toDetail(mList.get(position));
                }
            });
        }
        // Attached in both modes. Its action comes from the right tip text set by showMyselfView.
        mHeader.llHeaderMbdOrderTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myselfOrderClick();
            }
        });
    }

    /**
     * Starts again from page 1. The page response then clears the old rows, because it sees
     * mCurrentPage equal to 1.
     */
    private void refreshData() {
        mCurrentPage = 1;
        getRecommend();
    }

    /**
     * Dispatches by owner flag. Both pull-up and refreshData come through here.
     */
    public void getRecommend() {
        if (this.mIsMyself) {
            getProducts();
        } else {
            getList();
        }
    }

    private void getList() {
        // Without a detail there is nothing to query, so both refresh indicators are stopped at
        // once to keep them from spinning.
        if (mDetail == null) {
            srlMbDetailRefresh.finishRefresh();
            srlMbDetailRefresh.finishLoadMore();
            return;
        }
        // Queries related requests using this request's category_id and id together with the
        // current page.
        NetApi.getInstance().moduleOne().getMarketRequestBuyList("", 0, mDetail.getCategory_id(),
                mCurrentPage, mDetail.getId(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlMbDetailRefresh.finishRefresh();
                        srlMbDetailRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketBuyListBean>>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketBuyListBean> value) {
                        super.onNextWithCatchError(value);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (!value.isError() && value.getData() != null) {
                            syncData(value.getData().getList(), value.getData().getPager());
                        }
                    }
                });
    }

    /**
     * Paging rule shared with showProducts. Page 1 replaces the rows, later pages append, and a
     * null list adds nothing. If the server's current page has reached the page count, load-more
     * is disabled. Otherwise the next page is stored: at current page 2 of 5, mCurrentPage becomes
     * 3 and load-more is re-enabled; at page 5 of 5 no further page is requested.
     */
    private void syncData(List<MarketBuyDetailBean> list, Pager pager) {
        if (mCurrentPage == 1) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlMbDetailRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getCurrentPage() + 1;
            srlMbDetailRefresh.resetNoMoreData();
        }
    }

    /**
     * Same flow as getList but for recommended products. The query does not depend on this
     * request's fields, only on the current page.
     */
    public void getProducts() {
        NetApi.getInstance().moduleOne().getMarketSquareProductList(-2, 0, 0, null,
                mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlMbDetailRefresh.finishRefresh();
                        srlMbDetailRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketProductListBean>>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketProductListBean> value) {
                        super.onNextWithCatchError(value);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (!value.isError() && value.getData() != null) {
                            showProducts(value.getData().getList(), value.getData().getPager());
                        }
                    }
                });
    }

    /**
     * Same paging rule as syncData(list, pager), applied to mProducts and mProductAdapter.
     */
    private void showProducts(List<ProductBean> list, Pager pager) {
        if (mCurrentPage == 1) {
            mProducts.clear();
        }
        if (list != null) {
            mProducts.addAll(list);
        }
        mProductAdapter.notifyDataSetChanged();
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlMbDetailRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getCurrentPage() + 1;
            srlMbDetailRefresh.resetNoMoreData();
        }
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_mb_detail_chat, R.id.tv_mb_detail_submit})
    public void onViewClicked(View view) {
        // The back arrow and the hardware back key both go through finishIsOpenHome.
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                titleRightClick();
                break;
            case R.id.tv_mb_detail_chat:
                // Chat is only for someone else's request. The owner's tap does nothing.
                if (!mIsMyself) {
                    toChat();
                }
                break;
            case R.id.tv_mb_detail_submit:
                acceptOrderDialog();
                break;
        }
    }

    /**
     * Acts on the label last set by showMyselfView. An empty or unmatched label does nothing. The
     * continue label opens a blank release screen, not for a result. The republish label goes
     * through toRepublish, which waits for a result.
     */
    private void titleRightClick() {
        String title = titleRight.getText().toString();
        switch (title) {
            case "取消求购":
                cancelDialog();
                break;
            case "继续发布":
                ActivityJump.toActivity(this, MarketBuyReleaseActivity.class);
                break;
            case "重新发布":
                toRepublish();
                break;
        }
    }

    private void toChat() {
        getIMStaff();
    }

    /**
     * Opens the release screen prefilled with the current detail and flagged as a republish. An OK
     * result reloads this screen.
     */
    private void toRepublish() {
        if (mDetail == null) {
            return;
        }
        Intent intent = new Intent(this, MarketBuyReleaseActivity.class);
        intent.putExtra("data", mDetail);
        intent.putExtra("republish", true);
        startActivityForResult(intent, REQ_EDIT);
    }

    /**
     * Reads the right tip text set by showMyselfView. The edit tip opens the edit screen, while
     * both the pay and view tips open the order.
     */
    private void myselfOrderClick() {
        String text = mHeader.tvHeaderMbdOrderTipRight.getText().toString();
        switch (text) {
            case "去修改":
                toEdit();
                break;
            case "去支付":
            case "去查看":
                toOrder();
                break;
        }
    }

    private void toOrder() {
        if (mDetail == null) {
            return;
        }
        // An order id of 0 means no store has accepted the request yet, so a message is shown
        // instead of opening an empty order.
        if (mDetail.getOrder_id() == 0) {
            showMsg("当前求购单未接单，无订单信息");
            return;
        }
        Intent intent = new Intent(this, MarketSquareOrderDetailActivity.class);
        intent.putExtra("order_id", mDetail.getOrder_id());
        startActivityForResult(intent, REQ_ORDER);
    }

    /**
     * Same as toRepublish but without the republish flag, so the release screen edits the existing
     * request.
     */
    private void toEdit() {
        if (mDetail == null) {
            return;
        }
        Intent intent = new Intent(this, MarketBuyReleaseActivity.class);
        intent.putExtra("data", mDetail);
        startActivityForResult(intent, REQ_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the screen as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_EDIT:
            case REQ_ORDER:
                // Reloading the detail refreshes the header and page one. initRecycler keeps the
                // existing list.
                getDetail();
                break;
        }
    }

    /**
     * The request is cancelled only when the positive button is pressed. Closing the dialog
     * otherwise does nothing.
     */
    private void cancelDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("若已被接单，每日仅可取消2次，每月最多取消30次，是否确认取消求购？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        cancelOrder();
                    }
                })
                .show();
    }

    private void cancelOrder() {
        // Disabling the button blocks repeat taps while the request runs. Both callbacks enable it
        // again.
        titleRight.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        // mDetail is set here, because the title label that leads to this call is only assigned
        // after syncData.
        NetApi.getInstance().moduleOne().cancelMarketRequestBuyOrder(this.mDetail.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity value) {
                        super.onNextWithCatchError(value);
                        titleRight.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (value.isError()) {
                            return;
                        }
                        // On success it tells other screens to refresh their request lists,
                        // returns RESULT_OK to the caller and closes this screen.
                        EventBus.getDefault().post(new EventTags.MarketBuyListRefresh());
                        showMsg("取消成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * The order is built only on the positive button.
     */
    private void acceptOrderDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确定接单？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        buildOrder();
                    }
                })
                .show();
    }

    /**
     * Accepts the request. Both bottom buttons are disabled for the duration of the call and
     * enabled again in either callback. The response data is the id of the new order.
     */
    private void buildOrder() {
        tvMbDetailSubmit.setEnabled(false);
        tvMbDetailChat.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleOne().buildMarketRequestBuyOrder(this.mDetail.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvMbDetailSubmit.setEnabled(true);
                        tvMbDetailChat.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> value) {
                        super.onNextWithCatchError(value);
                        tvMbDetailSubmit.setEnabled(true);
                        tvMbDetailChat.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (value.isError()) {
                            return;
                        }
                        EventBus.getDefault().post(new EventTags.MarketBuyListRefresh());
                        // Stored so that toManagerOrder can open the order just created.
                        mDetail.setOrder_id(value.getData());
                        showOrderTipDialog();
                    }
                });
    }

    /**
     * The positive button opens the new order. Whenever the dialog is dismissed, every open
     * instance of this screen is finished, including this one and any reached through toDetail.
     * The order screen started by the positive button stays on top.
     */
    private void showOrderTipDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("恭喜您！接单成功啦，已生成买家待支付订单。")
                .negativeText("返回广场")
                .positiveText("查看订单")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        toManagerOrder();
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ActivityManager.getInstance().finishAllSameActivity(MarketBuyDetailActivity.class);
                    }
                })
                .show();
    }

    /**
     * Opens the seller-side order screen for the order id saved by buildOrder.
     */
    private void toManagerOrder() {
        if (mDetail == null) {
            return;
        }
        Intent intent = new Intent(this, MarketManagerOrderDetailActivity.class);
        intent.putExtra("order_id", mDetail.getOrder_id());
        startActivityForResult(intent, REQ_ORDER);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up chat support settings for this request's shop_id and store_id. A progress indicator
     * is shown on subscribe and hidden when the call finishes either way. Only a successful
     * response that carries data is passed on to postChatSource.
     */
    private void getIMStaff() {
        if (mDetail == null) {
            return;
        }
        NetApi.getInstance().moduleTwo().getChatSupportConfig(mDetail.getShop_id(),
                mDetail.getStore_id(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(disposable -> {
                    showProgress();
                }).doFinally(this::disProgress)
                .subscribe(new BaseSubscriber<BaseEntity<ImSupportBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ImSupportBean> value) {
                        super.onNextWithCatchError(value);
                        if (value.isSuccess() && value.data != null) {
                            postChatSource(value.data);
                        }
                    }
                });
    }

    private void postChatSource(ImSupportBean data) {
    }



    /**
     * Holds the header views. ButterKnife fills these fields from the inflated header through
     * MarketBuyDetailActivity$ViewHolder_ViewBinding, so each id here must exist in the header
     * layout.
     */
    static class ViewHolder {
        @BindView(R.id.iv_header_mbd_logo)
        ImageView ivHeaderMbdLogo;
        @BindView(R.id.iv_header_mbd_avatar)
        ImageView ivHeaderMbdAvatar;
        @BindView(R.id.iv_header_mbd_plus)
        ImageView ivHeaderMbdPlus;
        @BindView(R.id.tv_header_mbd_user_name)
        TextView tvHeaderMbdUserName;
        @BindView(R.id.tv_header_mbd_address)
        TextView tvHeaderMbdAddress;
        @BindView(R.id.tv_header_mbd_name)
        TextView tvHeaderMbdName;
        @BindView(R.id.tv_header_mbd_price)
        TextView tvHeaderMbdPrice;
        @BindView(R.id.tv_header_mbd_date)
        TextView tvHeaderMbdDate;
        @BindView(R.id.tv_header_mbd_exp)
        TextView tvHeaderMbdExp;
        @BindView(R.id.tv_header_mbd_count)
        TextView tvHeaderMbdCount;
        @BindView(R.id.tv_header_mbd_check_count)
        TextView tvHeaderMbdCheckCount;
        @BindView(R.id.cl_header_mbd_info)
        ConstraintLayout clHeaderMbdInfo;
        @BindView(R.id.tv_header_mbd_brand)
        TextView tvHeaderMbdBrand;
        @BindView(R.id.tv_header_mbd_desc)
        TextView tvHeaderMbdDesc;
        @BindView(R.id.ll_header_mbd_recommend)
        LinearLayout llHeaderMbdRecommend;
        @BindView(R.id.ll_header_mbd_order_tip)
        LinearLayout llHeaderMbdOrderTip;
        @BindView(R.id.tv_header_mbd_status)
        TextView tvHeaderMbdStatus;
        @BindView(R.id.tv_header_mbd_order_tip_left)
        TextView tvHeaderMbdOrderTipLeft;
        @BindView(R.id.tv_header_mbd_order_tip_right)
        TextView tvHeaderMbdOrderTipRight;
        @BindView(R.id.tv_header_mbd_recommend_tip)
        TextView tvHeaderMbdRecommendTip;

        /**
         * Binding happens at construction, so all fields are set before initHeader returns.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
