/*
 * Looks up the views of the appointment-creation screen, stores them in fields of an
 * AppointmentCreateActivity, and connects click handling for sixteen of them, using Butterknife's
 * Unbinder contract. The two-argument constructor does all the lookup work in one pass over a root
 * view, and the one-argument constructor just chooses the window's decor view as that root. Every
 * click listener forwards to the single target.onViewClicked method, so that method has to tell
 * the views apart by the View it receives. Each view that gets a listener is also kept in a
 * private field here, and unbind later uses those fields to remove the listeners and clear every
 * reference, so bind and unbind must be paired exactly once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class AppointmentCreateActivity_ViewBinding implements Unbinder {

    /**
     * Activity that receives the bound views. It is non-null from construction until unbind, and
     * unbind uses null here to reject a second call.
     */
    private AppointmentCreateActivity target;

    /**
     * Each View field below holds a view that had a listener attached in the constructor, kept
     * only so unbind can detach it. Seven of them (date, begin time, duration, service user,
     * choose member, scan, sanke) have no matching field on the target, so these fields are the
     * only handle this class has on them.
     */
    private View btnBackView;
    private View tvApmServiceAddView;
    private View llHeaderApmStatusView;
    private View ivHeaderApmSwitchView;
    private View tvHeaderApmPhoneView;
    private View tvHeaderApmPhoneBackView;
    private View btnApmConfirmView;
    private View btnApmCreateRefuseView;
    private View btnApmCreateAcceptView;
    private View llApmDateView;
    private View llApmBeginTimeView;
    private View llApmDurationView;
    private View llApmServiceUserView;
    private View btnHeaderApmChooseMemberView;
    private View llHeaderApmScanView;
    private View llHeaderApmSankeView;

    /**
     * Convenience entry for binding an activity whose content view is already set. Lookups start
     * at the window's decor view, so the layout must be inflated before this call or every
     * required lookup fails.
     */
    public AppointmentCreateActivity_ViewBinding(AppointmentCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an arbitrary root view. target is final because each anonymous listener
     * captures it, and that capture is why the listeners must be removed in unbind.
     */
    public AppointmentCreateActivity_ViewBinding(final AppointmentCreateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source. The description string names
        // both the field and the method, so a missing id reports which binding failed. The lookup
        // is done once here and the same View is reused for both the cast and the listener.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        // castView checks the found view against ImageButton and throws with the field description
        // on a mismatch, so a layout change of widget type fails at bind time rather than at first
        // use.
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        btnBackView = view;
        // DebouncingOnClickListener ignores a click that arrives before its re-enable runnable has
        // been posted to the main thread. A rapid double tap therefore reaches onViewClicked once,
        // and this holds across all the listeners below because they share that mechanism.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Same handler for every clickable view in this class. Passing v lets
                // onViewClicked branch on the view's id.
                target.onViewClicked(v);
            }
        });
        // Plain field bindings like this one combine lookup and type check in one call and attach
        // no listener, so unbind only needs to null them.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.rvApmType = Utils.findRequiredViewAsType(source, R.id.rv_apm_type, "field 'rvApmType'", RecyclerView.class);
        target.llApmService = Utils.findRequiredViewAsType(source, R.id.ll_apm_service, "field 'llApmService'", LinearLayout.class);
        target.llApmProduct = Utils.findRequiredViewAsType(source, R.id.ll_apm_product, "field 'llApmProduct'", LinearLayout.class);
        target.rvApmService = Utils.findRequiredViewAsType(source, R.id.rv_apm_service, "field 'rvApmService'", RecyclerView.class);
        target.tvApmServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_apm_service_title, "field 'tvApmServiceTitle'", TextView.class);
        // Same lookup, cast and listener pattern as the back button. The raw view is stored in
        // tvApmServiceAddView because the target field is cleared separately in unbind.
        view = Utils.findRequiredView(source, R.id.tv_apm_service_add, "field 'tvApmServiceAdd' and method 'onViewClicked'");
        target.tvApmServiceAdd = Utils.castView(view, R.id.tv_apm_service_add, "field 'tvApmServiceAdd'", TextView.class);
        tvApmServiceAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvApmProduct = Utils.findRequiredViewAsType(source, R.id.rv_apm_product, "field 'rvApmProduct'", RecyclerView.class);
        target.tvApmDate = Utils.findRequiredViewAsType(source, R.id.tv_apm_date, "field 'tvApmDate'", TextView.class);
        target.tvApmBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_apm_begin_time, "field 'tvApmBeginTime'", TextView.class);
        target.tvApmDuration = Utils.findRequiredViewAsType(source, R.id.tv_apm_duration, "field 'tvApmDuration'", TextView.class);
        target.tvApmServiceUser = Utils.findRequiredViewAsType(source, R.id.tv_apm_service_user, "field 'tvApmServiceUser'", TextView.class);
        target.edApmMark = Utils.findRequiredViewAsType(source, R.id.ed_apm_mark, "field 'edApmMark'", EditText.class);
        target.tvRestDayTips = Utils.findRequiredViewAsType(source, R.id.tv_rest_day_tips, "field 'tvRestDayTips'", TextView.class);
        target.llHeaderApmChoose = Utils.findRequiredViewAsType(source, R.id.ll_header_apm_choose, "field 'llHeaderApmChoose'", LinearLayout.class);
        // A LinearLayout used as a click target. The whole row, not just its children, receives
        // the click that goes to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_header_apm_status, "field 'llHeaderApmStatus' and method 'onViewClicked'");
        target.llHeaderApmStatus = Utils.castView(view, R.id.ll_header_apm_status, "field 'llHeaderApmStatus'", LinearLayout.class);
        llHeaderApmStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHeaderApmName = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_name, "field 'tvHeaderApmName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_header_apm_switch, "field 'ivHeaderApmSwitch' and method 'onViewClicked'");
        target.ivHeaderApmSwitch = Utils.castView(view, R.id.iv_header_apm_switch, "field 'ivHeaderApmSwitch'", ImageView.class);
        ivHeaderApmSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_header_apm_phone, "field 'tvHeaderApmPhone' and method 'onViewClicked'");
        target.tvHeaderApmPhone = Utils.castView(view, R.id.tv_header_apm_phone, "field 'tvHeaderApmPhone'", TextView.class);
        tvHeaderApmPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_header_apm_phone_back, "field 'tvHeaderApmPhoneBack' and method 'onViewClicked'");
        target.tvHeaderApmPhoneBack = Utils.castView(view, R.id.tv_header_apm_phone_back, "field 'tvHeaderApmPhoneBack'", TextView.class);
        tvHeaderApmPhoneBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHeaderApmInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_info_title, "field 'tvHeaderApmInfoTitle'", TextView.class);
        target.tvHeaderApmInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_info_content, "field 'tvHeaderApmInfoContent'", TextView.class);
        // Confirm, refuse and accept buttons all route to the same handler as every other view
        // here. Any difference in behaviour between them comes only from the id check inside
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_apm_confirm, "field 'btnApmConfirm' and method 'onViewClicked'");
        target.btnApmConfirm = Utils.castView(view, R.id.btn_apm_confirm, "field 'btnApmConfirm'", Button.class);
        btnApmConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llApmCreateBottom = Utils.findRequiredViewAsType(source, R.id.ll_apm_create_bottom, "field 'llApmCreateBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_apm_create_refuse, "field 'btnApmCreateRefuse' and method 'onViewClicked'");
        target.btnApmCreateRefuse = Utils.castView(view, R.id.btn_apm_create_refuse, "field 'btnApmCreateRefuse'", Button.class);
        btnApmCreateRefuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_apm_create_accept, "field 'btnApmCreateAccept' and method 'onViewClicked'");
        target.btnApmCreateAccept = Utils.castView(view, R.id.btn_apm_create_accept, "field 'btnApmCreateAccept'", Button.class);
        btnApmCreateAcceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Read-only pet detail labels. None of them gets a listener, so none has a View field
        // here.
        target.tvHeaderApmPetName = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_pet_name, "field 'tvHeaderApmPetName'", TextView.class);
        target.tvHeaderAPmPetKind = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_pet_kind, "field 'tvHeaderAPmPetKind'", TextView.class);
        target.tvHeaderApmPetBirthday = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_pet_birthday, "field 'tvHeaderApmPetBirthday'", TextView.class);
        target.tvHeaderApmPetColor = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_pet_color, "field 'tvHeaderApmPetColor'", TextView.class);
        target.tvHeaderApmPetWeight = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_pet_weight, "field 'tvHeaderApmPetWeight'", TextView.class);
        target.tvHeaderApmPetMark = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_pet_mark, "field 'tvHeaderApmPetMark'", TextView.class);
        target.tvHeaderApmPetSterilization = Utils.findRequiredViewAsType(source, R.id.tv_header_apm_pet_sterilization, "field 'tvHeaderApmPetSterilization'", TextView.class);
        // From here on the views are bound for clicks only. The description mentions just the
        // method because no target field receives the view, and the local field is the sole
        // reference kept.
        view = Utils.findRequiredView(source, R.id.ll_apm_date, "method 'onViewClicked'");
        llApmDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_apm_begin_time, "method 'onViewClicked'");
        llApmBeginTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_apm_duration, "method 'onViewClicked'");
        llApmDurationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_apm_service_user, "method 'onViewClicked'");
        llApmServiceUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_header_apm_choose_member, "method 'onViewClicked'");
        btnHeaderApmChooseMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_header_apm_scan, "method 'onViewClicked'");
        llHeaderApmScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last click-only binding. Its id and field use the spelling sanke exactly as the layout
        // and listener field do, so a rename must change all of them together.
        view = Utils.findRequiredView(source, R.id.ll_header_apm_sanke, "method 'onViewClicked'");
        llHeaderApmSankeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases everything the constructor set up. A second call throws IllegalStateException,
     * because target is already null by then.
     */
    @Override
    public void unbind() {
        // Copies the field to a local before clearing it, so the rest of the method can still
        // write to the activity after this.target is set to null.
        AppointmentCreateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before any other work means a failure later in this method still
        // leaves the binding marked as unbound.
        this.target = null;

        // Sets all thirty-four view fields that the constructor assigned on the activity back to
        // null. Any field added to the constructor must be added here too, or the activity keeps a
        // stale view after unbind.
        target.btnBack = null;
        target.titleName = null;
        target.rvApmType = null;
        target.llApmService = null;
        target.llApmProduct = null;
        target.rvApmService = null;
        target.tvApmServiceTitle = null;
        target.tvApmServiceAdd = null;
        target.rvApmProduct = null;
        target.tvApmDate = null;
        target.tvApmBeginTime = null;
        target.tvApmDuration = null;
        target.tvApmServiceUser = null;
        target.edApmMark = null;
        target.tvRestDayTips = null;
        target.llHeaderApmChoose = null;
        target.llHeaderApmStatus = null;
        target.tvHeaderApmName = null;
        target.ivHeaderApmSwitch = null;
        target.tvHeaderApmPhone = null;
        target.tvHeaderApmPhoneBack = null;
        target.tvHeaderApmInfoTitle = null;
        target.tvHeaderApmInfoContent = null;
        target.btnApmConfirm = null;
        target.llApmCreateBottom = null;
        target.btnApmCreateRefuse = null;
        target.btnApmCreateAccept = null;
        target.tvHeaderApmPetName = null;
        target.tvHeaderAPmPetKind = null;
        target.tvHeaderApmPetBirthday = null;
        target.tvHeaderApmPetColor = null;
        target.tvHeaderApmPetWeight = null;
        target.tvHeaderApmPetMark = null;
        target.tvHeaderApmPetSterilization = null;

        // Removing each listener drops the anonymous class that captured target. Without this, a
        // view that outlives the binding would keep the activity reachable and could still call
        // onViewClicked. These calls assume the constructor finished, since a partially bound
        // instance would leave later fields null here.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvApmServiceAddView.setOnClickListener(null);
        tvApmServiceAddView = null;
        llHeaderApmStatusView.setOnClickListener(null);
        llHeaderApmStatusView = null;
        ivHeaderApmSwitchView.setOnClickListener(null);
        ivHeaderApmSwitchView = null;
        tvHeaderApmPhoneView.setOnClickListener(null);
        tvHeaderApmPhoneView = null;
        tvHeaderApmPhoneBackView.setOnClickListener(null);
        tvHeaderApmPhoneBackView = null;
        btnApmConfirmView.setOnClickListener(null);
        btnApmConfirmView = null;
        btnApmCreateRefuseView.setOnClickListener(null);
        btnApmCreateRefuseView = null;
        btnApmCreateAcceptView.setOnClickListener(null);
        btnApmCreateAcceptView = null;
        llApmDateView.setOnClickListener(null);
        llApmDateView = null;
        llApmBeginTimeView.setOnClickListener(null);
        llApmBeginTimeView = null;
        llApmDurationView.setOnClickListener(null);
        llApmDurationView = null;
        llApmServiceUserView.setOnClickListener(null);
        llApmServiceUserView = null;
        btnHeaderApmChooseMemberView.setOnClickListener(null);
        btnHeaderApmChooseMemberView = null;
        llHeaderApmScanView.setOnClickListener(null);
        llHeaderApmScanView = null;
        // Final listener cleared. After this, all sixteen listener fields and the target field are
        // null.
        llHeaderApmSankeView.setOnClickListener(null);
        llHeaderApmSankeView = null;
    }
}
