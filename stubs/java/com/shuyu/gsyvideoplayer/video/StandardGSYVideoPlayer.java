// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served here): the base player plus the
// thin progress bar (id bottom_progressbar) shown while the controls are hidden.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Abstract in this stub, so a subclass must supply getLayoutId; the library's
 * StandardGSYVideoPlayer is concrete and uses its own standard layout.
 */
public abstract class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    protected ProgressBar mBottomProgressBar;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        int id = getResources().getIdentifier("bottom_progressbar", "id", getContext().getPackageName());
        if (id != 0) mBottomProgressBar = findViewById(id);
        if (mBottomProgressBar != null) mBottomProgressBar.setMax(100);
    }

    @Override
    protected void onProgressUpdate(int progress, int secProgress) {
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
            mBottomProgressBar.setSecondaryProgress(secProgress);
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }
}
