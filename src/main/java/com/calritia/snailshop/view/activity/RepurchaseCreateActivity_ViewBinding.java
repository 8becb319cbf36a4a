/*
 * Wires RepurchaseCreateActivity's view fields and click handling to a view tree. The constructor
 * looks up each required view by id, casts it into the matching activity field, and sends clicks
 * on nine views to target.onViewClicked through debouncing listeners. Those nine clickable views
 * are also kept in this object's own fields, so that unbind can detach their listeners later.
 * unbind undoes all of this exactly once: it nulls every bound activity field, clears the
 * listeners and stored references, and throws on a second call. Construction must happen after the
 * layout holding every id exists, because each lookup is required.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

/**
 * Bound for the life of the activity's views, and released through the Unbinder interface.
 */
public class RepurchaseCreateActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null value means the bindings are already
     * cleared.
     */
    private RepurchaseCreateActivity target;

    /**
     * Every view that gets a click listener is stored here. Three of them also have activity
     * fields; the other six exist only here, so unbind can still reach them.
     */
    private View viewBtnHeaderApmChooseMember;
    private View viewLlHeaderApmPhonePet;
    private View viewLlRpcDate;
    private View viewBtnBack;
    private View viewLlHeaderApmSanke;
    private View viewBtnRpcConfirm;
    private View viewIvHeaderApmSwitch;
    private View viewLlHeaderApmScan;
    private View viewLlRpcStaffs;

    public RepurchaseCreateActivity_ViewBinding(RepurchaseCreateActivity target) {
        // Uses the window's decor view as the search root, so the whole activity hierarchy is
        // searched. The content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RepurchaseCreateActivity_ViewBinding(final RepurchaseCreateActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The
        // quoted text names the field in that error message.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // The view is found once as a plain View, then cast into the field. The same instance gets
        // both the field and the listener, and the message names both uses.
        View btnHeaderApmChooseMemberView = Utils.findRequiredView(source, R.id.btn_header_apm_choose_member, "field 'btnHeaderApmChooseMember' and method 'onViewClicked'");
        target.btnHeaderApmChooseMember = Utils.castView(btnHeaderApmChooseMemberView, R.id.btn_header_apm_choose_member, "field 'btnHeaderApmChooseMember'", Button.class);
        viewBtnHeaderApmChooseMember = btnHeaderApmChooseMemberView;
        // The debouncing listener suppresses a rapid repeat click, so a double tap does not reach
        // onViewClicked twice in quick succession.
        btnHeaderApmChooseMemberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine listeners call the same method, so the activity tells the views apart
                // with v.getId().
                target.onViewClicked(v);
            }
        });
        target.ivApmScan = Utils.findRequiredViewAsType(source, R.id.iv_apm_scan, "field 'ivApmScan'", ImageView.class);
        target.tvApmScan = Utils.findRequiredViewAsType(source, R.id.tv_apm_scan, "field 'tvApmScan'", TextView.class);
        target.llHeaderApmChoose = Utils.findRequiredViewAsType(source, R.id.ll_header_apm_choose, "field 'llHeaderApmChoose'", LinearLayout.class);
        target.tvHeaderApmName = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_name, "field 'tvHeaderApmName'", TextView.class);
        target.tvHeaderApmPhone = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_phone, "field 'tvHeaderApmPhone'", TextView.class);
        target.tvHeaderApmPet = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_pet, "field 'tvHeaderApmPet'", TextView.class);
        View llHeaderApmPhonePetView = Utils.findRequiredView(source, R.id.ll_header_apm_phone_pet, "field 'llHeaderApmPhonePet' and method 'onViewClicked'");
        target.llHeaderApmPhonePet = Utils.castView(llHeaderApmPhonePetView, R.id.ll_header_apm_phone_pet, "field 'llHeaderApmPhonePet'", LinearLayout.class);
        viewLlHeaderApmPhonePet = llHeaderApmPhonePetView;
        llHeaderApmPhonePetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHeaderApmInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_info_title, "field 'tvHeaderApmInfoTitle'", TextView.class);
        target.tvHeaderApmInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_info_content, "field 'tvHeaderApmInfoContent'", TextView.class);
        target.llHeaderApmStatus = Utils.findRequiredViewAsType(source, R.id.ll_header_apm_status, "field 'llHeaderApmStatus'", LinearLayout.class);
        target.rvRpcProduct = Utils.findRequiredViewAsType(source, R.id.rv_rpc_product, "field 'rvRpcProduct'", RecyclerView.class);
        target.tvRpcDate = Utils.findRequiredViewAsType(source, R.id.tv_rpc_date, "field 'tvRpcDate'", TextView.class);
        View llRpcDateView = Utils.findRequiredView(source, R.id.ll_rpc_date, "field 'llRpcDate' and method 'onViewClicked'");
        target.llRpcDate = Utils.castView(llRpcDateView, R.id.ll_rpc_date, "field 'llRpcDate'", LinearLayout.class);
        viewLlRpcDate = llRpcDateView;
        llRpcDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbRpcToCustomer = Utils.findRequiredViewAsType(source, R.id.cb_rpc_to_customer, "field 'cbRpcToCustomer'", CheckBox.class);
        target.tvRpcToStaff = Utils.findRequiredViewAsType(source, R.id.tv_rpc_to_staff, "field 'tvRpcToStaff'", TextView.class);
        // This click-only view has no activity field; the reference is kept only here so its
        // listener can be cleared.
        viewBtnBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBtnBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewLlHeaderApmSanke = Utils.findRequiredView(source, R.id.ll_header_apm_sanke, "method 'onViewClicked'");
        viewLlHeaderApmSanke.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The confirm button gets the same debouncing, so a fast double tap dispatches only one
        // click.
        viewBtnRpcConfirm = Utils.findRequiredView(source, R.id.btn_rpc_confirm, "method 'onViewClicked'");
        viewBtnRpcConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewIvHeaderApmSwitch = Utils.findRequiredView(source, R.id.iv_header_apm_switch, "method 'onViewClicked'");
        viewIvHeaderApmSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewLlHeaderApmScan = Utils.findRequiredView(source, R.id.ll_header_apm_scan, "method 'onViewClicked'");
        viewLlHeaderApmScan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewLlRpcStaffs = Utils.findRequiredView(source, R.id.ll_rpc_staffs, "method 'onViewClicked'");
        viewLlRpcStaffs.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so the nulling below can still
        // reach the activity. A second call finds null and throws.
        RepurchaseCreateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call fails the check above.
        this.target = null;


        // Dropping each bound field means the activity no longer holds views from the torn-down
        // layout.
        target.titleName = null;
        target.btnHeaderApmChooseMember = null;
        target.ivApmScan = null;
        target.tvApmScan = null;
        target.llHeaderApmChoose = null;
        target.tvHeaderApmName = null;
        target.tvHeaderApmPhone = null;
        target.tvHeaderApmPet = null;
        target.llHeaderApmPhonePet = null;
        target.tvHeaderApmInfoTitle = null;
        target.tvHeaderApmInfoContent = null;
        target.llHeaderApmStatus = null;
        target.rvRpcProduct = null;
        target.tvRpcDate = null;
        target.llRpcDate = null;
        target.cbRpcToCustomer = null;
        target.tvRpcToStaff = null;

        // Each anonymous listener captures target. Removing the listeners breaks the link from the
        // views back to the activity before the stored references are dropped.
        viewBtnHeaderApmChooseMember.setOnClickListener(null);
        viewBtnHeaderApmChooseMember = null;
        viewLlHeaderApmPhonePet.setOnClickListener(null);
        viewLlHeaderApmPhonePet = null;
        viewLlRpcDate.setOnClickListener(null);
        viewLlRpcDate = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewLlHeaderApmSanke.setOnClickListener(null);
        viewLlHeaderApmSanke = null;
        viewBtnRpcConfirm.setOnClickListener(null);
        viewBtnRpcConfirm = null;
        viewIvHeaderApmSwitch.setOnClickListener(null);
        viewIvHeaderApmSwitch = null;
        viewLlHeaderApmScan.setOnClickListener(null);
        viewLlHeaderApmScan = null;
        viewLlRpcStaffs.setOnClickListener(null);
        viewLlRpcStaffs = null;
    }
}
