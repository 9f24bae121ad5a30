/*
 * Plays one video, taken from an AlbumEntity passed under the "model" extra, in a GSY player that
 * uses the full-screen show type, with the entity's cover image as the thumbnail. onCreate builds
 * the player options and starts playback. The callback turns on rotation and sets RESULT_OK only
 * once the video is prepared, and closes the screen when playback completes or fails. The
 * playerPrepared flag set in that callback decides whether onDestroy releases the current player,
 * while onPause and onResume pass the lifecycle on to the player.
 */
package com.app.maskparty.ui

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import com.app.maskparty.R
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.ui.view.MaskVideoPlayer
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import androidx.appcompat.app.AppCompatActivity
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class VideoPlayerActivity : AppCompatActivity() {
    /**
     * Read lazily on first use, and the !! makes the activity throw if it was started without a
     * "model" parcelable.
     */
    private val model by lazy { intent.getParcelableExtra<AlbumEntity>("model")!! }
    lateinit var orientation: OrientationUtils
    lateinit var detailPlayer: MaskVideoPlayer
    var playerPrepared = false
    /**
     * Both pending animations are zero, so the screen closes without a transition, including when
     * the playback callbacks call finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Removing the callback first means onAutoComplete and onPlayError no longer call finish
        // while the activity is already closing.
        detailPlayer.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        detailPlayer = findViewById(R.id.detail_player)


        // setShowType is a static call on GSYVideoType, so it sets the show type for the player
        // class as a whole, not only for this view.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        //外部辅助的旋转，帮助全屏
        orientation = OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientation.isEnable = false;

        GSYVideoOptionBuilder()
            .setThumbImageView(ImageView(this).apply {
                com.bumptech.glide.Glide.with(this@VideoPlayerActivity).load(model.cover_img).centerCrop().into(this)
            })
            .setIsTouchWiget(false)
            .setRotateViewAuto(false)
            .setNeedShowWifiTip(false)
            .setIsTouchWigetFull(false)
            .setUrl(model.url)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String?, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    //开始播放了才能旋转和全屏
                    orientation.isEnable = true
                    playerPrepared = true
                    // A caller receives RESULT_OK only if the video reached the prepared state;
                    // backing out earlier leaves the result at its default.
                    setResult(Activity.RESULT_OK)
                }

                override fun onAutoComplete(url: String?, vararg objects: Any) {
                    finish()
                }

                override fun onPlayError(url: String?, vararg objects: Any) {
                    finish()
                }
            }).build(detailPlayer)
        // This must come after build(detailPlayer), which applies the URL, thumbnail and callback
        // to the view.
        detailPlayer.startPlayLogic()
    }
    override fun onDestroy() {
        super.onDestroy()
        // The current player is released only if preparation was reached, the one point where
        // playerPrepared becomes true.
        if (playerPrepared) {
            detailPlayer.currentPlayer.release()
        }
        orientation.releaseListener()
    }

    override fun onPause() {
        super.onPause()
        detailPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        detailPlayer.onVideoResume()
    }
}
