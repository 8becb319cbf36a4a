// Stand-in for the mini-program container SDK's FinAppConfig (stores, debug mode and UI settings of the container).
package com.syvonix.lib.applet.client;

import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage;

import java.util.ArrayList;
import java.util.List;

/**
 * The built config is held by FinAppClient.init, but nothing reads it, since its fields have no
 * getters; the real container applies its stores, debug mode and UI settings when it runs
 * mini-programs.
 */
public class FinAppConfig {
    private final AppletDebugMode appletDebugMode;
    private final List<FinStoreConfig> finStoreConfigs;
    private final UIConfig uiConfig;

    private FinAppConfig(Builder builder) {
        appletDebugMode = builder.appletDebugMode;
        finStoreConfigs = builder.finStoreConfigs;
        uiConfig = builder.uiConfig;
    }

    public enum AppletDebugMode {
        appletDebugModeDisable
    }

    public static class Builder {
        private AppletDebugMode appletDebugMode = AppletDebugMode.appletDebugModeDisable;
        private List<FinStoreConfig> finStoreConfigs = new ArrayList<>();
        private UIConfig uiConfig = new UIConfig();

        public Builder() {
        }

        public Builder setAppletDebugMode(AppletDebugMode mode) {
            appletDebugMode = mode;
            return this;
        }

        public Builder setFinStoreConfigs(List<FinStoreConfig> configs) {
            finStoreConfigs = configs;
            return this;
        }

        public Builder setUiConfig(UIConfig config) {
            uiConfig = config;
            return this;
        }

        public FinAppConfig build() {
            return new FinAppConfig(this);
        }
    }

    public static class UIConfig {
        private Class<? extends IFinAppletLoadingPage> loadingLayoutCls;
        private CapsuleConfig capsuleConfig = new CapsuleConfig();
        private boolean hideTransitionCloseButton;
        private boolean hideBackHome;
        private boolean hideForwardMenu;
        private boolean hideSettingMenu;
        private boolean hideFeedbackAndComplaints;
        private boolean hideDebugMenu;

        public UIConfig() {
        }

        /**
         * The loading page class is stored with no getter, so no loading page is ever built from
         * it here, unlike the real container, which shows it while a mini-program loads.
         */
        public void setLoadingLayoutCls(Class<? extends IFinAppletLoadingPage> cls) {
            loadingLayoutCls = cls;
        }

        public CapsuleConfig getCapsuleConfig() {
            return capsuleConfig;
        }

        public void setCapsuleConfig(CapsuleConfig capsuleConfig) {
            this.capsuleConfig = capsuleConfig;
        }

        public boolean isHideTransitionCloseButton() {
            return hideTransitionCloseButton;
        }

        public void setHideTransitionCloseButton(boolean hide) {
            hideTransitionCloseButton = hide;
        }

        public boolean isHideBackHome() {
            return hideBackHome;
        }

        public void setHideBackHome(boolean hide) {
            hideBackHome = hide;
        }

        public boolean isHideForwardMenu() {
            return hideForwardMenu;
        }

        public void setHideForwardMenu(boolean hide) {
            hideForwardMenu = hide;
        }

        public boolean isHideSettingMenu() {
            return hideSettingMenu;
        }

        public void setHideSettingMenu(boolean hide) {
            hideSettingMenu = hide;
        }

        public boolean isHideFeedbackAndComplaints() {
            return hideFeedbackAndComplaints;
        }

        public void setHideFeedbackAndComplaints(boolean hide) {
            hideFeedbackAndComplaints = hide;
        }

        public boolean isHideDebugMenu() {
            return hideDebugMenu;
        }

        public void setHideDebugMenu(boolean hide) {
            hideDebugMenu = hide;
        }

        public static class CapsuleConfig {
            private float capsuleCornerRadius;

            public CapsuleConfig() {
            }

            public float getCapsuleCornerRadius() {
                return capsuleCornerRadius;
            }

            public void setCapsuleCornerRadius(float radius) {
                capsuleCornerRadius = radius;
            }
        }
    }
}
