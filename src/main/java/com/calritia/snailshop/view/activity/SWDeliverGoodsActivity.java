/*
 * Collects the courier company and tracking number for one order and sends them to the server as a
 * shipment. The order id comes from the launching intent. The company is picked in
 * ExpressCompanyActivity, which returns both its id and its name. The number is either typed into
 * a CustomDialog or read back from ScanQRCodeActivity once camera permission is granted. On
 * submit, if either field is blank a RemindDialog asks for confirmation, and its cancel button
 * ("正确") still sends the shipment; when the server reports success the activity posts a refresh
 * event, returns RESULT_OK and closes.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.snail.shop.common.util.SnailPermissionInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发货信息
 */
public class SWDeliverGoodsActivity extends BaseNewActivity implements CustomDialog.CustomDialogCallBack, RemindDialog.RemindDialogCallBack {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sw_deliver_goods_freight_type)
    TextView tvSwDeliverGoodsFreightType;
    @BindView(R.id.tv_sw_deliver_goods_freight_no)
    TextView tvSwDeliverGoodsFreightNo;

    /**
     * Taken from the "order_id" extra and sent as-is; stays 0 when the intent carries no extras.
     */
    private int mOrderId;

    /**
     * Request codes that let onActivityResult tell the company picker's result apart from the
     * scanner's.
     */
    private final int REQUEST_SWEC_CODE = 1;
    private final int REQUEST_QR_CODE=2;
    /**
     * Only set from the picker result, so it is still 0 if the user confirms a shipment without
     * picking a company.
     */
    private int mExpressCompanyId;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mOrderId = extras.getInt("order_id", 0);
        }
        tvTitle.setText("发货信息");
    }

    /**
     * One handler serves all five views, and the case is chosen by the clicked view's id.
     */
    @OnClick({R.id.cl_sw_deliver_goods_freight_no, R.id.cl_sw_deliver_goods_freight_type, R.id.tv_sw_deliver_goods_submit, R.id.iv_sw_deliver_goods_freight_no_scan, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_sw_deliver_goods_freight_no:
                showInputDialog();
                break;
            case R.id.cl_sw_deliver_goods_freight_type:
                startActivityForResult(new Intent(this, ExpressCompanyActivity.class), REQUEST_SWEC_CODE);
                break;
            case R.id.iv_sw_deliver_goods_freight_no_scan:
                // The interceptor is given the permission name and its purpose text; the scanner
                // is opened only from onGranted.
                XXPermissions.with(this)
                        .permission(Permission.CAMERA)
                        .interceptor(new SnailPermissionInterceptor( "相机权限","用于扫码确认商品信息，会员信息，识别二维码"))
                         .request(new OnPermissionCallback() {
                             @Override
                             public void onGranted(List<String> permissions, boolean all) {
                                 // With only CAMERA requested, a partial grant shows a message
                                 // instead of opening the scanner.
                                 if(all){
                                     useCamera();
                                 }else {
                                     showMsg("需要打开相机的权限");
                                 }
                             }
                         });
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_sw_deliver_goods_submit:
                submit();
                break;
        }
    }

    private void useCamera() {
        Intent intent= new Intent(SWDeliverGoodsActivity.this, ScanQRCodeActivity.class);
        startActivityForResult(intent,REQUEST_QR_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave both fields as they were.
        if(resultCode!=RESULT_OK){
            return;
        }
        switch (requestCode) {
            case REQUEST_SWEC_CODE:
                // The picker returns the id that is sent to the server and the name that is
                // displayed; a missing id defaults to 0.
                mExpressCompanyId = data.getIntExtra("express_company_id", 0);
                String expressCompany= data.getStringExtra("express_company");
                tvSwDeliverGoodsFreightType.setText(expressCompany);
                break;
            case REQUEST_QR_CODE:
                // The scanned "code" string replaces any tracking number typed earlier.
                String company = data.getStringExtra("code");
                tvSwDeliverGoodsFreightNo.setText(company);
                break;
        }
    }

    /**
     * The title passed here is the key that entryCallBack switches on, so the two strings must
     * stay equal.
     */
    private void showInputDialog() {
        new CustomDialog(SWDeliverGoodsActivity.this, "快递单号")
                .setTitle("快递单号")
                .setEd_input_dialog_show(true)
                .setTv_cancel_dialog_text("取消")
                .setCancelColor(R.color.dialog_light_green)
                .setTv_entry_dialog_text("确定")
                .setEntryColor(R.color.dialog_light_green)
                .setCallBack(this)
                .showDialog();
    }

    @Override
    public void cancelCallBack(String title, String input) {

    }

    @Override
    public void entryCallBack(String title, String input) {
        // Empty input is ignored, so confirming an empty dialog does not erase a number entered
        // before.
        if (TextUtils.isEmpty(input)) {
            return;
        }
        switch (title) {
            case "快递单号":
                tvSwDeliverGoodsFreightNo.setText(input);
                break;
        }
    }

    private void submit() {
        // Both fields are checked together first so the prompt names every missing item; for
        // example, an empty company with a filled number falls through to the second branch and
        // shows "快递公司".
        if (TextUtils.isEmpty(tvSwDeliverGoodsFreightType.getText()) && TextUtils.isEmpty(tvSwDeliverGoodsFreightNo.getText())) {
            showAlertDialog("快递公司与快递单号");
        } else if (TextUtils.isEmpty(tvSwDeliverGoodsFreightType.getText())) {
            showAlertDialog("快递公司");
        } else if (TextUtils.isEmpty(tvSwDeliverGoodsFreightNo.getText())) {
            showAlertDialog("快递单号");
        } else {
            deliverGoods();
        }
    }

    /**
     * msg is placed before the fixed question text; the entry button is labelled "重新填写" and the
     * cancel button "正确".
     */
    private void showAlertDialog(String msg) {
        new RemindDialog(SWDeliverGoodsActivity.this, "未填写")
                .setTitle("发货确认")
                .setMid(msg+"未填写，确认发货吗？")
                .setCancelColor(R.color.white_background)
                .setEntryColor(R.color.white_background)
                .setTv_entry_dialog_text("重新填写")
                .setTv_cancel_dialog_text("正确")
                .setCallBack(this)
                .showDialog();
    }
    /**
     * The entry button only closes the prompt, leaving the user on the form with nothing sent.
     */
    @Override
    public void entryCallBack(String title) {

    }

    /**
     * The cancel button confirms the prompt and sends the shipment even with blank fields.
     */
    @Override
    public void cancelCallBack(String title) {
        deliverGoods();
    }

    private void deliverGoods() {
        // CustomApp.shopId must hold a decimal integer or parseInt throws; the request runs on the
        // io scheduler, the result is handled on the main thread, and the subscription is tied to
        // this activity's lifecycle.
        NetApi.getInstance().swOrderDistribution(Integer.parseInt(CustomApp.shopId), mOrderId, tvSwDeliverGoodsFreightNo.getText().toString(), mExpressCompanyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean bean) {
                        // An error code of 0 means success; any other code shows the server's
                        // message and keeps the form open so it can be resubmitted.
                        if (bean.getError() == 0) {
                            ToastUtils.showSingleToast("发货成功");
                            // Subscribers of SWOrderRefresh on the default bus are notified, and
                            // the caller receives RESULT_OK before this screen closes.
                            EventBus.getDefault().post(new EventTags.SWOrderRefresh());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showSingleToast(bean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_swdeliver_goods;
    }
}
