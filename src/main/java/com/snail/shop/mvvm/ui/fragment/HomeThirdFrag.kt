/*
 * Home tab page that hosts a Flutter screen: on lazy init it places a single
 * HomeCashierDeskFlutterFrag in the fl_flutter_root container of frag_flutter, and it forwards
 * activity results to that child. mFrag stays null until onLazyInitView has run.
 */
package com.snail.shop.mvvm.ui.fragment

import android.content.Intent
import android.os.Bundle
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.FragFlutterBinding
import com.snail.link.base.NullViewModel
import com.snail.shop.common.base.AppHomeFragment
import com.snail.shop.common.base.BaseFlutterBoostFragment
import me.yokeyword.fragmentation.ISupportFragment

class HomeThirdFrag : AppHomeFragment<NullViewModel, FragFlutterBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): HomeThirdFrag {
            val args = Bundle()
            val fragment = HomeThirdFrag()
            fragment.arguments = args
            return fragment
        }
    }

    private var mFrag: BaseFlutterBoostFragment? = null

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)


        // A child already attached under this fragment is reused, so the container does not
        // receive a second Flutter page.
        mFrag = findFragment(HomeCashierDeskFlutterFrag::class.java) as BaseFlutterBoostFragment?

        if (mFrag == null) {//新建页面

            mFrag = HomeCashierDeskFlutterFrag.newInstance()

            loadRootFragment(R.id.fl_flutter_root, mFrag as ISupportFragment)
        }


    }

    override fun onActivityResultProxy(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultProxy(requestCode, resultCode, data)
        // The safe call drops results that arrive before lazy init has set mFrag.
        mFrag?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Left empty because the page is typed with NullViewModel.
     */
    override fun createViewModel() {
    }

    override fun layoutId(): Int {
        return R.layout.frag_flutter
    }
}
