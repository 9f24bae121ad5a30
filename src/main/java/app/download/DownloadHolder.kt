/*
 * Keeps one process-wide, mutable DownloadEntity slot, which stays null until something assigns
 * it.
 */
package app.download

object DownloadHolder {
    @JvmField
    var entity: DownloadEntity? = null
}
