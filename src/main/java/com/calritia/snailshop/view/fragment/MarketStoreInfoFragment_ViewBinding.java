/*
 * Connects MarketStoreInfoFragment's annotated fields and click handler to views found in an
 * inflated layout, and disconnects them again. The constructor looks up every bound view by id,
 * assigns it to the fragment's field, and attaches debounced click listeners for the back arrow
 * and the contact button that both call onViewClicked. unbind clears the fragment's view fields
 * and removes those listeners, and may be called only once.
 */
package com.calritia.snailshop.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketStoreInfoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private MarketStoreInfoFragment target;

    /**
     * Kept so unbind can detach the listener from the back arrow.
     */
    private View viewTitleLeft;
    private View viewTvMsiContact;

    public MarketStoreInfoFragment_ViewBinding(final MarketStoreInfoFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the layout lacks the id
        // or the view has another type.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.ivMsiAvatar = Utils.findRequiredViewAsType(source, R.id.iv_msi_avatar, "field 'ivMsiAvatar'", ImageView.class);
        target.tvMsiAuth = Utils.findRequiredViewAsType(source, R.id.tv_msi_auth, "field 'tvMsiAuth'", TextView.class);
        target.tvMsiName = Utils.findRequiredViewAsType(source, R.id.tv_msi_name, "field 'tvMsiName'", TextView.class);
        target.tvMsiDate = Utils.findRequiredViewAsType(source, R.id.tv_msi_date, "field 'tvMsiDate'", TextView.class);
        target.tvMsiCount = Utils.findRequiredViewAsType(source, R.id.tv_msi_count, "field 'tvMsiCount'", TextView.class);
        target.tvMsiPhone = Utils.findRequiredViewAsType(source, R.id.tv_msi_phone, "field 'tvMsiPhone'", TextView.class);
        target.tvMsiWechat = Utils.findRequiredViewAsType(source, R.id.tv_msi_wechat, "field 'tvMsiWechat'", TextView.class);
        target.tvMsiAddress = Utils.findRequiredViewAsType(source, R.id.tv_msi_address, "field 'tvMsiAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        viewTitleLeft = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The contact button is found by id only, with no fragment field, so it is kept just to
        // remove its listener later.
        view = Utils.findRequiredView(source, R.id.tv_msi_contact, "method 'onViewClicked'");
        viewTvMsiContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MarketStoreInfoFragment target = this.target;
        // Calling unbind twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.ivMsiAvatar = null;
        target.tvMsiAuth = null;
        target.tvMsiName = null;
        target.tvMsiDate = null;
        target.tvMsiCount = null;
        target.tvMsiPhone = null;
        target.tvMsiWechat = null;
        target.tvMsiAddress = null;

        // Listeners are removed because they hold a reference to the fragment.
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewTvMsiContact.setOnClickListener(null);
        viewTvMsiContact = null;
    }
}
