/*
 * Declares an AppViewModel subclass with no members of its own.
 */
package com.snail.shop.mvvm.viewmodel

import android.app.Application

import com.snail.link.base.AppViewModel

class MessageMassResultViewModel(application: Application) : AppViewModel(application) {

}
