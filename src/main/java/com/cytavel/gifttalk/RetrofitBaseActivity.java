/*
 * Builds Retrofit API proxies aimed at the configured shop host, and the paging query parameters
 * for list requests. Subclasses move PAGE themselves. getParametersByPaging reads PAGE when it is
 * called, so PAGE must be set first.
 */
package com.cytavel.gifttalk;

import com.cytavel.gifttalk.network.base.HttpClientRequestInterceptor;
import com.cytavel.gifttalk.network.base.OkHttpInstance;
import com.veldebex.VeldeBexConfig;

import java.util.HashMap;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * A screen that talks to the shop API and pages through its results.
 */
public class RetrofitBaseActivity extends BaseActivity {

    public static final int PAGE_SIZE = 20;

    /** The page the next request asks for, from 0. */
    protected int PAGE = 0;

    /**
     * Each call builds a new RestAdapter, but all of them share the one OkHttp client. Each
     * request also gets the interceptor's User-Agent header.
     */
    public <T> T createApi(Class<T> api) {
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setEndpoint("http://" + VeldeBexConfig.URI_AUTHORITY);
        builder.setClient(new OkClient(OkHttpInstance.getInstance(this)));
        builder.setRequestInterceptor(new HttpClientRequestInterceptor(this));
        return builder.build().create(api);
    }

    /**
     * Example: with PAGE at 2 this gives page=2 and page_size=20, in a fresh map that callers can
     * extend.
     */
    public Map<String, String> getParametersByPaging() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(PAGE));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        return params;
    }
}
