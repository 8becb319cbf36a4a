/*
 * Connects an order-detail layout to FgOrderDetailActivity by looking up views by id, storing them
 * in the activity's fields, and sending clicks on five views to the activity's onViewClicked
 * method. A constructor does all the lookups and listener setup in one pass over a root view, and
 * unbind later reverses that work. The binding and the activity share state through target: while
 * it is non-null the bindings are live. After unbind it is null, and any further unbind call
 * fails. The clickable views are also kept in this object so their listeners can be removed
 * without going through the activity.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class FgOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in and whose onViewClicked receives clicks. It is
     * cleared in unbind, and a null value means the bindings have already been released.
     */
    private FgOrderDetailActivity target;

    /**
     * Each clickable view is held here so unbind can detach its listener. For title_left,
     * cl_fgo_detail_user and tv_fgo_detail_freight this is the only reference, because the
     * activity has no field for them.
     */
    private View viewTvFgoDetailConfirm;
    private View viewClFgoDetailCompany;
    private View viewTitleLeft;
    private View viewClFgoDetailUser;
    private View viewTvFgoDetailFreight;

    /**
     * Searches the activity's window decor view, so the activity's content layout must already be
     * set before this runs. Otherwise every required lookup fails.
     */
    public FgOrderDetailActivity_ViewBinding(FgOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id below is looked up under source. findRequiredViewAsType throws if the id is missing
     * or the view is not of the given class. The quoted string names the field in that error
     * message.
     */
    public FgOrderDetailActivity_ViewBinding(final FgOrderDetailActivity target, View source) {
        this.target = target;

        // A scratch reference reused for each view that needs both a lookup and a click listener.
        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.ivFgoDetailAvatar = Utils.findRequiredViewAsType(source, R.id.iv_fgo_detail_avatar, "field 'ivFgoDetailAvatar'", ImageView.class);
        target.tvFgoDetailName = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_name, "field 'tvFgoDetailName'", TextView.class);
        target.tvFgoDetailAdress = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_adress, "field 'tvFgoDetailAdress'", TextView.class);
        target.rvFgoDetailProducts = Utils.findRequiredViewAsType(source, R.id.rv_fgo_detail_products, "field 'rvFgoDetailProducts'", RecyclerView.class);
        target.tvFgoDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_price, "field 'tvFgoDetailPrice'", TextView.class);
        target.tvFgoDetailRefund = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_refund, "field 'tvFgoDetailRefund'", TextView.class);
        target.tvFgoDetailRefundWait = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_refund_wait, "field 'tvFgoDetailRefundWait'", TextView.class);
        target.tvFgoDetailDeliveryTip = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_delivery_tip, "field 'tvFgoDetailDeliveryTip'", TextView.class);
        target.tvFgoDetailDelivery = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_delivery, "field 'tvFgoDetailDelivery'", TextView.class);
        target.tvFgoDetailNumber = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_number, "field 'tvFgoDetailNumber'", TextView.class);
        target.tvFgoDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_date, "field 'tvFgoDetailDate'", TextView.class);
        target.tvFgoDetailMark = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_mark, "field 'tvFgoDetailMark'", TextView.class);
        target.tvFgoDetailPayway = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_payway, "field 'tvFgoDetailPayway'", TextView.class);
        target.tvFgoDetailRealPayment = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_real_payment, "field 'tvFgoDetailRealPayment'", TextView.class);
        target.tvFgoDetailOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_order_status, "field 'tvFgoDetailOrderStatus'", TextView.class);
        target.tvFgoDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_status, "field 'tvFgoDetailStatus'", TextView.class);
        // This view is fetched untyped first so the same instance can be cast into the activity's
        // field and also given a listener. That is why the description string names both the field
        // and the method.
        view = Utils.findRequiredView(source, R.id.tv_fgo_detail_confirm, "field 'tvFgoDetailConfirm' and method 'onViewClicked'");
        target.tvFgoDetailConfirm = Utils.castView(view, R.id.tv_fgo_detail_confirm, "field 'tvFgoDetailConfirm'", TextView.class);
        viewTvFgoDetailConfirm = view;
        // DebouncingOnClickListener wraps the handler so taps arriving in quick succession are
        // dropped. doClick holds the real action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners forward to the same onViewClicked with the clicked view, so
                // the activity has to tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        // From here the lookups are plain typed bindings again. A failure on any one stops the
        // constructor, and the remaining fields stay unset.
        target.llFgoDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_fgo_detail_bottom, "field 'llFgoDetailBottom'", LinearLayout.class);
        target.tvFgoDetailSellerName = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_seller_name, "field 'tvFgoDetailSellerName'", TextView.class);
        target.tvFgoDetailSellerPhone = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_seller_phone, "field 'tvFgoDetailSellerPhone'", TextView.class);
        target.tvFgoDetailSellerAddress = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_seller_address, "field 'tvFgoDetailSellerAddress'", TextView.class);
        target.tvFgoDetailDeliveryChooseTip = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_delivery_choose_tip, "field 'tvFgoDetailDeliveryChooseTip'", TextView.class);
        target.rgFgoDetailDelivery = Utils.findRequiredViewAsType(source, R.id.rg_fgo_detail_delivery, "field 'rgFgoDetailDelivery'", RadioGroup.class);
        target.tvFgoDetailDoneDeliveryTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_done_delivery_time_tip, "field 'tvFgoDetailDoneDeliveryTimeTip'", TextView.class);
        target.tvFgoDetailDoneDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_done_delivery_time, "field 'tvFgoDetailDoneDeliveryTime'", TextView.class);
        target.tvFgoDetailDoneReceiveTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_done_receive_time_tip, "field 'tvFgoDetailDoneReceiveTimeTip'", TextView.class);
        target.tvFgoDetailDoneReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_done_receive_time, "field 'tvFgoDetailDoneReceiveTime'", TextView.class);
        target.tvFgoDetailCompany = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_company, "field 'tvFgoDetailCompany'", TextView.class);
        target.tvFgoDetailTrackingNumber = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_tracking_number, "field 'tvFgoDetailTrackingNumber'", TextView.class);
        target.tvFgoDetailDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_delivery_time, "field 'tvFgoDetailDeliveryTime'", TextView.class);
        target.tvFgoDetailReceiveTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_receive_time_tip, "field 'tvFgoDetailReceiveTimeTip'", TextView.class);
        target.tvFgoDetailReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_fgo_detail_receive_time, "field 'tvFgoDetailReceiveTime'", TextView.class);
        // The company row is handled like the confirm button: it becomes an activity field and
        // also routes its clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.cl_fgo_detail_company, "field 'clFgoDetailCompany' and method 'onViewClicked'");
        target.clFgoDetailCompany = Utils.castView(view, R.id.cl_fgo_detail_company, "field 'clFgoDetailCompany'", ConstraintLayout.class);
        viewClFgoDetailCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.clFgoDetailDelivery = Utils.findRequiredViewAsType(source, R.id.cl_fgo_detail_delivery, "field 'clFgoDetailDelivery'", ConstraintLayout.class);
        // title_left is bound only for clicks. The activity has no field for it, so the
        // description string mentions only the method.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The user row is another click-only binding with no activity field. viewClFgoDetailUser
        // is its only stored reference.
        view = Utils.findRequiredView(source, R.id.cl_fgo_detail_user, "method 'onViewClicked'");
        viewClFgoDetailUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The freight text is click-only as well. Its listener forwards to the same onViewClicked
        // as the other four.
        view = Utils.findRequiredView(source, R.id.tv_fgo_detail_freight, "method 'onViewClicked'");
        viewTvFgoDetailFreight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases everything the constructor set up. It must run at most once per binding object.
     */
    @Override
    public void unbind() {
        // The target is copied to a local first, because the field is cleared before the
        // activity's fields are nulled.
        FgOrderDetailActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else means a repeated call fails even if the clean-up
        // below throws partway through.
        this.target = null;

        // After these assignments the activity no longer holds its views through these fields. Any
        // code in the activity that reads them afterwards gets null.
        target.titleName = null;
        target.ivFgoDetailAvatar = null;
        target.tvFgoDetailName = null;
        target.tvFgoDetailAdress = null;
        target.rvFgoDetailProducts = null;
        target.tvFgoDetailPrice = null;
        target.tvFgoDetailRefund = null;
        target.tvFgoDetailRefundWait = null;
        target.tvFgoDetailDeliveryTip = null;
        target.tvFgoDetailDelivery = null;
        target.tvFgoDetailNumber = null;
        target.tvFgoDetailDate = null;
        target.tvFgoDetailMark = null;
        target.tvFgoDetailPayway = null;
        target.tvFgoDetailRealPayment = null;
        target.tvFgoDetailOrderStatus = null;
        target.tvFgoDetailStatus = null;
        target.tvFgoDetailConfirm = null;
        target.llFgoDetailBottom = null;
        target.tvFgoDetailSellerName = null;
        target.tvFgoDetailSellerPhone = null;
        target.tvFgoDetailSellerAddress = null;
        target.tvFgoDetailDeliveryChooseTip = null;
        target.rgFgoDetailDelivery = null;
        target.tvFgoDetailDoneDeliveryTimeTip = null;
        target.tvFgoDetailDoneDeliveryTime = null;
        target.tvFgoDetailDoneReceiveTimeTip = null;
        target.tvFgoDetailDoneReceiveTime = null;
        target.tvFgoDetailCompany = null;
        target.tvFgoDetailTrackingNumber = null;
        target.tvFgoDetailDeliveryTime = null;
        target.tvFgoDetailReceiveTimeTip = null;
        target.tvFgoDetailReceiveTime = null;
        target.clFgoDetailCompany = null;
        target.clFgoDetailDelivery = null;

        // Each anonymous listener captures target. Removing the listeners stops the views from
        // keeping the activity reachable, and also stops clicks from reaching onViewClicked after
        // unbinding.
        viewTvFgoDetailConfirm.setOnClickListener(null);
        viewTvFgoDetailConfirm = null;
        viewClFgoDetailCompany.setOnClickListener(null);
        viewClFgoDetailCompany = null;
        // title_left, cl_fgo_detail_user and tv_fgo_detail_freight were never stored in the
        // activity. So this listener removal and the next two are the only clean-up those views
        // get.
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewClFgoDetailUser.setOnClickListener(null);
        viewClFgoDetailUser = null;
        viewTvFgoDetailFreight.setOnClickListener(null);
        viewTvFgoDetailFreight = null;
    }
}
