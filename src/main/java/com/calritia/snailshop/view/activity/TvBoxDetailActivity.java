/*
 * Shows one TV box's details plus three switchable record lists: posters, broadcasts and scrolling
 * notices. The box id from the launching intent keys every request. The selected tab index decides
 * which list is visible and which request a refresh repeats. Each request runs on the io
 * scheduler, delivers on the main thread and is bound to the activity lifecycle; a successful
 * response replaces the backing list and notifies its adapter. Rename and unbind change the box on
 * the server, and both can return RESULT_OK to the caller. An EventBus registration, made in
 * initView and removed in onDestroy, lets other screens ask for a refresh.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopPosterLogBean;
import com.calritia.snailshop.bean.TabTextBean;
import com.calritia.snailshop.bean.TvBoxBean;
import com.calritia.snailshop.bean.TvBoxBroadcastBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TvBoxDetailAdapter;
import com.calritia.snailshop.view.adapter.TvBoxDetailBroadcastAdapter;
import com.calritia.snailshop.view.adapter.TvBoxDetailRollAdapter;
import com.calritia.snailshop.view.adapter.TvBoxTabTextAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TvBoxDetailActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.fl_tv_box_detail_icon)
    FrameLayout flTvBoxDetailIcon;
    @BindView(R.id.tv_tv_box_detail_date)
    TextView tvTvBoxDetailDate;
    @BindView(R.id.tv_tv_box_detail_id)
    TextView tvTvBoxDetailId;
    @BindView(R.id.tv_tv_box_detail_name)
    TextView tvTvBoxDetailName;
    @BindView(R.id.tv_tv_box_detail_sync)
    TextView tvTvBoxDetailSync;
    @BindView(R.id.tv_tv_box_detail_unbind)
    TextView tvTvBoxDetailUnbind;
    @BindView(R.id.rv_tv_box_detail_list)
    RecyclerView rvTvBoxDetailList;
    @BindView(R.id.rv_tv_box_detail_tab)
    RecyclerView rvTvBoxDetailTab;
    @BindView(R.id.rv_tv_box_detail_broadcast)
    RecyclerView rvTvBoxDetailBroadcast;
    @BindView(R.id.rv_tv_box_detail_roll)
    RecyclerView rvTvBoxDetailRoll;
    /**
     * Backing list for the poster adapter; it is cleared and refilled in place so the adapter
     * keeps its reference.
     */
    private List<ShopPosterLogBean> mList;
    private TvBoxDetailAdapter mAdapter;
    private List<TabTextBean> mTabs;
    private TvBoxTabTextAdapter mTabAdapter;
    /**
     * Index of the selected tab (0 posters, 1 broadcasts, 2 scrolling notices). The default 0
     * matches the tab preselected in initRecycler, and refreshData dispatches on it.
     */
    private int mTabIndex;
    /**
     * Read from the "box_id" extra in initData, falling back to 0 when the extra is absent, and
     * sent with every request.
     */
    private int mBoxId;
    private List<TvBoxBroadcastBean> mBroadcastList;
    private TvBoxDetailBroadcastAdapter mBroadcastAdapter;
    private List<TvBoxBroadcastBean> mRollList;
    private TvBoxDetailRollAdapter mRollAdapter;
    /**
     * Stays null until the first successful detail load; while null, the rename and unbind dialogs
     * do nothing.
     */
    private TvBoxBean mBoxBean;
    /**
     * Set only after a successful rename, and read on leaving to decide whether to return
     * RESULT_OK.
     */
    private boolean mIsModifyInfo;
    /**
     * Request code for the rescan screen, matched again in onActivityResult.
     */
    private final int REQ_REBIND = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters: initRecycler creates the adapters that initEvent attaches listeners
        // to, and initData runs last because its responses fill those adapters' lists.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("盒子详情");
        titleRight.setText("重新绑定");
        flTvBoxDetailIcon.setSelected(true);
        // Shared by editName and unbindTvBox to block the screen while their requests run.
        mLoadingDialog = new LoadingDialog(this);
        // Without this registration the TvBoxDetailRefresh subscriber below would never be called;
        // it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initRecycler() {
        mTabs = new ArrayList<>();
        // Tab 0 starts selected, which agrees with mTabIndex 0 and with initData loading posters
        // first. The ids 0 to 2 follow the positions the click switch expects.
        mTabs.add(new TabTextBean(0, "海报", true));
        mTabs.add(new TabTextBean(1, "播报"));
        mTabs.add(new TabTextBean(2, "通知滚动"));
        mTabAdapter = new TvBoxTabTextAdapter(mTabs);
        rvTvBoxDetailTab.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // A transparent divider, used only as horizontal spacing between tabs.
        rvTvBoxDetailTab.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).color(Color.TRANSPARENT).sizeResId(R.dimen.margin_24).build());
        mTabAdapter.bindToRecyclerView(rvTvBoxDetailTab);

        mList = new ArrayList<>();
        mAdapter = new TvBoxDetailAdapter(mList);
        rvTvBoxDetailList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvTvBoxDetailList);

        mBroadcastList = new ArrayList<>();
        mBroadcastAdapter = new TvBoxDetailBroadcastAdapter(mBroadcastList);
        rvTvBoxDetailBroadcast.setLayoutManager(new LinearLayoutManager(this));
        mBroadcastAdapter.bindToRecyclerView(rvTvBoxDetailBroadcast);

        mRollList = new ArrayList<>();
        mRollAdapter = new TvBoxDetailRollAdapter(mRollList);
        rvTvBoxDetailRoll.setLayoutManager(new LinearLayoutManager(this));
        mRollAdapter.bindToRecyclerView(rvTvBoxDetailRoll);
    }

    private void initEvent() {
        mTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected returns early, so no duplicate request
                // is sent.
                if(mTabs.get(position).isIs_select()){
                    return;
                }
                // Positions map to mTabs order, so reordering the tabs would also require changing
                // this switch and refreshData.
                mTabIndex = position;
                switch (position) {
                    case 0:
                        showOrHideList(rvTvBoxDetailList);
                        getPosterLog();
                        break;
                    case 1:
                        showOrHideList(rvTvBoxDetailBroadcast);
                        getBroadcast();
                        break;
                    case 2:
                        showOrHideList(rvTvBoxDetailRoll);
                        getRollList();
                        break;
                }
                // Every flag is cleared before the tapped one is set, so exactly one tab shows as
                // selected.
                for (TabTextBean bean : mTabs) {
                    bean.setIs_select(false);
                }
                mTabs.get(position).setIs_select(true);
                mTabAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The adapter wraps mList itself, so the clicked position indexes the same list.
                toPosterDetail(mList.get(i));
            }
        });
        mBroadcastAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                toBroadcastDetail(mBroadcastList.get(i));
            }
        });
        mRollAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                toRollDetail(mRollList.get(i));
            }
        });
    }

    private void initData() {
        // A missing extra yields 0, and every later request would then use id 0.
        mBoxId = getIntent().getIntExtra("box_id", 0);
        getBoxDetail();
        // Only the poster log is fetched at start; the other lists load when their tab is first
        // chosen.
        getPosterLog();
    }

    /**
     * 切换后显示的列表类型
     *
     * @param recyclerView 指定显示的list
     */
    private void showOrHideList(RecyclerView recyclerView) {
        // Hiding all three and then showing the argument leaves exactly one list visible when one
        // of these three is passed.
        rvTvBoxDetailList.setVisibility(View.GONE);
        rvTvBoxDetailBroadcast.setVisibility(View.GONE);
        rvTvBoxDetailRoll.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void toPosterDetail(ShopPosterLogBean bean) {
        Intent intent = new Intent(this, TvBoxPosterDetailActivity.class);
        // The poster detail screen receives only the log id, not the bean.
        intent.putExtra("log_id", bean.getLog_id());
        startActivity(intent);
    }

    private void toBroadcastDetail(TvBoxBroadcastBean bean) {
        Intent intent = new Intent(this, TvBoxBroadcastCreateActivity.class);
        // The bean goes into the intent as an object extra, which putExtra accepts only as
        // Serializable or Parcelable.
        intent.putExtra("logo",bean.getLogo());
        intent.putExtra("data",bean);
        startActivity(intent);
    }

    private void toRollDetail(TvBoxBroadcastBean bean) {
        Intent intent = new Intent(this, TvBoxRollCreateActivity.class);
        // Unlike the broadcast screen, no separate logo extra is sent here.
        intent.putExtra("data",bean);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread, so the adapters can be touched directly. It reloads only the
     * current tab's list, not the box details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventTags.TvBoxDetailRefresh refresh) {
        refreshData();
    }

    /**
     * 获取盒子详情
     */
    private void getBoxDetail() {
        // The same io/main-thread/lifecycle chain is used by every request in this class.
        NetApi.getInstance().moduleTwo().getTvBoxDetail(mBoxId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<TvBoxBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<TvBoxBean> bean) {
                        super.onNextWithCatchError(bean);
                        // When there is an error or the data is null, the header and mBoxBean keep
                        // their previous values.
                        if (bean.isError() || bean.getData() == null) {
                            return;
                        }
                        syncBoxInfo(bean.getData());
                    }
                });
    }

    /**
     * 同步数据到ui显示
     *
     * @param boxBean 详情信息
     */
    private void syncBoxInfo(TvBoxBean boxBean) {
        // Cached for the name and unbind dialogs, which need a loaded box before they open.
        mBoxBean = boxBean;
        tvTvBoxDetailName.setText(DefaultUtil.getString(boxBean.getName()));
        tvTvBoxDetailId.setText(String.format("ID：%s", boxBean.getId()));
        // A last_connect_time of 0 is treated as never connected and shows "暂未连接". Any other value
        // is formatted with the pattern yyyy/MM/dd HH:mm.
        if (boxBean.getLast_connect_time() == 0) {
            tvTvBoxDetailDate.setText(String.format("最后连接：%s", "暂未连接"));
        } else {
            tvTvBoxDetailDate.setText(String.format("最后连接：%s", DataUtils.stampToDate("yyyy/MM/dd HH:mm", boxBean.getLast_connect_time())));
        }
    }

    /**
     * 获取海报记录
     */
    private void getPosterLog() {
        // Unlike the other list calls, this one takes a second argument, fixed here at 0.
        NetApi.getInstance().moduleTwo().getShopTvBoxPosterList(mBoxId, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopPosterLogBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopPosterLogBean>> bean) {
                        super.onNextWithCatchError(bean);
                        // On error the list keeps its previous contents, because syncPosterLogInfo
                        // is not reached.
                        if (bean.isError()) {
                            return;
                        }
                        syncPosterLogInfo(bean.getData());
                    }
                });
    }

    /**
     * 同步数据到UI
     *
     * @param data 海报log信息
     */
    private void syncPosterLogInfo(List<ShopPosterLogBean> data) {
        // Clearing first means a null payload empties the list instead of leaving stale rows.
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取播报列表
     */
    private void getBroadcast() {
        NetApi.getInstance().moduleTwo().getTvBoxBroadcastList(mBoxId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<TvBoxBroadcastBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<TvBoxBroadcastBean>> bean) {
                        super.onNextWithCatchError(bean);
                        // Same rule as the poster request: an error leaves the broadcast list as
                        // it was.
                        if (bean.isError()) {
                            return;
                        }
                        syncBroadcast(bean.getData());
                    }
                });
    }

    /**
     * 同步播报数据到UI
     *
     * @param data 播报数据
     */
    private void syncBroadcast(List<TvBoxBroadcastBean> data) {
        // A null payload ends as an empty list, as in syncPosterLogInfo.
        mBroadcastList.clear();
        if (data != null) {
            mBroadcastList.addAll(data);
        }
        mBroadcastAdapter.notifyDataSetChanged();
    }

    /**
     * 获取通告滚动列表
     */
    private void getRollList() {
        NetApi.getInstance().moduleTwo().getTvBoxRollList(mBoxId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<TvBoxBroadcastBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<TvBoxBroadcastBean>> bean) {
                        super.onNextWithCatchError(bean);
                        // An error leaves the roll list as it was.
                        if (bean.isError()) {
                            return;
                        }
                        syncRoll(bean.getData());
                    }
                });
    }

    /**
     * Refills the notice-scroll list in place, with the same clear-then-add rule as the other two
     * sync methods.
     */
    private void syncRoll(List<TvBoxBroadcastBean> data) {
        mRollList.clear();
        if (data != null) {
            mRollList.addAll(data);
        }
        mRollAdapter.notifyDataSetChanged();
    }

    /**
     * A single handler for the five bound views, dispatched by view id.
     */
    @OnClick({R.id.title_left, R.id.tv_tv_box_detail_name, R.id.tv_tv_box_detail_sync, R.id.tv_tv_box_detail_unbind, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // The title's left button behaves like the back key, so the modify flag is still
                // reported.
                finishCheckModify();
                break;
            case R.id.title_right:
                toRebind();
                break;
            case R.id.tv_tv_box_detail_name:
                showNameDialog();
                break;
            case R.id.tv_tv_box_detail_sync:
                // The sync button refetches only the visible tab's list; the box header is not
                // reloaded.
                refreshData();
                break;
            case R.id.tv_tv_box_detail_unbind:
                showUnbindDialog();
                break;
        }
    }

    /**
     * 重新绑定
     */
    private void toRebind() {
        Intent intent = new Intent(this, TvBoxScanActivity.class);
        // The rescan screen receives the current box id together with a rebind flag; its result
        // comes back with REQ_REBIND.
        intent.putExtra("id", mBoxId);
        intent.putExtra("rebind", true);
        startActivityForResult(intent, REQ_REBIND);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Any index outside 0 to 2 matches no branch, and nothing is requested.
        if (mTabIndex == 0) {
            getPosterLog();
        } else if (mTabIndex == 1) {
            getBroadcast();
        } else if (mTabIndex == 2) {
            getRollList();
        }
    }

    /**
     * 展示修改名字的dialog
     */
    private void showNameDialog() {
        // Returning here means nothing happens until the details have loaded at least once.
        if (mBoxBean == null) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title("盒子名称")
                .input("请输入盒子名称", DefaultUtil.getString(mBoxBean.getName(), ""), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input is rejected with a message, and no request is sent.
                        if (TextUtils.isEmpty(input)) {
                            showMsg("盒子名称不能为空");
                            return;
                        }
                        editName(input.toString());
                    }
                }).show();
    }

    /**
     * 修改盒子名称
     *
     * @param name 新名称
     */
    private void editName(final String name) {
        // Disabling the name view stops a second rename dialog while this request runs. The view
        // is re-enabled on both the error path and the response path.
        tvTvBoxDetailName.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleTwo().edidTvBoxName(mBoxId, name).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvTvBoxDetailName.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity bean) {
                        super.onNextWithCatchError(bean);
                        tvTvBoxDetailName.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (bean.isError()) {
                            return;
                        }
                        // The flag is set only when the server reports no error, so a failed
                        // rename does not return RESULT_OK.
                        mIsModifyInfo = true;
                        // The new name is shown locally, and the details are fetched again so the
                        // loaded box keeps the current name.
                        tvTvBoxDetailName.setText(name);
                        getBoxDetail();
                    }
                });
    }

    /**
     * 展示解绑dialog
     */
    private void showUnbindDialog() {
        // Same guard as the name dialog: unbinding is offered only after the box details have
        // loaded.
        if (mBoxBean == null) {
            return;
        }
        new MaterialDialog.Builder(this).title("温馨提示")
                .content("取消后该盒子的海报内容将消失，是否确认取消绑定？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        unbindTvBox();
                    }
                }).show();
    }

    /**
     * 解绑
     */
    private void unbindTvBox() {
        // The name view is disabled here too, so a rename cannot start during the unbind. Both
        // callbacks restore it.
        tvTvBoxDetailName.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleTwo().unbindTvBox(mBoxId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvTvBoxDetailName.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity bean) {
                        super.onNextWithCatchError(bean);
                        tvTvBoxDetailName.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (bean.isError()) {
                            return;
                        }
                        // On success the caller gets RESULT_OK and this screen closes, because the
                        // box is no longer bound.
                        showMsg("解绑成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_REBIND:
                // Only a successful rebind reloads the box header; the lists and mIsModifyInfo are
                // left as they are.
                if (resultCode == RESULT_OK) {
                    getBoxDetail();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so leaving always goes through finishCheckModify.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishCheckModify();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回时判断是否修改数据
     */
    private void finishCheckModify() {
        // Without a rename, no result is set and the caller receives the default RESULT_CANCELED.
        if (mIsModifyInfo) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends delivery of TvBoxDetailRefresh events to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_detail;
    }
}
