/*
 * Screen for forwarding one material video. initView reads the id, URL, cover, copy text and
 * source from the intent extras, copies the text to the clipboard and shows the cover. If a file
 * named after the URL's last path segment already exists, it marks the video as downloaded. The
 * download button starts one Aria download, whose progress, completion and failure come back
 * through the annotated callbacks, and mDownStatus stops repeat downloads. The share button opens
 * the UMeng share panel. Forward statistics are sent per source, and a success code sets mIsShare,
 * so that going back returns RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.FileUtils;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.snail.common.utils.GlideApp;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/*
 * 描述 : 素材转发页面
 */
public class ShareVideoActivity extends BaseNewActivity {
    /**
     * Value of the "share_from" extra for the merchant module; with it the forward count is sent
     * when the screen opens and again after a completed download or a successful share.
     */
    public static final String SHARE_COF = "SHARE_COF";
    /**
     * Value of the "share_from" extra for the brand module; its count is sent only after a
     * completed download or a successful share.
     */
    public static final String SHARE_BRAND = "SHARE_BRAND";
    //本地存储的视频存储路径
    private final String VIDEO_PATH = FileUtils.CAMERA_PATH + '/';
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.iv_share_video_cover)
    ImageView ivShareVideoCover;
    @BindView(R.id.tv_share_video_download)
    TextView tvShareVideoDownload;
    @BindView(R.id.pro_share_video_download)
    ProgressBar proShareVideoDownload;
    @BindView(R.id.tv_share_video_download_percentage)
    TextView tvShareVideoDownloadPercentage;
    /**
     * Must be non-null and contain a '/', because initView and downloadVideo both call substring
     * on it from lastIndexOf("/").
     */
    private String mUrl;

    private String mContent;

    private String mCover;

    //0 未下载，1 下载中，2 已下载
    private int mDownStatus;
    /**
     * Stays 0 when the extras lack "id", and that 0 is then sent to the statistics calls.
     */
    private int mFodderId;//素材的id
    /*
     * 分享是否成功
     * 转发统计提交成功后置为true，返回时回传结果
     */
    private boolean mIsShare;

    //区分是从哪个页面进入的转发页面，
    private String mShareFrom;

    private String mShareName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share_video;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registers this activity with Aria so that its task events reach running, taskComplete
        // and taskFail; onDestroy undoes this with unRegister.
        Aria.download(this).register();
        initView();
    }

    private void initView() {
        titleName.setText("素材转发");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        tvShareVideoDownloadPercentage.setText("确认转发");
        // With no extras every field stays null or 0, and the substring call below then throws on
        // the null mUrl.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFodderId = bundle.getInt("id", 0);
            mUrl = bundle.getString("url");
            mCover = bundle.getString("cover");
            mContent = bundle.getString("content");
            mShareName = bundle.getString("share_name");
            mShareFrom = bundle.getString("share_from");
        }
        putTextIntoClip(this, mContent);
        GlideApp.with(this).load(mCover).placeholder(R.drawable.goods_default).error(R.drawable.goods_default).into(ivShareVideoCover);
        // substring keeps the last slash: for ".../a/v.mp4" the checked path is VIDEO_PATH
        // followed by "/v.mp4", the same path downloadVideo writes to. Status 2 makes later
        // download taps return at once.
        if (FileUtils.fileIsExists(VIDEO_PATH + mUrl.substring(mUrl.lastIndexOf("/")))) {
            mDownStatus = 2;
            tvShareVideoDownload.setText("已下载");
        }
        //商家认证检查
        certification(titleName);
        //从商家模块进入时提交转发统计
        if (SHARE_COF.equals(mShareFrom)) {
            updateCofShare(mFodderId);
        }
    }

    //	将文案复制到粘贴板
    private void putTextIntoClip(Context context, String content) {
        // getSystemService can return null, so the clip is only set when a manager is found.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Appending "" turns a null mContent into the text "null" instead of passing null.
        ClipData clipData = ClipData.newPlainText("weixin copy", content + "");
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
        }
    }

    /**
     * The frame starts the WeChat share and the text view starts the download; the title's back
     * button goes through onBackPressed, so it reaches the mIsShare check.
     */
    @OnClick({R.id.title_left, R.id.tv_share_video_download, R.id.fl_share_video_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.fl_share_video_download://微信
                toWeiXin();
                break;
            case R.id.tv_share_video_download://下载视频
                downloadVideo();
                break;
            default:
                break;
        }
    }

    //下载视频
    private void downloadVideo() {
        // Status 1 (running) or 2 (done) ignores the tap, so only one download runs; only taskFail
        // sets the status back to 0.
        if (mDownStatus > 0) {
            return;
        }
        mDownStatus = 1;
        proShareVideoDownload.setProgress(0);
        String s = VIDEO_PATH + mUrl.substring(mUrl.lastIndexOf("/"));
        // Creates the task with the same target path that initView checks. ignoreFilePathOccupy
        // keeps a path already claimed by another task from blocking creation.
        Aria.download(this)
                .load(mUrl)     //读取下载地址
                .setFilePath(s)  //设置文件保存的完整路径
                .ignoreFilePathOccupy()
                .create();
    }

    /**
     * getPercent gives 0 to 100; for 42 the label reads "下载中42%", since "%%" in the format prints
     * a literal percent sign.
     */
    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        int p = task.getPercent();
        tvShareVideoDownloadPercentage.setText(String.format("下载中%s%%", p));
        proShareVideoDownload.setProgress(p);
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        mDownStatus = 0;
        tvShareVideoDownloadPercentage.setText("确认转发");
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        mDownStatus = 2;
        proShareVideoDownload.setProgress(100);
        tvShareVideoDownload.setText("已下载");
        tvShareVideoDownloadPercentage.setText("确认转发");
        updateLibraryShareCount(mFodderId);
        File file = new File(task.getFilePath());
        FileUtils.saveVideoWithNotify(this, file)
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onNextWithCatchError(Boolean aBoolean) {
                        super.onNextWithCatchError(aBoolean);
                        if (aBoolean) {
                            showDialogTip("提示", "该视频已下载到本地相册，您可以直接\n打开微信发送该视频给好友，朋友圈");
                        }
                    }
                });
    }

    /**
     * tag is only attached to the dialog as its tag; the title is always the fixed text.
     */
    private void showDialogTip(String tag, String msg) {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(msg)
                .positiveText("确定")
                .tag(tag)
                .show();
    }

    //    分享到微信
    private void toWeiXin() {
        // Sharing is blocked only while a download runs. It uses the remote URL and cover, so it
        // works whether or not the file was downloaded.
        if (mDownStatus == 1) {
            return;
        }
        // The title is the shop name, a hyphen, and mContent passed through getMaxLengthText with
        // a limit of 15; the full text goes in as the description.
        UMShareUtil.create(ShareVideoActivity.this)
                .addCallBack(umShareListener)
                .isOpenPanel(true)
                .shareVideo(mUrl, mCover, String.format("%s-%s", CustomApp.shopName, DefaultUtil.getMaxLengthText(mContent, 15)), mContent);
    }

    /**
     * Of the four callbacks, only onResult sends the forward count; onCancel also dismisses the
     * inherited loading dialog.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Toast.makeText(ShareVideoActivity.this, " 正在打开微信", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(ShareVideoActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            updateLibraryShareCount(mFodderId);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(ShareVideoActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            mLoadingDialog.dismissLoading("");
            Toast.makeText(ShareVideoActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    //转发统计
    private void updateLibraryShareCount(int id) {
        // Without a source no count is sent; the check also matters because a switch on a null
        // String throws a NullPointerException.
        if (mShareFrom == null) {
            return;
        }
        switch (mShareFrom) {
            case SHARE_COF:
                //商家模块的转发统计
                updateCofShare(id);
                break;
            case SHARE_BRAND:
                //品牌模块的转发统计
                updateBrandShare(id);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the merchant forward count on an IO thread and handles the reply on the main thread.
     * The lifecycle binding drops the reply once the screen is gone. Only code 0 sets mIsShare.
     */
    private void updateCofShare(int id) {
        NetApi.getInstance()
                .updateLibraryShareCount(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(ShareVideoActivity.this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() == 0) {
                            mIsShare = true;
                        }
                    }
                });
    }

    //    品牌素材的转发统计，提交该素材的id
    private void updateBrandShare(int id) {
        // Same flow as updateCofShare, but for the brand endpoint.
        NetApi.getInstance()
                .updateBrandShare(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(ShareVideoActivity.this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.getCode() == 0) {
                            mIsShare = true;
                        }
                    }
                });
    }


    /**
     * After any successful count the screen finishes with RESULT_OK and an empty Intent; otherwise
     * back behaves as usual.
     */
    @Override
    public void onBackPressedSupport() {
        if (mIsShare) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMeng share resources and unregisters from Aria, so download events no
        // longer reach this activity.
        UMShareAPI.get(this).release();
        Aria.download(this).unRegister();
    }
}
