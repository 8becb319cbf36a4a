/*
 * Mass SMS screen: the user picks recipients (or gets one member passed in), picks a sign, and
 * either types free text or fills a server template, then sends to every recipient. Each change to
 * recipients, text or template values calls changeSendMsg, which asks the server for word and
 * billing counts and then re-runs syncSmsConfig to set the submit button. The shared state that
 * drives all of this is mTemplate (null means free text), mSmsContent, mTemplates and
 * mChoosedVipList. Picker screens return through onActivityResult, and the network replies land on
 * the main thread, bound to the activity lifecycle.
 */
package com.calritia.snailshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.AdjustSmsBean;
import com.calritia.snailshop.bean.SMSSettingBean;
import com.calritia.snailshop.bean.SmsActivityBean;
import com.calritia.snailshop.bean.SmsAllSignBean;
import com.calritia.snailshop.bean.SmsConfigEntity;
import com.calritia.snailshop.bean.SmsCustomizeTemplateBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.dataBean.SmsTemplateBean;
import com.calritia.snailshop.dataBean.SmsTemplateMsg;
import com.calritia.snailshop.databinding.ActivityMessageMassBinding;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.PhoneUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.SMSRecordActivity;
import com.calritia.snailshop.view.activity.SMSReviewActivity;
import com.calritia.snailshop.view.activity.VipListActivity;
import com.calritia.snailshop.view.adapter.MessageMassAdapter;
import com.calritia.snailshop.view.adapter.MessageMassTemplateAdapter;
import com.fondesa.recyclerviewdivider.StaggeredDividerDecoration;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.AppRxActivity;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群发短信
 */
public class MessageMassActivity extends AppRxActivity<NullViewModel, ActivityMessageMassBinding> {

    /**
     * Request code for the member picker. onActivityResult routes its result to setVip.
     */
    private final int REQ_VIP = 0;

    /**
     * Request code shared by both template pickers (SmsTemplateContentActivity and
     * MessageSelectTempActivity), so both results go through setTemplate in the same way.
     */
    private final int REQ_TEMPLATE = 1;

    /**
     * Currently applied server template. When null the screen is in free-text mode, which changes
     * the text watcher, validation and the arguments sent to the server.
     */
    private SmsTemplateMsg mTemplate;

    /**
     * Latest count result from the server. It is created empty in initView so that sendSms can
     * read getSum_msg_count before any count reply has arrived.
     */
    private AdjustSmsBean mAdjustSmsBean;

    // 分类
    private MessageMassTemplateAdapter mCAdapter;
    // 模板 自定义
    private MessageMassAdapter mAdapter;

    /**
     * Category chips. After getCategorys runs, index 0 is always the local "自定义" entry, followed
     * by the server categories.
     */
    private List<SmsTemplateBean> mCategorys;

    /**
     * Fill-in variables of the applied template, in the order of the template's variable list.
     * Their values are sent in this same order to adjustInputCount and sendSmsGroup.
     */
    private List<SmsCustomizeTemplateBean> mTemplates;

    /**
     * Member passed in by the caller. When it is set, the screen works in single-recipient mode:
     * the member picker is disabled and the send list holds only this member's id.
     */
    private MemberBean mMember;
    // 选中的会员ID
    private final ArrayList<Integer> mChoosedVipList = new ArrayList<>();
    // 签名
    private SmsAllSignBean mSign;
    // 是否收费
    private SmsConfigEntity mSmsConfig;

    // 活动
    private int mActivityKind;
    /**
     * Both activity fields default to -1 when the extra is missing. Only an id above 0 switches on
     * activity mode, which hides the template picker and loads the activity's SMS.
     */
    private int mActivityId;
    /**
     * Set on each category click before the request starts. It is only applied as the highlighted
     * chip once a template is actually applied or the custom entry is chosen.
     */
    private int mLastCategoryIndex;
    /**
     * Mirrors the message edit box through the text watcher. It can also be seeded from the
     * "STRING" intent extra.
     */
    private String mSmsContent;

    @Override
    protected int layoutId() {
        return R.layout.activity_message_mass;
    }

    @Override
    protected void createViewModel() {}

