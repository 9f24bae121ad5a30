/*
 * A GSYVideoPlayer progress listener that copies playback progress into a ProgressBar inside the
 * given MaskVideoPlayer.
 */
package callback

import android.widget.ProgressBar
import com.app.maskparty.R
import com.app.maskparty.ui.view.MaskVideoPlayer
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener

/**
 * Keeps the player's thin bottom progress bar (bottom_progressbar) in step with playback;
 * progress and secProgress are percentages.
 */
class VideoUiCallback(val player: MaskVideoPlayer) : GSYVideoProgressListener {
    override fun onProgress(progress: Long, secProgress: Long, currentPosition: Long, duration: Long) {
        // The bar is looked up by id on every progress tick. currentPosition and duration are not
        // used.
        val bar = player.findViewById<ProgressBar>(R.id.bottom_progressbar)
        // The percentages fit in an Int, so the narrowing conversion loses nothing.
        bar.progress = progress.toInt()
        bar.secondaryProgress = secProgress.toInt()
    }
}
