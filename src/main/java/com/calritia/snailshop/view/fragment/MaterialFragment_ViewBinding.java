/*
 * Binds the views of a MaterialFragment by id and routes their clicks to it, then undoes both on
 * unbind. The constructor looks up each required view under the given root, casts it to the
 * field's type and stores it on the target. Six of those views also get a click listener that
 * forwards to the target's single onViewClicked handler. Each clickable view is kept in a field
 * here so that unbind can detach its listener; unbind may run only once.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.ClearEditText;

public class MaterialFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being bound; unbind sets it to null and uses that to detect a second
     * call.
     */
    private MaterialFragment target;

    /**
     * The clickable views kept from the constructor, so unbind can remove the listeners it
     * attached.
     */
    private View titleLeftClickView;
    private View titleNameClickView;
    private View titleRightImgLeftClickView;
    private View titleRightImgClickView;
    private View fabCofReleaseClickView;
    private View ivCofToTopClickView;

    public MaterialFragment_ViewBinding(final MaterialFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, and the description string
        // appears in that error; castView on the next line throws if the view is not a
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
        target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
        titleLeftClickView = view;
        // ButterKnife's debouncing listener drops further clicks, on this or any other debouncing
        // listener, until the main thread has finished with the current one, so fast double taps
        // reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = Utils.castView(view, R.id.title_name, "field 'titleName'", TextView.class);
        titleNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound without a click handler, so no view field is kept for it and unbind only clears
        // the fragment's reference.
        target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.title_right_img_left, "field 'titleRightImgLeft' and method 'onViewClicked'");
        target.titleRightImgLeft = Utils.castView(view, R.id.title_right_img_left, "field 'titleRightImgLeft'", ImageView.class);
        titleRightImgLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
        target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
        titleRightImgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The search field is only bound; its listeners, if any, are set elsewhere.
        target.edCofSearch = Utils.findRequiredViewAsType(source, R.id.ed_cof_search, "field 'edCofSearch'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.fab_cof_release, "field 'fabCofRelease' and method 'onViewClicked'");
        target.fabCofRelease = Utils.castView(view, R.id.fab_cof_release, "field 'fabCofRelease'", CardView.class);
        fabCofReleaseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cof_to_top, "field 'ivCofToTop' and method 'onViewClicked'");
        target.ivCofToTop = Utils.castView(view, R.id.iv_cof_to_top, "field 'ivCofToTop'", ImageView.class);
        ivCofToTopClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MaterialFragment target = this.target;
        // Calling unbind twice fails here instead of hitting null fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so even a later failure in this method leaves the binding
        // marked as cleared.
        this.target = null;

        target.titleLeft = null;
        target.titleName = null;
        target.rlIncludeTitle = null;
        target.titleRightImgLeft = null;
        target.titleRightImg = null;
        target.edCofSearch = null;
        target.fabCofRelease = null;
        target.ivCofToTop = null;

        // Removing each listener drops the anonymous classes that hold the fragment, so the views
        // no longer keep it reachable.
        titleLeftClickView.setOnClickListener(null);
        titleLeftClickView = null;
        titleNameClickView.setOnClickListener(null);
        titleNameClickView = null;
        titleRightImgLeftClickView.setOnClickListener(null);
        titleRightImgLeftClickView = null;
        titleRightImgClickView.setOnClickListener(null);
        titleRightImgClickView = null;
        fabCofReleaseClickView.setOnClickListener(null);
        fabCofReleaseClickView = null;
        ivCofToTopClickView.setOnClickListener(null);
        ivCofToTopClickView = null;
    }
}
