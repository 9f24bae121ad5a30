/*
 * Extends NotificationCompat.Builder so that callers can fill in a plain Notification returned by
 * getNotification. build() then copies that template's when and icon into the builder before the
 * normal build.
 */
package app.notify

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * A notification builder on the given channel whose [getNotification] is a template: the `when`
 * and `icon` set on it are applied when the notification is built.
 */
class NotificationBuilder(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {

    private val template = Notification()

    @Deprecated("The template the caller fills; build() applies it.")
    override fun getNotification(): Notification = template

    /**
     * Only when and icon are taken from the template. Any other field set on it does not reach the
     * built notification.
     */
    override fun build(): Notification {
        setWhen(template.`when`)
        setSmallIcon(template.icon)
        return super.build()
    }
}
