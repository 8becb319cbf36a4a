/*
 * Shows article content in one of three ways, chosen by the "type" extra. Kind 1 downloads a file
 * and previews it in a TbsReaderView. Kind 2 renders an HTML fragment inside a string-resource
 * template. Kind 3 loads a URL in the web view. Aria download progress and completion reach
 * running and taskComplete, where mIsSave decides whether the event belongs to the preview
 * download or to a user-confirmed save into a separate folder with a progress dialog. Listener
 * registration happens only on the file path and is undone in onDestroy.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.FileUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.X5WebView;
import com.tencent.smtt.sdk.TbsReaderView;

/**
 * 消正简介
 *
 */

public class CofArticleActivity extends BaseNewActivity implements TbsReaderView.ReaderCallback {

    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.web_cof_article)
    X5WebView webCofArticle;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Holds the TbsReaderView added in initReader; the web view beside it is hidden for kind 1.
     */
    @BindView(R.id.fl_cof_article)
    FrameLayout flCofArticle;


    private String mUrl;
    private String mHtmlBody;
    /**
     * Read from the "type" extra with default 1 when extras exist. Without extras it stays 0, so
     * initWeb matches no case and nothing loads.
     */
    private int mKind;//1  加载文件，2 加载HTML，3 加载链接
    private String mHtmlContent;

    private TbsReaderView mTbsReaderView;//腾讯文件展示视图
    private String mPath;//本地文件缓存
    private String mFileName;
    private MaterialDialog mDownladDialog;
    /**
     * Set true once the user confirms a save and never reset, so every later progress and
     * completion callback is handled as a save.
     */
    private boolean mIsSave;//是否是保存文件
    /**
     * Preview downloads and the reader's temp files go here, while user saves go to SAVE_PATH;
     * both sit under FileUtils.DOWNLOAD_PATH.
     */
    private final String FILE_PATH = FileUtils.DOWNLOAD_PATH + "/TbsReader/";
    private final String SAVE_PATH = FileUtils.DOWNLOAD_PATH + "/snailFile/";//文件保存路径
    @Override
    protected int getContentViewId() {
        return R.layout.activity_cof_article;
    }

    /**
     * content is a file URL for kind 1, an HTML fragment for kind 2 and a page URL for kind 3. The
     * three keys are the ones initView reads back.
     */
    public static void newInstance(Activity aty, int kind, String content, String title) {
        Intent intent = new Intent(aty, CofArticleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", kind);
        bundle.putString("content", content);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        aty.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run first because it reads the extras and creates mLoadingDialog, which
        // startDownFile uses during initWeb.
        initView();
        initWeb();
    }

    /**
     * web控件的初始化
     */
    private void initWeb() {
        switch (mKind) {
            case 1: //加载文件
                initReader();
                break;
            case 2://加载html
                // The content fills the placeholder of the cof_article_body template and is loaded
                // with a null base URL. Because the content is an argument and not the format
                // string, percent signs inside it are not interpreted.
                webCofArticle.loadDataWithBaseURL(null, String.format(mHtmlBody, mHtmlContent), "text/html", "utf-8", null);
                break;
            case 3://加载链接
                webCofArticle.loadUrl(mUrl);
                break;
        }

    }

    private void initReader() {
        titleRight.setText("下载");
        webCofArticle.setVisibility(View.GONE);
        //展示本地文件
        mTbsReaderView = new TbsReaderView(this, this);
        // The reader view fills the frame in place of the hidden web view.
        flCofArticle.addView(mTbsReaderView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        startDownFile();
    }

    private void startDownFile() {
        // The loading dialog stays up until taskComplete dismisses it for a preview download.
        mLoadingDialog.showLoading("请稍等～");
        // Registering lets Aria deliver this activity's task events to running and taskComplete;
        // onDestroy unregisters.
        Aria.download(this).register();
        Aria.get(this).getDownloadConfig().setUpdateInterval(200);
        // mFileName is reused by beginSaveFile and getFileType, so it must be set here before
        // either runs.
        mFileName = parseName(mUrl);
        Aria.download(this)
                .load(mUrl)
                .setFilePath(FILE_PATH + mFileName) //文件保存路径
                .create();
    }

    /**
     * 加载中
     *
     * @param task
     */
    protected void running(DownloadTask task) {
        // Only save downloads report progress; the preview relies on the loading dialog instead.
        if (!mIsSave) {//只展示文件保存
            return;
        }
        int p = task.getPercent();
        mDownladDialog.setProgress(p);
    }

    void taskComplete(DownloadTask task) {
        // For a save, the dialog is forced to 100 before closing, and the message names SAVE_PATH
        // rather than the task's own path.
        if (mIsSave) {//保存文件
            mDownladDialog.setProgress(100);
            mDownladDialog.dismiss();
            showMsg("文件已保存在" + SAVE_PATH + "目录下");
            return;
        }
        // The loading dialog is dismissed before the path check, so it also closes when the path
        // is empty.
        mLoadingDialog.dismissLoadingSoon("");
        mPath = task.getFilePath();
        if (TextUtils.isEmpty(mPath)) {
            return;
        }
        displayFile();
    }

    /**
     * 展示本地文件
     */
    private void displayFile() {
        Bundle localBundle = new Bundle();
        localBundle.putString("filePath", mPath);
        localBundle.putString("tempPath", FILE_PATH);
        // Example: mFileName "guide.docx" gives type "docx". openFile runs only when preOpen
        // returns true; otherwise the reader stays empty.
        boolean b = mTbsReaderView.preOpen(getFileType(mFileName), false);
        if (b) {
            mTbsReaderView.openFile(localBundle);
        }
    }

    /**
     * 获取fileName对应的文件类型
     */
    private String getFileType(String paramString) {
        // Takes the text after the last dot. With no dot, lastIndexOf gives -1, so index 0 returns
        // the whole name.
        return paramString.substring(paramString.lastIndexOf(".") + 1);
    }

    private String parseName(String downloadUrl) {
        String fileName = null;
        try {
            // Example: ".../files/a.pdf" yields "a.pdf". A URL ending in "/" yields "", which is
            // replaced by the current time in milliseconds.
            fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        } finally {
            // The finally block only swaps in a name; with a null URL, the exception from
            // substring still leaves the method.
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    private void initView() {
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mHtmlBody = getString(R.string.cof_article_body);
            mKind = bundle.getInt("type", 1);//1 文件  2 HTML 3 链接
            mHtmlContent = bundle.getString("content");
            // The same content string serves as the URL for kinds 1 and 3.
            mUrl = mHtmlContent;
            String title = bundle.getString("title");
            titleName.setText(DefaultUtil.getString(title));
        }
        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                showDownDialog();
                break;
        }
    }

    /**
     * 展示下载询问框
     */
    private void showDownDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确认下载该文件？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        beginSaveFile();
                    }
                })
                .show();
    }

    private void beginSaveFile() {
        mIsSave = true;
        // Built once and reused, so a second save shows the same dialog with the same listeners.
        if (mDownladDialog == null) {
            mDownladDialog = new MaterialDialog.Builder(mContext)
                    .title("文件下载")
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .negativeText("取消下载")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Calls cancel rather than dismiss, so the cancel listener below runs
                            // and removes the download tasks.
                            dialog.cancel();
                        }
                    })
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            try {
                                // Exceptions from removing tasks are only printed, so closing the
                                // dialog does not propagate them.
                                Aria.download(this).removeAllTask(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .build();
        }

        // The dialog is shown before the task is created. Progress then arrives through running,
        // because mIsSave is already true.
        mDownladDialog.show();
        Aria.download(this)
                .load(mUrl)
                .setFilePath(SAVE_PATH + mFileName) //文件保存路径
                .ignoreFilePathOccupy()//路径下已经有文件时继续执行下载任务
                .create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Aria registration happens only on the file path, which is also the only path that
        // creates mTbsReaderView, so this check pairs unregister with register.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
            Aria.download(this).unRegister();
        }
    }
}
