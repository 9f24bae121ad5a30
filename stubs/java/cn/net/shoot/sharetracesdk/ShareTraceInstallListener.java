// Stand-in for the ShareTrace SDK's ShareTraceInstallListener (SDK not served here): the answer to
// ShareTrace.getInstallTrace.
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData data);

    void onError(int code, String msg);
}
