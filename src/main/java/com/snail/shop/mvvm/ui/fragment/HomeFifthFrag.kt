/*
 * Home tab host that embeds the HomeDiscoverFlutterFrag Flutter page in fl_flutter_root. It relays
 * drawer state and activity results to that page. The child is found or created on lazy init.
 * Opening the drawer marks the page invisible and closing it marks the page visible, which is the
 * reverse of HomeDrawerFrag.
 */
package com.snail.shop.mvvm.ui.fragment

import android.content.Intent
import android.os.Bundle
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.FragFlutterBinding
import com.snail.link.base.NullViewModel
import com.snail.shop.common.base.AppHomeFragment
import com.snail.shop.common.base.BaseFlutterBoostFragment

class HomeFifthFrag : AppHomeFragment<NullViewModel, FragFlutterBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): HomeFifthFrag {
            val bundle = Bundle()

            val frag = HomeFifthFrag()
            frag.arguments = bundle

            return frag
        }
    }

    /**
     * Stays null until onLazyInitView runs; the safe calls below skip forwarding while it is null.
     */
    private var mFrag: BaseFlutterBoostFragment? = null
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Looking up an attached child first means repeated initialization reuses the page instead
        // of stacking another one.
        mFrag = findFragment(HomeDiscoverFlutterFrag::class.java)
        if (mFrag == null) {
            mFrag = HomeDiscoverFlutterFrag.newInstance()
            loadRootFragment(R.id.fl_flutter_root, mFrag!!)
        }
    }

    override fun homeShowDrawer() {
        super.homeShowDrawer()
        mFrag?.onSupportInvisible()
    }

    override fun homeHideDrawer() {
        super.homeHideDrawer()
        mFrag?.onSupportVisible()
    }

    override fun onActivityResultProxy(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultProxy(requestCode, resultCode, data)
        // The base handling runs first, then the result reaches the Flutter page so it can react
        // to activities it started.
        mFrag?.onActivityResultProxy(requestCode, resultCode, data)
    }

    /**
     * Intentionally empty because this host needs no view model.
     */
    override fun createViewModel() {
    }

    override fun layoutId(): Int {
        return R.layout.frag_flutter
    }
}
