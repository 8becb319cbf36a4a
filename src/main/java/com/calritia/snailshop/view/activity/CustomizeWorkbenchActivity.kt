/*
 * Lets the user choose and order the features shown on the home workbench, using a five-column
 * grid of chosen icons (mOnIcons) and a category-grouped list of unused ones (mOffIcons).
 * getFeatures feeds ldFeature, and showFeatures fills both lists from its result. In edit mode,
 * tapping an icon moves it between the two lists, and the chosen grid can be reordered by
 * dragging. Saving sends mOnIcons to setHomeFeatureCommon. A true ldCommon result leaves edit mode
 * and sets isModified, which editFinish reports to the caller as RESULT_OK with a "success" extra.
 */
package com.calritia.snailshop.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActivityCustomizeWorkbenchBinding
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.ArrayUtils
import com.calritia.snailshop.view.adapter.CustomizeWorkbenchAdapter
import com.calritia.snailshop.view.adapter.CustomizeWorkbenchGroupAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.snail.link.base.AppActivity
import com.snail.shop.bean.ApplicationEntity
import com.snail.shop.bean.WorkbenchEntity
import com.snail.shop.mvvm.viewmodel.CustomizeWorkbenchViewModel

class CustomizeWorkbenchActivity :
    AppActivity<CustomizeWorkbenchViewModel, ActivityCustomizeWorkbenchBinding>(),
    View.OnClickListener {

    override fun layoutId(): Int = R.layout.activity_customize_workbench
    override fun statusBarColor(): Int = R.color.white

    companion object {
        /**
         * Started through the fragment so that the fragment's onActivityResult receives the
         * "success" extra that editFinish sets after a saved change.
         */
        fun startForResult(fragment: Fragment, code: Int) =
            Intent().also { it.setClass(fragment.requireContext(), CustomizeWorkbenchActivity::class.java) }
                .let { fragment.startActivityForResult(it, code) }

    }

    /**
     * Set only by a successful save and never cleared, so once true every later exit returns
     * RESULT_OK.
     */
    private var isModified = false

    /**
     * Non-null only while edit mode has drag enabled, so closeDrag can detach the helper it
     * created.
     */
    private var mDragTouchHelper: ItemTouchHelper? = null

    private lateinit var mOnAdapter: CustomizeWorkbenchAdapter
    private lateinit var mOffAdapter: CustomizeWorkbenchGroupAdapter


    /**
     * Each adapter is built around these exact list instances, so the code changes them in place
     * (clear, add, remove) and then calls notifyDataSetChanged instead of reassigning them.
     */
    private var mOnIcons: MutableList<ApplicationEntity> = ArrayList()
    private var mOffIcons: MutableList<WorkbenchEntity.ListEntity> = ArrayList()


    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(CustomizeWorkbenchViewModel::class.java)
    }

    /**
     * initRecycler must run first because initEvent sets listeners on the lateinit adapters it
     * creates.
     */
    override fun init(savedInstanceState: Bundle?) {
        initRecycler()
        initEvent()
        initData()
    }

    private fun initRecycler() {
        mOnIcons.clear()
        mOnAdapter = CustomizeWorkbenchAdapter(mOnIcons)
        mBinding.rvChOn.isNestedScrollingEnabled = false
        mBinding.rvChOn.layoutManager = GridLayoutManager(this, 5)
        mOnAdapter.bindToRecyclerView(mBinding.rvChOn)

        mOffIcons.clear()
        mOffAdapter = CustomizeWorkbenchGroupAdapter(mOffIcons)
        mBinding.rvChOff.isNestedScrollingEnabled = false
        mBinding.rvChOff.layoutManager = LinearLayoutManager(this)
        mOffAdapter.bindToRecyclerView(mBinding.rvChOff)
    }


    private fun initEvent() {
        mBinding.setOnClick(this)
        mOnAdapter.setOnItemClickListener { _, _, i ->
            val entity = mOnIcons[i]
            if (mOnAdapter.isEditMode) {
                // Finds the unused-list group whose name equals the app's category_name, and the
                // first match wins; if none matches, a group is created for that category.
                var groupEntity: WorkbenchEntity.ListEntity? = null
                for (listEntity in mOffIcons) {
                    if (entity.category_name == listEntity.name) {
                        groupEntity = listEntity
                        break
                    }
                }
                if (groupEntity == null) {
                    groupEntity = WorkbenchEntity.ListEntity()
                    groupEntity.name = entity.category_name
                    groupEntity.category_sort = entity.category_sort
                    // insert the new group after the last group with a greater category_sort
                    var addIndex = 0
                    // addIndex ends one past the last group whose category_sort is greater, or 0
                    // if none is. For example, sorts [5,3,1] with a new 2 match indices 0 and 1,
                    // giving addIndex 2 and the order [5,3,2,1]. Both sorts must be non-null or
                    // the !! throws.
                    for (i1 in mOffIcons.indices) {
                        if (mOffIcons[i1].category_sort!! > groupEntity.category_sort!!) {
                            addIndex = i1 + 1
                        }
                    }
                    mOffIcons.add(addIndex, groupEntity)
                }
                if (groupEntity!!.apps == null) {
                    groupEntity.apps = ArrayList()
                }
                // The moved icon is flagged unused and appended to the end of its group.
                entity.isUsed = false
                mOnIcons.remove(entity)
                groupEntity.apps?.add(entity)
                mOnAdapter.notifyDataSetChanged()
                mOffAdapter.notifyDataSetChanged()
            } else {
                jumpToActivity(entity)
            }
        }
        // Edit mode moves the icon to the end of the chosen grid, and a group left with no apps is
        // dropped from the list.
        mOffAdapter.setOnIconClickListener { parentPosition: Int, childPosition: Int ->
            val entity = mOffIcons[parentPosition]
            val applicationEntity = entity.apps!![childPosition]
            if (mOffAdapter.isEditMode) {
                applicationEntity.isUsed = true
                entity.apps?.remove(applicationEntity)
                mOnIcons.add(applicationEntity)
                if (ArrayUtils.nullOrEmpty(entity.apps)) mOffIcons.remove(entity)
                mOnAdapter.notifyDataSetChanged()
                mOffAdapter.notifyDataSetChanged()
            } else {
                jumpToActivity(applicationEntity)
            }
        }
        mViewModel.ldFeature.observe(this, Observer { showFeatures(it!!) })
        // The save button is re-enabled on either result. Only true leaves edit mode, while false
        // keeps the edits and the "保存" label so the user can save again.
        mViewModel.ldCommon.observe(this, Observer {
            mBinding.tvChTitleRight.isEnabled = true
            if (it!!) {
                showMessage("保存成功")
                isModified = true
                mBinding.tvChTitleRight.text = "编辑"
                mOnAdapter.isEditMode = false
                mOffAdapter.isEditMode = false
                closeDrag()
            }
        })
    }

    private fun initData() {
        mViewModel.getFeatures()
    }


    /**
     * Replaces both lists wholesale and flags every collection icon as used. The grouped entries
     * from bean.list are added as received.
     */
    private fun showFeatures(bean: WorkbenchEntity) {
        mOnIcons.clear()
        if (bean.collection != null) {
            mOnIcons.addAll(bean.collection!!)
            for (icon in mOnIcons) {
                icon.isUsed = true
            }
        }
        mOnAdapter.notifyDataSetChanged()
        mOffIcons.clear()
        if (!ArrayUtils.nullOrEmpty(bean.list))
            mOffIcons.addAll(bean.list!!)
        mOffAdapter.notifyDataSetChanged()
    }

    private fun jumpToActivity(item: ApplicationEntity) {
        // The sign-in page is refused here with a message. Any other item opens through
        // ActivityJump with its url under the "url" key.
        if ("sign_in_notice" == item.page_name) {
            showMessage("请返回首页签到")
            return
        }
        val bundle = Bundle()
        bundle.putString("url", item.url)
        ActivityJump.jumpFeature(this, item.page_name, item.name, bundle)
    }

    override fun onClick(v: View) {
        if (v === mBinding.llChTitleLeft) {
            editFinish()
        } else if (v === mBinding.tvChTitleRight) {
            // The button label doubles as the mode state, so "编辑" means view mode and a tap enters
            // editing; any other label means save.
            if ("编辑" == mBinding.tvChTitleRight.text.toString()) {
                mBinding.tvChTitleRight.text = "保存"
                mOnAdapter.isEditMode = true
                mOffAdapter.isEditMode = true
                openDrag()
            } else {
                submitModify()
            }
        }
    }

    /**
     * Back is consumed and routed through editFinish so the result extra is set before finishing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            editFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun editFinish() {
        if (isModified) {
            val intent = Intent()
            intent.putExtra("success", true)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }


    /**
     * A fresh ItemTouchHelper is built each time editing starts, and only the chosen grid gets
     * drag; cl_item_home is the view id passed to enableDragItem.
     */
    private fun openDrag() {
        val mItemDragAndSwipeCallback = ItemDragAndSwipeCallback(mOnAdapter)
        val mItemTouchHelper = ItemTouchHelper(
            mItemDragAndSwipeCallback
        )
        mItemTouchHelper.attachToRecyclerView(mBinding.rvChOn)
        mDragTouchHelper = mItemTouchHelper
        mOnAdapter.enableDragItem(mItemTouchHelper, R.id.cl_item_home, true)
    }

    private fun closeDrag() {
        mOnAdapter.disableDragItem()
        // Attaching to null detaches the helper from rvChOn so drag gestures stop after saving.
        mDragTouchHelper?.attachToRecyclerView(null)
        mDragTouchHelper = null
    }

    private fun submitModify() {
        // An empty grid is rejected before any request is made.
        if (mOnIcons.size == 0) {
            showMessage("首页至少保留一个功能")
            return
        }
        // Disabled until the ldCommon observer re-enables it, which blocks repeat taps while the
        // save is pending. The list is sent in its current order, including any drag reordering.
        mBinding.tvChTitleRight.isEnabled = false
        mViewModel.setHomeFeatureCommon(mOnIcons)
    }

}
