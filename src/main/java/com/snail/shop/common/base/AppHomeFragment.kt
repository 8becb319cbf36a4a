/*
 * Extends AppFragment with empty open hooks for drawer showing, drawer hiding and forwarded
 * activity results, so subclasses override only the ones they handle.
 */
package com.snail.shop.common.base

import android.content.Intent

import androidx.databinding.ViewDataBinding

import com.snail.common.base.BaseViewModel
import com.snail.link.base.AppFragment

abstract class AppHomeFragment<VM : BaseViewModel, VDB : ViewDataBinding> : AppFragment<VM, VDB>() {

    open fun homeShowDrawer() {
    }

    open fun homeHideDrawer() {
    }

    /**
     * This is a separately named method, not an onActivityResult override, so results arrive only
     * through explicit calls.
     */
    open fun onActivityResultProxy(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
