// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (not served here): collects a player's settings
// and applies them with build.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The touch-gesture, auto-rotate and Wi-Fi-tip flags are kept, but the stand-in player has none of
 * those features.
 */
public class GSYVideoOptionBuilder {
    protected View mThumbImageView;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mNeedShowWifiTip = true;
    protected String mUrl;
    protected VideoAllCallBack mVideoAllCallBack;

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        mThumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
        return this;
    }

    public void build(StandardGSYVideoPlayer gsyVideoPlayer) {
        if (mThumbImageView != null) gsyVideoPlayer.setThumbImageView(mThumbImageView);
        gsyVideoPlayer.setVideoAllCallBack(mVideoAllCallBack);
        // In this stub, build always turns caching off and passes no title; the library's builder
        // also has cache-with-play and title settings, passes them to setUp, and applies its
        // touch, rotate and Wi-Fi flags.
        gsyVideoPlayer.setUp(mUrl, false, null);
    }
}
