package com.snail.link.entity

/**
 * Temporary STS credentials for uploads to OSS.
 */
data class Credentials(
    var accessKeyId: String? = null,
    var accessKeySecret: String? = null,
    var securityToken: String? = null
)
