/*
 * Host fragment that embeds the HomeMineFlutterFrag Flutter page in fl_flutter_root and passes
 * drawer visibility on to it. It creates the child once, on lazy init. After that, showing the
 * drawer marks the page visible and hiding the drawer marks it invisible.
 */
package com.snail.shop.mvvm.ui.fragment

import android.os.Bundle
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.FragFlutterBinding
import com.snail.link.base.NullViewModel
import com.snail.shop.common.base.AppHomeFragment
import com.snail.shop.common.base.BaseFlutterBoostFragment

class HomeDrawerFrag : AppHomeFragment<NullViewModel, FragFlutterBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): HomeDrawerFrag {
            val bundle = Bundle()
            val frag = HomeDrawerFrag()
            frag.arguments = bundle
            return frag
        }
    }

    /**
     * Set in onLazyInitView and null before it, so the drawer callbacks do nothing until then.
     */
    private var mFrag: BaseFlutterBoostFragment? = null
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Reusing an already attached child keeps a second Flutter page from being loaded into the
        // same container.
        mFrag = findFragment(HomeMineFlutterFrag::class.java)
        if (mFrag == null) {
            mFrag = HomeMineFlutterFrag.newInstance()
            loadRootFragment(R.id.fl_flutter_root, mFrag!!)
        }
    }

    override fun homeShowDrawer() {
        super.homeShowDrawer()
        mFrag?.onSupportVisible()
    }

    override fun homeHideDrawer() {
        super.homeHideDrawer()
        mFrag?.onSupportInvisible()
    }

    /**
     * Left empty because this host creates no view model.
     */
    override fun createViewModel() {
    }

    override fun layoutId(): Int {
        return R.layout.frag_flutter
    }

}
