/*
 * Holds a single optional template id, which is null by default.
 */
package com.calritia.snailshop.bean

data class CosmetologyEntity(var cosmetology_template_id: String? = null)
