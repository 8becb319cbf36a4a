/*
 * Lets the user forward one material item that arrives as the "share" parcelable extra. Its
 * pictures fill a three-column grid kept in mPictures, and an add tile (item type 0) always sits
 * last in that list. Tapping a tile either opens the gallery picker or opens
 * PicturePreviewActivity, and the preview's returned list replaces the grid. Confirming first
 * requests permissions, then copies the text to the clipboard and shares it through UMShareUtil.
 * For several pictures it instead saves them to the album and offers to open WeChat. Share counts
 * go to NetApi, and a success code can close the screen with RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CofMaterialBean;
import com.calritia.snailshop.bean.PictureAddBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.utils.WXImageUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.PictureAddAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.PermissionUtils;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈转发页面
 */
public class CircleOfFriendsShareActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.rv_cof_share_pic)
    RecyclerView rvCofSharePic;
    @BindView(R.id.tv_cof_share_confirm)
    TextView tvCofShareConfirm;

    /**
     * Set only from the intent extras in initView, so it stays null when the screen is opened
     * without a "share" bundle.
     */
    private CofMaterialBean.ListBean mShareData;
    private PictureAddAdapter mAdapter;
    /**
     * Shared by the adapter, the click handler, the picker callback and share(). Pictures are type
     * 1 and the trailing add tile is type 0. toPreview casts this list to ArrayList, so it must
     * stay an ArrayList.
     */
    private List<PictureAddBean> mPictures;
    /**
     * Read and cleared only in onResume.
     */
    private boolean isShare;

    private final int REQ_PREVIEW = 1; // 跳转预览界面请求码
    @Override
    protected int getContentViewId() {
        return R.layout.activity_circle_of_friends_share;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Order matters here: initRecycler must create mPictures and mAdapter before initEvent
        // attaches the click listener and before initData fills the list.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("素材转发");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        Bundle extras = getIntent().getExtras();
        if( extras != null ) {
            mShareData = extras.getParcelable("share");
        }

        // Built here because the share callbacks and the image saving in shareWXImage show and
        // dismiss this dialog.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        this.mPictures = new ArrayList<>();
        this.mAdapter = new PictureAddAdapter(mPictures);
        rvCofSharePic.setLayoutManager(new GridLayoutManager(this, 3));
        rvCofSharePic.addItemDecoration(new GridDividerItemDecoration(20, Color.parseColor("#FFFFFF")));
        // The adapter was built from mPictures itself, so later changes to that list only need
        // notifyDataSetChanged.
        mAdapter.bindToRecyclerView(rvCofSharePic);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item type decides the action: the add tile (0) opens the gallery, and a
                // picture (1) opens the preview at that position.
                switch (mPictures.get(position).getItemType()) {
                    case 0:
                        selectImagePhone();
                        break;
                    case 1:
                        toPreview(position);
                        break;
                }
            }
        });
    }

    /**
     * 前往预览
     * @param position
     */
    private void toPreview(int position) {
        Intent intent = new Intent(this, PicturePreviewActivity.class);
        Bundle bundle = new Bundle();
        // Sends the whole list, add tile included, so the preview can return an edited list that
        // onActivityResult puts back wholesale.
        bundle.putParcelableArrayList("pictures", (ArrayList<? extends Parcelable>) mPictures);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_PREVIEW);
    }

    private void initData() {
        if (mShareData != null){
            if (mShareData.getPictures() != null
                    && mShareData.getPictures().size() > 0) {
                for (String url : mShareData.getPictures()) {
                    // Pictures that come with the material become type 1 tiles in their original
                    // order.
                    mPictures.add(new PictureAddBean(1, url));
                }
            }
        }
        // Appended after the material pictures so the add tile starts out last. The picker
        // callback relies on this when it inserts before the final element.
        this.mPictures.add(new PictureAddBean(0));
        mAdapter.notifyDataSetChanged();

        certification(titleName);
        // Reports the item's share count as soon as the screen opens. Passing false keeps the
        // screen open even when the server answers with code 0.
        updateLibraryShareCount(mShareData.getId(), false);
    }

    /**
     * 打开相册选择图片
     */
    private void selectImagePhone() {
        // The list counts the add tile, so 10 entries means 9 pictures plus the tile.
        if (mPictures.size() >= 10) {
            ToastUtils.showToast("只能选择9张图片！");
            return;
        }
        // 打开图片选择
        PictureSelectorUtil.getInstance()
                .chooseMultiImage(mContext, 10 - mPictures.size())
                .result(new PictureSelectorUtil.ImageCallBack() {
                    @Override
                    public void selectionPictures(List<String> images) {
                        for (String url: images) {
                            if (mPictures.size() > 0) {
                                // Inserting at size minus one places each new picture just before
                                // the add tile, so the tile stays last and the chosen order is
                                // kept.
                                mPictures.add(mPictures.size() - 1, new PictureAddBean(1, url));
                            } else {
                                mPictures.add(0, new PictureAddBean(1, url));
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or empty return leaves the grid unchanged.
        if (data == null) return;
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQ_PREVIEW:
                        // 预览结果返回
                        if (data.getExtras() != null) {
                            ArrayList<PictureAddBean> images = data.getExtras().getParcelableArrayList("pictures");
                            // Cleared and refilled in place instead of reassigned, because the
                            // adapter was built from this same list. If the returned list is null
                            // the grid ends up empty, with no add tile.
                            mPictures.clear();
                            if (images != null) {
                                mPictures.addAll(images);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.title_left, R.id.tv_cof_share_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_cof_share_confirm:
                // Sharing starts only after every requested permission is granted. The interceptor
                // labels the request as storage access for sharing images, and a partial grant
                // does nothing.
                XXPermissions.with(this)
                        .permission(PermissionUtils.PERMISSION_UMENG)
                        .interceptor(new SnailPermissionInterceptor("存储权限", "用于分享图片"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if( all ) {
                                    share();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * 分享朋友圈
     */
    private void share() {
        // Without material data there is no text or id, so nothing is shared or counted.
        if (mShareData == null) return;

        List<String> pictures = new ArrayList<>();
        for (PictureAddBean bean : mPictures) {
            // Skips the add tile, leaving only real picture URLs.
            if (bean.getItemType() == 0) continue;

            pictures.add(bean.getPicUrl());
        }

        // 素材内容复制到剪切板
        String content = mShareData.getContent();
        // The text is copied before any branch runs, so it can be pasted in the target app
        // whichever of the three paths follows.
        putTextIntoClip(this, content);

        // The number of pictures picks the path: none shares only the text, one shares that single
        // image, and two or more go through the save-to-album dialog.
        if (pictures.size() == 0) {
            // 不分享图片
            UMShareUtil.create(this)
                    .shareType(2)
                    .addCallBack(umShareListener)
                    .shareText(content);
        } else if (pictures.size() == 1) {
            // 一张默认分享
            UMShareUtil.create(this)
                    .shareType(2)
                    .addCallBack(umShareListener)
                    .shareImage(pictures.get(0));
        } else {
            // 多张：确认后下载到相册，再提示打开微信

            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("因为微信6.7.3版本以上不再支持多图转发至朋友圈，是否下载所有素材图片到相册？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .cancelable(false)
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            switch (which) {
                                case NEGATIVE:
                                    dialog.dismiss();
                                    break;
                                case POSITIVE:
                                    // 分享朋友圈
                                    shareWXImage(pictures);
                                    break;
                            }
                        }
                    })
                    .show();
        }


    }

    /**
     * 平台分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showMsg("正在打开微信");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showMsg("分享成功啦");
            // The one-argument overload passes true, so a success code of 0 from the server closes
            // this screen with RESULT_OK.
            updateLibraryShareCount(mShareData.getId());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showMsg("分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Cancelling dismisses the loading dialog. The start, success and error callbacks here
            // only show a message.
            mLoadingDialog.dismissLoading("");
            showMsg("分享取消了");
        }
    };

    private void shareWXImage(final List<String> images) {
        // Stops before any image is saved when the app is missing, so no loading dialog is left
        // showing.
        if (! WXImageUtil.getInstance().isWeiXinExist(this)) {
            Toast.makeText(this, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        System.gc();

        mLoadingDialog.showLoading("正在保存图片");
        // The map step saves every image on the io thread. The Integer it emits only signals that
        // saving has finished, so the result dialog runs on the main thread afterwards.
        Observable.just(images).map(new Function<List<String>, Integer>() {
            @Override
            public Integer apply(List<String> imgs) throws Exception {
                for (String img : images) {
                    WXImageUtil.getInstance().saveImageToSdCard(mContext, img);
                }
                return 0;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//主线程更新
                .subscribe(new BaseSubscriber<Integer>(this){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The loading dialog is dismissed on both error and success, so it never
                        // stays open after saving ends.
                        mLoadingDialog.dismissLoading("");
                    }

                    @Override
                    public void onNextWithCatchError(Integer entity) {
                        super.onNextWithCatchError(entity);
                        mLoadingDialog.dismissLoading("");

                        new MaterialDialog.Builder(CircleOfFriendsShareActivity.this)
                                .title("提示")
                                .content("图片已下载到相册，文字已自动复制到粘贴板。是否现在打开微信分享？")
                                .positiveText("确定")
                                .negativeText("取消")
                                .cancelable(false)
                                .onAny(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        switch (which) {
                                            case NEGATIVE:
                                                dialog.dismiss();
                                                break;
                                            case POSITIVE:
                                                // 打开微信
                                                openWx();
                                                break;
                                        }
                                    }
                                })
                                .show();
                    }
                });
    }

    private void openWx() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // An explicit component together with the launcher category opens that app's main screen
        // directly rather than a chooser.
        ComponentName comp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");//只打开微信
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK starts the launched app in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(comp);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 分享调用更新分享次数
        if (isShare && mShareData != null) {
            isShare = false;
            updateLibraryShareCount(mShareData.getId());
        }
    }

    private void updateLibraryShareCount(int id){
        updateLibraryShareCount(id, true);
    }

    /**
     * isFinish decides whether a response code of 0 closes this screen with RESULT_OK. Any other
     * code, or false, leaves it open.
     */
    private void updateLibraryShareCount(int id, boolean isFinish){
        NetApi.getInstance()
                .updateLibraryShareCount(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this){
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.getCode() == 0 && isFinish){
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }
                    }
                });
    }

    private void putTextIntoClip(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        //创建ClipData对象
        ClipData clipData = ClipData.newPlainText("weixin copy", "" + text);
        //添加ClipData对象到剪切板中
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share instance held for this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }
}
