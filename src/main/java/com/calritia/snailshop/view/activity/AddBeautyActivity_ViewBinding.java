/*
 * Wires the add-beauty screen's layout into AddBeautyActivity, and later unwires it. The
 * constructor finds each view by resource id and stores it in an activity field. It also attaches
 * a debounced click listener to eleven of those views, and every listener forwards to the
 * activity's single onViewClicked method. The views that receive listeners are also kept in
 * private fields here, so unbind can detach them later. The expected order is to construct once
 * after the layout is inflated and call unbind once. A second unbind throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class AddBeautyActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. It is set to null in unbind, so a non-null value means
     * the bindings are still live.
     */
    private AddBeautyActivity target;

    /**
     * Each of these holds a view that received a click listener. Some of them, such as the
     * title_left and weight rows, have no field on the activity, so this class keeps its own
     * references. Without them, unbind could not reach those views to remove their listeners.
     */
    private View viewTitleRight;
    private View viewChooseVip;
    private View viewChooseSanKe;
    private View viewVipInfo;
    private View viewPetMasterPhone;
    private View viewSave;
    private View viewTitleLeft;
    private View viewWeight;
    private View viewElse;
    private View viewWash;
    private View viewClerk;

    /**
     * Searches the window's decor view, which contains the whole inflated content. The activity's
     * layout must already be set. Otherwise the required lookups below fail, because the ids are
     * not in the hierarchy yet.
     */
    public AddBeautyActivity_ViewBinding(AddBeautyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source parameter is the root that every lookup searches. The target parameter is final
     * because each anonymous listener below captures it directly.
     */
    public AddBeautyActivity_ViewBinding(final AddBeautyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the id and casts the result. If the id is absent or the
        // view has another class, it throws IllegalStateException, and the quoted description
        // names the field in the message.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // A view that is both a field and a click target is looked up once as a plain View and
        // then cast. That way the activity field, the retained reference and the listener all
        // refer to the same instance.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        viewTitleRight = view;
        // Butterknife's DebouncingOnClickListener ignores further clicks until it re-enables
        // itself on the main thread. This stops a quick double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same method and passes along the clicked
                // view. onViewClicked must therefore tell the cases apart by the view's id.
                target.onViewClicked(v);
            }
        });
        target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
        target.tvAddBeautyChooseType = Utils.findRequiredViewAsType(source, R.id.tv_add_beauty_choose_type, "field 'tvAddBeautyChooseType'", TextView.class);
        // In the activity, the choose-VIP row and the choose-SanKe row below both reach
        // onViewClicked. The only difference the handler can see between them is the id of the
        // view passed in.
        view = Utils.findRequiredView(source, R.id.ll_add_beauty_choose_vip, "field 'llAddBeautyChooseVip' and method 'onViewClicked'");
        target.llAddBeautyChooseVip = Utils.castView(view, R.id.ll_add_beauty_choose_vip, "field 'llAddBeautyChooseVip'", LinearLayout.class);
        viewChooseVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlAddBeautyChooseVip = Utils.findRequiredViewAsType(source, R.id.rl_add_beauty_choose_vip, "field 'rlAddBeautyChooseVip'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_add_beauty_choose_sanKe, "field 'llAddBeautyChooseSanKe' and method 'onViewClicked'");
        target.llAddBeautyChooseSanKe = Utils.castView(view, R.id.ll_add_beauty_choose_sanKe, "field 'llAddBeautyChooseSanKe'", LinearLayout.class);
        viewChooseSanKe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.clAddBeautyChooseVip = Utils.findRequiredViewAsType(source, R.id.cl_add_beauty_choose_vip, "field 'clAddBeautyChooseVip'", ConstraintLayout.class);
        target.ivAddBeautyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_add_beauty_avatar, "field 'ivAddBeautyAvatar'", ImageView.class);
        target.ivAddBeautyArrow = Utils.findRequiredViewAsType(source, R.id.iv_add_beauty_arrow, "field 'ivAddBeautyArrow'", ImageView.class);
        target.tvAddBeautyName = Utils.findRequiredViewAsType(source, R.id.tv_add_beauty_name, "field 'tvAddBeautyName'", TextView.class);
        target.tvAddBeautyPhone = Utils.findRequiredViewAsType(source, R.id.tv_add_beauty_phone, "field 'tvAddBeautyPhone'", TextView.class);
        target.tvAddBeautyPet = Utils.findRequiredViewAsType(source, R.id.tv_add_beauty_pet, "field 'tvAddBeautyPet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_add_beauty_vip_info, "field 'clAddBeautyVipInfo' and method 'onViewClicked'");
        target.clAddBeautyVipInfo = Utils.castView(view, R.id.cl_add_beauty_vip_info, "field 'clAddBeautyVipInfo'", ConstraintLayout.class);
        viewVipInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAddBeautyPetAvatar = Utils.findRequiredViewAsType(source, R.id.iv_add_beauty_pet_avatar, "field 'ivAddBeautyPetAvatar'", ImageView.class);
        target.tvAddBeautyPetInfo = Utils.findRequiredViewAsType(source, R.id.tv_add_beauty_pet_info, "field 'tvAddBeautyPetInfo'", TextView.class);
        target.tvAddBeautyPetMaster = Utils.findRequiredViewAsType(source, R.id.tv_add_beauty_pet_master, "field 'tvAddBeautyPetMaster'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_beauty_pet_master_phone, "field 'tvAddBeautyPetMasterPhone' and method 'onViewClicked'");
        target.tvAddBeautyPetMasterPhone = Utils.castView(view, R.id.tv_add_beauty_pet_master_phone, "field 'tvAddBeautyPetMasterPhone'", TextView.class);
        viewPetMasterPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Found with no cast, so a view of any class that has this id is accepted for this field.
        target.vAddBeautyPetInfoLine = Utils.findRequiredView(source, R.id.v_add_beauty_pet_info_line, "field 'vAddBeautyPetInfoLine'");
        target.tvAddBeautyPetTime = Utils.findRequiredViewAsType(source, R.id.tv_add_beauty_pet_time, "field 'tvAddBeautyPetTime'", TextView.class);
        target.clAddBeautyPetInfo = Utils.findRequiredViewAsType(source, R.id.cl_add_beauty_pet_info, "field 'clAddBeautyPetInfo'", ConstraintLayout.class);
        target.rvAddBeautyStatus = Utils.findRequiredViewAsType(source, R.id.rv_add_beauty_status, "field 'rvAddBeautyStatus'", RecyclerView.class);
        target.tvAddBeautyWeight = Utils.findRequiredViewAsType(source, R.id.tv_add_beauty_weight, "field 'tvAddBeautyWeight'", TextView.class);
        target.tvAddBeautyElse = Utils.findRequiredViewAsType(source, R.id.tv_add_beauty_else, "field 'tvAddBeautyElse'", TextView.class);
        target.tvAddBeautyWash = Utils.findRequiredViewAsType(source, R.id.tv_add_beauty_wash, "field 'tvAddBeautyWash'", TextView.class);
        target.tvAddBeautyClerk = Utils.findRequiredViewAsType(source, R.id.tv_add_beauty_clerk, "field 'tvAddBeautyClerk'", TextView.class);
        // The view must be the com.zcw ToggleButton class. If the layout declares another toggle
        // widget with this id, the cast fails and binding stops with an exception.
        target.toggleAddBeautyRemind = Utils.findRequiredViewAsType(source, R.id.toggle_add_beauty_remind, "field 'toggleAddBeautyRemind'", ToggleButton.class);
        target.rvAddBeautyPic = Utils.findRequiredViewAsType(source, R.id.rv_add_beauty_pic, "field 'rvAddBeautyPic'", RecyclerView.class);
        target.llAddBeautyPic = Utils.findRequiredViewAsType(source, R.id.ll_add_beauty_pic, "field 'llAddBeautyPic'", LinearLayout.class);
        // The save button is bound last among the views the activity keeps as fields. Its click
        // goes through the same shared handler as all the others.
        view = Utils.findRequiredView(source, R.id.tv_add_beauty_save, "field 'tvAddBeautySave' and method 'onViewClicked'");
        target.tvAddBeautySave = Utils.castView(view, R.id.tv_add_beauty_save, "field 'tvAddBeautySave'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view and the four rows after it are bound for clicks only. Their description
        // strings mention just the method, so a missing id produces an error about the method
        // rather than a field.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_beauty_weight, "method 'onViewClicked'");
        viewWeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_beauty_else, "method 'onViewClicked'");
        viewElse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_beauty_wash, "method 'onViewClicked'");
        viewWash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_beauty_clerk, "method 'onViewClicked'");
        viewClerk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases everything the constructor set up. Nothing else in this class re-binds, so after
     * this call the instance is spent.
     */
    @Override
    public void unbind() {
        AddBeautyActivity target = this.target;
        // A second call finds the target already cleared and throws instead of silently doing
        // nothing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any other work. If a later line throws partway through, a
        // repeat call still fails at the check above instead of running a second time.
        this.target = null;

        // Sets every field the constructor assigned back to null, so the activity no longer holds
        // the view tree. Any activity code that touches these fields after unbind will get null.
        target.titleName = null;
        target.titleRight = null;
        target.rlIncludeTitle = null;
        target.tvAddBeautyChooseType = null;
        target.llAddBeautyChooseVip = null;
        target.rlAddBeautyChooseVip = null;
        target.llAddBeautyChooseSanKe = null;
        target.clAddBeautyChooseVip = null;
        target.ivAddBeautyAvatar = null;
        target.ivAddBeautyArrow = null;
        target.tvAddBeautyName = null;
        target.tvAddBeautyPhone = null;
        target.tvAddBeautyPet = null;
        target.clAddBeautyVipInfo = null;
        target.ivAddBeautyPetAvatar = null;
        target.tvAddBeautyPetInfo = null;
        target.tvAddBeautyPetMaster = null;
        target.tvAddBeautyPetMasterPhone = null;
        target.vAddBeautyPetInfoLine = null;
        target.tvAddBeautyPetTime = null;
        target.clAddBeautyPetInfo = null;
        target.rvAddBeautyStatus = null;
        target.tvAddBeautyWeight = null;
        target.tvAddBeautyElse = null;
        target.tvAddBeautyWash = null;
        target.tvAddBeautyClerk = null;
        target.toggleAddBeautyRemind = null;
        target.rvAddBeautyPic = null;
        target.llAddBeautyPic = null;
        target.tvAddBeautySave = null;

        // Removing the listeners matters because each one captured the activity through the
        // constructor's final parameter. Setting this.target to null does not clear that captured
        // reference, so a listener left on a view would keep the activity reachable.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewChooseVip.setOnClickListener(null);
        viewChooseVip = null;
        viewChooseSanKe.setOnClickListener(null);
        viewChooseSanKe = null;
        viewVipInfo.setOnClickListener(null);
        viewVipInfo = null;
        viewPetMasterPhone.setOnClickListener(null);
        viewPetMasterPhone = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        // The click-only views are released the same way. Their stored references here are the
        // only handles unbind has to them.
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewWeight.setOnClickListener(null);
        viewWeight = null;
        viewElse.setOnClickListener(null);
        viewElse = null;
        viewWash.setOnClickListener(null);
        viewWash = null;
        viewClerk.setOnClickListener(null);
        viewClerk = null;
    }
}
