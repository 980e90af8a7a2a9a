/*
 * Translator for WeChat targets that keeps the generic translation unchanged. FACTORY builds a new
 * one on each call.
 */
package com.cytavel.gifttalk.share.translator;

import android.content.Context;

public class WechatMessageTranslator extends GenericMessageTranslator {

    public static final Factory FACTORY = new Factory() {
        @Override
        public MessageTranslator create(Context context) {
            return new WechatMessageTranslator();
        }
    };
}
