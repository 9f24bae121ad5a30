// Stand-in for GSYVideoPlayer's base player view (not served here), built on ExoPlayer: inflates
// the subclass's layout, finds the library's view ids in it through the app's resources, and plays.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.Locale;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long HIDE_CONTROLS_MS = 2500;
    private static final long PROGRESS_MS = 300;

    protected Context mContext;
    protected int mCurrentState = -1;
    protected String mUrl;
    protected String mTitle = "";
    protected boolean mCacheWithPlay;

    protected View mStartButton;
    protected ViewGroup mTextureViewGroup;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected View mLoadingProgressBar;
    protected ImageView mLockScreen;

    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SimpleExoPlayer player;
    private FrameLayout surfaceFrame;
    private TextureView textureView;
    private int videoWidth;
    private int videoHeight;
    private boolean prepared;
    private boolean pausedByLifecycle;
    private boolean controlsHidden;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            if (player != null && mCurrentState == CURRENT_STATE_PLAYING) handler.postDelayed(this, PROGRESS_MS);
        }
    };

    private final Runnable hideControlsTask = this::hideAllWidget;

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_BUFFERING && prepared && mCurrentState == CURRENT_STATE_PLAYING) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            } else if (state == Player.STATE_READY) {
                if (!prepared) {
                    prepared = true;
                    if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, GSYBaseVideoPlayer.this);
                }
                if (mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                    setStateAndUi(player != null && player.getPlayWhenReady() ? CURRENT_STATE_PLAYING : CURRENT_STATE_PAUSE);
                }
            } else if (state == Player.STATE_ENDED) {
                setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
                reportProgress();
                if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, GSYBaseVideoPlayer.this);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, GSYBaseVideoPlayer.this);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            videoWidth = videoSize.width;
            videoHeight = videoSize.height;
            layoutTexture();
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The player's layout; it should hold views with the library's ids (start, surface_container, ...). */
    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        mStartButton = find("start");
        mTextureViewGroup = find("surface_container");
        mThumbImageViewLayout = find("thumb");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mTitleTextView = find("title");
        mBackButton = find("back");
        mFullscreenButton = find("fullscreen");
        mProgressBar = find("progress");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        mLoadingProgressBar = find("loading");
        mLockScreen = find("lock_screen");
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mThumbImageViewLayout != null) mThumbImageViewLayout.setOnClickListener(this);
        if (mTextureViewGroup != null) mTextureViewGroup.setOnClickListener(this);
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    handler.removeCallbacks(hideControlsTask);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (player != null && player.getDuration() > 0) {
                        player.seekTo(player.getDuration() * seekBar.getProgress() / 100);
                        if (mVideoAllCallBack != null) mVideoAllCallBack.onClickSeekbar(mUrl, mTitle, GSYBaseVideoPlayer.this);
                    }
                    scheduleHideControls();
                }
            });
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Looks a library id up among the app's ids (the stand-in has no R of its own). */
    @SuppressWarnings("unchecked")
    private <V extends View> V find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (V) findViewById(id);
    }

    // ---- set-up and playback ----

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        // Stored but never read in this stub, so nothing is cached; in the library, passing true
        // caches the video while it plays.
        mCacheWithPlay = cacheWithPlay;
        mTitle = title == null ? "" : title;
        if (mTitleTextView != null) mTitleTextView.setText(mTitle);
        return url != null;
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    /**
     * Always this view in this stub; the library returns the full-window player instead while one
     * is showing.
     */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
            return;
        }
        releasePlayer();
        prepared = false;
        // Each view builds its own ExoPlayer here, so two views can play at once; the library
        // plays through the shared GSYVideoManager singleton, where starting one video stops the
        // one before.
        player = new SimpleExoPlayer.Builder(getContext()).build();
        player.addListener(playerListener);
        attachSurface();
        player.setMediaItem(MediaItem.fromUri(mUrl));
        player.setPlayWhenReady(true);
        player.prepare();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
    }

    private void attachSurface() {
        ViewGroup host = mTextureViewGroup != null ? mTextureViewGroup : this;
        if (surfaceFrame == null) {
            surfaceFrame = new FrameLayout(getContext());
            host.addView(surfaceFrame, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            surfaceFrame.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                if (r - l != or - ol || b - t != ob - ot) layoutTexture();
            });
        }
        surfaceFrame.removeAllViews();
        textureView = new TextureView(getContext());
        surfaceFrame.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        player.setVideoTextureView(textureView);
    }

    /** Sizes the video inside the player by GSYVideoType.getShowType(). */
    private void layoutTexture() {
        if (textureView == null || surfaceFrame == null) return;
        int w = surfaceFrame.getWidth();
        int h = surfaceFrame.getHeight();
        int type = GSYVideoType.getShowType();
        int tw = ViewGroup.LayoutParams.MATCH_PARENT;
        int th = ViewGroup.LayoutParams.MATCH_PARENT;
        if (w > 0 && h > 0 && type != GSYVideoType.SCREEN_MATCH_FULL) {
            float ratio;
            if (type == GSYVideoType.SCREEN_TYPE_16_9) ratio = 16f / 9f;
            else if (type == GSYVideoType.SCREEN_TYPE_4_3) ratio = 4f / 3f;
            else if (type == GSYVideoType.SCREEN_TYPE_18_9) ratio = 18f / 9f;
            else ratio = videoWidth > 0 && videoHeight > 0 ? (float) videoWidth / videoHeight : 0;
            if (ratio > 0) {
                boolean widerThanView = ratio > (float) w / h;
                // SCREEN_TYPE_FULL crops to fill the view; the other types fit inside it.
                boolean fitWidth = type == GSYVideoType.SCREEN_TYPE_FULL ? !widerThanView : widerThanView;
                tw = fitWidth ? w : Math.round(h * ratio);
                th = fitWidth ? Math.round(w / ratio) : h;
            }
        }
        textureView.setLayoutParams(new FrameLayout.LayoutParams(tw, th, Gravity.CENTER));
    }

    public void onVideoPause() {
        if (player != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
            pausedByLifecycle = true;
            pause();
        }
    }

    public void onVideoResume() {
        if (player != null && pausedByLifecycle && mCurrentState == CURRENT_STATE_PAUSE) {
            pausedByLifecycle = false;
            resume();
        }
    }

    private void pause() {
        player.setPlayWhenReady(false);
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    private void resume() {
        player.setPlayWhenReady(true);
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void release() {
        releasePlayer();
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onComplete(mUrl, mTitle, this);
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(hideControlsTask);
        if (player != null) {
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
        if (surfaceFrame != null) surfaceFrame.removeAllViews();
        textureView = null;
    }

    private void reportProgress() {
        if (player == null) return;
        long duration = Math.max(0, player.getDuration());
        long position = Math.max(0, player.getCurrentPosition());
        long progress = duration > 0 ? position * 100 / duration : 0;
        long secProgress = player.getBufferedPercentage();
        if (mProgressBar != null) {
            mProgressBar.setProgress((int) progress);
            mProgressBar.setSecondaryProgress((int) secProgress);
        }
        onProgressUpdate((int) progress, (int) secProgress);
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(formatTime(position));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(formatTime(duration));
        if (mGSYVideoProgressListener != null) mGSYVideoProgressListener.onProgress(progress, secProgress, position, duration);
    }

    /** Lets the standard player move its bottom progress bar. */
    protected void onProgressUpdate(int progress, int secProgress) {}

    private static String formatTime(long ms) {
        long s = ms / 1000;
        return s >= 3600
                ? String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60)
                : String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }

    // ---- clicks ----

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mTextureViewGroup || v == mThumbImageViewLayout) {
            if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
                clickStartIcon();
                return;
            }
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickBlank(mUrl, mTitle, this);
            if (controlsHidden) {
                setStateAndUi(mCurrentState);
            } else {
                hideAllWidget();
            }
        }
    }

    private void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_AUTO_COMPLETE:
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                startPlayLogic();
                break;
            case CURRENT_STATE_ERROR:
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
                startPlayLogic();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                pause();
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                break;
            case CURRENT_STATE_PAUSE:
                resume();
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                break;
            default:
                break;
        }
    }

    // ---- state and widgets ----

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        controlsHidden = false;
        handler.removeCallbacks(hideControlsTask);
        switch (state) {
            case CURRENT_STATE_NORMAL: changeUiToNormal(); break;
            case CURRENT_STATE_PREPAREING: changeUiToPreparingShow(); break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
                scheduleHideControls();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START: changeUiToPlayingBufferingShow(); break;
            case CURRENT_STATE_PAUSE: changeUiToPauseShow(); break;
            case CURRENT_STATE_AUTO_COMPLETE: changeUiToCompleteShow(); break;
            case CURRENT_STATE_ERROR: changeUiToError(); break;
            default: break;
        }
        // updateStartImage is empty in this stub, so the start button looks the same in every
        // state; the library's standard player swaps its play and pause images here.
        updateStartImage();
    }

    private void scheduleHideControls() {
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, HIDE_CONTROLS_MS);
    }

    /** Hides the controls; which "clear" UI is used depends on the state. */
    protected void hideAllWidget() {
        controlsHidden = true;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING: changeUiToPrepareingClear(); break;
            case CURRENT_STATE_PLAYING: changeUiToPlayingClear(); break;
            case CURRENT_STATE_PLAYING_BUFFERING_START: changeUiToPlayingBufferingClear(); break;
            case CURRENT_STATE_PAUSE: changeUiToPauseClear(); break;
            case CURRENT_STATE_AUTO_COMPLETE: changeUiToCompleteClear(); break;
            default: changeUiToClear(); break;
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    /** Shows the play or pause look on the start button; the standard player does nothing here. */
    protected void updateStartImage() {}

    private void show(int controls, int start, int loading, int thumb) {
        setViewShowState(mTopContainer, controls);
        setViewShowState(mBottomContainer, controls);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
    }

    protected void changeUiToNormal() { show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE); }

    protected void changeUiToPreparingShow() { show(VISIBLE, INVISIBLE, VISIBLE, VISIBLE); }

    protected void changeUiToPlayingShow() { show(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE); }

    protected void changeUiToPauseShow() { show(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE); }

    protected void changeUiToPlayingBufferingShow() { show(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE); }

    protected void changeUiToCompleteShow() { show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE); }

    protected void changeUiToError() { show(INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE); }

    protected void changeUiToClear() { show(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE); }

    protected void changeUiToPrepareingClear() { show(INVISIBLE, INVISIBLE, VISIBLE, VISIBLE); }

    protected void changeUiToPlayingClear() { changeUiToClear(); }

    protected void changeUiToPauseClear() { changeUiToClear(); }

    protected void changeUiToPlayingBufferingClear() { show(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE); }

    protected void changeUiToCompleteClear() { show(INVISIBLE, VISIBLE, INVISIBLE, VISIBLE); }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(hideControlsTask);
    }
}
