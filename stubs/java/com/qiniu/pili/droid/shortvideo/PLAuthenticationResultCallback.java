// Stand-in for the Qiniu short-video SDK's PLAuthenticationResultCallback (vendor jar, not served
// here): the result of the licence check.
package com.qiniu.pili.droid.shortvideo;

public interface PLAuthenticationResultCallback {
    int UnCheck = -1;
    int UnAuthorized = 0;
    int Authorized = 1;

    void onAuthorizationResult(int result);
}
