package com.snail.shop.bean

import com.calritia.snailshop.bean.Pager
import com.calritia.snailshop.dataBean.ConsumptionRankingBean

/**
 *@description
 * 消费排行榜 实体类
 */
data class ConsumptionRankingListEntity(
        var list: List<ConsumptionRankingBean.DataBean>? = null,
        var pager: Pager? = null
)
