/*
 * Ids of the share platforms the app names, plus the settings map that makes a platform share
 * through its installed app.
 */
package com.cytavel.gifttalk.share;

import java.util.HashMap;

public class Constants {

    public static final String PLATFORM_TENCENT_QQ = "QQ";
    public static final String PLATFORM_TENCENT_QZONE = "QZone";
    public static final String PLATFORM_WECHAT = "Wechat";
    public static final String PLATFORM_WECHAT_TIMELINE = "WechatMoments";

    /** Platform settings that make the platform share through its own app. */
    public static final HashMap<String, Object> PLATFORM_CONFIG_CLIENT_SHARE = new HashMap<String, Object>();

    static {
        // The value is the string "true", not a Boolean.
        PLATFORM_CONFIG_CLIENT_SHARE.put("ShareByAppClient", "true");
    }
}
