/*
 * Holds a download URL paired with a flag marking it forced.
 */
package app.download

data class DownloadEntity(
    val downloadUrl: String,
    val force: Boolean
)
