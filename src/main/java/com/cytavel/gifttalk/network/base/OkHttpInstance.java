package com.cytavel.gifttalk.network.base;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

/**
 * The one OkHttp client that all of the app's requests share.
 */
public class OkHttpInstance {

    private static OkHttpClient sInstance;

    public static synchronized OkHttpClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OkHttpClient();
        }
        return sInstance;
    }
}
