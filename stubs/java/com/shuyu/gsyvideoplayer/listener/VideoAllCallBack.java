// Stand-in for GSYVideoPlayer's VideoAllCallBack (not served here): playback events of a player;
// objects carries the title and the player, as the library passes them.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Only these eleven events exist in this stub; the library's VideoAllCallBack also has
 * full-screen, small-window and touch-seek events, so an override of one of those will not compile
 * here.
 */
public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onClickStartError(String url, Object... objects);

    void onClickStop(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onClickSeekbar(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onClickBlank(String url, Object... objects);
}
