// Stand-in for the Qiniu upload SDK's UploadOptions (none are used).
package com.qiniu.android.storage;

/**
 * Empty in this stub, whereas the Qiniu SDK's UploadOptions carries custom parameters, a MIME
 * type, a progress handler and a cancellation signal.
 */
public final class UploadOptions {
}
