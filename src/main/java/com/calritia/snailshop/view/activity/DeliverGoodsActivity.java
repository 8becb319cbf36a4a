/*
 * Collects a courier company and a tracking number for one order, then either ships the order
 * through the network API or hands the pair back to the caller, depending on the type given at
 * launch. A caller starts it with startForResult, which packs the order id and type, and initView
 * reads them back. The company comes from ExpressCompanyActivity and the number from a camera scan
 * or a typed dialog, and each lands in one of the two text views. Submit checks those text views,
 * may ask for confirmation, and then deliver picks the path from mDeliverType.
 */
package com.calritia.snailshop.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeliverGoodsActivity extends BaseNewActivity {


    /**
     * Values for the launch type. Deliver handles only these two, so any other type makes submit
     * do nothing after its checks pass.
     */
    public static final int DELIVER_TYPE_FG = 0;
    public static final int DELIVER_TYPE_MARKET = 1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_deliver_goods_freight_type)
    TextView tvDeliverGoodsFreightType;
    @BindView(R.id.tv_deliver_goods_freight_no)
    TextView tvDeliverGoodsFreightNo;


    /**
     * Both values are read from the launch extras and fall back to 0 when absent. A launch without
     * extras therefore takes the DELIVER_TYPE_FG path with order id 0.
     */
    private int mOrderId;
    private int mDeliverType;
    /**
     * Set only by the company picker's result. Until a company is picked, the id stays 0 and the
     * name and code stay null.
     */
    private int mExpressCompanyId;
    private String mExpressCompanyName;
    private String mExpressCompanyCode;
    /**
     * Request codes for the two child screens. onActivityResult uses them to tell the results
     * apart.
     */
    private final int REQUEST_SWEC_CODE = 1;
    private final int REQUEST_QR_CODE = 2;

    /**
     * The keys "order_id" and "type" written here must match the ones initView reads back.
     */
    public static void startForResult(Activity context, int orderId, int deliverType, int requestCode) {
        Intent intent = new Intent(context, DeliverGoodsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", orderId);
        bundle.putInt("type", deliverType);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deliver_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        tvTitle.setText("发货信息");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOrderId = bundle.getInt("order_id", 0);
            mDeliverType = bundle.getInt("type", 0);
        }
        // mLoadingDialog is declared outside this class. It must be created here before
        // deliverFightGroup shows it.
        mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * Routes taps from the five bound views by id. An id not listed falls through the switch and
     * does nothing.
     */
    @OnClick({R.id.ll_back, R.id.cl_deliver_goods_freight_type, R.id.iv_deliver_goods_freight_no_scan, R.id.cl_deliver_goods_freight_no, R.id.tv_deliver_goods_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.cl_deliver_goods_freight_type:
                startActivityForResult(new Intent(this, ExpressCompanyActivity.class), REQUEST_SWEC_CODE);
                break;
            case R.id.iv_deliver_goods_freight_no_scan:
                toScan();
                break;
            case R.id.cl_deliver_goods_freight_no:
                showInputDialog();
                break;
            case R.id.tv_deliver_goods_submit:
                submit();
                break;
        }
    }

    private void toScan() {
        // Asks for the camera permission, giving the interceptor a title and a reason to show.
        // Scanning starts only when every requested permission was granted; otherwise a message is
        // shown. No denial handler is supplied here.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .interceptor(new SnailPermissionInterceptor("相机权限", "用于扫码确认商品信息，会员信息，识别二维码"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            useCamera();
                        } else {
                            showMsg("需要打开相机的权限");
                        }
                    }
                });
    }

    private void useCamera() {
        startActivityForResult(new Intent(this, ScanQRCodeActivity.class), REQUEST_QR_CODE);
    }

    private void showInputDialog() {
        new MaterialDialog.Builder(this)
                .title("快递单号")
                .input("请输入快递单号", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                        // Empty input is dropped, so any earlier number stays in the text view.
                        if (TextUtils.isEmpty(charSequence)) {
                            return;
                        }
                        tvDeliverGoodsFreightNo.setText(charSequence);
                    }
                })
                .show();
    }

    /**
     * The checks are ordered so that both fields missing gives one combined prompt. For example,
     * with a company picked but no number, the first two tests fail and the third prompts for the
     * number only. Deliver runs without asking only when both fields are filled.
     */
    private void submit() {
        if (TextUtils.isEmpty(tvDeliverGoodsFreightType.getText()) && TextUtils.isEmpty(tvDeliverGoodsFreightNo.getText())) {
            showAlertDialog("快递公司与快递单号");
            return;
        }
        if (TextUtils.isEmpty(tvDeliverGoodsFreightType.getText())) {
            showAlertDialog("快递公司");
            return;
        }
        if (TextUtils.isEmpty(tvDeliverGoodsFreightNo.getText())) {
            showAlertDialog("快递单号");
            return;
        }
        deliver();
    }

    /**
     * The negative button, whose label affirms the entry, goes on with deliver despite the missing
     * field. The positive button only closes the dialog so the user can fill the field in.
     */
    private void showAlertDialog(String item) {
        new MaterialDialog.Builder(this)
                .title("发货确认")
                .content(String.format("%s未填写，确认发货吗？", item))
                .negativeText("正确")
                .positiveText("重新填写")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        deliver();
                    }
                })
                .show();
    }

    /**
     * DELIVER_TYPE_FG ships through deliverFightGroup. DELIVER_TYPE_MARKET returns the data to the
     * caller through returnDeliverInfo.
     */
    private void deliver() {
        switch (mDeliverType) {
            case DELIVER_TYPE_FG:
                deliverFightGroup();
                break;
            case DELIVER_TYPE_MARKET:
                returnDeliverInfo();
                break;
        }
    }

    /**
     * Sends the order id, typed number, company code and name. The request runs on the io
     * scheduler, results are observed on the main thread, and the stream is composed with
     * RxLifecycleUtils.bindLifecycle for this activity.
     */
    private void deliverFightGroup() {
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().sendFightGroup(mOrderId, tvDeliverGoodsFreightNo.getText().toString(), mExpressCompanyCode, mExpressCompanyName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The loading dialog is closed on both the error path and the reply path.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Only a successful reply posts the refresh event, sets RESULT_OK and
                        // closes the screen. Otherwise the screen stays open with the entered
                        // data.
                        if (baseEntity.isSuccess()) {
                            showMsg("发货成功");
                            EventBus.getDefault().post(new EventTags.FgOrderRefresh());
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    /**
     * The caller must read these extra keys. If no company was picked, which can happen after the
     * confirm dialog, the id is 0 and the name and code are null.
     */
    private void returnDeliverInfo() {
        Intent intent = new Intent();
        intent.putExtra("express_company_id", mExpressCompanyId);
        intent.putExtra("express_company", mExpressCompanyName);
        intent.putExtra("express_company_code", mExpressCompanyCode);
        intent.putExtra("no", tvDeliverGoodsFreightNo.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the current values untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SWEC_CODE:
                // The id, name and code are all kept for sending, but only the name is shown,
                // passed through DefaultUtil.getString.
                mExpressCompanyId = data.getIntExtra("express_company_id", 0);
                mExpressCompanyName = data.getStringExtra("express_company");
                mExpressCompanyCode = data.getStringExtra("express_company_code");
                tvDeliverGoodsFreightType.setText(DefaultUtil.getString(mExpressCompanyName));
                break;
            case REQUEST_QR_CODE:
                // The scanned code replaces any number typed earlier.
                String code = data.getStringExtra("code");
                tvDeliverGoodsFreightNo.setText(code);
                break;
        }
    }
}
