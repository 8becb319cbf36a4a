/*
 * Defines the view callbacks of the app settings screen. Each callback pushes a single piece of
 * state, from a preformatted cache size string to the full list of setting rows.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.bean.AppSettingBean;
import com.calritia.snailshop.bean.ShopVasInfo;
import com.calritia.snailshop.bean.UserShopEntity;
import com.calritia.snailshop.view.base.BaseView;

import java.util.List;

public class AppSettingContract {
    public interface AppSettingView extends BaseView {
        void showCacheSize(String cacheSize);

        void showWxPublicStatus(ShopVasInfo shopVasInfo);

        void showNeedUpgradeTips(boolean show); //检测是否需要更新版本。

        void showShopVersion(UserShopEntity userShopEntity);

        void showSettingItems(List<AppSettingBean> settingItems);
    }
}