    @Override
    protected void init(Bundle savedInstanceState) {
        // The auth check runs before any setup. On failure the screen closes without creating
        // adapters or sending requests.
        if (!UserHelper.INSTANCE.stopIsAuth()) {
            showMessage("请认证后再试");
            finish();
            return;
        }

        // The order matters: initEvent needs the adapters from initRecycler, and initData writes
        // mSmsContent into the edit box, which needs the watcher from initEvent to be in place.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        // Activity mode inputs. They are used by getActivitySms and by the visibility check
        // further down.
        mActivityKind = intent.getIntExtra("activity_kind", -1);
        mActivityId = intent.getIntExtra("activity_id", -1);
        mSmsContent = intent.getStringExtra("STRING");

        // Picks the title texts and the recipient label for either mass mode or single-member
        // mode.
        mMember = intent.getParcelableExtra("member");
        if (mMember == null) {
            mBinding.includeTitle.titleName.setText("群发短信");
            mBinding.includeTitle.titleRight.setText("群发记录");
            // In mass mode this starts at "（已选0人）". setVip refreshes it later.
            mBinding.tvMessageMassVip.setText(String.format("（已选%s人）", mChoosedVipList.size()));
        } else {
            mBinding.includeTitle.titleName.setText("发送营销短信");
            mBinding.includeTitle.titleRight.setText("发送记录");

            mBinding.ivMessageMassVip.setVisibility(View.GONE);
            // Single-member mode hides the picker arrow and shows the member's name with the phone
            // as returned by PhoneUtils.checkPhonePower.
            mBinding.tvMessageMassVipTip.setText(String.format("%s（%s）", mMember.getName(), PhoneUtils.checkPhonePower(mMember.getPhone())));
        }

        if (mActivityId > 0) {
            // In activity mode the template comes from getActivitySms, so manual template
            // selection is hidden.
            mBinding.llMessageMassTemplate.setVisibility(View.GONE);
        }

        mBinding.includeTitle.titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        mBinding.includeTitle.titleSubtitle.setVisibility(View.VISIBLE);
        // Empty placeholder. Its sum count is read until the first count reply replaces it.
        mAdjustSmsBean = new AdjustSmsBean();
    }

