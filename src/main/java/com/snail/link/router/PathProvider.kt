package com.snail.link.router

object PathProvider {
    /**
     * ARouter group PROVIDER; declared first and const; for example, LINK becomes "/PROVIDER/LINK".
     */
    private const val GROUP = "/PROVIDER/"

    /** 通用 */
    const val LINK = GROUP + "LINK"


    const val NET_ERROR = GROUP + "NET_ERROR"



}
