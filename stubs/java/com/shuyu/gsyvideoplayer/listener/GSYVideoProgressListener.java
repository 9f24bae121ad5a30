// Stand-in for GSYVideoPlayer's GSYVideoProgressListener (not served here): playback progress while
// playing; progress and secProgress are percentages, the positions milliseconds.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
