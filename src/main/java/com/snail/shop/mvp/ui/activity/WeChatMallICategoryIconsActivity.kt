/*
 * Lets the user reorder categories and change each category's icon, with a paged preview of how
 * the icons lay out. The presenter loads the categories into showCategories, which fills
 * mSortCategories. That list feeds a draggable sort list and resetIcons, which builds up to two
 * ten-icon preview pages. A drag ends in setCategorySort. An icon change goes through chooseImage
 * and then either onActivityResult or onResult plus an upload, and ends in setCategoryIcon. Every
 * callback in that chain finds its row through mCurrentPosition, so that field must hold the
 * tapped row until the presenter answers.
 */
package com.snail.shop.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.CategoryInfo
import com.calritia.snailshop.databinding.ActivityWeChatMallCategoryIconsBinding
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil
import com.calritia.snailshop.view.base.BaseBindingActivity
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.DensityUtil
import com.snail.shop.bean.WeChatMallIconBean
import com.snail.shop.common.util.PictureSelectorUtil
import com.snail.shop.common.util.SnailPermissionInterceptor
import com.snail.shop.mvp.contract.WeChatMallCategoryIconsContract
import com.snail.shop.mvp.presenter.WeChatMallCategoryIconsPresenterImpl
import com.snail.shop.mvp.ui.adapter.WeChatCategoryIconsSortAdapter
import com.snail.shop.mvp.ui.adapter.WeChatMallCategoryIconPageAdapter
import java.io.File
import tv.danmaku.ijk.media.player.pragma.DebugLog

/**
 * 类描述:微信小商店首页图标设置
 */
