package com.calritia.snailshop.dataBean;

/**
 * 用户发好友验证用户 的回实体类
 */
public class ReUserMsg {
}
