package com.snail.link.router

object PathMarketing {
    /**
     * Every path here becomes "/MARKETING/<name>", so ARouter files them under group MARKETING.
     * Declared first and const so the lines below can use it.
     */
    private const val GROUP = "/MARKETING/"

    //阶梯优惠
    const val ShareLadderDiscountActivity = GROUP + "ShareLadderDiscountActivity"
    const val LadderDiscountAddActivity = GROUP + "LadderDiscountAddActivity"
    const val LadderDiscountDetailActivity = GROUP + "LadderDiscountDetailActivity"

    //买赠活动
    const val BuyAndGetAddActivity = GROUP + "BuyAndGetAddActivity"
    const val BuyAndGetDetailsActivity = GROUP + "BuyAndGetDetailsActivity"


    /** 消息群发详情 */
    const val MessageMassResultActivity = GROUP + "MessageMassResultActivity"


}
