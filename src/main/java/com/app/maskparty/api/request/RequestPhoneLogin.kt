/*
 * Phone-login request body holding the number, its calling code and a code.
 */
package com.app.maskparty.api.request

data class RequestPhoneLogin(var number: String, var calling_code: String, var code: String)
