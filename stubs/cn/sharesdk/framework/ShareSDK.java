/*
 * Stand-in for the ShareSDK share library, which no package registry serves: only the members
 * this app calls.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Knows the share platforms by name, each with the package of the app that shares for it.
 */
public class ShareSDK {

    private static final Map<String, String> CLIENTS = new HashMap<String, String>();
    private static final Map<String, HashMap<String, Object>> DEV_INFO = new HashMap<String, HashMap<String, Object>>();

    static {
        CLIENTS.put("QQ", "com.tencent.mobileqq");
        CLIENTS.put("QZone", "com.tencent.mobileqq");
        CLIENTS.put("Wechat", "com.tencent.mm");
        CLIENTS.put("WechatMoments", "com.tencent.mm");
    }

    /**
     * The platform of that name, with the settings given to it so far; null for a name it does not
     * know.
     */
    public static Platform getPlatform(Context context, String name) {
        String client = CLIENTS.get(name);
        return client == null ? null : new Platform(context, client, DEV_INFO.get(name));
    }

    public static synchronized void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
        DEV_INFO.put(name, devInfo);
    }
}
