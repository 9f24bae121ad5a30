// Stand-in for the Qiniu upload SDK's Recorder (resumable-upload progress store).
package com.qiniu.android.storage;

/**
 * Declares no method in this stub, whereas the Qiniu SDK's Recorder has set, get and del methods
 * for saved upload progress.
 */
public interface Recorder {
}
