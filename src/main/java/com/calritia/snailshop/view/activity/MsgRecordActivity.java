/*
 * Shows a month's SMS send log grouped under sticky day headers, plus a count summary, either for
 * the whole shop or, when a "phone" extra is present, for one member. The filter codes, the
 * keyword and the month in the date label together form the query state. Every change to them
 * (month picker, search text, filter event, pull-to-refresh, refresh event) goes through
 * changeDateOrType, which clears the list and asks MsgRecordViewModel for logs. Results come back
 * through the LiveData observers registered in initEvent: showMsgRecord appends rows,
 * showMsgRecordCount fills the summary, and showReSendMsg marks a resent row.
 */
package com.calritia.snailshop.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.MessageRecordAdapter;
import com.calritia.snailshop.dataBean.MsgRecordBean;
import com.calritia.snailshop.dataBean.MsgRecordCountBean;
import com.calritia.snailshop.databinding.ActivityMessageRecordBinding;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.presenter.MsgRecordViewModel;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.view.fragment.FilterFragment;
import com.snail.common.utils.DialogHelper;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.PickerHelper;
import com.snail.link.base.AppActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MsgRecordActivity extends AppActivity<MsgRecordViewModel, ActivityMessageRecordBinding> {

    /**
     * Filter codes sent with every log query; all start as "0" and are replaced from the filter
     * map in filterMessages.
     */
    private String mChoseType = "0";
    private String mChoseStatus = "0";
    private String mChoseSendTypes = "0";
    private String mChoseSendTypes1 = "0";
    /**
     * Search keyword from the search box; it is null until the user types and is passed to the
     * query as it is.
     */
    private String mKeywords;
    /**
     * 如果不为空，则表示是会员短信记录而不是消息记录
     */
    private String mPhone;

    @Override
    protected void createViewModel() {
        mViewModel = new ViewModelProvider(this).get(MsgRecordViewModel.class);
    }

    private MessageRecordAdapter mMsgRecordAdapter;
    /**
     * Backing list shared with mMsgRecordAdapter; it is cleared and refilled in place, so the
     * adapter always sees the same instance.
     */
    private ArrayList<MsgRecordBean.ListBean> mMsgRecordList;
    /**
     * Row whose resend is pending; it is set on a resend click and reset to -1 whenever the list
     * is reloaded, so a late resend result cannot flag a row of the new list.
     */
    private int mChosePosition = 0;
    private TimePickerView mPvTime;

    /**
     * The list and adapter must exist before any refresh callback can fire. initPicker writes the
     * month label that changeDateOrType later reads, and initEvent registers the LiveData
     * observers before initData starts the first requests.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initExpendListView();
        initFilter();
        initPicker();
        initEvent();

        initData();
    }

    private void initView() {
        // A non-null "phone" extra switches the screen into member mode: the search bar is hidden
        // and the summary labels read sent and failed counts.
        mPhone = getIntent().getStringExtra("phone");
        if (mPhone != null) {
            mBinding.rlMsgRecordSearch.setVisibility(View.GONE);
            mBinding.tvMessageRecordTitle.setText("会员短信记录");
            mBinding.tvMessageTotal.setText("发送条数");
            mBinding.tvMessageSleft.setText("失败条数");
        }
    }

    private void initPicker() {
        // The label starts at the current month, and changeDateOrType parses this text back as the
        // selected month, so it must stay in yyyy-MM form.
        mBinding.tvMessageRecordDate.setText(DataUtils.getTime("yyyy-MM"));
        // Only the year and month columns are enabled; picking a value rewrites the label and
        // reloads.
        mPvTime = PickerHelper.with(this).getCommonTimeBuild("", new boolean[]{true, true, false, false, false, false}, (date, v) -> {
            String data = DataUtils.getTime("yyyy-MM", date);
            mBinding.tvMessageRecordDate.setText(data);
            changeDateOrType();
        }).build();
    }

    private void initFilter() {
        ViewGroup.LayoutParams layoutParams = mBinding.flMessageRecordRight.getLayoutParams();
        // Drawer width is five sixths of the screen width using integer division, e.g. 1000 px
        // gives 1000 / 6 = 166, then 166 * 5 = 830.
        layoutParams.width = ScreenUtils.getScreen_w(this) / 6 * 5;
        mBinding.flMessageRecordRight.setLayoutParams(layoutParams);
        // Locked closed so it cannot be swiped open; it opens only through the screen button and
        // is closed again in filterMessages.
        mBinding.dlMessageRecordRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The filter panel gets its options from the view model's setScreenData.
        FilterFragment filterFragment = FilterFragment.newInstance(mViewModel.setScreenData());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_messageRecord_right, filterFragment)
                .commit();
    }

    private void initExpendListView() {
        mMsgRecordList = new ArrayList<>();
        mMsgRecordAdapter = new MessageRecordAdapter(this, mMsgRecordList);


        mBinding.messageRecordExpand.setAdapter(mMsgRecordAdapter);
        mBinding.messageRecordExpand.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {

                // Tapping a day header toggles that day's rows and swaps the arrow: up when
                // expanded, down when collapsed.
                ImageView img = header.findViewById(R.id.iv_orderheader_arrow);
                if (mBinding.messageRecordExpand.isHeaderCollapsed(headerId)) {
                    mBinding.messageRecordExpand.expand(headerId);
                    img.setImageResource(R.drawable.arrow_u);
                } else {
                    mBinding.messageRecordExpand.collapse(headerId);
                    img.setImageResource(R.drawable.arrow_d);
                }

            }

            public boolean onHeaderLongClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                return false;
            }
        });
        // Only pull-to-refresh is used, and each pull reloads the selected month from scratch.
        mBinding.messageRecordRef.setEnableLoadMore(false);
        mBinding.messageRecordRef.setOnRefreshListener(refreshLayout -> changeDateOrType());

        mMsgRecordAdapter.setOnMyItemClickListener(new MessageRecordAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(int position, MsgRecordBean.ListBean msgRecordBean) {
                // Rows with no sent messages do not open the detail screen.
                if (msgRecordBean.getSend_number() > 0) {
                    toDetail(msgRecordBean);
                }
            }

            @Override
            public void onRepeatClick(int position, MsgRecordBean.ListBean msgRecordBean) {
                // Remembers the row so showReSendMsg can update its status after the resend
                // returns.
                mChosePosition = position;
                mViewModel.reSendMsg(MsgRecordActivity.this, msgRecordBean.getId());
            }
        });
    }

    private void initEvent() {
        mBinding.edMsgRecordSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String input) {
                super.searchInput(input);
                mKeywords = input;
                changeDateOrType();
            }
        });

        mBinding.llMessageRecordBack.setOnClickListener(view -> finish());
        mBinding.llMessageRecordDate.setOnClickListener(view -> mPvTime.show());
        mBinding.llScreen.setOnClickListener(view -> mBinding.dlMessageRecordRoot.openDrawer(Gravity.RIGHT));
        // Each observer is bound to this activity's lifecycle, and each server result lands in the
        // matching show method.
        mViewModel.ldLog.observe(this, this::showMsgRecord);
        mViewModel.ldCount.observe(this, this::showMsgRecordCount);
        mViewModel.ldReSend.observe(this, this::showReSendMsg);
    }

    private void initData() {
        // The first load spans from the first day of the current month at 00:00:00 to now,
        // converted to timestamps; it does not read the date label.
        String startTime = DataUtils.getFirstdayofThisMonth("yyyy年MM月dd日") + " 00:00:00";
        String endTime = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
        try {
            startTime = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", startTime);
            endTime = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        showLoadingView();
        // The count summary is requested only here, not on later reloads.
        mViewModel.findSmsSendLogCount(this, mPhone);
        mViewModel.findSmsSendLog(this, mChoseType, mChoseStatus, mChoseSendTypes, mChoseSendTypes1, mPhone, mKeywords, NumberUtil.convertToInt(startTime), NumberUtil.convertToInt(endTime));
    }

    /**
     * 进入短信详情
     */
    private void toDetail(MsgRecordBean.ListBean msgRecordBean) {
        Intent intent = new Intent(this, SMSRecordDetailActivity.class);
        // The detail screen is keyed by the record's out_id, not its id.
        intent.putExtra("id", msgRecordBean.getOut_id());
        startActivity(intent);

    }


    private void changeDateOrType() {

        String currentTime = DataUtils.getTime("yyyy-MM");
        String selectTime = mBinding.tvMessageRecordDate.getText().toString();
        // The end of the range is the selected month's last day at 24:00:00; for the current month
        // it is cut to the present time instead.
        String endTime = DataUtils.getLastDayOfMonth("yyyy年MM月dd日", selectTime) + " 24:00:00";
        if (selectTime.equals(currentTime)) {
            endTime = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
        }
        // The start of the range is day 1 of the selected month at midnight, built from the
        // yyyy-MM label and parsed with the yyyy-MM-dd pattern.
        String startTime = selectTime + "-" + 1;
        startTime = startTime + " 00:00:00";
        try {
            endTime = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", endTime);
            startTime = DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Clearing before the request lets showMsgRecord simply append, and an empty result then
        // leaves the list empty.
        if (mMsgRecordList != null) {
            mMsgRecordList.clear();
            mChosePosition = -1;
            mMsgRecordAdapter.notifyDataSetChanged();
        }

        mViewModel.findSmsSendLog(this, mChoseType, mChoseStatus, mChoseSendTypes, mChoseSendTypes1, mPhone, mKeywords, NumberUtil.convertToInt(startTime), NumberUtil.convertToInt(endTime));
    }

    /**
     * Also stops the pull-to-refresh animation whenever content is shown.
     */
    @Override
    protected void showContentView() {
        super.showContentView();
        mBinding.messageRecordRef.finishRefresh();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_message_record;
    }

    /**
     * Flattens the per-day groups into one list. Each row gets its group's day for the sticky
     * headers, plus the group's size: a day with 3 rows gives each of them number 3. Groups with a
     * null list are skipped, and a null or empty result only dismisses the progress dialog.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void showMsgRecord(List<MsgRecordBean> mMsgRecordBeans) {
        if (mMsgRecordBeans == null || mMsgRecordBeans.size() == 0) {
            DialogHelper.dismissProgressDialog();
            return;
        }
        for (MsgRecordBean bean : mMsgRecordBeans) {
            String day = bean.getDay();
            List<MsgRecordBean.ListBean> mMsgItemRecordBeans = bean.getList();

            if (mMsgItemRecordBeans != null) {
                for (int i = 0; i < mMsgItemRecordBeans.size(); i++) {
                    mMsgItemRecordBeans.get(i).setDay(day);
                    mMsgItemRecordBeans.get(i).setNumber(mMsgItemRecordBeans.size());

                }
                mMsgRecordList.addAll(mMsgItemRecordBeans);
            }
        }
        DialogHelper.dismissProgressDialog();
        mMsgRecordAdapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    public void showMsgRecordCount(MsgRecordCountBean mMsgRecordCountBean) {
        // Shows the total and the group count with trailing zeros trimmed; the third figure is the
        // balance in shop mode and the fail count in member mode.
        mBinding.tvMessageRecordTotal.setText(String.valueOf(mMsgRecordCountBean.getCount()));
        mBinding.tvMessageRecordSmsGroup.setText(NumberUtil.trim0(mMsgRecordCountBean.getGroup_count()));
        mBinding.tvMessageRecordLeft.setText(mPhone == null ? NumberUtil.trim0(mMsgRecordCountBean.getBalance()) : NumberUtil.trim0(mMsgRecordCountBean.getFail_count()));
    }

    public void showReSendMsg(boolean status) {
        if (status) {
            showMessage("短信发送成功！");
            // The range check guards against the -1 reset and against a position beyond a reloaded
            // list; status 2 is written to the row locally, without a reload.
            if (mChosePosition >= 0 && mChosePosition < mMsgRecordList.size()) {
                mMsgRecordList.get(mChosePosition).setStatus(2);
                mMsgRecordAdapter.notifyDataSetChanged();
            }

        }
        // The progress dialog is dismissed whether or not the resend succeeded.
        DialogHelper.dismissProgressDialog();
    }

    /**
     * Runs on the main thread; it closes the drawer first, and a null filter list only closes it
     * without reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterMessages(EventTags.MessageFilterEvent event) {
        mBinding.dlMessageRecordRoot.closeDrawer(Gravity.RIGHT);
        if (event.getFilterBeans() == null) return;

        // The filter map is keyed by the section labels; a label missing from the map sets its
        // field to null, which is then sent with the query.
        Map<String, String> maps = mViewModel.setFilters(event.getFilterBeans());
        mChoseType = maps.get("短信分类");
        mChoseStatus = maps.get("发送状态");
        mChoseSendTypes = maps.get("发送方式");
        mChoseSendTypes1 = maps.get("发送类型");
        changeDateOrType();
    }

    /**
     * Reloads the selected month with the current filters whenever this refresh event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLog(EventTags.SmsLogRefresh event) {
        changeDateOrType();
    }
}
