// Stand-in for the Getui push SDK (com.igexin.sdk.message.GTCmdMessage, not served here): the
// result of a command; getAction() tells which (10009 set tag, 10006 feedback).
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private final int action;

    public GTCmdMessage(int action, String appid, String clientId, String pkgName) {
        super(appid, clientId, pkgName);
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{action=" + action + ", appid=" + getAppid() + ", clientId=" + getClientId() + "}";
    }
}
