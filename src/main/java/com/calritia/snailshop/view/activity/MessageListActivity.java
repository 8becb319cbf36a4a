/*
 * Shows one category's messages from NetApi as a paged list with pull-to-refresh and load-more,
 * or, when the "type" extra is 5, a paged list of lost members wrapped as message items. Every
 * fetch ends in showMessages, which resets or advances mCurrentPage, fills mMessages (the list the
 * adapter was built over) and then reloads the unread count that enables or greys the title's
 * right button. In page type 2 the title opens a category filter, and mFilterPosition decides
 * whether refresh and load-more call getMessageList or getSmallMessageList. Confirmation dialogs
 * are tagged with a type string and all land in onClick, which acts on the row saved in
 * mSelectedPosition before the dialog was shown.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MemberBean;
import com.calritia.snailshop.bean.MemberLostListBean;
import com.calritia.snailshop.bean.MessageCategoryBean;
import com.calritia.snailshop.bean.MessageListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.PageBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MessageListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements SingleButtonCallback so that the positive button of every dialog built by
 * showTipDialog calls back into onClick here.
 */
public class MessageListActivity extends BaseNewActivity implements MaterialDialog.SingleButtonCallback {

    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_subtitle)
    TextView titleSubTitle;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.srl_message_list_refresh)
    SmartRefreshLayout srlMessageListRefresh;
    @BindView(R.id.rv_message_list)
    RecyclerView rvMessageList;

    /**
     * Backing list handed to MessageListAdapter in initRecycler; every clear, add and remove
     * happens on this list and is followed by a notify call.
     */
    private List<MessageListBean.MessagesBean> mMessages;
    private MessageListAdapter mAdapter;

    /**
     * Next page to request; while it is 1 the next response replaces the list instead of being
     * appended.
     */
    private int mCurrentPage = 1;
    /**
     * Row of the last item or child tap, set by the click listeners.
     */
    private int mCurrentPosition;
    /**
     * Row that setMessageRead() and delMessage() act on; it is stored before the confirmation
     * dialog opens, and both methods return early if it is no longer below the list size.
     */
    private int mSelectedPosition;
    /**
     * Read from the "type" extra, default 0; 5 selects lost-member mode and 2 enables the category
     * filter and its title icon.
     */
    private int mPageType;
    /**
     * Categories from the "list" extra; in page type 2 the launching category is inserted at index
     * 0.
     */
    private List<MessageCategoryBean.ListBean> mFilters;
    /**
     * Built on the first showFilter call and reused afterwards, so its item titles are fixed at
     * that moment.
     */
    private MaterialDialog mFilterDialog;
    private String mTitle;
    /**
     * Category id sent with the list, count and mark-all-read requests; a filter selection
     * replaces it.
     */
    private int mTypeId;
    /**
     * Filter index last chosen; 0, the default, routes fetches to getMessageList and any higher
     * index to getSmallMessageList.
     */
    private int mFilterPosition;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_list;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Views, adapter and listeners are set up before initDate because initDate already starts
        // the first request, whose result needs mAdapter and the refresh layout.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initDate();
    }

    private void initView() {
        titleRight.setText("全标已读");
    }

    private void initRecycler() {
        mMessages = new ArrayList<>();
        // The adapter keeps this same list, so later changes to mMessages show up after a notify
        // call.
        mAdapter = new MessageListAdapter(mMessages);
        rvMessageList.setLayoutManager(new LinearLayoutManager(this));
        // Transparent divider of a fixed dimension, used only as vertical spacing between cards.
        rvMessageList.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .colorResId(R.color.transparent)
                .sizeResId(R.dimen.margin_Twenty)
                .build());
        mAdapter.bindToRecyclerView(rvMessageList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Load-more only fires on an explicit pull-up, never automatically at the bottom or when
        // the rows do not fill the screen.
        srlMessageListRefresh.setEnableLoadMoreWhenContentNotFull(false);
        srlMessageListRefresh.setEnableAutoLoadMore(false);
        srlMessageListRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses mCurrentPage as showMessages left it, and picks the endpoint the same way
                // the filter selection does.
                if (mFilterPosition > 0) getSmallMessageList(); else getMessageList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so showMessages clears the old rows before adding the new ones.
                mCurrentPage = 1;
                if (mFilterPosition > 0) getSmallMessageList(); else getMessageList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentPosition = position;
                // Only lost-member mode opens a detail screen on a plain tap; each item there
                // wraps a MemberBean built in showLostMemberList.
                if (mPageType == 5) {
                    Intent intent = new Intent(MessageListActivity.this, VipDetailMsgActivity.class);
                    intent.putExtra("memberId", mMessages.get(position).getMember().getMember_id());
                    startActivity(intent);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentPosition = position;
                switch (view.getId()) {
                    // Tapping the card marks an unread message read without asking and then opens
                    // its target.
                    case R.id.cv_item_message_list_card:
                        setMessageRead(position, false);
                        break;
                    // Tapping the status area asks for confirmation when the message is unread and
                    // opens the target directly when it is already read.
                    case R.id.fl_item_message_list_status:
                        setMessageRead(position, true);
                        break;
                    case R.id.ll_item_message_list_wastage_member_phone:
                        // The dialog shows the member's phone as its content; on confirm that text
                        // is read back, trimmed and handed to ACTION_DIAL, which opens the dialer
                        // with the number filled in rather than placing a call.
                        new MaterialDialog.Builder(mContext)
                                .cancelable(false)
                                .title("拨打电话")
                                .positiveText("确定")
                                .negativeText("取消")
                                .content(mMessages.get(position).getMember().getPhone() + "")
                                .positiveColor(ContextCompat.getColor(mContext,R.color.color_theme))
                                .negativeColor(ContextCompat.getColor(mContext,R.color.color_theme))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dialog.getContentView().getText().toString().trim()));
                                        startActivity(intent);
                                    }
                                })
                                .build().show();
                        break;
                }
            }
        });

        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long-pressing a child view selects the row for deletion and starts the delete
                // flow.
                mSelectedPosition = position;
                showDeleteDialog();
                return false;
            }
        });
    }

    private void initDate() {
        // Extras are optional; without them the id and type stay 0 and the title falls back to the
        // given default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTitle = bundle.getString("title");
            mTypeId = bundle.getInt("id", 0);
            mPageType = bundle.getInt("type", 0);
            mFilters = bundle.getParcelableArrayList("list");
        }
        // In lost-member mode the right button is hidden and the subtitle, later filled with the
        // total count, is shown.
        if (mPageType == 5) titleRight.setVisibility(View.GONE);
        titleName.setText(DefaultUtil.getString(mTitle, "消息"));
        titleSubTitle.setVisibility(mPageType == 5 ? View.VISIBLE : View.GONE);
        initIntegrated();
        getMessageList();
    }

    private void initIntegrated() {
        // Only page type 2 gets the filter icon and the extra category entry.
        if (mPageType == 2) {
            rvMessageList.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F6F7FB));
            Drawable skipDrawable = getResources().getDrawable(R.drawable.msg_filter);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to
            // 16 by 18 dp converted to pixels.
            skipDrawable.setBounds(0, 0, DensityUtil.dip2px(this, 16), DensityUtil.dip2px(this, 18));
            titleName.setCompoundDrawables(null, null, skipDrawable, null);
            titleName.setCompoundDrawablePadding(DensityUtil.dip2px(this, 5));
            // Puts the launching category at index 0, so choosing the first filter item returns to
            // the original list; this changes the list taken from the extras.
            if (mFilters == null) mFilters = new ArrayList<>();
            mFilters.add(0, new MessageCategoryBean.ListBean(mTypeId, mTitle));
        }
    }


    /**
     * Example: an unread row with isShowDialog true only opens the "read" dialog and does not open
     * the detail; with false it is marked read at once and the detail opens.
     */
    private void setMessageRead(int position, boolean isShowDialog) {
        mSelectedPosition = position;
        MessageListBean.MessagesBean messageBean = mMessages.get(position);
        // Read messages never get a dialog and go straight to their target.
        if (isShowDialog && messageBean.getIs_read() != 1) {
            showTipDialog("read");
        } else {
            if (messageBean.getIs_read() != 1) setMessageRead();
            toMessageDetail(messageBean);
        }
    }


    private void toMessageDetail(MessageListBean.MessagesBean messageBean) {
        // Items without a message object open nothing.
        if (messageBean.getMessage() == null) return;
        // For page name "authority_notice" the message's own id is passed as the target id, for
        // any other page its out_id.
        int outId = "authority_notice".equals(messageBean.getMessage().getPage_name()) ? messageBean.getMessage().getId() : messageBean.getMessage().getOut_id();
        Bundle bundle = new Bundle();
        bundle.putString("url", messageBean.getMessage().getUrl());
        bundle.putInt("crate_time", messageBean.getMessage().getCreated());
        bundle.putInt("message_id", messageBean.getMessage().getId());
        ActivityJump.pushJump(this, messageBean.getMessage().getPage_name(), outId, bundle, false);
    }


    /**
     * mSelectedPosition is already set by the long-click listener; choosing the single item opens
     * the "del" confirmation, which performs the deletion.
     */
    private void showDeleteDialog() {
        new MaterialDialog
                .Builder(this)
                .items("删除")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        showTipDialog("del");
                    }
                })
                .show();
    }


    private void getMessageList() {
        // Page type 5 always loads lost members, whatever the category id.
        if (mPageType == 5) {
            getLostMemberList();
        } else {
            NetApi.getInstance().getMessageList(mTypeId, mCurrentPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            // doFinally runs after success, error or disposal, so the refresh and
                            // load-more spinners are stopped in every case.
                            srlMessageListRefresh.finishRefresh();
                            srlMessageListRefresh.finishLoadMore();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<BaseEntity<MessageListBean>>(mContext) {
                        @Override
                        public void onNextWithCatchError(BaseEntity<MessageListBean> messageListBeanBaseEntity) {
                            super.onNextWithCatchError(messageListBeanBaseEntity);
                            // On an error response the list and the page counter stay unchanged.
                            if (messageListBeanBaseEntity.isError()) return;
                            showMessages(messageListBeanBaseEntity.getData().getMessages(),messageListBeanBaseEntity.getData().getPager());
                        }
                    });
        }
    }


    //获取流失会员列表
    private void getLostMemberList() {
        NetApi.getInstance().getLostMemberList(mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlMessageListRefresh.finishRefresh();
                        srlMessageListRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MemberLostListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MemberLostListBean> pagerListBaseEntity) {
                        super.onNextWithCatchError(pagerListBaseEntity);
                        // Unlike the message endpoints, an error here shows the server's message
                        // text.
                        if (pagerListBaseEntity.isError()) {
                            showMsg(pagerListBaseEntity.getMessage());
                        } else {
                            if (pagerListBaseEntity.getData() != null) {
                                showLostMemberList(pagerListBaseEntity.getData().getList(), pagerListBaseEntity.getData().getPager());
                            }
                        }
                    }
                });
    }

    private void showLostMemberList(List<MemberBean> list, PageBean pageBean) {
        // If either part is missing nothing is shown and mCurrentPage does not advance.
        if (list == null || pageBean == null) return;
        // Subtitle shows the total member count in parentheses, not just this page's count.
        titleSubTitle.setText("(" + pageBean.getCount() + ")");
        List<MemberBean> memberList = new ArrayList<>(list);
        List<MessageListBean.MessagesBean> messages = new ArrayList<>();
        for (MemberBean memberBean : memberList) {
            MessageListBean.MessagesBean messagesBean = new MessageListBean.MessagesBean();
            messagesBean.setMember(memberBean);
            // Each wrapped member gets an empty message object, so the item's message is never
            // null, like items that come from the server.
            MessageListBean.MessagesBean.MessageBean messageBean = new MessageListBean.MessagesBean.MessageBean();
            messagesBean.setMessage(messageBean);
            messages.add(messagesBean);
        }
        // PageBean fields are copied into a PagerBean so showMessages treats both sources the same
        // way.
        MessageListBean.PagerBean pagerBean = new MessageListBean.PagerBean();
        pagerBean.setCount(pageBean.getCount());
        pagerBean.setCurrentPage(pageBean.getCurrentPage());
        pagerBean.setLimit(pageBean.getLimit());
        pagerBean.setOffset(pageBean.getOffset());
        pagerBean.setPageCount(pageBean.getPageCount());
        showMessages(messages, pagerBean);
    }


    private void getSmallMessageList() {
        // Used for filter positions above 0 with the chosen category's id.
        NetApi.getInstance().getSmallMessageList(mTypeId, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlMessageListRefresh.finishRefresh();
                        srlMessageListRefresh.finishLoadMore();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MessageListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MessageListBean> messageListBeanBaseEntity) {
                        super.onNextWithCatchError(messageListBeanBaseEntity);
                        if (messageListBeanBaseEntity.isError()) return;
                        showMessages(messageListBeanBaseEntity.getData().getMessages(),messageListBeanBaseEntity.getData().getPager());
                    }
                });
    }

    /**
     * Example: on page 1 with pager current 1 of 3, the list is cleared, mCurrentPage becomes 2
     * and no-more-data is reset; a later response with current 3 of 3 sets no-more-data and leaves
     * mCurrentPage at 3.
     */
    private void showMessages(List<MessageListBean.MessagesBean> messages, MessageListBean.PagerBean pagerBean) {
        if (mCurrentPage == 1) mMessages.clear();
        // A page count of 0 also counts as the last page, because any current page is at least
        // that.
        if (pagerBean.getCurrentPage() >= pagerBean.getPageCount()) {
            srlMessageListRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pagerBean.getCurrentPage() + 1;
            srlMessageListRefresh.resetNoMoreData();
        }
        // Observable.just runs synchronously on the calling main thread, so the rows are added
        // before doFinally notifies the adapter.
        Observable.just(messages)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mAdapter.notifyDataSetChanged();
                        getMessageCount();
                    }
                })
                .filter(new Predicate<List<MessageListBean.MessagesBean>>() {
                    @Override
                    public boolean test(List<MessageListBean.MessagesBean> messagesBeans) throws Exception {
                        return messagesBeans != null && messagesBeans.size() > 0;
                    }
                }).map(new Function<List<MessageListBean.MessagesBean>, List<MessageListBean.MessagesBean>>() {
            @Override
            public List<MessageListBean.MessagesBean> apply(List<MessageListBean.MessagesBean> messagesBeans) throws Exception {

                for (MessageListBean.MessagesBean bean : messagesBeans) {
                    // Each item carries the current page type, stored on the bean itself.
                    bean.setPage_type(mPageType);
                }
                return messagesBeans;
            }
        }).subscribe(new BaseSubscriber<List<MessageListBean.MessagesBean>>(mContext) {
            @Override
            public void onNextWithCatchError(List<MessageListBean.MessagesBean> messagesBeans) {
                super.onNextWithCatchError(messagesBeans);
                mMessages.addAll(messagesBeans);
            }
        });
    }

    /**
     * Called after every list display and after each successful read, mark-all-read or delete of
     * an unread row.
     */
    private void getMessageCount() {
        NetApi.getInstance().getSmallMessageCount(mTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> integerBaseEntity) {
                        super.onNextWithCatchError(integerBaseEntity);
                        if (integerBaseEntity.isError()) return;
                        setMessageCount(integerBaseEntity.getData());
                    }
                });
    }

    private void setMessageCount(int unreadCount) {
        // The right button is clickable and in the theme colour only while the category has unread
        // messages; otherwise it is greyed and ignores taps.
        if (unreadCount > 0) {
            titleRight.setClickable(true);
            titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        } else {
            titleRight.setClickable(false);
            titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_CC));
        }
    }


    @OnClick({R.id.title_left, R.id.title_name, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.title_name:
                // showFilter returns at once outside page type 2, so the title does nothing there.
                showFilter();
                break;
            case R.id.title_right:
                showTipDialog("allRead");
                break;
        }
    }

    private void showFilter() {
        // Needs page type 2 and at least one category; after initIntegrated the list holds at
        // least the launching category.
        if (mPageType != 2 || mFilters == null || mFilters.size() == 0) return;
        List<String> navTitles = new ArrayList<>();
        for (MessageCategoryBean.ListBean bean : mFilters) {
            navTitles.add(bean.getName());
        }
        if (mFilterDialog == null) {
            mFilterDialog = new MaterialDialog.Builder(this)
                    .items(navTitles)
                    .itemsCallback(getFilterCallback())
                    .build();
        }
        // Keeps a second tap on the title from showing the same dialog again.
        if (!mFilterDialog.isShowing()) mFilterDialog.show();
    }

    private MaterialDialog.ListCallback getFilterCallback() {
        return new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                // Ignores indices past the list, and everything when the list is null.
                if (mFilters == null || position >= mFilters.size()) return;
                MessageCategoryBean.ListBean bean = mFilters.get(position);
                // Title is shortened through DefaultUtil with a length limit of 8.
                titleName.setText(DefaultUtil.getMaxLengthText(bean.getName(), 8));
                mTypeId = bean.getId();
                mFilterPosition = position;
                // A new category starts again from page 1, so its first response replaces the
                // current rows.
                mCurrentPage = 1;
                // Index 0 is the launching category inserted by initIntegrated and uses the
                // regular endpoint; other categories use the small-message endpoint.
                if (position == 0) {
                    getMessageList();
                } else {
                    getSmallMessageList();
                }
            }
        };
    }


    private void showTipDialog(String type) {
        // A type other than the three handled below gives a dialog with no title or content that
        // still calls back with its tag.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

        switch (type) {
            case "allRead":
                builder.content("是否标记所有消息已读？")
                        .title("温馨提示");
                break;
            case "del":
                builder.content("是否删除该条消息？")
                        .title("温馨提示");
                break;
            case "read":
                builder.content("是否标记消息已读？").title("温馨提示");
                break;
        }
        builder
                .tag(type)
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(this)
                .show();
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The tag is always one of the strings passed to showTipDialog; "del" is the last case, so
        // it needs no break.
        switch ((String) dialog.getTag()) {
            case "allRead"://全标已读
                setMessageAllRead();
                break;
            case "read"://标记已读
                setMessageRead();
                break;
            case "del":
                delMessage();
        }
    }


    //设置全标已读
    private void setMessageAllRead() {
        NetApi.getInstance().setMessageAllRead(mTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Counts are reloaded and other screens are told to refresh only when the
                        // server reports success.
                        if (baseEntity.isSuccess()) {
                            getMessageCount();
                            // The flag is true for the mark-all case and false for the
                            // single-message read and delete cases below.
                            EventBus.getDefault().post(new EventTags.MessageCountRefresh(true));
                            EventBus.getDefault().post(new EventTags.HomeMessageRefresh());
                        }
                    }
                });
        // Local rows are marked read right away, without waiting for the server's answer.
        for (MessageListBean.MessagesBean messagesBean : mMessages) messagesBean.setIs_read(1);
        mAdapter.notifyDataSetChanged();
    }


    //设置消息已读
    private void setMessageRead() {
        // Guards against a row that is gone, for example after a refresh cleared the list while
        // the dialog was open.
        if (mSelectedPosition >= mMessages.size()) return;
        NetApi.getInstance().setMessageRead(mMessages.get(mSelectedPosition).getMessage_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            getMessageCount();
                            EventBus.getDefault().post(new EventTags.MessageCountRefresh(false));
                            EventBus.getDefault().post(new EventTags.HomeMessageRefresh());
                        }
                    }
                });
        // Local state changes immediately, whatever the server later answers.
        mMessages.get(mSelectedPosition).setIs_read(1);
        mAdapter.notifyItemChanged(mSelectedPosition);
    }


    private void delMessage() {
        if (mSelectedPosition >= mMessages.size()) return;
        // Read state is taken before the row is removed and captured as final, so the callback
        // knows whether the unread count changed.
        final boolean isNotRead = (mMessages.get(mSelectedPosition).getIs_read() != 1);
        // The message id is read here, before the row is removed below, so the request targets the
        // selected message.
        NetApi.getInstance().delMessage(mMessages.get(mSelectedPosition).getMessage_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Deleting a message that was already read changes no counts, so nothing
                        // is refreshed.
                        if (isNotRead && baseEntity.isSuccess()) {
                            getMessageCount();
                            EventBus.getDefault().post(new EventTags.MessageCountRefresh(false));
                            EventBus.getDefault().post(new EventTags.HomeMessageRefresh());
                        }
                    }
                });

        // The row is removed locally at once; the adapter is told only about this position, so the
        // rows after it shift without a full redraw.
        mMessages.remove(mSelectedPosition);
        mAdapter.notifyItemRemoved(mSelectedPosition);
    }


}
