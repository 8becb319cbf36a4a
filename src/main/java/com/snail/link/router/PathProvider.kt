package com.snail.link.router

object PathProvider {
    /** 通用 */
    const val LINK = GROUP + "LINK"


    const val NET_ERROR = GROUP + "NET_ERROR"



    /**
     * ARouter group PROVIDER; for example, LINK becomes "/PROVIDER/LINK".
     */
    private const val GROUP = "/PROVIDER/"
}
