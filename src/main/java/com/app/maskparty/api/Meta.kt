/*
 * Response metadata whose defaults, code -1 and success false, make isOk return false.
 */
package com.app.maskparty.api

data class Meta(
  var code: Int = -1,
  var hostname: String = "",
  var error_message: String = "",
  var success: Boolean = false,
  var count: Int = 0,
  var real_count: Int = 0,
  var next_url: String? = ""
)
