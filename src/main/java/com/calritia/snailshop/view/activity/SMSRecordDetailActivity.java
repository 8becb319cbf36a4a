/*
 * Shows the sending detail of one SMS log, found by the "id" extra. For a log with tpl_id 0 and
 * status 1 or 2, it shows only a failure or "sending" panel. Otherwise it lists the members in a
 * failed group and a sent group, each under a title row, and lets the user resend to one failed
 * member or to all of them. init runs the setup in order; initRecycler must come before initEvent,
 * because initEvent sets its listener on the adapter that initRecycler creates. After a successful
 * resend, getRecordDetail runs again, and showMembers rebuilds both lists in place.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.SMSRecordDetailEntity;
import com.calritia.snailshop.bean.SmsRecordDetailBean;
import com.calritia.snailshop.bean.SmsRecordDetailTitleBean;
import com.calritia.snailshop.bean.SmsRecordMemberBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ActivitySmsrecordDetailBinding;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.view.adapter.SMSRecordDetailAdapter;
import com.snail.common.utils.ArrayUtil;
import com.snail.link.base.AppActivity;
import com.snail.link.base.NullViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 短信记录详情页面
 */

public class SMSRecordDetailActivity extends AppActivity<NullViewModel, ActivitySmsrecordDetailBinding> {

