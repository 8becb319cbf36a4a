/*
 * Loads the signed-in user's profile (avatar, real name, nickname, sex) from the server, lets the
 * user edit it, and manages WeChat account and business-card bindings. init fetches the profile
 * into fields, and the dialogs, radio group, image picker and WeChat data then overwrite those
 * fields. The title's right button sends them back through updateUser. Binding starts either a
 * WeChat login or a mini program launch through LoginHelper, and the answer returns on the main
 * thread as a WXEntryResultEvent in refresh, which calls the matching bind endpoint. Each
 * successful bind or unbind ends in changeBindStatus, which keeps the flags, the list row and the
 * cached user in step.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.SingleItemBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.UserInfoBean;
import com.calritia.snailshop.dataBean.WxUserEntity;
import com.calritia.snailshop.databinding.ActivityUserInfoBinding;
import com.calritia.snailshop.event.WXEntryResultEvent;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.view.adapter.SingleItemAdapter;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.link.base.AppActivity;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.util.LoginHelper;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.snail.shop.common.util.UserHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息界面
 */
public class UserInfoActivity extends AppActivity<NullViewModel, ActivityUserInfoBinding> {

    /**
     * Created in initView and released in onDestroy; it starts both the WeChat login and the mini
     * program launch whose results come back through refresh.
     */
    private LoginHelper mLoginHelper;
    private SingleItemAdapter mAdapter;
    /**
     * Backing list owned by mAdapter; rows are addressed by position, and position 0 is the WeChat
     * account row.
     */
    private List<SingleItemBean> mItems;
    /**
     * These flags decide whether a row tap asks to unbind (with a confirmation dialog) or starts
     * binding.
     */
    private boolean mIsBindWx, mIsBindWxCard;
    /**
     * Working copy of the editable profile; updateUser sends these values, so every edit must land
     * here and not only in the views.
     */
    private String nickname, name, mAvatarUrl;
    /**
     * Holds 1 when the boy radio button is checked and 2 otherwise; the display checks the boy
     * button only for 1, so any other value shows as girl.
     */
    private int sex;
    private WxUserEntity mWxUserInfo;
    /**
     * Authorization code from the WeChat login response, consumed by getWxUserInfoToSignUp.
     */
    private String mWxCode;

