package com.snail.link.router

object PathCommon {
    /**
     * Kept const so the paths below can use it; for example, "/COMMON/SplashActivity" goes to
     * ARouter group COMMON.
     */
    private const val GROUP = "/COMMON/"

    /** 启动页 */
    const val SplashActivity = GROUP + "SplashActivity"

    /** 首页 */
    const val AppHomeActivity = GROUP + "AppHomeActivity"

    /** 小鹅web（通用） */
    const val XiaoeWebAct = GROUP + "XiaoeWebAct"

    /** 视频播放（通用） */
    const val SimpleVideoActivity = GROUP + "SimpleVideoActivity"

    /** 收益设置页 */
    const val ProfitSettingActivity = GROUP + "ProfitSettingActivity"

    /** 清除积分页 */
    const val ClearPointActivity = GROUP + "ClearPointActivity"

}
