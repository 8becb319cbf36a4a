/*
 * Fragment counterpart of the Rx lifecycle base. It hands out a BehaviorSubject of ActivityEvent
 * and pushes DESTROY into it when the fragment is destroyed, so subscribers receive activity-typed
 * events for a fragment.
 */
package com.snail.shop.common.base

import androidx.databinding.ViewDataBinding

import com.calritia.snailshop.utils.rxjava.ActivityLifecycleable
import com.snail.common.base.BaseViewModel
import com.snail.link.base.AppFragment
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

abstract class AppRxFragment<VM : BaseViewModel, VDB : ViewDataBinding> : AppFragment<VM, VDB>(),ActivityLifecycleable {


    private val mLifecycleSubject = BehaviorSubject.create<ActivityEvent>()

    override fun provideLifecycleSubject(): Subject<ActivityEvent> {
        return mLifecycleSubject
    }

    override fun onDestroy() {
        super.onDestroy()
        // DESTROY is the only event this class emits; later subscribers get it replayed.
        mLifecycleSubject.onNext(ActivityEvent.DESTROY)
    }


}
