/*
 * Screen for editing a shop's window profile: the notice, the description, an open/closed toggle,
 * the avatar, a WeChat id and a QR code. On start it fetches the shop with getMallShop and fills
 * the views through initShop. Text edits go through a CustomDialog, the avatar comes from an image
 * picker, and the QR code comes from a scanner activity. All of these only change the views or the
 * fields isOpen, mPicPath and mScanQrCode. The submit button then reads those values and sends
 * them in one editMallShop call. Both network calls run on the io scheduler and deliver their
 * results on the main thread, so the callbacks can touch views.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ScanCodeActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.WindowShopBean;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.utils.QRCodeEncoder;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;
import com.snail.shop.common.util.PictureSelectorUtil;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Implementing CustomDialogCallBack means that input confirmed in the edit dialog comes back
 * through entryCallBack.
 */
public class SWSettingActivity extends BaseNewActivity implements CustomDialog.CustomDialogCallBack {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sw_setting_notice)
    TextView tvSwSettingNotice;
    @BindView(R.id.tb_sw_setting_open)
    ToggleButton tbSwSettingOpen;
    @BindView(R.id.tv_sw_setting_shop_desc)
    TextView tvSwSettingShopDesc;
    @BindView(R.id.tv_sw_setting_submit)
    TextView tvSwSettingSubmit;

    @BindView(R.id.iv_sw_setting_header)
    ImageView ivSwSettingHeader;
    @BindView(R.id.tv_sw_setting_shop_wx)
    TextView tvSwSettingShopWx;
    @BindView(R.id.iv_sw_setting_qr_code)
    ImageView ivSwSettingQrCode;
    /**
     * Holds 1 for open and 0 for closed. It is set from the server status or from the toggle and
     * sent unchanged on submit.
     */
    private int isOpen;


    /**
     * Holds either the server's avatar URL or a local path picked by the user. It stays null when
     * neither exists and is sent as-is on submit.
     */
    private String mPicPath;
    /**
     * Only a scan result sets this field, so a submit sent without scanning passes null here, even
     * when the server already had a QR code.
     */
    private String mScanQrCode;


    private final int IMG_REQUEST_CODE = 5;
    /**
     * Passed to startActivityForResult and matched again in onActivityResult to recognise the
     * scanner's reply.
     */
    private final int REQ_CODE_SCAN = 6;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_swsetting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
    }

    private void initView() {
        tvTitle.setText("橱窗资料");
        getShopInfo();
    }

    private void initEvent() {
        // The toggle only records the new state; nothing is sent until submit.
        tbSwSettingOpen.setOnToggleChanged(on->{
            isOpen=on?1:0;
        });
    }
    private void getShopInfo(){
        // Integer.parseInt throws NumberFormatException if CustomApp.shopId is not numeric, for
        // example when it is null or empty.
        NetApi.getInstance().getMallShop(Integer.parseInt(CustomApp.shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // Only code 0 fills the screen; any other code leaves the views as the
                        // layout defined them.
                        if(baseBean.getCode()==0){
                            Gson gson=new Gson();
                            // The data payload is serialized back to JSON and parsed again as
                            // WindowShopBean, which turns whatever object Gson produced for
                            // getData() into the typed bean.
                            WindowShopBean bean=gson.fromJson(gson.toJson(baseBean.getData()),WindowShopBean.class);
                            initShop(bean);
                        }
                    }
                });
    }
    private void initShop(WindowShopBean bean){
        // A null desc or notice is shown as empty text.
        tvSwSettingShopDesc.setText(bean.getDesc() == null ? "" : bean.getDesc());
        tvSwSettingNotice.setText(bean.getNotice() == null ? "" : bean.getNotice());
        // Any positive status counts as open. For example, status 2 gives isOpen 1, while 0 or a
        // negative value gives 0.
        if(bean.getStatus()>0){
            isOpen=1;
            tbSwSettingOpen.toggleOn();
        }else{
            isOpen=0;
            tbSwSettingOpen.toggleOff();
        }
        // An empty avatar leaves mPicPath untouched, so it stays null on a fresh screen.
        if(!TextUtils.isEmpty(bean.getAvatar())){
            mPicPath=bean.getAvatar();
            Glide.with(this).load(mPicPath).into(ivSwSettingHeader);
        }
        if(!TextUtils.isEmpty(bean.getStore_weixin())){
            tvSwSettingShopWx.setText(bean.getStore_weixin());
        }
        // The stored QR string is re-encoded into an image locally for display. It does not set
        // mScanQrCode.
        if(!TextUtils.isEmpty(bean.getQr_code())){
            showQrImage(bean.getQr_code());
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_sw_setting_submit, R.id.tv_sw_setting_notice, R.id.tv_sw_setting_shop_desc,
            R.id.tv_sw_setting_shop_wx, R.id.iv_sw_setting_qr_code, R.id.iv_sw_setting_header})
    public void onViewClicked(View view) {
        // Each id handled here must also appear in the @OnClick list, or the click never reaches
        // this method.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_sw_setting_notice:
                // The numeric tags 5, 3 and 6 select the dialog title and the initial text in
                // showInputDialog.
                showInputDialog(5);
                break;
            case R.id.tv_sw_setting_shop_desc:
                showInputDialog(3);
                break;
            case R.id.tv_sw_setting_shop_wx:
                showInputDialog(6);
                break;
            case R.id.tv_sw_setting_submit:
                saveShopInfo();
                break;
            case R.id.iv_sw_setting_qr_code:
                toScan();
                break;
            case R.id.iv_sw_setting_header:
                selectImagePhone();
                break;
        }
    }

    private void toScan() {
        // The interceptor shows the given explanation before the system prompt. Only onGranted is
        // overridden, so a full denial produces no message from this callback.
        XXPermissions.with(this).permission("android.permission.CAMERA").interceptor(new SnailPermissionInterceptor("相机权限", "用于扫码确认商品信息，会员信息，识别二维码"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The scanner opens only when every requested permission is granted; a
                        // partial grant shows a message instead.
                        if (all) {
                            Intent intent = new Intent(SWSettingActivity.this, ScanCodeActivity.class);
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);
                            startActivityForResult(intent, REQ_CODE_SCAN);
                        } else {
                            showMsg("需要使用相机权限");
                        }
                    }
                });
    }

    private void saveShopInfo() {
        // Submit is disabled while the request runs so repeated taps cannot send duplicate saves.
        // Both onError and onNextWithCatchError enable it again.
        tvSwSettingSubmit.setEnabled(false);
        // The notice and description are sent untrimmed, while the WeChat id is trimmed, so the
        // field order here must match editMallShop's parameters.
        NetApi.getInstance().editMallShop(Integer.parseInt(CustomApp.shopId),tvSwSettingNotice.getText().toString(),isOpen,
                tvSwSettingShopDesc.getText().toString(),mPicPath,tvSwSettingShopWx.getText().toString().trim(),mScanQrCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        tvSwSettingSubmit.setEnabled(true);
                        ToastUtils.showSingleLongToast("保存失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        tvSwSettingSubmit.setEnabled(true);
                        // A save counts as successful only when the code is 0 and the data's
                        // string form is exactly "success". In every other case the server message
                        // is shown and the screen stays open.
                        if (baseBean.getCode() == 0 && "success".equals(baseBean.getData().toString())) {
                            ToastUtils.showSingleLongToast("保存成功");
                            finish();
                        }else {
                            ToastUtils.showSingleLongToast(baseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * The chosen title also works as the dialog's tag: entryCallBack switches on the same three
     * strings, so renaming one requires renaming the other. An unknown tag opens a dialog with an
     * empty title and no text.
     */
    private void showInputDialog(int tag) {
        String title = "";
        String content = "";
        switch (tag){
            case 3:
                title = "店铺介绍";
                content = tvSwSettingShopDesc.getText().toString().trim();
                break;
            case 5:
                title = "公告";
                content = tvSwSettingNotice.getText().toString().trim();
                break;
            case 6:
                title = "微信号";
                content = tvSwSettingShopWx.getText().toString().trim();
                break;
        }

        CustomDialog customDialog = new CustomDialog(this, title).setTitle(title)
                .setEd_input_dialog_show(true)
                .setEd_input_text(content)
                .setTv_cancel_dialog_text("取消")
                .setCancelColor(R.color.dialog_light_green)
                .setTv_entry_dialog_text("确定")
                .setEntryColor(R.color.dialog_light_green)
                .setCallBack(this);
        customDialog.showDialog();
    }

    @Override
    public void entryCallBack(String tag, String inputValue) {
        // Null or empty input leaves the field unchanged, so no field can be cleared through the
        // dialog. Whitespace-only input still gets through.
        if (inputValue == null || inputValue.equals("")) return;

        switch (tag) {
            case "公告":
                tvSwSettingNotice.setText(inputValue);
                break;
            case "店铺介绍":
                tvSwSettingShopDesc.setText(inputValue);
                break;
            case "微信号":
                tvSwSettingShopWx.setText(inputValue);
                break;
        }
    }

    /**
     * Cancelling the dialog discards the input and changes nothing.
     */
    @Override
    public void cancelCallBack(String tag, String inputValue) {

    }

    private void selectImagePhone() {
        PictureSelectorUtil.getInstance()
                .chooseSingleImage(this, true, true)
                .result(new PictureSelectorUtil.ImageCallBack() {
                    @Override
                    public void selectionPictures(List<String> paths) {
                        // A null or empty selection keeps the previous avatar; otherwise only the
                        // first path is used.
                        if (ArrayUtil.isNotNullAndEmpty(paths)) {
                            mPicPath = paths.get(0);
                            Glide.with(SWSettingActivity.this).load(mPicPath).into(ivSwSettingHeader);
                        }
                    }
                });
    }

    private void showQrImage(String code){
        // The string is encoded into a 160-pixel QR bitmap on a new thread, and the result is
        // delivered on the main thread before being loaded into the image view.
        Observable.just(code)
                .map(s -> QRCodeEncoder.syncEncodeQRCode(s, 160))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Bitmap>(mContext) {
                    @Override
                    public void onNextWithCatchError(Bitmap bitmap) {
                        super.onNextWithCatchError(bitmap);
                        GlideApp.with(SWSettingActivity.this.mContext).load(bitmap).into(ivSwSettingQrCode);
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request code is handled, and resultCode is not checked.
        switch (requestCode) {
            case REQ_CODE_SCAN:
                if (data != null) {
                    // mScanQrCode is overwritten even when the "code" extra is missing or empty,
                    // but the preview only refreshes for a non-empty value.
                    mScanQrCode = data.getStringExtra("code");
                    if (!TextUtils.isEmpty(mScanQrCode)) {
                        showQrImage(mScanQrCode);
                    }
                }
                break;
        }
    }
}
