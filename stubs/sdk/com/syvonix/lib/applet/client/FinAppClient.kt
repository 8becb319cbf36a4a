// Stand-in for the mini-program container SDK's FinAppClient (the mini-program runtime host): no runtime; it keeps the config and the native APIs, and records the mini-programs it is asked to start.
package com.syvonix.lib.applet.client

import android.app.Application
import android.content.Context
import com.syvonix.lib.applet.anim.Anim
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.interfaces.IApi
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest

object FinAppClient {
    private var config: FinAppConfig? = null

    val extensionApiManager = ExtensionApiManager()

    val appletApiManager = AppletApiManager()

    /** The stand-in runs no mini-program process, so the app is never in one. */
    fun isFinAppProcess(context: Context): Boolean = false

    fun init(application: Application, config: FinAppConfig, callback: FinCallback<Any>?) {
        this.config = config
        callback?.onSuccess(null)
    }

    class ExtensionApiManager {
        private val apis = ArrayList<IApi>()

        fun registerApi(api: IApi) {
            apis.add(api)
        }

        /** The registered API that offers this event, as a mini-program call would find it. */
        fun findApi(event: String): IApi? = apis.lastOrNull { it.apis().contains(event) }
    }

    class AppletApiManager {
        private val started = ArrayList<IFinAppletRequest>()
        private var transitionAnim: Anim? = null

        var currentAppletId: String? = null
            private set

        fun setActivityTransitionAnim(anim: Anim) {
            transitionAnim = anim
        }

        fun startApplet(context: Context, request: IFinAppletRequest, callback: FinCallback<String>?) {
            synchronized(started) { started.add(request) }
            currentAppletId = request.appId
            callback?.onSuccess(null)
        }

        /** The requests to start a mini-program, in order. */
        fun getStartedApplets(): List<IFinAppletRequest> = synchronized(started) { ArrayList(started) }

        fun moveTaskToFront(appId: String) {
        }

        fun finishAllRunningApplets() {
            currentAppletId = null
        }
    }
}
