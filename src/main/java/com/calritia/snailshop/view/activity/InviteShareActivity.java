/*
 * Builds an invite card showing the user's avatar and name and a QR code for the shop's invite
 * link, then shares an image of that card. The shop arrives as the Parcelable extra "shop" and is
 * read before the user-info request starts, because the success handler of that request fills the
 * card from both the user and the shop. The QR code is encoded only after user info arrives, and
 * only when a shop was passed. The title bar opens invite records and a long press on the QR opens
 * the invite link in a web page. The submit button asks for permission before sharing.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopDetailBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.UserInfoBean;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.QRCodeEncoder;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.GlideApp;
import com.snail.common.utils.PermissionUtils;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class InviteShareActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.iv_invite_share_avatar)
    ImageView ivInviteShareAvatar;
    @BindView(R.id.tv_invite_share_name)
    TextView tvInviteShareName;
    @BindView(R.id.tv_invite_share_desc)
    TextView tvInviteShareDesc;
    @BindView(R.id.iv_invite_share_qr)
    ImageView ivInviteShareQr;
    @BindView(R.id.cv_invite_share_card)
    CardView cvInviteShareCard;
    @BindView(R.id.tv_invite_share_submit)
    TextView tvInviteShareSubmit;

    /**
     * This is null when there are no extras or no "shop" key. In that case the QR code and the web
     * page are skipped, and the name falls back to an empty string instead of the shop name.
     */
    private ShopDetailBean mShopBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invite_share;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run before initData because getUserInfo shows mLoadingDialog, which is
        // created in initView.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("邀请有奖");
        titleRight.setText("邀请记录");
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));

        mLoadingDialog = new LoadingDialog(this);
    }

    private void initEvent() {
        // A long press on the QR code opens the invite link in the in-app web page.
        ivInviteShareQr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toWebView();
                return false;
            }
        });
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mShopBean = bundle.getParcelable("shop");
        }

        getUserInfo();
    }


    private void getUserInfo() {
        // The dialog is shown before the request starts, and doFinally dismisses it whether the
        // request succeeds or fails.
        mLoadingDialog.showLoading("正在加载...");
        NetApi.getInstance().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mLoadingDialog.dismissLoadingSoon("");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        int code = baseBean.getCode();
                        // A non-zero code leaves the card as it is, with placeholder images and
                        // empty text.
                        if (code != 0) return;

                        // The payload is written out as JSON and read back as UserInfoBean,
                        // turning the untyped data field into a typed bean.
                        Gson gson = new Gson();
                        UserInfoBean userInfoBean =
                                gson.fromJson(gson.toJson(baseBean.getData()), UserInfoBean.class);
                        showUserInfo(userInfoBean);
                    }
                });

    }


    private void showUserInfo(UserInfoBean userInfoBean) {

        if (null == userInfoBean) {
            return;
        }

        // The avatar is circle-cropped. goods_default shows while it loads, when loading fails,
        // and when the URL is null, which is Glide's fallback case.
        GlideApp.with(this)
                .asBitmap()
                .load(userInfoBean.getHead_img_url())
                .circleCrop()
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default)
                .into(CircleBitmapTarget.crate(ivInviteShareAvatar));


        // DefaultUtil gets the nickname plus a second value: the shop's name when a shop was
        // passed, or an empty string when it was not.
        tvInviteShareName.setText(DefaultUtil.getString(userInfoBean.getNickname(), null == mShopBean ? "" : DefaultUtil.getString(mShopBean.getName())));
        tvInviteShareDesc.setText("邀请您加入蜗牛小店");

        // Without a shop there is no invite link, so no QR code is made and ivInviteShareQr keeps
        // whatever it showed.
        if (null == mShopBean) return;

        // Both values are copied into finals before the background callable runs. The QR side
        // length is 80 dp converted to pixels.
        final int size = DensityUtil.dip2px(InviteShareActivity.this, 80.0F);
        final String inviteUrl = mShopBean.getInvite_url();
        Maybe
                .fromCallable(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() throws Exception {
                        return QRCodeEncoder.syncEncodeQRCode(inviteUrl, size);
                    }
                })
                .toObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<Bitmap>(mContext) {
                    @Override
                    public void onNextWithCatchError(Bitmap bitmap) {
                        super.onNextWithCatchError(bitmap);
                        // A null bitmap ends the Maybe without a value, so the QR view keeps its image.
                        ivInviteShareQr.setImageBitmap(bitmap);
                    }
                });

    }


    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_invite_share_submit})
    public void onViewClicked(View view) {
        int id = view.getId();

        // These are separate ifs, but the three ids differ, so only one branch runs for any tap.
        if (id == R.id.title_right) {
            ActivityJump.toActivity(this, InviteRecordActivity.class);
        }


        if (id == R.id.tv_invite_share_submit) {

            // Sharing needs the PERMISSION_UMENG group. The interceptor is given the storage label
            // and the reason shown to the user.
            XXPermissions
                    .with(InviteShareActivity.this)
                    .permission(PermissionUtils.PERMISSION_UMENG)
                    .interceptor(new SnailPermissionInterceptor("存储权限", "用于分享图片"))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // shareInvite runs only when every requested permission is granted. A
                            // partial grant or a denial does nothing here.
                            if (all) {
                                shareInvite();
                            }
                        }
                    });
        }

        if (id == R.id.title_left) {
            onBackPressed();
        }

    }


    private void toWebView() {

        // With no shop there is no link to open, so a long press does nothing.
        if (null == mShopBean) return;

        Intent intent = new Intent(this, TXWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WEB_TITLE", "分享秘籍邀请");
        bundle.putString("WEB_URL", mShopBean.getInvite_url());
        intent.putExtras(bundle);
        startActivity(intent);

    }


    private void shareInvite() {

        // The image comes from cvInviteShareCard at the moment of the tap, so sharing before
        // loading finishes captures the card as it is then.
        Bitmap bitmap = ScreenUtils.shotGroupView(cvInviteShareCard);

        UMShareUtil
                .create(this)
                .isOpenPanel(true)
                .shareImage(bitmap);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share API's resources for this activity are released after the activity is
        // destroyed.
        UMShareAPI.get(this).release();
    }
}