class WeChatMallICategoryIconsActivity : BaseBindingActivity<ActivityWeChatMallCategoryIconsBinding>(),
    WeChatMallCategoryIconsContract.View, OnResultCallbackListener<LocalMedia> {
    /**
     * Request code used to start the recommended icon screen; onActivityResult only acts on
     * results carrying this code.
     */
    private val reqIcon = 1

    /**
     * Categories in display order, handed to the sort adapter and read by index in the drag,
     * click, result and success handlers.
     */
    private val mSortCategories = mutableListOf<CategoryInfo>()
    /**
     * Preview pages for the ViewPager, each holding at most ten categories; resetIcons rebuilds it
     * from mSortCategories.
     */
    private val mIcons = mutableListOf<MutableList<CategoryInfo>>()

    private lateinit var mIconsAdapter: WeChatMallCategoryIconPageAdapter
    private lateinit var mSortAdapterCategory: WeChatCategoryIconsSortAdapter
    private lateinit var mPresenter: WeChatMallCategoryIconsPresenterImpl

    /**
     * Row whose icon is being edited, set on tap and read later when the picked icon or uploaded
     * image comes back.
     */
    private var mCurrentPosition = 0
    /**
     * Adapter position where the current drag began; onItemDragEnd compares it with the end
     * position to tell the drag direction.
     */
    private var mBeginPos=0


    /**
     * Besides returning the layout, this creates and attaches the presenter that init and every
     * later callback call through.
     */
    override fun getContentViewId(): Int {
        mPresenter = WeChatMallCategoryIconsPresenterImpl()
        mPresenter.attachView(this)
        StatusBarUtil.setColor(this, Color.WHITE, 0)
        return R.layout.activity_we_chat_mall_category_icons
    }

    /**
     * Adapters are built before listeners are bound and before categories are requested, because
     * showCategories and the listeners use both adapters.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
        mPresenter.getCategories()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "首页图标"
        mIconsAdapter = WeChatMallCategoryIconPageAdapter(mIcons)
        mIconsAdapter.isShowText = true
        mBinding.vpIcons.adapter = mIconsAdapter
        mBinding.rvIconsList.layoutManager = LinearLayoutManager(this)
        mSortAdapterCategory = WeChatCategoryIconsSortAdapter(mSortCategories)
        mSortAdapterCategory.bindToRecyclerView(mBinding.rvIconsList)
    }

    /**
     * Index of the highlighted page indicator; -1 means none yet, so the first page selection has
     * no previous bar to reset.
     */
    private var mLastIndex = -1
    private fun initEvent() {
        mBinding.includeTitle.btnBack.setOnClickListener { finish() }
        val itemTouchHelper = ItemTouchHelper(ItemDragAndSwipeCallback(mSortAdapterCategory))
        itemTouchHelper.attachToRecyclerView(mBinding.rvIconsList)
        // Drag is tied to the iv_item_sort view of each row.
        mSortAdapterCategory.enableDragItem(itemTouchHelper, R.id.iv_item_sort, true)
        mSortAdapterCategory.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                DebugLog.d("begin_position=",pos.toString())
                mBeginPos=pos
                viewHolder?.itemView?.setBackgroundResource(R.drawable.shape_drag_bk)
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                DebugLog.d("end_position",pos.toString())
                viewHolder?.itemView?.setBackgroundResource(android.R.color.transparent)
                // The moved category is sent together with its new neighbour. Moved up from 5 to
                // 2, the neighbour is the item now at 3, the one it sits before. Moved down from 2
                // to 5, it is the item at 4, the one it sits after. Dropped where it started, both
                // ids are the same.
                val fromId=mSortCategories[pos].category_id
                val toId=if(mBeginPos>pos){
                    mSortCategories[pos+1].category_id
                }else if(mBeginPos<pos){
                    mSortCategories[pos-1].category_id
                }else{
                    fromId
                }
                // On success the presenter calls onCategorySortSuccess, which rebuilds the preview
                // pages in the new order.
                mPresenter.setCategorySort(fromId,toId)
            }
        })
        // The position is stored before the dialog opens so that whichever source returns an icon,
        // it is applied to this row.
        mSortAdapterCategory.setOnItemChildClickListener { adapter, view, position ->
            mCurrentPosition = position
            when (view.id) {
                R.id.iv_item_avatar -> {
                    chooseImage()
                }
            }
        }
        mBinding.vpIcons.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // getChildAt returns null when no indicator bars were added (ten or fewer
                // categories), and the safe call then skips the highlight.
                mBinding.llIcons.getChildAt(position)?.setBackgroundResource(R.drawable.pager_line_selected)
                if (mLastIndex >= 0) {
                    mBinding.llIcons.getChildAt(mLastIndex)?.setBackgroundResource(R.drawable.pager_line_unselected)
                }
                mLastIndex = position
            }
        })
    }

    /**
     * Offers three icon sources. Choice 0 opens the recommended icon screen for a result. Choices
     * 1 and 2 first request storage or camera permission and launch the album or camera picker
     * only when all requested permissions are granted. Picker results arrive in onResult.
     */
    private fun chooseImage() {
        MaterialDialog.Builder(mContext)
            .items("系统推荐图标", "相册", "相机")
            .itemsColorRes(R.color.color_33)
            .itemsCallback { dialog, itemView, position, text ->
                when (position) {
                    0 -> {
                        startActivityForResult(
                            Intent(this@WeChatMallICategoryIconsActivity, WeChatMallIconsActivity::class.java),
                            reqIcon
                        )
                    }
                    1 -> {
                        XXPermissions.with(this@WeChatMallICategoryIconsActivity)
                            .permission(PictureSelectorUtil.getImagePermission())
                            .interceptor(
                                SnailPermissionInterceptor(
                                    "存储权限",
                                    "用于获取手机相册图片，作为商品图片，素材图片，上传头像等"
                                )
                            )
                            .request { permissions, all ->
                                if (all) {
                                    PictureSelectorUtil.getInstance()
                                        .getImageSelector(
                                            this@WeChatMallICategoryIconsActivity,
                                            withWidthHeight = true,
                                            showDpi = 100,
                                            exceptDpi = 100
                                        )
                                        ?.forResult(this@WeChatMallICategoryIconsActivity)
                                }
                            }
                    }
                    2 -> {
                        XXPermissions.with(this@WeChatMallICategoryIconsActivity)
                            .permission(Permission.CAMERA)
                            .interceptor(SnailPermissionInterceptor("相机权限", "用于拍摄手机相册图片，作为商品图片，素材图片，上传头像等"))
                            .request { permissions, all ->
                                if (all) {
                                    PictureSelectorUtil.getInstance()
                                        .getCameraSelector(
                                            this@WeChatMallICategoryIconsActivity,
                                            withWidthHeight = true,
                                            showDpi = 100,
                                            exceptDpi = 100
                                        )
                                        ?.forResult(this@WeChatMallICategoryIconsActivity)
                                }
                            }
                    }
                }
            }
            .show()

    }

    /**
     * Splits the first twenty categories into pages of ten. For example, 13 categories give pages
     * of 10 and 3, while 25 give two full pages and the rest is not shown. An empty list returns
     * early and leaves the old pages in place.
     */
    private fun resetIcons() {
        if (mSortCategories.isNullOrEmpty()) {
            return
        }
        mIcons.clear()
        for (i in 0 until mSortCategories.size) {
            val icon = mSortCategories[i]
            // A new page starts at indices 0 and 10; reaching index 20 ends the loop.
            if (i % 10 == 0) {
                if (i < 20) {
                    mIcons.add(mutableListOf())
                } else {
                    break
                }
            }
            if (i < 10) {
                mIcons[0].add(icon)
            } else if (i < 20) {
                mIcons[1].add(icon)
            } else {
                break
            }
        }
        mIconsAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so mCurrentPosition stays unused until the next
        // tap.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == reqIcon) {
            if (data != null) {
                val icon = data.getParcelableExtra<WeChatMallIconBean>("icon")
                icon?.let {
                    // A missing code or url is sent as an empty string, together with the id of
                    // the tapped row.
                    mPresenter.setCategoryIcon(it.code ?: "", it.url ?: "", mSortCategories[mCurrentPosition].category_id)
                }
            }
        }
    }

    /**
     * Only the first picked item is used; its file is uploaded, and onImageUploadSuccess then
     * assigns the returned url.
     */
    override fun onResult(result: ArrayList<LocalMedia>?) {
        result?.let {
            if (ArrayUtil.isNullOrEmpty(it)) {
                return
            }
            val localMedia = result!![0]
            val path = PictureSelectorUtil.getPath(localMedia)
            mPresenter.uploadImage(File(path))
        }
    }

    override fun onCancel() {

    }

    /**
     * Replaces the list contents, refreshes the sort list and rebuilds the pages. With more than
     * ten categories it also adds two indicator bars, the first one marked selected to match page
     * 0.
     */
    override fun showCategories(list: List<CategoryInfo>) {
        mSortCategories.clear()
        mSortCategories.addAll(list)
        mSortAdapterCategory.notifyDataSetChanged()
        resetIcons()
        if (mSortCategories.size > 10) {
            // Each indicator bar is 30dp wide and 5dp tall, converted to pixels.
            val width = DensityUtil.dp2px(this, 30f)
            val height = DensityUtil.dp2px(this, 5F)
            val line = View(this)
            line.layoutParams = ViewGroup.LayoutParams(width, height)
            line.setBackgroundResource(R.drawable.pager_line_selected)
            mBinding.llIcons.addView(line)
            val line1 = View(this)
            line1.layoutParams = ViewGroup.LayoutParams(width, height)
            line1.setBackgroundResource(R.drawable.pager_line_unselected)
            mBinding.llIcons.addView(line1)
        }
    }

    /**
     * Writes the new url into the edited row's skin_logo, redraws only that row, then rebuilds the
     * preview pages so they show it.
     */
    override fun onCategoryIconSetSuccess(url: String) {
        mSortCategories[mCurrentPosition].skin_logo = url
        mSortAdapterCategory.notifyItemChanged(mCurrentPosition)
        mIconsAdapter.notifyDataSetChanged()
        resetIcons()
    }

    /**
     * The server accepted the new order, so the pages are rebuilt from the current list.
     */
    override fun onCategorySortSuccess() {
        resetIcons()
    }

    override fun onImageUploadSuccess(url: String) {
        // An uploaded image has no icon code, so an empty code is sent with its url; success comes
        // back through onCategoryIconSetSuccess.
        mPresenter.setCategoryIcon("", url, mSortCategories[mCurrentPosition].category_id)
    }


}
