/*
 * Wires the fight-group preview screen's views into FightGroupPreviewActivity through ButterKnife.
 * The two-argument constructor looks up every required view under a root, stores it in the
 * activity's fields, and attaches a debounced click listener to the eight tappable views. All
 * eight listeners call the same onViewClicked(View), so the handler tells them apart by the view
 * it receives. unbind undoes all of this and may run only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.CountdownView;

public class FightGroupPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled. unbind sets it to null, and that null is what makes a second unbind
     * throw.
     */
    private FightGroupPreviewActivity target;

    /**
     * Kept only so unbind can detach the click listeners. viewTitleLeft is the sole way to reach
     * title_left, since the activity has no field for it.
     */
    private View viewTitleRight;
    private View viewFgpCount;
    private View viewFgpAdd;
    private View viewFgpMinus;
    private View viewFgpBuy;
    private View viewFgpBack;
    private View viewFgpParticipate;
    private View viewTitleLeft;

    /**
     * Searches the window's decor view, so the whole window is covered. The layout must already be
     * set on the activity, or the required lookups throw.
     */
    public FightGroupPreviewActivity_ViewBinding(FightGroupPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws an exception
     * naming the field, so layout and activity fields must stay in step.
     */
    public FightGroupPreviewActivity_ViewBinding(final FightGroupPreviewActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // Finding and casting are split because the same view serves as the activity field and as
        // the host of the listener.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        viewTitleRight = view;
        // The anonymous listener holds the final target, so every view with a listener keeps a
        // reference to the activity until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bannerFgp = Utils.findRequiredViewAsType(source, R.id.banner_fgp, "field 'bannerFgp'", BGABanner.class);
        target.countdownFgp = Utils.findRequiredViewAsType(source, R.id.countdown_fgp, "field 'countdownFgp'", CountdownView.class);
        target.tvFgpPrice = Utils.findRequiredViewAsType(source, R.id.tv_fgp_price, "field 'tvFgpPrice'", TextView.class);
        target.tvFgpOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_fgp_old_price, "field 'tvFgpOldPrice'", TextView.class);
        target.tvFgpLimit = Utils.findRequiredViewAsType(source, R.id.tv_fgp_limit, "field 'tvFgpLimit'", TextView.class);
        target.llFgpFightNum = Utils.findRequiredViewAsType(source, R.id.ll_fgp_fight_num, "field 'llFgpFightNum'", LinearLayout.class);
        target.tvFgpFightCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_fgp_current_num, "field 'tvFgpFightCurrentNum'", TextView.class);
        target.tvFgpFightCurrentShopNum = Utils.findRequiredViewAsType(source, R.id.tv_fgp_current_shop_num, "field 'tvFgpFightCurrentShopNum'", TextView.class);
        target.tvFgpTitle = Utils.findRequiredViewAsType(source, R.id.tv_fgp_title, "field 'tvFgpTitle'", TextView.class);
        target.tvFgpStock = Utils.findRequiredViewAsType(source, R.id.tv_fgp_stock, "field 'tvFgpStock'", TextView.class);
        // The count label is clickable like the add, minus, buy, back and participate controls,
        // and its click goes to the same handler.
        view = Utils.findRequiredView(source, R.id.tv_fgp_count, "field 'tvFgpCount' and method 'onViewClicked'");
        target.tvFgpCount = Utils.castView(view, R.id.tv_fgp_count, "field 'tvFgpCount'", TextView.class);
        viewFgpCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fgp_add, "field 'rlFgpAdd' and method 'onViewClicked'");
        target.rlFgpAdd = Utils.castView(view, R.id.rl_fgp_add, "field 'rlFgpAdd'", RelativeLayout.class);
        viewFgpAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fgp_minus, "field 'rlFgpMinus' and method 'onViewClicked'");
        target.rlFgpMinus = Utils.castView(view, R.id.rl_fgp_minus, "field 'rlFgpMinus'", RelativeLayout.class);
        viewFgpMinus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fgp_buy, "field 'tvFgpBuy' and method 'onViewClicked'");
        target.tvFgpBuy = Utils.castView(view, R.id.tv_fgp_buy, "field 'tvFgpBuy'", TextView.class);
        viewFgpBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two RecyclerViews and the views below them are bound as fields only, with no
        // listener.
        target.rvFgpProducts = Utils.findRequiredViewAsType(source, R.id.rv_fgp_products, "field 'rvFgpProducts'", RecyclerView.class);
        target.rvFgpLevels = Utils.findRequiredViewAsType(source, R.id.rv_fgp_levels, "field 'rvFgpLevels'", RecyclerView.class);
        target.llFgpBottom = Utils.findRequiredViewAsType(source, R.id.ll_fgp_bottom, "field 'llFgpBottom'", LinearLayout.class);
        target.tvFgpDate = Utils.findRequiredViewAsType(source, R.id.tv_fgp_date, "field 'tvFgpDate'", TextView.class);
        target.tvFgpDesc = Utils.findRequiredViewAsType(source, R.id.tv_fgp_desc, "field 'tvFgpDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_fgp_back, "field 'tvFgpBack' and method 'onViewClicked'");
        target.tvFgpBack = Utils.castView(view, R.id.tv_fgp_back, "field 'tvFgpBack'", TextView.class);
        viewFgpBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fgp_participate, "field 'tvFgpParticipate' and method 'onViewClicked'");
        target.tvFgpParticipate = Utils.castView(view, R.id.tv_fgp_participate, "field 'tvFgpParticipate'", TextView.class);
        viewFgpParticipate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound for its click alone. The description names only the method, and the view is kept
        // solely in viewTitleLeft.
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets this.target be cleared before the fields are reset.
        FightGroupPreviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field first means a repeated unbind hits the exception above instead of
        // running twice.
        this.target = null;

        // Dropping the view references lets the views be released even if the activity object
        // lives on.
        target.titleName = null;
        target.titleRight = null;
        target.bannerFgp = null;
        target.countdownFgp = null;
        target.tvFgpPrice = null;
        target.tvFgpOldPrice = null;
        target.tvFgpLimit = null;
        target.llFgpFightNum = null;
        target.tvFgpFightCurrentNum = null;
        target.tvFgpFightCurrentShopNum = null;
        target.tvFgpTitle = null;
        target.tvFgpStock = null;
        target.tvFgpCount = null;
        target.rlFgpAdd = null;
        target.rlFgpMinus = null;
        target.tvFgpBuy = null;
        target.rvFgpProducts = null;
        target.rvFgpLevels = null;
        target.llFgpBottom = null;
        target.tvFgpDate = null;
        target.tvFgpDesc = null;
        target.tvFgpBack = null;
        target.tvFgpParticipate = null;

        // Removing each listener breaks the link from the view back to the activity that the
        // captured target created. Each field is then nulled, so this block cannot run a second
        // time.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewFgpCount.setOnClickListener(null);
        viewFgpCount = null;
        viewFgpAdd.setOnClickListener(null);
        viewFgpAdd = null;
        viewFgpMinus.setOnClickListener(null);
        viewFgpMinus = null;
        viewFgpBuy.setOnClickListener(null);
        viewFgpBuy = null;
        viewFgpBack.setOnClickListener(null);
        viewFgpBack = null;
        viewFgpParticipate.setOnClickListener(null);
        viewFgpParticipate = null;
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
    }
}
