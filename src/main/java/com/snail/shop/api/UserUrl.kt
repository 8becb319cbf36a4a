/*
 * Holds the user module's relative endpoint paths as compile-time constants, each built by
 * prepending a private version prefix. For example, USER_ACTION becomes api/task/user/v1/action,
 * while CREATE_SHOP becomes v2/user/create_shop.
 */
package com.snail.shop.api

/**
 * User模块api接口url
 */
object UserUrl {
    private const val MODULE = "v2/"
    /**
     * Only USER_ACTION uses this task prefix; every other path below starts with MODULE.
     */
    private const val MODULE_TASK = "api/task/user/v1/"
    /**
     * 获取店铺信息
     */
    const val GET_DEFAULT_SHOP = MODULE + "Shop/getDefaultShop"

    /**
     * 获取店铺员工列表(新)
     */
    const val GET_STAFF_LIST = MODULE + "Shop/getStaff"

    /**
     * 获取用户信息
     */
    const val GET_USER_INFO = MODULE + "User/getUserInfo"

    /**
     * 获取推送别名
     */
    const val GET_PUSH_ALIAS = MODULE + "message/get_alias"

    /**
     * 更换商主
     */
    const val MODIFY_SHOPKEEPER = MODULE + "shop/modify_shopkeeper"

    /**
     * 用户注册流程
     */
    const val REGISTER = MODULE + "user/register"

    /**
     * 注册/AR升级流程  获取门店类型列表
     */
    const val GET_SHOP_TYPE = MODULE + "user/shop_type"

    /**
     * 注册/AR升级流程  创建门店
     */
    const val CREATE_SHOP = MODULE + "user/create_shop"

    /**
     * 跳过注册流程
     */
    const val SKIP_CREATE_SHOP = MODULE + "user/skip_create_shop"

    /**
     * 用户行为统计
     */
    const val USER_ACTION = MODULE_TASK + "action"

}
