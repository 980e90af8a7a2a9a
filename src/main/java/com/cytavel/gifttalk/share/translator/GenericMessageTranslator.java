/*
 * Translator that copies all four fields of the shareable content into share parameters. The
 * Tencent and WeChat translators reuse it unchanged by subclassing.
 */
package com.cytavel.gifttalk.share.translator;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.cytavel.gifttalk.model.aspect.ContentVisitable;

/**
 * Shares the content's title, text, URL and image.
 */
public class GenericMessageTranslator extends MessageTranslator {

    /**
     * Each create call returns a new translator; the context goes unused.
     */
    public static final Factory FACTORY = new Factory() {
        @Override
        public MessageTranslator create(Context context) {
            return new GenericMessageTranslator();
        }
    };

    @Override
    public Platform.ShareParams translate(ContentVisitable content) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(content.getTitle());
        params.setText(content.getText());
        params.setUrl(content.getUrl());
        params.setImageUrl(content.getImageUrl());
        return params;
    }
}
