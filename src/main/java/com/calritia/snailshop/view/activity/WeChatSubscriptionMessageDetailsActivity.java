/*
 * Shows one message, fetched by the id passed in the message_id extra, and lets the user open the
 * sender's member details. init builds the loading dialog and calls getMessageDetail, whose result
 * goes to showMessage. showMessage fills the avatar, time and content, and parses the message's
 * url field as JSON to get a name and a unionid. The contact button hands that unionid to
 * getMemberIdByUnoinid, which asks the server for a member id once. The id is kept in mMemberId,
 * so later taps open the details screen without another request.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MessageListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 微信服务号 消息详情
 */
public class WeChatSubscriptionMessageDetailsActivity  extends BaseNewActivity {
    /**
     * These fields are filled and cleared by WeChatSubscriptionMessageDetailsActivity_ViewBinding.
     */
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_wx_md_head)
    ImageView ivWxMdHead;
    @BindView(R.id.tv_wx_md_name)
    TextView tvWxMdName;
    @BindView(R.id.tv_wx_md_time)
    TextView tvWxMdTime;
    @BindView(R.id.tv_wx_md_content)
    TextView tvWxMdContent;

    private int mMessageId;
    /**
     * 0 until a lookup returns a positive id; after that it serves as a cache for later taps.
     */
    private int mMemberId;
    /**
     * Stays null until a message with a non-empty url is shown; while null the contact button does
     * nothing.
     */
    private String unionid;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_we_chat_subscription_message_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Built before getMessageDetail so that showLoading, called on subscribe, finds it.
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.setCancelable(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to 0 when the extra is missing, and the request is still sent with that id.
            mMessageId = bundle.getInt("message_id", 0);
        }

        getMessageDetail(mMessageId);
    }

    @Override
    public void showLoading() {
        if (!isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String msg) {
        mLoadingDialog.dismissLoading();
    }

    public void showMessage(MessageListBean.MessagesBean.MessageBean data) {
        GlideApp.with(this).load(data.getImage()).placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default).centerCrop().circleCrop().into(ivWxMdHead);

        // When url is empty, the title and name keep their layout text and unionid stays null.
        if (!TextUtils.isEmpty(data.getUrl())) {
            JSONObject json = JsUtils.getJsobjectByJsString(data.getUrl());
            String name = JsUtils.getValueByName("name", json);
            unionid = JsUtils.getValueByName("unionid", json);
            titleName.setText(name + "的消息");
            tvWxMdName.setText(name);
        }

        // created is turned into a date string with minute precision by the given pattern.
        tvWxMdTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", data.getCreated()));
        tvWxMdContent.setText(data.getContent());
    }

    /**
     * 根据 unionid 查询会员，并打开会员详情
     */
    private void getMemberIdByUnoinid(String unionid) {
        if (TextUtils.isEmpty(unionid)) {
            return;
        }
        // A cached id skips the network call and opens the details screen straight away.
        if (mMemberId > 0) {
            Intent intent = new Intent(this, VipDetailMsgActivity.class);
            intent.putExtra("memberId",mMemberId);
            startActivity(intent);
            return;
        }
        NetApi.getInstance().moduleOne().getMemberIdByUnoinid(unionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        loadingDismiss(null);
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess() && entity.getData() != null) {
                            // -1 shows a "not a member of your shop" message. A positive id is
                            // cached and opened. 0 or any other negative value does nothing.
                            if (entity.getData() == -1) {
                                showMsg("该微信用户还不是您店铺的会员");
                            } else if (entity.getData() > 0) {
                                mMemberId = entity.getData();
                                Intent intent = new Intent(WeChatSubscriptionMessageDetailsActivity.this, VipDetailMsgActivity.class);
                                intent.putExtra("memberId", mMemberId);
                                startActivity(intent);
                            }
                        } else {
                            showMsg(entity.getMessage());
                        }
                    }
                });
    }

    private void getMessageDetail(int id) {
        NetApi.getInstance().getMessageDetail(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        loadingDismiss(null);
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<MessageListBean.MessagesBean.MessageBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<
                            MessageListBean.MessagesBean.MessageBean> entity) {
                        super.onNextWithCatchError(entity);
                        // The view is filled only when the response is not an error and carries
                        // data; otherwise the layout keeps its defaults.
                        if (!entity.isError() && entity.getData() != null) {
                            MessageListBean.MessagesBean.MessageBean data = entity.getData();
                            showMessage(data);
                        }
                    }
                });

    }

    @OnClick({R.id.title_left, R.id.btn_wx_md_contact_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            // Opens the sender's member details through the unionid parsed in showMessage.
            case R.id.btn_wx_md_contact_customer:
                //去会员信息界面
                getMemberIdByUnoinid(unionid);
                break;
        }
    }
}
