/*
 * Shows the details of one refund, read from a SqbOrderRefundBean passed in the intent. start puts
 * the bean under "data", init reads it back, and initView copies its fields into text views; the
 * back button closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SqbOrderRefundBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;

public class SqbRefundDetailsActivity extends BaseNewActivity{

    @BindView(R.id.tv_sqb_refund_price)
    TextView tvSqbRefundPrice;
    @BindView(R.id.tv_sqb_refund_status)
    TextView tvSqbRefundStatus;
    @BindView(R.id.tv_sqb_refund_time)
    TextView tvSqbRefundTime;
    @BindView(R.id.tv_sqb_refund_way)
    TextView tvSqbRefundWay;
    @BindView(R.id.tv_sqb_refund_opt_user)
    TextView tvSqbRefundOptUser;
    @BindView(R.id.tv_sqb_refund_store)
    TextView tvSqbRefundStore;
    @BindView(R.id.tv_sqb_refund_order_num)
    TextView tvSqbRefundOrderNum;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;

    private SqbOrderRefundBean refundBean;

    public static void start(Activity activity,SqbOrderRefundBean refundBean) {
        Bundle bundle = new Bundle();
        // The key "data" must match the one read in init.
        bundle.putParcelable("data",refundBean);
        Intent intent = new Intent(activity, SqbRefundDetailsActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) refundBean = bundle.getParcelable("data");
        initView();
    }

    private void initView() {
        titleName.setText(R.string.sqb_refund_title);
        // With no bean, only the title is set and the other views keep their layout text.
        if(refundBean==null) return;
        // The amount goes through NumberUtils.secondToYuan and is prefixed by the currency tag
        // string.
        tvSqbRefundPrice.setText(getString(R.string.rmb_tag)+ NumberUtils.secondToYuan(refundBean.getRefund_price()));
        // Only 1 counts as success; any other value shows the failure text.
        tvSqbRefundStatus.setText(refundBean.getRefund_success()==1?"退款成功":"退款失败");
        // The created stamp is formatted down to the minute.
        tvSqbRefundTime.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm",refundBean.getCreated()));
        tvSqbRefundWay.setText(refundBean.getPayway_name());
        tvSqbRefundOptUser.setText(refundBean.getOperator());
        tvSqbRefundStore.setText(refundBean.getStore_name());
        tvSqbRefundOrderNum.setText(refundBean.getClient_sn());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sqb_refund_details;
    }

    /**
     * Takes no view argument because the back button is the only click it handles.
     */
    @OnClick({R.id.title_left})
    public void onViewClicked() {
        finish();
    }
}
