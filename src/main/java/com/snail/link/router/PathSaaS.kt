package com.snail.link.router

/**
 * 项目路由路径管理
 */

object PathSaaS {
    /**
     * Mixed case is kept exactly, giving "/SaaS/AddShopActivity" and group SaaS. Declared first and const
     * so the paths below can build on it.
     */
    private const val GROUP = "/SaaS/"

    /** 云店营销管理中心页 */
    const val YQBHomeActivity = GROUP + "YQBHomeActivity"
    /** 云店管理页 */
    const val ShopMangerActivity = GROUP + "ShopMangerActivity"

    /** 寄养押金页 */
    const val PayFosterCareDepositActivity = GROUP + "PayFosterCareDepositActivity"
    /** 寄养详情页 */
    const val TaskDepositDetailsActivity = GROUP + "TaskDepositDetailsActivity"
    /** 寄养列表页 */
    const val FosterDepositDetailsActivity = GROUP + "FosterDepositDetailsActivity"
    /** 寄养记录页 */
    const val FosterCareDepositRecordActivity = GROUP + "FosterCareDepositRecordActivity"

    /** 添加门店 */
    const val AddShopActivity = GROUP + "AddShopActivity"

    /** 云店营销订单详情 */
    const val YQBOrderDetailActivity = GROUP + "YQBOrderDetailActivity"




}
