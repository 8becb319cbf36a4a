/*
 * Shows a list of per-message WeChat subscription settings, loads it from the server on open, and
 * saves each change to the server right away. mList is the one list behind the adapter: the
 * toggle, the dialog callbacks and the mini-program picker result all change a row in place and
 * then redraw it. mCurrentPositon is set on every row child click, and the later dialog callbacks
 * and network replies read it. Edits go through saveWxSubscriptionState, which sends only the
 * fields that changed. The mini-program route goes picker activity, then onActivityResult, then
 * getWxMiniPageUrl, then save.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.bean.WXSubscriptionRemindStateBean;
import com.calritia.snailshop.bean.WxSubscriptionSettingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.WechatSubscriptionSettingAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.AdvertisingDialog;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信公众号消息设置
 */
public class WeChatSubscriptionSettingActivity extends BaseNewActivity implements View.OnClickListener {
    /**
     * Request code for the mini-program path picker; onActivityResult matches it to turn the
     * returned request into a page URL.
     */
    private static final int WX_MINI_REQUEST_CODE = 1;
    private RecyclerView rv;
    private WechatSubscriptionSettingAdapter mAdapter;
    /**
     * The adapter keeps this same list object, so it is cleared and refilled in place rather than
     * replaced after initView.
     */
    private ArrayList<WxSubscriptionSettingBean> mList;
    private ImageView title_right_img;
    private TextView titleName;
    private ImageView title_right_img_left;
    private ImageView ivTips;
    /**
     * Read from the "is_personal" extra; it picks the footer tip text and decides what the left
     * title icon does.
     */
    private boolean isPersonal = false;
    private WXSubscriptionRemindStateBean mState = new WXSubscriptionRemindStateBean();
    /**
     * Index of the row last touched through a child view; dialog callbacks, the picker result and
     * the save success handler read it after the click returns, so it must still point at that row
     * when they run.
     */
    private int mCurrentPositon; // 当前操作 item 索引

