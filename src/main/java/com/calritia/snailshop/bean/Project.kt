/*
 * Holds a project's icons, code, text, images and Tags; all eight properties are nullable vars
 * defaulting to null, so it can be built with no arguments.
 */
package com.calritia.snailshop.bean

data class Project(
        var app_icon: String? = null,
        var code: String? = null,
        var desc: String? = null,
        var images: List<String>? = null,
        var name: String? = null,
        var project_id: String? = null,
        var tags: List<Tag>? = null,
        var web_icon: String? = null
)
