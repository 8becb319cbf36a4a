/*
 * Forwards straight to the Flutter store-creation screen and closes. Before that, ARouter
 * injection fills mIsFromOut from the launching intent. The remaining members make up a shop form.
 * A type dialog is built from the types that ldType delivers. A lazily built date picker sets the
 * opening time. submit validates the fields in order and calls createShop. An ldCreate result of
 * true either reports RESULT_OK or opens the home screen.
 */
package com.calritia.snailshop.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.view.TimePickerView
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActivityAddShopBinding
import com.calritia.snailshop.presenter.AddShopViewModel
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.EditTextUtils
import com.snail.common.utils.PickerHelper
import com.snail.link.base.AppActivity
import com.snail.shop.bean.ShopTypeEntity
import com.snail.shop.common.custom.dialog.ShopTypeDialog
import com.snail.shop.common.custom.pop.SimpleSelectCallback

class AddShopActivity : AppActivity<AddShopViewModel, ActivityAddShopBinding>() {
    // 1 创建成功后返回结果并关闭，否则跳转首页
    @JvmField
    var mIsFromOut = 0

    /**
     * Null until the dialog reports a choice, and submit stops while it is null.
     */
    private var mSelectType: ShopTypeEntity? = null
    private var mTypeDialog: ShopTypeDialog? = null
    /**
     * Seconds since the epoch. It stays 0 if the picker is never used, and that 0 is what reaches
     * createShop.
     */
    private var mOpenTime: Long = 0
    private var mOpenTimePicker: TimePickerView? = null

    override fun initStatusBar() {
        fullScreen()
    }

    override fun layoutId(): Int {
        return R.layout.activity_add_shop
    }

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(
            AddShopViewModel::class.java
        )
    }

    override fun init(savedInstanceState: Bundle?) {
        // Injection runs first so mIsFromOut holds the "INT" extra before anything reads it.
        ARouter.getInstance().inject(this)
        ActivityJump.toFlutterActivity("register_create_store")
        finish()
    }

    private fun initEvent() {
        mBinding!!.onClick = this
        EditTextUtils.setEditTextInhibitInputSpeChat(
            mBinding!!.edAddShopName
        )
        // The type dialog exists only after ldType emits; until then, tapping the type field does
        // nothing.
        mViewModel.ldType.observe(
            this
        ) { shopTypeEntities -> initTypeDialog(shopTypeEntities) }

        mViewModel.ldCreate.observe(
            this
        ) { aBoolean ->
            if (aBoolean) {
                // A value of 1 returns the result to the caller. Any other value, including the
                // default 0, opens home with FLAG_ACTIVITY_CLEAR_TOP.
                if (mIsFromOut == 1) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ARouter.getInstance().build("/COMMON/AppHomeActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation()
                }
            }
        }
    }


    private fun initTypeDialog(result: List<ShopTypeEntity>) {
        mTypeDialog = ShopTypeDialog.newInstance(result.toMutableList())
            .addCallback(object : SimpleSelectCallback<ShopTypeEntity> {
                override fun select(select: ShopTypeEntity?) {
                    mSelectType = select
                    if (mSelectType != null) {
                        mBinding!!.tvAddShopType.text = mSelectType!!.name ?: ""
                        // Type id 4 shows the free-text field, and submit then requires it to be
                        // filled.
                        if (mSelectType!!.id == 4) {
                            mBinding!!.edAddShopOther.visibility = View.VISIBLE
                        } else {
                            mBinding!!.edAddShopOther.visibility = View.GONE
                        }
                    }
                }
            })
    }

    override fun onClick(v: View) {
        if (v === mBinding!!.titleLeft) {
            finish()
        } else if (v === mBinding!!.tvAddShopType) {
            if (mTypeDialog != null) mTypeDialog!!.show(supportFragmentManager, "")
        } else if (v === mBinding!!.tvAddShopOpenTime) {
            showTimePicker()
        } else if (v === mBinding!!.tvAddShopSubmit) {
            submit()
        }
    }

    private fun showTimePicker() {
        // The picker is built once and reused, so later opens keep the same callback.
        if (mOpenTimePicker == null) {
            mOpenTimePicker = PickerHelper.with(this).getCommonTimeBuild("选择开业时间") { date, v ->
                mOpenTime = date.time / 1000
                mBinding!!.tvAddShopOpenTime.text =
                    DataUtils.stampToDate("yyyy.MM.dd", mOpenTime)
            }.build()
        }
        if (mOpenTimePicker != null) mOpenTimePicker!!.show()
    }

    private fun submit() {
        val inputShopName = mBinding!!.edAddShopName.text.toString()
        if (TextUtils.isEmpty(inputShopName)) {
            showMessage("请输入店铺名字")
            return
        }
        if (EditTextUtils.containsEmoji(inputShopName)) {
            showMessage("不能输入表情")
            return
        }


        // Length counts UTF-16 chars, so eight Chinese characters pass and a nine-character name
        // fails.
        if (inputShopName.length > 8) {
            showMessage("您输入的名字太长")
            return
        }

        if (mSelectType == null) {
            showMessage("请选择店铺分类")
            return
        }
        // Each check shows its message and returns, so only the first failing rule is reported.
        if (mSelectType!!.id == 4 && TextUtils.isEmpty(mBinding!!.edAddShopOther.text)) {
            showMessage("请输入店铺类型")
            return
        }
        // Any type gets this text copied, even when the field is hidden, so it may be empty or
        // hold text typed for an earlier type.
        mSelectType!!.other = mBinding!!.edAddShopOther.text?.toString()

        mViewModel.createShop(
            inputShopName,
            mOpenTime,
            mSelectType!!
        )
    }
}
