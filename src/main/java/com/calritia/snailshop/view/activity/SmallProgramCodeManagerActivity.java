/*
 * Lists the code entries the server offers for the current kind and turns a tapped entry into a
 * code request, either right away or after a picker screen returns an id, a module item or focus
 * text through onActivityResult. Every path meets in getCode, which stamps the chosen item's type
 * onto the request. In download mode the server builds the code image, storage permission is
 * requested, and Glide loads the picture so it can be saved to a file. Otherwise the url and
 * request go back to the caller, or for kind 1 the flow first runs through the focus-text screen
 * and the WeChat QR-code calls, which return a QR url. mChooseItem, mTempBean, mFocusText and
 * mOutLink carry state between these steps, so each must be set before the result it serves
 * arrives.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.SpcListBean;
import com.calritia.snailshop.bean.SpcRequsetBean;
import com.calritia.snailshop.bean.WxSubscriptionQrCodeBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.FileUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SmallProgramCodeManagerAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.snail.shop.mvvm.ui.activity.SmallProgramProductAct;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SmallProgramCodeManagerActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_spcm_list)
    RecyclerView rvSpcmList;

    private SmallProgramCodeManagerAdapter mAdapter;

    /**
     * True when the screen was started with the isDown extra; getCode then downloads and saves the
     * code instead of returning a result to the caller.
     */
    private boolean mIsDown;
    /**
     * Backing list shared with the adapter; getList clears and refills it in place so the adapter
     * sees the change without a new list.
     */
    private List<SpcListBean> mItems;

    /**
     * The last clicked item. onActivityResult ignores every result while this is null.
     * REQ_GET_MODULE replaces it with the item (Serializable) returned by the module screen.
     */
    private SpcListBean mChooseItem;
    /**
     * 本次点击的Item,提供透传
     */
    private View mClickItemView;

    /**
     * Request codes that pick the branch in onActivityResult: an id from a picker, an item from
     * the module screen, or focus text and link.
     */
    private final int REQ_GET_ID = 0;
    private final int REQ_GET_MODULE = 1;
    private final int REQ_GET_WX_TEXT = 2;
    private final String CAMERA_PATH = FileUtils.CAMERA_PATH + "/";
    /**
     * Holds the request while the focus-text screen is open for a non-negative type under kind 1.
     * While set, the text result is routed to getWxQrCodeWithSmallPage. A failed page-url call,
     * or opening the screen for an out link (-2), clears it.
     */
    private SpcRequsetBean mTempBean;
    /**
     * Focus text returned by the focus-text screen; getWxQrCode sends it with the QR request.
     */
    private String mFocusText;
    /**
     * 外链地址
     */
    private String mOutLink;
    /**
     * 0新版小程序种类，1公众号
     **/
    private int kind;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_small_program_code_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters: initView sets kind before initData's list request uses it, and
        // initRecycler creates mAdapter before initEvent attaches its listener.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // Defaults to false, so without the extra the screen returns a result instead of
        // downloading.
        mIsDown = getIntent().getBooleanExtra("isDown", false);
        if (mIsDown) {
            titleName.setText("保存小程序码");
        } else {
            String title = getIntent().getStringExtra("title");
            // Only this exact title switches to kind 1; any other title, or none, keeps kind 0
            // while still being shown.
            if ("添加微信公众号二维码".equals(title)) {
                kind = 1;
            }
            titleName.setText(TextUtils.isEmpty(title) ? "添加小程序码" : title);
        }

        // Not cancelable, so the user cannot dismiss it while a request is pending.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
    }

    private void initRecycler() {
        mItems = new ArrayList<>();
        mAdapter = new SmallProgramCodeManagerAdapter(mItems);
        rvSpcmList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvSpcmList);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with plus level 1 are blocked on non-plus builds; mChooseItem stays as it
                // was and nothing is requested.
                if (mItems.get(position).getPlus_level() == 1 && !Constant.isPlusVersion()) {
                    showPlusVersionDialog();
                    return;
                }
                // The item and view are stored before itemClick because getCode, onActivityResult
                // and getAndDownCode read them later.
                mChooseItem = mItems.get(position);
                mClickItemView = view;
                itemClick(mItems.get(position));
            }
        });
    }

    private void initData() {
        getList();
    }

    private void getList() {
        // Requests the list with 0 and the current kind; the result replaces the whole list.
        NetApi.getInstance()
                .getSmallProgramCodeList(0, kind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<SpcListBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<SpcListBean>> entity) {
                        super.onNextWithCatchError(entity);
                        // An error response returns early and leaves the old list on screen.
                        if (entity.isError()) {
                            return;
                        }
                        mItems.clear();
                        // Null data still clears the list, so the screen shows an empty list.
                        if (entity.getData() != null) {
                            mItems.addAll(entity.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Maps the item's type to an action: 0, -1 and any unlisted type request the code at once with
     * an empty request, 7 opens the module screen with the item's id, -2 opens the focus-text
     * screen, and every other listed type opens a picker whose chosen id comes back under
     * REQ_GET_ID.
     */
    private void itemClick(SpcListBean bean) {
        switch (bean.getType()) {
            case 0:
                getCode(new SpcRequsetBean());
                break;
            case 1:
                SmallProgramProductAct.Companion.startForResult(this, REQ_GET_ID, null, 0);
                break;
            case 2:
                SpcBannerActivity.startForResult(this, REQ_GET_ID);
                break;
            case 3:
                MarketingChooseActivity.startForResult(this, 4, REQ_GET_ID);
                break;
            case 4:
                MarketingChooseActivity.startForResult(this, 2, REQ_GET_ID);
                break;
            case 5:
                MarketingChooseActivity.startForResult(this, 1, REQ_GET_ID);
                break;
            case 6:
                SpcFightGroupActivity.startForResult(this, REQ_GET_ID);
                break;
            case 7:
                SpcModuleActivity.startForResult(this, bean.getId(), REQ_GET_MODULE);
                break;
            case 21:
                MarketingChooseActivity.startForResult(this, 6, REQ_GET_ID);
                break;
            case 22:
                MarketingChooseActivity.startForResult(this, 5, REQ_GET_ID, 0);
                break;
            case 23:
                MarketingChooseActivity.startForResult(this, 5, 1, REQ_GET_ID);
                break;
            case 24:
                MarketingChooseActivity.startForResult(this, 7, 1, REQ_GET_ID);
                break;
            case 25:
                MarketingChooseActivity.startForResult(this, 8, 1, REQ_GET_ID);
                break;
            case -1:
                getCode(new SpcRequsetBean());
                break;
            case -2:
                // Clearing mTempBean makes the text result go to getWxQrCode instead of
                // getWxQrCodeWithSmallPage.
                mTempBean = null;
                WxSubscriptionSetFocusTextActivity.startForResult(this, true, REQ_GET_WX_TEXT);
                break;
            default:
                getCode(new SpcRequsetBean());
                break;
        }
    }


    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results, results without data, and results arriving with no chosen item are all
        // ignored.
        if (Activity.RESULT_OK == resultCode && data != null && mChooseItem != null) {
            switch (requestCode) {
                case REQ_GET_ID:
                    // Defaults to 0 when the picker returns no id.
                    int id = data.getIntExtra("id", 0);
                    SpcRequsetBean bean = new SpcRequsetBean();
                    bean.setNeed_id(id);
                    getCode(bean);
                    break;
                case REQ_GET_MODULE:
                    // If the extra is missing, mChooseItem becomes null and getCode returns
                    // without doing anything.
                    mChooseItem = (SpcListBean) data.getSerializableExtra("data");
                    getCode(new SpcRequsetBean());
                    break;
                case REQ_GET_WX_TEXT:
                    mFocusText = data.getStringExtra("text");
                    String link = data.getStringExtra("link");
                    // Stored for getWxQrCode, which sends it as the link argument.
                    mOutLink = link;
                    if (mTempBean != null) {
                        getWxQrCodeWithSmallPage(mTempBean);
                    } else {
                        // A non-empty link selects the out-link QR type (2 in getWxQrCode); an
                        // empty or missing link selects type 1.
                        getWxQrCode(!TextUtils.isEmpty(link));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns at once when no item is chosen. Otherwise it copies the item's type onto the request
     * and picks a path. With mIsDown set it downloads. Under kind 1, any type other than -1 is
     * handled there: a type of 3, for example, is kept in mTempBean while the focus-text screen
     * opens, and -2 goes straight to getWxQrCodeWithSmallPage. Under kind 0, and for type -1 under
     * kind 1, the url and request go back to the caller.
     */
    private void getCode(SpcRequsetBean bean) {
        if (mChooseItem == null) {
            return;
        }
        bean.setType(mChooseItem.getType());
        if (mIsDown) {
            //下载保存，直接调小程序生成接口
            getAndDownCode(bean);
        } else {
            if (kind == 1) {
                if (bean.getType() < 0) {
                    if (bean.getType() != -1) {
                        getWxQrCodeWithSmallPage(bean);
                        return;
                    }
                } else {
                    mTempBean = bean;
                    WxSubscriptionSetFocusTextActivity.startForResult(this, false, REQ_GET_WX_TEXT);
                    return;
                }
            }
            // The caller receives the chosen item's url and the request, type included, under the
            // extras url and request.
            Intent intent = new Intent();
            intent.putExtra("url", mChooseItem.getUrl());
            intent.putExtra("request", bean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The width is fixed at 2000 before the request. The clicked view is disabled so it can't
     * start a second download while one is pending, and dismissLoading enables it again on both
     * the error and the response paths.
     */
    private void getAndDownCode(SpcRequsetBean bean) {
        bean.setWidth(2000);
        mLoadingDialog.showLoading("请稍等～");
        if (mClickItemView != null) {
            mClickItemView.setEnabled(false);
        }

        NetApi.getInstance()
                .getSmallProgramCode(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        // A network error also goes through dismissLoading, so the loading dialog
                        // closes and the item is re-enabled.
                        super.onError(e);
                        showMsg("保存失败");
                        dismissLoading();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        // Dismissing before the error check re-enables the item on both outcomes.
                        dismissLoading();
                        if (entity.isError()) {
                            showMsg("保存失败");
                            return;
                        }
                        // The response data is used as the image url for the download.
                        final String url = entity.getData().toString();
                        // The picture is loaded only when storage permission is granted; a denial
                        // shows a hint to enable it in settings.
                        XXPermissions.with(mContext)
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .interceptor(new SnailPermissionInterceptor("存储权限", "用于保存图片"))
                                .request((permissions, all) -> {
                                    if (all) {
                                        beginLoadImg(url);
                                    } else {
                                        ToastUtils.showSingleToast("请到设置中打开存储权限后重试");
                                    }
                                });
                    }
                });
    }


    private void beginLoadImg(final String url) {
        // An empty url shows the save-failed toast without starting any load.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showSingleToast("保存失败");
        } else {
            // submit() loads the bitmap without a view target, and the listener saves it once it
            // is ready. Both callbacks return false, so Glide keeps its default handling.
            GlideApp.with(mContext).asBitmap()
                    .load(url)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            saveToLocal(resource, url);
                            return false;
                        }
                    })
                    .submit();
        }
    }

    private void saveToLocal(Bitmap bitmap, String url) {
        // Keeps the extension of the url's last path segment, or ".jpg" (the format the picture is
        // saved in) when it has none. For example, "…/a.png" at time 123 gives "Picture_123.png",
        // and "…/a" gives "Picture_123.jpg".
        String name = Uri.parse(url).getLastPathSegment();
        // The toast names the camera directory when savePicture reports true; false shows the
        // save-failed message.
        FileUtils.savePicture(mContext,
                bitmap,
                String.format("Picture_%s%s", System.currentTimeMillis(),
                        name != null && name.contains(".") ? name.substring(name.lastIndexOf(".")) : ".jpg"))
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onNextWithCatchError(Boolean aBoolean) {
                        super.onNextWithCatchError(aBoolean);
                        ToastUtils.showSingleToast(aBoolean ? String.format("图片已保存在%s目录下", FileUtils.CAMERA_PATH) : "保存失败");
                    }
                });
    }

    /**
     * Also re-enables the clicked item that getAndDownCode disabled.
     */
    private void dismissLoading() {
        mLoadingDialog.dismissLoadingSoon("");
        if (mClickItemView != null) {
            mClickItemView.setEnabled(true);
        }
    }

    //生成具有小程序页面信息的公众号二维码接口
    private void getWxQrCodeWithSmallPage(SpcRequsetBean bean) {
        // The loading dialog shows on subscribe and is dismissed in doFinally, which runs on
        // success, error or disposal.
        NetApi.getInstance().moduleOne().getWxMiniPageUrl(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mLoadingDialog.showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mLoadingDialog.dismissLoading();
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<String>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<String> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        boolean isSuccess = baseEntity.isSuccess();
                        // The non-short-circuit & evaluates both operands, and both must hold.
                        // Only the presence of the data is checked; getWxQrCode(false) then uses
                        // the stored focus text and link.
                        if (baseEntity.getData() != null & isSuccess) {
                            getWxQrCode(false);
                        } else {
                            // Clearing mTempBean sends the next text result to getWxQrCode
                            // directly.
                            mTempBean = null;
                        }
                    }
                });
    }

    private void getWxQrCode(boolean isOut) {
        // The second argument is the QR type: isOut true gives 2, false gives 1. mOutLink and
        // mFocusText come from the latest focus-text result.
        NetApi.getInstance().moduleOne().getWxQrCode(0, isOut ? 2 : 1, mOutLink, 0, mFocusText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mLoadingDialog.showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mLoadingDialog.dismissLoading();
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<WxSubscriptionQrCodeBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<WxSubscriptionQrCodeBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Only a successful response with data returns the QR url and closes the
                        // screen; in any other case the screen stays open.
                        if (baseEntity.isSuccess()) {
                            if (baseEntity.getData() != null) {
                                Intent intent = new Intent();
                                intent.putExtra("url", baseEntity.getData().getUrl());
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                });
    }
}
