/*
 * Hosts the store marketing Flutter page as a child inside the home tab layout and passes tab
 * events down to it. The child is created on first lazy display, is hidden and shown as the home
 * drawer opens and closes, and receives forwarded activity results.
 */
package com.snail.shop.mvvm.ui.fragment

import android.content.Intent
import android.os.Bundle
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.FragFlutterBinding
import com.snail.link.base.NullViewModel
import com.snail.shop.common.base.AppHomeFragment
import com.snail.shop.common.base.BaseFlutterBoostFragment
import kotlin.jvm.JvmStatic

class HomeSecondFrag : AppHomeFragment<NullViewModel, FragFlutterBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): HomeSecondFrag {
            val args = Bundle()
            val fragment = HomeSecondFrag()
            fragment.arguments = args
            return fragment
        }
    }

    private var mFrag: BaseFlutterBoostFragment? = null

    override fun createViewModel() {
    }

    protected override fun layoutId(): Int {
        return R.layout.frag_flutter
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Reuses a child the fragment manager has already restored, so a recreated tab does not
        // stack a second Flutter page into fl_flutter_root.
        mFrag = findFragment(HomeStoreMarketingFlutterFrag::class.java) as? BaseFlutterBoostFragment
        if (mFrag == null) {
            mFrag = HomeStoreMarketingFlutterFrag.newInstance().also {
                loadRootFragment(R.id.fl_flutter_root, it)
            }
        }
    }

    /**
     * An open drawer covers the page, so the child is told it is not visible; homeHideDrawer
     * reverses this.
     */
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
        mFrag?.onActivityResultProxy(requestCode, resultCode, data)
    }

}
