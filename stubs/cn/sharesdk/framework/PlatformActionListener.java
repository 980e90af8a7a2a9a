/*
 * Stand-in for the ShareSDK share library, which no package registry serves: only the members
 * this app calls.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Hears how a share ended.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);
}
