package com.app.maskparty.entity

import subscriber.ResultSubscriber

/**
 * Only white_admin_list and force must be supplied; others accept null.
 */
data class GlobalConfigEntity(
    var city: List<City>?,
    var hotCity: ResultSubscriber<Any>?,
    var women_jobs: ResultSubscriber<Any>?,
    var man_jobs: ResultSubscriber<Any>?,
    var white_admin_list: List<String>,
    var chat_warning: String?,
    val upgrade: String?,
    val force: Boolean
)
