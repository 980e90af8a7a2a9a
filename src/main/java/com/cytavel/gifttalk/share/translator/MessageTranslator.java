package com.cytavel.gifttalk.share.translator;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.cytavel.gifttalk.model.aspect.ContentVisitable;

/**
 * Turns shareable content into one platform's share parameters.
 */
public abstract class MessageTranslator {

    public abstract Platform.ShareParams translate(ContentVisitable content);

    /**
     * Tags the shared URL with the target it is shared to.
     */
    public static void wrapUrl(Platform.ShareParams params, String target) {
        String url = params.getUrl();
        if (url != null) {
            params.setUrl(url + (url.contains("?") ? "&" : "?") + "share_target=" + target);
        }
    }

    public interface Factory {
        MessageTranslator create(Context context);
    }
}
