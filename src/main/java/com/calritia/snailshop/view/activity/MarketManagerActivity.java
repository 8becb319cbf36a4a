/*
 * Runs the market-management screen for a shop. On start it builds a fixed grid of tool tiles,
 * shows a loading dialog and starts two requests: one for the shop summary and one for the
 * activity list that supplies the join link. The summary fills in the header texts and avatar.
 * Depending on the certification flag, it then either offers a join dialog that closes the screen
 * when dismissed or shows a guide once. mJoinUrl is shared between the activity-list response and
 * the join dialog, so the join button only opens a link if that request has already finished. Tile
 * taps are dispatched by title, and both a pull to refresh and a successful return from the
 * shop-info screen fetch the summary again.
 */
package com.calritia.snailshop.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.bean.MarketShopInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.HomeIconBean;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketManagerAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.GuideDialog;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MarketManagerActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_market_manager_avatar)
    ImageView ivMarketManagerAvatar;
    @BindView(R.id.tv_market_manager_name)
    TextView tvMarketManagerName;
    @BindView(R.id.tv_market_manager_exp)
    TextView tvMarketManagerExp;
    @BindView(R.id.tv_market_manager_wait_order)
    TextView tvMarketManagerWaitOrder;
    @BindView(R.id.tv_market_manager_done_order)
    TextView tvMarketManagerDoneOrder;
    @BindView(R.id.tv_market_manager_price)
    TextView tvMarketManagerPrice;
    @BindView(R.id.tv_market_manager_notice)
    TextView tvMarketManagerNotice;
    @BindView(R.id.rv_market_manager_tool)
    RecyclerView rvMarketManagerTool;
    @BindView(R.id.srl_market_manager)
    SwipeRefreshLayout srlMarketManager;
    private MarketManagerAdapter mAdapter;
    /**
     * Set only by getActivityList when it finds a matching entry. While it is null or empty, the
     * join dialog's positive button opens nothing.
     */
    private String mJoinUrl;
    /**
     * Backing list shared with the adapter. Item click positions index straight into it, so it has
     * to keep the same order as the grid.
     */
    private List<HomeIconBean> mTools;
    /**
     * Request code for the shop-info screen. onActivityResult reacts to it only when the result is
     * RESULT_OK.
     */
    private final int REQ_INFO = 0;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters. The adapter must exist before initEvent attaches the item listener,
        // and the loading dialog from initView must exist before initData shows it.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("集市管理");
        // Created before initData shows it, and dismissed later by the summary request's
        // callbacks.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mTools = new ArrayList<>();
        mAdapter = new MarketManagerAdapter(mTools);
        rvMarketManagerTool.setNestedScrollingEnabled(false);
        // Seven columns when the device check returns true, four otherwise. The six tiles fit in
        // one row of seven, or wrap into rows of four and two.
        rvMarketManagerTool.setLayoutManager(new GridLayoutManager(this, SunMiUtils.isSunMiT1() ? 7 : 4));
        mAdapter.bindToRecyclerView(rvMarketManagerTool);
        initTools();
    }

    private void initTools() {
        // titles and icons are parallel arrays read by the same index, so they must keep equal
        // length and matching order. Each title is also the key that toolClick switches on.
        String[] titles = {"商品管理", "运费设置", "门店管理", "统计分析", "客户管理", "购买折扣"};
        int[] icons = {R.drawable.market_product, R.drawable.market_freight, R.drawable.market_shop, R.drawable.market_analysis,
                R.drawable.market_person, R.drawable.market_discount
        };
        for (int i = 0; i < titles.length; i++) {
            mTools.add(new HomeIconBean(titles[i], icons[i]));
        }
        // The tiles are added after the adapter has been bound, so the adapter is told the list
        // changed and draws them.
        mAdapter.notifyDataSetChanged();
    }

    private void initEvent() {
        srlMarketManager.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInfo();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tile is identified by its title, not its position. Reordering tiles leaves the
                // dispatch intact, but renaming one needs the matching case in toolClick changed
                // too.
                toolClick(mTools.get(position).getName());
            }
        });
    }

    private void initData() {
        // Both requests start at once, but only getInfo dismisses the loading dialog. The dialog
        // therefore closes when the shop summary answers, whatever the activity list does.
        mLoadingDialog.showLoading("请稍等～");
        getInfo();
        getActivityList();
    }

    private void getInfo() {
        // Subscribes on the io scheduler and delivers on the main thread, because both callbacks
        // update views.
        NetApi.getInstance().moduleOne().getMarketShopInfo(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketShopInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path also stops the refresh spinner and dismisses the loading
                        // dialog, so neither stays on screen after a failed request.
                        srlMarketManager.setRefreshing(false);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketShopInfo> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        srlMarketManager.setRefreshing(false);
                        mLoadingDialog.dismissLoadingSoon("");
                        // An error response still ends the spinner and the dialog above, but
                        // leaves the header as it was and skips both dialogs.
                        if (baseEntity.isError()) return;
                        initMarketInfo(baseEntity.getData());
                    }
                });
    }

    private void initMarketInfo(MarketShopInfo marketShopInfo) {
        // A successful response with no data leaves the header unchanged and skips the
        // certification check.
        if (marketShopInfo == null) return;
        tvMarketManagerName.setText(DefaultUtil.getString(marketShopInfo.getName()));
        // The expiry timestamp is formatted as year.month.day hour:minute and followed by the
        // expiry suffix.
        tvMarketManagerExp.setText(String.format("%s到期", DataUtils.stampToDate("yyyy.MM.dd HH:mm", marketShopInfo.getExpired_time())));
        tvMarketManagerWaitOrder.setText(NumberUtils.saveInt(marketShopInfo.getWait_distribution_number()));
        tvMarketManagerDoneOrder.setText(NumberUtils.saveInt(marketShopInfo.getComplete_number()));
        tvMarketManagerPrice.setText(NumberUtils.saveTwo(marketShopInfo.getReach_price()));
        // Only an unread_order value of exactly 1 shows the new-order notice; any other value,
        // including 0, shows the no-new-orders text.
        if (marketShopInfo.getUnread_order() == 1) {
            tvMarketManagerNotice.setText("您有新的订单未查看");
        } else {
            tvMarketManagerNotice.setText("暂无新订单信息");
        }
        // Glide is skipped for an empty logo, so the avatar keeps what the layout set. For a
        // non-empty URL that fails to load, the default circle icon is shown.
        if (!TextUtils.isEmpty(marketShopInfo.getLogo())) {
            GlideApp.with(mContext)
                    .load(marketShopInfo.getLogo())
                    .placeholder(R.drawable.default_icon_cir)
                    .error(R.drawable.default_icon_cir)
                    .circleCrop()
                    .into(ivMarketManagerAvatar);
        }

        // This runs on every successful fetch, so a refresh or a return from the shop-info screen
        // repeats the choice: an uncertified shop (flag 0) sees the join dialog again, and any
        // other value leads to the one-time guide check.
        if (marketShopInfo.getIs_certification() == 0) {
            showTipDialog();
        } else {
            showGuideDialog();
        }
    }

    private void showTipDialog() {
        // Dismissing the dialog in any way finishes the activity, so an uncertified shop cannot
        // stay on this screen. The positive button also opens the join link first, if one has been
        // loaded.
        new MaterialDialog.Builder(this).iconRes(R.drawable.icon).limitIconToDefaultSize()
                .title("温馨提示").content("青禾市场用于宠物店与宠物店之间进行拼货、供货，您还不是集市入驻商户，是否前去入驻?").negativeText("返回")
                .positiveText("立即申请").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (!TextUtils.isEmpty(mJoinUrl)) {
                            ActivityJump.jumpUrl(mContext, mJoinUrl, false);
                        }
                    }
                }).dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        finish();
                    }
                }).show();
    }

    private void showGuideDialog() {
        // The flag reads false when absent, so the guide shows on the first certified visit. The
        // flag is stored before the dialog is shown, so closing the guide early does not bring it
        // back.
        boolean isFirst = (Boolean) CustomApp.sp.getObject("isFirstSettled", false, "b");
        if (!isFirst) {
            // 标记引导已展示，下次不再提示
            CustomApp.sp.putObject("isFirstSettled", true, "b");
            // The four guide images are shown in the order they are added here.
            ArrayList<Integer> list = new ArrayList<>();
            list.add(R.drawable.bk_settled_tip1);
            list.add(R.drawable.bk_settled_tip2);
            list.add(R.drawable.bk_settled_tip3);
            list.add(R.drawable.bk_settled_tip4);
            GuideDialog dialog = GuideDialog.newIdsInstance(list);
            dialog.show(getFragmentManager(), "GUID");
        }
    }

    public void getActivityList() {
        // Keeps the URL of the first entry whose code matches the requested one. If nothing
        // matches, or the data is null, mJoinUrl keeps its previous value.
        NetApi.getInstance().moduleOne().getActivityListByCode("market_bargain_apply")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ActivityBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ActivityBean>> result) {
                        super.onNextWithCatchError(result);
                        if (result.isError()) return;
                        if (result.getData() == null) return;
                        for (ActivityBean info : result.getData()) {
                            if ("market_bargain_apply".equals(info.getCode())) {
                                mJoinUrl = info.getUrl();
                                break;
                            }
                        }
                    }
                });
    }

    private void toolClick(String name) {
        // Titles without a case do nothing. Three of the tiles only show a coming-soon message.
        switch (name) {
            case "商品管理":
                checkToProductManager();
                break;
            case "运费设置":
                ActivityJump.toActivity(this, MarketFreightActivity.class);
                break;
            case "门店管理":
                toEditMarketInfo();
                break;
            case "统计分析":
            case "购买折扣":
            case "客户管理":
                showMsg("开发中，敬请期待");
                break;
            case "订单管理":
                ActivityJump.toActivity(this, MarketManagerOrderListActivity.class);
                break;
        }
    }

    private void toEditMarketInfo() {
        // Started for a result, so a RESULT_OK return fetches the shop summary again.
        startActivityForResult(new Intent(this, MarketShopInfoActivity.class), REQ_INFO);
    }

    @OnClick({R.id.title_left, R.id.tv_market_manager_notice, R.id.ll_market_manager_wait_order, R.id
            .ll_market_manager_done_order, R.id.ll_market_manager_share, R.id.ll_market_manager_price, R.id.tv_market_manager_renewals})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // The back arrow uses finishIsOpenHome, the same path as the hardware back key in
                // onKeyDown, so both ways out behave alike.
                finishIsOpenHome();
                break;
            case R.id.tv_market_manager_notice:
                ActivityJump.toActivity(this, MarketManagerOrderListActivity.class);
                break;
            case R.id.ll_market_manager_wait_order:
            case R.id.ll_market_manager_done_order:
            case R.id.ll_market_manager_share:
            case R.id.ll_market_manager_price:
                showMsg("开发中，敬请期待");
                break;
            case R.id.tv_market_manager_renewals:
                // Renewal only shows a message saying it is free during the public test.
                showMsg("目前公测阶段，暂时限免");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns skip the refresh for every request code.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQ_INFO:
                getInfo();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed through finishIsOpenHome instead of the default
        // handling. Other keys keep the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void checkToProductManager() {
        // Product management opens only after the server check succeeds. When the response is not
        // a success, this method opens nothing.
        NetApi.getInstance().moduleTwo().marketProductVerify()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity result) {
                        super.onNextWithCatchError(result);
                            if(result.isSuccess()){
                                ActivityJump.toActivity(MarketManagerActivity.this, MarketProductManagerActivity.class);
                            }
                    }
                });
    }

}
