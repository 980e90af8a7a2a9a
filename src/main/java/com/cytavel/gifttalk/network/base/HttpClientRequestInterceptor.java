package com.cytavel.gifttalk.network.base;

import android.content.Context;
import android.content.pm.PackageManager;

import retrofit.RequestInterceptor;

/**
 * Adds the data every request of the app carries: the app's version.
 */
public class HttpClientRequestInterceptor implements RequestInterceptor {

    private final Context mContext;

    public HttpClientRequestInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public void intercept(RequestFacade request) {
        String version = "";
        try {
            version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app itself is always installed
        }
        request.addHeader("User-Agent", "gifttalk/" + version);
    }
}
