/*
 * Lists the messages of one category selected from a row of category tabs, and marks them read as
 * the user moves around. Setup runs in order: initView reads the extras and may close the screen,
 * then the two lists and their listeners are built, then the first tab is loaded. Lists are loaded
 * page by page: mCurrentPage holds the next page to ask for, and page 1 replaces the list.
 * Switching tabs or leaving the screen marks the tab being left as all read. Opening a message
 * marks that one message read, then reloads the tab's unread count.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MessageCategoryBean;
import com.calritia.snailshop.bean.MessageListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MessageCofAdapter;
import com.calritia.snailshop.view.adapter.MessageCofTabAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the messages of one category at a time. The tab list comes from the "list" extra, and the
 * screen closes at once if that extra is missing or empty.
 */
public class MessageCofListActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.rv_msg_cof_tabs)
    RecyclerView rvMsgCofTabs;
    @BindView(R.id.rv_msg_cof_list)
    RecyclerView rvMsgCofList;
    @BindView(R.id.srl_msg_cof_refresh)
    SmartRefreshLayout srlMsgCofRefresh;

    /**
     * Shares mTabs with this screen, so unread counts changed on the beans show up after
     * notifyDataSetChanged.
     */
    private MessageCofTabAdapter mTabAdapter;
    private MessageCofAdapter mAdapter;
    /**
     * The same list object is handed to mAdapter, so showMessages changes it in place and then
     * notifies the adapter instead of passing a new list.
     */
    private List<MessageListBean.MessagesBean> mMessages;
    private List<MessageCategoryBean.ListBean> mTabs;

    /**
     * Id of the open category, sent with both the page request and the unread-count request.
     */
    private int mTypeId;
    /**
     * Index into mTabs of the open tab. setPreRead and setMessageCount use it to find which bean
     * to update.
     */
    private int mSelectedTab;
    /**
     * Index in mMessages of the last message tapped. setMessageRead reads it after the jump to the
     * detail screen.
     */
    private int mSelectedPosition;
    private int mPageType;
    /**
     * Next page to request. A value of 1 means the response replaces the list instead of adding to
     * it.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_cof_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // When initView returns false the screen is already finishing, so the adapters and
        // listeners are never built.
        if (!initView()) {
            return;
        }
        initRecycler();
        initEvent();
        initData();
    }

    private boolean initView() {
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        String title = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            mPageType = bundle.getInt("type", 0);
            mTabs = bundle.getParcelableArrayList("list");
        }
        titleName.setText(DefaultUtil.getString(title, "消息"));
        // A missing or empty list stops here, so initData always has a first tab.
        if (mTabs == null || mTabs.isEmpty()) {
            showMsg("暂无素材消息");
            finish();
            return false;
        }
        return true;
    }

    private void initRecycler() {
        mTabAdapter = new MessageCofTabAdapter(mTabs);
        // Category tabs are laid out three per row.
        rvMsgCofTabs.setLayoutManager(new GridLayoutManager(this, 3));
        mTabAdapter.bindToRecyclerView(rvMsgCofTabs);

        mMessages = new ArrayList<>();
        mAdapter = new MessageCofAdapter(mMessages);
        rvMsgCofList.setLayoutManager(new LinearLayoutManager(this));
        rvMsgCofList.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .sizeResId(R.dimen.view_height)
                .colorResId(R.color.color_EE)
                .showLastDivider()
                .build());
        mAdapter.bindToRecyclerView(rvMsgCofList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Load-more is off while the list is shorter than the screen and is never triggered
        // automatically, so a new page is fetched only when the user pulls.
        srlMsgCofRefresh.setEnableLoadMoreWhenContentNotFull(false);
        srlMsgCofRefresh.setEnableAutoLoadMore(false);
        srlMsgCofRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses mCurrentPage as showMessages left it, which is already the page after the
                // last one loaded.
                getMessageList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getMessageList();
            }
        });
        mTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                changeTab(position);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is saved before the jump because setMessageRead runs afterwards and
                // looks the message up again by this index.
                mSelectedPosition = position;
                toMsgDetail(mMessages.get(position));
            }
        });

    }

    private void initData() {
        mSelectedTab = 0;
        // mTabs is known to be non-empty here because initView returned early otherwise.
        mTypeId = mTabs.get(0).getId();
        getMessageList();
    }

    private void changeTab(int position) {
        // Runs before mSelectedTab changes, so it is the tab being left that gets marked read.
        // Tapping the tab that is already open marks it read too and reloads page 1.
        setPreRead();
        mSelectedTab = position;
        MessageCategoryBean.ListBean item = mTabs.get(position);
        mTabAdapter.setmSelectedPosition(position);
        mTabAdapter.notifyDataSetChanged();
        mTypeId = item.getId();
        mCurrentPage = 1;
        getMessageList();
    }

    private void setPreRead() {
        MessageCategoryBean.ListBean item = mTabs.get(mSelectedTab);
        // setMessageAllRead reads the unread count before the next line sets it to zero, so the
        // count event carries the old number. For example, a tab with 4 unread posts 4, not 0.
        setMessageAllRead(item);
        item.setNo_read_count(0);
    }

    private void toMsgDetail(MessageListBean.MessagesBean item) {
        // Nothing opens unless the message and its material are both present, because either one
        // can supply the target id.
        if (item.getMessage() == null || item.getFodder() == null) {
            return;
        }
        int id = item.getMessage().getOut_id();
        // comment notices open the commented material instead of the message target
        if ("wx_comment_notice".equals(item.getMessage().getPage_name())) {
            id = item.getFodder().getId();
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", item.getMessage().getUrl());

        // The page name from the message chooses the target screen. The id and the url in the
        // bundle go with it.
        ActivityJump.pushJump(this, item.getMessage().getPage_name(), id, bundle,false);
        setMessageRead();
    }

    private void getMessageList() {
        NetApi.getInstance().getCofMessageList(mTypeId, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs on success or error, so the pull indicator stops either
                        // way. Both calls are made because this one request serves both refresh
                        // and load-more.
                        srlMsgCofRefresh.finishRefresh();
                        srlMsgCofRefresh.finishLoadMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MessageListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MessageListBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A failed response leaves the list and mCurrentPage as they were, so
                        // pulling again asks for the same page.
                        if (baseEntity.isError()) {
                            return;
                        }
                        showMessages(baseEntity.getData().getMessages(), baseEntity.getData().getPager());
                    }
                });
    }

    private void showMessages(List<MessageListBean.MessagesBean> list, MessageListBean.PagerBean pager) {
        if (mCurrentPage == 1) {
            mMessages.clear();
        }
        // If this was the last page, no more pages are offered. Otherwise the next page number
        // comes from the server's pager. Example: page 2 of 3 sets mCurrentPage to 3. Page 3 of 3
        // stops loading and leaves mCurrentPage at 3.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlMsgCofRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getCurrentPage() + 1;
            srlMsgCofRefresh.resetNoMoreData();
        }
        // A null list still clears page 1 and notifies the adapter, so the empty view appears.
        if (list != null) {
            mMessages.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        // Only the back arrow does anything. A click on title_right arrives here too but is
        // ignored.
        if (view.getId() == R.id.title_left) {
            finishIsOpenHome();
        }
    }

    private void setMessageRead() {
        // Stops if the saved position no longer points into the list, so the get below cannot go
        // out of range.
        if (mSelectedPosition >= mMessages.size()) {
            return;
        }
        NetApi.getInstance().setMessageRead(mMessages.get(mSelectedPosition).getMessage_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            // After the server accepts the read, the open tab's unread count is
                            // fetched again and other screens are told to refresh their counts.
                            getMessageCount();
                            EventBus.getDefault().post(new EventTags.MessageCountRefresh(false));
                            EventBus.getDefault().post(new EventTags.HomeMessageRefresh());
                        }
                    }
                });
    }

    private void setMessageAllRead(MessageCategoryBean.ListBean item) {
        final int readCount = item.getNo_read_count();
        // Unlike the other requests, this one has no lifecycle binding, so the call made from
        // onDestroy is not tied to this screen's lifecycle.
        NetApi.getInstance().setMessageAllRead(item.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            EventBus.getDefault().post(new EventTags.MessageCountRefresh(false, readCount));
                            EventBus.getDefault().post(new EventTags.HomeMessageRefresh());
                        }
                    }
                });
    }

    private void getMessageCount() {
        // The tab is captured at request time. If the user switches tabs before the reply arrives,
        // the count is dropped instead of being written to the wrong tab.
        final int requestTab = mSelectedTab;
        NetApi.getInstance().getSmallMessageCount(mTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isError() || requestTab != mSelectedTab) {
                            return;
                        }
                        setMessageCount(baseEntity.getData());
                    }
                });

    }

    private void setMessageCount(int count) {
        mTabs.get(mSelectedTab).setNo_read_count(count);
        mTabAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTabs is null or empty only when initView closed the screen early. Otherwise the open
        // tab is marked all read on leaving.
        if (mTabs != null && !mTabs.isEmpty()) {
            setPreRead();
        }
    }
}