    private void initRecycler() {
        mCategorys = new ArrayList<>();
        mCAdapter = new MessageMassTemplateAdapter(mCategorys);

        // Categories are laid out as two horizontal rows that scroll sideways, with transparent
        // spacing between the chips.
        mBinding.rvMessageMassCategory.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        StaggeredDividerDecoration
                .builder(this)
                .color(Color.TRANSPARENT)
                .size(10, 1)
                .build()
                .addTo(mBinding.rvMessageMassCategory);
        mBinding.rvMessageMassCategory.setNestedScrollingEnabled(false);
        mCAdapter.bindToRecyclerView(mBinding.rvMessageMassCategory);

        mTemplates = new ArrayList<>();
        mAdapter = new MessageMassAdapter(mTemplates);

        mBinding.rvMessageMassCustomize.setNestedScrollingEnabled(false);
        mBinding.rvMessageMassCustomize.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mBinding.rvMessageMassCustomize);
    }

    private void initEvent() {
        // The layout's click bindings and the title buttons all go to onClick, which tells them
        // apart by view identity.
        mBinding.setOnClick(this);
        mBinding.includeTitle.titleLeft.setOnClickListener(this);
        mBinding.includeTitle.titleRight.setOnClickListener(this);

        // Only stores the index here. The chip highlight moves later, in getTemplates or
        // setTemplate, once a result is known.
        mCAdapter.setOnItemClickListener((adapter, view, position) -> {
            mLastCategoryIndex = position;
            // 加载该分类的模板
            getTemplates(mCategorys.get(position));
        });

        // Tapping a variable row opens an input dialog that edits that bean in place.
        mAdapter.setOnItemClickListener((adapter, view, position) -> changeCustomizeValue(mTemplates.get(position)));

        mBinding.edMessageMassDesc.addTextChangedListener(new CustomTextWatcher() {

            @Override
            protected void searchInput(String key) {
                super.searchInput(key);
                mSmsContent = key;
                if (mTemplate == null) {
                    mBinding.tvMessageMassDescTip.setVisibility(TextUtils.isEmpty(mSmsContent) ? View.GONE : View.VISIBLE);
                    // 更新发送内容
                    changeSendMsg();
                } else {
                    mBinding.tvMessageMassDescTip.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initData() {
        // These requests start in parallel and may finish in any order. syncSmsConfig does nothing
        // until mSmsConfig arrives, and it is re-run on every count update.
        getSMSSetting();
        getCategorys();
        getSign();
        getGroupSmsConfig();
        // With no recipients and no content this only resets the counters to zero, unless a member
        // was passed in and text is present.
        changeSendMsg();
        // If the shop lacks the permission, a non-cancelable dialog closes the screen when it is
        // dismissed.
        showPowerTip();

        // 营销短信
        if (mActivityId > 0) {
            getActivitySms();
        }

        if (!TextUtils.isEmpty(mSmsContent)) {
            // Writing the seeded text goes through the watcher, which sets mSmsContent again and
            // triggers a count request.
            mBinding.edMessageMassDesc.setText(mSmsContent);
        }
    }

    /**
     * 改变自定义值
     */
    private void changeCustomizeValue(SmsCustomizeTemplateBean bean) {
        // The dialog title is the variable's label, and the current value is prefilled. Empty
        // input is ignored, so a variable cannot be cleared back to empty from here.
        new MaterialDialog.Builder(this)
                .title(DefaultUtil.getString(bean.getData()))
                .input("", bean.getValue(), (dialog, input) -> {

                    if (TextUtils.isEmpty(input)) return;

                    // The bean is shared with mTemplates, so the adapter refresh and the recount
                    // both see the new value.
                    bean.setValue(input.toString());
                    mAdapter.notifyDataSetChanged();
                    changeSendMsg();
                })
                .show();
    }

    /**
     * 刷新签名
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSign(EventTags.SmsSignRefresh smsSignRefresh) {
        // Runs on the main thread whenever a SmsSignRefresh event is posted, for example after a
        // sign application changes.
        getSign();
    }

    /**
     * 获取短信的相关配置
     */
    public void getSMSSetting() {
        NetApi.getInstance().getSMSSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<SMSSettingBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SMSSettingBean> data) {
                        super.onNextWithCatchError(data);
                        if (data.isError() || data.getData() == null) return;
                        // Shows the remaining message quota in the subtitle as "剩余N条".
                        mBinding.includeTitle.titleSubtitle.setText(String.format("剩余%s条", data.getData().getSetting().getMessage_numbers().getVal()));
                    }
                });
    }

    /**
     * 分类
     */
    private void getCategorys() {
        NetApi.getInstance()
                .moduleOne()
                .getSmsCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<SmsTemplateBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<SmsTemplateBean>> data) {
                        super.onNextWithCatchError(data);

                        // On an error reply the old list is kept, because the list is only cleared
                        // after this check.
                        if (data.isError()) return;

                        mCategorys.clear();

                        // 自定义模板
                        SmsTemplateBean bean = new SmsTemplateBean();
                        // Local free-text entry. getTemplates recognises it by an id of 0 and
                        // switches to free-text mode instead of querying the server.
                        bean.setName("自定义");
                        mCategorys.add(bean);

                        if (ArrayUtil.isNotNullAndEmpty(data.getData())) {
                            mCategorys.addAll(data.getData());
                        }

                        mCAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 获取对应分类下的短信模板
     */
    private void getTemplates(SmsTemplateBean smsTemplateBean) {

        // Custom entry: template state is cleared before the text is reset. That way the watcher
        // sees mTemplate as null, hides the tip for the empty text and recounts, which drops the
        // counts to zero.
        if (smsTemplateBean.getId() == 0) {
            mTemplate = null;
            mBinding.edMessageMassDesc.setText("");
            mBinding.edMessageMassDesc.setEnabled(true);
            mBinding.llMessageMassCustomize.setVisibility(View.GONE);
            mCAdapter.setSelectIndex(mLastCategoryIndex);
            return;
        }

        showLoadingView();
        NetApi.getInstance()
                .moduleOne()
                .getSmsTemplate(smsTemplateBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<SmsTemplateMsg>>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Hides the loading view on failure as well, so the screen does not stay
                        // blocked.
                        showContentView();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<SmsTemplateMsg>> data) {
                        super.onNextWithCatchError(data);
                        showContentView();

                        if (data.isError()) return;

                        // Zero templates only shows a message and leaves the state as it was. One
                        // template is applied directly. With several, the user picks one on
                        // SmsTemplateContentActivity, whose result comes back through
                        // REQ_TEMPLATE.
                        if (ArrayUtil.isNullOrEmpty(data.getData())) {
                            showMessage("该分类下暂无可用模板！");
                        } else if (data.getData().size() == 1) {
                            setTemplate(data.getData().get(0));
                        } else {
                            toChooseTemplate(smsTemplateBean);
                        }
                    }
                });
    }

    /**
     * 获取签名
     */
    private void getSign() {
        showLoadingView();
        NetApi.getInstance()
                .moduleOne()
                .getSmsSign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<SmsAllSignBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showContentView();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<SmsAllSignBean> data) {
                        super.onNextWithCatchError(data);
                        showContentView();

                        // mSign stays null until this succeeds. sendSmsTip and showSignTip both
                        // check for that.
                        if (data.isError() || data.getData() == null) return;

                        mSign = data.getData();
                        if (mSign.getDefault_sign() != null)
                            mBinding.tvMessageMassSign.setText(DefaultUtil.getString(mSign.getDefault_sign().getSign()));
                    }
                });
    }

    /**
     * 获取当前店铺的短信收费情况
     */
    private void getGroupSmsConfig() {
        showLoadingView();
        NetApi.getInstance()
                .moduleOne()
                .getGroupSmsConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<SmsConfigEntity>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showContentView();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<SmsConfigEntity> data) {
                        super.onNextWithCatchError(data);
                        showContentView();

                        if (data.isError() || data.getData() == null) return;

                        mSmsConfig = data.getData();
                        // Applies the submit button rule as soon as the config is known, without
                        // waiting for the next count update.
                        syncSmsConfig();
                    }
                });
    }

    /**
     * 更新当前收费情况
     * 根据内容适配当前收费逻辑 不能与逻辑交叉进行
     */
    private void syncSmsConfig() {
        if (mSmsConfig == null) return;

        // When open is 1, the button is enabled as soon as there is free text or a template. Any
        // other value keeps it disabled and replaces its label with the server's reason text.
        if (mSmsConfig.getOpen() == 1) {
            if (TextUtils.isEmpty(mSmsContent) && mTemplate == null) {
                mBinding.tvMessageMassSubmit.setEnabled(false);
                mBinding.tvMessageMassSubmit.setAlpha(0.5f);
            } else {
                mBinding.tvMessageMassSubmit.setEnabled(true);
                mBinding.tvMessageMassSubmit.setAlpha(1f);
            }
        } else {
            mBinding.tvMessageMassSubmit.setEnabled(false);
            mBinding.tvMessageMassSubmit.setAlpha(0.5f);
            mBinding.tvMessageMassSubmit.setText(DefaultUtil.getString(mSmsConfig.getReason()));
        }
    }

    /**
     * 活动群发
     */
    private void getActivitySms() {
        NetApi.getInstance()
                .moduleOne()
                .getActivitySms(NumberUtil.convertToInt(CustomApp.shopId), CustomApp.storeId, mActivityKind, mActivityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<SmsActivityBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SmsActivityBean> data) {
                        super.onNextWithCatchError(data);

                        // Errors are shown as the server's message. On success, the activity's
                        // template and its values are applied directly, without the variable
                        // prefilling that setTemplate does.
                        if (data.getError() != 0) {
                            showMessage(data.message);
                        } else {
                            showTemplate(data.getData().getTpl(), data.getData().getValues());
                            changeSendMsg();
                        }
                    }
                });
    }

    /**
     * 权限校验
     */
    private void showPowerTip() {
        // A granted permission returns at once. Otherwise the dialog's dismiss listener closes the
        // activity, whichever way the dialog is dismissed.
        if (GetActualValues.checkShopPower("27"))
            return;

        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("无操作权限，请联系店长开通")
                .positiveText("确定")
                .cancelable(false)
                .dismissListener(dialog -> finish())
                .show();
    }

    /**
     * 去选择模板
     */
    private void toChooseTemplate(SmsTemplateBean bean) {
        if (bean == null) return;
        Intent intent = new Intent(this, SmsTemplateContentActivity.class);
        intent.putExtra("category", bean);
        // The chosen template comes back in onActivityResult under REQ_TEMPLATE.
        startActivityForResult(intent, REQ_TEMPLATE);
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.includeTitle.titleLeft) {
            finish();
        } else if (v == mBinding.includeTitle.titleRight) {
            if (mMember != null) {
                // In single-member mode the record screen is opened for that member. In mass mode
                // it is opened with id 0.
                SMSRecordActivity.start(this, mMember.getMember_id());
            } else {
                SMSRecordActivity.start(this, 0);
            }
        } else if (v == mBinding.llMessageMassVip) {
            toChooseVip();
        } else if (v == mBinding.llMessageMassSign) {
            showSignTip();
        } else if (v == mBinding.llMessageMassTemplate) {
            toChooseTemplate();
        } else if (v == mBinding.llMessageMassTip) {
            ActivityJump.jumpUrl(this, Constant.URL_MASS_SMS, false);
        } else if (v == mBinding.tvMessageMassSubmit) {
            sendSmsTip();
        }
    }

    /**
     * 发送
     */
    private void sendSmsTip() {
        // The checks run in order: recipients, then a loaded default sign, then content. Only then
        // is every template variable required to be non-empty, before the confirmation dialog is
        // shown.
        if (ArrayUtil.isNullOrEmpty(mChoosedVipList) && mMember == null) {
            showMessage("请选择发送对象");
            return;
        }

        if (mSign == null || mSign.getDefault_sign() == null) {
            showMessage("签名错误");
            return;
        }

        if (mTemplate == null && TextUtils.isEmpty(mSmsContent)) {
            showMessage("请填写发送内容");
            return;
        }

        // This only applies in template mode, because free text has no variables.
        if (mTemplate != null && ArrayUtil.isNotNullAndEmpty(mTemplates)) {
            for (SmsCustomizeTemplateBean bean : mTemplates) {
                if (TextUtils.isEmpty(bean.getValue())) {
                    showMessage("请填写模板自定义内容");
                    return;
                }
            }
        }

        new MaterialDialog
                .Builder(this)
                .title("温馨提示")
                .content("是否确定开始群发？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive((dialog, which) -> sendSms())
                .show();
    }

    private void sendSms() {
        // The single member wins over the picker list, the same rule changeSendMsg uses for its
        // count.
        List<Integer> ids = new ArrayList<>();
        if (mMember != null) {
            ids.add(mMember.getMember_id());
        } else {
            int size = mChoosedVipList.size();
            for (int i = 0; i < size; i++) {
                ids.add(mChoosedVipList.get(i));
            }
        }

        Observable<BaseEntity<String>> observable;

        showLoadingView();
        // Submit stays disabled while the request is running, to stop a second send. Both the
        // error and the reply paths enable it again.
        mBinding.tvMessageMassSubmit.setEnabled(false);
        if (mTemplate != null) {
            List<String> temp = new ArrayList<>();
            for (SmsCustomizeTemplateBean s : mTemplates) {
                temp.add(s.getValue());
            }
            // Template mode sends the template id and the variable values in template order. Free
            // text sends id 0 and no values. mSmsContent and the last server-computed total are
            // always sent.
            observable = NetApi.getInstance().moduleOne().sendSmsGroup(mSign.getDefault_sign().getSign(), mTemplate.getId(), mAdjustSmsBean.getSum_msg_count(), ids, temp, mSmsContent);
        } else {
            observable = NetApi.getInstance().moduleOne().sendSmsGroup(mSign.getDefault_sign().getSign(), 0, mAdjustSmsBean.getSum_msg_count(), ids, null, mSmsContent);
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<String>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showContentView();
                        mBinding.tvMessageMassSubmit.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<String> data) {
                        super.onNextWithCatchError(data);
                        showContentView();
                        mBinding.tvMessageMassSubmit.setEnabled(true);

                        if (data.isError()) return;

                        // The result screen gets the string the server returned and the billed
                        // total that was shown to the user. RESULT_OK then tells the caller that a
                        // send happened.
                        ARouter.getInstance()
                                .build("/MARKETING/MessageMassResultActivity")
                                .withString("STRING", data.getData())
                                .withInt("INT", mAdjustSmsBean.getSum_msg_count())
                                .navigation();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 选定会员
     */
    private void toChooseVip() {
        // Single-member mode has no recipient choice, so the click does nothing.
        if (mMember != null) return;
        Intent intent = new Intent(this, VipListActivity.class);
        intent.putExtra("choseMode", 3);
        // The current selection is passed in so that the picker can show it as preselected.
        intent.putIntegerArrayListExtra("selectIds", mChoosedVipList);
        startActivityForResult(intent, REQ_VIP);
    }

    /**
     * 选定模板
     */
    private void toChooseTemplate() {
        Intent intent = new Intent(this, MessageSelectTempActivity.class);
        startActivityForResult(intent, REQ_TEMPLATE);
    }

    /**
     * 签名弹窗
     */
    private void showSignTip() {
        if (mSign == null) return;

        // Shop sign status 1 or 2 opens the review page for the shop's own sign. Otherwise the
        // user is offered to apply, starting from the default sign.
        if (mSign.getShop_sign() != null && (mSign.getShop_sign().getStatus() == 1 || mSign.getShop_sign().getStatus() == 2)) {
            // 已有店铺签名时进入签名详情
            SMSReviewActivity.newInstance(this, mSign.getShop_sign());
            return;
        }

        if (mSign.getDefault_sign() == null) return;

        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("修改短信签名需提交申请，是否去申请？")
                .negativeText("取消")
                .positiveText("去申请")
                .onPositive((dialog, which) -> SMSReviewActivity.newInstance(this, mSign.getDefault_sign()))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQ_VIP:
                setVip(data);
                break;
            case REQ_TEMPLATE:
                if (data == null) return;
                // The result key is read as "temlpate", exactly as written here. setTemplate
                // returns early if nothing is found under it.
                setTemplate(data.getParcelableExtra("temlpate"));
                break;
        }
    }

    /**
     * 选择会员 页面回调
     */
    private void setVip(Intent data) {
        // The selection is replaced, not merged, and then recounted, so deselected members drop
        // out of the count.
        ArrayList<Integer> memberIds = data.getIntegerArrayListExtra("ids");

        mChoosedVipList.clear();
        mChoosedVipList.addAll(memberIds);

        mBinding.tvMessageMassVip.setText(String.format("（已选%s人）", mChoosedVipList.size()));
        mBinding.tvMessageMassVipTip.setText("已选择");

        changeSendMsg();
    }

    /**
     * 选择模板 页面回调
     */
    private void setTemplate(SmsTemplateMsg template) {
        if (template == null) return;
        // Moves the chip highlight to the category clicked last, now that a template has actually
        // been applied.
        mCAdapter.setSelectIndex(mLastCategoryIndex);
        // 将自定义内容整理
        List<SmsCustomizeTemplateBean> temp = new ArrayList<>();
        if (!TextUtils.isEmpty(template.getVariable())) {
            // Variables form a comma-separated list, and empty items are skipped. For example,
            // "店铺名称,,日期,优惠" becomes three rows: the shop name, today's date and an empty "优惠" row
            // for the user to fill in. Member name and balance are prefilled only in single-member
            // mode; otherwise they stay empty.
            String[] datas = template.getVariable().split(",");
            for (String s : datas) {
                if (TextUtils.isEmpty(s))
                    continue;
                // 店铺名称 - CustomApp.shopName
                // 会员名称 - mMember.getName()
                // 会员余额 - mMember.getBalance()
                // 日期
                if ("店铺名称".equals(s)) {
                    temp.add(new SmsCustomizeTemplateBean(s, DefaultUtil.getString(CustomApp.shopName, "")));
                } else if ("会员名称".equals(s) && mMember != null) {
                    temp.add(new SmsCustomizeTemplateBean(s, DefaultUtil.getString(mMember.getName(), "")));
                } else if ("会员余额".equals(s) && mMember != null) {
                    temp.add(new SmsCustomizeTemplateBean(s, NumberUtil.trim0(mMember.getBalance())));
                } else if ("日期".equals(s)) {
                    // The current time is converted to seconds before formatting, which matches
                    // the seconds-based value this call is given here.
                    String date = DataUtils.stampToDate("yyyy年MM月dd日", System.currentTimeMillis() / 1000);
                    temp.add(new SmsCustomizeTemplateBean(s, date));
                } else {
                    temp.add(new SmsCustomizeTemplateBean(s, ""));
                }
            }
        }

        // 展示模板
        showTemplate(template, temp);
        // 更新发送内容
        changeSendMsg();
    }

    private void showTemplate(SmsTemplateMsg template, List<SmsCustomizeTemplateBean> temp) {
        // mTemplate is assigned before the text is written, so the watcher takes its template
        // branch and does not start a recount. The callers recount themselves.
        mTemplate = template;

        mTemplates.clear();

        // The preview prefix is read from whatever the sign view shows right now. If the sign has
        // not loaded yet, the prefix holds the view's current text.
        mBinding.edMessageMassDesc.setText(String.format("【%s】%s", mBinding.tvMessageMassSign.getText(), mTemplate.getTemplate()));
        mBinding.tvMessageMassTemplateTip.setText("已选择");
        // The variable section is hidden when the template has no variables.
        mBinding.llMessageMassCustomize.setVisibility(temp.isEmpty() ? View.GONE : View.VISIBLE);
        mBinding.edMessageMassDesc.setEnabled(false);
        mBinding.tvMessageMassDescTip.setVisibility(View.GONE);
        mTemplates.addAll(temp);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取短信调整后的数量
     */
    private void changeSendMsg() {

        // Missing content or recipients reset all counters to zero without a request. The zero
        // path still runs syncSmsConfig through adjustInputCount.
        if ((mTemplate == null && TextUtils.isEmpty(mSmsContent))
                || (mChoosedVipList.size() == 0 && mMember == null)) {

            adjustInputCount(0, 0, 0, 0);
            return;
        }

        // For example, one passed-in member gives 1, and five picked ids give 5. This value is
        // only shown locally; the server's sum decides what is billed.
        int sendCount = 0;
        if (mMember != null) {
            sendCount = 1;
        } else if (ArrayUtil.isNotNullAndEmpty(mChoosedVipList)) {
            sendCount = mChoosedVipList.size();
        }

        Observable<BaseEntity<AdjustSmsBean>> observable;

        if (mTemplate != null) {
            List<String> temp = new ArrayList<>();
            for (SmsCustomizeTemplateBean s : mTemplates) {
                temp.add(s.getValue());
            }
            observable = NetApi.getInstance().moduleOne().adjustInputCount(sendCount, mTemplate.getId(), temp, mSmsContent);
        } else {
            observable = NetApi.getInstance().moduleOne().adjustInputCount(sendCount, 0, null, mSmsContent);
        }

        // Effectively-final copy so the subscriber below can use it.
        int finalSendCount = sendCount;
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<AdjustSmsBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<AdjustSmsBean> data) {
                        super.onNextWithCatchError(data);

                        if (data.isError() || data.getData() == null) return;

                        // Saved so that sendSms and the result screen use this same billed total.
                        mAdjustSmsBean = data.getData();
                        if (mTemplate != null) {
                            // In template mode the server's rendered text replaces the preview.
                            // The watcher then only updates mSmsContent, so the replies do not
                            // loop.
                            mBinding.edMessageMassDesc.setText(String.format("【%s】%s", mBinding.tvMessageMassSign.getText(), mAdjustSmsBean.getText()));
                        }

                        adjustInputCount(mAdjustSmsBean.getWord_number(), mAdjustSmsBean.getMsg_count(), finalSendCount, mAdjustSmsBean.getSum_msg_count());
                    }
                });
    }

    private void adjustInputCount(int inputWordCount, int msgCount, int vipCount, int sendCount) {
        // Shows the word count, the billed messages per recipient, the recipient count and the
        // billed total, with the numbers coloured.
        mBinding.tvMessageMassCount.setText(Html.fromHtml("当前输入<font color=\"#1377FF\">" + NumberUtils.saveInt(inputWordCount)+ "</font>字<br/>" +
                "按每个<font color=\"#1377FF\">" + msgCount + "</font>条计费&nbsp;&nbsp;合计发送<font color=\"#1377FF\">" + NumberUtils.saveInt(vipCount) + "</font>人<br/>" +
                "合计计费条数<font color=\"#1377FF\">" + NumberUtils.saveInt(sendCount) + "</font>条"));
        // Re-evaluates the submit button after each count change, because its enabled state
        // depends on content that may have just changed.
        syncSmsConfig();
    }
}
