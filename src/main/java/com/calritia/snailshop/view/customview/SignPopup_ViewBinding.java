/*
 * Connects SignPopup's annotated fields to views in its inflated layout and sends clicks on the
 * banner and the coin text to onViewClicked. The constructor looks up each view by id and fails if
 * one is missing or of the wrong type. It keeps the two clickable views so unbind can later clear
 * their listeners and null every field.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class SignPopup_ViewBinding implements Unbinder {
    private SignPopup target;

    private View bannerView;
    private View todayCoinsView;

    public SignPopup_ViewBinding(SignPopup target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_popup_sign_title, "field 'tvTitle'", TextView.class);
        target.tvNowRecords = Utils.findRequiredViewAsType(source, R.id.tv_popup_sign_now_records, "field 'tvNowRecords'", TextView.class);
        target.tvMaxRecords = Utils.findRequiredViewAsType(source, R.id.tv_popup_sign_max_records, "field 'tvMaxRecords'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_popup_sign_banner, "field 'ivBanner' and method 'onViewClicked'");
        target.ivBanner = Utils.castView(view, R.id.iv_popup_sign_banner, "field 'ivBanner'", ImageView.class);
        bannerView = view;
        // DebouncingOnClickListener filters out quick repeat clicks. A fast double tap on the coin
        // text therefore sends one sign-in request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_popup_sign_today_coins, "field 'tvTodayCoins' and method 'onViewClicked'");
        target.tvTodayCoins = Utils.castView(view, R.id.tv_popup_sign_today_coins, "field 'tvTodayCoins'", TextView.class);
        todayCoinsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        SignPopup target = this.target;
        // unbind may run only once: target is nulled first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvNowRecords = null;
        target.tvMaxRecords = null;
        target.ivBanner = null;
        target.tvTodayCoins = null;

        // Removing the listeners stops these views from keeping references back to the popup.
        bannerView.setOnClickListener(null);
        bannerView = null;
        todayCoinsView.setOnClickListener(null);
        todayCoinsView = null;
    }
}
