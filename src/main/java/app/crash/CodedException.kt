/*
 * Exception that carries a mutable integer code alongside its message.
 */
package app.crash

class CodedException(var code: Int, message: String): Exception(message)
