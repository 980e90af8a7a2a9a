/*
 * Share translator for copying a link, built through its FACTORY. Its parameters carry only the
 * content's URL; title, text and image stay unset.
 */
package com.cytavel.gifttalk.share.translator;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.cytavel.gifttalk.model.aspect.ContentVisitable;

/**
 * Copying a link needs the URL only.
 */
public class CopyLinkMessageTranslator extends MessageTranslator {

    public static final Factory FACTORY = new Factory() {
        @Override
        public MessageTranslator create(Context context) {
            return new CopyLinkMessageTranslator();
        }
    };

    @Override
    public Platform.ShareParams translate(ContentVisitable content) {
        Platform.ShareParams params = new Platform.ShareParams();
        // wrapUrl can later tag this URL with the share target.
        params.setUrl(content.getUrl());
        return params;
    }
}
