/*
 * Wires the child widgets of the settings header layout into the fields of
 * AppSettingActivity.AppSettingHeader, and clears them again through ButterKnife's Unbinder
 * contract. The constructor looks up each widget by id under the given source view and casts it to
 * the field's type. unbind drops the stored target first and then nulls every field, so the pair
 * of calls can run only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class AppSettingActivity$AppSettingHeader_ViewBinding implements Unbinder {
    private AppSettingActivity.AppSettingHeader target;

    /**
     * Each findRequiredViewAsType call fails at once if the id is absent under source or the view
     * is not of the requested class. The quoted field text is the description it uses in that
     * error.
     */
    public AppSettingActivity$AppSettingHeader_ViewBinding(AppSettingActivity.AppSettingHeader target, View source) {
        this.target = target;

        target.tvAppSettingShopName = Utils.findRequiredViewAsType(source, R.id.tv_app_setting_shopName, "field 'tvAppSettingShopName'", TextView.class);
        target.llAppSettingShopName = Utils.findRequiredViewAsType(source, R.id.ll_app_setting_shopName, "field 'llAppSettingShopName'", LinearLayout.class);
        target.rvAppSettingVersion = Utils.findRequiredViewAsType(source, R.id.rv_app_setting_version, "field 'rvAppSettingVersion'", RecyclerView.class);
        target.tvAppSettingCode = Utils.findRequiredViewAsType(source, R.id.tv_app_setting_code, "field 'tvAppSettingCode'", TextView.class);
        target.tvAppSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_setting_version, "field 'tvAppSettingVersion'", TextView.class);
        target.tvAppSettingCertification = Utils.findRequiredViewAsType(source, R.id.tv_app_setting_certification, "field 'tvAppSettingCertification'", TextView.class);
        target.tvAppSettingHighVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_setting_highVersion, "field 'tvAppSettingHighVersion'", TextView.class);
        target.tvAppSettingInvite = Utils.findRequiredViewAsType(source, R.id.tv_app_setting_invite, "field 'tvAppSettingInvite'", TextView.class);
        target.rlAppSettingCertification = Utils.findRequiredViewAsType(source, R.id.rl_app_setting_certification, "field 'rlAppSettingCertification'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AppSettingActivity.AppSettingHeader target = this.target;
        // A second unbind finds target already null and throws, because the line below clears it
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the header's views be collected even while the header object
        // itself is still referenced.
        target.tvAppSettingShopName = null;
        target.llAppSettingShopName = null;
        target.rvAppSettingVersion = null;
        target.tvAppSettingCode = null;
        target.tvAppSettingVersion = null;
        target.tvAppSettingCertification = null;
        target.tvAppSettingHighVersion = null;
        target.tvAppSettingInvite = null;
        target.rlAppSettingCertification = null;
    }
}
