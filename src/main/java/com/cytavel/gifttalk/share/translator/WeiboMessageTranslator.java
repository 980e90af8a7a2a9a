package com.cytavel.gifttalk.share.translator;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.cytavel.gifttalk.model.aspect.ContentVisitable;

/**
 * Weibo's API takes only a text and an image, so the text carries the link.
 */
public class WeiboMessageTranslator extends MessageTranslator {

    public static final Factory FACTORY = new Factory() {
        @Override
        public MessageTranslator create(Context context) {
            return new WeiboMessageTranslator();
        }
    };

    @Override
    public Platform.ShareParams translate(ContentVisitable content) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText(content.getText() + " " + content.getUrl());
        params.setImageUrl(content.getImageUrl());
        return params;
    }
}
