// Stands in for the NetEase NIM SDK; the IM server is replaced in-process (see NimServer).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public String appKey;
    public MixPushConfig mixPushConfig;
    public boolean sessionReadAck;
    public boolean asyncInitSDK;
    public boolean disableAwake;
    public boolean reducedIM;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    /** Downloaded attachments go here. */
    public String sdkStorageRootPath;
    public boolean preloadAttach;
    public int thumbnailSize;
    public UserInfoProvider userInfoProvider;
    public MessageNotifierCustomization messageNotifierCustomization;
}
