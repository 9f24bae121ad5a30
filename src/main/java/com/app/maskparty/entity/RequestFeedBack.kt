/*
 * Feedback or report fields, all nullable, null by default except desc.
 */
package com.app.maskparty.entity

data class RequestFeedBack(
    val user_id: String? = null,
    val report_type: String? = null,
    val desc: String? = "",
    val imgs: MutableList<String>? = null,
    val reported_user_id: String? = null,
)
