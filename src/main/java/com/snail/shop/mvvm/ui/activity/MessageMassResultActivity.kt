/*
 * Shows the result after a bulk SMS is submitted: the expected delivery time and the number of
 * billed messages, each coloured blue through HTML markup. init first injects mTime and mCount
 * from the intent, then builds these texts from them. The title's right button closes the screen.
 * The continue button also closes it, after opening a new MessageMassActivity. The recharge button
 * opens the recharge record screen and leaves this one open.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.R
import com.calritia.snailshop.activity.MessageMassActivity
import com.calritia.snailshop.databinding.ActMessageMassResultBinding
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.StringUtils
import com.snail.link.base.AppActivity
import com.snail.shop.mvvm.viewmodel.MessageMassResultViewModel

class MessageMassResultActivity : AppActivity<MessageMassResultViewModel,ActMessageMassResultBinding>(){

    // Filled from the intent extras by MessageMassResultActivity$$ARouter$$Autowired
    @JvmField
    var mTime=""
    @JvmField
    var mCount=0

    override fun createViewModel() {
        mViewModel= ViewModelProvider(this).get(MessageMassResultViewModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Must run before mTime and mCount are read below; without it the texts use the empty time
        // and zero count.
        ARouter.getInstance().inject(this)
        mBinding.includeTitle.titleName.text = "提交成功"
        mBinding.includeTitle.titleLeft.visibility=View.GONE
        mBinding.includeTitle.titleRight.text="完成"
        mBinding.includeTitle.titleRight.setOnClickListener {
            finish()
        }
        mBinding.tvMmrStatus.text="短信提交成功"

        // Only the hour and minute of mTime are shown, using the "HH:mm" pattern; the coloured
        // markup is then parsed as HTML.
        mBinding.tvMmrTime.text=HtmlCompat.fromHtml(
            String.format(
                "预计送达时间：%s",
                StringUtils.changeColor(
                    DataUtils.stampToDate(
                        "HH:mm",
                        mTime
                    ),
                    "#1377FF"
                )
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        mBinding.tvMmrCount.text=HtmlCompat.fromHtml(
            String.format(
                "预计扣费条数：%s",
                StringUtils.changeColor(mCount.toString(), "#1377FF")
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // Hands this activity to the layout binding as its click handler, so the two buttons reach
        // onClick.
        mBinding.setOnClick(this)
    }

    override fun layoutId()=R.layout.act_message_mass_result

    override fun onClick(v: View?) {
        // Matches the clicked view against the bound buttons; clicks on any other view do nothing.
        when (v) {
            mBinding.btnMmrRecharge -> {
                //短信充值记录
                ActivityJump.toActivity(this@MessageMassResultActivity, SMSRechargeRecordActivity::class.java)
            }
            mBinding.btnMmrContinue -> {
                ActivityJump.toActivity(this@MessageMassResultActivity, MessageMassActivity::class.java)
                // Finishing after starting the new form means back from it does not return to this
                // result.
                finish()
            }
        }
    }

}
