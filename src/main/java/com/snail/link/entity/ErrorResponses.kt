package com.snail.link.entity

import com.snail.net.entity.BaseEntity

/**
 * The named form of ErrorResponse that the coroutine view models build: closeCurrentPage closes
 * the screen afterwards (isFinish); the toast and dialog stay on.
 */
fun <T> ErrorResponse(
    baseEntity: BaseEntity<out T>,
    enableReClick: Boolean,
    enableClick: Boolean,
    closeCurrentPage: Boolean = false
): ErrorResponse<T> = ErrorResponse<T>(baseEntity, closeCurrentPage).apply {
    this.enableReClick = enableReClick
    this.enableClick = enableClick
}
