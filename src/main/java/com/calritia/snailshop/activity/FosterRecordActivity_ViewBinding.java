/*
 * Connects FosterRecordActivity's annotated fields to views found under a root view. It also
 * routes clicks on five views to the activity's onViewClicked. Four of those views are also stored
 * in activity fields; title_left is only given a listener. Each clickable view is kept in its own
 * field so unbind can detach its listener later. unbind must be called once: it clears the
 * target's view fields and all listeners.
 */
package com.calritia.snailshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class FosterRecordActivity_ViewBinding implements Unbinder {
    private FosterRecordActivity target;

    /**
     * One field per clickable view, kept only so unbind can remove that view's listener.
     */
    private View view2131366978;
    private View view2131368124;
    private View view2131368123;
    private View view2131368125;
    private View view2131368126;

    public FosterRecordActivity_ViewBinding(FosterRecordActivity target) {
        // With no root given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public FosterRecordActivity_ViewBinding(final FosterRecordActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail when the view is missing from the layout or has another type,
        // so a layout change that drops an id shows up at binding time.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.edFosterRecordIntake = Utils.findRequiredViewAsType(source, R.id.ed_fosterRecord_intake, "field 'edFosterRecordIntake'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_fosterRecord_eat, "field 'tvFosterRecordEat' and method 'onViewClicked'");
        target.tvFosterRecordEat = Utils.castView(view, R.id.tv_fosterRecord_eat, "field 'tvFosterRecordEat'", TextView.class);
        view2131368124 = view;
        // DebouncingOnClickListener suppresses clicks that come in quick succession, so a double
        // tap on a label or on save reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fosterRecord_bowel, "field 'tvFosterRecordBowel' and method 'onViewClicked'");
        target.tvFosterRecordBowel = Utils.castView(view, R.id.tv_fosterRecord_bowel, "field 'tvFosterRecordBowel'", TextView.class);
        view2131368123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fosterRecord_mood, "field 'tvFosterRecordMood' and method 'onViewClicked'");
        target.tvFosterRecordMood = Utils.castView(view, R.id.tv_fosterRecord_mood, "field 'tvFosterRecordMood'", TextView.class);
        view2131368125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edFosterRecordMark = Utils.findRequiredViewAsType(source, R.id.ed_fosterRecord_mark, "field 'edFosterRecordMark'", EditText.class);
        target.rvFosterRecordPhoto = Utils.findRequiredViewAsType(source, R.id.rv_fosterRecord_photo, "field 'rvFosterRecordPhoto'", RecyclerView.class);
        target.toggleFosterRecordRemind = Utils.findRequiredViewAsType(source, R.id.toggle_fosterRecord_remind, "field 'toggleFosterRecordRemind'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.tv_fosterRecord_save, "field 'tvFosterRecordSave' and method 'onViewClicked'");
        target.tvFosterRecordSave = Utils.castView(view, R.id.tv_fosterRecord_save, "field 'tvFosterRecordSave'", TextView.class);
        view2131368126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title_left has no matching field in the activity, so only the listener is bound and the
        // view is kept for unbinding.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        view2131366978 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FosterRecordActivity target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.edFosterRecordIntake = null;
        target.tvFosterRecordEat = null;
        target.tvFosterRecordBowel = null;
        target.tvFosterRecordMood = null;
        target.edFosterRecordMark = null;
        target.rvFosterRecordPhoto = null;
        target.toggleFosterRecordRemind = null;
        target.tvFosterRecordSave = null;

        // Removing listeners stops the views from keeping references to the activity after
        // unbinding.
        view2131368124.setOnClickListener(null);
        view2131368124 = null;
        view2131368123.setOnClickListener(null);
        view2131368123 = null;
        view2131368125.setOnClickListener(null);
        view2131368125 = null;
        view2131368126.setOnClickListener(null);
        view2131368126 = null;
        view2131366978.setOnClickListener(null);
        view2131366978 = null;
    }
}
