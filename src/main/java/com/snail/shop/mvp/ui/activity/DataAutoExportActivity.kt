/*
 * Lets the user switch automatic data export on or off and choose the receiving email, then saves
 * both through DataAutoExportPresenterImpl. The presenter is created and attached in
 * getContentViewId, and init asks it for the stored email. The reply comes back through showEmail,
 * which sets the toggle and the shared isOpen flag. The toggle and the email dialog only change
 * local state until save sends isOpen and the trimmed email, and setSuccess closes the screen.
 */
package com.snail.shop.mvp.ui.activity

import android.os.Bundle
import android.text.TextUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActivityDataAutoExportBinding
import com.calritia.snailshop.view.base.BaseBindingActivity
import com.snail.shop.mvp.contract.DataAutoExportContract
import com.snail.shop.mvp.presenter.DataAutoExportPresenterImpl

class DataAutoExportActivity : BaseBindingActivity<ActivityDataAutoExportBinding>() ,DataAutoExportContract.View{

    private lateinit var mPresenter: DataAutoExportPresenterImpl

    override fun getContentViewId(): Int {

        mPresenter = DataAutoExportPresenterImpl()
        mPresenter.attachView(this)

        return R.layout.activity_data_auto_export
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
        mPresenter.getAutoExportEmail()

    }

    private fun initView() {

        mBinding.includeTitle.run {
            titleName.text = "自动导出"
        }

        // Only the local flag changes here; nothing reaches the presenter until save is tapped.
        mBinding.tbDataAutoExport.setOnToggleChanged {
            isOpen = it
        }

    }

    private fun initEvent(){

        mBinding.includeTitle.run {

            titleLeft.setOnClickListener { finish() }
        }

        mBinding.tvDataAutoExportEmail.setOnClickListener {

            // The dialog is prefilled with the current address; an empty entry is ignored, so the
            // old address stays.
            MaterialDialog.Builder(this)
                    .title("接收邮箱")
                    .input("请输入接收邮箱", mBinding.tvDataAutoExportEmail.text.toString()) { _, input ->
                        if (!TextUtils.isEmpty(input)){
                            mBinding.tvDataAutoExportEmail.text = input.toString().trim()
                        }
                    }
                    .show()
        }

        mBinding.tvDataAutoExportSave.setOnClickListener {

            mPresenter.setAutoExport(isOpen, mBinding.tvDataAutoExportEmail.text.toString().trim())

        }


    }

    private var isOpen = false

    override fun showEmail(email: String) {
        // The enabled state is inferred from the stored email: an empty string turns the toggle
        // off, any address turns it on.
        isOpen = !TextUtils.isEmpty(email)

        if (isOpen){
            mBinding.tbDataAutoExport.setToggleOn()
        }else{
            mBinding.tbDataAutoExport.setToggleOff()
        }
        mBinding.tvDataAutoExportEmail.text = email

    }

    override fun setSuccess() {
        finish()
    }
}
