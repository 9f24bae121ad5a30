package com.app.maskparty.ui

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import com.app.maskparty.R
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.ui.view.MaskVideoPlayer
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import j.c_2

class VideoPlayerActivity : c_2() {
    private val modelLazy by lazy { intent.getParcelableExtra<AlbumEntity>("model")!! }
    lateinit var orientation: OrientationUtils
    lateinit var detailPlayer: MaskVideoPlayer
    var playerPrepared = false
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        detailPlayer.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        detailPlayer = findViewById(R.id.detail_player)


        GSYVideoType.setShowType(4);
        //外部辅助的旋转，帮助全屏
        orientation = OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientation.isEnable = false;

        w9.a_2()
            .setThumbImageView(ImageView(this).apply {
                com.bumptech.glide.b_2.f(this@VideoPlayerActivity).o(modelLazy.cover_img).d().H(this)
            })
            .setIsTouchWiget(false)
            .setRotateViewAuto(false)
            .setNeedShowWifiTip(false)
            .setIsTouchWigetFull(false)
            .setUrl(modelLazy.url)
            .setVideoAllCallBack(object : y9.b_2() {
                override fun l(url: String?, vararg objects: Any) {
                    super.l(url, *objects)
                    //开始播放了才能旋转和全屏
                    orientation.isEnable = true
                    playerPrepared = true
                    setResult(Activity.RESULT_OK)
                }

                override fun p(url: String?, vararg objects: Any) {
                    finish()
                }

                override fun d(url: String?, vararg objects: Any) {
                    finish()
                }
            }).build(detailPlayer)
        detailPlayer.startPlayLogic()
    }
    override fun onDestroy() {
        super.onDestroy()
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
