// Stand-in for NewbieGuide 2.4.0 com.app.hubert.guide.core.Controller: lays the guide pages over the activity, one after another, once per label.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

import java.util.List;

public class Controller {

    private static final String SP_NAME = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final int showCounts;
    private final List<GuidePage> pages;
    private final SharedPreferences sp;
    private FrameLayout currentLayout;
    private int current = -1;

    Controller(Builder builder) {
        this.activity = builder.activity;
        this.label = builder.label;
        this.showCounts = builder.showCounts;
        this.pages = builder.guidePages;
        this.sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void show() {
        if (activity == null || pages.isEmpty()) {
            return;
        }
        int shown = sp.getInt(label, 0);
        if (shown >= showCounts) {
            return;
        }
        sp.edit().putInt(label, shown + 1).apply();
        current = -1;
        showNext();
    }

    /** Shows the next page, or removes the guide after the last one. */
    public void showNext() {
        removeCurrent();
        current++;
        if (current >= pages.size()) {
            return;
        }
        GuidePage page = pages.get(current);
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        FrameLayout layout = new FrameLayout(activity);
        layout.setBackgroundColor(page.getBackgroundColor());
        layout.setClickable(true);
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (page.getLayoutResId() != 0) {
            View tip = inflater.inflate(page.getLayoutResId(), layout, false);
            layout.addView(tip);
            int[] ids = page.getClickToDismissIds();
            if (ids != null) {
                for (int id : ids) {
                    View v = tip.findViewById(id);
                    if (v != null) {
                        v.setOnClickListener(view -> showNext());
                    }
                }
            }
        }
        int[] rootOnScreen = new int[2];
        root.getLocationInWindow(rootOnScreen);
        // A highlight without a RelativeGuide or a view is skipped, and no area around any view is
        // cut out of the background, unlike the library, which draws each highlight as a clear
        // hole in the overlay.
        for (HighLight highLight : page.getHighLights()) {
            RelativeGuide relative = highLight.getRelativeGuide();
            if (relative == null || highLight.getView() == null) {
                continue;
            }
            Rect r = new Rect();
            int[] loc = new int[2];
            highLight.getView().getLocationInWindow(loc);
            r.set(loc[0] - rootOnScreen[0], loc[1] - rootOnScreen[1],
                    loc[0] - rootOnScreen[0] + highLight.getView().getWidth(),
                    loc[1] - rootOnScreen[1] + highLight.getView().getHeight());
            View tip = inflater.inflate(relative.layout, layout, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            switch (relative.gravity) {
                case Gravity.TOP:
                    lp.gravity = Gravity.BOTTOM;
                    lp.bottomMargin = root.getHeight() - r.top + relative.padding;
                    lp.leftMargin = r.left;
                    break;
                case Gravity.LEFT:
                    lp.gravity = Gravity.RIGHT;
                    lp.rightMargin = root.getWidth() - r.left + relative.padding;
                    lp.topMargin = r.top;
                    break;
                case Gravity.RIGHT:
                    lp.leftMargin = r.right + relative.padding;
                    lp.topMargin = r.top;
                    break;
                case Gravity.BOTTOM:
                default:
                    lp.topMargin = r.bottom + relative.padding;
                    lp.leftMargin = r.left;
                    break;
            }
            layout.addView(tip, lp);
        }
        if (page.isEverywhereCancelable()) {
            layout.setOnClickListener(v -> showNext());
        }
        root.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentLayout = layout;
    }

    private void removeCurrent() {
        if (currentLayout != null && currentLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) currentLayout.getParent()).removeView(currentLayout);
        }
        currentLayout = null;
    }
}
