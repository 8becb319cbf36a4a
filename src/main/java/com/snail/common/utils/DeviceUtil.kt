/*
 * Classifies the running device by Build.MANUFACTURER and by a substring match of the lowercased
 * Build.MODEL against fixed model lists. isSunMiT1 checks the SUNMI lists for devices whose
 * manufacturer is SUNMI and otherwise may defer to isNeostra. getNavigationBarColor calls it with
 * both extra checks enabled and turns the result into a color resource id.
 */
package com.snail.common.utils

import android.os.Build
import android.text.TextUtils
import com.snail.common.R
import java.util.Locale

object DeviceUtil {

    /**
     * t1, t2, d1, d1s, d2, d2s, qbao, n1, n1_d, t3, d3, ft, n2, qd1, s2, sm, tt, x2, m2
     */
    private val SUNMI_DEVICE = arrayOf(
        "t1", "t2", "d1", "d1s", "d2", "d2s", "qbao", "n1", "n1_d", "t3",
        "d3", "ft", "n2", "qd1", "s2", "sm", "tt", "x2", "m2"
    )

    /**
     * v3
     */
    private val SUNMI_HAND_DEVICE = arrayOf(
        "v3"
    )

    /**
     * swan, d1, d2, d3, d4, falcon, i24d03, i24t01
     */
    private val NEOSTRA_DEVICE = arrayOf(
        "swan", "d1", "d2", "d3", "d4", "falcon", "i24d03", "i24t01"
    )

    /**
     * Returns R.color.black for any matched SUNMI device, handhelds included, or matched Neostra
     * device, else R.color.transparent; the value is a resource id, not a resolved color.
     */
    fun getNavigationBarColor(): Int {
        return if (isSunMiT1(
                checkNeostra = true,
                checkHandSunmi = true
            )
        ) R.color.black else R.color.transparent

    }

    fun isSunMiT1(): Boolean {
        // Same as the two-argument form with its defaults: Neostra is checked and handheld SUNMI
        // models are not.
        return isSunMiT1(true)
    }

    /**
     * sunmi and neostra
     */
    fun isSunMiT1(checkNeostra: Boolean = true, checkHandSunmi: Boolean = false): Boolean {
        if (TextUtils.isEmpty(Build.MODEL)) return false
        var isT1 = false
        // Manufacturer must equal SUNMI exactly; such a device is judged only by the SUNMI lists
        // and never by isNeostra.
        if ("SUNMI" == Build.MANUFACTURER) {
            val lowerCase = Build.MODEL.lowercase(Locale.getDefault())
            for (model in SUNMI_DEVICE) {
                // Substring match: a model "T2 mini" lowercases to "t2 mini" and matches "t2".
                if (lowerCase.contains(model)) {
                    isT1 = true
                    break
                }
            }
            // sunmi hand
            if (checkHandSunmi) {
                for (model in SUNMI_HAND_DEVICE) {
                    if (lowerCase.contains(model)) {
                        isT1 = true
                        break
                    }
                }
            }
        } else {
            if (checkNeostra)
                isT1 = isNeostra()
        }
        return isT1
    }

    /**
     * 当前设备是否是 Neostra 设备
     */
    fun isNeostra(): Boolean {
        if (TextUtils.isEmpty(Build.MODEL)) return false
        var isNeostra = false
        val manufacturer = Build.MANUFACTURER;
        val lowerCase = Build.MODEL.lowercase(Locale.getDefault())
        // Either manufacturer string must match exactly, including case, before the model list is
        // searched.
        if (
            "neostra" == manufacturer || "iMin Technology" == manufacturer
        ) {
            for (model in NEOSTRA_DEVICE) {
                if (lowerCase.contains(model)) {
                    isNeostra = true
                    break
                }
            }
        }
        return isNeostra
    }
}
