/*
 * Defines the view callbacks for adding a buy-and-get activity: showing the detail text and
 * choosing a platform by type and name.
 */
package com.calritia.snailshop.contract;

import com.calritia.snailshop.view.base.BaseView;

public class BuyAndGetAddContract {

    public interface BuyAndGetAddView extends BaseView {

        void showDetailsContent(String content);

        void onPlatformChosen(int type, String name);
    }
}
