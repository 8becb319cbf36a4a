/*
 * Binds PetBirthdayRemindActivity's annotated fields to views found under a source view and routes
 * clicks on the day label and the back arrow to onViewClicked. The one-argument constructor uses
 * the window's decor view as the source. unbind clears the fields and listeners and may be called
 * only once.
 */
package com.calritia.snailshop.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class PetBirthdayRemindActivity_ViewBinding implements Unbinder {
    private PetBirthdayRemindActivity target;

    /**
     * Views that carry click listeners, kept so unbind can detach them.
     */
    private View beforeDayView;
    private View titleLeftView;

    public PetBirthdayRemindActivity_ViewBinding(PetBirthdayRemindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PetBirthdayRemindActivity_ViewBinding(final PetBirthdayRemindActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type; the
        // description string names the field in that error.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
        target.tbMsgSendAdmin = Utils.findRequiredViewAsType(source, R.id.tb_msg_send_admin, "field 'tbMsgSendAdmin'", ToggleButton.class);
        target.tbMsgSendCustomer = Utils.findRequiredViewAsType(source, R.id.tb_msg_send_customer, "field 'tbMsgSendCustomer'", ToggleButton.class);
        target.tbMsgSendBefore = Utils.findRequiredViewAsType(source, R.id.tb_msg_send_before, "field 'tbMsgSendBefore'", ToggleButton.class);
        View view;
        // The day label is both a bound field and a click target, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.tv_msg_pet_birthday_before_day, "field 'tvMsgPetBirthdayBeforeDay' and method 'onViewClicked'");
        target.tvMsgPetBirthdayBeforeDay = Utils.castView(view, R.id.tv_msg_pet_birthday_before_day, "field 'tvMsgPetBirthdayBeforeDay'", TextView.class);
        beforeDayView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has
        // finished posting, so a quick double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PetBirthdayRemindActivity target = this.target;
        // A second call throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.rlIncludeTitle = null;
        target.tbMsgSendAdmin = null;
        target.tbMsgSendCustomer = null;
        target.tbMsgSendBefore = null;
        target.tvMsgPetBirthdayBeforeDay = null;

        // Listeners are removed so these views no longer hold the activity through the anonymous
        // listener classes.
        beforeDayView.setOnClickListener(null);
        beforeDayView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
