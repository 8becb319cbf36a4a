/*
 * Base activity that exposes a lifecycle event stream for Rx subscriptions and offers a prompt to
 * upgrade. The BehaviorSubject is handed out through provideLifecycleSubject, and this class emits
 * only DESTROY into it, from onDestroy. The no-argument dialog builds its message from
 * Constant.getTipEntity() and passes it to the overload, whose positive button opens
 * AdvancedExperienceActivity.
 */
package com.snail.shop.common.base

import androidx.databinding.ViewDataBinding

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.calritia.snailshop.R
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.rxjava.ActivityLifecycleable
import com.calritia.snailshop.view.activity.AdvancedExperienceActivity
import com.snail.common.base.BaseViewModel
import com.snail.link.base.AppActivity
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

abstract class AppRxActivity<VM : BaseViewModel, VDB : ViewDataBinding> : AppActivity<VM, VDB>(), ActivityLifecycleable {

    /**
     * A BehaviorSubject replays its latest event, so a subscriber arriving after destruction still
     * receives DESTROY at once.
     */
    private val mLifecycleSubject = BehaviorSubject.create<ActivityEvent>()

    override fun provideLifecycleSubject(): Subject<ActivityEvent> {
        return mLifecycleSubject
    }

    protected open fun showPlusVersionDialog() {
        // The same plus label fills both %s placeholders.
        val content = String.format("此功能仅限%s使用，是否立即升级%s", Constant.getTipEntity().getPlusString(), Constant.getTipEntity().getPlusString())
        showPlusVersionDialog(content)
    }

    protected open fun showPlusVersionDialog(content: String?) {
        val builder = MaterialDialog.Builder(this@AppRxActivity)
                .iconRes(R.drawable.icon)
                .limitIconToDefaultSize()
                .title("温馨提示")
        // content!! throws NullPointerException when null is passed, before any dialog is shown.
        builder.content(content!!)
                .negativeText("取消")
                .positiveText("确定")
                .onPositive { _: MaterialDialog, _: DialogAction ->
                    ActivityJump.toActivity(this@AppRxActivity, AdvancedExperienceActivity::class.java)
                }
                .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Emitted after super.onDestroy(), so work bound to this stream ends only after the
        // parent's teardown has run.
        mLifecycleSubject.onNext(ActivityEvent.DESTROY)
    }
}