    /**
     * Packs isPersonal under "is_personal", the same key init reads back.
     */
    public static void start(Activity activity, boolean isPersonal) {
        Intent intent = new Intent(activity, WeChatSubscriptionSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_personal", isPersonal);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_we_chat_subscription_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // With no extras isPersonal keeps its default of false.
        if (extras != null) {
            isPersonal = extras.getBoolean("is_personal", false);
        }
        // initView must come before initEvent because initEvent attaches listeners to mAdapter and
        // title_right_img, which initView creates. The fetch runs last so the adapter exists when
        // data arrives.
        initView();
        initEvent();
        getWxSubscriptionSettings(); // 获取公众号消息设置
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        // Not cancelable, so the user cannot dismiss it while a request is running.
        mLoadingDialog.setCancelable(false);
        titleName = findViewById(R.id.title_name);
        rv = findViewById(R.id.rv_wx_subscription_settings);
        title_right_img = findViewById(R.id.title_right_img);
        title_right_img_left = findViewById(R.id.title_right_img_left);
        titleName.setText("公众号消息");
        title_right_img.setVisibility(View.VISIBLE);
        title_right_img.setImageResource(R.drawable.ic_wx_public_logs);
        View footView = View.inflate(this, R.layout.footer_wx_subscriontion_settings, null);
        TextView tv_wx_subscription_tips = footView.findViewById(R.id.tv_wx_subscription_tips);
        // Depends on isPersonal, which is why init reads the extra before calling initView.
        tv_wx_subscription_tips.setText(isPersonal ? R.string.wx_subscription_personal_tips : R.string.wx_subscription_official_tips);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new WechatSubscriptionSettingAdapter(mList);
        // The adapter is bound to the RecyclerView before the footer is added, and the footer sits
        // below all rows.
        mAdapter.bindToRecyclerView(rv);
        mAdapter.addFooterView(footView);
        mAdapter.openLoadAnimation();
    }


    private void initEvent() {
        findViewById(R.id.title_left).setOnClickListener(this);
        title_right_img.setOnClickListener(this);
        title_right_img_left.setOnClickListener(this);
        // Sets the row's is_open to 1 or 0, redraws it, then saves only that flag, passing null
        // content and URL. mCurrentPositon is not updated on this path.
        mAdapter.setOnToggleChangeListener(new WechatSubscriptionSettingAdapter.OnToggleChangeListener() {
            @Override
            public void onChanged(boolean isOpen, int position) {
                WxSubscriptionSettingBean bean = mList.get(position);
                bean.setIs_open(isOpen ? 1 : 0);
                mAdapter.notifyItemChanged(position);
                // The first argument is the row id, which saveWxSubscriptionState forwards as its
                // type parameter.
                saveWxSubscriptionState(bean.getId(), bean.getIs_open(), null, null);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final WxSubscriptionSettingBean bean = mList.get(position);
                // Only rows with is_diy equal to 1 allow changing the jump type or the URL;
                // editing the consume text does not check this.
                boolean isDiy = bean.getIs_diy() == 1;
                // Stored before any dialog opens, because the dialog callbacks fire later and find
                // their row through this index.
                mCurrentPositon = position;
                switch (view.getId()) {
                    case R.id.tv_wx_sub_settings_text_jump_tag:    // 文字跳转 help
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.tips)
                                .content("小程序：顾客点击微信公众号中该类型的消息，可直达指定页面。\n" +
                                        "示例场景：消费成功发放优惠券。\n" +
                                        "设置方法：选择小程序模式》选择指定优惠券。当顾客消费后，点击消费消息可直达领取优惠券界面。\n" +
                                        "\n" +
                                        "链接: 顾客点击该类型的消息可打开对应网址。\n" +
                                        "示例场景：消费成功刮奖。\n" +
                                        "设置方法：选择链接方式，输入刮刮卡的网址。当顾客消费后，点击消费消息可直达刮奖界面。")
                                .positiveText(R.string.confirm)
                                .positiveColor(ContextCompat.getColor(mContext, R.color.color_theme))
                                .build().show();
                        break;
                    // 消费模板 ———help
                    case R.id.tv_wx_sub_settings_consume_tag:
                        // Shows a help popup as a DialogFragment on the support fragment manager.
                        AdvertisingDialog dialog = AdvertisingDialog.newInstance(102);
                        dialog.show(getSupportFragmentManager(), "WxSubscription");
                        break;
                    // 文字跳转
                    case R.id.tv_wx_sub_settings_text_jump:
                        // On a non-custom row a message is shown and the method returns before any
                        // dialog opens.
                        if (!isDiy) {
                            showMsg("不可编辑");
                            return;
                        }
                        new MaterialDialog.Builder(mContext)
                                .items("小程序", "自定义链接")
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        // 清空内容
                                        mList.get(mCurrentPositon).setPage_url("");
                                        // 更新类型
                                        mList.get(mCurrentPositon).setJumpType(text.toString());
                                        // Either choice first clears page_url and stores the
                                        // chosen label as the jump type, and neither change is
                                        // saved at this point. Only the first item opens the
                                        // picker, whose result comes back in onActivityResult;
                                        // "自定义链接" leaves the URL empty until the URL field is
                                        // edited.
                                        if (position == 0) {
                                            Intent intent = new Intent(WeChatSubscriptionSettingActivity.this, SmallProgramCodeManagerActivity.class);
                                            intent.putExtra("title", "获取小程序路径");
                                            startActivityForResult(intent, WX_MINI_REQUEST_CODE);
                                        }
                                        // Redraws the row so the cleared URL and the new type
                                        // show, even before a picker result arrives.
                                        mAdapter.notifyItemChanged(mCurrentPositon);
                                    }
                                })
                                .build()
                                .show();
                        break;
                    // 自定义链接
                    case R.id.tv_wx_sub_settings_jump_url:
                        // Blocks URL editing for non-custom rows and for rows whose jump type is
                        // the literal "小程序", so mini-program rows get their URL only through the
                        // picker.
                        if (!isDiy || bean.getJumpType().equals("小程序")) {
                            showMsg("不可编辑");
                            return;
                        }
                        new MaterialDialog.Builder(mContext)
                                .title("自定义链接")
                                .inputType(InputType.TYPE_CLASS_TEXT)
                                .input("", mList.get(mCurrentPositon).getPage_url(), new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        // Blank or whitespace-only input is ignored. Any other
                                        // input is stored and saved untrimmed, for example " a.com
                                        // " keeps its spaces. The save passes -1 for is_open and
                                        // null content.
                                        if (!TextUtils.isEmpty(input.toString().trim())) {
                                            mList.get(mCurrentPositon).setPage_url(input.toString());
                                            saveWxSubscriptionState(mList.get(mCurrentPositon).getId(), -1, null, input.toString());
                                        }
                                    }
                                })
                                .build()
                                .show();
                        break;
                    // 消费消息
                    case R.id.tv_wx_sub_settings_consume:
                        new MaterialDialog.Builder(mContext)
                                .title("消费模板文字")
                                .inputType(InputType.TYPE_CLASS_TEXT)
                                .input("", mList.get(mCurrentPositon).getContent(), new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        // Same blank check as the URL input. Valid text is saved
                                        // as content with -1 for is_open and a null URL.
                                        if (!TextUtils.isEmpty(input.toString().trim())) {
                                            mList.get(mCurrentPositon).setContent(input.toString());
                                            saveWxSubscriptionState(mList.get(mCurrentPositon).getId(), -1, input.toString(), null);
                                        }
                                    }
                                })
                                .build()
                                .show();
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK under request code 100 reloads the whole list from the server.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            getWxSubscriptionSettings();
        } else if (requestCode == WX_MINI_REQUEST_CODE && resultCode == RESULT_OK) {
            // If the picker returns no data or no "request" parcelable, nothing happens, and the
            // page_url cleared when the type was chosen stays empty.
            if (data != null) {
                SpcRequsetBean request = data.getParcelableExtra("request");
                if (request != null) {
                    getWxMiniPageUrl(request);
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_img:
                Bundle bundle = new Bundle();
                // Passes the current list, including unsaved local changes, to the send-log screen
                // as a parcelable list.
                bundle.putParcelableArrayList("settings", mList);
                Intent intent = new Intent(WeChatSubscriptionSettingActivity.this, WeChatSubscriptionMsgSendLogActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.title_right_img_left:
                // In personal mode this only shows a contact dialog; otherwise it opens
                // WeChatSubscriptionPicActivity.
                if (isPersonal) {
                    new MaterialDialog.Builder(mContext)
                            .title(R.string.tips)
                            .content("重新配置请联系微信客服号：" + getString(R.string.contact_weiXin_text))
                            .positiveColor(ContextCompat.getColor(mContext, R.color.color_theme))
                            .positiveText(R.string.confirm)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                } else {
                    ActivityJump.toActivity(this, WeChatSubscriptionPicActivity.class);
                }
                break;

        }
    }

    @Override
    public void showLoading() {
        // Skips showing while the activity is finishing, and skips a second show when a request
        // starts while the dialog is already up.
        if (!isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String errMsg) {
        // Hides the dialog in every case; errMsg is not used, and callers pass "" or null.
        mLoadingDialog.dismissLoading();
    }


    /**
     * Requests run on the io scheduler and results arrive on the main thread. The loading dialog
     * opens on subscribe and doFinally hides it after success, error or disposal. bindLifecycle
     * ties the subscription to this activity. Callers pass null for text fields they are not
     * changing and -1 for is_open when they are not toggling.
     */
    private void saveWxSubscriptionState(int type, int is_open, String content, String page_url) {
        NetApi.getInstance().moduleOne()
                .saveWxSubscriptionState(type, is_open, content, page_url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        loadingDismiss("");
                    }
                })
                .compose(RxLifecycleUtils.<BaseEntity>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        // On a server error only the message is shown; the row keeps its locally
                        // edited value because mList was changed before the call.
                        if (entity.isError()) {
                            showMsg(entity.getMessage());
                        } else {
                            // Redraws the row at mCurrentPositon, which the text edits and the
                            // picker flow set before saving.
                            mAdapter.notifyItemChanged(mCurrentPositon);
                            showMsg("保存成功");
                        }
                    }
                });
    }


    // 获取公众号消息状态
    private void getWxSubscriptionSettings() {
        // Fetches all settings and replaces mList's contents in place, then refreshes the whole
        // adapter.
        NetApi.getInstance().moduleOne()
                .getWeChatSubscriptionSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        loadingDismiss("");
                    }
                })
                .compose(RxLifecycleUtils.<BaseEntity<List<WxSubscriptionSettingBean>>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<WxSubscriptionSettingBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<WxSubscriptionSettingBean>> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess()) {
                            // A null payload leaves the current rows as they are; an empty list
                            // clears them. For example, two rows with a new three-row payload
                            // become three rows.
                            if (entity.getData() != null) {
                                if (!mList.isEmpty()) {
                                    mList.clear();
                                }
                                mList.addAll(entity.getData());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showMsg(entity.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the picker's request to the server to get a page URL. A non-empty result is stored on
     * the current row and saved at once; an empty one changes nothing.
     */
    private void getWxMiniPageUrl(SpcRequsetBean request) {
        NetApi.getInstance().moduleOne()
                .getWxMiniPageUrl(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<String>>bindLifecycle(this))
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
                .subscribe(new BaseSubscriber<BaseEntity<String>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<String> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getData())) {
                                mList.get(mCurrentPositon).setPage_url(entity.getData());
                                // Saved the same way as a typed URL, with -1 for is_open and null
                                // content.
                                saveWxSubscriptionState(mList.get(mCurrentPositon).getId(), -1, null, entity.getData());
                            }
                        } else {
                            showMsg(entity.getMessage());
                        }
                    }
                });
    }


}
