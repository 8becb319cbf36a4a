/*
 * Looks up the once-card creation screen's views, stores them in the activity's fields, and sends
 * clicks from eight views to the activity's single onViewClicked handler. The one-argument
 * constructor searches the activity's window, and the two-argument one searches a given root view.
 * Every lookup is required, so a missing id or a view of the wrong class throws while the binding
 * is being built. unbind reverses the work. It clears the 14 activity fields and detaches the
 * eight listeners, and it can run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class CreateOnceCardActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in. unbind sets this to null, which is also how a second unbind
     * call is detected.
     */
    private CreateOnceCardActivity target;

    /**
     * Private handles to each clickable view, kept only so unbind can remove their listeners.
     * titleLeftView, llCocNameView and llCocExpTypeView have no matching field on the activity.
     */
    private View titleRightView;
    private View titleRightSecondView;
    private View llCocServiceView;
    private View llCocExpDayView;
    private View llCocExpDateView;
    private View titleLeftView;
    private View llCocNameView;
    private View llCocExpTypeView;

    /**
     * Searches the window's decor view at once, so the activity's layout must already be set, or
     * the first required lookup throws.
     */
    public CreateOnceCardActivity_ViewBinding(CreateOnceCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are bound in the order written here. If a lookup throws, the fields bound before it
     * stay assigned and the later ones stay unset.
     */
    public CreateOnceCardActivity_ViewBinding(final CreateOnceCardActivity target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        View view;
        // The quoted description is used only in the error message when this id is missing or has
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        titleRightView = view;
        // Every listener here forwards to the same onViewClicked, so the activity must tell the
        // source apart by the clicked view's id. The debouncing listener drops a repeat click that
        // arrives before clicks are re-enabled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_second, "field 'titleRightSecond' and method 'onViewClicked'");
        target.titleRightSecond = Utils.castView(view, R.id.title_right_second, "field 'titleRightSecond'", TextView.class);
        titleRightSecondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCocName = Utils.findRequiredViewAsType(source, R.id.tv_coc_name, "field 'tvCocName'", TextView.class);
        target.tvCocService = Utils.findRequiredViewAsType(source, R.id.tv_coc_service, "field 'tvCocService'", TextView.class);
        target.ivCocServiceArrow = Utils.findRequiredViewAsType(source, R.id.iv_coc_service_arrow, "field 'ivCocServiceArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_coc_service, "field 'llCocService' and method 'onViewClicked'");
        target.llCocService = Utils.castView(view, R.id.ll_coc_service, "field 'llCocService'", LinearLayout.class);
        llCocServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCocExpType = Utils.findRequiredViewAsType(source, R.id.tv_coc_exp_type, "field 'tvCocExpType'", TextView.class);
        target.tvCocExpDay = Utils.findRequiredViewAsType(source, R.id.tv_coc_exp_day, "field 'tvCocExpDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_coc_exp_day, "field 'llCocExpDay' and method 'onViewClicked'");
        target.llCocExpDay = Utils.castView(view, R.id.ll_coc_exp_day, "field 'llCocExpDay'", LinearLayout.class);
        llCocExpDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCocExpDate = Utils.findRequiredViewAsType(source, R.id.tv_coc_exp_date, "field 'tvCocExpDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_coc_exp_date, "field 'llCocExpDate' and method 'onViewClicked'");
        target.llCocExpDate = Utils.castView(view, R.id.ll_coc_exp_date, "field 'llCocExpDate'", LinearLayout.class);
        llCocExpDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tbCocHideShop = Utils.findRequiredViewAsType(source, R.id.tb_coc_hide_shop, "field 'tbCocHideShop'", ToggleButton.class);
        target.tbCocHideMini = Utils.findRequiredViewAsType(source, R.id.tb_coc_hide_mini, "field 'tbCocHideMini'", ToggleButton.class);
        // Bound for its click only: no activity field receives this view, so only the private
        // handle below keeps it.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_coc_name, "method 'onViewClicked'");
        llCocNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_coc_exp_type, "method 'onViewClicked'");
        llCocExpTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * The eight listeners are detached using the private handles, not the activity fields, because
     * three of the clickable views exist only as handles.
     */
    @Override
    public void unbind() {
        // The field is copied to a local and nulled before any other work, so a second call fails
        // fast instead of clearing things twice.
        CreateOnceCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleRight = null;
        target.titleRightSecond = null;
        target.tvCocName = null;
        target.tvCocService = null;
        target.ivCocServiceArrow = null;
        target.llCocService = null;
        target.tvCocExpType = null;
        target.tvCocExpDay = null;
        target.llCocExpDay = null;
        target.tvCocExpDate = null;
        target.llCocExpDate = null;
        target.tbCocHideShop = null;
        target.tbCocHideMini = null;

        // Clearing each listener drops the anonymous class and its captured reference to the
        // activity, so the views no longer keep the old activity reachable.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        titleRightSecondView.setOnClickListener(null);
        titleRightSecondView = null;
        llCocServiceView.setOnClickListener(null);
        llCocServiceView = null;
        llCocExpDayView.setOnClickListener(null);
        llCocExpDayView = null;
        llCocExpDateView.setOnClickListener(null);
        llCocExpDateView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        llCocNameView.setOnClickListener(null);
        llCocNameView = null;
        llCocExpTypeView.setOnClickListener(null);
        llCocExpTypeView = null;
    }
}
