/*
 * One enum constant per share target; each turns shareable content into ShareSDK parameters and
 * sends them. parse checks the content type and delegates to the constant's translator factory.
 * The default send looks up the ShareSDK platform by id, attaches the listener and shares.
 * Constants override send to add checks, pass a channel label to wrapUrl, or bypass ShareSDK.
 * createMessage maps event codes to the text shown for failure, success or cancel.
 */
package com.cytavel.gifttalk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.cytavel.gifttalk.LoginActivity;
import com.cytavel.gifttalk.R;
import com.cytavel.gifttalk.bean.ApiObject;
import com.cytavel.gifttalk.model.aspect.ContentVisitable;
import com.cytavel.gifttalk.network.weibo.ShareRequestUtils;
import com.cytavel.gifttalk.share.base.NewSharingPlatform;
import com.cytavel.gifttalk.share.translator.CopyLinkMessageTranslator;
import com.cytavel.gifttalk.share.translator.GenericMessageTranslator;
import com.cytavel.gifttalk.share.translator.MessageTranslator;
import com.cytavel.gifttalk.share.translator.TencentMessageTranslator;
import com.cytavel.gifttalk.share.translator.WechatMessageTranslator;
import com.cytavel.gifttalk.share.translator.WeiboMessageTranslator;
import com.cytavel.gifttalk.util.ClipboardHelper;
import com.cytavel.gifttalk.util.CommonLog;
import com.cytavel.gifttalk.util.GlobPre;
import com.cytavel.gifttalk.util.MobileClientInfo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public enum NewSharingPlatforms implements NewSharingPlatform {

    WEIBO("weibo", WeiboMessageTranslator.FACTORY) {
        @Override
        public void send(Activity context, Platform.ShareParams params, final PlatformActionListener listener) {
            // Reads the Weibo access token from local storage under the key weibo.
            String token = GlobPre.getIns(context).loadObjectFromStorage("weibo", String.class);

            // without a stored weibo token the user has to log in first
            if (TextUtils.isEmpty(token)) {
                // In this branch the listener is never called, so the caller gets no outcome for
                // this attempt.
                context.startActivity(new Intent(context, LoginActivity.class));
            } else {
                // Weibo goes through the app's own Retrofit call instead of ShareSDK, sending only
                // the text and image URL from params.
                ShareRequestUtils.shareWeibo(context, token, params.getText(), params.getImageUrl(), new Callback<ApiObject<Object>>() {
                    @Override
                    public void success(ApiObject<Object> objectApiObject, Response response) {
                        // Reports 2 as the action code, the same number createMessage maps to
                        // success text.
                        listener.onComplete(null, 2, null);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        CommonLog.e("\u5fae\u535a\u5206\u4eab\u51fa\u73b0\u5f02\u5e38");
                        error.printStackTrace();
                        // Reports 1 as the action code, which createMessage maps to the
                        // share-failed text.
                        listener.onError(null, 1, error);
                    }
                });
            }
        }
    },
    QQ(Constants.PLATFORM_TENCENT_QQ, TencentMessageTranslator.FACTORY) {
        @Override
        public void send(Activity context, Platform.ShareParams params, PlatformActionListener listener) {
            // Applies the client-share configuration to this platform id before each share.
            ShareSDK.setPlatformDevInfo(getPlatformId(), Constants.PLATFORM_CONFIG_CLIENT_SHARE);

            // Hands params and the label qq to MessageTranslator.wrapUrl before the default
            // ShareSDK send; QZONE and both WeChat constants do the same with their own labels.
            MessageTranslator.wrapUrl(params, "qq");

            super.send(context, params, listener);
        }
    },
    QZONE(Constants.PLATFORM_TENCENT_QZONE, TencentMessageTranslator.FACTORY) {
        @Override
        public void send(Activity context, Platform.ShareParams params, PlatformActionListener listener) {
            ShareSDK.setPlatformDevInfo(getPlatformId(), Constants.PLATFORM_CONFIG_CLIENT_SHARE);

            MessageTranslator.wrapUrl(params, "qzone");

            super.send(context, params, listener);
        }
    },
    WECHAT(Constants.PLATFORM_WECHAT, WechatMessageTranslator.FACTORY) {
        @Override
        public void send(Activity context, Platform.ShareParams params, PlatformActionListener listener) {
            // Stops with a toast when the WeChat package is not available; the listener is not
            // called in that case.
            if (!MobileClientInfo.isAvailable(context, "com.tencent.mm")) {
                Toast.makeText(context, context.getString(R.string.error_share_wechat_not_installed), Toast.LENGTH_SHORT).show();
                return;
            }

            MessageTranslator.wrapUrl(params, "wechat_session");

            super.send(context, params, listener);
        }
    },
    WECHAT_TIMELINE(Constants.PLATFORM_WECHAT_TIMELINE, WechatMessageTranslator.FACTORY) {
        @Override
        public void send(Activity context, Platform.ShareParams params, PlatformActionListener listener) {
            if (!MobileClientInfo.isAvailable(context, "com.tencent.mm")) {
                Toast.makeText(context, context.getString(R.string.error_share_wechat_not_installed), Toast.LENGTH_SHORT).show();
                return;
            }

            MessageTranslator.wrapUrl(params, "wechat_timeline");

            super.send(context, params, listener);
        }
    },
    CLIPBOARD("clipboard", CopyLinkMessageTranslator.FACTORY) {
        @Override
        public void send(final Activity context, final Platform.ShareParams params, final PlatformActionListener listener) {
            // Posting to the main-thread handler runs the clipboard write and the listener
            // callbacks on the UI thread, whatever thread send is called from.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Any exception from the clipboard write goes to onError instead of escaping
                    // the Runnable.
                    try {
                        ClipboardHelper.sendToClipboard(context, params.getUrl());
                        listener.onComplete(null, Platform.ACTION_SHARE, null);
                    } catch (Exception e) {
                        listener.onError(null, Platform.ACTION_SHARE, e);
                    }
                }
            });

        }

        @Override
        public String createMessage(Context context, int event, Object... extra) {
            String message = null;

            switch (event) {
                // A clipboard success gets its own text; every other code falls back to the shared
                // mapping.
                case 2: {
                    message = context.getString(R.string.toast_share_success_clipboard);
                    break;
                }
                default: {
                    message = super.createMessage(context, event, extra);
                    break;
                }
            }

            return message;
        }
    };

    /**
     * One handler on the main looper, shared by all constants; in the shown code only CLIPBOARD
     * posts to it.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Creates the translator that parse uses to build share parameters.
     */
    private final MessageTranslator.Factory mTranslatorFactory;
    private final String mPlatformId;

    /**
     * A constant built with only an id falls back to the generic translator.
     */
    NewSharingPlatforms(String platformId) {
        this(platformId, GenericMessageTranslator.FACTORY);
    }

    NewSharingPlatforms(String platformId, MessageTranslator.Factory factory) {
        mPlatformId = platformId;
        mTranslatorFactory = factory;
    }

    @Override
    public void send(final Activity context, final Platform.ShareParams params, final PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(context, mPlatformId);

        if (platform == null) {
            // An id that ShareSDK cannot resolve fails fast with InvalidPlatformException instead
            // of silently sharing nothing.
            throw new InvalidPlatformException(mPlatformId);
        }

        // The listener is set before share so ShareSDK can report the outcome to it.
        platform.setPlatformActionListener(listener);

        platform.share(params);
    }

    @Override
    public Platform.ShareParams parse(Context context, Object object) {
        // Only ContentVisitable objects can be translated; anything else, including null, throws,
        // as does a constant with no factory.
        if (!(object instanceof ContentVisitable) || mTranslatorFactory == null) {
            throw new RuntimeException("object cannot be parsed to share parameter.");
        }

        // A new translator is created on each call, using the given context.
        return mTranslatorFactory.create(context).translate((ContentVisitable) object);
    }

    @Override
    public String createMessage(Context context, int event, Object... extra) {
        String message = null;

        // Codes 3, 1 and 2 map to cancel, failure and success text; any other code returns null,
        // so callers must handle a missing message.
        switch (event) {
            case 3: {
                message = context.getString(R.string.share_canceled);
                break;
            }
            case 1: {
                message = context.getString(R.string.error_share_failed);
                break;
            }
            case 2: {
                message = context.getString(R.string.toast_share_success);
                break;
            }
            default: {
                break;
            }
        }

        return message;
    }

    public String getPlatformId() {
        return mPlatformId;
    }
}