    /**
     * Order matters: initEvent sets a listener on mAdapter, so initRecycler must run first, and
     * initData runs last because its response fills mItems and notifies mAdapter.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    @Override
    protected void createViewModel() {
    }

    private void initView() {
        // Caps the title view at 12 characters of input.
        mBinding.includeTitle.titleName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        mBinding.includeTitle.titleName.setText("个人资料与账号绑定管理");
        mBinding.includeTitle.titleRight.setText("保存");
        mLoginHelper = new LoginHelper(this);
    }

    private void initRecycler() {
        mItems = new ArrayList<>();
        mAdapter = new SingleItemAdapter(mItems);
        // Nested scrolling is turned off, so the list scrolls with its enclosing layout instead of
        // on its own.
        mBinding.rvUserInfoBind.setNestedScrollingEnabled(false);
        mBinding.rvUserInfoBind.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mBinding.rvUserInfoBind);
    }

    private void initEvent() {
        mBinding.setOnClick(this);
        mBinding.includeTitle.titleLeft.setOnClickListener(this);
        mBinding.includeTitle.titleRight.setOnClickListener(this);
        // RadioGroup also fires this when check() changes the selection in code, so a server sex
        // of 0 makes showUserInfo check girl and sex becomes 2.
        mBinding.rgUserInfoSex.setOnCheckedChangeListener((group, checkedId) ->
                sex = checkedId == R.id.rb_user_info_boy ? 1 : 2);
        // Position 0 is the WeChat account and position 1 the card; taps on other positions do
        // nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                if (mIsBindWx) {
                    showDialog("unbindWx");
                } else {
                    bindWeiXin();
                }
            } else if (position == 1) {
                if (mIsBindWxCard) {
                    showDialog("unbindCard");
                } else {
                    bindCard();
                }
            }
        });
    }

    private void initData() {
        getUserInfo();
    }

    /**
     * doFinally restores the content view after either success or error, so the loading view never
     * stays up.
     */
    private void getUserInfo() {
        showLoadingView();
        NetApi.getInstance().getUserInfoV1()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::showContentView)
                .subscribe(new BaseSubscriber<BaseEntity<UserInfoBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<UserInfoBean> entity) {
                        super.onNextWithCatchError(entity);
                        // On an error or missing data the fields keep their previous values and
                        // the list stays as it was.
                        if (entity.isError() || entity.getData() == null) return;
                        showUserInfo(entity.getData(), true);
                    }
                });
    }

    /**
     * The card flag comes from the caller, not from the bean; the WeChat flag is read from
     * is_bind_wx, where only 1 counts as bound.
     */
    private void showUserInfo(UserInfoBean bean, boolean isBindWxCard) {
        if (bean == null) return;
        // The fetched profile is cached in UserHelper before the local fields are filled.
        UserHelper.INSTANCE.saveUserInfo(bean);
        mAvatarUrl = bean.getHead_img_url();
        name = bean.getTruename();
        nickname = bean.getNickname();
        sex = bean.getSex();
        mIsBindWx = bean.getIs_bind_wx() == 1;
        mIsBindWxCard = isBindWxCard;
        showAvatar(mAvatarUrl);
        mBinding.tvUserInfoTruename.setText(name);
        mBinding.tvUserInfoNickname.setText(nickname);
        mBinding.rgUserInfoSex.check(sex == 1 ? R.id.rb_user_info_boy : R.id.rb_user_info_girl);
        // Clearing first rebuilds the list from scratch, so a second load does not stack duplicate
        // rows.
        mItems.clear();
        // The right-hand text is "bound" when mIsBindWx is true and empty otherwise;
        // changeBindStatus later rewrites the same slot.
        mItems.add(new SingleItemBean("微信账号", mIsBindWx ? "已绑定" : "", "未绑定", true, R.drawable.arrow_r));

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Accepts either a remote URL or a local file path from the picker; the one default drawable
     * serves as placeholder, as the error image and, for a null source, as fallback.
     */
    private void showAvatar(String s) {
        GlideApp.with(this).asBitmap()
                .load(s)
                .circleCrop()
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default)
                .into(CircleBitmapTarget.crate(mBinding.ivUserInfoAvatar));
    }

    /**
     * i is the row index: 0 updates the WeChat flag, 1 the card flag, and any other value returns
     * before anything changes.
     */
    private void changeBindStatus(boolean isBind, int i) {
        if (i == 0) {
            mIsBindWx = isBind;
        } else if (i == 1) {
            mIsBindWxCard = isBind;
        } else {
            return;
        }
        // The card row is not listed, so for it only the flag changes.
        if (i < mItems.size()) {
            mItems.get(i).setRightString(isBind ? "已绑定" : "");
            mAdapter.notifyItemChanged(i);
        }
        // Refreshes the cached user after every bind change, so other screens can see the new
        // status.
        UserHelper.INSTANCE.refreshUserInfo();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * Dispatches by view identity; mBinding.setOnClick(this) routes the layout's own clickable
     * rows here as well.
     */
    @Override
    public void onClick(View v) {
        if (v == mBinding.includeTitle.titleLeft) {
            onBackPressed();
        } else if (v == mBinding.includeTitle.titleRight) {
            updateUser();
        } else if (v == mBinding.llUserInfoAvatar) {
            selectImg();
        } else if (v == mBinding.llUserInfoTruename) {
            showDialog("name");
        } else if (v == mBinding.llUserInfoNickname) {
            showDialog("nickname");
        }
    }

    /**
     * Sends the edited fields, not what the server last returned; the save button stays disabled
     * until a response or error arrives, which blocks duplicate submissions.
     */
    private void updateUser() {
        showLoadingView();
        mBinding.includeTitle.titleRight.setEnabled(false);
        NetApi.getInstance().updateUser(mAvatarUrl, name, nickname, sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showContentView();
                        mBinding.includeTitle.titleRight.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        showContentView();
                        mBinding.includeTitle.titleRight.setEnabled(true);
                        // Only code 0 counts as success: the cache is refreshed and the screen
                        // closes; any other code keeps the screen open with the save button
                        // enabled again.
                        if (entity.getCode() == 0) {
                            UserHelper.INSTANCE.refreshUserInfo();
                            showMessage("个人资料已更新");
                            finish();
                        } else {
                            showMessage("保存失败");
                        }
                    }
                });
    }

    /**
     * The tag picks the dialog; an unmatched tag still shows a bare builder.
     */
    private void showDialog(String tag) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        switch (tag) {
            case "name":
                builder.title("真实姓名")
                        .input("请输入真实姓名", DefaultUtil.getString(name, ""), (dialog, input) -> {
                            // Empty input is ignored, so the name cannot be cleared through this
                            // dialog.
                            if (TextUtils.isEmpty(input)) return;
                            name = input.toString();
                            mBinding.tvUserInfoTruename.setText(input);
                        }).positiveText("确定").negativeText("取消");
                break;
            case "nickname":
                builder.title("昵称")
                        .input("请输入昵称", DefaultUtil.getString(nickname, ""), (dialog, input) -> {
                            // As with the name dialog, empty input leaves the old nickname
                            // unchanged.
                            if (TextUtils.isEmpty(input)) return;
                            nickname = input.toString();
                            mBinding.tvUserInfoNickname.setText(input);
                        }).positiveText("确定").negativeText("取消");
                break;
            case "unbindWx":
                builder.title("温馨提示").content("是否确定解除微信绑定？")
                        .onPositive((dialog, which) -> unbindWeiXin())
                        .positiveText("确定")
                        .negativeText("取消");
                break;
            case "unbindCard":
                builder.title("温馨提示")
                        .content("是否确认解绑宠业家名片？解绑后不能使用动态完整功能")
                        .onPositive((dialog, which) -> unbindCard())
                        .positiveText("确定")
                        .negativeText("取消");
                break;
        }
        builder.show();
    }

    /**
     * The picked image's path is stored in mAvatarUrl as given, and the next save sends that
     * value.
     */
    private void selectImg() {
        PictureSelectorUtil.getInstance().chooseSingleImage(this, true, true)
                .result(new PictureSelectorUtil.ImageCallBack() {
                    @Override
                    public void selectionPictures(List<String> paths) {
                        // A null or empty selection leaves the avatar unchanged; only the first
                        // path is used.
                        if (ArrayUtil.isNotNullAndEmpty(paths)) {
                            mAvatarUrl = paths.get(0);
                            showAvatar(mAvatarUrl);
                        }
                    }
                });
    }

    /**
     * 解绑微信号
     */
    private void unbindWeiXin() {
        showLoadingView();
        // The bind area stays disabled until the request ends, which prevents overlapping bind and
        // unbind calls.
        mBinding.llUserInfoBind.setEnabled(false);
        NetApi.getInstance().unbindWeiXin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showContentView();
                        mBinding.llUserInfoBind.setEnabled(true);
                        showMessage("解绑失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        showContentView();
                        mBinding.llUserInfoBind.setEnabled(true);
                        // A non-zero code re-enables the area but shows no message and leaves the
                        // flag as it was.
                        if (entity.getCode() == 0) {
                            showMessage("解绑成功");
                            changeBindStatus(false, 0);
                        }
                    }
                });
    }

    /**
     * 解绑名片
     */
    private void unbindCard() {
        showLoadingView();
        // Same lock on the bind area as in unbindWeiXin, released in both callbacks.
        mBinding.llUserInfoBind.setEnabled(false);
        NetApi.getInstance().unbindWxCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showContentView();
                        mBinding.llUserInfoBind.setEnabled(true);
                        showMessage("解绑失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        showContentView();
                        mBinding.llUserInfoBind.setEnabled(true);
                        if (entity.getCode() == 0) {
                            showMessage("解绑成功");
                            // Row index 1 updates only the card flag, because the list holds no
                            // card row.
                            changeBindStatus(false, 1);
                        }
                    }
                });
    }

    /**
     * 绑定名片
     */
    private void bindCard() {
        // Picks the card name: the cached real name if it is present, else a role label chosen by
        // isStoreManager, e.g. an empty truename for a manager gives the store-manager label.
        String name = UserHelper.INSTANCE.getUserInfo() != null && !TextUtils.isEmpty(UserHelper.INSTANCE.getUserInfo().getTruename()) ? UserHelper.INSTANCE.getUserInfo().getTruename() : UserHelper.INSTANCE.isStoreManager() ? "店长" : "店员";
        // Builds the mini program path with name, shop name, cached avatar and sex as query
        // parameters, each appended as is.
        StringBuilder builder = new StringBuilder(Constant.CARD_WX_PATH).append("?name=").append(name)
                .append("&company=").append(CustomApp.shopName).append("&headimg=").append(UserHelper.INSTANCE.getUserInfo().getHead_img_url())
                .append("&sex=").append(UserHelper.INSTANCE.getUserInfo().getSex()).append("&action_type=THIRD_AUTHORIZATION");
        // The mini program's reply returns through refresh as a WXLaunchMiniProgram.Resp.
        mLoginHelper.launchMiniProgram(Constant.CARD_WX_USER_NAME, builder.toString());
    }

    /**
     * 绑定微信
     */
    private void bindWeiXin() {
        // The login result returns through refresh as a SendAuth.Resp that carries the
        // authorization code.
        mLoginHelper.loginByWx();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WXEntryResultEvent event) {
        // Two response types share this event: a login response leads to fetching WeChat user
        // data, and a mini program response carries the card uid.
        if (event.resp instanceof SendAuth.Resp) {
            mWxCode = ((SendAuth.Resp) event.resp).code;
            getWxUserInfoToSignUp();
        } else if (event.resp instanceof WXLaunchMiniProgram.Resp) {
            String data = ((WXLaunchMiniProgram.Resp) event.resp).extMsg;
            // An empty extMsg is ignored, so no card bind is attempted; otherwise the uid field is
            // read from the parsed object.
            if (!TextUtils.isEmpty(data)) {
                Object obj = JsUtils.getJsobjectByJsString(data);
                String uid = JsUtils.getValueByName("uid", obj);
                bindWxCard(uid);
            }
        }
    }

    /**
     * 获取微信信息
     */
    private void getWxUserInfoToSignUp() {
        // Exchanges the stored code for WeChat user data; on an error or null data the chain stops
        // and bindWeiXinToUser is not called.
        NetApi.getInstance().getWxUserInfo(mWxCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<WxUserEntity>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<WxUserEntity> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError() || entity.getData() == null) return;
                        mWxUserInfo = entity.getData();
                        bindWeiXinToUser();
                    }
                });
    }

    private void bindWeiXinToUser() {
        // The WeChat avatar, nickname and sex replace the working profile fields, so a later save
        // also sends them.
        mAvatarUrl = mWxUserInfo.getHeadimgurl();
        nickname = mWxUserInfo.getNickname();
        sex = mWxUserInfo.getSex();
        mBinding.rgUserInfoSex.check(sex == 1 ? R.id.rb_user_info_boy : R.id.rb_user_info_girl);
        mBinding.tvUserInfoNickname.setText(DefaultUtil.getString(nickname));
        showAvatar(mAvatarUrl);
        showLoadingView();
        mBinding.llUserInfoBind.setEnabled(false);
        // Sends the WeChat identifiers, location and the fields just copied to the server.
        NetApi.getInstance().bindWeiXin("YOUR_WX_APP_ID", mWxUserInfo.getOpenid(), mWxUserInfo.getUnionid(), mAvatarUrl, nickname, mWxUserInfo.getProvince(), mWxUserInfo.getCountry(), mWxUserInfo.getCity(), sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMessage("绑定失败");
                        showContentView();
                        mBinding.llUserInfoBind.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        showContentView();
                        mBinding.llUserInfoBind.setEnabled(true);
                        // Only code 0 marks row 0 as bound; any other code just unlocks the bind
                        // area.
                        if (entity.getCode() == 0) {
                            showMessage("绑定成功");
                            changeBindStatus(true, 0);
                        }
                    }
                });
    }

    /**
     * 绑定微信名片
     */
    private void bindWxCard(String uid) {
        showLoadingView();
        // The card uid from the mini program is sent as is; success flips only the card flag.
        NetApi.getInstance().bindWxCard(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMessage("绑定失败");
                        showContentView();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        showContentView();
                        if (entity.getCode() == 0) {
                            showMessage("绑定成功");
                            changeBindStatus(true, 1);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper created in initView once the activity is destroyed.
        mLoginHelper.release();
    }
}
