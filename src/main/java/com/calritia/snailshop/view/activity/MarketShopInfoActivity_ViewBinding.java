/*
 * Connects MarketShopInfoActivity to its layout. The constructor looks up each required view in
 * source and assigns the activity's bound fields. It also attaches debouncing click listeners that
 * all call target.onViewClicked, which then switches on the view id. Views that only take clicks
 * are kept in private fields so unbind can detach their listeners. unbind works once: it nulls the
 * activity's fields, removes every listener and drops target, so a second call throws
 * IllegalStateException.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketShopInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private MarketShopInfoActivity target;

    /**
     * These references exist only so unbind can remove the listeners attached below.
     */
    private View ivMsiShopView;
    private View ivMsiWechatView;
    private View tvMsiSaveView;
    private View titleLeftView;
    private View llMsiNameView;
    private View llMsiPhoneView;
    private View llMsiAddressView;
    private View llMsiWechatView;
    private View llMsiImKefuView;

    /**
     * The window's decor view is used as the search root, so the activity's content view must
     * already be set.
     */
    public MarketShopInfoActivity_ViewBinding(MarketShopInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MarketShopInfoActivity_ViewBinding(final MarketShopInfoActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has another type.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvMsiName = Utils.findRequiredViewAsType(source, R.id.tv_msi_name, "field 'tvMsiName'", TextView.class);
        target.tvMsiPhone = Utils.findRequiredViewAsType(source, R.id.tv_msi_phone, "field 'tvMsiPhone'", TextView.class);
        target.tvMsiAddress = Utils.findRequiredViewAsType(source, R.id.tv_msi_address, "field 'tvMsiAddress'", TextView.class);
        target.tvMsiWechat = Utils.findRequiredViewAsType(source, R.id.tv_msi_wechat, "field 'tvMsiWechat'", TextView.class);
        // The two image views and the save button are both fields and click sources, so each is
        // found once, cast, stored and given a listener.
        View iv_msi_shop = Utils.findRequiredView(source, R.id.iv_msi_shop, "field 'ivMsiShop' and method 'onViewClicked'");
        target.ivMsiShop = Utils.castView(iv_msi_shop, R.id.iv_msi_shop, "field 'ivMsiShop'", ImageView.class);
        ivMsiShopView = iv_msi_shop;
        // Ignores further clicks until the main thread has run the re-enable posted after the
        // first one, which stops double taps from opening two dialogs or pickers.
        iv_msi_shop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View iv_msi_wechat = Utils.findRequiredView(source, R.id.iv_msi_wechat, "field 'ivMsiWechat' and method 'onViewClicked'");
        target.ivMsiWechat = Utils.castView(iv_msi_wechat, R.id.iv_msi_wechat, "field 'ivMsiWechat'", ImageView.class);
        ivMsiWechatView = iv_msi_wechat;
        iv_msi_wechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tv_msi_save = Utils.findRequiredView(source, R.id.tv_msi_save, "field 'tvMsiSave' and method 'onViewClicked'");
        target.tvMsiSave = Utils.castView(tv_msi_save, R.id.tv_msi_save, "field 'tvMsiSave'", TextView.class);
        tvMsiSaveView = tv_msi_save;
        tv_msi_save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a field, no listener; its row ll_msi_im_kefu takes the clicks.
        target.tvMsiImKeFu = Utils.findRequiredViewAsType(source, R.id.tv_msi_im_kefu, "field 'tvMsiImKeFu'", TextView.class);
        // Click-only views are not assigned to the activity, just kept here for unbind.
        titleLeftView = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        titleLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        llMsiNameView = Utils.findRequiredView(source, R.id.ll_msi_name, "method 'onViewClicked'");
        llMsiNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        llMsiPhoneView = Utils.findRequiredView(source, R.id.ll_msi_phone, "method 'onViewClicked'");
        llMsiPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        llMsiAddressView = Utils.findRequiredView(source, R.id.ll_msi_address, "method 'onViewClicked'");
        llMsiAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        llMsiWechatView = Utils.findRequiredView(source, R.id.ll_msi_wechat, "method 'onViewClicked'");
        llMsiWechatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        llMsiImKefuView = Utils.findRequiredView(source, R.id.ll_msi_im_kefu, "method 'onViewClicked'");
        llMsiImKefuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MarketShopInfoActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the activity from holding views of a torn-down layout.
        target.titleName = null;
        target.tvMsiName = null;
        target.tvMsiPhone = null;
        target.tvMsiAddress = null;
        target.tvMsiWechat = null;
        target.ivMsiShop = null;
        target.ivMsiWechat = null;
        target.tvMsiSave = null;
        target.tvMsiImKeFu = null;

        // Removing each listener drops the reference that the anonymous listener holds to target.
        ivMsiShopView.setOnClickListener(null);
        ivMsiShopView = null;
        ivMsiWechatView.setOnClickListener(null);
        ivMsiWechatView = null;
        tvMsiSaveView.setOnClickListener(null);
        tvMsiSaveView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        llMsiNameView.setOnClickListener(null);
        llMsiNameView = null;
        llMsiPhoneView.setOnClickListener(null);
        llMsiPhoneView = null;
        llMsiAddressView.setOnClickListener(null);
        llMsiAddressView = null;
        llMsiWechatView.setOnClickListener(null);
        llMsiWechatView = null;
        llMsiImKefuView.setOnClickListener(null);
        llMsiImKefuView = null;
    }
}
