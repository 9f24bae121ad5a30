/*
 * Exception whose localized message puts its tag in brackets before the message.
 */
package app.crash

class TaggedException(var tag: String, message: String): Exception(message) {
    override fun getLocalizedMessage() = "【$tag】" + message
}
