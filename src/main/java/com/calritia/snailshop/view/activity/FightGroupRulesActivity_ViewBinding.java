/*
 * Binds FightGroupRulesActivity's title and rules text views and routes taps on title_left to its
 * no-argument onViewClicked. unbind clears the two fields and the listener, and a second call
 * throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class FightGroupRulesActivity_ViewBinding implements Unbinder {
    private FightGroupRulesActivity target;

    private View viewTitleLeft;

    public FightGroupRulesActivity_ViewBinding(FightGroupRulesActivity target) {
        // Uses the decor view as the search root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FightGroupRulesActivity_ViewBinding(final FightGroupRulesActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvFgrRules = Utils.findRequiredViewAsType(source, R.id.tv_fgr_rules, "field 'tvFgrRules'", AppCompatTextView.class);
        // Both lookups are required and throw when the id is missing. title_left has no activity
        // field and is held only in viewTitleLeft, for unbind.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FightGroupRulesActivity target = this.target;
        // A null target means unbind already ran, and target is cleared before the fields so a
        // repeat call always lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleName = null;
        target.tvFgrRules = null;

        // The listener holds the activity, so removing it releases that reference from the view.
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
    }
}
