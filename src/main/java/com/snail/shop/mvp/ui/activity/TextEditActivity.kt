/*
 * Generic single-field text editor that another screen opens with a "title", an optional "content"
 * to prefill and a "max_length". Pressing the "complete" button returns the trimmed text under
 * "content" with RESULT_OK. Back finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.snail.shop.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.content.ContextCompat
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActivityTextEditBinding
import com.calritia.snailshop.view.base.BaseBindingActivity
import com.calritia.snailshop.view.base.BaseView
import com.snail.shop.mvp.contract.TextEditContract
import com.snail.shop.mvp.presenter.TextEditPresenterImpl

/**
 * 文本编辑
 */
class TextEditActivity : BaseBindingActivity<ActivityTextEditBinding>(), TextEditContract.View {
    private lateinit var mPresenter: TextEditPresenterImpl

    override fun getContentViewId(): Int {
        mPresenter = TextEditPresenterImpl()
        mPresenter.attachView(this)
        return R.layout.activity_text_edit
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
        // With no extras the title and field stay empty and no length limit is applied.
        intent.extras?.also {
            mBinding.includeTitle.titleName.text = it.getString("title", "")
            // Defaults to 50 characters. A value of 0 or less skips the filter, leaving input
            // unlimited.
            val maxLength = it.getInt("max_length", 50)
            mBinding.edContent.setText(it.getString("content", ""))
            // Places the cursor after the prefilled text.
            mBinding.edContent.setSelection(mBinding.edContent.text.length)
            if (maxLength > 0) mBinding.edContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
    }

    private fun initView() {
        mBinding.includeTitle.titleRightSecond.setText(R.string.complete)
        mBinding.includeTitle.titleRightSecond.setTextColor(ContextCompat.getColor(this, R.color.color_theme))
        // The secondary title button acts as the "complete" action.
        mBinding.includeTitle.titleRightSecond.visibility = View.VISIBLE
    }

    private fun initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener { finish() }
        mBinding.includeTitle.titleRightSecond.setOnClickListener {
            val intent = Intent()
            // Leading and trailing whitespace is trimmed, so input of only spaces comes back as an
            // empty string.
            intent.putExtra("content", mBinding.edContent.text.toString().trim())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
