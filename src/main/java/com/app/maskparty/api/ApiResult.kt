/*
 * Pairs a payload with Meta; isOk requires code 0 and success true.
 */
package com.app.maskparty.api

data class ApiResult<T>(
    val data: T,
    val meta: Meta = Meta())  {
    fun isOk() = meta.code == 0 && meta.success

}
