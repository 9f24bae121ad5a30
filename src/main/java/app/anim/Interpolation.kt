/*
 * A static helper that mixes two numbers by a fraction and scales the result.
 */
package app.anim

/**
 * Linear interpolation, as FloatEvaluator: [start] at fraction 0, [end] at fraction 1, the result
 * multiplied by [scale].
 */
object Interpolation {
    @JvmStatic
    fun interpolate(scale: Float, fraction: Float, start: Number, end: Number): Float {
        val from = start.toFloat()
        // Example: scale 2, fraction 0.25, start 10 and end 30 give 2 × (10 + 0.25 × 20) = 30.
        return scale * (from + fraction * (end.toFloat() - from))
    }
}
