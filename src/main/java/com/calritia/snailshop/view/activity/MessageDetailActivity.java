/*
 * Shows one message's title, time and content, fetched by the id passed in the "message_id" extra.
 * init sets the fixed title bar, then reads the id and starts the request. The text fields are
 * filled only from a successful, non-null response. The back arrow and the hardware back key both
 * leave through finishIsOpenHome.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MessageListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageDetailActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.tv_msg_detail_title)
    TextView tvMsgDetailTitle;
    @BindView(R.id.tv_msg_detail_date)
    TextView tvMsgDetailDate;
    @BindView(R.id.tv_msg_detail_desc)
    TextView tvMsgDetailDesc;

    /**
     * Stays 0 when there are no extras, and the request is still sent with 0.
     */
    private int mMessageId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        titleName.setText("消息详情");
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMessageId = bundle.getInt("message_id");
        }
        getMessageDetail();
    }

    private void getMessageDetail() {
        NetApi.getInstance().getMessageDetail(mMessageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MessageListBean.MessagesBean.MessageBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MessageListBean.MessagesBean.MessageBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // An error or an empty body leaves the three text views as they are in the
                        // layout.
                        if (baseEntity.isError() || baseEntity.getData() == null) {
                            return;
                        }
                        iniMessage(baseEntity.getData());
                    }
                });
    }

    private void iniMessage(MessageListBean.MessagesBean.MessageBean data) {
        // Null title and content go through DefaultUtil.getString instead of being set directly.
        tvMsgDetailTitle.setText(DefaultUtil.getString(data.getTitle()));
        // The created timestamp is shown with the pattern year-month-day then hours:minutes, for
        // example 2024-01-05 14:30.
        tvMsgDetailDate.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", data.getCreated()));
        tvMsgDetailDesc.setText(DefaultUtil.getString(data.getContent()));
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the system's default back handling does not
            // also run after finishIsOpenHome.
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
