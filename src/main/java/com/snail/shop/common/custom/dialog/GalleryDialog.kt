/*
 * Full-screen dialog that loads a list of default images from the network and shows them in a
 * staggered grid; tapping an image hands it to the registered CallBack and closes the dialog.
 * newInstance stores the type in the arguments, and onCreateDialog inflates the binding before it
 * calls init. init reads the type, sets up the title bar, builds the grid and starts the request,
 * whose result refills mList in place on the main thread. The adapter and the item click handler
 * share that one mList, so it is cleared and refilled rather than replaced, and the click position
 * indexes it directly.
 */
package com.snail.shop.common.custom.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.calritia.snailshop.LayoutManager.WrapContentStaggeredGridLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.adapter.GalleryAdapter
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.bean.SpcBannerBean
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.databinding.DialogGalleryBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GalleryDialog : DialogFragment() {
    private lateinit var mBinding: DialogGalleryBinding
    /**
     * Image list type, defaulting to 1 and replaced from the arguments in init; 1 gives a
     * five-column grid and any other value two columns, and the same value is sent with the
     * request and stamped onto every loaded item.
     */
    private var mType = 1
    private var mCallBack: CallBack? = null
    private var mList = mutableListOf<SpcBannerBean>()
    private var mAdapter: GalleryAdapter? = null
    private var mContext: Context? = null

    companion object {
        fun newInstance(type: Int = 1): GalleryDialog {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val instance = GalleryDialog()
            instance.arguments = bundle
            return instance
        }
    }

    /**
     * Returns this so it can be chained after newInstance; without a callback, a tap only
     * dismisses the dialog.
     */
    fun callBack(callBack: CallBack): GalleryDialog {
        this.mCallBack = callBack
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        // Inflated with no parent so the root can be handed to the Dialog below; it has to come
        // before init, which reads mBinding.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_gallery, null, false)

        init()

        val dialog = Dialog(requireActivity(), R.style.transparentBgDialog)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(mBinding.root)
        dialog.show()

        // After show(), the window is centred, its decor padding is removed and it is sized
        // MATCH_PARENT in both directions, so the dialog covers the screen.
        dialog.window?.let {
            it.setGravity(Gravity.CENTER)
            it.decorView.setPadding(0, 0, 0, 0)
            val attr = it.attributes
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = attr
        }
        return dialog
    }

    private fun init() {
        arguments?.let {
            mType = it.getInt("type", 1)
        }
        mBinding.includeTitle.titleName.setText(R.string.system_library)
        mBinding.includeTitle.titleLeft.setOnClickListener {
            dismiss()
        }
        initRecycler()
        getImageList()
    }

    private fun initRecycler() {
        // The new list is created before the adapter, so the adapter and the click listener hold
        // this same instance that getImageList later fills.
        mList = mutableListOf()
        mAdapter = GalleryAdapter(mList)
        mBinding.rvGallery.layoutManager = WrapContentStaggeredGridLayoutManager(if (mType == 1) 5 else 2, StaggeredGridLayoutManager.VERTICAL)
        mAdapter?.bindToRecyclerView(mBinding.rvGallery)
        mAdapter?.setOnItemClickListener { _, _, position ->
            mCallBack?.selectionPicture(mList[position])
            dismiss()
        }
    }


    private fun getImageList() {
        NetApi.getInstance().moduleTwo().getDefaultImageList(mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscriber<BaseEntity<MutableList<SpcBannerBean>>>() {
                    override fun onNextWithCatchError(baseEntity: BaseEntity<MutableList<SpcBannerBean>>) {
                        super.onNextWithCatchError(baseEntity)
                        // On an error response the current list is left as it is, which is empty
                        // on the first load.
                        if (baseEntity.isError) {
                            return
                        }
                        mList.clear()
                        baseEntity.data?.forEach {
                            // Each item gets the dialog's type, so with type 2 every loaded item
                            // carries type 2.
                            it.type = mType
                            mList.add(it)
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                })
    }

    interface CallBack {
        fun selectionPicture(img: SpcBannerBean)
    }
}
