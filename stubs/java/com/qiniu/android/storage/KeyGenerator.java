// Stand-in for the Qiniu upload SDK's KeyGenerator (names resumable-upload records).
package com.qiniu.android.storage;

/**
 * Declares no method in this stub, whereas the Qiniu SDK's KeyGenerator has a gen method that
 * names each upload record.
 */
public interface KeyGenerator {
}
