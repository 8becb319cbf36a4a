/*
 * Shows the SMS setting rows for one code and sends each user change to the view model. init runs
 * the router injection first, because the title and the request both use mCode and mTitle. Clicks
 * and switches record mSelectedIndex before calling the view model. The result LiveData then use
 * that index to update the matching row or roll it back. mList is the same list the adapter holds,
 * so it is refilled in place and the adapter is notified.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActSmsSettingDetailBinding
import com.snail.common.utils.NumberUtil
import com.snail.link.base.AppActivity
import com.snail.shop.bean.MessageSettingEntity
import com.snail.shop.mvvm.ui.adapter.MessageSettingAdapter
import com.snail.shop.mvvm.viewmodel.SMSSettingDetailViewModel

/**
 * @Describe 短信详细设置界面
 */
class SMSSettingDetailActivity :
    AppActivity<SMSSettingDetailViewModel, ActSmsSettingDetailBinding>() {
    private val mList: MutableList<MessageSettingEntity> = mutableListOf()

    private lateinit var mAdapter: MessageSettingAdapter
    /**
     * -1 means no row has been picked yet. The result observers ignore updates while it is -1 or
     * past the end of mList, for example after ldSetting refilled the list with fewer rows.
     */
    private var mSelectedIndex: Int = -1

    // Filled from the intent extra "ID"
    @JvmField
    var mCode: String = ""
    // Filled from the intent extra "STRING"
    @JvmField
    var mTitle: String = ""

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(SMSSettingDetailViewModel::class.java)
    }

    override fun layoutId(): Int {
        return R.layout.act_sms_setting_detail
    }

    override fun init(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        initView()
        initRecycler()
        // initRecycler must come first, because initEvent sets listeners on the lateinit mAdapter,
        // which would throw if it were still unset.
        initEvent()
        initData()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = mTitle
    }

    private fun initRecycler() {
        mAdapter = MessageSettingAdapter(mList)
        mBinding.rvSmsSetting.layoutManager = LinearLayoutManager(this)
        mBinding.rvSmsSetting.adapter = mAdapter
    }

    private fun initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener {
            finish()
        }
        // A type 1 row whose detailItem has type 2 opens the day dialog, and a type 4 row toggles
        // its staff entry. Clicks on any other row only update mSelectedIndex.
        mAdapter.setOnItemClickListener { _, _, position ->
            mSelectedIndex = position
            val item = mList[position]
            if (item.type == 1) {
                if (item.detailItem != null && item.detailItem!!.type == 2) {
                    showModifyDayDialog(item)
                    return@setOnItemClickListener
                }
            }
            if (item.type == 4) {
                setSelectStaff(item)
                return@setOnItemClickListener
            }
        }
        mAdapter.switchCallback = object : MessageSettingAdapter.SwitchCallback {
            override fun switch(
                position: Int,
                item: MessageSettingEntity,
                isOpen: Boolean
            ) {
                mSelectedIndex = position
                // The flag is set before the server answers; ldSwitch flips it back if the answer
                // is false.
                mList[mSelectedIndex].isChecked = isOpen
                mViewModel.messageSwitch(
                    item.detailItem?.key ?: "",
                    if (isOpen) 1 else 0
                )
            }
        }
        mViewModel.ldSetting.observe(this, Observer {
            // clear plus addAll keeps the list instance shared with the adapter, so
            // notifyDataSetChanged draws the new rows.
            mList.clear()
            mList.addAll(it)
            mAdapter.notifyDataSetChanged()
        })

        mViewModel.ldSettingTip.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                mBinding.tvSmsSettingTip.text = it
                mBinding.tvSmsSettingTip.visibility = View.VISIBLE
            } else {
                mBinding.tvSmsSettingTip.visibility = View.GONE
            }
        })

        mViewModel.ldSwitch.observe(this, Observer {
            if (mSelectedIndex != -1 && mSelectedIndex < mList.size) {
                if (!it) {
                    // On a false result the earlier change is undone: a row set to true goes back
                    // to false, and only that row is redrawn.
                    mList[mSelectedIndex].isChecked = !mList[mSelectedIndex].isChecked
                    mAdapter.notifyItemChanged(mSelectedIndex)
                }
            }
        })

        mViewModel.ldSetDays.observe(this, Observer {
            // A value of -1 is skipped and leaves content as it was. Any other number is stored as
            // text, so 7 becomes "7".
            if (mSelectedIndex != -1 && mSelectedIndex < mList.size && it != -1) {
                mList[mSelectedIndex].content = it.toString()
                mAdapter.notifyItemChanged(mSelectedIndex)
            }
        })

        mViewModel.ldSetStaff.observe(this, Observer {
            if (mSelectedIndex != -1 && mSelectedIndex < mList.size) {
                // On failure, both flags that setSelectStaff flipped are reversed. The row is
                // redrawn either way.
                if (!it) {
                    mList[mSelectedIndex].staff?.let { staff ->
                        staff.isIs_open = !staff.isIs_open
                    }
                    mList[mSelectedIndex].isChecked = !mList[mSelectedIndex].isChecked
                }
                mAdapter.notifyItemChanged(mSelectedIndex)
            }
        })
    }

    private fun initData() {
        mViewModel.getMessageSettingDetail(mCode)
    }

    private fun showModifyDayDialog(item: MessageSettingEntity) {
        // The input starts with the row's current content, and the typed text is converted with
        // NumberUtil.convertToInt before it is sent.
        MaterialDialog.Builder(this)
            .title(item.title.toString())
            .inputType(InputType.TYPE_CLASS_NUMBER)
            .input(item.content.toString(), "") { dialog, input ->
                mViewModel.messageSetDays(
                    item.detailItem?.key ?: "",
                    NumberUtil.convertToInt(input.toString())
                )
            }.show()
    }

    private fun setSelectStaff(item: MessageSettingEntity) {
        // The toggle is applied locally before the request, and ldSetStaff undoes it if the
        // request fails.
        item.staff?.let { staff ->
            staff.isIs_open = !staff.isIs_open
        }
        item.isChecked = !item.isChecked

        // Gathers the user_id of every entry in detailItem.staffs whose flag is on, so the request
        // carries the whole selected set rather than just the one change.
        val checkList = mutableListOf<Int>()
        item.detailItem?.staffs?.forEach {
            if (it.isIs_open) {
                checkList.add(it.user_id)
            }
        }
        mViewModel.messageSetStaff(
            item.detailItem?.key ?: "",
            checkList
        )
    }
}