    private SMSRecordDetailAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled but never replaced.
     * Beans built with 0 carry a title and beans built with 1 carry a member.
     */
    private List<SmsRecordDetailBean> mMembers;
    /**
     * Holds the failed members from the latest detail reply; resendAll takes the log id and member
     * ids from here.
     */
    private List<SmsRecordDetailBean> mFailMembers;
    /**
     * Log id from the "id" extra, or 0 when the extra is absent; each detail request sends it.
     */
    private int mLogId;

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.includeTitle.titleName.setText("发送详情");
    }

    private void initRecycler() {
        mMembers = new ArrayList<>();
        mAdapter = new SMSRecordDetailAdapter(mMembers);
        mBinding.rvSmsRdList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mBinding.rvSmsRdList);
    }

    private void initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener(v -> finish());
        // position indexes mMembers directly, which works because the adapter was built over this
        // same list.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> itemClick(view, mMembers.get(position)));
    }

    private void itemClick(View view, SmsRecordDetailBean bean) {
        // The all-send case ignores the clicked row's bean; resendAll builds its request from
        // mFailMembers instead.
        if (view.getId() == R.id.tv_item_sms_rd_all_send) {
            new MaterialDialog.Builder(this)
                    .title("温馨提示")
                    .content("是否确认全部补发？")
                    .negativeText("取消")
                    .positiveText("确认")
                    .onPositive((dialog, which) -> resendAll(view))
                    .show();
        } else if (view.getId() == R.id.tv_item_sms_rd_send) {
            // A row with no member content does nothing on click.
            if (bean.getContent() == null) return;
            new MaterialDialog.Builder(this)
                    .title("温馨提示")
                    .content(String.format("是否确认补发会员\"%s\"的短信？", bean.getContent().getMember_name()))
                    .negativeText("取消")
                    .positiveText("确认")
                    .onPositive((dialog, which) -> resend(view, bean.getContent().getTx_sms_log_id(), Collections.singletonList(bean.getContent().getMember_id())))
                    .show();
        }
    }

    private void initData() {
        mFailMembers = new ArrayList<>();
        mLogId = getIntent().getIntExtra("id", 0);
        showLoadingView();
        getRecordDetail();
    }

    private void resendAll(View view) {
        // With no failed members, no request is sent.
        if (mFailMembers.size() == 0) return;
        List<Integer> memberIds = new ArrayList<>();
        // logId ends up as the log id of the last failed member that has content. If none has
        // content, it stays 0 and the id list is empty.
        int logId = 0;
        for (SmsRecordDetailBean bean : mFailMembers) {
            if (bean.getContent() == null) continue;
            memberIds.add(bean.getContent().getMember_id());
            logId = bean.getContent().getTx_sms_log_id();
        }
        resend(view, logId, memberIds);
    }

    private void resend(View view, int logId, List<Integer> memberIds) {
        // The clicked view stays disabled until the reply or the error handler enables it again,
        // which blocks repeat taps.
        view.setEnabled(false);
        showLoadingView();
        NetApi.getInstance().moduleOne().resendSmsGroup(logId, memberIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(SMSRecordDetailActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showContentView();
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        showContentView();
                        view.setEnabled(true);
                        // An error reply re-enables the view but skips the event, the toast and
                        // the reload.
                        if (entity.isError()) return;
                        // Subscribers to SmsLogRefresh are told to reload; the getRecordDetail
                        // call below reloads this screen.
                        EventBus.getDefault().post(new EventTags.SmsLogRefresh());
                        showMessage("发送成功");
                        getRecordDetail();
                    }
                });
    }

    private void getRecordDetail() {
        NetApi.getInstance().moduleOne().getSmsLogDetail(mLogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<SMSRecordDetailEntity>>(SMSRecordDetailActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showContentView();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<SMSRecordDetailEntity> entity) {
                        super.onNextWithCatchError(entity);
                        showContentView();
                        // An error or empty data leaves whatever was shown before on screen.
                        if (entity.isError() || entity.getData() == null) return;
                        SMSRecordDetailEntity data = entity.getData();
                        mBinding.tvSmsRdType.setText("群发短信");
                        mBinding.tvSmsRdContent.setText(DefaultUtil.getString(data.getContent()));
                        // With tpl_id 0, status 1 shows the failure panel with its reason, and
                        // status 2 shows "sending". Any other nonzero status shows nothing. A
                        // nonzero tpl_id or a status of 0 shows the member list.
                        if (data.getTpl_id() == 0 && data.getStatus() != 0) {
                            if (data.getStatus() == 1) {
                                mBinding.clSmsRdFail.setVisibility(View.VISIBLE);
                                mBinding.tvSmsRdFail.setText("发送失败");
                                mBinding.tvSmsRdFailReason.setText(DefaultUtil.getString(data.getFail_reason()));
                            } else if (data.getStatus() == 2) {
                                mBinding.clSmsRdFail.setVisibility(View.VISIBLE);
                                mBinding.tvSmsRdFail.setText("发送中");
                            }
                        } else {
                            showMembers(data.getList());
                        }
                    }
                });
    }

    private void showMembers(List<SmsRecordMemberBean> list) {
        mMembers.clear();
        mFailMembers.clear();
        // dBean1 heads the failed group and gets a title built with 1 and the failure count.
        // dBean2 heads the sent group and gets 0 and the success count.
        SmsRecordDetailBean dBean1 = new SmsRecordDetailBean(0);
        SmsRecordDetailBean dBean2 = new SmsRecordDetailBean(0);
        List<SmsRecordDetailBean> success = new ArrayList<>();

        // A null or empty list still shows both title rows, each with a count of 0.
        if (ArrayUtil.isNullOrEmpty(list)) {
            dBean1.setTitle(new SmsRecordDetailTitleBean(1, 0));
            mMembers.add(dBean1);

            dBean2.setTitle(new SmsRecordDetailTitleBean(0, 0));
            mMembers.add(dBean2);
            mAdapter.notifyDataSetChanged();
            return;
        }

        int size1 = 0, size2 = 0;

        for (SmsRecordMemberBean bean : list) {
            SmsRecordDetailBean dBean = new SmsRecordDetailBean(1);
            dBean.setContent(bean);
            // Only status 0 counts as sent; any other value goes to the failed group. Example:
            // statuses [0,3,0] give size1 2 and size2 1, and the rows are title(1,1), the status-3
            // member, title(0,2), then the two status-0 members.
            if (bean.getStatus() == 0) {
                size1++;
                success.add(dBean);
            } else {
                size2++;
                mFailMembers.add(dBean);
            }
        }

        dBean1.setTitle(new SmsRecordDetailTitleBean(1, size2));
        dBean2.setTitle(new SmsRecordDetailTitleBean(0, size1));
        mMembers.add(dBean1);
        mMembers.addAll(mFailMembers);
        mMembers.add(dBean2);
        mMembers.addAll(success);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_smsrecord_detail;
    }

    @Override
    protected void createViewModel() {

    }
}
