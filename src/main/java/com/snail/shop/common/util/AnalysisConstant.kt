package com.snail.shop.common.util

import java.util.UUID

/**
 * Behaviour ids of the analytics: a "…_begin" event gets a fresh uuid under its key, and the
 * request that completes the behaviour sends it as behavior_id.
 */
object AnalysisConstant {

    private val mUuidMap = HashMap<String, String>()

    /**
     * A new uuid for the key (replacing an earlier one), returned for the begin event.
     */
    @JvmStatic
    fun setUUID(key: String): String {
        val uuid = UUID.randomUUID().toString()
        mUuidMap[key] = uuid
        return uuid
    }

    /**
     * The uuid recorded under the key, or "" when none is recorded.
     */
    @JvmStatic
    fun getUuidByKey(key: String): String {
        return mUuidMap[key] ?: ""
    }

    @JvmStatic
    fun removeUuidByKey(key: String) {
        mUuidMap.remove(key)
    }
}
