// Stand-in for the Qiniu upload SDK's completion callback.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    /** Called on the main thread with the stored key, the outcome and the server's answer ({"hash", "key"}). */
    void complete(String key, ResponseInfo info, JSONObject response);
}
