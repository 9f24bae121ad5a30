// Stand-in for the Getui push SDK's GTCmdMessage (SDK not served here): the result of an SDK
// command. Nothing on this host creates one; the app only names the type.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() { return action; }
}
