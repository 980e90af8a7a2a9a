/*
 * Builds a Retrofit client for the Weibo API and posts a status with a linked image URL;
 * shareWeibo is the entry point and builds a fresh adapter on every call, so no client state is
 * kept between shares.
 */
package com.cytavel.gifttalk.network.weibo;

import android.content.Context;

import com.cytavel.gifttalk.bean.ApiObject;
import com.cytavel.gifttalk.network.base.HttpClientRequestInterceptor;
import com.cytavel.gifttalk.network.base.OkHttpInstance;
import com.veldebex.VeldeBexConfig;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Query;

public class ShareRequestUtils {

    public static void shareWeibo(Context context, String token, String content, String imageUrl, Callback<ApiObject<Object>> listener) {
        // The same token is passed twice: once as the access_token query parameter and once as the
        // access_token form field.
        createWeiboApi(context).requestShare(token, token, content, imageUrl, listener);
    }

    public static WeiboShareRequest createWeiboApi(Context context) {
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setEndpoint(VeldeBexConfig.URI_WEIBO_API);
        builder.setClient(new OkClient(OkHttpInstance.getInstance(context)));
        // requests carry the access token, so they are not logged
        builder.setLogLevel(RestAdapter.LogLevel.NONE);
        // Attaches the app's common request interceptor, built from the same context as the
        // client.
        builder.setRequestInterceptor(new HttpClientRequestInterceptor(context));

        return builder.build().create(WeiboShareRequest.class);
    }


    interface WeiboShareRequest {

        @FormUrlEncoded
        @POST("/2/statuses/upload_url_text.json")
        void requestShare(@Query("access_token") String accessToken, @Field("access_token") String token, @Field("status") String content, @Field("url") String url, Callback<ApiObject<Object>> listener);

    }


}
