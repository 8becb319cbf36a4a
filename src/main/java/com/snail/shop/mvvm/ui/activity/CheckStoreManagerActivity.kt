/*
 * Runs the screen that hands the store manager role to another user's phone number. On start it
 * injects the target phone and id from the intent and asks the view model for the remaining
 * transfer count. It then observes three LiveData results: a sent code starts one of two 60-second
 * countdowns, a successful modify posts refresh events and closes the screen, and the transfer
 * count drives a confirm-or-exit dialog. Two six-character code fields gate the complete button,
 * which opens a confirmation dialog before the view model's modifyShopkeeper call. The isNewCode
 * flag, set on each code request, tells the code observer which countdown to run.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActCheckStoreManagerBinding
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.listener.CustomTextWatcher
import com.calritia.snailshop.utils.PhoneUtils
import com.calritia.snailshop.utils.RxTimerUtil
import com.calritia.snailshop.utils.StringUtils
import com.calritia.snailshop.view.customview.CommonDialog
import com.snail.link.base.AppActivity
import com.snail.link.widget.CommonTipDialog
import com.snail.shop.bean.TransferTimesEntity
import com.snail.shop.common.util.UserHelper
import com.snail.shop.mvvm.viewmodel.CheckStoreManagerViewModel
import org.greenrobot.eventbus.EventBus

class CheckStoreManagerActivity : AppActivity<CheckStoreManagerViewModel, ActCheckStoreManagerBinding>(), View.OnClickListener {

    /**
     * Target phone number, filled from the intent extra "STRING" by the injector; it is shown on
     * screen and sent with the modify request.
     */
    @JvmField
    var mModifyUserPhone = ""

    /**
     * Target user id, filled from the intent extra "ID"; it stays 0 when the extra is missing.
     */
    @JvmField
    var mModifyUserId = 0

    override fun init(savedInstanceState: Bundle?) {
        // Must run first so mModifyUserPhone holds the intent value before it is shown below.
        ARouter.getInstance().inject(this)

        mBinding.includeTitle.titleName.text = "店长转移"
        mBinding.tvCsmTip.text =
            "您正在转移店长权限，请先完成身份认证。当前绑定手机号为：" + PhoneUtils.gonePhone(UserHelper.getPhone())
        mBinding.tvCsmToPhone.text = mModifyUserPhone
        mBinding.onClick = this
        mBinding.includeTitle.titleLeft.setOnClickListener(this)
        // Both fields start empty, so the complete button starts disabled.
        changeBtnStatus(0, 0)
        mBinding.edCsmCode.addTextChangedListener(object : CustomTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Each watcher passes its own new length plus the other field's current length, so
                // the button state reflects both fields.
                changeBtnStatus(s?.length ?: 0, mBinding.edCsmNewCode.text.length)
            }
        })
        mBinding.edCsmNewCode.addTextChangedListener(object : CustomTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                changeBtnStatus(mBinding.edCsmCode.text.length, s?.length ?: 0)
            }
        })
        // The emitted value is ignored; isNewCode, set when the request was made, picks which
        // countdown to start.
        mViewModel.ldCode.observe(this) {
            if (isNewCode) {
                startNewCountdown()
            } else {
                startCountdown()
            }
        }
        // Only a true result acts, and the three refresh events go out before the screen closes;
        // false leaves the screen open.
        mViewModel.ldModify.observe(this) {
            if (it) {
                showMessage("店长修改成功")
                EventBus.getDefault().post(EventTags.HomeUserRefresh())
                EventBus.getDefault().post(EventTags.WorkbenchAllRefresh())
                EventBus.getDefault().post(EventTags.StaffCloseEvent())
                finish()
            }
        }
        mViewModel.ldTransfer.observe(this) {
            showTimesTipDialog(it)
        }
        // Fetched on open; its result arrives in ldTransfer above and may close the screen.
        mViewModel.getTransferTimes()
    }

    /**
     * Enables the complete button only when both lengths are exactly 6: 6 and 6 enables it, while
     * 6 and 5 or 7 and 6 disable it.
     */
    private fun changeBtnStatus(mobileLength: Int, codeLength: Int) {
        if (mobileLength == 6 && codeLength == 6) {
            mBinding.tvCsmComplete.isSelected = true
            mBinding.tvCsmComplete.isEnabled = true
        } else {
            mBinding.tvCsmComplete.isSelected = false
            mBinding.tvCsmComplete.isEnabled = false
        }
    }

    /**
     * True when the last request came from the target-phone button, false for the current-phone
     * and voice requests.
     */
    var isNewCode = false

    override fun onClick(v: View?) {
        if (v == mBinding.tvCsmNewGetCode) {
            isNewCode = true
            // The target phone gets the code; the extra argument 10 is passed only on this path.
            mViewModel.sendModifyShopkeeperCode(mModifyUserPhone, 0, 10)
        } else if (v == mBinding.tvCsmGetCode) {
            isNewCode = false
            // The second argument is 0 here and 1 from the voice dialog.
            mViewModel.sendModifyShopkeeperCode(UserHelper.getPhone(), 0)
        } else if (v == mBinding.llCsmSpeechVerification) {
            showVoiceDialog()
        } else if (v == mBinding.tvCsmComplete) {
            showTipDialog()
        }
    }

    /**
     * Swaps the get-code button for a timer label and ticks it once per second under a string key
     * shared with cancel and onDestroy.
     */
    private fun startCountdown() {
        mBinding.tvCsmGetCode.visibility = View.GONE
        mBinding.tvCsmCodeTime.visibility = View.VISIBLE
        mBinding.tvCsmCodeTime.text = "60s"
        // Cancels any running timer under the same key so repeated requests do not stack two
        // tickers on the label.
        RxTimerUtil.cancel("mBinding.tvCsmGetCode")
        RxTimerUtil.interval(
            "mBinding.tvCsmGetCode",
            (1 * 1000).toLong()
        ) { number ->
            val countTime = 60 - number
            // The label reads 60 - number; for example, number 58 shows "2s", and at 59 the value
            // 1 stops the timer and restores the button.
            if (countTime <= 1) {
                RxTimerUtil.cancel("mBinding.tvCsmGetCode")
                mBinding.tvCsmGetCode.visibility = View.VISIBLE
                mBinding.tvCsmCodeTime.visibility = View.GONE
                mBinding.tvCsmGetCode.text = "再次获取验证码"
            } else {
                mBinding.tvCsmCodeTime.text = "$countTime" + "s"
            }
        }
    }

    /**
     * Same flow as startCountdown for the target-phone field, with its own key and views so the
     * two timers run independently.
     */
    private fun startNewCountdown() {
        mBinding.tvCsmNewGetCode.visibility = View.GONE
        mBinding.tvCsmNewCodeTime.visibility = View.VISIBLE
        mBinding.tvCsmNewCodeTime.text = "60s"
        RxTimerUtil.cancel("mBinding.tvCsmNewGetCode")
        RxTimerUtil.interval(
            "mBinding.tvCsmNewGetCode",
            (1 * 1000).toLong()
        ) { number ->
            val countTime = 60 - number
            if (countTime <= 1) {
                RxTimerUtil.cancel("mBinding.tvCsmNewGetCode")
                mBinding.tvCsmNewGetCode.visibility = View.VISIBLE
                mBinding.tvCsmNewCodeTime.visibility = View.GONE
                mBinding.tvCsmNewGetCode.text = "再次获取验证码"
            } else {
                mBinding.tvCsmNewCodeTime.text = "$countTime" + "s"
            }
        }
    }

    /**
     * On confirm, requests a code for the current user's phone with second argument 1, so its
     * result runs the current-phone countdown.
     */
    private fun showVoiceDialog() {
        val commonDialog = CommonDialog(this)
        commonDialog.setTitleAndTag("语音验证码")
        commonDialog.setContent("我们将以电话形式告知您验证码，您可能会接到1259等开头的来电，请放心接听。")
        commonDialog.setLeftButton(0, R.drawable.bg_dialog_button_black)
        commonDialog.setRightButtonText("现在接听")
        commonDialog.setDialogCallBack(object : CommonDialog.CommonDialogCallBack {
            override fun entryCallBack(tag: String, content: String) {
                isNewCode = false
                mViewModel.sendModifyShopkeeperCode(
                    UserHelper.getPhone(),
                    1
                )
            }

            override fun cancelCallBack(tag: String, content: String) {}
        })
        commonDialog.showDialog()
    }

    /**
     * Null results are ignored. With current_times 0, dismissing the dialog closes the screen;
     * otherwise position 0 (cancel) closes it and any other position keeps the screen open.
     */
    private fun showTimesTipDialog(times: TransferTimesEntity?) {
        if (times == null) {
            return
        }
        if (times.current_times == 0) {
            CommonTipDialog.builder()
                .title("温馨提示")
                .content(String.format("店长转移或店长手机号修改可用次数为%s次，您目前还剩0次，无法操作！", times.total_times))
                .btnList("我知道了")
                .dismissCallback(object : CommonTipDialog.DismissCallback {
                    override fun dismiss() {
                        finish()
                    }
                })
                .build().show(supportFragmentManager, "tip")
        } else {
            CommonTipDialog.builder()
                .title("温馨提示")
                .content(String.format("店长转移或店长手机号修改可用次数为%s次，您目前还剩%s次，是否确认操作？", times.total_times, times.current_times))
                .btnList("取消", "确定")
                .btnClick(object : CommonTipDialog.BtnClick {
                    override fun onClick(position: Int, item: String) {
                        if (position == 0) {
                            finish()
                        }
                    }
                })
                .build().show(supportFragmentManager, "tip")
        }
    }

    /**
     * Asks for final confirmation, showing the target phone in red through HTML markup.
     */
    private fun showTipDialog() {
        val entity1 = CommonTipDialog.CommonTipBtnEntity()
        entity1.text = "取消"
        entity1.textColor = R.color.color_33
        entity1.backgroundRes = com.snail.common.R.drawable.shape_cir_23_e5_solid
        val entity2 = CommonTipDialog.CommonTipBtnEntity()
        entity2.text = "确认"
        entity2.textColor = R.color.white
        entity2.backgroundRes = R.drawable.shape_cir_23_red_solid
        CommonTipDialog.builder()
            .title("温馨提示")
            .content(HtmlCompat.fromHtml("转移后的店长手机号将修改为:" + StringUtils.changeColor(
                mModifyUserPhone, "#E62433"
            ) + "，是否确认转移店长手机号？", HtmlCompat.FROM_HTML_MODE_LEGACY))
            .btnCustomList(entity1, entity2)
            .btnClick(object : CommonTipDialog.BtnClick {
                override fun onClick(position: Int, item: String) {
                    // Position 1 is the confirm entry; the new code field is passed before the
                    // current code field.
                    if (position == 1) {
                        mViewModel.modifyShopkeeper(
                            mModifyUserPhone,
                            mModifyUserId,
                            mBinding.edCsmNewCode.text.toString(),
                            mBinding.edCsmCode.text.toString()
                        )
                    }
                }
            })
            .build().show(supportFragmentManager, "")
    }

    override fun layoutId(): Int {
        return R.layout.act_check_store_manager
    }

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(CheckStoreManagerViewModel::class.java)
    }

    /**
     * Stops both tickers so their callbacks no longer touch the binding once the activity is gone.
     */
    override fun onDestroy() {
        RxTimerUtil.cancel("mBinding.tvCsmNewGetCode")
        RxTimerUtil.cancel("mBinding.tvCsmGetCode")
        super.onDestroy()
    }
}
