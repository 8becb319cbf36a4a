/*
 * Creates Flutter engines, starts their Dart code and keeps them in FlutterEngineCache under a
 * route name, so screens can reuse an engine that has already started. getInstant() hands out one
 * shared manager.
 */
package com.snail.shop.common.util.flutter

import android.content.Context
import android.os.Looper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import kotlin.jvm.JvmStatic

class FlutterCacheManager private constructor() {

    /**
     * Every engine runs the default Dart entrypoint; routeName is used only as the cache key.
     */
    private fun initFlutterEngine(context: Context, routeName: String): FlutterEngine {
        // 初始化FlutterEngine
        val flutterEngine = FlutterEngine(context)

        // 让Flutter执行默认的Dart入口函数，开始初始化主Dart
        flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        // 缓存FlutterEngine
        FlutterEngineCache.getInstance().put(routeName, flutterEngine)
        return flutterEngine
    }

    fun preLoad(context: Context) {
        // Runs once when the calling thread's queue goes idle, since returning false removes the
        // handler. The cache is checked at that moment, so repeated preLoad calls create at most
        // one MATERIAL_HOME engine.
        Looper.myQueue().addIdleHandler {
            if (FlutterEngineCache.getInstance().get(FlutterConstant.MATERIAL_HOME) == null) initFlutterEngine(context, FlutterConstant.MATERIAL_HOME)
            false
        }
    }

    fun getCachedFlutterEngine(routeName: String, context: Context?): FlutterEngine? {
        var engine = FlutterEngineCache.getInstance().get(routeName)
        // With a null context this is only a lookup and may return null.
        if(engine == null && context != null){
            engine = initFlutterEngine(context,routeName)
        }
        return engine
    }

    companion object {
        private var instant: FlutterCacheManager? = null

        @JvmStatic
        @Synchronized
        fun getInstant(): FlutterCacheManager {
            return if (instant == null) {
                FlutterCacheManager().apply {
                    instant = this
                }
            } else {
                instant!!
            }
        }
    }
}
