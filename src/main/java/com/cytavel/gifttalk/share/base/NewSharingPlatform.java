package com.cytavel.gifttalk.share.base;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * A share target: turns content into share parameters, shares them and words the result.
 */
public interface NewSharingPlatform {

    void send(Activity context, Platform.ShareParams params, PlatformActionListener listener);

    Platform.ShareParams parse(Context context, Object object);

    String createMessage(Context context, int event, Object... extra);
}
