/*
 * Holds app-wide configuration. Job and hot-city data stay raw JSON, and only white_admin_list and
 * force are non-null.
 */
package com.app.maskparty.entity

import com.google.gson.JsonElement

data class GlobalConfigEntity(
    var city: List<City>?,
    var hotCity: JsonElement?,
    var women_jobs: JsonElement?,
    var man_jobs: JsonElement?,
    var white_admin_list: List<String>,
    var chat_warning: String?,
    val upgrade: String?,
    val force: Boolean
)
