/*
 * Retrofit interface for the search endpoints: two item searches that take any query-string
 * parameters, and one parameterless call for filter channels, each delivering its parsed ApiObject
 * asynchronously through a Callback.
 */
package com.cytavel.gifttalk.network;

import com.cytavel.gifttalk.bean.ApiObject;
import com.cytavel.gifttalk.bean.Items;
import com.cytavel.gifttalk.bean.search.SearchChannelsWrapper;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface SearchRequest {

    @GET("/search/item")
    void requestSearchItems(@QueryMap Map<String, String> query, Callback<ApiObject<Items>> listener);

    @GET("/search/item_by_type")
    void requestSearchDefaultItems(@QueryMap Map<String, String> query, Callback<ApiObject<Items>> listener);

    @GET("/search/item_filter")
    void requestSearchOptions(Callback<ApiObject<SearchChannelsWrapper>> listener);


}
