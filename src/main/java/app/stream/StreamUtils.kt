package app.stream

import android.content.Context

/** Display units. */
object StreamUtils {
    /** [dp] in pixels of the context's display, rounded. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Double): Int = (dp * context.resources.displayMetrics.density + 0.5).toInt()
}
