/*
 * A StandardGSYVideoPlayer with its own layout, play and pause icons and progress callback. It
 * also keeps the bottom progress bar visible in the clear, preparing, playing and buffering UI
 * states. Each state override runs the base class's change first and then forces the bar visible,
 * so this visibility is the one that holds.
 */
package com.app.maskparty.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import callback.VideoUiCallback
import com.app.maskparty.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class MaskVideoPlayer : StandardGSYVideoPlayer {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    /**
     * The layout must contain the views the base class looks up, as well as bottom_progressbar.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_video_player
    }

    override fun init(context: Context?) {
        super.init(context)
        // This is looked up after super.init has inflated getLayoutId, so the field points at
        // bottom_progressbar in this layout.
        mBottomProgressBar = findViewById(R.id.bottom_progressbar)
        setGSYVideoProgressListener(VideoUiCallback(this))
    }


    /**
     * The change applies only when the start button is an ImageView: the pause icon shows only
     * while playing, and error and every other state show the play icon.
     */
    override fun updateStartImage() {
        mStartButton.apply {
            if (this is ImageView) {
                when (mCurrentState) {
                    CURRENT_STATE_PLAYING -> {
                        setImageResource(R.drawable.ic_btn_video_pause)
                    }
                    CURRENT_STATE_ERROR -> {
                        setImageResource(R.drawable.ic_btn_video_play)
                    }
                    else -> {
                        setImageResource(R.drawable.ic_btn_video_play)
                    }
                }
            }
        }
    }

    override fun changeUiToClear() {
        super.changeUiToClear()
        setViewShowState(mBottomProgressBar, View.VISIBLE)
    }
    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
        setViewShowState(mBottomProgressBar, View.VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        setViewShowState(mBottomProgressBar, View.VISIBLE)
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        setViewShowState(mBottomProgressBar, View.VISIBLE)
    }
}
