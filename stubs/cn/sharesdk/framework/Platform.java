/*
 * Stand-in for the ShareSDK share library, which no package registry serves: only the members
 * this app calls.
 */
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * One share platform. Sharing hands the parameters, and the platform's settings, to the
 * platform's app as an ACTION_SEND intent and tells the listener how that went.
 */
public class Platform {

    public static final int ACTION_SHARE = 9;

    private final Context mContext;
    private final String mClientPackage;
    private final HashMap<String, Object> mDevInfo;
    private PlatformActionListener mListener;

    Platform(Context context, String clientPackage, HashMap<String, Object> devInfo) {
        mContext = context;
        mClientPackage = clientPackage;
        mDevInfo = devInfo;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * This stub calls the listener before share returns, right after starting the intent; the
     * library shares asynchronously and calls the listener later, off the main thread.
     */
    public void share(ShareParams params) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(mClientPackage);
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, params.getText() + "\n" + params.getUrl());
        intent.putExtra("imageUrl", params.getImageUrl());
        if (mDevInfo != null) {
            for (Map.Entry<String, Object> entry : mDevInfo.entrySet()) {
                intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (mListener != null) mListener.onError(this, ACTION_SHARE, e);
            return;
        }
        if (mListener != null) mListener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    public static class ShareParams {

        private String mTitle;
        private String mText;
        private String mUrl;
        private String mImageUrl;

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public String getText() {
            return mText;
        }

        public void setText(String text) {
            mText = text;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }
    }
}
