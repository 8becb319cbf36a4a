/*
 * An empty model class that has no members and makes no network calls.
 */
package com.snail.shop.mvp.model

class WeChatMallModel
