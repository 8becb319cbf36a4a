/*
 * Plain host fragment that loads a HomeMaterialFlutterFrag into fl_flutter_root on lazy init. It
 * does not handle drawer events or forward activity results.
 */
package com.snail.shop.mvvm.ui.fragment

import android.os.Bundle
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.FragFlutterBinding
import com.snail.link.base.AppFragment
import com.snail.link.base.NullViewModel

class HomeMaterialFrag : AppFragment<NullViewModel, FragFlutterBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): HomeMaterialFrag {
            val bundle = Bundle()

            val frag = HomeMaterialFrag()
            frag.arguments = bundle

            return frag
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // No existing child is looked up and no reference is kept, so each run loads a newly built
        // Flutter page.
        loadRootFragment(R.id.fl_flutter_root, HomeMaterialFlutterFrag.newInstance())
    }


    /**
     * Empty because no view model is required.
     */
    override fun createViewModel() {
    }

    override fun layoutId(): Int {
        return R.layout.frag_flutter
    }

}
