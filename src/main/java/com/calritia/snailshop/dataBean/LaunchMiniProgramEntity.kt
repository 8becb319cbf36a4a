/*
 * Holds a user name, path and isNeedClose flag, each defaulted so it builds without arguments.
 */
package com.calritia.snailshop.dataBean

data class LaunchMiniProgramEntity(

    var userName: String = "",

    var path: String = "",

    var isNeedClose: Int = 0,


    )
