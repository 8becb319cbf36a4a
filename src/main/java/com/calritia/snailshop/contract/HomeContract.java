/*
 * Defines a home view with one callback that receives an array of Drawables.
 */
package com.calritia.snailshop.contract;

import android.graphics.drawable.Drawable;

import com.calritia.snailshop.view.base.BaseView;

public class HomeContract {

    public interface View extends BaseView {
        void checkDrawable(Drawable[] drawables);

    }


}
